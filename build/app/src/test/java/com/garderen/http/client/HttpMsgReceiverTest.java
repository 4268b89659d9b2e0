package com.garderen.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class HttpMsgReceiverTest {

    private static IHttpMsgSenderConfig config() {
        return new IHttpMsgSenderConfig() {
            public float getHttpVersion() { return 1.1f; }
            public int getTimeOut() { return 500; }
            public int getPoolSize() { return 1; }
            public boolean getEnableKeepAlive() { return false; }
            public boolean getEnableSSL() { return false; }
            public String getCertificate() { return null; }
            public String getPrivateKey() { return null; }
            public String getPrivateKeyPassword() { return null; }
            public String getCACertificates() { return null; }
        };
    }

    private static String post(InetAddress host, int port, String body) throws Exception {
        Socket s = new Socket(host, port);
        try {
            s.setSoTimeout(10000);
            OutputStream out = s.getOutputStream();
            out.write(("POST / HTTP/1.1\r\nContent-length: " + body.length() + "\r\n\r\n" + body).getBytes("US-ASCII"));
            out.flush();
            return new BufferedReader(new InputStreamReader(s.getInputStream(), "US-ASCII")).readLine();
        } finally {
            s.close();
        }
    }

    @Test
    public void aClientThatSendsNothingDoesNotHoldTheListener() throws Exception {
        InetAddress host = InetAddress.getLoopbackAddress();
        ServerSocket free = new ServerSocket(0, 1, host);
        int port = free.getLocalPort();
        free.close();
        HttpMsgReceiver receiver = HttpMsgReceiver.getInstance(new HostPort(host.getHostAddress(), port), config());
        // one client connects and closes without a byte, another keeps its connection open and sends nothing
        new Socket(host, port).close();
        Socket silent = new Socket(host, port);
        try {
            // the listener waits its time out for each of them, then answers the next request
            assertEquals("HTTP/1.1 200 OK", post(host, port, "hello"));
            assertTrue(receiver.messageReceived("hello"));
        } finally {
            silent.close();
        }
        assertEquals("HTTP/1.1 200 OK", post(host, port, "Shut down."));
        receiver.shutdown();
    }
}
