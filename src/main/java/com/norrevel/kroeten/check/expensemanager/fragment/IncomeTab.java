/*
 * Lists every stored income entry in an expandable list grouped by month, opens the income detail
 * screen on a tap and deletes an entry from a long-press menu. onCreateView creates the database
 * helper, then loadData and addEntry fill groupList, on which the adapter is built. The delete
 * handler edits that same list and notifies the adapter. While loading, monthGroups gathers the
 * entries of one month under a single header.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncome;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncomeCategory;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncomeExpandableChildDetail;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncomeExpandableHeaderDetail;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Income;
import com.norrevel.kroeten.check.expensemanager.R;
import com.norrevel.kroeten.check.expensemanager.activity.IncomeDetailDisplay;
import com.norrevel.kroeten.check.expensemanager.adapater.IncomeExpandableListviewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class IncomeTab extends Fragment {

    private Context mcontext;
    /**
     * Maps month text to its header while loading, so a second entry of the same month finds the
     * existing group.
     */
    private final LinkedHashMap<String, BeanIncomeExpandableHeaderDetail> monthGroups = new LinkedHashMap<>();
    /**
     * Headers in display order; it is the very list the adapter shows, so list view positions
     * index into it.
     */
    private final ArrayList<BeanIncomeExpandableHeaderDetail> groupList = new ArrayList<>();
    private IncomeExpandableListviewAdapter expandableListAdapter;
    private ExpandableListView expandableList;

    private DB_Income dbIncome;
    private boolean status_option = false;
    private String in_childLong_ID;

    private BeanIncomeExpandableChildDetail detailInfo;
    private BeanIncomeExpandableHeaderDetail headerInfo;

    public IncomeTab() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options menu callbacks from its activity.
        setHasOptionsMenu(true);
        status_option = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.income_tab, container, false);
        // The context is taken from the parent view group, so the view must be inflated into a
        // container; loadData later needs this context for its toast.
        mcontext = container.getContext();
        dbIncome = new DB_Income(mcontext);

        // Fills groupList before the adapter is built, so the first layout shows every group
        // without a notifyDataSetChanged call.
        loadData();

        expandableList = v.findViewById(R.id.History_income_tab_exList);
        expandableListAdapter = new IncomeExpandableListviewAdapter(mcontext, groupList);
        expandableList.setAdapter(expandableListAdapter);
        registerForContextMenu(v.findViewById(R.id.History_income_tab_exList));

        // Listview child click listener
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The click listener uses its own local header and entry instead of the fields, so
                // a tap leaves the state the delete handler uses untouched; the income ID travels
                // as a string extra.
                BeanIncomeExpandableHeaderDetail headerInfo = groupList.get(groupPosition);
                BeanIncomeExpandableChildDetail detailInfo = headerInfo.getMonthList().get(childPosition);
                Intent view = new Intent(getActivity(), IncomeDetailDisplay.class);
                view.putExtra("IncomeID", detailInfo.getIncomeID());
                startActivity(view);
                return false;
            }

        });
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false lets the list expand or collapse the month header as usual.
                return false;
            }
        });

        return v;
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View view,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
        // The menu is inflated only for child rows; long-pressing a month header yields an empty
        // menu.
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            menu.setHeaderTitle("Option");
            MenuInflater inflater = Objects.requireNonNull(getActivity()).getMenuInflater();
            inflater.inflate(R.menu.income_context_menu, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
        int groupPosition = 0, childPosition = 0;

        if (item.getItemId() == R.id.delete) {
            int type = ExpandableListView.getPackedPositionType(info.packedPosition);
            if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                // Both indexes are unpacked from the one packed value and serve the ID lookup, the
                // total update and the removal below.
                groupPosition = ExpandableListView.getPackedPositionGroup(info.packedPosition);
                childPosition = ExpandableListView.getPackedPositionChild(info.packedPosition);
                headerInfo = groupList.get(groupPosition);
                detailInfo = headerInfo.getMonthList().get(childPosition);
                in_childLong_ID = detailInfo.getIncomeID();
            }


            // The database row is deleted first; the in-memory list is then patched to match
            // instead of being reloaded.
            dbIncome.deleteIncomeByID(Integer.parseInt(in_childLong_ID));
            double amt, restamt, delamt;
            headerInfo = groupList.get(groupPosition);

            amt = Double.parseDouble(groupList.get(groupPosition).getTotalAmount());
            delamt = Double.parseDouble(headerInfo.getMonthList().get(childPosition).getIncomeAmount());


            // A month total of "300" minus an entry of "50.25" gives 249.75, which is written back
            // as the text "249.75".
            restamt = amt - delamt;

            groupList.get(groupPosition).setTotalAmount(restamt + "");


            // The entry is removed after its amount was read through the same index, because
            // removal shifts the later entries down.
            headerInfo.getMonthList().remove(childPosition);

            // When the last entry of a month goes, its header goes too.
            if (headerInfo.getMonthList().size() == 0) {
                groupList.remove(groupPosition);

            }

            // The adapter holds the same groupList, so this redraws the edited groups.
            expandableListAdapter.notifyDataSetChanged();
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    // Method to collapse all groups
    private void collapseAll() {
        // Collapses each group the adapter reports at the moment of the call.
        int count = expandableListAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            expandableList.collapseGroup(i);
        }
    }

    // method to load the data from database and add it to methods assigning value to arrays.
    private void loadData() {
        // A recreated view loads every row again, so the groups of the last view are dropped first.
        monthGroups.clear();
        // Clearing both collections lets a recreated view load without duplicating groups;
        // loadData relies on mcontext and dbIncome, which onCreateView sets before calling it.
        groupList.clear();
        ArrayList<BeanIncome> arrIncomeDetail = dbIncome.selectAllIncomeDetail();
        int count = arrIncomeDetail.size();

        if (count == 0) {
            // An empty table only shows a short toast; the loop below then adds nothing and the
            // list starts with no groups.
            Toast.makeText(mcontext, "keine Daten gefunden", Toast.LENGTH_SHORT).show();
        }
        // Runs from the last row to the first, so entries appear in reverse query order.
        for (int i = count - 1; i >= 0; i--) {

            addEntry(arrIncomeDetail.get(i).getIncomeMonth(), arrIncomeDetail.get(i).getIncomeCategoryID(),
                    arrIncomeDetail.get(i).getIncomeDate(), arrIncomeDetail.get(i).getIncomeAmount(), arrIncomeDetail.get(i).getIncomeID());
        }
    }

    //method adding the month details to HeaderInfo
    private void addEntry(String income_month, String income_catID, String income_date, String amount, String income_id) {
        // Every entry triggers two queries: the category ID is turned into the name shown in the
        // child row, and the month total is fetched.
        BeanIncomeCategory incomeCategory = dbIncome.selectIncomeCategoryByID(Integer.parseInt(income_catID));
        String income_category = incomeCategory.getIncomeCategoryName();
        String month_amt = dbIncome.totalAmountByMonth(income_month);

        BeanIncomeExpandableHeaderDetail headerInfo = monthGroups.get(income_month);
        // The first entry of a month creates its header, whose total comes from the database
        // rather than from summing the loaded entries.
        if (headerInfo == null) {
            headerInfo = new BeanIncomeExpandableHeaderDetail();
            headerInfo.setName(income_month);
            headerInfo.setTotalAmount(month_amt);
            monthGroups.put(income_month, headerInfo);
            monthGroups.put(month_amt, headerInfo);
            groupList.add(headerInfo);
        }

        ArrayList<BeanIncomeExpandableChildDetail> entryList = headerInfo.getMonthList();

        BeanIncomeExpandableChildDetail detailInfo = new BeanIncomeExpandableChildDetail();
        detailInfo.setIncomeID(income_id);
        detailInfo.setIncomeCategoryID(income_category);
        detailInfo.setIncomeDate(income_date);
        detailInfo.setIncomeAmount(amount);

        entryList.add(detailInfo);
        // The header is handed the list the entry was just added to, so it holds the new entry
        // even if getMonthList returned a separate list.
        headerInfo.setMonthList(entryList);

    }
}
