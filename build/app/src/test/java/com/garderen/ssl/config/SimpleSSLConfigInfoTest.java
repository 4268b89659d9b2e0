package com.garderen.ssl.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class SimpleSSLConfigInfoTest {

    @Test
    public void validOnlyWhenEveryNamedStoreIsAReadableFile() throws Exception {
        File store = File.createTempFile("truststore", ".jks");
        store.deleteOnExit();
        assertFalse("no store named", new SimpleSSLConfigInfo().isValidConfig());
        assertTrue(new SimpleSSLConfigInfo().trustStoreFile(store.getPath()).isValidConfig());
        assertFalse(new SimpleSSLConfigInfo().trustStoreFile(store.getPath())
                .keyStoreFile(store.getPath() + ".missing").isValidConfig());
    }
}
