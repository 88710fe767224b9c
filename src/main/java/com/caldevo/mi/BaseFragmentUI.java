package com.caldevo.mi;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseFragmentUI extends FragmentActivity {
	private  ConnectivityReceiver connectivityReceiver;
    private  ExitReceiver exitReceiver;
    private  boolean receiversRegistered;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);	
		// Both receivers are built once per activity instance, and the first onResume registers
		// these same objects.
		connectivityReceiver = new ConnectivityReceiver(this);
		exitReceiver = new ExitReceiver(this);
	}
	@Override
	protected void onDestroy(){
			unregisterReceiver(connectivityReceiver);
		    unregisterReceiver(exitReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume(){
		super.onResume();
        if (receiversRegistered) {
            return;
        }
        // The first resume listens for connectivity changes and for the app's own exit broadcast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(connectivityReceiver,intentFilter);
        IntentFilter exitIntentFilter = new IntentFilter();
        exitIntentFilter.addAction("com.caldevo.mi.action.exit");
        this.registerReceiver(exitReceiver, exitIntentFilter);
        receiversRegistered = true;
	}
}
