/*
 * Holds the id property of a workflow entity in a Bundle, keeping the WfId in a private field and
 * recording its presence in the flag set handed to the superclass. The generic get, set and remove
 * calls dispatch on the prop's int value. The id branch goes through the typed accessors, and
 * every other value passes to Bundle.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.Bundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class WfEntityBundle extends Bundle
    implements Serializable, ITranslatableBundle
{
    //////////////////////////////////////////////////////////////////////////////
    //  constructors //////////////////////////////////////////////////////////////
    /////////////////
    public WfEntityBundle()
    {
        super(new WfEntityBundleFlags());
    }

    public WfEntityBundle(WfEntityBundleFlags f)
    {
        super(f);
    }

    //////////////////////////////////////////////////////////////////////////////
    //  IBundle Methods ///////////////////
    /////////////////////
    public Object get(IObjectProp prop)
    {
        // Only the int value is compared, not the prop's class, so any EnumObject prop with value
        // 0 takes the id branch; other values go to Bundle.
        switch (((EnumObject) prop).getValue())
        {
            case WfEntityProp.ID_VAL:
                return getId();

            default:
                return super.get(prop);

        }
    }

    public void set(IObjectProp prop, Object val)
    {
        switch (((EnumObject) prop).getValue())
        {
            case WfEntityProp.ID_VAL:
                // The cast accepts a WfId or null; any other type throws ClassCastException before
                // the flag is set.
                setId((WfId) val);
                break;

            default:
                super.set(prop, val);

        }
    }

    public void remove(IObjectProp prop)
    {
        switch (((EnumObject) prop).getValue())
        {
            case WfEntityProp.ID_VAL:
                removeId();
                break;

            default:
                super.remove(prop);

        }
    }

    protected IObjectProp getPropInstance(int val)
    {
        return WfEntityProp.getInstance(val);
    }

    //////////////////////////////////////////////////////////////////////////////
    //  Id Property ///////////////////////////////////////////////////////////////
    /////////////////
    public boolean hasId()
    {
        return has(WfEntityProp.ID);
    }

    public WfId getId()
    {
        // Presence is read from the flag, not the field. After setId(null) the flag is on and null
        // is returned, while before any setId or after removeId this throws
        // VgnIllegalStateException.
        if (!hasId())
        {
            MsgObject msg = VgnUtilMsg.getMsgObject(VGN_UTIL_MSG_CODE, "id");
            throw new VgnIllegalStateException(msg);
        }

        return this.id;
    }

    public void setId(WfId val)
    {
        this.id = val;
        this._flags.set(WfEntityProp.ID);
    }

    public void removeId()
    {
        this.id = null;
        this._flags.clear(WfEntityProp.ID);
    }

    private WfId id;
	private static final String VGN_UTIL_MSG_CODE = "41";
}
