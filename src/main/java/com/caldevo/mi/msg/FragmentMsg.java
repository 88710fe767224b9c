/*
 * Shows a paged list of service messages in a pull-to-refresh list. requestMessages sends a
 * get_service_message request for one page with the stored session key and member id, and hands
 * the reply to MsgResponseHandler. resetPage and clearItems let a reload start again from page 1
 * with an empty list. A receiver for the com.caldevo.mi.action.msg.refresh broadcast is registered
 * on the first onResume, and onDestroy unregisters it after calling NetworkClient.cancelAll for
 * this activity. pageIndex, offset, isLoading, hasMore and msgItems are package-visible fields.
 */
package com.caldevo.mi.msg;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.caldevo.mi.R;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.MsgItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class FragmentMsg extends Activity {

    PullToRefreshListView pullList;
    MsgListAdapter adapter;

    int dpPadding;

    /**
     * Paging starts at page 1 with offset 0 and no further page known.
     */
    int pageIndex = 1;
    int offset = 0;
    boolean isLoading = false;
    boolean hasMore = false;

    ArrayList<MsgItem> msgItems = new ArrayList<MsgItem>();

    private String secretaryId;

    private FragmentMsgRefreshReceiver refreshReceiver;
    private boolean receiverRegistered;

    // requests one page of service messages
    static void requestMessages(FragmentMsg msg, int page) {
        com.b.a.a.s params = new com.b.a.a.s();
        params.a("command", "get_service_message");
        params.a("sessionkey", UserDataStore.getString2(msg, "sessionKey"));
        params.a("member_id", UserDataStore.getString2(msg, "member_id"));
        // The page is passed as an int here, while the news list sends it as a string.
        params.a("page", page);
        NetworkClient.getMobile(msg, "", params, new MsgResponseHandler(msg));
    }

    static void resetPage(FragmentMsg msg) {
        // Only the page counter is reset; items stay until clearItems is called.
        msg.pageIndex = 1;
    }

    /**
     * Empties the list before a reload; msgItems is null after an answer without messages.
     */
    final void clearItems() {
        if (msgItems != null) {
            msgItems.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.msg_list);

        pullList = (PullToRefreshListView) findViewById(R.id.mylistview);
        ((ListView) pullList.j()).setDividerHeight(0);
        ((ListView) pullList.j()).setSelector(android.R.color.transparent);
        pullList.setMode(PullToRefreshBase.Mode.BOTH);

        findViewById(R.id.myactionbar_btn_back).setOnClickListener(new FragmentMsgBackListener(this));

        refreshReceiver = new FragmentMsgRefreshReceiver(this);
        secretaryId = UserDataStore.getString2(this, "secretary_id");
        float density = getResources().getDisplayMetrics().density;
        // Converts 10 dp to pixels, rounding to the nearest: density 1.5 gives (int)(15 + 0.5) =
        // 15, density 2.75 gives (int)(27.5 + 0.5) = 28.
        dpPadding = (int) (10 * density + 0.5f);
        
        adapter = new MsgListAdapter(this, this);
        ((ListView) pullList.j()).setAdapter(adapter);

        pullList.a(new FragmentMsgRefreshListener(this));
        pullList.a(new SecretaryItemClickListener(this));
        pullList.r();
    }

    @Override
    public void onDestroy() {
        NetworkClient.cancelAll(this);
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caldevo.mi.action.msg.refresh");
        // The flag stops repeated onResume calls from registering the receiver twice; it is never
        // reset, so the receiver stays registered through pause and resume until onDestroy.
        if (!receiverRegistered) {
            registerReceiver(refreshReceiver, filter);
            receiverRegistered = true;
        }
    }
}
