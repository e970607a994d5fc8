/*
 * Stores one expense and one income, opens the matching detail activity with the row ID passed as
 * a String extra, and reads the shown text back. The expense test shows how the placeholder values
 * are displayed, and the income test shows that real values appear as stored.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpense;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncome;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Expense;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Income;
import com.norrevel.kroeten.check.expensemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailDisplayTest {

    private static String text(Activity activity, int id) {
        // The German currency format puts a no-break space before €; it is replaced so the
        // expected strings can use a plain space.
        return ((TextView) activity.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    @Test
    public void expenseDetailShowsTheRowAndPlaceholdersForEmptyFields() {
        BeanExpense expense = new BeanExpense();
        expense.setExpenseCategoryID("3");
        expense.setExpenseAmount("1234,50");
        // "99999" is the value stored for a blank payee or note; the screen shows " - " for the
        // payee and the note hint followed by two spaces.
        expense.setExpensePayee("99999");
        expense.setExpenseNote("99999");
        expense.setExpenseDate("05.03.2025");
        new DB_Expense(RuntimeEnvironment.getApplication()).insertData(expense);

        // "1" is the ID of the only row in the fresh database.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpenseDetailDisplay.class).putExtra("ExpenseID", "1");
        ExpenseDetailDisplay activity = Robolectric.buildActivity(ExpenseDetailDisplay.class, intent).setup().get();

        assertEquals("05.03.2025", text(activity, R.id.ex_txtDate));
        // Category 3 is named "Transport" in the shipped category data.
        assertEquals("Transport", text(activity, R.id.ex_txtCategory));
        // "1234,50" is shown with a dot as the thousands separator and a comma for decimals.
        assertEquals("1.234,50 €", text(activity, R.id.ex_txtAmount));
        assertEquals(" - ", text(activity, R.id.ex_txtPayee));
        assertEquals("Beschreibung/Notiz (optional)  ", text(activity, R.id.ex_txtNotes));
    }

    @Test
    public void incomeDetailShowsPayerAndNote() {
        BeanIncome income = new BeanIncome();
        income.setIncomeCategoryID("1");
        income.setIncomeAmount("2400");
        income.setIncomePayer("Firma");
        income.setIncomeNote("Dezember");
        income.setIncomeDate("01.12.2026");
        new DB_Income(RuntimeEnvironment.getApplication()).insertData(income);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeDetailDisplay.class).putExtra("IncomeID", "1");
        IncomeDetailDisplay activity = Robolectric.buildActivity(IncomeDetailDisplay.class, intent).setup().get();

        assertEquals("01.12.2026", text(activity, R.id.in_txtDate));
        assertEquals("Gehalt", text(activity, R.id.in_txtCategory));
        // A whole amount gets two decimals: "2400" is shown as "2.400,00 €".
        assertEquals("2.400,00 €", text(activity, R.id.in_txtAmount));
        assertEquals("Firma", text(activity, R.id.in_txtPayer));
        assertEquals("Dezember", text(activity, R.id.in_txtNotes));
    }
}
