/*
 * Settings activity that shows the stored avatar, car badge, mobile number, nickname, car info,
 * sound switch and app version, and wires each row to a listener class that receives this
 * activity. Avatar changes run through onActivityResult as a chain of request codes. A gallery
 * pick (5) or a file found at imagePath (6) is sent to CropActivity (7), and the bitmap it returns
 * is written as JPEG to imagePath and posted with the set_avatar command. Request 201 reloads
 * profile data from UserDataStore, and the static clearUserData and logout helpers blank the
 * stored session and send the logout command.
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
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.s;
import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.ActionPopupWindow;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.StorageUtil;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.mi.util.VersionUtil;
import com.galnevo.crop.CropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 设置页
 */
public class SettingsUI extends Activity {

	/**
	 * One path is reused for every avatar: request 6 looks for a file here, and the cropped JPEG
	 * overwrites it before the upload.
	 */
	String imagePath = "";
	/**
	 * pickListener is a field initializer, so it is already set when onCreate builds this popup
	 * with it.
	 */
	ActionPopupWindow menuHelper; // 图库

	ProgressDialog uploadDialog;

	ImageView avatarView;
	private ImageView carImageView;
	ProgressDialog logoutDialog;
	Switch soundSwitch;// 声音开关

	private TextView versionLabel;// "当前版本"
	private TextView mobileText;
	private TextView nicknameText;
	private TextView carInfoText;
	private RelativeLayout mobileLayout;//用户已绑定手机，才显示手机号

	/**
	 * 清除本地保存的用户数据
	 */
	static void clearUserData(SettingsUI ui) {
		// Every key is overwritten rather than removed. Most get "", while is_save_pwd and
		// is_auto_login get "false". sound_switch is not in the list, so the sound setting is
		// kept.
		UserDataStore.putString2(ui, "sessionKey", "");
		UserDataStore.putString2(ui, "secretary_id", "");
		UserDataStore.putString2(ui, "secretary_avatar", "");
		UserDataStore.putString2(ui, "secretary_nickname", "");
		UserDataStore.putString2(ui, "secretary_isonline", "");
		UserDataStore.putString2(ui, "secretary_tag", "");
		UserDataStore.putString2(ui, "secretary_work_time", "");
		UserDataStore.putString2(ui, "secretary_is_work_time", "");
		UserDataStore.putString2(ui, "member_id", "");
		UserDataStore.putString2(ui, "avatar", "");
		UserDataStore.putString2(ui, "nickname", "");
		UserDataStore.putString2(ui, "birthday", "");
		UserDataStore.putString2(ui, "sex", "");
		UserDataStore.putString2(ui, "mobile", "");
		UserDataStore.putString2(ui, "balance", "");
		UserDataStore.putString2(ui, "car_info", "");
		UserDataStore.putString2(ui, "is_save_pwd", "false");
		UserDataStore.putString2(ui, "is_auto_login", "false");
		UserDataStore.putString2(ui, "user_name", "");
		UserDataStore.putString2(ui, "pwd", "");
		UserDataStore.putString2(ui, "temperament", "");
		UserDataStore.putString2(ui, "ismember", "");
		UserDataStore.putString2(ui, "start_time", "");
		UserDataStore.putString2(ui, "end_time", "");
		UserDataStore.putString2(ui, "price_wz_search", "");
		UserDataStore.putString2(ui, "price_remind", "");
		UserDataStore.putString2(ui, "price_pri", "");
		UserDataStore.putString2(ui, "car_name", "");
		UserDataStore.putString2(ui, "car_id", "");
		UserDataStore.putString2(ui, "brand_id", "");
		UserDataStore.putString2(ui, "car_image", "");
		UserDataStore.putString2(ui, "brand_name", "");
		UserDataStore.putString2(ui, "car_engine", "");
		UserDataStore.putString2(ui, "car_frame", "");
		UserDataStore.putString2(ui, "car_city", "");
		UserDataStore.putString2(ui, "search_city_name", "");
		UserDataStore.putString2(ui, "search_city_code", "");
		UserDataStore.putString2(ui, "car_no", "");
		UserDataStore.putString2(ui, "id", "");
		UserDataStore.putString2(ui, "voip_voip_account", "");
		UserDataStore.putString2(ui, "voip_voip_pwd", "");
		UserDataStore.putString2(ui, "voip_sub_account", "");
		UserDataStore.putString2(ui, "voip_sub_token", "");
	}

