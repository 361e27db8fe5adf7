package stubs;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the update site and the statistics site, on this machine only: answers a GET with
 * the file of that path in a folder, the query left out, and a POST by printing its path and body
 * and replying OK. Start it as: java -cp stubs.jar stubs.WebServer PORT FOLDER
 */
public class WebServer {

	/**
	 * The path and body of each POST received, oldest first.
	 */
	public final BlockingQueue<String> posts = new LinkedBlockingQueue<>();
	public final String url;

	public WebServer(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			byte[] reply = null;
			if (exchange.getRequestMethod().equals("POST")) {
				String post = exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				System.out.println("POST " + post);
				posts.add(post);
				reply = "OK".getBytes(StandardCharsets.UTF_8);
			} else if (file.isFile()) {
				reply = Files.readAllBytes(file.toPath());
			}
			exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : reply.length);
			if (reply != null) {
				exchange.getResponseBody().write(reply);
			}
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Serving " + args[1] + " at " + new WebServer(Integer.parseInt(args[0]), new File(args[1])).url);
	}
}
