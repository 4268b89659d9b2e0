package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * A wrapper class for the FileItem entity bean.
 */
public class FileItem extends ProjectItem implements Serializable
{
	/*
	 * A JNDI name that is used to store a reference to this class in the JNDI
	 * naming context.
	 */
	public static final String JNDI_NAME =
		"vignette.ejb.cms.FileItem";
	/*
	 * A string that is used as a prefix for all object ids of this type.
	 */
	public static final String TYPE_CODE =
		"FLIT";
	/*
	 * A tag used to indicate the type of this object.
	 */
	public static CMSObjectType TYPE =
		CMSConstants.FileItem.TYPE;

	/*
	 * The maximum length allowed for a placement path.
	 */
	public static final int MAX_PLACEMENT_PATH_LENGTH = 255;

	/**
	 * FileItem constructor.
	 */
	protected FileItem()
	{
	}

	/**
	 * Returns the CMS session object.
	 *
	 *
	 * @exception RemoteException
	 */
	protected CMS getFileItemSession() throws RemoteException
	{
		// Protected, so only subclasses and this package use it. The cast throws
		// ClassCastException if the session held by this wrapper is not a CMS.
		return (CMS)getSession();
	}
}
