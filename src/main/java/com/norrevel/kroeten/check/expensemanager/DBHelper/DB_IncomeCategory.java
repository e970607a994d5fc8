/*
 * Reads the category table MST_IncomeCategory from the shared asset database, either as a full
 * list of ID and name pairs or as a single name looked up by ID.
 */
package com.norrevel.kroeten.check.expensemanager.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncomeCategory;
import com.norrevel.kroeten.check.expensemanager.Utility.Constant;

import java.util.ArrayList;

public class DB_IncomeCategory extends SQLiteAssetHelper {

    public DB_IncomeCategory(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);
    }

    public ArrayList<BeanIncomeCategory> selectAllIncomeCategory() {
        String query = "Select * from  MST_IncomeCategory";
        ArrayList<BeanIncomeCategory> arrIncomeCategory = new ArrayList<>();
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);
        // Only logs the position of the ID column; the result does not depend on it.
        Log.d("Position", String.valueOf(mCursor.getColumnIndex("IncomeCategoryID")));
        if (mCursor.moveToFirst()) {
            do {
                BeanIncomeCategory incomeCategory = new BeanIncomeCategory();
                // The ID is read as an int and turned back into a string, so the bean holds e.g.
                // "3".
                incomeCategory.setIncomeCategoryID(String.valueOf(mCursor.getInt(mCursor.getColumnIndex("IncomeCategoryID"))));
                incomeCategory.setIncomeCategoryName(mCursor.getString(mCursor.getColumnIndex("Income_Category")));
                arrIncomeCategory.add(incomeCategory);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return arrIncomeCategory;
    }

    /**
     * Returns the category name, or an empty string when no row has this ID.
     */
    public String selectIncomeCategoryByID(int ID) {
        String query = "Select * from  MST_IncomeCategory where IncomeCategoryID=" + ID;
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);

        if (mCursor.moveToFirst()) {
            String name = mCursor.getString(mCursor.getColumnIndex("Income_Category"));
            // The cursor is closed on this early return as well, so both paths release it.
            mCursor.close();
            return name;
        }

        mCursor.close();
        return "";
    }
}
