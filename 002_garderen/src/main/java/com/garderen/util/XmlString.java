/*
 * Wraps an XML string and answers queries against it by parsing it into a DOM: getDocument builds
 * a new Document, the element finders walk it recursively, and getXPath evaluates an expression on
 * it. Nothing is cached, so each query parses the string again. The object is its own SAX error
 * handler: warnings are only logged, while errors and fatal errors are logged and rethrown so
 * parsing fails. Failures are reported as VgnRuntimeException with UtilErrorCode.XML_ERROR, and
 * the validate methods use getXPath to check that a value is present, absent or equal to an
 * expected string.
 */
package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xpath.internal.xpath.XObject;
import com.garderen.org.apache.xpath.internal.xpath.XPathAPI;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Level;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XmlString
  implements ErrorHandler
{
  private static final ContextLogger log = LoggingManager.getContextLogger(XmlString.class);

  public XmlString(String xml)
  {
    setXml(xml);
  }

  private String xml = null;

  private void setXml(String xml) {
    this.xml = xml;
  }

  public String getXml() {
    return this.xml;
  }

  public String toString() {
    return getXml();
  }

  /**
   * Any failure, including parser setup or a parse error rethrown by error or fatalError, is
   * wrapped in one VgnRuntimeException with message 74.
   */
  public Document getDocument()
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      builder.setErrorHandler(this);
      InputSource in = new InputSource(new StringReader(this.xml));
      Document doc = builder.parse(in);
      return doc;
    } catch (Exception e) {
      MsgObject msg = VgnUtilMsg.getMsgObject("74");

      throw new VgnRuntimeException(UtilErrorCode.XML_ERROR, msg, e);
    }
  }

  /**
   * Collects elements depth-first in document order, each node before its descendants. A Document
   * is replaced by its root element and null gives an empty list; for <a><b/><c><d/></c></a> the
   * order is a, b, c, d.
   */
  public List<Element> getElements(Node node)
  {
    List elements = new ArrayList();
    if (node == null) {
      return elements;
    }
    if ((node instanceof Document)) {
      return getElements(((Document)node).getDocumentElement());
    }

    if ((node instanceof Element)) {
      elements.add((Element)node);
    }
    NodeList nodes = node.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      elements.addAll(getElements(nodes.item(i)));
    }

    return elements;
  }

  public List<Element> getElements() {
    return getElements(getDocument());
  }

  /**
   * Same walk, keeping only elements whose node name equals name; for an element that is its
   * qualified name, so any prefix must be included.
   */
  public List<Element> getElements(Node node, String name)
  {
    List elements = new ArrayList();
    if (node == null) {
      return elements;
    }
    if ((node instanceof Document)) {
      return getElements(((Document)node).getDocumentElement(), name);
    }

    if (((node instanceof Element)) && 
      (node.getNodeName().equals(name))) {
      elements.add((Element)node);
    }

    NodeList nodes = node.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      elements.addAll(getElements(nodes.item(i), name));
    }

    return elements;
  }

  public List<Element> getElements(String name) {
    return getElements(getDocument(), name);
  }

  /**
   * Requires exactly one match: none throws the not-found exception with message 75, and more than
   * one throws message 76.
   */
  public Element getElement(Node node, String name)
  {
    List elements = getElements(node, name);
    if (elements == null || elements.isEmpty()) {
      throw notFound(name);
    }
    if (elements.size() > 1) {
      MsgObject msg = VgnUtilMsg.getMsgObject("76", name);
      throw new VgnRuntimeException(UtilErrorCode.XML_ERROR, msg);
    }

    return (Element)elements.get(0);
  }

  /**
   * Converts the result to its string value, and an empty string is returned as null, so an
   * element with no text reads the same as a missing one. Any failure is wrapped with message 77.
   */
  public String getXPath(String xpath)
  {
    try {
      XObject xobj = XPathAPI.eval(getDocument(), xpath);
      String result = xobj != null ? xobj.str() : null;
      if (new String().equals(result)) {
        result = null;
      }
      if (log.isDebugEnabled())
      {
        log.debug("xpath(" + xpath + ") returns " + result);
      }

      return result;
    } catch (Exception e) {
      MsgObject msg = VgnUtilMsg.getMsgObject("77", xpath);

      throw new VgnRuntimeException(UtilErrorCode.XML_ERROR, msg, e);
    }
  }

  public void validate(String xpath)
  {
    validate(xpath, true);
  }

  /**
   * Throws message 78 when presence differs from exists, where present means getXPath returned
   * non-null.
   */
  public void validate(String xpath, boolean exists)
  {
    if (exists != (getXPath(xpath) != null)) {
      throw exception(VgnUtilMsg.getMsgObject("78", xpath));
    }
  }

  /**
   * A null expected value requires the path to be absent; otherwise the string value must equal
   * expected exactly.
   */
  public void validate(String xpath, String expected)
  {
    if (expected == null) {
      validate(xpath, false);
    }
    else if (!expected.equals(getXPath(xpath))) {
      throw exception(VgnUtilMsg.getMsgObject("78", xpath));
    }
  }

  /**
   * Warnings are logged and parsing continues.
   */
  public void warning(SAXParseException exception) throws SAXException
  {
    log.log(Level.WARN, exception.getMessage(), exception);
  }

  /**
   * Rethrowing stops the parse, and getDocument then wraps the exception.
   */
  public void error(SAXParseException exception) throws SAXException
  {
    log.log(Level.ERROR, exception.getMessage(), exception);
    throw exception;
  }

  public void fatalError(SAXParseException exception) throws SAXException
  {
    log.log(Level.FATAL, exception.getMessage(), exception);
    throw exception;
  }

  /**
   * Both helpers return the exception without throwing it, so the caller must throw it.
   */
  public VgnRuntimeException notFound(String s) {
    return exception(VgnUtilMsg.getMsgObject("75", s));
  }

  public VgnRuntimeException exception(MsgObject msg)
  {
    return new VgnRuntimeException(UtilErrorCode.XML_ERROR, msg);
  }
}
