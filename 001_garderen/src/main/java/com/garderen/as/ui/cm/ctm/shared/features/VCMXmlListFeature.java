/*
 * Builds an XML element whose child features are not declared in advance. Each DOM child node is
 * passed to a factory, which decides what feature, if any, it becomes. The element has no scalar
 * value of its own: hasValue is always true and the string value is always null. Children are read
 * and cleared through the inherited child list.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents an XML element whose children are created through
 * a feature factory while building.
 * 
 * TODO: Add XML documentation notations.
 *
 */




public class VCMXmlListFeature extends VCMXmlFeature
{
    
  private IVCMXmlFeatureFactory _featureFactory;

  // -----------------------------------------------------------------------------------
  // Start Debug Logging

  static ContextLogger log = LoggingManager.getContextLogger(VCMXmlListFeature.class
      .getName());

  // End Debug Logging
  // -----------------------------------------------------------------------------------
  
  // -----------------------------------------------------------------------------------
  // Constructors
  public VCMXmlListFeature(String name_, String tag_, short type_, IVCMXmlFeatureFactory factory_)
    {
        super(name_, tag_, type_);
        // A factory is required because buildChildren calls it without checking for null.
        if(null == factory_)
        {
            throw new IllegalArgumentException(CtmFeaturesMsg.getMsgObject("4").localize());
        }
        this.setFeatureFactory(factory_);
    }
    
    
  
  public boolean hasValue()
  {
      // Always true, so the inherited verifyValue always passes and no value is ever forced.
      return true;
  }
    
    
    /*
     * @see com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature#setValueAsString(java.lang.String)
     */
    public void setValueAsString(String value_) throws VCMFeatureException
    {
        
    }
    
    
    
    /*
     * @see com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature#getValueAsString()
     */
    public String getValueAsString()
    {
        String value = null;
        // toString in the base class uses this value, so it also returns null.
        return value;
    }
    
    
    public void clear()
    {
        this.removeChildren();
    }
    
    
    
    public int size()
    {
        return this.getNumChildren();
    }
    
    
    public void setFeatureFactory(IVCMXmlFeatureFactory factory_)
    {
        this._featureFactory = factory_;
    }
    
    
    /**
     * Despite its name, this no-argument overload only returns the stored factory.
     */
    public IVCMXmlFeatureFactory setFeatureFactory()
    {
        return this._featureFactory;
    }
    
    
    protected void buildChildren(Node node_)throws VCMFeatureException
    {
        // Unlike the base version, this does not require existing children. It walks every DOM
        // child node, including text nodes, and children from a repeated build are appended unless
        // clear is called first.
        NodeList childList = node_.getChildNodes();
        for (int i = 0; i < childList.getLength(); i++)
        {
            VCMXmlFeature childFeature = this._featureFactory.build(this, childList.item(i));
            // A null from the factory means the node is skipped.
            if(childFeature != null)
            {
              // addChild sets the parent and stores features of tag type 2 as attributes instead
              // of children.
              this.addChild(childFeature);
            }
        }   
    }
    
}
