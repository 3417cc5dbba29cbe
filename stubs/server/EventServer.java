/*
 * Stand-in for the events server, which can't be had here. Plain JDK: on 127.0.0.1, POST /events
 * prints each batch, keeps it, and answers 200 with the messages file's JSON array the first time
 * and [] after; other paths answer 404.
 * Run: java stubs/server/EventServer.java PORT MESSAGES_FILE
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventServer {
    private final HttpServer server;
    private final List<String> batches = new CopyOnWriteArrayList<>();
    private String messages;

    /** Starts on the port (0 for a free one), answering the first batch with the messages. */
    public EventServer(int port, String messages) throws IOException {
        this.messages = messages;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        String messages = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        EventServer server = new EventServer(Integer.parseInt(args[0]), messages);
        System.out.println("Events server on 127.0.0.1:" + server.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The bodies of the batches received so far, oldest first. */
    public List<String> batches() {
        return batches;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 404;
        String answer = "";
        if ("POST".equals(exchange.getRequestMethod())
                && "/events".equals(exchange.getRequestURI().getPath())) {
            String batch = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("Events server received: " + batch);
            batches.add(batch);
            status = 200;
            answer = messages;
            messages = "[]";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
