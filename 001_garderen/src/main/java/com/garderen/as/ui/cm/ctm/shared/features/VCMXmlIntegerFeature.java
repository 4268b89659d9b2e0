package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class is used for representing an XML tag/attribute as an integer object.
 * It provides additional validation methods that allow the minimum and maximum value
 * to be two ways. An invalid value is clamped to the set min or max whenever
 * the value is set.
 * 
 * Looks like it really is just adding a little bit of variability for storage
 * and intantiation of the value.
 * 
 */


public class VCMXmlIntegerFeature extends VCMXmlFeature 
{
    
    private Integer _value = null;
    
    // TODO: Add "force" interfaces that allows setting the values without corrections
    private Integer _minValue = null;
    /**
     * Either limit may be absent; null means the value is unbounded on that side.
     */
    private Integer _maxValue = null;
    
    // -----------------------------------------------------------------------------------
    // Start Debug Logging

     static ContextLogger log =
         LoggingManager.getContextLogger(VCMXmlIntegerFeature.class.getName());

     // End Debug Logging
     // -----------------------------------------------------------------------------------
        
    
    //-----------------------------------------------------------------------------------
    //  Constructors
     public VCMXmlIntegerFeature(String name_, String tag_, short type_)
     {
         super(name_, tag_, type_);
         // The base constructor does not validate. With no limits set yet, a non-nullable feature
         // starts at 0 here.
         forceValidValue();
     }
     
     public VCMXmlIntegerFeature(VCMXmlFeatureConst const_, short type_)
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
        this.setInteger(value_);
    }
    
    
    
    /*
     * @see com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature#getValueAsString()
     */
    public String getValueAsString()
    {
        String value = null;
        
        if(this.hasValue())
        {
          value = this._value.toString();
        }
        
        return value;
    }


    
    // Integer specific methods

    public void setInteger(Integer value_)
    {
        if(value_ != null)
        {
            this._value = new Integer(value_.intValue());
        }
        else
        {
            this._value = null;
        }
        this.forceValidValue();
    }
    
   
    public void setInteger(String value_) throws VCMFeatureException
    {
        try
        {
            // valueOf throws NumberFormatException for null, empty, non-numeric or
            // out-of-int-range text.
            Integer value = Integer.valueOf(value_);
            this.setInteger(value);
        }
        catch(NumberFormatException formatEx)
        {
            // Unparseable text is stored as no value, and then validation applies: a non-nullable
            // feature with min 5 ends up at 5.
            this.setInteger((Integer)null);
        } 
    }
    
    
    public void setInteger(int value_)
    {
       this.setInteger(new Integer(value_));
    }
    
    
    public Integer getInteger()
    {
        return this._value;
    }
    
    
    /**
     * Allows the client to set a minimum value of the feature field. If a
     * maximum is set and lies below the new minimum, the maximum is raised
     * to match it.
     * 
     * @param min_ The int value that is the minimum for the field.
     */
    public void setMin(int min_)
    {
        this._minValue = new Integer(min_);
        // The current value is not re-checked here; it is only brought into range on the next
        // setInteger.
        this.enforceMinMax(true);
    }
    
    
    /**
     * Allows the client to set a maximum value of the feature field. If a
     * minimum is set and lies above the new maximum, the minimum is lowered
     * to match it.
     * 
     * @param max_ The int value that is the maximum for the field.
     */
   public void setMax(int max_)
   {
       this._maxValue = new Integer(max_);
       this.enforceMinMax(false);
   }
    
    
   /**
    * Gets the minimum value set for this field.
    * 
    * @return Instance of the Integer value representing the set minimum.
    */
   public Integer getMin()
   {
       return this._minValue;
   }

   
   /**
    * Gets the maximum value set for this field.
    * 
    * @return Instance of the Integer value representing the set maximum.
    */
   public Integer getMax()
   {
       return this._maxValue;
   }
   
   
   /**
    * Allows the client to clear the minimum value check.
    */
   public void clearMin()
   {
       // Clearing a limit leaves the current value as it is.
       this._minValue = null;
   }
   

   /**
    * Allows the client to clear the maximum value check.
    */
   public void clearMax()
   {
       this._maxValue = null;
   }
   
   
   /**
    * Determines if the field has a set minimum value limit
    * 
    * @return true indicates that a minimum value is set. Otherwise
    *         the method returns false.
    */
   public boolean hasMin()
   {
       return this._minValue != null;
   }
   
   
   /**
    * Determines if the field has a set maximum value limit
    * 
    * @return true indicates that a maximum value is set. Otherwise
    *         the method returns false.
    */
   public boolean hasMax()
   {
       return this._maxValue != null;
   }
    
   
    protected boolean verifyValue()
    {
         if(this.hasValue())
         {
            return this.validMinMax();
         }
         // With no value, the feature is valid only when it is nullable.
         return this.isValueNullable();
    }
    
    /**
     * Allows child overrides to provide additional enforcement of the value
     * range. Examples might be dates being in a specific range. When the value
     * does not meet the rules, this method should do the clamping to the valid range.
     */
    protected void forceValidValue()
    {
        if(!this.verifyValue())
        {
            this.clamp();
        }
    }
    
    
    protected boolean validMinMax()
    {
        // retrieve the current value
        int val = this.getInteger().intValue();
        
        // test against the limits
        if(this.hasMin())
        {
            int min = this.getMin().intValue();
            if(val < min)
            {
                return false;
            }
        }
        
        if(this.hasMax())
        {
          int max = this.getMax().intValue();
          if(val > max)
          {
              return false;
          }
        }
        
        return true;
    }
    
    
    protected void clamp()
    {
        int val = 0;
        if(this.hasValue())
        {
            val = this.getInteger().intValue();
        }
        
        if(this.hasMin() && this.hasMax())
        {
            // With both limits, 15 against min 1 and max 10 becomes 10, and -3 becomes 1.
            if(val < this.getMin().intValue())
            {
                this.clampToMin();
            }
            else if(val > this.getMax().intValue())
            {
                this.clampToMax();
            }
            else if(!this.hasValue())
            {
                this._value = new Integer(val);
            }
        }
        else if(this.hasMin())
        {
            // With only a min, clamp is reached for a value below it or an absent value, and both
            // take the min.
            this.clampToMin();
        }
        else if(this.hasMax())
        {
            this.clampToMax();
        }
        else
        {
            // With no limits, this is reached only for an absent value on a non-nullable feature,
            // which becomes 0.
            this._value = new Integer(0);
        }
    }
    
    
    protected void clampToMin()
    {
        this._value = new Integer(this.getMin().intValue());
    }
    
    protected void clampToMax()
    {
        this._value = new Integer(this.getMax().intValue());
    }
    
    
    /**
     * The limit just set wins: setMin(20) with max 10 raises max to 20, and setMax(5) with min 8
     * lowers min to 5.
     */
    private void enforceMinMax(boolean min_)
    {
        // basic check first
        if(!this.hasMin() || !this.hasMax() )
        {
            // Nothing to reconcile unless both limits exist.
            return;
        }
        
        int min = this.getMin().intValue();
        int max = this.getMax().intValue();
        
        if(min_ == true)
        {
            // check max
            if(max < min)
            {
                // The nested setMax finds max equal to min and stops, so the recursion is only one
                // level deep.
                this.setMax(min);
            }
        }
        else
        {
            // check min
            if(min > max)
            {
                this.setMin(max);
            }
        }
    }
    
   
    
   //------------------------------------------------------------------------    
    
}
