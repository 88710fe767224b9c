/*
 * Offers six fixed recharge buttons, shows the user's stored avatar and balance, and turns a tap
 * into a create_order request. onCreate sets this activity as the listener of every button.
 * onClick builds a 15-character order number and passes it, with the tapped button's price and
 * amount, to createOrder. createOrder adds the session key and member id from UserDataStore, posts
 * the request and leaves the reply to OrderCallback.
 */
package com.caldevo.mi.me;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.BaseActivity;
import com.caldevo.mi.R;
import com.caldevo.mi.pay.AlipayPayer;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class BalanceUI extends BaseActivity implements OnClickListener{
    private ImageView avatarView;
    private TextView balanceView;
    private Button sixButton, eighteenButton, thirtyButton, fortyFiveButton, sixtyEightButton, hundredEightButton;
    ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balance);
	    // Created here but never shown or dismissed within this class.
	    progressDialog = DialogHelper.createProgressDialog(this, "正在提交...");
		avatarView = (ImageView) findViewById(R.id.avatar);
		f_2.a().a(UserDataStore.getString(this, "avatar"), avatarView);
		balanceView = (TextView) findViewById(R.id.balance);
		// The stored balance string is shown with a currency suffix appended.
		balanceView.setText(UserDataStore.getString(this,"balance")+"蜜币");
		sixButton = (Button) findViewById(R.id.six_btn);
		eighteenButton = (Button) findViewById(R.id.eighteen_btn);
		thirtyButton = (Button) findViewById(R.id.thirty_btn);
		fortyFiveButton = (Button) findViewById(R.id.forty_five_btn);
		sixtyEightButton = (Button) findViewById(R.id.sixty_eight_btn);
		hundredEightButton = (Button) findViewById(R.id.hundred_eight_btn);
		sixButton.setOnClickListener(this);
		eighteenButton.setOnClickListener(this);
		thirtyButton.setOnClickListener(this);
		fortyFiveButton.setOnClickListener(this);
		sixtyEightButton.setOnClickListener(this);
		hundredEightButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		new AlipayPayer(BalanceUI.this);
		// The order number is a ten-character month-to-second timestamp followed by a random int,
		// then cut to its first 15 characters; e.g. 0315142530 followed by 1234567890 gives
		// 031514253012345.
		SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss", Locale.CHINA);
		String dateFormat = sdf.format(new Date());
		Random random = new Random();
		// order number: timestamp followed by random digits, cut to 15 characters
		String orderNo =dateFormat+random.nextInt();
		orderNo = orderNo.substring(0,15);
		// Each button pairs a price with the mimoney amount sent for it, e.g. 6 with 60 and 108
		// with 1200; the checks are independent ifs, so a click matches at most one button as long
		// as the button ids differ.
		if (v.getId() == sixButton.getId()) {
			createOrder(orderNo,"6","60");
		}
		if (v.getId() == eighteenButton.getId()) {
			createOrder(orderNo,"18","190");
		}
		if (v.getId() == thirtyButton.getId()) {
			createOrder(orderNo,"30","320");
		}
		if (v.getId() == fortyFiveButton.getId()) {
			createOrder(orderNo,"45","500");

		}
		if (v.getId() == sixtyEightButton.getId()) {
			createOrder(orderNo,"68","750");

		}
		if (v.getId() == hundredEightButton.getId()) {
			createOrder(orderNo,"108","1200");
		}	
		
	}
	/**
	 * Every order is posted with pay_type 1, and OrderCallback receives the same order number,
	 * price and amount that were sent.
	 */
	private void createOrder(final String orderNo, final String price, final String money) {
		
		com.b.a.a.s params = new com.b.a.a.s();
		params.a("command", "create_order");
		params.a("sessionkey", UserDataStore.getString(this, "sessionKey"));
		params.a("member_id", UserDataStore.getString(this, "member_id"));
		params.a("order_no", orderNo);
		params.a("mimoney", money);
		params.a("price", price);
		params.a("pay_type", "1");
		NetworkClient.post(this, "", params, new OrderCallback(this, orderNo, price, money));
	}
}
