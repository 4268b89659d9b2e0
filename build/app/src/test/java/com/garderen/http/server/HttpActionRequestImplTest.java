package com.garderen.http.server;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class HttpActionRequestImplTest {

    @Test
    public void anHttpDateHeaderIsParsed() throws Exception {
        HttpActionRequestImpl req = new HttpActionRequestImpl(null);
        req.setInputStream(new ByteArrayInputStream(
                "If-Modified-Since: Sun, 06 Nov 1994 08:49:37 GMT\r\n\r\n".getBytes("US-ASCII")));
        req.readHeaders();
        assertEquals(784111777000L, req.getDateHeader("If-Modified-Since"));
    }

    @Test
    public void theCharsetEndsAtTheNextParameter() throws Exception {
        HttpActionRequestImpl req = new HttpActionRequestImpl(null);
        req.setInputStream(new ByteArrayInputStream(
                "Content-Type: application/soap+xml; charset=utf-8; action=\"urn:x\"\r\n\r\n".getBytes("US-ASCII")));
        req.readHeaders();
        assertEquals("utf-8", req.getCharacterEncoding());
    }
}
