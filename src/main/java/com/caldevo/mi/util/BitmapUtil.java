/*
 * Loads a bitmap straight from a resource's raw stream with a preferred pixel format.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapUtil {
	/**
	 * Decodes a drawable resource in RGB_565, which takes half the memory of the default.
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 has no alpha channel, so any transparency in the resource is lost.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, options);
	}
}
