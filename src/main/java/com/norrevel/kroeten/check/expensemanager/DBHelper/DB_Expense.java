/*
 * Stores, edits, deletes and reports on expense rows in the INS_Expense table, and joins
 * MST_ExpenseCategory where a category name is needed. Each method fetches a database from the
 * helper, runs one query and maps the cursor rows into BeanExpense objects, so methods share no
 * state beyond the database itself. insertData assigns IDs itself by reading MAX(ExpenseID) first,
 * and both write methods store amounts as dot-decimal text. The totalAmountBy methods parse that
 * text in Java, while the grouped reports let SQLite SUM it. Year and month reports come in three
 * forms: per-category sums joined to names, rows filtered to one category ID, and export forms
 * that return whole rows.
 */
package com.norrevel.kroeten.check.expensemanager.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpense;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpenseCategory;
import com.norrevel.kroeten.check.expensemanager.Utility.Constant;

import java.util.ArrayList;

/**
 * Every helper in this package opens the same asset-backed file under Constant's name and
 * version, so they all read and write one shared database.
 */
public class DB_Expense extends SQLiteAssetHelper {

    /**
     * SQLiteAssetHelper supplies the database from a file packaged in the app's assets, so the
     * tables queried here come from that file and not from CREATE statements in this class.
     */
    public DB_Expense(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);
    }

    /**
     * The bean's own ExpenseID is not used; the ID comes from the MAX query below, and every other
     * column is copied from the bean.
     */
    public void insertData(BeanExpense beanExpense) {
        SQLiteDatabase db = this.getReadableDatabase();

        // the new ID is one above the current highest ID, or 1 for an empty table
        Cursor cursor = db.rawQuery("Select MAX(ExpenseID) as HighID from INS_Expense", null);
        int _id=0;
        if(cursor.moveToFirst()){
            if(cursor.getCount()>0){
                // MAX yields one row even on an empty table, holding NULL, which Android's SQLite
                // cursor reads as 0, so the ID is also 1 here; with a highest ID of 7 the new ID
                // is 8.
                _id=cursor.getInt(cursor.getColumnIndex("HighID"))+1;
            }
            else{
                _id=1;
            }
        }else{
            _id=1;
        }
        cursor.close();


        // Closing the database after the insert means the next call on this helper opens it again.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ExpenseID", _id);
        values.put("ExpenseCategoryID", beanExpense.getExpenseCategoryID());
        // Amounts are kept as text with a dot decimal separator, which Double.parseDouble in the
        // totals methods accepts, e.g. "4,99" is stored as "4.99".
        values.put("ExpenseAmount", beanExpense.getExpenseAmount().replace(",","."));
        values.put("ExpensePayee", beanExpense.getExpensePayee());
        values.put("ExpenseNote", beanExpense.getExpenseNote());
        values.put("ExpenseDate", beanExpense.getExpenseDate());
        values.put("ExpenseMonth", beanExpense.getExpenseMonth());
        values.put("ExpenseYear", beanExpense.getExpenseYear());
        sqLiteDatabase.insert("INS_Expense", null, values);
        sqLiteDatabase.close();
    }

    /**
     * position is matched against ExpenseID, so callers pass the stored ID and not a list index;
     * ExpenseID itself is not changed, and an ID with no row updates nothing.
     */
    public void UpdateDataByID(BeanExpense beanExpense, int position) {
        String where = "ExpenseID=" + position;
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ExpenseCategoryID", beanExpense.getExpenseCategoryID());
        // As in insertData, a decimal comma is stored as a dot, so SQLite's SUM reads the whole
        // amount: "12,50" is stored as "12.50".
        values.put("ExpenseAmount", beanExpense.getExpenseAmount().replace(",","."));
        values.put("ExpensePayee", beanExpense.getExpensePayee());
        values.put("ExpenseNote", beanExpense.getExpenseNote());
        values.put("ExpenseDate", beanExpense.getExpenseDate());
        values.put("ExpenseMonth", beanExpense.getExpenseMonth());
        values.put("ExpenseYear", beanExpense.getExpenseYear());
        sqLiteDatabase.update("INS_Expense", values, where, null);
        sqLiteDatabase.close();
    }

    /**
     * Returns every expense with all eight fields set, in whatever order SQLite returns rows since
     * there is no ORDER BY; an empty table gives an empty list.
     */
    public ArrayList<BeanExpense> selectAllExpenseDetail(){
        ArrayList<BeanExpense> expense = new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from INS_Expense", null);
        if (cursor.moveToFirst()) {
            do {
                BeanExpense tmp = new BeanExpense();
                tmp.setExpenseID(cursor.getString(cursor.getColumnIndex("ExpenseID")));
                tmp.setExpenseCategoryID(cursor.getString(cursor.getColumnIndex("ExpenseCategoryID")));
                tmp.setExpenseAmount(cursor.getString(cursor.getColumnIndex("ExpenseAmount")));
                tmp.setExpenseDate(cursor.getString(cursor.getColumnIndex("ExpenseDate")));
                tmp.setExpenseNote(cursor.getString(cursor.getColumnIndex("ExpenseNote")));
                tmp.setExpensePayee(cursor.getString(cursor.getColumnIndex("ExpensePayee")));
                tmp.setExpenseMonth(cursor.getString(cursor.getColumnIndex("ExpenseMonth")));
                tmp.setExpenseYear(cursor.getString(cursor.getColumnIndex("ExpenseYear")));
                expense.add(tmp);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return expense;
    }

    /**
     * Applies no month filter: it returns every row but fills only ID, category ID, amount and
     * date, leaving note, payee, month and year as a new BeanExpense has them.
     */
    public ArrayList<BeanExpense> selectAllExpenseDetailByMonth(){
        ArrayList<BeanExpense> expense = new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from INS_Expense", null);
        if (cursor.moveToFirst()) {
            do {
                BeanExpense tmp = new BeanExpense();
                tmp.setExpenseID(cursor.getString(cursor.getColumnIndex("ExpenseID")));
                tmp.setExpenseCategoryID(cursor.getString(cursor.getColumnIndex("ExpenseCategoryID")));
                tmp.setExpenseAmount(cursor.getString(cursor.getColumnIndex("ExpenseAmount")));
                tmp.setExpenseDate(cursor.getString(cursor.getColumnIndex("ExpenseDate")));
                expense.add(tmp);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return expense;
    }

    /**
     * When no row has this ID the result is a new BeanExpense with nothing set, not null; month
     * and year are not copied even when a row is found.
     */
    public BeanExpense selectExpenseByID(int ID){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from INS_Expense where ExpenseID=" + ID, null);
        BeanExpense beanExpense = new BeanExpense();
        if (cursor.moveToFirst()) {
            beanExpense.setExpenseID(cursor.getString(cursor.getColumnIndex("ExpenseID")));
            beanExpense.setExpenseCategoryID(cursor.getString(cursor.getColumnIndex("ExpenseCategoryID")));
            beanExpense.setExpenseAmount(cursor.getString(cursor.getColumnIndex("ExpenseAmount")));
            beanExpense.setExpenseDate(cursor.getString(cursor.getColumnIndex("ExpenseDate")));
            beanExpense.setExpenseNote(cursor.getString(cursor.getColumnIndex("ExpenseNote")));
            beanExpense.setExpensePayee(cursor.getString(cursor.getColumnIndex("ExpensePayee")));
        }
        cursor.close();
        return beanExpense;
    }

    /**
     * Reads only the category name; an unknown ID gives a BeanExpenseCategory with no name set
     * rather than null.
     */
    public BeanExpenseCategory selectExpenseCategoryByID(int ID) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("Select Expense_Category from MST_ExpenseCategory where ExpenseCategoryID=" + ID, null);
        BeanExpenseCategory beanExpenseCategories = new BeanExpenseCategory();

        if (cursor.moveToFirst()) {
            beanExpenseCategories.setExpenseCategoryName(cursor.getString(cursor.getColumnIndex("Expense_Category")));
        }
        cursor.close();
        return beanExpenseCategories;
    }

    /**
     * Sums in Java: any comma in a stored amount becomes a dot before Double.parseDouble, so
     * amounts "12.50" and "3" give "15.5", and no rows give "0.0". month is compared as text with
     * ExpenseMonth across all years, and an amount that does not parse throws
     * NumberFormatException to the caller.
     */
    public String totalAmountByMonth(String month){
        SQLiteDatabase sqLiteDatabase= this.getReadableDatabase();
        Cursor cursor1 = sqLiteDatabase.rawQuery("select ExpenseAmount from INS_Expense where ExpenseMonth=?",new String[]{String.valueOf(month)});
        double sum=0;
        if (cursor1.moveToFirst()) {
            do {
              String tem=cursor1.getString(cursor1.getColumnIndex("ExpenseAmount"));
                tem= tem.replace(",",".");
                sum=sum+Double.parseDouble(tem);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        return String.valueOf(sum);
    }

    /**
     * Because new IDs are MAX(ExpenseID)+1, deleting the row with the highest ID lets the next
     * insertData hand out that ID again; an ID with no row deletes nothing.
     */
    public void deleteExpenseByID(int id) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("Delete from INS_Expense where ExpenseID=" + id);
        sqLiteDatabase.close();
    }

    /**
     * Runs the same query and summing as totalAmountByMonth, so both return the same string for
     * the same month.
     */
    public String totalAmountByCurrentMonth(String month){
        SQLiteDatabase sqLiteDatabase= this.getReadableDatabase();
        Cursor cursor1 = sqLiteDatabase.rawQuery("select ExpenseAmount from INS_Expense where ExpenseMonth=?",new String[]{String.valueOf(month)});
        double sum=0;
        if (cursor1.moveToFirst()) {
            do {
               String tem=cursor1.getString(cursor1.getColumnIndex("ExpenseAmount"));
                tem= tem.replace(",",".");
                sum=sum+Double.parseDouble(tem);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        return String.valueOf(sum);
    }

    /**
     * Like totalAmountByMonth but also limited to one ExpenseYear, so the same month of other
     * years is not counted.
     */
    public String totalAmountByCurrentMonthAndYear(String month,int year){
        SQLiteDatabase sqLiteDatabase= this.getReadableDatabase();
        Cursor cursor1 = sqLiteDatabase.rawQuery("select * from INS_Expense where ExpenseMonth=? AND ExpenseYear=" + year,new String[]{String.valueOf(month)});
        double sum=0;
        if (cursor1.moveToFirst()) {
            // moveToFirst has already placed the cursor on the first row; the log reads it, and
            // the do-while then starts from that same row, so it is still summed once.
            Log.e("ExAmount", cursor1.getString(cursor1.getColumnIndex("ExpenseAmount")).replace(",","."));
            do {
                String tem=cursor1.getString(cursor1.getColumnIndex("ExpenseAmount"));
                tem= tem.replace(",",".");
                sum=sum+Double.parseDouble(tem);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        return String.valueOf(sum);
    }

    /**
     * Totals every month of one year the same way, e.g. rows of 10, 20.5 and 4 give "34.5", and a
     * year with no rows gives "0.0".
     */
    public String totalAmountByYear(int year){
        SQLiteDatabase sqLiteDatabase= this.getReadableDatabase();
        Cursor cursor1 = sqLiteDatabase.rawQuery("select ExpenseAmount from INS_Expense where ExpenseYear=" + year,null);
        double sum=0;
        if (cursor1.moveToFirst()) {
            do {
                String tem=cursor1.getString(cursor1.getColumnIndex("ExpenseAmount"));
                tem= tem.replace(",",".");
                sum=sum+Double.parseDouble(tem);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        return String.valueOf(sum);
    }

    /**
     * Gives one row per distinct ExpenseYear; unlike selectAllYearsExpense the amount is not
     * summed, so SQLite fills it from a single row of each year's group.
     */
    public ArrayList<BeanExpense> selectAllYearsExpense2(){
        ArrayList<BeanExpense> expenses=new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase= this.getReadableDatabase();
        String query="SELECT  ExpenseYear, ExpenseAmount \n" +
                "FROM    INS_Expense\n" +
                "GROUP BY ExpenseYear";
        Cursor cursor= sqLiteDatabase.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            do{
                BeanExpense beanExpense=new BeanExpense();
                beanExpense.setExpenseYear(cursor.getString(cursor.getColumnIndex("ExpenseYear")));
                beanExpense.setExpenseAmount(cursor.getString(cursor.getColumnIndex("ExpenseAmount")));
                expenses.add(beanExpense);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return expenses;
    }

    /**
     * SQLite sums the stored amount text per year and getDouble reads the total, so a year holding
     * 10 and 5.5 gives the amount "15.5"; years without expenses do not appear.
     */
    public ArrayList<BeanExpense> selectAllYearsExpense(){
        ArrayList<BeanExpense> expenses=new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase= this.getReadableDatabase();
        String query="SELECT  ExpenseYear, SUM(ExpenseAmount) as ExpenseAmount\n" +
                "FROM    INS_Expense\n" +
                "GROUP BY ExpenseYear";
        Cursor cursor= sqLiteDatabase.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            do{
                BeanExpense beanExpense=new BeanExpense();
                beanExpense.setExpenseYear(cursor.getString(cursor.getColumnIndex("ExpenseYear")));
                beanExpense.setExpenseAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("ExpenseAmount"))));
                expenses.add(beanExpense);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return expenses;
    }

    /**
     * The comma join with the ID match acts as an inner join, so expenses whose category ID has no
     * MST_ExpenseCategory row are left out. Rows are grouped by category name, so two categories
     * sharing a name are summed together; only name and amount are set, the sum read as text.
     */
    public ArrayList<BeanExpense> selectExpenseCategoryByYear(int year) {
        ArrayList<BeanExpense> expense = new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "select Expense_Category as ExpenseCategoryName,sum(ExpenseAmount) as ExpenseAmount from INS_Expense,MST_ExpenseCategory where ExpenseYear=" + year + " AND INS_Expense.ExpenseCategoryID=MST_ExpenseCategory.ExpenseCategoryID group by Expense_Category";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                BeanExpense beanExpense=new BeanExpense();
                beanExpense.setExpenseCategoryName(cursor.getString(cursor.getColumnIndex("ExpenseCategoryName")));
                beanExpense.setExpenseAmount(cursor.getString(cursor.getColumnIndex("ExpenseAmount")));
                expense.add(beanExpense);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return expense;
    }

    /**
     * category is a category ID as text, bound to ExpenseCategoryID; each matching expense gives
     * one bean holding only amount and category ID, with no name since there is no join.
     */
    public ArrayList<BeanExpense> selectExpenseCategoryByYearCategory(int year,String category) {
        ArrayList<BeanExpense> expense = new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
         String query = "select  ExpenseAmount,ExpenseCategoryID from INS_Expense where ExpenseYear=" + year + " AND ExpenseCategoryID=?";
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(category)});
        if (cursor.moveToFirst()) {
            do {
                BeanExpense beanExpense=new BeanExpense();
                beanExpense.setExpenseAmount(cursor.getString(cursor.getColumnIndex("ExpenseAmount")));
                beanExpense.setExpenseCategoryID(cursor.getString(cursor.getColumnIndex("ExpenseCategoryID")));
                expense.add(beanExpense);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return expense;
    }

    /**
     * Month form of selectExpenseCategoryByYear: the same join and grouping by name, limited to
     * one month of one year, with the sum read from the TotalAmount alias.
     */
    public ArrayList<BeanExpense> selectExpenseCategoryByMonthAndYear(String month, int year) {
        ArrayList<BeanExpense> expense = new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "select Expense_Category as CategoryName, sum(ExpenseAmount) as TotalAmount from INS_Expense, MST_ExpenseCategory where INS_Expense.ExpenseCategoryID=MST_ExpenseCategory.ExpenseCategoryID And ExpenseYear=" + year + " And ExpenseMonth=? group by CategoryName";
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(month)});
        if (cursor.moveToFirst()) {
            do {
                BeanExpense beanExpense=new BeanExpense();
                beanExpense.setExpenseCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                beanExpense.setExpenseAmount(cursor.getString(cursor.getColumnIndex("TotalAmount")));
                expense.add(beanExpense);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return expense;
    }

    /**
     * Per-expense rows for one category ID in one month and year, with only category ID and amount
     * set.
     */
    public ArrayList<BeanExpense> selectExpenseCategoryByMonthAndYearCategory(String month, int year,String category) {
        ArrayList<BeanExpense> expense = new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "select ExpenseCategoryID, ExpenseAmount from INS_Expense where ExpenseYear=" + year + " AND ExpenseMonth=? AND ExpenseCategoryID=?";
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(month), String.valueOf(category)});
        if (cursor.moveToFirst()) {
            do {
                BeanExpense beanExpense=new BeanExpense();
                beanExpense.setExpenseCategoryID(cursor.getString(cursor.getColumnIndex("ExpenseCategoryID")));
                beanExpense.setExpenseAmount(cursor.getString(cursor.getColumnIndex("ExpenseAmount")));
                expense.add(beanExpense);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return expense;
    }


    /**
     * select * over both tables yields two ExpenseCategoryID columns; getColumnIndex picks one of
     * them, and the join condition makes them equal, so either gives the same value.
     */
    public ArrayList<BeanExpense> selectExpenseCategoryByMonthAndYear_export(String month, int year) {
        ArrayList<BeanExpense> expense = new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "select * from INS_Expense, MST_ExpenseCategory where INS_Expense.ExpenseCategoryID=MST_ExpenseCategory.ExpenseCategoryID And ExpenseYear=" + year + " And ExpenseMonth=?";
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(month)});
        if (cursor.moveToFirst()) {
            do {
                BeanExpense beanExpense=new BeanExpense();
                beanExpense.setExpenseCategoryName(cursor.getString(cursor.getColumnIndex("Expense_Category")));
                beanExpense.setExpenseID(cursor.getString(cursor.getColumnIndex("ExpenseID")));
                beanExpense.setExpenseCategoryID(cursor.getString(cursor.getColumnIndex("ExpenseCategoryID")));
                beanExpense.setExpenseAmount(cursor.getString(cursor.getColumnIndex("ExpenseAmount")));
                beanExpense.setExpenseDate(cursor.getString(cursor.getColumnIndex("ExpenseDate")));
                beanExpense.setExpenseNote(cursor.getString(cursor.getColumnIndex("ExpenseNote")));
                beanExpense.setExpensePayee(cursor.getString(cursor.getColumnIndex("ExpensePayee")));
                expense.add(beanExpense);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return expense;
    }

    /**
     * Whole expense rows for one category ID in one month and year; without the join the category
     * name is not set.
     */
    public ArrayList<BeanExpense> selectExpenseCategoryByMonthAndYearCategory_export(String month, int year,String category) {
        ArrayList<BeanExpense> expense = new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "select * from INS_Expense where ExpenseYear=" + year + " AND ExpenseMonth=? AND ExpenseCategoryID=?";
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(month), String.valueOf(category)});
        if (cursor.moveToFirst()) {
            do {
                BeanExpense beanExpense=new BeanExpense();
                beanExpense.setExpenseID(cursor.getString(cursor.getColumnIndex("ExpenseID")));
                beanExpense.setExpenseCategoryID(cursor.getString(cursor.getColumnIndex("ExpenseCategoryID")));
                beanExpense.setExpenseAmount(cursor.getString(cursor.getColumnIndex("ExpenseAmount")));
                beanExpense.setExpenseDate(cursor.getString(cursor.getColumnIndex("ExpenseDate")));
                beanExpense.setExpenseNote(cursor.getString(cursor.getColumnIndex("ExpenseNote")));
                beanExpense.setExpensePayee(cursor.getString(cursor.getColumnIndex("ExpensePayee")));
                expense.add(beanExpense);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return expense;
    }




    /**
     * Year form of the month export: every expense of the year with its category name, leaving out
     * expenses whose category ID has no master row.
     */
    public ArrayList<BeanExpense> selectExpenseCategoryByYearExport(int year) {
        ArrayList<BeanExpense> expense = new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "select * from INS_Expense,MST_ExpenseCategory where ExpenseYear=" + year + " AND INS_Expense.ExpenseCategoryID=MST_ExpenseCategory.ExpenseCategoryID";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                BeanExpense beanExpense=new BeanExpense();
                beanExpense.setExpenseCategoryName(cursor.getString(cursor.getColumnIndex("Expense_Category")));
                beanExpense.setExpenseID(cursor.getString(cursor.getColumnIndex("ExpenseID")));
                beanExpense.setExpenseCategoryID(cursor.getString(cursor.getColumnIndex("ExpenseCategoryID")));
                beanExpense.setExpenseAmount(cursor.getString(cursor.getColumnIndex("ExpenseAmount")));
                beanExpense.setExpenseDate(cursor.getString(cursor.getColumnIndex("ExpenseDate")));
                beanExpense.setExpenseNote(cursor.getString(cursor.getColumnIndex("ExpenseNote")));
                beanExpense.setExpensePayee(cursor.getString(cursor.getColumnIndex("ExpensePayee")));
                expense.add(beanExpense);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return expense;
    }

    /**
     * Whole rows for one category ID across a whole year, again without the category name.
     */
    public ArrayList<BeanExpense> selectExpenseCategoryByYearExportCategory(int year,String category) {
        ArrayList<BeanExpense> expense = new ArrayList<BeanExpense>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "select * from INS_Expense where ExpenseYear=" + year + " AND ExpenseCategoryID=?";
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(category)});
        if (cursor.moveToFirst()) {
            do {
                BeanExpense beanExpense=new BeanExpense();
                beanExpense.setExpenseID(cursor.getString(cursor.getColumnIndex("ExpenseID")));
                beanExpense.setExpenseCategoryID(cursor.getString(cursor.getColumnIndex("ExpenseCategoryID")));
                beanExpense.setExpenseAmount(cursor.getString(cursor.getColumnIndex("ExpenseAmount")));
                beanExpense.setExpenseDate(cursor.getString(cursor.getColumnIndex("ExpenseDate")));
                beanExpense.setExpenseNote(cursor.getString(cursor.getColumnIndex("ExpenseNote")));
                beanExpense.setExpensePayee(cursor.getString(cursor.getColumnIndex("ExpensePayee")));
                expense.add(beanExpense);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return expense;
    }



}
