package com.garderen.as.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5DigestUtilTest {

    @Test
    public void digestIsLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5DigestUtil.md5("abc".getBytes()));
        assertEquals("0aff", MD5DigestUtil.hexifyDigest(new byte[] { 0x0a, (byte) 0xff }));
    }
}
