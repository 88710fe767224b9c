/*
 * Home screen activity. onCreate holds a bright-screen wake lock, fills the nickname and avatar
 * from UserDataStore, and wires the avatar and five icons to one click listener. It then checks
 * the update mode, registers for push when a member id is stored, and starts five data services.
 * The first onResume registers MainReceiver, and onDestroy unregisters it and releases the lock.
 * While the stored first_setup flag is "1", a full-screen popup is shown over the first icon;
 * PlayFirstSetupClickListener clears that flag.
 */
package com.caldevo.mi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.b.f_2;
import com.caldevo.mi.services.GetMiStatusService;
import com.caldevo.mi.services.GetServicePriceService;
import com.caldevo.mi.services.GetVoiceService;
import com.caldevo.mi.services.InitDataBaseService;
import com.caldevo.mi.services.SetClockService;
import com.caldevo.mi.show.SelectionCallback;
import com.caldevo.mi.util.NetworkUtil;
import com.caldevo.mi.util.UserDataStore;
import com.tencent.android.tpush.XGPushManager;

import java.util.Timer;

public class MainUI extends BaseActivity implements SelectionCallback
{
    private MainReceiver receiver;
    /**
     * True once onResume has registered receiver. It is never reset, so every later resume reuses
     * that first registration.
     */
    private boolean receiverRegistered;
    ImageView firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon;
    Vibrator vibrator;
    PowerManager.WakeLock wakeLock;
    ImageView popupStartView;
    /**
     * Full-screen transparent popup built from player_popup in onCreate. MainReceiver dismisses it
     * on the one-drive action, and PlayFirstSetupClickListener dismisses it when the start view is
     * tapped.
     */
    PopupWindow popupWindow;
    /**
     * Set by the first back press. A second press while it is still true starts ExitAppThread, and
     * MainUIResetTimerTask is scheduled 3000 ms after the first press.
     */
    Boolean exitPending = false;
    LayoutInflater inflater = null;
    TextView nicknameView;
    ImageView avatarView;
    /**
     * This single instance is attached to the avatar and all five icons in onCreate.
     */
    View.OnClickListener clickListener = new MainUIClickListener(this);
    private View popupDismissView;
    /**
     * Started by PlayFirstSetupClickListener right after the popup closes.
     */
    CountDownTimer refreshTimer = new MainUICountdownTimer(this);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean result = true;

        // Back is consumed only on its first down event (repeat count 0); its up and repeat events
        // fall through to super. Menu is consumed for every action, and all other keys go to the
        // framework.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
            {
                // Example: the first back press sets the flag and shows the "press again to exit"
                // toast; pressing again while the flag is still set starts ExitAppThread instead.
                if (!exitPending)
                {
                    exitPending = true;
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    // A new java.util.Timer is made for each first press. Its task runs after 3000
                    // ms on the timer's own background thread, not the UI thread.
                    Timer timer = new Timer();
                    timer.schedule(new MainUIResetTimerTask(this), 3000);
                } else
                {
                    new ExitAppThread(this).start();
                }
                return result;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU)
        {
            return result;
        }
        result = super.dispatchKeyEvent(event);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 201 reloads the avatar from the stored "avatar" value with the same call
        // onCreate makes. The result code is not checked, and other request codes are ignored.
        if (requestCode == 201)
        {
            f_2.a().a(UserDataStore.getString2(MainUI.this, "avatar"), avatarView, null, null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the framework throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_legacy_2);
        PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
        // The lock has no timeout and stays held until onDestroy, keeping the screen on and bright.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MainUI");
        wakeLock.acquire();
        // Replaces the static player shared with PlayFirstSetupClickListener each time a MainUI is
        // created.
        player = new MediaPlayer();
        // Overwrites the stored "gocity" value with a fixed city on every creation.
        UserDataStore.putString2(this, "gocity", "深圳");
        nicknameView = (TextView) this.findViewById(R.id.nickname);
        avatarView = (ImageView) this.findViewById(R.id.avatar_image);
        nicknameView.setText(UserDataStore.getString2(this, "nickname"));
        f_2.a().a(UserDataStore.getString2(this, "avatar"), avatarView, null, null, null);
        avatarView.setOnClickListener(clickListener);

        firstIcon = (ImageView) findViewById(R.id.imagefirst);
        secondIcon = (ImageView) findViewById(R.id.imagesecond);
        thirdIcon = (ImageView) findViewById(R.id.imagethird);
        fourthIcon = (ImageView) findViewById(R.id.imageforth);
        fifthIcon = (ImageView) findViewById(R.id.imagefifth);

        firstIcon.setOnClickListener(clickListener);
        secondIcon.setOnClickListener(clickListener);
        thirdIcon.setOnClickListener(clickListener);
        fourthIcon.setOnClickListener(clickListener);
        fifthIcon.setOnClickListener(clickListener);

        receiver = new MainReceiver(this);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        com.umeng.a.g.c(this);
        String hexInfo = com.umeng.a.g.b(this, "upgrade_mode");
        com.umeng.update.c.a();
        com.umeng.update.c.b(this);
        // The "upgrade_mode" value is a ';'-separated list. The update listeners are registered
        // for the first entry that contains "f" and differs from this build's versionCode followed
        // by "f". Example: with versionCode 12 and value "12f;13f", "12f" is skipped and "13f"
        // registers them and ends the loop. An empty value skips the loop.
        if (hexInfo.length() > 0)
        {
            String[] arr = hexInfo.split(";");
            for (String str : arr)
            {

                try
                {
                    // The app's own package info is looked up on each pass. NameNotFoundException
                    // is only printed, and the loop moves on to the next entry.
                    if (!str.equals(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + "f") && str.contains("f"))
                    {
                        com.umeng.update.c.a(this);
                        com.umeng.update.c.a(new MainUIUpdateListener(this));
                        com.umeng.update.c.a(new MainUIUpdateCallback(this));
                        break;
                    }
                } catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }

            }
        }

