// Stand-in for the loading listener of com.nostra13.universalimageloader (obfuscated in the build
// as com.c.a.b.f.c): the served SimpleImageLoadingListener passing its callbacks on as a()
// (started), b() (failed or cancelled) and a(Bitmap) (complete).
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {
	public c() {
	}

	public void a() {
	}

	public void b() {
	}

	public void a(Bitmap bitmap) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		a();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		b();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		b();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(loadedImage);
	}
}
