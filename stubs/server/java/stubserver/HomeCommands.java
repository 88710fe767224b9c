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

import static stubserver.StubServer.number;

import java.util.LinkedHashMap;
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
		server.onMember("get_member_reminds", (request, member) -> reminds(server, request, member));
		server.onMember("get_service_price", (request, member) -> prices(server, request));
	}

	private static void price(StubServer server, int type, String money) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("type_id", type);
		row.put("money", money);
		server.store.table("service_prices").add(row);
	}

	/** RemindResult: the member's reminders, each as {"MemberTaskRemind": reminder}. */
	private static Object reminds(StubServer server, Request request, Map<String, Object> member) {
		int memberId = number(member.get("member_id"));
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.put("reminds", StubServer.each("MemberTaskRemind",
				server.store.rows("reminds", row -> number(row.get("member_id")) == memberId)));
		return answer;
	}

	/** MoneyResult: the price of each paid service and the service number. */
	private static Object prices(StubServer server, Request request) {
		Map<String, Object> answer = StubServer.result(request, StubServer.OK);
		answer.remove("command");
		answer.put("moneys", server.store.rows("service_prices", row -> true));
		answer.put("setting", server.store.table("settings").get(0));
		return answer;
	}
}
