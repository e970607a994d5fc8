/*
 * Reads and writes income rows in INS_Income and joins them with the category names in
 * MST_IncomeCategory, through a SQLiteAssetHelper that opens the database named by
 * Constant.dbName. Inserts and updates store each amount as text with a comma turned into a point.
 * The total methods parse each amount with Double.parseDouble and add them up in Java, while the
 * grouped reports let SQLite do the summing. Read methods hand back BeanIncome lists or single
 * beans filled from cursor columns. Write methods close the database when done, and the next
 * getReadableDatabase or getWritableDatabase call opens it again.
 */
package com.norrevel.kroeten.check.expensemanager.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncome;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncomeCategory;
import com.norrevel.kroeten.check.expensemanager.Utility.Constant;

import java.util.ArrayList;

public class DB_Income extends SQLiteAssetHelper {

    public DB_Income(Context context) {
        // The other helpers shown here pass the same name and version, so all of them work on one
        // database file.
        super(context, Constant.dbName, null, Constant.dbVersion);
    }

    public void insertData(BeanIncome income) {
        // The new ID is one above the current highest ID
        String query = "Select MAX(IncomeID) as HighID from INS_Income";
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);

        int id = 1;

        // With a highest ID of 7 the new row gets ID 8; id keeps its start value 1 only when the
        // cursor has no row.
        if (mCursor.moveToFirst() && mCursor.getCount() > 0) {
            id = mCursor.getInt(mCursor.getColumnIndex("HighID")) + 1;
        }
        // The read cursor is closed before the writable handle is taken, so it is not left open
        // across the insert.
        mCursor.close();

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("IncomeID", id);
        values.put("IncomeCategoryID", income.getIncomeCategoryID());
        // A comma decimal separator becomes a point, e.g. "12,50" is stored as "12.50", so the
        // totals below can parse it with Double.parseDouble.
        values.put("IncomeAmount", income.getIncomeAmount().replace(",", "."));
        values.put("IncomeDate", income.getIncomeDate());
        values.put("IncomePayer", income.getIncomePayer());
        values.put("IncomeNote", income.getIncomeNote());
        values.put("IncomeMonth", income.getIncomeMonth());
        values.put("IncomeYear", income.getIncomeYear());

