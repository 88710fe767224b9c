/*
 * Screen for sending a photo. onActivityResult resolves a picked or captured image to a file path
 * and hands it to UploadPicUI under request code 200. When UploadPicUI ends with result code 200,
 * this screen broadcasts com.caldevo.mi.action.disreport and finishes. onCreate sets up the
 * ActionPopupWindow photo chooser, the "msg" text, the button listeners and the secretary avatar,
 * and plays a voice prompt unless sound is switched off. onDestroy releases the AudioPlayer.
 */
package com.caldevo.mi.mi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.AudioPlayer;
import com.caldevo.mi.util.ActionPopupWindow;
import com.caldevo.mi.util.UserDataStore;

import java.io.File;

public  class WzUI extends Activity{
	/**
	 * Being static, this name is shared by all WzUI instances. The request code 6 branch joins it
	 * with screenshotDir, so it must hold the capture's file name before that result arrives.
	 */
	static String screenshotName = "";
	/** 外部存储根目录 */
	public static final File externalStorageDir = Environment.getExternalStorageDirectory();
	/** cedio应用目录 */
	public static final File caldevoDir = new File(externalStorageDir,"caldevo");
	/**
	 * Resolves to caldevo/images/screenshots under external storage.
	 */
	public static final File screenshotDir = new File(caldevoDir, "images/screenshots");
	/**
	 * The last path chosen for upload; it is set just before each startUpload call.
	 */
	private String picPath = "";
	private ImageView secretaryAvatarView,photoView;
	private Button uploadButton,cancelButton;
	private TextView msgText;
	AudioPlayer audioPlayer;
	ActionPopupWindow imagePicker;

	/** 图片选择器点击事件 */
	private View.OnClickListener pickerClickListener = new WzPhotoChooserListener(this);
	
	/**
	 * 开始上传图片
	 * @param path
	 */
	private void startUpload(String path) {
		// onActivityResult does not test request code 200; it reacts to result code 200 from
		// UploadPicUI, whatever the request code.
		Intent i = new Intent(this,UploadPicUI.class);
		i.putExtra("path", path);
		startActivityForResult(i, 200);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 * 当图片上传结束时关闭界面，
	 * 否则取得图片路径地址，并开始上传
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checked before any request code, so every result code of 200 closes the screen.
		if (resultCode == 200) {
			sendBroadcast(new Intent("com.caldevo.mi.action.disreport"));
			finish();
		} else if (requestCode == 5 && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver().query(uri,new String[] { MediaStore.Images.Media.DATA },null, null,null);
					if (cursor == null) {
						Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
						return;
					} else {
						// An empty cursor, or a provider without the DATA column, ends with the
						// not-found toast and no upload; these early returns also skip
						// super.onActivityResult.
						if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
							cursor.close();
							Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
							return;
						}
						String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						cursor.close();
						picPath = path;
						startUpload(picPath);
					}
				} else {
					picPath = uri.getPath();
					startUpload(picPath);
				}
			}
		} else if (requestCode == 6 && resultCode == RESULT_OK) {
			// The capture result carries no path, so the file is located from screenshotDir and
			// the static screenshotName.
			picPath = new File(screenshotDir, screenshotName).getAbsolutePath();
			startUpload(picPath);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wz_upload);
		//初始化插件，照片选择工具
		imagePicker = new ActionPopupWindow(this,pickerClickListener);
		// Created before the prompt is played below; onDestroy releases it.
		audioPlayer = new AudioPlayer(this);
		
		//提示信息
		msgText = (TextView)findViewById(R.id.tipsmsg_text);
		// Without a "msg" extra, the text from the layout stays.
		if(this.getIntent().getStringExtra("msg") != null){
			msgText.setText(this.getIntent().getStringExtra("msg"));
		}
		photoView = (ImageView)findViewById(R.id.photo);
		photoView.setOnClickListener(new WzStartInputListener(this));
		uploadButton = (Button)findViewById(R.id.upload_btn);
		uploadButton.setOnClickListener(new WzPopupShowListener(this));
		cancelButton = (Button)findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(new WzVoicePlayListener(this));
		//小助手头像
		secretaryAvatarView = (ImageView)findViewById(R.id.secretary_image);
		f_2.a().a(UserDataStore.getString2(this, "secretary_avatar"), secretaryAvatarView);
		findViewById(R.id.close_button).setOnClickListener(new WzCloseListener(this));

		//开启声音,取声音路径
		if(!"false".equals(UserDataStore.getString2(this, "sound_switch"))){
			// Only a stored sound_switch of exactly "false" silences the prompt; any other value,
			// including empty, lets it play. An empty or null voice_xsz plays nothing.
			String soundUrl = UserDataStore.getString2(this, "voice_xsz");
			if(soundUrl!=null && !soundUrl.equals("")){
				// Cache lookup uses the text after the last '/': "x/y/b.mp3" maps to
				// caldevo/mi/cache/b.mp3 under external storage. A cached file is played locally;
				// otherwise the URL is streamed.
				String filename = soundUrl.substring(soundUrl.lastIndexOf("/")+1);
				File soundFile = new File(Environment.getExternalStorageDirectory()+ "/caldevo/mi/cache/"+filename);
				if(soundFile.exists()){
					audioPlayer.play(soundFile.getAbsoluteFile().toString());
				}
				else audioPlayer.play(Uri.parse(soundUrl));
			}
		}
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// release() runs after super.onDestroy. audioPlayer is set in onCreate, so it is non-null
		// whenever onCreate has completed.
		audioPlayer.release();
	}
}
