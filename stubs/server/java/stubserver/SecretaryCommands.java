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
 * A secretary's voice prompts are the rows of table "secretary_sources" {secretary_id, type (1 to 10),
 * source (its URL)}. The welcome gift of coins (give_mimoney) is what member field "gift_mimoney" holds,
 * which no member has to start with: it is handed over once, into the member's "balance".
 */
package stubserver;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.now;
import static stubserver.StubServer.number;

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
		server.onMember("get_secretary_info_by_id", (request, member) -> secretaryInfo(server, request));
		server.on("get_secretarys", request -> secretaries(server, request));
		server.onMember("get_secretary_audio", (request, member) -> voices(server, request));
		server.onMember("get_secretary_blog_list", (request, member) -> blogs(server, request, member));
		server.onMember("like_blog", (request, member) -> like(server, request, member));
		server.onMember("add_secretary_pilot", (request, member) -> addPilot(server, request, member));
		server.onMember("get_secretary_pilot",
				(request, member) -> answer(request, "pilot", leads(server, "pilots", member)));
		server.onMember("get_member_encounter",
				(request, member) -> answer(request, "encounter_list", leads(server, "encounters", member)));
		server.onMember("get_minedj_secretary", (request, member) -> djSecretaries(server, request, member));
		server.onMember("get_minedj_list", (request, member) -> djPeriods(server, request));
		server.onMember("create_dj_order", (request, member) -> order(server, request, member));
		server.onMember("alipay_sign", (request, member) -> sign(request));
		server.onMember("give_mimoney", (request, member) -> gift(request, member));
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
		return server.store.row("secretaries", id);
	}

	/** The value of key of the secretary with this id, or "" when there is none. */
	static Object field(StubServer server, Object id, String key) {
		Map<String, Object> secretary = secretary(server, number(id));
		return secretary == null ? "" : secretary.get(key);
	}

	/** SecretrayRefreshResult. */
	private static Object secretaryInfo(StubServer server, Request request) {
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
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("secretarys", StubServer.each("Secretary", server.store.rows("secretaries", row -> true)));
		return answer;
	}

	/** VoiceResult: the secretary's voice prompts, each as {"SecretarySource": {type, source}}. */
	private static Object voices(StubServer server, Request request) {
		int secretaryId = request.intParam("secretary_id", -1);
		if (secretary(server, secretaryId) == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		List<Map<String, Object>> sources = new ArrayList<>();
		for (Map<String, Object> row : server.store.rows("secretary_sources",
				row -> number(row.get("secretary_id")) == secretaryId)) {
			Map<String, Object> source = new LinkedHashMap<>();
			source.put("type", number(row.get("type")));
			source.put("source", row.get("source"));
			sources.add(source);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("resource", StubServer.each("SecretarySource", sources));
		return answer;
	}

	/** SecretaryBlogList: a page of the secretary's blogs, newest first, as {"SecretaryBlog": blog}. */
	private static Object blogs(StubServer server, Request request, Map<String, Object> member) {
		int secretaryId = request.intParam("secretary_id", -1);
		int page = request.intParam("page", 1);
		if (secretary(server, secretaryId) == null || page < 1) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		List<Map<String, Object>> mine = server.store.newest("blogs", row -> number(row.get("secretary_id")) == secretaryId);
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> blog : StubServer.page(mine, page, BLOG_PAGE_SIZE)) {
			list.add(blogItem(server, blog, member));
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pagecount", StubServer.pageCount(mine, BLOG_PAGE_SIZE));
		answer.put("blog_list", StubServer.each("SecretaryBlog", list));
		return answer;
	}

	/** A copy of the blog with its like_count and whether the member likes it (is_like "1"). */
	static Map<String, Object> blogItem(StubServer server, Map<String, Object> blog, Map<String, Object> member) {
		int blogId = number(blog.get("id"));
		int memberId = number(member.get("member_id"));
		List<Map<String, Object>> likes = server.store.rows("blog_likes", row -> number(row.get("blog_id")) == blogId);
		Map<String, Object> item = new LinkedHashMap<>(blog);
		item.put("like_count", String.valueOf(likes.size()));
		item.put("is_like", likes.stream().anyMatch(row -> number(row.get("member_id")) == memberId) ? "1" : "0");
		return item;
	}

	/** BaseResult: likes the blog, or takes the member's like back. */
	private static Object like(StubServer server, Request request, Map<String, Object> member) {
		int blogId = request.intParam("blog_id", -1);
		if (server.store.row("blogs", blogId) == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int memberId = number(member.get("member_id"));
		List<Map<String, Object>> rows = server.store.table("blog_likes");
		synchronized (rows) {
			if (!rows.removeIf(row -> number(row.get("blog_id")) == blogId
					&& number(row.get("member_id")) == memberId)) {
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
	private static Object addPilot(StubServer server, Request request, Map<String, Object> member) {
		int secretaryId = request.intParam("secretary_id", -1);
		if (secretary(server, secretaryId) == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int memberId = number(member.get("member_id"));
		List<Map<String, Object>> rows = server.store.table("pilots");
		synchronized (rows) {
			if (server.store.links("pilots", memberId, secretaryId)) {
				return StubServer.result(request, StubServer.FAILED);
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", server.store.nextId());
			row.put("member_id", memberId);
			row.put("secretary_id", secretaryId);
			row.put("status", 2);
			row.put("ctime", now());
			rows.add(row);
		}
		int encounterId = request.intParam("member_encounter_id", -1);
		for (Map<String, Object> encounter : server.store.rows("encounters",
				row -> number(row.get("id")) == encounterId && number(row.get("member_id")) == memberId)) {
			encounter.put("status", 2);
		}
		return StubServer.result(request, StubServer.OK);
	}

	/** An ok answer with value under name: LeadManUIMode's pilot, FindMIUIMode's encounter_list. */
	private static Object answer(Request request, String name, Object value) {
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put(name, value);
		return answer;
	}

	/** The member's rows of table, as LeadListMode with the secretary in secretary_info. */
	static List<Map<String, Object>> leads(StubServer server, String table, Map<String, Object> member) {
		int memberId = number(member.get("member_id"));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : server.store.rows(table, row -> number(row.get("member_id")) == memberId)) {
			Map<String, Object> secretary = secretary(server, number(row.get("secretary_id")));
			if (secretary != null) {
				Map<String, Object> entry = new LinkedHashMap<>(row);
				entry.put("member_id", String.valueOf(memberId));
				entry.put("secretary_info", secretary);
				list.add(entry);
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
	private static Object djSecretaries(StubServer server, Request request, Map<String, Object> member) {
		List<Integer> ids = new ArrayList<>();
		Object own = member.get("secretary");
		if (own instanceof Map) {
			ids.add(number(((Map<?, ?>) own).get("id")));
		}
		for (Map<String, Object> pilot : leads(server, "pilots", member)) {
			if (!ids.contains(number(pilot.get("secretary_id")))) {
				ids.add(number(pilot.get("secretary_id")));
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
			djs.append(',').append(number(id));
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("secretary_list", list);
		answer.put("member_dj_list", djs.length() == 0 ? "" : djs.append(',').toString());
		return answer;
	}

	/** MiDJListByDJMode: the secretary's DJ period of the page asked for, newest first. */
	private static Object djPeriods(StubServer server, Request request) {
		int secretaryId = request.intParam("secretary_id", -1);
		int page = request.intParam("page", 0);
		if (secretary(server, secretaryId) == null || page < 1) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		List<Map<String, Object>> periods = server.store.newest("dj_programs",
				row -> number(row.get("secretary_id")) == secretaryId);
		List<Map<String, Object>> list = new ArrayList<>();
		if (page <= periods.size()) {
			Map<String, Object> period = new LinkedHashMap<>(periods.get(page - 1));
			int buyers = 0;
			for (Map<String, Object> member : server.store.members.values()) {
				for (Object id : supported(member)) {
					buyers += number(id) == number(period.get("id")) ? 1 : 0;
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
	private static Object order(StubServer server, Request request, Map<String, Object> member) {
		int djId = request.intParam("dj_id", -1);
		Map<String, Object> dj = server.store.row("dj_programs", djId);
		if (dj == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("order_no", "DJ" + server.store.nextId());
		order.put("dj_id", djId);
		order.put("price", String.valueOf(dj.get("price")));
		return unpaid(server, request, member, order, String.valueOf(dj.get("title")), String.valueOf(dj.get("desc")));
	}

	/**
	 * ZhiFuBaoModel: the member's order (its order_no, price and what it buys) kept unpaid in table
	 * "orders", with the title and desc the payment shows.
	 */
	static Object unpaid(StubServer server, Request request, Map<String, Object> member, Map<String, Object> order,
			String title, String desc) {
		order.put("member_id", number(member.get("member_id")));
		order.put("status", "unpaid");
		server.store.table("orders").add(order);
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("order_no", order.get("order_no"));
		info.put("title", title);
		info.put("desc", desc);
		info.put("price", order.get("price"));
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("order_info", info);
		return answer;
	}

	/** SignResult: the server's signature of the order text. */
	private static Object sign(Request request) throws Exception {
		String data = request.param("order_data");
		if (empty(data)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		// SignString is only the Base64 SHA-256 digest of order_data, made without any key, so
		// anyone can compute it. An Alipay RSA2 signature is instead SHA256withRSA over the order
		// string, made with the merchant's private key.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("SignString", Base64.getEncoder().encodeToString(digest));
		return answer;
	}

	/** GiveMoneyResult: hands over the member's welcome gift once; -1 when there is none. */
	private static Object gift(Request request, Map<String, Object> member) {
		int coins;
		synchronized (member) {
			coins = number(member.remove("gift_mimoney"));
			if (coins <= 0) {
				return StubServer.result(request, StubServer.FAILED);
			}
			member.put("balance", number(member.get("balance")) + coins);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("balance", String.valueOf(member.get("balance")));
		answer.put("give_mimoeny", String.valueOf(coins));
		return answer;
	}
}
