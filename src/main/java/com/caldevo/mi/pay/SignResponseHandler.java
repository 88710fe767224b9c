/*
 * Handles the server's reply to the signing request, reading the body as JSON into SignResult.
 * Result 1 appends the URL-encoded signature and an RSA sign type to the stored order string and
 * starts SignRequestThread. Result 0, a null result, bad JSON or a failed request each show a
 * toast, and any other result code does nothing.
 */
package com.caldevo.mi.pay;

import android.widget.Toast;

import com.b.a.a.h;
import com.caldevo.mi.R;
import com.caldevo.model.SignResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.URLEncoder;

final class SignResponseHandler extends h {
    final AlipayPayer owner;
    String orderData = "";

    public SignResponseHandler(AlipayPayer owner, String orderData) {
        this.owner = owner;
        this.orderData = orderData;
    }

    @Override
    public void a(byte[] body) {
        Gson gson = new Gson();
        SignResult signResult;
        try {
            // new String(body) decodes with the platform default charset.
            signResult = gson.fromJson(new String(body), SignResult.class);
        } catch (JsonSyntaxException e) {
            Toast.makeText(owner.activity, "签名失败,解析错误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (signResult == null) {
            Toast.makeText(owner.activity, "签名失败", Toast.LENGTH_SHORT).show();
        } else if (signResult.getResult() == 1) {
            try {
                String signString = URLEncoder.encode(signResult.getSignString());
                // The quoted sign and sign_type keep the same key="value" form as the order string
                // built in AlipayPayer.
                String signData = orderData + "&sign=\"" + signString + "\"&sign_type=\"RSA\"";
                new SignRequestThread(owner, signData).start();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(owner.activity, R.string.sign_failed, Toast.LENGTH_SHORT).show();
            }
        } else if (signResult.getResult() == 0) {
            Toast.makeText(owner.activity, "签名失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(int i, Throwable e) {
        Toast.makeText(owner.activity, "签名失败", Toast.LENGTH_SHORT).show();
    }
}
