/*
 * Offers static helpers that parse XML strings into DOM documents, serialize documents back to
 * text, and read or tag elements by a numeric ID attribute. Parsing reuses one namespace-aware
 * DocumentBuilder per thread, held in a ThreadLocal, and resets it after each parse so the next
 * call starts from its configured state. The ID helpers walk the element tree depth-first through
 * getAllNodes, which collects the root and every descendant element in document order.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

/**
 * This is a very lightweight wrapper around the Java XML parser.
 */
public class XMLUtil {

  private static final ContextLogger logger = LoggingManager.getContextLogger(XMLUtil.class);
  /**
   * Each thread lazily builds its own DocumentBuilder, because a JAXP builder is not meant to be
   * shared across threads; a null value marks a failed creation that parse detects.
   */
  private final static ThreadLocal<DocumentBuilder> docBuilders = new ThreadLocal<DocumentBuilder>() {

      @Override
      public DocumentBuilder initialValue() {
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          factory.setNamespaceAware(true);
          // Do not resolve external entities
          try {
              // These two features turn off loading of external general and parameter entities; if
              // the parser rejects either setting, only a warning is logged and builder creation
              // still goes ahead.
              factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
              factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          } catch(ParserConfigurationException e) {
             logger.warn("Could not disable external entities.", e);
          }
          try {
              return factory.newDocumentBuilder();
          } catch(ParserConfigurationException e) {
             logger.error("Error creating DocumentBuilder.", e);
          }
          return null;
          
      }
  };
	     
  public static String ID_ATTRIBUTE = "ID";

  public static int BAD_ID = 0;

  public static int getId(Element node) {
    String idString = getAttributeValue(node, ID_ATTRIBUTE);
    if (idString != null) {
      // A non-numeric ID value makes parseInt throw NumberFormatException; only an absent
      // attribute yields BAD_ID.
      return Integer.parseInt(idString);
    }
    return BAD_ID;
  }

  public static void removeIds(Document document) {
    ArrayList nodeList = new ArrayList();
    // The whole element list is gathered before any attribute is removed, so the tree is not
    // changed while it is being walked.
    getAllNodes(document.getDocumentElement(), nodeList);
    Element node;
    for (Iterator iterator = nodeList.iterator(); iterator.hasNext();) {
      node = (Element) iterator.next();
      removeId(node);
    }

  }

  public static void removeId(Element node) {
    node.removeAttribute(ID_ATTRIBUTE);
  }

  public static String getAttributeValue(Element elem, String attrName) {
    NamedNodeMap nnm = elem.getAttributes();
    if (nnm != null) {
      Node attr =  nnm.getNamedItem(attrName);
      return attr != null ? attr.getNodeValue() : null;
    } else {
      return null;
    }
  }

  public static void setAttributeValue(Element elem, String attrName,
      String value, Document document) {
    if (value != null) {

      Node nodeFuncAttr = document.createAttribute(attrName);
      nodeFuncAttr.setNodeValue(value);
      elem.getAttributes().setNamedItem(nodeFuncAttr);
    } else {
      // A null value deletes the attribute; under DOM rules removeNamedItem raises a NOT_FOUND_ERR
      // DOMException when the attribute is absent.
      elem.getAttributes().removeNamedItem(attrName);
    }
  }

  /**
   * @param node
   * @return the position, 1-based, of node
   */
  public static int getChildPosition(Node node) {
    // count the preceding siblings
    int i = 1;
    // Every preceding sibling counts, whatever its node type, including text and comments, so
    // whitespace between elements shifts the result; a first child gives 1.
    Node leftNode = node;
    while (leftNode.getPreviousSibling() != null) {
      leftNode = leftNode.getPreviousSibling();
      i++;
    }
    return i;
  }

  public static void writeToString(Document doc, StringWriter out)
      throws ApplicationException {
    try {
      // write the content into the given writer
      DOMSource domSource = new DOMSource(doc);
      StreamResult streamResult = new StreamResult(out);

      TransformerFactory tf = TransformerFactory.newInstance();
      // A transformer made without a stylesheet copies the document unchanged into the writer; any
      // failure is wrapped as an ApplicationException.
      Transformer transformer = tf.newTransformer();
      transformer.transform(domSource, streamResult);

    } catch (Exception ex) {
      throw SysUtil.getApplicationException(XMLUtil.class, ex);
    }
  }

  public static void setId(Element node, int id) {
    if (node.getNodeType() == Node.ELEMENT_NODE) {
      node.setAttribute(ID_ATTRIBUTE, String.valueOf(id));
    }
  }

  /**
   * Returns the element text if there is text directly under the element node
   * passed in.
   * 
   * @param e -
   *          DOM Element object
   * @return element text
   */
  public static String getElementText(Element e) {
    if (e != null) {
      // Only the first child is read. If that child is not a Text node, for example an element or
      // a comment, the result is null.
      Object first = e.getFirstChild();
      Text text = first instanceof Text ? (Text) first : null;
      return (text != null ? text.getData() : null);
    } else {
      return null;
    }
  }

  public static void getAllNodes(Element parent, Collection destination) {
    destination.add(parent);

    NodeList children = parent.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      // Only element children are recursed into, so text, comment and other nodes never enter the
      // collection.
      Node childNode = children.item(i);
      if (childNode.getNodeType() == Node.ELEMENT_NODE) {
        getAllNodes((Element) childNode, destination);
      }
    }
  }

  public static boolean nodeIsElement(Node node) {
    return (node.getNodeType() == Node.ELEMENT_NODE);
  }

  public static Document parseString(String xmlString, String schemaDir,
      boolean validate) throws ApplicationException {
    InputSource is = new InputSource(new StringReader(xmlString));
    if (schemaDir != null) {
      // The schema directory becomes the system id, which serves as the base for resolving
      // relative references in the document.
      is.setSystemId(schemaDir);
    }
    return parse(is, validate);

  }

  public static Element getNodeById(Document d, int id) {
    Element element;
    ArrayList nodes = new ArrayList();
    getAllNodes(d.getDocumentElement(), nodes);
    for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
      element = (Element) iterator.next();
      // The first match in document order wins; a search for BAD_ID, which is 0, returns the first
      // element that has no ID attribute, because getId reports 0 for it.
      if (getId(element) == id) {
        return element;
      }
    }
    return null;

  }

  public static Document parse(InputSource in, boolean validate)
      throws ApplicationException {
    Document doc = null;
    DocumentBuilder builder = null;
             	    
    try{
    	builder = docBuilders.get();
    	if (builder==null){
    		// Clearing the slot lets the next call on this thread try to create a builder again
    		// instead of getting the stored null.
    		docBuilders.remove();
    		throw SysUtil.getApplicationException(XMLUtil.class, new Exception("DocumentBuilder is null."));
    	}
    	doc =  builder.parse(in);
    } catch (Throwable t) {
    	throw SysUtil.getApplicationException(XMLUtil.class, t);
    } finally {
    	try {
	    	if (builder!=null){
	    		// The reset runs after every parse, successful or not, and returns the thread's
	    		// builder to its configured state; a builder that does not support reset is
	    		// dropped from the ThreadLocal so that a fresh one is created next time.
	    		builder.reset();
	    	}
    	} 
    	catch (UnsupportedOperationException uoe) {
    		docBuilders.remove();
    	}
    }
    
    return doc;
  }
}
