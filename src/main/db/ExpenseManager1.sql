-- The database that SQLiteAssetHelper copies from assets/databases/ExpenseManager1.db, version 1.
-- The build makes the .db file from this text with sqlite3 (build/android-res.sh).
PRAGMA user_version = 1;

CREATE TABLE MST_Month (MonthID INTEGER PRIMARY KEY, MonthName TEXT NOT NULL);
INSERT INTO MST_Month VALUES (1, 'Januar'), (2, 'Februar'), (3, 'März'), (4, 'April'), (5, 'Mai'),
    (6, 'Juni'), (7, 'Juli'), (8, 'August'), (9, 'September'), (10, 'Oktober'), (11, 'November'),
    (12, 'Dezember');

CREATE TABLE MST_ExpenseCategory (ExpenseCategoryID INTEGER PRIMARY KEY, Expense_Category TEXT NOT NULL);
INSERT INTO MST_ExpenseCategory VALUES (1, 'Lebensmittel'), (2, 'Miete'), (3, 'Transport'),
    (4, 'Freizeit'), (5, 'Kleidung'), (6, 'Gesundheit'), (7, 'Sonstiges');

CREATE TABLE MST_IncomeCategory (IncomeCategoryID INTEGER PRIMARY KEY, Income_Category TEXT NOT NULL);
INSERT INTO MST_IncomeCategory VALUES (1, 'Gehalt'), (2, 'Nebenjob'), (3, 'Geschenk'), (4, 'Sonstiges');

-- Amounts are kept as the text the helpers write ("12.50"); years are numbers, as the helpers
-- compare them.
CREATE TABLE INS_Expense (ExpenseID INTEGER PRIMARY KEY, ExpenseCategoryID INTEGER, ExpenseAmount TEXT,
    ExpensePayee TEXT, ExpenseNote TEXT, ExpenseDate TEXT, ExpenseMonth TEXT, ExpenseYear INTEGER);

CREATE TABLE INS_Income (IncomeID INTEGER PRIMARY KEY, IncomeCategoryID INTEGER, IncomeAmount TEXT,
    IncomeDate TEXT, IncomePayer TEXT, IncomeNote TEXT, IncomeMonth TEXT, IncomeYear INTEGER);

CREATE TABLE INS_Budget (BudgetID INTEGER PRIMARY KEY, BudgetAmount TEXT, BudgetMonthName TEXT,
    BudgetYear INTEGER);

CREATE TABLE INS_Reminder (ReminderID INTEGER PRIMARY KEY, ReminderTitle TEXT, ReminderTime TEXT,
    ReminderDate TEXT, ReminderDescription TEXT, Remarks TEXT, RemHour INTEGER, RemMinutes INTEGER,
    RemDay INTEGER, RemMonth INTEGER, RemYear INTEGER, RemZone TEXT);
