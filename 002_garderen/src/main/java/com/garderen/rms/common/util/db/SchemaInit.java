/*
 * Builds and tears down the analysis datamart schema over a JDBC connection, producing
 * vendor-specific DDL for Oracle, SQL Server, DB2 and Sybase. init must run first: it stores the
 * connection, opens the shared Statement used for DDL, existence probes and inserts, detects the
 * database type and sets the column-type fragments that the table definitions splice in.
 * createSchema runs the creation phases in a fixed dependency order, inside one transaction when
 * autocommit was on; removeSchema drops only the source, statistics and workflow objects. Tables
 * and views are made and removed through createObject and dropObject, which probe for an existing
 * object first, while seed rows and primary-key constraints go through genericSQL, so a failing
 * statement surfaces as a VgnException that carries its SQL.
 */
package com.garderen.rms.common.util.db;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.AnalysisConstants;
import com.garderen.rms.common.sql.db.DBType;
import com.garderen.rms.common.sql.db.SimpleDBTypeMapper;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 * This class is used to create/destroy the Analysis Datamart Schema.
 * 
 */
public class SchemaInit {

	/**
	 * 
	 * @see #init(Connection)
	 */
	public SchemaInit() {}

	/**
	 * Shared by all instances. Each statement run through createObject, dropObject and genericSQL
	 * is logged at debug level before it executes, so a failing statement appears in the log just
	 * ahead of its exception.
	 */
	private static final ContextLogger mLog = ContextLogger.getLogger(SchemaInit.class.getName());

	/**
	 * Maps each base primary-key name built in createPrimaryKeySQL to how many times it has been
	 * reused. It lives as long as the instance, so key names stay distinct across all phases of
	 * one schema build, and across later builds on the same instance too.
	 */
	private HashMap keyNames = new HashMap();

	/**
	 * Set by init. It is used for transaction control in createSchema and for the partitioning
	 * probe, which opens a statement of its own rather than using mStmt.
	 */
	private Connection mCxn;
	/**
	 * This one statement runs the DDL, the existence probes and every insert and ALTER. init
	 * closes any earlier one before replacing it.
	 */
	private Statement mStmt;
	/**
	 * Chosen once in init. It selects the column-type fragments, the row-limit syntax of the
	 * existence probe, the primary-key clause and which block of referral and visitor views
	 * createViews builds.
	 */
	private DBType mDbType;
	/**
	 * Product version string reported by the driver metadata. It is only inspected to decide
	 * whether Oracle string columns carry the BYTE length unit.
	 */
	private String mDbVersion;
	/**
	 * Recomputed at the start of each schema build. createObject ANDs it with the partition flag
	 * of each call, so partitioning is used only on Oracle installations whose option probe
	 * succeeded.
	 */
	private boolean mbPartitioningEnabled = false;

	/**
	 * Next-extent size in megabytes in the Oracle storage clause of the per-period statistics
	 * tables; 10 produces "next 10M". Other databases ignore it.
	 */
	private int m_iStatTableSize = 10;
	/**
	 * Next-extent size in megabytes for the three atomic tables and SESSIONDIM. These four are the
	 * only tables created with partitioning requested.
	 */
	private int m_iAtomicTableSize = 50;
	/**
	 * Extent size used by the shorter createObject overloads, and so by every table that neither
	 * the statistics nor the source phase sizes explicitly.
	 */
	private int m_iDefaultTableSize = 1;

	/**
	 * Column-type fragments spliced into the DDL strings and set per database in init. A string
	 * column is built as stringType + "(255" + stringCharType2 + ")", which gives VARCHAR2(255
	 * BYTE) on an Oracle version string without oracle8 and nvarchar(255) on SQL Server. A numeric
	 * column is built as numberType + "15" + numberType2, which gives number(15), numeric(15) or
	 * decimal(15,0).
	 */
	private String bigIntType = null;
	private String stringType = null;
	private String stringCharType2 = null;
	private String numberType = null;
	private String numberType2 = null;
	private String dateType = null;
	private String blobType = null;
	private String clobType = null;
	/**
	 * SQL literal inserted where a blank description is wanted. Oracle gets a single space because
	 * Oracle treats '' as NULL, which the not-null description columns would reject. The other
	 * databases get a true empty string.
	 */
	private String emptyString = null;

	/**
	 * Object kinds accepted by createObject and dropObject. getObjectTypeName turns each into the
	 * keyword of a drop statement, and objectExists only probes the table and view kinds.
	 */
	private final static int TYPE_TABLE = 1;
	private final static int TYPE_VIEW = 2;
	private final static int TYPE_INDEX = 3;
	private final static int TYPE_SEQUENCE = 4;
	private final static int TYPE_FUNCTION = 5;
	private final static int TYPE_CLUSTER = 6;

	/**
	 * Two-way index of registry ids and view names, filled by reserveRegistryId. Together the two
	 * maps reject a repeated id or a repeated name before any registry row is written.
	 */
	private HashMap mRegIdToName = new HashMap();
	private HashMap mRegNameToId = new HashMap();

	/**
	 * Initializes a database connection for building the Analysis Datamart Schema.
	 * Prepares the object for a call to createSchema().
	 * 
	 * @param conn
	 *   the database connection to be used for the schema creation
	 */
	public void init(Connection conn) throws VgnException {
		// The connection is stored first because every later step in init reads it, and
		// createSchema and the partitioning probe use it afterwards.
		mCxn = conn;
		// Closing the statement from an earlier init lets one instance be pointed at a new
		// connection. A failure to close is only logged, since the old statement is being
		// discarded anyway.
		if (mStmt != null) {
			try {
				mStmt.close();
			} catch (SQLException sx) {
				mLog.debug("Error closing statement.", sx);
			}
		}
		try {
			// This statement serves createObject, dropObject, objectExists and genericSQL until
			// the next init replaces it.
			mStmt = conn.createStatement();
		} catch (SQLException sx) {
			throw new VgnException(SchemaInitMsg.getMsgObject("10"), sx);
		}
		// The type is derived from the connection itself. UNKNOWN aborts here, before any DDL
		// could be assembled from unset type fragments.
		mDbType = SimpleDBTypeMapper.getDBType(mCxn);
		if (mDbType == DBType.UNKNOWN) {
			throw new VgnException(SchemaInitMsg.getMsgObject("1", mDbType.toString()));
		}

		try {
			// The version string is needed only for the Oracle 8 test below. It is lower-cased
			// there, so the match ignores case.
			mDbVersion = conn.getMetaData().getDatabaseProductVersion();
		} catch (SQLException sx) {
			throw new VgnException(SchemaInitMsg.getMsgObject("3"), sx);
		}

		// On Oracle, a version string containing oracle8 gets plain VARCHAR2(n) lengths; any other
		// version string gets the explicit BYTE unit, for example VARCHAR2(40 BYTE). The
		// char(40...) columns use the same suffix.
		if (mDbType == DBType.ORACLE) {
			bigIntType = "NUMBER";
			stringType = "VARCHAR2";
			if (mDbVersion.toLowerCase().indexOf("oracle8") >= 0) {
				stringCharType2 = "";
			} else {
				stringCharType2 = " BYTE";
			}
			numberType = "number(";
			numberType2 = ")";
			dateType = "DATE";
			blobType = "blob";
			clobType = "CLOB";
			emptyString = "' '";
		} else if (mDbType == DBType.MSSQL) {
			bigIntType = "bigint";
			stringType = "nvarchar";
			stringCharType2 = "";
			numberType = "numeric(";
			numberType2 = ")";
			dateType = "datetime";
			blobType = "image";
			clobType = "ntext";
			emptyString = "''";
		} else if (mDbType == DBType.DB2) {
			bigIntType = "BIGINT";
			stringType = "VARCHAR";
			stringCharType2 = "";
			numberType = "decimal(";
			numberType2 = ",0)";
			dateType = "TIMESTAMP";
			blobType = "blob (32M) compact";
			clobType = "CLOB(1G) compact";
			emptyString = "''";
		} else if (mDbType == DBType.SYBASE) {
			bigIntType = "decimal(19,0)";
			stringType = "nvarchar";
			stringCharType2 = "";
			numberType = "decimal(";
			numberType2 = ",0)";
			dateType = "datetime";
			blobType = "image";
			clobType = "text";
			emptyString = "''";
		}
	}

	/**
	 * Creates the DB schema for the Analysis Datamart, using the database
	 * connection provided in the call to init().
	 * 
	 * @see #init(Connection)
	 */
	public void createSchema() throws VgnException {
		// The caller's autocommit mode is remembered so that it can be restored however the build
		// ends.
		boolean bOldCommitState;
		try {
			bOldCommitState = mCxn.getAutoCommit();
		} catch (SQLException sx) {
			throw new VgnException(SchemaInitMsg.getMsgObject("2"), sx);
		}

		try {
			// With autocommit on, the whole build runs as one transaction that is committed at the
			// end. With autocommit already off, the caller owns the transaction, and nothing here
			// commits, rolls back or changes the mode.
			if (bOldCommitState) {
				mCxn.setAutoCommit(false);
			}
			// The no-argument form always passes true, so ANALYSISDIM is filled from the
			// production-stage enabled flags.
			internalCreateSchema(true);
			if (bOldCommitState) {
				mCxn.commit();
			}
		} catch (SQLException sx) {
			// Only SQLExceptions from the transaction calls are caught here. VgnExceptions from
			// the build itself propagate unchanged and still pass through the finally block.
			throw new VgnException(SchemaInitMsg.getMsgObject("3"), sx);
		} finally {
			// After a successful commit the rollback has nothing to undo; after a failure it
			// discards the uncommitted work. Both cleanup steps only log their own errors, so the
			// exception that ended the build, if any, is what the caller receives.
			if (bOldCommitState) {
				try {
					if (!mCxn.getAutoCommit())
						mCxn.rollback();
				} catch (Throwable t) {
					mLog.debug("Error rolling back schema changes.", t);
				}
				try {
					// Autocommit is reset only if it still differs from the saved value, which
					// skips a redundant call.
					if (bOldCommitState != mCxn.getAutoCommit())
						mCxn.setAutoCommit(bOldCommitState);
				} catch (Throwable t) {
					mLog.debug("Error restoring autocommit state.", t);
				}
			}
		}
	}

	/**
	 * Creates the DB schema for the Analysis Datamart, using the database
	 * connection provided in the call to init().
	 * 
	 * @param isProdStage
	 *                 <code>true</code> if the prodstage is "prod", 
	 *                 <code>false</code> for other prodstage values
	 * @see #init(Connection)
	 */
	public void createSchema(boolean isProdStage) throws VgnException {
		// Same transaction handling as createSchema(); the only difference is that the stage flag
		// is passed on and chooses which enabled-flag array fills ANALYSISDIM.
		boolean bOldCommitState;
		try {
			bOldCommitState = mCxn.getAutoCommit();
		} catch (SQLException sx) {
			throw new VgnException(SchemaInitMsg.getMsgObject("2"), sx);
		}

		try {
			if (bOldCommitState) {
				mCxn.setAutoCommit(false);
			}
			internalCreateSchema(isProdStage);
			if (bOldCommitState) {
				mCxn.commit();
			}
		} catch (SQLException sx) {
			throw new VgnException(SchemaInitMsg.getMsgObject("3"), sx);
		} finally {
			if (bOldCommitState) {
				try {
					if (!mCxn.getAutoCommit())
						mCxn.rollback();
				} catch (Throwable t) {
					mLog.debug("Error rolling back schema changes.", t);
				}
				try {
					if (bOldCommitState != mCxn.getAutoCommit())
						mCxn.setAutoCommit(bOldCommitState);
				} catch (Throwable t) {
					mLog.debug("Error restoring autocommit state.", t);
				}
			}
		}
	}

	/**
	 * Runs the creation phases in dependency order. The partitioning flag is computed first
	 * because createObject reads it, dimension rows are inserted as each dimension table is made,
	 * and the views come last because they select from tables built earlier. For example,
	 * V_SEGMENTPOPULATIONS joins SEGMENTPOPULATIONS from the statistics phase with VISITORDIM and
	 * SEGMENTDIM from the dimension phase.
	 */
	private void internalCreateSchema(boolean isProdStage) throws VgnException {
		mbPartitioningEnabled = isOraclePartioningEnabled();
		mLog.debug("Initializing Analysis Datamart schema.");
		createSourceTables();
		createStatsTables();
		createDimensionTables(isProdStage);
		createInternalTables();
		createDeployedTables();
		// Passing true drops and rebuilds any existing workflow table, so a full schema build also
		// resets the workflow dimensions and their seed rows.
		createWorkflowTables(true);
		createViews();
		mLog.debug("Analysis Datamart schema initialization successful");
	}

	/**
	* Drops the source, statistics and workflow objects of the Analysis Datamart schema.
	*/
	public void removeSchema(Connection rmsCxn) throws VgnException {
		// init runs here, so removal needs no earlier setup but replaces any connection the
		// instance already held. No transaction handling is applied, so each drop runs under the
		// connection's current autocommit mode.
		init(rmsCxn);
		// Dimension, internal and deployed tables, and the views made by createViews, are left in
		// place; only the workflow views are dropped.
		dropSourceTables();
		dropStatsTables();
		dropWorkflowTables();
	}

	/**
	 * Each view is dropped before the table it selects from. Absent objects are skipped by
	 * dropObject, so this also works on a schema that was only partly built.
	 */
	private void dropWorkflowTables() throws VgnException {
		dropObject("BPRDATA", TYPE_TABLE);
		dropObject("V_BPREVENTATOMIC", TYPE_VIEW);
		dropObject("BPREVENTATOMIC", TYPE_TABLE);
		dropObject("V_BPRPROCDEFDIM", TYPE_VIEW);
		dropObject("BPRPROCDEFDIM", TYPE_TABLE);
		dropObject("V_BPRPROCINSTDIM", TYPE_VIEW);
		dropObject("BPRPROCINSTDIM", TYPE_TABLE);
		dropObject("V_BPRACTDEFDIM", TYPE_VIEW);
		dropObject("BPRACTDEFDIM", TYPE_TABLE);
		dropObject("V_BPRACTINSTDIM", TYPE_VIEW);
		dropObject("BPRACTINSTDIM", TYPE_TABLE);
		dropObject("V_BPRACTTYPEDIM", TYPE_VIEW);
		dropObject("BPRACTTYPEDIM", TYPE_TABLE);
		dropObject("V_BPRUSERDIM", TYPE_VIEW);
		dropObject("BPRUSERDIM", TYPE_TABLE);
		dropObject("V_BPRDATADIM", TYPE_VIEW);
		dropObject("BPRDATADIM", TYPE_TABLE);
		dropObject("V_BPREVENTTYPEDIM", TYPE_VIEW);
		dropObject("BPREVENTTYPEDIM", TYPE_TABLE);
		dropObject("V_BPRSTATEDIM", TYPE_VIEW);
		dropObject("BPRSTATEDIM", TYPE_TABLE);
		dropObject("V_BPRENDSTATEDIM", TYPE_VIEW);
		dropObject("BPRENDSTATEDIM", TYPE_TABLE);

		// Starts at index 1 to match createWorkflowTables, which builds per-period tables only for
		// entries from index 1 onward.
		for (int i = 1; i < AnalysisConstants.TIME_DESCRIPTIONS.length; i++) {
			dropObject("V_BPRPROCSTATS" + AnalysisConstants.TIME_DESCRIPTIONS[i], TYPE_VIEW);
			dropObject("BPRPROCSTATS" + AnalysisConstants.TIME_DESCRIPTIONS[i], TYPE_TABLE);
			dropObject("V_BPRACTSTATS" + AnalysisConstants.TIME_DESCRIPTIONS[i], TYPE_VIEW);
			dropObject("BPRACTSTATS" + AnalysisConstants.TIME_DESCRIPTIONS[i], TYPE_TABLE);
		}
		dropObject("V_BPRPROCINSTSTATS", TYPE_VIEW);
		dropObject("BPRPROCINSTSTATS", TYPE_TABLE);
		dropObject("V_BPRAUDITSTATS", TYPE_VIEW);
		dropObject("BPRAUDITSTATS", TYPE_TABLE);
	}

