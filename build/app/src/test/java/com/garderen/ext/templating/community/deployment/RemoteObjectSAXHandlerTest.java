package com.garderen.ext.templating.community.deployment;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class RemoteObjectSAXHandlerTest
{
   @Test
   public void fieldsKeepTheirWholeTextInIndentedXml() throws Exception
   {
      String xml = "<container>\n"
            + "  <collab-object>\n"
            + "    <oid>o1</oid>\n"
            + "    <name>News &amp; Events</name>\n"
            + "  </collab-object>\n"
            + "</container>\n";
      RemoteObjectSAXHandler handler = new RemoteObjectSAXHandler();
      SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);

      List<ROPlus> objects = handler.getMatchingRemoteObjects();
      assertEquals(1, objects.size());
      assertEquals("o1", objects.get(0).getOid());
      assertEquals("News & Events", objects.get(0).getName());
   }
}
