/*
 * Bit flags for a taxonomy bundle that record which properties are present. The flag count is
 * fixed at 31, with helpers for the singleAssocMode bit and for listing set bits by property name.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class TaxonomyBundleFlags
    extends ProjectItemBundleFlags
    implements ITranslatableJavaBean
{

    public TaxonomyBundleFlags()
    {
        // 31 flags, indices 0 to 30, with none set.
        super(31, 0);
    }

    public TaxonomyBundleFlags(int bits)
        throws VgnIllegalArgumentException
    {
        super(31, bits);
    }

    public TaxonomyBundleFlags(int[] bits)
        throws VgnIllegalArgumentException
    {
        super(31, bits);
    }

    protected TaxonomyBundleFlags(int count, int bits)
        throws VgnIllegalArgumentException
    {
        super(count, bits);
    }

    protected TaxonomyBundleFlags(int count, int[] bits)
        throws VgnIllegalArgumentException
    {
        super(count, bits);
    }

    // --- helper methods ---

    public boolean hasSingleAssocMode()
    {
        return isSet(TaxonomyProp.SINGLE_ASSOC_MODE);
    }

    public void setSingleAssocMode()
    {
        set(TaxonomyProp.SINGLE_ASSOC_MODE);
    }

    public void clearSingleAssocMode()
    {
        clear(TaxonomyProp.SINGLE_ASSOC_MODE);
    }

    /**
     * Walks indices 0 through 30 and joins the TaxonomyProp names of the set bits with commas and
     * no spaces. With two bits set the result looks like "a,b"; with none set it is an empty
     * string.
     */
    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);
        for (int i = 0; i <= 30; i++)
        {
            if (getFlagBit(i))
            {
                if (buf.length() > 0)
                    buf.append(',');
                buf.append(TaxonomyProp.getInstance(i).toString());
            }
        }
        return buf.toString();
    }

}