	/**
	 * 注销登录请求
	 */
	static void logout(SettingsUI ui) {
		// Only the command and the session key are sent, and LogoutCallback receives the reply
		// with this activity.
		s params = new s();
		params.a("command", "logout");
		params.a("sessionkey", UserDataStore.getString2(ui, "sessionKey"));
		NetworkClient.getMobile(ui, "", params, new LogoutCallback(ui));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This check ignores the result code, so the car badge reloads even when the child screen
		// was cancelled, as long as car_image is non-empty.
		if (requestCode == 201
				&& UserDataStore.getString2(this, "car_image") != null
				&& !UserDataStore.getString2(this, "car_image").equals("")) {
			{// 显示车标
				f_2.a().a(
						UserDataStore.getString2(this, "car_image"), carImageView, null, null, null);
			}
		}

		// The text rows reload only when the child also returned 201, which the nickname and
		// birthday save callbacks set after storing their value.
		if (requestCode == 201
				&& resultCode == 201) {
			{// 刷新手机号、昵称、车信息
				mobileText.setText(UserDataStore.getString2(this,
						"mobile"));
				nicknameText.setText(UserDataStore.getString2(this,
						"nickname"));
				carInfoText.setText(UserDataStore.getString2(this,
						"car_info"));
			}
		}

		/**
		 * 剪裁图片
		 */
		if (requestCode == 7 && resultCode == RESULT_OK) {

			// CropActivity returns encoded image bytes under "bitmap". If they fail to decode,
			// bitmap is null and nothing is written or uploaded.
			byte[] bis = data.getByteArrayExtra("bitmap");
			Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
			if (bitmap != null) {
				try {
					// The JPEG is written at quality 100 before the request is built, because the
					// upload attaches the file at this same path.
					FileOutputStream fos = new FileOutputStream(imagePath);
					// 压缩bitmap到输出流中
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					// 写入文件
					fos.flush();
					// 关闭
					fos.close();

					String memberId = UserDataStore.getString2(SettingsUI.this,
							"member_id");
					String filepath = imagePath;

					// 上传头像
					s params = new s();
					params.a("command",
							"set_avatar");
					params.a("sessionkey", UserDataStore.getString2(
							this, "sessionKey"));
					params.a("member_id", memberId);

					String filepathTMP = filepath;
					// The file is attached only for a non-empty path. A FileNotFoundException
					// while attaching is printed, and the request is still posted without the
					// file.
					if (filepathTMP != null && !TextUtils.isEmpty(filepathTMP)) {
						File file = new File(filepath);
						try {
							params.a("filename", file);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}

					// Posted, so that the file goes along as multipart.
					NetworkClient.post(this, "",
							params, new AvatarUploadCallback(this, filepath));
				} catch (FileNotFoundException e) {
					// A failure while writing the JPEG skips the upload entirely; only a stack
					// trace is printed and no message is shown.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 5
				&& resultCode == RESULT_OK) {
			/**
			 * 当选择的图片不为空的话，在获取到图片的途径
			 */
			if (data == null) {
				// Without an intent there is no image URI to read.
				return;
			}
			Uri uri = data.getData();

			// A URI with an authority, such as one from the media provider, is resolved to a file
			// path through its DATA column. A URI without one is treated as a file URI, and its
			// path goes to CropActivity as is.
			if (!TextUtils.isEmpty(uri.getAuthority())) {
				// 查询选择图片
				Cursor cursor = getContentResolver().query(
						uri,
						new String[] { MediaColumns.DATA },
						null,
						null,
						null);
				if (null == cursor) {
					Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
					return;
				}
				int column = cursor.getColumnIndex(MediaColumns.DATA);
				// getColumnIndex gives -1 when the provider has no DATA column, and an empty
				// cursor fails moveToFirst. Both cases close the cursor and show the same
				// not-found toast.
				if (!cursor.moveToFirst() || column == -1) {
					cursor.close();
					Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
					return;
				}
				String path = cursor.getString(column);
				cursor.close();

				// Both branches pass the path to CropActivity under request code 7, so the crop
				// result arrives in the branch above.
				final Intent intent = new Intent(this, CropActivity.class);
				intent.putExtra("filepath", path);
				startActivityForResult(intent, 7);
			} else {
				final Intent intent = new Intent(this, CropActivity.class);
				intent.putExtra("filepath", uri.getPath());
				startActivityForResult(intent, 7);
			}
		} else if (requestCode == 6
				&& resultCode == RESULT_OK) {
			// Request 6 goes on only if a file now exists at imagePath; otherwise the result is
			// dropped with no message.
			File file = new File(imagePath);
			if (file.exists()) {
				/**
				 * 跳转到剪裁页
				 */
				final Intent intent = new Intent(this, CropActivity.class);
				intent.putExtra("filepath", imagePath);
				startActivityForResult(intent, 7);
			}

		} else if (requestCode == 11) {
			// Request 11 finishes this screen whatever result code came back.
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_main);

		// GalleryDialog
		menuHelper = new ActionPopupWindow(this, pickListener);

		// imagePath starts as "", so each new instance of this activity takes a path from
		// StorageUtil.createImageFile.
		if (imagePath == null || imagePath.equals("")) {
			imagePath = StorageUtil.createImageFile();
		}

		uploadDialog = DialogHelper.createProgressDialog(this, "正在上传头像");

		/**
		 * 头部
		 */
		((TextView) findViewById(R.id.bridge_top_bt_title))
				.setText(getTitle());
		findViewById(R.id.bridge_top_bt_close).setOnClickListener( new CloseClickListener(this));
		/**
		 * 头像
		 */
		avatarView = (ImageView) findViewById(R.id.main_me_iv_avatar);
		f_2.a().a(UserDataStore.getString2(this, "avatar"), avatarView, null, null, null);
		avatarView.setOnClickListener( new ShowPopupClickListener(this));

		{// 车标识
			carImageView = (ImageView) findViewById(R.id.main_me_iv_caricon);
			// The badge image loads only when car_image is non-empty, but the click listener below
			// is attached in either case.
			if (UserDataStore.getString2(this, "car_image") != null
					&& !UserDataStore.getString2(this, "car_image").equals("")) {
				f_2.a().a(
						UserDataStore.getString2(this, "car_image"), carImageView, null, null, null);
			}
			carImageView.setOnClickListener( new WzInputClickListener(this));
		}

		/**
		 * 注销登录
		 */
		logoutDialog = DialogHelper.createProgressDialog(this, "正在注销登录...");

		/**
		 * 声音开关
		 */
		soundSwitch = (Switch) findViewById(R.id.main_me_sound_switch);
		// Any stored value other than "false", including an empty one, leaves the switch on. The
		// listener is set after setChecked, so this initial state does not fire
		// SoundSwitchListener.
		boolean oldSwitch = !UserDataStore.getString2(this, "sound_switch")
				.equals("false");// 默认是true
		soundSwitch.setChecked(oldSwitch);

		soundSwitch.setOnCheckedChangeListener(new SoundSwitchListener(this));
		/**
		 * 当前版本
		 */
		versionLabel = (TextView) findViewById(R.id.settings_fh_version);
		versionLabel.setText("当前版本" + VersionUtil.getVersionName(this));

		/**
		 * 电话、昵称、车信息
		 */
		mobileText = (TextView) findViewById(R.id.user_mobile_tv);
		mobileText.setText(UserDataStore.getString2(this, "mobile"));
		nicknameText = (TextView) findViewById(R.id.main_me_nickname_tv);
		nicknameText.setText(UserDataStore.getString2(this, "nickname"));
		carInfoText = (TextView) findViewById(R.id.main_me_car_info_tv);
		carInfoText.setText(UserDataStore.getString2(this, "car_info"));

		/**
		 * 修改昵称
		 */
		findViewById(R.id.modity_nickname).setOnClickListener( new ModifyNickNameClickListener(this));

		/**
		 * 车型
		 */
		findViewById(R.id.car_type).setOnClickListener( new CarInfoClickListener(this));

		/**
		 * 修改密码
		 */
		mobileLayout = (RelativeLayout) findViewById(R.id.main_me_mobile_layout);
		// The row is hidden only when the stored mobile number is empty, and
		// ModifyPwdClickListener is attached in both cases.
		if (UserDataStore.getString2(this, "mobile").equals("")) {
			mobileLayout.setVisibility(View.GONE);//如果没有手机号，则不显示修改密码
		} else {
			mobileLayout.setVisibility(View.VISIBLE);
		}
		mobileLayout.setOnClickListener( new ModifyPwdClickListener(this));

		/**
		 * 绑定手机
		 */
		findViewById(R.id.main_me_bindingphone).setOnClickListener( new BindPhoneClickListener(this));

		/**
		 * 意见反馈
		 */
		findViewById(R.id.main_me_yjfk).setOnClickListener( new FeedbackClickListener(this));

		/**
		 * 检查更新
		 */
		findViewById(R.id.main_me_check_update).setOnClickListener( new CheckUpdateClickListener(this));

		/**
		 * 注销登录
		 */
		findViewById(R.id.main_me_zxdl).setOnClickListener( new LogoutClickListener(this));

		/**
		 * 关于我们
		 */
		findViewById(R.id.main_me_gywm).setOnClickListener( new AboutClickListener(this));
	}

	/**
	 * 对话框的点击事件监听器
	 */
	private View.OnClickListener pickListener = new AvatarPickClickListener(this);

	@Override
	protected void onDestroy() {
		NetworkClient.cancelAll(this);
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		com.umeng.update.c.a();
		com.umeng.update.c.a(true);
		com.umeng.update.c.a((com.umeng.update.l) null);
		com.umeng.update.c.b();
		com.umeng.update.c.a((com.umeng.update.a_2) null);
	}

}
