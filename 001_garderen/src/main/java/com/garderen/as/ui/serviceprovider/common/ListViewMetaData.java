package com.garderen.as.ui.serviceprovider.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 *  Holds list view metadata properties and tracks which of them are populated.
 */
public final class ListViewMetaData implements Serializable, ITranslatableBundle, IListViewMetaData
{
    /**
     * Names of the populated properties, one entry per property; repeated sets add no duplicates.
     * Initial capacity 5 matches the five tracked properties.
     */
    private Set _propSet = new HashSet(5);

	/**
	 * Not tracked in _propSet, so it is always readable.
	 */
	private boolean scheduledPublishEnabled=false;


    // ===================== published accessors =========================

    /** "publishStatusCode" property name */
    private static final String PUBLISH_STATUS_CODE_STR = "publishStatusCode";

    /** "publishStatusCode" property value */
    private String publishStatusCode;

    /**
     * Get "publishStatusCode" property
     * @throws VgnIllegalStateException
     */
    public final java.lang.String getPublishStatusCode()
    {
        // Reading an unpopulated property throws instead of returning null, so callers must check
        // has* first. Every tracked getter here follows this rule.
        if( !hasPublishStatusCode() )
        {
        	// Message "41" takes the property name as its argument.
        	MsgObject mo = VgnUtilMsg.getMsgObject("41", PUBLISH_STATUS_CODE_STR);
            throw new VgnIllegalStateException(mo);
        }

        return publishStatusCode;
    }

    /**
     * Set "publishStatusCode" property
     * @param publishStatusCode
     */
    public final void setPublishStatusCode(java.lang.String publishStatusCode)
    {
        this.publishStatusCode = publishStatusCode;
        // Marked populated even when the value is null; the getter then returns null without
        // throwing.
        _propSet.add(PUBLISH_STATUS_CODE_STR);
    }

    /**
     * If "publishStatusCode" property is populated
     */
    public final boolean hasPublishStatusCode()
    {
        return _propSet.contains(PUBLISH_STATUS_CODE_STR);
    }

    /**
     * Clear "publishStatusCode" property
     */
    public final void removePublishStatusCode()
    {
        // Value and flag are cleared together, so has* is false again and the getter throws until
        // the next set.
        this.publishStatusCode = null;
        _propSet.remove(PUBLISH_STATUS_CODE_STR);
    }



    /** "status" property name */
    private static final String STATUS_STR = "status";

    /** "status" property value */
    private String status;

    /**
     * Get "status" property
     * @throws VgnIllegalStateException
     */
    public final java.lang.String getStatus()
    {
        if( !hasStatus() )
        {
        	MsgObject mo = VgnUtilMsg.getMsgObject("41", STATUS_STR);
            throw new VgnIllegalStateException(mo);
        }

        return status;
    }

    /**
     * Set "status" property
     * @param status
     */
    public final void setStatus(java.lang.String status)
    {
        this.status = status;
        _propSet.add(STATUS_STR);
    }

    /**
     * If "status" property is populated
     */
    public final boolean hasStatus()
    {
        return _propSet.contains(STATUS_STR);
    }

    /**
     * Clear "status" property
     */
    public final void removeStatus()
    {
        this.status = null;
        _propSet.remove(STATUS_STR);
    }



    /** "objectTypeDisplayName" property name */
    private static final String OBJECT_TYPE_DISPLAY_NAME_STR = "objectTypeDisplayName";

    /** "objectTypeDisplayName" property value */
    private String objectTypeDisplayName;

    /**
     * Get "objectTypeDisplayName" property
     * @throws VgnIllegalStateException
     */
    public final java.lang.String getObjectTypeDisplayName()
    {
        if( !hasObjectTypeDisplayName() )
        {
        	MsgObject mo = VgnUtilMsg.getMsgObject("41", OBJECT_TYPE_DISPLAY_NAME_STR);
            throw new VgnIllegalStateException(mo);
        }

        return objectTypeDisplayName;
    }

    /**
     * Set "objectTypeDisplayName" property
     * @param objectTypeDisplayName
     */
    public final void setObjectTypeDisplayName(java.lang.String objectTypeDisplayName)
    {
        this.objectTypeDisplayName = objectTypeDisplayName;
        _propSet.add(OBJECT_TYPE_DISPLAY_NAME_STR);
    }

    /**
     * If "objectTypeDisplayName" property is populated
     */
    public final boolean hasObjectTypeDisplayName()
    {
        return _propSet.contains(OBJECT_TYPE_DISPLAY_NAME_STR);
    }

    /**
     * Clear "objectTypeDisplayName" property
     */
    public final void removeObjectTypeDisplayName()
    {
        this.objectTypeDisplayName = null;
        _propSet.remove(OBJECT_TYPE_DISPLAY_NAME_STR);
    }
    
    
	public boolean isScheduledPublishEnabled() {
		return scheduledPublishEnabled;
	}

	public void setScheduledPublishEnabled(boolean scheduledPublishEnabled) {
		this.scheduledPublishEnabled = scheduledPublishEnabled;
	}


    /** "publishDate" property name */
    private static final String PUBLISH_DATE_STR = "publishDate";

    /** "publishDate" property value. */
    private Date publishDate;

    /**
     * Get "publishDate" property.
     * @throws VgnIllegalStateException
     */
    public final java.util.Date getPublishDate()
    {
        if( !hasPublishDate() )
        {
        	MsgObject mo = VgnUtilMsg.getMsgObject("41", PUBLISH_DATE_STR);
            throw new VgnIllegalStateException(mo);
        }

        // Returns the stored Date object itself, so changes a caller makes to it show up here.
        return publishDate;
    }

    /**
     * Set "publishDate" property
     * @param publishDate
     */
    public final void setPublishDate(java.util.Date publishDate)
    {
        // Stores the caller's Date by reference, so later changes to it show through.
        this.publishDate = publishDate;
        _propSet.add(PUBLISH_DATE_STR);
    }

    /**
     * If "publishDate" property is populated
     */
    public final boolean hasPublishDate()
    {
        return _propSet.contains(PUBLISH_DATE_STR);
    }

    /**
     * Clear "publishDate" property
     */
    public final void removePublishDate()
    {
        this.publishDate = null;
        _propSet.remove(PUBLISH_DATE_STR);
    }



    /** "unpublishDate" property name */
    private static final String UNPUBLISH_DATE_STR = "unpublishDate";

    /** "unpublishDate" property. */
    private Date unpublishDate;

    /**
     * Get "unpublishDate" property.
     * @throws VgnIllegalStateException
     */
    public final java.util.Date getUnpublishDate()
    {
        if( !hasUnpublishDate() )
        {
        	MsgObject mo = VgnUtilMsg.getMsgObject("41", UNPUBLISH_DATE_STR);
            throw new VgnIllegalStateException(mo);
        }

        return unpublishDate;
    }

    /**
     * Set "unpublishDate" property
     * @param unpublishDate
     */
    public final void setUnpublishDate(java.util.Date unpublishDate)
    {
        this.unpublishDate = unpublishDate;
        _propSet.add(UNPUBLISH_DATE_STR);
    }

    /**
     * If "unpublishDate" property is populated
     */
    public final boolean hasUnpublishDate()
    {
        return _propSet.contains(UNPUBLISH_DATE_STR);
    }

    /**
     * Clear "unpublishDate" property
     */
    public final void removeUnpublishDate()
    {
        this.unpublishDate = null;
        _propSet.remove(UNPUBLISH_DATE_STR);
    }

    
}
