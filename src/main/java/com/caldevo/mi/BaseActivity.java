/*
 * Base activity for screens that take part in VoIP calls. onCreate passes each subclass to the
 * VoipHelper singleton. The SDK's init and call listener methods are implemented with empty
 * bodies, so a subclass overrides only the ones it needs. It also owns a one-second HeartbeatTimer
 * that keeps restarting itself once started.
 */
package com.caldevo.mi;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.caldevo.voip.VoipHelper;
import com.synelix.sdk.ECDevice;
import com.synelix.sdk.VoipCall;
import com.synelix.sdk.core.voip.listener.OnVoipListener;

public class BaseActivity extends Activity implements ECDevice.InitListener, OnVoipListener
{
    boolean initialized = false;
    /**
     * Built with this activity as owner. HeartbeatTimer.onFinish calls start on this same field,
     * so once started it fires every second until cancelled.
     */
    CountDownTimer heartbeat = new HeartbeatTimer(this);

    @Override
    public void onCallEvents(VoipCall call)
    {

    }

    @Override
    public void onCallMediaInitFailed(String arg0, int arg1)
    {

    }

    @Override
    public void onCallVideoRatioChanged(String arg0, int arg1, int arg2)
    {

    }

    @Override
    public void onDtmfReceived(String arg0, char arg1)
    {

    }

    @Override
    public void onError(Exception arg0)
    {

    }

    @Override
    public void onFirewallPolicyEnabled()
    {

    }

    @Override
    public void onInitialized()
    {
    }

    @Override
    public void onSwitchCallMediaTypeRequest(String arg0, ECDevice.CallType type)
    {
    }

    @Override
    public void onSwitchCallMediaTypeResponse(String arg0, ECDevice.CallType arg1)
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Every subclass, MainUI included, hands itself to VoipHelper here, before its own
        // onCreate body requests window features or sets a layout.
        VoipHelper.getInstance().init(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
