package com.garderen.rms.common.util;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.text.StringTokenizerWithEscapes;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
  * XMLMessage encapsulates and simplifies an interface to an XML document, using the DOM API.
  *
  * <p>Implementation of XMLData Transfer.
  * <p>Inserts and Gets are overloaded.
  */

public class XMLMessage {

    /**
     * Only the parse methods use this factory; the element-based constructors ignore it.
     */
    public XMLMessage( DocumentBuilderFactory factory ) throws VgnException {
        this.m_factory = factory;
    }


    public XMLMessage() throws VgnException {
    }

    /**
     * Drops the cached children, value and attributes together with the root. The factory,
     * builder, document and tokenizer are kept.
     */
    public void clear() {
        this.m_children = null;
        this.m_value  = null;
        this.m_attributes   = null;
        this.m_root    = null;
    }

    /**
      * Create a new Xml Message
      */

    public XMLMessage(String name) throws VgnException {        
     // The root is created in a new document but not appended as its document element. The
     // document therefore has no document element.
     try {
         DocumentBuilder builder = getDocumentBuilder();
         Document doc = builder.newDocument();
         Element elem = doc.createElement(name);
         this.m_root = elem;
         this.m_document = doc;
        } catch (Exception e) {
            genException( "1", e );
        }
    }

     /**
      * Create from an element
      */

    public XMLMessage(Element root) {
        // m_document stays null, and the root's owner document is used wherever one is needed.
        this.m_root = root;
    }

    /**
     * Create from a document, keeping a reference to the document
     */

    public XMLMessage( Document doc ) {
        this.m_document = doc;
        // A document without a document element leaves m_root null.
        this.m_root  = doc.getDocumentElement();
    }

    /**
      * Parser which takes an input stream as the source of the
      * xml document.
      */

    public XMLMessage parse(InputStream stream) throws VgnException {
        XMLMessage msg = null;
        try {
            DocumentBuilder builder = getDocumentBuilder();         
            Document doc = builder.parse(stream);
            // The new message wraps only the document element and gets none of this instance's
            // factory or builder. Its own parse calls therefore use a default factory.
            msg = new XMLMessage(doc.getDocumentElement());
        } catch (Exception e) {
            genException( "1", e);
        }
        return msg;
    }

    /**
      * Given a string, creates a stream and
      * parses the document from it.
      */

    public XMLMessage parse(String string) throws VgnException {
        XMLMessage msg = null;

        try {
            // do the actual parsing
            InputSource source =
                new InputSource(new StringReader(string));
            DocumentBuilder builder = getDocumentBuilder();
            Document doc = builder.parse(source);
            // Unlike parse(InputStream), the result keeps the document as well.
            msg = new XMLMessage(doc);
        } catch (Exception e) {
            genException( "1", e );
        }

        return msg;
    }

    /**
      * Given a URI, parses the document found there
      */
    public XMLMessage parseURI(String uri) throws VgnException {
        XMLMessage msg = null;
        // Builder setup failures leave from here before any parse. Parse failures map to "3" for
        // SAX or "4" for I/O, both with the URI.
        DocumentBuilder parser = getDocumentBuilder();

        try {
            Document doc = parser.parse(uri);
            msg = new XMLMessage(doc);
        } catch (SAXException e) {
            genException( "3", uri, e);
        } catch (IOException e) {
            genException( "4", uri, e);
        } catch (Exception e) {
            genException( "1", e);
        }
        return msg;
    }

    /**
      * Get the name of the message object
      * (Element nm of dom document)
      */

    public String getName() {
        // Node name of the root, including any namespace prefix.
        return ( m_root.getNodeName() );
    }

    /**
      * Return the TEXT value of am XML element. Used on terminal
      * nodes
      */

