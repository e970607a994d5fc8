/*
 * Supplies spinner rows for income categories, each showing the category ID and name taken from
 * the given list by position. getView inflates a row only when no recycled view is offered. It
 * keeps the two TextViews in a ViewHolder set as the view's tag, so recycled rows skip repeated
 * lookups.
 */
package com.norrevel.kroeten.check.expensemanager.adapater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncomeCategory;
import com.norrevel.kroeten.check.expensemanager.R;

import java.util.ArrayList;

public class IncomeCategorySpinnerAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Held by reference rather than copied, so edits to the caller's list appear on the next
     * getView call.
     */
    private final ArrayList<BeanIncomeCategory> arrayIncomeCategory;

    public IncomeCategorySpinnerAdapter(Activity act, ArrayList<BeanIncomeCategory> arrayIn) {

        arrayIncomeCategory = arrayIn;

        activity = act;
    }


    @Override
    public int getCount() {
        return arrayIncomeCategory.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayIncomeCategory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All items share ID 0, so a selection has to be identified by position or via getItem.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();

        ViewHolder holder;

        // With no recycled view a fresh row is inflated and tagged with its holder; otherwise the
        // holder is taken back from the tag.
        if (convertView == null) {

            // Inflating with a null parent drops the layout root's layout params, and the
            // SuppressLint annotation hides lint's warning about this.
            convertView = inflater.inflate(R.layout.spinner_income_category_inflate, null);

            holder = new ViewHolder();

            holder.txtID = convertView.findViewById(R.id.in_spinner_category_inflate_tv_id);
            holder.txtName = convertView.findViewById(R.id.in_spinner_category_inflate_tv_name);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Executed for new and reused rows alike, so a recycled row always reflects the current
        // position.
        holder.txtID.setText(arrayIncomeCategory.get(position).getIncomeCategoryID());
        holder.txtName.setText(arrayIncomeCategory.get(position).getIncomeCategoryName());
        return convertView;
    }

    private class ViewHolder {
        TextView txtID;
        TextView txtName;
    }
}
