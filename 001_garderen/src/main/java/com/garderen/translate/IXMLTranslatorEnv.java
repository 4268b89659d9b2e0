package com.garderen.translate;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The <code>IXMLTranslatorEnv</code> interface provides a set of
 * methods for managing an environment for translating Java objects
 * to and from XML.   These methods are primarily of use to implementers
 * of the <code>toXML</code> method.    
 */
public interface IXMLTranslatorEnv {
    /**
     * Reset the state from one operation to another.
     */
    void   resetState();

    /**
     * Get the XML Writer.
     */
    IXMLStringWriter getXMLWriter ();
    /**
     * Get the XML Reader.
     */
     XMLReader getXMLReader();
     
    /**
     * Get an input source for the given XML.
     */ 
     InputSource getInputSource (String xml);
    /**
     * Used by the XMLParser to manage state.  Pushes a value
     * onto the stack.
     */
    void pushValue(Object theObject);

    /**
     * Used by the XMLParser to manage state.  Pops a value
     * off the stack.
     */
    Object popValue();
    
    /**
     * Used by the XMLParser to manage state.  Returns the 
     * top element of the stack and does not remove it.
     */    
    Object peekValue();
    
    /**
     * Find the number of elements in the value stack.
     */    
    int getValueCount();

    /**
     * Search the Value stack for the <code>theObject</code>
     * passed parameter and return its position.
     */    
    int searchValue(Object theObject);

    /**
     * Used by the XMLParser to manage state.  Pushes an active object
     * onto the stack.
     */    
    void pushActiveObject(Object theObject);
    
    /**
     * Used by the XMLParser to manage state.  Pops an active object
     * off the stack.
     */    
    Object popActiveObject();

    /**
     * Used by the XMLParser to manage state.  Return the active object
     * on the stack without removing it.
     */    
    Object getActiveObject();

    /**
     * Pushes an object onto the handler stack.
     */    
    void pushHandler(Object h);

    /**
     * Removes an object off the handler stack.
     */    
    Object popHandler();

    /**
     * Gets the current handler.
     */    
    Object getCurrentHandler();

    /**
     * Gets an AttributesImpl instance to use for
     * pushing attributes.
     */    
    AttributesImpl getAttributes();

    /**
     * Gets a StackMarker object.
     */    
    StackMarker allocateMarker();
    
    /**
     * Releases the StackMarker object.
     */    
    void releaseMarker(StackMarker theObject);

    /**
     * Used by the XMLParser to manage state.  Returns an integer
     * which indicates the top of the stack and the level at which
     * the marker was placed.
     */    
    int getValueMarkerPosition();
    
    /**
     * Used by the XMLParser to manage state.  Returns the most recent
     * marker on the stack, does not remove it
     */    
    StackMarker peekValueMarker();
    
}
