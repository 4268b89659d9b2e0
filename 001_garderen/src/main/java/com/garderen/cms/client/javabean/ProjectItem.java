package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The ProjectItem EJB.
 * <p>Use project item to work with items in a project.
 * <p>This class is a base class. The project and record item EJBs
 * extend this class.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class ProjectItem
extends CMSObject 
implements Serializable {
	/**
	 * The JNDI name for project item EJB.
	 **/
	static public final String JNDI_NAME = "vignette.ejb.cms.ProjectItem";

	/**
	 * This object type code as a string.
	 **/
	public static final String TYPE_CODE = "PRIT";

	/**
	 * The project item object type.
	 **/
	public static CMSObjectType TYPE = CMSConstantsBase.ProjectItem.TYPE;

	/**
	 * The maximum length of a project path.
	 **/
	static public final int MAX_PROJECT_PATH_LENGTH = 336;

	/**
	 * Constructor to prevent anyone from instantiating this class directly
	 * When instantiating objects, you should use the subclasses
	 *
	 * @see Project
	 * @see RecordItem
	 **/
	protected ProjectItem() {
	}

	/**
	 * Returns <code>CMS</code> cast from <code>getSession()</code>.
	 * @throws java.rmi.RemoteException
	 * @return CMS
	 **/
	protected CMS getProjectItemSession() throws RemoteException {
		// Each subclass adds its own cast accessor over the same getSession(). A session that is
		// not a CMS fails here with ClassCastException.
		return (CMS) getSession();
	}

	/**
	 * All method calls for the EJB will forward to <code>CMS</code>
	 **/
	public boolean hasAncestor(ObjectId ancestorId) throws CMSException, RemoteException {
		// This item's own id is always the first argument. ancestorId is passed unchecked, so null
		// handling is left to the session.
		return getProjectItemSession().hasAncestor(getId(), ancestorId);
	}

} // end class ProjectItem
