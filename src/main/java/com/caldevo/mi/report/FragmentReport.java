/*
 * Shows the user's nickname and avatar in a list header over a pull-to-refresh list of HelpItem
 * entries, loaded page by page from the server. It also runs the avatar-change flow. Tapping the
 * avatar opens a popup. Camera (request 6) or gallery (request 5) then leads to CropActivity
 * (request 7). The cropped image is written as JPEG to photoPath and posted with
 * AvatarUploadHandler. The listeners and adapter in this package read and write the
 * package-private fields directly: mediaPlayer, pageIndex, loadingMore, helpItems, photoPath,
 * uploadDialog and avatarPopup.
 */
package com.caldevo.mi.report;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.ArrayPrefs;
import com.caldevo.mi.util.ActionPopupWindow;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.ProgressImageLoadingListener;
import com.caldevo.mi.util.StorageUtil;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.mi.util.DownloadProgressListener;
import com.caldevo.model.HelpItem;
import com.example.roundprogressbar.RoundProgressBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galnevo.crop.CropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FragmentReport extends Activity {

	/**
	 * Shared by every row's audio button. It is created on first use and reset before each later
	 * play.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * ReportRefreshListener sets this to true for a pull-up and to false for a pull-down before
	 * loadPage is called.
	 */
	boolean loadingMore = false;
	/**
	 * Last page loaded; a pull-up loads the page after it. A pull-down resets it to 1.
	 */
	int pageIndex = 1;

	int selectedIndex = 0;
	/**
	 * Backing list for HelpItemAdapter, read on every getCount, getItem and getView call.
	 */
	ArrayList<HelpItem> helpItems = new ArrayList<HelpItem>();

	/*************** report *****************/

	PullToRefreshListView reportList;
	HelpItemAdapter reportAdapter;

	private NotificationManager notificationManager;

	private TextView nicknameView;

	ImageView avatarView;
	TextView subtitleView;

	private View.OnClickListener reportClickListener = new ReportViewClickListener(
			this);
	private View.OnClickListener pickerClickListener = new PhotoPickerClickListener(
			this);
	View settingsView;
	ActionPopupWindow avatarPopup;
	ProgressDialog uploadDialog;
	/**
	 * A single file path shared by every avatar step. The camera writes its photo here, and the
	 * crop result is written here before upload.
	 */
	String photoPath = "";

	d_2 imageOptions;

	private RoundProgressBar avatarProgress;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 7
				&& resultCode == Activity.RESULT_OK) {

			// Request 7 is the crop result: CropActivity's image comes back as JPEG-decodable
			// bytes in the "bitmap" extra.
			byte[] data1 = data.getByteArrayExtra("bitmap");
			Bitmap b = BitmapFactory.decodeByteArray(data1, 0, data1.length);

			// Bytes that cannot be decoded give null, and then nothing is written or uploaded.
			if (b != null) {
				try {
					FileOutputStream fos = new FileOutputStream(photoPath);
					// Quality 100 overwrites the file at photoPath with the cropped image. The
					// file must be closed before it is attached to the request below.
					b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();

					String userId = UserDataStore.getString2(this, "member_id");
					String filePath = photoPath;

					s rp = new s();
					rp.a("command", "set_avatar");
					rp.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
					rp.a("member_id", userId);

					// The file part is attached only for a non-empty path. A missing file is
					// logged, and the request is still posted without that part.
					if (filePath != null && !TextUtils.isEmpty(filePath)) {
						File file = new File(filePath);
						try {
							rp.a("filename", file);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}

					// The handler gets the uploaded path, so it refreshes the header image only
					// when a local file was sent.
					NetworkClient.post(this, "", rp,
							new AvatarUploadHandler(this, filePath));

				} catch (FileNotFoundException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}

			}

		} else if (requestCode == 5
				&& resultCode == Activity.RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();

				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = getContentResolver().query(
							uri,
							new String[] { MediaStore.Images.Media.DATA }, null,
							null, null);
					// 返回 没找到选择图片
					if (null == cursor) {
						Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
						return;
					}
					// 光标移动至开头 获取图片路径

					if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
						cursor.close();
						Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
						return;
					}
					String pathImage = cursor
							.getString(cursor
									.getColumnIndex(MediaStore.Images.Media.DATA));

					cursor.close();

					Intent intent = new Intent(FragmentReport.this,
							CropActivity.class);

					intent.putExtra("filepath", pathImage);
					// Starting the crop with request 7 sends its result back into the first branch
					// of this method.
					startActivityForResult(intent, 7);
				} else {
					Intent intent = new Intent(FragmentReport.this,
							CropActivity.class);

					intent.putExtra("filepath", uri.getPath());
					startActivityForResult(intent, 7);
				}

			}

		} else if (requestCode == 6
				&& resultCode == Activity.RESULT_OK) {
			// The camera was told to write to photoPath, so the crop starts only if that file now
			// exists.
			File file = new File(photoPath);
			if (file.exists()) {
				Intent intent = new Intent(FragmentReport.this,
						CropActivity.class);

				intent.putExtra("filepath", photoPath);
				startActivityForResult(intent, 7);
			}

		} else if (requestCode == 11) {
			// Settings was opened with request 11, and any result from it closes this screen,
			// whatever the result code.
			this.finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_report);

		imageOptions = new e_2().a(R.drawable.default_pic)
				.b(R.drawable.default_pic_empty)
				.c(R.drawable.default_pic_error).a(false).a()
				.a(Bitmap.Config.RGB_565).c();

		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 清除通知
		if (ArrayPrefs.getList(this, "closeNavigaMsg") != null
				&& ArrayPrefs.getList(this, "closeNavigaMsg").size() > 0) {
			for (String temp : ArrayPrefs.getList(this, "closeNavigaMsg")) {
				notificationManager.cancel(Integer.parseInt(temp));
			}
		}
		// 清除通知2
		if (ArrayPrefs.getList(this, "closeCommendMsg") != null
				&& ArrayPrefs.getList(this, "closeCommendMsg").size() > 0) {
			for (String temp : ArrayPrefs.getList(this, "closeCommendMsg")) {
				notificationManager.cancel(Integer.parseInt(temp));
			}
		}

		View backView = this.findViewById(R.id.toprow_back_imageview);

		backView.setOnClickListener(new CloseClickListener(this));

		settingsView = this.findViewById(R.id.settings_view);

		settingsView.setVisibility(View.INVISIBLE);
		settingsView.setOnClickListener(reportClickListener);

		reportList = (PullToRefreshListView) this
				.findViewById(R.id.report_list);
		((ListView) reportList.j())
				.setDividerHeight(0);

		((ListView) reportList.j()).setSelector(
				android.R.color.transparent);

		reportList.a(com.handmark.pulltorefresh.library.g.BOTH);

		LayoutInflater mInflater = LayoutInflater.from(this);
		View headerView = mInflater.inflate(R.layout.list_header_report, null);

		this.nicknameView = (TextView) headerView
				.findViewById(R.id.nickname_textview);
		this.subtitleView = (TextView) headerView
				.findViewById(R.id.what_textview);
		avatarView = (ImageView) headerView.findViewById(R.id.photo_imageview);
		avatarProgress = (RoundProgressBar) headerView
				.findViewById(R.id.roundProgressBar);
		((ListView) reportList.j()).addHeaderView(headerView);

		avatarPopup = new ActionPopupWindow(this, pickerClickListener);

		// photoPath starts as "", so each new instance creates its image file here. The camera,
		// crop and upload steps all reuse that file.
		if (photoPath == null || photoPath.equals("")) {
			photoPath = StorageUtil.createImageFile();
		}

		uploadDialog = DialogHelper.createProgressDialog(this, "正在上传头像");
		nicknameView.setText(UserDataStore.getString2(this,"nickname"));

		f_2.a().a(UserDataStore.getString2(this,"avatar"), avatarView,
				imageOptions, new ProgressImageLoadingListener(avatarProgress),
				new DownloadProgressListener(avatarProgress));

		avatarView.setOnClickListener(reportClickListener);

		reportAdapter = new HelpItemAdapter(this, this);

		((ListView) reportList.j()).setAdapter(reportAdapter);

		reportList.a(new ReportRefreshListener(this));

		Drawable logo = getResources().getDrawable(R.drawable.mi_logo);

		// The list starts scrolled down by half the logo's height. For example, a 200 px logo
		// gives a 100 px offset.
		reportList.scrollTo(0, logo.getIntrinsicHeight() / 2);

		reportList.r();

	}

	@Override
	public void onDestroy() {
		// Requests started with this activity as their context are cancelled before it is
		// destroyed.
		NetworkClient.cancelAll(this);
		super.onDestroy();
	}

	/**
	 * Sends the page number as a string and leaves pageIndex unchanged. Callers choose the page,
	 * so a pull-up with pageIndex 3 asks for page "4".
	 */
	public final void loadPage(int pageIndex) {

		s rp = new s();
		rp.a("command", "get_task_navigas");
		rp.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
		rp.a("member_id", UserDataStore.getString2(this, "member_id"));
		rp.a("page", String.valueOf(pageIndex));

		NetworkClient.getMobile(this, "", rp, new ReportResponseCallback(this));

	}

}
