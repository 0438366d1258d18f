// Stand-in for the newsletter subscription server that MyServer.HTTP_URL names, which can't be had
// here. A single-file JDK program: java stubs/NewsletterServer.java PORT
// It listens on 127.0.0.1:PORT; the app reaches it through the JVM's proxy settings
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). A POST to /em10gjb10tx.php with client_name
// and client_email present and not empty is recorded (one line printed) and answered 200; any
// other request is answered 400.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class NewsletterServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/em10gjb10tx.php", NewsletterServer::subscribe);
		server.start();
		System.out.println("Newsletter server on 127.0.0.1:" + port);
	}

	static void subscribe(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String name = form.get("client_name");
		String email = form.get("client_email");
		boolean ok = "POST".equals(exchange.getRequestMethod()) && name != null && !name.isEmpty()
				&& email != null && !email.isEmpty();
		if (ok) {
			System.out.println("subscribed: " + name + " <" + email + "> app_name=" + form.get("app_name")
					+ " app_price=" + form.get("app_price"));
		}
		byte[] answer = (ok ? "subscribed" : "client_name and client_email are required").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(ok ? 200 : 400, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}
}
