/*
 * Stand-in for the two servers the app talks to, which can't be had here: the member service
 * (http://mobile.service.example/client, every call a "command" plus parameters, JSON answers) and
 * the radio content server (http://open.kaolafm.com/v1/...). One JDK HttpServer on 127.0.0.1 at a
 * free port answers both from what it has been sent and stored in memory (Store). Each area's
 * commands are registered by its own class below. Point the app at it with
 * System.setProperty(NetworkClient's "network.base" setting, server.base()).
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {

	/** Answers one request: a Map (or any object) that becomes the JSON body. */
	public interface Command {
		Object answer(Request request) throws Exception;
	}

	/** Answers one request of a signed-in member: the member of its sessionkey. */
	public interface MemberCommand {
		Object answer(Request request, Map<String, Object> member) throws Exception;
	}

	public static final int OK = 1;
	public static final int FAILED = -1;
	public static final int FAILED_2 = -2;
	public static final int BAD_PARAMETERS = -10;
	public static final int SESSION_EXPIRED = -99;

	public final Store store = new Store();
	private final Map<String, Command> mobile = new ConcurrentHashMap<>();
	private final Map<String, Command> kaola = new ConcurrentHashMap<>();
	private final HttpServer http;
	private final Gson gson = new Gson();

	private StubServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/client", this::client);
		http.createContext("/v1/", this::radio);
		http.setExecutor(Executors.newCachedThreadPool());
		AccountCommands.register(this);
		HomeCommands.register(this);
		MessageCommands.register(this);
		MeCommands.register(this);
		TaskCommands.register(this);
		SecretaryCommands.register(this);
		CallCommands.register(this);
		DriveCommands.register(this);
		RadioCommands.register(this);
	}

	public static StubServer start() throws IOException {
		StubServer server = new StubServer();
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	/** "http://127.0.0.1:port": the value of NetworkClient's "network.base" setting. */
	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** Registers a member-service command (the "command" parameter). */
	public void on(String command, Command answer) {
		mobile.put(command, answer);
	}

	/**
	 * Registers a command that needs the member of the request's sessionkey; without one it answers
	 * SESSION_EXPIRED.
	 */
	public void onMember(String command, MemberCommand answer) {
		on(command, request -> {
			Map<String, Object> member = member(request);
			return member == null ? result(request, SESSION_EXPIRED) : answer.answer(request, member);
		});
	}

	/** Registers a radio server path below /v1/, e.g. "category/sublist". */
	public void onRadio(String path, Command answer) {
		kaola.put(path, answer);
	}

	/** A JSON object answer {"command": the request's command, "result": result}. */
	public static Map<String, Object> result(Request request, int result) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("command", request.param("command"));
		answer.put("result", result);
		return answer;
	}

	/**
	 * The member whose sessionkey the request sends, or null: a command that needs a member answers
	 * SESSION_EXPIRED then.
	 */
	public Map<String, Object> member(Request request) {
		return store.memberBySession(request.param("sessionkey"));
	}

	/** A stored value as an int (a number or its text), or -1. */
	public static int number(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static boolean empty(String value) {
		return value == null || value.trim().isEmpty();
	}

	/** The time as the answers carry it, "yyyy-MM-dd HH:mm:ss". */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Page page (counted from 1) of rows, size rows a page. */
	public static <T> List<T> page(List<T> rows, int page, int size) {
		int from = Math.min(Math.max(page - 1, 0) * size, rows.size());
		return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
	}

	/** Each row as {name: row}, as the lists whose items are named by their table read them. */
	public static List<Map<String, Object>> each(String name, List<?> rows) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Object row : rows) {
			list.add(Collections.singletonMap(name, row));
		}
		return list;
	}

	/** How many pages of size the rows fill. */
	public static int pageCount(List<?> rows, int size) {
		return (rows.size() + size - 1) / size;
	}

	private void client(HttpExchange exchange) throws IOException {
		Request request = Request.read(exchange);
		Command command = mobile.get(String.valueOf(request.param("command")));
		answer(exchange, request, command);
	}

	private void radio(HttpExchange exchange) throws IOException {
		Request request = Request.read(exchange);
		String path = exchange.getRequestURI().getPath().substring("/v1/".length());
		answer(exchange, request, kaola.get(path));
	}

	private void answer(HttpExchange exchange, Request request, Command command) throws IOException {
		int status = 200;
		String body;
		try {
			if (command == null) {
				status = 404;
				body = "{\"result\":" + BAD_PARAMETERS + "}";
			} else {
				Object answer = command.answer(request);
				body = answer instanceof String ? (String) answer : gson.toJson(answer);
			}
		} catch (Exception e) {
			status = 500;
			body = "{\"result\":" + FAILED + ",\"error\":" + gson.toJson(String.valueOf(e)) + "}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
