/*
 * Part of the stand-in servers (see StubServer): the commands of driving mode and maps.
 *
 * Driving mode: set_member_encounter (sent at 2 km and 5 km of a drive) meets the member with the
 * first secretary of table "secretaries" that is neither among its encounters (table "encounters",
 * see SecretaryCommands) nor among its pilots; the meeting becomes a row of "encounters" {id,
 * member_id, secretary_id, status 0, ctime} and the answer (com.caldevo.model.CMainUIMode) carries
 * her in encounter {avatar}. With nobody left to meet the answer is ok without an encounter. The route
 * report's get_task_navigas is a help-record command (TaskCommands).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DriveCommands {

	private DriveCommands() {
	}

	static void register(StubServer server) {
		// driving mode
		server.on("set_member_encounter", request -> encounter(server, request));
	}

	/** CMainUIMode: the secretary met on this drive, if any. */
	private static Object encounter(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		int memberId = TaskCommands.number(member.get("member_id"));
		if (memberId != request.intParam("member_id", -1)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> met = null;
		List<Map<String, Object>> secretaries;
		synchronized (server.store.table("secretaries")) {
			secretaries = new ArrayList<>(server.store.table("secretaries"));
		}
		for (Map<String, Object> secretary : secretaries) {
			int id = TaskCommands.number(secretary.get("id"));
			if (!known(server, "encounters", memberId, id) && !known(server, "pilots", memberId, id)) {
				met = secretary;
				break;
			}
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		if (met != null) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", server.store.nextId());
			row.put("member_id", memberId);
			row.put("secretary_id", TaskCommands.number(met.get("id")));
			row.put("status", 0);
			row.put("ctime", TaskCommands.now());
			server.store.table("encounters").add(row);
			Map<String, Object> encounter = new LinkedHashMap<>();
			encounter.put("avatar", met.get("avatar"));
			answer.put("encounter", encounter);
		}
		return answer;
	}

	/** Whether table holds a row of this member with this secretary. */
	private static boolean known(StubServer server, String table, int memberId, int secretaryId) {
		List<Map<String, Object>> rows = server.store.table(table);
		synchronized (rows) {
			for (Map<String, Object> row : rows) {
				if (TaskCommands.number(row.get("member_id")) == memberId
						&& TaskCommands.number(row.get("secretary_id")) == secretaryId) {
					return true;
				}
			}
		}
		return false;
	}
}
