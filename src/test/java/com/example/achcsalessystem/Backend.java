/*
 * Starts an HTTP server on a free localhost port and points Services_Interface's four addresses at
 * it, so the app's requests reach the test. The request path, without its leading slash, names the
 * address. The JSON body is kept in sent and counted in hits, and the reply registered in replies
 * is returned with status 200. await and tap let tests wait for asynchronous delivery and step
 * past the double-click guard.
 */
package com.example.achcsalessystem;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.example.achcsalessystem.Utils.Services_Interface;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowSystemClock;

/** The tests' backend on localhost: answers each address with its reply, keeps what was sent. */
public class Backend {
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> sent = new ConcurrentHashMap<>();
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final HttpServer server;

    public Backend() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        // Overwrites the static addresses that later requests read; they still point here after
        // stop.
        pointAt("http://localhost:" + server.getAddress().getPort() + "/");
    }

    public static void pointAt(String base) {
        Services_Interface.getsuppliera = base + "getsuppliera";
        Services_Interface.getgysSales = base + "getgysSales";
        Services_Interface.getgyslsSales = base + "getgyslsSales";
        Services_Interface.sendXSales = base + "sendXSales";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // /sendXSales becomes sendXSales, the key used in all three maps.
        String name = exchange.getRequestURI().getPath().substring(1);
        try {
            // A body that is not a JSON object fails the exchange instead of being recorded; only
            // the latest body per address is kept.
            sent.put(name, new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        // Counts every request, so a bid sent twice shows as 2.
        hits.merge(name, 1, Integer::sum);
        // An address with no registered reply throws here, and the client gets no answer.
        byte[] out = replies.get(name).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length is the byte count of the UTF-8 reply, not its character count.
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Runs the main looper, where Volley delivers replies, until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 tries 25 ms apart, about 5 seconds, before failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("no reply in time");
    }

    /** A tap more than OnMultiClickListener's interval after the last one. */
    public static void tap(View view) {
        // 1500 ms is above the 1000 ms interval, so each tap gets past the guard.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        view.performClick();
    }
}
