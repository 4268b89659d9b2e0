/*
 * Creates and removes the CMS repository schema and offers existence probes that the removal path
 * relies on. The probes isInstalled, isIndexInstalled,
 * checkColumnExists/getRowCountIfColumnExists, isFunctionInstalled and isSequenceInstalled each
 * run a cheap query or lookup against the connection from the supplied EnvironBase and turn any
 * SQLException into a "not present" answer instead of propagating it. install calls the install
 * method of many DAO classes in a fixed sequence and stops at the first SQLException. uninstall
 * walks a similar list and, apart from the authorization step, first checks with isInstalled or a
 * DAO's own check before each removal, so objects that are already absent are skipped. Progress
 * messages go through logDebug, which only writes when the caller asked for verbose output and
 * debug logging is on.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.logic.event.EventRecorderUtil;
import com.garderen.as.server.persist.dao.AlarmDao;
import com.garderen.as.server.persist.dao.AuditDao;
import com.garderen.as.server.persist.dao.AutoPublishFailureDao;
import com.garderen.as.server.persist.dao.AutoPublishItemDao;
import com.garderen.as.server.persist.dao.AutoPublisherDao;
import com.garderen.as.server.persist.dao.EventRecorderDao;
import com.garderen.as.server.persist.dao.OmnibusOpDao;
import com.garderen.as.server.persist.dao.ProductivityFeatureAssocDao;
import com.garderen.as.server.persist.dao.QuickActionDao;
import com.garderen.as.server.persist.dao.SavedFilterDao;
import com.garderen.as.server.persist.dao.SavedSearchDao;
import com.garderen.as.server.persist.dao.SerializedObjectDao;
import com.garderen.as.server.persist.dao.ShortcutDao;
import com.garderen.as.server.persist.dao.SwitchDao;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.SpyStatement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.IndexUtils;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Used to install the CMS server(repository) onto a database.
 *
 */
public class InstallDao
{

	/**
	 * Shared by all static methods in this class; every probe logs its input and its boolean or
	 * count result at debug level, and logDebug adds the caller's verbose switch on top.
	 */
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(InstallDao.class);

	/**
	 * Writes msg only when both conditions hold, so install and uninstall stay silent at debug
	 * level unless the caller passes bVerbose as true.
	 */
	private static void logDebug(boolean bVerbose, String msg)
	{
		if (bVerbose && logger.isDebugEnabled())
			logger.debug(msg);
	}

	/**
	 * Checks if the CMS is installed.
	 * 
	 * @param env
	 *            Configured Environ object.
	 * 
	 * @return true if the CMS is installed.
	 */
	public static boolean isInstalled(EnvironBase env)
	{
		// The public no-argument form always logs its entry, because it passes true for the
		// verbose flag.
		logDebug(true, "isInstalled()");
		// A null table name makes the two-argument overload probe its built-in default table pair
		// instead of a single table.
		return isInstalled(env, null);
	}
	

	/**
	 * Treats a table as installed if "select count(*)" on it runs without an SQLException; the
	 * count itself is never read, so an empty table still counts as installed. With a null
	 * tableName both default tables must succeed for a true result.
	 */
	public static boolean isInstalled(EnvironBase env, String tableName)
	{
		// Starts as true and is only cleared in the catch block, so the result is false exactly
		// when some query, or obtaining the connection, threw SQLException.
		boolean bExists = true;
		Statement stmt = null;
		ResultSet rs = null;

		if (logger.isDebugEnabled())
			logger.debug("isInstalled: tableName= " + tableName);

		try
		{
			// The connection belongs to env and is only borrowed here; the finally block releases
			// only the statement and result set.
			Connection conn = env.getConnection();
			String[] tables = null;

			if (null == tableName)
			{
				// If no table name is provided, check for both CMS object tables, to provide a bit more safety
				tables = new String[2];
				// Both names go into one array so the same loop below handles the default pair and
				// a single caller-supplied name.
				tables[0] = "vgnObjectClob";
				tables[1] = "vgnObjectBlob";
			}
			else
			{
				tables = new String[1];
				tables[0] = tableName;
			}

			// Tables are probed in array order; the first one that fails throws out of the loop,
			// so later tables are not queried at all and the method returns false.
			for (int ii = 0; ii < tables.length; ii++)
			{
				// The table name is concatenated straight into the SQL text, so it must be a plain
				// identifier the database accepts, optionally schema-qualified.
				String query = "select count(*) from " + tables[ii];
				// A fresh statement is created per table and closed at the end of the iteration,
				// so at most one statement is open at a time.
				stmt = conn.createStatement();

				// Statements of type SpyStatement are run through their own two-argument
				// executeQuery; other statements get the query logged here at debug level first.
				if (stmt instanceof SpyStatement)
				{
					SpyStatement sstmt = (SpyStatement) stmt;
					rs = sstmt.executeQuery(query, true);
				} 
				else 
				{
					if (logger.isDebugEnabled()) 
						logger.debug("isInstalled() " + query);

					rs = stmt.executeQuery(query);
				}

				// Closing and nulling inside the loop keeps the finally block from closing the
				// same objects a second time; errors from these closes are swallowed so they
				// cannot flip the result to false.
				if (null != rs)
				{
					try {rs.close();rs = null;} catch (Exception ignore){}
				}

				if (null != stmt)
				{
					try {stmt.close();stmt = null;} catch (Exception ignore){}
				}
			}
		} catch (SQLException sqle)
		{
			// Any database error, whether a missing table, a missing permission or a broken
			// connection, is reported the same way as "not installed".
			bExists = false;
		} finally
		{
			// Only non-null here when the loop was left by an exception after executeQuery but
			// before the in-loop close, or when creating the statement succeeded and the query
			// failed.
			if (null != rs)
			{
				try { rs.close(); } catch (SQLException ignore){}
			}

			if (null != stmt)
			{
				try { stmt.close(); } catch (SQLException ignore){}
			}
		}

		if (logger.isDebugEnabled())
			logger.debug("isInstalled returns " + bExists);

		// Example: isInstalled(env, "vgnJob") returns true when "select count(*) from vgnJob"
		// executes, even if it would count zero rows.
		return bExists;
	}

