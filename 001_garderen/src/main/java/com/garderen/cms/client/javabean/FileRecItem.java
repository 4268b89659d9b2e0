package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The FileRecItem javabean is a wrapper for the FileRecItemBean EJB's Home and
 * Remote interfaces, providing a consistent get/set method interface via
 * inherited RecordItem attributes. See RecordItem javabean for more information.
 * @see RecordItem
 */

public class FileRecItem extends RecordItem implements Serializable
{
	/**
	 * JNDI string used for lookups.
	 */
	public static final String JNDI_NAME = "vignette.ejb.cms.FileRecItem";//$NON-NLS-1$

	/**
	 * String representation of FileRecItem type ("FLRC").
	 */
	public static final String TYPE_CODE = "FLRC";//$NON-NLS-1$

	/**
	 * Same as type constant defined in CMSConstants. Returned by
	 * <code>getObjectType()</code> inherited from RecordItem.
	 */
	public static CMSObjectType TYPE = CMSConstantsBase.FileRecItem.TYPE;

	/**
	 * Max file path length
	 */
	public final static int MAX_PLACEMENT_PATH_LENGTH = 255;

	/**
	 * Construct an empty FileRecItem. Hidden default constructor.
	 */
	protected FileRecItem()
	{
	}

	/**
	 * Obtain the FileRecItemSession.
	 */
	protected CMS getFileRecItemSession()
		throws RemoteException
	{
		// getSession() returns a new CMS on every call when EJB caching is off, so callers should
		// not expect one session instance. The cast fails if the attached session is not a CMS.
		return (CMS)getSession();
	}
}
