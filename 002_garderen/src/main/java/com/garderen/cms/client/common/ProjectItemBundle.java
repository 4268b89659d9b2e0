package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * Bundle for a Project Item. This bundle can be used to pass data to a create();
 * or save(); The data for all bundles is stored in a Java bean within the
 * bundle.
 * 
 */

public class ProjectItemBundle extends CMSObjectBundle implements Serializable,
        ITranslatableBundle
{
    /**
     * Index 26 in this class's property numbering.
     */
    private ObjectId parentProjectId;

    /**
     * Index 27; it holds the value after Path.normalize, not the raw input.
     */
    private String projectPath;

    /** Default constructor. */
    public ProjectItemBundle()
    {
        // Uses a 28-bit flag set covering indices 0 to 27.
        super(new ProjectItemBundleFlags());
    }

    public ProjectItemBundle(ProjectItemBundleFlags flags)
    {
        super(flags);
    }

    public Object get(IObjectProp prop)
    {
        // Indices 26 and 27 are handled here and the rest go to CMSObjectBundle. Subclasses such
        // as ProjectBundle check their own indices first.
        switch (((EnumObject) prop).getValue())
        {
        case 26:
            return getParentProjectId();
        case 27:
            return getProjectPath();
        default:
            return super.get(prop);
        }
    }

    public void set(IObjectProp prop, Object val)
    {
        switch (((EnumObject) prop).getValue())
        {
        case 26:
            // A value of the wrong type throws ClassCastException before the flag is touched.
            setParentProjectId((ObjectId) val);
            break;
        case 27:
            setProjectPath((String) val);
            break;
        default:
            super.set(prop, val);
        }
    }

    public void remove(IObjectProp prop)
    {
        switch (((EnumObject) prop).getValue())
        {
        case 26:
            removeParentProjectId();
            break;
        case 27:
            removeProjectPath();
            break;
        default:
            super.remove(prop);
        }
    }

    protected IObjectProp getPropInstance(int val)
    {
        return ProjectItemProp.getInstance(val);
    }

    /**
     * Check if the parentProjectId property has a value.
     * 
     * @return true if the property has a value.
     */
    public boolean hasParentProjectId()
    {
        return has(ProjectItemProp.PARENT_PROJECT_ID);
    }

    /**
     * Get the parentProjectId property.
     * 
     * @return the value to get.
     */
    public ObjectId getParentProjectId()
    {
        // Throws when the flag is clear instead of returning null, so callers should check
        // hasParentProjectId first.
        if (!hasParentProjectId())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                    "parentProjectId");
            throw new VgnIllegalStateException(mo);
        }

        return this.parentProjectId;
    }

    /**
     * Set the parentProjectId property.
     * 
     * @param val
     *            the value to set.
     */
    public void setParentProjectId(ObjectId val)
    {
        this.parentProjectId = val;
        // The flag is set even for a null id, so presence and non-null are separate things.
        this._flags.set(ProjectItemProp.PARENT_PROJECT_ID);
    }

    /** Remove the parentProjectId property. */
    public void removeParentProjectId()
    {
        // The field is nulled and the flag is cleared together, so later has and get calls see the
        // property as absent.
        this.parentProjectId = null;
        this._flags.clear(ProjectItemProp.PARENT_PROJECT_ID);
    }

    /**
     * Check if the projectPath property has a value.
     * 
     * @return true if the property has a value.
     */
    public boolean hasProjectPath()
    {
        return has(ProjectItemProp.PROJECT_PATH);
    }

    /**
     * Get the projectPath property.
     * 
     * @return the value to get.
     */
    public String getProjectPath()
    {
        if (!hasProjectPath())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                    "projectPath");
            throw new VgnIllegalStateException(mo);
        }

        return this.projectPath;
    }

    /**
     * Set the projectPath property.
     * <p>
     * <strong>Path Normalization:</strong> This method normalizes the value of
     * the path property before it is set.
     * </p>
     * 
     * @param val
     *            the value to set.
     */
    public void setProjectPath(String val)
    {
        // Normalized before storing, so getProjectPath may return a different string from the one
        // passed in.
        this.projectPath = Path.normalize(val);
        this._flags.set(ProjectItemProp.PROJECT_PATH);
    }

    /** Remove the projectPath property. */
    public void removeProjectPath()
    {
        this.projectPath = null;
        this._flags.clear(ProjectItemProp.PROJECT_PATH);
    }
}
