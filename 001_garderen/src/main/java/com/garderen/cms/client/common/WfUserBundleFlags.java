/*
 * Bit flags for the two WfUserProp properties, id and name, sized by WfUserProp.PROP_COUNT of 2,
 * with toNames listing the set ones.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class WfUserBundleFlags extends WfResourceBundleFlags
    implements ITranslatableJavaBean
{
    public WfUserBundleFlags() {
        super(WfUserProp.PROP_COUNT, 0);
    }

    public WfUserBundleFlags(int bits)
    throws VgnIllegalArgumentException {
        super(WfUserProp.PROP_COUNT, bits);
    }

    public WfUserBundleFlags(int[] bits)
    throws VgnIllegalArgumentException {
        super(WfUserProp.PROP_COUNT, bits);
    }

    /**
     * The protected forms let a subclass pass its own count.
     */
    protected WfUserBundleFlags(int count, int bits)
    throws VgnIllegalArgumentException {
        super(count, bits);
    }

    protected WfUserBundleFlags(int count, int[] bits)
    throws VgnIllegalArgumentException {
        super(count, bits);
    }

    public String toNames() {
        // Joins the names of set bits from MIN_VAL to MAX_VAL with commas: both bits give
        // "id,name", only bit 1 gives "name", and none gives an empty string.
        StringBuilder buf = new StringBuilder(256);
        for (int i = WfUserProp.MIN_VAL; 
            i <= WfUserProp.MAX_VAL; i++) {
            if (getFlagBit(i)) {
                if (buf.length() > 0) {
                    buf.append(',');
                }
                buf.append(WfUserProp.getInstance(i).toString());
            }
        }
        return buf.toString();
    }
}
