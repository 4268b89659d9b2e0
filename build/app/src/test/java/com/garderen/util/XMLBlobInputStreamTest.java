package com.garderen.util;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

public class XMLBlobInputStreamTest {

    @Test
    public void readsTwoHexDigitsPerByte() throws Exception {
        XMLBlobInputStream in = new XMLBlobInputStream(new StringReader("7f80\nff00"));
        assertEquals(0x7f, in.read());
        assertEquals(0x80, in.read());
        assertEquals(0xff, in.read());
        assertEquals(0x00, in.read());
        assertEquals(-1, in.read());
    }
}
