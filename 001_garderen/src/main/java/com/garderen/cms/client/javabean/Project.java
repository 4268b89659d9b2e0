package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ProjectQuery;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The Project EJB.
 * <p>Use this EJB to work with projects in a repository.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class Project
extends ProjectItem 
implements Serializable {
	/**
	 * The JNDI name for project EJB.
	 **/
	static public final String JNDI_NAME = "vignette.ejb.cms.Project";

	/**
	 * The project object type code as a string.
	 **/
	public static final String TYPE_CODE = "PROJ";

	/**
	 * The project object type.
	 **/
	public static CMSObjectType TYPE = CMSConstantsBase.Project.TYPE;

	/**
	 * Returns <code>CMS</code> cast from <code>getSession()</code>.
	 * @throws java.rmi.RemoteException
	 * @return CMS
	 **/
	protected CMS getProjectSession() throws RemoteException {
		// The session must be a CMS. Otherwise each call fails here with ClassCastException rather
		// than at construction.
		return (CMS) getSession();
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public boolean hasNamedObject(CMSObjectType type, String name) throws CMSException, RemoteException {
		// The id is always this project's own. type and name reach the session unchecked.
		return getProjectSession().projectHasNamedObject(getId(), type, name);
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public boolean isRoot() throws CMSException, RemoteException {
		return getProjectSession().projectIsRoot(getId());
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public int getChildCount(ProjectQuery query) throws CMSException, RemoteException {
		// query is forwarded unchanged, and the count comes from the session rather than from any
		// local list.
		return getProjectSession().getProjectChildCount(getId(), query);
	}

} // end class Project
