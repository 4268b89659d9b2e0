package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

/**
 * An object used to create, update or retrieve the values of
 * a collection of properties on the server.
 */

public class WfUserBundle extends WfResourceBundle implements Serializable, ITranslatableBundle
{
    /**
     * Constructor
     */
    public WfUserBundle()
    {
        // With no flags supplied, a fresh default WfUserBundleFlags is used.
        super(new WfUserBundleFlags());
    }

    /**
     * Constructor
     *
     * @param flags Set of flags indicating which optional values are present
     */
    public WfUserBundle(WfUserBundleFlags flags)
    {
        super( flags );
    }

    /**
     * Gets the CMS Object Type of the WfUser
     *
     * @return The CMS Object Type
     */
    public CMSObjectType getObjectType()
    {
        // The type is fixed for this bundle. That is why setObjectType ignores its argument and
        // hasObjectType always answers true.
        return CMSConstants.WfUser.TYPE;
    }
    
    /**
     * Ignores attempts to set the object type of the WfUser.
     * 
     * @param ignored the object type, not used
     */
    public void setObjectType( CMSObjectType ignored )
    {
        //do nothing.
    }
    
    /**
     * Indicates that this bundle has an object type defined
     * @return true
     */
    public boolean hasObjectType()
    {
        return true;
    }

    /**
     * Gets the value for the property
     *
     * @param prop The property
     *
     * @return Returns the value of the primitive or object Java wrapper type
     */
    public Object get(IObjectProp prop)
    {
        // Only a default branch exists, so every property goes to the superclass. The cast
        // requires prop to be an EnumObject, otherwise a ClassCastException is thrown.
        switch ((( EnumObject )prop).getValue())
        {
        default:
            return super.get( prop );
        }
    }

    /**
     * Sets the value for the property
     *
     * @param prop The property
     * @param val The value
     */
    public void set(IObjectProp prop, Object val)
    {
        // Same shape as get: add a case here only for a WfUser property that needs handling the
        // superclass does not give.
        switch ((( EnumObject )prop).getValue())
        {
        default:
            super.set( prop, val );
            return;
        }
    }

    /**
     * Clears the value for the property
     *
     * @param prop The property
     */
    public void remove(IObjectProp prop)
    {
        switch (((EnumObject)prop).getValue())
        {
        default:
            super.remove( prop );
            return;
        }
    }

    //===protected===
    protected IObjectProp getPropInstance(int int_val)
    {
        // Ids are turned back into properties through WfUserProp, so only 0 and 1 are accepted.
        // Any other id throws VgnIllegalArgumentException.
        return WfUserProp.getInstance( int_val );
    }


}
