/*
 * Holds the old and new workflow states of a state-change audit event on top of the inherited
 * event fields, and tracks which of them are present in a flag set indexed by
 * WfStateEventAuditProp. The generic get, set and remove take a property and switch on its integer
 * value. They handle the two state properties here and pass every other value to the parent
 * bundle. Each setter stores the value and sets its flag, each remover nulls the value and clears
 * the flag, and each getter throws while the flag is clear, so a state stored as null still reads
 * back as null rather than failing.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class WfStateEventAuditBundle extends WfEventAuditBundle
    implements Serializable, ITranslatableBundle
{
    private WfState oldState;
    private WfState newState;

    public WfStateEventAuditBundle() {
        // A fresh flag set starts with no bits, so both state getters throw until a setter runs.
        super(new WfStateEventAuditBundleFlags());
    }

    public WfStateEventAuditBundle(WfStateEventAuditBundleFlags flags) {
        super(flags);
    }

    public Object get(IObjectProp prop) {
        // The cast means a property that is not an EnumObject fails with ClassCastException before
        // any dispatch.
        switch (((EnumObject)prop).getValue()) {
        case WfStateEventAuditProp.OLD_STATE_VAL:
            return getOldState();
        case WfStateEventAuditProp.NEW_STATE_VAL:
            return getNewState();
        default:
            return super.get(prop);
        }
    }

    public void set(IObjectProp prop, Object val) {
        switch (((EnumObject)prop).getValue()) {
        case WfStateEventAuditProp.OLD_STATE_VAL:
            // A value that is not a WfState fails at this cast with ClassCastException, before the
            // field or flag changes.
            setOldState((WfState)val);
            break;
        case WfStateEventAuditProp.NEW_STATE_VAL:
            setNewState((WfState)val);
            break;
        default:
            super.set(prop, val);
        }
    }

    public void remove(IObjectProp prop) {
        switch (((EnumObject)prop).getValue()) {
        case WfStateEventAuditProp.OLD_STATE_VAL:
            removeOldState();
            break;
        case WfStateEventAuditProp.NEW_STATE_VAL:
            removeNewState();
            break;
        default:
            super.remove(prop);
        }
    }

    protected IObjectProp getPropInstance(int val) {
        // Maps an integer to its property constant through WfStateEventAuditProp, which throws for
        // any value outside 0 to 13.
        return WfStateEventAuditProp.getInstance(val);
    }

    public boolean hasOldState() {
        return has(WfStateEventAuditProp.OLD_STATE);
    }

    public WfState getOldState() {
        if (!hasOldState()) 
        {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "41", "oldState");
            throw new VgnIllegalStateException(mo);
        }
        return oldState;
    }

    public void setOldState(WfState val) {
        oldState = val;
        _flags.set(WfStateEventAuditProp.OLD_STATE);
    }

    public void removeOldState() {
        oldState = null;
        _flags.clear(WfStateEventAuditProp.OLD_STATE);
    }

    public boolean hasNewState() {
        return has(WfStateEventAuditProp.NEW_STATE);
    }

    public WfState getNewState() {
        if (!hasNewState()) 
        {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "41", "newState");
            throw new VgnIllegalStateException(mo);
        }
        return newState;
    }

    public void setNewState(WfState val) {
        newState = val;
        _flags.set(WfStateEventAuditProp.NEW_STATE);
    }

    public void removeNewState() {
        newState = null;
        _flags.clear(WfStateEventAuditProp.NEW_STATE);
    }
}
