/*
 * Turns the XML body of a remote-object query response into a list of ROPlus by running a JAXP SAX
 * parser with RemoteObjectSAXHandler. Parser setup, parse and read errors are logged and yield an
 * empty list, so callers receive a list rather than an exception for bad input.
 */
package com.garderen.ext.templating.community.deployment;

import com.garderen.logging.Category;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class Util
{
   private static final Category logger = Category.getInstance(Util.class);

   public static List<ROPlus> parseRemoteObjects(String data)
   {
      List<ROPlus> result = Collections.emptyList();
      RemoteObjectSAXHandler roSAXHandler = new RemoteObjectSAXHandler();
      try
      {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         // do not resolve external entities or DTDs
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         SAXParser parser = factory.newSAXParser();
         StringReader reader = new StringReader(data);
         parser.parse(new InputSource(reader), roSAXHandler);
         // result is replaced only after a complete parse, so objects collected before an error
         // are discarded.
         result = roSAXHandler.getMatchingRemoteObjects();
      }
      catch (SAXParseException e)
      {
         // SAXParseException has to be caught before its superclass SAXException, which also
         // covers errors from setFeature and from the handler.
         MsgObject msg = CustomerMsg
               .getMsgObject("Error parsing XML from remote object query");

         logger.error(msg, e);
      }
      catch (SAXException e)
      {
         MsgObject msg = CustomerMsg
               .getMsgObject("Error parsing XML from remote object query");
         logger.error(msg, e);
      }
      catch (IOException e)
      {
         MsgObject msg = CustomerMsg
               .getMsgObject("Error parsing XML from remote object query");

         logger.error(msg, e);
      }
      catch (ParserConfigurationException e)
      {
         MsgObject msg = CustomerMsg
               .getMsgObject("Error parsing XML from remote object query");

         logger.error(msg, e);
      }

      return result;
   }
}
