/*
 * Previews the picture whose path arrives in the "path" extra and lets the user upload it through
 * UploadPicClickListener. That listener gets this activity and its package-private picturePath and
 * progressDialog. The preview is decoded in two passes to limit memory, and closing the screen
 * cancels network requests tied to it.
 */
package com.caldevo.mi.mi;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;

import com.caldevo.mi.R;
import com.caldevo.mi.util.BitmapSampler;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;

/**
 * 更换头像界面
 * 
 * 
 */
public class UploadPicUI extends Activity {

	/* 预览头像图像控件 */
	private ImageView previewView;
	/* 上传按钮 */
	private Button uploadButton;

	/* 进度条 */
	ProgressDialog progressDialog;
	/* 上传照片路径 */
	String picturePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.upload_pic_ui);
		// 响应ActionBar的logo单击
		// 同时设置logo的状态为可响应用户点击
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		
		// A null path skips the preview, but the upload button is still wired.
		picturePath = this.getIntent().getStringExtra("path");
		previewView = (ImageView) findViewById(R.id.preview_view);
		uploadButton = (Button) findViewById(R.id.upload_pic);
		progressDialog = DialogHelper.createProgressDialog(this, "正在上传");
		
		// 如果路径不为空，则预览长传头像
		if (picturePath != null) {
			// 使用BitmapFactory把图片解码成Bitmap对象之前，需要先获取图片的大小
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the image size into options; no pixels are decoded.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(picturePath, options);
			// 设置采样大小
			options.inSampleSize = BitmapSampler.calculateInSampleSize(options,
					previewView.getWidth() * previewView.getHeight());
			// inJustDecodeBounds变成false，否则不能真正解码图片
			options.inJustDecodeBounds = false;
			// The second pass decodes with the sample size computed above from the preview's width
			// times its height.
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeFile(picturePath, options);
				previewView.setImageBitmap(bitmap);
			} catch (OutOfMemoryError e) {
				// An OutOfMemoryError is only logged, and the preview stays empty.
				e.printStackTrace();
			}
		}

		// 上传点击事件
		uploadButton.setOnClickListener(new UploadPicClickListener(this));
	}

	/**
	 * 如果还有头像正在上传，则取消
	 * 
	 */
	@Override
	protected void onDestroy() {
		NetworkClient.cancelAll(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 点击Bar上面的Logo时调用
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// Home finishes the activity, but all items still reach the superclass.
		return super.onOptionsItemSelected(item);
	}

}
