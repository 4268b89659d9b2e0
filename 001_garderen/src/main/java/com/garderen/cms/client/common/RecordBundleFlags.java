package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 *  The RecordBundleFlags is a subclass of PropFlags which provides
 *  the ability to "turn on" or "turn off" all of the Record bundles. 
 *  In general, the bundles provide a convenient way to group related
 *  properties and retrieve a large group of properties efficiently.
 *
 *  @see PropFlags
 *  @see RecordBundle
 *  @see RecordItemBundleFlags
 */
public class RecordBundleFlags extends RecordItemBundleFlags 
    implements ITranslatableJavaBean
{
    public RecordBundleFlags()
    {
        // 33 is the Record property count, covering indices 0..32. toNames walks the same range,
        // so the two must change together.
        super(33, 0);
    }



    public RecordBundleFlags(int flagValue)
        throws VgnIllegalArgumentException
    {
        super(33, flagValue);
    }



    public RecordBundleFlags(int[] flagValue)
        throws VgnIllegalArgumentException
    {
        super(33, flagValue);
    }



    /**
     * Protected forms let subclasses pass a larger property count.
     */
    protected RecordBundleFlags(int propCount, int flagValue)
        throws VgnIllegalArgumentException
    {
        super(propCount, flagValue);
    }



    protected RecordBundleFlags(int propCount, int[] flagValue)
        throws VgnIllegalArgumentException
    {
        super(propCount, flagValue);
    }



    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);
        int i = 0;

        // Builds a comma-separated list of the names of the set bits; with bits 0 and 2 set this
        // gives the two names joined by ','. The result is empty when no bit is set.
        for (i = 0; i <= 32; i++)
        {
            if (getFlagBit(i))
            {
                if (buf.length() > 0)
                    buf.append(',');

                buf.append(RecordProp.getInstance(i).toString());
            }
        }
        return buf.toString();
    }
}
