package com.garderen.resourceinfo;

import java.io.Serializable;

/**
 * Base descriptor holding only String fields, so it serializes without extra handling. Subclasses
 * decide the ref name that the ENC lookup name is built from.
 */
public abstract class VgnResourceInfo implements Serializable
{
    // this is the name of the resource often referencing the JNDI name for resources
    // which use the Vignette JavaBeans. Otherwise, this is used internally to find
    // the resource. This should only be used by methods within the class as there is
    // a format here that may or may not be used publicly.
    protected String mResourceName = null;

    // this is the jndi path specifying where in the ENC this resource lives
    protected String mJNDIName = null;

    // this is the name of the resource shown at it's local JNDI lookup point
    protected String mENCLookupName = null;

    // This is the type of resources say java.sql.Connection
    protected String mType = null;

    // this is a description of the resource
    protected String mDescription = null;

    // constructor
    public VgnResourceInfo(String resourceName, String jndiName, String type)
    {
        // With a null description, getDescription falls back to the resource name.
        this(resourceName, jndiName, type, null);
    }

    // constructor
    public VgnResourceInfo(String resourceName, String jndiName, String type, String desc)
    {
        mResourceName = resourceName;
        mJNDIName= jndiName;
        mType = type;
        mDescription = desc;
    }

    // get the resource name internally references during resource introduction
    protected String getResourceName()
    {
        return mResourceName;
    }

    /**
     * The result is appended to "java:comp/env/" and cached on the first lookup, so it should not
     * change after that. A null result would yield "java:comp/env/null".
     */
    public abstract String getRefName();

    // return the jndi name as set in the ctor
    public String getJNDIName()
    {
        return mJNDIName;
    }

    // return the resource type as set in the ctor
    public String getType()
    {
        return mType;
    }

    // return the enc lookup name (lazy construction)
    public String getENCLookupName()
    {
        if (mENCLookupName == null)
        {
            // Built once and then reused. Concurrent first calls may each build the string, which
            // gives the same result as long as getRefName is stable.
            mENCLookupName = "java:comp/env/" + getRefName();
        }
        return mENCLookupName;
    }

    // return the local jndi name. This works okay where the connection
    // factory is in the ENC under java:comp/env so the local jndi name is
    // java:comp/env + local jndi name. Leave it to subclasses to change
    // this if it is different for a resource.
    public String getLocalJNDIName()
    {
        // Subclasses override this when the resource does not sit directly under java:comp/env.
        return this.getENCLookupName();
    }

    // true if this is a JMS resource
    public boolean isJMSResource()
    {
        // Decided by the runtime class, so any subclass of VgnJmsResourceInfo also counts.
        if (this instanceof VgnJmsResourceInfo)
        {
            return true;
        }
        return false;
    }

    // true if this is a datasource
    public boolean isDataSource()
    {
        if (this instanceof VgnDataSourceInfo)
        {
            return true;
        }
        return false;
    }

    // get the description
    public String getDescription()
    {
        if (mDescription != null)
        {
            return mDescription;
        }
        // With a null description, this returns the resource name. For example, a common resource
        // built without a description would report "VgnXATopicConnectionFactory".
        return getResourceName();
    }

}
