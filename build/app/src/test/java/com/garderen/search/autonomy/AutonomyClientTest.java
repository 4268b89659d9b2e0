package com.garderen.search.autonomy;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.apache.http.HttpVersion;
import org.apache.http.util.EntityUtils;
import org.junit.Test;

/** An index command carries its body as a form-encoded UTF-8 entity over HTTP/1.0. */
public class AutonomyClientTest {

    @Test
    public void indexMethodSendsBodyAsHttp10Form() throws Exception {
        AutonomyClient.IndexMethod m = new AutonomyClient(new Properties()).new IndexMethod("http://localhost:9101/DREADDDATA", "#DREREFERENCE x");
        assertEquals(HttpVersion.HTTP_1_0, m.getProtocolVersion());
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", m.getEntity().getContentType().getValue());
        assertEquals("#DREREFERENCE x", EntityUtils.toString(m.getEntity()));
    }
}
