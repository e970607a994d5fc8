/*
 * Feeds an ExpandableListView with one group per BeanIncomeExpandableHeaderDetail, showing a month
 * and total. Each group's children come from that header's month list and show income ID,
 * category, date and amount. Both view methods parse amount strings with Double.parseDouble and
 * format them as German-locale currency. A child amount may use a comma as its decimal mark, while
 * the header total must already use a dot. Group and child IDs are positions, with hasStableIds
 * false.
 */
package com.norrevel.kroeten.check.expensemanager.adapater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncomeExpandableChildDetail;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncomeExpandableHeaderDetail;
import com.norrevel.kroeten.check.expensemanager.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class IncomeExpandableListviewAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Each header must return a non-null month list, because child counts and lookups read it
     * directly.
     */
    private final ArrayList<BeanIncomeExpandableHeaderDetail> headerMonthList;


    public IncomeExpandableListviewAdapter(Context context, ArrayList<BeanIncomeExpandableHeaderDetail> monthList) {
        this.context = context;
        headerMonthList = monthList;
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

        // getChildView casts this result, so each month list must hold
        // BeanIncomeExpandableChildDetail items.
        return headerMonthList.get(groupPosition).getMonthList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's ID is its position within its group, so IDs repeat across groups; hasStableIds
        // returning false keeps the list from relying on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true makes child rows clickable, so child-click listeners get called.
        return true;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // This will return Last Level Items For Each Group
        final BeanIncomeExpandableChildDetail child = (BeanIncomeExpandableChildDetail) getChild(groupPosition, childPosition);


        // A recycled row is reused, but its TextViews are looked up again on every call because no
        // holder is kept.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Raises a NullPointerException right here if the inflater service is missing, rather
            // than at inflate.
            Objects.requireNonNull(inflater);
            convertView = inflater.inflate(R.layout.income_expandable_child_row, null);
        }

        TextView incomeID = convertView.findViewById(R.id.child_txtIncomeID);
        TextView incomeCategoryID = convertView.findViewById(R.id.child_txtIncomeCategory);
        TextView incomeDate = convertView.findViewById(R.id.child_txtIncomeDate);
        TextView incomeAmount = convertView.findViewById(R.id.child_txtIncomeAmount);

        incomeID.setText(child.getIncomeID().trim());
        incomeCategoryID.setText(child.getIncomeCategoryID().trim());
        // The amount set next first has every comma replaced by a dot. For example, "12,5" becomes
        // "12.5", which parses and is shown as "12,50 €".
        incomeDate.setText(child.getIncomeDate().trim());

        // Format the amount as Euro currency
        incomeAmount.setText(DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(Double.parseDouble(child.getIncomeAmount().replace(",", ".").trim())));


        // The returned row is the recycled view when one was given, now refilled with this child's
        // data.
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // This will return Header Values like which month and total amount For Each Group
        final BeanIncomeExpandableHeaderDetail headerDetail = (BeanIncomeExpandableHeaderDetail) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Same early null check as in getChildView, before inflating the group heading.
            Objects.requireNonNull(inflater);
            convertView = inflater.inflate(R.layout.income_expandable_group_heading, null);
        }

        TextView month = convertView.findViewById(R.id.expnand_txtgrpheadingIncomeMonth);
        TextView totalAmount = convertView.findViewById(R.id.expnand_txtgrpheadingIncomeTotalAmount);
        // The month name is trimmed, so stored padding does not show in the heading.
        month.setText(headerDetail.getName().trim());

        // Format the total amount as Euro currency
        String totalAmountWithEuro = DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(Double.parseDouble(headerDetail.getTotalAmount().trim()));

        // The total is parsed without the comma replacement, so a value like "1234.5" shows as
        // "1.234,50 €", while "1234,5" would throw NumberFormatException.
        totalAmount.setText(totalAmountWithEuro);

        return convertView;
    }


}
