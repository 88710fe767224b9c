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
 * every member), desc, ctime}. Blogs are SecretaryCommands' table "blogs" and "blog_likes".
 * A violation look-up of the member's car (member field "member_cars", see TaskCommands) answers the
 * rows of table "illegal" of its plate.
 */
package stubserver;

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
		server.on("get_service_message", request -> messages(server, request));
		server.on("send_service_message", request -> send(server, request));
		server.on("accuse_secretary", request -> accuse(server, request));
		server.on("get_secretary_blog_info", request -> blog(server, request));
		server.on("get_news_list", request -> news(server, request));
		server.on("get_sys_noti", request -> notices(server, request));
		server.on("get_car_illegal", request -> illegal(server, request));
	}

	/** A message between the member and the secretary; initiator 1 the member, 2 the secretary. */
	public static Map<String, Object> addMessage(StubServer server, Object memberId, Object secretaryId, int initiator,
			String desc, String image, String audio) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", server.store.nextId());
		row.put("member_id", TaskCommands.number(memberId));
		row.put("secretary_id", TaskCommands.number(secretaryId));
		row.put("initiator", initiator);
		row.put("desc", desc == null ? "" : desc);
		row.put("image", image == null ? "" : image);
		row.put("audio", audio == null ? "" : audio);
		row.put("ctime", TaskCommands.now());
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
		row.put("ctime", TaskCommands.now());
		server.store.table("news").add(row);
		return row;
	}

	/** A system notification to one member, or to every member with memberId 0. */
	public static Map<String, Object> addNotice(StubServer server, Object memberId, String desc) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("member_id", TaskCommands.number(memberId));
		row.put("desc", desc);
		row.put("ctime", TaskCommands.now());
		server.store.table("sys_noti").add(row);
		return row;
	}

	/** The message as MsgItem reads it: without the file bytes, with the secretary's name and avatar. */
	private static Map<String, Object> item(StubServer server, Map<String, Object> row) {
		Map<String, Object> item = new LinkedHashMap<>(row);
		item.remove("image_bytes");
		item.remove("audio_bytes");
		Map<String, Object> secretary = SecretaryCommands.secretary(server, TaskCommands.number(row.get("secretary_id")));
		item.put("secretary_name", secretary == null ? "" : secretary.get("nickname"));
		item.put("secretary_avatar", secretary == null ? "" : secretary.get("avatar"));
		return item;
	}

	/** Rows are answered newest first, from the given offset. */
	private static List<Map<String, Object>> page(List<Map<String, Object>> newestFirst, int from, int size) {
		return new ArrayList<>(newestFirst.subList(Math.min(from, newestFirst.size()), Math.min(from + size, newestFirst.size())));
	}

	/**
	 * MsgResult. With secretary_id: the conversation with her, the 10 newest messages below pageid
	 * (when sent). Without: the message centre, the last message of each conversation, newest first, a
	 * page at a time.
	 */
	private static Object messages(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int memberId = TaskCommands.number(member.get("member_id"));
		boolean conversation = !TaskCommands.empty(request.param("secretary_id"));
		int secretaryId = request.intParam("secretary_id", -1);
		int below = request.intParam("pageid", Integer.MAX_VALUE);
		List<Map<String, Object>> found = new ArrayList<>();
		List<Integer> secretaries = new ArrayList<>();
		List<Map<String, Object>> rows = server.store.table("messages");
		synchronized (rows) {
			for (int i = rows.size() - 1; i >= 0; i--) {
				Map<String, Object> row = rows.get(i);
				int rowSecretary = TaskCommands.number(row.get("secretary_id"));
				if (TaskCommands.number(row.get("member_id")) != memberId) {
					continue;
				}
				if (conversation ? rowSecretary == secretaryId && TaskCommands.number(row.get("id")) < below
						: !secretaries.contains(rowSecretary)) {
					secretaries.add(rowSecretary);
					found.add(item(server, row));
				}
			}
		}
		List<Map<String, Object>> list = conversation ? page(found, 0, MESSAGE_PAGE_SIZE)
				: page(found, (Math.max(request.intParam("page", 1), 1) - 1) * MESSAGE_PAGE_SIZE, MESSAGE_PAGE_SIZE);
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pagecount", (found.size() + MESSAGE_PAGE_SIZE - 1) / MESSAGE_PAGE_SIZE);
		answer.put("messages", list);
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
		if (secretary == null || (TaskCommands.empty(desc) && image == null && audio == null)) {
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
		if (!TaskCommands.empty(request.param("blog_id"))) {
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
	private static Object accuse(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		Map<String, Object> secretary = SecretaryCommands.secretary(server, request.intParam("secretary_id", -1));
		if (secretary == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("member_id", member.get("member_id"));
		row.put("secretary_id", secretary.get("id"));
		row.put("ctime", TaskCommands.now());
		server.store.table("accusations").add(row);
		return StubServer.result(request, StubServer.OK);
	}

	/** BlogDetailResult: one blog with its pictures, like count and the member's like. */
	private static Object blog(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int blogId = request.intParam("blog_id", -1);
		Map<String, Object> blog = null;
		List<Map<String, Object>> blogs = server.store.table("blogs");
		synchronized (blogs) {
			for (Map<String, Object> row : blogs) {
				if (TaskCommands.number(row.get("id")) == blogId) {
					blog = new LinkedHashMap<>(row);
				}
			}
		}
		if (blog == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		List<Object> images = new ArrayList<>();
		if (blog.get("images") instanceof List) {
			for (Object image : (List<?>) blog.get("images")) {
				images.add(image instanceof Map && ((Map<?, ?>) image).containsKey("SecretaryBlogImg")
						? ((Map<?, ?>) image).get("SecretaryBlogImg") : image);
			}
		}
		blog.put("images", images);
		int count = 0;
		boolean mine = false;
		List<Map<String, Object>> likes = server.store.table("blog_likes");
		synchronized (likes) {
			for (Map<String, Object> like : likes) {
				if (TaskCommands.number(like.get("blog_id")) == blogId) {
					count++;
					mine |= TaskCommands.number(like.get("member_id")) == TaskCommands.number(member.get("member_id"));
				}
			}
		}
		blog.put("like_count", String.valueOf(count));
		blog.put("is_like", mine ? "1" : "0");
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("blog_info", blog);
		return answer;
	}

	/** CarsNewsUIResoultMode: a page of the news, newest first (page is sent as text). */
	private static Object news(StubServer server, Request request) {
		if (server.member(request) == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int page = request.intParam("page", -1);
		if (page < 1) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		List<Map<String, Object>> all = new ArrayList<>(server.store.table("news"));
		Collections.reverse(all);
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pagecount", (all.size() + NEWS_PAGE_SIZE - 1) / NEWS_PAGE_SIZE);
		answer.put("news_list", page(all, (page - 1) * NEWS_PAGE_SIZE, NEWS_PAGE_SIZE));
		return answer;
	}

	/** CarsNewsEndResoultMode: the notifications to the member and to every member, newest first. */
	private static Object notices(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int memberId = TaskCommands.number(member.get("member_id"));
		List<Map<String, Object>> list = new ArrayList<>();
		List<Map<String, Object>> rows = server.store.table("sys_noti");
		synchronized (rows) {
			for (int i = rows.size() - 1; i >= 0; i--) {
				int to = TaskCommands.number(rows.get(i).get("member_id"));
				if (to == 0 || to == memberId) {
					list.add(Collections.singletonMap("MemberSysNoti", rows.get(i)));
				}
			}
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("noti_list", list);
		return answer;
	}

	/**
	 * CarSelectWZResult: the violations of the member's car member_cars_id; -1 when its plate can't
	 * be looked up.
	 */
	@SuppressWarnings("unchecked")
	private static Object illegal(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		Map<String, Object> car = (Map<String, Object>) member.get("member_cars");
		if (car == null || TaskCommands.number(car.get("id")) != request.intParam("member_cars_id", -2)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		if (TaskCommands.number(car.get("status")) != 1) {
			return StubServer.result(request, StubServer.FAILED);
		}
		String plate = String.valueOf(car.get("car_city")).trim() + String.valueOf(car.get("car_no")).trim().toUpperCase();
		List<Map<String, Object>> found = new ArrayList<>();
		List<Map<String, Object>> rows = server.store.table("illegal");
		synchronized (rows) {
			for (Map<String, Object> row : rows) {
				if (plate.equals(row.get("plate"))) {
					found.add(row);
				}
			}
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("car_info", car);
		answer.put("illegal_list", found);
		return answer;
	}
}
