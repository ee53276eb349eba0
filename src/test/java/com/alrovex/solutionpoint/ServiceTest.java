/*
 * Base class for Robolectric tests that need the app's web service: before each test it starts an
 * HttpServer on a free localhost port and points Services.BASE_URL at it, and after each test it
 * stops it. Each request path without its leading slash is the service name used as the key in
 * answers, posted and requested. The maps are concurrent because the handler runs on the server's
 * threads while the test reads them on its own.
 */
package com.alrovex.solutionpoint;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrovex.solutionpoint.ws.Services;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the screens against a web service on localhost that answers each service with the body a
 * test puts in answers (no body when there is none), and records what was posted and asked for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTest {
    protected final Map<String, String> answers = new ConcurrentHashMap<>();
    protected final Map<String, String> posted = new ConcurrentHashMap<>();
    protected final Set<String> requested = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    @Before
    public void startService() throws Exception {
        // App.Latitude is static and outlives each activity, so it is cleared to keep a value set
        // by another test from reaching the request.
        App.Latitude = "";
        // Port 0 lets the system pick a free port, which is read back below to build BASE_URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String service = exchange.getRequestURI().getPath().substring(1);
            requested.add(service);
            // Only the latest body per service is kept, so a second request to the same service
            // replaces the first.
            posted.put(service, new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] body = answers.getOrDefault(service, "").getBytes(UTF_8);
            // HttpServer treats a length of 0 as chunked and -1 as no body, so an empty answer is
            // sent as -1.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set after start so the chosen port is known; anything that builds URLs from BASE_URL
        // must run after this.
        Services.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopService() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds: answers arrive from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows 10 seconds; each round idles 50 ms of looper time and sleeps 20 ms of real time
        // so server threads and network callbacks can make progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
