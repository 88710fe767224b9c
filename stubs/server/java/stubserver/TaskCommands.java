/*
 * Part of the stand-in servers (see StubServer): the commands of violation look-ups, voice tasks, reminders and help records.
 *
 * Car info: the member's car is member field "member_cars" (as com.caldevo.model.CarNewsInfo reads it).
 * Violations are the rows of table "illegal" {plate (province + number, e.g. "粤B12345"), area, act,
 * date, money, fen, code, handled}; a look-up (on saving the car, or get_car_illegal from the news
 * card) answers those of the car's plate. A plate number that is not a letter and five letters or
 * digits is saved but can't be looked up (-1).
 * Voice tasks: a private message (send_task_services, row of table "task_services") or a reminder
 * (send_custom_remind, row of table "custom_reminds"), each {id, member_id, secretary_id, type, audio
 * (the uploaded bytes), ctime}, costs the price of its service (table "service_prices", type 7 private
 * message, 6 reminder) from the member's "balance"; a member who can't pay is refused (-1). Each task
 * sent is also a report of the member (table "reports", as com.caldevo.model.ReportItem reads it: id,
 * member_id, secretary_id, object_id, type (7 or 6), initiator 1, status 0, audio (its URL), ctime);
 * get_mine_report answers the member's, newest first, REPORT_PAGE_SIZE a page below the ctime sent.
 * Uploaded licence photos are rows of table "license_photos" {member_id, photo (bytes)}.
 * Help records are the rows of table "help_records" {id, member_id, secretary_id, ctime, desc, audio
 * ("" when none), navigas (list of {title, latY, lngX})}; get_task_navigas answers the member's, newest
 * first, HELP_PAGE_SIZE a page, with the avatar of each secretary (table "secretaries").
 */
package stubserver;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.now;
import static stubserver.StubServer.number;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TaskCommands {

	static final int HELP_PAGE_SIZE = 10;
	static final int REPORT_PAGE_SIZE = 10;

	private TaskCommands() {
	}

	static void register(StubServer server) {
		server.onMember("add_member_carinfo", (request, member) -> saveCar(server, request, member, false));
		server.onMember("set_member_carinfo", (request, member) -> saveCar(server, request, member, true));
		server.onMember("get_car_illegal", (request, member) -> illegal(server, request, member));
		server.onMember("set_license_auto", (request, member) -> licensePhoto(server, request, member));
		server.onMember("send_task_services", (request, member) -> voiceTask(server, request, member, "task_services", 7));
		server.onMember("send_custom_remind", (request, member) -> voiceTask(server, request, member, "custom_reminds", 6));
		server.onMember("get_mine_report", (request, member) -> reports(server, request, member));
		server.onMember("get_task_navigas", (request, member) -> helpRecords(server, request, member));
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

	/** The violations of the car's plate. */
	private static List<Map<String, Object>> violations(StubServer server, Map<String, Object> car) {
		String plate = String.valueOf(car.get("car_city")).trim() + String.valueOf(car.get("car_no")).trim().toUpperCase();
		return server.store.rows("illegal", row -> plate.equals(row.get("plate")));
	}

	/** CarSelectWZResult: the saved car and the violations of its plate. */
	private static Object saveCar(StubServer server, Request request, Map<String, Object> member, boolean update) {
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
			answer.put("illegal_list", violations(server, car));
		}
		return answer;
	}

	/**
	 * CarSelectWZResult: the violations of the member's car member_cars_id; -1 when its plate can't
	 * be looked up.
	 */
	@SuppressWarnings("unchecked")
	private static Object illegal(StubServer server, Request request, Map<String, Object> member) {
		Map<String, Object> car = (Map<String, Object>) member.get("member_cars");
		if (car == null || number(car.get("id")) != request.intParam("member_cars_id", -2)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		if (number(car.get("status")) != 1) {
			return StubServer.result(request, StubServer.FAILED);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("car_info", car);
		answer.put("illegal_list", violations(server, car));
		return answer;
	}

	/** BaseResult: keeps the uploaded photo. */
	private static Object licensePhoto(StubServer server, Request request, Map<String, Object> member) {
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

	/**
	 * BaseResult: a recorded message or reminder for the member's secretary, paid from the balance,
	 * and the member's report of it.
	 */
	private static Object voiceTask(StubServer server, Request request, Map<String, Object> member, String table,
			int priceType) {
		byte[] audio = request.files.get("filename");
		int secretaryId = request.intParam("secretary_id", -1);
		if (audio == null || audio.length == 0 || SecretaryCommands.secretary(server, secretaryId) == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int price = 0;
		for (Map<String, Object> row : server.store.rows("service_prices", row -> number(row.get("type_id")) == priceType)) {
			price = number(row.get("money"));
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
		Map<String, Object> report = new LinkedHashMap<>();
		report.put("id", row.get("id"));
		report.put("member_id", row.get("member_id"));
		report.put("secretary_id", secretaryId);
		report.put("object_id", secretaryId);
		report.put("type", priceType);
		report.put("initiator", 1);
		report.put("status", 0);
		report.put("audio", "http://mobile.service.example/files/task_" + row.get("id") + ".mp3");
		report.put("ctime", row.get("ctime"));
		server.store.table("reports").add(report);
		return StubServer.result(request, StubServer.OK);
	}

	/** Report: a page of the member's reports older than ctime (when sent), with each secretary's name and avatar. */
	private static Object reports(StubServer server, Request request, Map<String, Object> member) {
		int memberId = number(member.get("member_id"));
		String before = request.param("ctime");
		List<Map<String, Object>> mine = server.store.newest("reports", row -> number(row.get("member_id")) == memberId
				&& (empty(before) || String.valueOf(row.get("ctime")).compareTo(before) < 0));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : StubServer.page(mine, 1, REPORT_PAGE_SIZE)) {
			Map<String, Object> item = new LinkedHashMap<>(row);
			item.put("secretary_nickname", SecretaryCommands.field(server, row.get("secretary_id"), "nickname"));
			item.put("secretary_avatar", SecretaryCommands.field(server, row.get("secretary_id"), "avatar"));
			list.add(item);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("reports", list);
		return answer;
	}

	/** HelpResult: a page of the member's help records. */
	private static Object helpRecords(StubServer server, Request request, Map<String, Object> member) {
		int page = request.intParam("page", 0);
		if (page < 1) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int memberId = number(member.get("member_id"));
		List<Map<String, Object>> mine = server.store.newest("help_records",
				row -> number(row.get("member_id")) == memberId);
		Set<Integer> secretaries = new HashSet<>();
		for (Map<String, Object> row : mine) {
			secretaries.add(number(row.get("secretary_id")));
		}
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : StubServer.page(mine, page, HELP_PAGE_SIZE)) {
			Map<String, Object> item = new LinkedHashMap<>(row);
			item.put("avatar", SecretaryCommands.field(server, row.get("secretary_id"), "avatar"));
			list.add(item);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pagecount", StubServer.pageCount(mine, HELP_PAGE_SIZE));
		answer.put("task_count", String.valueOf(mine.size()));
		answer.put("task_mi_count", String.valueOf(secretaries.size()));
		answer.put("task_list", list);
		return answer;
	}
}
