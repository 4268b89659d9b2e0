package com.garderen.as.ui.cm.ctm.shared.util.xml;

import com.garderen.util.MsgObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Vector;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Reads and edits the Document given to setDocument in place, addressing nodes by XPath strings.
 * The document is held by reference, not copied.
 */
public class XPathOperator {

  protected XPathUtils _utils = null;
  protected Document _doc = null;


  public XPathOperator() {
    _utils = new XPathUtils();
  }

  public void setDocument( Document doc_ ) {
    _doc = doc_;
  }

  /**
   * Find the element in the document specified by the <i>elementPath_</i>.
   * If the first matching node is not an element an IllegalArgumentException is thrown.
   */
  public Element getElement(String elementPath_)
    throws SAXException {
    NodeList nodeList = _utils.evalToNodeList(_doc, elementPath_);
    // Only the first match is used. If nothing matches, or the first match is an attribute or text
    // node, an IllegalArgumentException is raised rather than null returned.
    Node node = (nodeList.getLength() > 0) ? nodeList.item(0) : null;
    if (node instanceof Element) {
      return (Element) node;
    }
    else {
      MsgObject mo = CtmXmlMsg.getMsgObject("2", elementPath_);
      throw new IllegalArgumentException(mo.localize());
    }
  }

  /**
   * Returns the number of elements named elementName_ below parentPath_.
   *
   * @return int
   */
  public int getElementCount(String parentPath_, String elementName_)
    throws org.xml.sax.SAXException {
      // Paths are joined without escaping, so "/a" and "b" give "/a/b". elementName_ may carry a
      // predicate or axis.
      return getElementCount(parentPath_ + '/' +  elementName_ );
    }
  /**
   * Returns the number of elements in the current instance that match elementPath_.
   *
   * @return int
   */
  public int getElementCount(String elementPath_)
    throws org.xml.sax.SAXException {
    NodeList nodeList = _utils.evalToNodeList(_doc, elementPath_);
    return nodeList.getLength();
  }

  /**
   * Return the string value of the first text node of the element located by elementPath_.
   *
   * @return String
   */
  public String getData(String elementPath_)
    throws SAXException {
    // Example: "/a/b" becomes "string(/a/b/text())". string() takes the first text node in
    // document order, so mixed content "x<c/>y" yields "x", and no match yields "" rather than
    // null.
    return _utils.evalToString(_doc, "string(" + elementPath_ + "/text())");
  }
  /**
   * Return a attribute value for a specific attribute in elementPath_.
   * It returns the attribute value as a String.
   *
   */
  public String getAttribute(String elementPath_, String attributeName_)
  	throws SAXException {
    String expr = elementPath_ + '/' + '@' + attributeName_;
    return _utils.evalToString(_doc, "string(" + expr + ")");
  }

  /**
   * Set an attribute on the element identified by elementPath_.
   *
   */
  public void addAttribute(String elementPath_, String attributeName_, String attributeValue_)
    throws SAXException {
    	
    // Only the first element matching the path is changed. An existing attribute of that name is
    // overwritten.
    Element element = getElement( elementPath_ );
	element.setAttribute(attributeName_, attributeValue_);

  }

  /**
   * Remove an attribute from the element identified by elementPath_.
   */
  public void removeAttribute(String elementPath_, String attributeName_)
    throws SAXException {
    Element element = getElement(elementPath_);
    element.removeAttribute( attributeName_ );
  }

  /**
   * Return the character data of the elements named elementName_ below parentPath_.
   *
   */
  public ArrayList getDataArray(String parentPath_, String elementName_)
    throws SAXException {
    
    return getDataArray( parentPath_ + '/' + elementName_ );
  }

  /**
   * Return the character data for each element located by elementPath_,
   * or null if no element matches.
   *
   */
  public ArrayList getDataArray(String elementPath_)
    throws SAXException {
    int length = getElementCount(elementPath_);
    // No match returns null, not an empty list. getElements returns an empty array in that case
    // instead.
    ArrayList data = null;
    if (length > 0) {
      data = new ArrayList();         
      // XPath positions are 1-based
      for (int i = 0, j = 1; i < length; i++, j++) {
        // Example: "/a/b" with two matches gives "/a/b[1]" and "/a/b[2]". The index applies to the
        // last step and counts b among its siblings, so positions line up with the overall count
        // only when all matches share one parent.
        String path = elementPath_ + '[' + j + ']';
        data.add(getData(path));
        }
      }
    return data;
  }

  /**
   * Return the elements named elementName_ below parentPath_, in document order.
   *
   */
  public Element[] getElements(String parentPath_, String elementName_)
    throws SAXException {
    int length = getElementCount(parentPath_, elementName_);
    Element[] elements = new Element[length];
    if (length > 0) {
      for (int i = 0,     j = 1; i < length; i++, j++) {
        String path = parentPath_ + '/' + elementName_ + '[' + j + ']';
        // A match that is not an element, for example with "@x" as elementName_, makes getElement
        // throw.
        elements[i] = getElement(path);
        }
      }
    return elements;
  }
  
  /**
   * Append a new empty element named elementName_ to the element located by parentPath_.
   *
   */
  public void addElement(String parentPath_, String elementName_)
  throws SAXException {
  
    Element parentEl = getElement( parentPath_ );
    // Created by _doc so it can be appended to a node of that document. It is placed after any
    // existing children.
    Element element = _doc.createElement(elementName_);
    parentEl.appendChild(element);
    
  }

  /**
   * Remove the element located by elementPath_ from its parent.
   *
   * @param elementPath_ The element to be removed from the internal XML representation.
   */
  public void removeElement(String elementPath_)
    throws SAXException {
    Element element = getElement(elementPath_);
    
    Node parent = element.getParentNode();
    if (parent != null) {
      parent.removeChild(element);
      }
	
  }
 
  /**
   * Append a text node with data_ to the element identified by elementPath_.
   *
   */
  public void addData(String elementPath_, String data_)
    throws SAXException {  
  	
    Element element = getElement(elementPath_);
    // Appended after existing children and not merged with adjacent text. getData still reads only
    // the first text node, so on an element that already has text, the added data is not returned
    // there.
    Text text = _doc.createTextNode(data_);
    element.appendChild(text);
    
  }
  
  /**
   * Removes all character data children (text, CDATA, comments) from the element identified by elementPath_.
   */
  public void removeData(String elementPath_)
    throws SAXException {  
    Element element = getElement(elementPath_);
    NodeList nodeList = element.getChildNodes();
    // Collect first; the child list is live
    Vector tempV = new Vector();
    for( int i =0; i<nodeList.getLength(); i++) {
      Node node = nodeList.item(i);
      // CharacterData covers text, CDATA and comment nodes. Child elements and processing
      // instructions stay, and text inside nested elements is untouched.
      if( node instanceof CharacterData ) {
        tempV.add( node );
        }
    }
    for( int i =0; i< tempV.size(); i++) {
      element.removeChild( (Node) tempV.get(i));
    }
  }
  
  /**
   * Save the document wrapped by this object to the specified file,
   * using the given public and system identifier.
   */
  public void save(File file_, String publicID_, String systemID_)
    throws IOException {
    // FileOutputStream creates or truncates file_. The finally block closes and flushes the stream
    // even when serialize throws, so a partly written file may remain.
    OutputStream out = new BufferedOutputStream (new FileOutputStream(file_));
    try {
      XMLUtils.serialize(_doc, out, publicID_, systemID_);
    }
    finally {
      out.close();
    }
  }
 
}