	/**
	 * Existence is decided by IndexUtils.indexExists on env's connection; an SQLException from
	 * that call or from getConnection yields false rather than propagating.
	 */
	public static boolean isIndexInstalled(EnvironBase env, String indexName)
	{
		// The initial true is always overwritten, either by the lookup result or by false in the
		// catch block.
		boolean bExists = true;
		
		if (logger.isDebugEnabled())
			logger.debug("isIndexInstalled: indexName= " + indexName);

		try
		{
			bExists = IndexUtils.indexExists(indexName, env.getConnection());
		}
		catch (SQLException sqle)
		{
           	// Like the table probe, this cannot tell a missing index from a failed lookup.
           	bExists = false;
		}
        
		if (logger.isDebugEnabled())
			logger.debug("isIndexInstalled returns " + bExists);
        
		// Example: if indexExists returns false for the given name, this method logs
		// "isIndexInstalled returns false" and returns false without touching the catch block.
		return bExists;
	}
    
	/**
	 * Check if a column in a database table exists.
	 * 
	 * @param env The environment containing the database connectivity information.
	 * @param tableName The table in the database that will be checked for the column.
	 * @param colName The name to be checked if it exists in the table.
	 * @return true if successful and if the column name is valid for that table.
	 */
	public static boolean checkColumnExists(EnvironBase env, String tableName, String colName)
	{
		// Any value of zero or more means the count query ran, so an existing column in an empty
		// table still returns true; only the -1 failure marker returns false.
		return (0 <= getRowCountIfColumnExists(env, tableName, colName));
	}

	/**
	 * Get the number of rows in the supplied table, only if the supplied column exists.
	 * 
	 * @param env
	 *            The environment containing the database connectivity information.
	 * @param tableName
	 *            The table in the database that will be checked for the column.
	 * @param colName
	 *            - The name to be checked if it exists in the table.
	 * 
	 * @return integer representing to count of rows in the supplied table, only if the supplied column exists, otherwise
	 *		   -1 if the specified column does not exist in the specified table.
	 */
	public static int getRowCountIfColumnExists(EnvironBase env, String tableName, String colName)
	{
		// -1 doubles as the "column or table missing" marker; it is kept if the query throws or
		// returns no row.
		int rowCount = -1;
		Statement stmt = null;
		ResultSet rs = null;
	
		if (logger.isDebugEnabled())
			logger.debug("Checking if '" + tableName + "." + colName + "' exists and return number of rows.");
	
		try
		{
			Connection conn = env.getConnection();
			// SQL count on a named column counts only rows where that column is non-null, so the
			// result can be lower than the table's total row count. Example: five rows with two
			// nulls in colName give 3.
			String query = "select count(" + colName + ") from " + tableName;
			stmt = conn.createStatement();
	
			// Same dispatch as in isInstalled: SpyStatement uses its own executeQuery overload,
			// other statements log the query text first.
			if (stmt instanceof SpyStatement)
			{
				SpyStatement sstmt = (SpyStatement) stmt;
				rs = sstmt.executeQuery(query, true);
			}
			else
			{
				if (logger.isDebugEnabled())
					logger.debug("getRowCountIfColumnExists() " + query);
	
				rs = stmt.executeQuery(query);
			}

			// An aggregate count normally returns exactly one row; if none comes back, rowCount
			// stays -1 and the column is treated as missing.
			if (rs.next())
			{
				// Read from the first and only column of the single result row.
				rowCount = rs.getInt(1);
			}
		}
		catch (SQLException sqle)
		{
			// An unknown column or table makes the database reject the query, which lands here and
			// restores the -1 marker.
			rowCount = -1;
		}
		finally
		{
			// Only the statement is closed in this method; closing a JDBC statement also closes
			// its current result set under the JDBC contract.
			if (null != stmt)
			{
				try { stmt.close();	} catch (SQLException ignore){}
			}
		}
	
		if (logger.isDebugEnabled())
			logger.debug("getRowCountIfColumnExists(env, " + tableName + ", " + colName + ") returns : " + rowCount);
	
		// Results: -1 when the query fails, otherwise the non-null count for colName, which may be
		// 0.
		return rowCount;
	}

	/**
	 * Check if function is installed.
	 * This works by trying to execute the function with
	 * the supplied array of arguments. This better be a readonly function!
	 * 
	 * @param env
	 *            Configured Environ object.
	 * @param fcnName
	 *            The name of the function.
	 * @param fcnArgs
	 *            The array of arguments to pass to the function.
	 * @return true if the function is installed. false if there is no such function.
	 */
	public static boolean isFunctionInstalled(EnvironBase env, String fcnName, Object[] fcnArgs)
	{
		// The probe actually executes the function with the given arguments, so whatever the
		// function does happens here; true means the call ran without an SQLException.
		boolean bExists = true;
		Statement stmt = null;
		ResultSet rs = null;
	
		if (logger.isDebugEnabled())
			logger.debug("isFunctionInstalled: functionName= " + fcnName);
	
		try
		{
			// Both the connection and the Dbms come from env; the Dbms supplies the schema prefix
			// and the trailing dummy FROM clause for this database.
			Connection conn = env.getConnection();
			Dbms dbms = env.getDbms();
	
			StringBuffer queryBuffer = new StringBuffer(512);
			// The call is built as "select <schema>.<fcnName>(<args>) <dummyFrom>"; the initial
			// capacity of 512 only sizes the buffer and does not limit the query length.
			queryBuffer.append("select ");
			// The function name is qualified with the Dbms default schema, so a function that
			// exists only in another schema is reported as missing.
			queryBuffer.append(dbms.getDefaultSchema());
			queryBuffer.append(".");
			queryBuffer.append(fcnName);
			queryBuffer.append("(");
	
			// fcnArgs must be non-null, and so must each element, because toString is called on
			// each one; a NullPointerException is not an SQLException and is not caught here.
			for (int i = 0; i < fcnArgs.length; i++)
			{
				// Commas go between arguments only; an empty array produces "fcnName()".
				if (i > 0)
					queryBuffer.append(",");
	
				Object fcnArg = fcnArgs[i];
				// Non-string arguments are inserted as their toString text, for example an Integer
				// 5 becomes the literal 5.
				String fcnArgText = fcnArg.toString();
	
				if (fcnArg instanceof String)
				{
					// Single quotes inside a String argument are doubled before the value is
					// wrapped in quotes, for example it's becomes 'it''s'.
					fcnArgText = StringUtil.replace(fcnArgText, "'", "''");
					fcnArgText = "'" + fcnArgText + "'";
				}
				queryBuffer.append(fcnArgText);
			}
			// The trailing space separates the closing parenthesis from the dummy FROM text, which
			// may be empty on databases that allow a select without FROM.
			queryBuffer.append(") ");
			queryBuffer.append(dbms.getDummyFrom());
	
			String query = queryBuffer.toString();
			// The statement is created only after the full query text is built, so a failure while
			// building it leaves nothing to close.
			stmt = conn.createStatement();
	
			if (stmt instanceof SpyStatement)
			{
				SpyStatement sstmt = (SpyStatement) stmt;
				rs = sstmt.executeQuery(query, true);
			} else
			{
				if (logger.isDebugEnabled())
					logger.debug("isFunctionInstalled() " + query);
	
				// The returned result set is not read; only whether execution succeeded matters.
				rs = stmt.executeQuery(query);
			}
		} catch (SQLException sqle)
		{
			// Covers both "no such function" and wrong argument types or counts, since either
			// makes the database reject the call.
			bExists = false;
		} finally
		{
			// Cleanup runs on both success and failure; exceptions from close are swallowed so
			// they cannot change bExists.
			if (null != rs)
			{
				try { rs.close(); } catch (SQLException ignore){}
			}
	
			if (null != stmt)
			{
				try { stmt.close();	} catch (SQLException ignore){}
			}
		}

		if (logger.isDebugEnabled())
			logger.debug("isFunctionInstalled returns " + bExists);

		// Example: fcnName "f" with arguments {"a", 2} runs "select <schema>.f('a',2) " plus the
		// dummy FROM, and returns true only if that executes.
		return bExists;
	}
    
