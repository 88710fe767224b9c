/*
 * Part of the stand-in servers (see StubServer): the commands of me and settings.
 *
 * They change the member map (see AccountCommands): nickname, gender, birthday, avatar, password,
 * mobile, car_info and cars_license (as com.caldevo.model.CarInfo reads it). An uploaded avatar is
 * a row of table "avatars" {member_id, avatar (its URL), picture (the bytes)}. Binding a phone checks the
 * newest SMS code sent to the number (AccountCommands' table "sms_codes"). A coin top-up order is a
 * row of table "orders" {order_no, member_id, mimoney, price, pay_type, status "unpaid"}; the Alipay
 * stand-in pays nothing, so no order here is ever paid and no coins are credited.
 * The "my life" feed answers the blogs (SecretaryCommands' table "blogs") of the secretary asked for
 * and of the member's pilot secretaries (table "pilots"), newest first, each with its secretary.
 */
package stubserver;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.now;
import static stubserver.StubServer.number;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MeCommands {

	private MeCommands() {
	}

	static void register(StubServer server) {
		server.on("logout", request -> logout(server, request));
		server.onMember("update_member_info", (request, member) -> updateInfo(request, member));
		server.onMember("set_avatar", (request, member) -> avatar(server, request, member));
		server.onMember("change_pwd", (request, member) -> changePassword(request, member));
		server.on("bind_mobile", request -> bindMobile(server, request));
		server.onMember("set_license", (request, member) -> license(server, request, member));
		server.onMember("get_pilot_secretary_blog_list", (request, member) -> lifeFeed(server, request, member));
		server.onMember("create_order", (request, member) -> order(server, request, member));
	}

	/** BaseResult: ends the session; -1 when it is not open. */
	private static Object logout(StubServer server, Request request) {
		if (server.member(request) == null) {
			return StubServer.result(request, StubServer.FAILED);
		}
		server.store.closeSession(request.param("sessionkey"));
		return StubServer.result(request, StubServer.OK);
	}

	private static boolean validDate(String text) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		try {
			format.parse(text.trim());
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * BaseResult: the nickname, gender ("0" male, "1" female) or birthday ("yyyy-MM-dd") sent; -10
	 * when none is sent or one is empty or malformed.
	 */
	private static Object updateInfo(Request request, Map<String, Object> member) {
		String nickname = request.param("nickname");
		String gender = request.param("gender");
		String birthday = request.param("birthday");
		if ((nickname == null && gender == null && birthday == null) || (nickname != null && empty(nickname))
				|| (gender != null && !gender.equals("0") && !gender.equals("1"))
				|| (birthday != null && !validDate(birthday))) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		if (nickname != null) {
			member.put("nickname", nickname.trim());
		}
		if (gender != null) {
			member.put("gender", Integer.parseInt(gender));
		}
		if (birthday != null) {
			member.put("birthday", birthday.trim());
		}
		return StubServer.result(request, StubServer.OK);
	}

	/** AvatarResult: keeps the uploaded picture and answers its address. */
	private static Object avatar(StubServer server, Request request, Map<String, Object> member) {
		byte[] picture = request.files.get("filename");
		if (picture == null || picture.length == 0) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		keepAvatar(server, member, picture);
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("avatar", member.get("avatar"));
		return answer;
	}

	/** The picture becomes the member's avatar, at a new address. */
	static void keepAvatar(StubServer server, Map<String, Object> member, byte[] picture) {
		member.put("avatar", "http://mobile.service.example/files/avatar_" + member.get("member_id") + "_"
				+ server.store.nextId() + ".jpg");
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("member_id", member.get("member_id"));
		row.put("avatar", member.get("avatar"));
		row.put("picture", picture);
		server.store.table("avatars").add(row);
	}

	/** BaseResult: -2 when the old password is wrong, -10 when the new one is empty. */
	private static Object changePassword(Request request, Map<String, Object> member) {
		String password = request.param("password");
		String newPassword = request.param("new_pass_word");
		if (empty(newPassword)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		if (password == null || !password.equals(member.get("password"))) {
			return StubServer.result(request, StubServer.FAILED_2);
		}
		member.put("password", newPassword);
		return StubServer.result(request, StubServer.OK);
	}

	/**
	 * BaseResult: binds the number to the member when code is the newest one sent to it; -1 when the
	 * session is not the member's, -2 a wrong code.
	 */
	private static Object bindMobile(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null || number(member.get("member_id")) != request.intParam("member_id", -1)) {
			return StubServer.result(request, StubServer.FAILED);
		}
		String mobile = request.param("mobile");
		String code = request.param("code");
		if (empty(mobile) || empty(code)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> newest = AccountCommands.lastCode(server, mobile.trim(), null);
		if (newest == null || !code.trim().equals(newest.get("code"))) {
			return StubServer.result(request, StubServer.FAILED_2);
		}
		member.put("mobile", mobile.trim());
		return StubServer.result(request, StubServer.OK);
	}

	/** BaseResult: the member's car description and licence (plate, city, frame and engine numbers). */
	private static Object license(StubServer server, Request request, Map<String, Object> member) {
		if (empty(request.param("car_no")) || empty(request.param("car_no_city"))
				|| empty(request.param("city_code"))) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		@SuppressWarnings("unchecked")
		Map<String, Object> license = (Map<String, Object>) member.get("cars_license");
		if (license == null) {
			license = new LinkedHashMap<>();
			license.put("id", server.store.nextId());
			license.put("member_id", number(member.get("member_id")));
			license.put("ctime", now());
			license.put("status", 1);
			member.put("cars_license", license);
		}
		for (String key : new String[] { "car_no", "car_no_city", "city_code", "car_frame", "car_engine" }) {
			license.put(key, request.param(key) == null ? "" : request.param(key).trim());
		}
		member.put("car_info", request.param("car_info") == null ? "" : request.param("car_info"));
		return StubServer.result(request, StubServer.OK);
	}

	/** AllSecretaryBlogList: a page of the blogs, each as {"Secretary": …, "SecretaryBlog": …}. */
	private static Object lifeFeed(StubServer server, Request request, Map<String, Object> member) {
		int page = request.intParam("page", -1);
		if (page < 1) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int memberId = number(member.get("member_id"));
		List<Integer> secretaries = new ArrayList<>();
		secretaries.add(request.intParam("secretary_id", -1));
		for (Map<String, Object> pilot : server.store.rows("pilots", row -> number(row.get("member_id")) == memberId)) {
			secretaries.add(number(pilot.get("secretary_id")));
		}
		List<Map<String, Object>> found = server.store.newest("blogs",
				blog -> secretaries.contains(number(blog.get("secretary_id"))));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> blog : StubServer.page(found, page, SecretaryCommands.BLOG_PAGE_SIZE)) {
			Map<String, Object> entry = new LinkedHashMap<>();
			entry.put("Secretary", SecretaryCommands.secretary(server, number(blog.get("secretary_id"))));
			entry.put("SecretaryBlog", SecretaryCommands.blogItem(server, blog, member));
			list.add(entry);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pagecount", StubServer.pageCount(found, SecretaryCommands.BLOG_PAGE_SIZE));
		answer.put("blog_list", list);
		return answer;
	}

	/** ZhiFuBaoModel: an unpaid order of mimoney coins for price; -10 for a malformed one. */
	private static Object order(StubServer server, Request request, Map<String, Object> member) {
		String orderNo = request.param("order_no");
		int coins = request.intParam("mimoney", -1);
		int price = request.intParam("price", -1);
		if (empty(orderNo) || coins <= 0 || price <= 0) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("order_no", orderNo.trim());
		order.put("mimoney", coins);
		order.put("price", String.valueOf(price));
		order.put("pay_type", request.param("pay_type"));
		return SecretaryCommands.unpaid(server, request, member, order, coins + "蜜币", coins + "蜜币");
	}
}
