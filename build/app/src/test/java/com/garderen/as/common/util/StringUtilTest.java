package com.garderen.as.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void protocolRelativeUrlIsValid() {
        assertTrue(StringUtil.isValidURL("//cdn.example.com/lib/site.js"));
    }

    @Test(timeout = 5000)
    public void replaceWithEmptyPatternReturnsInput() {
        assertEquals("abc", StringUtil.replace("abc", "", "x", 0));
    }
}
