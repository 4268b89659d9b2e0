/*
 * Holds the nine execution-object properties (name, description, state, priority and five
 * timestamps) on top of what WfEntityBundle carries. Each field is paired with a flag bit in the
 * inherited _flags, so a property can be absent rather than merely null. Typed setters store the
 * value and set the bit, removers null the field and clear the bit, and getters throw
 * VgnIllegalStateException when the matching has method reports false. The generic get, set and
 * remove methods switch on the int value of the prop and route to the typed methods. Any other
 * value, such as ID_VAL 0, goes to the superclass.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Date;

/**
 * Bundle which represents an execution object.
 */

public class WfExecutionObjectBundle extends WfEntityBundle implements Serializable, ITranslatableBundle
{
    /**
     * Each field's flag bit in _flags has the same index as its WfExecutionObjectProp value (name
     * 1 through effectiveTimeoutTime 9), because the field alone cannot tell an unset property
     * from one set to null.
     */
    private String name;
    private String description;
    private WfState state;
    private WfPriority priority;
    private Date lastStateTime;
    private Date startTime;
    private Date endTime;
    private Date timeoutTime;
    private Date effectiveTimeoutTime;

    /**
     * Starts from a new WfExecutionObjectBundleFlags built with initial bits 0, so no flag bit of
     * this class is set until a setter runs.
     */
    public WfExecutionObjectBundle()
    {
        super(new WfExecutionObjectBundleFlags());
    }

    /**
     * Uses the caller's flags object as _flags and keeps whatever bits it already has, while every
     * field declared here still starts as null.
     */
    public WfExecutionObjectBundle(WfExecutionObjectBundleFlags flags)
    {
        super(flags);
    }

    /**
     * Dispatches on the prop's int value alone, not its class, so any EnumObject prop with a value
     * from 1 to 9 reads the matching field; for example a prop with value 3 returns getState(). A
     * prop that is not an EnumObject fails the cast with ClassCastException.
     */
    @Override
    public Object get(IObjectProp prop)
    {
        switch (((EnumObject)prop).getValue())
        {
            case WfExecutionObjectProp.NAME_VAL:
                return getName();
            case WfExecutionObjectProp.DESCRIPTION_VAL:
                return getDescription();
            case WfExecutionObjectProp.STATE_VAL:
                return getState();
            case WfExecutionObjectProp.PRIORITY_VAL:
                return getPriority();
            case WfExecutionObjectProp.LAST_STATE_TIME_VAL:
                return getLastStateTime();
            case WfExecutionObjectProp.START_TIME_VAL:
                return getStartTime();
            case WfExecutionObjectProp.END_TIME_VAL:
                return getEndTime();
            case WfExecutionObjectProp.TIMEOUT_TIME_VAL:
                return getTimeoutTime();
            case WfExecutionObjectProp.EFFECTIVE_TIMEOUT_TIME_VAL:
                return getEffectiveTimeoutTime();
            default:
                return super.get(prop);
        }
    }

    /**
     * Casts val to the field's type before calling the typed setter, so setting START_TIME_VAL (6)
     * with a String throws ClassCastException and changes neither the field nor the flag; a null
     * val passes the cast and still sets the flag.
     */
    @Override
    public void set(IObjectProp prop, Object val)
    {
        switch (((EnumObject)prop).getValue())
        {
            case WfExecutionObjectProp.NAME_VAL:
                setName((String)val);
                break;
            case WfExecutionObjectProp.DESCRIPTION_VAL:
                setDescription((String)val);
                break;
            case WfExecutionObjectProp.STATE_VAL:
                setState((WfState)val);
                break;
            case WfExecutionObjectProp.PRIORITY_VAL:
                setPriority((WfPriority)val);
                break;
            case WfExecutionObjectProp.LAST_STATE_TIME_VAL:
                setLastStateTime((Date)val);
                break;
            case WfExecutionObjectProp.START_TIME_VAL:
                setStartTime((Date)val);
                break;
            case WfExecutionObjectProp.END_TIME_VAL:
                setEndTime((Date)val);
                break;
            case WfExecutionObjectProp.TIMEOUT_TIME_VAL:
                setTimeoutTime((Date)val);
                break;
            case WfExecutionObjectProp.EFFECTIVE_TIMEOUT_TIME_VAL:
                setEffectiveTimeoutTime((Date)val);
                break;
            default:
                super.set(prop, val);
                break;
        }
    }

