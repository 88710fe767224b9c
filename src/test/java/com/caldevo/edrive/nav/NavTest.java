/*
 * Robolectric tests of the navigation screens: the map home, route planning and its history, the
 * point picker, map taps, keyword and voice search, the route preview countdown, pushed
 * destinations, turn-by-turn navigation, offline maps and the GPS prompt. Each test builds its
 * screen, feeds positions through LocationManagerProxy.feedLocation and advances the main looper
 * with idle or seconds. It then checks the activities started, the dialogs and toasts shown, and
 * what the route store, point store and UserDataStore hold. Route results come through the shared
 * AMapNavi instance, so calculate can send a result toward screens that are already destroyed.
 */
package com.caldevo.edrive.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.alert;
import static com.caldevo.mi.testing.StubServerRule.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.caldevo.edrive.cache.PoiItem2;
import com.caldevo.edrive.cache.RouteLine;
import com.caldevo.edrive.cache.RouteLineDao;
import com.caldevo.edrive.cache.RoutePointDao;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Places, routes, navigation, offline maps (com.caldevo.edrive.nav). */
@RunWith(RobolectricTestRunner.class)
public class NavTest {
	// Places of the AMap stand-in's list: 深圳北站 (road 致远中路) and 世界之窗 (road 深南大道).
	static final double N_LAT = 22.609690, N_LON = 114.029380, W_LAT = 22.535070, W_LON = 113.973530;