    public String getValue() {
        // Text is built and cached only for elements without child elements. An element with child
        // elements keeps a null value unless setValue stored one. The typed getters then fail with
        // message "5".
        if ( (m_value == null) && ( !hasChildren() ) ) {
            NodeList list = m_root.getChildNodes();        
            StringBuffer buf = new StringBuffer();
            // Text and CDATA are joined untrimmed, descending into entity references. Comments and
            // processing instructions add nothing.
            buildValue(buf, list);
            m_value = buf.toString();
        }

        return m_value;
    }

    /**
      * Return the string value of an XML element, trimmed
      * of white space. Used on terminal nodes.
      */

    public String getStringValue()  {
        // Null when the element has child elements; otherwise trimmed.
        String value = getValue();

        if ( value != null ) {
            value = value.trim();
        }
        return value;
    }

    /**
      * Return the integer value of an XML element, trimmed
      * of white space. Used on terminal nodes.
      */

    public int getIntValue() throws VgnException {
        int value = 0;
        String str = getStringValue();
        // genException always throws, so parsing never sees null. Non-numeric or out-of-range text
        // raises "6" with the element name and text.
        if (str == null) genException( "5", getName() );

        try {
            value = Integer.parseInt(str);                
        } catch ( NumberFormatException e) {
            genException( "6", getName(), str); 
        }
        return value;
    }

    /**
      * Return the long integer value of an XML element, trimmed
      * of white space. Used on terminal nodes.
      */

    public long getLongValue() throws VgnException {
        long value = 0;
        String str = getStringValue();
        // Same rules as getIntValue, for the long range.
        if ( str == null ) genException( "5", getName() );

        try {
            value = Long.parseLong(str);
        } catch ( NumberFormatException e ) {
            genException( "6", getName(), str);            
        }
        return value;
    }

    /**
      * Return the double value of an XML element, trimmed
      * of white space. Used on terminal nodes.
      */

    public double getDoubleValue() throws VgnException {
        double value = 0;
        String str = getStringValue();
        // Same rules, parsed as a double.
        if ( str == null ) genException( "5", getName() );

        try {
            value = Double.parseDouble(str);                
        } catch ( NumberFormatException e ) {
            genException( "6", getName(), str);            
        }
        return value;
    }

    /**
      * Return the boolean value of an XML element, trimmed
      * of white space. Used on terminal nodes.
      */

    public boolean getBooleanValue() throws VgnException {
        boolean bVal = false;
        String str = getStringValue();
        if ( str == null ) genException( "5", getName() );

        // Only true/yes and false/no, in any case and after trimming, are accepted. Any other text
        // raises "7".
        if ( ( str.equalsIgnoreCase("true") )
          || ( str.equalsIgnoreCase("yes")   ) ) {
            bVal = true;
        } else if ( ( str.equalsIgnoreCase("false") )
          || ( str.equalsIgnoreCase("no")    ) ) {
            bVal = false;
        } else {
            genException( "7", getName(), str );
        }
        return bVal;
    }

    // Retrieves the list of space-separated tokens contained in the
    // message's value

    public String[] getStringValues() throws VgnException {
        chopchop();
        return m_tokenizer.getTokens();
    }

    // Retrieves the space-separated integers from the
    // XML object 

    public int[] getIntValues() throws VgnException {
        String str = null;
        int nvalues = 0;
        int value = 0;
        int[] values = null;

        chopchop();

        // No tokens gives null rather than an empty array. Any token that fails to parse raises
        // "6", naming this element and the token.
        nvalues = m_tokenizer.length();
        if ( nvalues <= 0 ) return null;

        values = new int[ nvalues ];
        for ( int i = 0; i < nvalues; i++ ) {
            str = m_tokenizer.nextToken();

            try {
                value = Integer.parseInt(str);                
            } catch ( NumberFormatException e ) {
                genException( "6", getName(),str); 
            }
            values[i] = value;
        }

        return values;
    }

    // Retrieves the space-separated long integers from the
    // XML object 

