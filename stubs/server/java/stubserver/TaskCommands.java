/*
 * Part of the stand-in servers (see StubServer): the commands of violation look-ups, voice tasks, reminders and help records.
 *
 * Car info: the member's car is member field "member_cars" (as com.caldevo.model.CarNewsInfo reads it).
 * Violations are the rows of table "illegal" {plate (province + number, e.g. "粤B12345"), area, act,
 * date, money, fen, code, handled}; a look-up answers those of the car's plate. A plate number that is
 * not a letter and five letters or digits is saved but can't be looked up (-1).
 * Voice tasks: a private message (send_task_services, row of table "task_services") or a reminder
 * (send_custom_remind, row of table "custom_reminds"), each {id, member_id, secretary_id, type, audio
 * (the uploaded bytes), ctime}, costs the price of its service (table "service_prices", type 7 private
 * message, 6 reminder) from the member's "balance"; a member who can't pay is refused (-1).
 * Uploaded licence photos are rows of table "license_photos" {member_id, photo (bytes)}.
 * Help records are the rows of table "help_records" {id, member_id, secretary_id, ctime, desc, audio
 * ("" when none), navigas (list of {title, latY, lngX})}; get_task_navigas answers the member's, newest
 * first, HELP_PAGE_SIZE a page, with the avatar of each secretary (table "secretaries").
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TaskCommands {

	static final int HELP_PAGE_SIZE = 10;

	private TaskCommands() {
	}

	static void register(StubServer server) {
		server.on("add_member_carinfo", request -> saveCar(server, request, false));
		server.on("set_member_carinfo", request -> saveCar(server, request, true));
		server.on("set_license_auto", request -> licensePhoto(server, request));
		server.on("send_task_services", request -> voiceTask(server, request, "task_services", 7));
		server.on("send_custom_remind", request -> voiceTask(server, request, "custom_reminds", 6));
		server.on("get_task_navigas", request -> helpRecords(server, request));
	}

	/** A help record of the member, as get_task_navigas answers it; navigas are {title, latY, lngX}. */
	public static Map<String, Object> addHelpRecord(StubServer server, Object memberId, Object secretaryId,
			String desc, String audio, List<Map<String, Object>> navigas) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", server.store.nextId());
		row.put("member_id", number(memberId));
		row.put("secretary_id", number(secretaryId));
		row.put("ctime", now());
		row.put("desc", desc);
		row.put("audio", audio == null ? "" : audio);
		row.put("navigas", navigas == null ? new ArrayList<>() : navigas);
		server.store.table("help_records").add(row);
		return row;
	}

	/** CarSelectWZResult: the saved car and the violations of its plate. */
	private static Object saveCar(StubServer server, Request request, boolean update) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		String carNo = request.param("car_no");
		String carCity = request.param("car_city");
		if (empty(carNo) || empty(carCity) || empty(request.param("car_frame")) || empty(request.param("car_engine"))
				|| empty(request.param("search_city_code"))) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		@SuppressWarnings("unchecked")
		Map<String, Object> car = (Map<String, Object>) member.get("member_cars");
		if (update ? car == null || number(car.get("id")) != request.intParam("id", -1) : car != null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		if (car == null) {
			car = new LinkedHashMap<>();
			car.put("id", server.store.nextId());
			car.put("member_id", number(member.get("member_id")));
			car.put("ctime", now());
			car.put("is_default", 1);
			member.put("member_cars", car);
		}
		for (String key : new String[] { "car_name", "brand_name", "car_image", "search_city_code", "search_city_name",
				"car_city", "car_no", "car_frame", "car_engine" }) {
			car.put(key, request.param(key) == null ? "" : request.param(key));
		}
		car.put("car_id", request.intParam("car_id", 0));
		car.put("brand_id", request.intParam("brand_id", 0));
		boolean valid = carNo.trim().toUpperCase().matches("[A-Z][A-Z0-9]{5}");
		car.put("status", valid ? 1 : 0);
		Map<String, Object> answer = StubServer.result(request, valid ? StubServer.OK : StubServer.FAILED);
		answer.put("car_info", car);
		if (valid) {
			String plate = carCity.trim() + carNo.trim().toUpperCase();
			List<Map<String, Object>> found = new ArrayList<>();
			List<Map<String, Object>> rows = server.store.table("illegal");
			synchronized (rows) {
				for (Map<String, Object> row : rows) {
					if (plate.equals(row.get("plate"))) {
						found.add(row);
					}
				}
			}
			answer.put("illegal_list", found);
		}
		return answer;
	}

	/** BaseResult: keeps the uploaded photo. */
	private static Object licensePhoto(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		byte[] photo = request.files.get("filename");
		if (photo == null || photo.length == 0) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("member_id", number(member.get("member_id")));
		row.put("photo", photo);
		server.store.table("license_photos").add(row);
		return StubServer.result(request, StubServer.OK);
	}

	/** BaseResult: a recorded message or reminder for the member's secretary, paid from the balance. */
	private static Object voiceTask(StubServer server, Request request, String table, int priceType) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		byte[] audio = request.files.get("filename");
		int secretaryId = request.intParam("secretary_id", -1);
		if (audio == null || audio.length == 0 || SecretaryCommands.secretary(server, secretaryId) == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int price = 0;
		List<Map<String, Object>> prices = server.store.table("service_prices");
		synchronized (prices) {
			for (Map<String, Object> row : prices) {
				if (number(row.get("type_id")) == priceType) {
					price = number(row.get("money"));
				}
			}
		}
		synchronized (member) {
			int balance = number(member.get("balance"));
			if (balance < price) {
				return StubServer.result(request, StubServer.FAILED);
			}
			member.put("balance", balance - price);
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", server.store.nextId());
		row.put("member_id", number(member.get("member_id")));
		row.put("secretary_id", secretaryId);
		row.put("type", request.param("type"));
		row.put("audio", audio);
		row.put("ctime", now());
		server.store.table(table).add(row);
		return StubServer.result(request, StubServer.OK);
	}

	/** HelpResult: a page of the member's help records. */
	private static Object helpRecords(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int page = request.intParam("page", 0);
		if (page < 1) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int memberId = number(member.get("member_id"));
		List<Map<String, Object>> mine = new ArrayList<>();
		Set<Integer> secretaries = new HashSet<>();
		List<Map<String, Object>> rows = server.store.table("help_records");
		synchronized (rows) {
			for (int i = rows.size() - 1; i >= 0; i--) {
				if (number(rows.get(i).get("member_id")) == memberId) {
					mine.add(rows.get(i));
					secretaries.add(number(rows.get(i).get("secretary_id")));
				}
			}
		}
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = (page - 1) * HELP_PAGE_SIZE; i < Math.min(mine.size(), page * HELP_PAGE_SIZE); i++) {
			Map<String, Object> item = new LinkedHashMap<>(mine.get(i));
			Map<String, Object> secretary = SecretaryCommands.secretary(server, number(item.get("secretary_id")));
			item.put("avatar", secretary == null ? "" : secretary.get("avatar"));
			list.add(item);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pagecount", (mine.size() + HELP_PAGE_SIZE - 1) / HELP_PAGE_SIZE);
		answer.put("task_count", String.valueOf(mine.size()));
		answer.put("task_mi_count", String.valueOf(secretaries.size()));
		answer.put("task_list", list);
		return answer;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static boolean empty(String value) {
		return value == null || value.trim().isEmpty();
	}

	static int number(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
