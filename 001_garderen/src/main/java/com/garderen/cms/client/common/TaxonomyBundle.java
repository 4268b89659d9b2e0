/*
 * Holds taxonomy item properties on top of ProjectItemBundle and adds one boolean,
 * singleAssocMode, whose presence is tracked by a bit in the inherited _flags. The generic get,
 * set and remove dispatch on the property's EnumObject code: code 30 goes to the singleAssocMode
 * accessors, and every other code goes to the superclass. The object type is fixed to the taxonomy
 * type and cannot be changed.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class TaxonomyBundle
    extends ProjectItemBundle
    implements Serializable, ITranslatableBundle
{

    public TaxonomyBundle()
    {
        super(new TaxonomyBundleFlags());
    }

    public TaxonomyBundle(TaxonomyBundleFlags flags)
    {
        super(flags);
    }


    public CMSObjectType getObjectType()
    {
        return CMSConstantsBase.Taxonomy.TYPE;
    }

    public void setObjectType(CMSObjectType objectType)
    {
        /// no-op
    }

    public boolean hasObjectType()
    {
        return true;
    }

    /**
     * The prop must be an EnumObject, or the cast throws ClassCastException; the boolean comes
     * back boxed.
     */
    public Object get(IObjectProp prop)
    {
        switch (((EnumObject)prop).getValue())
        {
        case 30:
            return new Boolean(getSingleAssocMode());
        default:
            return super.get(prop);
        }
    }

    /**
     * For code 30, val must be a non-null Boolean: a null throws NullPointerException when
     * unboxed, and another type throws ClassCastException.
     */
    public void set(IObjectProp prop, Object val)
    {
        switch (((EnumObject)prop).getValue())
        {
        case 30:
            setSingleAssocMode(((Boolean)val).booleanValue());
            break;
        default:
            super.set(prop, val);
            break;
        }
    }

    public void remove(IObjectProp prop)
    {
        switch (((EnumObject)prop).getValue())
        {
        case 30:
            removeSingleAssocMode();
            break;
        default:
            super.remove(prop);
            break;
        }
    }

    protected IObjectProp getPropInstance(int val)
    {
        return TaxonomyProp.getInstance(val);
    }

    public boolean hasSingleAssocMode()
    {
        return has(TaxonomyProp.SINGLE_ASSOC_MODE);
    }

    /**
     * Throws VgnIllegalStateException when the flag bit is clear, so the value can be read only
     * after setSingleAssocMode and before removeSingleAssocMode.
     */
    public boolean getSingleAssocMode()
    {
        if (!hasSingleAssocMode())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "singleAssocMode");
            throw new VgnIllegalStateException(mo);
        }
        return singleAssocMode;
    }

    public void setSingleAssocMode(boolean val)
    {
        singleAssocMode = val;
        _flags.set(TaxonomyProp.SINGLE_ASSOC_MODE);
    }

    /**
     * Clears only the presence bit. The field keeps its last value, but getSingleAssocMode will no
     * longer return it.
     */
    public void removeSingleAssocMode()
    {
        _flags.clear(TaxonomyProp.SINGLE_ASSOC_MODE);
    }

    // --- fields ---

    private boolean singleAssocMode;
}