	/**
	 * The application context, taken fresh in setUp for each test.
	 */
	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// GPS is on for every test by default, so route screens do not raise the GPS prompt;
		// gpsOffOffersLocationSettings turns it off again.
		gps(true);
	}

	private void gps(boolean on) {
		// Sets the GPS provider flag on the shadowed LocationManager that the screens consult.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
	}

	private static void seconds(long s) {
		// Advances the paused main looper's clock by s seconds and runs what falls due; for
		// example, seconds(2) runs tasks posted up to 2000 ms ahead, such as a delayed navigation
		// start.
		ShadowLooper.idleMainLooper(s * 1000, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Runs the work the click posted, so the assertions after it see its effects.
		idle();
	}

	private static Intent started(Activity a, Class<?> screen) {
		// Each call takes the next started activity off the shadow's queue, so a later call sees
		// the following start or null.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started", i);
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	private static Intent route(String sname, double slat, double slon, String ename, double elat, double elon) {
		// The extra keys here are the ones RouteUI is given for the start and end names and
		// coordinates.
		return new Intent(RuntimeEnvironment.getApplication(), RouteUI.class).putExtra("sname", sname)
				.putExtra("slat", slat).putExtra("slon", slon).putExtra("ename", ename)
				.putExtra("elat", elat).putExtra("elon", elon);
	}

	private static void calculate(double slat, double slon, double elat, double elon) {
		// Asks the shared navigation instance for a route directly, as a screen would, to see
		// which listeners still react to the result.
		AMapNavi.getInstance(RuntimeEnvironment.getApplication()).calculateDriveRoute(
				Arrays.asList(new NaviLatLng(slat, slon)), Arrays.asList(new NaviLatLng(elat, elon)), null,
				AMapNavi.DrivingDefault);
		idle();
	}

	private static void clickRow(ListView list, int position) {
		// Builds a fresh row view for the position and clicks it, passing the position as the row
		// id too.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		idle();
	}

	// The map home finds its own position, plans a route to a tapped point with the chosen
	// strategy (six-choice popup), keeps it as the last trip and starts navigation after 2 s.
	@Test
	public void mapHomePlansARouteToATappedPointWithTheChosenStrategy() {
		AddMapAddressUI ui = Robolectric.buildActivity(AddMapAddressUI.class).setup().get();
		// Before any trip is stored, the end label shows the no-record text.
		assertEquals("无行驶记录", ((TextView) ui.findViewById(R.id.map_add_address_enda)).getText().toString());
		// The first fix becomes the start point of the route.
		LocationManagerProxy.feedLocation(N_LAT, N_LON);
		idle();
		assertEquals(N_LAT, ui.startPoints.get(0).getLatitude(), 1e-6);

		click(ui, R.id.map_add_address_rs);
		assertTrue(ui.popupHelper.isShowing());
		// The third of the six strategy buttons picks 距离最短, which the planned path reports below
		// as DrivingShortDistance.
		ui.popupHelper.getContentView().findViewById(R.id.btn_choose_three).performClick();
		assertEquals("距离最短", ui.strategyView.getText().toString());
		assertFalse(ui.popupHelper.isShowing());

		MapView map = (MapView) ui.findViewById(R.id.map_add_address_preview);
		// The camera is moved onto 世界之窗 before the tap, and the end latitude stored below matches
		// W_LAT.
		map.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(W_LAT, W_LON)));
		map.performClick();
		idle();
		click(ui, R.id.map_add_address_nav);
		assertEquals(AMapNavi.DrivingShortDistance, AMapNavi.getInstance(app).getNaviPath().getStrategy());
		assertTrue(ui.routeReady);
		// The trip is kept under endc for the name and endx for the latitude, the keys the confirm
		// button reads back in the next test.
		assertEquals("深南大道 附近", UserDataStore.getString2(app, "endc"));
		assertEquals(W_LAT, Double.parseDouble(UserDataStore.getString2(app, "endx")), 1e-3);
		assertEquals("深南大道 附近", ((TextView) ui.findViewById(R.id.map_add_address_enda)).getText().toString());
		// The navigation screen starts two seconds after planning, with flag false.
		seconds(2);
		assertFalse(started(ui, NavUI.class).getBooleanExtra("flag", true));

		click(ui, R.id.map_add_address_locate);
		// The locate button opens the call screen, checked by its class name.
		assertEquals("com.caldevo.voip.CallToUI", shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
	}

	// Branches: the confirm button re-plans the last trip read back from the same store, or
	// says there is none; a closed map home no longer hears route results.
	@Test
	public void lastTripComesFromTheStoreAndAClosedMapHomeHearsNoMoreRoutes() {
		ActivityController<AddMapAddressUI> c = Robolectric.buildActivity(AddMapAddressUI.class).setup();
		AddMapAddressUI ui = c.get();
		click(ui, R.id.map_add_address_confirm);
		// With nothing stored under endx and endy, the confirm button only alerts that there is no
		// trip.
		assertEquals("无行驶记录", alert());

		// endx holds the latitude and endy the longitude, the same keys the map home writes after
		// planning.
		UserDataStore.putString2(app, "endx", String.valueOf(W_LAT));
		UserDataStore.putString2(app, "endy", String.valueOf(W_LON));
		// A fix is needed as the start before the stored trip can be planned.
		LocationManagerProxy.feedLocation(N_LAT, N_LON);
		idle();
		click(ui, R.id.map_add_address_confirm);
		assertTrue(ui.routeReady);
		assertEquals(W_LON, AMapNavi.getInstance(app).getNaviPath().getEndPoint().getLongitude(), 1e-6);

		// Once destroyed, the screen must no longer hear route results: the route calculated next
		// leaves routeReady false and starts nothing, even after three seconds.
		c.pause().stop().destroy();
		// Reset, so any late callback reaching the destroyed screen would show up as true.
		ui.routeReady = false;
		calculate(N_LAT, N_LON, W_LAT, W_LON);
		seconds(3);
		assertFalse(ui.routeReady);
		assertNull(shadowOf(ui).getNextStartedActivity());
	}

	// Start and end come back from the point picker, are kept as points, and open the route
	// screen; route history lists saved routes, opens one, and is cleared.
	@Test
	public void routePlanningTakesPickedPointsAndKeepsHistory() {
		RouteConditionUI ui = Robolectric.buildActivity(RouteConditionUI.class).setup().get();
		// The clear button stays hidden while the route history is empty.
		assertEquals(View.GONE, ui.findViewById(R.id.btn_record_clear).getVisibility());
		pick(ui, R.id.btn_set_start, "设置起点", "深圳北站", N_LAT, N_LON);
		click(ui, R.id.btn_navi);
		// With only a start set, navigation is refused with an alert.
		assertEquals("请设置导航的起止点", alert());
		pick(ui, R.id.btn_set_end, "设置终点", "深圳北站", N_LAT, N_LON);
		click(ui, R.id.btn_navi);
		// A start and an end at the same place are refused as well.
		assertEquals("起止地点相同，需要我出手吗", alert());
		pick(ui, R.id.btn_set_end, "设置终点", "世界之窗", W_LAT, W_LON);
		click(ui, R.id.btn_navi);
		// The third attempt opens RouteUI with both points and finishes this screen.
		Intent r = started(ui, RouteUI.class);
		assertEquals("世界之窗", r.getStringExtra("ename"));
		assertEquals(N_LAT, r.getDoubleExtra("slat", 0), 1e-9);
		assertTrue(ui.isFinishing());
		// After the successful start, the point store holds two entries.
		assertEquals(2, RoutePointDao.getInstance(app).loadAll().size());

		RouteLine line = new RouteLine();
		line.setStartName("深圳北站");
		line.setStartLat(N_LAT);
		line.setStartLon(N_LON);
		line.setEndName("世界之窗");
		line.setEndLat(W_LAT);
		line.setEndLon(W_LON);
		line.setTime("2015-06-01");
		// Saves a route straight to the store so that a new screen lists it as history.
		RouteLineDao.getInstance(app).save(line);
		// A new screen loads the history from the store on creation.
		ui = Robolectric.buildActivity(RouteConditionUI.class).setup().get();
		ListView history = (ListView) ui.findViewById(R.id.lv_history_route);
		assertEquals(1, history.getAdapter().getCount());
		clickRow(history, 0);
		assertEquals(W_LON, started(ui, RouteUI.class).getDoubleExtra("elon", 0), 1e-9);
		click(ui, R.id.btn_record_clear);
		// Clearing empties both the shown list and the stored routes.
		assertEquals(0, history.getAdapter().getCount());
		assertTrue(RouteLineDao.getInstance(app).loadAll().isEmpty());
	}

	private static void pick(RouteConditionUI ui, int button, String title, String name, double lat, double lon) {
		// Clicks the button, takes the picker request that was started, checks its title and
		// answers it with RESULT_OK and a point under title, lat and lon.
		click(ui, button);
		Intent asked = shadowOf(ui).getNextStartedActivityForResult().intent;
		assertEquals(title, asked.getStringExtra("title"));
		shadowOf(ui).receiveResult(asked, Activity.RESULT_OK,
				new Intent().putExtra("title", name).putExtra("lat", lat).putExtra("lon", lon));
		idle();
	}

	// The point picker gives the current position (its city fills the search), starts a
	// keyword search, returns a point from history and clears it; without a fix it says so.
	@Test
	public void pointPickerUsesPositionSearchAndHistory() {
		// Seeds the point history with one entry, which the picker lists.
		RoutePointDao.getInstance(app).save(new PoiItem2("外滩", 31.24, 121.49));
		SetPointUI ui = Robolectric.buildActivity(SetPointUI.class,
				new Intent(app, SetPointUI.class).putExtra("title", "设置起点")).setup().get();
		click(ui, R.id.locateEntry);
		// Without a fix, the current-position entry only alerts.
		assertEquals("未获取到您的当前位置", alert());
		ListView history = (ListView) ui.findViewById(R.id.resultList);
		assertEquals(1, history.getAdapter().getCount());

		LocationManagerProxy.feedLocation(N_LAT, N_LON);
		idle();
		// The first fix at 深圳北站 fills the city field with 深圳市.
		assertEquals("深圳市", ((TextView) ui.findViewById(R.id.searchCityText)).getText().toString());
		((TextView) ui.findViewById(R.id.searchKeyText)).setText("机场");
		click(ui, R.id.keywordSearchButton);
		// The keyword search opens PoiKeywordSearchUI for a result, passing the city and keyword
		// as extras.
		Intent search = shadowOf(ui).getNextStartedActivityForResult().intent;
		assertEquals(PoiKeywordSearchUI.class.getName(), search.getComponent().getClassName());
		assertEquals("深圳市", search.getStringExtra("city"));
		assertEquals("机场", search.getStringExtra("key"));

		// With a fix, the current-position entry sets the result to that position and its fixed
		// title.
		click(ui, R.id.locateEntry);
		assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
		assertEquals("我的当前位置", shadowOf(ui).getResultIntent().getStringExtra("title"));
		assertEquals(N_LON, shadowOf(ui).getResultIntent().getDoubleExtra("lon", 0), 1e-9);

		// A second picker opened without a title still returns a history row's point and clears
		// the history.
		ui = Robolectric.buildActivity(SetPointUI.class).setup().get();
		history = (ListView) ui.findViewById(R.id.resultList);
		clickRow(history, 0);
		assertEquals("外滩", shadowOf(ui).getResultIntent().getStringExtra("title"));
		click(ui, R.id.clessButton);
		assertEquals(0, history.getAdapter().getCount());
	}

	// A tap on the map names the nearest road and the info window's button returns the point.
	@Test
	public void mapTapReturnsTheNamedPoint() {
		MapClickUI ui = Robolectric.buildActivity(MapClickUI.class,
				new Intent(app, MapClickUI.class).putExtra("title", "设置终点")).setup().get();
		// The fix puts the map at 世界之窗, so the tap is named by 深南大道.
		LocationManagerProxy.feedLocation(W_LAT, W_LON);
		idle();
		MapView map = findMap(ui);
		map.performClick();
		idle();
		assertEquals("深南大道 附近", ((TextView) ui.findViewById(R.id.line1)).getText().toString());
		click(ui, R.id.navi_button);
		// The info window's button returns the named point as RESULT_OK; the latitude is compared
		// to within 0.0001.
		assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
		assertEquals("深南大道 附近", shadowOf(ui).getResultIntent().getStringExtra("title"));
		assertEquals(W_LAT, shadowOf(ui).getResultIntent().getDoubleExtra("lat", 0), 1e-4);
	}

	private static MapView findMap(Activity a) {
		// Takes the map as the first child of the content view instead of finding it by id.
		return (MapView) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	// A keyword search lists its places; without a position a row opens the place on the map,
	// whose confirmation goes back to the caller; no match says so.
	@Test
	public void keywordSearchListsPlacesAndConfirmsOneOnTheMap() {
		ActivityController<PoiKeywordSearchUI> c = Robolectric.buildActivity(PoiKeywordSearchUI.class,
				new Intent(app, PoiKeywordSearchUI.class).putExtra("key", "机场").putExtra("city", "深圳")
						.putExtra("title", "设置终点")).setup();
		PoiKeywordSearchUI ui = c.get();
		// Runs the search the screen starts from its key and city extras.
		idle();
		PullToRefreshListView pull = (PullToRefreshListView) ui.findViewById(R.id.listViewPoiDetail);
		ListView list = pull.getRefreshableView();
		assertEquals(1, list.getCount());
		// A one-element array, so the anonymous observer can change the count.
		final int[] told = {0};
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				told[0]++;
			}
		});
		// pullDown returns true when the pull starts a new search.
		assertTrue(pull.pullDown());
		idle();
		// The list adapter must be notified exactly once for the new search.
		assertEquals("a new search tells the list", 1, told[0]);
		// Without a position in the intent, the distance line stays empty.
		assertEquals("", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.thirdLine)).getText().toString());
		clickRow(list, 0);
		// A row opens PoiViewUI for a result, carrying the place name and the caller's title as
		// windowtitle.
		Intent view = shadowOf(ui).getNextStartedActivityForResult().intent;
		assertEquals(PoiViewUI.class.getName(), view.getComponent().getClassName());
		assertEquals("深圳宝安国际机场", view.getStringExtra("title"));
		assertEquals("设置终点", view.getStringExtra("windowtitle"));

		PoiViewUI poi = Robolectric.buildActivity(PoiViewUI.class, view).setup().get();
		click(poi, R.id.navi_button);
		assertEquals("深圳宝安国际机场", shadowOf(poi).getResultIntent().getStringExtra("title"));
		// Hands PoiViewUI's result back, and the search screen makes it its own result and
		// finishes.
		shadowOf(ui).receiveResult(view, Activity.RESULT_OK, shadowOf(poi).getResultIntent());
		assertEquals("深圳宝安国际机场", shadowOf(ui).getResultIntent().getStringExtra("title"));
		assertTrue(ui.isFinishing());

		ui = Robolectric.buildActivity(PoiKeywordSearchUI.class, new Intent(app, PoiKeywordSearchUI.class)
				.putExtra("key", "不存在的地方").putExtra("city", "深圳")).setup().get();
		idle();
		// A keyword with no match toasts that nothing was found and leaves the list empty.
		assertEquals("对不起，没有搜索到相关数据！", ShadowToast.getTextOfLatestToast());
		list = ((PullToRefreshListView) ui.findViewById(R.id.listViewPoiDetail)).getRefreshableView();
		assertEquals(0, list.getCount());
	}

	// Voice search with a position: a row routes from the position to the place and opens
	// navigation; once the screen is closed its route listener is gone.
	@Test
	public void voiceSearchRowNavigatesFromThePosition() {
		ActivityController<PoiKeywordSearchUI> c = Robolectric.buildActivity(PoiKeywordSearchUI.class,
				new Intent(app, PoiKeywordSearchUI.class).putExtra("key", "世界之窗").putExtra("city", "深圳")
						.putExtra("curLat", N_LAT).putExtra("curLng", N_LON)).setup();
		PoiKeywordSearchUI ui = c.get();
		idle();
		// The screen speaks its search prompt when it opens.
		assertTrue(SpeechSynthesizer.getSpokenTexts().contains("正在搜索，请选择。"));
		ListView list = ((PullToRefreshListView) ui.findViewById(R.id.listViewPoiDetail)).getRefreshableView();
		// The row gives the place's distance from the position.
		assertEquals("10.1km", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.thirdLine)).getText().toString());
		clickRow(list, 0);
		// The row computes the route and opens navigation with flag true, and the path ends at
		// 世界之窗.
		assertTrue(started(ui, NavUI.class).getBooleanExtra("flag", false));
		assertEquals(W_LAT, AMapNavi.getInstance(app).getNaviPath().getEndPoint().getLatitude(), 1e-6);

		// After destroy, a new route result starts no navigation from this screen.
		c.pause().stop().destroy();
		calculate(N_LAT, N_LON, W_LAT, W_LON);
		assertNull(shadowOf(ui).getNextStartedActivity());
	}

	// The preview draws the route, keeps it in history and starts navigation after the 8 s
	// countdown (flag false); the second button starts it at once with flag true.
	@Test
	public void routePreviewCountsDownToNavigationAndKeepsTheRoute() {
		ActivityController<RouteUI> c = Robolectric.buildActivity(RouteUI.class,
				route("深圳北站", N_LAT, N_LON, "世界之窗", W_LAT, W_LON)).setup();
		RouteUI ui = c.get();
		idle();
		// With GPS on, no dialog is shown.
		assertNull(alert());
		assertTrue(ui.routeReady);
		// A planned route is saved to the route history with its names and coordinates.
		RouteLine line = RouteLineDao.getInstance(app).loadAll().get(0);
		assertEquals("深圳北站", line.getStartName());
		assertEquals(W_LAT, line.getEndLat(), 1e-9);
		seconds(1);
		// One second in, the start button shows the running countdown in brackets.
		assertTrue(ui.naviFlagButton.getText().toString().startsWith("开始导航("));
		// Nine seconds in total pass the countdown; navigation opens with flag false and the
		// preview finishes.
		seconds(8);
		assertFalse(started(ui, NavUI.class).getBooleanExtra("flag", true));
		assertTrue(ui.isFinishing());
		c.pause().stop().destroy();

		ui = Robolectric.buildActivity(RouteUI.class, route("深圳北站", N_LAT, N_LON, "世界之窗", W_LAT, W_LON))
				.setup().get();
		idle();
		// The second button starts navigation at once with flag true.
		click(ui, R.id.route_navi_cancel);
		assertTrue(started(ui, NavUI.class).getBooleanExtra("flag", false));
		// Nine more seconds start nothing more, so the countdown no longer fires after the button.
		seconds(9);
		assertNull(shadowOf(ui).getNextStartedActivity());
	}

	// A route that fails: nothing is kept and navigation is refused.
	@Test
	public void failedRouteIsNotKeptAndNavigationIsRefused() {
		RouteUI ui = Robolectric.buildActivity(RouteUI.class).setup().get();
		idle();
		// Without route extras, planning fails and the toast appends AMapNavi.ERROR_POINTS.
		assertEquals("路径规划出错" + AMapNavi.ERROR_POINTS, ShadowToast.getTextOfLatestToast());
		click(ui, R.id.route_navi_flag);
		// Navigation is refused while no route is ready, and no route is saved.
		assertEquals("请先进行相对应的路径规划，再进行导航", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ui).getNextStartedActivity());
		assertTrue(RouteLineDao.getInstance(app).loadAll().isEmpty());
	}

	// A pushed destination is routed from the first fix, named by its road, then navigated.
	@Test
	public void pushedDestinationIsRoutedFromThePosition() {
		RouteForPushUI ui = Robolectric.buildActivity(RouteForPushUI.class,
				new Intent(app, RouteForPushUI.class).putExtra("elat", String.valueOf(W_LAT))
						.putExtra("elon", String.valueOf(W_LON)).putExtra("ename", "世界之窗")).setup().get();
		idle();
		// No route is planned before the first fix.
		assertFalse(ui.routeReady);
		LocationManagerProxy.feedLocation(N_LAT, N_LON);
		idle();
		assertTrue(ui.routeReady);
		RouteLine line = RouteLineDao.getInstance(app).loadAll().get(0);
		// The start is named by the road at the fix, 致远中路, while the end keeps the pushed name.
		assertEquals("致远中路", line.getStartName());
		assertEquals("世界之窗", line.getEndName());
		// Nine seconds after planning, navigation opens with flag false.
		seconds(9);
		assertFalse(started(ui, NavUI.class).getBooleanExtra("flag", true));
	}

	// Navigation follows the calculated route, speaks its prompts through NavNotifier, shows
	// what is left and closes on arrival; without a route it refuses.
	@Test
	public void navigationSpeaksPromptsAndClosesOnArrival() {
		NavUI none = Robolectric.buildActivity(NavUI.class).setup().get();
		// Without a calculated route, the screen toasts a refusal and finishes.
		assertEquals("请先进行相对应的路径规划，再进行导航", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());

		calculate(N_LAT, N_LON, W_LAT, W_LON);
		// The route's total time in seconds sets the clock steps below.
		int seconds = AMapNavi.getInstance(app).getNaviPath().getAllTime();
		NavUI ui = Robolectric.buildActivity(NavUI.class, new Intent(app, NavUI.class).putExtra("flag", true))
				.setup().get();
		idle();
		String first = SpeechSynthesizer.getSpokenTexts().get(0);
		// The first spoken prompt starts with 开始导航 and is also shown in the guide line.
		assertTrue(first, first.startsWith("开始导航"));
		assertEquals(first, ((TextView) ui.findViewById(R.id.nav_guide)).getText().toString());
		// Just past half the route time, the remaining line is shown and navigation is still
		// running.
		seconds(seconds / 2 + 1);
		assertTrue(((TextView) ui.findViewById(R.id.nav_remain)).getText().toString().startsWith("剩余"));
		assertFalse(ui.isFinishing());
		// After the full route time, the last prompt announces arrival and the screen finishes.
		seconds(seconds);
		List<String> spoken = SpeechSynthesizer.getSpokenTexts();
		assertEquals("到达目的地附近，本次导航结束", spoken.get(spoken.size() - 1));
		assertTrue(ui.isFinishing());
	}

	// Offline maps group the provinces with their own cities, download one, check it for
	// updates and delete it.
	@Test
	public void offlineMapsDownloadCheckAndDeleteACity() throws Exception {
		OfflineMapActivity ui = Robolectric.buildActivity(OfflineMapActivity.class).setup().get();
		// The screen's expandable adapter, with provinces as groups and their cities as children.
		ExpandableListAdapter a = ui.adapter;
		List<String> groups = new ArrayList<>();
		for (int g = 0; g < a.getGroupCount(); g++) {
			groups.add((String) a.getGroup(g));
		}
		assertEquals(Arrays.asList("概要图", "直辖市", "港澳", "广东省"), groups);
		// Group 3, 广东省, has three cities, and 深圳市 is child 1.
		assertEquals(3, a.getChildrenCount(3));
		assertEquals("深圳市", a.getChild(3, 1));

		ExpandableListView list = (ExpandableListView) ui.findViewById(R.id.expandList);
		list.expandGroup(3);
		// With only group 3 expanded, flat positions run 0 to 3 for the groups, 4 for child 0 of
		// group 3 and 5 for child 1.
		list.performItemClick(null, 5, 0); // group 3's second child: 深圳市
		idle();
		// After the download, the city's state reads 4 and its row shows the update button.
		assertEquals(4, ui.cityGroups.get(3).get(1).getState());
		View row = a.getChildView(3, 1, false, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.update).getVisibility());

		row.findViewById(R.id.update).performClick();
		// The update check's answer is polled for until the up-to-date alert appears.
		StubServerRule.waitFor(() -> "当前已是最新版本".equals(alert()));
		row.findViewById(R.id.delete).performClick();
		// After the delete, a new manager lists no city still in state 4.
		for (OfflineMapProvince p : new OfflineMapManager(app, null).getOfflineMapProvinceList()) {
			for (OfflineMapCity city : p.getCityList()) {
				assertTrue(city.getCity(), city.getState() != 4);
			}
		}
	}

	// With GPS off a route screen offers the location settings.
	@Test
	public void gpsOffOffersLocationSettings() {
		gps(false);
		RouteUI ui = Robolectric.buildActivity(RouteUI.class,
				route("深圳北站", N_LAT, N_LON, "世界之窗", W_LAT, W_LON)).setup().get();
		// With GPS off, the route screen asks whether to open the settings.
		assertEquals("GPS不可用,是否进行设置?", alert());
		StubServerRule.press(DialogInterface.BUTTON_POSITIVE);
		// The positive button opens the system location settings.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(ui).getNextStartedActivity().getAction());
	}
}
