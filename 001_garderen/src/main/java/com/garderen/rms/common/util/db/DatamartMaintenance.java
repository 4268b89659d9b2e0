/*
 * Deletes atomic event rows older than a cutoff date from the delivery tables
 * (EXTENDEDEVENTATOMIC, IMPRESSIONATOMIC, REQUESTATOMIC, SESSIONDIM) or the process table
 * (BPREVENTATOMIC), and optionally removes the matching aggregate result rows and then prunes
 * dimension rows that no remaining table references. Each public method first stores the
 * connection and a calendar in the datamart timezone in fields that every private helper reads, so
 * those fields must be set before any helper runs. The atomic cleanups query the database for a
 * cutoff and refuse to run unless the requested date is strictly earlier. Maintenance indexes are
 * created from SQL scripts in the customization directory before the deletes and dropped in a
 * finally block afterwards. Dimension pruning runs through a temporary table and is ordered so
 * that each dimension is pruned only after the tables that reference it.
 */
package com.garderen.rms.common.util.db;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.AnalysisConstants;
import com.garderen.rms.common.AnalysisGroup;
import com.garderen.rms.common.AnalysisMode;
import com.garderen.rms.common.sql.SQLScript;
import com.garderen.util.VgnException;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * A class to perform maintenance on the datamart as a whole.
 */
public class DatamartMaintenance
{
	// mLog - logger
	private static ContextLogger mLog = ContextLogger.getLogger(DatamartMaintenance.class);

	// The ALL_ID
	private static int ALL_ID = -1;

	// The Delivery atomic tables
	private static String[] ATOMIC_DEL_TABLES = {"EXTENDEDEVENTATOMIC","IMPRESSIONATOMIC","REQUESTATOMIC","SESSIONDIM"};

	// The columns of the Delivery atomic tables
	private static String[] ATOMIC_DEL_COLUMNS = {"TIMESTAMP","TIMESTAMP","TIMESTAMP","ENDTIME"};

	// The Process atomic tables
	private static String[] ATOMIC_PROC_TABLES = {"BPREVENTATOMIC"};

	// The columns of the Process atomic tables
	private static String[] ATOMIC_PROC_COLUMNS = {"TIMESTAMP"};

	/**
	 * Connection used by every helper; it is replaced by each public call and is never closed or
	 * committed here.
	 */
	private Connection m_conn;

	/**
	 * Calendar in the datamart timezone, passed to every getTimestamp and setTimestamp call so
	 * that stored times are read and compared in that zone rather than in the JVM default zone.
	 */
	private Calendar m_calDST;

	/**
	 * True once an index script has run and not yet been dropped; buildIndexes uses it to choose
	 * between the create and rebuild scripts, and dropIndexes acts only while it is true.
	 */
	private boolean mbIndexesBuilt = false;

        /**
         * Gate for buildIndexes. Only the two atomic cleanups set it, so
         * cleanIntrasessionReferrals runs with whatever value the previous call on this instance
         * left, which is false on a new instance.
         */
        private boolean mbBuildIndexes = false;

	/**
	 * Clean the intrasession referral dimension data.
	 * @param conn a JDBC Connection
	 * @param datamartTimezone the timezone of the datamart table data
	 * @param customizationDir the customization directory
	 */
	public void cleanIntrasessionReferrals(Connection conn, TimeZone datamartTimezone, String customizationDir) throws VgnException {
		mLog.info(RMSUtilDbMsg.getMsgObject("31"));
		// The fields must be set before buildIndexes and cleanDimTable run, because both read
		// m_conn and the delete helpers read m_calDST.
		m_conn = conn;
		m_calDST = Calendar.getInstance(datamartTimezone);
		// Called outside the try, so a failure to build indexes throws before the finally block
		// and no drop is attempted.
		buildIndexes(customizationDir);
		// Eligible nodes are REFERRALNODEDIM rows with TYPEID=3, minus ids 0, -10, -9 and -8. A
		// node is kept if SESSIONDIM.REFERRALID or any REFERRALSTATS table uses it. REQUESTATOMIC
		// is not a source here, so nodes referenced only by requests are deleted, and
		// cleanDimTable then points those request rows at -10.
		try {
			// Clean REFERRALNODEDIM
			cleanDimTable(
				"REFERRALNODEDIM","NODEID","REFERRALNODEDIM where TYPEID=3 and NODEID not in(0,-10,-9,-8)","NODEID",
				new String[] {"SESSIONDIM","REFERRALSTATSHOURLY","REFERRALSTATSDAILY","REFERRALSTATSWEEKLY","REFERRALSTATSMONTHLY","REFERRALSTATSQUARTERLY","REFERRALSTATSYEARLY"},
				new String[] {"REFERRALID","NODEID","NODEID","NODEID","NODEID","NODEID","NODEID"});
			mLog.info(RMSUtilDbMsg.getMsgObject("32"));
		} catch (VgnException x) {
			// Logs the failure and rethrows the same exception, so the caller still sees the
			// original cause.
			mLog.error(RMSUtilDbMsg.getMsgObject("33"),x);
			throw x;
		} finally {
			try {
				// Any drop failure is swallowed so that it neither replaces the exception being
				// thrown nor turns a successful cleanup into a failure.
				dropIndexes(customizationDir);
			} catch (Exception x) {}
		}
	}