    /**
     * Each case goes through the typed remove method, which clears the field and the flag
     * together; values outside 1 to 9 are handled by WfEntityBundle.remove.
     */
    @Override
    public void remove(IObjectProp prop)
    {
        switch (((EnumObject)prop).getValue())
        {
            case WfExecutionObjectProp.NAME_VAL:
                removeName();
                break;
            case WfExecutionObjectProp.DESCRIPTION_VAL:
                removeDescription();
                break;
            case WfExecutionObjectProp.STATE_VAL:
                removeState();
                break;
            case WfExecutionObjectProp.PRIORITY_VAL:
                removePriority();
                break;
            case WfExecutionObjectProp.LAST_STATE_TIME_VAL:
                removeLastStateTime();
                break;
            case WfExecutionObjectProp.START_TIME_VAL:
                removeStartTime();
                break;
            case WfExecutionObjectProp.END_TIME_VAL:
                removeEndTime();
                break;
            case WfExecutionObjectProp.TIMEOUT_TIME_VAL:
                removeTimeoutTime();
                break;
            case WfExecutionObjectProp.EFFECTIVE_TIMEOUT_TIME_VAL:
                removeEffectiveTimeoutTime();
                break;
            default:
                super.remove(prop);
                break;
        }
    }

    /**
     * Maps an int value back to its prop object; values outside 0 to 9 make
     * WfExecutionObjectProp.getInstance throw VgnIllegalArgumentException.
     */
    @Override
    protected IObjectProp getPropInstance(int val)
    {
        return WfExecutionObjectProp.getInstance(val);
    }

    public boolean hasName()
    {
        return has(WfExecutionObjectProp.NAME);
    }

