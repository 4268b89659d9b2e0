package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class is used for representing an XML tag/attribute as an object.
 * Looks like it really is just adding a little bit of variability for storage
 * and intantiation of the value.
 * 
 */

public class VCMXmlObjectFeature extends VCMXmlFeature 
{
    
    //-----------------------------------------------------------------------------------
    // Start Debug Logging

     static ContextLogger log =
         LoggingManager.getContextLogger(VCMXmlObjectFeature.class.getName());

     // End Debug Logging
     // -----------------------------------------------------------------------------------
        
    
    //-----------------------------------------------------------------------------------
    //  Constructors
     public VCMXmlObjectFeature(String name_, String tag_, short type_)
     {
         // There is no forceValidValue call here, as this class stores no value.
         super(name_, tag_, type_);
     }
     
     public VCMXmlObjectFeature(VCMXmlFeatureConst const_, short type_)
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
        // Never reports a value, so validation rests on the nullability flag alone.
        return false;
    }
    
    
    /*
     * @see com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature#setValueAsString(java.lang.String)
     */
    // TODO: If the value is not nullable a check may be needed here.
    public void setValueAsString(String value_) throws VCMFeatureException
    {
    }
    
    
    /*
     * @see com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature#getValueAsString()
     */
    public String getValueAsString()
    {
        String value = null;
        // Always null, so toString returns null as well.
        return value;
    }

    
    // Object specific methods

    public Object getObject() throws VCMFeatureException
    {
       return null;
    }
    
    
    public void setObject(Object obj_)
    {
        
    }
   //------------------------------------------------------------------------    
    
}
