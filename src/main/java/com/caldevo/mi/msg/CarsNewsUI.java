/*
 * Shows a paged news list in a pull-to-refresh list that can be pulled from both ends. requestNews
 * sends a get_news_list request for one page with the stored session key and member id, and hands
 * the reply to CarsNewsResponseHandler. pageIndex, totalCount, isLoading, hasMore and newsItems
 * are package-visible paging state. onCreate builds the image display options, attaches the
 * adapter and the refresh and load-more listeners, and finally calls r() on the list.
 */
package com.caldevo.mi.msg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.CarsNewsUIMode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CarsNewsUI extends Activity {

    PullToRefreshListView pullList;
    CarsNewsAdapter adapter;

    /**
     * Paging starts at page 1, with nothing loaded and no further page known.
     */
    int pageIndex = 1;
    int totalCount = 0;
    boolean isLoading = false;
    boolean hasMore = false;

    ArrayList<CarsNewsUIMode> newsItems = new ArrayList<CarsNewsUIMode>();

    d_2 imageOptions;

    // requests one page of the news list
    static void requestNews(CarsNewsUI ui, int page) {
        com.b.a.a.s params = new com.b.a.a.s();
        params.a("command", "get_news_list");
        params.a("sessionkey", UserDataStore.getString2(ui, "sessionKey"));
        params.a("member_id", UserDataStore.getString2(ui, "member_id"));
        params.a("page", String.valueOf(page));
        NetworkClient.getMobile(ui, "", params, new CarsNewsResponseHandler(ui));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only request code 201 is handled, and only by redrawing the list from current data;
        // resultCode and the result intent are ignored.
        if (requestCode == 201) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cars_news);
        ((TextView) findViewById(R.id.myactionbar_title)).setText("资讯");
        findViewById(R.id.myactionbar_btn_back).setOnClickListener(new CarsNewsBackListener(this));


        // Image loader options with separate drawables for loading, empty and error states,
        // decoding bitmaps as RGB_565, which uses two bytes per pixel instead of four.
        imageOptions = new e_2()
                .a(R.drawable.default_pic)
                .b(R.drawable.default_pic_empty)
                .c(R.drawable.default_pic_error)
                .a(false)
                .a()
                .a(Bitmap.Config.RGB_565)
                .c();

        pullList = (PullToRefreshListView) findViewById(R.id.mylistview);
        ((ListView) pullList.j()).setDividerHeight(0);
        ((ListView) pullList.j()).setSelector(android.R.color.transparent);

        adapter = new CarsNewsAdapter(this, this);
        ((ListView) pullList.j()).setAdapter(adapter);
        // BOTH lets the list be pulled from the top and from the bottom; the two listeners
        // registered next receive these gestures.
        pullList.setMode(PullToRefreshBase.Mode.BOTH);

        pullList.a(new CarsNewsRefreshListener(this));
        pullList.a(new CarsNewsLoadMoreListener(this));
        pullList.r();
    }

    
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
