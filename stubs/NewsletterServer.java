// Stand-in for the newsletter subscription server that MyServer.HTTP_URL names, which can't be had
// here. A single-file JDK program, run from the checkout's root: java stubs/NewsletterServer.java PORT
// It listens on 127.0.0.1:PORT (0 takes a free one, printed) as the proxy that the app's JVM is
// pointed at (-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT): a CONNECT is tunnelled to its own
// HTTPS server, any other request is answered 400. Its certificate, for app-site.example, is made
// with keytool into target/newsletter.p12 (password changeit) where that is missing; the app's JVM
// trusts it with -Djavax.net.ssl.trustStore=target/newsletter.p12 -Djavax.net.ssl.trustStorePassword=changeit.
// A POST to /em10gjb10tx.php with client_name and client_email present and not empty is recorded
// (one line printed) and answered 200; any other request is answered 400.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NewsletterServer {

	static final char[] PASSWORD = "changeit".toCharArray();

	public static void main(String[] args) throws Exception {
		Path store = Paths.get("target", "newsletter.p12");
		if (!Files.exists(store)) {
			Files.createDirectories(store.getParent());
			Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
					"-genkeypair", "-alias", "newsletter", "-keyalg", "RSA", "-dname", "CN=app-site.example",
					"-ext", "SAN=dns:app-site.example", "-validity", "3650", "-storetype", "PKCS12",
					"-keystore", store.toString(), "-storepass", new String(PASSWORD))
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool could not make " + store);
			}
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(store)) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/em10gjb10tx.php", NewsletterServer::subscribe);
		server.start();
		int target = server.getAddress().getPort();

		ServerSocket proxy = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("Newsletter server on 127.0.0.1:" + proxy.getLocalPort());
		while (true) {
			Socket client = proxy.accept();
			new Thread(() -> tunnel(client, target)).start();
		}
	}

	/** Answers a CONNECT, then carries the bytes both ways between the app and the HTTPS server. */
	static void tunnel(Socket client, int target) {
		try (client; Socket server = new Socket("127.0.0.1", target)) {
			InputStream in = client.getInputStream();
			OutputStream out = client.getOutputStream();
			StringBuilder head = new StringBuilder();
			while (head.indexOf("\r\n\r\n") < 0) {
				int c = in.read();
				if (c < 0) {
					return;
				}
				head.append((char) c);
			}
			if (!head.toString().startsWith("CONNECT ")) {
				out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			new Thread(() -> {
				try {
					in.transferTo(server.getOutputStream());
					server.shutdownOutput();
				} catch (IOException e) {
					// the other direction ends too
				}
			}).start();
			server.getInputStream().transferTo(out);
		} catch (IOException e) {
			System.err.println("tunnel: " + e);
		}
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
