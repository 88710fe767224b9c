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
		server.on("get_online_secretary_pilot", request -> pilots(server, request));
		server.on("send_task_naviga", request -> sendTask(server, request));
		server.on("reset_task_naviga", request -> endTask(server, request, "reset"));
		server.on("cancel_task_naviga", request -> endTask(server, request, "cancelled"));
		server.on("get_databases", request -> customerService(server, request));
	}

	/**
	 * LeadManUIMode: the member's pilot secretaries (table "pilots", see SecretaryCommands) that are
	 * online, or only those of them asked for.
	 */
	private static Object pilots(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		if (request.param("city_id") == null) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int memberId = TaskCommands.number(member.get("member_id"));
		List<String> asked = request.params("secretary_ids[]");
		List<Map<String, Object>> pilot = new ArrayList<>();
		List<Map<String, Object>> rows = server.store.table("pilots");
		synchronized (rows) {
			for (Map<String, Object> row : rows) {
				int secretaryId = TaskCommands.number(row.get("secretary_id"));
				Map<String, Object> secretary = SecretaryCommands.secretary(server, secretaryId);
				if (TaskCommands.number(row.get("member_id")) == memberId && secretary != null
						&& TaskCommands.number(secretary.get("is_online")) == 1
						&& (asked.isEmpty() || asked.contains(String.valueOf(secretaryId)))) {
					Map<String, Object> entry = new LinkedHashMap<>(row);
					entry.put("member_id", String.valueOf(memberId));
					entry.put("secretary_info", secretary);
					pilot.add(entry);
				}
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
	private static Object sendTask(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		List<String> asked = request.params("secretary_ids[]");
		if (request.param("city_id") == null || asked.isEmpty()) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		List<Integer> notified = new ArrayList<>();
		List<Map<String, Object>> callable = online(server);
		List<Map<String, Object>> custom = server.store.table("custom_secretaries");
		synchronized (custom) {
			callable.addAll(custom);
		}
		for (Map<String, Object> secretary : callable) {
			int id = TaskCommands.number(secretary.get("id"));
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
		task.put("member_id", TaskCommands.number(member.get("member_id")));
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
	private static Object endTask(StubServer server, Request request, String status) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int taskId = request.intParam("task_id", -1);
		if (taskId < 0) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		int memberId = TaskCommands.number(member.get("member_id"));
		List<Map<String, Object>> tasks = server.store.table("call_tasks");
		synchronized (tasks) {
			for (Map<String, Object> task : tasks) {
				if (TaskCommands.number(task.get("id")) == taskId && TaskCommands.number(task.get("member_id")) == memberId
						&& "waiting".equals(task.get("status"))) {
					task.put("status", status);
					return StubServer.result(request, StubServer.OK);
				}
			}
		}
		return StubServer.result(request, StubServer.FAILED);
	}

	/** LeadKeFuMode: the official customer-service secretaries. */
	private static Object customerService(StubServer server, Request request) {
		if (server.member(request) == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		List<Map<String, Object>> custom = server.store.table("custom_secretaries");
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		synchronized (custom) {
			answer.put("custom_secretary", new ArrayList<>(custom));
		}
		return answer;
	}

	private static List<Map<String, Object>> online(StubServer server) {
		List<Map<String, Object>> secretaries = server.store.table("secretaries");
		List<Map<String, Object>> online = new ArrayList<>();
		synchronized (secretaries) {
			for (Map<String, Object> secretary : secretaries) {
				if (TaskCommands.number(secretary.get("is_online")) == 1) {
					online.add(secretary);
				}
			}
		}
		return online;
	}
}
