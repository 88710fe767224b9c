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

import static stubserver.StubServer.now;
import static stubserver.StubServer.number;

import java.util.LinkedHashMap;
import java.util.Map;

final class DriveCommands {

	private DriveCommands() {
	}

	static void register(StubServer server) {
		// driving mode
		server.onMember("set_member_encounter", (request, member) -> encounter(server, request, member));
	}

	/** CMainUIMode: the secretary met on this drive, if any. */
	private static Object encounter(StubServer server, Request request, Map<String, Object> member) {
		int memberId = number(member.get("member_id"));
		if (memberId != request.intParam("member_id", -1)) {
			return StubServer.result(request, StubServer.BAD_PARAMETERS);
		}
		Map<String, Object> met = server.store.rows("secretaries", row -> true).stream().filter(secretary -> {
			int id = number(secretary.get("id"));
			return !server.store.links("encounters", memberId, id) && !server.store.links("pilots", memberId, id);
		}).findFirst().orElse(null);
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		if (met != null) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", server.store.nextId());
			row.put("member_id", memberId);
			row.put("secretary_id", number(met.get("id")));
			row.put("status", 0);
			row.put("ctime", now());
			server.store.table("encounters").add(row);
			Map<String, Object> encounter = new LinkedHashMap<>();
			encounter.put("avatar", met.get("avatar"));
			answer.put("encounter", encounter);
		}
		return answer;
	}
}
