/*
 * Turns a VCMXmlFeature into DOM nodes under a parent. serialize sends tag type 1 to
 * createElementNode, which appends an empty element named after the tag; other types go to
 * createChildNode, which builds an attribute (2), an element holding a text node (3) or an element
 * holding a CDATA section (4).
 */
package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class VCMDefaultXmlFeatureSerializer
  implements IVCMXmlFeatureSerializer
{
  protected IVCMXmlFeatureErrorHandler _errorHandler;
  static ContextLogger log = LoggingManager.getContextLogger(VCMDefaultXmlFeatureSerializer.class.getName());
  
  /**
   * One instance shared by every getInstance caller; setErrorHandler on it changes the handler for
   * all of them.
   */
  private static IVCMXmlFeatureSerializer _inst = new VCMDefaultXmlFeatureSerializer();

  public static IVCMXmlFeatureSerializer getInstance()
  {
    return _inst;
  }

  protected VCMDefaultXmlFeatureSerializer()
  {
    _errorHandler = new VCMDefaultXmlFeatureErrorHandler();
  }

  public Node serialize(Node parentNode, VCMXmlFeature feature)
    throws VCMFeatureException
  {
    // check the tag type of the feature
    // if this is an element, create the element and add it to the parent node
    // otherwise create the attribute, text or CDATA child node

    Node featureNode = null;

    if(feature.getTagType() == 1)
    {
    	featureNode = createElementNode(parentNode, feature);
    }

    else // CDATA, TEXT, and ATTRIB

    {
    	featureNode = createChildNode(parentNode, feature);
    }

    return (featureNode);
  }

  /*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureSerializer#setErrorHandler(com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureErrorHandler)
	 */
  public void setErrorHandler(IVCMXmlFeatureErrorHandler handler)
  {
    if(handler == null)
    	throw new IllegalArgumentException(CtmFeaturesMsg.getMsgObject(CtmFeaturesMsg.ERR_NULL_ERROR_HANDLER).localize());
    	_errorHandler = handler;
  }

  /**
   * Creates the node for the feature.
   */
  protected Node createElementNode(Node parentNode, VCMXmlFeature feature)
    throws VCMFeatureException
  {
    Document doc = null;
    // A Document's getOwnerDocument is null under DOM, so the parent itself is used when it is the
    // document.
    if(parentNode.getNodeType() == Node.DOCUMENT_NODE)
    	{
    	doc = (Document)parentNode;
    	}
    	else
    		doc = parentNode.getOwnerDocument();

    	if(null == doc){
    		MsgObject mo = CtmFeaturesMsg.getMsgObject(CtmFeaturesMsg.ERR_NO_DOCUMENT_FOR_ELEMENT, feature.getTag());
    		_errorHandler.error(mo);
    	}

    	Element el = doc.createElement(feature.getTag());
    	if(null == el){
    		MsgObject mo = CtmFeaturesMsg.getMsgObject(CtmFeaturesMsg.ERR_CANNOT_CREATE_ELEMENT, feature.getTag());
    		_errorHandler.error(mo);
    	}
    	// Appended before createChildNode adds any text or CDATA child; a Document that already
    	// has a root element rejects a second one with a DOMException.
    	parentNode.appendChild(el);

    	return el;
  }

  /**
   * Creates the child node for the feature.
   */
  protected Node createChildNode(Node parentNode, VCMXmlFeature feature)
    throws VCMFeatureException
  {
    boolean hasValue = feature.hasValue();

    // An omitted tag with no value produces nothing and returns null; with a value it is written
    // as usual.
    if(feature.isOmitTag())
    {
    	if(!hasValue)
    	return (null);
    } //if
    
    Node el = null;

    // Uses getOwnerDocument, so the parent here must be a node inside a document rather than the
    // Document itself.
    Document doc = parentNode.getOwnerDocument();
    	// handle CDATA, Text, and Attr on create only

    	String value = null;
    	value = feature.getValueAsString();

    	short tagType = feature.getTagType();

    	switch(tagType)
    	{

    	case 2:
    	// The parent is cast to Element, so attribute features need an element parent;
    	// setAttributeNode replaces any attribute of the same name.
    	Attr attr = doc.createAttribute(feature.getTag());
    	if(hasValue)
    	attr.setValue(value);
    	((Element)parentNode).setAttributeNode(attr);
    	el = attr;
    	break;

    	case 3:
    	el = createElementNode(parentNode, feature);
    	if(hasValue)
    	el.appendChild(doc.createTextNode(value));
    	break;

    	case 4:
    	el = createElementNode(parentNode, feature);
    	if(hasValue)
    	el.appendChild(doc.createCDATASection(value));
    	break;

    	// Unlisted tag types create nothing and return null, as an omitted tag does.
    	default:
    	break;	
    	}
    	return el;
     }

} // VCMDefaultXmlFeatureSerializer