	/**
	 * Creates the DB schema for the workflow functionality, using the database
	 * connection provided in the call to init().
	 * 
	 * @param overwriteExisting
	 *                               <code>true</code> if the existing table for
	 *                               workflow should be overwritten,
	 *                               <code>false</code> otherwise
	 * @see #init(Connection)
	 */
	public void createWorkflowTables(boolean overwriteExisting) throws VgnException {
		// The return value for BPRDATA is ignored, because no key, view or seed rows depend on
		// whether that table was newly created.
		try {
			createObject("BPRDATA",
					"create table BPRDATA " +
					"(AVAILABLEDATA " + numberType + "18" + numberType2 + " not null)", TYPE_TABLE, overwriteExisting);

			// createObject returns false only when the table exists and overwriteExisting is
			// false. The dependent view, key and seed rows are then skipped, so an existing table
			// keeps its data and never gets a second key or duplicate seed rows.
			if (createObject("BPREVENTATOMIC",
					"create table BPREVENTATOMIC " +
					"(TIMESTAMP " + dateType + " not null, " +
					"PROCINSTID int not null, " +
					"PROCDEFID int not null, " +
					"ACTINSTID int, " +
					"ACTDEFID int, " +
					"REQUESTERID int, " +
					"RESOURCEID int, " +
					"EVENTTYPEID int not null, " +
					"OLDSTATEID int, " +
					"NEWSTATEID int, " +
					"PARENTPROCINSTID int, " +
					"PARENTACTINSTID int, " +
					"DATAID int, " +
					"NEWVALUEID int, " +
					"DUEDATE " + dateType + ")", TYPE_TABLE, overwriteExisting)) {
				// The event table gets a view but no primary key, so repeated events with
				// identical columns are allowed.
				createObject("V_BPREVENTATOMIC",
						"create view V_BPREVENTATOMIC as " +
						"select TIMESTAMP, EVENTTYPEID, PROCINSTID, " +
						"PROCDEFID, ACTINSTID, ACTDEFID, REQUESTERID, " +
						"RESOURCEID, OLDSTATEID, NEWSTATEID, PARENTPROCINSTID, " +
						"PARENTACTINSTID, DATAID, NEWVALUEID, DUEDATE from " +
						"BPREVENTATOMIC", TYPE_VIEW, overwriteExisting);
			}

			if (createObject("BPRPROCDEFDIM",
					"create table BPRPROCDEFDIM " +
					"(PROCDEFID int not null, " +
					"PROCDEFGUID " + stringType + "(255" + stringCharType2 + ")" + " not null, " +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + ")" + ", " +
					"VERSION " + stringType + "(32" + stringCharType2 + "))", TYPE_TABLE, overwriteExisting)) {
				// The key is added only right after a fresh create. createPrimaryKeySQL names it
				// PK_BPRPROCDEFDIM because the table name has 13 characters, within the
				// 15-character limit.
				genericSQL(createPrimaryKeySQL(mDbType, "BPRPROCDEFDIM", "PROCDEFID"));
				createObject("V_BPRPROCDEFDIM",
						"create view V_BPRPROCDEFDIM as " +
						"select PROCDEFID, PROCDEFGUID, " +
						"DESCRIPTION, VERSION from BPRPROCDEFDIM", TYPE_VIEW, overwriteExisting);
			}

			if (createObject("BPRPROCINSTDIM",
					"create table BPRPROCINSTDIM " +
					"(PROCINSTID int not null, " +
					"PROCDEFID int not null, " +
					"PROCINSTGUID " + stringType + "(255" + stringCharType2 + ") not null, " +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + "))", TYPE_TABLE, overwriteExisting)) {
				genericSQL(createPrimaryKeySQL(mDbType, "BPRPROCINSTDIM", "PROCINSTID"));
				createObject("V_BPRPROCINSTDIM",
						"create view V_BPRPROCINSTDIM as " +
						"select PROCINSTID, PROCDEFID, PROCINSTGUID, " +
						"DESCRIPTION from BPRPROCINSTDIM", TYPE_VIEW, overwriteExisting);
			}

			if (createObject("BPRACTDEFDIM",
					"create table BPRACTDEFDIM " +
					"(ACTDEFID int not null, " +
					"PROCDEFID int not null, " +
					"DESCRIPTION " + stringType + "(32" + stringCharType2 + ") not null, " +
					"TYPEID int not null)", TYPE_TABLE, overwriteExisting)) {
				genericSQL(createPrimaryKeySQL(mDbType, "BPRACTDEFDIM", "ACTDEFID"));
				createObject("V_BPRACTDEFDIM",
						"create view V_BPRACTDEFDIM as " +
						"select ACTDEFID, PROCDEFID, DESCRIPTION, " +
						"TYPEID from BPRACTDEFDIM", TYPE_VIEW, overwriteExisting);
			}

			if (createObject("BPRACTINSTDIM",
					"create table BPRACTINSTDIM " +
					"(ACTINSTID int not null, " +
					"ACTINSTGUID " + stringType + "(255" + stringCharType2 + ") not null, " +
					"ACTDEFID int not null)", TYPE_TABLE, overwriteExisting)) {
				genericSQL(createPrimaryKeySQL(mDbType, "BPRACTINSTDIM", "ACTINSTID"));
				createObject("V_BPRACTINSTDIM",
						"create view V_BPRACTINSTDIM as " +
						"select ACTINSTID, ACTINSTGUID, ACTDEFID from " +
						"BPRACTINSTDIM", TYPE_VIEW, overwriteExisting);
			}

			if (createObject("BPRACTTYPEDIM",
					"create table BPRACTTYPEDIM " +
					"(ACTTYPEID int not null, " +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + "))", TYPE_TABLE, overwriteExisting)) {
				genericSQL(createPrimaryKeySQL(mDbType, "BPRACTTYPEDIM", "ACTTYPEID"));
				createObject("V_BPRACTTYPEDIM",
						"create view V_BPRACTTYPEDIM as " +
						"select ACTTYPEID, DESCRIPTION from BPRACTTYPEDIM", TYPE_VIEW, overwriteExisting);

				// Seed rows go in only when the table was just created, so ids 0 to 3 are never
				// inserted a second time into a kept table.
				populateWfActivityTypeDim();
			}

			if (createObject("BPRUSERDIM",
					"create table BPRUSERDIM " +
					"(USERID int not null, " +
					"BPRUSERID " + stringType + "(255" + stringCharType2 + ") not null, " +
					"DESCRIPTION " + stringType + "(80" + stringCharType2 + "))", TYPE_TABLE, overwriteExisting)) {
				genericSQL(createPrimaryKeySQL(mDbType, "BPRUSERDIM", "USERID"));
				createObject("V_BPRUSERDIM",
						"create view V_BPRUSERDIM as " +
						"select USERID, BPRUSERID, DESCRIPTION from BPRUSERDIM", TYPE_VIEW, overwriteExisting);
			}

			if (createObject("BPRDATADIM",
					"create table BPRDATADIM " +
					"(DATAID int not null, " +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + "))", TYPE_TABLE, overwriteExisting)) {
				genericSQL(createPrimaryKeySQL(mDbType, "BPRDATADIM", "DATAID"));
				createObject("V_BPRDATADIM",
						"create view V_BPRDATADIM as " +
						"select DATAID, DESCRIPTION from BPRDATADIM", TYPE_VIEW, overwriteExisting);
			}

			if (createObject("BPREVENTTYPEDIM",
					"create table BPREVENTTYPEDIM " +
					"(EVENTTYPEID int not null, " +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + "))", TYPE_TABLE, overwriteExisting)) {
				genericSQL(createPrimaryKeySQL(mDbType, "BPREVENTTYPEDIM", "EVENTTYPEID"));
				createObject("V_BPREVENTTYPEDIM",
						"create view V_BPREVENTTYPEDIM as " +
						"select EVENTTYPEID, DESCRIPTION from BPREVENTTYPEDIM", TYPE_VIEW, overwriteExisting);

				// Event type ids 0 through 15 are inserted only together with a freshly created
				// table.
				populateWfEventTypeDim();
			}

			if (createObject("BPRSTATEDIM",
					"create table BPRSTATEDIM " +
					"(STATEID int not null, " +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + "))", TYPE_TABLE, overwriteExisting)) {
				genericSQL(createPrimaryKeySQL(mDbType, "BPRSTATEDIM", "STATEID"));
				createObject("V_BPRSTATEDIM",
						"create view V_BPRSTATEDIM as " +
						"select STATEID, DESCRIPTION from BPRSTATEDIM", TYPE_VIEW, overwriteExisting);

				// Workflow state ids 0 through 9 are inserted only together with a freshly created
				// table.
				populateWfStateDim();
			}

			if (createObject("BPRENDSTATEDIM",
					"create table BPRENDSTATEDIM " +
					"(ENDSTATEID int not null, " +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + "))", TYPE_TABLE, overwriteExisting)) {
				genericSQL(createPrimaryKeySQL(mDbType, "BPRENDSTATEDIM", "ENDSTATEID"));
				createObject("V_BPRENDSTATEDIM",
						"create view V_BPRENDSTATEDIM as " +
						"select ENDSTATEID, DESCRIPTION from BPRENDSTATEDIM", TYPE_VIEW, overwriteExisting);

				// End state ids 0 through 5 are inserted only together with a freshly created
				// table.
				populateWfEndStateDim();
			}

			// One process and one activity statistics table, each with its own view, is built per
			// time description from index 1 onward. A description value D yields BPRPROCSTATSD and
			// V_BPRPROCSTATSD, which is the naming dropWorkflowTables relies on.
			for (int i = 1; i < AnalysisConstants.TIME_DESCRIPTIONS.length; i++) {
				String time = AnalysisConstants.TIME_DESCRIPTIONS[i];

				if (createObject("BPRPROCSTATS" + time,
						"create table BPRPROCSTATS" + time + " " +
						"(PROCDEFID int not null, " +
						"STARTTIMESTAMP " + dateType + " not null, " +
						"ENDTIMESTAMP " + dateType + " not null, " +
						"FINISHCOUNT int not null, " +
						"TOTALTIME " + bigIntType + " not null, " +
						"TOTALASSIGNEDTIME " + bigIntType + " not null, " +
						"TOTALUNASSIGNEDTIME " + bigIntType + " not null, " +
						"NUMLATE int not null, " +
						"TOTALLATETIME " + bigIntType + " not null, " +
						"NUMCOMPLETED int not null, " +
						"NUMCANCELLED int not null, " +
						"NUMTERMINATED int not null, " +
						"NUMESCALATED int not null, " +
						"TOTALESCALATIONS int not null)", TYPE_TABLE, overwriteExisting)) {
					// Process statistics are keyed on definition and period start, so each process
					// definition gets one row per period.
					genericSQL(createPrimaryKeySQL(mDbType, "BPRPROCSTATS" + time,
							new String[] { "PROCDEFID", "STARTTIMESTAMP" }));
					createObject("V_BPRPROCSTATS" + time,
							"create view V_BPRPROCSTATS" + time + " " +
							"as select PROCDEFID, STARTTIMESTAMP, ENDTIMESTAMP, FINISHCOUNT, " +
							"TOTALTIME, TOTALASSIGNEDTIME, TOTALUNASSIGNEDTIME, NUMLATE, " +
							"TOTALLATETIME, NUMCOMPLETED, NUMCANCELLED, NUMTERMINATED, " +
							"NUMESCALATED, TOTALESCALATIONS from BPRPROCSTATS" + time, TYPE_VIEW, overwriteExisting);
				}

				if (createObject("BPRACTSTATS" + time,
						"create table BPRACTSTATS" + time + " " +
						"(PROCDEFID int not null, " +
						"ACTDEFID int not null, " +
						"STARTTIMESTAMP " + dateType + " not null, " +
						"ENDTIMESTAMP " + dateType + " not null, " +
						"PROCINSTCOUNT int not null, " +
						"ACTINSTCOUNT int not null, " +
						"LASTACTCOUNT int not null, " +
						"TOTALTIME " + bigIntType + " not null, " +
						"TOTALASSIGNEDTIME " + bigIntType + " not null, " +
						"TOTALUNASSIGNEDTIME " + bigIntType + " not null, " +
						"TOTALELAPSEDTIME " + bigIntType + " not null, " +
						"NUMLATE int not null, " +
						"TOTALLATETIME " + bigIntType + " not null, " +
						"NUMCOMPLETED int not null, " +
						"NUMABORTED int not null, " +
						"NUMTERMINATED int not null, " +
						"NUMESCALATED int not null, " +
						"TOTALESCALATIONS int not null)", TYPE_TABLE, overwriteExisting)) {
					// Activity statistics are keyed on the activity definition and period start
					// only; PROCDEFID is not part of the key.
					genericSQL(createPrimaryKeySQL(mDbType, "BPRACTSTATS" + time,
							new String[] { "ACTDEFID", "STARTTIMESTAMP" }));
					createObject("V_BPRACTSTATS" + time,
							"create view V_BPRACTSTATS" + time + " " +
							"as select PROCDEFID, ACTDEFID, STARTTIMESTAMP, ENDTIMESTAMP, PROCINSTCOUNT, " +
							"ACTINSTCOUNT, LASTACTCOUNT, TOTALTIME, TOTALASSIGNEDTIME, TOTALUNASSIGNEDTIME, " +
							"TOTALELAPSEDTIME, NUMLATE, TOTALLATETIME, NUMCOMPLETED, NUMABORTED, NUMTERMINATED, " +
							"NUMESCALATED, TOTALESCALATIONS from BPRACTSTATS" + time, TYPE_VIEW, overwriteExisting);
				}
			}

			// The per-instance totals are plain int columns, unlike the bigIntType totals of the
			// per-period tables.
			if (createObject("BPRPROCINSTSTATS",
					"create table BPRPROCINSTSTATS " +
					"(PROCINSTID int not null, " +
					"PROCDEFID int not null, " +
					"STARTTIMESTAMP " + dateType + " not null, " +
					"ENDTIMESTAMP " + dateType + " not null, " +
					"REQUESTERID int not null, " +
					"TOTALTIME int not null, " +
					"TOTALASSIGNEDTIME int not null, " +
					"TOTALUNASSIGNEDTIME int not null, " +
					"TOTALLATETIME int not null, " +
					"ENDSTATEID int not null, " +
					"TOTALESCALATIONS int not null)", TYPE_TABLE, overwriteExisting)) {
				genericSQL(createPrimaryKeySQL(mDbType, "BPRPROCINSTSTATS", "PROCINSTID"));
				createObject("V_BPRPROCINSTSTATS",
						"create view V_BPRPROCINSTSTATS as " +
						"select PROCINSTID, PROCDEFID, STARTTIMESTAMP, ENDTIMESTAMP, " +
						"REQUESTERID, TOTALTIME, TOTALASSIGNEDTIME, TOTALUNASSIGNEDTIME, " +
						"TOTALLATETIME, ENDSTATEID, TOTALESCALATIONS from BPRPROCINSTSTATS", TYPE_VIEW, overwriteExisting);
			}

			if (createObject("BPRAUDITSTATS",
					"create table BPRAUDITSTATS " +
					"(PROCDEFID int not null, " +
					"PROCINSTID int not null, " +
					"ACTDEFID int not null, " +
					"ACTINSTID int not null, " +
					"STARTTIMESTAMP " + dateType + " not null, " +
					"ENDTIMESTAMP " + dateType + " not null, " +
					"DUETIMESTAMP " + dateType + ", " +
					"USERID int, " +
					"TOTALTIME int not null, " +
					"ENDSTATEID int not null)", TYPE_TABLE, overwriteExisting)) {
				// The four-column key lets the same activity instance appear once for each
				// combination of start time and end state.
				genericSQL(createPrimaryKeySQL(mDbType, "BPRAUDITSTATS",
						new String[] { "PROCINSTID", "ACTINSTID", "STARTTIMESTAMP", "ENDSTATEID" }));
				createObject("V_BPRAUDITSTATS",
						"create view V_BPRAUDITSTATS as " +
						"select PROCDEFID, PROCINSTID, ACTDEFID, ACTINSTID, " +
						"STARTTIMESTAMP, ENDTIMESTAMP, DUETIMESTAMP, USERID, TOTALTIME, ENDSTATEID from BPRAUDITSTATS", TYPE_VIEW, overwriteExisting);
			}
		} catch (Exception e) {
			// Any failure, including a VgnException from a single statement, is rewrapped under
			// this method's own message so the caller can tell which phase failed; the original
			// exception stays attached as the cause.
			throw new VgnException(SchemaInitMsg.getMsgObject("14"), e);
		}
	}

	/**
	 * The array index becomes the id, so System is 0 and Subprocess is 3. Reordering the array
	 * would change the stored ids.
	 */
	private void populateWfActivityTypeDim() throws VgnException {
		String[] values = { "System", "Manual", "Automatic", "Subprocess" };
		for (int i = 0; i < values.length; i++) {
			genericSQL("insert into BPRACTTYPEDIM (ACTTYPEID, DESCRIPTION) values (" + i + ", '" + values[i] + "')");
		}
	}

	/**
	 * Ids follow array order, from Completed at 0 to Resource Changed at 5.
	 */
	private void populateWfEndStateDim() throws VgnException {
		String[] values = { "Completed", "Cancelled", "Aborted", "Terminated", "Escalated", "Resource Changed" };
		for (int i = 0; i < values.length; i++) {
			genericSQL("insert into BPRENDSTATEDIM (ENDSTATEID, DESCRIPTION) values (" + i + ", '" + values[i] + "')");
		}
	}

