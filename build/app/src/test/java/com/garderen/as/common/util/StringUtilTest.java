package com.garderen.as.common.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void protocolRelativeUrlIsValid() {
        assertTrue(StringUtil.isValidURL("//cdn.example.com/lib/site.js"));
    }
}
