package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;

import java.io.Serializable;

/**
 * Represent a site format assoc id
 * 
 * @see SiteFormatAssoc
 */

public class SiteFormatAssocData extends DataObject implements Serializable
{

    // MOVingInstance Ref. (SiteRef)
    private SiteRef siteRef;

    // Format ID
    private ManagedObjectVCMRef formatId;

    // Active
    private boolean active = true;

    // Default
    private boolean default_ = false;

    /**
     * Constructor for SiteFormatAssocData
     */
    public SiteFormatAssocData()
    {
        // Tracking is switched on here, so only setter calls after construction are recorded, as
        // user changes. The initial values of active and default_ are plain assignments and are
        // never tracked.
        setChangeTracking(true);
        setDefaultChangeContext(ChangeContext.USER);
    }

    /**
     * Returns the siteRef of format assoc (MOVingInstance Ref.)
     * 
     * @return SiteRef siteRef
     */
    public SiteRef getSiteRef()
    {
        return siteRef;
    }

    /**
     * Sets the siteRef for the format assoc (MOVingInstance Ref.)
     * 
     * @param siteRef
     *            type ref
     */
    public void setSiteRef(SiteRef siteRef)
    {
        // Unlike the other setters, this one records no change.
        this.siteRef = siteRef;
    }

    /**
     * Returns the format id for format assoc
     * 
     * @return ManagedObjectVCMRef formatId
     */
    public ManagedObjectVCMRef getFormatId()
    {
        return formatId;
    }

    /**
     * Sets the format id for format assoc
     * 
     * @param formatId
     *            ManagedObjectVCMRef formatId
     */
    public void setFormatId(ManagedObjectVCMRef formatId)
    {
        // Null-safe comparison: a change is tracked only when the value really differs, so setting
        // null over null or an equal ref records nothing.
        if ((this.formatId == null && formatId != null) || (this.formatId != null && !this.formatId.equals(formatId)))
        {
            trackChange(SiteTrackedProp.FORMAT_ASSOC_DATA_FORMATID);
        }
        this.formatId = formatId;
    }

    /**
     * Returns the active for format assoc
     * 
     * @return boolean active
     */
    public boolean getActive()
    {
        return active;
    }

    /**
     * Sets the active for format assoc
     * 
     * @param active
     *            boolean active
     */
    public void setActive(boolean active)
    {
        // Only a real true/false transition is tracked, so repeated calls with the same value stay
        // silent.
        if (active != getActive())
        {
            trackChange(SiteTrackedProp.FORMAT_ASSOC_DATA_ACTIVE);
        }
        this.active = active;
    }

    /**
     * Returns the default for format assoc
     * 
     * @return boolean default
     */
    public boolean getDefault()
    {
        return default_;
    }

    /**
     * Sets the default for format assoc
     * 
     * @param b
     *            boolean default
     */
    public void setDefault(boolean b)
    {
        if (b != getDefault())
        {
            trackChange(SiteTrackedProp.FORMAT_ASSOC_DATA_DEFAULT);
        }
        default_ = b;
    }

}
