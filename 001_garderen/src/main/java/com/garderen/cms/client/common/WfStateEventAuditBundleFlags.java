/*
 * Bit flags recording which WfStateEventAuditProp properties a bundle holds, sized by that class's
 * property count of 14. Named methods set, clear and test the two state bits, and toNames gives a
 * readable listing of every set bit.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class WfStateEventAuditBundleFlags extends WfEventAuditBundleFlags
    implements ITranslatableJavaBean
{
    public WfStateEventAuditBundleFlags() {
        // Passing PROP_COUNT sizes the flags for values 0 to 13; the int and int-array forms start
        // from the given bits instead of 0.
        super(WfStateEventAuditProp.PROP_COUNT, 0);
    }

    public WfStateEventAuditBundleFlags(int bits)
    throws VgnIllegalArgumentException {
        super(WfStateEventAuditProp.PROP_COUNT, bits);
    }

    public WfStateEventAuditBundleFlags(int[] bits)
    throws VgnIllegalArgumentException {
        super(WfStateEventAuditProp.PROP_COUNT, bits);
    }

    /**
     * The protected forms let a subclass supply its own count.
     */
    protected WfStateEventAuditBundleFlags(int count, int bits)
    throws VgnIllegalArgumentException {
        super(count, bits);
    }

    protected WfStateEventAuditBundleFlags(int count, int[] bits)
    throws VgnIllegalArgumentException {
        super(count, bits);
    }

    public boolean hasOldState() {
        return isSet(WfStateEventAuditProp.OLD_STATE);
    }

    public void setOldState() {
        set(WfStateEventAuditProp.OLD_STATE);
    }

    public void clearOldState() {
        clear(WfStateEventAuditProp.OLD_STATE);
    }

    public boolean hasNewState() {
        return isSet(WfStateEventAuditProp.NEW_STATE);
    }

    public void setNewState() {
        set(WfStateEventAuditProp.NEW_STATE);
    }

    public void clearNewState() {
        clear(WfStateEventAuditProp.NEW_STATE);
    }

    public String toNames() {
        // Walks every value from MIN_VAL to MAX_VAL and joins the names of set bits with commas,
        // so bits 12 and 13 give "oldState,newState" and no set bits give an empty string.
        StringBuilder buf = new StringBuilder(256);
        for (int i = WfStateEventAuditProp.MIN_VAL; 
            i <= WfStateEventAuditProp.MAX_VAL; i++) {
            if (getFlagBit(i)) {
                if (buf.length() > 0) {
                    buf.append(',');
                }
                buf.append(WfStateEventAuditProp.getInstance(i).toString());
            }
        }
        return buf.toString();
    }
}
