/*
 * Part of the stand-in servers (see StubServer): what they have been sent, in memory. Members
 * (each a map of the fields the app's models read, keyed by member_id) and their sessions, plus
 * named tables that each area's commands fill and read.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {

	public final Map<Integer, Map<String, Object>> members = new ConcurrentHashMap<>();
	private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
	private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
	private final AtomicInteger ids = new AtomicInteger(100);

	public int nextId() {
		return ids.incrementAndGet();
	}

	/** The rows kept under name, in the order they were added; callers synchronize on it. */
	public List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
	}

	/** The rows of table name that match, in the order they were added (a copy). */
	public List<Map<String, Object>> rows(String name, Predicate<Map<String, Object>> match) {
		List<Map<String, Object>> rows = table(name);
		synchronized (rows) {
			return rows.stream().filter(match).collect(Collectors.toList());
		}
	}

	/** The same, newest first. */
	public List<Map<String, Object>> newest(String name, Predicate<Map<String, Object>> match) {
		List<Map<String, Object>> rows = rows(name, match);
		Collections.reverse(rows);
		return rows;
	}

	/** The row of table name with this id, or null. */
	public Map<String, Object> row(String name, int id) {
		return rows(name, row -> StubServer.number(row.get("id")) == id).stream().findFirst().orElse(null);
	}

	/** Whether table name holds a row of this member with this secretary. */
	public boolean links(String name, int memberId, int secretaryId) {
		return !rows(name, row -> StubServer.number(row.get("member_id")) == memberId
				&& StubServer.number(row.get("secretary_id")) == secretaryId).isEmpty();
	}

	/** Opens a session for the member and answers its session key. */
	public String openSession(int memberId) {
		String key = UUID.randomUUID().toString().replace("-", "");
		sessions.put(key, memberId);
		return key;
	}

	public void closeSession(String key) {
		if (key != null) {
			sessions.remove(key);
		}
	}

	public Map<String, Object> memberBySession(String key) {
		Integer id = key == null ? null : sessions.get(key);
		return id == null ? null : members.get(id);
	}

	/** The member with this mobile number, or null. */
	public Map<String, Object> memberByMobile(String mobile) {
		for (Map<String, Object> member : members.values()) {
			if (mobile != null && mobile.equals(member.get("mobile"))) {
				return member;
			}
		}
		return null;
	}
}
