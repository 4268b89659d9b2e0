/*
 * Deploys static-file records into a database. Each item is either written through a validated
 * XMLTableSet together with file-item and reference-map metadata, or deleted along with that
 * metadata, and its last publish date is refreshed. initialize checks once that the
 * vgnAsStaticFileRef table can be queried and records the outcome in mTablesExist, which
 * processItem reads before doing any work. processItem chooses between a refresh of the publish
 * date alone and processRecordEvent, which gets the table set from getXMLTableSet, runs the writes
 * on one pooled connection while holding lock, and then commits or rolls back. Results are 0 for
 * success and 1 for failure, with error details stored on the item context.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epagent.dagent.TSCacheEntry;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.DeploymentStatus;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Map;

public abstract class StaticFileDBHandler extends DbResourceHandlerBase
{
	private static ContextLogger logger = LoggingManager.getContextLogger(StaticFileDBHandler.class);
	/**
	 * Set only by a successful initialize; while it is false, processItem skips every item and
	 * reports it as successful.
	 */
	private boolean mTablesExist = false;
	/**
	 * Static, so one entry is shared by every instance of every subclass. Once set, getXMLTableSet
	 * returns it for every later item whatever record source, name or schema is passed; it stays
	 * null after a failed validation, so the next item tries again.
	 */
	protected static TSCacheEntry mCachedTSEntry = null;

	public boolean initialize(IDeployerConfig config, IHandlerComponent handler, IUpdateMonitors monitors)
	{
		if (!super.initialize(config, handler, monitors))
		{
			return false;
		}

		boolean retCode = true;
		try
		{
			// Missing tables do not fail initialization: the method still returns true, and items
			// are later skipped through mTablesExist.
			if (validateTablesExist())
			{
				mTablesExist = true;
				if (logger.isDebugEnabled())
				{
					logger.debug("All required destination tables exist... PathMapping handler initialization successful");
				}
			}
			else if (logger.isErrorEnabled())
			{
				MsgObject mo = VctdMsg.getMsgObject("221");
				logger.error(mo);
			}
		}
		catch (Exception e)
		{
			// Only an exception that escapes validateTablesExist makes initialize return false.
			retCode = false;
			if (logger.isErrorEnabled())
			{
				MsgObject mo = VctdMsg.getMsgObject("217", e.getMessage(), DAUtil.stackTrace(e));
				logger.error(mo);
			}

			if (logger.isWarnEnabled())
			{
				MsgObject mo = VctdMsg.getMsgObject("221");
				logger.error(mo);
			}
		}
		return (retCode);
	}

	/**
	 * The count is never read; the query only serves as a probe, since it fails when the table is
	 * absent.
	 */
	private static String SQL_SFRTABLE_EXIST = "select count(*) from vgnAsStaticFileRef";

	private boolean validateTablesExist()
	{
		Statement stmt = null;
		Connection conn = null;
		boolean bValidDbSupport = false;
		try
		{
			conn = getConnection();
			stmt = conn.createStatement();

			// Success of this call alone marks the database as supported; closing the statement in
			// the finally block also closes the ResultSet it returned.
			stmt.executeQuery(SQL_SFRTABLE_EXIST);
			bValidDbSupport = true;
		}
		catch (Exception e)
		{
			if (logger.isErrorEnabled())
			{
				MsgObject mo = VctdMsg.getMsgObject("229", e.getMessage());
				logger.error(mo);
			}
			// Any failure, including failing to get a connection, yields false, and the finally
			// block still releases whatever was acquired.
			return (bValidDbSupport);
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (java.sql.SQLException ignore)
				{
				}
			}

			if (conn != null)
			{
				// The connection is handed back through putConnection rather than closed, since it
				// came from getConnection.
				putConnection(conn);
			}
		}

		return (bValidDbSupport);
	}

	public int processItem(IHandlerContext hContext, IDeploymentItemContext itemContext)
	{
		if (logger.isDebugEnabled())
			logger.debug("Enter StandardFileDBdHandler.processItem()");

		// don't bother, if tables don't exist in db.
		if (!mTablesExist)
		{
			if (logger.isDebugEnabled())
			{
				Class myself = this.getClass();
				String myname = myself.getName();
				try
				{
					// Strips the package: for a.b.Foo, lastIndexOf gives 3, so substring(4) yields
					// Foo; a name with no dot gives -1 + 1 = 0 and stays whole.
					int loc = myname.lastIndexOf(".") + 1;
					myname = myname.substring(loc);
				}
				catch (Exception e)
				{
				}
				logger.debug("   The " + myname
						+ " handler is being skipped because necessary tables do not exist in the DB");
			}
			// Returning 0 reports the skipped item as successful to the caller.
			return (0);
		}

		int results = 0;
		try
		{
			String operation = itemContext.getDeployOperation();
			if (operation == null)
			{
				if (logger.isErrorEnabled())
				{
					MsgObject mo = VctdMsg.getMsgObject("224");
					logger.error(mo);
				}
				// A missing operation fails the item before any database access.
				return 1;
			}

			if (itemContext.getContent2Filename() == null && "update".equals(operation))
			{
				// update without new data: only the last publish date is refreshed
				logger.debugInfo("OPTIMIZED SF record update: data unchanged.");
				// The one-argument overload opens, commits and releases its own connection,
				// because no table-set write happens on this path.
				return updateLastPublishDate(itemContext);
			}
			// Every other case, including create, update with content and delete, takes the full
			// record path.
			results = processRecordEvent(hContext, itemContext);
		}
		catch (Exception e)
		{
			DAUtil.unexpectedException(logger, e);

			itemContext.setErrorString(e.getMessage());
			itemContext.setException(e);
			results = 1;
		}
		return results;
	}

	/**
	 * Early returns for a missing message body, bundle, table set or connection leave before the
	 * final block, so the default error message and the storing of DeployInfo apply only to
	 * failures during the write or to unexpected exceptions.
	 */
	protected int processRecordEvent(IHandlerContext hContext, IDeploymentItemContext itemContext)
	{
		logger.debugInfo("begin process sf record event");

		int retCode = 0;
		DeployInfo deployInfo = null;
		try
		{
			DeploymentMsgBody msgContent = getMessageContent(itemContext);
			if (msgContent == null)
			{
				MsgObject mo = VctdMsg.getMsgObject("80");
				logger.error(mo);
				itemContext.setErrorString(mo.toString());
				return 1;
			}

			ObjectId itemId = msgContent.getContentItemId();
			StaticFileBundle bundle = getNewBundle(msgContent);
			if (bundle == null)
			{
				itemContext.setErrorString("New Bundle in request is NULL");
				return 1;
			}

			String operation = itemContext.getDeployOperation();
			// Any operation other than delete, including an unrecognized one, takes the
			// create/update branch.
			boolean bDelete = operation.equals("delete");
			// May be null when the bundle carries no record source id; it only matters when
			// getXMLTableSet has to build a new table set.
			ObjectId recordSourceID = bundle.hasRecordSourceId() ? bundle.getRecordSourceId() : null;
			String schema = itemContext.getRecordSourceSchema();
			String rsName = itemContext.getRecordSourceName();

			com.garderen.cms.deployment.epagent.dagent.TSCacheEntry tsce = null;
			tsce = getXMLTableSet(itemContext, recordSourceID, rsName, schema);
			if (tsce == null)
			{
				// When rsName or schema is null, only the FAILURE status is set here with no error
				// string; a validation failure in getXMLTableSet has already stored its error and
				// exception.
				itemContext.setStatus(DeploymentStatus.FAILURE);
				return 1;
			}
			XMLTableSet ts = tsce.getTS();
			// UPDATE JDBC TABLE
			Connection conn = null;
			try
			{
				conn = getConnection();
			}
			catch (VgnException e)
			{
				logger.error(e.getMsgObject(), e);
				itemContext.setErrorString(e.getMessage());
				itemContext.setException(e);
				return 1;
			}

			try
			{
				// Holding lock while data, metadata and publish date are written stops concurrent
				// items from interleaving their statements on the shared table set.
				synchronized (lock)
				{
					if (bDelete == false)
					{
						String recordContents = itemContext.getContent2Filename();
						if (logger.isDebugEnabled())
						{
							if (operation.equals("create"))
								logger.debug("Creating Record in Database...");
							else
								logger.debug("Updating Record in Database...");
						}
						// Record data comes from the content file named by getContent2Filename;
						// the returned DeployInfo is later stored on the item context.
						deployInfo = ts.updateData(conn, conn, recordContents);

						// updateMetadata and deleteMetadata wrap failures in RuntimeException, so
						// those failures reach the catch below and the table-set write is rolled
						// back as well.
						updateMetadata(conn, itemId, bundle);
						// The publish-date overload returns 1 after storing its exception on the
						// context, and rethrowing that stored exception turns the failure into a
						// rollback.
						if (updateLastPublishDate(conn, itemContext) != 0)
							throw itemContext.getException();
					}
					else
					// delete
					{
						if (logger.isDebugEnabled())
							logger.debug("Deleting Record from Database...");
						// The key array holds only the item's id, so the row is found by that
						// single value.
						ts.deleteData(conn, conn, itemId, new Object[] { itemId.getId() });

						deleteMetadata(conn, itemId);
					}
				}
				// Runs after the lock is released and only when every write in the block
				// succeeded.
				commit(conn);
				if (logger.isDebugEnabled())
				{
					logger.debug("Changes commited");
				}
			}
			catch (Exception e)
			{
				MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
				logger.error(mo, e);
				itemContext.setErrorString(e.getMessage());
				itemContext.setException(e);
				// A failed rollback is only logged at debug level; the item still reports 1.
				retCode = 1;
				try
				{
					rollback(conn);
					if (logger.isDebugEnabled())
					{
						logger.debug("Changes rolled-back");
					}
				}
				catch (SQLException x)
				{
					if (logger.isDebugEnabled())
					{
						logger.debug("Failed to roll-back changes", x);
					}
				}
			}
			finally
			{
				// Reached on success and failure alike, so the connection is always returned.
				putConnection(conn);
			}
		}
		catch (Exception e)
		{
			DAUtil.unexpectedException(logger, e);
			itemContext.setErrorString(e.getMessage());
			itemContext.setException(e);
			retCode = 1;
		}

		if (!isError(retCode))
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("SF Record deployment successfully processed");
			}
		}
		else
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Error during SF Record deployment");
			}

			if (!itemContext.hasErrorString())
			{
				itemContext.setErrorString("Error during SF Record deployment");
			}
		}
		// Stored whenever the data write succeeded, even when a later step failed and retCode is
		// 1.
		if (deployInfo != null)
		{
			itemContext.setPrivateData(DeployInfo.class.getName(), deployInfo);
		}
		if (logger.isDebugEnabled())
		{
			logger.debug("end process sf record event");
		}
		return retCode;
	}

	/**
	 * Validation uses its own connection and is committed before the entry is cached, so only a
	 * table set that validated is ever cached.
	 */
	protected com.garderen.cms.deployment.epagent.dagent.TSCacheEntry getXMLTableSet(IDeploymentItemContext itemContext,
			ObjectId recordSourceId, String rsName, String schema) throws VgnException
	{
		// if tableset is already cached, return it
		if (mCachedTSEntry != null)
		{
			logger.debugInfo("Returning XMLTableset from cache for RecordSource: " + rsName);
			return mCachedTSEntry;
		}

		// create and validate a tableset object
		com.garderen.cms.deployment.epagent.dagent.TSCacheEntry tsce = null;
		String rsId = null;
		logger.debugInfo("XMLTableSet not found in cache, creating new entry for RecordSource: " + rsName);
		// Both name and schema are required; otherwise nothing is built and null is returned
		// without touching the context.
		if (rsName != null && schema != null)
		{

			XMLTableSet ts = new XMLTableSet(recordSourceId, schema);
			Connection conn = getConnection();
			try
			{
				logger.debugInfo("Validating XMLtableset for RecordSource: " + rsName);
				ts.validate(conn, conn, rsName);
				logger.debugInfo("XMLTableSet is VALID");

				commit(conn);
				// store tableset in the cache
				mCachedTSEntry = new TSCacheEntry(ts, rsName);
			}
			catch (Exception t)
			{
				try
				{
					// On a failed validation the work is rolled back, the error goes to the
					// context and the cache stays unset, so null is returned.
					rollback(conn);
				}
				catch (SQLException e)
				{
				}
				itemContext.setErrorString(t.getMessage());
				itemContext.setException(t);
			}
			finally
			{
				putConnection(conn);
			}
			return mCachedTSEntry; // we will have a TSCacheEntry or it will
			// be null here.
		}

		// if we get to here, there is a problem...
		String foo = "rsName=" + rsName + " schema= " + ((schema == null) ? "null" : "not null");

		logger.debugInfo("couldn't create XMLTableSet, " + foo);
		return tsce;
	}

	/**
	 * Returns null both when the message has no new bundle and when it is not a StaticFileBundle;
	 * only the wrong-type case is logged.
	 */
	protected StaticFileBundle getNewBundle(DeploymentMsgBody msgContent)
	{
		StaticFileBundle bundle = null;
		CMSObjectBundle newBundle = msgContent.getNewBundle();
		if (newBundle != null)
		{
			if (newBundle instanceof StaticFileBundle)
			{
				bundle = (StaticFileBundle) newBundle;
			}
			else if (logger.isErrorEnabled())
			{
				MsgObject mo = VctdMsg.getMsgObject("164", newBundle.getClass().getName());
				logger.error(mo);
			}
		}
		return bundle;
	}

	/**
	 * Same rules as getNewBundle, applied to the old bundle.
	 */
	protected StaticFileBundle getOldBundle(DeploymentMsgBody msgContent)
	{
		StaticFileBundle bundle = null;
		CMSObjectBundle oldBundle = msgContent.getOldBundle();
		if (oldBundle != null)
		{
			if (oldBundle instanceof StaticFileBundle)
			{
				bundle = (StaticFileBundle) oldBundle;
			}
			else if (logger.isErrorEnabled())
			{
				MsgObject mo = VctdMsg.getMsgObject("165", oldBundle.getClass().getName());
				logger.error(mo);
			}
		}
		return bundle;
	}

	/**
	 * Serves content-unchanged updates on its own connection. The inner overload catches its own
	 * failures and returns 1, and the commit still runs in that case; this catch handles failures
	 * to connect or commit.
	 */
	protected int updateLastPublishDate(IDeploymentItemContext itemContext)
	{
		Connection conn = null;
		try
		{
			conn = getConnection();

			int status = updateLastPublishDate(conn, itemContext);
			commit(conn);
			return status;
		}
		catch (Exception e)
		{
			logger.error("updateLastPublishDate exception", e);
			itemContext.setErrorString(e.getMessage());
			itemContext.setException(e);
			try
			{
				rollback(conn);
				if (logger.isDebugEnabled())
				{
					logger.debug("Changes rolled-back");
				}
				return 1;
			}
			catch (SQLException x)
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("Failed to roll-back changes", x);
				}
				return 1;
			}
		}
		finally
		{
			putConnection(conn);
		}
	}

	protected int updateLastPublishDate(Connection conn, IDeploymentItemContext itemContext)
	{
		try
		{
			// Runs on the caller's connection and never commits; the caller decides whether to
			// commit or roll back.
			Environ env = new Environ(conn);
			ObjectId id = getMessageContent(itemContext).getContentItemId();
			Date date = getPublishDate(itemContext.getJobHeaders());

			AsMoMetaDataDao.updateLastPublishDateforDelivery(env, id, date);
			return 0;
		}
		catch (Exception e)
		{
			logger.error("updateLastPublishDate exception", e);
			itemContext.setErrorString(e.getMessage());
			itemContext.setException(e);
			return 1;
		}
	}

	/**
	 * Reads vgnPublishDate as epoch milliseconds held in a string, so "1000" becomes one second
	 * after the epoch. A missing, non-numeric or non-string value throws, is logged, and falls
	 * back to the current time instead of failing the item.
	 */
	private static Date getPublishDate(final Map headers)
	{
		try
		{
			return new Date(Long.parseLong((String) headers.get("vgnPublishDate")));
		}
		catch (Exception e)
		{
			logger.error("getPublishDate exception", e);
			return new Date();
		}
	}

	/**
	 * Existing rows are removed first so the inserts replace them instead of adding duplicates.
	 * Any failure is logged at debug level and rethrown, so the item fails and is rolled back.
	 */
	private void updateMetadata(Connection conn, ObjectId id, StaticFileBundle bundle)
	{
		deleteMetadata(conn, id);

		try
		{
			// Environ is built over the caller's connection instead of opening its own, so these
			// inserts share the connection that processRecordEvent commits or rolls back.
			Environ env = new Environ();
			env.initOther(conn);
			FileItemDao.insertDelivery(env, id, bundle);
			// Adhoc, computed and hidden computed references are each inserted as a separate set
			// of rows.
			ReferenceMapDao.insertRows(env, bundle.getAdhocReferenceList());
			ReferenceMapDao.insertRows(env, bundle.getComputedReferenceList());
			ReferenceMapDao.insertRows(env, bundle.getHiddenComputedReferenceList());
		}
		catch (Exception e)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("updateMetatdata exception", e);
			}
			throw new RuntimeException(e);
		}
	}

	private void deleteMetadata(Connection conn, ObjectId id)
	{
		try
		{
			Environ env = new Environ();
			env.initOther(conn);
			// Forward reference rows for the item are removed before its file-item row, and errors
			// are wrapped so the caller's catch rolls back.
			ReferenceMapDao.removeForwardRowsForReferrer(env, id, true);
			FileItemDao.removeByPrimaryKey(env, id);
		}
		catch (Exception e)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("deleteMetadata exception", e);
			}
			throw new RuntimeException(e);
		}
	}
}
