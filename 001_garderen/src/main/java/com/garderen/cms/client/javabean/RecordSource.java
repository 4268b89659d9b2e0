package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * You use the RecordSource EJB to work with a record source
 * in a repository.
 * <p>One typical method you use with this EJB is <code>refresh</code>,
 * that allows you to retrieve the latest information
 * for the record source. 
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class RecordSource
extends CMSObject 
implements Serializable {
	/**
	 * The JNDI name for this EJB.
	 **/
	static public final String JNDI_NAME = "vignette.ejb.cms.RecordSource";

	/**
	 * The object type code as a string.
	 **/
	public static final String TYPE_CODE = "RCSR";

	/**
	 * The object type.
	 **/
	public static CMSObjectType TYPE = CMSConstantsBase.RecordSource.TYPE;

	/**
	 * The maximum length for a data source name.
	 **/
	static public final int MAX_DATA_SOURCE_LENGTH = 80;

	/**
	 * Returns <code>CMS</code> cast from <code>getSession()</code>.
	 * @throws java.rmi.RemoteException
	 * @return CMS
	 **/
	protected CMS getRecordSourceSession() throws RemoteException {
		// The cast runs on every call. A session that is not a CMS fails here with
		// ClassCastException.
		return (CMS) getSession();
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public String[] getPrimaryKeys() throws CMSException, RemoteException {
		// The key names are returned as the session gives them.
		return getRecordSourceSession().getRecordSourcePrimaryKeys(getId());
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public void addDefaultDeploymentType(CMSObjectType objectType, String deploymentType, String dataSource) throws CMSException, RemoteException {
		// objectType, deploymentType and dataSource reach the session unchanged, keyed by this
		// source's id.
		getRecordSourceSession().addDefaultDeploymentType(getId(), objectType, deploymentType, dataSource);
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public void removeDefaultDeploymentType(CMSObjectType objectType, String dataSource) throws CMSException, RemoteException {
		// No deploymentType is taken here, so the entry is selected by object type and data source
		// alone.
		getRecordSourceSession().removeDefaultDeploymentType(getId(), objectType, dataSource);
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public void refresh() throws CMSException, RemoteException {
		// The source is addressed by getId(), and nothing held in this object is updated by the
		// call.
		getRecordSourceSession().refreshRecordSource(getId());
	}

} // end class RecordSource
