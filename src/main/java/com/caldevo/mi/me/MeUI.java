/*
 * Profile page: it shows avatar, nickname, gender, birthday and car info from UserDataStore, and
 * each row gets a listener for its edit. onActivityResult runs the avatar flow. Request 5 (a URI
 * in the result data) and request 6 (a file at avatarPath) both open CropActivity with request 7.
 * Request 7 writes the cropped bytes to avatarPath as JPEG and posts a "set_avatar" request
 * carrying that file. Request 201 with result 201 re-reads the text fields. avatarPath is set once
 * in onCreate and shared by the steps for requests 6 and 7.
 */
package com.caldevo.mi.me;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.TitleBarActivity;
import com.caldevo.mi.util.ActionPopupWindow;
import com.galnevo.crop.CropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MeUI extends TitleBarActivity {
	ImageView avatarView;
	private TextView nicknameText;
	private TextView genderText;
	private TextView birthdayText;
	private TextView carInfoText;
	private View nicknameRow;
	private View genderRow;
	private View birthdayRow;
	private View carInfoRow;
	private View avatarRow;
	ActionPopupWindow avatarPicker;
	ProgressDialog uploadDialog;
	String avatarPath = "";

	/**
	 * Built at field initialization, so it exists when onCreate hands it to the ActionPopupWindow
	 * as its click handler.
	 */
	private View.OnClickListener clickListener = new AvatarPickListener(
			this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 201
				&& resultCode == 201) {
			nicknameText.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
					"nickname"));
			// A stored sex of "0" shows as 男 (male); any other value shows as 女 (female).
			genderText
					.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
							"sex").equals("0") ? "男" : "女");
			birthdayText.setText(com.caldevo.mi.util.UserDataStore
					.getString2(this, "birthday"));
			carInfoText.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
					"car_info"));

		} else if (requestCode == 7
				&& resultCode == RESULT_OK) {
			// 保存裁剪后的头像并上传
			byte[] bytes = data.getByteArrayExtra("bitmap");
			// The crop result arrives as bytes in the "bitmap" extra. If decoding yields null, the
			// file write is skipped but the upload below still runs with whatever avatarPath
			// already holds.
			Bitmap head = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (head != null) {
				try {
					FileOutputStream fos = new FileOutputStream(avatarPath);
					head.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			String memberId = com.caldevo.mi.util.UserDataStore.getString2(this,
					"member_id");
			String filename = avatarPath;
			com.b.a.a.s params = new com.b.a.a.s();
			params.a("command", "set_avatar");
			params.a("sessionkey",com.caldevo.mi.util.UserDataStore.getString2(this,
							"sessionKey"));
			params.a("member_id", memberId);
			// An empty path leaves out the file part. A FileNotFoundException while attaching it
			// is only printed, and the request then goes out without the file.
			if (filename != null && !TextUtils.isEmpty(filename)) {
				File file = new File(filename);
				try {
					params.a("filename", file);
				} catch (FileNotFoundException e) {

					e.printStackTrace();
				}
			}
			// Posted, so that the file goes along as multipart.
			com.caldevo.mi.util.NetworkClient.post(this, "", params,
					new AvatarUploadHandler(this, filename));
		} else if (requestCode == 5
				&& resultCode == RESULT_OK) {

			if (null != data) {
				Uri uri = data.getData();

				// A URI with an authority is resolved through a query for MediaStore's DATA column
				// to a file path; one without an authority has its path used directly.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = this.getContentResolver().query(uri,
							new String[] { MediaStore.Images.Media.DATA }, null,
							null, null);
					if (null == cursor) {
						Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// An empty cursor, or one without the DATA column, is closed and a not-found
					// toast is shown before returning.
					if (!cursor.moveToFirst()
							|| cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
						cursor.close();
						Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					String imgPath = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
					// 进入裁剪界面
					Intent intent = new Intent(this, CropActivity.class);
					intent.putExtra("filepath", imgPath);
					this.startActivityForResult(intent,
							7);
				} else {
					// 进入裁剪界面
					Intent intent = new Intent(this, CropActivity.class);
					intent.putExtra("filepath", uri.getPath());
					this.startActivityForResult(intent,
							7);
				}
			}

		} else if (requestCode == 6
				&& resultCode == RESULT_OK) {
			File file = new File(avatarPath);
			// Only an existing file is cropped; if nothing was written at avatarPath, the result
			// is ignored.
			if (file.exists()) {

				// 进入裁剪界面
				Intent intent = new Intent(this, CropActivity.class);
				intent.putExtra("filepath", avatarPath);
				this.startActivityForResult(intent,
						7);
			}
		}
		// Every result reaches super, whether it was handled here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.me);
		avatarView = (ImageView) this.findViewById(R.id.avatarImage);
		nicknameText = (TextView) this.findViewById(R.id.nicknameText);

		genderText = (TextView) this.findViewById(R.id.genderText);
		birthdayText = (TextView) this.findViewById(R.id.birthdayText);
		carInfoText = (TextView) this.findViewById(R.id.carInfoText);

		nicknameRow = this.findViewById(R.id.nicknameRow);
		genderRow = this.findViewById(R.id.genderRow);
		birthdayRow = this.findViewById(R.id.birthdayRow);
		carInfoRow = this.findViewById(R.id.carInfoRow);
		avatarRow = this.findViewById(R.id.avatarRow);

		avatarPicker = new com.caldevo.mi.util.ActionPopupWindow(this, clickListener);
		avatarPath = com.caldevo.mi.util.StorageUtil.createImageFile();

		uploadDialog = com.caldevo.mi.util.DialogHelper
				.createProgressDialog(
						this, "正在上传头像");

		f_2.a()
				.a(com.caldevo.mi.util.UserDataStore.getString2(this, "avatar"),
						avatarView);
		avatarView.setOnClickListener(new AvatarPopupListener(this));

		avatarRow.setOnClickListener(new NoOpClickListener(this));
		nicknameText.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
				"nickname"));
		genderText.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
				"sex").equals("0") ? "男" : "女");
		birthdayText.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
				"birthday"));
		carInfoText.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
				"car_info"));

		nicknameRow.setOnClickListener(new NicknameClickListener(this));

		genderRow.setOnClickListener(new SexClickListener(this));

		birthdayRow.setOnClickListener(new BirthdayClickListener(this));

		carInfoRow.setOnClickListener(new CarInfoClickListener2(this));
	}

}
