package com.garderen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
}
