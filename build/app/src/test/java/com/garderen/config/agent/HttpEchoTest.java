package com.garderen.config.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.http.server.action.ActionInputStream;
import com.garderen.http.server.action.ActionOutputStream;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class HttpEchoTest {

    @Test
    public void echoesRequestLineHeadersAndParametersWithItsLength() throws Exception {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("host", "localhost:27110");
        String text = echo("GET", "a=1", headers, Collections.singletonMap("a", "1"), null);
        assertTrue(text, text.contains("Method: GET<br>URI: /echo<br>QueryString: a=1<br>Host: localhost:27110<br>"));
        assertTrue(text, text.contains("host : localhost:27110<br>"));
        assertTrue(text, text.contains("a : 1<br>"));
    }

    @Test
    public void escapesMarkupInTheRequestItEchoes() throws Exception {
        String text = echo("GET", null, Collections.singletonMap("x-t", "<i>h</i>"), Collections.singletonMap("p", "<b>1</b>"), null);
        assertTrue(text, text.contains("x-t : &lt;i&gt;h&lt;/i&gt;<br>"));
        assertTrue(text, text.contains("p : &lt;b&gt;1&lt;/b&gt;<br>"));
    }

    @Test
    public void echoesTheWholeBodyOfAPostEscaped() throws Exception {
        String text = echo("POST", null, Collections.<String, String>emptyMap(), Collections.<String, String>emptyMap(),
                           "q=<b>x</b>&r=2".getBytes("UTF-8"));
        assertTrue(text, text.endsWith("<hr>q=&lt;b&gt;x&lt;/b&gt;&amp;r=2"));
    }

    /** The page HttpEcho answers to a request, and its content-length checked; a body arrives four bytes a read, as from a socket. */
    private static String echo(final String method, final String query, final Map<String, String> headers, final Map<String, String> params,
                               final byte[] body) throws Exception {
        HttpActionRequest req = proxy(HttpActionRequest.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] args) {
                String name = m.getName();
                if (name.equals("getMethod")) return method;
                if (name.equals("getRequestURI")) return "/echo";
                if (name.equals("getQueryString")) return query;
                if (name.equals("getHeader")) return headers.get(args[0]);
                if (name.equals("getHeaderNames")) return Collections.enumeration(headers.keySet());
                if (name.equals("getParameterNames")) return Collections.enumeration(params.keySet());
                if (name.equals("getParameter")) return params.get(args[0]);
                if (name.equals("getContentLength")) return body.length;
                if (name.equals("getInputStream")) return new In(body);
                throw new UnsupportedOperationException(name);
            }
        });
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final Map<String, String> responseHeaders = new HashMap<String, String>();
        HttpActionResponse res = proxy(HttpActionResponse.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] args) {
                if (m.getName().equals("getOutputStream")) return new Out(out);
                if (m.getName().equals("addHeader")) return responseHeaders.put((String) args[0], (String) args[1]);
                throw new UnsupportedOperationException(m.getName());
            }
        });
        if (body == null) new HttpEcho().doGet(req, res); else new HttpEcho().doPost(req, res);
        assertEquals(Integer.toString(out.size()), responseHeaders.get("content-length"));
        return out.toString("UTF-8");
    }

    private static class In extends ActionInputStream {
        private final ByteArrayInputStream mIn;
        In(byte[] b) { mIn = new ByteArrayInputStream(b); }
        public int read() { return mIn.read(); }
        public int read(byte[] b, int off, int len) { return mIn.read(b, off, Math.min(len, 4)); }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    private static class Out extends ActionOutputStream {
        private final ByteArrayOutputStream mOut;
        Out(ByteArrayOutputStream out) { mOut = out; }
        public void write(int b) { mOut.write(b); }
        public void write(byte[] b) { mOut.write(b, 0, b.length); }
        public void write(byte[] b, int off, int len) { mOut.write(b, off, len); }
        public void print(String s) { throw new UnsupportedOperationException(); }
        public void print(int v) { throw new UnsupportedOperationException(); }
        public void print(long v) { throw new UnsupportedOperationException(); }
        public void println(String s) { throw new UnsupportedOperationException(); }
        public void println(int v) { throw new UnsupportedOperationException(); }
        public void println(long v) { throw new UnsupportedOperationException(); }
        public void println() { throw new UnsupportedOperationException(); }
    }
}
