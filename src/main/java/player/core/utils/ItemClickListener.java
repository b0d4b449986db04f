/*
 * Turns the touch events a RecyclerView shows it into item clicks. A GestureDetector decides
 * whether the events form a single tap. When they do, the row under the finger and its adapter
 * position go to the caller's listener. Events are only watched, never consumed, so scrolling and
 * the rows' own clicks keep working.
 */
package player.core.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a row of a RecyclerView with the row's position.
 */
public class ItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector tapDetector;

    public ItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Returning true on the up event is what makes tapDetector.onTouchEvent report the
                // tap to onInterceptTouchEvent.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View row = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // The row is looked up first, and && skips the detector when it is null, so touches on
        // empty space below the last row never reach tapDetector and report nothing.
        if (row != null && tapDetector.onTouchEvent(event)) {
            listener.onItemClick(row, recyclerView.getChildAdapterPosition(row));
        }
        // False leaves every event, the tap included, to the RecyclerView and its children.
        return false;
    }
}
