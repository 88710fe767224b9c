/*
 * Jumps the brand list to the first brand whose pinyin letter matches a tapped index letter,
 * flashing that letter in the floating overlay and scheduling LetterOverlayHideTask to hide it.
 */
package com.caldevo.mi.register;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class CarSelectLetterListener implements AdapterView.OnItemClickListener {

    final CarSelectUI activity;

    CarSelectLetterListener(final CarSelectUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        int i;
        String s = ((TextView) arg1).getText().toString();
        // The ↑, ★ and # entries of the index are matched but do nothing.
        if (s.equals("↑")) {

        } else if (s.equals("★")) {
        } else if (s.equals("#")) {
        } else {
            activity.letterOverlay.setText(s);
            activity.letterOverlay.setVisibility(View.VISIBLE);

            // Removing the pending hide before posting restarts the 1.5-second delay, so quick
            // repeated taps keep the overlay up.
            activity.handler.removeCallbacks(activity.hideOverlayTask);
            activity.handler.postDelayed(activity.hideOverlayTask, 1500);

            i = -1;
            if (activity.carsList.getCount() > 0) {
                // pinyins follows the sorted list, so the first equal entry is that letter's first
                // brand: with [A, A, B, C], tapping B gives 2; with no match i ends at the count
                // and is reset to -1.
                for (i = 0; i < activity.carsList.getCount(); i++) {
                    String temp = activity.pinyins[i];
                    if (temp.equals(s)) {
                        break;
                    }
                }
                if (i == activity.carsList.getCount()) {
                    i = -1;
                }
            }


            // On a match the overlay is hidden at once and the list scrolls; with no match it
            // stays shown until the hide task runs.
            if (i != -1) {
                activity.letterOverlay.setVisibility(View.INVISIBLE);
                activity.carsList.setSelection(i);
            }
        }

    }
}
