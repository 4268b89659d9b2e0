/*
 * Tracks which ProjectBundle properties hold values, as flag bits indexed by property value. It
 * extends the project-item flags from 28 to 29 bits so that bit 28 also fits, which
 * ProjectBundle's get, set and remove route to the capability mask. ProjectBundle sets and clears
 * these bits alongside its fields.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Flags for ProjectBundle.
 * 
 */

public class ProjectBundleFlags extends ProjectItemBundleFlags implements
        ITranslatableJavaBean
{
    public ProjectBundleFlags()
    {
        // A count of 29 covers indices 0 through 28, one more than the item-level flags.
        super(29, 0);
    }

    public ProjectBundleFlags(int bits) throws VgnIllegalArgumentException
    {
        super(29, bits);
    }

    public ProjectBundleFlags(int[] bits) throws VgnIllegalArgumentException
    {
        super(29, bits);
    }

    /**
     * This constructor is protected so a subclass can pass a larger count and add bits beyond 28.
     */
    protected ProjectBundleFlags(int count, int bits) throws VgnIllegalArgumentException
    {
        super(count, bits);
    }

    protected ProjectBundleFlags(int count, int[] bits) throws VgnIllegalArgumentException
    {
        super(count, bits);
    }

    /**
     * Check if the capabilityMask property has been set.
     * 
     * @see com.garderen.cms.client.common.ProjectProp
     */
    public boolean hasCapabilityMask()
    {
        return isSet(ProjectProp.CAPABILITY_MASK);
    }

    public void setCapabilityMask()
    {
        set(ProjectProp.CAPABILITY_MASK);
    }

    public void clearCapabilityMask()
    {
        clear(ProjectProp.CAPABILITY_MASK);
    }

    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);
        // Walks all 29 indices in ascending order and joins the names of set bits with commas.
        // There is no stray comma, because the separator is added only once the buffer is
        // nonempty, and no set bits gives an empty string.
        for (int i = 0; i <= 28; i++)
            if (getFlagBit(i))
            {
                if (buf.length() > 0)
                    buf.append(',');
                buf.append(ProjectProp.getInstance(i).toString());
            }
        return buf.toString();
    }
}
