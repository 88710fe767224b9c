/*
 * Runs the home screen of a voice-driven driving assistant. onCreate prepares the screen, popups,
 * buttons, AMap location and weather, the bound player service and the iFlytek speech engines, and
 * onClick routes every button tap. handleUnderstanderResult turns a semantic result into a phone
 * call, local music playback, radio start or map search. When several contacts or songs match, it
 * lists them and builds a numeric ABNF grammar; handleRecognizedText later maps a spoken ordinal
 * back to a list entry. The methods share dialogState, playlist, contactNames and the latitude,
 * longitude and city fields, which are filled by location callbacks and read by the map branch.
 */
package com.caldevo.edrive;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocalWeatherForecast;
import com.amap.api.location.AMapLocalWeatherListener;
import com.amap.api.location.AMapLocalWeatherLive;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.caldevo.edrive.fm.FMUI;
import com.caldevo.edrive.fm.IPlayerService;
import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.edrive.model.XF_UnderstanderResult;
import com.caldevo.edrive.music.PlayingUI;
import com.caldevo.edrive.nav.PoiKeywordSearchUI;
import com.caldevo.edrive.nav.VoiceToaster;
import com.caldevo.edrive.nr.NewsReport;
import com.caldevo.mi.mi.FragmentCall;
import com.caldevo.mi.services.VoiceLaunchFmService;
import com.caldevo.mi.util.CallHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.mi.util.SetupHelper;
import com.caldevo.mi.util.ToolboxHelper;
import com.iflytek.cloud.GrammarListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ContactManager;
import com.umeng.a.g;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * 主界面
 * 
 */

public class MainUI extends BaseActivity implements View.OnClickListener, AMapLocalWeatherListener, AMapLocationListener {

