/*
 * Loads the picture named by the "filepath" extra at reduced size, shows it, and waits for a
 * button. CropDoneClickListener calls crop, which cuts the centred square, scales it to 300 by
 * 300, encodes it as JPEG at quality 90 and returns the bytes. CropCancelClickListener only
 * finishes. bitmap is set once in onCreate and read by crop, so crop depends on a successful load.
 */
package com.galnevo.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.caldevo.mi.R;

import java.io.ByteArrayOutputStream;

/**
 * Crops the picture at the "filepath" extra to its centre square and returns it, as JPEG bytes in
 * the "bitmap" extra, with RESULT_OK. A picture that can't be read returns RESULT_CANCELED.
 */
public class CropActivity extends Activity {
	/**
	 * Longest side of the picture as loaded, and side of the square returned.
	 */
	private static final int MAX_SIDE = 800;
	private static final int CROP_SIDE = 300;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crop_image);
		bitmap = load(getIntent().getStringExtra("filepath"));
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		((ImageView) findViewById(R.id.crop_image)).setImageBitmap(bitmap);
		findViewById(R.id.crop_ok).setOnClickListener(new CropDoneClickListener(this));
		findViewById(R.id.crop_cancel).setOnClickListener(new CropCancelClickListener(this));
	}

	private static Bitmap load(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample until the longest side divided by it is at most 800. For a 3000 by
		// 2000 picture, 3000 and then 1500 are too large, and 4 gives 750. An unreadable file
		// reports a size of -1, so the sample stays 1 and the second decode returns null.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Returns the centre square, scaled to CROP_SIDE, and closes.
	 */
	void crop() {
		// For a 750 by 500 bitmap the side is 500, and the square starts at x = 125, y = 0.
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
		Bitmap scaled = Bitmap.createScaledBitmap(square, CROP_SIDE, CROP_SIDE, true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
		setResult(RESULT_OK, new Intent().putExtra("bitmap", out.toByteArray()));
		finish();
	}
}
