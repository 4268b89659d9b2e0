package com.garderen.config.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.http.server.action.ActionOutputStream;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;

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
        final Map<String, String> params = Collections.singletonMap("a", "1");
        HttpActionRequest req = proxy(HttpActionRequest.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] args) {
                String name = m.getName();
                if (name.equals("getMethod")) return "GET";
                if (name.equals("getRequestURI")) return "/echo";
                if (name.equals("getQueryString")) return "a=1";
                if (name.equals("getHeader")) return headers.get(args[0]);
                if (name.equals("getHeaderNames")) return Collections.enumeration(headers.keySet());
                if (name.equals("getParameterNames")) return Collections.enumeration(params.keySet());
                if (name.equals("getParameter")) return params.get(args[0]);
                throw new UnsupportedOperationException(name);
            }
        });
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final Map<String, String> responseHeaders = new HashMap<String, String>();
        HttpActionResponse res = proxy(HttpActionResponse.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] args) {
                if (m.getName().equals("getOutputStream")) return new Out(body);
                if (m.getName().equals("addHeader")) return responseHeaders.put((String) args[0], (String) args[1]);
                throw new UnsupportedOperationException(m.getName());
            }
        });

        new HttpEcho().doGet(req, res);

        String text = body.toString("UTF-8");
        assertTrue(text, text.contains("Method: GET<br>URI: /echo<br>QueryString: a=1<br>Host: localhost:27110<br>"));
        assertTrue(text, text.contains("host : localhost:27110<br>"));
        assertTrue(text, text.contains("a : 1<br>"));
        assertEquals(Integer.toString(body.size()), responseHeaders.get("content-length"));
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
