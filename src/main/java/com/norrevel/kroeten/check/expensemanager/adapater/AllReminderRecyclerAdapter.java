/*
 * Binds a list of BeanReminder rows to a RecyclerView, showing each reminder's title, date, time
 * and ID next to a round badge. The badge carries the title's first letter on a colour drawn at
 * random on every bind. The nested RecyclerTouchListener turns raw touch events on the
 * RecyclerView into tap and long-press callbacks on a ClickListener. It finds the row under the
 * finger and passes that row view with its position. getItemCount and onBindViewHolder read
 * allReminderList, so the list must be non-null before the adapter is attached.
 */
package com.norrevel.kroeten.check.expensemanager.adapater;

import android.app.AlarmManager;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanReminder;
import com.norrevel.kroeten.check.expensemanager.R;

import java.util.List;

public class AllReminderRecyclerAdapter extends RecyclerView.Adapter<AllReminderRecyclerAdapter.MyViewHolder> {
    /**
     * Rebuilt on every bind, so it only ever holds the badge of the row bound last.
     */
    private TextDrawable mTextDrawable;
    /**
     * Because getRandomColor is called per bind, a row's badge colour can change each time it is
     * rebound, for example after scrolling off and back.
     */
    private final ColorGenerator mColorGenerator = ColorGenerator.DEFAULT;
    /**
     * Assigned only by the single-argument constructor.
     */
    private AlarmManager mAlarmManager;


    /**
     * Both callbacks receive the tapped row view and its position in the RecyclerView.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        /**
         * Taps are reported from onInterceptTouchEvent when the detector recognises them, while
         * long presses are reported straight from the detector's onLongPress callback.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true for the up
                    // event that ends a single tap, and that result is what triggers onClick
                    // below.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Null when the press lands on empty space, in which case no callback fires.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // The && chain short-circuits, so the detector only sees events that land on a row
            // while a listener is set.
            View child = rv.findChildViewUnder(e.getX(), e.getY());

            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false never claims the gesture, so RecyclerView keeps scrolling normally
            // and onTouchEvent below is not called for these events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView txtRemTitle;
        final TextView txtRemDate;
        final TextView txtRemTime;
        final TextView txtRemID;
        final ImageView imgRemClock;

        /**
         * The row's views are looked up once per holder, so rebinding a recycled holder skips
         * findViewById.
         */
        MyViewHolder(View view) {
            super(view);

            txtRemTitle = view.findViewById(R.id.txtRemTitle_row);
            txtRemDate = view.findViewById(R.id.txtRemDate_row);
            txtRemTime = view.findViewById(R.id.txtRemTime_row);
            txtRemID = view.findViewById(R.id.txtRemID_row);
            imgRemClock = view.findViewById(R.id.imgRemClock_row);
        }
    }

    private List<BeanReminder> allReminderList;
    private final Context context;

    /**
     * Stores the context and fetches the alarm service, but leaves allReminderList unset.
     */
    public AllReminderRecyclerAdapter(Context context) {
        this.context = context;
        this.mAlarmManager = (AlarmManager)this.context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Keeps the caller's list object itself, so later changes to it show only after the caller
     * notifies the adapter.
     */
    public AllReminderRecyclerAdapter(Context context, List<BeanReminder> allReminderList) {
        this.allReminderList = allReminderList;
        this.context = context;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false applies the parent's layout params to the row
        // without attaching it, since RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_all_reminder_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        holder.txtRemTitle.setText(allReminderList.get(position).getRemTitle());
        holder.txtRemDate.setText(allReminderList.get(position).getRemDate());
        holder.txtRemTime.setText(allReminderList.get(position).getRemTime());
        holder.txtRemID.setText(allReminderList.get(position).getRemID());

        // For example, the title "rent" gives the letter "R" on a random palette colour.
        mTextDrawable = TextDrawable.builder()
                .buildRound(getFirstLetter(allReminderList.get(position).getRemTitle()), mColorGenerator.getRandomColor());

        holder.imgRemClock
                .setImageDrawable(mTextDrawable);

    }

    private String getFirstLetter(String title) {

        // Fallback used when the title is null or empty.
        String firstLetter = "A";

        if (title != null && !title.isEmpty()) {
            // Takes the first UTF-16 char, so "groceries" gives "g", which the return then
            // upper-cases to "G".
            firstLetter = title.substring(0, 1);
        }

        return firstLetter.toUpperCase();
    }

    @Override
    public int getItemCount() {
        return allReminderList.size();
    }
}