	/**
	 * Check if sequence is installed. This works by trying to get the sequence increment
	 * 
	 * @param env
	 *            Configured Environ object.
	 * @param sequenceName
	 *            The name of the sequence.
	 * @return true if the sequence is installed. false if there is no such sequence.
	 */
	public static boolean isSequenceInstalled(EnvironBase env, String sequenceName)
	{
		// Same pattern as the function probe: true unless the sequence query or getting the
		// connection throws SQLException.
		boolean bExists = true;
		Statement stmt = null;
		ResultSet rs = null;
		
		if (logger.isDebugEnabled())
			logger.debug("isSequenceInstalled: sequenceName= " + sequenceName);
	
		try
		{
			Connection conn = env.getConnection();
			Dbms dbms = env.getDbms();
			// The query text is produced by the Dbms, so the syntax for reading a sequence's
			// increment follows the configured database.
			String query = dbms.getSequenceIncrement(sequenceName);
			stmt = conn.createStatement();
	
			if (stmt instanceof SpyStatement)
			{
				SpyStatement sstmt = (SpyStatement) stmt;
				// SpyStatement execution is used when available; the non-spy branch logs the query
				// at debug level before running it.
				rs = sstmt.executeQuery(query, true);
			} else
			{
				if (logger.isDebugEnabled())
					logger.debug("isFunctionInstalled() " + query);
	
				rs = stmt.executeQuery(query);
			}
		} catch (SQLException e)
		{
			// A missing sequence and any other database error both give false.
			bExists = false;
		} finally
		{
			if (null != rs)
			{
				try { rs.close(); } catch (java.sql.SQLException ignore){}
			}
	
			if (null != stmt)
			{
				try { stmt.close();	} catch (java.sql.SQLException ignore){}
			}
		}
		
		if (logger.isDebugEnabled())
			logger.debug("isSequenceInstalled returns " + bExists);
	 
		// The result set is never inspected, so a sequence is present exactly when its increment
		// query executes.
		return bExists;
	}

