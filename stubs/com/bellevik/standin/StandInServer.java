// Stand-in for the program's web services (AppConstants.BASE_URL, TEST_SERVICES_BASE_URL, the buzz
// feeds and images), which can't be had: a small HTTP server that works the answers out itself.
package com.bellevik.standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

/**
 * Stand-in for the program's web services, which can't be had here: one small HTTP server on
 * 127.0.0.1 that answers the paths AppConstants builds from its server address (setting
 * "bellevik.server"):
 * <ul>
 * <li>services/&lt;name&gt; (AppConstants.TEST_SERVICES_BASE_URL): movies, theatres, showtimes,
 * profiles, my movies and my theatres, and the Stubs rewards accounts; GET with the parameters in
 * the query, or POST with a form body;</li>
 * <li>CMSHandler.ashx, AdsHandler.ashx, OfferHandler.ashx, CustomerHandler.ashx and
 * ContestHandler.ashx (AppConstants.BASE_URL): POST with a JSON body naming its "method";</li>
 * <li>buzz/facebook.rss, buzz/twitter.xml, buzz/blogs.rss, buzz/youtube.rss: the buzz feeds;
 * facebook/friends: the friend list (AppConstants.FB_FRIEND_LIST_URL);</li>
 * <li>images/...: the posters, banners, offer, ad and contest images the answers name, drawn at
 * start-up; buy: the ticket page that showtimes link to; info.html, privacy.html, terms.html.</li>
 * </ul>
 * Every answer is worked out from the request and from what the server keeps ({@link Store}: the
 * data file standin-data.txt beside this class, and what the requests have changed). Payments are
 * declined unless a test calls {@link #setPaymentApproved(boolean)}; the validation code "sent" to
 * a mobile is read with {@link #getValidationCode(String)}.
 * <p>
 * Start: {@code java -cp target/classes com.bellevik.standin.StandInServer 8080}, or
 * {@code StandInServer.start(0)} from a test, then point the setting at {@link #getAddress()}.
 * <p>
 * It reads the request line itself rather than through com.sun.net.httpserver, since the program
 * sends some parameter values unencoded (spaces, JSON), which that server refuses.
 */
public class StandInServer {

	private static final Pattern FORM_SPLIT = Pattern.compile("&(?=[A-Za-z][A-Za-z0-9_]*=)");

