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
