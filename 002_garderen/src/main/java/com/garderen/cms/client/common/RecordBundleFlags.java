/*
 * Flag set for record bundles. Its constructors fix the width at 31 bits, and toNames renders the
 * set bits as comma-separated property names looked up through RecordProp.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class RecordBundleFlags
    extends RecordItemBundleFlags
    implements ITranslatableJavaBean
{

    public RecordBundleFlags()
    {
        // 31 equals RecordItemProp.PROP_COUNT, one bit per property value 0 to 30.
        super(31, 0);
    }

    public RecordBundleFlags(int i)
        throws VgnIllegalArgumentException
    {
        super(31, i);
    }

    public RecordBundleFlags(int ai[])
        throws VgnIllegalArgumentException
    {
        super(31, ai);
    }

    protected RecordBundleFlags(int i, int j)
        throws VgnIllegalArgumentException
    {
        super(i, j);
    }

    protected RecordBundleFlags(int i, int ai[])
        throws VgnIllegalArgumentException
    {
        super(i, ai);
    }
    
    @Override
    public String toNames() {
        StringBuilder buf = new StringBuilder(256);
        // Scans bits 0 to 30 in order; a comma goes before each name after the first, so two set
        // bits give two names joined by one comma and no set bits give the empty string.
        for (int i = 0; i <= 30; i++) {
            if (getFlagBit(i)) {
                if (buf.length() > 0) {
                    buf.append(',');
                }
                buf.append(RecordProp.getInstance(i).toString());
            }
        }
        return buf.toString();
    }
}
