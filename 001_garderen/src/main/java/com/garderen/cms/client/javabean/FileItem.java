package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * An item that references a file.
 */
public class FileItem extends ProjectItem implements Serializable {

	/**
	 * The JNDI name of this class.
	 */
	public final static String JNDI_NAME = "vignette.ejb.cms.FileItem";

	/**
	 * The type code representing the type of this class.
	 */
	public final static String TYPE_CODE = "FLIT";

	/**
	 * The <code>CMSObjectType</code> object representing the type of this class.
	 */
	public static CMSObjectType TYPE = CMSConstantsBase.FileItem.TYPE;

	/**
	 * Upper bound for a placement path length, so a length of 255 is the longest that stays within
	 * it. No check against it is made in this class.
	 */
	public final static int MAX_PLACEMENT_PATH_LENGTH = 255;

	/**
	 * Constructor for FileItem
	 */
	protected FileItem() {
		super();
	}

	protected CMS getFileItemSession() throws RemoteException {
		// The session must be a CMS or this cast throws ClassCastException.
		return (CMS) this.getSession();
	}

}
