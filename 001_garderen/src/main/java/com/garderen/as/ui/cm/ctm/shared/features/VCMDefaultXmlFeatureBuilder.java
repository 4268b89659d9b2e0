package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * This builder will set the value for the specified tag.
 * <p>
 * This implements a singleton pattern to return the same builder instance.
 * <pre>
 * By default, the following rules apply:
 *               1. Will verify that the tag exists in the container
 *                       returns false if the tag is not found in the container (no throw)
 * 	   2. Will invoke the implementing feature's setValueAsString(String str) and let the
 *                          feature interpret the string.
 * 	   3. Does not invoke the start or end Feature methods.
 * 	   4. If the tag has no value, no value is set.
 * 	   5. Will not throw exceptions when the feature's setValueAsString method throws.  Instead it
 * 			invokes the warning method on the IVCMXmlFeatureErrorHandler.
 * </pre>
 * 
 */
public class VCMDefaultXmlFeatureBuilder
  implements IVCMXmlFeatureBuilder
{
  protected IVCMXmlFeatureErrorHandler _errorHandler;
  
  static ContextLogger log = LoggingManager.getContextLogger(VCMDefaultXmlFeatureBuilder.class.getName());

  /**
   * Created at class load. getInstance always returns this shared instance, so setErrorHandler on
   * it affects every caller.
   */
  private static IVCMXmlFeatureBuilder _inst = new VCMDefaultXmlFeatureBuilder();

  /**
   * Invoke this method to retrieve an instance of the builder.
   */
  public static IVCMXmlFeatureBuilder getInstance()
  {
    return _inst;
  }

  protected VCMDefaultXmlFeatureBuilder()
  {
    // The default handler throws on every warning and error, so with it a bad value ends the build
    // with an exception instead of being skipped.
    _errorHandler = new VCMDefaultXmlFeatureErrorHandler();

  }

  /**
   * Invokes the implementing methods and handles the exceptions.
   */
  public boolean build(Node node, VCMXmlFeature feature)
    throws VCMFeatureException
  {
    // Tag type 1 means the tag is the node name, and 2 means an attribute of the node. Any other
    // type is read from the node's first child, which the serializer writes as text (3) or CDATA
    // (4).
    short tagType = feature.getTagType();

    // examine the tag
    if(tagType == 1) // tag should be the node name
    	{
    	if (!verifyNodeTag(node, feature))
    	return(false);
    	} //if(tagType
    	else if(tagType == 2) // tag is an attribute
    	{
    	// Attribute features are not checked against the node name, and this branch always returns
    	// true, even when the attribute is absent.
    	buildAttributeNode(node, feature);
    	} //else (tagType)
    else // tagType is CDATA or TEXT - should be between the node elements
    	{
    	if (!verifyNodeTag(node, feature))
    	return (false);

    	// Only the first child is read, so a value split over several text nodes yields just the
    	// first piece.
    	Node childNode = node.getFirstChild(); 

    	// An element with no children, or whose first child has no node value (another element,
    	// for example), leaves the feature unset and returns false.
    	if(null == childNode)
    		return(false);
   	
    	String value = childNode.getNodeValue();
    	if(value == null)
    		return(false);
   
    	try
    		{
    		feature.setValueAsString(value.trim()); //the trim will take care of extra whitespace
    		} //try
    		catch(VCMFeatureException ex)
    		{
    			// The untrimmed value goes into the message. With the default handler the warning
    			// is thrown, so build ends with that exception instead of returning true.
    			MsgObject mo = CtmFeaturesMsg.getMsgObject(CtmFeaturesMsg.ERR_ILLEGAL_TAG_VALUE, value, feature.getTag());
    			_errorHandler.warning(mo);
    		}
   
    	} //else(tagType)

   return (true);

  }

  /*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureBuilder#startFeature(org.w3c.dom.Node, com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature)
	 */
  public void startFeature(Node node, VCMXmlFeature feature)
    throws VCMFeatureException
  {
    // no op
  }

  /*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureBuilder#endFeature(org.w3c.dom.Node, com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature)
	 */
  public VCMXmlFeature endFeature(Node node, VCMXmlFeature feature)
    throws VCMFeatureException
  {
    // no op
    return(feature);
  }

  /*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureBuilder#setErrorHandler(com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureErrorHandler)
	 */
  public void setErrorHandler(IVCMXmlFeatureErrorHandler handler)
  {
    // A null handler is rejected, so _errorHandler is never null after construction.
    if(handler == null)
    	throw new IllegalArgumentException(CtmFeaturesMsg.getMsgObject(CtmFeaturesMsg.ERR_NULL_ERROR_HANDLER).localize());
    	_errorHandler = handler;
  }

  /**
   * Helper method that verifies that the node matches the feature.
   */
  protected boolean verifyNodeTag(Node node, VCMXmlFeature feature)
    throws VCMFeatureException
  {
    // The default handler throws here, so with it the name lookup below is reached only with a
    // non-null node.
    if(node==null){
    	MsgObject mo = CtmFeaturesMsg.getMsgObject(CtmFeaturesMsg.ERR_MATCH_NULL_NODE_TO_TAG, feature.getTag());
    	_errorHandler.error(mo);
    }

    String nodeName = node.getNodeName();
    if(nodeName == null){
    	MsgObject mo = CtmFeaturesMsg.getMsgObject(CtmFeaturesMsg.ERR_MATCH_NODE_WITH_NO_NAME_TO_TAG, feature.getTag());
    	_errorHandler.error(mo);
    }

    // Surrounding whitespace in the node name is ignored, but the comparison with the tag is
    // case-sensitive.
    nodeName = nodeName.trim();

    if(!nodeName.equals(feature.getTag())){
    	return false;
    }
    	return true;
   }

  /**
   * Helper method that builds an attribute feature value
   */
  protected void buildAttributeNode(Node node, VCMXmlFeature feature)
    throws VCMFeatureException
  {
    NamedNodeMap attrMap = node.getAttributes();
    // A non-element node has no attribute map under DOM. Such a node, or one lacking the
    // attribute, leaves the feature untouched.
    if(null == attrMap){
    	    	return;} //skip to the next one

    	Node attrNode = attrMap.getNamedItem(feature.getTag());
    	if(null == attrNode){
    		return; //skip to the next one
    	}
    	String value = attrNode.getNodeValue();

    	//handle the null
    	if(value == null){
    		// A null attribute value is reported as an error only for features that require a
    		// value for build. Otherwise the value is cleared to null.
    		if( feature.isValueRequiredForBuild() ){
    		MsgObject mo = CtmFeaturesMsg.getMsgObject(CtmFeaturesMsg.ERR_REQUIRED_ATTRIBUTE_NOT_FOUND, feature.getTag());
    		_errorHandler.error(mo);
    		}
    		feature.setValueAsString(null);
    	}
    	else
    		feature.setValueAsString(value.trim());
  }
} // public class VCMDefaultXmlFeatureBuilder
