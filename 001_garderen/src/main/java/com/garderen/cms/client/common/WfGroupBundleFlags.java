package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Bundle flags for {@link WfGroupBundle}.
 */
public class WfGroupBundleFlags extends WfResourceBundleFlags implements ITranslatableJavaBean
{
    /**
     * Create an instance that enables <b>none</b> of the properties
     */
    public WfGroupBundleFlags()
    {
        // 2 is WfGroupProp.PROP_COUNT (id and name). It must match that count and the bound in
        // toNames.
        super(2,0);
    }

    /**
     * Create an instance with initial bit values.
     *
     * @param bits an integer with initial bit flags to enable
     */
    public WfGroupBundleFlags(int bits)
    throws VgnIllegalArgumentException
    {
        super(2,bits);
    }

    /**
     * Create an instance with initial bit values.
     *
     * @param  bits an array of integers with initial bit flags to enable
     */
    public WfGroupBundleFlags(int[] bits)
    throws VgnIllegalArgumentException
    {
        super(2,bits);
    }

    /**
     * Used by a subclass constructor to perform error check
     * and set the value of a data member.
     *
     * @param count the number of properties (including any
     *                      inherited from super classes).
     * @param bits an integer with initial bit flags to enable
     */
    protected WfGroupBundleFlags(int count, int bits)
    throws VgnIllegalArgumentException
    {
        // For subclasses that add properties: count must include these 2 as well as their own.
        super(count,bits);
    }

    /**
     * Used by a subclass constructor to perform error check
     * and set the value of a data member.
     *
     * @param count the number of properties (including any
     *                      inherited from super classes).
     * @param bits an array of integers with initial bit flags to enable
     */
    protected WfGroupBundleFlags(int count, int[] bits)
    throws VgnIllegalArgumentException
    {
        super(count,bits);
    }

    @Override
    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);
        // Covers indexes 0 and 1 only, matching WfGroupProp.MAX_VAL. With both flags set the
        // result is "id,name".
        for (int i = 0; i <= 1; i++)
        {
            if (getFlagBit(i))
            {
                if (buf.length() > 0)
                    buf.append(',');
                buf.append(WfGroupProp.getInstance(i).toString());
            }
        }
        return buf.toString();
    }

}
