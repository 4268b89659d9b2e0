package com.garderen.as.client.common;

/**
 * Lightweight data holder for an <i>Object Type</i>. It holds properties such
 * as name, display name, associated workflows, icon paths and other data that
 * identify the type.
 */
public class ObjectTypeDataLite extends com.garderen.as.client.common.ApplicationObjectData
   implements java.io.Serializable
{

    // Public & protected members
    
    /**
     * Constructor
     */
    public ObjectTypeDataLite()
    {
        // A new instance has every reference field null and both has-flags false, so it reports no
        // version and no site affinity setting.
        super();
    }

    /**
     * Gets the value of the @@dataSourceLabel product setting.
     */
    public java.lang.String getDataSourceLabel()
    {
        // The string getters return null for any setting that was never set. The class has no
        // defaults of its own for them.
        return _dataSourceLabel;
    }

    /**
     * Gets the value of the @@defaultLogicalPath product setting.
     */
    public java.lang.String getDefaultLogicalPath()
    {
        return _defaultLogicalPath;
    }

    /**
     * Gets the value of the @@defaultThumbnailPath product setting.
     */
    public java.lang.String getDefaultThumbnailPath()
    {
        return _defaultThumbnailPath;
    }

    /**
     * Gets the value of the @@description product setting.
     */
    public java.lang.String getDescription()
    {
        return _description;
    }

    /**
     * Gets the value of the @@displayName product setting.
     */
    public java.lang.String getDisplayName()
    {
        return _displayName;
    }

    /**
     * Gets the value of the @@editorStyle product setting.
     */
    public java.lang.String getEditorStyle()
    {
        return _editorStyle;
    }

    /**
     * Gets the value of the @@eligibilitiesClassName product setting.
     */
    public String getEligibilitiesClassName()
    {
        return _eligibilitiesClassName;
    }

    /**
     * Gets the value of the @@iconPath product setting.
     */
    public java.lang.String getIconPath()
    {
        return _iconPath;
    }

    /**
     * Gets the value of the @@javaClassName product setting.
     */
    public String getJavaClassName()
    {
        return _javaClassName;
    }

    /**
     * Gets the value of the @@largeIconPath product setting.
     */
    public java.lang.String getLargeIconPath()
    {
        return _largeIconPath;
    }

    /**
     * Gets the value of the @@name product setting.
     */
    public java.lang.String getName()
    {
        return _name;
    }

    /**
     * Gets the value of the @@siteAffinity product setting.
     */
    public boolean getSiteAffinity()
    {
        // Returns false both when the setting was never given and when it was set to false. Use
        // hasSiteAffinity to tell the two apart.
        return _siteAffinity;
    }

    /**
     * Gets the value of the @@smallIconPath product setting.
     */
    public java.lang.String getSmallIconPath()
    {
        return _smallIconPath;
    }

    /**
     * Gets the value of the @@userApplURL product setting.
     */
    public java.lang.String getUserApplURL()
    {
        return _userApplURL;
    }

    /**
     * Gets the version.
     */
    public long getVersion()
    {
        // Returns 0 until setVersion is called. Because 0 is also a value that can be set, only
        // hasVersion shows whether a version is present.
        return _version;
    }

    /**
     * Gets the VCM GUID of the create workflow.
     */
    public VCMGUID getWorkflowCreate()
    {
        // Null when no create workflow was set. getWorkflowEdit behaves the same way.
        return _workflowCreate;
    }

    /**
     * Gets the VCM GUID of the edit workflow.
     */
    public VCMGUID getWorkflowEdit()
    {
        return _workflowEdit;
    }

    /**
     * Gets the value of the wrapper object XML.
     */
    public String getWrapperSpec()
    {
        // The XML is kept as plain text. It is not parsed or checked here.
        return _wrapperSpec;
    }

    /**
     * Returns whether or not the instance has a site affinity setting.
     */
    public boolean hasSiteAffinity()
    {
        return _has_siteAffinity;
    }

    /**
     * Checks whether or not the version has been set.
     */
    public boolean hasVersion()
    {
        return _has_version;
    }

    /**
     * Sets the value for the @@dataSourceLabel setting.
     *
     * @param dataSourceLabel the new data source label setting
     */
    public void setDataSourceLabel(java.lang.String dataSourceLabel)
    {
        // Setters store the argument as given, with no null or empty check, so passing null clears
        // a string setting.
        _dataSourceLabel = dataSourceLabel;
    }

    /**
     * Sets the value for the @@defaultLogicalPath setting.
     *
     * @param defaultLogicalPath the new default logical path
     */
    public void setDefaultLogicalPath(java.lang.String defaultLogicalPath)
    {
        _defaultLogicalPath = defaultLogicalPath;
    }

    /**
     * Sets the value for the @@defaultThumbnailPath setting.
     *
     * @param defaultThumbnailPath the new default thumbnail path
     */
    public void setDefaultThumbnailPath(java.lang.String defaultThumbnailPath)
    {
        _defaultThumbnailPath = defaultThumbnailPath;
    }

    /**
     * Sets the value for the @@description setting.
     *
     * @param description the new description
     */
    public void setDescription(java.lang.String description)
    {
        _description = description;
    }

    /**
     * Sets the value for the @@displayName setting.
     *
     * @param displayName the new internationalized display name
     */
    public void setDisplayName(java.lang.String displayName)
    {
        _displayName = displayName;
    }

    /**
     * Sets the value for the @@editorStyle setting.
     *
     * @param editorStyle the new editor style setting
     */
    public void setEditorStyle(java.lang.String editorStyle)
    {
        _editorStyle = editorStyle;
    }

    /**
     * Sets the value for the @@eligibilitiesClassName setting.
     *
     * @param eligibilitiesClassName the new eligibilities class name
     */
    public void setEligibilitiesClassName(String eligibilitiesClassName)
    {
        _eligibilitiesClassName = eligibilitiesClassName;
    }

    /**
     * Sets the value for the @@iconPath setting.
     *
     * @param iconPath the new icon path
     */
    public void setIconPath(java.lang.String iconPath)
    {
        _iconPath = iconPath;
    }

    /**
     * Sets the value of the @@javaClassName product setting.
     */
    public void setJavaClassName(String javaClassName)
    {
        _javaClassName = javaClassName;
    }

    /**
     * Sets the value for the @@largeIconPath setting.
     *
     * @param largeIconPath the new large icon path
     */
    public void setLargeIconPath(java.lang.String largeIconPath)
    {
        _largeIconPath = largeIconPath;
    }

    /**
     * Sets the value for the @@name setting.
     *
     * @param name the new global name
     */
    public void setName(java.lang.String name)
    {
        _name = name;
    }

    /**
     * Sets the value of the @@siteAffinity setting.
     *
     * @param siteAffinity the new site affinity setting
     */
    public void setSiteAffinity(boolean siteAffinity)
    {
        // Setting the flag here lets hasSiteAffinity report a value of false as present. Nothing
        // in this class ever clears the flag.
        _has_siteAffinity = true;
        _siteAffinity = siteAffinity;
    }

    /**
     * Sets the value for the @@smallIconPath setting.
     *
     * @param smallIconPath the new small icon path
     */
    public void setSmallIconPath(java.lang.String smallIconPath)
    {
        _smallIconPath = smallIconPath;
    }

    /**
     * Sets the value for the @@userApplURL setting.
     *
     * @param userApplURL the new user app URL
     */
    public void setUserApplURL(java.lang.String userApplURL)
    {
        _userApplURL = userApplURL;
    }

    /**
     * Sets the version.
     *
     * @param version the version value.
     */
    public void setVersion(long version)
    {
        // Any call, including setVersion(0), makes hasVersion true for the rest of this instance's
        // life.
        _has_version = true;
        _version = version;
    }

    /**
     * Sets the value for the @@workflowCreate setting.
     *
     * @param workflowCreate the new create workflow GUID.
     */
    public void setWorkflowCreate(VCMGUID workflowCreate)
    {
        _workflowCreate = workflowCreate;
    }

    /**
     * Sets the value for the @@workflowEdit setting.
     *
     * @param workflowEdit the new edit workflow GUID.
     */
    public void setWorkflowEdit(VCMGUID workflowEdit)
    {
        _workflowEdit = workflowEdit;
    }

    /**
     * Sets the value of the wrapper object XML.
     *
     * @param wrapperSpec the value of the wrapper object XML.
     */
    public void setWrapperSpec(String wrapperSpec)
    {
        _wrapperSpec = wrapperSpec;
    }

    // Private & Protected members

    private String _name;
    private String _displayName;
    private String _description;
    private String _dataSourceLabel;
    private VCMGUID _workflowCreate;
    private VCMGUID _workflowEdit;

    private String _iconPath;
    private String _smallIconPath;
    private String _largeIconPath;

    private String _defaultThumbnailPath;
    private String _defaultLogicalPath;
    private String _userApplURL;
    private String _editorStyle;
    private String _javaClassName;
    private String _eligibilitiesClassName;
    /**
     * These defaults match what the getters report when nothing was set. Keep them in step with
     * the has-flags below.
     */
    private boolean _siteAffinity = false;
    private String _wrapperSpec;
    
    private long _version = 0;
    
    private boolean _has_siteAffinity = false;
    private boolean _has_version = false;
}
