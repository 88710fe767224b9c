/*
 * Carries the order number and price chosen in BalanceUI into the reply handler, because the reply
 * supplies only the title and description. The no-argument a() shows the screen's progress dialog.
 * Both other overrides dismiss it before reporting a timeout, a network error, a parse error or a
 * refused order. A reply counts as accepted only when it parses, has result 1 and carries
 * order_info.
 */
package com.caldevo.mi.me;

import com.caldevo.mi.pay.AlipayPayer;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.ZhiFuBaoModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

/**
 * Handles the create_order reply of a coin top-up. On result 1 the order the server made is paid
 * through Alipay; the coins are credited by the server once it is paid.
 */
final class OrderCallback extends com.b.a.a.h {

	final BalanceUI activity;
	/**
	 * Passed to the payer unchanged as the order number.
	 */
	private final String orderNo;
	private final String price;
	private final String money;

	OrderCallback(BalanceUI activity, String orderNo, String price, String money) {
		this.activity = activity;
		this.orderNo = orderNo;
		this.price = price;
		this.money = money;
	}

	@Override
	public final void a() {
		activity.progressDialog.show();
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		activity.progressDialog.dismiss();
		if (error instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(activity, "提交失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(activity, "提交失败：网络错误");
		}
	}

	@Override
	public final void a(byte[] responseBody) {
		activity.progressDialog.dismiss();
		ZhiFuBaoModel mode;
		try {
			// Malformed JSON is caught here; an empty body yields null, which the next check
			// catches.
			mode = new Gson().fromJson(new String(responseBody), ZhiFuBaoModel.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(activity, "提交失败：解析错误");
			return;
		}
		if (mode == null || mode.getResult() != 1 || mode.getOrder_info() == null) {
			DialogHelper.showAlertDialog(activity, "提交失败");
		} else {
			// The order sent is paid for the price its button named, e.g. 6 for 60 coins.
			new AlipayPayer(activity).pay(orderNo, mode.getOrder_info().getTitle(),
					mode.getOrder_info().getDesc(), price,
					"http://testwww.pay-server.example/payback/alipay");
		}
	}
}