	private final ServerSocket mSocket;
	private final ExecutorService mWorkers = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "stand-in server");
		thread.setDaemon(true);
		return thread;
	});
	private final Store mStore;

	private StandInServer(int port) throws IOException {
		mStore = new Store(StandInServer.class.getResourceAsStream("standin-data.txt"));
		mSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread(this::acceptLoop, "stand-in server accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/**
	 * Starts a server on 127.0.0.1 at the port (0 picks a free one).
	 */
	public static StandInServer start(int port) throws IOException {
		return new StandInServer(port);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in web services at " + server.getAddress()
				+ " (run with -Dbellevik.server=" + server.getAddress() + ")");
		Thread.currentThread().join();
	}

	public int getPort() {
		return mSocket.getLocalPort();
	}

	/**
	 * The server address to give the setting "bellevik.server", ending with '/'.
	 */
	public String getAddress() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	/**
	 * Whether a call is being served now.
	 */
	public boolean isServing() {
		return ((ThreadPoolExecutor) mWorkers).getActiveCount() > 0;
	}

	public void stop() {
		try {
			mSocket.close();
		} catch (IOException ignored) {
		}
		mWorkers.shutdownNow();
	}

	/**
	 * Lets the payment stand-in approve (true) or decline (false, the default) card payments.
	 */
	public void setPaymentApproved(boolean approved) {
		mStore.setPaymentApproved(approved);
	}

	/**
	 * Publishes newer terms: members who accepted an older version are asked to accept these.
	 */
	public void publishTerms(String text) {
		mStore.publishTerms(text);
	}

	/**
	 * The last validation code sent to the mobile number, or null when none was sent.
	 */
	public String getValidationCode(String mobile) {
		return mStore.getValidationCode(mobile);
	}

	/**
	 * What the device with the UDID last reported through CustomerHandler under the key
	 * ("deviceToken", or "location": a map of latitude and longitude); null when it reported none.
	 */
	public Object getDeviceReport(String udid, String key) {
		return mStore.getDeviceReport(udid, key);
	}

	private void acceptLoop() {
		while (!mSocket.isClosed()) {
			try {
				Socket socket = mSocket.accept();
				mWorkers.execute(() -> serve(socket));
			} catch (SocketException closed) {
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			s.setSoTimeout(30000);
			InputStream in = new BufferedInputStream(s.getInputStream());
			String line = readLine(in);
			if (line == null || line.isEmpty()) {
				return;
			}
			// method, target, version; the target may hold spaces, so it is everything between
			int first = line.indexOf(' ');
			int last = line.lastIndexOf(' ');
			if (first < 0) {
				return;
			}
			String method = line.substring(0, first);
			String target = last > first && line.substring(last + 1).startsWith("HTTP/")
					? line.substring(first + 1, last) : line.substring(first + 1);
			Map<String, String> headers = new HashMap<String, String>();
			String header;
			while ((header = readLine(in)) != null && !header.isEmpty()) {
				int colon = header.indexOf(':');
				if (colon > 0) {
					headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT),
							header.substring(colon + 1).trim());
				}
			}
			byte[] body = new byte[0];
			String length = headers.get("content-length");
			if (length != null) {
				body = in.readNBytes(Integer.parseInt(length.trim()));
			}
			Reply reply;
			try {
				reply = handle(method, target, headers, new String(body, StandardCharsets.UTF_8));
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = Reply.text(500, "text/plain", "The stand-in server failed: " + e);
			}
			OutputStream out = s.getOutputStream();
			String head = "HTTP/1.1 " + reply.status + " " + reason(reply.status) + "\r\nContent-Type: "
					+ reply.type + "\r\nContent-Length: " + reply.body.length + "\r\nConnection: close\r\n\r\n";
			out.write(head.getBytes(StandardCharsets.ISO_8859_1));
			if (!"HEAD".equals(method)) {
				out.write(reply.body);
			}
			out.flush();
		} catch (IOException e) {
			// the client went away
		}
	}

	private static String reason(int status) {
		switch (status) {
		case 200:
			return "OK";
		case 400:
			return "Bad Request";
		case 404:
			return "Not Found";
		case 405:
			return "Method Not Allowed";
		default:
			return "Error";
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1 && b != '\n') {
			if (b != '\r') {
				line.write(b);
			}
		}
		if (b == -1 && line.size() == 0) {
			return null;
		}
		return line.toString(StandardCharsets.UTF_8);
	}

	private Reply handle(String method, String target, Map<String, String> headers, String body) {
		String path = target;
		String query = "";
		int mark = target.indexOf('?');
		if (mark >= 0) {
			path = target.substring(0, mark);
			query = target.substring(mark + 1);
		}
		if (path.startsWith("http://") || path.startsWith("https://")) {
			int slash = path.indexOf('/', path.indexOf("//") + 2);
			path = slash < 0 ? "/" : path.substring(slash);
		}
		String host = headers.get("host");
		String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
		Map<String, String> params = form(query);
		String trimmed = body.trim();
		if (path.startsWith("/services/")) {
			if (trimmed.length() > 0 && !trimmed.startsWith("{")) {
				params.putAll(form(trimmed));
			}
			String name = path.substring("/services/".length());
			Object answer = mStore.service(name, params, base);
			return answer == null ? Reply.text(404, "text/plain", "No service " + name)
					: Reply.text(200, "application/json; charset=utf-8", Json.write(answer));
		}
		if (path.endsWith(".ashx")) {
			if (!"POST".equals(method)) {
				return Reply.text(405, "text/plain", "POST a JSON body");
			}
			Map<String, Object> request;
			try {
				request = asMap(Json.read(trimmed));
			} catch (IllegalArgumentException e) {
				return Reply.text(400, "text/plain", "The body is not JSON: " + e.getMessage());
			}
			String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".ashx".length());
			Store.Answer answer = mStore.handler(name, request, base);
			return answer == null ? Reply.text(404, "text/plain", "No handler " + name)
					: Reply.text(answer.status, "application/json; charset=utf-8", Json.write(answer.json));
		}
		if (path.startsWith("/buzz/")) {
			String feed = mStore.feed(path.substring("/buzz/".length()), base);
			return feed == null ? Reply.text(404, "text/plain", "No feed " + path)
					: Reply.text(200, "text/xml; charset=utf-8", feed);
		}
		if (path.startsWith("/images/")) {
			byte[] image = mStore.image(path.substring("/images/".length()));
			return image == null ? Reply.text(404, "text/plain", "No image " + path) : new Reply(200, "image/png", image);
		}
		if (path.equals("/facebook/friends")) {
			return Reply.text(200, "text/xml; charset=utf-8", mStore.friends(params));
		}
		if (path.equals("/buy")) {
			if (trimmed.length() > 0) {
				params.putAll(form(trimmed));
			}
			return Reply.text(200, "text/html; charset=utf-8", mStore.buyPage(method, params, base));
		}
		String page = mStore.page(path.substring(1));
		return page == null ? Reply.text(404, "text/plain", "Nothing at " + path)
				: Reply.text(200, "text/html; charset=utf-8", page);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> asMap(Object value) {
		return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<String, Object>();
	}

	/**
	 * Name=value pairs split at '&' before a name; values are decoded where they were encoded
	 * (the program encodes some values and sends others, JSON among them, as they are).
	 */
	static Map<String, String> form(String text) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (text.startsWith("&")) {
			text = text.substring(1);
		}
		if (text.isEmpty()) {
			return params;
		}
		for (String pair : FORM_SPLIT.split(text)) {
			int equals = pair.indexOf('=');
			String name = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			params.put(decode(name), decode(value));
		}
		return params;
	}

	private static String decode(String value) {
		if (value.startsWith("{") || value.startsWith("[") || (value.indexOf('%') < 0 && value.indexOf('+') < 0)) {
			return value;
		}
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	private static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		static Reply text(int status, String type, String text) {
			return new Reply(status, type, text.getBytes(StandardCharsets.UTF_8));
		}
	}
}
