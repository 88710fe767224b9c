/*
 * Screen that lists car brands with an alphabet index beside them. onCreate wires the views and
 * starts CarsLoadTask, which fills cars and pinyins from the local database and attaches
 * CarsAdapter; until then both stay null and carsList has no adapter. Tapping a letter goes
 * through CarSelectLetterListener, which shows letterOverlay in a separate window and posts
 * hideOverlayTask on handler. Tapping a brand goes through CarBrandClickListener to the series
 * screen, and onActivityResult passes its OK result back to the caller.
 */
package com.caldevo.mi.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.mi.cache.CarsDbHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.CarsSQLMode;

import java.util.List;

public class CarSelectUI extends Activity implements AbsListView.OnScrollListener {

    /**
     * Pinyin letter of each brand, index-aligned with cars and with the rows of carsList; filled
     * by CarsLoadTask.
     */
    String[] pinyins;
    /**
     * Entries of the side index: ↑, ★, A to Z and #, 29 in all.
     */
    private String[] letters = {"↑", "★", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};
    ListView lettersList;
    TextView letterOverlay;
    CarsAdapter adapter;
    List<CarsSQLMode> cars;
    CarsDbHelper dbHelper;
    private CarsLoadTask loadTask;

    /**
     * Created on the main thread in onCreate, so the delayed hide task runs on the UI thread.
     */
    Handler handler;

    private WindowManager windowManager;
    LetterOverlayHideTask hideOverlayTask;

    ListView carsList;

    /**
     * Read by LetterOverlayHideTask, which hides the overlay only when this equals
     * SCROLL_STATE_IDLE.
     */
    int scrollState;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10001 is the code CarBrandClickListener uses to open the series list; success there also
        // finishes this screen with RESULT_OK and the brand and series kept in the store, as the
        // car_brand and car_series extras RegisterSetPwdUI reads.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("car_brand", UserDataStore.getString2(this, "brand_name"))
                        .putExtra("car_series", UserDataStore.getString2(this, "car_name")));
                this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_car_select);

        ((TextView) findViewById(R.id.v_title)).setText(getTitle());
        findViewById(R.id.v_backbutton).setOnClickListener(new CarSelectFinishListener(this));

        dbHelper = new CarsDbHelper(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because it goes into its own window through windowManager, not
        // into this layout.
        letterOverlay = (TextView) inflater.inflate(R.layout.msg_mood_overlay, null);

        letterOverlay.setVisibility(View.INVISIBLE);

        // Floating letter shown over the list; it takes neither focus nor touches
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);

        windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // The overlay window lives outside the activity's view tree, so onDestroy has to remove
        // it.
        windowManager.addView(letterOverlay, lp);


        handler = new Handler();
        hideOverlayTask = new LetterOverlayHideTask(this);

        ArrayAdapter<String> lettersAdapter = new ArrayAdapter<String>(this,
                R.layout.msg_car_select_letter_item, letters);
        lettersList = (ListView) findViewById(R.id.carsetlect_letter_list);

        lettersList.setAdapter(lettersAdapter);
        lettersList.setDivider(null);
        lettersList.setOnItemClickListener(new CarSelectLetterListener(this));

        carsList = (ListView) findViewById(R.id.car_select_list);
        carsList.setOnScrollListener(this);
        carsList.setOnItemClickListener(new CarBrandClickListener(this));

        loadTask = new CarsLoadTask(this);
        // The load runs off the main thread; carsList stays empty until the task's onPostExecute
        // sets the adapter.
        loadTask.execute("");

    }

    @Override
    protected void onDestroy() {
        NetworkClient.cancelAll(this);
        // A cancelled task skips onPostExecute, so no cursor is read after the close below.
        loadTask.cancel(false);
        dbHelper.close();
        letterOverlay.setVisibility(View.INVISIBLE);
        windowManager.removeView(letterOverlay);
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
