/*
 * Part of the stand-in servers (see StubServer): the commands of the radio content server (open.kaolafm.com/v1).
 *
 * The programme comes from the catalogue radio_catalogue.json (stubs/server/data, on the class path): categories
 * and their contents, albums (type 0) and stations (type 3), each with its programmes' titles. Ids, play URLs and
 * covers are derived: programme n (from 1) of content c has aid c*100+n and plays
 * http://audio.kaolafm.example/<aid>.mp3.
 *
 * Every request carries appid and sign: sign is the lower-case hex MD5 of the lower-cased URL encoding of the
 * request's own method ("get"/"post") + "http://open.kaolafm.com/v1/<path>" + appid + the app's secret. A wrong
 * appid or sign, a missing parameter or an unknown id is refused: the request fails (HTTP 500). Activation
 * (app/active) gives a device its openid (table "radio_devices" {deviceid, openid}); app/init greets an activated
 * device; all other calls need a known openid. Pages count from 1; next is the following page or -1 after the last.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class RadioCommands {

	static final String APP_ID = "YOUR_APP_ID";
	static final String APP_SECRET = "YOUR_APP_SECRET";
	/** Page sizes where the request names none. */
	static final int CONTENT_PAGE = 12;
	static final int SEARCH_PAGE = 10;
	static final int AUDIO_PAGE = 10;

	/** The catalogue file's shape. */
	static final class Catalogue {
		List<Map<String, String>> categories;
		List<Content> contents;
	}

	static final class Content {
		String cid;
		String category;
		int type;
		String name;
		List<String> audios;
	}

	private static Catalogue catalogue;

	private RadioCommands() {
	}

	static void register(StubServer server) {
		server.onRadio("app/active", request -> active(server, checked(request, "app/active")));
		server.onRadio("app/init", request -> init(server, checked(request, "app/init")));
		server.onRadio("category/sublist", request -> sublist(member(server, checked(request, "category/sublist"))));
		server.onRadio("content/list", request -> contentList(member(server, checked(request, "content/list"))));
		server.onRadio("content/search", request -> search(member(server, checked(request, "content/search"))));
		server.onRadio("audio/list", request -> audioList(member(server, checked(request, "audio/list"))));
		server.onRadio("audio/get", request -> audioGet(member(server, checked(request, "audio/get"))));
		server.onRadio("radio/playlist", request -> playlist(member(server, checked(request, "radio/playlist"))));
	}

	static synchronized Catalogue catalogue() throws Exception {
		if (catalogue == null) {
			try (InputStream in = RadioCommands.class.getResourceAsStream("/radio_catalogue.json")) {
				catalogue = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
			}
		}
		return catalogue;
	}

	/** The sign a request of this method to this path must carry. */
	static String sign(String method, String path) throws Exception {
		String text = URLEncoder.encode(method.toLowerCase(Locale.ROOT) + "http://open.kaolafm.com/v1/" + path
				+ APP_ID + APP_SECRET, "utf-8").toLowerCase(Locale.ROOT);
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private static Request checked(Request request, String path) throws Exception {
		if (!APP_ID.equals(request.param("appid"))) {
			throw new IllegalArgumentException("unknown appid");
		}
		if (!sign(request.method, path).equals(request.param("sign"))) {
			throw new IllegalArgumentException("sign does not match a " + request.method + " of " + path);
		}
		return request;
	}

	private static String required(Request request, String name) {
		String value = request.param(name);
		if (value == null || value.isEmpty()) {
			throw new IllegalArgumentException("missing " + name);
		}
		return value;
	}

	private static String openidOf(StubServer server, String deviceid) {
		List<Map<String, Object>> devices = server.store.table("radio_devices");
		synchronized (devices) {
			for (Map<String, Object> device : devices) {
				if (deviceid.equals(device.get("deviceid"))) {
					return (String) device.get("openid");
				}
			}
		}
		return null;
	}

	/** The request, once its openid is one that activation gave out. */
	private static Request member(StubServer server, Request request) {
		String openid = required(request, "openid");
		List<Map<String, Object>> devices = server.store.table("radio_devices");
		synchronized (devices) {
			for (Map<String, Object> device : devices) {
				if (openid.equals(device.get("openid"))) {
					return request;
				}
			}
		}
		throw new IllegalArgumentException("unknown openid");
	}

	private static Map<String, Object> answer(Object result) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("requestId", UUID.randomUUID().toString());
		answer.put("result", result);
		return answer;
	}

	private static Map<String, Object> openid(String openid) {
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("openid", openid);
		return answer(result);
	}

	/** A device activates once; activating again gives the same openid. */
	private static Object active(StubServer server, Request request) {
		String deviceid = required(request, "deviceid");
		List<Map<String, Object>> devices = server.store.table("radio_devices");
		synchronized (devices) {
			String openid = openidOf(server, deviceid);
			if (openid == null) {
				openid = UUID.randomUUID().toString().replace("-", "");
				Map<String, Object> device = new LinkedHashMap<>();
				device.put("deviceid", deviceid);
				device.put("openid", openid);
				devices.add(device);
			}
			return openid(openid);
		}
	}

	private static Object init(StubServer server, Request request) {
		String openid = openidOf(server, required(request, "deviceid"));
		if (openid == null) {
			throw new IllegalArgumentException("device not activated");
		}
		return openid(openid);
	}

	private static Object sublist(Request request) throws Exception {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, String> category : catalogue().categories) {
			Map<String, Object> item = new LinkedHashMap<>(category);
			item.put("img", "http://img.kaolafm.example/category/" + category.get("cid") + ".jpg");
			list.add(item);
		}
		return answer(list);
	}

	private static Map<String, Object> contentItem(Content content) {
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("cid", content.cid);
		item.put("name", content.name);
		item.put("img", "http://img.kaolafm.example/content/" + content.cid + ".jpg");
		item.put("type", content.type);
		return item;
	}

	private static Map<String, Object> audioItem(Content content, int index) {
		String aid = String.valueOf(Long.parseLong(content.cid) * 100 + index + 1);
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("aid", aid);
		item.put("title", content.audios.get(index));
		item.put("description", content.name + "：" + content.audios.get(index));
		item.put("cover", "http://img.kaolafm.example/audio/" + aid + ".jpg");
		item.put("playurl", "http://audio.kaolafm.example/" + aid + ".mp3");
		item.put("albumName", content.name);
		item.put("albumId", content.cid);
		item.put("categoryId", content.category);
		item.put("duration", String.valueOf(180000 + index * 1000));
		if (content.type == 3) {
			item.put("clockId", content.cid + "-" + (index + 1));
		}
		return item;
	}

	/** One page of items: {list, next}. */
	private static Object page(Request request, List<?> items, int size) {
		int page = Math.max(1, request.intParam("page", 1));
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("list", StubServer.page(items, page, size));
		result.put("next", page * size < items.size() ? page + 1 : -1);
		return answer(result);
	}

	private static Content content(String cid, int type) throws Exception {
		for (Content content : catalogue().contents) {
			if (content.cid.equals(cid) && content.type == type) {
				return content;
			}
		}
		throw new IllegalArgumentException("no content " + cid + " of type " + type);
	}

	private static Object contentList(Request request) throws Exception {
		String cid = required(request, "cid");
		List<Object> items = new ArrayList<>();
		for (Content content : catalogue().contents) {
			if (content.category.equals(cid)) {
				items.add(contentItem(content));
			}
		}
		return page(request, items, request.intParam("size", CONTENT_PAGE));
	}

	/** Contents whose name holds q, then albums' programmes (type 1, cid = aid) whose title or album does. */
	private static Object search(Request request) throws Exception {
		String q = required(request, "q");
		List<Object> items = new ArrayList<>();
		for (Content content : catalogue().contents) {
			if (content.name.contains(q)) {
				items.add(contentItem(content));
			}
		}
		for (Content content : catalogue().contents) {
			for (int i = 0; content.type == 0 && i < content.audios.size(); i++) {
				if (content.name.contains(q) || content.audios.get(i).contains(q)) {
					Map<String, Object> audio = audioItem(content, i);
					Map<String, Object> item = new LinkedHashMap<>();
					item.put("cid", audio.get("aid"));
					item.put("name", audio.get("title"));
					item.put("img", audio.get("cover"));
					item.put("type", 1);
					items.add(item);
				}
			}
		}
		return page(request, items, request.intParam("size", SEARCH_PAGE));
	}

	private static Object audioList(Request request) throws Exception {
		Content album = content(required(request, "aid"), 0);
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < album.audios.size(); i++) {
			items.add(audioItem(album, i));
		}
		return page(request, items, request.intParam("size", AUDIO_PAGE));
	}

	private static Object audioGet(Request request) throws Exception {
		String aid = required(request, "aid");
		for (Content content : catalogue().contents) {
			for (int i = 0; i < content.audios.size(); i++) {
				Map<String, Object> audio = audioItem(content, i);
				if (aid.equals(audio.get("aid"))) {
					return answer(audio);
				}
			}
		}
		throw new IllegalArgumentException("no audio " + aid);
	}

	/** A station's playlist {requestId, list}: from the programme of clockid on, else all of it. */
	private static Object playlist(Request request) throws Exception {
		Content station = content(required(request, "rid"), 3);
		List<Object> items = new ArrayList<>();
		boolean from = request.param("clockid") == null;
		for (int i = 0; i < station.audios.size(); i++) {
			Map<String, Object> audio = audioItem(station, i);
			from = from || audio.get("clockId").equals(request.param("clockid"));
			if (from) {
				items.add(audio);
			}
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("requestId", UUID.randomUUID().toString());
		answer.put("list", items);
		return answer;
	}
}
