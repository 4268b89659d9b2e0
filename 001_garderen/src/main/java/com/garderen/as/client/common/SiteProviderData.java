/*
 * Holds a site provider record (an id, the owning site reference and a provider name), with change
 * tracking switched on at construction.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;

import java.io.Serializable;

public class SiteProviderData extends DataObject implements Serializable
{
	private AppObjectId id;
    private SiteRef siteRef;
    private String providerName;

    public SiteProviderData()
    {
        // Tracking is switched on, with USER as the default change context, before any setter can
        // run.
        setChangeTracking(true);
        setDefaultChangeContext(ChangeContext.USER);
    }

    public AppObjectId getId()
	{
		return id;
	}

	public void setId(AppObjectId id)
	{
		// The check uses the inherited equals(Object, Object) helper and runs before the
		// assignment, so it compares against the old id. Setting the same id again records no
		// change.
		if (!equals(this.id, id))
            trackChange(SiteTrackedProp.SITE_PROVIDER_DATA_ID);
		this.id = id;		
	}

    public SiteRef getSiteRef()
    {
        return siteRef;
    }

    public void setSiteRef(SiteRef siteRef)
    {
        // Assigns directly, without calling trackChange as the id and provider name setters do.
        this.siteRef = siteRef;
    }

    public String getProviderName()
    {
        return providerName;
    }

    public void setProviderName(String providerName)
    {
        if (!equals(this.providerName, providerName))
            trackChange(SiteTrackedProp.SITE_PROVIDER_DATA_PROVIDER_NAME);
        this.providerName = providerName;
    }
    
	
}
