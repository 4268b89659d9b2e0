package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

/**
 * A bundle representing the intrinsic properties of a workflow group.
 */

public class WfGroupBundle extends WfResourceBundle
        implements Serializable, ITranslatableBundle
{
    /**
     * Creates an instance.
     *
     */
    public WfGroupBundle()
    {
        super(new WfGroupBundleFlags());
    }

    /**
     * Creates an instance.
     *
     * @param flags bundle flags indicating the properties to create with.
     */
    public WfGroupBundle(WfGroupBundleFlags flags)
    {
        super(flags);
    }

    public CMSObjectType getObjectType()
    {
        // Every group bundle reports this same fixed type, whatever was passed to setObjectType.
        return CMSConstantsBase.WfGroup.TYPE;
    }

    // The object type is fixed, so setting it has no effect.
    public void setObjectType(CMSObjectType type) { }

    public boolean hasObjectType()
    {
        return true;
    }


    @Override
    public Object get(IObjectProp prop)
    {
        // No property is handled here; id and name, the only WfGroupProp values, both go to the
        // superclass. A new group property would need a case in get, set and remove.
        switch (((EnumObject)prop).getValue())
        {
            default:
                return super.get(prop);
        }
    }

    @Override
    public void set(IObjectProp prop, Object val)
    {
        switch (((EnumObject)prop).getValue())
        {
            default:
                super.set(prop, val);
                break;
        }
    }

    @Override
    public void remove(IObjectProp prop)
    {
        switch (((EnumObject)prop).getValue())
        {
            default:
                super.remove(prop);
                break;
        }
    }

    @Override
    protected IObjectProp getPropInstance(int val)
    {
        // Turns a flag index into a WfGroupProp. Only 0 and 1 are valid.
        return WfGroupProp.getInstance(val);
    }
}
