/*
 * Business object for file source records, built on the FileSourceDb data layer. It finds a file
 * source by name or the default one, creates one after a capability check, and edits a source's
 * default deployment types. It refuses to physically remove a source bearing the fixed default
 * name. It also manages one scheduled scan per source: createScan builds a passive or active scan
 * message, schedules it on the file scan queue and stores the operation id on the source;
 * removeScan deletes it; getScanBundle reads it back. Most failures mark the transaction
 * rollback-only and wrap the cause in a CMSException.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class FileSourceBm extends CMSObjectBm
{
	/**
	 * Extensions that active scans always exclude; they are appended to whatever the caller
	 * passes.
	 */
	private static final String CMS_EXCLUDE_EXTS = "STFL";
	
	private static final ContextLogger logger = LoggingManager.getContextLogger(FileSourceBm.class);


	public static FileSourceBm getInstance()
	{
		return new FileSourceBm();
	}

	/**
	 * Marks rollback before rethrowing, so a failed lookup cannot be committed by the caller.
	 */
	public static ObjectId getDefaultFileSourceId(Environ env) throws CMSException
	{
		try
		{
			return FileSourceDb.getDefaultFileSourceId(env);
		}
		catch (CMSException ex)
		{
			env.setRollbackOnly();
			throw ex;
		}
	}


	/**
	 * Constructor
	 */
	public FileSourceBm() 
	{
		// Each instance starts with a fresh data object from FileSourceDb.
		super(FileSourceDb.newDataObject());
	}

	/**
	 * Get an interface for the Deployable FileSource[Base]Data represented by this object.
	 */
	@Override
	public IDeployable getIDeployable()
	{
		// FileSource[Base]Data does not implement IDeployable so return null, always
		return null;
	}

	@Override
	protected boolean existsInDb(Environ env, ObjectId id)
			throws SQLException
	{
		return FileSourceDb.existsByPrimaryKey(env, id);
	}

	/**
	 * A CMSException passes through unchanged, and any other failure is wrapped with a message
	 * naming the name looked up.
	 */
	public ObjectId findIdByName(Environ env, String name) throws CMSException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("findIdByName(name=" + name + ")");
		}

		try
		{
			return FileSourceDb.findIdByName(env, name);
		}
		catch(CMSException ex)
		{
			throw ex;
		}
	        catch(Exception ex)
		{
			MsgObject mo = SBmMsg.getMsgObject("42", name);
			throw CmsEx(mo, ex);
		}
	}


	/**
	 * The CREATE_FILE_SOURCE capability is checked before the generic create runs.
	 */
	@Override
	public ObjectId create(Environ env, CMSObjectBundle bundle) throws CMSException
	{
		AuthUtil.checkCapability((Object)this, env, CMSCapabilities.CREATE_FILE_SOURCE);
	
		return super.create(env, bundle);
	}

	/**
	 *  Add the deployment type as the default for objects of the given type to a
	 *  source.
	 */
	public void addDefaultDeploymentType(Environ env, CMSObjectType objectType,
			String deploymentType, String mappingKey)
			throws CMSException
	{
		// The data object does the change; any failure marks rollback and is reported with the
		// deployment type and mapping key.
		try
		{
			((FileSourceData)mData).addDefaultDeploymentType(env, 
													 objectType, deploymentType, mappingKey);
		}
	        catch(Exception ex)
	        {
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("228", deploymentType, mappingKey);
			throw CmsEx(mo, ex);
	        }
	}
	
	/**
	 *  Remove the default deployment type for objects of the given type from a
	 *  source.
	 */
	public void removeDefaultDeploymentType(Environ env, CMSObjectType objectType,
			String mappingKey)
			throws CMSException
	{
		// Same wrapping as addDefaultDeploymentType, reporting only the mapping key.
		try
		{	
			((FileSourceData)mData).removeDefaultDeploymentType(env, objectType, mappingKey);
		}
	        catch(Exception ex)
	        {
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("229", mappingKey);
			throw CmsEx(mo, ex);
	        }
	}
	

	/**
	 * Delete this object. The default file source cannot be removed.
	 *
	 * @param removeContent - indicates whether the content associated
	 *                        with this object should also be removed
	 */
	@Override
	public void physicalRemove(Environ env, boolean setRollbackOnEx, boolean removeContent)
			throws CMSException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("physicalRemove ()");
		}

		String name = mData.getName();
		// The default source is recognized by its name alone, not by its id.
		if (name.equals("VCM Default File Source"))
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("39");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
									  (Object)this, mo);
		}

		super.physicalRemove(env, setRollbackOnEx, removeContent);
	}
	

	/**
	 * Refuses a second scan when the source already has a scan id, replaces out-of-range settings
	 * with defaults, validates units, then schedules the scan and stores its id.
	 */
	public void createScan(Environ env, int period, int periodType, 
			int startOffset, int startOffsetType, long delay,
			String projPath, boolean isActive, int filesPerTask, 
			String[] excludePaths, String excludeExts)
					throws CMSException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("createScan(" + Integer.toString(period) +
					"," + Integer.toString(periodType) +
					"," + Integer.toString(startOffset) +
					"," + Integer.toString(startOffsetType) +
					"," + Long.toString(delay) +
					"," + projPath +
					"," + (isActive ? "Active" : "Passive") +
					"," + Integer.toString(filesPerTask) + ")" );
		}

		FileSourceData fsData = (FileSourceData)mData;
		try
		{
			// Validate the settings passed in.

			if (! fsData.getScanId().isNull())
			{
				MsgObject mo = SBmMsg.getMsgObject("160", fsData.getName());
				throw CMSException.getOne(CMSErrorCode.INVALID_STATE, 
										  (Object)this, mo);
			}

			// use defaults where period is <= 0
			if (period <= 0)
			{
				// A non-positive period becomes 0 seconds.
				period = 0;
				periodType = Calendar.SECOND;
			}

			if (startOffset <= 0)
			{
				// A non-positive start offset becomes 1 second, so the start-offset unit check
				// below always applies.
				startOffset = 1;
				startOffsetType = Calendar.SECOND;
			}

			// minimum delay is 1000
			if (delay < 1000)
				delay = 1000;

			// files per task defaults to 1000
			if (filesPerTask <= 0)
				filesPerTask = 1000;

			// now validate settings
			if (period > 0 && periodType != Calendar.SECOND && periodType != Calendar.MINUTE && 
					periodType != Calendar.HOUR && periodType != Calendar.DAY_OF_MONTH && periodType != Calendar.MONTH)
			{
				MsgObject mo = SBmMsg.getMsgObject("161", fsData.getName());
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
										  (Object)this, mo);
			}
			if (startOffset > 0 && startOffsetType != Calendar.SECOND && startOffsetType != Calendar.MINUTE && 
					startOffsetType != Calendar.HOUR && startOffsetType != Calendar.DAY_OF_MONTH && startOffsetType != Calendar.MONTH)
			{
				MsgObject mo = SBmMsg.getMsgObject("360", fsData.getName());
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
										  (Object)this, mo);
			}
			// An active scan needs a non-blank project path.
			if (isActive && (projPath == null || projPath.trim().length() == 0))
			{
				MsgObject mo = SBmMsg.getMsgObject("165", fsData.getName());
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
										  (Object)this, mo);
			}

			Date startTime = null;
			Date stopTime = null;

			// Start time is now plus the offset; an offset of 5 MINUTE schedules the first run
			// five minutes from now, with no stop time.
			Calendar cal = Calendar.getInstance();
			cal.add(startOffsetType, startOffset);
			startTime = cal.getTime();

			MDBMessage scanMsg = null;
			// Passive scans carry only source, batch size, interval and last path; active scans
			// add the root project, exclusion paths and exclusion extensions.
			if (! isActive)
			{
				scanMsg = new MDBPassiveScan();
				scanMsg.setParam("fileSourceId", fsData.getId().toString());
				scanMsg.setParam("numFiles", new Integer(filesPerTask));
				scanMsg.setParam("interval", new Long(delay));
				scanMsg.setParam("lastPath", " ");
			}
			else
			{
				scanMsg = new MDBActiveScan();
				scanMsg.setParam("fileSourceId", fsData.getId().toString());
				scanMsg.setParam("numFiles", new Integer(filesPerTask));
				scanMsg.setParam("interval", new Long(delay));
				scanMsg.setParam("lastPath", "");
				scanMsg.setParam("lastFilePath", "");
				scanMsg.setParam("rootProj", (projPath != null) ? projPath : "");
				scanMsg.setParam("excludePaths", createExcludePathsSet(fsData.getMountPath(), excludePaths));
				scanMsg.setParam("excludeExts", appendSystemExts(excludeExts));
			}

			// Registered as a queue operation on the file scan queue, tied to this source's id and
			// the message's bundles.
			SchedOpData soData = SchedOpDb.create(env, null, scanMsg.getMsgType(), 
					CMSProduct.getFileScanQueue().getRefName(),
					JMSDestType.QUEUE, startTime, 
					stopTime, period, periodType, fsData.getId(), scanMsg.getBundles());

			fsData.setScanId(soData.getOpId());
			fsData.store(env);
		}
                        
		catch (Exception se)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("162");
			throw CMSException.getOne((Object)this, mo, se);
		}
	}

	/**
	 * For example, "tmp bak" becomes "tmp bak " followed by the system extensions, and null gives
	 * the system extensions alone.
	 */
	protected String appendSystemExts(String excludeExts)
	{
		if (excludeExts == null)
			return CMS_EXCLUDE_EXTS;
		else
			return new StringBuilder(excludeExts).append(" ").append(CMS_EXCLUDE_EXTS).toString();
	}


	/**
	 * Each exclusion is resolved under the mount path. With mount "/data" and "/" as separator,
	 * both "logs" and "/logs" give /data/logs. A null array gives an empty set.
	 */
	private HashSet createExcludePathsSet(String mountPath, String[] excludePaths)
	{
		HashSet excludePathsSet = null;
		// Build the set of excluded paths below the mount path
		if (excludePaths != null)
		{
			excludePathsSet = new HashSet(excludePaths.length);
			for (int i = 0; i < excludePaths.length; i++)
			{
				String exclPath = excludePaths[i];
				StringBuffer buf = new StringBuffer(255);
				buf.append(mountPath);
				// append a separator if the path doesn't already start with one
				if (exclPath.startsWith("/") == false && exclPath.startsWith(File.separator) == false)
					buf.append(File.separator);
				buf.append(exclPath);
				File exclFile = new File(buf.toString());
				if (excludePathsSet.contains(exclFile) == false)
				{
					excludePathsSet.add(exclFile);
					if (logger.isDebugEnabled())
					{
						logger.debug("createExcludePathsSet(path = " + exclFile + ")");
					}
				}
			}
		}
		else
			excludePathsSet = new HashSet();
		return excludePathsSet;
	}

	
	
	public void removeScan(Environ env)
			throws CMSException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("removeScan()");
		}

		try
		{
			FileSourceData fsData = (FileSourceData)mData;
			// NOT_FOUND is raised when the source has no scan recorded.
			if (fsData.getScanId().isNull())
			{
				MsgObject mo = SBmMsg.getMsgObject("163", fsData.getName());
				throw CMSException.getOne(CMSErrorCode.NOT_FOUND, 
										  (Object)this, mo);
			}

			SchedOpData soData = SchedOpDb.find(env, fsData.getScanId());
			soData.remove(env);
			// After the scheduled operation is removed, the scan id is replaced by a
			// default-constructed ObjectId and stored.
			fsData.setScanId(new ObjectId());
			fsData.store(env);
		}
                        
		catch (Exception se)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("164");
			throw CMSException.getOne((Object)this, mo, se);
		}
	}


	/**
	 * Returns null when no scan is recorded; otherwise it returns the scheduler bundle without its
	 * JMS destination and topic fields.
	 */
	public SchedOpBundle getScanBundle(Environ env) throws CMSException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("getScanBundle()");
		}

		FileSourceData fsData = (FileSourceData)mData;
		SchedOpBundle bundle = null;
		try
		{
			ObjectId opId = fsData.getScanId();
			if (! opId.isNull())
			{
				bundle = SchedOpDb.getBundle(env, opId);
				// Clear the scheduler fields that are not applicable to an internal scan
				if (bundle.hasJMSDestination())
					bundle.removeJMSDestination();
				if (bundle.hasIsTopic())
					bundle.removeIsTopic();
			}
		}
		catch (Exception se)
		{
			env.setRollbackOnly();
			throw CMSException.getOne((Object)this, se);
		}
                        
		return bundle;
	}

}