	private ImageView fragmentCallButton, utilityButton, callButton, moreButton, bluetoothButton, noDisturbButton;
	/**
	 * Static and shared by every instance; it formats only hours and minutes for the clock text
	 * set in onCreate.
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
	private ImageView settingsButton, exitButton,playingButton;
	private TextView dateText, weatherText;
	SpeechSynthesizer synthesizer;
	SpeechRecognizer recognizer;
	ImageView newsButton, newsNewButton;
	private BluetoothAdapter bluetoothAdapter;
	String pendingText = "";
	ListView resultList;
	/**
	 * Only values 1 and 2 lead to an action in handleRecognizedText. Starting a mic turn and
	 * resetVoiceState both put it back to 0.
	 */
	int dialogState = 0;// 0闲置状态，1联系人，2音乐，5仅播报
	/**
	 * Despite its name, handleUnderstanderResult fills this list with the data1 column of the
	 * phone table, so entries are phone numbers, and a chosen entry is dialled directly.
	 */
	ArrayList<String> contactNames = new ArrayList<String>();
	PopupWindow optionsPopup;
	private PopupWindow textPopup;
	LayoutInflater inflater = null;
	SpeechRecognizer secondRecognizer;
	private ImageView popupItemOne, popupItemTwo, popupItemThree;
	/**
	 * Acquired in onCreate to keep the screen bright. It is released on exit, on the back key or
	 * in onDestroy.
	 */
	PowerManager.WakeLock wakeLock;
	// 屏幕参数
	int screenWidth, screenHeight;
	double density;
	int densityDpi;

	
	private ImageView micButton, micStopButton;// 麦克风和动画涟漪
	private AnimatorSet micAnimator;// 动画集
	private LocationManagerProxy locationManager;// 定位和天气预告
	private ChangeInformationReceiver changeReceiver;// 信息变更广播接收器
	private boolean receiverRegistered;
	/**
	 * Filled by handleMusicResult and passed whole to the player service in playFromPosition, so
	 * list indexes shown to the user match player positions.
	 */
	private ArrayList<PlayerItem> playlist = new ArrayList<PlayerItem>();// 播放列表
	/**
	 * Every call on it is guarded by a null check, so pause and playback requests are skipped
	 * until it has been assigned.
	 */
	IPlayerService playerBinder;// 播放器接口
	SpeechUnderstander understander;// 语义理解
	/**
	 * Both stay 0 until a successful AMap fix; the map branch of handleUnderstanderResult does
	 * nothing while either is still 0.
	 */
	double latitude = 0, longitude = 0;// 经纬度
	String city = "";// 当前城市

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sent before any UI is built, so other listeners are told the home page is starting even
		// if later setup fails.
		this.sendBroadcast(new Intent("com.caldevo.mi.action.mainui.refresh"));// 刷新首页
		// 获取屏幕参数
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		densityDpi = dm.densityDpi;
		// 保持屏幕常亮并全屏显示
		PowerManager pm = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		// SCREEN_BRIGHT_WAKE_LOCK keeps the display lit at full brightness while held, and the
		// full-screen flag hides the status bar for in-car use.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MainUI");
		wakeLock.acquire();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.activity_main);
		// 功能菜单
		inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.popup_options, null);
		optionsPopup = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		optionsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		optionsPopup.setAnimationStyle(R.style.MenuAnimationFade);
		popupItemOne = (ImageView) contentView.findViewById(R.id.imageview_item_one);
		popupItemTwo = (ImageView) contentView.findViewById(R.id.imageview_item_two);
		popupItemThree = (ImageView) contentView.findViewById(R.id.imageview_item_three);
		// 文本显示弹窗
		View textView = inflater.inflate(R.layout.popup_text, null);
		// The text popup covers seven ninths of the screen height; for a 1080-pixel-tall screen
		// that is 1080 * 7 / 9 = 840 pixels.
		textPopup = new PopupWindow(textView, LayoutParams.MATCH_PARENT,
				screenHeight * 7 / 9);
		textPopup.setAnimationStyle(R.style.MenuAnimationFade);

		// 信息变更广播接收器
		changeReceiver = new ChangeInformationReceiver(this);
		VoiceToaster.getInstance(this).show("");
		// First-run setup is done once; later launches skip it because isInitialized then returns
		// true.
		if (!SetupHelper.isInitialized(MainUI.this))
			SetupHelper.initialize(this);

		// 时间和天气
		dateText = (TextView) this.findViewById(R.id.main_ui_date_text);
		weatherText = (TextView) this.findViewById(R.id.main_ui_weather_text);

		// 主界面按钮
		micButton = (ImageView) this.findViewById(R.id.main_ui_mic_image);
		micButton.setOnClickListener(this);
		micStopButton = (ImageView) this.findViewById(R.id.main_ui_mic_stop_image);
		micStopButton.setOnClickListener(this);
		moreButton = (ImageView) this.findViewById(R.id.main_ui_more_image);
		moreButton.setOnClickListener(this);
		fragmentCallButton = (ImageView) this.findViewById(R.id.main_ui_fragment_call_image);
		fragmentCallButton.setOnClickListener(this);
		utilityButton = (ImageView) this.findViewById(R.id.main_ui_utility_image);
		utilityButton.setOnClickListener(this);
		callButton = (ImageView) this.findViewById(R.id.main_ui_call_image);
		callButton.setOnClickListener(this);
		bluetoothButton = (ImageView) this.findViewById(R.id.main_ui_bluetooth_image);
		bluetoothButton.setOnClickListener(this);
		noDisturbButton = (ImageView) this.findViewById(R.id.main_ui_no_disturb_image);
		noDisturbButton.setOnClickListener(this);
		settingsButton = (ImageView) this.findViewById(R.id.main_ui_settings_image);
		settingsButton.setOnClickListener(this);
		exitButton = (ImageView) this.findViewById(R.id.main_ui_exit_image);
		exitButton.setOnClickListener(this);
		playingButton = (ImageView) this.findViewById(R.id.main_ui_playing_image);
		playingButton.setOnClickListener(this);
		resultList = (ListView) this.findViewById(R.id.main_ui_result_list);
		newsButton = (ImageView) this.findViewById(R.id.main_ui_report_image);
		newsButton.setOnClickListener(this);
		newsNewButton = (ImageView) this.findViewById(R.id.main_ui_report_new_image);
		newsNewButton.setOnClickListener(this);
		// 新闻提示
		if (UserDataStore.getString2(this, "hasnewreport").equals("n")) {
			newsButton.setVisibility(View.VISIBLE);
			newsNewButton.setVisibility(View.GONE);
		} else if (UserDataStore.getString2(this, "hasnewreport").equals("y")) {
			newsNewButton.setVisibility(View.VISIBLE);
			newsButton.setVisibility(View.GONE);
		}
		// The weekday comes from a calendar in GMT+8, while the clock text uses timeFormat in the
		// device's default time zone. Both are set once here.
		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String dayofweek = DateUtils.getDayOfWeekString(
				c.get(Calendar.DAY_OF_WEEK), DateUtils.FORMAT_ABBREV_WEEKDAY);
		Date curDate = new Date();
		dateText.setText(timeFormat.format(curDate) + "\n\n" + dayofweek);
		locationManager = LocationManagerProxy.getInstance(this);
		// This activity is the listener for both requests, so results arrive in
		// onWeatherLiveSearched and onLocationChanged(AMapLocation).
		locationManager.requestWeatherUpdates(1, this);
		locationManager.requestLocationData("lbs", 60000, 10, this);
		// 绑定播放器
		Intent playerIntent = new Intent(this, PlayerService.class);
		// BIND_AUTO_CREATE starts the player service if needed. The same connection object is
		// later passed to unbindService in onDestroy.
		this.bindService(playerIntent, playerConnection, Context.BIND_AUTO_CREATE);
		// 加载动画
		micAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.anim.mic_stop_animation);
		// The ripple animation is bound to the stop button, which is only visible while a voice
		// turn is active.
		micAnimator.setTarget(micStopButton);
		// 免打扰模式
		if (UserDataStore.getString2(this, "nodisturb")
				.equals("y")) {
			noDisturbButton.setImageResource(R.drawable.main_ui_no_disturb_on);
		}
		// 初始化语音资源
		synthesizer = SpeechSynthesizer.createSynthesizer(this, null);
		String voicetype = UserDataStore.getString2(this, "voicename");
		// Uses the stored voice name, or "xiaoyan" when none is stored.
		synthesizer.setParameter(
				"voice_name", TextUtils.isEmpty(voicetype) ? "xiaoyan"
						: voicetype);
		synthesizer.setParameter("speed", "50");
		synthesizer.setParameter("volume", "80");

		recognizer = SpeechRecognizer.createRecognizer(this, null);
		understander = SpeechUnderstander.createUnderstander(this, null);

		// A second recognizer is created alongside the first; in this class it is only stopped and
		// destroyed in onDestroy.
		secondRecognizer = SpeechRecognizer.createRecognizer(this, null);
		// 联系人管理器，启动时即查询联系人为识别做准备
		ContactManager cMgr = ContactManager.createManager(this,
				contactListener);
		// Contact names are queried asynchronously, and results go to contactListener, which is
		// built with this activity.
		cMgr.asyncQueryAllContactsName();
	}

	@Override
	protected void onDestroy() {
		// Each engine is stopped before destroy so that no speaking or listening session outlives
		// the activity.
		unregisterReceiver(changeReceiver);
		if (null != synthesizer) {
			synthesizer.stopSpeaking();
			synthesizer.destroy();
		}
		if (null != recognizer) {
			recognizer.stopListening();
			recognizer.destroy();
		}
		if (null != secondRecognizer) {
			secondRecognizer.stopListening();
			secondRecognizer.destroy();
		}
		if (null != understander) {
			understander.stopUnderstanding();
			understander.destroy();
		}
		if (locationManager != null) {
			locationManager.destroy();
		}
		unbindService(playerConnection);
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the wake lock and finishes, then still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (wakeLock != null) {
				wakeLock.release();
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Only a fix with error code 0 updates the coordinates and city; on an error the last good
		// values are kept and the code is logged.
		if (aLocation != null && aLocation.getAMapException().getErrorCode() == 0) {
			latitude = aLocation.getLatitude();
			longitude = aLocation.getLongitude();
			city = aLocation.getCity();
		} else if (aLocation != null) {
			// 错误处理
			Log.e("AmapErr", "Location ERR:" + aLocation.getAMapException()
					.getErrorCode());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		g.a(this);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onResume() {
		super.onResume();
		g.b(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("ChangeInformation");
		// The flag stops a second registration when onResume runs again after a pause.
		if (!receiverRegistered) {
			registerReceiver(changeReceiver, filter);
			receiverRegistered = true;
		}
		// The icon is refreshed on every resume, because Bluetooth may have been switched in
		// system settings while this screen was hidden.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
			bluetoothButton
					.setImageResource(R.drawable.main_ui_bluetooth_on);
		} else {
			bluetoothButton
					.setImageResource(R.drawable.main_ui_bluetooth_off);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onWeatherForecaseSearched(
			AMapLocalWeatherForecast weatherForecast) {
	}

	@Override
	public void onWeatherLiveSearched(AMapLocalWeatherLive weatherLive) {
		// A failed or missing live weather result clears the weather text rather than leaving
		// stale values.
		if (weatherLive != null
				&& weatherLive.getAMapException().getErrorCode() == 0) {
			weatherText.setText(weatherLive.getTemperature() + "℃"
					+ "\n\n" + weatherLive.getWeather());
		} else {
			weatherText.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		// Starting a turn pauses the player, shows the text popup, starts the ripple, resets
		// dialogState and speaks a prompt through synthesizerListener.
		if (v.getId() == micButton.getId()) {// 开始说话
			showTextPopUp(v);
			if (playerBinder != null) {
				try {
					playerBinder.pause();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			micButton.setImageResource(R.drawable.main_ui_mic_label);
			micStopButton.setVisibility(View.VISIBLE);
			micAnimator.start();
			dialogState = 0;
			
			synthesizer.startSpeaking("请说", synthesizerListener);
		} else if (v.getId() == micStopButton.getId()) {// 停止说话
			// Stopping dismisses the popup and halts speaking, listening and understanding, but it
			// leaves dialogState unchanged.
			textPopup.dismiss();
			micButton.setImageResource(R.drawable.main_ui_singlemic_icon);
			micStopButton.setVisibility(View.GONE);
			micAnimator.end();
			synthesizer.stopSpeaking();
			recognizer.stopListening();
			understander.stopUnderstanding();
		} else if (v.getId() == callButton.getId()) {// 电话
			g.a(this, "4");
            Intent intent = new Intent("android.intent.action.CALL_BUTTON");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
		} else if (v.getId() == moreButton.getId()) {// 更多按钮
			showPop(v);
		} else if (v.getId() == fragmentCallButton.getId()) {// 碎片通话
			startActivity(new Intent(this, FragmentCall.class));
		} else if (v.getId() == noDisturbButton.getId()) {// 免打扰
			if (UserDataStore.getString2(this,
					"nodisturb").equals("y")) {// 免打扰模式已打开，则关闭
				UserDataStore.putString2(this,
						"nodisturb", "n");
				noDisturbButton
						.setImageResource(R.drawable.main_ui_no_disturb_off);
				// The toggle flips the stored "nodisturb" flag and its icon, then announces the
				// new state with dialogState set to 5.
				dialogState = 5;
				synthesizer
						.startSpeaking("免打扰已关闭，来电将通知您", synthesizerListener);
			} else {// 免打扰模式未打开，则开启
				UserDataStore.putString2(this,
						"nodisturb", "y");
				noDisturbButton
						.setImageResource(R.drawable.main_ui_no_disturb_on);
				dialogState = 5;
				synthesizer
						.startSpeaking("免打扰已开启，您将不能收到来电的通知", synthesizerListener);
			}
		} else if (v.getId() == bluetoothButton.getId()) {// 蓝牙
			// Nothing happens on devices without a Bluetooth adapter.
			if (bluetoothAdapter != null) {
				if (bluetoothAdapter.isEnabled()) {
					// disable() and enable() return true only when the change was started, so the
					// icon and the announcement change only in that case.
					if (bluetoothAdapter.disable()) {
						bluetoothButton
								.setImageResource(R.drawable.main_ui_bluetooth_off);
						dialogState = 5;
						synthesizer.startSpeaking("蓝牙已关闭",
								synthesizerListener);
					}
				} else {
					if (bluetoothAdapter.enable()) {
						bluetoothButton
								.setImageResource(R.drawable.main_ui_bluetooth_on);
						dialogState = 5;
						synthesizer
								.startSpeaking("蓝牙已打开，您需要手动配对，按返回键返回上一级",
										synthesizerListener);
						// After enabling, the system Bluetooth settings screen is opened so the
						// user can pair by hand.
						startActivity(new Intent(
								android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
					}
				}
			}
		} else if (v.getId() == exitButton.getId()) {// 退出
			if (wakeLock != null) {
				wakeLock.release();
			}
			finish();
		} else if (v.getId() == settingsButton.getId()) {// 设置
			startActivity(new Intent(this, SettingsUI.class));
		} else if (v.getId() == utilityButton.getId()) {// 工具箱
			ToolboxHelper.open(this);
			g.a(this, "5");
		} else if (v.getId() == newsButton.getId()) {// 新闻Play
			startActivity(new Intent(this, NewsReport.class));
		} else if (v.getId() == newsNewButton.getId()) {// 有新闻提示
			startActivity(new Intent(this, NewsReport.class));
			// Opening the report from the "new" icon stores "n", so the plain icon shows on the
			// next launch too.
			UserDataStore.putString2(this, "hasnewreport", "n");
			newsNewButton.setVisibility(View.GONE);
			newsButton.setVisibility(View.VISIBLE);
		}
		else if (v.getId() == playingButton.getId()) {// 播放器
			startActivity(new Intent(this, PlayingUI.class));
		}
	}

	SynthesizerListener synthesizerListener = new SynthesizerCallback(this);

	RecognizerListener recognizerListener = new RecognizerCallback(this);

	/**
	 * 其语义理解回调的接口
	 */
	SpeechUnderstanderListener understanderListener = new UnderstanderCallback(this);

	private ContactManager.ContactListener contactListener = new ContactCallback(this);

	GrammarListener grammarListener = new GrammarCallback(this);

	LexiconListener lexiconListener = new LexiconCallback(this);

	/**
	 * 重置语音状态
	 */
	final void resetVoiceState() {
		// Returns the screen to idle: state 0, plain mic icon, no ripple, and recognizer and
		// understander both cancelled and stopped.
		dialogState = 0;
		micButton.setImageResource(R.drawable.main_ui_singlemic_icon);
		micStopButton.setVisibility(View.GONE);
		micAnimator.end();
		recognizer.cancel();
		recognizer.stopListening();
		understander.cancel();
		understander.stopUnderstanding();
	}

	/**
	 * 从指定位置播放
	 * @param position 播放列表开始播放的位置
	 */
	void playFromPosition(int position) {
		// Does nothing when the player service is not yet connected.
		try {
			if (playerBinder != null) {
				// The whole current playlist replaces the service's list before the start position
				// is sent.
				playerBinder.setPlayList(playlist, 2);
				Intent startPlay = new Intent(this, PlayerService.class);
				startPlay.putExtra("position", position);
				// The start position travels as the "position" extra of a startService intent, and
				// then the playing screen is opened.
				startService(startPlay);
				startActivity(new Intent(this, PlayingUI.class));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理语义理解结果：电话、音乐、电台、地图
	 * @param xfur 语义理解结果
	 */
	void handleUnderstanderResult(XF_UnderstanderResult xfur) {
		// Only rc 0 and rc 4 lead to any action; rc 1, 2, 3 and any other value do nothing here.
		if (xfur.getRc() != 1 && xfur.getRc() != 2 && xfur.getRc() != 3) {
			if (xfur.getRc() == 4) {
				synthesizer.startSpeaking("我好像不太明白", synthesizerListener);
			} else if (xfur.getRc() == 0) {
				if (xfur.getService().equals("telephone")) {// 打电话
					// Without slots there is no number or name, so the user is asked again instead
					// of dialling.
					if (xfur.getSemantic().getSlots() == null) {
						synthesizer.startSpeaking("我好像不太明白，打电话给谁？",
								synthesizerListener);
					} else {
						g.a(this, "10");
						String code = xfur.getSemantic().getSlots().getCode();
						// A spoken number takes priority over a contact name and is dialled at
						// once.
						if (!TextUtils.isEmpty(code)) {// 直接说出号码
							CallHelper.call(this, code);
							resetVoiceState();
						} else {
							String name = xfur.getSemantic().getSlots().getName();
							if (!TextUtils.isEmpty(name)) {// 按联系人姓名查找号码
								Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
								// The name is matched as a substring of display_name, so "Li" also
								// matches longer names that contain it; only the number column is
								// read.
								Cursor cursor = getContentResolver().query(uri,
										new String[] { "data1" }, "display_name like ?",
										new String[] { "%" + name + "%" }, null);
								// With exactly one match, contactNames is cleared so the size
								// check below dials directly instead of showing a list.
								if (cursor.getCount() == 1) {
									contactNames.clear();
									if (cursor.moveToFirst()) {
										code = cursor.getString(0);
										Log.e("caldevo", "识别的联系人号码：" + cursor.getString(0));
									}
								} else {
									// With zero matches the loop adds nothing and code stays
									// empty, which leads to the "not found" prompt. With two or
									// more, every number is listed.
									code = "";
									contactNames.clear();
									while (cursor.moveToNext()) {
										contactNames.add(cursor.getString(0));
										code = code + cursor.getString(0) + "\n";
										Log.e("caldevo", "识别的联系人号码：" + cursor.getString(0));
									}
								}
								cursor.close();
								if (!TextUtils.isEmpty(code)) {
									// Several matches end the method early, without
									// resetVoiceState, so the list and grammar stay active for the
									// spoken choice.
									if (contactNames.size() != 0) {// 多个号码，让用户选择
										resultList.setVisibility(View.VISIBLE);
										ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
												R.layout.view_minichinese_list_item, contactNames);
										resultList.setAdapter(adapter);
										resultList.setOnItemClickListener(new ContactItemClickListener(this));

										StringBuffer sb = new StringBuffer();
										// Builds a grammar accepting "第N个" for N from 1 to the
										// match count; for 3 matches the last rule reads "$words1
										// = 1 | 2 | 3;".
										sb.append("#ABNF 1.0 UTF-8;\n");
										sb.append("language zh-CN;\n");
										sb.append("mode voice;\n");
										sb.append("root $main;\n");
										sb.append("$main = ");
										sb.append("" + "第" + "$words1<1>" + "个;\n");
										sb.append("$words1 =");
										for (int i = 1; i <= contactNames.size(); ++i) {
											if (i == 1) {
												sb.append(" 1");
											} else {
												sb.append(" | " + i);
											}
										}
										sb.append(";\n");
										String grammar = sb.toString();
										String grammarLabel = "语法文件：" + grammar;

										recognizer.setParameter("text_encoding", "utf-8");
										// State 1 tells handleRecognizedText that the spoken
										// number picks a phone number from contactNames.
										dialogState = 1;
										int ret = recognizer.buildGrammar("abnf", grammar, grammarListener);
										if (ret != 0) {
											grammarLabel = "语法构建失败,错误码：" + ret;
										}
										return;
									}
									CallHelper.call(this, code);
									resetVoiceState();
								} else {
									synthesizer.startSpeaking("未找到该联系人，请说。",
											synthesizerListener);
								}
							}
						}
					}
				} else if (xfur.getService().equals("music")) {// 播放本地音乐
					handleMusicResult(xfur);
				} else if (xfur.getService().equals("radio")) {// 电台
					resetVoiceState();
					g.a(this, "8");
					// With no slots, the radio screen opens for manual choice. A category slot
					// takes priority over a station name.
					if (xfur.getSemantic().getSlots() != null) {
						String category = xfur.getSemantic().getSlots().getCategory();
						String name = xfur.getSemantic().getSlots().getName();
						if (category != null) {
							Intent intent = new Intent(this, VoiceLaunchFmService.class);
							intent.putExtra("category", category);
							startService(intent);
						} else if (name != null) {
							// 只保留汉字
							String chineseName = name.replaceAll("[^\\u4e00-\\u9fa5]", "");
							Intent intent = new Intent(this, VoiceLaunchFmService.class);
							intent.putExtra("category", chineseName.replace("电台", "").replace("广播", ""));
							startService(intent);
						} else {
							VoiceToaster.getInstance(this).show("没找到您喜欢的内容，请您手工选择");
						}
					} else {
						startActivity(new Intent(this, FMUI.class));
					}
				} else if (xfur.getService().equals("map") && latitude != 0 && longitude != 0) {// 地图搜索
					resetVoiceState();
					g.a(this, "7");
					Intent intent = new Intent(this, PoiKeywordSearchUI.class);
					intent.putExtra("key", xfur.getSemantic().getSlots().getEndLoc().getPoi());
					intent.putExtra("curLat", latitude);
					intent.putExtra("curLng", longitude);
					// If the start city is "CURRENT_CITY", the located city is sent; otherwise the
					// end location's city is used.
					if (xfur.getSemantic().getSlots().getStartLoc().getCity().equalsIgnoreCase("CURRENT_CITY")) {
						intent.putExtra("city", city);
					} else {
						intent.putExtra("city", xfur.getSemantic().getSlots().getEndLoc().getCity());
					}
					startActivity(intent);
					String route = xfur.getSemantic().getSlots().getStartLoc().getCity() + "到"
							+ xfur.getSemantic().getSlots().getEndLoc().getCity();
				}
			}
		}
	}
	
	/**
	 * 处理音乐理解结果
	 * @param xfur 音乐理解结果
	 */
	private void handleMusicResult(XF_UnderstanderResult xfur) {
		// Without slots there is no title or artist, so the user is asked which song to play.
		if (xfur.getSemantic().getSlots() == null) {
			synthesizer.startSpeaking("我好像不太明白，播放哪首歌？",
					synthesizerListener);
		} else {
			g.a(this, "9");
			String songName = xfur.getSemantic().getSlots().getSong();
			String artist = xfur.getSemantic().getSlots().getArtist();
			// 查询本地媒体
			String[] mediaColumns = new String[] { MediaStore.Audio.Media._ID,
					MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM,
					MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION };
			playlist.clear();
			// A song title takes priority over an artist; both use substring matching and results
			// are sorted by title key.
			if (!TextUtils.isEmpty(songName)) {// 搜索制定歌曲
				Cursor cursor = getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						mediaColumns, "title like ?",
						new String[] { "%" + songName + "%" }, MediaStore.Audio.Media.TITLE_KEY);
				while (cursor.moveToNext()) {
					PlayerItem item = new PlayerItem(cursor.getString(0),
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5));
					playlist.add(item);
				}
				cursor.close();
			} else if (!TextUtils.isEmpty(artist)) {// 搜索制定艺术家
				Cursor cursor = getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						mediaColumns, "artist like ?",
						new String[] { "%" + artist + "%" }, MediaStore.Audio.Media.TITLE_KEY);
				while (cursor.moveToNext()) {
					PlayerItem item = new PlayerItem(cursor.getString(0),
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5));
					playlist.add(item);
				}
				cursor.close();
			}
			// One match plays at once and resets the voice state. Several matches are listed for a
			// spoken choice, and none leads to a spoken "not found".
			if (playlist.size() > 0) {// 找到
				if (playlist.size() == 1) {
					playFromPosition(0);
					resetVoiceState();
					return;
				}
				resultList.setVisibility(View.VISIBLE);
				ArrayList<String> titles = new ArrayList<String>();
				for (PlayerItem item : playlist) {
					titles.add(item.getTitle());
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.view_minichinese_list_item, titles);
				resultList.setAdapter(adapter);
				resultList.setOnItemClickListener(new MusicItemClickListener(this));

				// Same ordinal grammar as for contacts but with the measure word "首"; for 2 songs
				// the last rule is "$words1 = 1 | 2;".
				StringBuffer sb = new StringBuffer();
				sb.append("#ABNF 1.0 UTF-8;\n");
				sb.append("language zh-CN;\n");
				sb.append("mode voice;\n");
				sb.append("root $main;\n");
				sb.append("$main = ");
				sb.append("" + "第" + "$words1<1>" + "首;\n");
				sb.append("$words1 =");
				for (int i = 1; i <= playlist.size(); ++i) {
					if (i == 1) {
						sb.append(" 1");
					} else {
						sb.append(" | " + i);
					}
				}
				sb.append(";\n");
				String grammar = sb.toString();
				String grammarLabel = "语法文件：" + grammar;
				
				recognizer.setParameter("text_encoding", "utf-8");
				// State 2 tells handleRecognizedText that the spoken number is a playlist
				// position.
				dialogState = 2;
				int ret = recognizer.buildGrammar("abnf", grammar, grammarListener);
				if (ret != 0) {
					grammarLabel = "语法构建失败,错误码：" + ret;
					return;
				}
			} else {// 未找到
				// The message names the artist if one was given, and the song title otherwise.
				if (!TextUtils.isEmpty(artist)) {
					synthesizer.startSpeaking("没有找到" + artist + "的歌", synthesizerListener);
				} else {
					synthesizer.startSpeaking("没有找到" + songName, synthesizerListener);
				}
			}
		}
	}
	/**
	 * 处理识别语音文字
	 * @param text 识别结果
	 */
	boolean handleRecognizedText(final String text) {
		// Takes the word with the highest confidence score across all word slots in the JSON
		// result. If parsing fails, result stays empty.
		String result = "";
		try {
			JSONTokener tokener = new JSONTokener(text);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");

			int maxSC = 0;
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				for (int j = 0; j < items.length(); j++) {
					JSONObject word = items.getJSONObject(j);
					String debugResultString = word.getInt("sc") + " "
							+ word.getString("w");
					// Strictly greater means the first word seen wins ties, and a word scored 0 is
					// never picked because maxSC starts at 0.
					if(word.getInt("sc")>maxSC){
						maxSC = word.getInt("sc");
						result = word.getString("w");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Removing the ordinal wrappers and spaces leaves only the digits; "第2个" becomes "2"
			// and "第3首" becomes "3".
			result = result.replace("第", "");
			result = result.replace("首", "");
			result = result.replace("个", "");
			result = result.replace(" ", "");
			String input = "cmd:" + result;

			// A non-numeric or empty result throws NumberFormatException, which the catch turns
			// into false.
			int number = Integer.parseInt(result);
			if(dialogState == 1){
				// Spoken numbers start at 1, so "2" selects index 1. A number beyond the list
				// throws and is caught, returning false.
				CallHelper.call(this, contactNames.get(number - 1));
				resetVoiceState();
				resultList.setVisibility(View.GONE);
				return true;
			}else if(dialogState == 2){
				playFromPosition(number - 1);
				resetVoiceState();
				resultList.setVisibility(View.GONE);
				return true;
			}
			// The number is ignored unless a contact or music choice is pending.
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false; 
		}
	}

	/**
	 * Shows the options menu at the view's screen position shifted left by the popup width, and
	 * attaches the three item listeners each time it opens.
	 */
	public void showPop(View v) {
		// 在控件左侧显示菜单
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		optionsPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
				- optionsPopup.getWidth(), location[1]);
		optionsPopup.setFocusable(true);
		optionsPopup.setOutsideTouchable(true);
		optionsPopup.update();
		optionsPopup.isShowing();
		popupItemOne.setOnClickListener(new PopupFirstClickListener(this));
		popupItemTwo.setOnClickListener(new PopupSecondClickListener(this));
		popupItemThree.setOnClickListener(new PopupThirdClickListener(this));
	}

	/**
	 * Places the text popup so its bottom edge sits at the top of the given view; its height was
	 * fixed in onCreate.
	 */
	public void showTextPopUp(View v) {
		// 获取需要在其上方显示的控件的位置信息
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		textPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
				location[1] - textPopup.getHeight());
		textPopup.setOutsideTouchable(true);
		textPopup.update();
	}
	/*
	 * 播放器服务连接
	 */
	private ServiceConnection playerConnection = new PlayerConnection(this);
}
