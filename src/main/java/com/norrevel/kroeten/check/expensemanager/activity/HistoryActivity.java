/*
 * Shows the history as two swipeable pages, expenses first and incomes second, with a tab strip
 * bound to the pager. The adapter creates each tab fragment on demand, and the page titles come
 * from the same position test. The Up arrow only finishes this activity.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrevel.kroeten.check.expensemanager.R;
import com.norrevel.kroeten.check.expensemanager.fragment.ExpenseTab;
import com.norrevel.kroeten.check.expensemanager.fragment.IncomeTab;

import java.util.Objects;

/**
 * History of all entries in two tabs: the expenses (ExpenseTab) and the incomes (IncomeTab), each
 * grouped by month.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // requireNonNull throws at once if the theme gives no action bar; the second call relies
        // on that check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ViewPager viewPager = findViewById(R.id.history_viewpager);
        // With this behaviour only the page on screen is resumed, and the page next to it stays
        // only started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The adapter calls this only when no fragment exists yet for the position, and
                // the order must match the titles below.
                return position == 0 ? new ExpenseTab() : new IncomeTab();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Ausgaben" : "Einnahmen";
            }
        });
        TabLayout tabLayout = findViewById(R.id.history_tabs);
        // setupWithViewPager builds one tab per page from getPageTitle and keeps the tabs and the
        // swiping in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
