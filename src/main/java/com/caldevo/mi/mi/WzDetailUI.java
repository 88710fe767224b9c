/*
 * Shows the list of reply details passed in the "detailList" extra inside a scrolling page with
 * the secretary avatar. The adapter is built after details is read and receives this activity. The
 * delete_button view goes to WzDetailVoiceListener and the close button to WzDetailBackListener.
 * On open, the "voice_ywz" invitation may play unless sounds are turned off.
 */
package com.caldevo.mi.mi;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.AudioPlayer;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.TicklingResultDetail;
import com.caldevo.widgets.InerListView;

import java.io.File;
import java.util.ArrayList;

/**
 * 我回复的详情列表页
 *
 */

public class WzDetailUI extends Activity {
	/* 回复列表 */
	private InerListView detailList;
	/* 回复列表适配器 */
	private WzDetailAdapter adapter;
	/* 回复列表数据集 */
	ArrayList<TicklingResultDetail> details;
	/* 滚动窗口 */
	private ScrollView scrollView;
	private ImageView backButton;

	private ImageView avatarView;
	/* 语音播放器 */
	AudioPlayer soundPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wz_detail_ui);
		soundPlayer = new AudioPlayer(this);

		Bundle bundle = getIntent().getExtras();
		// Without extras, details stays null and the adapter is still created.
		if (bundle != null) {
			details = (ArrayList<TicklingResultDetail>) bundle
					.getSerializable("detailList");
		}

		// 设置回复列表适配器
		adapter = new WzDetailAdapter(this, this);
		detailList = (InerListView) findViewById(R.id.detail_list);
		detailList.setAdapter(adapter);
		// Zero divider height and a transparent selector hide row separators and the press
		// highlight.
		detailList.setDividerHeight(0);
		detailList.setSelector(android.R.color.transparent);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		// Asks the scroll view to start at the top.
		scrollView.smoothScrollTo(0, 0);

		backButton = (ImageView) findViewById(R.id.delete_button);
		// 播放录音按钮
		backButton.setOnClickListener(new WzDetailVoiceListener(this));

		avatarView = (ImageView) findViewById(R.id.avatar_view);
		f_2.a()
				.a(UserDataStore.getString2(this, "secretary_avatar"),
						avatarView);

		findViewById(R.id.close_button).setOnClickListener(
				new WzDetailBackListener(this));

		/**
		 * 在开启该页面的时候，如果需要播放秘书语音邀请，需要检测时候关闭了播放秘书语音开关，
		 * 如果关闭语音邀请，则不播放秘书语音邀请 需要检测秘书语音路径是否为空，如果为空，不播放秘书语音邀请
		 */
		if (!"false"
				.equals(UserDataStore.getString2(this, "sound_switch"))) {
			// Uses the "voice_ywz" entry. The cache name is the text after the last '/', e.g.
			// ".../v/w.mp3" becomes "/caldevo/mi/cache/w.mp3".
			String voice_pri = UserDataStore.getString2(this, "voice_ywz");
			// Only a switch set exactly to "false" stops playback; a null or empty voice_ywz value
			// returns without playing.
			if (voice_pri == null || voice_pri.equals("")) {
				return;
			}
			File voiceurl = new File(Environment.getExternalStorageDirectory()
					+ "/caldevo/mi/cache/" + voice_pri.substring(voice_pri.lastIndexOf("/")+1));
			// A cached copy is played by absolute path; otherwise the stored value is played as a
			// URI.
			if(voiceurl.exists()){
				soundPlayer.play(voiceurl.getAbsoluteFile().toString());
			}else{
				soundPlayer.play(Uri.parse(voice_pri));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player created in onCreate.
		soundPlayer.release();
	}

}
