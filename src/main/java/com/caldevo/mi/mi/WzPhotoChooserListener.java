/*
 * Handles the two buttons of WzUI's image picker popup, dismissing the popup first. Take-photo
 * runs only when external storage is mounted. It starts the camera with request code 6 and output
 * set to a new file in WzUI.screenshotDir. Pick-photo opens the image picker with request code 5.
 */
package com.caldevo.mi.mi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.caldevo.mi.R;

import java.io.File;
import java.util.Date;

final class WzPhotoChooserListener implements View.OnClickListener {

	final WzUI activity;

	WzPhotoChooserListener(WzUI activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.imagePicker.dismiss();
		switch (v.getId()) {
		case R.id.btn_take_photo:
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					WzUI.screenshotName = "";
					// The name is the current clock in ms plus .png, e.g. 1000 gives 1000.png. It
					// is kept in static WzUI.screenshotName.
					WzUI.screenshotName = String.valueOf(String.valueOf(new Date()
							.getTime())
							+ ".png");
					File f = WzUI.screenshotDir;
					if (!f.exists()) {
						f.mkdirs();
					}
					Intent intent = new Intent(
							"android.media.action.IMAGE_CAPTURE");
					Uri u = Uri.fromFile(new File(f, WzUI.screenshotName));
					intent.putExtra("orientation", 0);
					intent.putExtra("output", u);
					// With no camera app this throws ActivityNotFoundException, which is caught
					// and ignored, so the click then does nothing.
					activity.startActivityForResult(intent, 6);
				} catch (ActivityNotFoundException e) {
				}
			}

			break;
		case R.id.btn_pick_photo:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 5);
			break;
		default:
			break;
		}

	}

}
