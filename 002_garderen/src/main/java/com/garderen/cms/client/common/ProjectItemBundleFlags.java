/*
 * Records which ProjectItemBundle properties hold values, one flag bit per property index, adding
 * bits 26 and 27 for the parent project id and project path. ProjectItemBundle sets or clears a
 * bit whenever it stores or removes the matching field. ProjectBundleFlags builds on this class by
 * raising the count.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Flags for ProjectItemBundle.
 * 
 */

public class ProjectItemBundleFlags extends CMSObjectBundleFlags implements
        ITranslatableJavaBean
{
    public ProjectItemBundleFlags()
    {
        // A count of 28 covers indices 0 through 27, ending with the two properties that
        // ProjectItemBundle routes by values 26 and 27.
        super(28, 0);
    }

    public ProjectItemBundleFlags(int bits) throws VgnIllegalArgumentException
    {
        super(28, bits);
    }

    public ProjectItemBundleFlags(int[] bits) throws VgnIllegalArgumentException
    {
        super(28, bits);
    }

    /**
     * This constructor is protected so subclasses such as ProjectBundleFlags can widen the count
     * while reusing these accessors.
     */
    protected ProjectItemBundleFlags(int count, int bits) throws VgnIllegalArgumentException
    {
        super(count, bits);
    }

    protected ProjectItemBundleFlags(int count, int[] bits) throws VgnIllegalArgumentException
    {
        super(count, bits);
    }

    /**
     * Check if the parentProjectId property has been set.
     * 
     * @see com.garderen.cms.client.common.ProjectItemProp
     */
    public boolean hasParentProjectId()
    {
        return isSet(ProjectItemProp.PARENT_PROJECT_ID);
    }

    public void setParentProjectId()
    {
        set(ProjectItemProp.PARENT_PROJECT_ID);
    }

    public void clearParentProjectId()
    {
        clear(ProjectItemProp.PARENT_PROJECT_ID);
    }

    /**
     * Check if the projectPath property has been set.
     * 
     * @see com.garderen.cms.client.common.ProjectItemProp
     */
    public boolean hasProjectPath()
    {
        return isSet(ProjectItemProp.PROJECT_PATH);
    }

    public void setProjectPath()
    {
        set(ProjectItemProp.PROJECT_PATH);
    }

    public void clearProjectPath()
    {
        clear(ProjectItemProp.PROJECT_PATH);
    }

    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);
        // Uses the same join as the subclass but stops at index 27. For example, with bits 26 and
        // 27 set, the result is those two property names separated by one comma.
        for (int i = 0; i <= 27; i++)
            if (getFlagBit(i))
            {
                if (buf.length() > 0)
                    buf.append(',');
                buf.append(ProjectItemProp.getInstance(i).toString());
            }
        return buf.toString();
    }
}
