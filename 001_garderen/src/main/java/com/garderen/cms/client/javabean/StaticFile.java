package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The StaticFile EJB.
 * <p>Use this EJB to work with static files in a repository.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class StaticFile
extends FileItem 
implements Serializable {
	/**
	 * The JNDI name for this EJB.
	 **/
	static public final String JNDI_NAME = "vignette.ejb.cms.StaticFile";

	/**
	 * The object type code as a string.
	 **/
	public static final String TYPE_CODE = "STFL";

	/**
	 * The static file object type.
	 **/
	public static CMSObjectType TYPE = CMSConstantsBase.StaticFile.TYPE;

	/**
	 * Returns <code>CMS</code> cast from <code>getSession()</code>.
	 * @throws java.rmi.RemoteException
	 * @return CMS
	 **/
	protected CMS getStaticFileSession() throws RemoteException {
		// The cast runs on every call, so a session that is not a CMS fails here. This class adds
		// no forwarding methods, so its behaviour comes from FileItem.
		return (CMS) getSession();
	}

} // end class StaticFile
