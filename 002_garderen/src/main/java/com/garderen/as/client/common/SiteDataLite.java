package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.io.Serializable;

/**
 *
 * This class is used to pass data about a Site: <br>
 * name, description, channels, caching criteria, SiteUrl, etc.
 *
 */
public class SiteDataLite extends ApplicationObjectData implements Serializable {

    private String _name;
    private String _description;
    /**
     * All reference and string fields stay null until their setter is called. Setters store
     * whatever is passed, null included, and getters return the same reference.
     */
    private ChannelRef _homeChannelId;
    private ChannelRef _unassignedContentChannelId;
    private ChannelRef _archivedContentChannelId;
    private ChannelRef _applicationAssetsChannelId;
    private VCMGUID _wfDeployId;
    private PublishPolicy _publishPolicy;
    private String _siteUrl;

    private String _appInstanceName;
    /**
     * TTL is kept as text and never parsed or checked here.
     */
    private String _ttl;
    private String _stalePagePolicy;

    private boolean _template = false;
    /**
     * Each _has_ flag records whether its boolean was ever set. It lets a caller tell an explicit
     * false from a value that was never given, since both booleans start out false.
     */
    private boolean _has_template;
    private boolean _underConstruction;
    private boolean _has_underConstruction;
    private String _templateSpec;
    private ManagedObjectVCMRef _defaultTemplate;
    private ManagedObjectVCMRef _defaultTheme;
    private ManagedObjectVCMRef _defaultLayout;
    private ManagedObjectVCMRef _thumbnail;
    private String _wrapperSpec;

    /**
     * Method deleteUnderConstruction
     */
    public void deleteUnderConstruction() {
        // This clears only the "was set" flag. _underConstruction keeps its last value, so
        // getUnderConstruction() still returns it. Callers should check hasUnderConstruction()
        // first.
        this._has_underConstruction = false;
    }

    /**
     * Method getAppInstanceName
     * @return  String representing app instance name
     */
    public String getAppInstanceName() {
        return this._appInstanceName;
    }

    /**
     * Returns the application assets chanel object reference.
     *
     * @return ChannelRef object reference
     */
    public ChannelRef getApplicationAssetsChannelId() {
        return this._applicationAssetsChannelId;
    }

    /**
     * Returns the archived channel object reference.
     *
     * @return ChannelRef object reference
     */
    public ChannelRef getArchivedContentChannelId() {
        return this._archivedContentChannelId;
    }

    /**
     * @return the default layout ManagedObjectVCMRef
     */
    public ManagedObjectVCMRef getDefaultLayout() {
        return this._defaultLayout;
    }

    /**
     * @return the default template ManagedObjectVCMRef
     */
    public ManagedObjectVCMRef getDefaultTemplate() {
        return this._defaultTemplate;
    }

    /**
     * @return the default theme ManagedObjectVCMRef
     */
    public ManagedObjectVCMRef getDefaultTheme() {
        return this._defaultTheme;
    }

    /**
     * Method getDescription
     * @return site description
     */
    public String getDescription() {
        return this._description;
    }

    /**
     * Returns the physical home channel object reference.
     *
     * @return ChannelRef object reference
     */
    public ChannelRef getHomeChannelId() {
        return this._homeChannelId;
    }

    /**
     * Method getName
     *
     * @return String of site name.
     */
    public String getName() {
        return this._name;
    }

    /**
     * Method getPublishPolicy
     *
     * @return The site's publish policy
     */
    public PublishPolicy getPublishPolicy() {
        return this._publishPolicy;
    }

    /**
     * Method getSiteUrl
     *
     * @return String of site URL.
     */
    public String getSiteUrl() {
        return this._siteUrl;
    }

    /**
     * Returns the policy when pages on the site become stale.
     *
     * @return String giving the policy when pages become stale.
     */
    public String getStalePagePolicy() {
        return this._stalePagePolicy;
    }

    /**
     * @return true if this Site is a template, false otw.
     */
    public boolean getTemplate() {
        // Returns false both when set to false and when never set. Use hasTemplate() to tell the
        // two apart.
        return this._template;
    }

    /**
     * @return the template specification for this Site
     */
    public String getTemplateSpec() {
        return this._templateSpec;
    }

    /**
     * Returns the thumbnail VCM reference.
     *
     * @return ManagedObjectVCMRef object reference
     */
    public ManagedObjectVCMRef getThumbnail() {
        return this._thumbnail;
    }

    /**
     * Get TTL.
     *
     * @return String used as time-to-live parameter in template.
     */
    public String getTtl() {
        return this._ttl;
    }

    /**
     * Returns the un-assigned content channel object reference.
     *
     * @return ChannelRef object reference
     */
    public ChannelRef getUnassignedContentChannelId() {
        return this._unassignedContentChannelId;
    }

    /**
     * Method getUnderConstruction
     * @return true if site is under construction, false otw.
     */
    public boolean getUnderConstruction() {
        // Returns false both when set to false and when never set. Use hasUnderConstruction() to
        // tell the two apart.
        return this._underConstruction;
    }

