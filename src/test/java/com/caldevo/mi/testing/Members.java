/*
 * Creates a member on the stub server, signs it in there, and writes the sign-in answer into the
 * "userdata" preferences through UserDataStore. The server's answer map is turned into a
 * LoginResult by a Gson round trip, and each getter's value is stored under its key. The member
 * map returned is the server's own, so tests can change its fields after creation.
 */
package com.caldevo.mi.testing;

import android.content.Context;

import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.LoginResult;
import com.google.gson.Gson;

import java.util.Map;

import stubserver.AccountCommands;
import stubserver.StubServer;

/**
 * A member registered on the stand-in server and logged in on the device: the server's member map
 * (see stubserver.AccountCommands for what it holds) has an open session, and the "userdata"
 * preferences hold what LoginNormalLoginCallback stores after a log-in (sessionKey, member_id,
 * nickname, is_auto_login "true", …). Members start unpaid.
 */
public final class Members {

	/**
	 * Default mobile and password used by the short overload, which also fixes the nickname.
	 */
	public static final String MOBILE = "13800138000";
	public static final String PASSWORD = "123456";

	private Members() {
	}

	public static Map<String, Object> loggedIn(StubServer server, Context context) {
		return loggedIn(server, context, MOBILE, PASSWORD, "小明");
	}

	public static Map<String, Object> loggedIn(StubServer server, Context context, String mobile, String password,
			String nickname) {
		Map<String, Object> member = AccountCommands.newMember(server, mobile, password, nickname);
		Gson gson = new Gson();
		// Serializing the map to JSON and parsing it as LoginResult works only while the map's
		// keys match the fields that LoginResult reads.
		LoginResult ret = gson.fromJson(gson.toJson(AccountCommands.signedIn(server, "mobile_login", member)),
				LoginResult.class);
		// Set on the server's map after sign-in, so later server answers report the member as not
		// new.
		member.put("is_newmember", "0");
		UserDataStore.putString2(context, "voiplock", "voip_exit_err");
		UserDataStore.putString2(context, "is_save_pwd", "true");
		UserDataStore.putString2(context, "is_auto_login", "true");
		UserDataStore.putString2(context, "user_name", mobile);
		UserDataStore.putString2(context, "pwd", password);
		UserDataStore.putString2(context, "sessionKey", ret.getSessionkey());
		UserDataStore.putString2(context, "member_id", String.valueOf(ret.getMember_id()));
		UserDataStore.putString2(context, "avatar", ret.getAvatar());
		UserDataStore.putString2(context, "nickname", ret.getNickname());
		UserDataStore.putString2(context, "birthday", ret.getBirthday());
		// Numeric values such as gender, member id and balance are stored as strings, gender under
		// the key "sex".
		UserDataStore.putString2(context, "sex", String.valueOf(ret.getGender()));
		UserDataStore.putString2(context, "mobile", ret.getMobile());
		UserDataStore.putString2(context, "balance", String.valueOf(ret.getBalance()));
		UserDataStore.putString2(context, "temperament", ret.getTemperament());
		UserDataStore.putString2(context, "car_info", ret.getCar_info());
		// Without member_secretary, the ismember, start_time and end_time keys are not written and
		// keep any earlier values.
		if (ret.getMember_secretary() != null) {
			UserDataStore.putString2(context, "ismember", String.valueOf(ret.getMember_secretary().getStatus()));
			UserDataStore.putString2(context, "start_time", ret.getMember_secretary().getStart_time());
			UserDataStore.putString2(context, "end_time", ret.getMember_secretary().getEnd_time());
		}
		// Without cloopen_info, the four voip keys are not written.
		if (ret.getCloopen_info() != null) {
			UserDataStore.putString2(context, "voip_sub_account", ret.getCloopen_info().getSub_account());
			UserDataStore.putString2(context, "voip_sub_token", ret.getCloopen_info().getSub_token());
			UserDataStore.putString2(context, "voip_voip_account", ret.getCloopen_info().getVoip_account());
			UserDataStore.putString2(context, "voip_voip_pwd", ret.getCloopen_info().getVoip_pwd());
		}
		return member;
	}
}