    public long[] getLongValues() throws VgnException {
        String str = null;
        int nvalues = 0;
        long value = 0;
        long[] values = null;

        chopchop();

        // Same rules as getIntValues, for the long range.
        nvalues = m_tokenizer.length();
        if ( nvalues <= 0 ) return null;

        values = new long[ nvalues ];
        for ( int i = 0; i < nvalues; i++ ) {
            str = m_tokenizer.nextToken();

            try {
                value = Long.parseLong(str);                
            } catch ( NumberFormatException e ) {
                genException( "6", getName(),str); 
            }
            values[i] = value;
        }

        return values;
    }

    // Retrieves the space-separated double values from the
    // XML object 

    public double[] getDoubleValues() throws VgnException {
        String str = null;
        int nvalues = 0;
        double value = 0;
        double[] values = null;

        chopchop();

        // Same rules as getIntValues, parsed as doubles.
        nvalues = m_tokenizer.length();
        if ( nvalues <= 0 ) return null;

        values = new double[ nvalues ];
        for ( int i = 0; i < nvalues; i++ ) {
            str = m_tokenizer.nextToken();

            try {
                value = Double.parseDouble(str);                
            } catch ( NumberFormatException e ) {
                genException( "6", getName(),str); 
            }
            values[i] = value;
        }

        return values;
    }

    // Retrieves the space-separated boolean values from
    // the XML object

    public boolean[] getBooleanValues() throws VgnException {

        chopchop();

        // No tokens gives null.
        int nvalues = m_tokenizer.length();
        if ( nvalues <= 0 ) return null;

        boolean[] values = new boolean[ nvalues ];

        for ( int i = 0; i < nvalues; i++ ) {
            String str = m_tokenizer.nextToken();
            // Same words as getBooleanValue, case-insensitive. Tokens are not trimmed here, and
            // anything else raises "7".
            if ( ( str.equalsIgnoreCase("true") )
              || ( str.equalsIgnoreCase("yes")   ) ) {
                values[i] = true;
            } else if ( ( str.equalsIgnoreCase("false") )
                     || ( str.equalsIgnoreCase("no")    ) ) {
                values[i] = false;
            } else {
                genException( "7", getName(), str );
            }
        }

        return values;
    }

    /**
      * Get the integer value of a sub-node of the root node
      */

    public int getChildIntValue(String child) throws VgnException {
        // The child must exist, or "8" is raised. That child's own value rules then apply.
        return getChildMustExist( child ).getIntValue();
    }

    /**
      * Get the long integer value of a sub-node of the root node
      */

    public long getChildLongValue(String child) throws VgnException {
        return getChildMustExist( child ).getLongValue();
    }

    /**
      * Get the double value of a sub-node of the root node
      */

    public double getChildDoubleValue(String child) throws VgnException {
        return getChildMustExist( child ).getDoubleValue();
    }

    /**
      * Get the boolean value of a sub-node of the root node
      */

    public boolean getChildBooleanValue(String child) throws VgnException {
        return getChildMustExist( child ).getBooleanValue();
    }

    /**
     * Get the values (assuming a space delimited list of
     * string values) of a sub-node of the root node.  The node 
     * must exist.
     */

    public String[] getChildStringValues(String child) throws VgnException {
        return ( getChildMustExist(child).getStringValues() );
    }

    /**
     * Get the values (assuming a space delimited list of
     * integer values) of a sub-node of the root node.  The node 
     * must exist.
     */

    public int[] getChildIntValues(String child) throws VgnException {
        return ( getChildMustExist(child).getIntValues() );
    }

    /**
     * Get the numeric values (assuming a space delimited list of
     * long integer values) of a sub-node of the root node. The node must exist.
     */

    public long[] getChildLongValues(String child) throws VgnException {
        return ( getChildMustExist(child).getLongValues() );
    }

    /**
     * Get the values (assuming a space delimited list of
     * double values) of a sub-node of the root node.  The node 
     * must exist.
     */

    public double[] getChildDoubleValues(String child) throws VgnException {
        return ( getChildMustExist(child).getDoubleValues() );
    }