    /**
     * Throws VgnIllegalStateException naming the property when hasName is false, so callers that
     * may see an unset name should check hasName first; otherwise the stored value, possibly null,
     * is returned.
     */
    public String getName()
    {
        if (hasName() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "name");
            throw new VgnIllegalStateException(mo);
        }
        return name;
    }

    /**
     * Sets the NAME flag whatever val is, so storing null is different from calling removeName.
     */
    public void setName(String val)
    {
        name = val;
        _flags.set(WfExecutionObjectProp.NAME);
    }

    /**
     * Nulls the field as well as clearing the flag, so the bundle no longer holds the old value.
     */
    public void removeName()
    {
        name = null;
        _flags.clear(WfExecutionObjectProp.NAME);
    }

    public boolean hasDescription()
    {
        return has(WfExecutionObjectProp.DESCRIPTION);
    }

    public String getDescription()
    {
        if (hasDescription() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "description");
            throw new VgnIllegalStateException(mo);
        }
        return description;
    }

    public void setDescription(String val)
    {
        description = val;
        _flags.set(WfExecutionObjectProp.DESCRIPTION);
    }

    public void removeDescription()
    {
        description = null;
        _flags.clear(WfExecutionObjectProp.DESCRIPTION);
    }

    public boolean hasState()
    {
        return has(WfExecutionObjectProp.STATE);
    }

    /**
     * Follows the same check-then-return rule as getName; the exception names "state" so the
     * missing property can be identified.
     */
    public WfState getState()
    {
        if (hasState() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "state");
            throw new VgnIllegalStateException(mo);
        }
        return state;
    }

    public void setState(WfState val)
    {
        // The field and the flag are both updated here; writing the field directly without
        // _flags.set would leave hasState unchanged.
        state = val;
        _flags.set(WfExecutionObjectProp.STATE);
    }

    public void removeState()
    {
        state = null;
        _flags.clear(WfExecutionObjectProp.STATE);
    }

    public boolean hasPriority()
    {
        return has(WfExecutionObjectProp.PRIORITY);
    }

    public WfPriority getPriority()
    {
        if (hasPriority() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "priority");
            throw new VgnIllegalStateException(mo);
        }
        return priority;
    }

    public void setPriority(WfPriority val)
    {
        priority = val;
        _flags.set(WfExecutionObjectProp.PRIORITY);
    }

    public void removePriority()
    {
        priority = null;
        _flags.clear(WfExecutionObjectProp.PRIORITY);
    }

    public boolean hasLastStateTime()
    {
        return has(WfExecutionObjectProp.LAST_STATE_TIME);
    }

    /**
     * Returns the stored Date object itself, so changes the caller makes to it show up in this
     * bundle.
     */
    public Date getLastStateTime()
    {
        if (hasLastStateTime() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "lastStateTime");
            throw new VgnIllegalStateException(mo);
        }
        return lastStateTime;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes to that Date alter
     * this bundle's value.
     */
    public void setLastStateTime(Date val)
    {
        lastStateTime = val;
        _flags.set(WfExecutionObjectProp.LAST_STATE_TIME);
    }

    public void removeLastStateTime()
    {
        lastStateTime = null;
        _flags.clear(WfExecutionObjectProp.LAST_STATE_TIME);
    }

    public boolean hasStartTime()
    {
        return has(WfExecutionObjectProp.START_TIME);
    }

    public Date getStartTime()
    {
        if (hasStartTime() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "startTime");
            throw new VgnIllegalStateException(mo);
        }
        return startTime;
    }

    public void setStartTime(Date val)
    {
        startTime = val;
        // Nothing here checks startTime against endTime or the other timestamps; each Date is
        // stored as given.
        _flags.set(WfExecutionObjectProp.START_TIME);
    }

    public void removeStartTime()
    {
        startTime = null;
        _flags.clear(WfExecutionObjectProp.START_TIME);
    }

    public boolean hasEndTime()
    {
        return has(WfExecutionObjectProp.END_TIME);
    }

    public Date getEndTime()
    {
        if (hasEndTime() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "endTime");
            throw new VgnIllegalStateException(mo);
        }
        return endTime;
    }

    public void setEndTime(Date val)
    {
        endTime = val;
        _flags.set(WfExecutionObjectProp.END_TIME);
    }

    public void removeEndTime()
    {
        endTime = null;
        _flags.clear(WfExecutionObjectProp.END_TIME);
    }

    public boolean hasTimeoutTime()
    {
        return has(WfExecutionObjectProp.TIMEOUT_TIME);
    }

    public Date getTimeoutTime()
    {
        if (hasTimeoutTime() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "timeoutTime");
            throw new VgnIllegalStateException(mo);
        }
        return timeoutTime;
    }

    public void setTimeoutTime(Date val)
    {
        timeoutTime = val;
        _flags.set(WfExecutionObjectProp.TIMEOUT_TIME);
    }

    public void removeTimeoutTime()
    {
        timeoutTime = null;
        _flags.clear(WfExecutionObjectProp.TIMEOUT_TIME);
    }

    public boolean hasEffectiveTimeoutTime()
    {
        return has(WfExecutionObjectProp.EFFECTIVE_TIMEOUT_TIME);
    }

    /**
     * Held apart from timeoutTime; nothing in this class derives one from the other, so each must
     * be set on its own.
     */
    public Date getEffectiveTimeoutTime()
    {
        if (hasEffectiveTimeoutTime() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "effectiveTimeoutTime");
            throw new VgnIllegalStateException(mo);
        }
        return effectiveTimeoutTime;
    }

    public void setEffectiveTimeoutTime(Date val)
    {
        effectiveTimeoutTime = val;
        _flags.set(WfExecutionObjectProp.EFFECTIVE_TIMEOUT_TIME);
    }

    public void removeEffectiveTimeoutTime()
    {
        // Last of the nine remove methods; together with the switch in remove it covers every
        // property from 1 to 9.
        effectiveTimeoutTime = null;
        _flags.clear(WfExecutionObjectProp.EFFECTIVE_TIMEOUT_TIME);
    }
}
