package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.SchedOpBundle;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The FileSource javabean is a wrapper for the FileSourceBean EJB's Home and
 * Remote interfaces, providing a consistent get/set method interface via
 * inherited CMSObject attributes. See CMSObject for more information.
 * @see CMSObject
 */

public class FileSource extends CMSObject implements Serializable
{
	/**
	 * JNDI string used for lookups.
	 */
	public static final String JNDI_NAME = "vignette.ejb.cms.FileSource";//$NON-NLS-1$

	/**
	 * String representation of FileSource type ("FLSR").
	 */
	public static final String TYPE_CODE = "FLSR";//$NON-NLS-1$

	/**
	 * Same as type constant defined in CMSConstants. Returned by
	 * <code>getObjectType()</code> inherited from CMSObject.
	 */
	public static CMSObjectType TYPE = CMSConstantsBase.FileSource.TYPE;

	/**
	 * Max mount path length
	 */
	public final static int MAX_MOUNT_PATH_LENGTH = 255;

	/**
	 * Obtain a reference to the FileSourceSession.
	 */
	protected CMS getFileSourceSession() throws RemoteException
	{
		// When EJB caching is off, every call may build a new CMS, so each scan method below may
		// run on its own session. The cast fails if the attached session is not a CMS.
		return (CMS)getSession();
	}

	/**
	 * Create a file scan for this file source.<br>
	 * @param period       - Frequency of repetition
	 * @param periodType   - Unit of the period, using SchedConstants definitions.
	 * @param delay        - Initial delay from now until first execution.
	 * @param projPath     - Project path.
	 * @param isActive     - Whether the scan is active.
	 * @param filesPerTask - Number of files handled per task.
	 * @param excludePaths - Sub-paths to exclude from scan processing.
	 * @param excludeExts  - File extensions to exclude.
	 * @see com.garderen.cms.client.common.SchedConstants
	 */
	public void createScan (int period, int periodType, long delay,
		String projPath, boolean isActive, int filesPerTask,
		String[] excludePaths, String excludeExts)
		throws CMSException, RemoteException
	{
		// getId() supplies this source's id as the first argument. The other arguments pass
		// through unchecked, and periodType uses SchedConstants units.
		getFileSourceSession().createScan (getId(), period, periodType, delay,
			projPath, isActive, filesPerTask, excludePaths, excludeExts);
	}
	/**
	 * Create a file scan for this file source, same as above but
	 * includes a start offset.<br>
	 * @param period       - Frequency of task repetition
	 * @param periodType   - Unit of the period, using SchedConstants definitions.
	 * @param startOffset  - Offset of the first start.
	 * @param startOffsetType   - Unit of the start offset, using SchedConstants definitions.
	 * @param delay        - Initial delay from now until first execution.
	 * @param projPath     - Project path.
	 * @param isActive     - Whether the scan is active.
	 * @param filesPerTask - Number of files handled per task.
	 * @param excludePaths - Sub-paths to exclude from scan processing.
	 * @param excludeExts  - File extensions to exclude.
	 * @see com.garderen.cms.client.common.SchedConstants
	 */
	public void createScan (int period, int periodType,
			int startOffset, int startOffsetType, long delay,
			String projPath, boolean isActive, int filesPerTask,
			String[] excludePaths, String excludeExts)
		throws CMSException, RemoteException
	{
		// Same as the shorter overload, except startOffset and startOffsetType are placed between
		// periodType and delay.
		getFileSourceSession().createScan (getId(), period, periodType,
			startOffset, startOffsetType, delay, projPath, isActive, filesPerTask,
			excludePaths, excludeExts);
	}

	/**
	 * Remove the configured file scan.
	 */
	public void removeScan()
		throws CMSException, RemoteException
	{
		// This acts on the scan of this source's id. No local check is made that a scan exists.
		getFileSourceSession().removeScan (getId());
	}

	/**
	 * Retrieve the execution bundle for this location's file scan task.
	 */
	public SchedOpBundle getScanBundle()
		throws CMSException, RemoteException
	{
		// The bundle comes straight from the session, so a new session may be used per call.
		return getFileSourceSession().getScanBundle (getId());
	}

	/**
	 * Adds a default deployment type mapping for an object type.
	 * @param rt The object type.
	 * @param mval The deployment type.
	 * @param mkey The mapping key.
	 * @throws RemoteException
	 * @throws CMSException
	 */
	public void addDefaultDeploymentType(CMSObjectType rt, String mval, String mkey) throws CMSException, RemoteException {
		// The call order is id, type, mval, then mkey. The two strings share a type, so swapping
		// them still compiles.
		getFileSourceSession().addDefaultDeploymentType(getId(), rt, mval, mkey);
	}

	/**
	 * Removes a default deployment type mapping for an object type.
	 * @param rt The object type.
	 * @param mval The mapping key.
	 * @throws RemoteException
	 * @throws CMSException
	 */
	public void removeDefaultDeploymentType(CMSObjectType rt, String mval) throws CMSException, RemoteException {
		// Only the type and mval identify the mapping to remove here.
		getFileSourceSession().removeDefaultDeploymentType(getId(), rt, mval);
	}

}