    /**
     * Get the values (assuming a space delimited list of
     * boolean values) of a sub-node of the root node.  The node 
     * must exist.
     */

    public boolean[] getChildBooleanValues(String child) throws VgnException {
        return ( getChildMustExist(child).getBooleanValues() );
    }

    /*
     * Inserts
     */

    /**  
      * Given a string, set this as the value of this element
      */  

    public void setValue(String value) {
        // The text node is appended after any existing children. The cached value becomes exactly
        // this string, so getValue returns it rather than the joined text of all text nodes.
        m_value = value;
        m_children = null;

        Document doc = m_root.getOwnerDocument();
        Node textNode = doc.createTextNode( m_value );
        m_root.appendChild( textNode );
    }


    /**
     * Only element children count, so an element holding just text has none.
     */
    public boolean hasChildren() {
        // check for a NULL since children might not have 
        // children
        XMLMessage[] children = getChildren();
        int nChildren = (children == null) ? 0 : children.length;
        return (nChildren > 0);
    }

    /**
     * Create the message on the fly if it does not exist already
     */

    public XMLMessage[] getChildren() {
        // Built once and cached. Only element children count, and elements inside entity
        // references are lifted up as direct children. Only addChild, setValue and clear reset the
        // cache, so changes made straight to the DOM element are not seen before that.
        if ( this.m_children == null ) {
            NodeList childNodes = this.m_root.getChildNodes();
            ArrayList arrList = new ArrayList(childNodes.getLength());            
            buildChildList( arrList, childNodes );

            int nMsgs = arrList.size();
            this.m_children = new XMLMessage[nMsgs];
            arrList.toArray( this.m_children );
        }
        return this.m_children;
    }

    public XMLMessage[] getChildren(String name) throws VgnException {
        return( getChildren( name, false ) );
    }

    /**
     * Return the message that matches the name parameter and
     * return the situation where the node is required
     * It is possible to return an array of objects of the same name.
     * This call is used when the object must exist.
     */

    public XMLMessage[] getChildren(String name, boolean bMustExist) throws VgnException {
        XMLMessage[] allChildren = null;
        int nAllChildren = 0;
        ArrayList childrenList = null;
        int nChildren = 0;
        XMLMessage[] children = null;

        allChildren = getChildren();

        nAllChildren = allChildren.length;
        childrenList = new ArrayList(nAllChildren);
        for (int i = 0; i < nAllChildren; i++)
        {
            // Exact, case-sensitive match. All matches are kept in document order.
            if (allChildren[i].getName().equals(name))
                childrenList.add(allChildren[i]);
        }

        nChildren = childrenList.size();
        // With bMustExist false, no match gives an empty array, never null.
        if (bMustExist && nChildren <= 0)
            genException("8", getName(), name);

        children = new XMLMessage[nChildren];
        childrenList.toArray(children);

        return children;
    }
    /**
     * Return the message that matches the name parameter.
     */

    public XMLMessage getChild(String name) {
        XMLMessage[] children = getChildren();

        // check for a NULL since children might not have 
        // children
        int nChildren = (children == null) ? 0 : children.length;
        
        XMLMessage foundMsg = null;

        // Stops at the first child with the exact name. Returns null when none matches.
        for (int i = 0; i < nChildren && foundMsg == null; i++)
        {
            XMLMessage child = children[i];
            if (child.getName().compareTo(name) == 0)
                foundMsg = child;
        }
        return foundMsg;
    }

    /**
     * Return the child, giving an error message if not found
     */

    public XMLMessage getChildMustExist(String name) throws VgnException {
        XMLMessage child = getChild( name );
        if ( child == null ) {
            genException( "8", getName(), name );
        }
        return child;    
    }

    /**
     * Return the value of the sub-node using the node name parameter.
     * throw an error if things don't work out.
     */

