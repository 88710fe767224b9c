/*
 * Sends the picker dialog's two photo buttons to system activities through the fragment, so each
 * result comes back to the fragment with the request code chosen here; any other view id only
 * closes the picker.
 */
package com.caldevo.mi.show;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.caldevo.mi.R;

import java.io.File;

/**
 * The photo picker's buttons on the profile form: the camera writes to cameraPhotoPath (request 6),
 * the gallery returns a picked image (request 5). The picker closes on any click.
 */
final class MyInfoClickListener implements View.OnClickListener {

	final FragmentShowMyInfo fragment;

	MyInfoClickListener(FragmentShowMyInfo fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Dismissed before the id is checked, so every click closes the picker, whatever the
		// button.
		fragment.pickerDialog.dismiss();
		switch (v.getId()) {
		case R.id.btn_take_photo:
			// Without a camera target file the camera is not started.
			if (fragment.cameraPhotoPath != null) {
				try {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// With EXTRA_OUTPUT set, the camera app writes the photo into the file at
					// cameraPhotoPath, and the result for request 6 need not carry the image
					// itself.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fragment.cameraPhotoPath)));
					// With no camera app installed, the ActivityNotFoundException is caught, so
					// the tap only closes the picker.
					fragment.startActivityForResult(intent, 6);
				} catch (ActivityNotFoundException e) {
				}
			}
			break;
		case R.id.btn_pick_photo:
			Intent intent = new Intent(Intent.ACTION_PICK);
			// Any image MIME type may be chosen; the picked item's URI comes back as the result
			// data of request 5.
			intent.setType("image/*");
			fragment.startActivityForResult(intent, 5);
			break;
		default:
			break;
		}
	}
}
