package com.garderen.util;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class BaseXmlHandlerTest {

    @Test
    public void elementEndsAfterAnIgnoredChild() throws Exception {
        final StringBuilder text = new StringBuilder();
        BaseXmlHandler handler = new BaseXmlHandler() {
            public void startElement(String uri, String name, String qName, Attributes atts)
                    throws SAXException {
                super.startElement(uri, name, qName, atts);
                if (isNoOp()) {
                    return;
                }
                if ("value".equals(qName)) {
                    saveElementCharacters();
                } else if (!"root".equals(qName)) {
                    setIgnore();
                }
            }

            public void endElement(String uri, String name, String qName) throws SAXException {
                if (!isNoOp() && "value".equals(qName)) {
                    text.append(getElementQName()).append('=').append(getString());
                }
                super.endElement(uri, name, qName);
            }
        };
        SAXParserFactory.newInstance().newSAXParser().parse(
            new InputSource(new StringReader("<root><value>ab<skip>c</skip>de</value></root>")), handler);
        assertEquals("value=abde", text.toString());
    }
}
