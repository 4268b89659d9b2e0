package com.garderen.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HTMLEncoderTest {

    @Test
    public void encodesCharacterOutsideBasicPlaneAsOneReference() {
        assertEquals("a&#128512;b", HTMLEncoder.encode("a\uD83D\uDE00b"));
    }
}
