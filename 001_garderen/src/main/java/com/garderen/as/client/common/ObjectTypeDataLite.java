/*
 * Holds a flat set of properties describing an object type (names, description, data source label,
 * icon and default logical path, user application URL, Java class name, two workflow identifiers
 * and a site-affinity flag) as a serializable bean built on ApplicationObjectData. Each accessor
 * reads or writes one private field with no checks, so nulls are stored and returned as given. The
 * only linked state is the site-affinity pair: setSiteAffinity writes the value and also marks it
 * as set, which lets callers tell an explicit false from the default.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class ObjectTypeDataLite extends ApplicationObjectData implements Serializable
{

    // ----- Constructors ---------------------------------------------------

    public ObjectTypeDataLite()
    {
        super();
    }


    // ----- Accessor Methods -----------------------------------------------

    public String getDataSourceLabel()
    {
        return this._dataSourceLabel;
    }

    public String getDefaultLogicalPath()
    {
        return this._defaultLogicalPath;
    }

    public String getDescription()
    {
        return this._description;
    }

    public String getDisplayName()
    {
        return this._displayName;
    }

    public String getIconPath()
    {
        return this._iconPath;
    }

    public String getJavaClassName()
    {
        return this._javaClassName;
    }

    public String getName()
    {
        return this._name;
    }

    public boolean getSiteAffinity()
    {
        return this._siteAffinity;
    }

    public String getUserApplURL()
    {
        return this._userApplURL;
    }

    public VCMGUID getWorkflowCreate()
    {
        return this._workflowCreate;
    }

    public VCMGUID getWorkflowEdit()
    {
        return this._workflowEdit;
    }

    /**
     * Reports whether setSiteAffinity has ever been called. A fresh object returns false here and
     * false from getSiteAffinity; after setSiteAffinity(false) this returns true even though the
     * value is still false.
     */
    public boolean hasSiteAffinity()
    {
        return this._has_siteAffinity;
    }

    public void setDataSourceLabel(String dataSourceLabel)
    {
        this._dataSourceLabel = dataSourceLabel;
    }

    public void setDefaultLogicalPath(String defaultLogicalPath)
    {
        this._defaultLogicalPath = defaultLogicalPath;
    }

    public void setDescription(String description)
    {
        this._description = description;
    }

    public void setDisplayName(String displayName)
    {
        this._displayName = displayName;
    }

    public void setIconPath(String iconPath)
    {
        this._iconPath = iconPath;
    }

    public void setJavaClassName(String javaClassName)
    {
        this._javaClassName = javaClassName;
    }

    public void setName(String name)
    {
        this._name = name;
    }

    public void setSiteAffinity(boolean siteAffinity)
    {
        this._siteAffinity = siteAffinity;
        // Recorded on every call whatever the value, so the marker cannot be cleared once set.
        this._has_siteAffinity = true;
    }

    public void setUserApplURL(String userApplURL)
    {
        this._userApplURL = userApplURL;
    }

    public void setWorkflowCreate(VCMGUID workflowCreate)
    {
        this._workflowCreate = workflowCreate;
    }

    public void setWorkflowEdit(VCMGUID workflowEdit)
    {
        this._workflowEdit = workflowEdit;
    }

    private String _name;

    private String _displayName;

    private String _description;

    private String _dataSourceLabel;

    private VCMGUID _workflowCreate;

    private VCMGUID _workflowEdit;

    private String _iconPath;

    private String _defaultLogicalPath;

    private String _userApplURL;

    private String _javaClassName;

    private boolean _siteAffinity = false;

    /**
     * Stays false until setSiteAffinity runs, and no setter resets it.
     */
    private boolean _has_siteAffinity;

}
