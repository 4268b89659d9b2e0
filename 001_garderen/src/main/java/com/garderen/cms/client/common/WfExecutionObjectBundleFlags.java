/*
 * Tracks which of the ten WfExecutionObjectProp properties a bundle holds, one flag bit per prop
 * value from 0 to 9, on top of the WfEntityBundleFlags machinery. The public constructors fix the
 * count at 10, while the protected ones let a subclass pass a larger count. Each per-property
 * method wraps isSet, set or clear with its prop constant. toNames turns the set bits into a
 * comma-separated list of property names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Bundle flags for {@link WfExecutionObjectBundle}.
 */

public class WfExecutionObjectBundleFlags extends WfEntityBundleFlags implements ITranslatableJavaBean
{
    /**
     * Count 10 must equal WfExecutionObjectProp.PROP_COUNT so that flag bit i and prop value i
     * line up; initial bits 0 leave every property off.
     */
    public WfExecutionObjectBundleFlags()
    {
        super(10, 0);
    }

    public WfExecutionObjectBundleFlags(int bits) throws VgnIllegalArgumentException
    {
        super(10, bits);
    }

    public WfExecutionObjectBundleFlags(int[] bits) throws VgnIllegalArgumentException
    {
        super(10, bits);
    }

    /**
     * For subclasses that add properties after value 9: count covers these ten plus the subclass's
     * own, as with the count passed to WfGroupBundleFlags.
     */
    protected WfExecutionObjectBundleFlags(int count, int bits) throws VgnIllegalArgumentException
    {
        super(count, bits);
    }

    protected WfExecutionObjectBundleFlags(int count, int[] bits) throws VgnIllegalArgumentException
    {
        super(count, bits);
    }

    /**
     * Reads the same bit that WfExecutionObjectBundle.setName sets and removeName clears.
     */
    public boolean hasName()
    {
        return isSet(WfExecutionObjectProp.NAME);
    }

    /**
     * Setting the bit here does not give the bundle a value; a bundle whose name field was never
     * written still holds null for it.
     */
    public void setName()
    {
        set(WfExecutionObjectProp.NAME);
    }

    public void clearName()
    {
        clear(WfExecutionObjectProp.NAME);
    }

    public boolean hasDescription()
    {
        return isSet(WfExecutionObjectProp.DESCRIPTION);
    }

    public void setDescription()
    {
        set(WfExecutionObjectProp.DESCRIPTION);
    }

    public void clearDescription()
    {
        clear(WfExecutionObjectProp.DESCRIPTION);
    }

    public boolean hasState()
    {
        return isSet(WfExecutionObjectProp.STATE);
    }

    public void setState()
    {
        set(WfExecutionObjectProp.STATE);
    }

    public void clearState()
    {
        clear(WfExecutionObjectProp.STATE);
    }

    public boolean hasPriority()
    {
        return isSet(WfExecutionObjectProp.PRIORITY);
    }

    public void setPriority()
    {
        set(WfExecutionObjectProp.PRIORITY);
    }

    public void clearPriority()
    {
        clear(WfExecutionObjectProp.PRIORITY);
    }

    public boolean hasLastStateTime()
    {
        return isSet(WfExecutionObjectProp.LAST_STATE_TIME);
    }

    public void setLastStateTime()
    {
        set(WfExecutionObjectProp.LAST_STATE_TIME);
    }

    public void clearLastStateTime()
    {
        clear(WfExecutionObjectProp.LAST_STATE_TIME);
    }

    public boolean hasStartTime()
    {
        return isSet(WfExecutionObjectProp.START_TIME);
    }

    public void setStartTime()
    {
        set(WfExecutionObjectProp.START_TIME);
    }

    public void clearStartTime()
    {
        clear(WfExecutionObjectProp.START_TIME);
    }

    public boolean hasEndTime()
    {
        return isSet(WfExecutionObjectProp.END_TIME);
    }

    public void setEndTime()
    {
        set(WfExecutionObjectProp.END_TIME);
    }

    public void clearEndTime()
    {
        clear(WfExecutionObjectProp.END_TIME);
    }

    public boolean hasTimeoutTime()
    {
        return isSet(WfExecutionObjectProp.TIMEOUT_TIME);
    }

    public void setTimeoutTime()
    {
        set(WfExecutionObjectProp.TIMEOUT_TIME);
    }

    public void clearTimeoutTime()
    {
        clear(WfExecutionObjectProp.TIMEOUT_TIME);
    }

    public boolean hasEffectiveTimeoutTime()
    {
        return isSet(WfExecutionObjectProp.EFFECTIVE_TIMEOUT_TIME);
    }

    public void setEffectiveTimeoutTime()
    {
        set(WfExecutionObjectProp.EFFECTIVE_TIMEOUT_TIME);
    }

    public void clearEffectiveTimeoutTime()
    {
        clear(WfExecutionObjectProp.EFFECTIVE_TIMEOUT_TIME);
    }

    /**
     * Walks bits 0 through 9 in order and joins the names of the set ones. Bits for ID and STATE
     * give "id,state", and no set bits give an empty string. The upper bound 9 has to match
     * WfExecutionObjectProp.MAX_VAL, or higher props are left out.
     */
    @Override
    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);
        for (int i = 0; i <= 9; i++)
        {
            if (getFlagBit(i))
            {
                if (buf.length() > 0)
                    buf.append(',');
                buf.append(WfExecutionObjectProp.getInstance(i).toString());
            }
        }
        return buf.toString();
    }
}
