/*
 * Feeds an ExpandableListView with one group per BeanExpandableHeaderDetail, showing a month name
 * and total. Each group has one child per entry in that header's month list, showing expense ID,
 * category, date and amount. Amounts come in as strings and both view methods parse them with
 * Double.parseDouble. They are then shown in German-locale currency format. Group and child IDs
 * are plain positions, and hasStableIds reports false.
 */
package com.norrevel.kroeten.check.expensemanager.adapater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpandableChildDetail;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpandableHeaderDetail;
import com.norrevel.kroeten.check.expensemanager.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class ExpenseExpandableListviewAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Each header's getMonthList must be non-null, because getChildrenCount and getChild call into
     * it directly.
     */
    private final ArrayList<BeanExpandableHeaderDetail> headerMonthList;


    public ExpenseExpandableListviewAdapter(Context con, ArrayList<BeanExpandableHeaderDetail> mList) {
        context = con;
        headerMonthList = mList;
    }

    @Override
    public int getGroupCount() {
        return headerMonthList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return headerMonthList.get(groupPosition).getMonthList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headerMonthList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Children are looked up live in the header's list, so the cast in getChildView relies on
        // that list holding BeanExpandableChildDetail items.
        return headerMonthList.get(groupPosition).getMonthList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs are only unique inside one group; hasStableIds returning false tells the list
        // not to depend on them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take clicks, so a child-click listener on the list
        // receives them.
        return true;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // This will return Last Level Items For Each Group
        final BeanExpandableChildDetail child = (BeanExpandableChildDetail) getChild(groupPosition, childPosition);


        // A recycled convertView is reused as is, but its TextViews are looked up again below on
        // every call, since no holder is cached.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Fails at once with a NullPointerException if the inflater service is unavailable,
            // instead of failing later at inflate.
            Objects.requireNonNull(inflater);
            convertView = inflater.inflate(R.layout.expense_expandable_child_row, null);
        }

        TextView expenseID = convertView.findViewById(R.id.child_txtExpenseID);
        TextView expenseCategoryID = convertView.findViewById(R.id.child_txtExpenseCategory);
        TextView expenseDate = convertView.findViewById(R.id.child_txtExpenseDate);
        TextView expenseAmount = convertView.findViewById(R.id.child_txtExpenseAmount);

        // Each field is trimmed before display. The amount is then parsed as a dot-decimal string,
        // so "12.5" shows as "12,50 €", while "12,5" would throw NumberFormatException.
        expenseID.setText(child.getExpenseID().trim());
        expenseCategoryID.setText(child.getExpenseCategoryID().trim());
        expenseDate.setText(child.getExpenseDate().trim());

        // Format the amount as Euro currency
        expenseAmount.setText(DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(Double.parseDouble(child.getExpenseAmount().trim())));


        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // This will return Header Values like which month and total amount For Each Group
        final BeanExpandableHeaderDetail headerDetail = (BeanExpandableHeaderDetail) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(inflater);
            convertView = inflater.inflate(R.layout.expense_expandable_group_heading, null);
        }

        TextView month = convertView.findViewById(R.id.expnand_txtgrpheadingExpenseMonth);
        TextView totalAmount = convertView.findViewById(R.id.expnand_txtgrpheadingExpenseTotalAmount);
        // The header name is shown trimmed, so surrounding spaces in the stored month name do not
        // appear.
        month.setText(headerDetail.getName().trim());


        // Format the total amount as Euro currency
        String totalAmountWithEuro = DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(Double.parseDouble(headerDetail.getTotalAmount().trim()));

        // The total goes through the same parse and format, so "1234.5" is shown as "1.234,50 €".
        totalAmount.setText(totalAmountWithEuro);

        return convertView;
    }


    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        // This method is called after expanding group.
        super.onGroupExpanded(groupPosition);

    }


}
