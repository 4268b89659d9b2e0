package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The StaticFileRec EJB.
 * <p>Use this EJB to work with static file records in a repository.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class StaticFileRec
extends FileRecItem 
implements Serializable {
	/**
	 * The JNDI name for this EJB.
	 **/
	static public final String JNDI_NAME = "vignette.ejb.cms.StaticFileRec";

	/**
	 * The object type code as a string.
	 **/
	public static final String TYPE_CODE = "SFRC";

	/**
	 * The static file record object type.
	 **/
	public static CMSObjectType TYPE = CMSConstantsBase.StaticFileRec.TYPE;

	/**
	 * Returns <code>CMS</code> cast from <code>getSession()</code>.
	 * @throws java.rmi.RemoteException
	 * @return CMS
	 **/
	protected CMS getStaticFileRecSession() throws RemoteException {
		// The cast runs on every call, so a session that is not a CMS fails here. This class adds
		// no forwarding methods, so its behaviour comes from FileRecItem.
		return (CMS) getSession();
	}

} // end class StaticFileRec