    public String getChildValue(String name) throws VgnException {
        XMLMessage child = getChild(name);
        // genException always throws, so child is never null below. A child that has its own child
        // elements has no value and raises "5".
        if ( child == null ) {
            genException( "8", getName(), name );
        }

        String value = child.getValue();
        if (value == null) {
            genException( "5", name );
        }

        return value;
    }

    /**
     * Return the trimmed value of the node using the node name parameter.
     */

    public String getChildStringValue(String name) throws VgnException {
        String value = getChildValue(name);
        // getChildValue never returns null, so trim cannot meet null.
        return value.trim();
    }

    public XMLMessage addChild(String name) throws VgnException {
        return addChild( name, null );
    }

    public XMLMessage addChild(String name, String value) throws VgnException {
        // newMessage creates the element in this root's document, so the append below stays in the
        // same document. A null value adds no text node.
        XMLMessage child = newMessage( name );
        if ( value != null ) child.setValue( value );
        addChild( child );
        return child;
    }

    private void buildChildList( ArrayList arrList, NodeList list ) {

        int nChildren = list.getLength();

        for (int i = 0; i < nChildren; i++) {
            Node childNode = list.item(i);
            short type = childNode.getNodeType();

            // Entity references are walked recursively, so their elements appear in document order
            // among the direct children.
            if (type == Node.ELEMENT_NODE) {
                // Each child is wrapped fresh, with no factory, builder or document of its own.
                XMLMessage childMsg = new XMLMessage((Element)childNode);
                arrList.add( childMsg );
            } else if (type == Node.ENTITY_REFERENCE_NODE) {
                NodeList entList = childNode.getChildNodes();
                buildChildList( arrList, entList );
            }
        }
    }

    /**
     * Return a set of attributes associated with the root node
     */

    public XMLMsgAttribute[] getAttributes() {
        // Cached until addAttribute resets it. Attributes set directly on the DOM element are not
        // seen before that.
        if ( this.m_attributes == null ) {
            NamedNodeMap attrsMap = m_root.getAttributes();
            int nAttrs = (attrsMap == null) ? 0 : attrsMap.getLength();
            XMLMsgAttribute[] attrs = new XMLMsgAttribute[ nAttrs ];

            for ( int i = 0; i < nAttrs; i++ ) {
                attrs[i] = new XMLMsgAttribute( (Attr)attrsMap.item(i) );
            }
            this.m_attributes = attrs;
        }
        return this.m_attributes;
    }

    public XMLMsgAttribute getAttribute(String name) throws VgnException {
        return( getAttribute(name, false ) );
    }

    /**
     * Get a particular attribute by name.
     */

    public XMLMsgAttribute getAttribute(String name, boolean bRequired) throws VgnException {
        XMLMsgAttribute foundAttr = null;
        XMLMsgAttribute[] attrs = getAttributes();
        int nAttrs = (attrs == null) ? 0 : attrs.length;

        // The first attribute with the exact name wins. A missing required one raises "9";
        // otherwise null is returned.
        for ( int i = 0; i < nAttrs && foundAttr == null; i++ ) {
            if ( attrs[i].getName().equals(name) ) {
                foundAttr = attrs[i];
            }
        }

        if ( foundAttr == null && bRequired ) {
            genException( "9", getName(), name );
        }

        return foundAttr;
    }

    /**
     * Return the integer value of a required attribute of the root node
     */

    public int getAttributeIntValue(String name) throws VgnException {
        // The attribute is required, so the value is never null here. It is trimmed before
        // parsing, and bad text raises "6".
        String stringValue = getAttributeValue( name, true ).trim();

        int value = 0;
        try {
            value = Integer.parseInt(stringValue);
        } catch (NumberFormatException e) {
            genException("6", getName(), stringValue);
        }
        return value;
    }

    public long getAttributeLongValue(String name) throws VgnException {
        String stringValue = getAttributeValue( name, true ).trim();

        long value = 0;
        try {
            value = Long.parseLong(stringValue);
        } catch (NumberFormatException e) {
            genException("6", getName(), stringValue);
        }
        return value;
    }

