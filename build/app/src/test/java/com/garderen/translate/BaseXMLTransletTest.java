package com.garderen.translate;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

public class BaseXMLTransletTest {

    @Test
    public void exceptionMessageWithSemicolonKeepsItsClass() throws Exception {
        XMLDataTranslator translator = XMLDataTranslator.getInstance();
        translator.resetEnv();
        char[] text = "java.lang.IllegalStateException~;~bad; value".toCharArray();
        translator.startElement("", "Exception", "Exception", new AttributesImpl());
        translator.characters(text, 0, text.length);
        translator.endElement("", "Exception", "Exception");
        Exception ex = (Exception) translator.popValue();
        assertEquals(IllegalStateException.class, ex.getClass());
        assertEquals("bad; value", ex.getMessage());
    }

    @Test(expected = TranslationException.class)
    public void collectionWithAnItemItCannotWriteIsRefused() throws Exception {
        // A Long has no XML form here; it must not be dropped from the written list.
        List<Object> items = new ArrayList<Object>();
        items.add("a");
        items.add(Long.valueOf(7));
        XMLDataTranslator.getInstance().toXMLString(items);
    }
}
