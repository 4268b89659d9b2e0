package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The Record EJB.
 * <p>Use this EJB to work with records in a repository.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class Record
extends RecordItem 
implements Serializable {
	/**
	 * The JNDI name for this EJB.
	 **/
	static public final String JNDI_NAME = "vignette.ejb.cms.Record";

	/**
	 * This object type code as a string.
	 **/
	public static final String TYPE_CODE = "RCRD";

	/**
	 * This object type.
	 **/
	public static CMSObjectType TYPE = CMSConstantsBase.Record.TYPE;

	/**
	 * Returns <code>CMS</code> cast from <code>getSession()</code>.
	 * @throws java.rmi.RemoteException
	 * @return CMS
	 **/
	protected CMS getRecordSession() throws RemoteException {
		// This repeats the cast from RecordItem and ProjectItem. A session that is not a CMS fails
		// here with ClassCastException on each call.
		return (CMS) getSession();
	}

} // end class Record