    /**
     * Return the boolean value of a required attribute of the root node
     */

    public boolean getAttributeBooleanValue(String name) throws VgnException {
        String stringValue = getAttributeValue( name, true ).trim();

        boolean value = false;
        if ( ( stringValue.equalsIgnoreCase("true") )
          || ( stringValue.equalsIgnoreCase("yes")  ) ) {
            value = true;
        } else if ( ( stringValue.equalsIgnoreCase("false") )
          || ( stringValue.equalsIgnoreCase("no")    ) ) {
            value = false;
        } else {
            genException("7", getName(), stringValue);
        }
        return value;
    }

    /**
     * Overloaded method used when the attribute is optional.
     */

    public String getAttributeValue(String name) throws VgnException {
        return( getAttributeValue( name, false ) );
    }
    /**
     * Get the value of a particular attribute
     */

    public String getAttributeValue(String name, boolean bRequired) throws VgnException {
        XMLMsgAttribute attr = getAttribute(name, bRequired);
        String value = null;

        if ( attr != null ) {
            value = attr.getValue();
        }
        // "10" covers a present attribute whose value is null. A missing attribute has already
        // raised "9" in getAttribute.
        if ( value == null && bRequired ) {
            genException( "10", getName(), name );
        }
        return value;
    }

    public XMLMessage addChild(XMLMessage child) throws VgnException {
        try {
            // The new nodes are created in the document that owns
            // the root node.

            Document doc = m_root.getOwnerDocument();
        
        
            // The text style nodes are inserted to make the formatting look nicer
            // for files that are viewed in text.

            if (!m_root.hasChildNodes())
                m_root.appendChild(doc.createTextNode("\n"));

            // The child element must belong to the same document as this root. A foreign element
            // makes appendChild throw, and that is reported as "1". newMessage creates elements in
            // that document.
            m_root.appendChild( child.getElement() );

            // These newline nodes are whitespace only, so writeNode trims them away. They appear
            // in the DOM, not in toString output.
            m_root.appendChild(doc.createTextNode("\n"));

            // let the "local" children know about this as well....
            this.m_children = null;
            this.m_value = null; // may conflict with children so we
                                 // clear it now before we forget

        } catch (Exception e) {
            genException( "1", e);
        }
        return child;
    }

    public void addAttribute( XMLMsgAttribute attr ) {
        addAttribute( attr.getName(), attr.getValue() );        
    }

    public void addAttribute( String name, String value ) {
        // Replaces any existing value under that name. The cached attribute array is dropped so
        // the next read sees the change.
        m_root.setAttribute( name, value );
        m_attributes = null;
    }

    public XMLMessage newMessage(String name) {
        // The element is not attached anywhere until it is passed to addChild.
        Document doc = m_root.getOwnerDocument();
        Element elem = doc.createElement(name);
        XMLMessage msg = new XMLMessage(elem);
        this.m_document = doc;
        return msg;
    }

    public Element getElement() {
        return this.m_root;
    }


    /**
      * Get a new factory instance and set it up to not
      * validate.
      */

    private DocumentBuilderFactory getFactory() throws VgnException {     
            DocumentBuilderFactory factory = null;

            // A supplied factory is used as is, and none of the settings below are applied to it.
            // Otherwise the new factory is non-validating, with external entities and external DTD
            // loading off where the parser supports those features.
            if (this.m_factory != null)
                factory = this.m_factory;
            else {
                factory = DocumentBuilderFactory.newInstance();
                try {
                    factory.setValidating(false);
                } catch ( Exception e ) {
                    genException("2", e);
                }
                try {
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                } catch ( Exception e ) {
                    // parser does not support these features; keep its defaults
                }
            }

        return factory;
    }

    private DocumentBuilder getDocumentBuilder() throws VgnException {
        // Created once per message and reused by every parse call on it.
        if (m_builder == null)
            {
            try {
                DocumentBuilderFactory factory = getFactory();
                m_builder = factory.newDocumentBuilder();
            } catch (Exception e) {
                genException("1", e);
            }
        }
        return m_builder;
    }

