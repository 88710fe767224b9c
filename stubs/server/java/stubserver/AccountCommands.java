/*
 * Part of the stand-in servers (see StubServer): the commands of log-in, register and find password
 * (WeChat log-in sends none).
 *
 * A member (store.members, keyed by member_id) is a map with the fields com.caldevo.model.LoginResult
 * and RegisterResult read, plus the password, which no answer carries:
 *   member_id (Integer), mobile, password, nickname, avatar ("", or the picture sent at register as
 *   "filename", kept as set_avatar keeps it), gender (0), birthday (""),
 *   balance (0), temperament (""), car_info (brand + series picked at register, or ""),
 *   is_newmember ("1" until the first log-in, then "0"),
 *   secretary (the member's own secretary as com.caldevo.model.Secretray reads it, or null: none yet),
 *   member_secretary ({id, member_id, secretary_id, status, start_time, end_time, member_balance}:
 *     status 0 = not a paying member, which every member starts as),
 *   cloopen_info ({member_id, sub_account, sub_token, voip_account, voip_pwd}: the VoIP account),
 *   cars_license (com.caldevo.model.CarInfo, or null), member_cars (com.caldevo.model.CarNewsInfo, or null).
 * Other areas may add fields to a member map. Log-in opens a session (store.openSession); its key is
 * the "sessionkey" every later command sends.
 *
 * SMS codes are not sent anywhere: each is a row of table "sms_codes" {mobile, code, purpose
 * ("register" or "findpwd"), verified, sessionkey}, where a test reads it.
 */
package stubserver;

