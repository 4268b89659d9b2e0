package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;

import java.io.Serializable;

/**
 * The SiteSegmentProfileAssocData object represents the attributes of a SegmentProfile Managed Object
 * that are assigned to a Site.
 */
public class SiteSegmentProfileAssocData extends DataObject implements
        Serializable
{
    private SiteRef siteRef;
    private ManagedObjectVCMRef segmentProfileId;
    
    public SiteSegmentProfileAssocData()
    {
        setChangeTracking(true);
        setDefaultChangeContext(ChangeContext.USER);

    }

    /**
     * @return the siteRef
     */
    public SiteRef getSiteRef()
    {
        return siteRef;
    }

    /**
     * @param siteRef
     *            the siteRef to set
     */
    public void setSiteRef(SiteRef siteRef)
    {
        // Site reference changes are not tracked; only the segment profile id is.
        this.siteRef = siteRef;
    }
    
    /**
     * @return the segmentProfileId
     */
    public ManagedObjectVCMRef getSegmentProfileId()
    {
        return segmentProfileId;
    }
    
    /**
     * @param segmentProfileId the segmentProfileId to set
     */
    public void setSegmentProfileId(ManagedObjectVCMRef segmentProfileId)
    {
        // Records a change when the id goes from null to a value, or when a set id is replaced by
        // a different one or by null. Setting null over null, or an equal reference, records
        // nothing.
        if (this.segmentProfileId == null && segmentProfileId != null || this.segmentProfileId != null && !this.segmentProfileId.equals(segmentProfileId))
            trackChange(SiteTrackedProp.SEGMENTPROFILE_ASSOC_DATA_SEGMENTPROFILEID);
        this.segmentProfileId = segmentProfileId;
    }

}
