/*
 * Runnable posted with a delay by CarSelectLetterListener to hide letterOverlay; it hides it only
 * if scrollState reads SCROLL_STATE_IDLE, and otherwise leaves the overlay shown.
 */
package com.caldevo.mi.register;

import android.view.View;
import android.widget.AbsListView.OnScrollListener;

final class LetterOverlayHideTask implements Runnable {

    final CarSelectUI activity;

    LetterOverlayHideTask(final CarSelectUI activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            activity.letterOverlay.setVisibility(View.INVISIBLE);
        }
    }
}