	/**
	 * Ids follow array order, from Undefined at 0 to Closed Aborted at 9.
	 */
	private void populateWfStateDim() throws VgnException {
		String[] values = { "Undefined", "Open", "Open Running", "Open Not Running", "Open Not Running Not Started", "Open Not Running Suspended", "Closed",
				"Closed Completed", "Closed Terminated", "Closed Aborted" };
		for (int i = 0; i < values.length; i++) {
			genericSQL("insert into BPRSTATEDIM (STATEID, DESCRIPTION) values (" + i + ", '" + values[i] + "')");
		}
	}

	/**
	 * Ids follow array order, from Process Created at 0 to Activity No Resource Escalation at 15.
	 */
	private void populateWfEventTypeDim() throws VgnException {
		String[] values = { "Process Created", "Process State Changed", "Process Input Changed", "Process Output Changed", "Activity State Changed",
				"Activity Input Changed", "Activity Output Changed", "Activity Assignment Offered", "Activity Assignment Accepted",
				"Activity Assignment Transferred", "Activity Assignment Declined", "Process Timeout Escalation", "Process Error Escalation",
				"Activity Timeout Escalation", "Activity Error Escalation", "Activity No Resource Escalation" };
		for (int i = 0; i < values.length; i++) {
			genericSQL("insert into BPREVENTTYPEDIM (EVENTTYPEID, DESCRIPTION) values (" + i + ", '" + values[i] + "')");
		}
	}

	/**
	 * Drops the three atomic tables and SESSIONDIM. Their views from createViews, such as
	 * V_PAGEATOMIC and V_SESSIONDIM, are not dropped here.
	 */
	private void dropSourceTables() throws VgnException {
		dropObject("EXTENDEDEVENTATOMIC", TYPE_TABLE);
		dropObject("IMPRESSIONATOMIC", TYPE_TABLE);
		dropObject("REQUESTATOMIC", TYPE_TABLE);
		dropObject("SESSIONDIM", TYPE_TABLE);
	}

	/**
	 * Each of these four tables drops any existing table of that name, requests partitioning on
	 * its time column and uses the atomic extent size. On Oracle with partitioning available, each
	 * becomes a single range partition; everywhere else the flag has no effect.
	 */
	private void createSourceTables() throws VgnException {
		try {
			createObject("EXTENDEDEVENTATOMIC",
					"Create table EXTENDEDEVENTATOMIC(" +
					"SESSIONID " + numberType + "15" + numberType2 + " not Null," +
					"VISITORID " + numberType + "15" + numberType2 + " not Null," +
					"SITEID int not Null," +
					"DELIVERYID int not Null," +
					"TIMESTAMP " + dateType + " not Null," +
					"TYPE " + stringType + "(40" + stringCharType2 + ") not Null," +
					"PROPERTY " + stringType + "(1024" + stringCharType2 + ")," +
					"REQUESTID int not Null," +
					"EXTERNALSESSIONID " + numberType + "15" + numberType2 + " not Null," +
					"CONTENTCHANNELID int," +
					"REGIONID int)", TYPE_TABLE, true, true, "TIMESTAMP", m_iAtomicTableSize);

			// Like the other atomic tables, IMPRESSIONATOMIC gets no primary key, so duplicate
			// rows are accepted.
			createObject("IMPRESSIONATOMIC",
					"Create table IMPRESSIONATOMIC(" +
					"SESSIONID " + numberType + "15" + numberType2 + " not Null," +
					"VISITORID " + numberType + "15" + numberType2 + " not Null," +
					"SITEID int not Null," +
					"DELIVERYID int not Null," +
					"CONTENTCHANNELID int," +
					"TIMESTAMP " + dateType + " not Null," +
					"TYPEID int not Null," +
					"IMPRESSIONID int not Null," +
					"REQUESTID int not Null," +
					"TIMESPENT int not Null," +
					"SOURCE int not Null," +
					"EXTERNALSESSIONID " + numberType + "15" + numberType2 + " not Null," +
					"REGIONID int)", TYPE_TABLE, true, true, "TIMESTAMP", m_iAtomicTableSize);

			createObject("REQUESTATOMIC",
					"Create table REQUESTATOMIC(" +
					"SESSIONID " + numberType + "15" + numberType2 + " not Null," +
					"VISITORID " + numberType + "15" + numberType2 + " not Null," +
					"SITEID int not Null," +
					"DELIVERYID int not Null," +
					"TIMESTAMP " + dateType + " not Null," +
					"REQUESTID int not Null," +
					"PAGEID int not Null," +
					"TIMESPENT int not Null," +
					"NUMIMPRESSIONS int not Null," +
					"PAGESESSIONORDER int not Null," +
					"DEPARTUREFLAG int not Null," +
					"REFERRALID int not Null," +
					"SOURCE int not Null," +
					"HTTPSTATUS int not null," +
					"EXTERNALSESSIONID " + numberType + "15" + numberType2 + " not Null," +
					"CONTENTCHANNELID int," +
					"REGIONID int)", TYPE_TABLE, true, true, "TIMESTAMP", m_iAtomicTableSize);

			// SESSIONDIM ranges on STARTTIME rather than TIMESTAMP, because it has no TIMESTAMP
			// column.
			createObject("SESSIONDIM",
					"create table SESSIONDIM(" +
					"SESSIONID " + numberType + "15" + numberType2 + " not null," +
					"VISITORID " + numberType + "15" + numberType2 + "," +
					"FIRSTSITEID int," +
					"FIRSTDELIVERYID int," +
					"STARTTIME " + dateType + "," +
					"ENDTIME " + dateType + "," +
					"REFERRALID int," +
					"NUMPAGES int," +
					"NUMIMPRESSIONS int," +
					"FIRSTIPADDRESSID int," +
					"FIRSTBROWSERID int," +
					"FINISHEDFLAG int)",
					TYPE_TABLE, true, true, "STARTTIME", m_iAtomicTableSize);

			// SESSIONDIM is the only table of this phase that is keyed, on SESSIONID alone, so
			// each session has one row.
			genericSQL(createPrimaryKeySQL(mDbType, "SESSIONDIM", new String[] { "SESSIONID" }));
		} catch (Exception e) {
			// The whole phase is rewrapped under its own message, with the original failure kept
			// as the cause.
			throw new VgnException(SchemaInitMsg.getMsgObject("4"), e);
		}
	}

	/**
	 * Builds ten statistics tables per time description from index 1 onward. Each table is keyed
	 * immediately on its dimension columns plus the period bounds, so one row exists per
	 * combination and period. The empty partition column is never used because partitioning is off
	 * in these calls.
	 */
	private void createStatsTables() throws VgnException {
		try {
			String time[] = AnalysisConstants.TIME_DESCRIPTIONS;

			for (int i = 1; i < time.length; i++) {
				createObject("CPSESSIONSTATS" + time[i],
						"Create table CPSESSIONSTATS" + time[i] + "(" +
						"STARTTIMESTAMP " + dateType + " not Null," +
						"ENDTIMESTAMP " + dateType + " not Null," +
						"NUMSESSIONS int not Null)", TYPE_TABLE, true, false, "", m_iStatTableSize);
				// The key covers both period bounds, so each period has a single session count.
				genericSQL(createPrimaryKeySQL(mDbType, "CPSESSIONSTATS" + time[i], new String[] { "STARTTIMESTAMP", "ENDTIMESTAMP" }));

				createObject("FULLPATHLENGTHSTATS" + time[i],
						"Create table FULLPATHLENGTHSTATS" + time[i] + "(" +
						"STARTTIMESTAMP " + dateType + " not Null," +
						"ENDTIMESTAMP " + dateType + " not Null," +
						"LENGTH int not Null," +
						"NUMPATHS int not Null," +
						"NUMSESSIONS int not Null)", TYPE_TABLE, true, false, "", m_iStatTableSize);
				// LENGTH is part of the key, so each path length gets its own row within a period.
				genericSQL(createPrimaryKeySQL(mDbType, "FULLPATHLENGTHSTATS" + time[i], new String[] { "STARTTIMESTAMP", "ENDTIMESTAMP", "LENGTH" }));

				createObject("FULLPATHSTATS" + time[i],
						"Create table FULLPATHSTATS" + time[i] + "(" +
						"SITEID int not Null," +
						"DELIVERYID int not Null," +
						"STARTTIMESTAMP " + dateType + " not Null," +
						"ENDTIMESTAMP " + dateType + " not Null," +
						"SEGMENTID int not Null," +
						"PAGEID int not Null," +
						"PATHID int not Null," +
						"CLICKSEQ int not Null," +
						"NUMHITS int not Null)", TYPE_TABLE, true, false, "", m_iStatTableSize);
				// PAGEID is left out of this key, while PATHID and CLICKSEQ are in it, so a path
				// step is identified by its path and position rather than by its page.
				genericSQL(createPrimaryKeySQL(mDbType, "FULLPATHSTATS" + time[i], new String[] { "SITEID", "DELIVERYID", "STARTTIMESTAMP", "ENDTIMESTAMP", "SEGMENTID", "PATHID", "CLICKSEQ" }));

				createObject("HTTPSTATS" + time[i],
						"Create table HTTPSTATS" + time[i] + "(" +
						"SITEID int not Null," +
						"STARTTIMESTAMP " + dateType + " not Null," +
						"ENDTIMESTAMP " + dateType + " not Null," +
						"REQUESTID int not Null," +
						"HTTPSTATUS int not Null," +
						"NUMREQUESTS int not Null)", TYPE_TABLE, true, false, "", m_iStatTableSize);
				// The key includes HTTPSTATUS and REQUESTID, so one request id can have a separate
				// count for each status code within a site and period.
				genericSQL(createPrimaryKeySQL(mDbType, "HTTPSTATS" + time[i], new String[] { "STARTTIMESTAMP", "ENDTIMESTAMP", "REQUESTID", "HTTPSTATUS", "SITEID" }));

				createObject("IMPRESSIONSTATS" + time[i],
						"Create table IMPRESSIONSTATS" + time[i] + "(" +
						"TAXONOMYID int not Null," +
						"NODEID int not Null," +
						"SITEID int not Null," +
						"DELIVERYID int not Null," +
						"STARTTIMESTAMP " + dateType + " not Null," +
						"ENDTIMESTAMP " + dateType + " not Null," +
						"SEGMENTID int not Null," +
						"NUMSESSIONS int not Null," +
						"NUMVISITORS int not Null," +
						"TOTALTIMESPENT int not Null," +
						"NUMIMPRESSIONS int not Null," +
						"NUMSEGMENTSESSIONS int not Null," +
						"NUMSEGMENTVISITORS int not Null)", TYPE_TABLE, true, false, "", m_iStatTableSize);
				// TAXONOMYID leads the key, so the same node id can appear once per taxonomy.
				// V_IMPRESSIONSTATS later selects only taxonomy 0.
				genericSQL(createPrimaryKeySQL(mDbType, "IMPRESSIONSTATS" + time[i], new String[] { "TAXONOMYID", "NODEID", "SITEID", "DELIVERYID", "STARTTIMESTAMP", "ENDTIMESTAMP", "SEGMENTID" }));

				createObject("PAGESTATS" + time[i],
						"Create table PAGESTATS" + time[i] + "(" +
						"PAGEID int not Null," +
						"SITEID int not Null," +
						"DELIVERYID int not Null," +
						"STARTTIMESTAMP " + dateType + " not Null," +
						"ENDTIMESTAMP " + dateType + " not Null," +
						"SEGMENTID int not Null," +
						"NUMPAGEVIEWS int not Null," +
						"NUMSESSIONS int not Null," +
						"TOTALTIMESPENT int not Null," +
						"NUMIMPRESSIONS int not Null," +
						"NUMSESSIONENTRIES int not Null," +
						"NUMSESSIONEXITS int not Null," +
						"NUMSESSION2NDPAGES int not Null)", TYPE_TABLE, true, false, "", m_iStatTableSize);
				genericSQL(createPrimaryKeySQL(mDbType, "PAGESTATS" + time[i], new String[] { "PAGEID", "SITEID", "DELIVERYID", "STARTTIMESTAMP", "ENDTIMESTAMP", "SEGMENTID" }));

				createObject("REFERRALSTATS" + time[i],
						"Create table REFERRALSTATS" + time[i] + "(" +
						"NODEID int not Null," +
						"SITEID int not Null," +
						"DELIVERYID int not Null," +
						"STARTTIMESTAMP " + dateType + " not Null," +
						"ENDTIMESTAMP " + dateType + " not Null," +
						"SEGMENTID int not Null," +
						"NUMSESSIONS int not Null," +
						"NUMVISITORS int not Null," +
						"TOTALTIMESPENT int not Null," +
						"NUMIMPRESSIONS int not Null," +
						"NUMPAGES int not Null," +
						"NUMSESSIONSSTARTED int not Null)", TYPE_TABLE, true, false, "", m_iStatTableSize);
				genericSQL(createPrimaryKeySQL(mDbType, "REFERRALSTATS" + time[i], new String[] { "NODEID", "SITEID", "DELIVERYID", "STARTTIMESTAMP", "ENDTIMESTAMP", "SEGMENTID" }));

				createObject("SEGMENTSTATS" + time[i],
						"Create table SEGMENTSTATS" + time[i] + "(" +
						"STARTTIMESTAMP " + dateType + " not Null," +
						"ENDTIMESTAMP " + dateType + " not Null," +
						"SEGMENTID int not Null," +
						"NUMVISITORS int not Null)", TYPE_TABLE, true, false, "", m_iStatTableSize);
				genericSQL(createPrimaryKeySQL(mDbType, "SEGMENTSTATS" + time[i], new String[] { "STARTTIMESTAMP", "ENDTIMESTAMP", "SEGMENTID" }));

				createObject("SITESTATS" + time[i],
						"Create table SITESTATS" + time[i] + "(" +
						"SITEID int not Null," +
						"DELIVERYID int not Null," +
						"STARTTIMESTAMP " + dateType + " not Null," +
						"ENDTIMESTAMP " + dateType + " not Null," +
						"SEGMENTID int not Null," +
						"NUMVISITORS int not Null," +
						"NUMSESSIONS int not Null," +
						"NUMPAGES int not Null," +
						"NUMIMPRESSIONS int not Null," +
						"TOTALTIMESPENT int not Null," +
						"NUMSESSIONSSTARTED int not Null," +
						"NUMSESSIONSENDED int not Null)", TYPE_TABLE, true, false, "", m_iStatTableSize);
				genericSQL(createPrimaryKeySQL(mDbType, "SITESTATS" + time[i], new String[] { "SITEID", "DELIVERYID", "STARTTIMESTAMP", "ENDTIMESTAMP", "SEGMENTID" }));

				createObject("TEMPORALSTATS" + time[i],
						"Create table TEMPORALSTATS" + time[i] + "(" +
						"SITEIDA int not Null," +
						"SITEIDB int not Null," +
						"DELIVERYID int not Null," +
						"STARTTIMESTAMP " + dateType + " not Null," +
						"ENDTIMESTAMP " + dateType + " not Null," +
						"SEGMENTID int not Null," +
						"PAGEIDA int not Null," +
						"PAGEIDB int not Null," +
						"NUMHITSA int not Null," +
						"NUMHITSB int not Null," +
						"NUMHITSAB int not Null," +
						"TOTALCLICKDISTAB int not Null)", TYPE_TABLE, true, false, "", m_iStatTableSize);
				// Both page pairs and both site ids are in the key, so each ordered pair (A, B) is
				// counted separately from (B, A).
				genericSQL(createPrimaryKeySQL(mDbType, "TEMPORALSTATS" + time[i], new String[] { "SITEIDA", "SITEIDB", "DELIVERYID", "STARTTIMESTAMP", "ENDTIMESTAMP", "SEGMENTID", "PAGEIDA", "PAGEIDB" }));
			}

			// Created outside the per-period loop with the default extent size, so a single
			// SEGMENTPOPULATIONS table serves every period.
			createObject("SEGMENTPOPULATIONS",
					"Create table SEGMENTPOPULATIONS(" +
					"SEGMENTGUID char(40" + stringCharType2 + ") not null," +
					"VISITORDESC " + stringType + "(255" + stringCharType2 + ") not null)", TYPE_TABLE);

			// The key makes each segment and visitor-description pair unique.
			genericSQL(createPrimaryKeySQL(mDbType, "SEGMENTPOPULATIONS", new String[] { "SEGMENTGUID", "VISITORDESC" }));
		} catch (Exception e) {
			throw new VgnException(SchemaInitMsg.getMsgObject("5"), e);
		}
	}

