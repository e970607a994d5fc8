/*
 * Stores, reads and deletes reminders in INS_Reminder of the shared asset database. insertData
 * picks the next ID as one above the current highest and saves the text fields together with the
 * separate hour, minute, day, month, year and zone columns. It returns that ID. selectAllReminder
 * and selectReminderByID read the same columns back into BeanReminder objects, the numeric parts
 * with getInt, and deleteReminderByID removes a row by ID.
 */
package com.norrevel.kroeten.check.expensemanager.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanReminder;
import com.norrevel.kroeten.check.expensemanager.Utility.Constant;

import java.util.ArrayList;

public class DB_Reminder extends SQLiteAssetHelper {


    public DB_Reminder(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);
    }

    /**
     * Returns the ID given to the new row, e.g. 4 when the highest existing ReminderID is 3, so
     * the caller can later pass it to selectReminderByID or deleteReminderByID.
     */
    public int insertData(BeanReminder beanReminder) {

        // The new ID is one above the current highest ID
        String query = "Select MAX(ReminderID) as HighID from INS_Reminder";
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);

        int id = 1;

        // id keeps its start value 1 only when the cursor has no row.
        if (mCursor.moveToFirst() && mCursor.getCount() > 0) {
            id = mCursor.getInt(mCursor.getColumnIndex("HighID")) + 1;
        }
        // The read cursor is closed before the writable handle is taken, so it is not left open
        // across the insert.
        mCursor.close();

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ReminderID", id);
        values.put("ReminderTitle", beanReminder.getRemTitle());
        values.put("ReminderTime", beanReminder.getRemTime());
        values.put("ReminderDate", beanReminder.getRemDate());
        values.put("ReminderDescription", beanReminder.getRemDescription());
        values.put("Remarks", beanReminder.getRemRemarks());
        // The hour, minute, day, month and year go into columns of their own besides ReminderTime
        // and ReminderDate, and the read methods fetch them with getInt.
        values.put("RemHour", beanReminder.getRemHour());
        values.put("RemMinutes", beanReminder.getRemMinute());
        values.put("RemDay", beanReminder.getRemDay());
        values.put("RemMonth", beanReminder.getRemMonth());
        values.put("RemYear", beanReminder.getRemYear());
        values.put("RemZone", beanReminder.getRemZone());

        db.insert("INS_Reminder", null, values);
        db.close();

        return id;
    }


    public ArrayList<BeanReminder> selectAllReminder() {

        String query = "select * from INS_Reminder";
        ArrayList<BeanReminder> Reminderlist = new ArrayList<>();
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);

        // Returns an empty list when the table has no reminders; rows come in no stated order
        // since the query has no ORDER BY.
        if (mCursor.moveToFirst()) {
            do {
                BeanReminder listInsertData = new BeanReminder();
                listInsertData.setRemID(mCursor.getString(mCursor.getColumnIndex("ReminderID")));
                listInsertData.setRemTitle(mCursor.getString(mCursor.getColumnIndex("ReminderTitle")));
                listInsertData.setRemDescription(mCursor.getString(mCursor.getColumnIndex("ReminderDescription")));
                listInsertData.setRemDate(mCursor.getString(mCursor.getColumnIndex("ReminderDate")));
                // Date and time parts are read as ints, while the ID, text fields, zone and time
                // are read as strings.
                listInsertData.setRemYear(mCursor.getInt(mCursor.getColumnIndex("RemYear")));
                listInsertData.setRemMonth(mCursor.getInt(mCursor.getColumnIndex("RemMonth")));
                listInsertData.setRemDay(mCursor.getInt(mCursor.getColumnIndex("RemDay")));
                listInsertData.setRemHour(mCursor.getInt(mCursor.getColumnIndex("RemHour")));
                listInsertData.setRemMinute(mCursor.getInt(mCursor.getColumnIndex("RemMinutes")));
                listInsertData.setRemZone(mCursor.getString(mCursor.getColumnIndex("RemZone")));
                listInsertData.setRemTime(mCursor.getString(mCursor.getColumnIndex("ReminderTime")));
                listInsertData.setRemRemarks(mCursor.getString(mCursor.getColumnIndex("Remarks")));
                Reminderlist.add(listInsertData);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return Reminderlist;
    }

    public BeanReminder selectReminderByID(int id) {
        BeanReminder beanReminder = new BeanReminder();
        String query = "select * from INS_Reminder where ReminderID=" + id;
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);

        // With no row for this ID the bean comes back with no fields set rather than null.
        if (mCursor.moveToFirst()) {

            beanReminder.setRemID(mCursor.getString(mCursor.getColumnIndex("ReminderID")));
            beanReminder.setRemTitle(mCursor.getString(mCursor.getColumnIndex("ReminderTitle")));
            beanReminder.setRemDescription(mCursor.getString(mCursor.getColumnIndex("ReminderDescription")));
            beanReminder.setRemDate(mCursor.getString(mCursor.getColumnIndex("ReminderDate")));
            beanReminder.setRemYear(mCursor.getInt(mCursor.getColumnIndex("RemYear")));
            beanReminder.setRemMonth(mCursor.getInt(mCursor.getColumnIndex("RemMonth")));
            beanReminder.setRemDay(mCursor.getInt(mCursor.getColumnIndex("RemDay")));
            beanReminder.setRemHour(mCursor.getInt(mCursor.getColumnIndex("RemHour")));
            beanReminder.setRemMinute(mCursor.getInt(mCursor.getColumnIndex("RemMinutes")));
            beanReminder.setRemZone(mCursor.getString(mCursor.getColumnIndex("RemZone")));
            beanReminder.setRemTime(mCursor.getString(mCursor.getColumnIndex("ReminderTime")));
            beanReminder.setRemRemarks(mCursor.getString(mCursor.getColumnIndex("Remarks")));
        }

        mCursor.close();
        return beanReminder;
    }

    /**
     * Deleting an ID that no row has changes nothing; the database is closed afterwards, like the
     * insert.
     */
    public void deleteReminderByID(int id) {

        SQLiteDatabase db = getWritableDatabase();
        String strSQL = "Delete from INS_Reminder where ReminderID=" + id;
        db.execSQL(strSQL);
        db.close();
    }
}
