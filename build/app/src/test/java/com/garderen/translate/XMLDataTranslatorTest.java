package com.garderen.translate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

public class XMLDataTranslatorTest {

    @Test
    public void textDeliveredInSeveralChunksIsOneString() throws Exception {
        // A parser hands "a&amp;b" over as the three chunks "a", "&" and "b".
        XMLDataTranslator translator = XMLDataTranslator.getInstance();
        translator.resetEnv();
        char[] text = "a&b".toCharArray();
        translator.startElement("", "String", "String", new AttributesImpl());
        translator.characters(text, 0, 1);
        translator.characters(text, 1, 1);
        translator.characters(text, 2, 1);
        translator.endElement("", "String", "String");
        assertEquals("a&b", translator.popValue());
        assertEquals(0, translator.getValueCount());
    }
}
