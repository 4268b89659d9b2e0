/*
 * Holds one URL entry of a site (id, site reference, URL and display name) as a change-tracked
 * data object. The id, URL and display-name setters record a tracked property only when the value
 * actually changes.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;

import java.io.Serializable;

public class SiteUrlData extends DataObject implements Serializable
{
    private AppObjectId     id;
    private SiteRef         siteRef;
    private String  url;
    private String  displayName;

    public SiteUrlData()
    {
        // Tracking is switched on in the constructor, so setter calls made right after
        // construction are already recorded, and they are attributed to the USER change context by
        // default.
        setChangeTracking(true);
        setDefaultChangeContext(ChangeContext.USER);
    }

    public AppObjectId getId()
    {
        return id;
    }

    public void setId(AppObjectId id)
    {
        // The inherited null-aware equals helper compares old and new, so setting the same id
        // twice records nothing the second time.
        if (!equals(this.id, id))
            trackChange(SiteTrackedProp.SITE_URL_DATA_ID);
        this.id = id;
    }

    public SiteRef getSiteRef()
    {
        return siteRef;
    }

    public void setSiteRef(SiteRef siteRef)
    {
        // Unlike the other setters, this one assigns without recording any tracked change.
        this.siteRef = siteRef;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        if (!equals(this.url, url))
            trackChange(SiteTrackedProp.SITE_URL_DATA_URL);
        this.url = url;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        if (!equals(this.displayName, displayName))
            trackChange(SiteTrackedProp.SITE_URL_DATA_DISPLAY_NAME);
        this.displayName = displayName;
    }
}
