package com.garderen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garderen.util.VgnRuntimeException;

import java.util.Properties;

import org.junit.Test;

public class AbstractSearchClientTest {

    @Test
    public void indexIsRequiredAndProtocolDefaultsToHttp() {
        AbstractSearchClient client = new AbstractSearchClient(null) { };
        assertEquals("http", client.getProtocol());
        try {
            client.getIndex();
            fail("no index configured, yet one was returned");
        } catch (VgnRuntimeException expected) {
        }
        Properties props = new Properties();
        props.setProperty(AbstractSearchClient.INDEX, "news");
        client.setProperties(props);
        assertEquals("news", client.getIndex());
    }
}
