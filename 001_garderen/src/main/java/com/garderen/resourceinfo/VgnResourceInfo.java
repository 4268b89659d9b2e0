/*
 * Holds the resource name, JNDI name, type string and optional description shared by the JMS and
 * data-source descriptors. Subclasses supply only the reference name.
 */
package com.garderen.resourceinfo;

import java.io.Serializable;

/**
 * The parent class for all resource info objects.
 */
public abstract class VgnResourceInfo implements Serializable {

	protected String mResourceName = null;

	protected String mJNDIName = null;

	protected String mENCLookupName = null;

	protected String mType = null;

	protected String mDescription = null;

	public VgnResourceInfo(String resourceName, String jndiName, String type) {
		this(resourceName, jndiName, type, null);
	}

	public VgnResourceInfo(String resourceName, String jndiName, String type, String desc) {
		mResourceName = resourceName;
		mJNDIName = jndiName;
		mType = type;
		mDescription = desc;
	}

	protected String getResourceName() {
		return mResourceName;
	}

	public abstract String getRefName();

	public String getJNDIName() {
		return mJNDIName;
	}

	public String getType() {
		return mType;
	}

	public String getENCLookupName() {
		if (mENCLookupName == null) {
			// The value is built from the JNDI name on first call and cached, so a later change to
			// the protected mJNDIName is not reflected; getLocalJNDIName returns this same value.
			mENCLookupName = "java:comp/env/" + getJNDIName();
		}
		return mENCLookupName;
	}

	public String getLocalJNDIName() {
		return getENCLookupName();
	}

	/**
	 * The answer depends on the runtime class, so any subclass of VgnJmsResourceInfo also counts
	 * as a JMS resource.
	 */
	public boolean isJMSResource() {
		if (this instanceof VgnJmsResourceInfo) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isDataSource() {
		if (this instanceof VgnDataSourceInfo) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * When no description was given, the resource name is returned instead, so a named resource
	 * never shows a null description.
	 */
	public String getDescription() {
		if (mDescription != null)
			return mDescription;
		else
			return getResourceName();
	}
}