	/**
	 * Drops the same per-period table set that createStatsTables builds, plus SEGMENTPOPULATIONS.
	 * The per-period views from createViews are not dropped.
	 */
	private void dropStatsTables() throws VgnException {
		String time[] = AnalysisConstants.TIME_DESCRIPTIONS;
		for (int i = 1; i < time.length; i++) {
			dropObject("CPSESSIONSTATS" + time[i], TYPE_TABLE);
			dropObject("FULLPATHLENGTHSTATS" + time[i], TYPE_TABLE);
			dropObject("FULLPATHSTATS" + time[i], TYPE_TABLE);
			dropObject("HTTPSTATS" + time[i], TYPE_TABLE);
			dropObject("IMPRESSIONSTATS" + time[i], TYPE_TABLE);
			dropObject("PAGESTATS" + time[i], TYPE_TABLE);
			dropObject("REFERRALSTATS" + time[i], TYPE_TABLE);
			dropObject("SEGMENTSTATS" + time[i], TYPE_TABLE);
			dropObject("SITESTATS" + time[i], TYPE_TABLE);
			dropObject("TEMPORALSTATS" + time[i], TYPE_TABLE);
		}
		dropObject("SEGMENTPOPULATIONS", TYPE_TABLE);
	}

	/**
	 * Reinserts the default rows of ten dimensions into tables that must already exist. All ten
	 * carry a primary key, for example SEGMENTDIM on SEGMENTID, so the tables must be emptied
	 * first or the repeated default id fails in genericSQL. populateTaxonomyNodeDim is called with
	 * false, so the Logins taxonomy nodes are not restored. Like every other path here, it needs
	 * init to have run.
	 */
	void insertDefaultReinitializableData() throws VgnException {
		populateExternalSessionDim();
		populateReferralDescriptionDim();
		populateReferralNodeDim();
		populateReferralTaxonomy();
		populateRequestDim();
		populatePageDim();
		populateSiteDim();
		populateDeliveryDim();
		populateSegmentDim();
		populateTaxonomyNodeDim(false);
	}

	/**
	 * Seeds segment 0, All Visitors, with both ACTIVEANALYSIS and ACTIVERPS set to 1. The
	 * definition column stores the query as text, and the GUID '0' matches the row inserted into
	 * DEPLOYEDSEGMENT.
	 */
	private void populateSegmentDim() throws VgnException {
		genericSQL("insert into SEGMENTDIM" +
				"(SEGMENTID,SEGMENTGUID,SEGMENTDESC,DEFINITION," +
				"TYPE,ACTIVEANALYSIS,ACTIVERPS)" +
				" values" +
				"(0,'0','All Visitors','select 0 x from SEGMENTDIM where SEGMENTID=-100',0,1,1)");
	}

	/**
	 * The stage flag picks which enabled-flag array applies. Ids equal the array index starting at
	 * 1, index 0 being skipped, and the upper-cased name is stored as both NAME and DESCRIPTION;
	 * an enabled name x at index 2 inserts (2,'X','X'). The enabled array needs an entry for every
	 * index of the names array, otherwise the loop throws ArrayIndexOutOfBoundsException.
	 */
	private void populateAnalysisDim(boolean isProdStage) throws VgnException {

		boolean[] enabledAnalysis = null;
		if (isProdStage) {
			enabledAnalysis = AnalysisConstants.BUILT_IN_ANALYSIS_ENABLED;
		} else {
			enabledAnalysis = AnalysisConstants.BUILT_IN_ANALYSIS_ENABLED_MGMT;
		}

		for (int i = 1; i < AnalysisConstants.BUILT_IN_ANALYSIS_NAMES.length; i++) {
			if (enabledAnalysis[i]) {
				String analysisName = AnalysisConstants.BUILT_IN_ANALYSIS_NAMES[i].toUpperCase();
				String sql = "insert into ANALYSISDIM(ANALYSISID,DESCRIPTION,NAME) values(" +
					i + ",'" + analysisName + "','" + analysisName + "')";
				genericSQL(sql);
			}
		}
	}

	/**
	 * Inserts row 0 with the blank literal. On Oracle that literal is a single space, so the
	 * not-null description column accepts it.
	 */
	private void populateExternalSessionDim() throws VgnException {
		genericSQL("Insert into EXTERNALSESSIONDIM " +
				"(EXTERNALSESSIONID,EXTERNALSESSIONDESC) " +
				"values (0," + emptyString + ")");
	}

	/**
	 * Ids 0 to 6. Each nonzero id stores its period word in TABLEEXTENSION; id 0 stores a single
	 * space instead of an empty string, so the not-null column is valid on Oracle as well.
	 */
	private void populateGranularityDim() throws VgnException {
		genericSQL("Insert into GRANULARITYDIM" +
				"(GRANULARITYID,TABLEEXTENSION,DESCRIPTION) " +
				"values(0,' ','Non-aggregated')");
		genericSQL("Insert into GRANULARITYDIM" +
				"(GRANULARITYID,TABLEEXTENSION,DESCRIPTION) " +
				"values(1,'HOURLY','Hourly')");
		genericSQL("Insert into GRANULARITYDIM" +
				"(GRANULARITYID,TABLEEXTENSION,DESCRIPTION) " +
				"values(2,'DAILY','Daily')");
		genericSQL("Insert into GRANULARITYDIM" +
				"(GRANULARITYID,TABLEEXTENSION,DESCRIPTION) " +
				"values(3,'WEEKLY','Weekly')");
		genericSQL("Insert into GRANULARITYDIM" +
				"(GRANULARITYID,TABLEEXTENSION,DESCRIPTION) " +
				"values(4,'MONTHLY','Monthly')");
		genericSQL("Insert into GRANULARITYDIM" +
				"(GRANULARITYID,TABLEEXTENSION,DESCRIPTION) " +
				"values(5,'QUARTERLY','Quarterly')");
		genericSQL("Insert into GRANULARITYDIM" +
				"(GRANULARITYID,TABLEEXTENSION,DESCRIPTION) " +
				"values(6,'YEARLY','Yearly')");
	}

	private void populateHttpStatusDim() throws VgnException {
		//This table will short list the HTTP status codes.
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (0,'No Status')");
		// These inserts and those that follow run one at a time, so a failure stops at the first
		// duplicate or rejected code, and the VgnException names that statement.
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (100,'Continue')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (101,'Switching Protocols')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (200,'OK')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (201,'Created')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (202,'Accepted')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (203,'Non-Authoritative Information')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (204,'No Content')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (205,'Reset Content')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (206,'Partial Content')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (300,'Multiple Choices')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (301,'Moved Permanently')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (302,'Found')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (303,'See Other')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (304,'Not Modified')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (305,'Use Proxy')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (307,'Temporary Redirect')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (400,'Bad Request')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (401,'Unauthorized')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (402,'Payment Required')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (403,'Forbidden')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (404,'Not Found')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (405,'Method Not Allowed')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (406,'Not Acceptable')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (407,'Proxy Authentication Required')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (408,'Request Time-out')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (409,'Conflict')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (410,'Gone')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (411,'Length Required')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (412,'Precondition Failed')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (413,'Request Entity Too Large')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (414,'Request-URI Too Large')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (415,'Unsupported Media Type')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (416,'Requested range not satisfiable')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (417,'Expectation Failed')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (500,'Internal Server Error')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (501,'Not Implemented')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (502,'Bad Gateway')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (503,'Service Unavailable')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (504,'Gateway Time-out')");
		genericSQL("insert into HTTPSTATUSDIM(HTTPSTATUS,DESCRIPTION) values (505,'HTTP Version not supported')");
	}

	/**
	 * The ids are not contiguous (1, 3, 5, 6, 7). The IMPRESSIONTYPE values 1, 3, 5 and 7 inserted
	 * into TAXONOMYDIM are all among these ids.
	 */
	private void populateImpressionTypeDim() throws VgnException {
		genericSQL("Insert into IMPRESSIONTYPEDIM(TYPEID,IMPRESSIONTYPEDESC) values(1,'Unknown Content')");
		genericSQL("Insert into IMPRESSIONTYPEDIM(TYPEID,IMPRESSIONTYPEDESC) values(3,'Login')");
		genericSQL("Insert into IMPRESSIONTYPEDIM(TYPEID,IMPRESSIONTYPEDESC) values(5,'Search')");
		genericSQL("Insert into IMPRESSIONTYPEDIM(TYPEID,IMPRESSIONTYPEDESC) values(6,'External Content')");
		genericSQL("Insert into IMPRESSIONTYPEDIM(TYPEID,IMPRESSIONTYPEDESC) values(7,'Managed Content')");
	}

	/**
	 * Page type 1 is the type that the first three request-to-page rules assign; type 0 is used by
	 * the fourth rule and by the PAGEDIM seed row.
	 */
	private void populatePageTypeDim() throws VgnException {
		genericSQL("Insert into PAGETYPEDIM(PAGETYPEID,PAGETYPEDESC) values(0,'Web Page')");
		genericSQL("Insert into PAGETYPEDIM(PAGETYPEID,PAGETYPEDESC) values(1,'Downloaded File')");
	}

	/**
	 * Description 1 is the blank literal and -10 is 'Removed'; the REFERRALNODEDIM seed rows refer
	 * to both ids.
	 */
	private void populateReferralDescriptionDim() throws VgnException {
		genericSQL("insert into REFERRALDESCRIPTIONDIM (DESCID,DESCRIPTION) values (0,'All')");
		genericSQL("insert into REFERRALDESCRIPTIONDIM (DESCID,DESCRIPTION) values (1," + emptyString + ")");
		genericSQL("insert into REFERRALDESCRIPTIONDIM (DESCID,DESCRIPTION) values (-10,'Removed')");
	}

	/**
	 * Columns are node id, node type and description id. Node -8 is a type 1 (Site) node described
	 * as 'Removed', -9 a type 2 (Path) node and -10 a type 3 (Query String) node, both with the
	 * blank description.
	 */
	private void populateReferralNodeDim() throws VgnException {
		genericSQL("insert into REFERRALNODEDIM (NODEID,TYPEID,DESCID) values (0,0,0)");
		genericSQL("insert into REFERRALNODEDIM (NODEID,TYPEID,DESCID) values (-10,3,1)");
		genericSQL("insert into REFERRALNODEDIM (NODEID,TYPEID,DESCID) values (-9,2,1)");
		genericSQL("insert into REFERRALNODEDIM (NODEID,TYPEID,DESCID) values (-8,1,-10)");
	}

	/**
	 * Types 1 to 5 are the values the referral views filter on: 1 site, 2 path, 3 query string, 4
	 * search term and 5 site search term.
	 */
	private void populateReferralNodeTypeDim() throws VgnException {
		genericSQL("Insert into REFERRALNODETYPEDIM(TYPEID,DESCRIPTION) values(0,'All')");
		genericSQL("Insert into REFERRALNODETYPEDIM(TYPEID,DESCRIPTION) values(1,'Site')");
		genericSQL("Insert into REFERRALNODETYPEDIM(TYPEID,DESCRIPTION) values(2,'Path')");
		genericSQL("Insert into REFERRALNODETYPEDIM(TYPEID,DESCRIPTION) values(3,'Query String')");
		genericSQL("Insert into REFERRALNODETYPEDIM(TYPEID,DESCRIPTION) values(4,'Search Term')");
		genericSQL("Insert into REFERRALNODETYPEDIM(TYPEID,DESCRIPTION) values(5,'Site Search Term')");
	}

	/**
	 * Chains -10 under -9, -9 under -8 and -8 under 0. With the seeded node rows, V_REFERRALDIM
	 * finds exactly one complete site-path-query chain and yields REFERRALID -10 with SITE
	 * 'Removed' and a blank PATH and QUERYSTRING.
	 */
	private void populateReferralTaxonomy() throws VgnException {
		genericSQL("insert into REFERRALTAXONOMY(NODEID, PARENTNODEID) VALUES (-10, -9)");
		genericSQL("insert into REFERRALTAXONOMY(NODEID, PARENTNODEID) VALUES (-9, -8)");
		genericSQL("insert into REFERRALTAXONOMY(NODEID, PARENTNODEID) VALUES (-8, 0)");
	}

	private void populateRequestDim() throws VgnException {
		// Request 0 belongs to site -1, the 'All Sites' row of SITEDIM, and maps to page 0, the
		// '/Not Available' row of PAGEDIM. The query string uses the blank literal because the
		// column is not null.
		genericSQL("Insert into REQUESTDIM(REQUESTID,SITEID,PATH,FILENAME,QUERYSTRING,PAGEID) values (0,-1,'/','Not Available'," + emptyString + ",0)");
	}

	/**
	 * Inserts without a column list, so values must follow the table's column order: RULEID,
	 * MATCHORDER, MATCHFIELD, MATCHMETHOD, MATCHRULE, SUBSTFIELD, SUBSTRULE, DESCRIPTION,
	 * PAGETYPEID. Rules 1 to 3 match file-name endings and set page type 1; rule 4 sets page type
	 * 0. The doubled backslashes are Java escapes, so the database receives single backslashes. On
	 * Oracle the '' SUBSTRULE is stored as NULL, which that nullable column accepts.
	 */
	private void populateRequestToPageRules() throws VgnException {
		genericSQL("Insert into REQUESTTOPAGERULES values (1,1,'filename','endswith','.pdf','request','','Mark PDF files as downloads',1)");
		genericSQL("Insert into REQUESTTOPAGERULES values (2,2,'filename','endswith','.doc','request','','Mark DOC files as downloads',1)");
		genericSQL("Insert into REQUESTTOPAGERULES values (3,3,'filename','endswith','.zip','request','','Mark ZIP files as downloads',1)");
		genericSQL("Insert into REQUESTTOPAGERULES values (4,4,'filename','regexp','m#(\\d*),(\\d*),(.*),(.*)\\.(.*)#','filename','s#.*##','Remove CURLs',0)");
	}

	/**
	 * Site -1 is the aggregate site that the seed rows of REQUESTDIM, PAGEDIM and TAXONOMY refer
	 * to.
	 */
	private void populateSiteDim() throws VgnException {
		genericSQL("Insert into SITEDIM(SITEID,SITEDESC) values(-1,'All Sites')");
	}

	/**
	 * Mirrors the SEGMENTDIM seed row without the numeric id, since DEPLOYEDSEGMENT has no id
	 * column.
	 */
	private void populateDeployedSegment() throws VgnException {
		genericSQL("insert into " +
				"DEPLOYEDSEGMENT" +
				"(SEGMENTGUID,SEGMENTDESC,DEFINITION,TYPE,ACTIVEANALYSIS,ACTIVERPS)" +
				" values" +
				"('0','All Visitors','select 0 x from SEGMENTDIM where SEGMENTID=-100',0,1,1)");
	}

	/**
	 * Places nodes 1 and 2 of taxonomy 3 under node 0 for site -1. These match the Logins root,
	 * Failure and Success nodes that populateTaxonomyNodeDim(true) inserts.
	 */
	private void populateTaxonomy() throws VgnException {
		genericSQL("Insert into TAXONOMY(TAXONOMYID,NODEID,PARENTNODEID,SITEID) values(3,1,0,-1)");
		genericSQL("Insert into TAXONOMY(TAXONOMYID,NODEID,PARENTNODEID,SITEID) values(3,2,0,-1)");
	}

	/**
	 * Each row carries its own id, so the insert order 1, 3, 6, 2, 8 has no effect. Only Content
	 * Channel has TAXBYSITE set to 1, and none of the rows includes orphans.
	 */
	private void populateTaxonomyDim() throws VgnException {
		genericSQL("Insert into TAXONOMYDIM(TAXONOMYID,TAXONOMYGUID,DESCRIPTION,ROLLUPTYPE,IMPRESSIONTYPE,TAXBYSITE,INCLUDEORPHANS) values(1,'Content Channel','Content Channel',2,7,1,0)");
		genericSQL("Insert into TAXONOMYDIM(TAXONOMYID,TAXONOMYGUID,DESCRIPTION,ROLLUPTYPE,IMPRESSIONTYPE,TAXBYSITE,INCLUDEORPHANS) values(3,'Logins','Logins',1,3,0,0)");
		genericSQL("Insert into TAXONOMYDIM(TAXONOMYID,TAXONOMYGUID,DESCRIPTION,ROLLUPTYPE,IMPRESSIONTYPE,TAXBYSITE,INCLUDEORPHANS) values(6,'Content Type','Content Type',1,7,0,0)");
		genericSQL("Insert into TAXONOMYDIM(TAXONOMYID,TAXONOMYGUID,DESCRIPTION,ROLLUPTYPE,IMPRESSIONTYPE,TAXBYSITE,INCLUDEORPHANS) values(2,'Search Terms','Search Terms',1,5,0,0)");
		genericSQL("Insert into TAXONOMYDIM(TAXONOMYID,TAXONOMYGUID,DESCRIPTION,ROLLUPTYPE,IMPRESSIONTYPE,TAXBYSITE,INCLUDEORPHANS) values(8,'Unknown Content','Unknown Content',1,1,0,0)");
	}

	/**
	 * Page 0 for site -1 is the target of request 0 in REQUESTDIM. It has page type 0, the 'Web
	 * Page' type.
	 */
	private void populatePageDim() throws VgnException {
		genericSQL("Insert into PAGEDIM(PAGEID, SITEID, PAGETYPE, DESCRIPTION) VALUES (0, -1, 0, '/Not Available')");
	}

