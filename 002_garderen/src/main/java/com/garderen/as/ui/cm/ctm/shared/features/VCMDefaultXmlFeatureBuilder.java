package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Provides a partial implementation of the IVCMXmlFeatureBuilder interface.
 *
 */
public class VCMDefaultXmlFeatureBuilder implements IVCMXmlFeatureBuilder {

    /**
     * The default handler throws on every callback, so even a warning aborts build unless another
     * handler is set.
     */
    protected IVCMXmlFeatureErrorHandler _errorHandler = new VCMDefaultXmlFeatureErrorHandler();
    static ContextLogger log = LoggingManager.getContextLogger(VCMDefaultXmlFeatureBuilder.class.getName());
    /**
     * One shared instance. _errorHandler is an instance field, so setErrorHandler on it affects
     * every caller of getInstance.
     */
    private static IVCMXmlFeatureBuilder _inst = new VCMDefaultXmlFeatureBuilder();

    /**
     * Returns a singleton instance of a class that implements VCMDefaultXmlFeatureBuilder.
     *
     * @return singleton XML feature builder object
     */
    public static IVCMXmlFeatureBuilder getInstance() {
        return _inst;
    }

    /**
     * VCMDefaultXmlFeatureBuilder constructor
     */
    protected VCMDefaultXmlFeatureBuilder() {
        // no-op
    }

    /**
     * Sets the properties of a <code>VCMXmlFeature</code> derived from an intenational
     * XML specification. Developers can use the predefined builders as is or implement
     * custom IVCMXmlFeatureBuilder classes as needed. The default builders use the default implementation
     * for setValueAsString and -getValueAsString methods for the feature that implements
     * internal feature representation.
     *
     * @param node_    XML N-node that represents a feature
     * @param feature_ feature instance derived from an international XML specification
     *
     * @return false if the node tag does not match the feature or the node carries no value,
     *         true otherwise
     *
     * @throws VCMFeatureException contains MO describing error
     */
    public boolean build( Node node_, VCMXmlFeature feature_) throws VCMFeatureException {
        // Tag type 1 only checks the tag and reads no value. Type 2 reads an attribute. Any other
        // type reads the trimmed text of the first child.
        short tagType = feature_.getTagType();
        if( tagType == 1 ){
            if( ! verifyNodeTag( node_, feature_ )) return false;
        }
        else if( tagType == 2 ){
            // Attribute features report true whether or not the attribute was found.
            buildAttributeNode( node_, feature_ );
         }
        else {               
            // read the non-elements
            if( ! verifyNodeTag( node_, feature_ )) return false;
            // Only the first child is read. If it is an element, its DOM node value is null and
            // build returns false.
            Node childNode = node_.getFirstChild();
            if( null == childNode ) return false;
            String value = childNode.getNodeValue();
            if( value == null ) return false;
            try {
                // Surrounding whitespace is dropped, e.g. "  42 \n" is stored as "42".
                feature_.setValueAsString( value.trim());
            } catch( VCMFeatureException ex ){
                // A value that the feature rejects is reported as warning "6". With the default
                // handler that rethrows; a handler that returns lets build return true.
                MsgObject mo = CtmFeaturesMsg.getMsgObject(
                    "6", value, feature_.getTag());   
                _errorHandler.warning(mo);               
            }
        }
        return true;
    }

    /**
     * Sets the error handler that should be notified by the builder.
     *
     * @param  handler_ error handler, must not be null
     *
     * @throws IllegalArgumentException
     */
    public void setErrorHandler( IVCMXmlFeatureErrorHandler handler_ ){
        // Rejecting null keeps _errorHandler non-null for every later callback.
        if( handler_ == null ){
            throw new IllegalArgumentException( CtmFeaturesMsg.getMsgObject(
                    "1").localize());
        }
        _errorHandler = handler_;
    }

    /**
     * Does nothing. Subclasses should override needed functionality.
     *
     * @param  node_    XML node that represents a feature
     * @param feature_ feature instance derived from an international XML specification
     *
     * @throws VCMFeatureException in overriding implementations
     */
    public void startFeature( Node node_, VCMXmlFeature feature_ ) throws VCMFeatureException {
        // no-op subclasses should implement desired behavior
    }

    /**
     * Returns the feature instance.
     *
     * @param  node_    XML node that represents a feature
     * @param  feature_ the feature
     *
     * @throws VCMFeatureException in overriding implementations
     *
     * @return the feature instance
     */
    public VCMXmlFeature endFeature( Node node_, VCMXmlFeature feature_ ) throws VCMFeatureException {
        // no-op subclasses should implement desired behavior
        return feature_ ;
    }


    /**
     * Verifies that the node name matches the feature tag. A null node or node name
     * is reported to the error handler.
     *
     * @param  node_    XML node that represents a feature
     * @param  feature_ the feature represented by the node
     *
     * @return true if the trimmed node name equals the feature tag
     *
     * @throws VCMFeatureException if the error handler rejects a null node or node name
     */
    protected boolean verifyNodeTag( Node node_, VCMXmlFeature feature_ ) throws VCMFeatureException {
        // With the default handler this throws, so the lines below only see a non-null node. The
        // same holds for a null node name below.
        if( node_ == null ){
            MsgObject mo = CtmFeaturesMsg.getMsgObject(
                "8", feature_.getTag()); 
            _errorHandler.error(mo);               
        }
        String nodeName = node_.getNodeName();
        if( nodeName == null ){
            MsgObject mo = CtmFeaturesMsg.getMsgObject(
                "9", feature_.getTag());  
            _errorHandler.error(mo);
        }
        // The comparison is exact and case-sensitive after trimming: " title " matches "title",
        // but "Title" does not.
        nodeName = nodeName.trim();
        if( ! nodeName.equals( feature_.getTag())) return false;
        return true;
    }

    /**
     * Retrieves the attribute named by the feature tag from the node and initializes
     * the attribute feature with its value.
     *
     * @param  node_    XML node that represents a feature that contains the tag attribute
     * @param  feature_ feature instance derived from an international XML specification
     *
     * @throws VCMFeatureException contains error numbers and formatted errors
     */
    protected void buildAttributeNode( Node node_, VCMXmlFeature feature_ ) throws VCMFeatureException {

        // Nodes without attributes, such as text nodes, return null here and leave the feature
        // untouched.
        NamedNodeMap attrMap = node_.getAttributes();
        if( null == attrMap ) return;

        Node attrNode = attrMap.getNamedItem( feature_.getTag());
        if( null == attrNode ) return;

        String value = attrNode.getNodeValue();
        // A missing value is an error only for features that require one. Otherwise the feature is
        // set to null.
        if( value == null ){
            if( feature_.isValueRequiredForBuild()) {
                MsgObject mo = CtmFeaturesMsg.getMsgObject(
                    "11", feature_.getTag());   
                _errorHandler.error(mo);               
            }
            feature_.setValueAsString( null );
        } else {
            feature_.setValueAsString( value.trim());
        }
    }
}
