/*
 * Translates between month numbers and month names through the lookup table MST_Month in the
 * shared asset database, wrapping each result in a BeanMonthName.
 */
package com.norrevel.kroeten.check.expensemanager.DBHelper;

import android.content.Context;
import android.database.Cursor;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanMonthName;
import com.norrevel.kroeten.check.expensemanager.Utility.Constant;

public class DB_Month extends SQLiteAssetHelper {

    public DB_Month(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);
    }

    public BeanMonthName SelectMonthName(int id) {

        BeanMonthName monthName = new BeanMonthName();
        String query = "Select MonthName from MST_Month where MonthID=" + id;
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);

        // If several rows share the ID, the loop leaves the last name in the bean; with no row the
        // bean comes back without a name.
        if (mCursor.moveToFirst()) {
            do {
                monthName.setMonthName(mCursor.getString(mCursor.getColumnIndex("MonthName")));

            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return monthName;
    }

    public BeanMonthName SelectMonthID(String monthName) {
        String query = "Select MonthID from MST_Month where MonthName=?";
        // The name is bound as a query argument; when it matches no stored MonthName the bean
        // comes back with no ID set.
        Cursor mCursor = getReadableDatabase().rawQuery(query, new String[]{String.valueOf(monthName)});

        BeanMonthName beanMonthName = new BeanMonthName();
        if (mCursor.moveToFirst()) {
            do {
                beanMonthName.setMonthID(mCursor.getString(mCursor.getColumnIndex("MonthID")));
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return beanMonthName;
    }
}
