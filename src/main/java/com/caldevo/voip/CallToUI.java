/*
 * Screen that requests the online secretaries for the user's stored city and sends them a
 * navigation task. In onCreate it either requests the get_databases data, handled by
 * CustomerServiceCallback, when fix_setup is "1", or requests the secretary list, handled by
 * PilotListCallback. sendNavigation builds the recipient ids from the adapter's selection flags
 * and posts them with CallSendCallback. TaskCountDownTimer then checks the stored task_time,
 * task_id and call_break_voip values once a second. A fix_setup value of "1" also blocks leaving
 * through the back key or the banner back image.
 */
package com.caldevo.voip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.s;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.NetworkUtil;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.mi.zyong.adapter.SecretaryListAdapter;
import com.caldevo.model.LeadListMode;
import com.caldevo.model.Secretray;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ShowToast")
public class CallToUI extends Activity implements OnClickListener {
	private LinearLayout loadingLayout;

	private ImageView backButton;

	GridView secretaryGrid;

	TextView statusText;

	TextView titleText;

	TextView notifyText;
	
	View refreshButton;

	ArrayList<String> secretaryIds;

	SecretaryListAdapter secretaryAdapter;

	List<LeadListMode> leadList;

	List<Secretray> leadSanList;

	List<Integer> taskSecretaryIds;

	List<Integer> pendingIds;

	private String city, memberId;

	ImageView avatarImage;

	/**
	 * Number of secretaries ticked in the grid, kept by updateNotifyCount; zero means notify
	 * everyone.
	 */
	int selectedCount = 0;

	CountDownTimer taskTimer;

	LayoutInflater inflater = null;

	/**
	 * Decremented by TaskCountDownTimer and written back to task_time on each one-second run.
	 */
	int remainingSeconds;

	private LinearLayout refreshLayout;

	ProgressDialog progressDialog;

	/**
	 * Refresh clicks resend the task only while this is true.
	 */
	boolean taskStarted = false;

	boolean navigating = false;

	@SuppressLint("ShowToast")
	private void requestSecretaries() {
		s params = new s();
		params.a("command", "get_online_secretary_pilot");
		params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
		params.a("member_id", UserDataStore.getString2(this, "member_id"));
		// Sends "77" for 深圳 and "76" for any other city.
		params.a("city_id", city.equals("深圳") ? "77" : "76");
		params.a("title", city);
		// Each id in secretaryIds is added under the secretary_ids[] key.
		for (int i = 0; i < secretaryIds.size(); i++) {
			params.b("secretary_ids[]", secretaryIds.get(i));
		}

		NetworkClient.getMobile(this, "", params,
				new PilotListCallback(CallToUI.this));
	}

	private void sendNavigation() {

		s params = new s();
		params.a("command", "send_task_naviga");
		params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
		params.a("city_id", city.equals("深圳") ? "77" : "76");
		params.a("member_id", memberId);
		params.a("title", city);
		params.a("is_first", "0");

		// The selection flags are matched to leadList by index, so both must have the same order.
		taskSecretaryIds.clear();
		// With fix_setup "1", only the first entry of leadSanList is targeted, so that list must
		// be non-empty by then.
		if (!UserDataStore.getString2(this, "fix_setup").equals("1")) {
			for (int z = 0; z < leadList.size(); z++) {
				// A flag other than "0" marks the secretary at the same index as selected.
				if (!SecretaryListAdapter.selectedStates.get(z).equals("0")) {
					taskSecretaryIds.add(leadList.get(z).getSecretary_id());
				}
			}
			// nobody selected: notify every secretary in the list
			if(selectedCount==0){
			// For example, with three secretaries and no flags set, the first loop adds none and
			// this loop adds all three ids.
			for (int z = 0; z < leadList.size(); z++) {
				taskSecretaryIds.add(leadList.get(z).getSecretary_id());
			}
			}
		} else {
			taskSecretaryIds.add(leadSanList.get(0).getId());

		}

		for (int i = 0; i < taskSecretaryIds.size(); i++) {
			params.b("secretary_ids[]", ""
					+ String.valueOf(taskSecretaryIds.get(i)));
		}

		NetworkClient.getMobile(this, "", params,
				new CallSendCallback(CallToUI.this));

	}

