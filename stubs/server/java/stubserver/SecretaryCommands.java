/*
 * Part of the stand-in servers (see StubServer): the commands of secretary profiles, blogs, encounters, DJ audio and payment.
 *
 * Secretaries are the rows of table "secretaries" (as com.caldevo.model.Secretray reads them; newSecretary
 * makes one). A member's pilot secretaries are the rows of table "pilots" {id, member_id, secretary_id,
 * status, ctime}; its encounters (set when driving) the rows of table "encounters" {id, member_id,
 * secretary_id, status (0 met, 2 added as a pilot), ctime}; both are answered as
 * com.caldevo.model.LeadListMode with the secretary in secretary_info.
 * Blogs are the rows of table "blogs" {id, secretary_id, type (1 pictures, 2 video), content, ctime,
 * default_image, images (list of {"SecretaryBlogImg": {image}}), is_chat}; likes the rows of table
 * "blog_likes" {member_id, blog_id}, from which each answer counts like_count and the member's is_like.
 * DJ periods are the rows of table "dj_programs" {id, secretary_id, title, desc, ctime, image, audio,
 * price, sources (list of {id, source_titles, source_urls})}, one period a page, newest first. The DJs
 * a member supports are the ids in member field "dj_list" (none to start with); only a paid support adds
 * one, and the Alipay stand-in pays nothing, so here only a test's own call does. buy_count counts the
 * members that support a DJ. A support order (create_dj_order) is a row of table "orders" {order_no,
 * member_id, dj_id, price, status "unpaid"}.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SecretaryCommands {

	static final int BLOG_PAGE_SIZE = 10;

	private SecretaryCommands() {
	}

	static void register(StubServer server) {
		server.on("get_secretary_info_by_id", request -> secretaryInfo(server, request));
		server.on("get_secretarys", request -> secretaries(server, request));
		server.on("get_secretary_blog_list", request -> blogs(server, request));
		server.on("like_blog", request -> like(server, request));
		server.on("add_secretary_pilot", request -> addPilot(server, request));
		server.on("get_secretary_pilot", request -> pilots(server, request));
		server.on("get_member_encounter", request -> encounters(server, request));
		server.on("get_minedj_secretary", request -> djSecretaries(server, request));
		server.on("get_minedj_list", request -> djPeriods(server, request));
		server.on("create_dj_order", request -> order(server, request));
		server.on("alipay_sign", request -> sign(server, request));
	}

	/** A new secretary in table "secretaries", offline, with the fields Secretray reads. */
	public static Map<String, Object> newSecretary(StubServer server, String nickname) {
		int id = server.store.nextId();
		Map<String, Object> secretary = new LinkedHashMap<>();
		secretary.put("id", id);
		secretary.put("nickname", nickname);
		secretary.put("username", "mi" + id);
		for (String key : new String[] { "age", "avatar", "constellation", "hobby", "introduce", "language", "level",
				"likebook", "likemusic", "picture", "price", "profession", "slogan", "tag", "temperament", "video",
				"work_time" }) {
			secretary.put(key, "");
		}
		secretary.put("is_online", 0);
		secretary.put("is_work_time", 0);
		secretary.put("lastblog_id", "");
		secretary.put("team", new ArrayList<>());
		server.store.table("secretaries").add(secretary);
		return secretary;
	}

	/** The secretary with this id, or null. */
	public static Map<String, Object> secretary(StubServer server, int id) {
		List<Map<String, Object>> rows = server.store.table("secretaries");
		synchronized (rows) {
			for (Map<String, Object> row : rows) {
				if (TaskCommands.number(row.get("id")) == id) {
					return row;
				}
			}
		}
		return null;
	}

	/** SecretrayRefreshResult. */
	private static Object secretaryInfo(StubServer server, Request request) {
		if (server.member(request) == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		Map<String, Object> secretary = secretary(server, request.intParam("secretary_id", -1));
		if (secretary == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("secretary", secretary);
		return answer;
	}

	/** MiListResult: every secretary, each as {"Secretary": secretary}. */
	private static Object secretaries(StubServer server, Request request) {
		List<Map<String, Object>> list = new ArrayList<>();
		List<Map<String, Object>> rows = server.store.table("secretaries");
		synchronized (rows) {
			for (Map<String, Object> row : rows) {
				Map<String, Object> entry = new LinkedHashMap<>();
				entry.put("Secretary", row);
				list.add(entry);
			}
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("secretarys", list);
		return answer;
	}

	/** SecretaryBlogList: a page of the secretary's blogs, newest first, as {"SecretaryBlog": blog}. */
	private static Object blogs(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int secretaryId = request.intParam("secretary_id", -1);
		int page = request.intParam("page", 1);
		if (secretary(server, secretaryId) == null || page < 1) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		List<Map<String, Object>> mine = new ArrayList<>();
		List<Map<String, Object>> rows = server.store.table("blogs");
		synchronized (rows) {
			for (int i = rows.size() - 1; i >= 0; i--) {
				if (TaskCommands.number(rows.get(i).get("secretary_id")) == secretaryId) {
					mine.add(rows.get(i));
				}
			}
		}
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = (page - 1) * BLOG_PAGE_SIZE; i < Math.min(mine.size(), page * BLOG_PAGE_SIZE); i++) {
			Map<String, Object> blog = new LinkedHashMap<>(mine.get(i));
			int blogId = TaskCommands.number(blog.get("id"));
			blog.put("like_count", String.valueOf(likes(server, blogId, null)));
			blog.put("is_like", likes(server, blogId, member.get("member_id")) > 0 ? "1" : "0");
			Map<String, Object> entry = new LinkedHashMap<>();
			entry.put("SecretaryBlog", blog);
			list.add(entry);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pagecount", (mine.size() + BLOG_PAGE_SIZE - 1) / BLOG_PAGE_SIZE);
		answer.put("blog_list", list);
		return answer;
	}

	/** The likes of a blog, or only the given member's. */
	private static int likes(StubServer server, int blogId, Object memberId) {
		int count = 0;
		List<Map<String, Object>> rows = server.store.table("blog_likes");
		synchronized (rows) {
			for (Map<String, Object> row : rows) {
				if (TaskCommands.number(row.get("blog_id")) == blogId
						&& (memberId == null || TaskCommands.number(row.get("member_id")) == TaskCommands.number(memberId))) {
					count++;
				}
			}
		}
		return count;
	}

	/** BaseResult: likes the blog, or takes the member's like back. */
	private static Object like(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int blogId = request.intParam("blog_id", -1);
		boolean known = false;
		List<Map<String, Object>> blogs = server.store.table("blogs");
		synchronized (blogs) {
			for (Map<String, Object> blog : blogs) {
				known |= TaskCommands.number(blog.get("id")) == blogId;
			}
		}
		if (!known) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int memberId = TaskCommands.number(member.get("member_id"));
		List<Map<String, Object>> rows = server.store.table("blog_likes");
		synchronized (rows) {
			if (!rows.removeIf(row -> TaskCommands.number(row.get("blog_id")) == blogId
					&& TaskCommands.number(row.get("member_id")) == memberId)) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("member_id", memberId);
				row.put("blog_id", blogId);
				rows.add(row);
			}
		}
		return StubServer.result(request, StubServer.OK);
	}

	/**
	 * FindMIUIMode: adds the secretary to the member's pilots (-1 when she is one already); the
	 * encounter it came from, if any, turns to added.
	 */
	private static Object addPilot(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int secretaryId = request.intParam("secretary_id", -1);
		if (secretary(server, secretaryId) == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int memberId = TaskCommands.number(member.get("member_id"));
		List<Map<String, Object>> rows = server.store.table("pilots");
		synchronized (rows) {
			for (Map<String, Object> row : rows) {
				if (TaskCommands.number(row.get("member_id")) == memberId
						&& TaskCommands.number(row.get("secretary_id")) == secretaryId) {
					return StubServer.result(request, StubServer.FAILED);
				}
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", server.store.nextId());
			row.put("member_id", memberId);
			row.put("secretary_id", secretaryId);
			row.put("status", 2);
			row.put("ctime", TaskCommands.now());
			rows.add(row);
		}
		int encounterId = request.intParam("member_encounter_id", -1);
		List<Map<String, Object>> encounters = server.store.table("encounters");
		synchronized (encounters) {
			for (Map<String, Object> encounter : encounters) {
				if (TaskCommands.number(encounter.get("id")) == encounterId
						&& TaskCommands.number(encounter.get("member_id")) == memberId) {
					encounter.put("status", 2);
				}
			}
		}
		return StubServer.result(request, StubServer.OK);
	}

	/** LeadManUIMode: the member's pilot secretaries. */
	private static Object pilots(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pilot", leads(server, "pilots", member));
		return answer;
	}

	/** FindMIUIMode: the member's encounters. */
	private static Object encounters(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("encounter_list", leads(server, "encounters", member));
		return answer;
	}

	/** The member's rows of table, as LeadListMode with the secretary in secretary_info. */
	private static List<Map<String, Object>> leads(StubServer server, String table, Map<String, Object> member) {
		int memberId = TaskCommands.number(member.get("member_id"));
		List<Map<String, Object>> list = new ArrayList<>();
		List<Map<String, Object>> rows = server.store.table(table);
		synchronized (rows) {
			for (Map<String, Object> row : rows) {
				Map<String, Object> secretary = secretary(server, TaskCommands.number(row.get("secretary_id")));
				if (TaskCommands.number(row.get("member_id")) == memberId && secretary != null) {
					Map<String, Object> entry = new LinkedHashMap<>(row);
					entry.put("member_id", String.valueOf(memberId));
					entry.put("secretary_info", secretary);
					list.add(entry);
				}
			}
		}
		return list;
	}

	/** The ids the member supports. */
	@SuppressWarnings("unchecked")
	private static List<Object> supported(Map<String, Object> member) {
		Object list = member.get("dj_list");
		return list instanceof List ? (List<Object>) list : new ArrayList<>();
	}

	/**
	 * MIDJUIMode: the member's secretaries (her own and her pilots) and the DJs she supports, as
	 * ",id,id,".
	 */
	private static Object djSecretaries(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		List<Integer> ids = new ArrayList<>();
		Object own = member.get("secretary");
		if (own instanceof Map) {
			ids.add(TaskCommands.number(((Map<?, ?>) own).get("id")));
		}
		for (Map<String, Object> pilot : leads(server, "pilots", member)) {
			if (!ids.contains(TaskCommands.number(pilot.get("secretary_id")))) {
				ids.add(TaskCommands.number(pilot.get("secretary_id")));
			}
		}
		List<Map<String, Object>> list = new ArrayList<>();
		for (int id : ids) {
			Map<String, Object> secretary = secretary(server, id);
			if (secretary != null) {
				Map<String, Object> entry = new LinkedHashMap<>();
				entry.put("id", id);
				entry.put("nickname", secretary.get("nickname"));
				entry.put("avatar", secretary.get("avatar"));
				list.add(entry);
			}
		}
		StringBuilder djs = new StringBuilder();
		for (Object id : supported(member)) {
			djs.append(',').append(TaskCommands.number(id));
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("secretary_list", list);
		answer.put("member_dj_list", djs.length() == 0 ? "" : djs.append(',').toString());
		return answer;
	}

	/** MiDJListByDJMode: the secretary's DJ period of the page asked for, newest first. */
	private static Object djPeriods(StubServer server, Request request) {
		if (server.member(request) == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int secretaryId = request.intParam("secretary_id", -1);
		int page = request.intParam("page", 0);
		if (secretary(server, secretaryId) == null || page < 1) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		List<Map<String, Object>> periods = new ArrayList<>();
		List<Map<String, Object>> rows = server.store.table("dj_programs");
		synchronized (rows) {
			for (int i = rows.size() - 1; i >= 0; i--) {
				if (TaskCommands.number(rows.get(i).get("secretary_id")) == secretaryId) {
					periods.add(rows.get(i));
				}
			}
		}
		List<Map<String, Object>> list = new ArrayList<>();
		if (page <= periods.size()) {
			Map<String, Object> period = new LinkedHashMap<>(periods.get(page - 1));
			int buyers = 0;
			for (Map<String, Object> member : server.store.members.values()) {
				for (Object id : supported(member)) {
					buyers += TaskCommands.number(id) == TaskCommands.number(period.get("id")) ? 1 : 0;
				}
			}
			period.put("buy_count", buyers);
			list.add(period);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pagecount", periods.size());
		answer.put("dj_list", list);
		return answer;
	}

	/** ZhiFuBaoModel: an unpaid order to support the DJ. */
	private static Object order(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int djId = request.intParam("dj_id", -1);
		Map<String, Object> dj = null;
		List<Map<String, Object>> rows = server.store.table("dj_programs");
		synchronized (rows) {
			for (Map<String, Object> row : rows) {
				if (TaskCommands.number(row.get("id")) == djId) {
					dj = row;
				}
			}
		}
		if (dj == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("order_no", "DJ" + server.store.nextId());
		order.put("member_id", TaskCommands.number(member.get("member_id")));
		order.put("dj_id", djId);
		order.put("price", String.valueOf(dj.get("price")));
		order.put("status", "unpaid");
		server.store.table("orders").add(order);
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("order_no", order.get("order_no"));
		info.put("title", String.valueOf(dj.get("title")));
		info.put("desc", String.valueOf(dj.get("desc")));
		info.put("price", order.get("price"));
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("order_info", info);
		return answer;
	}

	/** SignResult: the server's signature of the order text. */
	private static Object sign(StubServer server, Request request) throws Exception {
		if (server.member(request) == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		String data = request.param("order_data");
		if (TaskCommands.empty(data)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("SignString", Base64.getEncoder().encodeToString(digest));
		return answer;
	}
}
