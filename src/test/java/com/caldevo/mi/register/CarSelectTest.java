/*
 * Robolectric tests for CarSelectUI over the bundled car database. The first test walks the letter
 * index, picks a brand and feeds the series screen's result back to check the extras the picker
 * returns to its caller. The second holds the background brand load, runs it, destroys the screen
 * and then lets the main looper deliver the result. position() finds an entry by its text in
 * either list, and tapLetter clicks that entry in the letter index.
 */
package com.caldevo.mi.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.caldevo.mi.msg.CarsSelectListUI;
import com.caldevo.mi.util.UserDataStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import com.caldevo.mi.testing.StubServerRule;

/** The car picker over the bundled cars.db: letter index, brand, and the result its callers read. */
@RunWith(RobolectricTestRunner.class)
public class CarSelectTest {

	/**
	 * Letter-list items are Strings and brand-list items are CarsSQLMode. A text that isn't found
	 * fails the test with an AssertionError naming it.
	 */
	private static int position(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			String name = item instanceof String ? (String) item : ((com.caldevo.model.CarsSQLMode) item).getName();
			if (name.equals(text)) {
				return i;
			}
		}
		throw new AssertionError(text);
	}

	private static void tapLetter(CarSelectUI ui, String letter) {
		int at = position(ui.lettersList, letter);
		// Uses a freshly built view for the click, with the position also passed as the id.
		ui.lettersList.performItemClick(ui.lettersList.getAdapter().getView(at, null, ui.lettersList), at, at);
	}

	@Test
	public void letterBrandAndSeriesComeBackAsExtras() {
		CarSelectUI ui = Robolectric.setupActivity(CarSelectUI.class);
		StubServerRule.waitFor(() -> ui.adapter != null);
		// The brand list starts with nine entries from the bundled data.
		assertEquals(9, ui.carsList.getAdapter().getCount());

		// A letter that has brands hides the overlay at once; one that has none leaves it shown.
		tapLetter(ui, "D");
		assertEquals("D", ui.letterOverlay.getText().toString());
		assertEquals(View.INVISIBLE, ui.letterOverlay.getVisibility());
		tapLetter(ui, "Z");
		assertEquals(View.VISIBLE, ui.letterOverlay.getVisibility());

		int brand = position(ui.carsList, "大众");
		// Even with a null view, performItemClick calls the listener with the position.
		ui.carsList.performItemClick(null, brand, brand);
		IntentForResult series = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(CarsSelectListUI.class.getName(), series.intent.getComponent().getClassName());
		// The series screen is started for result with request code 10001 and gets the brand's id
		// 5 as p_id, and the brand name is stored before it opens.
		assertEquals(10001, series.requestCode);
		assertEquals(5, series.intent.getIntExtra("p_id", 0));
		assertEquals("大众", UserDataStore.getString2(ui, "brand_name"));

		// The series list keeps the chosen series in the store and answers OK.
		UserDataStore.putString2(ui, "car_name", "帕萨特");
		// The returned intent is empty, so the car_series extra can only come from the car_name
		// value in the store.
		shadowOf(ui).receiveResult(series.intent, Activity.RESULT_OK, new Intent());
		assertTrue(ui.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
		assertEquals("大众", shadowOf(ui).getResultIntent().getStringExtra("car_brand"));
		assertEquals("帕萨特", shadowOf(ui).getResultIntent().getStringExtra("car_series"));
	}

	// Leaving the picker while its brands are read doesn't crash on the closed database.
	@Test
	public void leavingWhileBrandsLoadIsQuiet() {
		List<Runnable> background = new ArrayList<>();
		// Background work is collected instead of run, so the test decides when the brand load
		// happens in relation to destroy.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		ActivityController<CarSelectUI> c = Robolectric.buildActivity(CarSelectUI.class).create();
		// Runs the queued load after create, while the activity still exists.
		background.get(0).run();
		c.destroy();
		// Running the main looper delivers whatever the load posted back after destroy, and the
		// adapter must stay null without a crash.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(c.get().adapter);
	}
}
