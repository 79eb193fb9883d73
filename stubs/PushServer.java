/*
 * Stand-in for the push server that the app's owner runs, which can't be had here.
 * Run: java stubs/PushServer.java   (listens on localhost:8765, the host and port of app_domain)
 * A POST to any path stores its body as a message, oldest first.
 * A GET of /<key>/application/androidpush/delivery.php?id=... prints the id and the path asked for,
 * then answers {"singer":<the oldest stored message>} and removes it, or an empty body when none is stored.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

public class PushServer {
	public static void main(String[] args) throws IOException {
		// The default executor runs every exchange on one thread, so the queue needs no lock.
		Deque<String> messages = new ArrayDeque<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if ("POST".equals(exchange.getRequestMethod())) {
				messages.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				System.out.println("stored message " + messages.size());
				answer(exchange, 200, "");
			} else if (path.matches("/[^/]+/application/androidpush/delivery\\.php")) {
				String query = exchange.getRequestURI().getQuery();
				String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
				System.out.println("id " + id + " asked for " + path);
				String message = messages.poll();
				answer(exchange, 200, message == null ? "" : "{\"singer\":" + message + "}");
			} else {
				answer(exchange, 404, "");
			}
		});
		server.start();
		System.out.println("push server on localhost:8765");
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
