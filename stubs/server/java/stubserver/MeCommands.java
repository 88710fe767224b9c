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
		server.on("update_member_info", request -> updateInfo(server, request));
		server.on("set_avatar", request -> avatar(server, request));
		server.on("change_pwd", request -> changePassword(server, request));
		server.on("bind_mobile", request -> bindMobile(server, request));
		server.on("set_license", request -> license(server, request));
		server.on("get_pilot_secretary_blog_list", request -> lifeFeed(server, request));
		server.on("create_order", request -> order(server, request));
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
	private static Object updateInfo(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		String nickname = request.param("nickname");
		String gender = request.param("gender");
		String birthday = request.param("birthday");
		if ((nickname == null && gender == null && birthday == null) || (nickname != null && TaskCommands.empty(nickname))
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
	private static Object avatar(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		byte[] picture = request.files.get("filename");
		if (picture == null || picture.length == 0) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		member.put("avatar", "http://mobile.service.example/files/avatar_" + member.get("member_id") + "_"
				+ server.store.nextId() + ".jpg");
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("member_id", member.get("member_id"));
		row.put("avatar", member.get("avatar"));
		row.put("picture", picture);
		server.store.table("avatars").add(row);
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("avatar", member.get("avatar"));
		return answer;
	}

	/** BaseResult: -2 when the old password is wrong, -10 when the new one is empty. */
	private static Object changePassword(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		String password = request.param("password");
		String newPassword = request.param("new_pass_word");
		if (TaskCommands.empty(newPassword)) {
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
		if (member == null || TaskCommands.number(member.get("member_id")) != request.intParam("member_id", -1)) {
			return StubServer.result(request, StubServer.FAILED);
		}
		String mobile = request.param("mobile");
		String code = request.param("code");
		if (TaskCommands.empty(mobile) || TaskCommands.empty(code)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Object newest = null;
		List<Map<String, Object>> codes = server.store.table("sms_codes");
		synchronized (codes) {
			for (Map<String, Object> row : codes) {
				if (mobile.trim().equals(row.get("mobile"))) {
					newest = row.get("code");
				}
			}
		}
		if (!code.trim().equals(newest)) {
			return StubServer.result(request, StubServer.FAILED_2);
		}
		member.put("mobile", mobile.trim());
		return StubServer.result(request, StubServer.OK);
	}

	/** BaseResult: the member's car description and licence (plate, city, frame and engine numbers). */
	private static Object license(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		if (TaskCommands.empty(request.param("car_no")) || TaskCommands.empty(request.param("car_no_city"))
				|| TaskCommands.empty(request.param("city_code"))) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		@SuppressWarnings("unchecked")
		Map<String, Object> license = (Map<String, Object>) member.get("cars_license");
		if (license == null) {
			license = new LinkedHashMap<>();
			license.put("id", server.store.nextId());
			license.put("member_id", TaskCommands.number(member.get("member_id")));
			license.put("ctime", TaskCommands.now());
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
	private static Object lifeFeed(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int page = request.intParam("page", -1);
		if (page < 1) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int memberId = TaskCommands.number(member.get("member_id"));
		List<Integer> secretaries = new ArrayList<>();
		secretaries.add(request.intParam("secretary_id", -1));
		List<Map<String, Object>> pilots = server.store.table("pilots");
		synchronized (pilots) {
			for (Map<String, Object> pilot : pilots) {
				if (TaskCommands.number(pilot.get("member_id")) == memberId) {
					secretaries.add(TaskCommands.number(pilot.get("secretary_id")));
				}
			}
		}
		List<Map<String, Object>> found = new ArrayList<>();
		List<Map<String, Object>> blogs = server.store.table("blogs");
		synchronized (blogs) {
			for (int i = blogs.size() - 1; i >= 0; i--) {
				if (secretaries.contains(TaskCommands.number(blogs.get(i).get("secretary_id")))) {
					found.add(blogs.get(i));
				}
			}
		}
		int size = SecretaryCommands.BLOG_PAGE_SIZE;
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			Map<String, Object> blog = new LinkedHashMap<>(found.get(i));
			int blogId = TaskCommands.number(blog.get("id"));
			int count = 0;
			boolean mine = false;
			List<Map<String, Object>> likes = server.store.table("blog_likes");
			synchronized (likes) {
				for (Map<String, Object> like : likes) {
					if (TaskCommands.number(like.get("blog_id")) == blogId) {
						count++;
						mine |= TaskCommands.number(like.get("member_id")) == memberId;
					}
				}
			}
			blog.put("like_count", String.valueOf(count));
			blog.put("is_like", mine ? "1" : "0");
			Map<String, Object> entry = new LinkedHashMap<>();
			entry.put("Secretary", SecretaryCommands.secretary(server, TaskCommands.number(blog.get("secretary_id"))));
			entry.put("SecretaryBlog", blog);
			list.add(entry);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pagecount", (found.size() + size - 1) / size);
		answer.put("blog_list", list);
		return answer;
	}

	/** ZhiFuBaoModel: an unpaid order of mimoney coins for price; -10 for a malformed one. */
	private static Object order(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		String orderNo = request.param("order_no");
		int coins = request.intParam("mimoney", -1);
		int price = request.intParam("price", -1);
		if (TaskCommands.empty(orderNo) || coins <= 0 || price <= 0) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("order_no", orderNo.trim());
		order.put("member_id", TaskCommands.number(member.get("member_id")));
		order.put("mimoney", coins);
		order.put("price", String.valueOf(price));
		order.put("pay_type", request.param("pay_type"));
		order.put("status", "unpaid");
		server.store.table("orders").add(order);
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("order_no", order.get("order_no"));
		info.put("title", coins + "蜜币");
		info.put("desc", coins + "蜜币");
		info.put("price", order.get("price"));
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("order_info", info);
		return answer;
	}
}
