package com.garderen.http.client;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

public class SimpleHttpMsgSenderTest {

    private static IHttpMsgSenderConfig config() {
        return new IHttpMsgSenderConfig() {
            public float getHttpVersion() { return 1.1f; }
            public int getTimeOut() { return 0; }
            public int getPoolSize() { return 1; }
            public boolean getEnableKeepAlive() { return false; }
            public boolean getEnableSSL() { return false; }
            public String getCertificate() { return null; }
            public String getPrivateKey() { return null; }
            public String getPrivateKeyPassword() { return null; }
            public String getCACertificates() { return null; }
        };
    }

    @Test
    public void aReplyOtherThan200OkFailsTheSend() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        IHttpMsgSender sender = SimpleHttpMsgSender.getInstance(new HostPort(
                InetAddress.getLoopbackAddress().getHostAddress(), server.getAddress().getPort()), config());
        try {
            sender.send(new SimpleHttpMsg("/", null, null, null));
            fail("a 500 reply was reported as delivered");
        } catch (HttpClientException expected) {
            // the failed delivery is reported
        } finally {
            sender.shutdown();
            server.stop(0);
        }
    }
}
