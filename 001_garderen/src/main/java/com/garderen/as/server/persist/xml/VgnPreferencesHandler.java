/*
 * SAX handler that loads a preferences XML document into the Preferences tree passed to the
 * constructor. Nested node elements build a path that selects the current node, and entry elements
 * put key-value pairs into that node. The end of each map that received entries flushes the node
 * to its backing store. The root element's type must agree with whether the given node is a user
 * or a system node.
 */
package com.garderen.as.server.persist.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VgnPreferencesHandler extends DefaultHandler {

    // Elements
    private static final String EL_PREFERENCES          = "preferences";
    private static final String EL_ROOT                 = "root";
    private static final String EL_NODE                 = "node";
    private static final String EL_MAP                  = "map";
    private static final String EL_ENTRY                = "entry";
    
    // Attribute
    private static final String AT_PREFERENCES_VERSION  = "EXTERNAL_XML_VERSION";
    private static final String AT_ROOT_TYPE            = "type";
    private static final String AT_NODE_NAME            = "name";
    private static final String AT_ENTRY_KEY            = "key";
    private static final String AT_ENTRY_VALUE          = "value";
    
    // Attribute value
    private static final String TYPE_USER               = "user";
    private static final String TYPE_SYSTEM             = "system";
    
    /**
     * path_ holds the names of the currently open node elements, node_ is the node that entries
     * are written to, and dirty_ records puts not yet flushed.
     */
    private NodePath  path_      = new NodePath();
    private String    version_   = null;
    private Preferences node_    = null;
    private boolean dirty_       = false;

    public VgnPreferencesHandler (Preferences rootNode) {
        node_ = rootNode;
    }

    /**
     * Dispatches on localName, which SAX fills only when the parser is namespace-aware. Attributes
     * are looked up under the element's namespace uri.
     */
    public void startElement (String uri, 
                              String localName, 
                              String qName, 
                              Attributes attributes) throws SAXException {        

        if ( localName.equals( EL_ENTRY ) ) {
            // Both the key and value attributes must be present, since Preferences.put rejects a
            // null key or value with NullPointerException.
            node_.put( attributes.getValue( uri, AT_ENTRY_KEY ), attributes.getValue( uri, AT_ENTRY_VALUE ) );
            dirty_ = true;
        } else if (localName.equals( EL_NODE ) ) {
            path_.push( attributes.getValue( uri, AT_NODE_NAME ) );
            // The path string starts with "/", so node() resolves it from the tree root whatever
            // node_ currently is. This is why node_ need not be restored when a node element ends.
            node_ = node_.node( path_.toString() );
        } else if ( localName.equals( EL_ROOT ) ) {
            String type = attributes.getValue( uri, AT_ROOT_TYPE );
            if (node_.isUserNode()) {
                if ( !type.equals( TYPE_USER ) ) {
                    throw new SAXException( "not correct type" );
                }
            } else {
                if ( !type.equals( TYPE_SYSTEM ) ) {
                    throw new SAXException( "not correct type" );
                }
            }
        }

        // A preferences element clears the path, so each document starts from the root.
        if ( localName.equals( EL_PREFERENCES ) ) {
            version_ = attributes.getValue( uri, AT_PREFERENCES_VERSION );
            path_.reset();
        }
    }
    
    public void endElement (String uri, String localName, String qName) throws SAXException {

        if ( localName.equals( EL_NODE ) ) {
            path_.pop();
        } else if ( localName.equals( EL_MAP ) && dirty_ ) {
            try {
                node_.flush();
            } catch (BackingStoreException ex) {
                throw new SAXException( ex );
            }

            // reset dirty flag
            dirty_ = false;
        }
    }
    
    private class NodePath {
        final static String DELIM = "/";
        private ArrayList list_  = new ArrayList();

        public NodePath () {
        }

        public void reset () {
            list_.clear();
        }

        public void push (String name) {
            list_.add( name );
        }

        /**
         * Popping an empty path does nothing.
         */
        public void pop () {
            if ( !list_.isEmpty() ) {
                list_.remove( list_.size() - 1 );
            }
        }

        /**
         * Gives "/" when empty, otherwise "/" before each name, e.g. ["a", "b"] gives "/a/b".
         */
        public String toString () {
            String ret = DELIM;
            if ( !list_.isEmpty() ) {
                StringBuffer buf = new StringBuffer();
                for (Iterator iter = list_.iterator(); iter.hasNext();) {
                    buf.append( DELIM ).append( (String)iter.next() );
                }
                ret = buf.toString();
            }
            return ret;
        }
    }

}
