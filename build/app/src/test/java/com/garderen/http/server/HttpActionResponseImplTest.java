package com.garderen.http.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.http.server.action.ActionOutputStream;
import com.garderen.http.server.action.HttpAction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class HttpActionResponseImplTest {

    private static IHttpdImpl server() {
        return new IHttpdImpl() {
            public void initialize(IHttpdConfig httpdConfig) { }
            public boolean mapContextToAction(String contextName, HttpAction action) { return false; }
            public ActionManager getActionManager() { return null; }
            public String getHttpdServerName() { return "test"; }
            public boolean isKeepAliveEnabled() { return true; }
            public boolean isShuttingdown() { return false; }
            public int getHttpdResponseTimeout() { return 0; }
            public int getHttpdBacklog() { return 0; }
            public int getHttpdPort() { return 0; }
            public boolean requireSecuredConnection() { return false; }
            public IHttpdConfig getHttpdConfig() { return null; }
        };
    }

    @Test
    public void headersAddedAfterGettingTheStreamGoOutBeforeTheBody() throws Exception {
        ByteArrayOutputStream socket = new ByteArrayOutputStream();
        HttpActionResponseImpl res = new HttpActionResponseImpl(server());
        res.setOutputStream(socket);

        ActionOutputStream out = res.getOutputStream();
        res.addHeader("content-length", "5");
        out.write("hello".getBytes("US-ASCII"));
        assertEquals("nothing is sent before the first flush", 0, socket.size());
        out.flush();

        String sent = socket.toString("US-ASCII");
        assertTrue(sent, sent.startsWith("HTTP/1.1 200 "));
        assertTrue(sent, sent.endsWith("content-length: 5\r\n\r\nhello"));
        assertTrue(res.isCommitted());
    }

    @Test
    public void flushBufferSendsWhatTheWriterHolds() throws Exception {
        ByteArrayOutputStream socket = new ByteArrayOutputStream();
        HttpActionResponseImpl res = new HttpActionResponseImpl(server());
        res.setOutputStream(socket);

        res.getWriter().print("hello");
        res.flushBuffer();

        String sent = socket.toString("US-ASCII");
        assertTrue(sent, sent.startsWith("HTTP/1.0 200 "));
        assertTrue(sent, sent.endsWith("\r\n\r\nhello"));
    }

    @Test
    public void readLineKeepsTheNewlineAndGivesZeroAtTheEnd() throws Exception {
        ActionInputStreamImpl in = new ActionInputStreamImpl(
                new ByteArrayInputStream("GET / HTTP/1.1\r\nHost: x\r\n".getBytes("US-ASCII")));
        byte[] buf = new byte[64];
        int n = in.readLine(buf, 0, buf.length);
        assertEquals("GET / HTTP/1.1\r\n", new String(buf, 0, n, "US-ASCII"));
        n = in.readLine(buf, 0, buf.length);
        assertEquals("Host: x\r\n", new String(buf, 0, n, "US-ASCII"));
        assertEquals(0, in.readLine(buf, 0, buf.length));
    }
}
