/*
 * Part of the stand-in servers (see StubServer): the commands of calls with the secretary. The member
 * asks those of its pilot secretaries (table "pilots", see SecretaryCommands) that are online
 * (is_online 1 in table "secretaries") to call back: a task in table "call_tasks" {id, member_id,
 * city_id, title, secretary_ids, status "waiting"} waits WAIT_SECONDS for a call, and the app resets it
 * on time-out ("reset") or cancels it ("cancelled"). The official customer-service secretaries are the
 * rows of table "custom_secretaries" (as Secretray reads them). The call itself comes over VoIP (the
 * SDK stand-in), not from here.
 */
package stubserver;

import static stubserver.StubServer.number;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CallCommands {

	/** Seconds a task waits for one of its secretaries to call (CallToUISendResult.wait_time). */
	static final int WAIT_SECONDS = 120;

	private CallCommands() {
	}

	static void register(StubServer server) {
		server.onMember("get_online_secretary_pilot", (request, member) -> pilots(server, request, member));
		server.onMember("send_task_naviga", (request, member) -> sendTask(server, request, member));
		server.onMember("reset_task_naviga", (request, member) -> endTask(server, request, member, "reset"));
		server.onMember("cancel_task_naviga", (request, member) -> endTask(server, request, member, "cancelled"));
		server.onMember("get_databases", (request, member) -> customerService(server, request));
	}

	/**
	 * LeadManUIMode: the member's pilot secretaries (table "pilots", see SecretaryCommands) that are
	 * online, or only those of them asked for.
	 */
	private static Object pilots(StubServer server, Request request, Map<String, Object> member) {
		if (request.param("city_id") == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		List<String> asked = request.params("secretary_ids[]");
		List<Map<String, Object>> pilot = new ArrayList<>();
		for (Map<String, Object> lead : SecretaryCommands.leads(server, "pilots", member)) {
			int secretaryId = number(lead.get("secretary_id"));
			if (number(((Map<?, ?>) lead.get("secretary_info")).get("is_online")) == 1
					&& (asked.isEmpty() || asked.contains(String.valueOf(secretaryId)))) {
				pilot.add(lead);
			}
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("pilot", pilot);
		return answer;
	}

	/**
	 * CallToUISendResult: a new waiting task for those of secretary_ids[] that can call: online
	 * secretaries and the customer-service ones.
	 */
	private static Object sendTask(StubServer server, Request request, Map<String, Object> member) {
		List<String> asked = request.params("secretary_ids[]");
		if (request.param("city_id") == null || asked.isEmpty()) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		List<Integer> notified = new ArrayList<>();
		List<Map<String, Object>> callable = server.store.rows("secretaries", row -> number(row.get("is_online")) == 1);
		callable.addAll(server.store.rows("custom_secretaries", row -> true));
		for (Map<String, Object> secretary : callable) {
			int id = number(secretary.get("id"));
			if (asked.contains(String.valueOf(id))) {
				notified.add(id);
			}
		}
		if (notified.isEmpty()) {
			Map<String, Object> answer = StubServer.result(request, StubServer.FAILED);
			answer.put("desc", "小蜜们都不在线，请稍后再试");
			return answer;
		}
		Map<String, Object> task = new LinkedHashMap<>();
		task.put("id", server.store.nextId());
		task.put("member_id", number(member.get("member_id")));
		task.put("city_id", request.param("city_id"));
		task.put("title", request.param("title"));
		task.put("secretary_ids", notified);
		task.put("status", "waiting");
		server.store.table("call_tasks").add(task);
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("task_id", task.get("id"));
		answer.put("wait_time", WAIT_SECONDS);
		return answer;
	}

	/** BaseResult: the member's waiting task task_id ends with the given status. */
	private static Object endTask(StubServer server, Request request, Map<String, Object> member, String status) {
		int taskId = request.intParam("task_id", -1);
		if (taskId < 0) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int memberId = number(member.get("member_id"));
		List<Map<String, Object>> waiting = server.store.rows("call_tasks", task -> number(task.get("id")) == taskId
				&& number(task.get("member_id")) == memberId && "waiting".equals(task.get("status")));
		if (waiting.isEmpty()) {
			return StubServer.result(request, StubServer.FAILED);
		}
		waiting.get(0).put("status", status);
		return StubServer.result(request, StubServer.OK);
	}

	/** LeadKeFuMode: the official customer-service secretaries. */
	private static Object customerService(StubServer server, Request request) {
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("custom_secretary", server.store.rows("custom_secretaries", row -> true));
		return answer;
	}
}