	/**
	 * Installs the CMS onto a database.
	 * 
	 * @param env
	 *            Configured Environ object.
	 * @param bVerbose
	 *            If true, prints status messages to the log file
	 * 
	 * @throws SQLException
	 *             on any database problem.
	 */
	public static void install(EnvironBase env, boolean bVerbose) throws SQLException
	{
		// Each step below logs its name first when verbose, so the last message in the log names
		// the step that was running if an exception stops the sequence.
		logDebug(bVerbose, "Installing CMSBigString");
		// CMSBigString and CMSBigBytes are used through getInstance, unlike the DAOs below, whose
		// install methods are called statically.
		CMSBigString.getInstance().install(env);

		logDebug(bVerbose, "Installing CMSBigBytes");
		CMSBigBytes.getInstance().install(env);

		logDebug(bVerbose, "Installing CMSObject");
		// From here on each DAO's install(env) is called in turn; any SQLException propagates out
		// of this method immediately, and the objects created by earlier steps are not removed by
		// this method.
		CMSObjectDao.install(env);

		logDebug(bVerbose, "Installing CMSObjectNextId");
		CMSObjectNextIdDao.install(env);

		logDebug(bVerbose, "Installing MonitorDpEndpoint");
		MonitorDpEndpointDao.install(env);

		logDebug(bVerbose, "Installing ObjectNote");
		ObjectNoteDao.install(env);

		logDebug(bVerbose, "Installing ObjectSnapshotLabel");
		ObjectSnapshotLabelDao.install(env);

		logDebug(bVerbose, "Installing ObjectSnapshotSet");
		ObjectSnapshotSetDao.install(env);

		logDebug(bVerbose, "Installing ObjectSnapshotLabelSet");
		ObjectSnapshotLabelSetDao.install(env);

		logDebug(bVerbose, "Installing ObjectDeploymentType");
		ObjectDeploymentTypeDao.install(env);

		logDebug(bVerbose, "Installing ObjectType");
		ObjectTypeDao.install(env);

		logDebug(bVerbose, "Installing Project");
		ProjectDao.install(env);

		logDebug(bVerbose, "Installing Record");
		RecordDao.install(env);

		logDebug(bVerbose, "Installing RecordSource");
		RecordSourceDao.install(env);

		logDebug(bVerbose, "Installing RecordKeyMap");
		RecordKeyMapDao.install(env);
        
		logDebug(bVerbose, "Installing SchedOp");
		SchedOpDao.install(env);

		logDebug(bVerbose, "Installing SchedOpActivity");
		SchedOpActivityDao.install(env);

		logDebug(bVerbose, "Installing SchedOpLock");
		SchedOpLockDao.install(env);

		logDebug(bVerbose, "Installing SchedOpParams");
		SchedOpParamsDao.install(env);

		logDebug(bVerbose, "Installing FileItem");
		FileItemDao.install(env);

		logDebug(bVerbose, "Installing FileRecItem");
		FileRecItemDao.install(env);

		logDebug(bVerbose, "Installing FileSource");
		FileSourceDao.install(env);

		logDebug(bVerbose, "Installing DefaultDeploymentTypeSet");
		DefaultDeploymentTypeSetDao.install(env);

		logDebug(bVerbose, "Installing CMSObjectGroup");
		CMSObjectGroupDao.install(env);

		logDebug(bVerbose, "Installing CMSObjectGroupObjectSet");
		CMSObjectGroupObjectSetDao.install(env);

		logDebug(bVerbose, "Installing ReferenceMap");
		ReferenceMapDao.install(env);

		logDebug(bVerbose, "Installing ReferenceMapSnapshot");
		ReferenceMapSnapshotDao.install(env);

		logDebug(bVerbose, "Installing RecordSourceRefMap");
		RecordSourceRefMapDao.install(env);

		logDebug(bVerbose, "Installing WfDefault");
		WfDefaultDao.install(env);

		logDebug(bVerbose, "Installing WfDefinition");
		WfDefinitionDao.install(env);

		logDebug(bVerbose, "Installing Deleted");
		DeletedDao.install(env);

		logDebug(bVerbose, "Installing WfPayload");
		WfPayloadDao.install(env);

		logDebug(bVerbose, "Installing WfPayloadAssets");
		WfPayloadAssetsDao.install(env);

		logDebug(bVerbose, "Installing WfPayloadRefData");
		WfPayloadRefDataDao.install(env);

		logDebug(bVerbose, "Installing WfPayloadIterator");
		WfPayloadIteratorDao.install(env);

		logDebug(bVerbose, "Installing WfEventAudit");
		WfEventAuditDao.install(env);

		logDebug(bVerbose, "Installing Taxonomy");
		TaxonomyDao.install(env);

		logDebug(bVerbose, "Installing TaxonomyCategorySnapshot");
		TaxonomyCategorySnapshotDao.install(env);

		logDebug(bVerbose, "Installing TaxonomCategory");
		TaxonomyCategoryDao.install(env);

		logDebug(bVerbose, "Installing Association");
		AssociationDao.install(env);

		logDebug(bVerbose, "Installing AssociationSnapshot");
		AssociationSnapshotDao.install(env);

		logDebug(bVerbose, "Installing ObjectHistory");
		ObjectHistoryDao.install(env);

		logDebug(bVerbose, "Installing DeploymentData");
		DeploymentDataDao.install(env);

		logDebug(bVerbose, "Installing Job");
		JobDao.install(env);

		logDebug(bVerbose, "Installing StageManifest");
		StageManifestDao.install(env);

		logDebug(bVerbose, "Installing JobFrontier");
		JobFrontierDao.install(env);

		logDebug(bVerbose, "Installing JobItemOrder");
		JobItemOrderDao.install(env);

		logDebug(bVerbose, "Installing JobItemSeed");
		JobItemSeedDao.install(env);

		logDebug(bVerbose, "Installing JobItemReject");
		JobItemRejectDao.install(env);

		logDebug(bVerbose, "Installing JobStageVisited");
		JobStageVisitedDao.install(env);

		logDebug(bVerbose, "Installing CDSInfo");
		CDSInfoDao.install(env);

		logDebug(bVerbose, "Installing CDSMsgParams");
		CDSMsgParamsDao.install(env);

		logDebug(bVerbose, "Installing CDSSyncInfo");
		CDSSyncInfoDao.install(env);

		logDebug(bVerbose, "Installing EpInfo");
		EpInfoDao.install(env);

		logDebug(bVerbose, "Installing EpInitParams");
		EpInitParamsDao.install(env);

		logDebug(bVerbose, "Installing EpMsgParams");
		EpMsgParamsDao.install(env);

		logDebug(bVerbose, "Installing EpState");
		EpStateDao.install(env);

		logDebug(bVerbose, "Installing EpSubscriptions");
		EpSubscriptionsDao.install(env);

		logDebug(bVerbose, "Installing StageInfo");
		StageInfoDao.install(env);

		logDebug(bVerbose, "Installing StageJobOrder");
		StageJobOrderDao.install(env);

		logDebug(bVerbose, "Installing StageJobOrdSeq");
		StageJobOrdSeqDao.install(env);

		logDebug(bVerbose, "Installing StageMsgParams");
		StageMsgParamsDao.install(env);

		logDebug(bVerbose, "Installing SubJobHistory");
		SubJobHistoryDao.install(env);

		logDebug(bVerbose, "Installing SubJobProgress");
		SubJobProgressDao.install(env);

		logDebug(bVerbose, "Installing SubJob");
		SubJobDao.install(env);

		logDebug(bVerbose, "Installing JobItemStage");
		JobItemStageDao.install(env);

		logDebug(bVerbose, "Installing SubJobSync");
		SubJobSyncDao.install(env);

		logDebug(bVerbose, "Installing JobItemAutoStage");
		JobItemAutoStageDao.install(env);

		logDebug(bVerbose, "Installing JobEngineFailure");
		JobEngineFailureDao.install(env);

		logDebug(bVerbose, "Installing JobEngineMsg");
		JobEngineMsgDao.install(env);

		logDebug(bVerbose, "Installing EpAccum");
		EpAccumDao.install(env);

		logDebug(bVerbose, "Installing AllEpInfo");
		AllEpInfoDao.install(env);

		logDebug(bVerbose, "Installing JobEngineDrops");
		JobEngineDropsDao.install(env);

		// Alarm and Audit, like the auto-publish, switch, serialized-object and saved-item DAOs
		// later on, come from the imported persist.dao package rather than this one.
		logDebug(bVerbose, "Installing Alarm");
		AlarmDao.install(env);

		logDebug(bVerbose, "Installing Audit");
		AuditDao.install(env);

		logDebug(bVerbose, "Installing PwsProcessDef");
		PwsProcessDefDao.install(env);

		logDebug(bVerbose, "Installing PwsActivityDef");
		PwsActivityDefDao.install(env);

		logDebug(bVerbose, "Installing PwsActivityConditionDef");
		PwsActivityConditionDefDao.install(env);

		logDebug(bVerbose, "Installing PwsConnectorDef");
		PwsConnectorDefDao.install(env);

		logDebug(bVerbose, "Installing PwsContainerDef");
		PwsContainerDefDao.install(env);

		logDebug(bVerbose, "Installing PwsParameterDef");
		PwsParameterDefDao.install(env);

		logDebug(bVerbose, "Installing PwsTimeConstraint");
		PwsTimeConstraintDao.install(env);

		logDebug(bVerbose, "Installing PwsPartialTimeConstraint");
		PwsPartialTimeConstraintDao.install(env);

		logDebug(bVerbose, "Installing PwsProgramInterface");
		PwsProgramInterfaceDao.install(env);

		logDebug(bVerbose, "Installing PwsProgramInterfaceMethod");
		PwsProgramInterfaceMethodDao.install(env);

		logDebug(bVerbose, "Installing PwsProgramInterfaceArgument");
		PwsProgramInterfaceArgumentDao.install(env);

		logDebug(bVerbose, "Installing PwsTaskInst");
		PwsTaskInstDao.install(env);

		logDebug(bVerbose, "Installing PwsTaskTimer");
		PwsTaskTimerDao.install(env);

		logDebug(bVerbose, "Installing PwsDataInst");
		PwsDataInstDao.install(env);

		logDebug(bVerbose, "Installing PwsConnectorInst");
		PwsConnectorInstDao.install(env);

		logDebug(bVerbose, "Installing PwsProgramInvocation");
		PwsProgramInvocationDao.install(env);

		logDebug(bVerbose, "Installing PwsProgramImplRecord");
		PwsProgramImplRecordDao.install(env);

		logDebug(bVerbose, "Installing PwsTaskInstError");
		PwsTaskInstErrorDao.install(env);

		logDebug(bVerbose, "Installing PwsWfTask");
		PwsWfTaskDao.install(env);

		logDebug(bVerbose, "Installing PwsWfTaskDocument");
		PwsWfTaskDocumentDao.install(env);

		logDebug(bVerbose, "Installing PwsWfTaskProperty");
		PwsWfTaskPropertyDao.install(env);

		logDebug(bVerbose, "Installing PwsWfTaskAssignment");
		PwsWfTaskAssignmentDao.install(env);

		logDebug(bVerbose, "Installing PwsWfAttributeType");
		PwsWfAttributeTypeDao.install(env);

		logDebug(bVerbose, "Installing PwsWfTaskLock");
		PwsWfTaskLockDao.install(env);

		logDebug(bVerbose, "Installing WfPWSServiceDef");
		WfPWSServiceDefDao.install(env);

		logDebug(bVerbose, "Installing WfPWSServiceFiles");
		WfPWSServiceFilesDao.install(env);

		logDebug(bVerbose, "Installing WfPWSRegisteredPrograms");
		WfPWSRegisteredProgramsDao.install(env);
		
		logDebug(bVerbose, "Installing EndpointManifest");
		EndpointManifestDao.install(env);
		
		// These three auto-publish steps run publisher, then item, then failure; uninstall removes
		// them in the same order.
		logDebug(bVerbose, "Installing vgnAutoPublisher");
		AutoPublisherDao.install(env);
		
		logDebug(bVerbose, "Installing vgnAutoPublishItem");
		AutoPublishItemDao.install(env);
		
		logDebug(bVerbose, "Installing vgnAutoPublishFailure");
		AutoPublishFailureDao.install(env);

		// The event recorder table is created only when EventRecorderUtil reports the feature as
		// supported; uninstall applies the same check, so both paths agree on whether it exists.
		if (EventRecorderUtil.bFeatureSupported())
		{
			logDebug(bVerbose, "Installing EventRecorder");
			EventRecorderDao.install(env);
		}

		logDebug(bVerbose, "Installing vgnEpPubAssetManifest");
		EpPubAssetManifestDao.install(env);

		logDebug(bVerbose, "Installing vgnEndpointCommand");
		EndpointCommandDao.install(env);

		logDebug(bVerbose, "Installing vgnPreferencesNode");
		PreferencesNodeDao.install(env);

		logDebug(bVerbose, "Installing vgnPreferencesKeyValue");
		PreferencesKeyValueDao.install(env);

		logDebug(bVerbose, "Installing vgnSwitch");
		SwitchDao.install(env);

		logDebug(bVerbose, "Installing vgnOmnibusOp");
		OmnibusOpDao.install(env);

		logDebug(bVerbose, "Installing vgnSerializedObject");
		SerializedObjectDao.install(env);
        
		logDebug(bVerbose, "Installing vgnProductivityFeatureAssoc");
		ProductivityFeatureAssocDao.install(env);
		
		logDebug(bVerbose, "Installing vgnQuickAction");
		// QuickActionDao exposes separate Primary and Secondary parts that are installed one after
		// the other; the log messages name them vgnQuickAction and vgnQuickActionAssoc.
		QuickActionDao.Primary.install(env);
		
		logDebug(bVerbose, "Installing vgnQuickActionAssoc");
		QuickActionDao.Secondary.install(env);
		
		logDebug(bVerbose, "Installing vgnSavedSearch");
		SavedSearchDao.Primary.install(env);
		
		logDebug(bVerbose, "Installing vgnSavedSearchParams");
		SavedSearchDao.Secondary.install(env);
		
		logDebug(bVerbose, "Installing vgnShortcut");
		ShortcutDao.install(env);
		
		logDebug(bVerbose, "Installing vgnSavedFilter");
		// SavedFilterDao has three parts, installed in the order Primary, Secondary, Tertiary,
		// which the messages label vgnSavedFilter, vgnSavedFilterAttr and vgnSavedFilterChannel.
		SavedFilterDao.Primary.install(env);
		
		logDebug(bVerbose, "Installing vgnSavedFilterAttr");
		SavedFilterDao.Secondary.install(env);
		
		logDebug(bVerbose, "Installing vgnSavedFilterChannel");
		SavedFilterDao.Tertiary.install(env);
		
		logDebug(bVerbose, "Installing vgnJobCompletionEvent");
		JobCompletionEventDao.install(env);
		
		logDebug(bVerbose, "Installing vgnFileBackup");
		FileBackupDao.install(env);
		
		logDebug(bVerbose, "Installing vgnFileBackupPathRegistry");
		FileBackupPathRegistryDao.install(env);
		
		logDebug(bVerbose, "Installing vgnFileBackupPatternRegistry");
		FileBackupPatternRegistryDao.install(env);
		
		logDebug(bVerbose, "Installing vgnAction");
		// Action is installed before ActionEvent; uninstall reverses this pair and removes
		// ActionEvent first.
		ActionDao.install(env);
		
		logDebug(bVerbose, "Installing vgnActionEvent");
		// Last step of the sequence; when it returns without an exception, every preceding step
		// has also completed.
		ActionEventDao.install(env);
	}