    /**
     * Converts the XML document to a string for printing
     */

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // The indent starts as the line separator, so output begins with a newline. Each nested
        // element starts on its own line, four spaces deeper. For example, <a><b>x</b></a> prints
        // newline, "<a>", newline, four spaces, "<b>x</b>", newline, "</a>".
        writeNode( this.m_root, NEWLINE, buffer, true );
        return buffer.toString();
    }

    public String toStringNoEscapes() {
        StringBuffer buffer = new StringBuffer();
        writeNode(this.m_root, NEWLINE, buffer, false);
        return buffer.toString();
    }

    public void writeNode(Node node, String indent, StringBuffer buffer, boolean escape) {
        switch (node.getNodeType()) {

        case Node.DOCUMENT_NODE:
            Document doc = (Document)node;
            // Reached only when a Document node is passed in directly. toString starts from the
            // root element, so it never writes the XML declaration.
            buffer.append(indent + "<?xml version='1.0'?>");

            // Now recurse for each top level node in the document
            for(Node child= doc.getFirstChild(); child != null; 
                child = child.getNextSibling()) {
                writeNode(child, indent, buffer, escape);
            }
            break;

        case Node.ELEMENT_NODE:
            Element elt = (Element) node;
            String newindent = indent + "    "; // indent contents by 4 spaces

            // Print out element name and attributes
            buffer.append(indent + "<" + elt.getTagName());

            NamedNodeMap attrs = elt.getAttributes();
            for(int i = 0; i < attrs.getLength(); i++){
                Node attr = attrs.item(i);
                // Values are wrapped in apostrophes. With escape off, they are written exactly as
                // stored.
                if(escape)
                    buffer.append(" " + attr.getNodeName() + "='" + fixup(attr.getNodeValue()) + "'");
                else
                    buffer.append(" " + attr.getNodeName() + "='" + attr.getNodeValue() + "'");
            }

            buffer.append(">");

            // Recurse for each child element. 
            Node child = elt.getFirstChild();
            // The closing tag goes on a new indented line only when some child is not a text node.
            // Text-only elements close on the same line.
            boolean nontext = false;
            while(child != null) {
                if (child.getNodeType() != Node.TEXT_NODE)
                    nontext = true;
                writeNode(child, newindent, buffer, escape);
                child = child.getNextSibling();
            }

            if (nontext)
                buffer.append(indent);
            buffer.append("</" + elt.getTagName() + ">");
            break;

        case Node.TEXT_NODE:
            Text textNode = (Text) node;
            // Trimming drops whitespace-only text nodes and strips edge whitespace from real text.
            String text = textNode.getData().trim();
            if ((text != null) && text.length() > 0) {
                if(escape)
                    buffer.append(fixup(text));
                else
                    buffer.append(text);
            }
            break;

        case Node.PROCESSING_INSTRUCTION_NODE:
            ProcessingInstruction pi = (ProcessingInstruction) node;
            buffer.append(indent + "<?" + pi.getTarget() + " " + pi.getData() + "?>");
            break;

        case Node.ENTITY_REFERENCE_NODE:
            buffer.append(indent + "&" + node.getNodeName() + ";");
            break;

        case Node.CDATA_SECTION_NODE:
            CDATASection cdata = (CDATASection) node;
            // CDATA, comments and processing instructions are written as stored, even when escape
            // is on.
            buffer.append(indent + "<" + "![CDATA[" + cdata.getData() + "]]" + ">");
            break;

        case Node.COMMENT_NODE:
            Comment c = (Comment) node;
            buffer.append(indent + "<!--" + c.getData() + "-->");
            break;

        case Node.DOCUMENT_TYPE_NODE:
            DocumentType doctype = (DocumentType)node;
            // Only the doctype name is written, with no indent.
            buffer.append("<!DOCTYPE " + doctype.getName() + ">");
            break;

            // Ignore anything else

        default:
            // Other node types are skipped and are logged only at debug level.
            if (m_cat.isDebugEnabled())
                {
                m_cat.debug(
                    "Ignoring node ("
                    + node.getNodeType()
                    + ") \""  + node.getClass().getName()
                    + "\": value = \""
                    + node.toString()
                    + "\"");
            }
            break;
        }
    }

    // Fixup the XML string replacing special characters with
    // their entity references.

    private String fixup(String s) {
        StringBuffer sb = new StringBuffer();

        int len = s.length();
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            // Each character is replaced once, so an existing "&lt;" becomes "&amp;lt;". For
            // example, "a<b & 'c'" becomes "a&lt;b &amp; &apos;c&apos;".
            switch(c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '\'': sb.append("&apos;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private void buildValue( StringBuffer buf, NodeList list ) {

        int nChildren = list.getLength();

        for (int i = 0; i < nChildren; i++) {
            Node child = list.item(i);
            short type = child.getNodeType();

            if ((type == Node.TEXT_NODE) || (type == Node.CDATA_SECTION_NODE)) {
                buf.append( child.getNodeValue() );
            } else if (type == Node.ENTITY_REFERENCE_NODE) {
                NodeList entList = child.getChildNodes();
                buildValue( buf, entList );
            }
        }

    }

    /**
     * Shared by the list getters. The value is taken untrimmed, and a missing value raises "5".
     * One tokenizer per message is reused and reset by setString on each call. It is built with
     * space as the delimiter and backslash as the escape character.
     */
    private void chopchop() throws VgnException {

        String str = getValue();
        if ( str == null ) {
            genException("5", getName() );
        }

        if (m_tokenizer == null) {
            m_tokenizer = new StringTokenizerWithEscapes(DELIMITER, ESCAPE);
        }

        try {
            m_tokenizer.setString(str);
        } catch ( IllegalArgumentException e) {
            // Only the message ID is used, not the exception's text.
            genException("1", e);
        }
    }

    /**
     * Every genException overload throws, so code after a call is not reached. The key is looked
     * up in RMSUtilMsg with up to two arguments. The Exception overloads keep the cause.
     */
    private void genException( String msgKey ) throws VgnException {
        MsgObject userMsg = RMSUtilMsg.getMsgObject( msgKey );
        throw ( new VgnException( userMsg ) );
    }

    private void genException( String msgKey, String msgArg1 ) throws VgnException {
        MsgObject userMsg = RMSUtilMsg.getMsgObject( msgKey, msgArg1 );
        throw ( new VgnException( userMsg ) );
    }

    private void genException( String msgKey, String msgArg1, String msgArg2 ) throws VgnException {
        MsgObject userMsg = RMSUtilMsg.getMsgObject( msgKey, msgArg1, msgArg2 );
        throw ( new VgnException( userMsg ) );
    }

    private void genException(String msgKey, Exception e ) throws VgnException {
        MsgObject userMsg = RMSUtilMsg.getMsgObject( msgKey );
        throw ( new VgnException( userMsg, e ) );
    }

    private void genException( String msgKey, String msgArg1, Exception e ) throws VgnException {
        MsgObject userMsg = RMSUtilMsg.getMsgObject( msgKey, msgArg1 );
        throw ( new VgnException( userMsg, e ) );
    }

    private DocumentBuilderFactory m_factory = null;
    private DocumentBuilder m_builder = null;

    private Element m_root = null;

    private String m_value = null;
    private XMLMessage[] m_children = null;
    private XMLMsgAttribute[] m_attributes = null;

    private Document m_document = null;
    private StringTokenizerWithEscapes m_tokenizer = null;

    private static final char ESCAPE = '\\';
    private static final char DELIMITER = ' ';
    private static final String NEWLINE = System.getProperty("line.separator");

    private static final ContextLogger m_cat = ContextLogger.getLogger( XMLMessage.class.getName() );
}
