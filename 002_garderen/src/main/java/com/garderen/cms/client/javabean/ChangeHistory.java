package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

/**
 * <p>
 * Client representation of a ChangeHistory object.
 * </p>
 */
public class ChangeHistory extends CMSObject implements java.io.Serializable {

	public static final String JNDI_NAME = "vignette.ejb.cms.ChangeHistory";

	public static final String TYPE_CODE = "CHHI";

	/**
	 * Type descriptor taken from the shared constants entry for ChangeHistory.
	 */
	public static CMSObjectType TYPE = CMSConstants.ChangeHistory.TYPE;

	/*
	 * Constructor.
	 */
	protected ChangeHistory() {
		super();
	}

	/*
	 * Cast the wrapped session bean to this wrapper objects session type.
	 */
	protected com.garderen.cms.client.javabean.CMS getChangeHistorySession()
	throws java.rmi.RemoteException {
		// The cast requires the session to be a javabean CMS, as in CMSObject.
		return (com.garderen.cms.client.javabean.CMS) getSession();
	}
}
