/*
 * Lets the user record a voice private message for the secretary and send it. onCreate fills the
 * header from UserDataStore (price, online state, tag and avatar) and hands this activity to each
 * listener. The listeners share the package-private fields: recordFile, recording, recorder,
 * progressDialog and the hint, duration and volume views. The voice button carries both a
 * long-press and a touch listener. uploadRecord posts the finished file, and opening the screen
 * may play the secretary's invitation voice.
 */
package com.caldevo.mi.mi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.AudioPlayer;
import com.caldevo.mi.util.AudioRecordController;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 发私信界面
 * 
 * 
 */
public class SendPriUI extends Activity {

	Button sendButton;
	private ImageView backButton;
	ImageView voiceButton;
	ImageView deleteButton;

	/* 秘书头像 */
	private ImageView avatarView;
	/* 私信单价、在线状态、秘书标签控件 */
	private TextView priceText, onlineText, tagText;

	/* 非正在录音时点击发送录音，该对象为录音文件的 */
	File recordFile;
	/* 进度条以及相关信息 */
	ProgressDialog progressDialog;
	/* 录音时显示进度的文本 */
	TextView hintText, durationText;
	ImageView volumeIcon;
	/* 按住说话、发送录音、重录三个布局的容器 */
	View playerRow;
	/* 是否以在录音 */
	boolean recording = false;
	/* 录音对象 */
	AudioRecordController recorder;

	/* 语音播放器 */
	AudioPlayer soundPlayer;
	Button recordButton;

	/* 录音文件存在时，提交私信录音 */
	static void uploadRecord(SendPriUI ui) {
		if (ui.recordFile != null) {
			// Builds a send_task_services request with the session key, member id and secretary id
			// from UserDataStore and type "7"; ui is the activity whose recordFile is sent.
			com.b.a.a.s params = new com.b.a.a.s();
			params.a("command", "send_task_services");
			params.a("sessionkey", UserDataStore.getString2(ui, "sessionKey"));
			params.a("member_id", UserDataStore.getString2(ui, "member_id"));
			params.a("secretary_id", UserDataStore.getString2(ui, "secretary_id"));
			params.a("type", "7");
			// If the file cannot be opened, the error is only logged and the post below still
			// runs.
			try {
				params.a("filename", ui.recordFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// The reply is handled by SendPriResponseHandler, which also receives this activity.
			NetworkClient.post(ui, "", params, new SendPriResponseHandler(ui));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pri_ui);
		progressDialog = DialogHelper.createProgressDialog(this, "正在发送");
		soundPlayer = new AudioPlayer(this);
		/* 初始化控件 */
		sendButton = (Button) findViewById(R.id.send_button);
		avatarView = (ImageView) findViewById(R.id.avatar_view);
		voiceButton = (ImageView) findViewById(R.id.voice_button);
		deleteButton = (ImageView) findViewById(R.id.delete_button);
		backButton = (ImageView) findViewById(R.id.action_button);
		recordButton = (Button) findViewById(R.id.record_button);
		hintText = (TextView) findViewById(R.id.hint_text);
		priceText = (TextView) findViewById(R.id.price_text);
		priceText.setText(UserDataStore.getString2(this, "price_pri") + "蜜币/次");

		onlineText = (TextView) findViewById(R.id.online_text);
		// Only the exact string "1" means online; null or any other value shows the gray offline
		// state.
		if ("1".equals(UserDataStore.getString2(this, "secretary_isonline"))) {
			onlineText.setText("我在线");
			onlineText.setTextColor(getResources().getColor(R.color.green));
			onlineText.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.green_dot, 0, 0);
		} else {
			onlineText.setText("我不在线\n暂停托付");
			onlineText.setTextColor(getResources().getColor(R.color.gray));
			onlineText.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.gray_dot, 0, 0);
		}
		tagText = (TextView) findViewById(R.id.sign_text);
		tagText.setText(UserDataStore.getString2(this, "secretary_tag"));
		volumeIcon = (ImageView) findViewById(R.id.volume_icon);
		durationText = (TextView) findViewById(R.id.duration_text);
		playerRow = findViewById(R.id.player_row);
		// 下载秘书头像
		f_2.a()
				.a(UserDataStore.getString2(this, "secretary_avatar"),
						avatarView);

		// backButton is looked up from action_button and gets the play listener, not a back
		// action.
		backButton.setOnClickListener(new SendPriPlayListener(this));
		sendButton.setOnClickListener(new SendPriSubmitListener(this));
		deleteButton.setOnClickListener(new SendPriResetListener(this));
		playerRow.setOnClickListener(new SendPriFilePlayListener(this));
		recordButton.setOnClickListener(new SendPriCloseListener(this));
		// 语音输入调用录音长按事件
		voiceButton.setOnLongClickListener(new SendPriRecordListener(this));
		// 语音输入释放停止录音事件
		voiceButton.setOnTouchListener(new SendPriTouchListener(this));
		// 页面左上角关闭按钮
		findViewById(R.id.close_button).setOnClickListener(
				new SendPriCloseListener(this));

		// 在开启私信页面的时候视图播放秘书语音邀请
		// 如果关闭了声音提示，则不播放秘书语音邀请
		// 如果秘书语音路径为空，不播放秘书语音邀请
		if (!"false"
				.equals(UserDataStore.getString2(this, "sound_switch"))) {
			// Playback is skipped only when sound_switch is exactly "false"; a missing value still
			// plays.
			String voice_pri = UserDataStore.getString2(this, "voice_pri");
			if (voice_pri == null || voice_pri.equals("")) {
				// This return only skips playback, since all setup above has already run.
				return;
			}
			// The cache file name is the text after the last '/'. For example, ".../v/a.mp3"
			// becomes "/caldevo/mi/cache/a.mp3". With no '/', lastIndexOf is -1 and the whole string
			// is used.
			File voiceurl = new File(Environment.getExternalStorageDirectory()
					+ "/caldevo/mi/cache/" + voice_pri.substring(voice_pri.lastIndexOf("/")+1));
			// A cached copy on external storage is played by path; otherwise the stored value is
			// played as a URI.
			if(voiceurl.exists()){
				soundPlayer.play(voiceurl.getAbsoluteFile().toString());
			}else{
				soundPlayer.play(Uri.parse(voice_pri));
			}
		}
	}

	/**
	 * 销毁前取消所有网络连接请求，并停止语音录音
	 */
	@Override
	protected void onDestroy() {
		// The null check covers a screen closed before any recorder was assigned; the player is
		// released before the superclass teardown.
		NetworkClient.cancelAll(this);
		// 如果有正在录音，则停止
		if (recorder != null)
			recorder.stop();
		soundPlayer.release();
		super.onDestroy();
	}

}
