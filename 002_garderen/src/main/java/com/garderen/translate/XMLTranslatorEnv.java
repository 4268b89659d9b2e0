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
 * <p>This is our implementation of the interface used by
 * XML Translatoe
 * </p>*/
public class XMLTranslatorEnv
    implements IXMLTranslatorEnv
{
    /** XML writer. */
    protected IXMLStringWriter  xmlWriter_ = null;
    /** XML reader.  */
    protected XMLReader        parser_ = null;
    /** Where the XLation text comes from. */
    InputSource        source_ = null;

    /** Internal stacks.  */
    protected Stack    valStack_ = null,
                       objStack_ = null;
    /** Handler stack.  */
    protected Stack    handlerStack_ = null;

    /** Attributes kept for the translation. */
    protected AttributesImpl attrs_ = null;

    /** Pool the marker objects, so that released markers can be reused. */ 
    protected ArrayList pool4Markers_ = null;


    private static SAXParserFactory mFactory;
    static {
    	mFactory = SAXParserFactory.newInstance(); 
    	mFactory.setValidating(true);
    	mFactory.setNamespaceAware(true);
    }

    /** Prototype marker object for when we need a fast ident test.  */
    private static Object PROTOMARKER = new StackMarker();

    //========================<Constructors>========================
    /**
     * default ctor.
     * Utterly fails if it can't do all it's work.
     * @throws TranslationException If initialization failed
     */
    public XMLTranslatorEnv() throws TranslationException
    {
        try
        {
            xmlWriter_  = new XMLStringWriter(new StringWriter(), false);        
            // fails here if the factory cannot create a parser
            parser_ = mFactory.newSAXParser().getXMLReader();
            
            // input source for our parser
            source_  = new InputSource();        
            valStack_ = new Stack();                 
            objStack_ = new Stack();
            handlerStack_ = new Stack();
            attrs_ = new AttributesImpl();   
            pool4Markers_ = new ArrayList(64);        
        }
        catch (Exception e)
        {
            MsgObject mo = TranslatorMsg.getMsgObject("19", e.toString());
            throw new TranslationException(mo);
        }
    }
    
    //==========================</Constructors>======================
    
    //============================<IBase>============================
    /**
     * get our XML writer
     * @return our IWriter 
     */
    public IXMLStringWriter getXMLWriter()
    {
        return (xmlWriter_);
    }

    /**
     * get our SAX XMLReader
     * @return our XMLReader
     */
    public XMLReader getXMLReader()
    {
        return (parser_);
    }

    /**
     * clear out our state, such that we can run <b>again</b>.
     */
    public void resetState()
    {
        valStack_.clear();
        objStack_.clear();
        xmlWriter_.clearBuffer();
        source_.setCharacterStream(null);
        attrs_.clear();
    }
    //============================<IBase>============================

    //========================<IXMLTranslatorEnv>===========================
    /**
     * get our Parser <i>InputSource</i>.<br>
     * It is an error (in terms of the semantics of our system) to call this 
     * method and attempt to do a new 
     * parse(...) until resetState is called.
     * @param text the XML text to read
     * @return the Parser <i>InputSource</i>
     */
    public InputSource getInputSource(String text)
    {
        source_.setCharacterStream(new StringReader(text));
        return (source_);
    }
    
    /**
     * get our org.xml.sax.helpers.AttributesImpl
     * @return our Attributes
     */
    public AttributesImpl getAttributes()
    {
        return (attrs_);
    }
    //========================</IXMLTranslatorEnv>==========================

    //==========================<IStack Ops>===============================
    /**
     * Add an object to the top of the value stack. This is what
     * we do is the overwhelming majority of the cases.
     * @param obj the value
     */
    public void pushValue(Object obj)
    {
        valStack_.push(obj);
    }

    /**
     * The reverse of push :) 
     * @return the top value
     */
    public Object popValue()
    {
        Object result =  valStack_.pop();
        return (result);
    }

    /**
     * peek  the top of the stack
     * @return the top value
     */
    public Object peekValue()
    {
        Object peeked = valStack_.peek();
        return (peeked);
    }

    /**
     * return how many elements are pushed on the stack
     * @return stack count
     */
    public int getValueCount()
    {
        return (valStack_.size());
    }

    /**
     * get the depth of an Object;
     * note: returns -1 if the Object was not found.
     * @param obj the value to look for
     * @return 1-based distance from the top of the stack
     */
    public int searchValue(Object obj)
    {
        return ( valStack_.search(obj));
    }
    
    /**
     * push an object onto the stack of active Objects. <br>
     * an active Object defines the Object currently being translated
     * @param obj the active Object
     */
    public void pushActiveObject(Object obj)
    {
        objStack_.push(obj);
    }

    /**
     * The inverse of push.
     * @return the active Object
     */
    public Object popActiveObject()
    {
        Object result = objStack_.pop();
        return ( result);
    }
    

    /**
     * What is pointed to by the top of the stack of active Objects.
     * @return the active Object
     */
    public Object getActiveObject()
    {
        return (objStack_.peek());
    }

    /**
     * push a handler onto the Translator stack. <br>
     * it is up to each Translator delegate to ensure that the state of the
     * XMLTranslatorEnv is accurately mirrored.
     *
     * @param handler the handler
     */
    public void pushHandler(Object handler)
    {
        handlerStack_.push(handler);
    }

    /**
     * The inverse of push.
     * @return the top handler
     */
    public Object popHandler()
    {
        return (handlerStack_.pop());
    }

    /**
     * What is pointed to by the top of the stack of Translators
     * @return the top handler
     */
    public Object getCurrentHandler()
    {
        return (handlerStack_.peek());
    }
    //==========================</IStack Ops>==============================
    
    //==========================<IMarker>================================
    /**
    * allocate a marker
    * @return a marker that is no longer available to others
    */
    public StackMarker allocateMarker()
    {        
        StackMarker sm = null;
        // do we have  a mkr available to reuse?
        for(int i = 0; i < pool4Markers_.size(); i++ )
        {
            sm = (StackMarker)pool4Markers_.get(i);
            if(sm.bAvailable() == true)
            {
                // it was cleared when it was returned to the pool
                sm.setAvailable(false);
                return sm;
            }
        } // end for

        // if we are here, no spares available -- make a new one

        sm = new StackMarker();
        sm.setAvailable(false);
        pool4Markers_.add( sm );
        return sm;
    }


    /**
    * release a marker
    * @param sm the marker to return to the pool
    */
    public void releaseMarker(StackMarker sm)
    {
        // clear it, then mark it available
        sm.clear();
        sm.setAvailable( true );
    }

    /**
     * get the position of the front-most marker on the stack
     * @return its distance from the top, or -1
     */
    public int getValueMarkerPosition()
    {        
        return ( searchValue (PROTOMARKER) );
    }

    /**
     * return the closest marker
     * @return the marker, or null if there is none
     */
    public StackMarker peekValueMarker()
    {    
        int index = searchValue(PROTOMARKER);
        if(index != -1)
            return ((StackMarker)valStack_.elementAt(valStack_.size() - index));                    
        return(null);
    }
    //==========================</IMarker>=============================
}
