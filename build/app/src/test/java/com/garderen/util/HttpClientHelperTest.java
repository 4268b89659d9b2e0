package com.garderen.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;

public class HttpClientHelperTest {

    @Test
    public void headersOfOneNameAreJoinedIntoOne() {
        HttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        assertNull(HttpClientHelper.getCondensedHeader("vgnExt", response));
        response.addHeader("vgnExt", "html");
        response.addHeader("vgnExt", "jsp");
        assertEquals("html, jsp", HttpClientHelper.getCondensedHeader("vgnExt", response).getValue());
    }

    @Test
    public void clonedStreamKeepsTheOriginalBytes() throws Exception {
        byte[] data = "caf\u00e9 \u20ac".getBytes("UTF-8");
        InputStream clone = HttpClientHelper.cloneInputStream(new ByteArrayInputStream(data), "UTF-8");
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        for (int c = clone.read(); c != -1; c = clone.read()) {
            read.write(c);
        }
        assertArrayEquals(data, read.toByteArray());
    }
}
