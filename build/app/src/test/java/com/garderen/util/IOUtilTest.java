package com.garderen.util;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

public class IOUtilTest {

    @Test
    public void convertToStringKeepsLineBreaks() throws Exception {
        String text = "<a\nb=\"1\"/>\r\nsecond line\n";
        assertEquals(text, IOUtil.convertToString(new StringReader(text)));
    }
}
