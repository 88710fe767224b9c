/*
 * Runs the message screen with one secretary, whose id and name come from intent extras. Messages
 * come either from a get_service_message request when the network is up or, offline, from
 * LoadMsgThread with results going to MsgLoadHandler, and msgItems holds them for MsgAdapter.
 * sendMessage adds a pending item tagged with a fresh UUID and posts the request, and
 * updateSendStatus finds an item by that id to set its status. Voice messages share one
 * MediaPlayer, with playingView marking the animated item; recording, the image picker and camera,
 * and the popup menus all lead into sendMessage.
 */
package com.caldevo.mi.msg;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.ActionPopupWindow;
import com.caldevo.mi.util.ArrayPrefs;
import com.caldevo.mi.util.AudioRecordController;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.NetworkUtil;
import com.caldevo.mi.util.StorageUtil;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.MsgItem;
import com.caldevo.model.MsgItemContent;
import com.caldevo.model.MsgItemContentInfo;
import com.caldevo.model.SecretaryBlog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galnevo.download.FileDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MsgSendUI extends Activity {

    PullToRefreshListView pullList;

    MsgAdapter adapter;

    View blogLayout, audioLayout;
    EditText inputEdit;
    ImageView photoButton, cameraButton;
    ProgressDialog submitDialog;

    Button holdToTalkButton, switchButton;
    ImageView audioIcon;
    TextView audioDuration;

    private ImageView blogImage;
    private TextView blogText;
    

    boolean isLoading = false;
    List<MsgItem> msgItems = new ArrayList<MsgItem>();
    boolean offlineMode = false;
    /**
     * Starts at -1, the same value that loadPage and requestMessages use to mean no page.
     */
    int retryPage = -1;

    boolean hasMore = true;
    int pageSize = 10;

    boolean isPlaying = false;
    TextView playingView = null;
    MediaPlayer player;
    String lastAudioPath = "";

    AudioRecordController recorder;
    File audioFile;

    int pageIndex = 0;

    SecretaryBlog blog = null;
    boolean isBlogAttached = false;

    private String imagePath = "";
    String cameraPath = "";

    ActionPopupWindow photoMenu;
    ActionPopupWindow voiceMenu;
    d_2 imageOptions;

    LayoutInflater inflater = null;
    PopupWindow popupWindow;
    private TextView popupFirstItem;
    private TextView popupSecondItem;
    private TextView sendText;
    private NotificationManager notificationManager;
    private MsgRefreshReceiver refreshReceiver;
    private boolean receiverRegistered;

    Handler handler = new MsgLoadHandler(this);

    /**
     * Loading runs on a new LoadMsgThread, off the UI thread; onCreate calls this with -1 when no
     * network is available.
     */
    final void loadPage(int page) {
        new LoadMsgThread(this, page).start();
    }

    // requests service messages; -1 means no page id is sent
    static void requestMessages(MsgSendUI ui, int pageId) {
        com.b.a.a.s params = new com.b.a.a.s();
        params.a("command", "get_service_message");
        params.a("sessionkey", UserDataStore.getString2(ui, "sessionKey"));
        params.a("member_id", UserDataStore.getString2(ui, "member_id"));
        // The secretary comes from the intent extra on each request, not from a field.
        params.a("secretary_id", ui.getIntent().getStringExtra("secretary_id"));
        // For example, pageId 37 adds pageid=37, while -1 sends the request with no page
        // parameter.
        if (pageId != -1) {
            params.a("pageid", pageId);
        }
        NetworkClient.getMobile(ui, "", params, new MsgListCallback(ui));
    }

    // stops playback and resets the voice animation of the playing item
    static void stopPlaying(MsgSendUI ui, TextView view) {
        // The player is released and set to null rather than only stopped, so the next playAudio
        // builds a new MediaPlayer.
        if (ui.player != null) {
            ui.player.stop();
            ui.player.release();
        }
        ui.player = null;
        // If view is the playing item its animation is stopped, otherwise the one in playingView
        // is; index 0 is the left drawable and 2 the right, each reset to its static icon on the
        // same side.
        if (ui.playingView != null && ui.playingView.equals(view)) {
            if (view.getCompoundDrawables()[0] instanceof AnimationDrawable) {
                ((AnimationDrawable) view.getCompoundDrawables()[0]).stop();
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voiceicon, 0, 0, 0);
            } else if (view.getCompoundDrawables()[2] instanceof AnimationDrawable) {
                ((AnimationDrawable) view.getCompoundDrawables()[2]).stop();
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voiceicontoleft, 0);
            }
        } else if (ui.playingView != null) {
            if (ui.playingView.getCompoundDrawables()[0] instanceof AnimationDrawable) {
                ((AnimationDrawable) ui.playingView.getCompoundDrawables()[0]).stop();
                ui.playingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voiceicon, 0, 0, 0);
            } else if (ui.playingView.getCompoundDrawables()[2] instanceof AnimationDrawable) {
                ((AnimationDrawable) ui.playingView.getCompoundDrawables()[2]).stop();
                ui.playingView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voiceicontoleft, 0);
            }
        }
        // playingView itself is left in place; only isPlaying is cleared.
        ui.isPlaying = false;
    }

    static void updateSendStatus(MsgSendUI ui, String sendId, int status) {
        // Scans in list order and updates only the first item whose send id equals sendId, then
        // redraws; items with no send id are skipped and an unknown id changes nothing.
        if (ui.msgItems != null && ui.msgItems.size() > 0) {
            for (int i = 0; i < ui.msgItems.size(); i++) {
                MsgItem item = ui.msgItems.get(i);
                if (item.getSendId() != null && item.getSendId().equals(sendId)) {
                    item.setSendStatus(status);
                    ui.adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    // plays the audio from the local cache, downloading it first when missing
    static void playAudio(MsgSendUI ui, String url, TextView view, String audioLength) {
        if (ui.player == null) {
            ui.player = new MediaPlayer();
        } else {
            // reset returns the reused player to the idle state so a new data source can be set.
            ui.player.reset();
        }
        // The cache name is the URL's last path segment, e.g. ".../a/b/x.amr" maps to
        // "cache/x.amr", so two URLs with the same file name share one cache file. A just-recorded
        // message of the user's own still holds its local file path, which is played as it is.
        File file = new File(url).exists() ? new File(url) : new File(Environment.getExternalStorageDirectory() + "/caldevo/mi/cache/"
                + url.substring(url.lastIndexOf("/") + 1));
        // prepareAsync returns at once; the player reports readiness through the prepared listener
        // set below.
        if (file.exists()) {
            try {
                ui.player.setDataSource(ui, Uri.parse(file.getAbsoluteFile().toString()));
                ui.player.prepareAsync();
            } catch (IllegalArgumentException e) {
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // A file that is not cached yet is downloaded into the cache directory, and
            // AudioDownloadCallback receives both the expected cache file and the URL.
            FileDownloader.download(url, Environment.getExternalStorageDirectory() + "/caldevo/mi/cache",
                    new AudioDownloadCallback(ui, file, url));
        }
        // Both listeners are set on every call, whether the file played from the cache or is still
        // being downloaded.
        ui.player.setOnPreparedListener(new VoicePreparedListener(ui, audioLength, view, url));
        ui.player.setOnCompletionListener(new VoiceCompletionListener(ui, view, audioLength));
    }

    /**
     * Builds a send_service_message request and a matching local MsgItem, shows the item at once
     * and posts the request.
     */
    final void sendMessage(int type) {

        // The same random UUID becomes the request_id and the item's send id, which is how
        // updateSendStatus finds this item again.
        String id = UUID.randomUUID().toString();

        com.b.a.a.s params = new com.b.a.a.s();
        params.a("command", "send_service_message");
        params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));

        params.a("member_id", UserDataStore.getString2(this, "member_id"));
        params.a("nickname", UserDataStore.getString2(this, "nickname"));

        params.a("secretary_id", getIntent().getStringExtra("secretary_id"));

        params.a("request_id", id);

        MsgItem msg = new MsgItem();
        msg.setInitiator(1);
        // The secretary_id extra must be a decimal number, since parseInt throws
        // NumberFormatException for null or non-numeric text.
        msg.setSecretary_id(Integer.parseInt(getIntent().getStringExtra("secretary_id")));
        msg.setSendStatus(1);
        msg.setSendId(id);

        // 1: audio, 2: text, 3: image
        if (type == 1) {
            // If audioFile is null, the item and the request go out with no audio attached.
            if (audioFile != null) {
                msg.setAudio(audioFile.getAbsolutePath());
                try {
                    params.a("audio", audioFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

        } else if (type == 2) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

            // An empty input shows an alert and returns before anything is added to the list or
            // posted; the keyboard has already been hidden.
            if (TextUtils.isEmpty(inputEdit.getText())) {
                DialogHelper.showAlertDialog(this, "请输入留言内容");
                return;
            }
            msg.setDesc(inputEdit.getText().toString());
            params.a("desc", inputEdit.getText().toString());
            
            // A quoted blog goes both into the local item's content and into the request as
            // blog_id, blog_img and blog_desc; blog stays set, so later text messages carry it too
            // until clearBlog runs.
            if (blog != null) {
                MsgItemContentInfo info = new MsgItemContentInfo();
                info.setBlog_id(blog.getId());
                info.setBlog_img(blog.getDefault_image());
                info.setBlog_desc(blog.getContent());
                MsgItemContent c = new MsgItemContent();
                c.setBlog_info(info);
                msg.setContent(c);

                params.a("blog_id", String.valueOf(blog.getId()));
                params.a("blog_img", blog.getDefault_image());
                params.a("blog_desc", blog.getContent());
            }

        } else if (type == 3) {

            // imagePath is set by onActivityResult just before it calls sendMessage(3).
            msg.setImage(imagePath);

            File file = new File(imagePath);

            try {
                params.a("image", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }

        msgItems.add(msg);

        // The item shows in its pending state before the server answers, and the list is moved
        // toward its end.
        adapter.notifyDataSetChanged();
        ((ListView) pullList.j()).setSelection(pullList.getBottom());

        // Posted, so that the attached audio or image file goes along as multipart.
        NetworkClient.post(this, "", params, new MsgSendCallback(this));

    }

    /**
     * Reports the current secretary with an accuse_secretary request; ReportResultHandler gets the
     * reply.
     */
    static void accuseSecretary(MsgSendUI ui) {
        com.b.a.a.s params = new com.b.a.a.s();
        params.a("command", "accuse_secretary");
        params.a("sessionkey", UserDataStore.getString2(ui, "sessionKey"));
        params.a("member_id", UserDataStore.getString2(ui, "member_id"));
        params.a("secretary_id", ui.getIntent().getStringExtra("secretary_id"));
        NetworkClient.getMobile(ui, "", params, new ReportResultHandler(ui));
    }

    static void clearBlog(MsgSendUI ui) {
        ui.blog = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // 5: image picked from the gallery, 6: photo taken with the camera
        if (requestCode == 5 && resultCode == RESULT_OK) {

            // A null result intent leaves everything as it is.
            if (result != null) {
                Uri uri = result.getData();

                // A URI with an authority, such as a content URI, is resolved to a file path
                // through the MediaStore DATA column; one without, such as a file URI, uses its
                // path directly.
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    Cursor cursor = getContentResolver().query(uri,
                            new String[]{MediaStore.Images.Media.DATA}, null, null, null);

                    if (null == cursor) {
                        Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The cursor is closed and a toast shown if the query returned no row or lacks
                    // the DATA column.
                    if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
                        cursor.close();
                        Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    cursor.close();
                    imagePath = path;

                    sendMessage(3);

                } else {
                    imagePath = uri.getPath();
                    sendMessage(3);
                }

            }

        } else if (requestCode == 6 && resultCode == RESULT_OK) {

            // The photo path is cameraPath, created once in onCreate.
            imagePath = cameraPath;
            sendMessage(3);

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.msg_send);

        // Clears the hasnewmsg flag and broadcasts the refresh action that FragmentMsg's receiver
        // listens for.
        UserDataStore.putString2(this, "hasnewmsg", "n");

        sendBroadcast(new Intent("com.caldevo.mi.action.msg.refresh"));

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Each stored id in closethismsg must be a decimal number; it is parsed as a notification
        // id and that notification is cancelled.
        if (ArrayPrefs.getArray(this, "closethismsg") != null) {
            for (String id : ArrayPrefs.getArray(this, "closethismsg")) {
                notificationManager.cancel(Integer.parseInt(id));
            }
        }

        ((TextView) findViewById(R.id.myactionbar_title)).setText(getIntent().getStringExtra("secretary_name"));
        findViewById(R.id.myactionbar_btn_back).setOnClickListener(new ActivityCloseListener(this));
      
        findViewById(R.id.myactionbar_btn_more).setOnClickListener(
                new AttachMenuOpenListener(this));

        sendText = ((TextView) findViewById(R.id.myactionbar_tv_jb));
  
        sendText.setOnClickListener(new ReportClickListener2(this));

        // The progress dialog is created here and held in submitDialog.
        submitDialog = DialogHelper.createProgressDialog(this, "正在提交");
        
        refreshReceiver = new MsgRefreshReceiver(this);

        imageOptions = new e_2()
                .a(R.drawable.default_pic)
                .b(R.drawable.default_pic_empty)
                .c(R.drawable.default_pic_error)
                .a(false)
                .a()
                .a(Bitmap.Config.RGB_565)
                .c();

        audioLayout = findViewById(R.id.lay_voice);
        audioIcon = (ImageView) findViewById(R.id.img_voice);
        audioDuration = (TextView) findViewById(R.id.tv_duration);

        holdToTalkButton = (Button) findViewById(R.id.btn_speak);
        holdToTalkButton.setOnLongClickListener(new RecordLongClickListener(this));
        holdToTalkButton.setOnTouchListener(new RecordTouchListener(this));

        switchButton = (Button) findViewById(R.id.btn_send);
        switchButton.setOnClickListener(new VoiceModeClickListener(this));

        inputEdit = (EditText) findViewById(R.id.edt_msg);
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        photoButton = (ImageView) findViewById(R.id.img_change);
        photoButton.setOnClickListener(new InputModeToggleListener(this));

        blogLayout = findViewById(R.id.lay_ref);
        blogImage = (ImageView) findViewById(R.id.img_ref);
        blogText = (TextView) findViewById(R.id.tv_ref);

        Intent intent = getIntent();
        Serializable msg = intent.getSerializableExtra("mSecretaryBlog");
        if (msg != null) {
            blog = ((SecretaryBlog) msg);
            blogLayout.setVisibility(View.VISIBLE);
            blogText.setText(blog.getContent());
            // A blog passed as mSecretaryBlog is shown above the input and kept in blog, so text
            // messages carry it.
            f_2.a().a(blog.getDefault_image(), blogImage, imageOptions);
        }

        photoMenu = new ActionPopupWindow(this, photoMenuListener);
        voiceMenu = new ActionPopupWindow(this, voiceMenuListener);

        // The camera target path is chosen once here and is the path used for every camera result
        // in this activity.
        cameraPath = StorageUtil.createImageFile();

        cameraButton = (ImageView) findViewById(R.id.img_addpic);
        cameraButton.setOnClickListener(new PopupOpenListener(this));
        inflater = LayoutInflater.from(this);        
        final View popupWindowView = inflater.inflate(R.layout.msg_copy_popup, null);
        popupWindow = new PopupWindow(popupWindowView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A background drawable, here fully transparent, lets a PopupWindow react to outside
        // touches and the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupFirstItem = (TextView) popupWindowView.findViewById(R.id.copymsg);
        popupSecondItem = (TextView) popupWindowView.findViewById(R.id.delmsg);
       

        pullList = (PullToRefreshListView) findViewById(R.id.mylistview);
        ((ListView) pullList.j()).setDividerHeight(0);
        ((ListView) pullList.j()).setSelector(android.R.color.transparent);
        pullList.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new MsgAdapter(this, this);
        ((ListView) pullList.j()).setAdapter(adapter);

        pullList.a(new MsgRefreshListener(this));
        pullList.a(new PullLabelListener(this));
        
        // With a network the list's r() is called; otherwise offlineMode is set and page -1 is
        // loaded through LoadMsgThread.
        if (NetworkUtil.isNetworkAvailable(this)) {
            pullList.r();
        } else {
            offlineMode = true;
        	loadPage(-1);
        }
    
    }


    @Override
    public void onDestroy() {
        NetworkClient.cancelAll(this);
        // Playback and recording are shut down before the receiver that onResume registered is
        // unregistered.
        if (player != null) {
            player.release();
            player = null;
        }
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caldevo.mi.action.msg.refresh");


        // The flag stops repeated onResume calls from registering twice; it is never reset, so the
        // receiver stays registered until onDestroy.
        if (!receiverRegistered) {
            registerReceiver(refreshReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * Field initializers run when the activity is constructed, so both listeners exist before
     * onCreate passes them to the two ActionPopupWindows.
     */
    private View.OnClickListener voiceMenuListener = new ReportClickListener(this);

    private View.OnClickListener photoMenuListener = new PhotoSourceClickListener(this);

    
    public void showPop(View parent) {   
        int[] location = new int[2];   
        parent.getLocationOnScreen(location);   
        
        // Shows the popup with Gravity.TOP at the anchor's screen x minus the popup's width, and
        // 60 pixels above the anchor's top.
        popupWindow.showAtLocation(parent, Gravity.TOP,   
                location[0]-popupWindow.getWidth(), location[1] - 60);   

        // Focus and outside-touch settings are changed after the popup is shown, so update() is
        // needed to apply them.
        popupWindow.setFocusable(true);   
        popupWindow.setOutsideTouchable(true);   
        popupWindow.update();                
        popupWindow.isShowing();
        	
        // The two item listeners are attached anew each time the popup is shown.
        popupFirstItem.setOnClickListener(new MoreMenuDismissListener(this));
        popupSecondItem.setOnClickListener(new MoreMenuSecondItemListener(this));
       
    }

        
}
