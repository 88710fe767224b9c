/*
 * Reacts to the payment outcome posted by SignRequestThread, with the message object parsed by
 * PayResult. A status containing 9000 with a valid signature, for what 1 or 2, shows toasts,
 * broadcasts the mi_dj_flush intent and finishes the owner's activity. A failed signature check or
 * any other status only shows a toast.
 */
package com.caldevo.mi.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PayResultHandler extends Handler {

    final AlipayPayer owner;

    PayResultHandler(AlipayPayer owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast to String, so any message sent here must carry the result string.
        PayResult payResult = new PayResult((String) msg.obj);
        payResult.parse();
        String resultMessage = payResult.getResultStatus();
        if (resultMessage.contains("9000")) { // 支付成功
            boolean sign = payResult.isSignValid();
            if (sign) {
                switch (msg.what) {
                    case 1:
                    case 2:
                        Toast.makeText(owner.activity, payResult.getResultStatus(), Toast.LENGTH_SHORT).show();
                        if (payResult.getResultStatus().contains("9000")) {
                            Toast.makeText(owner.activity, "PayUtil--支付成功", Toast.LENGTH_SHORT).show();
                            Intent it = new Intent("mi_dj_flush");
                            owner.activity.sendBroadcast(it);
                            owner.activity.finish();
                        }
                        break;
                    default:
                        break;
                }
            } else {
                Toast.makeText(owner.activity, "签名错误", Toast.LENGTH_SHORT).show();
            }
        } else { // 支付失败
            Toast.makeText(owner.activity, resultMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
