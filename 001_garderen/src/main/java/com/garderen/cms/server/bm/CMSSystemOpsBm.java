/*
 * Server-side administration operations for the content store: flagging a file source for
 * deletion, reading and checking deployment types, creating and removing object types, purging old
 * scheduled operations, and reading a file item's contents from disk. Most methods mark the
 * caller's Environ rollback-only before throwing, so the surrounding transaction is not committed
 * with partial work. The database work is delegated to static data-access classes; the methods
 * here add guard checks, message lookup and exception wrapping. The class has no instance fields,
 * so any instance behaves the same.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.server.dao.FileItemBase;
import com.garderen.cms.server.dao.FileItemRow;
import com.garderen.cms.server.dao.FileSourceBase;
import com.garderen.cms.server.dao.FileSourceRow;
import com.garderen.cms.server.dao.SchedOpActivityDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDb;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CMSSystemOpsBm {

	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSSystemOpsBm.class);

	/**
	 * Returns a fresh instance on every call; because nothing is stored per instance, callers may
	 * keep or discard it freely.
	 */
	public static CMSSystemOpsBm getInstance() {
		return new CMSSystemOpsBm();
	}

	// CMSException factory methods
	private CMSException CmsEx(CMSErrorCode code, MsgObject msgObj) {
		return CMSException.getOne(code, this, msgObj);
	}

	private CMSException CmsEx(MsgObject msgObj, Exception ex) {
		return CMSException.getOne(this, msgObj, ex);
	}

	/**
	 * Marks a FileSource as ``Delete Pending''. Cannot delete VCM Default FileSource.
	 */
	public void markFileSourceForDelete(Environ env, ObjectId id) throws CMSException {
		if (logger.isTraceEnabled()) {
			logger.trace("markFileSourceForDelete(" + id.toString() + ")");
		}
		// The catch below wraps every exception, including the INVALID_PARAMETER one thrown for
		// the default source, into a CMSException with message 37 and the original as its cause.
		try {
			// find FileSource object data
			FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, id);

			// The match is an exact, case-sensitive comparison with the literal name, so a source
			// whose name differs only in case is flagged like any other.
			if ("VCM Default File Source".equals(fsData.getName())) {
				/* The Default FileSource cannot be removed. */
				MsgObject mo = SBmMsg.getMsgObject("39");
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}
			// Nothing is removed here; only the delete-pending flag is set and then persisted
			// through store.
			fsData.setDeletePending(true);
			fsData.store(env);
		} catch (Exception se) {
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("37");
			throw CMSException.getOne(this, mo, se);
		}
	}

	// *****************************************************************************
	// DeploymentTypes
	// *****************************************************************************

	/**
	 * Gets all the deployment types for this content type.
	 * 
	 * @exception CMSException
	 *                thrown if a database error occurs.
	 */
	public DeploymentTypeInfo[] getDeploymentTypeInfo(Environ env, CMSObjectType contentType) throws CMSException {
		try {
			return CMSObjectDeploymentTypeMap.getDeploymentTypeInfo(env, contentType);
		} catch (CMSException ex) {
			env.setRollbackOnly();
			throw ex;
		} catch (Exception ex) {
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("260", contentType.getJNDIName());
			throw CMSException.getOne(this, mo, ex);
		}
	}

	/**
	 * Return the DeploymentTypeInfo with the given name under the content type.
	 */
	public DeploymentTypeInfo getDeploymentTypeInfoByName(Environ env, CMSObjectType contentType, String depTypeName)
			throws CMSException {
		try {
			return CMSObjectDeploymentTypeMap.getDeploymentTypeInfoByName(env, contentType, depTypeName);
		} catch (CMSException ex) {
			env.setRollbackOnly();
			throw ex;
		} catch (Exception ex) {
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("260", contentType.getJNDIName());
			throw CMSException.getOne(this, mo, ex);
		}
	}

	/**
	 * Returns whether a DeploymentTypeInfo already exists with the same name as depTypeInfo for this content type.
	 * 
	 * @exception CMSException
	 *                thrown if a database error occurs.
	 */
	public boolean deploymentTypeExists(Environ env, CMSObjectType contentType, DeploymentTypeInfo info)
			throws CMSException {
		try {
			return CMSObjectDeploymentTypeMap.deploymentTypeExists(env, contentType, info);
		} catch (CMSException ex) {
			env.setRollbackOnly();
			throw ex;
		} catch (Exception ex) {
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("261", contentType.getJNDIName());
			throw CMSException.getOne(this, mo, ex);
		}
	}

	// *****************************************************************************
	// ObjectType
	// *****************************************************************************

	public CMSObjectType createType(Environ env, String typeCode, String jndiName, String baseJndiName,
			String typeInfoName) throws CMSException {
		try {
			if (logger.isTraceEnabled()) {
				logger.trace("createType( )");
			}
			return CMSObjectTypeMap.createType(env, typeCode, jndiName, baseJndiName, typeInfoName,
					CMSObjectTypeMap.GENERATE_ID);
		} catch (Exception ex) {
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("46", jndiName);
			throw CMSException.getOne(this, mo, ex);
		}
	}

	public void removeType(Environ env, CMSObjectType type) throws CMSException {
		try {
			/* check if any object exists */
			if (CMSObjectDb.exists(env, type, null)) {
				env.setRollbackOnly();
				MsgObject mo = SBmMsg.getMsgObject("47");
				throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
			}
			CMSObjectTypeMap.removeType(env, type);
		} catch (Exception se) {
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject("46", type.toString());
			throw CMSException.getOne(this, mo, se);
		}
	}

	/**
	 * Purges all SchedOp data from the database which is older than the specified time interval. Defaults to
	 * WfCheckPointInterval and WfCheckPointIntervalType.
	 */
	public void purgeSchedOp(Environ env, int interval, int intervalType) throws CMSException {

		// Fallbacks used only when reading the configured checkpoint setting throws.
		final int DEFAULT_INTERVAL = 24;
		final int DEFAULT_INTERVAL_TYPE = Calendar.HOUR;

		MsgObject mo;
		try {
			// Example: an interval of 0 with a configured checkpoint interval of 12 gives 12; if
			// the configuration lookup throws, 24 is used. A positive interval passes through
			// untouched.
			if (interval <= 0) {
				mo = SBmMsg.getMsgObject("273");
				if (logger.isWarnEnabled()) {
					logger.warn(mo);
				}
				interval = CMSLocalData.getCMSComp().getWfCheckPointInterval();
				if (logger.isDebugEnabled()) {
					logger.debug("Defaulting interval to WfCheckPointInterval=" + interval);
				}
			}
		} catch (Exception e) {
			/* Ignore any exception, use default. */
			interval = DEFAULT_INTERVAL;
			if (logger.isDebugEnabled()) {
				logger.debug("Defaulting interval=" + interval, e);
			}
		}

		try {
			// Only these five Calendar fields are accepted; any other value, such as
			// Calendar.WEEK_OF_YEAR, is replaced by the configured type, or by HOUR if that lookup
			// throws.
			if (intervalType != Calendar.SECOND && intervalType != Calendar.MINUTE && intervalType != Calendar.HOUR
					&& intervalType != Calendar.DATE && intervalType != Calendar.MONTH) {
				mo = SBmMsg.getMsgObject("274", Integer.toString(intervalType));
				if (logger.isWarnEnabled()) {
					logger.warn(mo);
				}
				intervalType = CMSLocalData.getCMSComp().getWfCheckPointIntervalType();
				if (logger.isDebugEnabled()) {
					logger.debug("Defaulting intervalType to WfCheckPointIntervalType=" + intervalType);
				}
			}
		} catch (Exception e) {
			/* Ignore any exception, use default. */
			intervalType = DEFAULT_INTERVAL_TYPE;
			if (logger.isDebugEnabled()) {
				logger.debug("Defaulting intervalType=" + intervalType, e);
			}
		}

		GregorianCalendar cal = new GregorianCalendar();
		// Adding the negated interval moves the calendar back from now: interval 24 with HOUR
		// gives a cutoff exactly one day before the call.
		cal.add(intervalType, -1 * interval);
		Date purgeDate = cal.getTime();

		if (logger.isInfoEnabled()) {
			mo = SBmMsg.getMsgObject("397", purgeDate.toString());
			logger.info(mo);
		}

		try {
			// Each purge candidate is loaded and removed one at a time; a null result simply skips
			// the loop, and the activity entries are still purged afterwards.
			ObjectId[] opIds = SchedOpDb.findForPurge(env, purgeDate);
			if (opIds != null) {
				for (int i = 0; i < opIds.length; ++i) {
					SchedOpData opData = SchedOpDb.find(env, opIds[i]);
					opData.remove(env);
				}
			}

			// now purge the operation activity entries
			SchedOpActivityDao.purgeActivity(env, purgeDate);
		} catch (SQLException se) {
			// An SQL failure aborts the purge and marks the whole transaction for rollback,
			// including any SchedOp rows already removed in it.
			env.setRollbackOnly();
			throw CMSException.getOne(this, se);
		}
	}

	/**
	 * Reads the contents of a file into a String.
	 * 
	 * @param id
	 *            The id of the file item.
	 * @return String Contents of the file.
	 * @exception CMSException
	 *                thrown if file cannot be fetched for any reason.
	 */
	public String getFileContents(Environ env, ObjectId id) throws CMSException {
		try {
			FileItemRow fileRow = new FileItemRow();
			FileSourceRow sourceRow = new FileSourceRow();

			// Map id to Fileobject
			FileItemBase.findByPrimaryKey(env, fileRow, id);

			FileSourceBase.findByPrimaryKey(env, sourceRow, fileRow.getFileSourceId());

			// Plain string concatenation, so any path separator between the mount path and the
			// placement path must already be present in one of the stored values.
			String path = sourceRow.getMountPath() + fileRow.getPlacementPath();
			if (logger.isTraceEnabled()) {
				logger.trace("getFileContents, path=" + path);
			}

			// FileReader decodes with the platform default charset; characters are copied one at a
			// time until read returns -1, and the reader is closed even if reading fails.
			FileReader fr = new FileReader(path);
			BufferedReader br = new BufferedReader(fr);
			StringBuilder buffer = new StringBuilder();
			try {
				int i = br.read();
				while (i != -1) {
					buffer.append((char) i);
					i = br.read();
				}
			} finally {
				br.close();
			}
			return buffer.toString();
		} catch (java.lang.Exception e) {
			throw CMSException.getOne(this, e);
		}
	}
}
