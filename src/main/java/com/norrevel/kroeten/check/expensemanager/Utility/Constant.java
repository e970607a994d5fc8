/*
 * Holds the database file name and schema version as static constants.
 */
package com.norrevel.kroeten.check.expensemanager.Utility;

public class Constant {

    public final static int dbVersion = 1;
    public final static String dbName = "ExpenseManager1.db";
}
