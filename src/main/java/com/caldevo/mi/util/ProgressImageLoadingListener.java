/*
 * Drives a RoundProgressBar from image-loading callbacks. a() passes 0 to progressBar.a and makes
 * the bar visible, while b() and a(Bitmap) hide it with GONE so it takes no layout space.
 */
package com.caldevo.mi.util;

import android.graphics.Bitmap;
import android.view.View;

import com.example.roundprogressbar.RoundProgressBar;

public final class ProgressImageLoadingListener extends com.c.a.b.f.c {
    RoundProgressBar progressBar;

    public ProgressImageLoadingListener(RoundProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void a() {
        this.progressBar.a(0);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b() {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void a(Bitmap bitmap) {
        this.progressBar.setVisibility(View.GONE);
    }
}
