package com.garderen.http.client;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class VgnPostMethodTest {

    @Test
    public void aRedirectLogsInOnceAndResendsTheForm() throws Exception {
        final List<String> bodies = new ArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/index", exchange -> {
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[256];
                for (int n; (n = in.read(buf)) > 0;) {
                    received.write(buf, 0, n);
                }
            }
            bodies.add(received.toString("UTF-8"));
            if (bodies.size() == 1) {
                exchange.getResponseHeaders().add("Location", "/login");
                exchange.sendResponseHeaders(302, -1);
            } else {
                byte[] body = "<ok/>".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        try {
            final AtomicInteger logins = new AtomicInteger();
            VgnPostMethod post = new VgnPostMethod("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/index") {
                @Override
                public void login() {
                    logins.incrementAndGet();
                }
            };
            post.addParameter("q", "a b");
            assertEquals("<ok/>", post.execute().getXml());
            assertEquals(1, logins.get());
            assertEquals(2, bodies.size());
            assertEquals("q=a+b", bodies.get(1));
        } finally {
            server.stop(0);
        }
    }
}
