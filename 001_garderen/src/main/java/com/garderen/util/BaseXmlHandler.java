package com.garderen.util;

import java.io.IOException;
import java.io.Writer;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is the base class to use for event-based XML parsing, since it has
 * logic to handle the most basic functions required of an event-based XML
 * parser.  The SAX API itself is not documented here.
 * 
 * In addition to the functionality included in the 
 * {@link org.xml.sax.helpers.DefaultHandler} class, functionality available
 * in this class includes element name stack management, the ability to
 * delegate to another content handler, and easy management of storing
 * character data between element tags.
 */
public class BaseXmlHandler extends DefaultHandler {

  /**
   * Stack for managing the hierarchy of elements.
   */
  private Stack _elementURIs;
  /**
   * The five element stacks are parallel. pushElement and popElement always change all of them
   * together, so the same depth refers to the same element in each.
   */
  private Stack _elementNames;
  private Stack _elementQNames;
  private Stack _elementAttributes;
  private Stack _elementStorage;
  
  /**
   * SAX content handler for delegating all SAX calls.
   */
  protected ContentHandler _nestedContentHandler;
  /**
   * Depth inside the delegated handler. It is 0 whenever no delegate is set.
   */
  protected int _nestedRecurseCount;

  /**
   * When this handler is to be ignored, this ensures that all the elements and
   * their content are ignored.  As this variable is incremented and
   * decremented, the element stack must be maintained to ensure that when this
   * handler returns to normal operation, all elements and their content are
   * parsed correctly.
   */
  protected int _noOpRecurseCount;
  
  /**
   * Constructor.
   */
  public BaseXmlHandler () {
    _elementURIs = new Stack();
    _elementNames = new Stack();
    _elementQNames = new Stack();
    _elementAttributes = new Stack();
    _elementStorage = new Stack();
    _nestedContentHandler = null;
    _nestedRecurseCount = 0;
    _noOpRecurseCount = 0;
  }
  
  /**
   * Add an element to the element stack.
   * 
   * @param uri URI of the element.
   * @param name Name of the element.
   * @param qName Qualified name of the element.
   * @param attributes Attributes of the element.
   * @throws SAXException
   */
  protected void pushElement (String uri, String name, String qName,
      Attributes attributes) throws SAXException {
    _elementURIs.push(uri);
    _elementNames.push(name);
    _elementQNames.push(qName);
    _elementAttributes.push(attributes);
    // Storage starts as null. The element's characters are dropped until saveElementCharacters is
    // called for it.
    _elementStorage.push(null);
  }
  
  /**
   * Remove the most recently added element from the element stack.
   * 
   * @throws SAXException
   */
  protected void popElement () throws SAXException {
    _elementURIs.pop();
    _elementNames.pop();
    _elementQNames.pop();
    _elementAttributes.pop();
    // Popping discards the stored text. Read getString or getWriter before the element is popped.
    _elementStorage.pop();
  }
  
  
  /**
   * Delegates this handler to another content handler, starting with the
   * current element.
   * 
   * @param nestedHandler
   * @throws SAXException
   */
  public final void delegateToContentHandler (ContentHandler nestedHandler) throws SAXException {
    // pull element name info from most recent element info
    // note: cannot use startElement(getElementURI(), getElementName(),
    //     getElementQName(), getElementAttributes()) since this BaseXmlHandler
    //     will be out-of-sync with the given nestedHandler
    _nestedContentHandler = nestedHandler;
    // Starts at 1 for the current element, which is already on the local stack. The delegate
    // receives its startElement here, and when the count returns to 0 the local copy is ended as
    // well.
    _nestedRecurseCount = 1;
    
    _nestedContentHandler.startElement(getElementURI(), getElementName(),
        getElementQName(), getElementAttributes());
  }
  
  /**
   * Gets the current stack depth of elements (the element stack plus the
   * depth within the delegated content handler).
   * 
   * @return
   */
  public int getElementRecursion () {
    // Delegating at local depth 3 gives 4 right away, because the current element stays on the
    // local stack while it is delegated.
    return _elementNames.size() + _nestedRecurseCount;
  }
  
  /**
   * Gets a clone of the element stack.
   * 
   * @return
   */
  public Stack getElementNames () {
    return (Stack)_elementNames.clone();
  }
  
  /**
   * Gets the URI of the current element.
   * 
   * @return
   */
  public String getElementURI () {
    // lastElement throws NoSuchElementException when no element is on the stack, which is the case
    // outside the root element. The other getters behave the same way.
    return (String)_elementURIs.lastElement();
  }
  
  /**
   * Gets the name of the current element.
   * 
   * @return
   */
  public String getElementName () {
    return (String)_elementNames.lastElement();
  }
  
