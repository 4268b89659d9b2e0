package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Provides a partial implementation of a specific Vignette XML specification described in the interface IVCMXmlFeatureSerializer.
 * Contains helper methods common to multiple feature serializers.
 *
 */
public class VCMDefaultXmlFeatureSerializer implements IVCMXmlFeatureSerializer {

    protected IVCMXmlFeatureErrorHandler _errorHandler = new VCMDefaultXmlFeatureErrorHandler();
    static ContextLogger log = LoggingManager.getContextLogger(VCMDefaultXmlFeatureSerializer.class.getName());
    /**
     * One shared instance. Its error handler is an instance field, so setErrorHandler on it
     * affects every caller of getInstance.
     */
    private static IVCMXmlFeatureSerializer _inst = new VCMDefaultXmlFeatureSerializer();

    /**
     * Returns a singleton instance of a class that implements VCMDefaultXmlFeatureSerializer.
     *
     * @return singleton serializer
     */
    public static IVCMXmlFeatureSerializer getInstance() {
        return _inst;
    }

    /**
     * VCMDefaultXmlFeatureSerializer constructor
     */
     protected VCMDefaultXmlFeatureSerializer() {
    }

    /**
     * Creates the XML node for the feature under the parent node.
     *
     * @param  parentNode_    parent node for this feature
     * @param  feature_ current feature
     *
     * @return XML node representing the feature
     *
     * @throws VCMFeatureException if error occurs
     */
    public Node serialize(Node parentNode_, VCMXmlFeature feature_ ) throws VCMFeatureException {
        // create the node for the input feature
        Node featureNode = null;

        // Tag type 1 yields a bare element with no value. Other types go through createChildNode,
        // which can return null.
        if( feature_.getTagType() == 1 ) {
            featureNode = createElementNode( parentNode_, feature_ );
        }
        else {
            featureNode = createChildNode( parentNode_, feature_ );
        }
        return featureNode;
    }

    /**
     * Sets the error handler that should be called by the serializer when an error occurs.
     *
     * @param  handler_ error handler, must not be null
     *
     * @throws IllegalArgumentException
     */
    public void setErrorHandler( IVCMXmlFeatureErrorHandler handler_ ){
        if( handler_ == null ){
            throw new IllegalArgumentException( CtmFeaturesMsg.getMsgObject(
                    "1").localize());
        }
        _errorHandler = handler_;
    }

    /**
     * Creates a new XML element node that represents the input business object.
     *
     * @param  parentNode_    parent node, must not be null
     * @param  feature_ feature instance derived from an international XML specification
     *
     * @throws VCMFeatureException if error occurs
     *
     * @return Node
     */
    protected Node createElementNode( Node parentNode_, VCMXmlFeature feature_ ) throws VCMFeatureException {

        Document doc = null;
        // A Document's getOwnerDocument returns null, so a Document parent has to be used
        // directly.
        if(  parentNode_.getNodeType() == Node.DOCUMENT_NODE ) {
            doc = ( Document ) parentNode_;
        }
        else {
            doc = parentNode_.getOwnerDocument();
        }
        // With the default handler this throws, so doc is non-null below. The same applies to el
        // further down.
        if( null == doc ){
            MsgObject mo = CtmFeaturesMsg.getMsgObject(
                "2", feature_.getTag()); 
            _errorHandler.error(mo);               
        }
        Element el = doc.createElement( feature_.getTag());
        if( null == el ){
            MsgObject mo = CtmFeaturesMsg.getMsgObject(
                "3", feature_.getTag());  
            _errorHandler.error(mo);               
        }

        // The new element is already attached to the parent, so callers must not append it again.
        // Siblings keep the order in which they are created.
        parentNode_.appendChild(el);

        return el;
    }

    /**
     * Creates a new XML Attribute node or XML child node that represents the provided business object.
     * A child node is an XML element or an XML CDATA object that is contained by an element.
     *
     * @param  parentNode_    parent node, must not be null
     * @param  feature_ feature instance derived from an international XML specification
     *
     * @throws VCMFeatureException if error occurs
     *
     * @return Node
     */
    protected Node createChildNode( Node parentNode_, VCMXmlFeature feature_ ) throws VCMFeatureException {
        Node el = null;  // attr node or element or cdata

        boolean hasValue = feature_.hasValue();
        // A feature with an omitted tag and no value produces no node, and serialize then returns
        // null.
        if( feature_.isOmitTag() && (! hasValue)) return null;

        // Unlike createElementNode, this uses getOwnerDocument directly, so the parent must be a
        // node inside a document rather than the Document itself. Type 2 also casts it to Element.
        Document doc = parentNode_.getOwnerDocument();
        String value = feature_.getValueAsString();
        short tagType = feature_.getTagType();

        // Tag types other than 2, 3 and 4 create nothing and return null.
        switch( tagType ) {
            case 2: // attribute
                Attr attr = doc.createAttribute( feature_.getTag());
                // The attribute is added even without a value, giving an empty attribute such as
                // name="".
                if( hasValue ) attr.setValue( value );
                ((Element) parentNode_).setAttributeNode( attr );
                el = attr;
                break;
            case 3: // element with text content
                el = createElementNode( parentNode_, feature_ );
                // Type 3 stores the value as a text node, while type 4 below wraps it in a CDATA
                // section. Either way, no child is added when there is no value.
                if( hasValue ) el.appendChild( doc.createTextNode( value ));
                break;
            case 4: // element with CDATA content
                el = createElementNode( parentNode_, feature_ );
                if( hasValue ) el.appendChild( doc.createCDATASection( value ));
                break;
        }
        return el;
    }

}
