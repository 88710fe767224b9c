/*
 * Shows one secretary's profile: text fields, avatar, an intro video with a local cache, a
 * blog-list entry, a countdown, and add and message actions. onCreate reads the intent extras and
 * sets the add controls from the "statue" extra. It then either binds a serialized Secretray from
 * the extras or requests the profile by id through SecretaryRefreshHandler. bindSecretaryInfo
 * fills the views, wires the video listeners and requests the blog list. The package's listener
 * and handler classes read and write this activity's package-private fields directly, and the
 * stored five_setup flag gates back, messaging and the tip popup.
 */
package com.caldevo.mi.show;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.model.Secretray;
import com.caldevo.mi.util.DownloadProgressListener;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.ProgressImageLoadingListener;
import com.caldevo.mi.util.TimeLeftFormatter;
import com.caldevo.mi.util.UserDataStore;
import com.example.roundprogressbar.RoundProgressBar;
import com.galnevo.download.FileDownloader;

import java.io.File;

public class MiIntroUI extends Activity {
	/**
	 * Shown in place of the player when the secretary has no video.
	 */
	private View emptyVideoView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mi_intro);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extras are read without a null check, so the activity must be started with extras;
		// "statue" selects the add-button state set below.
		status = this.getIntent().getExtras().getString("statue");
		String memberEncounterId = this.getIntent().getExtras().getString("member_encounter_id");
		String secretaryId = this.getIntent().getExtras().getString("secretary_id");
		this.countdownTime = this.getIntent().getExtras().getString("ctime");
		this.countdownText = (TextView) this.findViewById(R.id.contDown);
		// The countdown and its timer exist only when a "ctime" extra was passed; onDestroy
		// repeats this null check before cancelling.
		if (this.countdownTime != null) {
			this.countdownText.setText(TimeLeftFormatter.formatRemainingTime(this.countdownTime) + "后\n她将会消失");
			this.expireTimer = new ExpireTimer(this);
			this.expireTimer.start();
		}
		this.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		this.imageOptions = new e_2().a(R.drawable.default_pic)
			.b(R.drawable.default_pic_empty)
			.c(R.drawable.default_pic_error)
			.a(false)
			.a()
			.a(Bitmap.Config.RGB_565)
			.c();
		this.inflater = LayoutInflater.from(this);
		this.loadingView = findViewById(R.id.loading_view);
		this.emptyVideoView = findViewById(R.id.empty_video_view);
		this.playButton = (ImageView) findViewById(R.id.play);
		this.thumbnailView = (ImageView) findViewById(R.id.video_thumbnail);
		this.blogEntry = (LinearLayout) findViewById(R.id.video_list_button);
		this.introduceText = (TextView) findViewById(R.id.introduce);
		this.avatarView = (ImageView) findViewById(R.id.show_item_secretary_picture);
		this.sloganText = (TextView) findViewById(R.id.slogan);
		this.professionText = (TextView) findViewById(R.id.profession);
		this.likeBookText = (TextView) findViewById(R.id.likebook);
		this.likeMusicText = (TextView) findViewById(R.id.likemusic);
		this.hobbyText = (TextView) findViewById(R.id.hobby);
		this.languageText = (TextView) findViewById(R.id.language);
		this.temperamentText = (TextView) findViewById(R.id.temperament);
		this.tagText = (TextView) findViewById(R.id.tag);
		this.videoView = (VideoView) this.findViewById(R.id.video_player);
		this.extraText = (TextView) this.findViewById(R.id.extra);
		this.coverView = (ImageView) this.findViewById(R.id.cover);
		this.loadProgress = (RoundProgressBar) this.findViewById(R.id.pb);
		this.avatarProgress = (RoundProgressBar) findViewById(R.id.menu_avatar_progress);
		this.addIcon = (ImageView) findViewById(R.id.add_icon);
		this.addButtonText = (TextView) findViewById(R.id.add_text);
		// Status "2" shows the already-added state and "0" wires both add listeners. Any other or
		// missing status hides the add icon, so an add request can only be sent in state "0".
		if (this.status != null) {
			if (status.equals("2")) {
				this.addIcon.setBackgroundResource(R.drawable.old_add_fri);
				this.addButtonText.setText("已添加");
				this.addButtonText.setTextColor(Color.GRAY);
			} else if (status.equals("0")) {
				this.addIcon.setBackgroundResource(R.drawable.add_fri_bg);
				this.addButtonText.setText("添加蜜书");
				this.addButtonText.setOnClickListener(new AddSecretaryClickListener(this, secretaryId, memberEncounterId));
				this.addIcon.setOnClickListener(new AddSecretaryIconClickListener(this, secretaryId, memberEncounterId));
			} else {
				this.addIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			this.addIcon.setVisibility(View.INVISIBLE);
		}

		// A Secretray passed in the extras is bound at once; otherwise the profile is requested by
		// secretary_id with get_secretary_info_by_id, and SecretaryRefreshHandler handles the
		// reply.
		if (bundle != null && bundle.getSerializable("mSecretrayPut") != null) {
			this.secretary = (Secretray) bundle.getSerializable("mSecretrayPut");
			bindSecretaryInfo();
		} else {
			String secretaryIdStr = intent.getStringExtra("secretary_id");
			s requestParams = new s();
			requestParams.a("command", "get_secretary_info_by_id");
			requestParams.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
			requestParams.a("secretary_id", secretaryIdStr);
			NetworkClient.getMobile(this, "", requestParams, new SecretaryRefreshHandler(this));
		}
		this.messageIcon = (ImageView) this.findViewById(R.id.msg_icon);
		this.messageText = (TextView) this.findViewById(R.id.msg_text);
		// Both message listeners read secretary.getNickname() when tapped, so they rely on
		// secretary being set by then.
		this.messageText.setOnClickListener(new SendMessageClickListener(this, secretaryId));
		this.messageIcon.setOnClickListener(new SendMessageIconClickListener(this, secretaryId));
		// The full-screen tip popup is built once here; showFourPopUp only displays it.
		View v = this.inflater.inflate(R.layout.mi_intro_tip, null);
		tipPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		tipPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	@Override
	protected void onDestroy() {
		// expireTimer was created only when countdownTime was set, so this check keeps the cancel
		// off a null timer.
		if (this.countdownTime != null) {
			this.expireTimer.cancel();
		}
		NetworkClient.cancelAll(this);
		this.videoView.stopPlayback();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 200 comes from OpenBlogListListener; when the blog list returns RESULT_OK,
		// this profile closes as well.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			this.finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Playback follows the activity lifecycle: the video pauses when the screen is paused and
		// resumes with it.
		this.videoView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.videoView.resume();
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
         // The back key is always consumed, but it closes the screen only when five_setup is not
         // "1", just as BackClickListener does.
         if (event.getKeyCode()== KeyEvent.KEYCODE_BACK) {
        	 if (!UserDataStore.getString2(this, "five_setup").equals("1")) {
        		 this.finish();
 			}
             return true ;
         } 
        // Only the back key is consumed; other keys get the default handling.
        return super.dispatchKeyEvent(event);
    }
	/**
	 * Fills the profile views from secretary and starts the loads that depend on it. It does
	 * nothing when secretary is null, and each call requests the blog list again.
	 */
	final void bindSecretaryInfo() {

		if (this.secretary != null) {
			((TextView) findViewById(R.id.secretary_title)).setText(secretary.getNickname());
			this.introduceText.setText(this.secretary.getIntroduce());
			f_2.a().a(this.secretary.getAvatar(), this.avatarView, null, new ProgressImageLoadingListener(
					this.avatarProgress), new DownloadProgressListener(this.avatarProgress));
			this.sloganText.setText(this.secretary.getSlogan());
			this.professionText.setText(this.secretary.getProfession());
			this.likeBookText.setText(this.secretary.getLikebook());
			this.likeMusicText.setText(this.secretary.getLikemusic());
			this.hobbyText.setText(this.secretary.getHobby());
			this.languageText.setText(this.secretary.getLanguage());
			this.temperamentText.setText(this.secretary.getTemperament());
			this.tagText.setText(this.secretary.getTag());
			String videoUrl = this.secretary.getVideo();
			// A null or empty video URL skips player setup; the loading view is hidden and the
			// empty-video view is shown instead.
			if (videoUrl != null && !videoUrl.equals("")) {
				String fileName = this.secretary.getVideo();
				// The video is cached by the last path segment of its URL, e.g. "videos/intro.mp4"
				// becomes <external storage>/caldevo/mi/cache/intro.mp4.
				File videoFile = new File(Environment.getExternalStorageDirectory() + "/caldevo/mi/cache/"
						+ fileName.substring(fileName.lastIndexOf("/") + 1));
				// A cached file is played from disk. Otherwise the video is downloaded into the
				// same cache directory, and VideoDownloadListener chooses the local file or the
				// remote URL according to the download result.
				if (videoFile.exists()) {
					this.videoView.setVideoURI(Uri.parse(videoFile.getAbsoluteFile().toString()));
				} else {
					FileDownloader.download(fileName, Environment.getExternalStorageDirectory() + "/caldevo/mi/cache", new VideoDownloadListener(
							this, videoFile, fileName));
				}
				// The listeners are registered whether the source is already set or still
				// downloading; VideoPreparedListener copes with both cases through
				// videoFile.exists().
				this.videoView.requestFocus();
				this.videoView.setOnPreparedListener(new VideoPreparedListener(this, videoFile));
				this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
				this.videoView.setOnErrorListener(new VideoErrorListener(this));
				this.videoView.setOnTouchListener(new VideoTouchListener(this));
				this.playButton.setOnClickListener(new ThumbnailClickListener(this));
			} else {
				this.loadingView.setVisibility(View.GONE);
				this.emptyVideoView.setVisibility(View.VISIBLE);
			}
			// The blog entry opens BlogListUI for this secretary, while the list itself is
			// requested with get_secretary_blog_list and handled by SecretaryBlogHandler.
			this.blogEntry.setOnClickListener(new OpenBlogListListener(this));
			int secretaryId = this.secretary.getId();
			s requestParams = new s();
			requestParams.a("command", "get_secretary_blog_list");
			requestParams.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
			requestParams.a("secretary_id", String.valueOf(secretaryId));
			NetworkClient.getMobile(this, "", requestParams, new SecretaryBlogHandler(this));
		}
	}

	/**
	 * Profile being shown; it is set from the extras in onCreate, and the click and video
	 * listeners read it.
	 */
	Secretray secretary = null;
	/**
	 * Cleared by AddSecretaryResponseHandler once the secretary is added or already added, which
	 * turns both add listeners into no-ops.
	 */
	boolean canAdd = true;
	LayoutInflater inflater = null;
	/**
	 * Set to 1 when the tip popup is shown; AddSecretaryResponseHandler then follows a successful
	 * add with a dialog that leads to EdriveMainUI.
	 */
	int fourPopState = 0;

	/**
	 * Drops the full-screen tip popup below the anchor. Outside touches are turned off after it is
	 * shown, which is why update() is called to apply the change.
	 */
	public void showFourPopUp(View anchorView) {
		int[] position = new int[2];
		anchorView.getLocationOnScreen(position);
		this.tipPopup.showAsDropDown(anchorView);
		this.tipPopup.setOutsideTouchable(false);
		this.tipPopup.update();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, gained or lost; with status "0" and five_setup "1" it shows
		// the tip over the add icon and sets fourPopState.
		if (status!=null) {
			if (status.equals("0")) {
				if (UserDataStore.getString2(this, "five_setup").equals("1")) {
					showFourPopUp(this.addIcon);
					fourPopState = 1;
				}
			}
		}
	}

	private PopupWindow tipPopup;
	/**
	 * Non-null only when countdownTime was supplied; ExpireTimer restarts this same instance.
	 */
	CountDownTimer expireTimer;
	String countdownTime;
	String status;
	ImageView playButton;
	RoundProgressBar loadProgress;
	private RoundProgressBar avatarProgress;
	TextView extraText;
	TextView countdownText;
	private TextView introduceText;
	private ImageView avatarView;
	private TextView sloganText;
	private TextView professionText;
	private TextView likeBookText;
	private TextView likeMusicText;
	private TextView hobbyText;
	private TextView languageText;
	private TextView temperamentText;
	private TextView tagText;
	VideoView videoView;
	ImageView coverView;
	ImageView thumbnailView;
	ImageView addIcon;
	TextView addButtonText;
	private LinearLayout blogEntry;
	d_2 imageOptions;
	/**
	 * Hidden when the video is prepared, fails, or is absent.
	 */
	View loadingView;

	private TextView messageText;
	private ImageView messageIcon;
}
