package com.garderen.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

public class XMLEscapesTest
{
    // the text an XML 1.1 parser reads back from the converted string
    private static String parsed(String converted) throws Exception
    {
        String xml = "<?xml version=\"1.1\"?><n>" + converted + "</n>";
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement().getTextContent();
    }

    @Test
    public void aControlCharacterComesBackAsItself() throws Exception
    {
        for (char c = 0x1; c < 0x1A; c++) {
            if (c == 0xA || c == 0xD) {
                continue;
            }
            String name = "a" + c + "b";
            assertEquals(Integer.toHexString(c), name, parsed(XMLEscapes.unicodeToXmlEntity(name)));
        }
    }
}
