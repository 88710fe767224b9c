/*
 * Part of the stand-in servers (see StubServer): the commands of the home screen, push and alarms.
 *
 * The member's reminders are the rows of table "reminds" (as com.caldevo.model.RemindItem reads them:
 * id, member_id, secretary_id, enjoin, remind_time "yyyy-MM-dd HH:mm:ss", image, audio, video, status,
 * ctime, mtime). The prices of the paid services are the rows of table "service_prices" {type_id,
 * money} (3 violation look-up, 6 reminder, 7 private message), the service number the one row of
 * table "settings" {service_number}; both are the server's own settings, laid down when it starts.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeCommands {

	private HomeCommands() {
	}

	static void register(StubServer server) {
		price(server, 3, "2");
		price(server, 6, "1");
		price(server, 7, "1");
		Map<String, Object> settings = new LinkedHashMap<>();
		settings.put("service_number", "4000000000");
		server.store.table("settings").add(settings);
		server.on("get_member_reminds", request -> reminds(server, request));
		server.on("get_service_price", request -> prices(server, request));
	}

	private static void price(StubServer server, int type, String money) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("type_id", type);
		row.put("money", money);
		server.store.table("service_prices").add(row);
	}

	/** RemindResult: the member's reminders, each as {"MemberTaskRemind": reminder}. */
	private static Object reminds(StubServer server, Request request) {
		Map<String, Object> member = server.member(request);
		if (member == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		List<Map<String, Object>> reminds = new ArrayList<>();
		List<Map<String, Object>> rows = server.store.table("reminds");
		synchronized (rows) {
			for (Map<String, Object> row : rows) {
				if (String.valueOf(member.get("member_id")).equals(String.valueOf(row.get("member_id")))) {
					Map<String, Object> entry = new LinkedHashMap<>();
					entry.put("MemberTaskRemind", row);
					reminds.add(entry);
				}
			}
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("reminds", reminds);
		return answer;
	}

	/** MoneyResult: the price of each paid service and the service number. */
	private static Object prices(StubServer server, Request request) {
		if (server.member(request) == null) {
			return StubServer.result(request, StubServer.SESSION_EXPIRED);
		}
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.remove("command");
		answer.put("moneys", new ArrayList<>(server.store.table("service_prices")));
		answer.put("setting", server.store.table("settings").get(0));
		return answer;
	}
}
