package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class is used for representing an XML tag/attribute as a string object.
 * It can represent XML PCDATA. Can be subclassed to work with
 * tag/attribute values which may need to be converted to downstream processors.
 * 
 * Looks like it really is just adding a little bit of variability for storage
 * and intantiation of the value.
 * 
 */


public class VCMXmlStringFeature extends VCMXmlFeature 
{
    // The internal string representation of the parsed PCDATA or ATTIRBUTE value
    private String _value = null;
   
   
  // -----------------------------------------------------------------------------------
    // Start Debug Logging

     static ContextLogger log =
         LoggingManager.getContextLogger(VCMXmlStringFeature.class.getName());

     // End Debug Logging
     // -----------------------------------------------------------------------------------
    //  Constructors
     public VCMXmlStringFeature(String name_, String tag_, short type_)
     {
         super(name_, tag_, type_);
         // The base constructor does not validate; a non-nullable feature starts as "" here.
         this.forceValidValue();
     }
     
     public VCMXmlStringFeature(VCMXmlFeatureConst const_, short type_)
     {
         this(const_.FEATURE_NAME, const_.FEATURE_TAG, type_);
     }
    
    //-----------------------------------------------------------------------------------
    // Methods
    
    /*
     * @see com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature#hasValue()
     */
     public boolean hasValue()
    {
        return (this._value != null);
    }
    
    
    /*
     * @see com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature#setValueAsString(java.lang.String)
     */
    public void setValueAsString(String value_) throws VCMFeatureException
    {
        this.setString(value_);
    }
    
    
    
    /*
     * @see com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature#getValueAsString()
     */
    public String getValueAsString()
    {
        // Returns the stored string itself, null included, with no conversion.
        return this._value;
    }

    
    // String specific methods

    public void setString(String value_)
    {
        // Null is stored as given and replaced by "" only when the feature is not nullable. ""
        // counts as a value, so it is kept either way.
        this._value = value_;
        this.forceValidValue();
    }
    
    
    public String getString()
    {
        return this._value;
    }
    
    
    protected void forceValidValue()
    {
        if(!this.verifyValue())
        {
            this._value = "";
        }
    }
    
}
