/*
 * Stores and reads monthly budgets in the INS_Budget table, using the database that
 * SQLiteAssetHelper opens under Constant.dbName and Constant.dbVersion. insertData works out the
 * next BudgetID itself and then inserts the bean's fields. selectAllBudgetAmountByMonth returns
 * the amount of the highest-ID row for a month name.
 */
package com.norrevel.kroeten.check.expensemanager.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanBudget;
import com.norrevel.kroeten.check.expensemanager.Utility.Constant;

public class DB_Budget extends SQLiteAssetHelper {

    public DB_Budget(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);
    }
    /********** Insert Budget ********/
    public void insertData(BeanBudget beanBudget) {
        SQLiteDatabase db2 = getReadableDatabase();
        // Starts at 1, and the MAX query below replaces it with the highest BudgetID plus one. A
        // highest ID of 4 gives 5.
        int id=1;
        String selectQuery="Select MAX(BudgetID) as HighID from INS_Budget";
        Cursor cursor2=db2.rawQuery(selectQuery,null);

        // next id is one above the current highest
        if (cursor2.moveToFirst()) {
            if (cursor2.getCount()>0) {
                id=1+cursor2.getInt(cursor2.getColumnIndex("HighID"));

            }
        }
        cursor2.close();

        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("BudgetID", id);
        // Turns a comma decimal separator into a dot, so "1200,50" is stored as "1200.50". A null
        // amount makes replace throw NullPointerException.
        cv.put("BudgetAmount", beanBudget.getBudgetAmount().replace(",", "."));
        cv.put("BudgetMonthName", beanBudget.getBudgetMonthname());
        cv.put("BudgetYear", beanBudget.getBudgetYear());

        db.insert("INS_Budget", null, cv);
        db.close();
    }
   /********** Select Budget Amount By Month  ********/
    public String selectAllBudgetAmountByMonth(String month){
        // Stays empty when no row has this month name.
        String amount = "";
        // The filter is on month name only, not year, so a matching row from any year can be
        // returned. Sorting by BudgetID descending puts the newest insert first.
        String monthCheckQuery="select * from INS_Budget where BudgetMonthName=? order by BudgetID DESC";
        SQLiteDatabase db2 = getReadableDatabase();
        Cursor cursor2=db2.rawQuery(monthCheckQuery,new String[]{String.valueOf(month)});
        if (cursor2.moveToFirst())
        {
            Log.d("Amount",cursor2.getString(cursor2.getColumnIndex("BudgetAmount")));
            Log.d("BudgetID",cursor2.getString(cursor2.getColumnIndex("BudgetID")));
            amount=cursor2.getString(cursor2.getColumnIndex("BudgetAmount"));

        }
        cursor2.close();
        return amount;
    }
}
