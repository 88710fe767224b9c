// Stand-in for the image loader of com.nostra13.universalimageloader (obfuscated in the build as
// com.c.a.b.f_2): hands on to the served ImageLoader singleton.
package com.c.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class f_2 {
	private static f_2 instance;

	private final ImageLoader loader = ImageLoader.getInstance();

	private f_2() {
	}

	public static synchronized f_2 a() {
		if (instance == null) {
			instance = new f_2();
		}
		return instance;
	}

	/** Configures the loader; runs once, before any load. */
	public void a(h config) {
		loader.init(config.configuration);
	}

	public void a(String url, ImageView view) {
		loader.displayImage(url, view);
	}

	public void a(String url, ImageView view, d_2 options) {
		loader.displayImage(url, view, options(options));
	}

	/** Either listener may be null. */
	public void a(String url, ImageView view, d_2 options, com.c.a.b.f.c listener,
			final com.c.a.b.f.b progress) {
		ImageLoadingProgressListener progressListener = null;
		if (progress != null) {
			progressListener = new ImageLoadingProgressListener() {
				@Override
				public void onProgressUpdate(String imageUri, View v, int current, int total) {
					progress.a(current, total);
				}
			};
		}
		loader.displayImage(url, view, options(options), listener, progressListener);
	}

	/** Loads the image on the calling thread; null when it cannot be had. */
	public Bitmap a(String url, d_2 options) {
		return loader.loadImageSync(url, options(options));
	}

	private static DisplayImageOptions options(d_2 options) {
		return options == null ? null : options.options;
	}
}
