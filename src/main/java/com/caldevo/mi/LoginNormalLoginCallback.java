/*
 * Handles the login request issued from LoginNormalUI. The no-argument a() shows the owner's
 * progress dialog, and the failure and byte-array handlers dismiss it before reporting. A reply
 * body is parsed by Gson into LoginResult: result 1 registers the push account, copies profile,
 * guide, secretary, VoIP and car fields into UserDataStore, then opens MainUI and finishes the
 * owner with RESULT_OK, while -1, -2 and -10 each show their own alert.
 */
package com.caldevo.mi;

import android.app.Activity;
import android.content.Intent;

import com.caldevo.model.LoginResult;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.mi.util.VersionUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.android.tpush.XGPushManager;

import java.net.SocketTimeoutException;

final class LoginNormalLoginCallback extends com.b.a.a.h {
	LoginNormalLoginCallback(LoginNormalUI ui) {
		owner = ui;
	}
	@Override
	public final void a() {
		owner.progressDialog.show();
	}
	@Override
	public final void a(int arg0, Throwable arg1) {
		owner.progressDialog.dismiss();
		// A socket timeout gets the timeout alert; every other throwable, whatever the status
		// code, gets the general network-error alert.
		if (arg1 instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(owner, "登陆失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(owner, "登陆失败：网络错误");
		}
	}
	@Override
	public final void a(byte[] arg0) {
		owner.progressDialog.dismiss();
		// Bytes become text with the platform's default charset before Gson parses them.
		final String json = new String(arg0);
		final Gson gson = new Gson();
		LoginResult ret = null;
		try {
			ret = gson.fromJson(json, LoginResult.class);
		} catch (final JsonSyntaxException e) {
			// Malformed JSON stops here with a parse-error alert, and nothing is stored.
			DialogHelper.showAlertDialog(owner, "登陆失败：解析错误");
			return;
		}
		// Gson yields null for an empty body, which gets a plain failure alert.
		if (ret == null) {
			DialogHelper.showAlertDialog(owner, "登陆失败");
		} else {
			if (ret.getResult() == 1) {
				// The push account is the member id prefixed with "a"; e.g. member 42 registers as
				// "a42".
				XGPushManager.registerPush(owner.getApplicationContext(),
						"a" + ret.getMember_id(), new LoginNormalPushCallback(this));
				// Records the running app's version code as a decimal string.
				UserDataStore.putString2(owner,
						"cur_version",
						new StringBuilder(String.valueOf(VersionUtil.getVersionCode(owner))).toString());
				UserDataStore.putString2(owner, "voiplock",
						"voip_exit_err");
				// Both flags are stored as the text "true", and the credentials come from the form
				// fields as typed, not from the reply.
				UserDataStore.putString2(owner, "is_save_pwd", "true");
				UserDataStore.putString2(owner, "is_auto_login", "true");
				UserDataStore.putString2(owner, "user_name", owner.usernameEdit.getText().toString());
				UserDataStore.putString2(owner, "pwd", owner.passwordEdit.getText().toString());
				// Numeric reply fields pass through String.valueOf because the store holds only
				// strings; e.g. gender 1 becomes "1".
				UserDataStore.putString2(owner, "sessionKey", ret.getSessionkey());
				UserDataStore.putString2(owner, "member_id", String.valueOf(ret.getMember_id()));
				UserDataStore.putString2(owner, "avatar", ret.getAvatar());
				UserDataStore.putString2(owner, "nickname", ret.getNickname());
				UserDataStore.putString2(owner, "birthday", ret.getBirthday());
				UserDataStore.putString2(owner, "sex", String.valueOf(ret.getGender()));
				UserDataStore.putString2(owner, "mobile", ret.getMobile());
				UserDataStore.putString2(owner, "balance", String.valueOf(ret.getBalance()));
				UserDataStore.putString2(owner, "temperament", ret.getTemperament());
				UserDataStore.putString2(owner, "car_info", ret.getCar_info());
				ret.getCars_license();
				// A new member gets each step of the first-run guide; the screens clear them one by one.
				if ("1".equals(ret.getIs_newmember())) {
					for (String step : new String[] { "first_setup", "two_setup", "three_setup", "four_setup",
							"five_setup", "fix_setup", "seven_setup" }) {
						UserDataStore.putString2(owner, step, "1");
					}
				}
				// Each nested block is optional in the reply; when one is null, its keys keep
				// whatever an earlier login stored.
				if (ret.getSecretary() != null) {
					UserDataStore
							.putString2(owner, "secretary_id", String.valueOf(ret.getSecretary().getId()));
					UserDataStore.putString2(owner, "secretary_avatar", ret.getSecretary().getAvatar());
					UserDataStore.putString2(owner, "secretary_nickname", ret.getSecretary().getNickname());
				}
				if (ret.getMember_secretary() != null) {
					UserDataStore.putString2(owner, "ismember", String.valueOf(ret.getMember_secretary()
							.getStatus()));
					UserDataStore.putString2(owner, "start_time", ret.getMember_secretary().getStart_time());
					UserDataStore.putString2(owner, "end_time", ret.getMember_secretary().getEnd_time());
				}
				if (ret.getCloopen_info() != null) {
					UserDataStore.putString2(owner, "voip_sub_account", ret.getCloopen_info()
							.getSub_account());
					UserDataStore
							.putString2(owner, "voip_sub_token", ret.getCloopen_info().getSub_token());
					UserDataStore.putString2(owner, "voip_voip_account", ret.getCloopen_info()
							.getVoip_account());
					UserDataStore.putString2(owner, "voip_voip_pwd", ret.getCloopen_info()
							.getVoip_pwd());
				}
				if (ret.getMember_cars() != null) {
					// The car record's own id goes under the bare key "id", separate from
					// "car_id".
					UserDataStore.putString2(owner, "id", new StringBuilder(String.valueOf(ret
							.getMember_cars().getId())).toString());
					UserDataStore.putString2(owner, "car_id", new StringBuilder(String.valueOf(ret
							.getMember_cars().getCar_id())).toString());
					UserDataStore
							.putString2(owner, "car_name", ret.getMember_cars().getCar_name());
					UserDataStore.putString2(owner, "brand_id", new StringBuilder(String.valueOf(ret
							.getMember_cars().getBrand_id())).toString());
					UserDataStore.putString2(owner, "brand_name", ret.getMember_cars()
							.getBrand_name());
					UserDataStore.putString2(owner, "car_image", ret.getMember_cars()
							.getCar_image());
					UserDataStore.putString2(owner, "search_city_code", ret.getMember_cars()
							.getSearch_city_code());
					UserDataStore.putString2(owner, "search_city_name", ret.getMember_cars()
							.getSearch_city_name());
					UserDataStore.putString2(owner, "car_city", ret.getMember_cars().getCar_city());
					UserDataStore.putString2(owner, "car_no", ret.getMember_cars().getCar_no());
					UserDataStore.putString2(owner, "car_frame", ret.getMember_cars()
							.getCar_frame());
					UserDataStore.putString2(owner, "car_engine", ret.getMember_cars()
							.getCar_engine());
				}
				// MainUI is started before this screen finishes, and RESULT_OK tells the screen
				// that opened LoginNormalUI that login completed.
				owner.startActivity(new Intent(owner, MainUI.class));
				owner.setResult(Activity.RESULT_OK);
				owner.finish();
			} else if (ret.getResult() == -1) {
				DialogHelper.showAlertDialog(owner, "账号不存在");
			} else if (ret.getResult() == -2) {
				DialogHelper.showAlertDialog(owner, "密码错误");
			} else if (ret.getResult() == -10) {
				DialogHelper.showAlertDialog(owner, "参数非法");
			}
		}
	}
	final LoginNormalUI owner;
}
