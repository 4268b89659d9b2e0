/*
 * Represents a record as a property bundle that adds no stored values of its own to
 * RecordItemBundle. Get, set and remove pass every property to the superclass. The object type is
 * fixed to the record constant, and property numbers are resolved through RecordProp instead of
 * RecordItemProp.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

public class RecordBundle
    extends RecordItemBundle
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
     * Always the record type constant; no field backs it.
     */
    public CMSObjectType getObjectType()
    {
        return CMSConstants.Record.TYPE;
    }

    /**
     * The argument is ignored, so getObjectType stays fixed whatever is passed here.
     */
    public void setObjectType(CMSObjectType cmsobjecttype)
    {
    }

    public boolean hasObjectType()
    {
        return true;
    }

    public Object get(IObjectProp iobjectprop)
    {
        // Every value falls to the default branch, so reads go straight to RecordItemBundle.get.
        switch(((EnumObject) iobjectprop).getValue())
        {
        default:
            return super.get(iobjectprop);
        }
    }

    public void set(IObjectProp iobjectprop, Object obj)
    {
        switch(((EnumObject) iobjectprop).getValue())
        {
        default:
            super.set(iobjectprop, obj);
            break;
        }
    }

    public void remove(IObjectProp iobjectprop)
    {
        switch(((EnumObject) iobjectprop).getValue())
        {
        default:
            super.remove(iobjectprop);
            break;
        }
    }

    /**
     * Overrides RecordItemBundle's lookup so property numbers resolve through RecordProp.
     */
    protected IObjectProp getPropInstance(int i)
    {
        return RecordProp.getInstance(i);
    }
}
