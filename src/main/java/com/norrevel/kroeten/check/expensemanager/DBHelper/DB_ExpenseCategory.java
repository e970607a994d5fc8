/*
 * Maps between category IDs and names in MST_ExpenseCategory, in the same database that holds the
 * expenses. One method lists every category; the other two turn a single ID into its name or a
 * name into its ID. None of the methods writes, and on no match they return an empty list, "" or
 * 0, not null.
 */
package com.norrevel.kroeten.check.expensemanager.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpenseCategory;
import com.norrevel.kroeten.check.expensemanager.Utility.Constant;

import java.util.ArrayList;

public class DB_ExpenseCategory extends SQLiteAssetHelper {

    public DB_ExpenseCategory(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);

    }

    /**
     * Each ID is read as an integer and kept as its decimal text, e.g. 3 becomes "3". The column
     * index found first is only written to the debug log.
     */
    public ArrayList<BeanExpenseCategory> selectAllExpenseCategory() {
        ArrayList<BeanExpenseCategory> expenseCategory = new ArrayList<BeanExpenseCategory>();
         SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String selectAllQuery = "Select * from  MST_ExpenseCategory";
        Cursor cursor = sqLiteDatabase.rawQuery(selectAllQuery, null);
        int pos=cursor.getColumnIndex("ExpenseCategoryID");
        Log.d("Position",String.valueOf(pos));
        if (cursor.moveToFirst()) {
            do {
                BeanExpenseCategory tempObj = new BeanExpenseCategory();
                tempObj.setExpenseCategoryID(String.valueOf(cursor.getInt(cursor.getColumnIndex("ExpenseCategoryID"))));
                tempObj.setExpenseCategoryName(cursor.getString(cursor.getColumnIndex("Expense_Category")));
                expenseCategory.add(tempObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return expenseCategory;
    }

    public String selectExpenseCategoryByID(int ID) {
        String CategoryName = "";
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("Select * from  MST_ExpenseCategory where ExpenseCategoryID=" + ID, null);

        if (cursor.moveToFirst()) {
            CategoryName = cursor.getString(cursor.getColumnIndex("Expense_Category"));
        }
        cursor.close();
        return CategoryName;
    }

    /**
     * When several rows share the name, the first row returned supplies the ID.
     */
    public int selectExpenseCategoryByName(String category) {
        int ID=0;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("Select * from  MST_ExpenseCategory where Expense_Category=?", new String[]{String.valueOf(category)});

        if (cursor.moveToFirst()) {
            ID = cursor.getInt(cursor.getColumnIndex("ExpenseCategoryID"));
        }
        cursor.close();
        return ID;
    }
}
