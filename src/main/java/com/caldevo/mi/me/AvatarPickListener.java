/*
 * Reacts to a tap on the avatar popup's buttons. It always dismisses MeUI's popup first. It then
 * either launches the camera to write a photo to the file at MeUI.avatarPath under request code 6,
 * or launches an image picker under request code 5. Any other view id does nothing more.
 */
package com.caldevo.mi.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.caldevo.mi.R;

import java.io.File;

final class AvatarPickListener implements View.OnClickListener {

	final MeUI activity;

	AvatarPickListener(MeUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		this.activity.avatarPicker.dismiss();
		switch (v.getId()) {
		case R.id.btn_take_photo:
			// Without mounted external storage the camera is not launched, so the tap only closes
			// the popup.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					File imageFile = new File(this.activity.avatarPath);
					Uri imageUri = Uri.fromFile(imageFile);
					Intent i = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					// 设置照相的方向
					i.putExtra("orientation", 0);
					// 设置需要存储的路径
					i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					// 设置请求码
					this.activity.startActivityForResult(i, 6);
				} catch (ActivityNotFoundException ex) {
				}
			}
			break;
		case R.id.btn_pick_photo:
			Intent intent = new Intent();
			// 设置要传递的action类型
			intent.setAction(Intent.ACTION_PICK);
			// 设置要传递的数据类型及规范(筛选)
			intent.setType("image/*");
			this.activity.startActivityForResult(intent, 5);
		default:
			break;
		}
	}
}
