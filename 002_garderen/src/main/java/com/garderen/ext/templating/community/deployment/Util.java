/*
 * Parses the XML text of a remote object query with a SAX parser and returns the remote objects
 * the RemoteObjectSAXHandler collected. The handler receives the parse events, and its result is
 * read only after parsing finishes. Any parse, I/O or parser-setup failure is logged, and the
 * method then returns the empty array it started with.
 */
package com.garderen.ext.templating.community.deployment;

import com.garderen.logging.Category;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class Util
{
  private static final Category logger = Category.getInstance(Util.class);

  public static ROPlus[] parseRemoteObjects(String data)
  {
    // Starts as an empty array, so every failure path returns an empty array and not null.
    ROPlus[] result = new ROPlus[0];
    RemoteObjectSAXHandler roSAXHandler = new RemoteObjectSAXHandler();
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // do not resolve external entities from the remote response
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser parser = factory.newSAXParser();
      StringReader reader = new StringReader(data);
      parser.parse(new InputSource(reader), roSAXHandler);
      // Reached only when parse returned without throwing, so a handler left half-filled by a
      // failed parse is never read.
      result = roSAXHandler.getMatchingRemoteObjects();
    }
    catch (SAXParseException e)
    {
      // None of the four catch blocks rethrows, so the caller cannot tell a failed parse from a
      // query with no matches.
      MsgObject msg = CustomerMsg.getMsgObject("Error parsing XML from remote object query");
      logger.error(msg, e);
    }
    catch (SAXException e)
    {
      MsgObject msg = CustomerMsg.getMsgObject("Error parsing XML from remote object query");
      logger.error(msg, e);
    }
    catch (IOException e)
    {
      MsgObject msg = CustomerMsg.getMsgObject("Error parsing XML from remote object query");
      logger.error(msg, e);
    }
    catch (ParserConfigurationException e)
    {
      MsgObject msg = CustomerMsg.getMsgObject("Error parsing XML from remote object query");
      logger.error(msg, e);
    }
    return result;
  }
}
