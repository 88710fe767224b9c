package com.galnevo.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.caldevo.mi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The avatar crop the register and "me" screens open: the picture at "filepath" back as JPEG bytes. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void returnsTheCropAsBytesOrCancelsWithoutOne() throws Exception {
		File picture = folder.newFile("photo.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CropActivity crop = Robolectric.buildActivity(CropActivity.class,
				new Intent().putExtra("filepath", picture.getAbsolutePath())).setup().get();
		crop.findViewById(R.id.crop_ok).performClick();
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		assertTrue(shadowOf(crop).getResultIntent().getByteArrayExtra("bitmap").length > 0);

		CropActivity missing = Robolectric.buildActivity(CropActivity.class, new Intent()).setup().get();
		assertTrue(missing.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(missing).getResultCode());
	}
}
