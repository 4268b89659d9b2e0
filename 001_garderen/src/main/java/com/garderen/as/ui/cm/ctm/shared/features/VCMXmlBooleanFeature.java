/*
 * Wraps one XML tag or attribute value as a nullable Boolean. Every setter ends in
 * setBoolean(Boolean), which stores a copy of the value and then calls forceValidValue. That
 * method uses the inherited verifyValue check: a null value is kept only while the feature is
 * nullable, and otherwise it becomes false. A nullable feature starts out null. The String setters
 * go through Boolean.valueOf, so input that is not "true" gives false rather than null.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class is used for representing an XML tag/attribute as a Boolean object.
 * Looks like it really is just adding a little bit of variability for storage
 * and intantiation of the value.
 *
 */


public class VCMXmlBooleanFeature extends VCMXmlFeature 
{
    private Boolean _value = null;
    
    
    //-----------------------------------------------------------------------------------
    // Start Debug Logging

    static ContextLogger log =
        LoggingManager.getContextLogger(VCMXmlBooleanFeature.class.getName());
    
    // End Debug Logging
    //-----------------------------------------------------------------------------------

    
    //-----------------------------------------------------------------------------------
    //  Constructors
    public VCMXmlBooleanFeature(String name_, String tag_, short type_)
    {
        super(name_, tag_, type_);
        // Runs after the field initializer has set _value to null, so a feature that is not
        // nullable at construction starts as false.
        forceValidValue();
    }
    
    public VCMXmlBooleanFeature(VCMXmlFeatureConst const_, short type_)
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
        this.setBoolean(value_);
    }
    
    
    
    /*
     * @see com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature#getValueAsString()
     */
    public String getValueAsString()
    {
        String value = null;
        
        // If there is no value, this returns null rather than an empty string.
        if(this.hasValue())
        {
          value = this._value.toString();
        }
        
        return value;
    }


    
    // Boolean specific methods

    public void setBoolean(Boolean value_)
    {
        if(value_ != null)
        {
            this._value = new Boolean(value_.booleanValue());
        }
        else
        {
            // A null value is kept only if forceValidValue below accepts it.
            this._value = null;
        }
        // Nullability is checked only at set time, so a later setValueNullable(false) leaves an
        // existing null in place.
        this.forceValidValue();
    }
    
   
    public void setBoolean(String value_) throws VCMFeatureException
    {
       // Boolean.valueOf accepts "true" in any case. Null, "yes" and "1" all give false, so this
       // path never stores null.
       Boolean value = Boolean.valueOf(value_);
       this.setBoolean(value);
    }
    
    
    public void setBoolean(boolean value_)
    {
       this.setBoolean(new Boolean(value_));
    }
    
    
    public Boolean getBoolean()
    {
        return this._value;
    }
    
    
    public boolean getBooleanValue()
    {
        if(this._value != null)
        {
           return this._value.booleanValue();
        }
        else
        {
            // A null value reads as false here, so this method cannot tell an absent value from an
            // explicit false.
            return false;
        }
        
    }
    
    protected void forceValidValue()
    {
        if(!this.verifyValue())
        {
            // The inherited verifyValue fails only when the value is null and the feature is not
            // nullable, so the reset always replaces a null.
            this._value = new Boolean(false);
        }
    }
    
    
    
   //------------------------------------------------------------------------    
    
}