import static stubserver.StubServer.empty;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public final class AccountCommands {

	private static final Random RANDOM = new Random();

	private AccountCommands() {
	}

	static void register(StubServer server) {
		server.on("mobile_login", request -> login(server, request));
		server.on("get_sms_notexists", request -> sendCode(server, request, "register"));
		server.on("get_sms_exists", request -> sendCode(server, request, "findpwd"));
		server.on("chksmscode", request -> checkCode(server, request));
		server.on("mobile_reg", request -> register(server, request));
		server.on("reset_pwd", request -> resetPassword(server, request));
	}

	/** A new member (see the top of this file), unpaid, with no secretary and no car. */
	public static Map<String, Object> newMember(StubServer server, String mobile, String password, String nickname) {
		int id = server.store.nextId();
		Map<String, Object> member = new LinkedHashMap<>();
		member.put("member_id", id);
		member.put("mobile", mobile);
		member.put("password", password);
		member.put("nickname", nickname);
		member.put("avatar", "");
		member.put("gender", 0);
		member.put("birthday", "");
		member.put("balance", 0);
		member.put("temperament", "");
		member.put("car_info", "");
		member.put("is_newmember", "1");
		member.put("secretary", null);
		Map<String, Object> membership = new LinkedHashMap<>();
		membership.put("id", server.store.nextId());
		membership.put("member_id", id);
		membership.put("secretary_id", 0);
		membership.put("status", 0);
		membership.put("start_time", "");
		membership.put("end_time", "");
		membership.put("member_balance", "0");
		member.put("member_secretary", membership);
		Map<String, Object> voip = new LinkedHashMap<>();
		voip.put("member_id", id);
		voip.put("sub_account", "sub" + id);
		voip.put("sub_token", "token" + id);
		voip.put("voip_account", "voip" + id);
		voip.put("voip_pwd", "pwd" + id);
		member.put("cloopen_info", voip);
		member.put("cars_license", null);
		member.put("member_cars", null);
		server.store.members.put(id, member);
		return member;
	}

	/** The answer of a log-in or register: the member without its password, and a new session. */
	public static Map<String, Object> signedIn(StubServer server, String command, Map<String, Object> member) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("command", command);
		answer.put("result", StubServer.OK);
		answer.putAll(member);
		answer.remove("password");
		answer.put("sessionkey", server.store.openSession((Integer) member.get("member_id")));
		return answer;
	}

	/** LoginResult: -1 no such number, -2 wrong password. */
	private static Object login(StubServer server, Request request) {
		String mobile = request.param("mobile");
		String password = request.param("password");
		if (empty(mobile) || empty(password)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> member = server.store.memberByMobile(mobile.trim());
		if (member == null) {
			return StubServer.result(request, StubServer.FAILED);
		}
		if (!password.equals(member.get("password"))) {
			return StubServer.result(request, StubServer.FAILED_2);
		}
		Map<String, Object> answer = signedIn(server, request.param("command"), member);
		member.put("is_newmember", "0");
		return answer;
	}

	/**
	 * Register (get_sms_notexists: BaseResult, -2 the number is a member's) or find password
	 * (get_sms_exists: GetCodeResult with the sessionkey the reset is sent under, -2 no member has
	 * the number): a new code for the number.
	 */
	private static Object sendCode(StubServer server, Request request, String purpose) {
		String mobile = request.param("mobile");
		if (empty(mobile)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		boolean taken = server.store.memberByMobile(mobile.trim()) != null;
		if (taken == purpose.equals("register")) {
			return StubServer.result(request, StubServer.FAILED_2);
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("mobile", mobile.trim());
		row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
		row.put("purpose", purpose);
		row.put("verified", false);
		row.put("sessionkey", Long.toHexString(RANDOM.nextLong()));
		server.store.table("sms_codes").add(row);
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		if (purpose.equals("findpwd")) {
			answer.put("sessionkey", row.get("sessionkey"));
		}
		return answer;
	}

	/** The newest code sent to mobile for purpose (null: for either), or null. */
	static Map<String, Object> lastCode(StubServer server, String mobile, String purpose) {
		return server.store.newest("sms_codes", row -> row.get("mobile").equals(mobile)
				&& (purpose == null || row.get("purpose").equals(purpose))).stream().findFirst().orElse(null);
	}

	/** GetCodeResult: 1 when code is the last one sent to mobile for register, -1 when not. */
	private static Object checkCode(StubServer server, Request request) {
		String mobile = request.param("mobile");
		String code = request.param("code");
		if (empty(mobile) || empty(code)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> row = lastCode(server, mobile.trim(), "register");
		if (row == null || !row.get("code").equals(code.trim())) {
			return StubServer.result(request, StubServer.FAILED);
		}
		row.put("verified", true);
		return StubServer.result(request, StubServer.OK);
	}

	/**
	 * RegisterResult: a new member for a number whose code was checked, signed in. -1 the number is
	 * a member's already, -2 its code was never checked.
	 */
	private static Object register(StubServer server, Request request) {
		String mobile = request.param("mobile");
		String nickname = request.param("nickname");
		String password = request.param("password");
		if (empty(mobile) || empty(nickname) || empty(password)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		if (server.store.memberByMobile(mobile.trim()) != null) {
			return StubServer.result(request, StubServer.FAILED);
		}
		Map<String, Object> row = lastCode(server, mobile.trim(), "register");
		if (row == null || !Boolean.TRUE.equals(row.get("verified"))) {
			return StubServer.result(request, StubServer.FAILED_2);
		}
		Map<String, Object> member = newMember(server, mobile.trim(), password, nickname);
		String brand = request.param("car_brand");
		String series = request.param("car_series");
		member.put("car_info", (brand == null ? "" : brand) + (series == null ? "" : series));
		byte[] picture = request.files.get("filename");
		if (picture != null && picture.length > 0) {
			MeCommands.keepAvatar(server, member, picture);
		}
		return signedIn(server, request.param("command"), member);
	}

	/**
	 * BaseResult: sets the new password of the number the find-password code was sent to. -1 a wrong
	 * code; -10 also when sessionkey is not the one that code request answered with.
	 */
	private static Object resetPassword(StubServer server, Request request) {
		String mobile = request.param("mobile");
		String code = request.param("code");
		String password = request.param("new_pass_word");
		if (empty(mobile) || empty(code) || empty(password)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> row = lastCode(server, mobile.trim(), "findpwd");
		Map<String, Object> member = server.store.memberByMobile(mobile.trim());
		if (row == null || member == null || !row.get("sessionkey").equals(request.param("sessionkey"))) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		if (!row.get("code").equals(code.trim())) {
			return StubServer.result(request, StubServer.FAILED);
		}
		member.put("password", password);
		return StubServer.result(request, StubServer.OK);
	}
}
