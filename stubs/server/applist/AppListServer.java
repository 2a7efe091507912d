/*
 * Stand-in for the maker's app-list server, which can't be had here. It answers a form POST that
 * carries the field packagename, on any path, with {"data":[...]}: the JSON list of apps in the
 * file it was given ({"AppName":..,"PkgName":..,"AppIcon":..} each), read anew for every request.
 * Anything else gets 400. It listens on 127.0.0.1 only; runs and tests point the app's serverUrl
 * or exitAppsUrl at url().
 */
package applist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppListServer {
	private final HttpServer server;
	private final File appsFile;

	public AppListServer(File appsFile) throws IOException {
		this.appsFile = appsFile;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	private void answer(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		int status = 400;
		String body = "{\"error\":\"a form POST with packagename is expected\"}";
		if ("POST".equals(exchange.getRequestMethod()) && form.matches("(.*&)?packagename=[^&]+.*")) {
			status = 200;
			body = "{\"data\":" + new String(Files.readAllBytes(appsFile.toPath()), StandardCharsets.UTF_8) + "}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/apps";
	}

	public void stop() {
		server.stop(0);
	}
}
