/*
 * Serves as the dashboard. On creation it loads the current month's name from DB_Month, sums that
 * month's income and expenses through DB_Income and DB_Expense, and reads the month's budget from
 * DB_Budget. It shows all of these, plus income minus expenses, as German currency. Six buttons
 * open the income, expense, history, statistics and reminder screens, or a text share chooser, and
 * the options menu opens a QustomDialogBuilder for entering a monthly budget. Because onRestart
 * finishes and restarts the activity, returning to it reruns onCreate and recomputes every total.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanBudget;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanMonthName;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Budget;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Expense;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Income;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Month;
import com.norrevel.kroeten.check.expensemanager.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    private TextView dash_txtCurMonthName, dash_txtCurMonthIncome, dash_txtCurMonthExpense,
            dash_txtCurMonthBalance, dash_txtCurMonthBudget;
    private Button dash_income, dash_expense, dash_history, dash_statistics, dash_reminder, dash_share;

    private DB_Expense dbexpense;
    private DB_Income dbincome;
    private DB_Month dbmonth;
    private DB_Budget dbBudget;

    private BeanBudget bnBudget;
    private BeanMonthName beanmonth;
    private Calendar calendar;

    private String totalExpenseAmountByMonth;
    private String totalIncomeAmountByMonth;
    private String totalCurMonthBudget;
    private String noSelectedMonth;
    private double totalBalance;

    private Context appContext;
    private String monthName;
    private int currentMonth;
    private int currentYear;
    private int selectedYear;
    private AdView mAdView;
    private Toolbar toolbar;
    private LinearLayout linearlayout;
    /**
     * The first back press sets this flag and a delayed task clears it two seconds later; while it
     * is true, the next back press exits.
     */
    private boolean doubleBackToExitPressedOnce = false;

    //DialogInput
    Button btnOptionAdd;
    TextInputLayout option_layout_budget;
    EditText edtOptionBudget;
    String budgetAmount;
    String selectedMonth;
    int noSelectedYear;
    /**
     * A new dialog builder is created on each tap of the add menu item.
     */
    private QustomDialogBuilder qustomDialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // MobileAds is initialized before the first banner request below.
        MobileAds.initialize(this, getString(R.string.kroetencheck_banner));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        linearlayout = findViewById(R.id.Dash_linear);

        // Setting the process default locale to German affects all later formatting that uses the
        // default locale, not only the explicit Locale.GERMANY calls here.
        Locale.setDefault(Locale.GERMANY);
        appContext = getApplicationContext();
        //Initialize DB for every used table
        dbexpense = new DB_Expense(this);
        dbincome = new DB_Income(this);
        dbmonth = new DB_Month(this);
        beanmonth = new BeanMonthName();

        dbBudget = new DB_Budget(this);
        bnBudget = new BeanBudget();

        //Buttons on Dashboard
        dash_income = findViewById(R.id.income);
        dash_expense = findViewById(R.id.expense);
        dash_history = findViewById(R.id.history);
        dash_statistics = findViewById(R.id.statistics);
        dash_reminder = findViewById(R.id.reminder);
        dash_share = findViewById(R.id.share);

        //TextView of Dashboard
        dash_txtCurMonthName = findViewById(R.id.dash_curMonthName);
        dash_txtCurMonthIncome = findViewById(R.id.dash_curMonthIncome);
        dash_txtCurMonthExpense = findViewById(R.id.dash_curMonthExpense);
        dash_txtCurMonthBalance = findViewById(R.id.dash_curMonthBalance);
        dash_txtCurMonthBudget = findViewById(R.id.dash_curMonthBudget);

        //Display current month on Dashboard
        calendar = Calendar.getInstance();
        currentMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added: in March the field is 2, and the name for
        // month 3 is looked up.
        beanmonth = dbmonth.SelectMonthName(currentMonth + 1);
        monthName = beanmonth.getMonthName();

        // The dashboard always starts at the current month and year; noSelectedMonth and
        // selectedYear pass them on to both total queries.
        selectedYear = currentYear;

        noSelectedMonth = monthName;



        //Income and Expense of current month
        totalExpenseAmountByMonth = dbexpense.totalAmountByCurrentMonthAndYear(noSelectedMonth, selectedYear);
        totalIncomeAmountByMonth = dbincome.totalAmountByCurrentMonthAndYear(noSelectedMonth, selectedYear);
        // The budget is looked up by the month name alone, with no year.
        totalCurMonthBudget = dbBudget.selectAllBudgetAmountByMonth(monthName);

        //-------------------
        // Display budget
        // ------------------
        if (totalCurMonthBudget.length() == 0){

            // An empty result means no budget is stored and is shown as 0,00 €. Calling length()
            // also requires the helper to return a non-null string.
            dash_txtCurMonthBudget.setText(DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(0));
        }
        else{
            dash_txtCurMonthBudget.setText(DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(Double.parseDouble(totalCurMonthBudget)));

        }
        //-------------------------------------------------------------------------------------------------
        //Income/Expense sum of current month
        //-------------------------------------------------------------------------------------------------
        dash_txtCurMonthName.setText(monthName + " - " + selectedYear);
        // Unlike the budget, both totals are parsed without an empty check. The helpers must
        // therefore return numeric text with a dot separator, even for a month with no entries.
        dash_txtCurMonthExpense.setText(DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(Double.parseDouble(totalExpenseAmountByMonth)));
        dash_txtCurMonthIncome.setText(DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(Double.parseDouble(totalIncomeAmountByMonth)));

        // The balance is income minus expense: 1500 and 400.25 give 1099.75, shown as 1.099,75 €.
        // A negative result is formatted with a minus sign.
        totalBalance = Double.parseDouble(totalIncomeAmountByMonth) - Double.parseDouble(totalExpenseAmountByMonth);
        dash_txtCurMonthBalance.setText(DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(totalBalance));

        //Link to specified Activity (Button-Next)
        dash_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dashboard button starts its screen with the application context; coming
                // back from that screen triggers onRestart, which rebuilds this dashboard.
                Intent intent = new Intent(getApplicationContext(), IncomeActivity.class);
                startActivity(intent);

            }
        });
        dash_expense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ExpenseActivity.class);
                startActivity(intent);
            }
        });
        dash_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HistoryActivity.class);
                startActivity(intent);
            }
        });
        dash_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), StatisticsActivity.class);
                startActivity(intent);
            }
        });
        dash_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ReminderActivity.class);
                startActivity(intent);
            }
        });
        dash_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share sends a fixed plain-text recommendation through the system chooser, so the
                // user picks the app that receives it.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "Hey, siehe dir mal Krötencheck im Play Store an, eine App um eine Übersicht deiner Einnahmen und Ausgaben zu bekommen.";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Teilen über"));
            }
        });
    }
    //Setup overflaw menu_option with button
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the dashboard menu, whose add item is handled in onOptionsItemSelected.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.dash_menu_option, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_item_add:
                // The dialog receives the month name and year shown on the dashboard, so the saved
                // budget belongs to the current month. Its setters can be chained because each
                // returns the builder itself.
                qustomDialogBuilder = new QustomDialogBuilder(
                        MainActivity.this,
                        monthName,
                        String.valueOf(currentYear))
                        .setTitle("Füge dein monatliches Ziel hinzu!")
                        .setTitleColor("#9c1b22")
                        .setDividerColor("#9c1b22");
                qustomDialogBuilder.show();

                return true;
        }
        // Items other than the add item go to the superclass.
        return super.onOptionsItemSelected(item);
    }
    //Second click of the back-button close the app completely
    @Override
    public void onBackPressed(){
        // The first press only shows a Snackbar and arms the flag; a second press within 2000 ms
        // reaches the default back handling, which closes the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Snackbar.make(linearlayout, "Drücke nochmal zurück, um Krötencheck zu verlassen", Snackbar.LENGTH_SHORT).show();
            // The Handler is created on the main thread, so the reset runs there after two seconds
            // and disarms the flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
    @Override
    public void onRestart() {
        // Recreating the activity on restart makes onCreate reread all totals, so income, expenses
        // or a budget saved in other screens show up on return. finish() runs before the new
        // start, so only the new instance remains.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
}
