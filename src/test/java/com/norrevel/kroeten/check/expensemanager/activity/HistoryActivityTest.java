/*
 * Robolectric tests of the history screen over a database that the @Before method seeds with three
 * expenses across November and December 2026. Tests read the expense and income expandable lists
 * through their adapters when only the text matters. Clicks and long presses go through rows laid
 * out on screen, so a group must be expanded and the main looper idled first. Detail screens are
 * checked through the intent the activity starts and its string ID extra.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpandableHeaderDetail;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpense;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncome;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Expense;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Income;
import com.norrevel.kroeten.check.expensemanager.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private static void expense(String amount, String category, String date, String month) {
        BeanExpense expense = new BeanExpense();
        expense.setExpenseCategoryID(category);
        expense.setExpenseAmount(amount);
        expense.setExpensePayee("99999");
        expense.setExpenseNote("99999");
        expense.setExpenseDate(date);
        expense.setExpenseMonth(month);
        expense.setExpenseYear("2026");
        new DB_Expense(RuntimeEnvironment.getApplication()).insertData(expense);
    }

    /**
     * Seeds one November expense of 30 and two December expenses of 12.50 and 8, both category 1.
     * This gives two month groups, with December holding 20,50 €.
     */
    @Before
    public void expensesInTwoMonths() {
        expense("30", "2", "01.11.2026", "November");
        expense("12.50", "1", "02.12.2026", "Dezember");
        expense("8", "1", "03.12.2026", "Dezember");
    }

    /**
     * Turns no-break spaces into plain ones so formatted amounts can be compared with literals
     * such as "8,00 €".
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    /**
     * Idling after setup lets work the activity posted during creation finish before the test
     * reads the lists.
     */
    private static HistoryActivity openHistory() {
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // the list row at a flat position, laid out as the user sees it
    private static View row(ExpandableListView list, int flatPosition) {
        // Idling forces the layout pass after expandGroup. Subtracting the first visible position
        // turns a flat list position into an index among the on-screen child views.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(flatPosition - list.getFirstVisiblePosition());
    }

    @Test
    public void expenseTabGroupsByMonthAndOpensTheDetail() {
        HistoryActivity activity = openHistory();
        ExpandableListView list = activity.findViewById(R.id.History_expense_tab_exList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // December is group 0 and its 03.12 expense is child 0, so the newest entries lead at both
        // levels. The group total is 12.50 + 8 = 20.50.
        assertEquals(2, adapter.getGroupCount());
        View december = adapter.getGroupView(0, false, null, list);
        assertEquals("Dezember", text(december, R.id.expnand_txtgrpheadingExpenseMonth));
        assertEquals("20,50 €", text(december, R.id.expnand_txtgrpheadingExpenseTotalAmount));
        View newest = adapter.getChildView(0, 0, false, null, list);
        assertEquals("Lebensmittel", text(newest, R.id.child_txtExpenseCategory));
        assertEquals("03.12.2026", text(newest, R.id.child_txtExpenseDate));
        assertEquals("8,00 €", text(newest, R.id.child_txtExpenseAmount));

        list.expandGroup(0);
        // Flat position 1 is the first child under the expanded December header: the 8 € expense,
        // inserted third, hence ExpenseID "3".
        list.performItemClick(row(list, 1), 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpenseDetailDisplay.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("ExpenseID"));
    }

    @Test
    public void aRecreatedExpenseTabViewShowsEachExpenseOnce() {
        HistoryActivity activity = openHistory();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment expenseTab = fragments.getFragments().get(0);
        // Detaching and re-attaching the fragment rebuilds its view. The counts must stay at two
        // groups and two December children, so the rebuild must not append the expenses a second
        // time.
        fragments.beginTransaction().detach(expenseTab).commitNow();
        fragments.beginTransaction().attach(expenseTab).commitNow();

        ExpandableListView list = activity.findViewById(R.id.History_expense_tab_exList);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void deletingFromTheContextMenuLowersTheTotalAndDropsAnEmptiedMonth() {
        HistoryActivity activity = openHistory();
        ExpandableListView list = activity.findViewById(R.id.History_expense_tab_exList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        list.expandGroup(0);

        // long press on the 8,00 € expense, then "Löschen"
        list.showContextMenuForChild(row(list, 1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);

        // After the first delete, the December header holds the raw total "12.5" rather than a
        // formatted one, and both months remain.
        assertEquals(2, new DB_Expense(activity).selectAllExpenseDetail().size());
        assertEquals("12.5", ((BeanExpandableHeaderDetail) adapter.getGroup(0)).getTotalAmount());
        assertEquals(2, adapter.getGroupCount());

        // Row 1 is now the 12.50 expense, the last one in December. Deleting it drops that group
        // and moves November to index 0.
        list.showContextMenuForChild(row(list, 1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);

        assertEquals(1, adapter.getGroupCount());
        assertEquals("November", text(adapter.getGroupView(0, false, null, list), R.id.expnand_txtgrpheadingExpenseMonth));
        assertEquals(1, new DB_Expense(activity).selectAllExpenseDetail().size());
    }

    @Test
    public void incomeTabOpensTheIncomeDetailAndSaysWhenEmpty() {
        // The seeds are all expenses, so the income tab is empty and the screen shows the no-data
        // toast.
        openHistory();
        assertEquals("keine Daten gefunden", ShadowToast.getTextOfLatestToast());

        BeanIncome income = new BeanIncome();
        income.setIncomeCategoryID("1");
        income.setIncomeAmount("100");
        income.setIncomeDate("01.12.2026");
        income.setIncomeMonth("Dezember");
        income.setIncomeYear("2026");
        new DB_Income(RuntimeEnvironment.getApplication()).insertData(income);
        // A new activity reads the inserted income. As the first row in its table it has ID 1,
        // which the detail intent carries.
        HistoryActivity activity = openHistory();
        ExpandableListView list = activity.findViewById(R.id.History_income_tab_exList);
        list.expandGroup(0);
        list.performItemClick(row(list, 1), 1, 0);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncomeDetailDisplay.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("IncomeID"));
    }
}
