// Stands in for the app's server: answers api/queryConfigByKey, api/getPolicyInfo and m/<page> on a
// loopback port, from server-data.json and the pages in m/ beside this file.
// Start: java -cp <gson jar> stubs/com/obronor/calculator/server/AppServer.java <port> [data dir]
package com.obronor.calculator.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AppServer {
    public static final File DATA_DIR = new File("stubs/com/obronor/calculator/server");
    private final HttpServer server;
    private final File dataDir;

    private AppServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1:port (0 = any free port), answering from DATA_DIR. */
    public static AppServer start(int port) throws IOException {
        return start(port, DATA_DIR);
    }

    public static AppServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppServer app = new AppServer(http, dataDir);
        http.createContext("/", app::handle);
        http.start();
        return app;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to give HttpConfig.serverUrl (-Dcalculator.server). */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AppServer app = start(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : DATA_DIR);
        System.out.println("App server on " + app.getUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            query.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        if (path.startsWith("/m/")) {
            File page = new File(dataDir, path.substring(1));
            if (page.isFile()) {
                send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
                return;
            }
        }
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(
                new File(dataDir, "server-data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (path.equals("/api/queryConfigByKey")) {
            JsonElement entry = data.getAsJsonObject("configs").get(String.valueOf(query.get("key")));
            answer.addProperty("code", entry != null ? 200 : 404);
            if (entry != null) {
                for (Map.Entry<String, JsonElement> e : entry.getAsJsonObject().entrySet()) {
                    answer.add(e.getKey(), e.getValue());
                }
            }
        } else if (path.equals("/api/getPolicyInfo")) {
            JsonElement page = data.getAsJsonObject("policies").get(String.valueOf(query.get("umengid")));
            answer.addProperty("code", page != null ? 200 : 404);
            if (page != null) {
                JsonObject obj = new JsonObject();
                obj.add("pageUrl", page);
                answer.add("obj", obj);
            }
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
