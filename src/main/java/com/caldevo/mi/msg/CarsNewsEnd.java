/*
 * Shows the system-notification screen. onCreate requests a window with no title, sets up a title
 * bar whose click goes to CarsNewsEndCloseListener, and sends a get_sys_noti request with the
 * stored session key and member id. The response goes to CarsNewsEndHandler, which receives this
 * activity. The list view is looked up only after the request is sent, and it is left without an
 * adapter here; newsItems, listView and adapter are package-visible fields.
 */
package com.caldevo.mi.msg;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.CarsNewsEndMode;

import java.util.ArrayList;

public class CarsNewsEnd extends Activity {
    
    private TextView titleView;
    ListView listView;
    CarsNewsEndAdapter adapter;
    private LinearLayout titleBar;

    ArrayList<CarsNewsEndMode> newsItems = new ArrayList<CarsNewsEndMode>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cars_news_end);
        titleBar = (LinearLayout) findViewById(R.id.fanhui);

        titleBar.setOnClickListener(new CarsNewsEndCloseListener(this));   
        
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("通知");

    	// The request carries three parameters: the command name plus the sessionKey and member_id
    	// values read from UserDataStore.
    	com.b.a.a.s params = new com.b.a.a.s();
    	params.a("command", "get_sys_noti");
    	params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
    	params.a("member_id", UserDataStore.getString2(this, "member_id"));
    	
        NetworkClient.getMobile(this, "", params, new CarsNewsEndHandler(this));
        
        listView = (ListView) findViewById(R.id.car_sel_rus);
        // A divider height of 0 draws no lines between rows.
        listView.setDividerHeight(0)  ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
