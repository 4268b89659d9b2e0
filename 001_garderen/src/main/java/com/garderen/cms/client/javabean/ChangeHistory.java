package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Information about a change to a project item.
 */
public class ChangeHistory extends CMSObject implements Serializable {

	/**
	 * The JNDI name of this class.
	 */
	public final static String JNDI_NAME = "vignette.ejb.cms.ChangeHistory";

	/**
	 * The type code representing the type of this class.
	 */
	public final static String TYPE_CODE = "CHHI";

	/**
	 * The <code>CMSObjectType</code> object representing the type of this class.
	 */
	public static CMSObjectType TYPE = CMSConstantsBase.ChangeHistory.TYPE;

	/**
	 * Constructor for ChangeHistory
	 */
	protected ChangeHistory() {
		// Protected, so only subclasses and classes in this package can construct one.
		super();
	}

	protected CMS getChangeHistorySession() throws RemoteException {
		// The session must be a CMS; any other session type fails this cast with
		// ClassCastException.
		return (CMS) this.getSession();
	}

}
