package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * Bundle for a Project. This bundle can be used to pass data to a create(); or
 * save(); The data for all bundles is stored in a Java bean within the bundle.
 * 
 */

public class ProjectBundle extends ProjectItemBundle implements Serializable,
        ITranslatableBundle
{
    /**
     * Property index 28, the one slot this class adds above ProjectItemBundle's indices 26 and 27.
     */
    private CapabilityMask capabilityMask;

    /** Default constructor. */
    public ProjectBundle()
    {
        // A 29-bit flag set is used so index 28 has a bit.
        super(new ProjectBundleFlags());
    }

    public ProjectBundle(ProjectBundleFlags flags)
    {
        super(flags);
    }

    public CMSObjectType getObjectType()
    {
        return CMSConstants.Project.TYPE;
    }

    /**
     * Deliberately ignored: the type is always CMSConstants.Project.TYPE, and hasObjectType always
     * reports true.
     */
    public void setObjectType(CMSObjectType type)
    {
    }

    public boolean hasObjectType()
    {
        return true;
    }

    public Object get(IObjectProp prop)
    {
        // Index 28 is handled here and every other index goes to the parent. The cast throws
        // ClassCastException if prop is not an EnumObject.
        switch (((EnumObject) prop).getValue())
        {
        case 28:
            return getCapabilityMask();
        default:
            return super.get(prop);
        }
    }

    public void set(IObjectProp prop, Object val)
    {
        switch (((EnumObject) prop).getValue())
        {
        case 28:
            // A value of the wrong type throws ClassCastException.
            setCapabilityMask((CapabilityMask) val);
            break;
        default:
            super.set(prop, val);
        }
    }

    public void remove(IObjectProp prop)
    {
        switch (((EnumObject) prop).getValue())
        {
        case 28:
            removeCapabilityMask();
            break;
        default:
            super.remove(prop);
        }
    }

    protected IObjectProp getPropInstance(int val)
    {
        return ProjectProp.getInstance(val);
    }

    /**
     * Check if the capabilityMask property has a value.
     * 
     * @return true if the property has a value.
     */
    public boolean hasCapabilityMask()
    {
        return has(ProjectProp.CAPABILITY_MASK);
    }

    /**
     * Get the capabilityMask property.
     * 
     * @return the value to get.
     */
    public CapabilityMask getCapabilityMask()
    {
        // Throws rather than returning null when the property is unset.
        if (!hasCapabilityMask())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                    "capabilityMask");
            throw new VgnIllegalStateException(mo);
        }

        return this.capabilityMask;
    }

    /**
     * Set the capabilityMask property.
     * 
     * @param val
     *            the value to set.
     */
    public void setCapabilityMask(CapabilityMask val)
    {
        this.capabilityMask = val;
        // The flag is set even when val is null, so a null can be stored as a present value.
        this._flags.set(ProjectProp.CAPABILITY_MASK);
    }

    /** Remove the capabilityMask property. */
    public void removeCapabilityMask()
    {
        // Both the value and its flag are cleared, so has reports false afterwards.
        this.capabilityMask = null;
        this._flags.clear(ProjectProp.CAPABILITY_MASK);
    }
}
