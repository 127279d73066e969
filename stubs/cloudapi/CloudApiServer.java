/*
 * Stands in for the diary's cloud API server (the service behind the base URL that
 * com.valrebex.diary.util.ApiClient posts to). Runs on localhost, keeps accounts, tokens, notes and
 * sent mails in memory, and answers each path the app's tasks post to with the replies they test for.
 */
package cloudapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

public class CloudApiServer {

	/** A mail the server "sent": kept in the outbox instead. */
	public static final class Mail {
		public final String to, subject, body;
		Mail(String to, String subject, String body) {
			this.to = to;
			this.subject = subject;
			this.body = body;
		}
	}

	/** A note of an account, kept by remote id. */
	static final class Note {
		String date, title, body;
		boolean deleted;
		long updated;
	}

	private final HttpServer server;
	private final Map<String, String> passwords = new HashMap<>();        // email -> password
	private final Map<String, String> tokens = new HashMap<>();           // token -> email
	private final Map<String, Map<String, Note>> notes = new HashMap<>(); // email -> rid -> note
	private final Map<String, Integer> counters = new HashMap<>();
	private final List<Mail> outbox = new ArrayList<>();
	private final List<String> feedback = new ArrayList<>();
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	private long lastTime;
	private int nextRid = 1;

	private CloudApiServer(int port) throws IOException {
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static CloudApiServer start(int port) {
		try {
			CloudApiServer s = new CloudApiServer(port);
			s.server.start();
			return s;
		} catch (IOException e) {
			throw new IllegalStateException("Cloud API server cannot listen on " + port, e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	/** Mails sent so far (password resets, code recoveries, backups), oldest first. */
	public synchronized List<Mail> outbox() {
		return new ArrayList<>(outbox);
	}

	/** Feedback texts received so far. */
	public synchronized List<String> feedback() {
		return new ArrayList<>(feedback);
	}

	/** How often each counter was counted. */
	public synchronized Map<String, Integer> counters() {
		return new HashMap<>(counters);
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("Cloud API stand-in on http://localhost:" + port + "/");
	}

	private void handle(HttpExchange ex) throws IOException {
		String reply;
		int status = 200;
		try {
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			String charset = type != null && type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "UTF-8";
			Map<String, String> p = parseForm(new String(ex.getRequestBody().readAllBytes(), "ISO-8859-1"), charset);
			reply = answer(ex.getRequestURI().getPath().replaceFirst("^/+", ""), p);
			if (reply == null) {
				status = 404;
				reply = "Not found";
			}
		} catch (RuntimeException e) {
			reply = "Invalid request";
		}
		byte[] out = reply.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
		boolean gzip = accept != null && accept.contains("gzip");
		if (gzip) {
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		ex.sendResponseHeaders(status, gzip ? 0 : out.length);
		try (OutputStream os = gzip ? new GZIPOutputStream(ex.getResponseBody()) : ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static Map<String, String> parseForm(String body, String charset) {
		Map<String, String> p = new HashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			p.put(decode(eq < 0 ? pair : pair.substring(0, eq), charset), eq < 0 ? null : decode(pair.substring(eq + 1), charset));
		}
		return p;
	}

	private static String decode(String s, String charset) {
		return s == null ? null : URLDecoder.decode(s, Charset.forName(charset));
	}

	/** The app URL-encodes some values itself before the form encoding: those are decoded twice. */
	private static String decodedTwice(Map<String, String> p, String key) {
		return decode(p.get(key), "UTF-8");
	}

	private static boolean isEmail(String s) {
		return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}

	/** The reply to a password a new account or a password update may not take, else null. */
	private static String passwordError(String pw) {
		if (pw == null || pw.length() < 6) {
			return "Password too short";
		}
		// Letters alone or digits alone are too weak.
		if (pw.matches("[\\p{L}]+") || pw.matches("[0-9]+")) {
			return "Password too weak";
		}
		return null;
	}

	private String newToken(String email) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, email);
		return token;
	}

	/** A time later than every time handed out before, so "changed since" never misses a change. */
	private long tick() {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
		return lastTime;
	}

	private synchronized String answer(String path, Map<String, String> p) {
		String email = p.get("email");
		String key = email == null ? null : email.toLowerCase(); // accounts are kept by lower-case email
		String account = p.get("token") == null ? null : tokens.get(p.get("token"));
		switch (path) {
		case "counter/count":
			counters.merge(String.valueOf(p.get("counter")), 1, Integer::sum);
			return "OK";
		case "account/create": {
			String pw = decodedTwice(p, "password");
			if (!isEmail(email)) {
				return "Invalid email";
			}
			String error = passwordError(pw);
			if (error != null) {
				return error;
			}
			if (passwords.containsKey(key)) {
				return "Email already registered";
			}
			passwords.put(key, pw);
			notes.put(key, new LinkedHashMap<>());
			return object("token", newToken(key));
		}
		case "account/login": {
			String known = key == null ? null : passwords.get(key);
			if (known == null) {
				return "No diary";
			}
			return object("token", known.equals(decodedTwice(p, "password")) ? newToken(key) : "");
		}
		case "account/reset_password": {
			if (!isEmail(email)) {
				return "Invalid email";
			}
			if (!passwords.containsKey(key)) {
				return "Unknown email";
			}
			String pw = "pw" + UUID.randomUUID().toString().substring(0, 8);
			passwords.put(key, pw);
			tokens.values().removeIf(key::equals);
			outbox.add(new Mail(email, "Your new password", pw));
			return "Password changed";
		}
		case "account/update_password": {
			if (account == null) {
				return "Invalid token";
			}
			String pw = decodedTwice(p, "np");
			String error = passwordError(pw);
			if (error != null) {
				return error;
			}
			passwords.put(account, pw);
			tokens.values().removeIf(account::equals);
			return object("token", newToken(account));
		}
		case "account/delete":
			if (account == null) {
				return "Invalid token";
			}
			passwords.remove(account);
			notes.remove(account);
			tokens.values().removeIf(account::equals);
			return "Account deleted";
		case "backup/create": {
			if (!isEmail(email)) {
				return "Invalid email";
			}
			if (account == null) {
				return "No diary";
			}
			StringBuilder text = new StringBuilder();
			for (Note n : notes.get(account).values()) {
				if (!n.deleted) {
					text.append(n.date).append(' ').append(n.title).append('\n').append(n.body).append("\n\n");
				}
			}
			if (text.length() == 0) {
				return "No notes";
			}
			outbox.add(new Mail(email, "Diary backup", text.toString()));
			return "Success";
		}
		case "feedback/create": {
			String text = decodedTwice(p, "text");
			if (text == null || text.trim().isEmpty()) {
				return "Empty feedback";
			}
			feedback.add(text);
			return "Success";
		}
		case "coderecovery": {
			String code = decodedTwice(p, "code");
			if (!isEmail(email)) {
				return "Invalid email";
			}
			if (code == null || code.isEmpty()) {
				return "No code";
			}
			outbox.add(new Mail(email, "Your diary code", code));
			return "Success";
		}
		case "iab/request":
			// Billing stays off: no purchase payload is handed out.
			return "NA";
		case "iab/report":
			// Reports are taken and grant nothing: the app stays unpaid.
			return "OK";
		case "notes/sync":
			return account == null ? "Invalid token" : sync(notes.get(account), p);
		default:
			return null;
		}
	}

	/**
	 * Stores the notes sent (new ones get a remote id, ones with a known remote id are replaced,
	 * deleted ones are kept as deleted) and answers with the new sync time, the remote id of each
	 * note sent and the notes changed since last_sync by others.
	 */
	private String sync(Map<String, Note> own, Map<String, String> p) {
		long since = -1;
		if (p.get("last_sync") != null && !p.get("last_sync").isEmpty()) {
			try {
				since = timeFormat.parse(p.get("last_sync")).getTime();
			} catch (ParseException e) {
				return "Invalid time";
			}
		}
		String data = decodedTwice(p, "notes");
		List<?> sent = data == null || data.isEmpty() ? new ArrayList<>() : (List<?>) new JsonReader(data).value();
		long now = tick();
		Set<String> sentRids = new HashSet<>();
		StringBuilder ids = new StringBuilder();
		for (Object o : sent) {
			Map<?, ?> m = (Map<?, ?>) o;
			String rid = (String) m.get("rid");
			boolean deleted = "1".equals(m.get("deleted"));
			Note n = rid == null ? null : own.get(rid);
			if (n == null && !deleted) {
				rid = String.valueOf(nextRid++);
				n = new Note();
				own.put(rid, n);
			}
			if (n != null) {
				n.date = (String) m.get("date");
				n.title = (String) m.get("title");
				n.body = (String) m.get("body");
				n.deleted = deleted;
				n.updated = now;
				sentRids.add(rid);
			}
			ids.append(ids.length() == 0 ? "" : ",").append(object("id", (String) m.get("id"), "rid", rid));
		}
		StringBuilder changed = new StringBuilder();
		for (Map.Entry<String, Note> e : own.entrySet()) {
			Note n = e.getValue();
			if (n.updated > since && !sentRids.contains(e.getKey()) && !(since < 0 && n.deleted)) {
				changed.append(changed.length() == 0 ? "" : ",").append(object("rid", e.getKey(), "date", n.date,
						"title", n.title, "body", n.body, "deleted", n.deleted ? "1" : "0"));
			}
		}
		return "{\"sync_time\":" + json(timeFormat.format(now)) + ",\"sent\":[" + ids + "],\"notes\":[" + changed + "]}";
	}

	/** A JSON object of string members, given as name, value, name, value... */
	static String object(String... members) {
		StringBuilder b = new StringBuilder("{");
		for (int k = 0; k < members.length; k += 2) {
			b.append(k == 0 ? "" : ",").append(json(members[k])).append(':').append(json(members[k + 1]));
		}
		return b.append('}').toString();
	}

	/** A JSON string, everything outside printable ASCII escaped. */
	static String json(String s) {
		if (s == null) {
			return "null";
		}
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.append('"').toString();
	}

	/** Reads JSON objects, arrays, strings and plain words (numbers, true, false: as text; null). */
	static final class JsonReader {
		private final String s;
		private int i;

		JsonReader(String s) {
			this.s = s;
		}

		Object value() {
			skipSpace();
			char c = s.charAt(i);
			if (c == '{' || c == '[') {
				i++;
				Map<String, Object> map = new LinkedHashMap<>();
				List<Object> list = new ArrayList<>();
				skipSpace();
				if (s.charAt(i) == (c == '{' ? '}' : ']')) {
					i++;
				} else {
					do {
						if (c == '{') {
							skipSpace();
							String key = string();
							skipSpace();
							i++; // ':'
							map.put(key, value());
						} else {
							list.add(value());
						}
						skipSpace();
					} while (s.charAt(i++) == ',');
				}
				return c == '{' ? map : list;
			}
			if (c == '"') {
				return string();
			}
			int start = i;
			while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
				i++;
			}
			String word = s.substring(start, i);
			return word.equals("null") ? null : word;
		}

		private String string() {
			StringBuilder b = new StringBuilder();
			i++;
			for (char c; (c = s.charAt(i++)) != '"';) {
				if (c == '\\') {
					c = s.charAt(i++);
					if (c == 'u') {
						c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
						i += 4;
					} else if ("nrtbf".indexOf(c) >= 0) {
						c = "\n\r\t\b\f".charAt("nrtbf".indexOf(c));
					}
				}
				b.append(c);
			}
			return b.toString();
		}

		private void skipSpace() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}
	}
}
