/*
 * Turns gestures on a HorizontalListView into its scrolling and item callbacks, reading and
 * writing the view's package-private fields. Down and fling are passed to the view. Scroll adds
 * the finger's travel to scrollX and asks for layout. Single tap and long press hit-test the
 * visible children in order and report only the first child under the finger.
 */
package com.caldevo.mi.util;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Both sides use raw screen coordinates, so the list's scroll offset and the positions of its
     * parents don't matter. The right and bottom edges are exclusive.
     */
    private static boolean isTouchingView(MotionEvent event,
            View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = view.getWidth() + left;
        int top = location[1];
        int bottom = view.getHeight() + top;
        rect.set(left, top, right, bottom);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public final boolean onDown(MotionEvent event) {
        return this.listView.handleDown();
    }

    public final boolean onFling(MotionEvent event1,
            MotionEvent event2, float velocityX, float velocityY) {
        return this.listView.handleFling(velocityX);
    }

    public final void onLongPress(MotionEvent event) {
        int childCount = this.listView.getChildCount();
        int j = 0;
        while (j < childCount) {
            View child = this.listView.getChildAt(j);
            if (isTouchingView(event, child)) {
                if (this.listView.onItemLongClickListener != null) {
                    // Children are numbered from the first visible one, so the adapter position is
                    // leftViewIndex + 1 + child index. With leftViewIndex 4, the third child (j =
                    // 2) is position 7.
                    int position = this.listView.leftViewIndex + 1 + j;
                    long id = this.listView.adapter.getItemId(j
                            + (1 + this.listView.leftViewIndex));
                    this.listView.onItemLongClickListener.onItemLongClick(
                            this.listView, child, position, id);
                }
                break;
            }
            j += 1;
        }
    }

    public final boolean onScroll(MotionEvent event1,
            MotionEvent event2, float distanceX, float distanceY) {
        // This is the same monitor HorizontalListDataObserver holds while resetting the view, so a
        // data change can't interleave with this update. Dragging left gives a positive distanceX
        // and raises scrollX.
        synchronized (this.listView) {
            this.listView.scrollX += (int) distanceX;
        }
        this.listView.requestLayout();
        return true;
    }

    public final boolean onSingleTapConfirmed(MotionEvent event) {
        int i = 0;
        while (i < this.listView.getChildCount()) {
            View child = this.listView.getChildAt(i);
            if (isTouchingView(event, child)) {
                if (this.listView.onItemClickListener != null) {
                    int position = 1 + this.listView.leftViewIndex + i;
                    long id = this.listView.adapter.getItemId(1
                            + this.listView.leftViewIndex + i);
                    this.listView.onItemClickListener.onItemClick(this.listView,
                            child, position, id);
                }
                // A tap reports both a click and a selection for the same item, the click first.
                // True is returned even when no child was hit.
                if (this.listView.onItemSelectedListener != null) {
                    int position = 1 + this.listView.leftViewIndex + i;
                    long id = this.listView.adapter.getItemId(1
                            + this.listView.leftViewIndex + i);
                    this.listView.onItemSelectedListener.onItemSelected(
                            this.listView, child, position, id);
                }
                break;
            }
            i += 1;
        }
        return true;
    }
}
