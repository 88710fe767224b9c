/*
 * Runs the main driving-mode screen, combining trip-distance tracking, a voice command loop and
 * the screen's buttons and popups. AMap location fixes are summed into a distance that drives two
 * progress bars and sends a server report at each of two thresholds. iFlytek understanding results
 * are sent on to dialing, local music, radio or map search. When several contacts or songs match,
 * a numbered list is shown and an ABNF grammar is built, so the user can say which one;
 * pickCandidate then uses voiceState and the shared contactNumbers or songList to act on that
 * choice. onCreate builds the views, speech engines, receivers, wake lock and service binding, and
 * onDestroy releases them.
 */
package com.caldevo.edrive;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import android.widget.Toast;

import com.amap.api.location.AMapLocalWeatherForecast;
import com.amap.api.location.AMapLocalWeatherListener;
import com.amap.api.location.AMapLocalWeatherLive;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.b.a.a.s;
import com.c.a.b.f_2;
import com.caldevo.edrive.fm.FMUI;
import com.caldevo.edrive.fm.IPlayer;
import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.edrive.model.XF_UnderstanderResult;
import com.caldevo.edrive.music.PlayingUI;
import com.caldevo.edrive.nav.AddMapAddressUI;
import com.caldevo.edrive.nav.NavNotifier;
import com.caldevo.edrive.nav.PoiKeywordSearchUI;
import com.caldevo.edrive.newsreport.NewsReport;
import com.caldevo.mi.BaseActivity;
import com.caldevo.mi.services.VoiceLaunchFmService;
import com.caldevo.mi.util.MySeeBar;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.NetworkUtil;
import com.caldevo.mi.util.PhoneUtil;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.voip.CallToUI;
import com.caldevo.voip.CallWaitUI;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.GrammarListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ContactManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EdriveMainUI extends BaseActivity implements  
AMapLocationListener,View.OnClickListener, AMapLocalWeatherListener
{
	

	/**
	 * Two-stage distance display: progressBar fills from 0 up to thresholdKm, and secondBar takes
	 * over after the first alert. onLocationChanged moves the shared thumbDrawable from one bar to
	 * the other.
	 */
	MySeeBar progressBar;
	private MySeeBar secondBar;
	/**
	 * textPopup is the voice prompt area; whether it is showing decides if the exit button and the
	 * back key end the voice session or ask to leave. menuPopup, tiPopup and threePopup are
	 * full-screen overlays with a transparent background.
	 */
	PopupWindow threePopup, menuPopup, textPopup, tiPopup;
	ImageView newsIcon, newsBadge;
	ImageView nextButton, prevButton;
	LayoutInflater inflater = null;
	private LocationManagerProxy locationManager;

	/**
	 * The plain Location callbacks are left empty; fixes are handled in the AMapLocation overload
	 * of onLocationChanged.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{}

	@Override
	public void onProviderEnabled(String provider)
	{}

	@Override
	public void onProviderDisabled(String provider)
	{}

	@Override
	public void onLocationChanged(Location location)
	{
	}


	@Override
	public void onWeatherLiveSearched(AMapLocalWeatherLive live)
	{
		 if (live != null)
         {	
             live.getAMapException().getErrorCode();
         }
	}

	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",
			Locale.CHINA);
	private AnimatorSet animatorSet;

	private ImageView menuMusicIcon,menuMapIcon,menuPhoneIcon,menuCloseIcon;
	private View threeButton;
	private ImageView threeOkIcon;
	
	private View tiButton;

	Drawable thumbDrawable;
	private int curPosition = 0;
	PowerManager.WakeLock wakeLock; // 屏幕常亮锁

	/**
	 * Each flag lets its alert fire at most once per activity instance; it is cleared just before
	 * reportEncounter is called.
	 */
	boolean pendingFirstAlert = true;
	boolean pendingSecondAlert = true;

	private BluetoothAdapter bluetoothAdapter;


	/**
	 * Converts degrees to radians, e.g. 180 becomes π; used by the distance formula in
	 * onLocationChanged.
	 */
	private static double degToRad(double d) {
		return (d * Math.PI) / 180.0;
	}

	private double newLat = 0;
	private double newLng = 0;
	/**
	 * lastLat/lastLng hold the start of the current leg; both being 0 means no fix has been seen
	 * yet.
	 */
	private double lastLat = 0, lastLng = 0;
	private TextView distanceText;
	/**
	 * The first alert fires at thresholdKm (2 km) and the second at thresholdKm * 2 + 1 (5 km).
	 */
	int thresholdKm = 2; // 邻近前后的提醒阈值
	/**
	 * totalMeters only grows; distanceKm is the same total in kilometres rounded to two decimals,
	 * and is what is displayed and compared with the thresholds.
	 */
	double totalMeters = 0; // 累计行驶距离（米）
	double distanceKm = 0; // 累计行驶距离（公里）
	double spareDistance = 0;
	String lastSpoken = ""; // 最近一次构建的语法id
	int screenWidth; // 宽度
	int screenHeight; // 屏幕实时高度
	double density; // 像素密度

	int densityDpi;

	/**
	 * Skips a fix with only a toast when there is no network, and skips it silently when the AMap
	 * error code is not 0, so none of the distance, bar or current-position state changes.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (NetworkUtil.isNetworkAvailable(EdriveMainUI.this)) {
			if (location != null && location.getAMapException().getErrorCode() == 0) {
				// 计算相对位置
				if (lastLat == 0 && lastLng == 0) {
					lastLat = location.getLatitude();
					lastLng = location.getLongitude();
				} else {
					newLat = location.getLatitude();
					newLng = location.getLongitude();

					double s = totalMeters;
					double lat1 = lastLat;
					double lng1 = lastLng;
					double lat2 = newLat;
					double lng2 = newLng;
					double deltaLng1 = degToRad(lng1);
					double deltaLng2 = degToRad(lng2);
					double a = degToRad(lat1) - degToRad(lat2);
					double b = deltaLng1 - deltaLng2;
					// Haversine great-circle distance on a sphere of radius 6378137 m, giving
					// metres rounded to 0.0001 m.
					double s1 = Math.round(2 * Math.asin(Math
							.sqrt(Math.pow(Math.sin(a / 2), 2)
									+ Math.cos(degToRad(lat1))
									* Math.cos(degToRad(lat2))
									* Math.pow(Math.sin(b / 2), 2)))
							* 6378137 * 10000) / 10000.0;
					// 小于10米或在100到500米之间的位移不计入，且不更新起点
					if (s1 < 10 || (s1 > 100 && s1 < 500)) {
						// The leg start is kept when a step is discarded, so slow movement still
						// counts: two 6 m steps give 6 m (dropped), then 12 m from the same start
						// (counted, start moved). A 300 m jump is dropped, but a later fix 600 m
						// from the kept start adds all 600 m.
						s1 = 0;
					} else {
						lastLat = newLat;
						lastLng = newLng;
					}
					totalMeters = s + s1;
					// Converts to km and rounds half-up to two places, e.g. 1238 m gives 1.238 and
					// then 1.24.
					double k = (double) totalMeters / 1000;
					BigDecimal b1 = new BigDecimal(k);
					double f1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP)
							.doubleValue();
					System.out.println("print f:" + f1);
					distanceKm = f1;

					distanceText.setText(distanceKm + "KM");
					// In the first stage, when "two_setup" is "2" (onDestroy stores that value),
					// the bar shows 100 * km / thresholdKm, e.g. 1.2 km gives 60. Otherwise the
					// bar is pinned full.
					if (pendingFirstAlert) {
						if (UserDataStore.getString2(this, "two_setup").equals(
								"2")) {

							progressBar
									.setProgress((int) (100 * distanceKm / thresholdKm));
						} else {
							progressBar.setProgress(100);
							progressBar.setThumb(thumbDrawable);
							secondBar.setThumb(null);
						}

					} else {
						// After the first alert the first bar stays full without a thumb.
						// secondBar shows 100 * (km − 2) / (thresholdKm + 1), e.g. 3.5 km gives
						// 50, and it reaches 100 at 5 km, the second alert distance.
						progressBar.setProgress(100);
						progressBar.setThumb(null);
						secondBar.setThumb(thumbDrawable);
						secondBar.setProgress((int) (100
								* (distanceKm - 2)
								/ (thresholdKm + 1)));
					}
				}

				// These checks run on every valid fix, including the seeding one, where distanceKm
				// keeps its previous value.
				if (distanceKm >= thresholdKm && pendingFirstAlert) {
					pendingFirstAlert = false;
					reportEncounter();
				}
				if (distanceKm >= thresholdKm * 2 + 1 && pendingSecondAlert) {
					pendingSecondAlert = false;
					reportEncounter();
				}

				// Refreshed on every valid fix; the map voice command reads these values as the
				// search origin and city.
				curLat = location.getLatitude();
				curLng = location.getLongitude();
				curCity = location.getCity();
			} else {
				System.out.println("地图定位异常");
			}
		} else {
			Toast.makeText(this, "网络状态异常", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onWeatherForecaseSearched(AMapLocalWeatherForecast forecast)
	{
		
	}

	/**
	 * Returns the voice UI to idle. Setting voiceState to 0 keeps pickCandidate from acting on a
	 * list from an earlier request. Unlike the stop button, this cancels the recognizer and
	 * understander but leaves the synthesizer running.
	 */
	final void resetVoiceUi() {
		voiceState = 0;
		textPopup.dismiss();
		micButton.setImageResource(R.drawable.mic);
		micStopButton.setVisibility(View.GONE);
		animatorSet.end();
		recognizer.cancel();
		recognizer.stopListening();
		understander.cancel();
		understander.stopUnderstanding();
	}

	/**
	 * Both coordinates being 0 means no valid fix has arrived yet; the map command is ignored in
	 * that case.
	 */
	double curLat = 0, curLng = 0;
	String curCity = "";

	/**
	 * Does nothing unless playerService has been obtained; p is an index into songList, which must
	 * already hold the matched songs.
	 */
	void playSong(int p) {
		try {
			if (playerService != null) {
				playerService.setPlaylist(songList, 2);
				Intent intent1 = new Intent(EdriveMainUI.this,
						PlayerService.class);
				// The start position goes to PlayerService as the "position" extra, and PlayingUI
				// is opened on top of this screen.
				intent1.putExtra("position", p);

				startService(intent1);
				Intent intent2 = new Intent(EdriveMainUI.this, PlayingUI.class);
				startActivity(intent2);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on the iFlytek result code: 1–3 re-prompt for one of the four spoken command
	 * words, 4 says it did not understand, and 0 branches on the service name. Only telephone,
	 * music, radio and map are handled; other services produce no response.
	 */
	void handleUnderstanderResult(XF_UnderstanderResult result) {
		if (result.getRc() == 1) {
			synthesizer.startSpeaking("没听清楚，请说“音乐、导航、电话或考拉”。",
					synthListener);
		} else if (result.getRc() == 2) {
			synthesizer.startSpeaking("没听清楚，请说“音乐、导航、电话或考拉”。",
					synthListener);
		} else if (result.getRc() == 3) {
			synthesizer.startSpeaking("没听清楚，请说“音乐、导航、电话或考拉”。",
					synthListener);
		} else if (result.getRc() == 4) {
			synthesizer.startSpeaking("我好像不太明白", synthListener);
		} else if (result.getRc() == 0) {
			if (result.getService().equals("telephone")) {
				if (result.getSemantic().getSlots() == null) {
					synthesizer.startSpeaking("我好像不太明白，打电话给谁？",
							synthListener);
				} else {
					com.umeng.a.g.a(this, "10");
					String code = result.getSemantic().getSlots().getCode();
					// A spoken number in the "code" slot is dialed straight away, without a
					// contact lookup.
					if (!TextUtils.isEmpty(code)) {
						PhoneUtil.dial(this, code);
						resetVoiceUi();
					} else {
						String name = result.getSemantic().getSlots().getName();
						if (!TextUtils.isEmpty(name)) {
							// Matches with LIKE %name%, so every contact whose display name
							// contains the spoken name is found; each phone number is one row.
							Cursor cursor = getContentResolver().query(
									ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
									ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ?",
									new String[] { "%" + name + "%" }, null);
							// Exactly one match: contactNumbers is cleared, so the check below
							// dials this number directly.
							if (cursor.getCount() == 1) {
								contactNumbers.clear();
								if (cursor.moveToFirst()) {
									code = cursor.getString(0);
									Log.e("voicedrive", "识别的联系人号码："
											+ cursor.getString(0));
								}
							} else {
								// Zero or several matches: each number is both collected into
								// contactNumbers and appended to code. With zero rows code stays
								// empty and the not-found prompt is spoken.
								code = "";
								contactNumbers.clear();
								while (cursor.moveToNext()) {
									contactNumbers.add(cursor.getString(0));
									code = code + cursor.getString(0) + "\n";
									Log.e("voicedrive", "识别的联系人号码："
											+ cursor.getString(0));
								}
							}
							cursor.close();
							if (!TextUtils.isEmpty(code)) {
								if (contactNumbers.size() != 0) {
									// 多个号码时列出供用户按序号选择
									textPopup.dismiss();
									resultList.setVisibility(View.VISIBLE);
									ArrayAdapter<String> adapter = new ArrayAdapter<String>(
											this, R.layout.text_item, contactNumbers);
									resultList.setAdapter(adapter);
									resultList.setOnItemClickListener(new HistoryItemClickListener(
											this));

									StringBuffer grammar = new StringBuffer();// 生成的语法文件
									grammar.append("#ABNF 1.0 UTF-8;\n");
									grammar.append("language zh-CN;\n");
									grammar.append("mode voice;\n");
									grammar.append("root $main;\n");
									// For three numbers the grammar becomes "$main =
									// 第$words1<1>个;" and "$words1 = 1 | 2 | 3;". The spoken digit
									// is the 1-based list position.
									grammar.append("$main = 第$words1<1>个;\n");
									grammar.append("$words1 =");
									for (int i = 1; i <= contactNumbers.size(); i++) {
										if (i == 1)
											grammar.append(" 1");
										else
											grammar.append(" | " + i);
									}
									grammar.append(";\n");
									String grmBuf = "语法文件：" + grammar.toString();
									recognizer.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");
									// Set before building the grammar so that pickCandidate dials
									// contactNumbers.get(N − 1) for a spoken choice N.
									voiceState = 1;
									int ret = recognizer.buildGrammar("abnf",
											grammar.toString(), grammarListener);
									if (ret != ErrorCode.SUCCESS)
										grmBuf = "语法构建失败,错误码：" + ret;
									// Returns without resetVoiceUi so the voice session stays open
									// for the spoken choice.
									return;
								}
								// Single match: code holds exactly one number here.
								PhoneUtil.dial(this, code);
								resetVoiceUi();
							} else {
								synthesizer.startSpeaking("未找到该联系人，请说。",
										synthListener);
							}
						}
					}
				}
			} else if (result.getService().equals("music")) {
				handleMusicResult(result);
			} else if (result.getService().equals("radio")) {
				// Radio requests always end the voice session first; they then launch
				// VoiceLaunchFmService, show a message or open FMUI.
				resetVoiceUi();
				com.umeng.a.g.a(this, "8");
				if (result.getSemantic().getSlots() != null) {
					String category = result.getSemantic().getSlots().getCategory();
					String name = result.getSemantic().getSlots().getName();
					// A category slot wins over a name slot and is passed unchanged as the
					// "category" extra.
					if (category != null) {
						Intent intent = new Intent(this, VoiceLaunchFmService.class);
						intent.putExtra("category", category);
						startService(intent);
					} else if (name != null) {
						// 只保留汉字后去掉“电台”“广播”
						String chineseName = name.replaceAll("[^\\u4e00-\\u9fa5]", "");
						// Example: name "FM交通广播" keeps only the ideographs "交通广播", and removing
						// "广播" sends "交通" as the category.
						Intent intent = new Intent(this, VoiceLaunchFmService.class);
						intent.putExtra("category", chineseName.replace("电台", "")
								.replace("广播", ""));
						startService(intent);
					} else {
						// Slots are present but neither category nor name is set, so the user is
						// asked to choose manually.
						NavNotifier.getInstance(this).showMessage(
								"没找到您喜欢的内容，请您手工选择");
					}
				} else {
					// With no slots at all, the radio screen opens for manual selection.
					startActivity(new Intent(this, FMUI.class));
				}
			} else if (result.getService().equals("map") && curLat != 0
					&& curLng != 0 && result.getSemantic().getSlots() != null) {
				// Reached only when the service is "map", a fix has been received and slots exist;
				// the POI of the end location is the search keyword.
				resetVoiceUi();
				com.umeng.a.g.a(this, "7");
				Intent intent = new Intent(this, PoiKeywordSearchUI.class);
				intent.putExtra("key", result.getSemantic().getSlots()
						.getEndLoc().getPoi());
				intent.putExtra("curLat", curLat);
				intent.putExtra("curLng", curLng);
				// A start city of "CURRENT_CITY" means the search uses the city from the latest
				// fix; otherwise the end location's city is used.
				if (result.getSemantic().getSlots().getStartLoc().getCity()
						.equalsIgnoreCase("CURRENT_CITY")) {
					intent.putExtra("city", curCity);
				} else {
					intent.putExtra("city", result.getSemantic().getSlots()
							.getEndLoc().getCity());
				}
				startActivity(intent);
				String route = result.getSemantic().getSlots().getStartLoc()
						.getCity()
						+ "到"
						+ result.getSemantic().getSlots().getEndLoc().getCity();
			}
		}
	}

	/**
	 * Looks up local audio by spoken song title, or by artist when no title was given. It then
	 * plays a single match directly, lists several matches for a spoken choice, or reports that
	 * nothing was found.
	 */
	private void handleMusicResult(XF_UnderstanderResult result) {
		if (result.getSemantic().getSlots() == null) {
			synthesizer.startSpeaking("我好像不太明白，播放哪首歌？", synthListener);
		} else {
			com.umeng.a.g.a(this, "9");
			String song = result.getSemantic().getSlots().getSong();
			String artist = result.getSemantic().getSlots().getArtist();
			Cursor mcursor;
			// Cleared on every music request so list positions and spoken numbers always refer to
			// this search's results.
			songList.clear();

			if (!TextUtils.isEmpty(song)) {
				mcursor = getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Audio.Media._ID,
								MediaStore.Audio.Media.TITLE,
								MediaStore.Audio.Media.DATA,
								MediaStore.Audio.Media.ALBUM,
								MediaStore.Audio.Media.ARTIST,
								MediaStore.Audio.Media.DURATION },
						MediaStore.Audio.Media.TITLE + " like ?",
						new String[] { "%" + song + "%" },
						MediaStore.Audio.Media.TITLE_KEY);
				// The loop body is empty; each pass adds one PlayerItem built from the six
				// projected columns, in TITLE_KEY order.
				for (; mcursor.moveToNext(); songList.add(new PlayerItem(
						mcursor.getString(0),
						mcursor.getString(1),
						mcursor.getString(2),
						mcursor.getString(3),
						mcursor.getString(4),
						mcursor.getString(5))))
					;
				mcursor.close();
			} else if (!TextUtils.isEmpty(artist)) {
				mcursor = getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Audio.Media._ID,
								MediaStore.Audio.Media.TITLE,
								MediaStore.Audio.Media.DATA,
								MediaStore.Audio.Media.ALBUM,
								MediaStore.Audio.Media.ARTIST,
								MediaStore.Audio.Media.DURATION },
						MediaStore.Audio.Media.ARTIST + " like ?",
						new String[] { "%" + artist + "%" },
						MediaStore.Audio.Media.TITLE_KEY);
				for (; mcursor.moveToNext(); songList.add(new PlayerItem(
						mcursor.getString(0),
						mcursor.getString(1),
						mcursor.getString(2),
						mcursor.getString(3),
						mcursor.getString(4),
						mcursor.getString(5))))
					;
				mcursor.close();
			}
			if (songList.size() > 0) {
				// A single match plays at once and closes the voice session.
				if (songList.size() == 1) {
					playSong(0);
					resetVoiceUi();
					return;
				}

				resultList.setVisibility(View.VISIBLE);

				// Titles are added in songList order, so row N of the list and spoken number N
				// both mean songList index N − 1.
				ArrayList<String> lstSongItem = new ArrayList<String>();
				for (Iterator<PlayerItem> it = songList.iterator(); it
						.hasNext(); lstSongItem
						.add(((PlayerItem) it.next()).getTitle()))
					;
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.text_item, lstSongItem);
				resultList.setAdapter(adapter);
				resultList.setOnItemClickListener(new PointItemClickListener(this));

				StringBuffer grammar = new StringBuffer();// 生成的语法文件
				grammar.append("#ABNF 1.0 UTF-8;\n");
				grammar.append("language zh-CN;\n");
				grammar.append("mode voice;\n");
				grammar.append("root $main;\n");
				// For two songs the grammar becomes "$main = 第$words1<1>首;" and "$words1 = 1 |
				// 2;".
				grammar.append("$main = 第$words1<1>首;\n");
				grammar.append("$words1 =");
				for (int i = 1; i <= songList.size(); i++) {
					if (i == 1)
						grammar.append(" 1");
					else
						grammar.append(" | " + i);
				}
				grammar.append(";\n");
				final String contents = grammar.toString();

				String grmBuf = "语法文件：" + contents.toString();

				recognizer.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");
				// Set before building the grammar so that pickCandidate calls playSong(N − 1) for
				// a spoken choice N.
				voiceState = 2;
				int ret = recognizer.buildGrammar("abnf", contents,
						grammarListener);
				if (ret != ErrorCode.SUCCESS)
					grmBuf = "语法构建失败,错误码：" + ret;
			} else {
				// No matches: the artist is named in the prompt when one was given, otherwise the
				// song.
				if (!TextUtils.isEmpty(artist))
					synthesizer.startSpeaking("没有找到" + artist + "的歌", synthListener);
				else
					synthesizer.startSpeaking("没有找到" + song, synthListener);
			}
		}
	}

	/**
	 * Applies a recognized ordinal to the pending list. It returns true only when a contact was
	 * dialed or a song started; a parse failure, a bad index or an idle voiceState returns false.
	 */
	boolean pickCandidate(String s) {
		String recognizedData = "";		
		try {
            JSONTokener parser = new JSONTokener(s);
            JSONObject joResults = new JSONObject(parser);
            JSONArray wsArray = joResults.getJSONArray("ws");
            // Scans every candidate word in "ws"/"cw" and keeps the one with the highest "sc". The
            // comparison is strict and starts at 0, so if all scores are 0 the text stays empty
            // and parsing fails.
            int highscore = 0;
            // 取置信度最高的识别结果
			for (int i = 0; i < wsArray.length(); i++) {
                JSONObject joWS = wsArray.getJSONObject(i);
                JSONArray cwArray = joWS.getJSONArray("cw");
                for (int j = 0; j < cwArray.length(); j++) {
                    JSONObject joCW = cwArray.getJSONObject(j);
                    if (joCW.getInt("sc") > highscore) {
                    	highscore = joCW.getInt("sc");
                    	recognizedData = joCW.getString("w");
                    }
                }
            }
        }
        catch(Exception exception) {
			exception.printStackTrace();
		}
		try {			
			// Strips the grammar's ordinal wrapper, e.g. "第 2 首" becomes "2", and then 2 selects
			// index 1. Only Arabic digits survive Integer.parseInt.
			recognizedData = recognizedData.replace("第", "");
			recognizedData = recognizedData.replace("首", "");
			recognizedData = recognizedData.replace("个", "");
			recognizedData = recognizedData.replace(" ", "");
			int num=Integer.parseInt(recognizedData);
			if(voiceState==1){
				// A number outside 1..contactNumbers.size() throws here; the catch below turns
				// that into a false result.
				PhoneUtil.dial(this, contactNumbers.get(num-1));
				resetVoiceUi();
				resultList.setVisibility(View.GONE);			
				return true;
			}else if(voiceState==2){
				// playSong itself does no bounds check; it hands num − 1 to PlayerService as the
				// position.
				playSong(num-1);
				resetVoiceUi();
				resultList.setVisibility(View.GONE);
				return true;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			return false;
		}	
		return false;
	}


	/**
	 * Sends the "set_member_encounter" command with the stored "sessionKey" and "member_id"
	 * through NetworkClient.getMobile. The reply goes to EncounterResponseHandler.
	 */
	private void reportEncounter() {
		s params = new s();
		params.a("command", "set_member_encounter");
		params.a("sessionkey",
				UserDataStore.getString2(EdriveMainUI.this, "sessionKey"));
		params.a("member_id",
				UserDataStore.getString2(EdriveMainUI.this, "member_id"));
		NetworkClient.getMobile(EdriveMainUI.this, "", params,
				new EncounterResponseHandler(this));
	}

	/**
	 * Places the popup so its bottom edge sits at the anchor's top: y = anchor top − popup height.
	 * textPopup's height is fixed in onCreate at 7/9 of the screen height.
	 */
	public void showTextPopUp(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		textPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
				location[1] - textPopup.getHeight());
		textPopup.setOutsideTouchable(true);
		textPopup.update();
	}

	public void showThreePopUp(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		threePopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
				location[1] - threePopup.getHeight());
		threePopup.setOutsideTouchable(true);
		threePopup.update();
		// Listeners are attached each time the guide is shown, and they replace any set earlier.
		threeButton.setOnClickListener(new CallUiLaunchListener(this));
		threeOkIcon.setOnClickListener(new CallUiLaunchListenerAlt(this));
	}

	public void showTiPopUp(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		tiPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
				location[1] - tiPopup.getHeight());
		tiPopup.setOutsideTouchable(true);
		tiPopup.update();
		tiButton.setOnClickListener(new LeadDialogClickListener(this));
	}

	private ImageView menuButton;
	private ImageView micButton;
	private ImageView callButton;
	private ImageView addressButton;

	private ImageView micStopButton;
	private ImageView dialButton;
	private ImageView bluetoothButton;
	private ImageView disturbButton;
	private ImageView settingsButton;
	private ImageView exitButton;
	private ImageView musicButton;
	private ImageView avatarImage;

	IPlayer playerService;

	SpeechSynthesizer synthesizer;
	SpeechRecognizer recognizer;
	SpeechUnderstander understander;

	int voiceState = 0;

	ArrayList<String> contactNumbers = new ArrayList<String>();
	private ArrayList<PlayerItem> songList = new ArrayList<PlayerItem>();

	SpeechRecognizer wakeupRecognizer;
	
	ListView resultList;
	
	private ServiceConnection playerConnection = new EdriveServiceConnection(
			this);

	GrammarListener grammarListener = new GrammarBuildListener(
			this);

	private ContactManager.ContactListener contactListener = new ContactUploadListener(
			this);
	
	LexiconListener lexiconListener = new LexiconUploadListener(
			this);

	SynthesizerListener synthListener = new SynthCallback(this);

	RecognizerListener recognizerListener = new RecognizerCallback(this);

	SpeechUnderstanderListener understanderListener = new VoiceUnderstandListener(
			this);


	/**
	 * Every screen button routes here. Without a network connection no button acts; the network
	 * settings are offered instead.
	 */
	@Override
	public void onClick(View view) {

		if (NetworkUtil.isNetworkAvailable(this)) {
			if (view.getId() == micButton.getId()) {
				// Starts a voice session: opens the text popup, pauses playback, spins the stop
				// button and speaks the "please speak" prompt through synthListener. No recognizer
				// is started in this method.
				showTextPopUp(view);
				if (playerService != null) {
					try {
						playerService.pause();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				micButton.setImageResource(R.drawable.mic_pause);
				micStopButton.setVisibility(View.VISIBLE);
				animatorSet.start();
				// Returns voiceState to 0 so a list left over from a previous request is no longer
				// acted on.
				voiceState = 0;
				synthesizer.startSpeaking("请说", synthListener);
			} else if (view.getId() == micStopButton.getId()) {
				// Stops the session without resetVoiceUi: the synthesizer is stopped too, while
				// voiceState is left as it was and nothing is cancelled.
				textPopup.dismiss();
				
				micButton.setImageResource(R.drawable.mic);
				micStopButton.setVisibility(View.GONE);
				animatorSet.end();
				synthesizer.stopSpeaking();
				recognizer.stopListening();
				understander.stopUnderstanding();
			} else if (view.getId() == dialButton.getId()) {
				com.umeng.a.g.a(this, "4");
				// Opens the system dialer via the CALL_BUTTON action. NEW_TASK runs it outside
				// this activity's task.
				Intent intent = new Intent("android.intent.action.CALL_BUTTON");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(intent);
			} else if (view.getId() == menuButton.getId()) {
				showPop(view);
			} else if (view.getId() == callButton.getId()) {
				// Pauses music before the call screens open, but only if it is currently playing.
				if (playerService != null) {
					try {
						if (playerService.isPlaying())
							playerService.pause();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				// An empty "task_id" leads to CallToUI after "task_time" is cleared; any stored
				// task leads to CallWaitUI instead.
				if (UserDataStore.getString2(this, "task_id").equals("")) {
					com.umeng.a.g.a(this, "3");
					UserDataStore.putString2(this, "task_time", "");
					Intent intent = new Intent(EdriveMainUI.this, CallToUI.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(EdriveMainUI.this,
							CallWaitUI.class);
					startActivity(intent);
				}
			} else if (view.getId() == disturbButton.getId()) {
				// Any stored value other than "y", including none, counts as off, so the first
				// press turns do-not-disturb on.
				if (UserDataStore.getString2(this, "nodisturb").equals("y")) {
					UserDataStore.putString2(this, "nodisturb", "n");

					disturbButton.setImageResource(R.drawable.disturb);
					// voiceState is set to 5 before each spoken confirmation, a value apart from
					// the 0, 1 and 2 used by the voice command flow.
					voiceState = 5;
					synthesizer.startSpeaking("免打扰已关闭，来电将通知您",
							synthListener);
				} else {
					UserDataStore.putString2(this, "nodisturb", "y");
					disturbButton.setImageResource(R.drawable.non_disturb);
					voiceState = 5;
					synthesizer.startSpeaking("免打扰已开启，您将不能收到来电的通知",
							synthListener);
				}
			} else if (view.getId() == bluetoothButton.getId()) {

				if (bluetoothAdapter != null) {
					if (bluetoothAdapter.isEnabled()) {
						// disable() and enable() return true only when the request was accepted;
						// the icon and the spoken confirmation change only then.
						if (bluetoothAdapter.disable()) {
							bluetoothButton.setImageResource(R.drawable.bluetooth_button);
							voiceState = 5;
							synthesizer.startSpeaking("蓝牙已关闭", synthListener);
						}
					} else {
						if (bluetoothAdapter.enable()) {
							bluetoothButton.setImageResource(R.drawable.bluetooth_active);
							voiceState = 5;
							synthesizer.startSpeaking("蓝牙已打开，您需要手动配对，按返回键返回上一级",
									synthListener);
							// After enabling, the system Bluetooth settings open because pairing
							// has to be done by hand.
							startActivity(new Intent(
									"android.settings.BLUETOOTH_SETTINGS"));
						}
					}
				}

			} else if (view.getId() == exitButton.getId()) {
				// The exit button first closes an open voice session; only when the text popup is
				// hidden does it ask whether to leave driving mode.
				if (textPopup.isShowing()) {
					textPopup.dismiss();
					micButton.setImageResource(R.drawable.mic);
					micStopButton.setVisibility(View.GONE);
					animatorSet.end();
					synthesizer.stopSpeaking();
					recognizer.stopListening();
					understander.stopUnderstanding();
				} else
					new AlertDialog.Builder(this)
							.setTitle("提示")
							.setPositiveButton("手滑了",
									new CancelDialogListener(this))
							.setNegativeButton("我到了",
									new ExitDialogListener(this))
							.setMessage("是否退出驾驶模式").create().show();
			} else if (view.getId() == settingsButton.getId()) {

				Intent intent = new Intent(EdriveMainUI.this, SettingsUI.class);
				startActivity(intent);

			} else if (view.getId() == addressButton.getId()) {
				Intent intent = new Intent(EdriveMainUI.this, AddMapAddressUI.class);
				startActivity(intent);
				com.umeng.a.g.a(this, "5");
			} else if (view.getId() == newsIcon.getId()) {
				Intent intent = new Intent(EdriveMainUI.this, NewsReport.class);
				startActivity(intent);
			} else if (view.getId() == newsBadge.getId()) {
				// Opening news from the badge marks reports as read ("hasnewreport" becomes "n")
				// and swaps the badge for the plain icon.
				Intent intent = new Intent(EdriveMainUI.this, NewsReport.class);
				startActivity(intent);
				UserDataStore.putString2(EdriveMainUI.this, "hasnewreport",
						"n");
				newsBadge.setVisibility(View.GONE);
				newsIcon.setVisibility(View.VISIBLE);
			} else if (view.getId() == musicButton.getId()) {
				Intent intent = new Intent(EdriveMainUI.this, PlayingUI.class);
				startActivity(intent);
			}
		} else {
			NetworkUtil.showNetworkSettings(this);
		}
	}

	/**
	 * Builds the whole screen. The receivers, wake lock, location requests, service binding and
	 * speech engines set up here are each released in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which runs later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent helpIntent = new Intent("com.caldevo.mi.action.mainui.refresh");
		this.sendBroadcast(helpIntent);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels; // 屏幕宽度（像素）
		screenHeight = metric.heightPixels; // 屏幕高度（像素）

		density = metric.density; // 屏幕密度（1.0 / 1.5 /2.0）
		densityDpi = metric.densityDpi; // 屏幕密度dpi（160，240 / 320）

		PowerManager powerManager = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		// Keeps the screen bright for the whole time the activity lives; released in onDestroy.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				"MainUI");
		wakeLock.acquire();

		 this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		 WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main_main);

		inflater = LayoutInflater.from(this);
		// 菜单弹框
		View mPopView = inflater.inflate(R.layout.menu_page, null);

		menuPopup = new PopupWindow(mPopView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		// 透明背景
		menuPopup.setBackgroundDrawable(new ColorDrawable(0));
		menuPopup.setAnimationStyle(R.style.AnimationPreview);

		menuMusicIcon = (ImageView) mPopView.findViewById(R.id.music_icon);
		menuMapIcon = (ImageView) mPopView.findViewById(R.id.menu_map_icon);
		menuPhoneIcon = (ImageView) mPopView.findViewById(R.id.menu_phone_icon);
		menuCloseIcon = (ImageView) mPopView.findViewById(R.id.menu_close_icon);

		// 语音文字弹框，高度为屏幕的7/9
		View textPopupView = inflater.inflate(R.layout.text_popup, null);

		// The voice popup is 7/9 of the screen height, e.g. 7 * 1920 / 9 = 1493 px with integer
		// division.
		textPopup = new PopupWindow(textPopupView, LayoutParams.MATCH_PARENT,
				7 * screenHeight / 9);

		textPopup.setAnimationStyle(R.style.AnimationPreview);

		// 引导框2
		View jumpPopupView = inflater.inflate(R.layout.tipop, null);

		tiPopup = new PopupWindow(jumpPopupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		tiPopup.setBackgroundDrawable(new ColorDrawable(0));

		tiButton = jumpPopupView.findViewById(R.id.ti_button);

		// 引导框3
		View threePopupView = inflater.inflate(R.layout.three, null);

		threePopup = new PopupWindow(threePopupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		threePopup.setBackgroundDrawable(new ColorDrawable(0));
		threeButton = threePopupView.findViewById(R.id.three_button);
		threeOkIcon = (ImageView) threePopupView.findViewById(R.id.three_ok_icon);

		// Both receivers registered here are unregistered in onDestroy; registering them anywhere
		// else would unbalance that.
		helpReceiver = new HelpRefreshReceiver(this);

		thumbDrawable = getResources().getDrawable(R.drawable.dsb);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.caldevo.mi.action.help.refresh");
		registerReceiver(helpReceiver, mFilter);

		// 网络类型记入"network"，电台请求要用
		networkReceiver = new NetworkChangeReceiver(this);
		registerReceiver(networkReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
		
		NavNotifier.getInstance(this).showMessage("");

		if (!NetworkUtil.isNetworkAvailable(this)) {
			NetworkUtil.showNetworkSettings(this);
		}

		micButton = (ImageView) findViewById(R.id.mic_start_button);
		micButton.setOnClickListener(this);
		micStopButton = (ImageView) findViewById(R.id.mic_stop_button);
		micStopButton.setOnClickListener(this);
		menuButton = (ImageView) findViewById(R.id.menu_button);
		menuButton.setOnClickListener(this);
		callButton = (ImageView) findViewById(R.id.call_button);
		callButton.setOnClickListener(this);
		addressButton = (ImageView) findViewById(R.id.address_button);
		addressButton.setOnClickListener(this);
		dialButton = (ImageView) findViewById(R.id.dial_button);
		dialButton.setOnClickListener(this);
		bluetoothButton= (ImageView) findViewById(R.id.bluetooth_button);
		bluetoothButton.setOnClickListener(this);
		disturbButton= (ImageView) findViewById(R.id.disturb_button);
		disturbButton.setOnClickListener(this);
		settingsButton= (ImageView) findViewById(R.id.settings_button);	
		settingsButton.setOnClickListener(this);
		exitButton= (ImageView) findViewById(R.id.exit_button);	
		exitButton.setOnClickListener(this);
		musicButton=(ImageView)findViewById(R.id.background_image);
		musicButton.setOnClickListener(this);
		
		resultList= (ListView) findViewById(R.id.resultListView);
		avatarImage = (ImageView) findViewById(R.id.avatar);
		f_2.a().a(UserDataStore.getString2(this, "avatar"), avatarImage, null, null,null);
		
		prevButton=(ImageView)findViewById(R.id.page_one);
		nextButton= (ImageView) findViewById(R.id.page_two);
	    prevButton.setOnClickListener(new DriveHintClickListener(this));
		nextButton.setOnClickListener(new SecondHintClickListener(this));
		
		progressBar = (MySeeBar) findViewById(R.id.distance_bar);
		
		progressBar.setThumb(thumbDrawable);
		progressBar.setIndeterminate(false);
		progressBar.setMax(100);
		progressBar.setProgress(0);

		secondBar = (MySeeBar) findViewById(R.id.second_distance_bar);
		secondBar.setIndeterminate(false);
		secondBar.setMax(100);
		secondBar.setProgress(0);
		secondBar.setThumb(null);
		
		distanceText=(TextView)findViewById(R.id.distance_text);
		
		newsIcon = (ImageView) findViewById(R.id.news_icon);
		newsIcon.setOnClickListener(this);
		newsBadge = (ImageView) findViewById(R.id.news_badge);
		newsBadge.setOnClickListener(this);

		// Values other than "y" or "n" leave the layout's default visibility for both news views.
		if (UserDataStore.getString2(this, "hasnewreport").equals("n")) {
			// 隐藏徽章
			newsIcon.setVisibility(View.VISIBLE);
			newsBadge.setVisibility(View.GONE);
		} else if (UserDataStore.getString2(this, "hasnewreport").equals("y")) {
			// 显示徽章
			newsBadge.setVisibility(View.VISIBLE);
			newsIcon.setVisibility(View.GONE);
		}

		// 设置时区
		Calendar mCalendar = Calendar.getInstance();
		TimeZone mTimeZone = TimeZone.getTimeZone("GMT+8:00");
		mCalendar.setTimeZone(mTimeZone);

		// Location fixes are requested from the AMap network provider with a 2000 ms minimum
		// interval and a 1 m minimum distance, delivered to onLocationChanged above.
		locationManager = LocationManagerProxy.getInstance(this);

		locationManager.requestWeatherUpdates(1,
				this);
		// 第一个参数是定位provider，第二个参数时间最短是2000毫秒，第三个参数距离间隔单位是米，第四个参数是定位监听者

		locationManager.requestLocationData(LocationProviderProxy.AMapNetwork,
				2000, 1, this);
		 
		Intent playerIntent = new Intent(this, PlayerService.class);
		// BIND_AUTO_CREATE starts PlayerService if needed. Callers of playerService check for null
		// because binding completes asynchronously.
		bindService(playerIntent, playerConnection, Context.BIND_AUTO_CREATE);

		// The rotation animates the mic stop button; it starts with a voice session and is ended
		// by every path that closes one.
		animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.animator.mic_rotate);

		animatorSet.setTarget(micStopButton);

		if (UserDataStore.getString2(this, "nodisturb").equals("y")) {
			disturbButton.setImageResource(R.drawable.non_disturb);
		}

		// The voice comes from the stored "voicename" setting, with "xiaoyan" when none is stored;
		// speed and volume are fixed at 50 and 80.
		synthesizer = SpeechSynthesizer.createSynthesizer(this, null);
		// 发音人取语音设置中选择的，未选时为"xiaoyan"
		String voicetype = UserDataStore.getString2(this, "voicename");
		synthesizer.setParameter("voice_name",
				TextUtils.isEmpty(voicetype) ? "xiaoyan" : voicetype);
		synthesizer.setParameter("speed", "50");
		synthesizer.setParameter("volume", "80");

		recognizer = SpeechRecognizer.createRecognizer(this, null);

		understander = SpeechUnderstander.createUnderstander(this, null);

		wakeupRecognizer = SpeechRecognizer.createRecognizer(this, null);
		
		// 查询全部联系人姓名，以提高识别率
		ContactManager mgr = ContactManager.createManager(this, contactListener);
		mgr.asyncQueryAllContactsName();
	}

	/**
	 * Releases everything acquired in onCreate. Each speech engine is stopped before it is
	 * destroyed, and the wake lock is released only if it is still held.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(helpReceiver);
		unregisterReceiver(networkReceiver);
		// Storing "2" here means that on later runs the first distance bar follows the real
		// distance instead of being pinned full.
		UserDataStore.putString2(this, "two_setup", "2");
		if (null != synthesizer) {
			synthesizer.stopSpeaking();
			synthesizer.destroy();
		}
		if (null != recognizer) {
			recognizer.stopListening();
			recognizer.destroy();
		}
		if (null != wakeupRecognizer) {
			wakeupRecognizer.stopListening();
			wakeupRecognizer.destroy();
		}
		if (null != understander) {
			understander.stopUnderstanding();
			understander.destroy();
		}
		
		if (null!= locationManager) {
			locationManager.destroy();
		}
		if (null != wakeLock && wakeLock.isHeld()) {
			wakeLock.release();
		}

		this.unbindService(playerConnection);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled only when neither the "two_setup" nor the "three_setup" guide
		// step is "1". The method always returns false without calling super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& !UserDataStore.getString2(this, "two_setup").equals("1")
				&& !UserDataStore.getString2(this, "three_setup").equals("1")) {
			if (textPopup.isShowing()) {
				textPopup.dismiss();
				micButton.setImageResource(R.drawable.mic);
				micStopButton.setVisibility(View.GONE);
				animatorSet.end();
				synthesizer.stopSpeaking();
				recognizer.stopListening();
				understander.stopUnderstanding();
			} else
				new AlertDialog.Builder(this)
						.setTitle("提示")
						.setPositiveButton("手滑了",
								new CancelDialogListener2(this))
						.setNegativeButton("我到了",
								new ExitDialogListener2(this))
						.setMessage("是否退出驾驶模式").create().show();
		}
		return false;
	}

	private HelpRefreshReceiver helpReceiver;
	private NetworkChangeReceiver networkReceiver;

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.g.b(this);
		
		
		// Re-read on every resume because Bluetooth may have been switched elsewhere; the button
		// icon follows the current state.
		bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()){
			bluetoothButton.setImageResource(R.drawable.bluetooth_active);
		} else {
			bluetoothButton.setImageResource(R.drawable.bluetooth_button);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.g.a(this);
	}

	/**
	 * Shows the menu to the left of the anchor (x = anchor left − popup width) and makes it
	 * focusable. Its four icon listeners are attached again on every show.
	 */
	public void showPop(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		menuPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
				- menuPopup.getWidth(), location[1]);
		menuPopup.setFocusable(true);
		menuPopup.setOutsideTouchable(true);
		menuPopup.update();
		menuPopup.isShowing();
		menuMusicIcon.setOnClickListener(new DismissDialogClickListener(this));

		menuCloseIcon.setOnClickListener(new OpenMyMidjListener(this));
		
		menuMapIcon.setOnClickListener(new OpenMusicListener(this));


		menuPhoneIcon.setOnClickListener(new OpenFmListener(this));
	}

	/**
	 * Runs on every focus change, gained or lost, since hasFocus is not checked. Guide step
	 * "two_setup" sends the encounter report, shows the tiPopup guide over the mic button and
	 * broadcasts the drive action. Step "three_setup" shows the threePopup guide over the call
	 * button unless "five_setup" is "1".
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (UserDataStore.getString2(this, "two_setup").equals("1")) {
			reportEncounter();
			this.showTiPopUp(micButton);
			Intent helpIntent = new Intent("com.caldevo.mi.action.one.drive");
			this.sendBroadcast(helpIntent);
		}
		if (!UserDataStore.getString2(this, "five_setup").equals("1")
				&& UserDataStore.getString2(this, "three_setup").equals("1")) {
			
			this.showThreePopUp(callButton);
		}
	}
}