	/**
	 * Delivery 0 is 'Web' and -1 is the aggregate over all delivery methods; both GUIDs are a
	 * single space.
	 */
	private void populateDeliveryDim() throws VgnException {
		genericSQL("Insert into DELIVERYDIM(DELIVERYID, DELIVERYGUID, DELIVERYDESC) values (0,' ','Web')");
		genericSQL("Insert into DELIVERYDIM(DELIVERYID, DELIVERYGUID, DELIVERYDESC) values (-1,' ','All Delivery Methods')");
	}

	/**
	 * With all set to false, only the Search Terms and Unknown Content roots are inserted, which
	 * is the form insertDefaultReinitializableData uses. With true, the three Logins nodes of
	 * taxonomy 3 come first.
	 */
	private void populateTaxonomyNodeDim(boolean all) throws VgnException {
		if (all) {
			genericSQL("Insert into TAXONOMYNODEDIM" +
					"(TAXONOMYID,NODEID,NODEGUID,DESCRIPTION,LEAFFLAG)" +
					" values" +
					"(3,0,'Logins Root','Logins',0)");
			genericSQL("Insert into TAXONOMYNODEDIM" +
					"(TAXONOMYID,NODEID,NODEGUID,DESCRIPTION,LEAFFLAG)" +
					" values" +
					"(3,1,'Logins Failure','Failure',1)");
			genericSQL("Insert into TAXONOMYNODEDIM" +
					"(TAXONOMYID,NODEID,NODEGUID,DESCRIPTION,LEAFFLAG)" +
					" values" +
					"(3,2,'Logins Success','Success',1)");
		}
		genericSQL("Insert into TAXONOMYNODEDIM" +
				"(TAXONOMYID,NODEID,NODEGUID,DESCRIPTION,LEAFFLAG)" +
				" values" +
				"(2,0,'Search Terms Root','All',0)");
		genericSQL("Insert into TAXONOMYNODEDIM" +
				"(TAXONOMYID,NODEID,NODEGUID,DESCRIPTION,LEAFFLAG)" +
				" values" +
				"(8,0,'Unknown Content Root','All',0)");
	}

