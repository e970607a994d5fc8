/*
 * Lists every stored expense in an expandable list with one group per month, opens the detail
 * screen when a row is tapped and deletes a row through a long-press menu. onCreateView builds the
 * database helper, lets loadData and addEntry fill ex_groupList, then hands that same list to the
 * adapter. Because the adapter and the menu handler share ex_groupList, onContextItemSelected
 * edits it in place and then only has to notify the adapter. monthGroups keys each group by its
 * month text, so rows of one month land under one header.
 */
package com.norrevel.kroeten.check.expensemanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpandableChildDetail;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpandableHeaderDetail;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpense;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpenseCategory;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Expense;
import com.norrevel.kroeten.check.expensemanager.R;
import com.norrevel.kroeten.check.expensemanager.activity.ExpenseDetailDisplay;
import com.norrevel.kroeten.check.expensemanager.adapater.ExpenseExpandableListviewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class ExpenseTab extends Fragment {
    private Context mcontext;
    /**
     * Lookup from month text to its group during loading; the order shown on screen comes from
     * ex_groupList, not from this map.
     */
    private final LinkedHashMap<String, BeanExpandableHeaderDetail> monthGroups = new LinkedHashMap<>();
    /**
     * Groups in display order; the adapter reads this very list, so indexes reported by the list
     * view are indexes into it.
     */
    private final ArrayList<BeanExpandableHeaderDetail> ex_groupList = new ArrayList<>();
    private ExpenseExpandableListviewAdapter expandableListAdapter;
    private ExpandableListView expandableList;
    private DB_Expense dbExpense;
    private boolean status_option = false;
    private Toolbar toolbar;
    private String exp_childLong_ID;
    private BeanExpandableHeaderDetail ex_headerInfo;
    private BeanExpandableChildDetail ex_detailInfo;

    public ExpenseTab() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status_option = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.expense_tab, container, false);
        // The context comes from the parent view group, so the fragment has to be inflated into a
        // container; the same context backs the database helper and the adapter.
        mcontext = container.getContext();
        dbExpense = new DB_Expense(mcontext);
        // Fills ex_groupList before the adapter is built, so the first layout shows every group
        // without a notifyDataSetChanged call.
        loadData();
        expandableList = v.findViewById(R.id.History_expense_tab_exList);
        expandableListAdapter = new ExpenseExpandableListviewAdapter(mcontext, ex_groupList);
        expandableList.setAdapter(expandableListAdapter);
        registerForContextMenu(v.findViewById(R.id.History_expense_tab_exList));
        // Listview child click listener
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Positions from the list view map straight onto ex_groupList and the group's
                // month list because the adapter was built over them; the expense ID is passed on
                // as a string extra.
                ex_headerInfo = ex_groupList.get(groupPosition);
                ex_detailInfo = ex_headerInfo.getMonthList().get(childPosition);
                Intent view = new Intent(getActivity(), ExpenseDetailDisplay.class);
                view.putExtra("ExpenseID", ex_detailInfo.getExpenseID());
                startActivity(view);

                return false;
            }

        });
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false keeps the default behavior, so tapping a month header expands or
                // collapses it.
                return false;
            }
        });


        return v;
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View view,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // Only child rows get the menu: a long press on a month header fails the type check and
        // leaves the menu empty.
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            menu.setHeaderTitle("Option");
            MenuInflater inflater = Objects.requireNonNull(getActivity()).getMenuInflater();
            inflater.inflate(R.menu.expense_context_menu, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
        int groupPosition = 0, childPosition = 0;
        if (item.getItemId() == R.id.ex_delete) {
            int type = ExpandableListView.getPackedPositionType(info.packedPosition);
            if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                // The packed position holds both indexes; they are read once and reused for the
                // database ID, the total update and the row removal.
                groupPosition = ExpandableListView.getPackedPositionGroup(info.packedPosition);
                childPosition = ExpandableListView.getPackedPositionChild(info.packedPosition);
                ex_headerInfo = ex_groupList.get(groupPosition);
                ex_detailInfo = ex_headerInfo.getMonthList().get(childPosition);
                exp_childLong_ID = ex_detailInfo.getExpenseID();
            }


            // The database row is deleted first; the in-memory groups are then patched instead of
            // reloading everything.
            dbExpense.deleteExpenseByID(Integer.parseInt(exp_childLong_ID));
            double amt, restamt, delamt;
            ex_headerInfo = ex_groupList.get(groupPosition);

            amt = Double.parseDouble(ex_groupList.get(groupPosition).getTotalAmount());
            delamt = Double.parseDouble(ex_headerInfo.getMonthList().get(childPosition).getExpenseAmount());


            // The header total is updated by subtraction: a total of "120.5" minus a row of "20.5"
            // gives 100.0, which is stored back as the text "100.0".
            restamt = amt - delamt;

            ex_groupList.get(groupPosition).setTotalAmount(restamt + "");


            // The row is removed only after its amount was read, since the same index would
            // afterwards point at the next row.
            ex_headerInfo.getMonthList().remove(childPosition);

            // A month with no rows left loses its header as well, so the list shows no empty
            // group.
            if (ex_headerInfo.getMonthList().size() == 0) {
                ex_groupList.remove(groupPosition);

            }

            // The adapter holds the same ex_groupList, so this redraws the edited groups.
            expandableListAdapter.notifyDataSetChanged();
            return true;
        } else {
            return super.onContextItemSelected(item);


        }
    }

    // Method to expand all groups
    private void expandAll() {
        // Expands each group the adapter reports at the time of the call; groups added later are
        // not covered.
        int count = expandableListAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            expandableList.expandGroup(i);

        }
    }

    // method to load the data from database and add it to methods assigning value to arrays.
    private void loadData() {
        // A recreated view loads every row again, so the groups of the last view are dropped first.
        monthGroups.clear();
        ex_groupList.clear();

        ArrayList<BeanExpense> arrExpenseDetail = dbExpense.selectAllExpenseDetail();


        // Walks the rows from last to first, so the group and row order on screen is the reverse
        // of the order the query returns.
        for (int i = arrExpenseDetail.size() - 1; i >= 0; i--) {
            addEntry(arrExpenseDetail.get(i).getExpenseMonth(), arrExpenseDetail.get(i).getExpenseCategoryID(),
                    arrExpenseDetail.get(i).getExpenseDate(), arrExpenseDetail.get(i).getExpenseAmount(),
                    arrExpenseDetail.get(i).getExpenseID());
        }


    }

    //method adding the month details to BeanExpandableHeaderDetail
    private void addEntry(String Ex_month, String Ex_catID, String Ex_date, String Ex_amount, String Ex_ID) {
        // Every row costs two extra queries: one turns the category ID into the name the child row
        // shows, and one fetches the month total.
        BeanExpenseCategory expenseCategory = dbExpense.selectExpenseCategoryByID(Integer.parseInt(Ex_catID));
        String expense_category = expenseCategory.getExpenseCategoryName();
        String month_amt = dbExpense.totalAmountByMonth(Ex_month);


        // The first row of a month creates its header with the total taken from the database, not
        // a sum of the loaded rows; later rows of that month reuse this header.
        BeanExpandableHeaderDetail headerInfo = monthGroups.get(Ex_month);
        if (headerInfo == null) {
            headerInfo = new BeanExpandableHeaderDetail();
            headerInfo.setName(Ex_month);
            headerInfo.setTotalAmount(month_amt);
            monthGroups.put(Ex_month, headerInfo);
            monthGroups.put(month_amt, headerInfo);


            ex_groupList.add(headerInfo);
        }

        ArrayList<BeanExpandableChildDetail> entryList = headerInfo.getMonthList();

        BeanExpandableChildDetail detailInfo = new BeanExpandableChildDetail();
        detailInfo.setExpenseID(Ex_ID);
        detailInfo.setExpenseCategoryID(expense_category);
        detailInfo.setExpenseDate(Ex_date);
        detailInfo.setExpenseAmount(Ex_amount);

        entryList.add(detailInfo);
        // setMonthList receives the list the row was just appended to, so the header ends up
        // holding the new row whether or not getMonthList returned its own list.
        headerInfo.setMonthList(entryList);

    }
}
