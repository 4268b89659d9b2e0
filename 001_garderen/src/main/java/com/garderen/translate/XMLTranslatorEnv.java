package com.garderen.translate;

import com.garderen.util.MsgObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Translation environment encapsulates state-based information, such as
 * the value, object and handler stacks used during a translation.
 */
public class XMLTranslatorEnv implements IXMLTranslatorEnv
{
    /**
     * Writer - an instance of the basic writer.
     */
    protected IXMLStringWriter xmlWriter_ = null;

    /**
     * Reader - the parser used for each parsing event
     */
    protected XMLReader parser_ = null;

    /**
     * Source - a source input for each parsing event
     */
    InputSource source_ = null;

    /**
     * Value stack - Stack of data values pushed in processing of translators
     */
    protected Stack valStack_ = null;

    /**
     * Object stack - Value stack of active objects
     */
    protected Stack objStack_ = null;

    /**
     * Handler stack - Value stack of active handlers
     */
    protected Stack handlerStack_ = null;

    /**
     * Attributes - singleton data access object used to create the parameter
     * in startElementTag.
     */
    protected AttributesImpl attrs_ = null;
    /**
    * Marker pool - used to reuse released markers
    */
    protected ArrayList pool4Markers_ = null;

    /**
     * SAX Parser factory
     */
    private static SAXParserFactory mFactory = SAXParserFactory.newInstance();

    /**
     * Static object used as a place holder when searching the value stack.
     */
    private static Object PROTOMARKER;

    // Static initializer for the SAX Parser factory and the place holder
    static
    {
            // The factory is shared by all instances and configured once, when the class loads.
            mFactory.setValidating(true);
            mFactory.setNamespaceAware(true);
            // Markers are looked up with Stack.search, which compares with equals, so which
            // entries match PROTOMARKER depends on StackMarker.equals.
            PROTOMARKER = new StackMarker();
    }

    /**
     * Constructor
     */
    public XMLTranslatorEnv() throws TranslationException
    {
        super();

        try
        {
            // construct the fixed data objects
            xmlWriter_ = new XMLStringWriter(new StringWriter(), false);
            // A factory that cannot build a parser with these settings fails here, wrapped as a
            // TranslationException with message "19".
            parser_ = mFactory.newSAXParser().getXMLReader();
            source_ = new InputSource();

            // construct the stacks that will be used for holding state
            // information. These are created once to processor instance
            valStack_ = new Stack();
            objStack_ = new Stack();
            handlerStack_ = new Stack();

            // create a single state-based attributes object
            attrs_ = new AttributesImpl();
            //create the Marker pool
            pool4Markers_ = new ArrayList(64);
        }
        catch(Exception e)
        {
            MsgObject mo = TranslatorMsg.getMsgObject("19", e.toString());
            throw new TranslationException(mo);
        }
    }

    /**
     * Get the XML writer object.
     */
    @Override
	public IXMLStringWriter getXMLWriter()
    {
        return xmlWriter_;
    }

    /**
     * Get the XML reader object.
     */
    @Override
	public XMLReader getXMLReader()
    {
        return parser_;
    }

    /**
     * Reset the environment back to default values.
     */
    @Override
	public void resetState()
    {
        // resets the environment back to default values
        valStack_.clear();
        // The handler stack and the marker pool are not reset. Markers that sat on the cleared
        // value stack stay marked unavailable in the pool unless releaseMarker is called for them.
        objStack_.clear();
        xmlWriter_.clearBuffer();
        source_.setCharacterStream(null);
        attrs_.clear();
    }

    /**
     * Saves the specified string input as an input source.
     */
    @Override
	public InputSource getInputSource(String input)
    {
        // converts string input to input source through string reader
        source_.setCharacterStream(new StringReader(input));
        // The same InputSource is returned on every call, so a new call replaces the stream that a
        // previously returned source reads.
        return source_;
    }

    /**
     * Pushes the given object as the next element on the stack
     */
    @Override
	public void pushValue(Object value)
    {
        valStack_.push(value);
    }

    /**
     * Removes the top element on the stack
     */
    @Override
	public Object popValue()
    {
        // Stack.pop and peek throw EmptyStackException on an empty stack, and the same holds for
        // the object and handler stacks.
        return valStack_.pop();
    }

    /**
     * Returns the top element on the stack
     */
    @Override
	public Object peekValue()
    {
        return valStack_.peek();
    }

    /**
     * Returns the number of elements on the stack
     */
    @Override
	public int getValueCount()
    {
        return valStack_.size();
    }

    /**
     * Returns the 1-based position of the specified object in the stack
     */
    @Override
	public int searchValue(Object o)
    {
        // Returns -1 when the object is absent; the top element is 1.
        return valStack_.search(o);
    }

    /**
     * Push the specified object on the object stack.
     */
    @Override
	public void pushActiveObject(Object o)
    {
        objStack_.push(o);
    }
    /**
     * Pop the last object on the object stack.
     */
    @Override
	public Object popActiveObject()
    {
        return objStack_.pop();
    }

    /**
     * Returns the top element on the object stack.
     */
    @Override
	public Object getActiveObject()
    {
        return objStack_.peek();
    }

    /**
     * Push the specified node handler on the stack.
     */
    @Override
	public void pushHandler(Object handler)
    {
        handlerStack_.push(handler);
    }

    /**
     * Removes the current content handler.
     */
    @Override
	public Object popHandler()
    {
        return handlerStack_.pop();
    }

    /**
     * Returns the current content handler.
     */
    @Override
	public Object getCurrentHandler()
    {
        // get the top of the stack (current handler)
        return handlerStack_.peek();
    }

    /**
     * Returns this processor's singleton AttributesImpl object
     */
    @Override
	public AttributesImpl getAttributes()
    {
        return attrs_;
    }
    /**
     * Gets the next available instance of a StackMarker object
     */
    @Override
	public StackMarker allocateMarker()
    {
        StackMarker sm = null;
        // The first available marker is reused; otherwise a new one is added. The pool only grows,
        // and each allocation scans it linearly.
        for (int i = 0 ; i < pool4Markers_.size() ; i++)
        {
            sm = (StackMarker)pool4Markers_.get(i);
            if (sm.bAvailable())
            {
                sm.setAvailable(false);
                return sm;
            }
        }
        //none available so
        sm = new StackMarker();
        sm.setAvailable(false);
        pool4Markers_.add(sm);
        return sm;
    }

    @Override
	public void releaseMarker(StackMarker sm)
    {
        // There is no membership check, so any marker passed in is cleared and marked available.
        sm.clear();
        sm.setAvailable(true);
    }

    /**
    * Gets the position of the Value Marker in the stack
    */

    @Override
	public int getValueMarkerPosition()
    {
        return searchValue(PROTOMARKER);
    }

    /**
    * Gets the top StackMarker
    */

    @Override
	public StackMarker peekValueMarker()
    {
        int index = searchValue(PROTOMARKER);
        // Stack.search counts from the top starting at 1, so the result is converted to an index.
        // With 5 entries and the marker on top, search gives 1 and elementAt(4) is read. A result
        // of -1 means there is no marker and yields null.
        if (index != -1)
            return (StackMarker)valStack_.elementAt(valStack_.size() - index);
        else
            return null;
    }
}