	/**
	 * Creates each dimension table through the drop-first default overload, adds its key and seeds
	 * it where defaults exist, before moving on to the next table. Because seeding follows keying
	 * at once, a seed row with a repeated id fails on the spot.
	 */
	private void createDimensionTables(boolean isProdStage) throws VgnException {
		try {
			// ANALYSISDIM
			createObject("ANALYSISDIM",
					"Create table ANALYSISDIM(" +
					"ANALYSISID int not NULL," +
					"NAME " + stringType + "(32" + stringCharType2 + ") not NULL," +
					"DESCRIPTION " + stringType + "(256" + stringCharType2 + "))", TYPE_TABLE);
			// Single-column key named PK_ANALYSISDIM, since the table name is within the
			// 15-character limit.
			genericSQL(createPrimaryKeySQL(mDbType, "ANALYSISDIM", "ANALYSISID"));
			// Uses the stage flag passed down from createSchema.
			populateAnalysisDim(isProdStage);

			//BROWSERDIM
			createObject("BROWSERDIM",
					"create table BROWSERDIM(" +
					"BROWSERID int not NULL," +
					"BROWSERDESC " + stringType + "(255" + stringCharType2 + ") not Null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "BROWSERDIM", "BROWSERID"));

			//DELIVERYDIM
			createObject("DELIVERYDIM",
					"create table DELIVERYDIM(" +
					"DELIVERYID int not NULL," +
					"DELIVERYGUID char(40" + stringCharType2 + ")," +
					"DELIVERYDESC " + stringType + "(255" + stringCharType2 + "))", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "DELIVERYDIM", "DELIVERYID"));

			// FILECONTENTDIM
			createObject("FILECONTENTDIM",
					"create table FILECONTENTDIM(" +
					"CONTENTID int not NULL," +
					"CONTENTGUID char(40" + stringCharType2 + ")," +
					"PATH " + stringType + "(255" + stringCharType2 + "))", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "FILECONTENTDIM", "CONTENTID"));
			// DELIVERYDIM was created two tables earlier, so its seed rows can be inserted here.
			populateDeliveryDim();

			createObject("EXTERNALSESSIONDIM",
					"Create table EXTERNALSESSIONDIM " +
					"(EXTERNALSESSIONID " + numberType + "15" + numberType2 + " not null," +
					"EXTERNALSESSIONDESC " + stringType + "(255" + stringCharType2 + ") not Null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "EXTERNALSESSIONDIM", "EXTERNALSESSIONID"));
			populateExternalSessionDim();

			// EXTERNALSITEMAP
			createObject("EXTERNALSITEMAP",
					"create table EXTERNALSITEMAP(" +
					"SITEID int not NULL," +
					"SITEGUID char(40" + stringCharType2 + ") not null)", TYPE_TABLE);
			// The composite key lets one site id map to several GUIDs and one GUID to several site
			// ids, but each pair only once.
			genericSQL(createPrimaryKeySQL(mDbType, "EXTERNALSITEMAP", new String[] { "SITEID", "SITEGUID" }));

			// External_TaxonomyNodeDim
			createObject("EXTERNAL_TAXONOMYNODEDIM",
					"Create table EXTERNAL_TAXONOMYNODEDIM (" +
					"NODEID int not null," +
					"CONTENTFLAG int not null," +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + ") not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "EXTERNAL_TAXONOMYNODEDIM", "NODEID"));

			// External_Taxonomy
			createObject("EXTERNAL_TAXONOMY",
					"Create table EXTERNAL_TAXONOMY (" +
					"TAXONOMYDESCRIPTION " + stringType + "(255" + stringCharType2 + ") not null," +
					"NODEID int not null," +
					"PARENTNODEID int not null)", TYPE_TABLE);
			// All three columns form the key, so a node may appear under several parents and in
			// several taxonomies.
			genericSQL(createPrimaryKeySQL(mDbType, "EXTERNAL_TAXONOMY", new String[] { "TAXONOMYDESCRIPTION", "NODEID", "PARENTNODEID" }));

			// ExternalContentDim
			createObject("EXTERNALCONTENTDIM",
					"Create table EXTERNALCONTENTDIM (" +
					"NODEID int not null," +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + ") not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "EXTERNALCONTENTDIM", "NODEID"));

			//GRANULARITYDIM
			createObject("GRANULARITYDIM",
					"create table GRANULARITYDIM(" +
					"GRANULARITYID int not NULL," +
					"TABLEEXTENSION " + stringType + "(255" + stringCharType2 + ") not null," +
					"DESCRIPTION " + stringType + "(256" + stringCharType2 + ") not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "GRANULARITYDIM", "GRANULARITYID"));
			// GRANULARITYDIM is keyed before it is seeded, so the seven ids 0 to 6 must be unique.
			populateGranularityDim();

			//HTTPSTATUSDIM
			createObject("HTTPSTATUSDIM",
					"create table HTTPSTATUSDIM(" +
					"HTTPSTATUS int not NULL," +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + ") not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "HTTPSTATUSDIM", "HTTPSTATUS"));
			// The HTTP status codes are inserted only after the key exists, so a repeated code
			// would fail here.
			populateHttpStatusDim();

			//IMPRESSIONTYPEDIM
			createObject("IMPRESSIONTYPEDIM",
					"Create table IMPRESSIONTYPEDIM" +
					"(TYPEID int not null," +
					"IMPRESSIONTYPEDESC " + stringType + "(255" + stringCharType2 + ") not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "IMPRESSIONTYPEDIM", "TYPEID"));
			populateImpressionTypeDim();

			//IPADDRESSDIM
			createObject("IPADDRESSDIM",
					"create table IPADDRESSDIM(" +
					"IPADDRESSID int not null," +
					"IPADDRESSDESC " + stringType + "(255" + stringCharType2 + ") not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "IPADDRESSDIM", "IPADDRESSID"));

			//PAGEDIM
			createObject("PAGEDIM",
					"Create table PAGEDIM(" +
					"PAGEID int not null," +
					"SITEID int not null," +
					"PAGETYPE int not null," +
					"DESCRIPTION " + stringType + "(1024" + stringCharType2 + ") not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "PAGEDIM", "PAGEID"));
			populatePageDim();

			//PAGETYPEDIM
			createObject("PAGETYPEDIM",
					"Create table PAGETYPEDIM(" +
					"PAGETYPEID int not null," +
					"PAGETYPEDESC " + stringType + "(255" + stringCharType2 + ") not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "PAGETYPEDIM", "PAGETYPEID"));
			populatePageTypeDim();

			//REFERRALDESCRIPTIONDIM
			createObject("REFERRALDESCRIPTIONDIM",
					"Create table REFERRALDESCRIPTIONDIM(" +
					"DESCID int not NULL," +
					"DESCRIPTION " + stringType + "(1024" + stringCharType2 + ") not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "REFERRALDESCRIPTIONDIM", "DESCID"));
			populateReferralDescriptionDim();

			//REFERRALNODEDIM
			createObject("REFERRALNODEDIM",
					"Create table REFERRALNODEDIM(" +
					"NODEID int not NULL," +
					"TYPEID int not null," +
					"DESCID int not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "REFERRALNODEDIM", "NODEID"));
			populateReferralNodeDim();

			//REFERRALNODETYPEDIM
			createObject("REFERRALNODETYPEDIM",
					"Create table REFERRALNODETYPEDIM(" +
					"TYPEID int not NULL," +
					"DESCRIPTION " + stringType + "(100" + stringCharType2 + ") not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "REFERRALNODETYPEDIM", "TYPEID"));
			populateReferralNodeTypeDim();

			//REFERRALTAXONOMY
			createObject("REFERRALTAXONOMY",
					"Create table REFERRALTAXONOMY(" +
					"NODEID int not NULL," +
					"PARENTNODEID int not null)", TYPE_TABLE);
			// Keying on node and parent together allows one node to sit under several parents.
			genericSQL(createPrimaryKeySQL(mDbType, "REFERRALTAXONOMY", new String[] { "NODEID", "PARENTNODEID" }));
			populateReferralTaxonomy();

			//REGIONDIM
			createObject("REGIONDIM",
					"create table REGIONDIM(" +
					"REGIONID int not NULL," +
					"REGIONGUID char(40" + stringCharType2 + ")," +
					"REGIONDESC " + stringType + "(255" + stringCharType2 + "))", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "REGIONDIM", "REGIONID"));

			//REQUESTDIM 
			createObject("REQUESTDIM",
					"create table REQUESTDIM(" +
					"REQUESTID int not null," +
					"SITEID int not null," +
					"FILENAME " + stringType + "(255" + stringCharType2 + ") not null," +
					"PATH " + stringType + "(1024" + stringCharType2 + ") not null," +
					"QUERYSTRING " + stringType + "(1024" + stringCharType2 + ") not null," +
					"PAGEID int not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "REQUESTDIM", "REQUESTID"));
			populateRequestDim();

			//REQUESTTOPAGERULES
			createObject("REQUESTTOPAGERULES",
					"Create table REQUESTTOPAGERULES(" +
					"RULEID int not NULL," +
					"MATCHORDER int not null," +
					"MATCHFIELD " + stringType + "(50" + stringCharType2 + ") not null," +
					"MATCHMETHOD " + stringType + "(50" + stringCharType2 + ") not null," +
					"MATCHRULE " + stringType + "(1024" + stringCharType2 + ") not null," +
					"SUBSTFIELD " + stringType + "(50" + stringCharType2 + ") not null," +
					"SUBSTRULE " + stringType + "(1024" + stringCharType2 + ")," +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + ")," +
					"PAGETYPEID int not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "REQUESTTOPAGERULES", "RULEID"));
			// The rules depend on the column order defined just above, because their inserts carry
			// no column list.
			populateRequestToPageRules();

			//SEGMENTDIM
			createObject("SEGMENTDIM",
					"Create table SEGMENTDIM(" +
					"SEGMENTID int not null," +
					"SEGMENTGUID char(40" + stringCharType2 + ")," +
					"SEGMENTDESC " + stringType + "(255" + stringCharType2 + ")," +
					"DEFINITION " + clobType + "," +
					"TYPE int not Null," +
					"ACTIVEANALYSIS int not Null," +
					"ACTIVERPS int not Null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "SEGMENTDIM", "SEGMENTID"));
			// SEGMENTDIM is seeded right after keying, so the default segment 0 exists before any
			// view is built.
			populateSegmentDim();

			//SITEDIM
			createObject("SITEDIM",
					"create table SITEDIM(" +
					"SITEID int not NULL," +
					"SITEDESC " + stringType + "(255" + stringCharType2 + ") not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "SITEDIM", "SITEID"));
			populateSiteDim();

			//TAXONOMY
			createObject("TAXONOMY",
					"Create table TAXONOMY(" +
					"TAXONOMYID int not null," +
					"NODEID int not null," +
					"PARENTNODEID int not null," +
					"SITEID int not null)", TYPE_TABLE);
			// The key leads with NODEID and ends with TAXONOMYID; it still makes each combination
			// of taxonomy, node, parent and site unique.
			genericSQL(createPrimaryKeySQL(mDbType, "TAXONOMY", new String[] { "NODEID", "PARENTNODEID", "SITEID", "TAXONOMYID" }));
			populateTaxonomy();

			// TaxonomyDim
			createObject("TAXONOMYDIM",
					"Create table TAXONOMYDIM(TAXONOMYID int not null," +
					"TAXONOMYGUID char(40" + stringCharType2 + ") not null," +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + ") not null," +
					"ROLLUPTYPE int not null," +
					"IMPRESSIONTYPE int not null," +
					"TAXBYSITE int not null," +
					"INCLUDEORPHANS int not null)", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "TAXONOMYDIM", "TAXONOMYID"));
			populateTaxonomyDim();

			// Taxonomynodedim
			createObject("TAXONOMYNODEDIM",
					"Create table TAXONOMYNODEDIM(" +
					"TAXONOMYID int not null," +
					"NODEID int not null," +
					"NODEGUID char(40" + stringCharType2 + ") not null," +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + ") not null, " +
					"LEAFFLAG int not null) ", TYPE_TABLE);
			genericSQL(createPrimaryKeySQL(mDbType, "TAXONOMYNODEDIM", new String[] { "NODEID", "TAXONOMYID" }));
			// Passing true also inserts the three Logins nodes that the TAXONOMY rows of taxonomy
			// 3 refer to.
			populateTaxonomyNodeDim(true);

			// VISITORDIM
			createObject("VISITORDIM",
					"create table VISITORDIM(VISITORID int not NULL,VISITORDESC "+stringType+"(255"+stringCharType2+") not null,LASTIPADDRESSID int not null,LASTBROWSERID int not null,FIRSTVISIT "+dateType+" not null,PROXYFLAG int not null)",TYPE_TABLE);
			// VISITORDIM is keyed on VISITORID alone; V_SEGMENTPOPULATIONS later maps visitor
			// descriptions to these ids.
			genericSQL(createPrimaryKeySQL(mDbType,"VISITORDIM","VISITORID"));
		} catch (Exception e) {
			throw new VgnException(SchemaInitMsg.getMsgObject("6"), e);
		}
	}

	/**
	 * Creates the bookkeeping tables and the schema object registry. SESSIONIZERCS,
	 * SESSIONIZERSTATUS and RMSSCHEMAOBJECTVERSIONS get no primary key.
	 */
	private void createInternalTables() throws VgnException {
		try {
			createObject("ANALYSISSEGMENTLIST",
					"create table ANALYSISSEGMENTLIST(" +
					"ANALYSISID int not null," +
					"TIMEGRANULARITYID int not null," +
					"STARTTIME " + dateType + " not null," +
					"ENDTIME " + dateType + " not null," +
					"COMPLETED int not null," +
					"PROCESSINGSTARTTIME " + dateType + "," +
					"PROCESSINGENDTIME " + dateType + "," +
					"ANALYSISMILLIS int)", TYPE_TABLE);
			// One row per analysis, granularity and period start.
			genericSQL(createPrimaryKeySQL(mDbType, "ANALYSISSEGMENTLIST", new String[] { "ANALYSISID", "TIMEGRANULARITYID", "STARTTIME" }));

			createObject("SEGMENTPOPULATIONSSTATIC",
					"Create table SEGMENTPOPULATIONSSTATIC" +
					"(SETID int not null," +
					"SEGMENTID int not null," +
					"VISITORID " + numberType + "15" + numberType2 + " not null)", TYPE_TABLE);
			// The key makes each visitor appear at most once per set and segment.
			genericSQL(createPrimaryKeySQL(mDbType, "SEGMENTPOPULATIONSSTATIC", new String[] { "SETID", "SEGMENTID", "VISITORID" }));

			createObject("SESSIONIZERCS", "Create table SESSIONIZERCS" +
					"(CACHEID int not null," +
					"CACHEKEY " + stringType + "(4000" + stringCharType2 + ") not null," +
					"CACHEVAL int not null," +
					"CACHEORDER int not null)", TYPE_TABLE);

			createObject("SESSIONIZERDATA", "Create table SESSIONIZERDATA" +
					"(SESSIONIZERNAME " + stringType + "(50" + stringCharType2 + ") not null," +
					"AVAILABLEDATA " + numberType + "18" + numberType2 + " not Null)", TYPE_TABLE);
			// Keyed on the name, so each named entry has one AVAILABLEDATA value.
			genericSQL(createPrimaryKeySQL(mDbType, "SESSIONIZERDATA", "SESSIONIZERNAME"));

			createObject("SESSIONIZERSTATUS", "Create table SESSIONIZERSTATUS" +
					"(SESSIONIZERNAME " + stringType + "(50" + stringCharType2 + ")," +
					"RECORDTIME " + dateType + " not Null," +
					"AVAILABLEDATA " + dateType + " not Null," +
					"NOTE " + stringType + "(255" + stringCharType2 + "))", TYPE_TABLE);

			createObject("SESSIONIZERUS",
					"Create table SESSIONIZERUS(" +
					"SESSIONID int not Null," +
					"SESSIONOBJECT " + blobType + " not null," +
					"NUMSTOREDPAGES int," +
					"NUMSTOREDIMPRESSIONS int)", TYPE_TABLE);
			// Keyed on SESSIONID, so each session has at most one stored object.
			genericSQL(createPrimaryKeySQL(mDbType, "SESSIONIZERUS", "SESSIONID"));

			createObject("RMSSCHEMAOBJECTVERSIONS",
					"Create table RMSSCHEMAOBJECTVERSIONS(" +
					"OBJECTID int," +
					"NAME " + stringType + "(64" + stringCharType2 + ")," +
					"MAJOR int," +
					"MINOR int," +
					"PATCH int,DESCRIPTION " + stringType + "(1024" + stringCharType2 + "))", TYPE_TABLE);
			// The registry is filled right after RMSSCHEMAOBJECTVERSIONS is created. That table
			// has no key, so duplicate detection happens in memory in reserveRegistryId.
			populateSchemaObjectTable();

		} catch (Exception e) {
			throw new VgnException(SchemaInitMsg.getMsgObject("7"), e);
		}
	}

	/**
	 * Registers view names under fixed ids at major version 1, and reserves other ids and names
	 * without writing a row so they cannot be handed to another view. The maps behind the check
	 * live on the instance and are never cleared, so a second call on the same instance fails at
	 * id 1.
	 */
	void populateSchemaObjectTable() throws VgnException {
		registerObject(1, "V_BROWSERDIM", 1);
		registerObject(2, "V_CHANNELDIM", 1);
		reserveRegistryId(3, "V_CLUSTERSEGMENTS");
		registerObject(4, "V_EXTENDEDEVENTATOMIC", 1);
		reserveRegistryId(5, "V_FEEDBACKDIM");
		registerObject(6, "V_HTTPSTATUSDIM", 1);
		registerObject(7, "V_IMPRESSIONATOMIC", 1);
		registerObject(8, "V_IMPRESSIONTYPEDIM", 1);
		registerObject(9, "V_INTERACTIONATOMIC", 1);
		reserveRegistryId(10, "V_INTERACTIONHRCHYDIM");
		registerObject(11, "V_IPADDRESSDIM", 1);
		registerObject(12, "V_PAGEATOMIC", 1);
		registerObject(13, "V_PAGEDIM", 1);
		reserveRegistryId(14, "V_PROFILEMARKDIM");
		registerObject(15, "V_REFERRALDIM", 1);
		registerObject(16, "V_REQUESTDIM", 1);
		registerObject(17, "V_SEGMENTPOPULATIONS", 1);
		registerObject(18, "V_SEGMENTDIM", 1);
		registerObject(19, "V_SESSIONDIM", 1);
		registerObject(20, "V_SITEDIM", 1);
		reserveRegistryId(21, "V_SNAPSHOTATOMIC");
		reserveRegistryId(22, "V_SNAPSHOTTYPEDIM");
		//id 23 is not used
		reserveRegistryId(24, "V_ALLTAXONOMYDIM");
		registerObject(25, "V_VISITORDIM", 1);
		reserveRegistryId(26, "V_INTERACTIONSTATS");
		reserveRegistryId(27, "V_ALLINTERACTIONSTATS");
		registerObject(28, "V_IMPRESSIONSTATS", 1);
		registerObject(29, "V_ALLIMPRESSIONSTATS", 1);
		registerObject(30, "V_PAGESTATS", 1);
		registerObject(31, "V_REFERRALSTATS", 1);
		registerObject(32, "V_SITESTATS", 1);
		registerObject(33, "V_TEMPORALSTATS", 1);
		registerObject(34, "V_FULLPATHSTATS", 1);
		registerObject(35, "V_HTTPSTATS", 1);
		reserveRegistryId(36, "V_SNAPSHOTSTATS");
		reserveRegistryId(37, "V_FULLPATHLENGHTSTATS");
		registerObject(38, "V_DELIVERYDIM", 1);
		registerObject(39, "V_REFERRALHIERARCHY", 1);
		registerObject(40, "V_REFERRALSEARCHTERMDIM", 1);
		registerObject(41, "V_TAXONOMY", 1);
		registerObject(42, "V_TAXONOMYNODEDIM", 1);
		registerObject(43, "V_TAXONOMYTYPEDIM", 1);
		registerObject(44, "V_BPREVENTATOMIC", 1);
		registerObject(45, "V_BPRPROCDEFDIM", 1);
		registerObject(46, "V_BPRPROCINSTDIM", 1);
		registerObject(47, "V_BPRACTDEFDIM", 1);
		registerObject(48, "V_BPRACTINSTDIM", 1);
		registerObject(49, "V_BPRUSERDIM", 1);
		registerObject(50, "V_BPRDATADIM", 1);
		registerObject(51, "V_BPREVENTTYPEDIM", 1);
		registerObject(52, "V_BPRSTATEDIM", 1);
		registerObject(53, "V_BPRENDSTATEDIM", 1);
		registerObject(54, "V_BPRPROCSTATS", 1);
		registerObject(55, "V_BPRACTSTATS", 1);
		registerObject(56, "V_BPRPROCINSTSTATS", 1);
		registerObject(57, "V_BPRAUDITSTATS", 1);
		registerObject(58, "V_BPRACTTYPEDIM", 1);
	}
	
	/**
	 * Reserving first means a duplicate id or name throws before the insert, leaving no partial
	 * row. Only OBJECTID, NAME and MAJOR are set, so MINOR, PATCH and DESCRIPTION stay null.
	 */
	private void registerObject(int id, String name, int major) throws VgnException {
		reserveRegistryId(id, name);
		genericSQL("insert into RMSSCHEMAOBJECTVERSIONS (OBJECTID, NAME, MAJOR) " +
				"values (" + id + ", '" + name + "', " + major + ")");
	}
	
	/**
	 * Checks the id first, then the name. Reserving 3 again throws message 16 with
	 * V_CLUSTERSEGMENTS as the current holder; reserving V_BROWSERDIM under a new id throws
	 * message 17 with its id 1.
	 */
	private void reserveRegistryId(int id, String name) throws VgnException {
		Integer key = new Integer(id);
		if (mRegIdToName.containsKey(key)) {
			String oldName = (String) mRegIdToName.get(key);
			throw new VgnException(SchemaInitMsg.getMsgObject("16", key, oldName));
		}
		if (mRegNameToId.containsKey(name)) {
			Integer oldId = (Integer) mRegNameToId.get(name);
			throw new VgnException(SchemaInitMsg.getMsgObject("17", name, oldId));
		}
		// Both maps are updated together so that each stays the exact inverse of the other.
		mRegIdToName.put(key, name);
		mRegNameToId.put(name, key);
	}
	
	/**
	 * The deployed segment and extendable taxonomy tables get no primary key, and the extendable
	 * ones use string ids of up to 40 units instead of ints.
	 */
	private void createDeployedTables() throws VgnException {
		try {
			createObject("DEPLOYEDSEGMENT ",
					"create table DEPLOYEDSEGMENT(" +
					"SEGMENTGUID char(40" + stringCharType2 + ") not null," +
					"SEGMENTDESC " + stringType + "(255" + stringCharType2 + ") not null," +
					"DEFINITION " + clobType + "," +
					"TYPE int not Null," +
					"ACTIVEANALYSIS int not Null," +
					"ACTIVERPS int not Null)", TYPE_TABLE);
			// The seed row is inserted right after the table is created; a later duplicate GUID
			// '0' would not be rejected, because this table has no key.
			populateDeployedSegment();

			createObject("EXTENDABLE_TAXONOMY",
					"create table EXTENDABLE_TAXONOMY(" +
					"TAXONOMYID " + stringType + "(40" + stringCharType2 + ") not null," +
					"NODEID " + stringType + "(40" + stringCharType2 + ") not null," +
					"PARENTNODEID " + stringType + "(40" + stringCharType2 + ") not null)", TYPE_TABLE);

			createObject("EXTENDABLE_TAXONOMYDIM",
					"create table EXTENDABLE_TAXONOMYDIM(" +
					"TAXONOMYID " + stringType + "(40" + stringCharType2 + ") not null," +
					"TAXONOMYDESC " + stringType + "(255" + stringCharType2 + ") not null)", TYPE_TABLE);

			createObject("EXTENDABLE_TAXONOMYNODEDIM",
					"create table EXTENDABLE_TAXONOMYNODEDIM(" +
					"TAXONOMYID " + stringType + "(40" + stringCharType2 + ") not null," +
					"NODEID " + stringType + "(40" + stringCharType2 + ") not null," +
					"DESCRIPTION " + stringType + "(255" + stringCharType2 + ") not null)", TYPE_TABLE);
		} catch (Exception e) {
			// The whole phase is rewrapped under its own message, with the original failure kept
			// as the cause.
			throw new VgnException(SchemaInitMsg.getMsgObject("8"), e);
		}
	}

	private void createViews() throws VgnException {
		// The first two calls pass the literal 2, which is TYPE_VIEW. Several views present
		// DELIVERYID as CHANNELID and REQUESTID as PAGEID. V_PAGEDIM joins PAGEDIM to REQUESTDIM
		// and groups by the page columns, so only pages referenced by at least one request appear,
		// each once. V_SEGMENTPOPULATIONS turns the GUID and visitor-description pairs into
		// SEGMENTID and VISITORID through SEGMENTDIM and VISITORDIM.
		try {
			//V_BROWSERDIM
			createObject("V_BROWSERDIM", "Create view V_BROWSERDIM as Select BROWSERID,BROWSERDESC from BROWSERDIM", 2);

			// v_ChannelDim
			createObject("V_CHANNELDIM", "Create view V_CHANNELDIM as Select DELIVERYID CHANNELID,DELIVERYDESC CHANNELDESC from DELIVERYDIM", 2);

			//V_DELIVERYDIM
			createObject("V_DELIVERYDIM", "Create view V_DELIVERYDIM as Select DELIVERYID,DELIVERYGUID,DELIVERYDESC from DELIVERYDIM", TYPE_VIEW);

			//V_EXTENDEDEVENTATOMIC
			createObject("V_EXTENDEDEVENTATOMIC",
					"Create view V_EXTENDEDEVENTATOMIC as Select SESSIONID,VISITORID,SITEID,DELIVERYID CHANNELID,TIMESTAMP,TYPE,PROPERTY,REQUESTID PAGEID from EXTENDEDEVENTATOMIC", TYPE_VIEW);

			//V_HTTPSTATUSDIM
			createObject("V_HTTPSTATUSDIM", "Create view V_HTTPSTATUSDIM as Select HTTPSTATUS,DESCRIPTION from HTTPSTATUSDIM", TYPE_VIEW);

			//V_IMPRESSIONATOMIC
			createObject("V_IMPRESSIONATOMIC",
					"Create view V_IMPRESSIONATOMIC as Select SESSIONID,VISITORID,SITEID,DELIVERYID CHANNELID,TIMESTAMP,IMPRESSIONID,REQUESTID PAGEID,TIMESPENT,SOURCE,CONTENTCHANNELID,TYPEID from IMPRESSIONATOMIC", TYPE_VIEW);

			//V_IMPRESSIONTYPEDIM
			createObject("V_IMPRESSIONTYPEDIM", "Create view V_IMPRESSIONTYPEDIM as Select TYPEID,IMPRESSIONTYPEDESC from IMPRESSIONTYPEDIM", TYPE_VIEW);

			//V_IPADDRESSDIM
			createObject("V_IPADDRESSDIM", "Create view V_IPADDRESSDIM as Select IPADDRESSID,IPADDRESSDESC from IPADDRESSDIM", TYPE_VIEW);

			//V_PAGEATOMIC
			createObject("V_PAGEATOMIC",
					"Create view V_PAGEATOMIC as Select SESSIONID,VISITORID,SITEID,DELIVERYID CHANNELID,TIMESTAMP,REQUESTID,PAGEID,TIMESPENT,NUMIMPRESSIONS,PAGESESSIONORDER,DEPARTUREFLAG,REFERRALID,SOURCE,HTTPSTATUS from REQUESTATOMIC", TYPE_VIEW);

			//V_PAGEDIM
			createObject("V_PAGEDIM",
					"Create view V_PAGEDIM as Select p.PAGEID,p.SITEID,p.DESCRIPTION,p.PAGETYPE from PAGEDIM p,REQUESTDIM r where p.PAGEID=r.PAGEID group by p.PAGEID,p.PAGETYPE,p.DESCRIPTION,p.SITEID", TYPE_VIEW);

			//V_REQUESTDIM
			createObject("V_REQUESTDIM", "Create view V_REQUESTDIM as Select REQUESTID,SITEID,FILENAME,PATH,QUERYSTRING,PAGEID from REQUESTDIM", TYPE_VIEW);

			//V_SEGMENTPOPULATIONS
			createObject("V_SEGMENTPOPULATIONS",
					"Create view V_SEGMENTPOPULATIONS as Select SEGMENTID,VISITORID from SEGMENTPOPULATIONS p,VISITORDIM v,SEGMENTDIM s where p.SEGMENTGUID=s.SEGMENTGUID and p.VISITORDESC=v.VISITORDESC", TYPE_VIEW);

			//V_SEGMENTDIM
			createObject("V_SEGMENTDIM", "Create view V_SEGMENTDIM as Select SEGMENTID,SEGMENTGUID,SEGMENTDESC,DEFINITION,TYPE,ACTIVEANALYSIS,ACTIVERPS from SEGMENTDIM", TYPE_VIEW);

			//V_SESSIONDIM
			createObject("V_SESSIONDIM",
					"Create view V_SESSIONDIM as Select SESSIONID,VISITORID,FIRSTSITEID SITEID,FIRSTDELIVERYID CHANNELID,STARTTIME,ENDTIME,REFERRALID,NUMPAGES,NUMIMPRESSIONS,FINISHEDFLAG from SESSIONDIM", TYPE_VIEW);

			//V_SITEDIM
			createObject("V_SITEDIM", "Create view V_SITEDIM as Select SITEID,SITEDESC from SITEDIM", TYPE_VIEW);

			//V_TAXONOMYTYPEDIM
			createObject("V_TAXONOMYTYPEDIM", "Create view V_TAXONOMYTYPEDIM as Select TAXONOMYID,DESCRIPTION,ROLLUPTYPE,IMPRESSIONTYPE,TAXBYSITE from TAXONOMYDIM", TYPE_VIEW);

			//V_TAXONOMY
			createObject("V_TAXONOMY", "Create view V_TAXONOMY as Select TAXONOMYID,NODEID,PARENTNODEID,SITEID from TAXONOMY", TYPE_VIEW);

			//V_TAXONOMYNODEDIM
			createObject("V_TAXONOMYNODEDIM", "Create view V_TAXONOMYNODEDIM as Select TAXONOMYID,NODEID,DESCRIPTION,LEAFFLAG from TAXONOMYNODEDIM", TYPE_VIEW);

			// Uses the same time-description range as the statistics tables, so the base table of
			// each view exists.
			String[] time = AnalysisConstants.TIME_DESCRIPTIONS;
			for (int i = 1; i < time.length; i++) {
				// Filters to taxonomy 0 and exposes NODEID under the name TAXONOMYID, so the view
				// shows nodes of taxonomy 0 only.
				createObject("V_IMPRESSIONSTATS" + time[i],
						"Create view V_IMPRESSIONSTATS" + time[i] + " as Select" +
						" NODEID TAXONOMYID," +
						"SITEID," +
						"DELIVERYID CHANNELID," +
						"DELIVERYID," +
						"STARTTIMESTAMP," +
						"ENDTIMESTAMP," +
						"SEGMENTID," +
						"NUMSESSIONS," +
						"NUMVISITORS," +
						"TOTALTIMESPENT," +
						"NUMIMPRESSIONS," +
						"NUMSEGMENTSESSIONS," +
						"NUMSEGMENTVISITORS" +
						" from IMPRESSIONSTATS" + time[i] + " where TAXONOMYID=0", TYPE_VIEW);

				// Keeps both TAXONOMYID and NODEID and adds two constant zero columns, so the view
				// spans every taxonomy.
				createObject("V_ALLIMPRESSIONSTATS" + time[i],
						"Create view V_ALLIMPRESSIONSTATS" + time[i] + " as Select" +
						" TAXONOMYID," +
						"NODEID," +
						"SITEID," +
						"DELIVERYID CHANNELID," +
						"DELIVERYID," +
						"STARTTIMESTAMP," +
						"ENDTIMESTAMP," +
						"SEGMENTID," +
						"NUMSESSIONS," +
						"NUMVISITORS," +
						"TOTALTIMESPENT," +
						"NUMIMPRESSIONS," +
						"NUMSEGMENTSESSIONS," +
						"NUMSEGMENTVISITORS," +
						"0 TOTALSESSIONTIMESPENT," +
						"0 NUMSESSIONIMPRESSIONS" +
						" from IMPRESSIONSTATS" + time[i], TYPE_VIEW);

				// Adds the CHANNELID alias next to DELIVERYID; the remaining columns pass through
				// unchanged.
				createObject("V_PAGESTATS" + time[i],
						"Create view V_PAGESTATS" + time[i] + " as Select" +
						" PAGEID," +
						"SITEID," +
						"DELIVERYID CHANNELID," +
						"DELIVERYID," +
						"STARTTIMESTAMP," +
						"ENDTIMESTAMP," +
						"SEGMENTID," +
						"NUMPAGEVIEWS," +
						"NUMSESSIONS," +
						"TOTALTIMESPENT," +
						"NUMIMPRESSIONS," +
						"NUMSESSIONENTRIES," +
						"NUMSESSIONEXITS," +
						"NUMSESSION2NDPAGES" +
						" from PAGESTATS" + time[i], TYPE_VIEW);

				createObject("V_REFERRALSTATS" + time[i],
						"Create view V_REFERRALSTATS" + time[i] + " as Select" +
						" NODEID," +
						"SITEID," +
						"DELIVERYID CHANNELID," +
						"DELIVERYID," +
						"STARTTIMESTAMP," +
						"ENDTIMESTAMP," +
						"SEGMENTID," +
						"NUMSESSIONS," +
						"NUMVISITORS," +
						"TOTALTIMESPENT," +
						"NUMIMPRESSIONS," +
						"NUMPAGES," +
						"NUMSESSIONSSTARTED" +
						" from REFERRALSTATS" + time[i], TYPE_VIEW);

				createObject("V_SITESTATS" + time[i],
						"Create view V_SITESTATS" + time[i] + " as Select" +
						" SITEID," +
						"DELIVERYID CHANNELID," +
						"DELIVERYID," +
						"STARTTIMESTAMP," +
						"ENDTIMESTAMP," +
						"SEGMENTID," +
						"NUMVISITORS," +
						"NUMSESSIONS," +
						"NUMPAGES," +
						"NUMIMPRESSIONS," +
						"TOTALTIMESPENT," +
						"NUMSESSIONSSTARTED," +
						"NUMSESSIONSENDED" +
						" from SITESTATS" + time[i], TYPE_VIEW);

				createObject("V_TEMPORALSTATS" + time[i],
						"Create view V_TEMPORALSTATS" + time[i] + " as Select" +
						" SITEIDA," +
						"SITEIDB," +
						"DELIVERYID CHANNELID," +
						"DELIVERYID," +
						"STARTTIMESTAMP," +
						"ENDTIMESTAMP," +
						"SEGMENTID," +
						"PAGEIDA," +
						"PAGEIDB," +
						"NUMHITSA," +
						"NUMHITSB," +
						"NUMHITSAB," +
						"TOTALCLICKDISTAB" +
						" from TEMPORALSTATS" + time[i], TYPE_VIEW);

				createObject("V_FULLPATHSTATS" + time[i],
						"Create view V_FULLPATHSTATS" + time[i] + " as Select" +
						" SITEID," +
						"DELIVERYID CHANNELID," +
						"DELIVERYID," +
						"STARTTIMESTAMP," +
						"ENDTIMESTAMP," +
						"SEGMENTID," +
						"PAGEID," +
						"PATHID," +
						"CLICKSEQ," +
						"NUMHITS" +
						" from FULLPATHSTATS" + time[i], TYPE_VIEW);

				// Selects only the period bounds and the length counts.
				createObject("V_FULLPATHLENGTHSTATS" + time[i],
						"create view V_FULLPATHLENGTHSTATS" + time[i] + " " +
						"as select STARTTIMESTAMP, ENDTIMESTAMP, " +
						"LENGTH, NUMPATHS, NUMSESSIONS " +
						"from FULLPATHLENGTHSTATS" + time[i], TYPE_VIEW);
				// The HTTP statistics views have no CHANNELID column, because their table has no
				// delivery column.
				createObject("V_HTTPSTATS" + time[i], "Create view V_HTTPSTATS" + time[i] + " as Select" +
						" SITEID," +
						"STARTTIMESTAMP," +
						"ENDTIMESTAMP," +
						"REQUESTID," +
						"HTTPSTATUS," +
						"NUMREQUESTS" +
						" from HTTPSTATS" + time[i], TYPE_VIEW);
			}

			// v_ReferralDim
			if (mDbType == DBType.ORACLE) {
				// The Oracle block uses the (+) outer-join marker and || concatenation. In
				// V_REFERRALDIM, R1 is any node with a parent, R2 a child of R1 and R3 a child of
				// R2; the plain equalities on RND2 and RND3 drop rows where a level is missing, so
				// only complete three-level chains appear. With the seed rows, R1=-8, R2=-9 and
				// R3=-10 form that single chain. V_REFERRALHIERARCHY yields (-8, 1, 0, 'Removed'),
				// (-9, 2, -8, 'Removed' plus a blank) and (-10, 3, -9, with three descriptions
				// concatenated).
				createObject("V_REFERRALDIM",
						"Create view V_REFERRALDIM as " +
						"SELECT R3.NODEID AS REFERRALID," +
						"RDD1.DESCRIPTION AS SITE," +
						"RDD2.DESCRIPTION AS PATH," +
						"RDD3.DESCRIPTION AS QUERYSTRING " +
						"FROM REFERRALTAXONOMY R1," +
						"REFERRALNODEDIM RND1," +
						"REFERRALDESCRIPTIONDIM RDD1," +
						"REFERRALTAXONOMY R2," +
						"REFERRALNODEDIM RND2," +
						"REFERRALDESCRIPTIONDIM RDD2," +
						"REFERRALTAXONOMY R3," +
						"REFERRALNODEDIM RND3," +
						"REFERRALDESCRIPTIONDIM RDD3 " +
						"where (R1.NODEID = RND1.NODEID " +
						"and R1.PARENTNODEID is not null) " +
						"and RND1.DESCID = RDD1.DESCID " +
						"and R1.NODEID = R2.PARENTNODEID(+) " +
						"and R2.NODEID = RND2.NODEID " +
						"and RND2.DESCID = RDD2.DESCID " +
						"and R2.NODEID = R3.PARENTNODEID(+) " +
						"and R3.NODEID = RND3.NODEID " +
						"and RND3.DESCID = RDD3.DESCID", TYPE_VIEW);

				// v_ReferralSearchTermDim
				createObject("V_REFERRALSEARCHTERMDIM",
						"Create view V_REFERRALSEARCHTERMDIM as " +
						"SELECT RND1.NODEID AS REFERRALID," +
						"RDD1.DESCRIPTION AS SEARCHTERMDESC " +
						"FROM REFERRALNODEDIM RND1," +
						"REFERRALTAXONOMY R1," +
						"REFERRALNODEDIM RND2," +

						"REFERRALDESCRIPTIONDIM RDD1 " +
						"where RND2.TYPEID = 4 " +
						"and RND1.NODEID = R1.NODEID " +
						"and R1.PARENTNODEID = RND2.NODEID " +
						"and RND2.DESCID = RDD1.DESCID", TYPE_VIEW);

				// v_ReferralHierarchy
				createObject("V_REFERRALHIERARCHY",
						"Create view V_REFERRALHIERARCHY as " +
						"(SELECT R1.NODEID NODEID," +
						"RND1.TYPEID TYPEID," +
						"R1.PARENTNODEID PARENTNODEID," +
						"RDD1.DESCRIPTION DESCRIPTION " +
						"FROM REFERRALTAXONOMY R1," +
						"REFERRALNODEDIM RND1," +
						"REFERRALDESCRIPTIONDIM RDD1 " +
						"where (R1.NODEID = RND1.NODEID " +
						"and R1.PARENTNODEID is not null) " +
						"and RND1.DESCID = RDD1.DESCID " +
						"and RND1.TYPEID = 1) " +
						"UNION " +
						"(SELECT R2.NODEID NODEID," +
						"RND2.TYPEID TYPEID," +
						"R2.PARENTNODEID PARENTNODEID," +
						"RDD1.DESCRIPTION || RDD2.DESCRIPTION DESCRIPTION " +
						"FROM REFERRALTAXONOMY R1," +
						"REFERRALNODEDIM  RND1," +
						"REFERRALDESCRIPTIONDIM RDD1," +
						"REFERRALTAXONOMY R2," +
						"REFERRALNODEDIM RND2," +
						"REFERRALDESCRIPTIONDIM RDD2 " +
						"where (R1.NODEID = RND1.NODEID " +
						"and R1.PARENTNODEID is not null) " +
						"and RND1.DESCID = RDD1.DESCID " +
						"and R1.NODEID = R2.PARENTNODEID(+) " +
						"and R2.NODEID = RND2.NODEID " +
						"and RND2.DESCID = RDD2.DESCID " +
						"and RND2.TYPEID = 2) " +
						"UNION " +
						"(SELECT R3.NODEID NODEID," +
						"RND3.TYPEID TYPEID," +
						"R3.PARENTNODEID PARENTNODEID," +
						"RDD1.DESCRIPTION || RDD2.DESCRIPTION || RDD3.DESCRIPTION DESCRIPTION " +
						"FROM REFERRALTAXONOMY R1," +
						"REFERRALNODEDIM  RND1," +
						"REFERRALDESCRIPTIONDIM RDD1," +
						"REFERRALTAXONOMY R2," +
						"REFERRALNODEDIM RND2," +
						"REFERRALDESCRIPTIONDIM RDD2," +
						"REFERRALTAXONOMY R3," +
						"REFERRALNODEDIM RND3," +
						"REFERRALDESCRIPTIONDIM RDD3 " +
						"where (R1.NODEID = RND1.NODEID " +
						"and R1.PARENTNODEID is not null) " +
						"and RND1.DESCID = RDD1.DESCID " +
						"and R1.NODEID = R2.PARENTNODEID(+) " +
						"and R2.NODEID = RND2.NODEID " +
						"and RND2.TYPEID = 2 " +
						"and RND2.DESCID = RDD2.DESCID " +
						"and R2.NODEID = R3.PARENTNODEID(+) " +
						"and R3.NODEID = RND3.NODEID " +
						"and RND3.DESCID = RDD3.DESCID " +
						"and RND3.TYPEID=3) " +
						"UNION " +
						"(SELECT R1.NODEID NODEID," +
						"RND1.TYPEID TYPEID," +
						"R1.PARENTNODEID PARENTNODEID," +
						"RDD1.DESCRIPTION DESCRIPTION " +
						"FROM REFERRALTAXONOMY R1," +
						"REFERRALNODEDIM RND1," +
						"REFERRALDESCRIPTIONDIM RDD1 " +
						"where (R1.NODEID = RND1.NODEID " +
						"and R1.PARENTNODEID is not null) " +
						"and RND1.DESCID = RDD1.DESCID " +
						"and RND1.TYPEID = 4) " +
						"UNION " +
						"(SELECT R1.NODEID NODEID," +
						"RND1.TYPEID TYPEID," +
						"R1.PARENTNODEID PARENTNODEID," +
						"RDD1.DESCRIPTION DESCRIPTION " +
						"FROM REFERRALTAXONOMY R1," +
						"REFERRALNODEDIM RND1," +
						"REFERRALDESCRIPTIONDIM RDD1 " +
						"where (R1.NODEID = RND1.NODEID " +
						"and R1.PARENTNODEID is not null) " +
						"and RND1.DESCID = RDD1.DESCID " +
						"and RND1.TYPEID = 5)", TYPE_VIEW);

				// v_VisitorDim
				createObject("V_VISITORDIM",
						"Create view V_VISITORDIM as Select " +
						"VISITORID," +
						"VISITORDESC," +
						"LASTIPADDRESSID," +
						"LASTBROWSERID," +
						"FIRSTVISIT," +
						"NULL as LASTVISIT," +
						"PROXYFLAG" +
						" from VISITORDIM", TYPE_VIEW);
			}
			// v_ReferralDim
			if (mDbType == DBType.MSSQL) {
				// The SQL Server block expresses the same joins in ANSI form and concatenates with
				// +. V_REFERRALSEARCHTERMDIM lists each node whose parent is a type 4 node,
				// labelled with the parent's description. V_REFERRALHIERARCHY unions one branch
				// per node type: types 1, 4 and 5 keep their own description, a type 2 node gets
				// the site and path text, and a type 3 node gets the site, path and query text.
				// V_VISITORDIM supplies LASTVISIT as NULL.
				createObject("V_REFERRALDIM",
						"Create view V_REFERRALDIM as " +
						"SELECT R3.NODEID AS REFERRALID," +
						"RDD1.DESCRIPTION AS SITE," +
						"RDD2.DESCRIPTION AS PATH," +
						"RDD3.DESCRIPTION AS QUERYSTRING " +

						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"left join REFERRALTAXONOMY AS R2 on R1.NODEID = R2.PARENTNODEID " +
						"inner join REFERRALNODEDIM as RND2 on R2.NODEID = RND2.NODEID " +
						"inner join REFERRALDESCRIPTIONDIM as RDD2 on RND2.DESCID = RDD2.DESCID " +
						"left join REFERRALTAXONOMY AS R3 on R2.NODEID = R3.PARENTNODEID " +
						"inner join REFERRALNODEDIM as RND3 on R3.NODEID = RND3.NODEID " +
						"inner join REFERRALDESCRIPTIONDIM as RDD3 on RND3.DESCID = RDD3.DESCID", TYPE_VIEW);

				// v_ReferralSearchTermDim
				createObject("V_REFERRALSEARCHTERMDIM",
						"Create view V_REFERRALSEARCHTERMDIM as " +
						"SELECT RND1.NODEID AS REFERRALID," +
						"RDD1.DESCRIPTION AS SEARCHTERMDESC " +

						"FROM REFERRALNODEDIM AS RND1 " +
						"inner join REFERRALTAXONOMY as R1 on RND1.NODEID = R1.NODEID " +

						"inner join REFERRALNODEDIM as RND2 on R1.PARENTNODEID = RND2.NODEID " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND2.DESCID = RDD1.DESCID " +
						"where RND2.TYPEID = 4", TYPE_VIEW);

				// v_ReferralHierarchy
				createObject("V_REFERRALHIERARCHY",
						"Create view V_REFERRALHIERARCHY as " +
						"(SELECT R1.NODEID AS NODEID," +
						"RND1.TYPEID AS TYPEID," +
						"R1.PARENTNODEID AS PARENTNODEID," +
						"RDD1.DESCRIPTION as DESCRIPTION " +

						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"WHERE RND1.TYPEID = 1) " +
						"UNION " +
						"(SELECT R2.NODEID AS NODEID," +
						"RND2.TYPEID AS TYPEID," +
						"R2.PARENTNODEID AS PARENTNODEID," +
						"RDD1.DESCRIPTION+RDD2.DESCRIPTION AS DESCRIPTION " +

						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"left join REFERRALTAXONOMY AS R2 on R1.NODEID = R2.PARENTNODEID " +
						"inner join REFERRALNODEDIM as RND2 on R2.NODEID = RND2.NODEID " +
						"inner join REFERRALDESCRIPTIONDIM as RDD2 on RND2.DESCID = RDD2.DESCID " +
						"WHERE RND2.TYPEID = 2) " +
						"UNION " +
						"(SELECT R3.NODEID AS NODEID," +
						"RND3.TYPEID AS TYPEID," +
						"R3.PARENTNODEID AS PARENTNODEID," +
						"RDD1.DESCRIPTION+RDD2.DESCRIPTION+RDD3.DESCRIPTION AS DESCRIPTION " +
						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"left join REFERRALTAXONOMY AS R2 on R1.NODEID = R2.PARENTNODEID " +
						"inner join REFERRALNODEDIM as RND2 on ((R2.NODEID = RND2.NODEID) AND (RND2.TYPEID = 2)) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD2 on RND2.DESCID = RDD2.DESCID " +
						"left join REFERRALTAXONOMY AS R3 on R2.NODEID = R3.PARENTNODEID " +
						"inner join REFERRALNODEDIM as RND3 on R3.NODEID = RND3.NODEID " +
						"inner join REFERRALDESCRIPTIONDIM as RDD3 on RND3.DESCID = RDD3.DESCID " +
						"WHERE RND3.TYPEID=3) " +
						"UNION " +
						"(SELECT R1.NODEID AS NODEID," +
						"RND1.TYPEID AS TYPEID," +
						"R1.PARENTNODEID AS PARENTNODEID," +
						"RDD1.DESCRIPTION AS DESCRIPTION " +
						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"WHERE RND1.TYPEID = 4) " +
						"UNION " +
						"(SELECT R1.NODEID AS NODEID," +
						"RND1.TYPEID AS TYPEID," +
						"R1.PARENTNODEID AS PARENTNODEID," +
						"RDD1.DESCRIPTION AS DESCRIPTION " +
						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"WHERE RND1.TYPEID = 5)", TYPE_VIEW);

				// v_VisitorDim
				createObject("V_VISITORDIM", "Create view V_VISITORDIM as Select " +
						"VISITORID," +
						"VISITORDESC," +
						"LASTIPADDRESSID," +
						"LASTBROWSERID," +
						"FIRSTVISIT," +
						"NULL as LASTVISIT," +
						"PROXYFLAG" +
						" from VISITORDIM", TYPE_VIEW);
			}

			// v_ReferralDim
			if (mDbType == DBType.DB2) {
				// The DB2 block matches the SQL Server joins but concatenates with || and fills
				// LASTVISIT with COALESCE(' ',''), which always yields the single space. A Sybase
				// connection matches none of the three database checks, so the referral and
				// visitor views are not created there.
				createObject("V_REFERRALDIM",
						"Create view V_REFERRALDIM as " +
						"SELECT R3.NODEID AS REFERRALID," +
						"RDD1.DESCRIPTION AS SITE," +
						"RDD2.DESCRIPTION AS PATH," +
						"RDD3.DESCRIPTION AS QUERYSTRING " +

						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"left join REFERRALTAXONOMY AS R2 on R1.NODEID = R2.PARENTNODEID " +
						"inner join REFERRALNODEDIM as RND2 on R2.NODEID = RND2.NODEID " +
						"inner join REFERRALDESCRIPTIONDIM as RDD2 on RND2.DESCID = RDD2.DESCID " +
						"left join REFERRALTAXONOMY AS R3 on R2.NODEID = R3.PARENTNODEID " +
						"inner join REFERRALNODEDIM as RND3 on R3.NODEID = RND3.NODEID " +
						"inner join REFERRALDESCRIPTIONDIM as RDD3 on RND3.DESCID = RDD3.DESCID", TYPE_VIEW);

				// v_ReferralSearchTermDim
				createObject("V_REFERRALSEARCHTERMDIM",
						"Create view V_REFERRALSEARCHTERMDIM as " +
						"SELECT RND1.NODEID AS REFERRALID," +
						"RDD1.DESCRIPTION AS SEARCHTERMDESC " +
						"FROM REFERRALNODEDIM AS RND1 inner join REFERRALTAXONOMY as R1 on RND1.NODEID = R1.NODEID " +
						"inner join REFERRALNODEDIM as RND2 on R1.PARENTNODEID = RND2.NODEID " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND2.DESCID = RDD1.DESCID " +
						"where RND2.TYPEID = 4", TYPE_VIEW);

				// v_ReferralHierarchy
				createObject("V_REFERRALHIERARCHY",
						"Create view V_REFERRALHIERARCHY as " +
						"(SELECT R1.NODEID AS NODEID," +
						"RND1.TYPEID AS TYPEID," +

						"R1.PARENTNODEID AS PARENTNODEID," +
						"RDD1.DESCRIPTION as DESCRIPTION " +
						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"WHERE RND1.TYPEID = 1) " +
						"UNION " +
						"(SELECT R2.NODEID AS NODEID," +
						"RND2.TYPEID AS TYPEID," +
						"R2.PARENTNODEID AS PARENTNODEID," +
						"RDD1.DESCRIPTION || RDD2.DESCRIPTION AS DESCRIPTION " +

						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"left join REFERRALTAXONOMY AS R2 on R1.NODEID = R2.PARENTNODEID " +
						"inner join REFERRALNODEDIM as RND2 on R2.NODEID = RND2.NODEID " +
						"inner join REFERRALDESCRIPTIONDIM as RDD2 on RND2.DESCID = RDD2.DESCID " +
						"WHERE RND2.TYPEID = 2) " +
						"UNION " +
						"(SELECT R3.NODEID AS NODEID," +
						"RND3.TYPEID AS TYPEID," +
						"R3.PARENTNODEID AS PARENTNODEID," +
						"RDD1.DESCRIPTION || RDD2.DESCRIPTION || RDD3.DESCRIPTION AS DESCRIPTION " +
						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"left join REFERRALTAXONOMY AS R2 on R1.NODEID = R2.PARENTNODEID " +
						"inner join REFERRALNODEDIM as RND2 on ((R2.NODEID = RND2.NODEID) AND (RND2.TYPEID = 2)) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD2 on RND2.DESCID = RDD2.DESCID " +
						"left join REFERRALTAXONOMY AS R3 on R2.NODEID = R3.PARENTNODEID " +
						"inner join REFERRALNODEDIM as RND3 on R3.NODEID = RND3.NODEID " +
						"inner join REFERRALDESCRIPTIONDIM as RDD3 on RND3.DESCID = RDD3.DESCID " +
						"WHERE RND3.TYPEID=3) " +
						"UNION " +
						"(SELECT R1.NODEID AS NODEID," +
						"RND1.TYPEID AS TYPEID," +
						"R1.PARENTNODEID AS PARENTNODEID," +
						"RDD1.DESCRIPTION AS DESCRIPTION " +
						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"WHERE RND1.TYPEID = 4) " +
						"UNION " +
						"(SELECT R1.NODEID AS NODEID," +
						"RND1.TYPEID AS TYPEID," +
						"R1.PARENTNODEID AS PARENTNODEID," +
						"RDD1.DESCRIPTION AS DESCRIPTION " +
						"FROM REFERRALTAXONOMY AS R1 inner join REFERRALNODEDIM as RND1 on (R1.NODEID = RND1.NODEID and R1.PARENTNODEID is not null) " +
						"inner join REFERRALDESCRIPTIONDIM as RDD1 on RND1.DESCID = RDD1.DESCID " +
						"WHERE RND1.TYPEID = 5)", TYPE_VIEW);

				// v_VisitorDim
				createObject("V_VISITORDIM",
						"Create view V_VISITORDIM as Select " +
						"VISITORID," +
						"VISITORDESC," +
						"LASTIPADDRESSID," +
						"LASTBROWSERID," +
						"FIRSTVISIT," +
						"COALESCE(' ','') as LASTVISIT," +
						"PROXYFLAG" +
						" from VISITORDIM", TYPE_VIEW);
			}
		} catch (Exception e) {
			// The whole phase is rewrapped under its own message, with the original failure kept
			// as the cause.
			throw new VgnException(SchemaInitMsg.getMsgObject("9"), e);
		}
	}

	/**
	 * Single-column form; it wraps the column in a one-element array.
	 */
	private String createPrimaryKeySQL(DBType dbType, String tableName, String column) {
		return createPrimaryKeySQL(dbType, tableName, new String[] { column });
	}

	/**
	 * Builds an ALTER TABLE statement that adds a named primary-key constraint. The name is
	 * derived from the table name and kept distinct within this instance through keyNames; for
	 * example, on Oracle ("SITEDIM", {"SITEID"}) gives ALTER TABLE SITEDIM ADD CONSTRAINT
	 * PK_SITEDIM PRIMARY KEY (SITEID).
	 */
	private String createPrimaryKeySQL(DBType dbType, String tableName, String[] columns) {
		StringBuffer sbSQL = new StringBuffer();
		StringBuffer sbColumns = new StringBuffer();

		// Columns are joined with a comma and a space, so {A, B} becomes "A, B".
		for (int i = 0; i < columns.length; i++) {
			if (i != 0)
				sbColumns.append(", ");
			sbColumns.append(columns[i]);
		}

		sbSQL.append("ALTER TABLE ");
		sbSQL.append(tableName);
		sbSQL.append(" ADD CONSTRAINT ");

		// create a unique key name of limited length

		String keyName = "PK_";
		// Names longer than 15 characters keep their first three and last twelve characters, so
		// every base key name has at most 18 characters; REFERRALDESCRIPTIONDIM becomes
		// PK_REFSCRIPTIONDIM.
		if (tableName.length() > 15) {
			keyName += tableName.substring(0, 3); // First three characters
			keyName += tableName.substring(tableName.length() - 12); // Last twelve characters
		} else {
			keyName += tableName;
		}

		// When a base name has been seen before, its last character is replaced by a running
		// count: the first PK_ABC stays as it is, the next becomes PK_AB1, then PK_AB2. The count
		// is stored under the base name, so later repeats keep incrementing it.
		if (keyNames.containsKey(keyName)) {
			String newName = keyName.substring(0, keyName.length() - 1);
			int id = ((Integer) keyNames.get(keyName)).intValue();
			id++;
			keyNames.put(keyName, new Integer(id));
			newName += id;
			keyName = newName;
		} else {
			keyNames.put(keyName, new Integer(0));
		}

		sbSQL.append(keyName);

		// SQL Server gets an explicit NONCLUSTERED key; Oracle and DB2 use the plain PRIMARY KEY
		// form.
		if (dbType == DBType.MSSQL) {
			sbSQL.append(" PRIMARY KEY NONCLUSTERED (");
			sbSQL.append(sbColumns.toString());
			sbSQL.append(")");
		} else if ((dbType == DBType.ORACLE) || (dbType == DBType.DB2)) {
			sbSQL.append(" PRIMARY KEY (");
			sbSQL.append(sbColumns.toString());
			sbSQL.append(")");
		}

		return sbSQL.toString();
	}

	/**
	 * Maps a TYPE_ constant to its SQL keyword. The result builds the drop statement in dropObject
	 * and names the object kind in createObject's error message; values outside the six constants
	 * give null.
	 */
	private String getObjectTypeName(int type) {

		String typeName = null;
		switch (type) {
		case TYPE_TABLE:
			typeName = "table";
			break;
		case TYPE_VIEW:
			typeName = "view";
			break;
		case TYPE_INDEX:
			typeName = "index";
			break;
		case TYPE_SEQUENCE:
			typeName = "sequence";
			break;
		case TYPE_FUNCTION:
			typeName = "function";
			break;
		case TYPE_CLUSTER:
			typeName = "cluster";
			break;
		default:
			break;
		}

		return typeName;
	}

	/**
	 * Drops any existing object first and uses the default extent size without partitioning, which
	 * is the behaviour most dimension and internal tables rely on.
	 */
	private boolean createObject(String name, String sql, int type) throws VgnException {
		return createObject(name, sql, type, true, false, "", m_iDefaultTableSize);
	}

	/**
	 * Lets the caller keep an existing object. In that case nothing runs and false is returned,
	 * which createWorkflowTables uses to skip dependent steps.
	 */
	private boolean createObject(String name, String sql, int type, boolean dropExisting) throws VgnException {
		return createObject(name, sql, type, dropExisting, false, "", m_iDefaultTableSize);
	}

	/**
	 * Returns true when the object was created, or when it was only dropped because sql was empty,
	 * and false when an existing object was kept.
	 */
	private boolean createObject(String name, String sql, int type, boolean dropExisting, boolean partition, String partitionColumnName, int extentSizeMB) throws VgnException {
		// A partition request only takes effect when the probe at the start of the schema build
		// found Oracle partitioning available.
		partition = partition && mbPartitioningEnabled;

		String objectType = getObjectTypeName(type);
		// The existence probe runs before every create. Whether or not dropExisting is set decides
		// between dropping and keeping the object.
		boolean bExists = objectExists(name, type);
		if (bExists) {
			if (!dropExisting) {
				return false;
			} else {
				dropObject(name, type);
			}

		}

		try {

			// An empty statement still counts as created after the drop, so the call then acts as
			// a plain drop-if-present.
			if ((sql == null) || (sql.length() == 0)) {
				return true;
			} else {
				// Only Oracle tables get the storage and logging suffix. For a partitioned table
				// the partition clause opens a parenthesis that the later " nologging )" closes,
				// so storage and the first nologging sit inside the single partition and the final
				// nologging applies to the table. For EXTENDEDEVENTATOMIC this gives a range
				// partition on TIMESTAMP named PART_EXTENDEDEVENTATOMIC_ALL with "next 50M".
				if ((mDbType == DBType.ORACLE) && (type == TYPE_TABLE)) {
					if (partition) {
						sql += " partition by range (" + partitionColumnName + 
							") (partition PART_" + name + "_ALL values less than (to_date('2100-12-31','YYYY-MM-DD'))";
					}
					// The first extent is 1M and later ones use the given size, for example "next
					// 10M" for a statistics table and "next 1M" for a default-size table.
					sql += " storage (initial 1M next " + extentSizeMB + "M minextents 1 maxextents unlimited pctincrease 10)";
					if (partition) {
						sql += " nologging )";
					}
					sql += " nologging";
				}
				mLog.debug(sql);
				mStmt.executeUpdate(sql);
				return true;
			}

		} catch (SQLException sx) {
			// The error carries the object kind, the name and the final SQL, including any Oracle
			// suffix appended above.
			throw new VgnException(SchemaInitMsg.getMsgObject("12", objectType, name, sql), sx);
		}
	}

	/**
	 * Probes tables and views by selecting at most one row with the row-limit syntax of the
	 * detected database. Kinds other than tables and views are reported as present without any
	 * query, so dropObject always attempts their drop.
	 */
	private boolean objectExists(String name, int type) {
		boolean bExists = true;

		if ((type == TYPE_TABLE) || (type == TYPE_VIEW)) {
			try {
				String testSql = "";
				if (mDbType == DBType.DB2) {
					testSql = "select * from " + name + " fetch first 1 row only";
				} else if (mDbType == DBType.MSSQL) {
					testSql = "select top 1 * from " + name;
				} else if (mDbType == DBType.ORACLE) {
					testSql = "select * from " + name + " where ROWNUM=1";
				}

				mStmt.executeQuery(testSql);
			} catch (SQLException sx) {
				// A failing query means the object does not exist.
				bExists = false;
			}
		}
		return bExists;
	}

	/**
	 * Returns false without running any SQL when the object is absent. Only a failed table drop
	 * throws; a failed drop of any other kind is reported as false.
	 */
	private boolean dropObject(String name, int type) throws VgnException {

		boolean bExists = objectExists(name, type);

		if (!bExists) {
			return false;
		}

		try {
			// For example, ("V_SITEDIM", TYPE_VIEW) runs "drop view V_SITEDIM".
			String sCmd = "drop " + getObjectTypeName(type) + " " + name;
			mLog.debug(sCmd);
			mStmt.executeUpdate(sCmd);
			return true;
		} catch (SQLException sx) {
			if (type == TYPE_TABLE) {
				throw new VgnException(SchemaInitMsg.getMsgObject("11", name), sx);
			} else {
				return false;
			}

		}
	}

	/**
	 * Non-Oracle databases skip the query. On Oracle, a row in v$OPTION with parameter
	 * Partitioning and value TRUE means the option is available. Any SQLException falls back to no
	 * partitioning with a debug message, so the schema build goes on unpartitioned.
	 */
	private boolean isOraclePartioningEnabled() {
		if (mDbType != DBType.ORACLE) {
			return false;
		}
		// Uses its own statement rather than mStmt, and closes it in the finally block whatever
		// the outcome; errors while closing are ignored.
		Statement stmt = null;
		try {
			stmt = mCxn.createStatement();
			// The dollar sign is an ordinary character in a Java string, so the view name reaches
			// the database as written.
			ResultSet rs = stmt.executeQuery("select * from v$OPTION where parameter = 'Partitioning' and Value = 'TRUE'");
			if (rs.next()) {
				return true;
			} else {
				return false;
			}
		} catch (SQLException sx) {
			mLog.debug("Unable to determine whether Oracle partitioning is enabled. Atomic table partitions will not be created");
			return false;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception x) {
			}
		}
	}

	/**
	 * Runs any non-query statement on the shared statement after logging it. Failures carry the
	 * statement text in the VgnException, so the offending insert or ALTER can be identified.
	 */
	private void genericSQL(String sql) throws VgnException {
		try {
			mLog.debug(sql);
			mStmt.executeUpdate(sql);
		} catch (SQLException sx) {
			throw new VgnException(SchemaInitMsg.getMsgObject("13", sql), sx);
		}
	}

}
