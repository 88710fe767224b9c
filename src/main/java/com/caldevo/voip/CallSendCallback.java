/*
 * Handles the server reply for CallToUI. a(int, Throwable) toasts a failure and resets notifyText.
 * a(byte[]) parses the body with Gson into CallToUISendResult and branches on its result code.
 * Code 1 records the task in UserDataStore, launches CallWaitUI and closes CallToUI. Codes -1, -9,
 * -10 and -99 show dialogs, and any other code leaves the screen unchanged.
 */
package com.caldevo.voip;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.CallToUISendResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class CallSendCallback extends com.b.a.a.h {
    final CallToUI ui;

    CallSendCallback(CallToUI ui) {
        super();
        this.ui = ui;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int n, Throwable error) {
        Toast.makeText(this.ui, "请求失败", Toast.LENGTH_SHORT).show();
        this.ui.notifyText.setText("开始通知");
    }

    @Override
    public final void a(byte[] bytes) {
        // The bytes are decoded with the platform default charset; Gson returns null for an empty
        // body, which the null check below catches.
        String json = new String(bytes);
        Gson gson = new Gson();
        try {
            CallToUISendResult resultmode = gson.fromJson(json, CallToUISendResult.class);
            if (resultmode==null){
            DialogHelper.showAlertDialog(ui,"获取数据失败");
        }else if (resultmode.getResult()==1){
                this.ui.refreshButton.setVisibility(View.INVISIBLE);
                // remainingSeconds and task_time both take wait_time. task_time_end is seeded with
                // 30, the key that CallWaitCountdownTimer and CallBreakReceiver rewrite as endTime
                // counts down.
                this.ui.remainingSeconds = resultmode.getWait_time();
                this.ui.taskTimer.start();
                UserDataStore.putString2(this.ui, "task_time", new StringBuilder(String.valueOf(resultmode.getWait_time())).toString());
                UserDataStore.putString2(this.ui, "task_id", new StringBuilder(String.valueOf(resultmode.getTask_id())).toString());
                UserDataStore.putString2(this.ui, "fix_setup", "0");
                UserDataStore.putString2(this.ui, "task_time_end", "30");
                Intent intent = new Intent(this.ui, CallWaitUI.class);
                this.ui.startActivity(intent);
                this.ui.finish();
            }else if (resultmode.getResult()==-1){
            	AlertDialog.Builder builder = new AlertDialog.Builder(this.ui);
                builder.setTitle("提示").setNegativeButton("确定", new CallResultExitListener(this)).setMessage(new StringBuilder(String.valueOf(resultmode.getDesc())).toString()).create().show();
        }else if (resultmode.getResult()==-9){
            	DialogHelper.showAlertDialog(this.ui, "数据库异常");
                this.ui.finish();
        }else if (resultmode.getResult()==-10){
            	DialogHelper.showAlertDialog(this.ui, "参数非法");
                this.ui.finish();
        }else if (resultmode.getResult()==-99){
            	AlertDialog.Builder builder = new AlertDialog.Builder(this.ui);
                builder.setTitle("提示").setNegativeButton("确定", new CallResultLoginListener(this)).setPositiveButton("取消", new CallResultCancelListener(this)).setMessage("会话已过期，请重新登录").create().show();
        }}catch (JsonSyntaxException j){
        	// Only JsonSyntaxException is caught here; a malformed body shows a retry message and,
        	// unlike -9 and -10, leaves the screen open.
        	DialogHelper.showAlertDialog(this.ui, "请求失败，请重试");
        }
    }
}
