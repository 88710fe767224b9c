/*
 * Runs the signed order through a_2 off the main thread and posts the returned string to the
 * owner's handler with what set to 1, which PayResultHandler then parses.
 */
package com.caldevo.mi.pay;

import android.os.Message;

final class SignRequestThread extends Thread {
    final AlipayPayer owner;
    private final String payInfo;

    SignRequestThread(AlipayPayer owner, String payInfo) {
        this.owner = owner;
        this.payInfo = payInfo;
    }

    public void run() {
        // 构造支付对象
        com.a.a.a.b.a_2 alipay = new com.a.a.a.b.a_2(owner.activity, owner.handler);
        // 调用支付接口
        String result = alipay.a(payInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.handler.sendMessage(msg);
    }
}
