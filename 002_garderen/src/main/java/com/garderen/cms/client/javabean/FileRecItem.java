package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 *
 * WrapperClass for the FileRecItem component
 */
public class FileRecItem extends RecordItem implements Serializable
{
	/*
	 * A JNDI name that is used to store a reference to this class in the JNDI
	 * naming context.
	 */
	public static final String JNDI_NAME =
		"vignette.ejb.cms.FileRecItem";

	/*
	 * A string that is used as a prefix for all object ids of this type.
	 */
	public static final String TYPE_CODE =
		"FLRC";

	/*
	 * A tag used to indicate the type of this object.
	 */
	public static CMSObjectType TYPE =
		CMSConstants.FileRecItem.TYPE;

	/*
	 * The maximum length allowed for a placement path.
	 */
	public static final int MAX_PLACEMENT_PATH_LENGTH = 255;

	/**
	 * Protected, so only this package and subclasses can create one. FileRecOps obtains instances
	 * through wrapObject.
	 */
	protected FileRecItem()
	{
	}

	/**
	 * Returns the CMS session object.
	 *
	 */
	protected CMS getFileRecItemSession() throws RemoteException
	{
		// Throws ClassCastException if this wrapper's session is not a CMS.
		return (CMS)getSession();
	}
}