  /**
   * Gets the qualified name of the current element.
   * 
   * @return
   */
  public String getElementQName () {
    return (String)_elementQNames.lastElement();
  }
  
  /**
   * Gets the attributes of the current element.
   * 
   * @return
   */
  public Attributes getElementAttributes () {
    return (Attributes)_elementAttributes.lastElement();
  }
  
  /**
   * Gets whether this content handler should ignore all parsed data.
   * 
   * @return
   */
  public boolean isNoOp () {
    // Also true while delegating, so the local stacks stay unchanged during delegation.
    return _nestedContentHandler != null || _noOpRecurseCount > 0;
  }  
  
  /**
   * Sets this handler to ignore all parsed data.
   */
  public void setIgnore () {
    // Later start and end events only move this counter and push nothing. getElementName keeps
    // reporting the element where ignoring began.
    _noOpRecurseCount = 1;
  }
  
  /**
   * Informs this handler of the beginning of a string needing to be stored.
   */
  public void saveElementCharacters () {
    // A Writer already set for this element takes precedence. An existing StringBuilder is
    // replaced, which discards the text gathered so far.
    if (_elementStorage.lastElement() instanceof Writer) {
      return;
    }
    
    _elementStorage.pop();
    _elementStorage.push(new StringBuilder());
  }
  
  /**
   * Informs this handler that more information is to be stored by the given
   * writer.
   * 
   * @param writer
   */
  public void saveElementCharacters (Writer writer) {
    // Replaces any storage, including a StringBuilder that already holds text.
    _elementStorage.pop();
    _elementStorage.push(writer);
  }
  
  /**
   * Gets an String of all the text parsed between the beginning and ending of
   * the current element.
   * 
   * @return
   */
  public String getString () {
    Object storage = _elementStorage.lastElement();
    if (storage instanceof StringBuilder) {
      return storage.toString();
    }
    // Null when the element stores to a Writer or stores nothing.
    return null;
  }
  
  /**
   * Gets the writer storing the current element's characters, or null.
   * 
   * @return
   */
  public Writer getWriter () {
    Object storage = _elementStorage.lastElement();
    if (storage instanceof Writer) {
      return (Writer)storage;
    }
    return null;
  }
  
  /**
   * Append element characters to the current element's StringBuilder or
   * Writer based on the characters(char[], int, int) signature.
   * 
   * @param ch
   * @param start
   * @param length
   */
  protected void addCharacters (char[] ch, int start, int length)
        throws IOException {
    Object storage = _elementStorage.lastElement();
    // No storage was requested for this element, so the characters are dropped.
    if (storage == null) {
      return;
    } else if (storage instanceof StringBuilder) {
      ((StringBuilder)storage).append(ch, start, length);
    } else {
      Writer writer = (Writer)storage;
      writer.write(ch, start, length);
    }
  }
  
  /* DefaultHandler Implementation */
  
  @Override
  public void startElement (String uri, String name, String qName,
      Attributes attributes) throws SAXException {
   
    // forward to SAX handler if delegated to another handler
    // delegate to private base handler as necessary
    if (null == _nestedContentHandler) {      
      if (isNoOp()) {
        _noOpRecurseCount++;
      } else {
        pushElement(uri, name, qName, attributes);
      }
    } else {
      // Forwarded first, then counted. endElement decrements before forwarding, so the count
      // matches the delegate's depth.
      _nestedContentHandler.startElement(uri, name, qName, attributes);
  
      // local count only when delegated handler in place
      _nestedRecurseCount++;
    }
  }

  @Override
  public void characters (char[] ch, int start, int length)
        throws SAXException {

    // forward to SAX handler if delegated to another handler
    if (null == _nestedContentHandler) {
      try {
        addCharacters(ch, start, length);
      } catch (IOException ioe) {
        // Wrapped because this SAX callback may only throw SAXException.
        throw new SAXException(ioe);
      }
    } else {
      _nestedContentHandler.characters(ch, start, length);
    }
  }

  @Override
  public void endElement (String uri, String name, String qName)
        throws SAXException {

    // forward to SAX handler if delegated to another handler
    // delegate to private base handler as necessary
    if (null == _nestedContentHandler) {      
      if (isNoOp()) {
        _noOpRecurseCount--;
        // the element where ignoring began is still on the stack
        if (_noOpRecurseCount == 0) {
          popElement();
        }
      } else {
        popElement();
      }
    } else {
      _nestedRecurseCount--;
      
      _nestedContentHandler.endElement(uri, name, qName);
    
      // The delegate is cleared before the recursive call, so that call takes the local branch and
      // ends the delegated element here as well.
      if (_nestedRecurseCount == 0) {
        // delegated handler is done
        _nestedContentHandler = null;
        
        // end the element that was handed to the delegated handler
        endElement(getElementURI(), getElementName(), getElementQName());
      }
    }
  }
}
