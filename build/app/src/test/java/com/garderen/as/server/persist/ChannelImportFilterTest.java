package com.garderen.as.server.persist;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.helpers.DefaultHandler;

/**
 * ChannelPersistor.importXML passes the channel XML through its content-associations filter before
 * the base import reads the fields; an indented export must keep the fields' values unchanged.
 */
public class ChannelImportFilterTest
{
  private static final String CHANNEL_XML =
    "<channel>\n" +
    "  <name>Orchard</name>\n" +
    "  <description>Fruit trees</description>\n" +
    "  <content-associations>\n" +
    "    <id.id>ASSOC1</id.id>\n" +
    "    <content-ref.id>CONTENT1</content-ref.id>\n" +
    "  </content-associations>\n" +
    "</channel>";

  @Test
  public void anIndentedChannelKeepsItsValuesAndAssociations() throws Exception
  {
    Class<?> handlerClass = Class.forName(ChannelPersistor.class.getName() + "$ContentAssociationsHandler");
    Constructor<?> constructor = handlerClass.getDeclaredConstructor(ChannelPersistor.class);
    constructor.setAccessible(true);
    DefaultHandler handler = (DefaultHandler) constructor.newInstance(new ChannelPersistor());
    SAXParserFactory.newInstance().newSAXParser().parse(
      new ByteArrayInputStream(CHANNEL_XML.getBytes("UTF-8")), handler);

    String filtered = (String) handlerClass.getMethod("getFilteredXML").invoke(handler);
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
      new ByteArrayInputStream(filtered.getBytes("UTF-8")));
    assertEquals("Orchard", doc.getElementsByTagName("name").item(0).getTextContent());
    assertEquals("Fruit trees", doc.getElementsByTagName("description").item(0).getTextContent());
    assertEquals(0, doc.getElementsByTagName("content-associations").getLength());

    Map<?, ?> associations = (Map<?, ?>) handlerClass.getMethod("getAssociations").invoke(handler);
    assertEquals("CONTENT1", associations.get("ASSOC1"));
  }
}
