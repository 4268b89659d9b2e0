/*
 * Tracks which ChangeHistory properties a bundle carries as a set of 34 flag bits, one per
 * property value. It has named test, set and clear helpers for the six properties this level adds.
 * toNames lists every set bit, including those inherited from parent levels.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Property flags for the ChangeHistory object bundle.
 *
 */
public class ChangeHistoryBundleFlags extends CMSObjectBundleFlags
    implements ITranslatableJavaBean
{

    /**
     * Create a <code>ChangeHistoryBundleFlags</code> object with all properties turned off.
     */
    public ChangeHistoryBundleFlags()
    {
        // 34 bits cover positions 0 to 33, which reaches 33, the highest property value
        // ChangeHistoryBundle handles.
        super(34, 0);
    }

    /**
     * Create a <code>ChangeHistoryBundleFlags</code> object
     * with the specified property values.
     * @param bits the requested property value bits
     */
    public ChangeHistoryBundleFlags(int bits)
        throws VgnIllegalArgumentException
    {
        super(34, bits);
    }

    /**
     * Create a <code>ChangeHistoryBundleFlags</code> object
     * with the specified property values.
     * @param bits the requested property value bits
     */
    public ChangeHistoryBundleFlags(int[] bits)
        throws VgnIllegalArgumentException
    {
        super(34, bits);
    }

    /**
     * Protected constructors let a subclass ask for a larger bit count than the fixed 34 used by
     * the public ones.
     */
    protected ChangeHistoryBundleFlags(int count, int bits)
        throws VgnIllegalArgumentException
    {
        super(count, bits);
    }

    protected ChangeHistoryBundleFlags(int count, int[] bits)
        throws VgnIllegalArgumentException
    {
        super(count, bits);
    }

    public boolean hasObjectId()
    {
        // isSet tests the bit at the property's value; the set and clear helpers below change only
        // that bit.
        return isSet(ChangeHistoryProp.OBJECT_ID);
    }

    public void setObjectId()
    {
        set(ChangeHistoryProp.OBJECT_ID);
    }

    public void clearObjectId()
    {
        clear(ChangeHistoryProp.OBJECT_ID);
    }

    public boolean hasSnapshotId()
    {
        return isSet(ChangeHistoryProp.SNAPSHOT_ID);
    }

    public void setSnapshotId()
    {
        set(ChangeHistoryProp.SNAPSHOT_ID);
    }

    public void clearSnapshotId()
    {
        clear(ChangeHistoryProp.SNAPSHOT_ID);
    }

    public boolean hasUserId()
    {
        return isSet(ChangeHistoryProp.USER_ID);
    }

    public void setUserId()
    {
        set(ChangeHistoryProp.USER_ID);
    }

    public void clearUserId()
    {
        clear(ChangeHistoryProp.USER_ID);
    }

    public boolean hasOperation()
    {
        return isSet(ChangeHistoryProp.OPERATION);
    }

    public void setOperation()
    {
        set(ChangeHistoryProp.OPERATION);
    }

    public void clearOperation()
    {
        clear(ChangeHistoryProp.OPERATION);
    }

    public boolean hasModTime()
    {
        return isSet(ChangeHistoryProp.MOD_TIME);
    }

    public void setModTime()
    {
        set(ChangeHistoryProp.MOD_TIME);
    }

    public void clearModTime()
    {
        clear(ChangeHistoryProp.MOD_TIME);
    }

    public boolean hasModComment()
    {
        return isSet(ChangeHistoryProp.MOD_COMMENT);
    }

    public void setModComment()
    {
        set(ChangeHistoryProp.MOD_COMMENT);
    }

    public void clearModComment()
    {
        clear(ChangeHistoryProp.MOD_COMMENT);
    }

    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);

        // The bound 33 matches the bit count of 34. A property numbered above 33 would need both
        // this bound and the constructor count raised, or its name would be left out.
        for (int i = 0; i <= 33; i++)
        {
            if (getFlagBit(i) == true)
            {
                // A comma goes before every name except the first. With bits 28 and 31 set, the
                // result is the name of property 28, a comma, then the name of property 31; with
                // no bits set, it is an empty string.
                if (buf.length() > 0)
                {
                    buf.append(',');
                }

                // getInstance maps the bit position back to its property. This includes positions
                // below 28, which ChangeHistoryBundle leaves to its parent bundle.
                buf.append(ChangeHistoryProp.getInstance(i).toString());
            }
        }

        return buf.toString();
    }

}
