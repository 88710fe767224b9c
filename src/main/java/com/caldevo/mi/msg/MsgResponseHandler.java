/*
 * Receives the message-list response for FragmentMsg as raw bytes in a(byte[]), decodes them with
 * Gson into a MsgResult and applies it to the fragment. Result 1 switches pullList to
 * pull-from-start, replaces fragment.msgItems and refreshes the adapter; -99 shows a dialog whose
 * buttons lead to login or cancel. Both a(byte[]) and a(int, Throwable) call pullList.p() first.
 */
package com.caldevo.mi.msg;

import android.app.AlertDialog;

import com.caldevo.model.MsgResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MsgResponseHandler extends com.b.a.a.h {

    final FragmentMsg fragment;
    MsgResponseHandler(FragmentMsg fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void a(byte[] res) {

        this.fragment.pullList.p();

        // new String(res) decodes with the platform default charset.
        String msgJson = new String(res);
        Gson gson = new Gson();
        MsgResult msgResult;
        try {
            msgResult = gson.fromJson(msgJson, MsgResult.class);
            if (msgResult == null) {
                return;
            }
        } catch (JsonSyntaxException e) {
            // A null result or a syntax error ends the call and leaves the current list as it is.
            return;
        }

        if (msgResult.getResult() == 1) {

            this.fragment.pullList.a(PullToRefreshBase.Mode.PULL_FROM_START);

            this.fragment.msgItems = msgResult.getMessages();

            // 更新数据
            this.fragment.adapter.notifyDataSetChanged();

        } else if (msgResult.getResult() == -99) {

            new AlertDialog.Builder(this.fragment).setTitle("提示").setNegativeButton("确定", new LoginRedirectListener(this))
                    .setPositiveButton("取消", new DialogCancelListener(this)).setMessage("会话已过期，请重新登录").create().show();

        } else if (msgResult.getResult() != -9) {
            msgResult.getResult();
        }
    }

    @Override
    public final void a(int i, Throwable error) {
        this.fragment.pullList.p();
    }
}
