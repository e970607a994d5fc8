package com.norrevel.kroeten.check.expensemanager;

import android.content.Intent;
import android.widget.TextView;

import com.norrevel.kroeten.check.expensemanager.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine, not a test (no surefire pattern matches it, so it runs only by
 * name, see README): launches MainActivity under Robolectric as the launcher would, with the
 * shipped database, and prints what the dashboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        String[] labels = {"Monat", "Einnahmen", "Ausgaben", "Saldo", "Monatsziel"};
        int[] ids = {R.id.dash_curMonthName, R.id.dash_curMonthIncome, R.id.dash_curMonthExpense,
                R.id.dash_curMonthBalance, R.id.dash_curMonthBudget};
        for (int i = 0; i < ids.length; i++) {
            System.out.println(labels[i] + ": " + ((TextView) dashboard.findViewById(ids[i])).getText());
        }
    }
}