    /**
     * Method getWfDeployId.
     *
     * @return workflow id to use with deployment.
     */
    public VCMGUID getWfDeployId() {
        return this._wfDeployId;
    }

    /**
     * @return the wrapper specification for this Site
     */
    public String getWrapperSpec() {
        return this._wrapperSpec;
    }

    /**
     * Method hasTemplate
     *
     * @return true if template boolean is set, false otw.
     */
    public boolean hasTemplate() {
        // Only setTemplate makes this true, and nothing clears it again.
        return this._has_template;
    }

    /**
     * Method hasUnderConstruction
     * @return true if under-construction boolean is set, false otw.
     */
    public boolean hasUnderConstruction() {
        // This is false until setUnderConstruction is called, and false again after
        // deleteUnderConstruction.
        return this._has_underConstruction;
    }

    /**
     * Method setAppInstanceName
     *
     * @param   appInstanceName             a String
     */
    public void setAppInstanceName(String appInstanceName) {
        this._appInstanceName = appInstanceName;
    }

    /**
     * Sets the application assets channel id.
     * @param applicationAssetsChannelId
     */
    public void setApplicationAssetsChannelId(ChannelRef applicationAssetsChannelId) {
        this._applicationAssetsChannelId = applicationAssetsChannelId;
    }

    /**
     * Sets the archived channel id.
     * @param archivedContentChannelId
     */
    public void setArchivedContentChannelId(ChannelRef archivedContentChannelId) {
        this._archivedContentChannelId = archivedContentChannelId;
    }

    /**
     * @param defaultLayout the default layout ManagedObjectVCMRef
     */
    public void setDefaultLayout(ManagedObjectVCMRef defaultLayout) {
        this._defaultLayout = defaultLayout;
    }

    /**
     * @param defaultTemplate the default template ManagedObjectVCMRef
     */
    public void setDefaultTemplate(ManagedObjectVCMRef defaultTemplate) {
        this._defaultTemplate = defaultTemplate;
    }

    /**
     * @param defaultTheme the default theme ManagedObjectVCMRef
     */
    public void setDefaultTheme(ManagedObjectVCMRef defaultTheme) {
        this._defaultTheme = defaultTheme;
    }

    /**
     * Sets the site description.
     * @param description
     */
    public void setDescription(String description) {
        this._description = description;
    }

    /**
     * Sets the physical home channel.
     * @param homeChannelId
     */
    public void setHomeChannelId(ChannelRef homeChannelId) {
        this._homeChannelId = homeChannelId;
    }

    /**
     * Sets the site name.
     * @param name
     */
    public void setName(String name) {
        this._name = name;
    }

    /**
     * Method setPublishPolicy
     *
     * @param   publishPolicy               a PublishPolicy
     */
    public void setPublishPolicy(PublishPolicy publishPolicy) {
        this._publishPolicy = publishPolicy;
    }

    /**
     * Method setSiteUrl
     *
     * @param   siteUrl                     a String
     */
    public void setSiteUrl(String siteUrl) {
        this._siteUrl = siteUrl;
    }

    /**
     * Sets the policy when stale pages are reached.
     * @param stalePagePolicy String
     */
    public void setStalePagePolicy(String stalePagePolicy) {
        this._stalePagePolicy = stalePagePolicy;
    }

    /**
     * @param template the template value to set
     */
    public void setTemplate(boolean template) {
        this._template = template;
        // Marks the value as given, even when template is false.
        this._has_template = true;
    }

    /**
     * @param templateSpec the template specification to set
     */
    public void setTemplateSpec(String templateSpec) {
        this._templateSpec = templateSpec;
    }

    /**
     * @param thumbnail the thumbnail ManagedObjectVCMRef
     */
    public void setThumbnail(ManagedObjectVCMRef thumbnail) {
        this._thumbnail = thumbnail;
    }

    /**
     * Set TTL parameter used in template.
     *
     * @param ttl
     */
    public void setTtl(String ttl) {
        this._ttl = ttl;
    }

    /**
     * Sets the un-assigned content channel.
     * @param unassignedContentChannelId
     */
    public void setUnassignedContentChannelId(ChannelRef unassignedContentChannelId) {
        this._unassignedContentChannelId = unassignedContentChannelId;
    }

    /**
    * Method setUnderConstruction
    *
    * @param underConstruction
    * @see #getUnderConstruction()
    */
    public void setUnderConstruction(boolean underConstruction) {
        this._underConstruction = underConstruction;
        // Marks the value as given, even when underConstruction is false.
        this._has_underConstruction = true;
    }

    /**
     * Set workflow to use with deployment.
     *
     * @param wfDeployId
     */
    public void setWfDeployId(VCMGUID wfDeployId) {
        this._wfDeployId = wfDeployId;
    }

    /**
     * @param wrapperSpec the wrapper specification to set
     */
    public void setWrapperSpec(String wrapperSpec) {
        this._wrapperSpec = wrapperSpec;
    }
}
