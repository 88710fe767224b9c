/*
 * Shows the signed-in user's profile fields, read from UserDataStore, and runs the avatar change
 * flow. onCreateView inflates the layout and caches each view. onActivityCreated, which runs after
 * it, fills the text views, loads the avatar and attaches the click listeners: tapping the header
 * opens BalanceUI, and tapping the avatar or its row shows the picker popup. In onActivityResult,
 * an image from request 5 or 6 goes to CropActivity under request 7, and the cropped bytes are
 * written as a JPEG to avatarPath and uploaded with the set_avatar command. A result for request
 * 201 rereads the text fields.
 */
package com.caldevo.mi.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.ActionPopupWindow;
import com.caldevo.mi.util.PathUtil;
import com.caldevo.mi.util.UserDataStore;
import com.galnevo.crop.CropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FragmentMe extends Fragment {
	private ImageView headerView;
	private TextView nicknameView, sexView, birthdayView,carInfoView,temperamentView;
	ImageView avatarView;
	/**
	 * One path from PathUtil serves four uses: the camera result check, the crop source, the JPEG
	 * written after cropping and the uploaded file.
	 */
	String avatarPath = "";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// pickerListener is set by a field initializer, so it already holds its listener when the
		// popup is built here.
		imagePicker = new ActionPopupWindow(getActivity(), pickerListener);
		avatarPath = PathUtil.getImagePath();
		uploadDialog = DialogHelper.createProgressDialog(getActivity(), "正在上传头像");
		headerView.setOnClickListener(new OnClickListener () {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), BalanceUI.class);
				startActivity(intent);
			}
			
		});
		f_2.a().a(UserDataStore.getString(getActivity(), "avatar"),avatarView);
		avatarView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imagePicker.show();
			}

		});
		avatarRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imagePicker.show();

			}

		});
		nicknameView.setText(UserDataStore.getString(getActivity(), "nickname"));
		// Only the stored value "0" shows the first label; any other value shows the second.
		sexView.setText(UserDataStore.getString(getActivity(), "sex").equals("0") ? "男" : "女");
		birthdayView.setText(UserDataStore.getString(getActivity(), "birthday"));
		temperamentView.setText(UserDataStore.getString(getActivity(), "temperament"));
		carInfoView.setText(UserDataStore.getString(getActivity(), "car_info"));
		nicknameRow.setOnClickListener(new NicknameClickListener(this));
		sexRow.setOnClickListener(new SexClickListener(this));
		birthdayRow.setOnClickListener(new BirthdayClickListener(this));
		carInfoRow.setOnClickListener(new CarInfoClickListener(this));
	}

	private OnClickListener pickerListener = new PickerClickListener(this);
	private View nicknameRow, sexRow, birthdayRow,carInfoRow;
	private View avatarRow;
	ActionPopupWindow imagePicker;
	ProgressDialog uploadDialog;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Code 201 as both request and result code rereads all five text fields from
		// UserDataStore, the same values onActivityCreated shows.
		if (requestCode == 201 && resultCode == 201) {
			nicknameView.setText(UserDataStore.getString(getActivity(), "nickname"));
			sexView.setText(UserDataStore.getString(getActivity(), "sex").equals("0") ? "男" : "女");
			birthdayView.setText(UserDataStore.getString(getActivity(), "birthday"));
			carInfoView.setText(UserDataStore.getString(getActivity(), "car_info"));
			temperamentView.setText(UserDataStore.getString(getActivity(), "temperament"));
		} else if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
			byte[] bytes = data.getByteArrayExtra("bitmap");
			// decodeByteArray returns null for bytes it cannot decode; then nothing is written,
			// and the upload below still sends whatever file is already at avatarPath.
			Bitmap bit = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);//转换成图片
			try {
				if (bit != null) {
					FileOutputStream fos = new FileOutputStream(avatarPath);
					// Quality 100 is the highest JPEG quality setting.
					bit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			String memberId = UserDataStore.getString(getActivity(), "member_id");
			final String sendPath = avatarPath;

			com.b.a.a.s params = new com.b.a.a.s();
			params.a("command", "set_avatar");
			params.a("sessionkey", UserDataStore.getString(getActivity(), "sessionKey"));
			params.a("member_id", memberId);

			// The file is attached only for a non-empty path; if it cannot be opened, the
			// exception is printed and the request is posted without it.
			if (sendPath != null && !TextUtils.isEmpty(sendPath)) {
				File file = new File(sendPath);
				try {
					params.a("filename", file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			// AvatarUploadHandler is given the same local path that was uploaded.
			NetworkClient.post(getActivity(), "", params, new AvatarUploadHandler(this, sendPath));
		} else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
			// 处理从相册选择的图片
			if (data != null) {
				Uri uri = data.getData();
				// A URI with an authority is resolved through the content resolver to the file
				// path in the DATA column; one without an authority is treated as a plain file
				// URI, and its path goes straight to the cropper.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = getActivity().getContentResolver()
							.query(uri,
									new String[] { MediaStore.Images.Media.DATA },
									null, null, null);
					// 返回 没找到选择图片
					if (cursor == null) {
						Toast.makeText(getActivity(), "图片没找到", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// 光标移动至开头 获取图片路径
					int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// moveToFirst fails on an empty result, and getColumnIndex returns -1 when the
					// column is absent; in either case the cursor is closed and a toast is shown
					// before returning.
					if (!cursor.moveToFirst() || dataIndex < 0) {
						cursor.close();
						Toast.makeText(getActivity(), "图片没找到", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					String pathImage = cursor.getString(dataIndex);
					cursor.close();
					Intent intent = new Intent(getActivity(), CropActivity.class);
					intent.putExtra("filepath", pathImage);
					startActivityForResult(intent, 7);
				} else {
					Intent intent = new Intent(getActivity(), CropActivity.class);
					intent.putExtra("filepath", uri.getPath());
					startActivityForResult(intent, 7);
				}
			}
		} else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
			File file = new File(avatarPath);//创建文件
			// Request 6 continues to cropping only when a file already exists at avatarPath;
			// otherwise the result is ignored.
			if (file.exists()) {//文件存在
				//启动裁切框
				Intent intent = new Intent(getActivity(), CropActivity.class);				
				intent.putExtra("filepath", avatarPath);//照片路径
				startActivityForResult(intent, 7);
			}
		}
		// super runs last for every request code, including those handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates and caches views; onActivityCreated, which the framework calls afterwards,
		// relies on every field set here being non-null.
		View view = inflater.inflate(R.layout.fragment_me, container, false);
		headerView = (ImageView) view.findViewById(R.id.header_image);
		nicknameView = (TextView) view.findViewById(R.id.nickname);
		sexView = (TextView) view.findViewById(R.id.sex);
		birthdayView = (TextView) view.findViewById(R.id.birthday);
		carInfoView = (TextView) view.findViewById(R.id.car_info);
		temperamentView = (TextView) view.findViewById(R.id.temperament);
		nicknameRow = view.findViewById(R.id.row_nickname);
		sexRow = view.findViewById(R.id.row_sex);
		birthdayRow = view.findViewById(R.id.row_birthday);
		carInfoRow = view.findViewById(R.id.row_car_info);
		avatarRow = view.findViewById(R.id.row_avatar);
		avatarView = (ImageView) view.findViewById(R.id.me_avatar);
		return view;
	}

}
