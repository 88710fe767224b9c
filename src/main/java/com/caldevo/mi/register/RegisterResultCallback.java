/*
 * Handles the registration reply for the password-setup screen. The a() override shows the
 * progress dialog, and both the failure and response handlers dismiss it before they report. The
 * response body is parsed as JSON into RegisterResult. Result 1 writes the account, session,
 * profile, car, secretary and VoIP details into UserDataStore, then closes the screen with
 * RESULT_OK and opens MainUI. The known negative codes show alert dialogs instead.
 */
package com.caldevo.mi.register;

import android.content.Intent;

import com.caldevo.mi.MainUI;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.RegisterResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class RegisterResultCallback extends com.b.a.a.h {

	final RegisterSetPwdUI setPwdUI;

	RegisterResultCallback(RegisterSetPwdUI setPwdUI) {
		this.setPwdUI = setPwdUI;
	}

	@Override
	public final void a() {
		this.setPwdUI.progressDialog.show();
	}

	@Override
	public final void a(int errCode, Throwable e) {
		this.setPwdUI.progressDialog.dismiss();
		// Timeouts get their own message. Every other throwable is reported as a network error,
		// whatever the errCode.
		if (e instanceof SocketTimeoutException)
			DialogHelper.showAlertDialog(this.setPwdUI, "注册失败：服务器超时");
		else
			DialogHelper.showAlertDialog(this.setPwdUI, "注册失败：网络错误");
	}

	@Override
	public final void a(byte[] response) {
		this.setPwdUI.progressDialog.dismiss();
		RegisterResult result = null;
		Gson gson = new Gson();
		// The bytes are decoded with the platform's default charset before Gson parses them.
		String resultString = new String(response);
		try {
			result = gson.fromJson(resultString, RegisterResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.setPwdUI, "注册失败：解析错误");
			return;
		}
		// A parse that produces no object shows only the plain failure alert and stores nothing.
		if (result == null) {
			DialogHelper.showAlertDialog(this.setPwdUI, "注册失败");
		} else if (result.getResult() == 1) {
			UserDataStore.putString2(this.setPwdUI, "is_save_pwd", "true");
			UserDataStore.putString2(this.setPwdUI, "is_auto_login", "true");
			UserDataStore.putString2(this.setPwdUI, "member_id", String.valueOf(result.getMember_id()));
			UserDataStore.putString2(this.setPwdUI, "sessionKey", result.getSessionkey());
			// The user name comes from the "phonenumber" extra of the intent that launched this
			// screen, not from the server reply.
			UserDataStore.putString2(this.setPwdUI, "user_name", this.setPwdUI.getIntent().getStringExtra("phonenumber"));
			// Nickname and password are read from the input fields as they are at reply time, not
			// as they were when the request was sent.
			UserDataStore.putString2(this.setPwdUI, "nickname", this.setPwdUI.nicknameInput.getText().toString());
			UserDataStore.putString2(this.setPwdUI, "pwd", this.setPwdUI.passwordInput.getText().toString());
			UserDataStore.putString2(this.setPwdUI, "avatar", result.getAvatar());
			// Brand and series are joined with no separator, and a null part becomes empty; for
			// example, brand "A" with a null series stores "A".
			UserDataStore.putString2(this.setPwdUI, "car_info", new StringBuilder(this.setPwdUI.carBrand == null ? "" : String.valueOf(this.setPwdUI.carBrand)).append(this.setPwdUI.carSeries == null ? "" : String.valueOf(this.setPwdUI.carSeries)).toString());
			// This section and the two below are optional in the reply; when one is null, its keys
			// are not written at all.
			if (result.getSecretary() != null) {
				UserDataStore.putString2(this.setPwdUI, "secretary_id", String.valueOf(result.getSecretary().getId()));
				UserDataStore.putString2(this.setPwdUI, "secretary_avatar", result.getSecretary().getAvatar());
				UserDataStore.putString2(this.setPwdUI, "secretary_nickname", result.getSecretary().getNickname());
			}
			if (result.getMember_secretary() != null) {
				UserDataStore.putString2(this.setPwdUI, "ismember", String.valueOf(result.getMember_secretary().getStatus()));
				UserDataStore.putString2(this.setPwdUI, "start_time", result.getMember_secretary().getStart_time());
				UserDataStore.putString2(this.setPwdUI, "end_time", result.getMember_secretary().getEnd_time());
			}
			if (result.getCloopen_info() != null) {
				UserDataStore.putString2(this.setPwdUI, "voip_sub_account", result.getCloopen_info().getSub_account());
				UserDataStore.putString2(this.setPwdUI, "voip_sub_token", result.getCloopen_info().getSub_token());
				UserDataStore.putString2(this.setPwdUI, "voip_voip_account", result.getCloopen_info().getVoip_account());
				UserDataStore.putString2(this.setPwdUI, "voip_voip_pwd", result.getCloopen_info().getVoip_pwd());
			}
			// -1 is Activity.RESULT_OK. It is set before finish() so that the activity that
			// started this screen receives it.
			this.setPwdUI.setResult(-1);
			this.setPwdUI.finish();
			// A finishing activity can still start another, so MainUI opens even though this
			// screen has already called finish().
			this.setPwdUI.startActivity(new Intent(this.setPwdUI, MainUI.class));
		} else if (result.getResult() == -1) {
			DialogHelper.showAlertDialog(this.setPwdUI, "注册失败，手机号码已注册");
		} else if (result.getResult() == -2) {
			DialogHelper.showAlertDialog(this.setPwdUI, "号码未激活或者被冻结");
		} else if (result.getResult() == -4) {
			DialogHelper.showAlertDialog(this.setPwdUI, "注册失败");
		} else if (result.getResult() == -10) {
			// A code that matches none of the branches above, such as 0 or -3, closes the progress
			// dialog and shows no message.
			DialogHelper.showAlertDialog(this.setPwdUI, "参数非法");
		}
	}
}