	/**
	 * De-installs the CMS from a database.
	 * 
	 * @param env
	 *            Configured Environ object.
	 * @param removeAuth
	 *            If true, the authorization tables are removed as well.
	 * @param bVerbose
	 *            If true, prints status messages to the log file
	 */
	public static void uninstall(EnvironBase env, boolean removeAuth, boolean bVerbose)
	{

		// Uninstall declares no checked exceptions, so the removal calls below cannot throw
		// SQLException out of this method; each probe also swallows database errors and answers
		// false.
		logDebug(bVerbose, "Uninstalling CMSBigString");
		// Each removal is guarded by a table probe, so running uninstall against a partly
		// installed or already cleared database skips what is absent instead of failing on it.
		if (isInstalled(env, "vgnObjectClob"))
			CMSBigString.getInstance().uninstall(env);

		logDebug(bVerbose, "Uninstalling CMSBigBytes");
		if (isInstalled(env, "vgnObjectBlob"))
			CMSBigBytes.getInstance().uninstall(env);

		// The table name checked is written out literally for each step; a DAO whose table is
		// named differently from the string here will not be removed.
		logDebug(bVerbose, "Uninstalling CMSObject");
		if (isInstalled(env, "vgnCMSObject"))
			CMSObjectDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling CMSObjectNextId");
		if (isInstalled(env, "vgnCMSObjectNextId"))
			CMSObjectNextIdDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling MonitorDpEndpoint");
		if (isInstalled(env, "vgnMonitorDpEndpoint"))
			MonitorDpEndpointDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling ObjectNote");
		if (isInstalled(env, "vgnObjectNote"))
			ObjectNoteDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling ObjectSnapshotLabel");
		if (isInstalled(env, "vgnObjectSnapshotLabel"))
			ObjectSnapshotLabelDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling ObjectSnapshotSet");
		if (isInstalled(env, "vgnObjectSnapshotSet"))
			ObjectSnapshotSetDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling ObjectSnapshotLabelSet");
		if (isInstalled(env, "vgnObjectSnapshotLabelSet"))
			ObjectSnapshotLabelSetDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling ObjectDeploymentType");
		if (isInstalled(env, "vgnObjectDeploymentType"))
			ObjectDeploymentTypeDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling ObjectType");
		if (isInstalled(env, "vgnObjectType"))
			ObjectTypeDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling Project");
		if (isInstalled(env, "vgnProject"))
			ProjectDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling Record");
		if (isInstalled(env, "vgnRecord"))
			RecordDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling RecordSource");
		if (isInstalled(env, "vgnRecordSource"))
			RecordSourceDao.uninstall(env);

		logDebug(bVerbose, "Ininstalling RecordKeyMap");
		if (isInstalled(env, "vgnRecordKeyMap"))
			RecordKeyMapDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling SchedOp");
		if (isInstalled(env, "vgnSchedOp"))
			SchedOpDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling SchedOpActivity");
		if (isInstalled(env, "vgnSchedOpActivity"))
			SchedOpActivityDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling SchedOpLock");
		if (isInstalled(env, "vgnSchedOpLock"))
			SchedOpLockDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling SchedOpParams");
		if (isInstalled(env, "vgnSchedOpParams"))
			SchedOpParamsDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling FileItem");
		if (isInstalled(env, "vgnFileItem"))
			FileItemDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling FileRecItem");
		if (isInstalled(env, "vgnFileRecItem"))
			FileRecItemDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling FileSource");
		if (isInstalled(env, "vgnFileSource"))
			FileSourceDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling DefaultDeploymentTypeSet");
		if (isInstalled(env, "vgnDefaultDeploymentTypeSet"))
			DefaultDeploymentTypeSetDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling CMSObjectGroup");
		if (isInstalled(env, "vgnCMSObjectGroup"))
			CMSObjectGroupDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling CMSObjectGroupObjectSet");
		if (isInstalled(env, "vgnCMSObjectGroupObjectSet"))
			CMSObjectGroupObjectSetDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling ObjectHistory");
		// ObjectHistory and DeploymentData are removed earlier here than their position in
		// install, before the reference map tables.
		if (isInstalled(env, "vgnObjectHistory"))
			ObjectHistoryDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling DeploymentData");
		if (isInstalled(env, "vgnDeploymentData"))
			DeploymentDataDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling ReferenceMap");
		if (isInstalled(env, "vgnReferenceMap"))
			ReferenceMapDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling ReferenceMapSnapshot");
		if (isInstalled(env, "vgnReferenceMapSnapshot"))
			ReferenceMapSnapshotDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling RecordSourceRefMap");
		if (isInstalled(env, "vgnRecordSourceRefMap"))
			RecordSourceRefMapDao.uninstall(env);

		// Authorization removal is optional and controlled only by removeAuth; with false it is
		// left untouched and just the skip is logged.
		if (removeAuth)
		{
			logDebug(bVerbose, "Uninstalling Authorization");
			// This is the one step that is not guarded by an existence check and is called without
			// env.
			AuthorizationDao.uninstall();
		} 
		else
		{
			logDebug(bVerbose, "Skipping uninstall of Authorization");
		}

		// Uninstall resumes the table-by-table removal after the authorization decision, starting
		// with the workflow tables.
		logDebug(bVerbose, "Uninstalling WfDefault");
		if (isInstalled(env, "vgnWfDefault"))
			WfDefaultDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling WfDefinition");
		if (isInstalled(env, "vgnWfDefinition"))
			WfDefinitionDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling Deleted");
		if (isInstalled(env, "vgnDeleted"))
			DeletedDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling WfPayload");
		if (isInstalled(env, "vgnWfPayload"))
			WfPayloadDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling WfPayloadAssets");
		if (isInstalled(env, "vgnWfPayloadAssets"))
			WfPayloadAssetsDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling WfPayloadRefData");
		if (isInstalled(env, "vgnWfPayloadRefData"))
			WfPayloadRefDataDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling WfPayloadIterator");
		if (isInstalled(env, "vgnWfPayloadIterator"))
			WfPayloadIteratorDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling WfEventAudit");
		if (isInstalled(env, "vgnWfEventAudit"))
			WfEventAuditDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling Taxonomy");
		if (isInstalled(env, "vgnTaxonomy"))
			TaxonomyDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling TaxonomyCategorySnapshot");
		if (isInstalled(env, "vgnTaxonomyCategorySnapshot"))
			TaxonomyCategorySnapshotDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling TaxonomyCategory");
		if (isInstalled(env, "vgnTaxonomyCategory"))
			TaxonomyCategoryDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling Association");
		if (isInstalled(env, "vgnAssociation"))
			AssociationDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling AssociationSnapshot");
		if (isInstalled(env, "vgnAssociationSnapshot"))
			AssociationSnapshotDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling Job");
		if (isInstalled(env, "vgnJob"))
			JobDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling StageManifest");
		if (isInstalled(env, "vgnStageManifest"))
			StageManifestDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling JobFrontier");
		if (isInstalled(env, "vgnJobFrontier"))
			JobFrontierDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling JobItemOrder");
		if (isInstalled(env, "vgnJobItemOrder"))
			JobItemOrderDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling JobItemSeed");
		if (isInstalled(env, "vgnJobItemSeed"))
			JobItemSeedDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling JobItemReject");
		if (isInstalled(env, "vgnJobItemReject"))
			JobItemRejectDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling JobStageVisited");
		if (isInstalled(env, "vgnJobStageVisited"))
			JobStageVisitedDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling CDSInfo");
		if (isInstalled(env, "vgnCDSInfo"))
			CDSInfoDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling CDSMsgParams");
		if (isInstalled(env, "vgnCDSMsgParams"))
			CDSMsgParamsDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling CDSSyncInfo");
		if (isInstalled(env, "vgnCDSSyncInfo"))
			CDSSyncInfoDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling EpInfo");
		if (isInstalled(env, "vgnEpInfo"))
			EpInfoDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling EpInitParams");
		if (isInstalled(env, "vgnEpInitParams"))
			EpInitParamsDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling EpMsgParams");
		if (isInstalled(env, "vgnEpMsgParams"))
			EpMsgParamsDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling EpState");
		if (isInstalled(env, "vgnEpState"))
			EpStateDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling EpSubscriptions");
		if (isInstalled(env, "vgnEpSubscriptions"))
			EpSubscriptionsDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling StageInfo");
		if (isInstalled(env, "vgnStageInfo"))
			StageInfoDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling StageJobOrder");
		if (isInstalled(env, "vgnStageJobOrder"))
			StageJobOrderDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling StageJobOrdSeq");
		// The stage job ordering object is checked through its DAO's own isInstalled rather than
		// the generic table probe, unlike its neighbours.
		if (StageJobOrdSeqDao.isInstalled(env))
			StageJobOrdSeqDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling StageMsgParams");
		if (isInstalled(env, "vgnStageMsgParams"))
			StageMsgParamsDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling SubJobHistory");
		if (isInstalled(env, "vgnSubJobHistory"))
			SubJobHistoryDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling SubJobProgress");
		if (isInstalled(env, "vgnSubJobProgress"))
			SubJobProgressDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling SubJob");
		if (isInstalled(env, "vgnSubJob"))
			SubJobDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling JobItemStage");
		if (isInstalled(env, "vgnJobItemStage"))
			JobItemStageDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling SubJobSync");
		if (isInstalled(env, "vgnSubJobSync"))
			SubJobSyncDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling JobItemAutoStage");
		if (isInstalled(env, "vgnJobItemAutoStage"))
			JobItemAutoStageDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling JobEngineFailure");
		if (isInstalled(env, "vgnJobEngineFailure"))
			JobEngineFailureDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling JobEngineMsg");
		if (isInstalled(env, "vgnJobEngineMsg"))
			JobEngineMsgDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling EpAccum");
		if (isInstalled(env, "vgnEpAccum"))
			EpAccumDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling AllEpInfo");
		if (isInstalled(env, "vgnAllInfo"))
			AllEpInfoDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling JobEngineDrops");
		if (isInstalled(env, "vgnJobEngineDrops"))
			JobEngineDropsDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling Alarm");
		if (isInstalled(env, "vgnAlarm"))
			AlarmDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling Audit");
		if (isInstalled(env, "vgnAudit"))
			AuditDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsProcessDef");
		// From here through the task-lock step, removal goes through the Base classes, while
		// install used the corresponding Dao classes.
		if (isInstalled(env, "vgnPwsProcessDef"))
			PwsProcessDefBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsActivityDef");
		if (isInstalled(env, "vgnPwsActivityDef"))
			PwsActivityDefBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsActivityConditionDef");
		if (isInstalled(env, "vgnPwsActivityConditionDef"))
			PwsActivityConditionDefBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsConnectorDef");
		if (isInstalled(env, "vgnPwsConnectorDef"))
			PwsConnectorDefBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsContainerDef");
		if (isInstalled(env, "vgnPwsContainerDef"))
			PwsContainerDefBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsParameterDef");
		if (isInstalled(env, "vgnPwsParameterDef"))
			PwsParameterDefBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsTimeConstraint");
		if (isInstalled(env, "vgnPwsTimeConstraint"))
			PwsTimeConstraintBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsPartialTimeConstraint");
		if (isInstalled(env, "vgnPwsPartialTimeConstraint"))
			PwsPartialTimeConstraintBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsProgramInterface");
		if (isInstalled(env, "vgnPwsProgramInterface"))
			PwsProgramInterfaceBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsProgramInterfaceMethod");
		if (isInstalled(env, "vgnPwsProgramInterfaceMethod"))
			PwsProgramInterfaceMethodBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsProgramInterfaceArgument");
		if (isInstalled(env, "vgnPwsProgramInterfaceArgument"))
			PwsProgramInterfaceArgumentBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsTaskInst");
		if (isInstalled(env, "vgnPwsTaskInst"))
			PwsTaskInstBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsTaskTimer");
		if (isInstalled(env, "vgnPwsTaskTimer"))
			PwsTaskTimerBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsDataInst");
		if (isInstalled(env, "vgnPwsDataInst"))
			PwsDataInstBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsConnectorInst");
		if (isInstalled(env, "vgnPwsConnectorInst"))
			PwsConnectorInstBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsProgramInvocation");
		if (isInstalled(env, "vgnPwsProgramInvocation"))
			PwsProgramInvocationBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsProgramImplRecord");
		if (isInstalled(env, "vgnPwsProgramImplRecord"))
			PwsProgramImplRecordBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsTaskInstError");
		if (isInstalled(env, "vgnPwsTaskInstError"))
			PwsTaskInstErrorBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsWfTask");
		if (isInstalled(env, "vgnPwsWfTask"))
			PwsWfTaskBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsWfTaskDocument");
		if (isInstalled(env, "vgnPwsWfTaskDocument"))
			PwsWfTaskDocumentBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsWfTaskProperty");
		if (isInstalled(env, "vgnPwsWfTaskProperty"))
			PwsWfTaskPropertyBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsWfTaskAssignment");
		if (isInstalled(env, "vgnPwsWfTaskAssignment"))
			PwsWfTaskAssignmentBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsWfAttributeType");
		if (isInstalled(env, "vgnPwsWfAttributeType"))
			PwsWfAttributeTypeBase.uninstall(env);

		logDebug(bVerbose, "Uninstalling PwsWfTaskLock");
		if (isInstalled(env, "vgnPwsWfTaskLock"))
			PwsWfTaskLockBase.uninstall(env);

		// The three PWS service steps run in the reverse of their install order: registered
		// programs, then service files, then service definitions.
		logDebug(bVerbose, "Uninstalling WfPWSRegisteredPrograms");
		if (isInstalled(env, "vgnWfPWSRegisteredPrograms"))
			WfPWSRegisteredProgramsDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling WfPWSServiceFiles");
		if (isInstalled(env, "vgnWfPWSServiceFiles"))
			WfPWSServiceFilesDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling WfPWSServiceDef");
		if (isInstalled(env, "vgnWfPWSServiceDef"))
			WfPWSServiceDefDao.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling EndpointManifest");
		if (isInstalled(env, "vgnEndpointManifest"))
			EndpointManifestDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling vgnAutoPublisher");
		if (isInstalled(env, "vgnAutoPublisher"))
			AutoPublisherDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling vgnAutoPublishItem");
		if (isInstalled(env, "vgnAutoPublishItem"))
			AutoPublishItemDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling vgnAutoPublishFailure");
		if (isInstalled(env, "vgnAutoPublishFailure"))
			AutoPublishFailureDao.uninstall(env);

		// Same feature check as in install, so the event recorder table is only probed and removed
		// when the feature is supported.
		if (EventRecorderUtil.bFeatureSupported())
		{
			logDebug(bVerbose, "Uninstalling EventRecorder");
			if (isInstalled(env, "vgnEventRecorder"))
				EventRecorderDao.uninstall(env);
		}

		logDebug(bVerbose, "Uninstalling vgnEpPubAssetManifest");
		if (isInstalled(env, "vgnEpPubAssetManifest"))
			EpPubAssetManifestDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling vgnEndpointCommand");
		if (isInstalled(env, "vgnEndpointCommand"))
			EndpointCommandDao.uninstall(env);

		// Preferences key/value storage is removed before preferences nodes, the reverse of the
		// install order.
		logDebug(bVerbose, "Uninstalling vgnPreferencesKeyValue");
		if (isInstalled(env, "vgnPreferencesKeyValue"))
			PreferencesKeyValueDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling vgnPreferencesNode");
		if (isInstalled(env, "vgnPreferencesNode"))
			PreferencesNodeDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling vgnSwitch");
		if (isInstalled(env, "vgnSwitch"))
			SwitchDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling vgnOmnibusOp");
		if (isInstalled(env, "vgnOmnibusOp"))
			OmnibusOpDao.uninstall(env);

		logDebug(bVerbose, "Uninstalling vgnSerializedObject");
		if (isInstalled(env, "vgnSerializedObject"))
			SerializedObjectDao.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnProductivityFeatureAssoc");
		if (isInstalled(env, "vgnProductivityFeatureAssoc"))
			ProductivityFeatureAssocDao.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnQuickAction");
		if (isInstalled(env, "vgnQuickAction"))
			QuickActionDao.Primary.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnQuickActionAssoc");
		if (isInstalled(env, "vgnQuickActionAssoc"))
			QuickActionDao.Secondary.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnSavedSearch");
		if (isInstalled(env, "vgnSavedSearch"))
			SavedSearchDao.Primary.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnSavedSearchParams");
		if (isInstalled(env, "vgnSavedSearchParams"))
			SavedSearchDao.Secondary.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnShortcut");
		if (isInstalled(env, "vgnShortcut"))
			ShortcutDao.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnSavedFilter");
		if (isInstalled(env, "vgnSavedFilter"))
			SavedFilterDao.Primary.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnSavedFilterAttr");
		if (isInstalled(env, "vgnSavedFilterAttr"))
			SavedFilterDao.Secondary.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnSavedFilterChannel");
		if (isInstalled(env, "vgnSavedFilterChannel"))
			SavedFilterDao.Tertiary.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnJobCompletionEvent");
		if (isInstalled(env, "vgnJobCompletionEvent"))
			JobCompletionEventDao.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnFileBackup");
		if (isInstalled(env, "vgnFileBackup"))
			FileBackupDao.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnFileBackupPathRegistry");
		if (isInstalled(env, "vgnFileBackupPathRegistry"))
			FileBackupPathRegistryDao.uninstall(env);
		
		logDebug(bVerbose, "Uninstalling vgnFileBackupPatternRegistry");
		if (isInstalled(env, "vgnFileBackupPatternRegistry"))
			FileBackupPatternRegistryDao.uninstall(env);
		
		// ActionEvent is removed before Action, reversing the pair's install order.
		logDebug(bVerbose, "Uninstalling vgnActionEvent");
		if (isInstalled(env, "vgnActionEvent"))
			ActionEventDao.uninstall(env);
		
		// Final step; because every removal in this method is probe-guarded apart from
		// authorization, the method can be run again after a partial uninstall.
		logDebug(bVerbose, "Uninstalling vgnAction");
		if (isInstalled(env, "vgnAction"))
			ActionDao.uninstall(env);
	}
}
