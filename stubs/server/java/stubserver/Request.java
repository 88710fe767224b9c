/*
 * Part of the stand-in servers (see StubServer): one request's parameters, read from the query
 * string, a form body or a multipart body (uploaded files keep their bytes).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

	public final String method;
	public final Map<String, List<String>> params = new LinkedHashMap<>();
	public final Map<String, byte[]> files = new LinkedHashMap<>();

	private Request(String method) {
		this.method = method;
	}

	/** The first value sent under name, or null. */
	public String param(String name) {
		List<String> values = params.get(name);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	/** Every value sent under name (repeated keys such as secretary_ids[]). */
	public List<String> params(String name) {
		List<String> values = params.get(name);
		return values == null ? new ArrayList<>() : values;
	}

	/** The value as an int, or fallback when it is missing or not a number. */
	public int intParam(String name, int fallback) {
		try {
			return Integer.parseInt(param(name).trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	static Request read(HttpExchange exchange) throws IOException {
		Request request = new Request(exchange.getRequestMethod());
		request.form(exchange.getRequestURI().getRawQuery());
		byte[] body;
		try (InputStream in = exchange.getRequestBody()) {
			body = in.readAllBytes();
		}
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			request.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		} else if (body.length > 0) {
			request.form(new String(body, StandardCharsets.UTF_8));
		}
		return request;
	}

	private void add(String name, String value) {
		params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
	}

	private void form(String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private void multipart(byte[] body, String boundary) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String marker = "--" + boundary;
		int at = text.indexOf(marker);
		while (at >= 0) {
			int headStart = at + marker.length() + 2;
			int headEnd = text.indexOf("\r\n\r\n", headStart);
			int next = text.indexOf("\r\n" + marker, headStart);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = text.substring(headStart, headEnd);
			String name = attribute(head, "name");
			byte[] content = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
			if (name != null) {
				if (attribute(head, "filename") != null) {
					files.put(name, content);
				} else {
					add(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			at = next + 2;
		}
	}

	private static String attribute(String head, String name) {
		int at = head.indexOf(" " + name + "=\"");
		if (at < 0) {
			at = head.indexOf(";" + name + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int start = at + name.length() + 3;
		return head.substring(start, head.indexOf('"', start));
	}
}
