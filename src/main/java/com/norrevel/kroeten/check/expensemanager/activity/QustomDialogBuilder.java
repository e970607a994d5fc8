/*
 * Builds an AlertDialog from a custom layout that asks for a budget amount for a given month and
 * year. The constructor inflates the layout and wires the add button to validate the amount, store
 * it through DB_Budget and restart MainActivity on a cleared task. It also attaches a text watcher
 * that keeps at most one decimal comma in the input. Chainable setters style the custom title and
 * divider or add a further view, and show hides the title panel when the title text is empty.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanBudget;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Budget;
import com.norrevel.kroeten.check.expensemanager.R;

public class QustomDialogBuilder extends AlertDialog.Builder {
    private View mDialogView;
    private View mDivider;
    private TextView mTitle;
    private String monthName;
    private String currentYear;
    private Button btnOptionAdd;
    private TextInputLayout option_layout_budget;
    private EditText edtOptionBudget;
    private DB_Budget dbBudget;
    private BeanBudget bnBudget;

    private String budgetAmount;

    /**
     * Tracks whether the input already holds a decimal comma, so the text watcher turns only the
     * first dot into a comma.
     */
    private boolean dec = false;

    public QustomDialogBuilder(Context context, String month, String year) {
        super(context);
        //Get month and year
        this.monthName = month;
        this.currentYear = year;

        //Initialize database and bean
        dbBudget = new DB_Budget(context);
        bnBudget = new BeanBudget();

        // The custom layout replaces the standard dialog content, so the title, divider and input
        // are all found inside it rather than among the dialog's own views.
        mDialogView = View.inflate(context, R.layout.dash_custom_dialog, null);
        setView(mDialogView);
        //init used elem
        option_layout_budget = mDialogView.findViewById(R.id.dash_layout_budget);
        edtOptionBudget = mDialogView.findViewById(R.id.dash_edtBudget);
        btnOptionAdd = mDialogView.findViewById(R.id.dash_option_btnAdd);

        mTitle = mDialogView.findViewById(R.id.alertTitle);
        mDivider = mDialogView.findViewById(R.id.titleDivider);

        //Save budget amount and open Activity again
        btnOptionAdd.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                              // Commas are stored as dots, so "250,5" becomes
                                              // "250.5", the form that Double.parseDouble reads on
                                              // the dashboard.
                                              budgetAmount = edtOptionBudget.getText().toString().replace(",",".");
                                              // An empty field or a lone comma is no amount: the
                                              // error shows and nothing is stored.
                                              if (budgetAmount.replaceAll("[.\\s]", "").isEmpty()) {
                                                  option_layout_budget.setError(context.getString(R.string.err_msg_amount));
                                                  return;
                                              }
                                              // One bean is reused for every click; it is filled
                                              // with amount, month and year right before each
                                              // insert.
                                              bnBudget.setBudgetAmount(budgetAmount);
                                              bnBudget.setBudgetMonthname(monthName);
                                              bnBudget.setBudgetYear(String.valueOf(currentYear));

                                              dbBudget.insertData(bnBudget);
                                                Toast.makeText(context, "Ziel erfolgreich gespeichert", Toast.LENGTH_SHORT).show();

                                                // The two flags clear the existing task and start a
                                                // fresh MainActivity, so the dashboard reloads with
                                                // the new budget and the back stack no longer holds
                                                // the old screen.
                                                Intent intent = new Intent(context, MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                                context.startActivity(intent);
                                            }
                                        });
        //TextWatcher for EditText(comma and dot)
        edtOptionBudget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable editable) {

                // The first dot typed becomes a comma and sets dec; while dec stays set, later
                // dots are removed. For example, "12." becomes "12,", then "12,5." becomes "12,5".
                // Each setText reruns this watcher, which then finds no dot and changes nothing
                // more. The cursor is moved to the end because setText resets it.
                if (edtOptionBudget.getText().length() > 0 && (edtOptionBudget.getText().toString().contains(".")) && !dec){

                    edtOptionBudget.setText(edtOptionBudget.getText().toString().replace(".", ","));
                    dec = true;
                    edtOptionBudget.setSelection(edtOptionBudget.getText().length());
                }
                else if (edtOptionBudget.getText().length() > 0 && (edtOptionBudget.getText().toString().contains(".")) && dec){

                    edtOptionBudget.setText(edtOptionBudget.getText().toString().replace(".", ""));
                    edtOptionBudget.setSelection(edtOptionBudget.getText().length());
                }
                // Once non-empty text no longer holds a comma, dec is cleared, so the next dot
                // again becomes a comma.
                if(edtOptionBudget.getText().length()>0 && !edtOptionBudget.getText().toString().contains(",")) {
                    dec = false;
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int b, int c) {}
        });
    }
    //DialogBuilder: DividerColor and ColorTitle
    public QustomDialogBuilder setDividerColor(String color) {
        // Color.parseColor accepts forms like "#9c1b22" and throws IllegalArgumentException for
        // text it can't parse.
        mDivider.setBackgroundColor(Color.parseColor(color));
        return this;
    }
    /**
     * Writes the title into the custom layout's title view instead of the standard dialog title,
     * and returns this builder so the custom setters can follow in a chain.
     */
    @Override
    public QustomDialogBuilder setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }
    public QustomDialogBuilder setTitleColor(String color) {
        mTitle.setTextColor(Color.parseColor(color));
        return this;
    }
    //DialogBuilder: Custom layout
    public QustomDialogBuilder setCustomView(int resId, Context context) {
        // The inflated view is added to the layout's custom panel, so each call adds one more
        // view.
        View customView = View.inflate(context, resId, null);
        ((FrameLayout) mDialogView.findViewById(R.id.customPanel)).addView(customView);
        return this;
    }

    @Override
    public AlertDialog show() {
        //If customTitle was not set
        if (mTitle.getText().equals("")) {
            // When the title view's text equals the empty string, the whole top panel is hidden,
            // so an untitled dialog takes no title space.
            mDialogView.findViewById(R.id.topPanel).setVisibility(View.GONE);
        }
        return super.show();
    }

    /**
     * Delegates to the base method, which returns the plain AlertDialog.Builder type, so the
     * custom setters can't be chained after it.
     */
    @Override
    public AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        return super.setOnDismissListener(onDismissListener);
    }
}
