package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

/**
 * The RecordBundle class represents a bundle of Record properties
 * which can be "gotten" and "set" together.
 * 
 * <p>The RecordBundle contains a group of Record properties, and it provides
 * generic access methods to get and set each of the properties.
 *
 * @see RecordBundleFlags
 */
public class RecordBundle extends RecordItemBundle
    implements Serializable, ITranslatableBundle
{

    public RecordBundle()
    {
        super(new RecordBundleFlags());
    }
    
    public RecordBundle(RecordBundleFlags flags)
    {
        super(flags);
    }


    /**
     * @return <code>CMSConstantsBase.Record.TYPE</code>
     */
    public CMSObjectType getObjectType()
    {
        return CMSConstantsBase.Record.TYPE;
    }


    /**
     * Ignores its argument, so getObjectType always returns CMSConstantsBase.Record.TYPE.
     */
    public void setObjectType(CMSObjectType objType)
    {
        // The object type of a RecordBundle is fixed.
    }

    public boolean hasObjectType()
    {
        return true;
    }



    /**
     * Return the value of the specified property. 
     *
     * @param prop
     *        The IObjectProp identifying the desired property value.
     *
     * @return
     *        The value of the specified Record property.
     *
     */
    public Object get(IObjectProp prop)
    {
        Object o;

        // prop is cast to EnumObject, so it must be a non-null EnumObject. With only a default
        // branch, every property goes to the superclass; set and remove follow the same pattern.
        switch (((EnumObject)prop).getValue())
        {
            default:
                o = super.get(prop);
                break;
        }

        return o;
    }  
    
    
    
    /**
     * Sets the value of the specified Record property. 
     *
     * @param prop
     *        The IObjectProp identifying the desired property value.
     *
     * @param val
     *        The value of the specified Record property.
     *
     */
    public void set(IObjectProp prop, Object val)
    {
        switch (((EnumObject)prop).getValue())
        {
            default:
                super.set(prop, val);
                break;
        }
    }    
    

    
    
    /**
     * Remove the value of the specified property if it was retrieved. 
     *
     * @param prop
     *        The Property to remove.
     *
     */
    public void remove(IObjectProp prop)
    {
        switch (((EnumObject)prop).getValue())
        {
            default:
                super.remove(prop);
                break;
        }
    }   
    
   
    
    
    /**
     * Returns the RecordProp for the given value.
     */
    protected IObjectProp getPropInstance(int val)
    {
        // Turns a flag index into its RecordProp, used where the bundle works from bit positions.
        return RecordProp.getInstance(val);
    }
}