        com.umeng.a.g.a();
        // NetworkUtil.promptNetworkSettings is called when no connection is reported, and the rest
        // of onCreate runs either way.
        if (!NetworkUtil.isConnected(this))
        {
            NetworkUtil.promptNetworkSettings(this);
        }

        Context context = getApplicationContext();
        String userId = UserDataStore.getString2(this, "member_id");
        // Push registration is skipped when member_id is empty or absent. Otherwise the account is
        // the id with an "a" prefix, so member_id 1024 registers as "a1024".
        if (!TextUtils.isEmpty(userId))
        {
            XGPushManager.registerPush(context, "a" + userId, new MainUIPushCallback(this));
        }
        // The services that fill the device's stores for the logged-in member.
        startService(new Intent(this, InitDataBaseService.class));
        startService(new Intent(this, GetMiStatusService.class));
        // GetVoiceService also gets the stored secretary_id as an extra.
        startService(new Intent(this, GetVoiceService.class).putExtra("secretary_id", UserDataStore.getString2(this, "secretary_id")));
        startService(new Intent(this, GetServicePriceService.class));
        startService(new Intent(this, SetClockService.class));
        inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the layout root's params are dropped and the window size
        // comes from the MATCH_PARENT arguments below.
        View contentView = inflater.inflate(R.layout.player_popup, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDismissView = contentView.findViewById(R.id.popup_dismiss);
        // These two views get their click listeners only in showPopUp, each time the popup is
        // shown.
        popupStartView = (ImageView) contentView.findViewById(R.id.start_first_setup);
    }

    @Override
    public void onDestroy()
    {
        // Expects onResume to have registered receiver; Android throws IllegalArgumentException
        // when unregistering a receiver that is not registered.
        unregisterReceiver(receiver);
        // Checking isHeld guards release, since releasing a reference-counted wake lock more times
        // than it was acquired throws.
        if (wakeLock.isHeld())
        {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Makes the same pause call as UmengActivity, because MainUI extends BaseActivity instead.
        com.umeng.a.g.a(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        com.umeng.a.g.b(this);
        // The filter is rebuilt on every resume but used only on the first. MainReceiver acts on
        // four of its six actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caldevo.mi.action.help.refresh");
        filter.addAction("com.caldevo.mi.action.exit");
        filter.addAction("com.caldevo.mi.action.one.drive");
        filter.addAction("com.caldevo.mi.action.disreport");
        filter.addAction("com.caldevo.mi.action.msg.refresh");
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);// 注册动作：来电广播
        // Registered on the first resume only.
        if (!receiverRegistered)
        {
            registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // hasFocus is not checked, so the popup is shown on every focus change while first_setup
        // stays "1"; super is not called.
        if (UserDataStore.getString2(this, "first_setup").equals("1"))
        {
            showPopUp(firstIcon);
        }
    }

    /**
     * Static, so PlayFirstSetupClickListener can reset and replace it; onCreate assigns a new one
     * for each MainUI instance.
     */
    static MediaPlayer player = null;

    public void showPopUp(View v)
    {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // getHeight returns the MATCH_PARENT value -1 given in onCreate. For a view whose top is
        // at y=300, the popup is placed at y=301.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        // The dismiss view gets a no-op listener, so a tap there is consumed without closing the
        // popup. Together with setOutsideTouchable(false), this leaves the start view as the way
        // out.
        popupDismissView.setOnClickListener(new PopupNoOpClickListener(this));
        popupStartView.setOnClickListener(new PlayFirstSetupClickListener(this));
    }
}
