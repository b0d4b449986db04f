package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout (the published one is built on the
 * support library, which this app only has as its own shrunk copy). The first child is the main
 * content; the second is the panel, of which only its first child (the header) shows while
 * collapsed. A vertical swipe on the header, or setPanelState, expands or collapses it; listeners
 * hear slide offset 1 (expanded) or 0 (collapsed) and the state change.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED, COLLAPSED
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private final GestureDetector swipe;
    private PanelState state = PanelState.COLLAPSED;
    private boolean onHeader;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                // Only a fling moves the panel, and it goes straight to its end; the library's
                // panel follows the dragging finger.
                setPanelState(velocityY < 0 ? PanelState.EXPANDED : PanelState.COLLAPSED);
                return true;
            }
        });
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setPanelState(PanelState newState) {
        if (newState == state) {
            return;
        }
        PanelState previous = state;
        state = newState;
        requestLayout();
        View panel = getChildAt(1);
        for (PanelSlideListener listener : listeners) {
            // Only the end offset is reported, where the library reports the offsets in between
            // and passes through state DRAGGING.
            listener.onPanelSlide(panel, state == PanelState.EXPANDED ? 1f : 0f);
        }
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    private int headerHeight() {
        // The collapsed height is the header's measured height, where the library reads it from
        // its umanoPanelHeight attribute.
        return ((ViewGroup) getChildAt(1)).getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - headerHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        int panelTop = state == PanelState.EXPANDED ? 0 : height - headerHeight();
        getChildAt(0).layout(0, 0, right - left, height - headerHeight());
        getChildAt(1).layout(0, panelTop, right - left, panelTop + height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int panelTop = getChildAt(1).getTop();
            onHeader = event.getY() >= panelTop && event.getY() < panelTop + headerHeight();
        }
        if (onHeader && swipe.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // a swipe is no tap on the header
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }
}
