/*
 * Robolectric tests that drive the violation screens against the in-memory stub server held by the
 * rule: the city picker, the query form, the results list, the detail screen and the licence photo
 * upload. signIn runs before each test. It registers a logged-in member whose server-side map the
 * tests read back after the app has written to it, and it stores car details on the device. Tests
 * seed server tables directly, click through the screens and hand activity results back through
 * the shadows. They poll with waitFor wherever a screen answers from a background request.
 */
package com.caldevo.mi.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.alert;
import static com.caldevo.mi.testing.StubServerRule.press;
import static com.caldevo.mi.testing.StubServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevo.edrive.DeviceContent;
import com.caldevo.mi.R;
import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.TicklingResultDetail;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Violation look-ups: the query form with its city list, the results, the detail and the photo task. */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest {

	/**
	 * JUnit builds a new test instance for each test method, so every test gets its own stub
	 * server with empty tables.
	 */
	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Taken when the instance is built, before signIn runs; the detail test asserts that the voice
	 * URL it stored shows up in this list after the screen opens.
	 */
	private final List<DataSource> played = StubServerRule.device();
	/**
	 * The server's record for the signed-in member; the submit tests read member_cars from it to
	 * see what the form saved.
	 */
	private Map<String, Object> member;

	@Before
	public void signIn() {
		member = Members.loggedIn(servers.server, app);
		UserDataStore.putString2(app, "car_name", "卡罗拉");
		UserDataStore.putString2(app, "brand_name", "丰田");
	}

	/**
	 * Seeds one row of the server's illegal table. plate holds the full plate with its province
	 * character, while the form is given only the rest, so a submitted B12345 matches 粤B12345 and
	 * nothing else.
	 */
	private void addViolation(String plate, String area) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("plate", plate);
		row.put("area", area);
		row.put("act", "闯红灯");
		row.put("date", "2014-05-01 10:00:00");
		row.put("money", "200");
		row.put("fen", "6");
		servers.server.store.table("illegal").add(row);
	}

	/** Fills the form with a car of 粤 (the city through CitySelectUI's answer) and submits it. */
	private void submit(WzInputUI ui, String carNo) {
		ui.findViewById(R.id.layout_city).performClick();
		// The click starts CitySelectUI for a result; its reply is delivered below instead of
		// running that screen.
		IntentForResult city = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(CitySelectUI.class.getName(), city.intent.getComponent().getClassName());
		// Starting for a result also queues the intent among the plain started activities, so it
		// is popped here; otherwise the peekNextStartedActivity waits after submit would find this
		// intent and end at once.
		shadowOf(ui).getNextStartedActivity();
		// Hands back the same extras the city test shows CitySelectUI returning, so the form
		// receives a city code whose first field is GD_SZ.
		shadowOf(ui).receiveResult(city.intent, Activity.RESULT_OK,
				new Intent().putExtra("city_name", "深圳").putExtra("city_code", "GD_SZ,1,6,1,6"));
		ui.citySpinner.setSelection(25);
		ui.carNoInput.setText(carNo);
		ui.carFrameInput.setText("123456");
		ui.carEngineInput.setText("654321");
		// Clears the last dialog, so alert() stays null until this submit opens one, and a wait on
		// it cannot be satisfied by an older dialog.
		ShadowAlertDialog.reset();
		ui.findViewById(R.id.submit_btn).performClick();
	}

	@Test
	public void cityListComesFromTheBundledDatabase() {
		CitySelectUI ui = Robolectric.setupActivity(CitySelectUI.class);
		// The adapter is set only once the bundled city database has been read, so the test polls
		// for it instead of reading it straight after setup.
		waitFor(() -> ui.cityListView.getExpandableListAdapter() != null);
		int guangdong = -1;
		// Scans every province group for the one titled 广东; the ternary keeps that index and
		// leaves -1 when no title matches.
		for (int g = 0; g < ui.cityListView.getExpandableListAdapter().getGroupCount(); g++) {
			TextView group = (TextView) ui.cityListView.getExpandableListAdapter().getGroupView(g, false, null, ui.cityListView);
			guangdong = "广东".equals(group.getText().toString()) ? g : guangdong;
		}
		// A child has a flat list position only while its group is expanded, and the click below
		// needs that position.
		ui.cityListView.expandGroup(guangdong);
		int shenzhen = -1;
		for (int c = 0; c < ui.cityListView.getExpandableListAdapter().getChildrenCount(guangdong); c++) {
			TextView child = (TextView) ui.cityListView.getExpandableListAdapter().getChildView(guangdong, c, false, null, ui.cityListView);
			shenzhen = "深圳".equals(child.getText().toString()) ? c : shenzhen;
		}
		// ExpandableListView dispatches item clicks by flat position, so the packed
		// group-and-child position is converted first; clicking the 深圳 child is what makes the
		// screen set its result.
		ui.cityListView.performItemClick(ui.cityListView.getExpandableListAdapter().getChildView(guangdong, shenzhen, false, null,
				ui.cityListView), ui.cityListView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(guangdong, shenzhen)), 0);

		assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
		assertEquals("深圳", shadowOf(ui).getResultIntent().getStringExtra("city_name"));
		assertEquals("GD_SZ,1,6,1,6", shadowOf(ui).getResultIntent().getStringExtra("city_code"));
	}

	@Test
	public void submitSavesTheCarAndListsItsViolations() {
		// Two violations, only the first matching the plate submitted below, so the results list
		// must hold exactly one row.
		addViolation("粤B12345", "深南大道");
		addViolation("粤B99999", "北环大道");
		WzInputUI ui = Robolectric.setupActivity(WzInputUI.class);
		submit(ui, "B12345");
		// The submit is answered by a background request; the wait ends when the form starts the
		// results screen.
		waitFor(() -> shadowOf(ui).peekNextStartedActivity() != null);

		@SuppressWarnings("unchecked")
		Map<String, Object> car = (Map<String, Object>) member.get("member_cars");
		// The form was given GD_SZ,1,6,1,6 as the city code, and the saved car holds GD_SZ, the
		// part before the first comma.
		assertEquals("GD_SZ", car.get("search_city_code"));
		// The car's server id is stored on the device under id; the next test checks that this
		// link still holds after a second submit.
		assertEquals(String.valueOf(car.get("id")), UserDataStore.getString2(app, "id"));
		assertTrue(ui.isFinishing());
		// The results screen is built from the intent the form started, so it sees only what the
		// form put into that intent.
		WzSearchUI results = Robolectric.buildActivity(WzSearchUI.class, shadowOf(ui).getNextStartedActivity()).setup().get();
		ListView list = results.findViewById(R.id.wz_listView);
		assertEquals(1, list.getAdapter().getCount());
		TextView area = list.getAdapter().getView(0, null, list).findViewById(R.id.localwz_area);
		assertEquals("深南大道", area.getText().toString());
		assertEquals("B12345", ((TextView) results.findViewById(R.id.carno_text)).getText().toString());
	}

	@Test
	public void aPlateThatCantBeLookedUpIsSavedAndTheNextSubmitUpdatesIt() {
		WzInputUI ui = Robolectric.setupActivity(WzInputUI.class);
		// B12 cannot be looked up: the car is still saved, the reply is an alert starting with
		// 信息保存完成, and the alert's negative button closes the form.
		submit(ui, "B12");
		waitFor(() -> alert() != null);
		assertTrue(alert().startsWith("信息保存完成"));
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(ui.isFinishing());

		WzInputUI again = Robolectric.setupActivity(WzInputUI.class);
		// A new form is filled in from the car saved by the first submit.
		assertEquals("B12", again.carNoInput.getText().toString());
		submit(again, "B12345");
		waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		@SuppressWarnings("unchecked")
		Map<String, Object> car = (Map<String, Object>) member.get("member_cars");
		// member_cars still holds one car, now with the new number, and the device id points at
		// it, so the second submit changed the saved car.
		assertEquals("B12345", car.get("car_no"));
		assertEquals(String.valueOf(car.get("id")), UserDataStore.getString2(app, "id"));
	}

	@Test
	public void detailListsTheRepliesAndPlaysTheSecretarysVoice() {
		// The detail screen plays the URL stored under voice_ywz when it opens.
		UserDataStore.putString2(app, "voice_ywz", "http://voice.example/v/ywz.mp3");
		// Gson fills only date, area and act, which is all a row needs.
		TicklingResultDetail detail = new Gson().fromJson("{\"date\":\"2014-05-01\",\"area\":\"深南大道\",\"act\":\"闯红灯\"}",
				TicklingResultDetail.class);
		ArrayList<TicklingResultDetail> details = new ArrayList<>();
		details.add(detail);
		WzDetailUI ui = Robolectric.buildActivity(WzDetailUI.class,
				new Intent(app, WzDetailUI.class).putExtra("detailList", details)).setup().get();

		ListView list = ui.findViewById(R.id.detail_list);
		TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.areaAct_text);
		// The row joins area and act with a line break.
		assertEquals("深南大道\n闯红灯", row.getText().toString());
		assertTrue(played.contains(DataSource.toDataSource(app, Uri.parse("http://voice.example/v/ywz.mp3"))));
	}

	@Test
	public void photoTaskTakesOrPicksAPhotoAndUploadsIt() throws Exception {
		// A three-byte file, so the upload can be checked by its length at the end.
		File photo = new File(app.getCacheDir(), "licence.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		WzUI ui = Robolectric.setupActivity(WzUI.class);
		// A camera photo is read back from where the camera was told to write it.
		ui.imagePicker.getContentView().findViewById(R.id.btn_take_photo).performClick();
		IntentForResult camera = shadowOf(ui).getNextStartedActivityForResult();
		// A null result intent is enough, because the upload screen popped by the next check is
		// started with the path of the output URI.
		shadowOf(ui).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals(((Uri) camera.intent.getParcelableExtra("output")).getPath(),
				shadowOf(ui).getNextStartedActivityForResult().intent.getStringExtra("path"));

		ui.findViewById(R.id.upload_btn).performClick();
		// The upload button reopens the same picker popup.
		assertTrue(ui.imagePicker.isShowing());
		ui.imagePicker.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		IntentForResult pick = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A gallery entry that is gone is refused with a message.
		DeviceContent.install();
		// A content URI that does not resolve to an image gives a toast, and no upload screen is
		// started.
		shadowOf(ui).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
		assertEquals("图片没找到", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ui).getNextStartedActivityForResult());
		// A file URI is accepted, and its path is passed on to the upload screen.
		shadowOf(ui).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		IntentForResult upload = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(photo.getAbsolutePath(), upload.intent.getStringExtra("path"));
		UploadPicUI uploadUi = Robolectric.buildActivity(UploadPicUI.class, upload.intent).setup().get();
		uploadUi.findViewById(R.id.upload_pic).performClick();
		// The upload runs in the background, and the screen finishes once it is done.
		waitFor(uploadUi::isFinishing);

		assertEquals(1, servers.server.store.table("license_photos").size());
		// All three bytes written above reached the server.
		assertEquals(3, ((byte[]) servers.server.store.table("license_photos").get(0).get("photo")).length);
		// The upload screen's result code is delivered to WzUI, which then finishes and sends the
		// disreport broadcast.
		shadowOf(ui).receiveResult(upload.intent, shadowOf(uploadUi).getResultCode(), null);
		assertTrue(ui.isFinishing());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(sent -> "com.caldevo.mi.action.disreport".equals(sent.getAction())));
	}

	@Test
	public void anUploadWithoutTheFileIsRefusedAndTheScreenStays() {
		// The path names a file that was never written.
		UploadPicUI ui = Robolectric.buildActivity(UploadPicUI.class,
				new Intent(app, UploadPicUI.class).putExtra("path", new File(app.getCacheDir(), "gone.png").getPath()))
				.setup().get();
		ShadowAlertDialog.reset();
		ui.findViewById(R.id.upload_pic).performClick();
		waitFor(() -> alert() != null);

		// The upload ends in an alert reading 参数非法, and the screen stays open.
		assertEquals("参数非法", alert());
		assertFalse(ui.isFinishing());
	}
}