        db.insert("INS_Income", null, values);
        db.close();
    }

    public ArrayList<BeanIncome> selectAllIncomeDetail() {
        ArrayList<BeanIncome> list = new ArrayList<>();
        String query = "select * from INS_Income";
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);

        // An empty table gives an empty list, not null; each row becomes one bean with every
        // column read as a string.
        if (mCursor.moveToFirst()) {
            do {
                BeanIncome income = new BeanIncome();
                income.setIncomeID(mCursor.getString(mCursor.getColumnIndex("IncomeID")));
                income.setIncomeCategoryID(mCursor.getString(mCursor.getColumnIndex("IncomeCategoryID")));
                income.setIncomeAmount(mCursor.getString(mCursor.getColumnIndex("IncomeAmount")));
                income.setIncomeDate(mCursor.getString(mCursor.getColumnIndex("IncomeDate")));
                income.setIncomeNote(mCursor.getString(mCursor.getColumnIndex("IncomeNote")));
                income.setIncomePayer(mCursor.getString(mCursor.getColumnIndex("IncomePayer")));
                income.setIncomeMonth(mCursor.getString(mCursor.getColumnIndex("IncomeMonth")));
                income.setIncomeYear(mCursor.getString(mCursor.getColumnIndex("IncomeYear")));
                list.add(income);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return list;
    }

    /**
     * Reads only the name column; when no category has this ID the bean comes back with no name
     * set rather than null.
     */
    public BeanIncomeCategory selectIncomeCategoryByID(int categoryID) {
        String query = "Select Income_Category from MST_IncomeCategory where IncomeCategoryID=" + categoryID;
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);
        BeanIncomeCategory beanIncomeCategory = new BeanIncomeCategory();
        if (mCursor.moveToFirst()) {
            beanIncomeCategory.setIncomeCategoryName(mCursor.getString(mCursor.getColumnIndex("Income_Category")));
        }
        mCursor.close();
        return beanIncomeCategory;
    }

    public String totalAmountByMonth(String month) {

        // The month is bound as a query argument rather than written into the SQL, and no year
        // filter applies, so matching months of every year are summed.
        String selectQuery = "select IncomeAmount from INS_Income where IncomeMonth=?";
        Cursor cursor = getReadableDatabase().rawQuery(selectQuery, new String[]{String.valueOf(month)});

        double TotalAmount = 0;
        // Each amount is parsed after a comma is turned into a point, e.g. "10,5" and "4.5" add up
        // to 15.0; with no matching rows the loop never runs and the result is "0.0".
        if (cursor.moveToFirst()) {
            do {
                TotalAmount += Double.parseDouble(cursor.getString(cursor.getColumnIndex("IncomeAmount")).replace(",", "."));
            } while (cursor.moveToNext());
        }

        cursor.close();
        // The total comes back in the string form of a double, e.g. "15.0", not rounded to cents.
        return String.valueOf(TotalAmount);
    }


    /**
     * Copies ID, category, amount, date, note and payer; IncomeMonth and IncomeYear are not read
     * into the bean. With no row for this ID the bean is returned empty.
     */
    public BeanIncome selectIncomeByID(int id) {

        String query = "Select * from INS_Income where IncomeID=" + id;
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);
        BeanIncome income = new BeanIncome();
        if (mCursor.moveToFirst()) {
            income.setIncomeID(mCursor.getString(mCursor.getColumnIndex("IncomeID")));
            income.setIncomeCategoryID(mCursor.getString(mCursor.getColumnIndex("IncomeCategoryID")));
            income.setIncomeAmount(mCursor.getString(mCursor.getColumnIndex("IncomeAmount")));
            income.setIncomeDate(mCursor.getString(mCursor.getColumnIndex("IncomeDate")));
            income.setIncomeNote(mCursor.getString(mCursor.getColumnIndex("IncomeNote")));
            income.setIncomePayer(mCursor.getString(mCursor.getColumnIndex("IncomePayer")));

        }
        mCursor.close();
        return income;
    }


    /**
     * Overwrites every column except IncomeID, with a decimal comma in the amount stored as a
     * point, as in insertData. Does nothing when no row has this ID.
     */
    public void UpdateDataByID(BeanIncome beanIncome, int id) {
        // The int ID is written straight into the WHERE text, so update gets no whereArgs.
        String where = "IncomeID=" + id;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("IncomeCategoryID", beanIncome.getIncomeCategoryID());
        values.put("IncomeAmount", beanIncome.getIncomeAmount().replace(",", "."));
        values.put("IncomePayer", beanIncome.getIncomePayer());
        values.put("IncomeNote", beanIncome.getIncomeNote());
        values.put("IncomeDate", beanIncome.getIncomeDate());
        values.put("IncomeMonth", beanIncome.getIncomeMonth());
        values.put("IncomeYear", beanIncome.getIncomeYear());
        db.update("INS_Income", values, where, null);
        db.close();
    }

    /**
     * Deleting an ID that no row has changes nothing and raises no error.
     */
    public void deleteIncomeByID(int id) {
        SQLiteDatabase db = getWritableDatabase();
        String strSQL = "Delete from INS_Income where IncomeID=" + id;
        db.execSQL(strSQL);
        db.close();
    }

    public String totalAmountByCurrentMonthAndYear(String month, int year) {

        // Same summing as totalAmountByMonth but limited to one year; the month is bound as an
        // argument while the int year is written into the SQL text.
        String selectQuery = "select IncomeAmount from INS_Income where IncomeMonth=? AND IncomeYear=" + year;
        Cursor cursor = getReadableDatabase().rawQuery(selectQuery, new String[]{String.valueOf(month)});


        double TotalAmount = 0;
        if (cursor.moveToFirst()) {
            do {

                TotalAmount += Double.parseDouble(cursor.getString(cursor.getColumnIndex("IncomeAmount")).replace(",", "."));

            } while (cursor.moveToNext());
        }

        cursor.close();
        return String.valueOf(TotalAmount);
    }


    /**
     * Sums every amount of the given year across all months, returning "0.0" when the year has no
     * rows.
     */
    public String totalAmountByYear(int year) {

        String selectQuery = "select IncomeAmount from INS_Income where IncomeYear=" + year;
        Cursor cursor = getReadableDatabase().rawQuery(selectQuery, null);


        double TotalAmount = 0;
        if (cursor.moveToFirst()) {
            do {

                TotalAmount += Double.parseDouble(cursor.getString(cursor.getColumnIndex("IncomeAmount")).replace(",", "."));

            } while (cursor.moveToNext());
        }

        cursor.close();
        return String.valueOf(TotalAmount);
    }

    public ArrayList<BeanIncome> selectAllYearsIncome() {

        // SQLite converts the stored text amounts to numbers for SUM, which relies on their point
        // decimal separator. Each result row holds one year and its total under the alias
        // IncomeAmount, so the beans reuse the amount field for the total.
        String query = "SELECT  IncomeYear, SUM(IncomeAmount) as IncomeAmount\n" + "FROM    INS_Income\n" + "GROUP BY IncomeYear";


        ArrayList<BeanIncome> list = new ArrayList<>();
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);

        if (mCursor.moveToFirst()) {
            do {
                BeanIncome incomeYear = new BeanIncome();
                // Only year and amount are set on these beans; the other fields stay unset.
                incomeYear.setIncomeYear(mCursor.getString(mCursor.getColumnIndex("IncomeYear")));
                incomeYear.setIncomeAmount(mCursor.getString(mCursor.getColumnIndex("IncomeAmount")));
                list.add(incomeYear);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return list;
    }

    public ArrayList<BeanIncome> selectIncomeCategoryByYear(int year) {

        // The same alias constant is used in the SQL and in the getColumnIndex call below, so the
        // two names cannot drift apart.
        final String TABLE_INCOME_CATEGORY_NAME = "IncomeCategoryName";
        final String Income_CategoryID = "IncomeCategoryID";


        // The WHERE clause joins each income row to its category, so rows whose category ID has no
        // match in MST_IncomeCategory drop out. Grouping is by category name, e.g. incomes of 100
        // and 50 in a category named Salary give one row Salary with 150.
        String query = "select  Income_Category as " + TABLE_INCOME_CATEGORY_NAME + "," +

                "sum(IncomeAmount) as IncomeAmount" +

                " from INS_Income,MST_IncomeCategory" +
                " where IncomeYear=" + year + " AND INS_Income." + Income_CategoryID + "=MST_IncomeCategory." + Income_CategoryID +
                " group by Income_Category";

        ArrayList<BeanIncome> list = new ArrayList<>();
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);
        if (mCursor.moveToFirst()) {
            do {
                BeanIncome income = new BeanIncome();
                income.setIncomeCategoryName(mCursor.getString(mCursor.getColumnIndex(TABLE_INCOME_CATEGORY_NAME)));
                income.setIncomeAmount(mCursor.getString(mCursor.getColumnIndex("IncomeAmount")));
                list.add(income);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return list;
    }

    public ArrayList<BeanIncome> selectIncomeCategoryByMonthAndYear(String month, int year) {


        // Works like selectIncomeCategoryByYear but for one month, with the aliases CategoryName
        // and TotalAmount, which the loop below must read by the same names.
        String query = "select Income_Category as CategoryName, sum(IncomeAmount) as TotalAmount" +
                " from INS_Income, MST_IncomeCategory" +
                " where INS_Income.IncomeCategoryID=MST_IncomeCategory.IncomeCategoryID" +

                "  AND IncomeYear=" + year +

                " AND IncomeMonth=?" +
                " group by CategoryName";


        ArrayList<BeanIncome> list = new ArrayList<>();
        Cursor mCursor = getReadableDatabase().rawQuery(query, new String[]{String.valueOf(month)});
        if (mCursor.moveToFirst()) {
            do {
                BeanIncome income = new BeanIncome();
                income.setIncomeCategoryName(mCursor.getString(mCursor.getColumnIndex("CategoryName")));
                income.setIncomeAmount(mCursor.getString(mCursor.getColumnIndex("TotalAmount")));
                list.add(income);
            } while (mCursor.moveToNext());
        }


        mCursor.close();
        return list;
    }

    public ArrayList<BeanIncome> selectIncomeCategoryByMonthAndYearExport(String month, int year) {

        // Returns one bean per income row, not one per category, with the category name from the
        // join added to each.
        String query = "select * from INS_Income, MST_IncomeCategory where INS_Income.IncomeCategoryID=MST_IncomeCategory.IncomeCategoryID  AND IncomeYear=" + year + " AND IncomeMonth=?";

        ArrayList<BeanIncome> list = new ArrayList<>();
        Cursor mCursor = getReadableDatabase().rawQuery(query, new String[]{String.valueOf(month)});
        if (mCursor.moveToFirst()) {
            do {
                BeanIncome income = new BeanIncome();
                income.setIncomeCategoryName(mCursor.getString(mCursor.getColumnIndex("Income_Category")));
                // Both joined tables have an IncomeCategoryID column, and the join condition makes
                // them equal, so whichever one getColumnIndex picks gives the same value.
                income.setIncomeCategoryID(mCursor.getString(mCursor.getColumnIndex("IncomeCategoryID")));
                income.setIncomeAmount(mCursor.getString(mCursor.getColumnIndex("IncomeAmount")));
                income.setIncomeDate(mCursor.getString(mCursor.getColumnIndex("IncomeDate")));
                income.setIncomeNote(mCursor.getString(mCursor.getColumnIndex("IncomeNote")));
                income.setIncomePayer(mCursor.getString(mCursor.getColumnIndex("IncomePayer")));
                income.setIncomeMonth(mCursor.getString(mCursor.getColumnIndex("IncomeMonth")));
                income.setIncomeYear(mCursor.getString(mCursor.getColumnIndex("IncomeYear")));
                list.add(income);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return list;
    }


    /**
     * Year-wide form of the month export: every income row of the year with its category name, in
     * no stated order since the query has no ORDER BY.
     */
    public ArrayList<BeanIncome> selectIncomeCategoryByYearExport(int year) {

        String query = "select  * from INS_Income,MST_IncomeCategory" +
                " where IncomeYear=" + year + " AND INS_Income.IncomeCategoryID=MST_IncomeCategory.IncomeCategoryID";




        ArrayList<BeanIncome> list = new ArrayList<>();
        Cursor mCursor = getReadableDatabase().rawQuery(query, null);
        if (mCursor.moveToFirst()) {
            do {
                BeanIncome income = new BeanIncome();
                income.setIncomeCategoryName(mCursor.getString(mCursor.getColumnIndex("Income_Category")));
                income.setIncomeCategoryID(mCursor.getString(mCursor.getColumnIndex("IncomeCategoryID")));
                income.setIncomeAmount(mCursor.getString(mCursor.getColumnIndex("IncomeAmount")));
                income.setIncomeDate(mCursor.getString(mCursor.getColumnIndex("IncomeDate")));
                income.setIncomeNote(mCursor.getString(mCursor.getColumnIndex("IncomeNote")));
                income.setIncomePayer(mCursor.getString(mCursor.getColumnIndex("IncomePayer")));
                income.setIncomeMonth(mCursor.getString(mCursor.getColumnIndex("IncomeMonth")));
                income.setIncomeYear(mCursor.getString(mCursor.getColumnIndex("IncomeYear")));
                list.add(income);
            } while (mCursor.moveToNext());
        }

        mCursor.close();
        return list;
    }

}
