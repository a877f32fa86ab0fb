/*
 * Turns touches on a RecyclerView into row callbacks. A GestureDetector classifies each
 * intercepted event. A tap reports onItemClick from onInterceptTouchEvent, and a long press
 * reports onLongItemClick from the detector itself. Positions come from getChildAdapterPosition.
 */
package app.service.core.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Reports taps and long presses on the rows of a RecyclerView. */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickCallback {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private final OnItemClickCallback callback;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickCallback callback) {
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true only on tap-up lets onInterceptTouchEvent tell the end of a tap
                // apart from a down or a move.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Looks up the row under the press point. A press between rows reports nothing,
                // and a row being removed may report NO_POSITION, which is -1.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerItemClickListener.this.callback.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events that land on a row. Returning true consumes the tap so
        // that the RecyclerView does not also handle it.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            callback.onItemClick(child, view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
