/*
 * Lists every stored reminder in a RecyclerView, opens one on tap and deletes one on long press,
 * with a banner ad next to the list. onCreate sets up the ad, the adapter over allReminderList and
 * the touch listener, then fills allReminderList once through LoadAllreminders. The list is read
 * only there, so fresh data needs a new instance of this activity, which is why the add screen
 * starts a new one after saving. A delete keeps three stores in step: the pending alarm, the
 * database row and the in-memory list the adapter draws.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanReminder;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Reminder;
import com.norrevel.kroeten.check.expensemanager.R;
import com.norrevel.kroeten.check.expensemanager.adapater.AllReminderRecyclerAdapter;
import com.norrevel.kroeten.check.expensemanager.reminderServices.AlarmReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReminderActivity extends AppCompatActivity {
    //Ad
    private AdView mAdView;
    /**
     * ad_mlayout wraps the ad and rem_rclayout wraps the list; onAdLoaded resizes both.
     */
    private LinearLayout ad_mlayout, rem_rclayout;

    /**
     * The adapter is built over this list, and every change to it here is followed by a notify
     * call so the RecyclerView redraws.
     */
    private final List<BeanReminder> allReminderList = new ArrayList<>();
    private DB_Reminder dbReminder;
    private AllReminderRecyclerAdapter remAdapter;
    private RecyclerView all_rem_recyclerView;
    private ArrayList<BeanReminder> arrayAllReminder;
    private AlarmReceiver remAlarmReceiver;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        //Toolbar
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        rem_rclayout = findViewById(R.id.rem_Recyclerlayout);
        all_rem_recyclerView = findViewById(R.id.rem_rv_list);
        //Ad
        mAdView = findViewById(R.id.adView_remActivity);
        ad_mlayout = findViewById(R.id.main_RemAdlayout);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Height 0 with weights 1 and 9 lets a weighted LinearLayout parent split its
                // height 1:9, e.g. 1000 px gives the ad 100 and the list 900.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                params.weight = 1.0f;
                ad_mlayout.setLayoutParams(params);

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                params1.weight = 9.0f;
                rem_rclayout.setLayoutParams(params1);

                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // On failure only the ad view is hidden; both layouts keep the params they already
                // had.
                mAdView.setVisibility(View.GONE);
            }
        });
        //Database
        dbReminder = new DB_Reminder(ReminderActivity.this);

        remAdapter = new AllReminderRecyclerAdapter(getApplicationContext(), allReminderList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        all_rem_recyclerView.setLayoutManager(mLayoutManager);
        all_rem_recyclerView.setItemAnimator(new DefaultItemAnimator());
        all_rem_recyclerView.setAdapter(remAdapter);
        remAlarmReceiver = new AlarmReceiver();

        all_rem_recyclerView.addOnItemTouchListener(new AllReminderRecyclerAdapter.RecyclerTouchListener(ReminderActivity.this, all_rem_recyclerView, new AllReminderRecyclerAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent intent = new Intent(getApplicationContext(), ReminderDetailDisplay.class);
                // The ID goes as a String extra under "ReminderID", which ReminderDetailDisplay
                // parses back to an int.
                intent.putExtra("ReminderID", allReminderList.get(position).getRemID());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, final int position) {
                //Dialog to delete this reminder
                AlertDialog.Builder builder = new AlertDialog.Builder(ReminderActivity.this);
                builder.setTitle("Möchtest Du diese Erinnerung wirklich löschen?");

                builder.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ID is read before remove(position) because removal shifts later
                        // entries down. The same integer was the alarm id given to setAlarm when
                        // the reminder was added, so this cancels that alarm. parseInt throws
                        // NumberFormatException on a non-numeric ID.
                        remAlarmReceiver.cancelAlarm(getApplicationContext(), Integer.parseInt(allReminderList.get(position).getRemID()));
                        dbReminder.deleteReminderByID(Integer.parseInt(allReminderList.get(position).getRemID()));
                        // notifyItemRemoved instead of a full refresh lets DefaultItemAnimator
                        // animate just this row.
                        allReminderList.remove(position);
                        remAdapter.notifyItemRemoved(position);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog delAlert = builder.create();
                delAlert.show();
            }
        }));
        LoadAllreminders();
        remAdapter.notifyDataSetChanged();
    }

    /**
     * Copies rows from selectAllReminder in reverse order, so the last row returned is shown
     * first. Only ID, title, date and time are copied; the detail screen reloads the full row by
     * ID. It appends without clearing, so it relies on running once per instance.
     */
    private void LoadAllreminders() {
        arrayAllReminder = dbReminder.selectAllReminder();

        for (int i = arrayAllReminder.size() - 1; i >= 0; i--) {
            BeanReminder reminderBeanAll = new BeanReminder();
            reminderBeanAll.setRemID(arrayAllReminder.get(i).getRemID());
            reminderBeanAll.setRemTitle(arrayAllReminder.get(i).getRemTitle());
            reminderBeanAll.setRemDate(arrayAllReminder.get(i).getRemDate());
            reminderBeanAll.setRemTime(arrayAllReminder.get(i).getRemTime());
            allReminderList.add(reminderBeanAll);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rem_menu_option, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opening the add screen also finishes this one; after a save the add screen starts a
            // new ReminderActivity, whose onCreate loads the list with the new reminder. break
            // then falls through to super.
            case R.id.rem_menu_item_add:
                Intent intent = new Intent(getApplicationContext(), ReminderAddActivity.class);
                startActivity(intent);
                finish();
                break;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, resumed after super.onResume and destroyed before
        // super.onDestroy, so its lifecycle stays inside the activity's.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