	/**
	 * Static so that TaskCountDownTimer can call it with its activity; the reply goes to
	 * ToastErrorCallback.
	 */
	static void resetTask(CallToUI activity, int taskId) {
		s params = new s();
		params.a("command", "reset_task_naviga");
		params.a("sessionkey", UserDataStore.getString2(activity, "sessionKey"));
		params.a("task_id", taskId);
		NetworkClient.getMobile(activity, "", params,
				new ToastErrorCallback(activity));
	}

	/**
	 * Accepts "add" or "delete"; any other string only refreshes the label. For example, two adds
	 * and one delete leave 1 and show 通知 1 个.
	 */
	public final void updateNotifyCount(String string) {
		if (string.equals("add")) {
			selectedCount++;
		} else if (string.equals("delete")) {
			selectedCount--;
		}
		if (selectedCount == 0) {
			notifyText.setText("通知全部");
		} else {
			notifyText.setText("通知 " + selectedCount + " 个");
		}
	}

	@Override
	public void onClick(View v) {
		// With fix_setup "1" the back image does nothing here, and every click still falls through
		// to the network check below.
		if (backButton.getId() == v.getId()) {
			if (!UserDataStore.getString2(this, "fix_setup").equals("1")) {
				finish();
			}
		}
		// When the network is unavailable, every click, including back, shows this toast.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, "您当前的网络不可用", Toast.LENGTH_SHORT).show();
		} else {

			if (refreshButton.getId() == v.getId()) {
				// 刷新任务
				if (taskStarted) {
					sendNavigation();
				}
			} else if (refreshLayout.getId() == v.getId()) {
				// 刷新任务
				if (taskStarted) {
					// Clicking the background layout also hides both refresh controls before
					// resending.
					refreshButton.setVisibility(View.INVISIBLE);
					refreshLayout.setVisibility(View.INVISIBLE);
					sendNavigation();
				}
			}
		}

	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.callto_ui);
		// Marks the call as not yet connected. CallInUI sets the value to "0" on answer, and that
		// lets TaskCountDownTimer finish this screen.
		UserDataStore.putString2(this, "call_break_voip", "1");
		inflater = LayoutInflater.from(this);
		memberId = UserDataStore.getString2(this, "member_id");
		city = UserDataStore.getString2(this, "gocity");

		progressDialog = DialogHelper.createProgressDialog(this, "努力加载中");
		progressDialog.show();
		
		// Each run lasts one second; continuing depends on the timer re-arming itself.
		taskTimer = new TaskCountDownTimer(this);
		loadingLayout=(LinearLayout)findViewById(R.id.callto_loading);
		avatarImage=(ImageView)findViewById(R.id.callto_avatar);
		statusText = (TextView) findViewById(R.id.callto_status);
		 refreshLayout = (LinearLayout)findViewById(R.id.callto_refresh_bg);
		 refreshLayout.setOnClickListener(this);
		titleText=(TextView)findViewById(R.id.callin_status);
		notifyText = (TextView) findViewById(R.id.banner_call_del);
		notifyText.setText("通知全部");
		backButton = (ImageView) findViewById(R.id.banner_back_img);
		backButton.setOnClickListener(this);
		secretaryGrid = (GridView) findViewById(R.id.secretary_pilot_list);
		refreshButton = findViewById(R.id.secretary_list_refresh);
		refreshButton.setOnClickListener(this);
		
		leadList = new ArrayList<LeadListMode>();
		leadSanList = new ArrayList<Secretray>();
		secretaryIds = new ArrayList<String>();
		pendingIds = new ArrayList<Integer>();
		taskSecretaryIds = new ArrayList<Integer>();
		
		titleText.setText("邂逅中...");
		
		// fix_setup "1" takes the get_databases path with the loading layout shown; any other
		// value requests the secretary list directly.
		if (UserDataStore.getString2(this, "fix_setup").equals("1")) 
		{
			loadingLayout.setVisibility(View.VISIBLE);
			s params2 = new s();
			params2.a("command", "get_databases");
			params2.a("sessionkey", UserDataStore
					.getString2(this, "sessionKey"));
			params2.a("member_id", UserDataStore
					.getString2(this, "member_id"));
			NetworkClient.getMobile(
					CallToUI.this, "", params2,
					new CustomerServiceCallback(CallToUI.this));
		} 
		else 
		{
			loadingLayout.setVisibility(View.GONE);
			requestSecretaries();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!UserDataStore.getString2(this, "fix_setup").equals("1")) {
				finish();
			}
		}
		// Back is always consumed; the screen closes only when fix_setup is not "1".
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	
}
