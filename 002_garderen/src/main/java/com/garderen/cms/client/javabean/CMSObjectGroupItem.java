package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

/**
 * <p>
 * Client representation of a CMSObjectGroupItem.
 * </p>
 */
public class CMSObjectGroupItem extends CMSObject implements java.io.Serializable {

	/**
	 * <p>
	 * Java Naming and Directory Interface lookup name.
	 * </p>
	 */
	public static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroupItem";

	/**
	 * <p>
	 * 4-character abbreviation for this class.
	 * </p>
	 */
	public static final String TYPE_CODE = "GRIT";

	/**
	 * Type descriptor taken from the shared constants entry for this class.
	 */
	public static CMSObjectType TYPE = CMSConstants.CMSObjectGroupItem.TYPE;

	/*
	 * Constructor.
	 */
	protected CMSObjectGroupItem() {
		super();
	}

	/*
	 * Cast the wrapped session bean to this wrapper objects session type.
	 */
	protected com.garderen.cms.client.javabean.CMS getCMSObjectGroupItemSession()
	throws java.rmi.RemoteException {
		// The cast requires the session to be a javabean CMS, as in CMSObject.
		return (com.garderen.cms.client.javabean.CMS)getSession();
	}
}
