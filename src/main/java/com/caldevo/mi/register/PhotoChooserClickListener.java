/*
 * Handles the two buttons of the avatar picker popup and always dismisses the popup first. The
 * take-photo button starts the camera, which writes its image to the screen's avatarPath, under
 * request code 6. The pick-photo button opens the gallery for any image type under request code 5.
 * Any other view id only closes the popup.
 */
package com.caldevo.mi.register;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.caldevo.mi.R;

import java.io.File;

final class PhotoChooserClickListener implements View.OnClickListener {

	final RegisterSetPwdUI setPwdUI;

	PhotoChooserClickListener(RegisterSetPwdUI setPwdUI) {
		this.setPwdUI = setPwdUI;
	}

	@Override
	public final void onClick(View v) {
		this.setPwdUI.imagePicker.dismiss();
		switch (v.getId()) {
		case R.id.btn_take_photo:
			// If external storage is not mounted, the camera is never launched, and the click does
			// nothing beyond closing the popup.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					Uri uri = Uri.fromFile(new File(this.setPwdUI.avatarPath));
					Intent imageCaptureintent = new Intent("android.media.action.IMAGE_CAPTURE");
					imageCaptureintent.putExtra("orientation", 0);
					imageCaptureintent.putExtra("output", uri);
					this.setPwdUI.startActivityForResult(imageCaptureintent, 6);
				} catch (ActivityNotFoundException e) {
				}
			}
			break;
		case R.id.btn_pick_photo:
			Intent localIntent = new Intent();
			localIntent.setAction("android.intent.action.PICK");
			localIntent.setType("image/*");
			this.setPwdUI.startActivityForResult(localIntent, 5);
			break;
		default:
			break;
		}
	}
}
