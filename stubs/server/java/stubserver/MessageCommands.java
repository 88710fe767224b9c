/*
 * Part of the stand-in servers (see StubServer): the commands of messages, chat and news.
 *
 * Messages are the rows of table "messages" {id, member_id, secretary_id, initiator (1 the member,
 * 2 the secretary), desc, image, audio, ctime, content ({blog_info: {blog_id, blog_img, blog_desc}}
 * or null), request_id}; an uploaded picture or voice file is kept in the row ("image_bytes",
 * "audio_bytes") and the message names it by a URL of its own. addMessage puts one in, e.g. a
 * secretary's answer. Each message is answered as com.caldevo.model.MsgItem reads it, with the
 * secretary's name and avatar (table "secretaries"). Reports of a secretary are the rows of table
 * "accusations" {member_id, secretary_id, ctime}.
 * News articles are the rows of table "news" {id, title, image, secretary_avatar, ctime}, newest
 * first, NEWS_PAGE_SIZE a page; system notifications the rows of table "sys_noti" {member_id (0: to
 * every member), desc, ctime}. Blogs are SecretaryCommands' table "blogs" and "blog_likes". The news
 * card's violation look-up (get_car_illegal) is TaskCommands'.
 */
package stubserver;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.now;
import static stubserver.StubServer.number;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessageCommands {

	static final int MESSAGE_PAGE_SIZE = 10;
	static final int NEWS_PAGE_SIZE = 10;

	private MessageCommands() {
	}

	static void register(StubServer server) {
		server.onMember("get_service_message", (request, member) -> messages(server, request, member));
		server.on("send_service_message", request -> send(server, request));
		server.onMember("accuse_secretary", (request, member) -> accuse(server, request, member));
		server.onMember("get_secretary_blog_info", (request, member) -> blog(server, request, member));
		server.onMember("get_news_list", (request, member) -> news(server, request));
		server.onMember("get_sys_noti", (request, member) -> notices(server, request, member));
	}

	/** A message between the member and the secretary; initiator 1 the member, 2 the secretary. */
	public static Map<String, Object> addMessage(StubServer server, Object memberId, Object secretaryId, int initiator,
			String desc, String image, String audio) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", server.store.nextId());
		row.put("member_id", number(memberId));
		row.put("secretary_id", number(secretaryId));
		row.put("initiator", initiator);
		row.put("desc", desc == null ? "" : desc);
		row.put("image", image == null ? "" : image);
		row.put("audio", audio == null ? "" : audio);
		row.put("ctime", now());
		row.put("content", null);
		server.store.table("messages").add(row);
		return row;
	}

	/** A news article. */
	public static Map<String, Object> addNews(StubServer server, String title, String image, String secretaryAvatar) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", server.store.nextId());
		row.put("title", title);
		row.put("image", image);
		row.put("secretary_avatar", secretaryAvatar);
		row.put("ctime", now());
		server.store.table("news").add(row);
		return row;
	}

	/** A system notification to one member, or to every member with memberId 0. */
	public static Map<String, Object> addNotice(StubServer server, Object memberId, String desc) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("member_id", number(memberId));
		row.put("desc", desc);
		row.put("ctime", now());
		server.store.table("sys_noti").add(row);
		return row;
	}

	/** The message as MsgItem reads it: without the file bytes, with the secretary's name and avatar. */
	private static Map<String, Object> item(StubServer server, Map<String, Object> row) {
		Map<String, Object> item = new LinkedHashMap<>(row);
		item.remove("image_bytes");
		item.remove("audio_bytes");
		item.put("secretary_name", SecretaryCommands.field(server, row.get("secretary_id"), "nickname"));
		item.put("secretary_avatar", SecretaryCommands.field(server, row.get("secretary_id"), "avatar"));
		return item;
	}

	/**
	 * MsgResult. With secretary_id: the conversation with her, the 10 newest messages below pageid
	 * (when sent). Without: the message centre, the last message of each conversation, newest first, a
	 * page at a time.
	 */
	private static Object messages(StubServer server, Request request, Map<String, Object> member) {
		int memberId = number(member.get("member_id"));
		boolean conversation = !empty(request.param("secretary_id"));
		int secretaryId = request.intParam("secretary_id", -1);
		int below = request.intParam("pageid", Integer.MAX_VALUE);
		List<Map<String, Object>> found = new ArrayList<>();
		List<Integer> secretaries = new ArrayList<>();
		for (Map<String, Object> row : server.store.newest("messages", row -> number(row.get("member_id")) == memberId)) {
			int rowSecretary = number(row.get("secretary_id"));
			if (conversation ? rowSecretary == secretaryId && number(row.get("id")) < below
					: !secretaries.contains(rowSecretary)) {
				secretaries.add(rowSecretary);
				found.add(item(server, row));
			}
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pagecount", StubServer.pageCount(found, MESSAGE_PAGE_SIZE));
		answer.put("messages", StubServer.page(found, conversation ? 1 : request.intParam("page", 1), MESSAGE_PAGE_SIZE));
		return answer;
	}

	/** MsgSendResult: a text (with the blog it quotes), a picture or a voice message of the member. */
	private static Object send(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		Map<String, Object> answer = StubServer.result(request, StubServer.SESSION_EXPIRED);
		answer.put("request_id", request.param("request_id"));
		if (member == null) {
			return answer;
		}
		byte[] image = request.files.get("image");
		byte[] audio = request.files.get("audio");
		String desc = request.param("desc");
		Map<String, Object> secretary = SecretaryCommands.secretary(server, request.intParam("secretary_id", -1));
		if (secretary == null || (empty(desc) && image == null && audio == null)) {
			answer.put("result", StubServer.BAD_PARAMETERS);
			return answer;
		}
		Map<String, Object> row = addMessage(server, member.get("member_id"), secretary.get("id"), 1, desc, null, null);
		row.put("request_id", request.param("request_id"));
		if (image != null) {
			row.put("image_bytes", image);
			row.put("image", "http://mobile.service.example/files/message_" + row.get("id") + ".jpg");
		}
		if (audio != null) {
			row.put("audio_bytes", audio);
			row.put("audio", "http://mobile.service.example/files/message_" + row.get("id") + ".mp3");
		}
		if (!empty(request.param("blog_id"))) {
			Map<String, Object> blog = new LinkedHashMap<>();
			blog.put("blog_id", request.intParam("blog_id", 0));
			blog.put("blog_img", request.param("blog_img"));
			blog.put("blog_desc", request.param("blog_desc"));
			row.put("content", Collections.singletonMap("blog_info", blog));
		}
		answer.put("result", StubServer.OK);
		return answer;
	}

	/** LoginResult (only its result is read): the member's report of the secretary. */
	private static Object accuse(StubServer server, Request request, Map<String, Object> member) {
		Map<String, Object> secretary = SecretaryCommands.secretary(server, request.intParam("secretary_id", -1));
		if (secretary == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("member_id", member.get("member_id"));
		row.put("secretary_id", secretary.get("id"));
		row.put("ctime", now());
		server.store.table("accusations").add(row);
		return StubServer.result(request, StubServer.OK);
	}

	/** BlogDetailResult: one blog with its pictures, like count and the member's like. */
	private static Object blog(StubServer server, Request request, Map<String, Object> member) {
		Map<String, Object> row = server.store.row("blogs", request.intParam("blog_id", -1));
		if (row == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> blog = SecretaryCommands.blogItem(server, row, member);
		List<Object> images = new ArrayList<>();
		if (blog.get("images") instanceof List) {
			for (Object image : (List<?>) blog.get("images")) {
				images.add(image instanceof Map && ((Map<?, ?>) image).containsKey("SecretaryBlogImg")
						? ((Map<?, ?>) image).get("SecretaryBlogImg") : image);
			}
		}
		blog.put("images", images);
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("blog_info", blog);
		return answer;
	}

	/** CarsNewsUIResoultMode: a page of the news, newest first (page is sent as text). */
	private static Object news(StubServer server, Request request) {
		int page = request.intParam("page", -1);
		if (page < 1) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		List<Map<String, Object>> all = server.store.newest("news", row -> true);
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pagecount", StubServer.pageCount(all, NEWS_PAGE_SIZE));
		answer.put("news_list", StubServer.page(all, page, NEWS_PAGE_SIZE));
		return answer;
	}

	/** CarsNewsEndResoultMode: the notifications to the member and to every member, newest first. */
	private static Object notices(StubServer server, Request request, Map<String, Object> member) {
		int memberId = number(member.get("member_id"));
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("noti_list", StubServer.each("MemberSysNoti", server.store.newest("sys_noti",
				row -> number(row.get("member_id")) == 0 || number(row.get("member_id")) == memberId)));
		return answer;
	}
}
