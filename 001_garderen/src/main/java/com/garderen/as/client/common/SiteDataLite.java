/*
 * Holds a site's summary properties (name, description, site URL, application instance name, four
 * channel references, a wfDeployId identifier, a publish policy and a template flag) as a
 * serializable bean on top of ApplicationObjectData. Each accessor stores or returns one field
 * unchanged with no validation, so null references pass straight through. The template flag is
 * paired with a marker that setTemplate raises, letting callers tell a template value that was set
 * from the default false.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;

import java.io.Serializable;

/**
 * Silences the missing serialVersionUID warning; without a declared one, serialization
 * compatibility rests on the default identifier computed for the class.
 */
@SuppressWarnings("serial")
public class SiteDataLite extends ApplicationObjectData implements Serializable
{

    // ----- Constructors ---------------------------------------------------

    public SiteDataLite()
    {
        super();
    }


    // ----- Accessor Methods -----------------------------------------------

    public java.lang.String getAppInstanceName()
    {
        return this._appInstanceName;
    }

    public ChannelRef getApplicationAssetsChannelId()
    {
        return this._applicationAssetsChannelId;
    }

    public ChannelRef getArchivedContentChannelId()
    {
        return this._archivedContentChannelId;
    }

    public java.lang.String getDescription()
    {
        return this._description;
    }

    public ChannelRef getHomeChannelId()
    {
        return this._homeChannelId;
    }

    public java.lang.String getName()
    {
        return this._name;
    }

    public PublishPolicy getPublishPolicy()
    {
        return this._publishPolicy;
    }

    public java.lang.String getSiteUrl()
    {
        return this._siteUrl;
    }

    public boolean getTemplate()
    {
        return this._template;
    }

    public ChannelRef getUnassignedContentChannelId()
    {
        return this._unassignedContentChannelId;
    }

    public VCMGUID getWfDeployId()
    {
        return this._wfDeployId;
    }

    /**
     * True only after setTemplate has been called. A fresh object returns false here and false
     * from getTemplate; after setTemplate(false) this returns true while getTemplate stays false.
     */
    public boolean hasTemplate()
    {
        return this._has_template;
    }

    public void setAppInstanceName(java.lang.String appInstanceName)
    {
        this._appInstanceName = appInstanceName;
    }

    public void setApplicationAssetsChannelId(ChannelRef applicationAssetsChannelId)
    {
        this._applicationAssetsChannelId = applicationAssetsChannelId;
    }

    public void setArchivedContentChannelId(ChannelRef archivedContentChannelId)
    {
        this._archivedContentChannelId = archivedContentChannelId;
    }

    public void setDescription(java.lang.String description)
    {
        this._description = description;
    }

    public void setHomeChannelId(ChannelRef homeChannelId)
    {
        this._homeChannelId = homeChannelId;
    }

    public void setName(java.lang.String name)
    {
        this._name = name;
    }

    public void setPublishPolicy(PublishPolicy publishPolicy)
    {
        this._publishPolicy = publishPolicy;
    }

    public void setSiteUrl(java.lang.String siteUrl)
    {
        this._siteUrl = siteUrl;
    }

    public void setTemplate(boolean template)
    {
        this._template = template;
        // Set on every call regardless of the argument, and nothing resets it afterwards.
        this._has_template = true;
    }

    public void setUnassignedContentChannelId(ChannelRef unassignedContentChannelId)
    {
        this._unassignedContentChannelId = unassignedContentChannelId;
    }

    public void setWfDeployId(VCMGUID wfDeployId)
    {
        this._wfDeployId = wfDeployId;
    }

    private java.lang.String _name;

    private java.lang.String _description;

    private ChannelRef _homeChannelId;

    private ChannelRef _unassignedContentChannelId;

    private ChannelRef _archivedContentChannelId;

    private ChannelRef _applicationAssetsChannelId;

    private VCMGUID _wfDeployId;

    private PublishPolicy _publishPolicy;

    private java.lang.String _siteUrl;

    /**
     * The value getTemplate reports until setTemplate is called.
     */
    private boolean _template = false;

    private boolean _has_template;

    private java.lang.String _appInstanceName;

}
