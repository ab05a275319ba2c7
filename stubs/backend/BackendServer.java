// Stand-in for the app's backend server (not the real one): a small HTTP server on 127.0.0.1 that keeps its state in memory.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every path the app calls is a {@link Route}; areas register theirs in the constructor. Replies are JSON with
 * charset=UTF-8 and app-level errors come as HTTP 200 with the API's own status fields.
 */
public class BackendServer {
	public interface Route {
		Object handle(Call call) throws Exception;
	}

	/** One uploaded file part. */
	public static class Part {
		public String name, fileName;
		public byte[] data;
	}

	/** One request: its parameters (query and body) and file parts. */
	public class Call {
		public final String path;
		public final Map<String, String> params = new HashMap<String, String>();
		public final List<Part> files = new ArrayList<Part>();

		Call(String path) {
			this.path = path;
		}

		public String get(String key) {
			return params.get(key);
		}

		public int getInt(String key, int fallback) {
			try {
				return Integer.parseInt(params.get(key));
			} catch (RuntimeException e) {
				return fallback;
			}
		}

		/** The page of items that page_index asks for; none for a negative index. */
		public <T> List<T> page(List<T> items, int size) {
			int index = getInt("page_index", 0);
			int from = index < 0 ? items.size() : Math.min(items.size(), index * size);
			return items.subList(from, Math.min(items.size(), from + size));
		}

		/** The member of the session_id (v2) or token (legacy) parameter, or null. */
		public Member member() {
			String session = params.containsKey("session_id") ? params.get("session_id") : params.get("token");
			return session == null ? null : sessions.get(session);
		}
	}

	/** A member and what several areas share about it. */
	public static class Member {
		public String id, mobile, nickName, headerUrl, password;
		public int bonus;
		public final java.util.Set<Long> favoritePhotographers = new java.util.LinkedHashSet<Long>();
		/** Package ids (Catalog.Package). */
		public final java.util.Set<Long> favoriteServices = new java.util.LinkedHashSet<Long>();
		/** Each order as v2/order/query_order answers it, newest last. */
		public final List<JSONObject> orders = new ArrayList<JSONObject>();
		/** Each coupon with the keys of v2/member/coupon_list. */
		public final List<JSONObject> coupons = new ArrayList<JSONObject>();
	}

	private long nextId = 1000;

	/** A new id for anything the server creates. */
	public synchronized long newId() {
		return nextId++;
	}

	private final HttpServer server;
	private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Map<String, Member> sessions = new HashMap<String, Member>();
	final Map<String, Member> membersByMobile = new LinkedHashMap<String, Member>();
	/** Text messages that the stand-in "sent" to phones, newest last. */
	public final List<String[]> sentSms = new ArrayList<String[]>();
	public final Catalog catalog;

	public BackendServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
		catalog = new Catalog(this);
		new AccountApi(this);
		new OrdersApi(this);
		new MeApi(this);
		new HomeApi(this);
		new CommunityApi(this);
		new LegacyApi(this);
		new BookingApi(this);
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** Keeps a file and returns the absolute URL it is served at. */
	public String storeFile(String fileName, byte[] data) {
		String key = "files/" + files.size() + "-" + fileName;
		files.put(key, data);
		return baseUrl() + key;
	}

	/** A plain one-colour picture, kept and served like an upload. */
	public String image(String name, int rgb) {
		try {
			java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(64, 64,
					java.awt.image.BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					picture.setRGB(x, y, rgb);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			javax.imageio.ImageIO.write(picture, "png", out);
			return storeFile(name + ".png", out.toByteArray());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public Member memberForMobile(String mobile) {
		Member member = membersByMobile.get(mobile);
		if (member == null) {
			member = new Member();
			member.id = String.valueOf(membersByMobile.size() + 1);
			member.mobile = mobile;
			member.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
			member.headerUrl = image("header-" + member.id, 0x9E9E9E);
			membersByMobile.put(mobile, member);
		}
		return member;
	}

	public String newSession(Member member) {
		String session = UUID.randomUUID().toString();
		sessions.put(session, member);
		return session;
	}

	/** The last code texted to this phone, or null. */
	public String sentCode(String mobile) {
		for (int i = sentSms.size() - 1; i >= 0; i--) {
			if (sentSms.get(i)[0].equals(mobile)) {
				return sentSms.get(i)[1];
			}
		}
		return null;
	}

	public static JSONObject ok(Object data) throws Exception {
		return v2("200", "成功", data);
	}

	public static JSONObject v2(String code, String msg, Object data) throws Exception {
		JSONObject reply = new JSONObject().put("statusCode", code).put("statusMsg", msg);
		return data == null ? reply : reply.put("data", data);
	}

	/** The v2 reply to an unknown session, on which the app logs out. */
	public static JSONObject sessionGone() throws Exception {
		return v2("1001", "登录已失效，请重新登录", null);
	}

	/** The older style's reply to an unknown session. */
	public static JSONObject legacySessionGone() throws Exception {
		return legacy(2, "登录已失效，请重新登录", null);
	}

	/** One picture as the API lists it: thumbnail and full-size address. */
	public static JSONObject picture(String miniature, String origin) throws Exception {
		return new JSONObject().put("miniature_img_url", miniature).put("origin_img_url", origin);
	}

	/** The older reply style: state 1 is success, 2 means the session is gone. */
	public static JSONObject legacy(int state, String info, Object data) throws Exception {
		JSONObject reply = new JSONObject().put("state", state).put("info", info);
		return data == null ? reply : reply.put("data", data);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		byte[] body;
		String type = "application/json; charset=UTF-8";
		int status = 200;
		try {
			byte[] file = files.get(path);
			if (file != null) {
				body = file;
				type = "image/png";
			} else if (routes.containsKey(path)) {
				Call call = new Call(path);
				parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
				parseBody(exchange, call);
				String reply = String.valueOf(routes.get(path).handle(call));
				body = reply.getBytes(StandardCharsets.UTF_8);
				if (reply.startsWith("<html>")) {
					type = "text/html; charset=UTF-8";
				}
			} else {
				status = 404;
				body = "{}".getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void parseQuery(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void parseBody(HttpExchange exchange, Call call) throws IOException {
		byte[] data = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type == null || data.length == 0) {
			return;
		}
		if (!type.startsWith("multipart/")) {
			parseQuery(new String(data, StandardCharsets.UTF_8), call.params);
			return;
		}
		byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(data, boundary, 0);
		while (at >= 0) {
			int headStart = at + boundary.length + 2;
			int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
			int next = indexOf(data, boundary, headStart);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = new String(data, headStart, headEnd - headStart, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(data, headEnd + 4, next - 2);
			String name = between(head, "name=\"", "\"");
			String fileName = between(head, "filename=\"", "\"");
			if (fileName == null) {
				call.params.put(name, new String(content, StandardCharsets.UTF_8));
			} else {
				Part part = new Part();
				part.name = name;
				part.fileName = fileName;
				part.data = content;
				call.files.add(part);
			}
			at = next;
		}
	}

	private static String between(String text, String start, String end) {
		int a = text.indexOf(start);
		return a < 0 ? null : text.substring(a + start.length(), text.indexOf(end, a + start.length()));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
