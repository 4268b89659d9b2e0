/*
 * Defines a fixed set of four object types that permissions can apply to, each with an int value
 * and a string name. getInstance turns either form back into the shared constant, toString turns
 * the value into its name, and readResolve swaps a deserialized copy for that constant so identity
 * comparisons keep working. Unknown values or names yield null rather than an exception.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Represents all object types that can have permissions applied to them
 * 
 */
public class ObjectTypeEnum extends EnumObject implements Serializable
{
	/**
	 * These names are what toString returns and what getInstance(String) accepts; matching is
	 * exact and case-sensitive, so "managed_object" gives null.
	 */
	public static final String CMS_PROJECT_ITEM_STR = "CMS_PROJECT_ITEM";
	public static final String MANAGED_OBJECT_STR = "MANAGED_OBJECT";
	public static final String PROJECT_STR = "PROJECT";
	public static final String WFPROCESS_STR = "WFPROCESS";
	
	
	/**
	 * The switches below use these values, so they must stay distinct, and a new type needs a case
	 * in both getInstance(int) and toString.
	 */
	public static final int CMS_PROJECT_ITEM_VAL = 1;
	public static final int MANAGED_OBJECT_VAL = 2;
	public static final int PROJECT_VAL = 3;
	public static final int WFPROCESS_VAL = 4;
	

    /**
     * Bounds 1 and 4 of the contiguous value range.
     */
    public static final int MIN_VAL = CMS_PROJECT_ITEM_VAL, MAX_VAL = WFPROCESS_VAL;
    
    /**
     * Canonical instances; getInstance and readResolve hand back these objects.
     */
    public static final ObjectTypeEnum CMS_PROJECT_ITEM = new ObjectTypeEnum (CMS_PROJECT_ITEM_VAL);
    public static final ObjectTypeEnum MANAGED_OBJECT = new ObjectTypeEnum (MANAGED_OBJECT_VAL);
    public static final ObjectTypeEnum PROJECT = new ObjectTypeEnum (PROJECT_VAL);
    public static final ObjectTypeEnum WFPROCESS = new ObjectTypeEnum (WFPROCESS_VAL);
    

    /**
     * @param v
     */
    protected ObjectTypeEnum(int v) {
        super(v);
    }
        
    /* (non-Javadoc)
     * @see com.garderen.util.EnumObject#getValue()
     */
    public int getValue()  {
        return super.getValue();
    }

    /**
     * @param v
     */
    public static ObjectTypeEnum getInstance (int v)
    {
        // Maps a value to its constant, e.g. 3 gives PROJECT; a value outside 1..4 falls to
        // default and returns null.
        ObjectTypeEnum returnVal = null;
        switch (v)
        {
            case CMS_PROJECT_ITEM_VAL:
                returnVal = CMS_PROJECT_ITEM;
                break;
            case MANAGED_OBJECT_VAL:
                returnVal = MANAGED_OBJECT;
                break;
            case PROJECT_VAL:
                returnVal = PROJECT;
                break;
            case WFPROCESS_VAL:
                returnVal = WFPROCESS;
                break;
            default:
                returnVal = null;
            }
        return returnVal;
    }
    /**
     * @param v
     */
    public static ObjectTypeEnum getInstance (String v)
    {
        ObjectTypeEnum returnVal = null;
        // Comparing constant-first lets a null argument fall through to the null result without a
        // NullPointerException.
        if (CMS_PROJECT_ITEM_STR.equals(v))
            returnVal = CMS_PROJECT_ITEM;
        else if (MANAGED_OBJECT_STR.equals(v))
            returnVal = MANAGED_OBJECT;
        else if (PROJECT_STR.equals(v))
            returnVal = PROJECT;
        else if (WFPROCESS_STR.equals(v))
            returnVal = WFPROCESS;
        else
            returnVal = null;
            
        return returnVal;
    }
     
    /**
     * These tests compare the stored value, not identity, so they also hold for an instance that
     * was never resolved to a constant.
     */
    public boolean isCMSProjectItem()
    {
        return this.getValue() == CMS_PROJECT_ITEM_VAL;
    }
    public boolean isManagedObject()
    {
        return this.getValue() == MANAGED_OBJECT_VAL;
    }
    public boolean isProject()
    {
        return this.getValue() == PROJECT_VAL;
    }
    public boolean isWfProcess(){
        return this.getValue() == WFPROCESS_VAL;
    }
    
   
    /**
     * Gives the string form used by the sheets' getObjectType, e.g. MANAGED_OBJECT gives
     * "MANAGED_OBJECT"; a value with no case gives null.
     */
    public String toString()
    {
        String returnVal;
        switch (this.getValue())
        {
            case CMS_PROJECT_ITEM_VAL:
                returnVal = CMS_PROJECT_ITEM_STR;
                break;
            case MANAGED_OBJECT_VAL:
                returnVal =  MANAGED_OBJECT_STR;
                break;
            case PROJECT_VAL:
                returnVal =  PROJECT_STR;
                break;
            case WFPROCESS_VAL:
                returnVal =  WFPROCESS_STR;
                break;
            
            default:
                returnVal = null;
                break;
            }
        return returnVal;

    }

    /* (non-Javadoc)
     * @see java.io.Serializable#readResolve()
     */
    public Object readResolve() throws ObjectStreamException {
        // resolve to the canonical instance when deserialized
        return getInstance(getValue());
    }
}