	/**
	 * Clean the atomic data.
	 * @param conn a JDBC Connection
	 * @param datamartTimezone the timezone of the datamart table data
	 * @param deleteDate the deletion date
	 * @param removeAssociatedData whether to remove associated data
	 * @param analysisId the analysis id
	 * @param timeGranularityId the time granularity id
	 * @param customizationDir the customization directory
	 */
	public void cleanAtomic(Connection conn, TimeZone datamartTimezone, Date deleteDate, boolean removeAssociatedData, int analysisId, int timeGranularityId, String customizationDir, boolean buildIndexes) throws VgnException {
                // Stored before buildIndexes is called further down, which reads it to decide
                // whether any index script runs at all.
                mbBuildIndexes = buildIndexes;
		mLog.info(RMSUtilDbMsg.getMsgObject("34",deleteDate));
		// Resolves readable names only for the log message; ALL_ID (-1) prints "All", and any
		// other id is used directly as an index into the constant arrays.
		if (removeAssociatedData) {
			String analysisType;
			if (analysisId == ALL_ID) {
				analysisType = "All";
			} else {
				analysisType = AnalysisConstants.BUILT_IN_ANALYSIS_NAMES[analysisId];
			}
			String timeDesc;
			if (timeGranularityId == ALL_ID) {
				timeDesc = "All";
			} else {
				timeDesc = AnalysisConstants.TIME_DESCRIPTIONS[timeGranularityId];
			}
			mLog.info(RMSUtilDbMsg.getMsgObject("35",analysisType,timeDesc));
		}

		m_conn = conn;
		m_calDST = Calendar.getInstance(datamartTimezone);

		// Determine the earliest safe date to delete
		Timestamp safeDate = new Timestamp(0L);
		// The cutoff query runs on its own Statement, which is closed in the finally block whether
		// or not the query succeeds.
		Statement stmt = null;
		try {
			stmt = m_conn.createStatement();
			// Finds the start time of the oldest unfinished session; atomic rows before that
			// moment belong only to finished sessions. With no unfinished sessions, min() returns
			// one row holding NULL, so safeDate becomes null and the check below throws.
			ResultSet rs = stmt.executeQuery("select min(STARTTIME) from SESSIONDIM where FINISHEDFLAG=0");
			if (rs.next()) {
				// If the query returned no row at all, safeDate would stay at epoch zero and every
				// deleteDate would fail the comparison below.
				safeDate = rs.getTimestamp(1,m_calDST);
			}
		} catch (SQLException sx) {
			throw new VgnException(RMSUtilDbMsg.getMsgObject("40"),sx);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException sx) {
					mLog.warn(RMSUtilDbMsg.getMsgObject("51"),sx);
				}
			}
		}
		// A null cutoff means there is no unfinished session to measure against, and the method
		// stops with message 45 instead of deleting anything.
		if (safeDate == null) {
			throw new VgnException(RMSUtilDbMsg.getMsgObject("45"));
		}
		if (mLog.isDebugEnabled()) {
			mLog.debug("Atomic analysis data may be deleted from any date earlier than " + safeDate);
		}
		// The requested date must be strictly earlier than the cutoff. For example, if the oldest
		// unfinished session started at time T, a deleteDate of T or later throws message 41 with
		// T, and only an earlier date proceeds.
		if (safeDate == null || deleteDate.before(safeDate)) {
			if (mLog.isDebugEnabled()) {
				mLog.debug("Deleting atomic analysis data earlier than " + deleteDate);
			}
		} else {
			throw new VgnException(RMSUtilDbMsg.getMsgObject("41",safeDate));
		}

		// Indexes are built only after the date check passes, so a rejected call leaves no indexes
		// behind that would need dropping.
		buildIndexes(customizationDir);
		try {
			// Converts to Timestamp once, and every delete below binds this same value.
			Timestamp tsDelete = new Timestamp(deleteDate.getTime());
			// Clean atomic tables
		for (int i = 0; i < ATOMIC_DEL_TABLES.length; i++) {
				// ATOMIC_DEL_TABLES and ATOMIC_DEL_COLUMNS are parallel arrays, so each table is
				// trimmed by its own column: SESSIONDIM by ENDTIME and the others by TIMESTAMP.
				cleanAtomicTable(tsDelete,ATOMIC_DEL_TABLES[i],ATOMIC_DEL_COLUMNS[i]);
			}
			// Aggregates for the delivery group are cleared first. Dimensions are then pruned in
			// dependency order: VISITORDIM before BROWSERDIM and IPADDRESSDIM, whose only source
			// is VISITORDIM, and REQUESTDIM before PAGEDIM, which checks REQUESTDIM. Reversing
			// that order would keep values that are referenced only by rows about to be removed.
			if (removeAssociatedData) {
				// Clean associated aggregates
				cleanByAnalysisTypeTime(analysisId,timeGranularityId,tsDelete,AnalysisGroup.DELIVERY);
				// Clean VISITORDIM
				cleanDimTable("VISITORDIM","VISITORID","VISITORDIM","VISITORID",
					new String[] {"SESSIONDIM"},
					new String[] {"VISITORID"});
				// Clean BROWSERDIM
				cleanDimTable("BROWSERDIM","BROWSERID","BROWSERDIM where BROWSERID not in(0)","BROWSERID",
					new String[] {"VISITORDIM"},
					new String[] {"LASTBROWSERID"});
				// Clean IPADDRESSDIM
				cleanDimTable("IPADDRESSDIM","IPADDRESSID","IPADDRESSDIM where IPADDRESSID not in(0)","IPADDRESSID",
					new String[] {"VISITORDIM"},
					new String[] {"LASTIPADDRESSID"});
				// Clean REQUESTDIM
				cleanDimTable("REQUESTDIM","REQUESTID","REQUESTDIM","REQUESTID",
					new String[] {"REQUESTATOMIC","HTTPSTATSHOURLY","HTTPSTATSDAILY","HTTPSTATSWEEKLY","HTTPSTATSMONTHLY","HTTPSTATSQUARTERLY","HTTPSTATSYEARLY"},
					new String[] {"REQUESTID","REQUESTID","REQUESTID","REQUESTID","REQUESTID","REQUESTID","REQUESTID"});
				// Clean PAGEDIM
				cleanDimTable("PAGEDIM","PAGEID","PAGEDIM","PAGEID",
					new String[] {"REQUESTDIM","PAGESTATSHOURLY","PAGESTATSDAILY","PAGESTATSWEEKLY","PAGESTATSMONTHLY","PAGESTATSQUARTERLY","PAGESTATSYEARLY",
						"FULLPATHSTATSHOURLY","FULLPATHSTATSDAILY","FULLPATHSTATSWEEKLY","FULLPATHSTATSMONTHLY","FULLPATHSTATSQUARTERLY","FULLPATHSTATSYEARLY",
						"TEMPORALSTATSHOURLY","TEMPORALSTATSDAILY","TEMPORALSTATSWEEKLY","TEMPORALSTATSMONTHLY","TEMPORALSTATSQUARTERLY","TEMPORALSTATSYEARLY",
						"TEMPORALSTATSHOURLY","TEMPORALSTATSDAILY","TEMPORALSTATSWEEKLY","TEMPORALSTATSMONTHLY","TEMPORALSTATSQUARTERLY","TEMPORALSTATSYEARLY"},
					new String[] {"PAGEID","PAGEID","PAGEID","PAGEID","PAGEID","PAGEID","PAGEID",
						"PAGEID","PAGEID","PAGEID","PAGEID","PAGEID","PAGEID",
						"PAGEIDA","PAGEIDA","PAGEIDA","PAGEIDA","PAGEIDA","PAGEIDA",
						"PAGEIDB","PAGEIDB","PAGEIDB","PAGEIDB","PAGEIDB","PAGEIDB"});
				// Clean REFERRALNODEDIM
				cleanDimTable(
					"REFERRALNODEDIM","NODEID","REFERRALNODEDIM where TYPEID=3 and NODEID not in(0,-10,-9,-8)","NODEID",
					new String[] {"SESSIONDIM","REQUESTATOMIC","REFERRALSTATSHOURLY","REFERRALSTATSDAILY","REFERRALSTATSWEEKLY","REFERRALSTATSMONTHLY","REFERRALSTATSQUARTERLY","REFERRALSTATSYEARLY"},
					new String[] {"REFERRALID","REFERRALID","NODEID","NODEID","NODEID","NODEID","NODEID","NODEID"});
			}
			// Reached only if every delete and prune succeeded; any VgnException goes to the catch
			// below instead.
			mLog.info(RMSUtilDbMsg.getMsgObject("36"));
		} catch (VgnException x) {
			mLog.error(RMSUtilDbMsg.getMsgObject("37"),x);
			throw x;
		} finally {
			try {
				dropIndexes(customizationDir);
			} catch (Exception x) {}
		}
	}

	/**
	 * Runs the same sequence as cleanAtomic for the process group: it sets the fields, checks the
	 * cutoff, builds indexes, trims BPREVENTATOMIC, and optionally clears process aggregates and
	 * prunes the BPR dimensions.
	 */
	public void cleanAtomicProcess (Connection conn, TimeZone datamartTimezone, Date deleteDate,
		boolean removeAssociatedData, int analysisId, int timeGranularityId, String customizationDir, boolean buildIndexes) throws VgnException {

                // Must be set before buildIndexes is called below, which reads it.
                mbBuildIndexes = buildIndexes;
		mLog.info(RMSUtilDbMsg.getMsgObject("50",deleteDate));

		if (removeAssociatedData) {
			String analysisType;
			if (analysisId == ALL_ID) {
				analysisType = "All";
			} else {
				analysisType = AnalysisConstants.BUILT_IN_ANALYSIS_NAMES[analysisId];
			}
			String timeDesc;
			if (timeGranularityId == ALL_ID) {
				timeDesc = "All";
			} else {
				timeDesc = AnalysisConstants.TIME_DESCRIPTIONS[timeGranularityId];
			}
			mLog.info(RMSUtilDbMsg.getMsgObject("35",analysisType,timeDesc));
		}
		m_conn = conn;
		m_calDST = Calendar.getInstance(datamartTimezone);

		// Determine the earliest safe date to delete
		Timestamp safeDate = new Timestamp(0L);
		Statement stmt = null;
		try {
			stmt = m_conn.createStatement();
			// The cutoff is the earliest event timestamp among process instances that have no
			// event with EVENTTYPEID=1 and NEWSTATEID>=6. If every instance has such an event,
			// min() yields NULL and the null check below throws message 45.
			ResultSet rs = stmt.executeQuery("select min(TIMESTAMP) from BPREVENTATOMIC where PROCINSTID in (select distinct(PROCINSTID) from BPREVENTATOMIC where PROCINSTID not in (select distinct(PROCINSTID) from BPREVENTATOMIC where EVENTTYPEID=1 and NEWSTATEID>=6))");
			if (rs.next()) {
				safeDate = rs.getTimestamp(1,m_calDST);
			}
		} catch (SQLException sx) {
			throw new VgnException(RMSUtilDbMsg.getMsgObject("40"),sx);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException sx) {
					mLog.warn(RMSUtilDbMsg.getMsgObject("51"),sx);
				}
			}
		}
		if (safeDate == null) {
			throw new VgnException(RMSUtilDbMsg.getMsgObject("45"));
		}
		if (mLog.isDebugEnabled()) {
			mLog.debug("Atomic process data may be deleted from any date earlier than " + safeDate + ".");
		}

		// As in cleanAtomic, deleteDate must be strictly before the cutoff; otherwise message 56
		// is thrown before any index or row is touched.
		if (null == safeDate || deleteDate.before(safeDate)) {
			if (mLog.isDebugEnabled()) {
				mLog.debug("Deleting atomic process data earlier than " + deleteDate + ".");
			}
		} else {
			throw new VgnException(RMSUtilDbMsg.getMsgObject("56",safeDate));
		}

		// Building happens after validation, so the finally block that drops indexes only wraps
		// work that actually started.
		buildIndexes(customizationDir);
		try {
			Timestamp tsDelete = new Timestamp(deleteDate.getTime());

			// Clean atomic tables
			for (int i = 0; i < ATOMIC_PROC_TABLES.length; i++) {
				// ATOMIC_PROC_TABLES and ATOMIC_PROC_COLUMNS must stay the same length because
				// they are read at the same index.
				cleanAtomicTable(tsDelete,ATOMIC_PROC_TABLES[i],ATOMIC_PROC_COLUMNS[i]);
			}
			// Pruning order matters here. BPRACTINSTDIM goes first because BPRACTDEFDIM checks it,
			// and BPRACTDEFDIM and BPRPROCINSTDIM both come before BPRPROCDEFDIM, which lists both
			// as sources.
			if (removeAssociatedData) {
				// Clean associated aggregates
				cleanByAnalysisTypeTime(analysisId,timeGranularityId,tsDelete,AnalysisGroup.PROCESS);

				// Clean BPRACTINSTDIM
				String[] sourceTableNames = {"BPREVENTATOMIC","BPRAUDITSTATS"};
				// Paired with sourceTableNames by index, so both arrays must have the same length.
				String[] sourceTableColumns = {"ACTINSTID","ACTINSTID"};

				cleanDimTable("BPRACTINSTDIM","ACTINSTID","BPRACTINSTDIM","ACTINSTID",
					sourceTableNames,
					sourceTableColumns);

				// Clean BPRACTDEFDIM
				sourceTableNames = new String[]{"BPREVENTATOMIC","BPRACTINSTDIM",
					"BPRAUDITSTATS","BPRACTSTATSHOURLY","BPRACTSTATSDAILY",
					"BPRACTSTATSWEEKLY","BPRACTSTATSMONTHLY","BPRACTSTATSQUARTERLY",
					"BPRACTSTATSYEARLY"};
				// Sizing the column array from the table array keeps the two aligned when tables
				// are added, since every source uses the same column name.
				sourceTableColumns = new String[sourceTableNames.length];
				for (int i = 0; i < sourceTableColumns.length; i ++) {
					sourceTableColumns[i] = "ACTDEFID";
				}
				cleanDimTable("BPRACTDEFDIM", "ACTDEFID","BPRACTDEFDIM", "ACTDEFID",
					sourceTableNames,
					sourceTableColumns);

				// Clean BPRPROCINSTDIM
				sourceTableNames = new String[]{"BPREVENTATOMIC",
					"BPRAUDITSTATS","BPRPROCINSTSTATS"};

				// Same pattern as above: each of the three sources is searched on PROCINSTID.
				sourceTableColumns = new String[sourceTableNames.length];
				for (int i = 0; i < sourceTableColumns.length; i ++) {
					sourceTableColumns[i] = "PROCINSTID";
				}
				cleanDimTable("BPRPROCINSTDIM","PROCINSTID","BPRPROCINSTDIM","PROCINSTID",
					sourceTableNames,
					sourceTableColumns);

				// Clean BPRPROCDEFDIM
				sourceTableNames = new String[]{"BPREVENTATOMIC","BPRAUDITSTATS","BPRACTDEFDIM","BPRPROCINSTDIM","BPRPROCSTATSHOURLY","BPRPROCSTATSDAILY",
					"BPRPROCSTATSWEEKLY","BPRPROCSTATSMONTHLY","BPRPROCSTATSQUARTERLY","BPRPROCSTATSYEARLY",
					"BPRACTSTATSHOURLY","BPRACTSTATSDAILY","BPRACTSTATSWEEKLY",
					"BPRACTSTATSMONTHLY","BPRACTSTATSQUARTERLY","BPRACTSTATSYEARLY","BPRPROCINSTSTATS"};

				// All seventeen sources are searched on PROCDEFID.
				sourceTableColumns = new String[sourceTableNames.length];
				for (int i = 0; i < sourceTableColumns.length; i ++) {
					sourceTableColumns[i] = "PROCDEFID";
				}
				cleanDimTable("BPRPROCDEFDIM","PROCDEFID","BPRPROCDEFDIM","PROCDEFID",
					sourceTableNames,
					sourceTableColumns);

				// Clean BPRUSERDIM
				cleanDimTable("BPRUSERDIM","USERID","BPRUSERDIM","USERID",
					new String[] {"BPREVENTATOMIC","BPREVENTATOMIC"},
					new String[] {"RESOURCEID","REQUESTERID"});

				// Clean BPRDATADIM
				cleanDimTable("BPRDATADIM","DATAID","BPRDATADIM","DATAID",
					new String[] {"BPREVENTATOMIC","BPREVENTATOMIC"},
					new String[] {"DATAID","NEWVALUEID"});

			}
			mLog.info(RMSUtilDbMsg.getMsgObject("53"));
		} catch (VgnException x) {
			mLog.error(RMSUtilDbMsg.getMsgObject("54"),x);
			throw x;
		} finally {
			try {
				dropIndexes(customizationDir);
			} catch (Exception x) {}
		}
	}

	/*
	 * cleanByAnalysisTypeTime
	 */
	private void cleanByAnalysisTypeTime (int analysisId, int timeGranularityId,
		Timestamp deleteDate, AnalysisGroup analysisGroup) throws VgnException {

		// Build array of analysis IDs to clean
		int[] analysisIds;
		// ALL_ID expands to ids 1 through length-1, so index 0 is never cleaned. For example, five
		// analysis names give ids {1,2,3,4}.
		if (analysisId == ALL_ID) {
			analysisIds = new int[AnalysisConstants.BUILT_IN_ANALYSIS_NAMES.length-1];
			for (int i = 1; i < AnalysisConstants.BUILT_IN_ANALYSIS_NAMES.length; i++) {
				analysisIds[i-1] = i;
			}
		} else {
			analysisIds = new int[] {analysisId};
		}
		// Build array of time granularity IDs to clean
		int[] timeIds;
		// Time granularities expand the same way; with four descriptions, timeIds becomes {1,2,3}.
		if (timeGranularityId == ALL_ID) {
			timeIds = new int[AnalysisConstants.TIME_DESCRIPTIONS.length-1];
			for (int i = 1; i < AnalysisConstants.TIME_DESCRIPTIONS.length; i++) {
				timeIds[i-1] = i;
			}
		} else {
			timeIds = new int[] {timeGranularityId};
		}

		// Clean the appropriate aggregates
		for (int i = 0; i < analysisIds.length; i ++) {
			// Only enabled analyses whose group matches the caller's group are cleaned, so a
			// delivery cleanup never touches process results and the reverse.
			if (AnalysisConstants.BUILT_IN_ANALYSIS_ENABLED[analysisIds[i]] &&
               (AnalysisConstants.BUILT_IN_ANALYSIS_GROUPS[analysisIds[i]] ==
                analysisGroup)) {
					// Aggregated analyses have one result table per granularity and are cleaned
					// for each requested timeId; all other modes are cleaned once with timeId 0,
					// which selects TIME_DESCRIPTIONS[0] as the table suffix.
					if (AnalysisConstants.BUILT_IN_ANALYSIS_MODES[analysisIds[i]] == AnalysisMode.AGGREGATED) {
						// Aggregated analysis
						for (int iTime = 0; iTime < timeIds.length; iTime++) {
							cleanResults(deleteDate,analysisIds[i],timeIds[iTime]);
						}
					} else {
						cleanResults(deleteDate,analysisIds[i],0);
					}
				}
			}
	}// cleanByAnalysisTypeTime


	/**
	 * Clean the atomic data.
	 * @param conn a JDBC Connection
	 * @param datamartTimezone the timezone of the datamart table data
	 * @param deleteDate the deletion date
	 * @param removeAssociatedData whether to remove associated data
	 * @param customizationDir the customization directory
	 */
	public void cleanAtomic(Connection conn, TimeZone datamartTimezone, Date deleteDate, boolean removeAssociatedData, String customizationDir) throws VgnException {
		// Convenience form that covers all analyses and all granularities and never builds
		// maintenance indexes.
		cleanAtomic(conn,datamartTimezone,deleteDate,removeAssociatedData,ALL_ID,ALL_ID,customizationDir,false);
	}

	/**
	 * Clean an atomic table
	 * @param deleteDate the delete date
	 * @param table the table
	 * @param column the column to use for deletion
	 */
	private void cleanAtomicTable(Timestamp deleteDate, String table, String column) throws VgnException {

		PreparedStatement psDelete = null;
		try {
			// The table and column come from the static arrays rather than from callers, and the
			// cutoff is bound as a parameter.
			String sql = "delete from " + table + " where " + column + " < ?";
			if (mLog.isDebugEnabled()) {
				mLog.debug("Executing SQL: '" + sql + "' with params [" + deleteDate.toString() + "]");
			}
			psDelete = m_conn.prepareStatement(sql);
			// Binding with m_calDST makes the comparison use the datamart timezone, the same zone
			// the cutoff was read in.
			psDelete.setTimestamp(1,deleteDate,m_calDST);
			// All rows strictly older than the cutoff go in a single statement; a row exactly at
			// the cutoff is kept.
			int iDel = psDelete.executeUpdate();
			if (mLog.isDebugEnabled()) {
				mLog.debug("Deleted " + iDel + " rows");
			}
		} catch (SQLException sx) {
			throw new VgnException(RMSUtilDbMsg.getMsgObject("12"),sx);
		} finally {
			if (psDelete != null) {
				try {
					psDelete.close();
				} catch (SQLException sx) {}
			}
		}
	}

	/**
	 * Clean a results table and the ANALYSISSEGMENTLIST.
	 * @param deleteDate the delete date
	 * @param analysisId the analysis id
	 * @param timeId the time id
	 */
	private void cleanResults(Timestamp deleteDate, int analysisId, int timeId) throws VgnException {

		// Get the table name
		String[] tables = AnalysisConstants.ANALYSIS_RESULT_TABLES[analysisId];

		// Skip disabled analyses
		 if (!AnalysisConstants.BUILT_IN_ANALYSIS_ENABLED[analysisId]) {
			// Rechecks the enabled flag, so a direct call for a disabled analysis deletes nothing
			// and leaves ANALYSISSEGMENTLIST untouched.
			return;
		 }

		// Clean the table
		if (tables != null) {
			for (int iTable = 0; iTable < tables.length; iTable++) {
				// The table name is built as base + "STATS" + time description. For instance, a
				// base PAGE with a description DAILY would give PAGESTATSDAILY.
				String tableName = tables[iTable] +
					"STATS" +
					AnalysisConstants.TIME_DESCRIPTIONS[timeId];

				PreparedStatement psDelete = null;
				try {
					// Result rows are aged by ENDTIMESTAMP, not by a start time, so a period is
					// removed only once it has ended before the cutoff.
					String sql = "delete from " + tableName + " where ENDTIMESTAMP < ?";
					if (mLog.isDebugEnabled()) {
						mLog.debug("Executing SQL: '" + sql + "' with params [" + deleteDate.toString() + "]");
					}
					psDelete = m_conn.prepareStatement(sql);
					psDelete.setTimestamp(1,deleteDate,m_calDST);
					int iDel = psDelete.executeUpdate();
					if (mLog.isDebugEnabled()) {
						mLog.debug("Deleted " + iDel + " rows");
					}
				} catch (SQLException sx) {
					// The failing table name goes into the message, and any tables after it in the
					// list are not attempted.
					throw new VgnException(RMSUtilDbMsg.getMsgObject("39",tableName),sx);
				} finally {
					if (psDelete != null) {
						try {
							psDelete.close();
						} catch (SQLException sx) {}
					}
				}
			}
			// Clean the ANALYSISSEGMENTLIST
			cleanSegmentList(deleteDate,analysisId,timeId);
		}
	}


	/*
	 * cleanSegmentList
	 */
	private void cleanSegmentList ( Timestamp deleteDate, int analysisId, int timeId ) throws VgnException {
		// Do not change results where there are not rows to update
		PreparedStatement psUpdate = null;
		// The count query decides whether the update below is needed at all.
		ResultSet rs = null;

		try {
			// Counts completed segments for this analysis and granularity that ended before the
			// cutoff; the two ids are ints concatenated into the text, and the date is bound.
			String sql = "select count(*) from ANALYSISSEGMENTLIST" +
				" where COMPLETED=1" +
				" and ANALYSISID=" + analysisId +
				" and TIMEGRANULARITYID=" + timeId +
				" and ENDTIME < ?";
			psUpdate = m_conn.prepareStatement(sql);
			psUpdate.setTimestamp(1, deleteDate, m_calDST);
			rs = psUpdate.executeQuery();
			if (rs.next()) {
				int i = rs.getInt(1);
				// Zero matches returns early; the finally block still closes the statement.
				if (i == 0) {
					mLog.debug("Skipping ANALYSISSEGMENTLIST update for analysisId " +
						analysisId + ", timeId " + timeId + " because there are no rows to update");
					return;
				}
			}
			rs.close();
		} catch (SQLException sx) {
			throw new VgnException(RMSUtilDbMsg.getMsgObject("38",new Integer(analysisId)),sx);
		} finally {
			if (psUpdate != null) {
				try {
					psUpdate.close();
				} catch (SQLException sx) {}
			}
		}

		// Do the update
		try {
			// Moves matching segments from COMPLETED=1 to COMPLETED=2; segments ending at or after
			// the cutoff, or in any other state, are left unchanged.
			String sql = "update ANALYSISSEGMENTLIST set COMPLETED=2" +
				" where ANALYSISID=" + analysisId +
				" and TIMEGRANULARITYID=" + timeId +
				" and COMPLETED=1" +
				" and ENDTIME < ?";

			if (mLog.isDebugEnabled()) {
				mLog.debug("Executing SQL: '" + sql + "' with params [" + deleteDate.toString() + "]");
			}

			// Reuses the variable after the count statement was closed in the finally block above,
			// so this statement is new and gets closed by its own finally block.
			psUpdate = m_conn.prepareStatement(sql);
			psUpdate.setTimestamp(1, deleteDate, m_calDST);
			int iUp = psUpdate.executeUpdate();
			if (mLog.isDebugEnabled()) {
				mLog.debug("Updated " + iUp + " rows");
			}
		} catch (SQLException sx) {
			throw new VgnException(RMSUtilDbMsg.getMsgObject("38",new Integer(analysisId)),sx);
		} finally {
			if (psUpdate != null) {
				try {
					psUpdate.close();
				} catch (SQLException sx) {}
			}
		}
	}	// cleanSegmentList


	/*
	 * cleanDimTable
	 */
	private void cleanDimTable (
		String dimTable, String dimColumn, String eligibleTable, String eligibleColumn,
		String[] sourceTables, String[] sourceColumns) throws VgnException {

		// Create hashset to hold active dimension values from all sources
		HashSet hash = new HashSet();
		// Prunes one dimension. It collects every distinct value of sourceColumns[i] in
		// sourceTables[i], reads eligibleColumn from eligibleTable, stores the eligible ids
		// missing from that set in TEMPDIM, and deletes the matching dimTable rows. For example,
		// sources holding {1,2} and eligible ids {1,2,3,4} delete 3 and 4. getInt reads a NULL
		// source value as 0.
		Statement stmt = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		int i;

		try {
			// One Statement serves every query and DDL command below and is closed in the outer
			// finally block.
			stmt = m_conn.createStatement();
		} catch (SQLException sx) {
			throw new VgnException(RMSUtilDbMsg.getMsgObject("12"),sx);
		}

		// Get active dimension IDs
		try {
			// sourceTables and sourceColumns are read at the same index; a table listed twice with
			// different columns, as BPREVENTATOMIC is, adds values from both columns.
			for (i = 0; i < sourceTables.length; i++) {
				try {
					rs = stmt.executeQuery("select distinct(" + sourceColumns[i] +
						") from " + sourceTables[i]);
					while (rs.next()) {
						hash.add(new Integer(rs.getInt(1)));
					}
				} catch (SQLException sx) {
					throw new VgnException(RMSUtilDbMsg.getMsgObject("12"),sx);
				} finally {
					if (rs != null) {
						try {
							rs.close();
						} catch (SQLException sx) {}
					}
				}
			}

			// Create temporary table to hold dimension IDs to delete
			// drop first in case it was left around
			try {
				// Errors are ignored because the table normally does not exist; this clears a
				// TEMPDIM left behind when an earlier call failed before its final drop.
				String sql = "drop table TEMPDIM";
				if (mLog.isDebugEnabled()) {
					mLog.debug("Executing SQL: " + sql);
				}
				stmt.executeUpdate(sql);
			} catch (Exception x) {}
			try {
				// TEMPDIM has one int column and is created fresh for each call, so ids from a
				// previous dimension never carry over.
				String sql = "create table TEMPDIM(DIMID int)";
				if (mLog.isDebugEnabled()) {
					mLog.debug("Executing SQL: " + sql);
				}
				stmt.executeUpdate(sql);
			} catch (SQLException sx) {
				throw new VgnException(RMSUtilDbMsg.getMsgObject("12"),sx);
			}

			// Fill temp table with dimension IDs to delete
			try {
				// The sorted set exists only with debug logging on and is used just to print the
				// inserted ids in order.
				Set idSet = null;
				if (mLog.isDebugEnabled()) {
					idSet = new TreeSet();
				}

				String sql = "insert into TEMPDIM(DIMID) values(?)";
				ps = m_conn.prepareStatement(sql);
				// eligibleTable may carry a where clause, so passing "BROWSERDIM where BROWSERID
				// not in(0)" yields a query that never returns id 0, and that row therefore
				// survives.
				rs = stmt.executeQuery("select " + eligibleColumn + " from " + eligibleTable);
				while (rs.next()) {
					Integer id = new Integer(rs.getInt(1));
					// Ids found in any source are skipped; everything else is queued for deletion.
					if (!hash.contains(id)) {
						ps.setInt(1,id.intValue());
						ps.addBatch();
						if (mLog.isDebugEnabled()) {
							idSet.add(id);
						}
					}
				}
				// All queued inserts go in one batch after the scan; with no candidates the batch
				// is empty and TEMPDIM stays empty, so the delete removes nothing.
				ps.executeBatch();
				if (mLog.isDebugEnabled()) {
					StringBuffer sb = new StringBuffer();
					Iterator iter = idSet.iterator();
					while (iter.hasNext()) {
						Integer id = (Integer)iter.next();
						sb.append(sb.length() == 0 ? "" : ",");
						sb.append(id.intValue());
					}

					mLog.debug("Executing SQL: " + sql);
					mLog.debug("Inserting IDs: " + sb.toString());
				}
			} catch (SQLException sx) {
				throw new VgnException(RMSUtilDbMsg.getMsgObject("12"),sx);
			} finally {
				if (ps != null) {
					try {
						ps.close();
					} catch (SQLException sx) {}
				}
				if (rs != null) {
					try {
						rs.close();
					} catch (SQLException sx) {}
				}
			}

			// Delete the values
			try {
				// Deletes by subquery against TEMPDIM instead of listing ids in the SQL text, so
				// the statement length does not grow with the number of ids.
				String sql = "delete from " + dimTable + " where " +
					dimColumn + " in (select DIMID from TEMPDIM)";

				if (mLog.isDebugEnabled()) {
					mLog.debug("Executing SQL: '" + sql + "'");
				}

				int iDel = stmt.executeUpdate(sql);
				if (mLog.isDebugEnabled()) {
					mLog.debug("Deleted " + iDel + " rows");
				}
			} catch (SQLException sx) {
				throw new VgnException(RMSUtilDbMsg.getMsgObject("12"),sx);
			}

			// If this is REFERRALNODEDIM, update REQUESTATOMIC
			try {
				// For referral nodes, request rows still pointing at a deleted node are set to
				// REFERRALID -10. That id is excluded from eligibility, so it is never deleted
				// itself.
				if (dimTable.equals("REFERRALNODEDIM")) {
					String sql = "update REQUESTATOMIC set REFERRALID=-10 " +
						"where REFERRALID in (select DIMID from TEMPDIM)";

					if (mLog.isDebugEnabled()) {
						mLog.debug("Executing SQL: " + sql);
					}


					stmt.executeUpdate(sql);
				}
			} catch (SQLException sx) {
				throw new VgnException(RMSUtilDbMsg.getMsgObject("12"),sx);
			}

			// Drop temporary table
			try {
				// Runs only on success; if an earlier step throws, TEMPDIM remains until the next
				// call's initial drop clears it.
				String sql = "drop table TEMPDIM";
				if (mLog.isDebugEnabled()) {
					mLog.debug("Executing SQL: " + sql);
				}
				stmt.executeUpdate(sql);
			} catch (SQLException sx) {
				throw new VgnException(RMSUtilDbMsg.getMsgObject("12"),sx);
			}
		} finally {
			// Closes the shared Statement and the insert statement on every path, ignoring close
			// errors.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception x) {}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception x) {}
			}
		}
	}

	/*
	 * buildIndexes
	 */
	private void buildIndexes(String customizationDir) throws VgnException {

            // When building is off, nothing runs and mbIndexesBuilt keeps its value, so
            // dropIndexes also does nothing afterwards.
            if (!mbBuildIndexes) return;

		// The first build runs the create script. If indexes from an earlier call are still marked
		// as built, because their drop failed, the rebuild script runs instead.
		if (!mbIndexesBuilt) {
			File file = new File(customizationDir + "/create_maintenance_indexes.sql");
			// A missing script is reported with its absolute path before any SQL executes.
			if (!file.exists()) {
				throw new VgnException(RMSUtilDbMsg.getMsgObject("19",file.getAbsolutePath()));
			}
			try {
				SQLScript myScript = new SQLScript(m_conn,file);
				if (mLog.isDebugEnabled()) {
					mLog.debug("Executing SQL Script: " + file.getAbsolutePath());
				}
				myScript.execute();
			} catch (Exception x) {
				// Any failure while running the script, checked or not, is wrapped as message 18.
				throw new VgnException(RMSUtilDbMsg.getMsgObject("18"),x);
			}
		} else {
			File file = new File(customizationDir + "/rebuild_maintenance_indexes.sql");
			if (!file.exists()) {
				throw new VgnException(RMSUtilDbMsg.getMsgObject("19",file.getAbsolutePath()));
			}
			try {
				SQLScript myScript = new SQLScript(m_conn,file);
				if (mLog.isDebugEnabled()) {
					mLog.debug("Executing SQL Script: " + file.getAbsolutePath());
				}
				myScript.execute();
			} catch (Exception x) {
				throw new VgnException(RMSUtilDbMsg.getMsgObject("18"),x);
			}
		}
		// Set only after a script ran without error, so a failed build leaves the flag as it was.
		mbIndexesBuilt = true;
	}

	/*
	 * dropIndexes
	 */
	private void dropIndexes(String customizationDir) throws VgnException {
		// Does nothing unless a build succeeded, so calls with buildIndexes false never look for
		// the drop script.
		if (mbIndexesBuilt) {
			File file = new File(customizationDir + "/drop_maintenance_indexes.sql");
			if (!file.exists()) {
				throw new VgnException(RMSUtilDbMsg.getMsgObject("19",file.getAbsolutePath()));
			}

			try{
				SQLScript myScript = new SQLScript(m_conn, file);
				if (mLog.isDebugEnabled()) {
					mLog.debug("Executing SQL Script: " + file.getAbsolutePath());
				}
				myScript.execute();
			} catch (Exception x) {
				throw new VgnException(RMSUtilDbMsg.getMsgObject("20"),x);
			}
			// Cleared only after the drop script succeeds; a failure leaves the flag true, so the
			// next buildIndexes call runs the rebuild script.
			mbIndexesBuilt = false;
		}
	}

} // DatamartMaintenance
