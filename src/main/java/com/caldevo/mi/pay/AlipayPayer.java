/*
 * Starts a payment. pay builds a quoted key=value order string, asks the server to sign it, and
 * leaves the rest to callbacks. SignResponseHandler appends the signature and runs
 * SignRequestThread, which posts the outcome to handler, a PayResultHandler that reports through
 * activity. orderNo holds the last order number passed to pay.
 */
package com.caldevo.mi.pay;

import android.app.Activity;
import android.os.Handler;

import com.b.a.a.s;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

import java.net.URLEncoder;

/**
 * <p>
 * 支付宝支付者
 */
public final class AlipayPayer {
    // 合作身份者ID
    private static final String PARTNER = "YOUR_PARTNER_ID";
    // 收款支付宝账号
    private static final String SELLER = "seller@shop.example";
    private String orderNo;
    Activity activity;
    /**
     * Package-visible so the sign and pay helpers can reach activity and handler.
     */
    Handler handler = new PayResultHandler(this);

    public AlipayPayer(Activity activity) {
        this.activity = activity;
    }

    /**
     * 支付。
     *
     * @param outTradeNo 订单编号
     * @param subject    商品名称
     * @param body       商品详情
     * @param price      价格
     * @param notifyUrl  支付宝回调地址
     */
    public void pay(String outTradeNo, String subject, String body,
                    String price, String notifyUrl) {
        orderNo = outTradeNo;
        // Each value sits in double quotes joined by &; only notify_url and return_url are
        // URL-encoded, so subject and body go in exactly as given.
        StringBuilder builder = new StringBuilder()
                .append("partner=\"")
                .append(PARTNER)
                .append("\"&out_trade_no=\"")
                .append(outTradeNo)
                .append("\"&subject=\"")
                .append(subject)
                .append("\"&body=\"")
                .append(body)
                .append("\"&total_fee=\"")
                .append(price)
                .append("\"&notify_url=\"")
                .append(URLEncoder.encode(notifyUrl))
                // 网址需要做URL编码
                .append("\"&service=\"mobile.securitypay.pay")
                .append("\"&_input_charset=\"UTF-8")
                .append("\"&return_url=\"")
                .append(URLEncoder.encode("http://m.alipay.com")).append("\"")
                .append("&payment_type=\"1").append("\"&seller_id=\"")
                .append(SELLER).append("\"&it_b_pay=\"30m") // 超时时间
                .append("\"");
        String orderData = new String(builder);

        // 请求服务端生成签名
        s p = new s();
        p.a("command", "alipay_sign");
        p.a("sessionkey", UserDataStore.getString2(activity, "sessionKey"));
        p.a("order_data", orderData);
        // The unsigned orderData goes with the request and is also handed to the response handler,
        // which builds the signed string from it.
        NetworkClient.getMobile(activity, "", p, new SignResponseHandler(this, orderData));
    }
}
