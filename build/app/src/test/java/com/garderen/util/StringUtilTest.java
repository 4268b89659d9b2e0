package com.garderen.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

    @Test(timeout = 5000)
    public void replaceWithEmptyPatternReturnsInput() {
        assertEquals("abc", StringUtil.replace("abc", "", "x"));
    }

    @Test
    public void stripTrailingStripsSingleMatchingChar() {
        assertEquals("", StringUtil.stripTrailing("x", 'x'));
        assertEquals("", StringUtil.stripTrailing(".", " ."));
    }
}
