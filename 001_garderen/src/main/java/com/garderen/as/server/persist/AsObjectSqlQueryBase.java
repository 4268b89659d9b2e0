/*
 * Builds SQL SELECT statements from a Query and turns their rows into result objects, one page at
 * a time. Subclasses supply tables, columns, joins, where terms and ordering through abstract
 * hooks. This base collects SQL fragments in string buffers, bound values in a list, and table
 * positions that become the aliases a0, a1 and so on. executeSqlQuery compiles and runs one scalar
 * statement, plus one extra statement per multivalued group on the same connection;
 * getQueryResults then reads them together, matching rows by primary key. Each fetch ends in
 * closeResults, and schema names and the detected database type are cached in static fields shared
 * by all instances.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.IHasStringId;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.query.ServerLogicQueryMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.DbConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.DateQueryOp;
import com.garderen.util.EnumObject;
import com.garderen.util.ExistsQueryOp;
import com.garderen.util.IObjectProp;
import com.garderen.util.IQueryOp;
import com.garderen.util.MsgObject;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.SubqueryOp;

import java.lang.reflect.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * Abstract base for SQL-backed object queries. A subclass implements the hooks (setPrimaryKey,
 * setJoins, setReturns, setOrderBy, setWhereTerm, getInstanceFromResults) by calling the add*
 * helpers here. An instance holds the state of one query run and is used up by one fetch.
 */
public abstract class AsObjectSqlQueryBase extends AsObjectQueryImplBase
{
	/**
	 * Database families that getDbType recognises from the JDBC product name. In this class
	 * SQLSERVER, DB2 and POSTGRESQL change the paging SQL, and SQLSERVER also changes LIKE
	 * escaping.
	 */
	public static enum DbType
	{
		ORACLE, SQLSERVER, DB2, POSTGRESQL;
	}

	/**
	 * Static cache shared by every instance. It is set on the first successful detection, and
	 * resetSchemas does not clear it.
	 */
	private static DbType dbType = null;

	/**
	 * True only while setMultiValuedWhereClause rebuilds the where text for a multivalued
	 * statement, so subclass setWhereTerm code can tell which statement it is writing for.
	 */
	protected boolean mMultiValuedFlag;
	
	private static final ContextLogger logger = LoggingManager.getContextLogger(AsObjectSqlQueryBase.class);

	// Database connection information
	// Specifies whether to use an environment database connection
	private boolean mUseEnvironDbConnection;
	// Number of joined multivalued queries
	private int mNumMultiValuedQueries;
	// Current multivalued query (1-based, 0 while building the scalar query)
	private int mCurrentMultiValuedQuery;

	// Used when constructing the query
	// Compiled query
	private StringBuilder mSelectBuf = new StringBuilder(3000);

	/**
	 * One complete SELECT per multivalued query, indexed from zero; allocated in executeSqlQuery.
	 */
	private StringBuilder[] mMultiValuedSelectBuf;
	// Columns returned by query
	private StringBuilder mColumnBuf = new StringBuilder(2000);

	/**
	 * Select-list text of each multivalued query, built by addMultiValuedColumn and
	 * addPrimaryKeyColumn.
	 */
	private StringBuilder[] mMultiValuedColumnBuf;
	// Order by columns
	private StringBuilder mOrderByColumnBuf = new StringBuilder(500);

	// Order by columns for multivalued scalar columns
	private StringBuilder mScalarColumnsForMultiValuedOrderByColumnBuf = new StringBuilder(500);

	/**
	 * Extra order-by text of each multivalued query. It is written after the scalar order-by
	 * columns, which is why entries start with a comma.
	 */
	private StringBuilder[] mMultiValuedOrderByColumnBuf;
	// Where terms
	private StringBuilder mWhereTermBuf = new StringBuilder(500);
	// Scalar tables
	private ArrayList mTables = new ArrayList(10);
	
	/**
	 * Maps a table (or derived-table alias) to its distinct join ids. setSqlSelectStmt writes the
	 * getJoinOperationSQL text for each id right after that table in the FROM list.
	 */
	private Map<String, List<String>> mJoinOperationIdentifiers = new HashMap<String, List<String>>(10);
	// Array of multivalued query id's
	private ArrayList mMultiValuedQueryTables;

	// Multivalued tables for current query
	private ArrayList[] mMultiValuedTables;
	// Table aliases
	private HashMap mTableAliases = new HashMap(10);
	
	/**
	 * Maps a derived-table alias to its subquery text, rendered as "(subquery) alias" after the
	 * regular tables. As a HashMap, its iteration order sets the order in FROM.
	 */
	private Map<String, String> mDerivedTables = new HashMap<String, String>(10);
	// Scalar columns
	private ArrayList mColumns = new ArrayList(30);
	// Column types
	private HashMap mColumnTypes = new HashMap(30);
	// Multivalued columns for current query
	private ArrayList[] mMultiValuedColumns;
	// Multivalued keys for current query
	private ArrayList[] mMultiValuedKeys;
	// Short aliases
	private HashMap mShortAliasLookup;
	// Order by columns
	private ArrayList mOrderByColumns = new ArrayList(3);

	/**
	 * Set from each order-by entry only while setOrderBy runs for it, then reset to true. Columns
	 * added at any other time get no DESC.
	 */
	private boolean mOrderByIsAscending = true;

	/**
	 * Set by addOrderByNonTableColumn; executeSqlQuery then turns paging off, because the
	 * row_number wrapper orders only by qualified table columns.
	 */
	private boolean mOrderedByNonTableColumn = false;
	// Values for where terms
	private ArrayList mPrepareVals = new ArrayList(10);

	/**
	 * Values bound by join terms. They are also in mPrepareVals, and setMultiValuedWhereClause
	 * replays them first, because every multivalued clause starts with a copy of the scalar join
	 * terms.
	 */
	private ArrayList mPrepareValsForJoins = new ArrayList(5);
	// Join clause for scalar tables
	private WhereClause mJoinClause = null;
	// Where clause
	protected List mWhereTerms = null;
	// Whether currently setting where or join clauses
	private boolean mWhereJoin;
	// Join clause for multivalued tables
	private WhereClause[] mMultiValuedJoinClause;
	// Primary key
	private String mPrimaryKey;
	// Qualified primary key
	private String mPrimaryKeyQual;
	// Primary key column
	private String mPrimaryKeyColumn;
	// Primary key table
	private String mPrimaryKeyTable;

	/**
	 * Connection for the scalar statement. setDbConnection copies the same reference into every
	 * multivalued slot.
	 */
	private DbConnection mConn;

	/**
	 * Per multivalued query; each slot holds mConn once setDbConnection has run.
	 */
	private DbConnection[] mMultiValuedConn;

	/**
	 * Statement for the scalar query; closeResults closes it together with mRs.
	 */
	private PreparedStatement mStmt;

	private PreparedStatement[] mMultiValuedStmt;

	/**
	 * Scalar result set. It is null before execution and after closeResults, and getQueryResults
	 * and peekNextResultId then return nothing.
	 */
	private ResultSet mRs;
	
	/**
	 * True when mRs sits on a row that peekNextResultId has read but not yet consumed. The next
	 * read in getQueryResults or skipQueryResults uses that row instead of calling next().
	 */
	private boolean mPeeking = false;

	/**
	 * Open result set of each multivalued query, read in step with mRs by getQueryResults.
	 */
	private ResultSet[] mMultiValuedRs;

	/**
	 * Names that subclasses register for each multivalued query. Each name prefixes the result-map
	 * keys of that query's columns and is passed to getMultiValuedWhereClause.
	 */
	private ArrayList mMultiValuedRsNames;

	/**
	 * Primary key of the row each multivalued result set is positioned on. It is null before the
	 * first read and an empty ObjectId once the set is used up.
	 */
	private ObjectId[] mMultiValuedCurrentId;

	/**
	 * Concatenated key-column values of that same row; "" once the set is used up.
	 */
	private String[] mMultiValuedCurrentKey;

	/**
	 * Map reused for every row: values are overwritten for the next object, not cleared.
	 */
	private HashMap mResults = new HashMap(30);

	/**
	 * Configuration resource used to open connections; subclasses can replace it through
	 * setDbResource.
	 */
	private String mDbResource = "AppSvcs Resource";

	/**
	 * Default schema of the system resource, filled lazily by setDbSchema under the class lock.
	 */
	private static String mSystemSchema;

	/**
	 * Default schema of each resource name, filled lazily by setDbSchema and cleared by
	 * resetSchemas.
	 */
	private static HashMap mDbResourceSchema = new HashMap(32);

	/**
	 * Distinct mode: the primary key is added to the ordering, paging is disabled, and repeated
	 * ids are dropped while reading rows.
	 */
	private boolean mDistinct = false;

	/**
	 * When set for a multivalued query, its statement starts with "select distinct".
	 */
	private boolean[] mMultiValuedDistinct;

	/**
	 * When true, the scalar statement is wrapped in row_number() paging so the database returns
	 * only the requested range.
	 */
	private boolean mLimitResults = false;

	/**
	 * Zero-based, inclusive. setSqlSelectStmt binds it as from + 1 for the rn lower bound.
	 */
	private int mRequestedResultFromIndex = 0;

	/**
	 * Zero-based, exclusive. Bound as to + 1; for example 10..20 gives rn >= 11 and rn < 21, which
	 * is ten rows.
	 */
	private int mRequestedResultToIndex = 0;

	/**
	 * Id of the last object read or skipped in distinct mode. Only a row with the same id directly
	 * after it is dropped, so duplicates must be adjacent in the sort order.
	 */
	private String mDistinctLastId = null;

	/**
	 * Returned for null or empty BLOB values so callers get an array, never null.
	 */
	private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

	// DB2 Optimization
	private static final String DB2_OPTIMIZATION_DEFAULT = "vgnDB2OptimizationDefault";

	/**
	 * Name of the system property that holds the override optimization class. Integer.getInteger
	 * reads both properties once when the class loads, defaulting to 5.
	 */
	private static final String DB2_OPTIMIZATION_OVERRIDE = "vgnDB2OptimizationOverride";

	private static final int DB2_OPTIMIZATION_5 = 5;

	/**
	 * Optimization class to restore after an override.
	 */
	private static final int mDB2OptimizationDefault = Integer.getInteger(DB2_OPTIMIZATION_DEFAULT,
			DB2_OPTIMIZATION_5);

	/**
	 * Optimization class applied to SiteDBQuery and StaticFileDBQuery runs.
	 */
	private static final int mDB2OptimizationOverride = Integer.getInteger(DB2_OPTIMIZATION_OVERRIDE,
			DB2_OPTIMIZATION_5);

	private static final String SQL_SET_DB2_OPTIMIZATION = "set current query optimization ";

	/**
	 * The override is applied only when the two properties hold different classes.
	 */
	private boolean mDB2OptimizationOverrideEnable = mDB2OptimizationDefault != mDB2OptimizationOverride;

	/**
	 * True while this connection runs with a non-default class, so closeResults knows it must
	 * restore the default.
	 */
	private boolean mDB2OptimizationOverideInEffect = false;

	/**
	 * Substrings searched in the upper-cased JDBC product name by getDbType.
	 */
	public static final String DB2 = "DB2";

	public static final String ORACLE = "ORACLE";

	public static final String SQLSERVER = "MICROSOFT";

	public static final String POSTGRESQL = "POSTGRESQL";

	/**
	 * Followed by a table position, as in "T a0", to form the alias used in FROM.
	 */
	protected static final String SPACE_QUAL = " a";
	
	protected static final String DOT = ".";
	
	protected static final String PREP = "?";
	
	protected static final String PERCENT = "%";
	
	protected static final String COMMA_SPACE = ", ";
	
	protected static final String SELECT = "select ";

	protected static final String SUB_SELECT = "(select ";
	
	protected static final String DISTINCT = "distinct ";

	protected static final String MAX = "max(";

	protected static final String MIN = "min(";
		
	protected static final String FROM = " from ";
	
	protected static final String WHERE = " where ";
	
	protected static final String IN = " in ";
	
	protected static final String AS = " as ";
	
	protected static final String ORDER = " order by ";
	
	protected static final String COUNT = "count(*)";
	
	protected static final String DISTINCT_COUNT_PREFIX = "count(";
	
	protected static final String DISTINCT_COUNT_SUFFIX = ")";
	
	protected static final String QUAL = "a";
	
	// Maximum column alias length
	protected static final int MAX_COLUMN_ALIAS_LENGTH = 30;

	/**
	 * Short aliases are this prefix plus a counter, e.g. shortAlias0.
	 */
	protected static final String QUAL_SHORT_ALIAS = "shortAlias";

	protected static final String OPAREN = "(";
	
	protected static final String CPAREN = ")";

	protected static final String QUOTE = "'";

	protected static final String AND_NEXT = " and ";

	protected static final String OR_NEXT = " or ";

	protected static final String IS_NULL = " is null";

	protected static final String IS_NOT_NULL = " is not null ";
	
	protected static final String EXISTS = " exists ";

	protected static final String NOT_EXISTS = " not exists ";
	
	protected static final String DESC = " desc";
	
	protected static final String TRUE_CHECK = "1=1";

	/**
	 * Kept for subclasses building Oracle-style outer join terms; not used in this class's own
	 * SQL.
	 */
	protected static final String ORA_OUTER_JOIN = " (+)";

	protected static final String CROSS_JOIN = " cross join ";

	protected static final String LEFT_OUTER_JOIN = " left outer join ";

	protected static final String ON = " on ";

	protected static final String CASE = " case ";

	protected static final String WHEN = " when ";

	protected static final String THEN = " then ";

	protected static final String ELSE = " else ";

	protected static final String END = " end ";

	protected static final String UPPER = " UPPER";
	
	protected static final String ALL = " * ";
	
    protected static final String COALESCE = "coalesce";

	protected AsObjectSqlQueryBase(Query query, AsObjectRequestParameters params)
	{
		super(query, params);
		mMultiValuedFlag = false;
	}

	/**
	 * Gets up to toIndex - fromIndex objects, starting at fromIndex. With paging, the database
	 * applies the range. If executeSqlQuery turned paging off, rows before fromIndex are skipped
	 * here instead. A span of zero or less returns an empty list without reading rows.
	 */
	protected List fetchQueryResults(int fromIndex, int toIndex) throws ApplicationException, ValidationException
	{
		if (logger.isTraceEnabled())
		{
			logger.trace("Fetching query results:"+getQuery()+" fromindex: "+fromIndex+" toIndex: "+toIndex);
		}
		
		Object[] objs = new Object[0];

		try
		{
			// These must be set before executeSqlQuery, because setSqlSelectStmt reads them to
			// decide on paging and to bind the rn bounds.
			setLimitResults(getDefaultLimitResultsSetting());
			setRequestedResultFromIndex(fromIndex);
			setRequestedResultToIndex(toIndex);

			executeSqlQuery(getQuery(), getParameters());

			int totalCount = (toIndex - fromIndex);

			// Spans over 5000 fail with INVALID_PARAMETER; the message is looked up by key with
			// the requested and maximum counts.
			if (totalCount > 5000)
			{
				// Query requests too many objects to fetch in one call
				MsgObject mo = ServerLogicQueryMsg.getMsgObject("2", Integer.valueOf(totalCount),
						Integer.valueOf(5000));

				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, AsObjectSqlQueryBase.class, mo);
			}

			if (totalCount > 0)
			{
				// With paging in effect, the first row returned is already row fromIndex, so
				// skipping here would skip it twice.
				if (!isLimitResults() && fromIndex > 0)
				{
					skipQueryResults(fromIndex);
				}
				objs = getQueryResults(totalCount);
			}
		}
		catch (SQLException ex)
		{
			MsgObject mo = ServerLogicQueryMsg.getMsgObject("1");
			throw ApplicationException.getOne(ASErrorCode.DB_ERROR, AsObjectSqlQueryBase.class, mo, ex);
		}
		finally
		{
			// Runs on success and on failure, so the statements and connection never outlive one
			// fetch.
			closeResults();
		}

		// Arrays.asList gives a fixed-size list backed by the array.
		return Arrays.asList(objs);
	}

	/**
	 * Counts matching objects with a single count(*) or count(distinct key) row. Paging is off
	 * because the result is always one row.
	 */
	protected int fetchQueryCount() throws ApplicationException, ValidationException
	{
		if (logger.isTraceEnabled())
		{
			logger.trace("Executing db query count:"+getQuery());
		}

		int count = 0;

		try
		{
			setLimitResults(false);
			count = executeSqlQueryCount(getQuery(), getParameters());
		}
		catch (SQLException ex)
		{
			MsgObject mo = ServerLogicQueryMsg.getMsgObject("1");
			throw ApplicationException.getOne(ASErrorCode.DB_ERROR, AsObjectSqlQueryBase.class, mo, ex);
		}
		finally
		{
			closeResults();
		}

		return count;
	}

	/**
	 * Hook run before any table is added; subclasses call addTableAlias here so resolveTableName
	 * can map aliases when FROM is written.
	 */
	protected void setTableAliases()
	{
	}

	/**
	 * Hook for registering subqueries through addDerivedTable before columns are added.
	 */
	protected void setDerivedTables()
	{
	}

	/**
	 * Adds the returned columns through addColumn or addMultiValuedColumn. It is called after the
	 * joins, so it reuses the table positions they assigned.
	 */
	protected abstract void setReturns() throws SQLException, ApplicationException, ValidationException;

	/**
	 * The value binds to the first placeholder, so the matching '?' must come before every other
	 * placeholder in the SQL.
	 */
	protected void insertFirstPreparedValue(Object value)
	{
		mPrepareVals.add(0, value);
	}

	protected void addPreparedValue(Object value)
	{
		mPrepareVals.add(value);
	}

	/**
	 * Records the value twice: in the main bind list and in the join list that
	 * setMultiValuedWhereClause replays.
	 */
	protected void addPrepareValsForJoins(Object value)
	{
		mPrepareValsForJoins.add(value);
		addPreparedValue(value);
	}

	/**
	 * Called with true in executeSqlQuery to size the multivalued arrays, and with false from
	 * hasMultiValuedQueries.
	 */
	protected abstract int getMultiValuedQueryCount(boolean executing);

	/**
	 * Extra conditions for one multivalued query, added to its clause by name; the default adds
	 * none.
	 */
	protected WhereClause getMultiValuedWhereClause(String rsName) throws ApplicationException
	{
		return null;
	}

	/**
	 * @param index
	 *            Zero-based index
	 */
	protected String getMultiValuedRsName(int index)
	{
		// The list is recreated at the start of each executeSqlQuery run, so names index the
		// current run only.
		return (String) mMultiValuedRsNames.get(index);
	}

	protected void addMultiValuedRsName(String name)
	{
		mMultiValuedRsNames.add(name);
	}

	protected boolean hasMultiValuedQueries()
	{
		return (getMultiValuedQueryCount(false) > 0);
	}

	protected abstract void setOrderBy(IObjectProp property) throws ValidationException;

	protected abstract void setWhereTerm(WhereTerm term) throws ValidationException;

	/**
	 * A null column means the operator and subquery are written with no column in front, as an
	 * exists test needs.
	 */
	protected void setSubquery(WhereClause.SubqueryWhereTerm term) throws ValidationException
	{
		addSubqueryWhereTerm(null, term);
	}

	protected abstract void setPrimaryKey();

	/**
	 * Adds join terms for the given properties. whereJoin matches mWhereJoin during the call;
	 * multiValued is true for the pass that builds the multivalued joins.
	 */
	protected abstract void setJoins(HashSet properties, boolean whereJoin, boolean multiValued)
			throws ApplicationException, ValidationException;

	protected abstract Class getResultObjectClass();

	/**
	 * Builds one result object from the map. Keys are scalar column aliases, plus multivalued rs
	 * name + column alias for arrays; the map is reused for the next row.
	 */
	protected abstract Object getInstanceFromResults(HashMap results) throws ApplicationException, ValidationException;

	protected void setDbResource(String dbResource)
	{
		mDbResource = dbResource;
	}

	protected String getDbResource()
	{
		return mDbResource;
	}

	/**
	 * Synchronized on the class, like setDbSchema, which fills this value.
	 */
	protected static synchronized String getSystemSchema()
	{
		return mSystemSchema;
	}

	protected static synchronized String getDbResourceSchema(String dbResource)
	{
		return (String) mDbResourceSchema.get(dbResource);
	}

	/**
	 * Only sets the flag; executeSqlQuery and the row readers act on it.
	 */
	protected void setDistinct() throws ValidationException
	{
		mDistinct = true;
	}

	protected boolean isDistinct()
	{
		return mDistinct;
	}

	protected void setMultiValuedQueryDistinct(String mvTable)
	{
		// Registers the multivalued table if it is new so the index is valid; the arrays must
		// already be allocated by executeSqlQuery.
		int mvIndex = addMultiValuedQueryTable(mvTable);
		mMultiValuedDistinct[mvIndex] = true;
	}

	/**
	 * Opens the connection if needed and reads the product name from its metadata. It returns null
	 * when no connection can be had or no known substring matches; in that case nothing is cached,
	 * and the next call checks again.
	 */
	protected DbType getDbType() throws ApplicationException, SQLException
	{
		if (dbType == null)
		{

			if (mConn == null)
			{
				setDbConnection();
			}

			if (mConn == null)
			{
				return null;
			}

			// Matches are tried in order and the first one wins, so a product name containing both
			// DB2 and ORACLE is treated as DB2.
			String dbProductName = mConn.getConnection().getMetaData().getDatabaseProductName();

			if (dbProductName != null)
			{
				dbProductName = dbProductName.toUpperCase();
				if (dbProductName.indexOf(DB2) != -1)
				{
					dbType = DbType.DB2;
				}
				else if (dbProductName.indexOf(ORACLE) != -1)
				{
					dbType = DbType.ORACLE;
				}
				else if (dbProductName.indexOf(SQLSERVER) != -1)
				{
					// MS SQL Server
					dbType = DbType.SQLSERVER;
				}
				else if (dbProductName.indexOf(POSTGRESQL) != -1)
				{
					// PostgreSQL
					dbType = DbType.POSTGRESQL;
				}
			}
		}
		return dbType;
	}

	protected boolean getDefaultLimitResultsSetting()
	{
		// Subclasses can return false to always page in Java by skipping rows.
		return true;
	}

	protected boolean isOrderedByNonTableColumn()
	{
		return mOrderedByNonTableColumn;
	}

	protected void setLimitResults(boolean limitResults)
	{
		mLimitResults = limitResults;
	}

	protected boolean isLimitResults()
	{
		return mLimitResults;
	}

	protected void setRequestedResultFromIndex(int requestedResultFromIndex)
	{
		mRequestedResultFromIndex = requestedResultFromIndex;
	}

	protected int getRequestedResultFromIndex()
	{
		return mRequestedResultFromIndex;
	}

	protected void setRequestedResultToIndex(int requestedResultToIndex)
	{
		mRequestedResultToIndex = requestedResultToIndex;
	}

	protected int getRequestedResultToIndex()
	{
		return mRequestedResultToIndex;
	}

	/**
	 * Returns the table's position in the scalar table list, or in the current multivalued list
	 * while mCurrentMultiValuedQuery > 0. Position N becomes alias aN. Repeats return the existing
	 * position, so adding T1, T2, T1 yields 0, 1, 0 and each table appears once in FROM.
	 */
	protected int addTable(String table)
	{
		ArrayList tableList;
		if (mCurrentMultiValuedQuery > 0)
		{
			tableList = mMultiValuedTables[mCurrentMultiValuedQuery - 1];
		}
		else
		{
			tableList = mTables;
		}
		int tblPos = tableList.indexOf(table);

		if (tblPos == -1)
		{
			tblPos = tableList.size();
			tableList.add(table);
		}

		return tblPos;
	}

	protected void addTableAlias(String table, String alias)
	{
		// Keyed by alias. The alias is what gets a position in the table lists, and
		// resolveTableName swaps in the real name only when FROM is written.
		mTableAliases.put(alias, table);
	}

	protected void addDerivedTable(String alias, String subquery)
	{
		// A second subquery under the same alias replaces the first.
		mDerivedTables.put(alias, subquery);
	}

	/**
	 * Same as addTable, but for an explicit multivalued query index whatever query is current.
	 */
	private int addMultiValuedTable(String table, int mvIndex)
	{
		int tblPos = mMultiValuedTables[mvIndex].indexOf(table);

		if (tblPos == -1)
		{
			tblPos = mMultiValuedTables[mvIndex].size();
			mMultiValuedTables[mvIndex].add(table);
		}

		return tblPos;
	}

	/**
	 * Maps a multivalued query's table name to its array slot, in order of first use. The number
	 * of distinct names must not exceed getMultiValuedQueryCount(true), or the per-query arrays
	 * are indexed past their end.
	 */
	private int addMultiValuedQueryTable(String table)
	{
		int tblPos = mMultiValuedQueryTables.indexOf(table);

		if (tblPos == -1)
		{
			tblPos = mMultiValuedQueryTables.size();
			mMultiValuedQueryTables.add(table);
		}

		return tblPos;
	}

	protected static String getQualifiedTable(String table, String schema)
	{
		// For example schema S and table T give "S.T".
		return schema + DOT + table;
	}

	protected String resolveTableName(String name)
	{
		// Names that were never registered as aliases pass through unchanged.
		String table = (String) mTableAliases.get(name);

		if (table == null)
		{
			table = name;
		}

		return table;
	}

	/**
	 * @return Qualified column
	 */
	protected String addColumn(String col, String table)
	{
		// For column NAME on a table at position 2, this appends "a2.NAME as a2NAME" and returns
		// "a2.NAME". A column whose alias is already present is not appended again; its qualified
		// name is still returned.
		int tblPos = addTable(table);
		String colAlias = getColumnAlias(col, tblPos);
		String colQual = getQualifiedColumn(col, tblPos);

		if (mColumns.indexOf(colAlias) != -1)
		{
			return colQual;
		}

		mColumns.add(colAlias);

		if (mColumnBuf.length() > 0)
		{
			mColumnBuf.append(COMMA_SPACE);
		}
		mColumnBuf.append(colQual);
		mColumnBuf.append(AS);
		mColumnBuf.append(colAlias);

		return colQual;
	}

	/**
	 * @return Qualified column
	 */
	protected String addColumn(String col, String table, DataType type)
	{
		// getColumnAlias registers the table first, so its position matches the one addColumn uses
		// next. The type lets boolean columns be read through the DBMS helper.
		String colAlias = getColumnAlias(col, table);
		mColumnTypes.put(colAlias, type);
		return addColumn(col, table);
	}

	protected void addNonTableColumn(String colExpression, String colAlias)
	{
		// The expression is written as given. An alias already in the list means the column is
		// quietly not added.
		if (mColumns.indexOf(colAlias) == -1)
		{
			mColumns.add(colAlias);

			if (mColumnBuf.length() > 0)
			{
				mColumnBuf.append(COMMA_SPACE);
			}
			mColumnBuf.append(colExpression);
			mColumnBuf.append(AS);
			mColumnBuf.append(colAlias);
		}
	}

	protected void addDerivedTableColumn(String table, String column, String columnAlias)
	{
		if (mColumns.indexOf(columnAlias) == -1)
		{
			mColumns.add(columnAlias);

			if (mColumnBuf.length() > 0)
			{
				mColumnBuf.append(COMMA_SPACE);
			}

			// Here table is a derived-table alias and is used directly as the qualifier, not
			// turned into a position.
			mColumnBuf.append(table + DOT + column);
			mColumnBuf.append(AS);
			mColumnBuf.append(columnAlias);
		}
	}

	protected String getQualifiedColumn(String col, String table)
	{
		// Registers the table as a side effect, so a column referenced only in a where or join
		// term still adds its table to FROM.
		int tblPos = addTable(table);
		return getQualifiedColumn(col, tblPos);
	}

	private static String getQualifiedColumn(String col, int tblPos)
	{
		return QUAL + tblPos + DOT + col;
	}

	protected String getMultiValuedQualifiedColumn(String col, String table)
	{
		return getMultiValuedQualifiedColumn(col, table, table);
	}

	/**
	 * queryTable picks which multivalued statement; table gets its position inside that
	 * statement's own table list.
	 */
	protected String getMultiValuedQualifiedColumn(String col, String table, String queryTable)
	{
		int mvIndex = addMultiValuedQueryTable(queryTable);
		int tblPos = addMultiValuedTable(table, mvIndex);
		return QUAL + tblPos + DOT + col;
	}

	protected String getColumnAlias(String col, String table)
	{
		int tblPos = addTable(table);
		return getColumnAlias(col, tblPos);
	}

	private String getColumnAlias(String col, int tblPos)
	{
		// For example "a3" plus a 30-character column name is 32 characters, over the limit, so it
		// is replaced by a short alias.
		String alias = QUAL + tblPos + col;

		if (alias.length() > MAX_COLUMN_ALIAS_LENGTH)
		{
			// Must get short alias
			alias = this.getShortAlias(alias);
		}

		return alias;
	}

	/**
	 * @return Qualified column
	 */
	protected String addMultiValuedColumn(String col, String table)
	{
		return addMultiValuedColumn(col, table, table);
	}

	/**
	 * @return Qualified column
	 */
	protected String addMultiValuedColumn(String col, String table, String mvTable)
	{
		// Same as addColumn, but writes to the select list of the multivalued query named mvTable,
		// with positions from that query's table list.
		int mvIndex = addMultiValuedQueryTable(mvTable);
		int tblPos = addMultiValuedTable(table, mvIndex);
		String colAlias = getColumnAlias(col, tblPos);
		String colQual = getQualifiedColumn(col, tblPos);

		ArrayList mvCols = mMultiValuedColumns[mvIndex];

		if (mvCols.indexOf(colAlias) != -1)
		{
			return colQual;
		}

		mvCols.add(colAlias);

		StringBuilder mvColumnBuf = mMultiValuedColumnBuf[mvIndex];

		if (mvColumnBuf.length() > 0)
		{
			mvColumnBuf.append(COMMA_SPACE);
		}
		mvColumnBuf.append(colQual);
		mvColumnBuf.append(AS);
		mvColumnBuf.append(colAlias);

		return colQual;
	}

	protected String getMultiValuedColumnAlias(String col, String table)
	{
		return getMultiValuedColumnAlias(col, table, table);
	}

	protected String getMultiValuedColumnAlias(String col, String table, String mvTable)
	{
		// Registers both the query and the table if new, so the alias uses the same position
		// addMultiValuedColumn would.
		int mvIndex = addMultiValuedQueryTable(mvTable);
		int tblPos = addMultiValuedTable(table, mvIndex);

		return getColumnAlias(col, tblPos);
	}

	protected String getShortAlias(String longAlias)
	{
		// Numbers come from the map size: the first long alias gets shortAlias0, the next
		// shortAlias1. The same long alias always maps back to the same short alias for the life
		// of this instance, across scalar and multivalued columns.
		String shortAlias = null;

		if (mShortAliasLookup == null)
		{
			mShortAliasLookup = new HashMap(32);
		}
		else
		{
			shortAlias = (String) mShortAliasLookup.get(longAlias);
		}

		if (shortAlias == null)
		{
			shortAlias = QUAL_SHORT_ALIAS + mShortAliasLookup.size();

			mShortAliasLookup.put(longAlias, shortAlias);

			if (logger.isTraceEnabled())
			{
				logger.trace("LongAlias=" + longAlias + ", ShortAlias="
						+ shortAlias);
			}
		}

		return shortAlias;
	}

	protected void addOrderByColumn(String col, String table)
	{
		// The column also goes into the select list. Duplicates are detected by bare column name.
		String colQual = addColumn(col, table);

		if (mOrderByColumns.indexOf(col) != -1)
		{
			return;
		}
		mOrderByColumns.add(col);

		if (mOrderByColumnBuf.length() > 0)
		{
			mOrderByColumnBuf.append(COMMA_SPACE);
		}
		mOrderByColumnBuf.append(colQual);

		if (mScalarColumnsForMultiValuedOrderByColumnBuf.length() > 0)
		{
			mScalarColumnsForMultiValuedOrderByColumnBuf.append(COMMA_SPACE);
		}
		// Copied into the multivalued order by, so multivalued statements sort like the scalar one
		// and can be walked in step with it.
		mScalarColumnsForMultiValuedOrderByColumnBuf.append(colQual);

		if (!mOrderByIsAscending)
		{
			mOrderByColumnBuf.append(DESC);
			mScalarColumnsForMultiValuedOrderByColumnBuf.append(DESC);
		}
	}

	protected void addOrderByNonTableColumn(String colAlias)
	{
		// Orders by the select alias, not a qualified column. It is not copied to the multivalued
		// ordering, and it sets the flag that turns paging off.
		if (mOrderByColumns.indexOf(colAlias) == -1)
		{
			mOrderByColumns.add(colAlias);

			if (mOrderByColumnBuf.length() > 0)
			{
				mOrderByColumnBuf.append(COMMA_SPACE);
			}
			mOrderByColumnBuf.append(colAlias);

			if (!mOrderByIsAscending)
			{
				mOrderByColumnBuf.append(DESC);
			}

			mOrderedByNonTableColumn = true;
		}
	}

	protected void addMultiValuedOrderByColumn(String alias, String table)
	{
		// The table must already be registered as a multivalued query. The leading comma is needed
		// because this text always follows the scalar order-by columns.
		int mvIndex = mMultiValuedQueryTables.indexOf(table);
		StringBuilder mvOrderByColumnBuf = mMultiValuedOrderByColumnBuf[mvIndex];
		mvOrderByColumnBuf.append(COMMA_SPACE);
		mvOrderByColumnBuf.append(alias);
	}

	/**
	 * Records the primary key, its position-qualified form and its alias. When multivalued queries
	 * exist, the key becomes a sort column, and it is the first entry of every multivalued column
	 * list, which getQueryResults relies on by skipping entry 0. So setPrimaryKey must run before
	 * any multivalued column is added.
	 */
	protected void addPrimaryKeyColumn(String col, String table)
	{
		mPrimaryKeyColumn = col;
		mPrimaryKeyTable = table;

		int tblPos = addTable(table);

		mPrimaryKeyQual = getQualifiedColumn(col, tblPos);
		mPrimaryKey = getColumnAlias(col, tblPos);

		if (mNumMultiValuedQueries > 0)
		{
			// Order by this for sorting the multivalued values
			addOrderByColumn(col, table);

			// The scalar position is valid in each multivalued statement, because executeSqlQuery
			// copies the scalar table list into every multivalued list.
			for (int i = 0; i < mNumMultiValuedQueries; i++)
			{
				mMultiValuedColumns[i].add(col);
				StringBuilder mvColumnBuf = mMultiValuedColumnBuf[i];
				if (mvColumnBuf.length() > 0)
				{
					mvColumnBuf.append(COMMA_SPACE);
				}
				mvColumnBuf.append(mPrimaryKeyQual);
				mvColumnBuf.append(AS);
				mvColumnBuf.append(mPrimaryKey);
			}
		}
	}

	protected void addMultiValuedKeyColumn(String col, String table)
	{
		// The table must be both a registered multivalued query and in that query's table list.
		// The alias is read later to tell apart rows that share a primary key.
		int mvIndex = mMultiValuedQueryTables.indexOf(table);
		int tblPos = mMultiValuedTables[mvIndex].indexOf(table);

		mMultiValuedKeys[mvIndex].add(getColumnAlias(col, tblPos));
	}

	protected void addCountColumn()
	{
		// Distinct mode writes "count(distinct aN.key)" so an object repeated by joins is counted
		// once.
		if (this.isDistinct())
		{
			mColumnBuf.append(DISTINCT_COUNT_PREFIX);
			mColumnBuf.append(DISTINCT);
			mColumnBuf.append(getQualifiedColumn(mPrimaryKeyColumn, mPrimaryKeyTable));
			mColumnBuf.append(DISTINCT_COUNT_SUFFIX);
		}
		else
		{
			mColumnBuf.append(COUNT);
		}
	}

	protected void addJoin(String col, String table)
	{
		// mJoinClause is created in the compile step before setJoins runs. The string term equates
		// the primary key with the given column.
		ArrayList joinTerms = mJoinClause.getTermList();

		String qualCol = getQualifiedColumn(col, table);

		joinTerms.add(mPrimaryKeyQual + " = " + qualCol);
	}

	protected void addJoin(String col1, String table1, String col2, String table2)
	{
		// Both tables are registered in the current table list as a side effect.
		ArrayList joinTerms = mJoinClause.getTermList();

		String qualCol1 = getQualifiedColumn(col1, table1);
		String qualCol2 = getQualifiedColumn(col2, table2);

		joinTerms.add(qualCol1 + " = " + qualCol2);
	}

	protected void addJoinTerm(String col, String table, String extraJoinTerm)
	{
		// extraJoinTerm is appended directly after the column, so it carries its own operator and
		// spacing.
		ArrayList joinTerms = mJoinClause.getTermList();

		String qualCol = getQualifiedColumn(col, table);

		joinTerms.add(qualCol + extraJoinTerm);
	}

	protected void addJoinTerm(String col, String table, String op, String val)
	{
		// No placeholder is appended, so op must contain the '?' that val binds to.
		ArrayList joinTerms = mJoinClause.getTermList();

		String qualCol = getQualifiedColumn(col, table);

		joinTerms.add(qualCol + op);
		addPrepareValsForJoins(val);
	}

	protected void addJoinOperation(String table, String joinId)
	{
			// Ids are kept per table in first-seen order, and duplicates are ignored.
			List<String> tableJoinIdentifiers = mJoinOperationIdentifiers.get(table);
			if (tableJoinIdentifiers == null)
			{
				tableJoinIdentifiers = new ArrayList<String>(10);
				mJoinOperationIdentifiers.put(table, tableJoinIdentifiers);
			}
			
			if (!tableJoinIdentifiers.contains(joinId))
			{
				tableJoinIdentifiers.add(joinId);
			}
	}
	
	protected String getJoinOperationSQL(String table, String joinId)
	{
		// The default adds nothing, so a registered id with no override writes only a space.
		return "";
	}
	
	protected void addMultiValuedJoin(String col, String table) throws ApplicationException
	{
		// Joins the scalar primary key column to the given column.
		String[] firstColumns =
		{
			mPrimaryKeyColumn
		};
		String[] firstTables =
		{
			mPrimaryKeyTable
		};
		String[] secondColumns =
		{
			col
		};
		String[] secondTables =
		{
			table
		};

		addMultiValuedJoin(firstColumns, firstTables, secondColumns, secondTables);
	}

	protected void addMultiValuedJoin(String col1, String table1, String col2, String table2) throws ApplicationException
	{
		String[] firstColumns =
		{
			col1
		};
		String[] firstTables =
		{
			table1
		};
		String[] secondColumns =
		{
			col2
		};
		String[] secondTables =
		{
			table2
		};

		addMultiValuedJoin(firstColumns, firstTables, secondColumns, secondTables);
	}

	protected void addMultiValuedJoin(String[] firstColumns, String[] firstTables, String[] secondColumns,
			String[] secondTables) throws ApplicationException
	{
		// All four arrays must line up index by index; otherwise the method fails with
		// AS_PERSISTOR_ERROR.
		if (firstColumns.length != firstTables.length || firstColumns.length != secondColumns.length
				|| firstColumns.length != secondTables.length)
		{
			// Array length mismatch with passed arguments to
			// addMultiValuedJoin()!
			MsgObject mo = ServerPersistMsg.getMsgObject("61");

			throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR, this, mo);
		}

		for (int i = 0; i < firstColumns.length; i++)
		{
			// While the scalar joins are built, terms go to mJoinClause, which executeSqlQuery
			// later copies into every multivalued clause.
			if (mWhereJoin)
			{
				addJoin(firstColumns[i], firstTables[i], secondColumns[i], secondTables[i]);
			}
			else
			{
				// Add join term
				int mvIndex = addMultiValuedQueryTable(secondTables[0]);
				// The query is chosen by secondTables[0] for every pair. For example, key a0.ID
				// joined to OBJ_ID on a table placed at position 3 gives "a0.ID = a3.OBJ_ID".
				ArrayList joinTerms = mMultiValuedJoinClause[mvIndex].getTermList();
				int tblPos1 = addMultiValuedTable(firstTables[i], mvIndex);
				String qualCol1 = getQualifiedColumn(firstColumns[i], tblPos1);
				int tblPos2 = addMultiValuedTable(secondTables[i], mvIndex);
				String qualCol2 = getQualifiedColumn(secondColumns[i], tblPos2);
				joinTerms.add(qualCol1 + " = " + qualCol2);
			}
		}
	}

	protected void addWhereTerm(String whereStr)
	{
		// Raw text with no spacing added; callers supply operators and parentheses.
		mWhereTermBuf.append(whereStr);
	}

	protected void addWhereTerm(String col1, String table1, String op, String col2, String table2)
	{
		String qualCol1 = getQualifiedColumn(col1, table1);
		String qualCol2 = getQualifiedColumn(col2, table2);

		mWhereTermBuf.append(qualCol1);
		mWhereTermBuf.append(op);
		mWhereTermBuf.append(qualCol2);
	}

	protected void addWhereTerm(String col, String table, WhereTerm term)
	{
		String qualCol = getQualifiedColumn(col, table);

		addWhereTerm(qualCol, term);
	}

	protected void addExistsWhereTerm(	ExistsQueryOp existsOp,
										String existsSubQuery,
										String existsConditionInclusion,
										String existsConditionColAlias,
										WhereTerm existsCondition)
	{
		// <exists op> ( <subquery> [<inclusion> <condition>] )
		addWhereTerm(existsOp.toString());
		// Parentheses are added around the subquery and the optional condition.
		addWhereTerm(OPAREN);
		addWhereTerm(existsSubQuery);

		// The condition is added only when an inclusion word joins it to the subquery.
		if (existsConditionInclusion != null && existsConditionInclusion.length() > 0)
		{
			addWhereTerm(existsConditionInclusion);
			addWhereTerm(existsConditionColAlias, existsCondition);
		}

		addWhereTerm(CPAREN);
	}

	protected void addWhereTerm(String colAlias, WhereTerm term)
	{
		// The text and its bound values are added together, so placeholder order matches the order
		// of mPrepareVals.
		String whereTerm = formatWhereTerm(colAlias, term);
		addWhereTerm(whereTerm);
		
		addWhereTermParameters(term);
	}
	
	protected String formatWhereTerm(String colAlias, WhereTerm term)
	{
		// Builds the term text. A null value becomes "is null" for the five EQUAL ops and "is not
		// null" for any other op. Otherwise the column (in UPPER() for no-case ops) is followed by
		// the op and one placeholder, or one per element for arrays and lists: three elements give
		// "(?,?,?)".
		StringBuilder whereTerm = new StringBuilder();
		IQueryOp op = term.getOp();
		Object val = term.getValue();

		if (val == null)
		{
			whereTerm.append(colAlias);

			if (op.equals(DateQueryOp.EQUAL) || op.equals(StringQueryOp.EQUAL) || op.equals(NumberQueryOp.EQUAL)
					|| op.equals(ObjectQueryOp.EQUAL) || op.equals(StringNoCaseQueryOp.EQUAL))
			{
				// Equality check on null value -- convert to "is null"
				whereTerm.append(IS_NULL);
			}
			else
			{
				// Non-equality check on null value -- convert to "is not null"
				whereTerm.append(IS_NOT_NULL);
			}
		}
		else
		{
			boolean caseInsensitive = (op instanceof StringNoCaseQueryOp);

			if (caseInsensitive)
			{
				whereTerm.append(UPPER);
				whereTerm.append(OPAREN);
			}

			whereTerm.append(colAlias);

			if (caseInsensitive)
			{
				whereTerm.append(CPAREN);
			}

			whereTerm.append(op.toString());

			if (caseInsensitive)
			{
				val = val.toString().toUpperCase();
			}

			if (val instanceof Object[])
			{
				whereTerm.append(OPAREN);
				for (int i = 0; i < ((Object[]) val).length; i++)
				{
					if (i > 0)
					{
						whereTerm.append(',');
					}
					whereTerm.append(PREP);
				}
				whereTerm.append(CPAREN);
			}
			else if (val instanceof List)
			{
				whereTerm.append(OPAREN);
				for (int i = 0; i < ((List) val).size(); i++)
				{
					if (i > 0)
					{
						whereTerm.append(',');
					}
					whereTerm.append(PREP);
				}
				whereTerm.append(CPAREN);
			}
			else
			{
				whereTerm.append(PREP);
			}

			// The escape clause and escapeValue use the same test, so escaped text always gets it.
			if (valueRequiresEscaping(term))
			{
				whereTerm.append(" escape '_' ");
			}
		}
		
		return whereTerm.toString();
	}
	
	protected void addWhereTermParameters(WhereTerm term)
	{
		// A null value binds nothing, matching the is null text. Array or list elements are bound
		// as given.
		IQueryOp op = term.getOp();
		Object val = term.getValue();
		
		if (val == null)
		{
			return;
		}

		if (val instanceof Object[])
		{
			Object[] objs = (Object[]) val;
			for (Object obj : objs)
			{
				mPrepareVals.add(obj);
			}
		}
		else if (val instanceof List)
		{
			List objects = (List) val;
			for (Object object : objects)
			{
				mPrepareVals.add(object);
			}
		}
		else if (op instanceof StringQueryOp || op instanceof StringNoCaseQueryOp)
		{
			
			// String values are escaped and, for no-case ops, upper-cased to match the UPPER()
			// column. They are then wrapped in % by op value: 2 and 3 on both sides, 4 and 5
			// after, 6 and 7 before. For example "a_b" with op value 2 binds "%a__b%".
			val = escapeValue(term);
			
			if (op instanceof StringNoCaseQueryOp)
			{
				val = val.toString().toUpperCase();
			}
			
			switch (((EnumObject) op).getValue())
			{
				case 2:
				case 3:
					mPrepareVals.add(PERCENT + val + PERCENT);
					break;
					
				case 4:
				case 5:
					mPrepareVals.add(val + PERCENT);
					break;
					
				case 6:
				case 7:
					mPrepareVals.add(PERCENT + val);
					break;

				default:
					mPrepareVals.add(val);
					break;
			}
		}
		else
		{
			mPrepareVals.add(val);
		}
	}
	
	protected void addSubqueryWhereTerm(String col, String table, WhereClause.SubqueryWhereTerm term)
	{
		addSubqueryWhereTerm(getQualifiedColumn(col, table), term);
	}

	protected void addSubqueryWhereTerm(String colAlias, WhereClause.SubqueryWhereTerm term)
	{
		addSubqueryWhereTerm(	colAlias, (SubqueryOp) term.getOp(), term.getSubQuerySql(),
								term.getSubQueryParams());
	}

	protected void addSubqueryWhereTerm(String col, String table, SubqueryOp op, String subQuerySql, Collection<Object> subQueryParams)
	{
		addSubqueryWhereTerm(getQualifiedColumn(col, table), op, subQuerySql, subQueryParams);
	}

	protected void addSubqueryWhereTerm(String colAlias, SubqueryOp op, String subQuerySql, Collection<Object> subQueryParams)
	{
		// A null column writes only the operator, for tests such as exists.
		if (colAlias != null)
		{
			mWhereTermBuf.append(colAlias);
		}
		mWhereTermBuf.append(op.toString());
		mWhereTermBuf.append(OPAREN);
		mWhereTermBuf.append(subQuerySql);
		mWhereTermBuf.append(CPAREN);

		// Subquery values are appended after those already bound, matching their place in the
		// text.
		if (subQueryParams != null)
		{
			for (Object subQueryParam : subQueryParams)
			{
				mPrepareVals.add(subQueryParam);
			}
		}
	}

	protected void setUseEnvironDbConnection(boolean val)
	{
		// When true, closeResults leaves the connection open but still drops the reference.
		mUseEnvironDbConnection = val;
	}

	private void setDbConnection() throws SQLException, ApplicationException
	{
		// All multivalued statements share mConn, so they run on the same connection while the
		// scalar result set stays open.
		if (mConn == null)
		{
			// Not set elsewhere
			getDbConnection();
		}
		if (mNumMultiValuedQueries > 0)
		{
			for (int i = 0; i < mNumMultiValuedQueries; i++)
			{
				mMultiValuedConn[i] = mConn;
			}
		}
	}

	protected DbConnection getDbConnection() throws SQLException, ApplicationException
	{
		// Opens once per run; closeResults clears mConn, so the next run opens a new connection.
		if (mConn == null)
		{
			String dbResource = getDbResource();
			mConn = getDbConnection(dbResource);
		}
		return mConn;
	}

	protected static DbConnection getDbConnection(String dbResource) throws SQLException, ApplicationException
	{
		try
		{
			// Configuration failures become CONFIG_ERROR carrying the resource name.
			Connection conn = ConfigUtil.getConnection(dbResource);
			DbConnection dbConn = new DbConnection();
			dbConn.connect(conn);
			return dbConn;
		}
		catch (ConfigException ex)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("34", dbResource);

			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
					AsObjectSqlQueryBase.class, mo, ex);
		}
	}

	private static synchronized void setDbSchema(String dbResource) throws SQLException, ApplicationException
	{
		// Fills the static schema caches once, each lookup on its own connection that is closed
		// right after. The class lock makes concurrent callers wait for one fill; resetSchemas
		// forces a fresh read.
		try
		{
			if (mSystemSchema == null)
			{
				Connection conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");
				DbConnection sysConn = new DbConnection();
				try
				{
					sysConn.connect(conn);
					mSystemSchema = sysConn.getDefaultSchema();
				}
				finally
				{
					sysConn.closeConnection();
				}
			}

			if (!mDbResourceSchema.containsKey(dbResource))
			{
				Connection conn = ConfigUtil.getJDBCConnection(dbResource);
				DbConnection userConn = new DbConnection();
				try
				{
					userConn.connect(conn);
					mDbResourceSchema.put(dbResource, userConn.getDefaultSchema());
				}
				finally
				{
					userConn.closeConnection();
				}
			}
		}
		catch (ConfigException ex)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("34", dbResource);
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
					AsObjectSqlQueryBase.class, mo, ex);
		}
	}

	private void setDB2Optimization(int optimizationClass)
	{
		Statement setOptimizationStmt = null;
		// Runs "set current query optimization N" on mConn. A failure is logged and the query goes
		// on; the flag records whether the session now differs from the default class.
		if (null != mConn)
		{
			try
			{
				setOptimizationStmt = mConn.getConnection().createStatement();
				setOptimizationStmt.execute(SQL_SET_DB2_OPTIMIZATION + optimizationClass);
				mDB2OptimizationOverideInEffect = (mDB2OptimizationDefault != optimizationClass);
			}
			catch (Exception ex)
			{
				logger.log("Could not set DB2 Optimization:",Level.ERROR,null,ex);
				// no big deal, continue
			}
			finally
			{
				if (null != setOptimizationStmt)
				{
					try
					{
						setOptimizationStmt.close();
					}
					catch (Exception ignore)
					{
					}
				}
			}
		}
	}

	private void setWhereClause(WhereClause clause) throws ValidationException
	{
		// Writes "(t1 op t2 ...)" with " or " when getMatchAny is true, else " and ". Strings are
		// written raw, subqueries go through setSubquery, WhereTerms through setWhereTerm, and
		// nested clauses recursively. A clause without where terms writes nothing, not even
		// parentheses.
		if (clause != null && clause.containsWhereTerms())
		{
			ArrayList termList = clause.getTermList();
			String termOperator = (clause.getMatchAny()) ? OR_NEXT : AND_NEXT;

			addWhereTerm(OPAREN);

			boolean addedTerm = false;

			for (Object term : termList)
			{
				if (term instanceof String)
				{
					if (addedTerm)
					{
						addWhereTerm(termOperator);
					}

					addWhereTerm((String) term);

					addedTerm = true;
				}
				else if (term instanceof WhereClause.SubqueryWhereTerm)
				{
					if (addedTerm)
					{
						addWhereTerm(termOperator);
					}

					setSubquery((WhereClause.SubqueryWhereTerm) term);

					addedTerm = true;
				}
				else if (term instanceof WhereTerm)
				{
					if (addedTerm)
					{
						addWhereTerm(termOperator);
					}

					setWhereTerm((WhereTerm) term);

					addedTerm = true;
				}
				else if (term instanceof WhereClause)
				{
					WhereClause nestedClause = (WhereClause) term;

					// Empty nested clauses are skipped without an operator, so no dangling and/or
					// is written.
					if (nestedClause.containsWhereTerms())
					{
						if (addedTerm)
						{
							addWhereTerm(termOperator);
						}

						setWhereClause(nestedClause);

						addedTerm = true;
					}
				}
			}

			addWhereTerm(CPAREN);
		}
	}

	private void setMultiValuedWhereClause(WhereClause clause) throws ValidationException
	{
		// Discards the scalar where text and values and starts again with the join values. This
		// must run only after the scalar statement has been executed with them.
		mWhereTermBuf = new StringBuilder(500);
		mPrepareVals.clear();
		mPrepareVals.addAll(mPrepareValsForJoins);
		mMultiValuedFlag = true;
		setWhereClause(clause);
		mMultiValuedFlag = false;
	}

	private void setSqlSelectStmt() throws ApplicationException, SQLException
	{
		StringBuilder rowNumberOrder = null;
		if (isLimitResults())
		{
			// Paging needs a sort key: the order-by columns, otherwise the primary key. With
			// neither, paging is turned off and every row is returned.
			rowNumberOrder = new StringBuilder(mOrderByColumnBuf);

			if (rowNumberOrder.length() == 0 && mPrimaryKeyQual != null)
			{
				rowNumberOrder.append(mPrimaryKeyQual);
			}

			if (rowNumberOrder.length() == 0)
			{
				setLimitResults(false);
			}
		}

		if (isLimitResults())
		{
			// Wrapping row_number() ... in order to paginate
			mSelectBuf.append(SELECT);
			// The paged form is "select * from ( select row_number() over ( order by K) as rn,
			// cols from ... where ... ) ... where (rn >= ? and rn < ?)".
			mSelectBuf.append(ALL);
			mSelectBuf.append(FROM);
			mSelectBuf.append(" ( ");
		}

		mSelectBuf.append(SELECT);

		if(isLimitResults())
		{
			mSelectBuf.append("row_number() over ("	+ ORDER);
			mSelectBuf.append(rowNumberOrder);
			mSelectBuf.append(") as rn, ");
		}

		mSelectBuf.append(mColumnBuf);
		mSelectBuf.append(FROM);

		int numTables = mTables.size();

		// Fails with AS_PERSISTOR_ERROR when nothing put a table in the query.
		if (numTables == 0 && mDerivedTables.isEmpty())
		{
			// No table columns in query
			MsgObject mo = ServerPersistMsg.getMsgObject("139");

			throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR, this, mo);
		}

		int lastTableIdx = (numTables - 1);

		for (int i = 0; i < numTables; i++)
		{
			String table = (String)mTables.get(i);
			mSelectBuf.append(resolveTableName(table));
			mSelectBuf.append(SPACE_QUAL).append(i);

			
			List<String> tableJoinIdentifiers = mJoinOperationIdentifiers.get(table);
			if (tableJoinIdentifiers != null && !tableJoinIdentifiers.isEmpty())
			{
				for (String joinId : tableJoinIdentifiers)
				{
					mSelectBuf.append(' ').append(getJoinOperationSQL(table, joinId));
				}
			}
			
			// A comma follows the last regular table only when derived tables come after it.
			if (i != lastTableIdx || !mDerivedTables.isEmpty())
			{
				// This isn't the last table -- append a comma and space
				mSelectBuf.append(COMMA_SPACE);
			}
		}

		String[] derivedTables = mDerivedTables.keySet().toArray(new String[mDerivedTables.size()]);
		for (int i = 0; i < derivedTables.length; i++)
		{
			mSelectBuf.append(OPAREN).append(mDerivedTables.get(derivedTables[i])).append(CPAREN).append(' ').append(derivedTables[i]);
			List<String> tableJoinIdentifiers = mJoinOperationIdentifiers.get(derivedTables[i]);
			if (tableJoinIdentifiers != null && !tableJoinIdentifiers.isEmpty())
			{
				for (String joinId : tableJoinIdentifiers)
				{
					mSelectBuf.append(' ').append(getJoinOperationSQL(derivedTables[i], joinId));
				}
			}
			if (i < derivedTables.length - 1)
			{
				mSelectBuf.append(COMMA_SPACE);
			}
		}

		if (mWhereTermBuf.length() > 0)
		{
			mSelectBuf.append(WHERE);
			mSelectBuf.append(mWhereTermBuf);
		}

		// When paging, the inner order by is left out because row_number carries the ordering.
		if (!isLimitResults() && mOrderByColumnBuf.length() > 0)
		{
			mSelectBuf.append(ORDER);
			mSelectBuf.append(mOrderByColumnBuf);
		}

		if (isLimitResults())
		{
			mSelectBuf.append(" ) ");

			// SQL Server and DB2 name the inner result with its columns, e.g. "rr(rn, a0NAME,
			// a0ID)", and PostgreSQL as foo; other types get no name.
			if ((getDbType() == DbType.SQLSERVER) || (getDbType() == DbType.DB2))
			{

				mSelectBuf.append("rr(rn");

				for (Object colAlias : mColumns)
				{
					mSelectBuf.append(COMMA_SPACE);
					mSelectBuf.append((String) colAlias);
				}
				mSelectBuf.append(CPAREN);
			}

			if (getDbType() == DbType.POSTGRESQL)
			{
				mSelectBuf.append("as foo ");
			}
			
			mSelectBuf.append(WHERE);
			mSelectBuf.append("(rn >= ? and rn < ?) ");

			// The range placeholders are last in the text, so their values are bound last; from 0
			// to 10 binds 1 and 11.
			addPreparedValue(getRequestedResultFromIndex() + 1);
			addPreparedValue(getRequestedResultToIndex() + 1);
		}
	}

	private void setMultiValuedSqlSelectStmt()
	{
		// Uses the where text just rebuilt by setMultiValuedWhereClause. FROM lists only this
		// query's tables, without derived tables or join operations.
		int mvIndex = mCurrentMultiValuedQuery - 1;
		StringBuilder mvSelectBuf = mMultiValuedSelectBuf[mvIndex];
		mvSelectBuf.append(SELECT);
		if (mMultiValuedDistinct[mvIndex])
		{
			mvSelectBuf.append(DISTINCT);
		}
		mvSelectBuf.append(mMultiValuedColumnBuf[mvIndex]);
		mvSelectBuf.append(FROM);
		ArrayList mvTables = mMultiValuedTables[mvIndex];
		StringBuilder mvOrderByColumnBuf = mMultiValuedOrderByColumnBuf[mvIndex];
		int numTables = mvTables.size();
		int lastTableIdx = (numTables - 1);

		for (int i = 0; i < numTables; i++)
		{
			String table = resolveTableName((String) mvTables.get(i));
			mvSelectBuf.append(table).append(SPACE_QUAL).append(i);

			if (i != lastTableIdx)
			{
				// This isn't the last table -- append a comma and space
				mvSelectBuf.append(COMMA_SPACE);
			}
		}

		if (mWhereTermBuf.length() > 0)
		{
			mvSelectBuf.append(WHERE);
			mvSelectBuf.append(mWhereTermBuf);
		}

		// The scalar sort columns come first, so each multivalued set is ordered like the scalar
		// rows; then this query's own extra columns follow.
		mvSelectBuf.append(ORDER);
		mvSelectBuf.append(mScalarColumnsForMultiValuedOrderByColumnBuf);
		mvSelectBuf.append(mvOrderByColumnBuf);
	}

	private void setSqlQueryValues(PreparedStatement stmt) throws SQLException, ApplicationException
	{
		// Binds mPrepareVals by position, from 1. IHasStringId binds its id string. A plain
		// java.util.Date becomes a Timestamp from its milliseconds. Booleans go through the DBMS
		// helper; the other types use the matching setter or setObject.
		int numVals = mPrepareVals.size();

		for (int i = 0; i < numVals; i++)
		{
			Object o = mPrepareVals.get(i);
			if (o instanceof IHasStringId)
			{
				IHasStringId iHasStringIdObj = (IHasStringId) o;
				String id = iHasStringIdObj.getId();
				stmt.setString(i + 1, id);
			}
			else if (o instanceof String)
			{
				stmt.setObject(i + 1, o);
			}
			else if (o instanceof Date)
			{
				if (o instanceof java.sql.Date)
				{
					stmt.setDate(i + 1, (java.sql.Date) o);
				}
				else if (o instanceof java.sql.Time)
				{
					stmt.setTime(i + 1, (java.sql.Time) o);
				}
				else if (o instanceof java.sql.Timestamp)
				{
					stmt.setTimestamp(i + 1, (java.sql.Timestamp) o);
				}
				else
				{
					// Set as timestamp for greatest precision
					Date valDate = (Date) o;
					long valTime = valDate.getTime();
					Timestamp valTimestamp = new Timestamp(valTime);
					stmt.setTimestamp(i + 1, valTimestamp);
				}
			}
			else if (o instanceof Boolean)
			{
				DbConnection conn = getDbConnection();
				conn.getDbms().setBoolean(stmt, i + 1, o);
			}
			else if (o instanceof Long)
			{
				stmt.setLong(i + 1, (Long) o);
			}
			else
			{
				stmt.setObject(i + 1, o);
			}
		}
	}

	private void executeSqlQuery() throws SQLException, ApplicationException
	{
		// mConn must already be set by setDbConnection.
		Connection conn = mConn.getConnection();

		mStmt = conn.prepareStatement(mSelectBuf.toString());

		setSqlQueryValues(mStmt);

		mRs = mStmt.executeQuery();
	}

	private void executeMultiValuedSqlQuery() throws SQLException, ApplicationException
	{
		// Stores the statement before executing so closeResults can close it even if execution
		// fails.
		int mvIndex = mCurrentMultiValuedQuery - 1;
		Connection conn = mMultiValuedConn[mvIndex].getConnection();
		PreparedStatement stmt = conn.prepareStatement(mMultiValuedSelectBuf[mvIndex].toString());
		mMultiValuedStmt[mvIndex] = stmt;

		setSqlQueryValues(stmt);

		mMultiValuedRs[mvIndex] = stmt.executeQuery();
	}

	protected ArrayList getQueryValues()
	{
		// Returns the live list, not a copy.
		return mPrepareVals;
	}

	/**
	 * Construct a query using the query object as input.
	 * 
	 * @param query
	 *            query to translate into SQL
	 */
	protected void compileSqlQueryCount(Query query) throws SQLException, ApplicationException, ValidationException
	{

		// Compiles the count query with the same setup as executeSqlQuery, but with no ordering,
		// multivalued queries or returns; only the count column is selected.
		setDbSchema(getDbResource());

		setTableAliases();

		setDerivedTables();
		
		setPrimaryKey();

		WhereClause clause = query.getWhereClause();

		if (clause == null)
		{
			clause = query.createWhereClause();
		}

		if(logger.isTraceEnabled())
		{
			logger.trace("WhereClause of type "+clause.getClass().toString()+" being used.");
		}
		
		// Get join statement
		if (mJoinClause == null)
		{
			mJoinClause = query.createWhereClause();
		}

		// mWhereJoin is true only around setJoins, so join helpers write into the scalar join
		// clause.
		mWhereJoin = true;
		mWhereTerms = new ArrayList(32);
		clause.getWhereTerms(mWhereTerms);
		setJoins(clause.getProperties(), true, false);
		mWhereJoin = false;

		// Construct merged where clause object with nested where clause and join
		// terms
		if (mJoinClause.getTermList().size() > 0)
		{
			// When join terms exist, the user clause is nested inside the join clause so both
			// render as one where expression.
			if (clause.getTermList().size() > 0)
			{
				mJoinClause.addWhereClause(clause);
			}
			setWhereClause(mJoinClause);
		}
		else
		{
			setWhereClause(clause);
		}

		addCountColumn();

		setSqlSelectStmt();
	}

	private int executeSqlQueryCount() throws SQLException, ApplicationException
	{
		setDbConnection();
		executeSqlQuery();
		// A count query returns one row, so its first column is the count.
		mRs.next();
		return mRs.getInt(1);
	}

	protected int executeSqlQueryCount(Query query, AsObjectRequestParameters reqParams)
			throws SQLException, ApplicationException, ValidationException
	{
		compileSqlQueryCount(query);
		return executeSqlQueryCount();
	}

	/**
	 * Construct a query using the query object as input.
	 * 
	 * @param query
	 *            Query to translate into SQL
	 */
	protected void executeSqlQuery(Query query, AsObjectRequestParameters reqParams) throws SQLException,
			ApplicationException, ValidationException
	{
		

		// The steps must run in this order: aliases and derived tables, array sizing, ordering,
		// primary key, joins, returns, where, connection, then SQL. Each step uses positions or
		// state set by the one before.
		setDbSchema(getDbResource());

		setTableAliases();

		setDerivedTables();
		
		if (mJoinClause == null)
		{
			mJoinClause = query.createWhereClause();
		}

		// Recreated before getMultiValuedQueryCount(true), so names registered during this run
		// index the new list.
		mMultiValuedRsNames = new ArrayList(32);
		mNumMultiValuedQueries = getMultiValuedQueryCount(true);

		if (mNumMultiValuedQueries > 0)
		{
			mMultiValuedQueryTables = new ArrayList(mNumMultiValuedQueries);
			mMultiValuedColumns = new ArrayList[mNumMultiValuedQueries];
			mMultiValuedKeys = new ArrayList[mNumMultiValuedQueries];
			mMultiValuedJoinClause = new WhereClause[mNumMultiValuedQueries];
			mMultiValuedTables = new ArrayList[mNumMultiValuedQueries];
			mMultiValuedColumnBuf = new StringBuilder[mNumMultiValuedQueries];
			mMultiValuedOrderByColumnBuf = new StringBuilder[mNumMultiValuedQueries];
			mMultiValuedDistinct = new boolean[mNumMultiValuedQueries];

			for (int i = 0; i < mNumMultiValuedQueries; i++)
			{
				mMultiValuedColumns[i] = new ArrayList(10);
				mMultiValuedKeys[i] = new ArrayList(2);
				mMultiValuedColumnBuf[i] = new StringBuilder(2000);
				mMultiValuedOrderByColumnBuf[i] = new StringBuilder(500);
				mMultiValuedDistinct[i] = false;
			}

			mMultiValuedConn = new DbConnection[mNumMultiValuedQueries];
			mMultiValuedRs = new ResultSet[mNumMultiValuedQueries];
			mMultiValuedStmt = new PreparedStatement[mNumMultiValuedQueries];
			mMultiValuedCurrentId = new ObjectId[mNumMultiValuedQueries];
			mMultiValuedCurrentKey = new String[mNumMultiValuedQueries];
			mMultiValuedSelectBuf = new StringBuilder[mNumMultiValuedQueries];
			for (int i = 0; i < mNumMultiValuedQueries; i++)
			{
				mMultiValuedSelectBuf[i] = new StringBuilder(3000);
			}
		}

		// Need to do the orderbys first so they will appear as the
		// first columns in the query, i.e., getting+orderby properties will
		// appear last as returns
		mCurrentMultiValuedQuery = 0;
		// mCurrentMultiValuedQuery is 0 here, so order-by tables go into the scalar list.
		ArrayList orderByList = query.getOrderByList();

		if (orderByList != null)
		{
			int numOrderBy = orderByList.size();

			for (int i = 0; i < numOrderBy; i++)
			{
				Query.OrderByEntry entry = (Query.OrderByEntry) orderByList.get(i);
				// The direction applies only to columns added by this setOrderBy call.
				mOrderByIsAscending = entry.isAscending();

				setOrderBy(entry.getProperty());

				mOrderByIsAscending = true;
			}
		}

		setPrimaryKey();

		WhereClause clause = query.getWhereClause();

		if (clause == null)
		{
			clause = query.createWhereClause();
		}

		if(logger.isTraceEnabled())
		{
			logger.trace("WhereClause of type "+clause.getClass().toString()+" being used (executeSqlQuery).");
		}
		
		mWhereTerms = new ArrayList(32);
		clause.getWhereTerms(mWhereTerms);

		if (mNumMultiValuedQueries > 0)
		{
			// Joins come from the where clause's properties only. Each multivalued query then
			// starts from a copy of the scalar join terms and table list, so the aN positions mean
			// the same tables in every statement.
			mWhereJoin = true;
			setJoins(clause.getProperties(), true, false);
			mWhereJoin = false;
			ArrayList joinTerms = mJoinClause.getTermList();

			for (int i = 0; i < mNumMultiValuedQueries; i++)
			{
				WhereClause mvClause = query.createWhereClause();
				mvClause.setTermList((ArrayList) joinTerms.clone());
				mMultiValuedJoinClause[i] = mvClause;
				mMultiValuedTables[i] = (ArrayList) mTables.clone();
			}

			// mWhereJoin is now false, so addMultiValuedJoin writes into the per-query clauses.
			setJoins(new HashSet(), false, true);
		}
		else
		{
			mWhereTerms = new ArrayList(32);
			clause.getWhereTerms(mWhereTerms);
			// Without multivalued queries, joins cover every property the query uses, not just
			// those in the where clause.
			setJoins(query.getProperties(), true, false);
		}

		// Returned columns are added after the joins so they reuse the positions the joins
		// assigned.
		setReturns();

		// Construct merged where clause object with nested where
		// clause and join terms
		if (mJoinClause.getTermList().size() > 0)
		{
			if (clause.getTermList().size() > 0)
			{
				mJoinClause.addWhereClause(clause);
			}
			setWhereClause(mJoinClause);
		}
		else
		{
			setWhereClause(clause);
		}

		// The connection is opened before the optimization setting and before getDbType is
		// consulted in setSqlSelectStmt.
		setDbConnection();
		if (mDB2OptimizationOverrideEnable)
		{
			// The override depends only on the query type and the two properties differing, not on
			// the detected database.
			if (query instanceof SiteDBQuery || query instanceof StaticFileDBQuery)
			{
				setDB2Optimization(mDB2OptimizationOverride);
			}
		}

		if (isDistinct() && mPrimaryKeyColumn != null)
		{
			// Sorting by the key last keeps equal ids together for the adjacent-duplicate check.
			addOrderByColumn(mPrimaryKeyColumn, mPrimaryKeyTable);
		}

		// Paging is kept only for plain queries. In distinct mode duplicates are dropped in Java
		// after numbering, multivalued sets must be read in step from the first row, and non-table
		// ordering cannot go into row_number.
		setLimitResults(isLimitResults() && !isDistinct() && mNumMultiValuedQueries == 0 && !isOrderedByNonTableColumn());

		setSqlSelectStmt();

		// The scalar statement runs first because the loop below resets mWhereTermBuf and
		// mPrepareVals for each multivalued statement.
		executeSqlQuery();

		if (mNumMultiValuedQueries > 0)
		{
			for (int i = 0; i < mNumMultiValuedQueries; i++)
			{
				// Setting the current query sends tables added by setWhereTerm during the rebuild
				// to this query's list.
				mCurrentMultiValuedQuery = i + 1;
				if (clause.getTermList().size() > 0)
				{
					mMultiValuedJoinClause[i].addWhereClause(clause);
				}
				mMultiValuedJoinClause[i].addWhereClause(getMultiValuedWhereClause(getMultiValuedRsName(i)));
				setMultiValuedWhereClause(mMultiValuedJoinClause[i]);
				setMultiValuedSqlSelectStmt();
				executeMultiValuedSqlQuery();
			}
		}
	}

	private Object getObjectFromResults(ResultSet rs, String col) throws SQLException, ApplicationException
	{
		// Columns typed as boolean are read through the DBMS helper, falling back to getObject if
		// it returns null. A CLOB is returned whole as a String and a BLOB as bytes; null or empty
		// values give "" or an empty array.
		Object obj = null;

		DataType type = (DataType) mColumnTypes.get(col);

		if (type != null)
		{
			switch (type.getValue())
			{
				case DataType.BOOLEAN_VAL:
					DbConnection dbConn = getDbConnection();
					obj = dbConn.getDbms().getBoolean(rs, col);
					break;
			}
		}

		if (obj == null)
		{
			obj = rs.getObject(col);
		}

		

		if (obj instanceof Clob)
		{
			Clob clob = (Clob) obj;
			String clobStr = null;
			int clobLength = (int) clob.length();

			if (!rs.wasNull() && clobLength != 0)
			{
				clobStr = clob.getSubString(1, clobLength);
			}
			else
			{
				clobStr = "";
			}

			return clobStr;
		}
		else if (obj instanceof Blob)
		{
			Blob blob = (Blob) obj;
			byte[] bytes = null;
			int blobLength = (int) blob.length();

			if (!rs.wasNull() && blobLength != 0)
			{
				bytes = blob.getBytes(1, blobLength);
			}
			else
			{
				bytes = EMPTY_BYTE_ARRAY;
			}

			return bytes;
		}

		return obj;
	}

	protected ObjectId peekNextResultId() throws SQLException
	{
		// Returns the id of the next row without consuming it and sets mPeeking so the next read
		// reuses that row. In distinct mode, rows repeating mDistinctLastId are passed over.
		// Repeated calls return the same id; null means no key, no result set or no rows left.
		if (mPrimaryKey!= null && mRs!=null)
		{
			ObjectId currentId = null;
			
			if (mPeeking)
			{
				currentId = new ObjectId(mRs.getString(mPrimaryKey), false);
			}
			
			while (!mPeeking)
			{
				if (!mRs.next())
				{
					return null;
				}
				
				currentId = new ObjectId(mRs.getString(mPrimaryKey), false);
				
				//ignore duplicates if distinct and lastId exists and is same as currentId
				mPeeking = !isDistinct() || (mDistinctLastId == null || !currentId.getId().equals(mDistinctLastId));
				
				if (!mPeeking)
				{
					if(logger.isTraceEnabled())
					{
						logger.trace("ignoring peeked duplicate result object: " + currentId);
					}					
				}								
			}	
			return currentId;
		}
		return null;
	}
	
	protected Object[] getQueryResults(int count) throws ApplicationException, SQLException, ValidationException
	{
		if (mRs == null)
		{
			return (Object[]) Array.newInstance(getResultObjectClass(), 0);
		}

		int numRows = 0;

		List objList = new ArrayList(count);

		while (numRows < count && (mPeeking || mRs.next()))
		{
			mPeeking = false;
			ObjectId currentId = (mPrimaryKey == null) ? null : new ObjectId(mRs.getString(mPrimaryKey), false);

			if (isDistinct() && currentId != null)
			{
				if (mDistinctLastId != null && currentId.getId().equals(mDistinctLastId))
				{
					if(logger.isTraceEnabled())
					{
						logger.trace("ignoring duplicate result object: " + currentId + " row: " + (numRows - 1));
					}
					// A duplicate does not count toward count, so another row is read in its
					// place.
					continue;
				}

				mDistinctLastId = currentId.getId();

			}

			if(logger.isTraceEnabled())
			{
				logger.trace("getting distinct result object: " + currentId 
					+ " row: " + numRows + "distinct: " + isDistinct());
			}			

			for (int i = 0; i < mColumns.size(); i++)
			{
				String col = (String) mColumns.get(i);

				mResults.put(col, getObjectFromResults(mRs, col));
			}

			if (mNumMultiValuedQueries > 0)
			{
				for (int i = 0; i < mNumMultiValuedQueries; i++)
				{
					ResultSet mvRs = mMultiValuedRs[i];

					// The first read of each multivalued set is delayed until the first object is
					// built.
					if (mMultiValuedCurrentId[i] == null)
					{
						if (!mvRs.next())
						{
							mMultiValuedCurrentId[i] = new ObjectId();
							mMultiValuedCurrentKey[i] = "";
						}
						else
						{
							mMultiValuedCurrentId[i] = new ObjectId(mvRs.getString(mPrimaryKey), false);
							ArrayList mvKeys = mMultiValuedKeys[i];
							int numMvKeys = mvKeys.size();
							StringBuilder keyVal = new StringBuilder(numMvKeys << 7);

							for (int k = 0; k < numMvKeys; k++)
							{
								keyVal.append(mvRs.getString((String) mvKeys.get(k)));
							}

							mMultiValuedCurrentKey[i] = keyVal.toString();
						}
					}

					String currentKey = mMultiValuedCurrentKey[i];
					// Entry 0 is the primary key added by addPrimaryKeyColumn, so it is left out
					// of the value arrays.
					int numCols = mMultiValuedColumns[i].size() - 1;
					String[] mvCol = new String[numCols];
					ArrayList[] mvData = new ArrayList[numCols];

					for (int k = 0; k < numCols; k++)
					{
						mvCol[k] = (String) mMultiValuedColumns[i].get(k + 1);
						mvData[k] = new ArrayList(20);
					}

					while (currentId != null && currentId.equals(mMultiValuedCurrentId[i])
							&& currentKey.equals(mMultiValuedCurrentKey[i]))
					{
						for (int k = 0; k < numCols; k++)
						{
							mvData[k].add(getObjectFromResults(mvRs, mvCol[k]));
						}

						currentKey = mMultiValuedCurrentKey[i];

						if (!mvRs.next())
						{
							mMultiValuedCurrentId[i] = new ObjectId();
							mMultiValuedCurrentKey[i] = "";
						}
						else
						{
							mMultiValuedCurrentId[i] = new ObjectId(mvRs.getString(mPrimaryKey), false);
							ArrayList mvKeys = mMultiValuedKeys[i];
							int numMvKeys = mvKeys.size();
							StringBuilder keyVal = new StringBuilder(numMvKeys << 7);

							for (int k = 0; k < numMvKeys; k++)
							{
								keyVal.append(mvRs.getString((String) mvKeys.get(k)));
							}

							mMultiValuedCurrentKey[i] = keyVal.toString();
						}
					}

					for (int k = 0; k < numCols; k++)
					{
						// The same key gets a new array for every object, even when no rows
						// matched.
						mResults.put(getMultiValuedRsName(i) + mvCol[k], mvData[k].toArray());
					}
				}
			}

			objList.add(getInstanceFromResults(mResults));
			numRows++;
		}

		// The typed array has exactly numRows slots, so toArray fills it with no spare slots.
		return objList.toArray((Object[]) Array.newInstance(getResultObjectClass(), numRows));
	}

	protected int skipQueryResults(int count) throws SQLException
	{
		// Moves past count objects without building them, and returns how many were passed, which
		// is less when rows run out. Afterwards each multivalued set is moved to its first row
		// whose key is not among the skipped ids.
		if (mRs == null || count == 0)
		{
			return 0;
		}

		ArrayList<ObjectId> skippedIds = new ArrayList<ObjectId>(count);
		int numSkipped = 0;

		while (numSkipped < count)
		{
			if (!mPeeking && !mRs.next())
			{
				// Ending early skips the multivalued repositioning, since no more objects will be
				// read.
				return numSkipped;
			}

			mPeeking = false;

			ObjectId currentId = (mPrimaryKey == null) ? null : new ObjectId(mRs.getString(mPrimaryKey), false);

			if (isDistinct() && currentId != null)
			{
				if ((mDistinctLastId != null) && (currentId.getId().equals(mDistinctLastId)))
				{

					// Duplicate result object - not counted as skipped
					if(logger.isTraceEnabled())
					{
						logger.trace("ignoring duplicate result object: " + currentId);
					}
					
					// A repeated id in distinct mode does not count as skipped.
					continue;
				}

				mDistinctLastId = currentId.getId();
			}

			if(logger.isTraceEnabled())
			{
				logger.trace("skipping result object - currentId: " + currentId +
					" distinct: " + isDistinct() + " numSkipped: " + numSkipped);
			}

			if(currentId != null)
			{
				skippedIds.add(currentId);
			}

			numSkipped++;
		}

		for (int i = 0; i < mNumMultiValuedQueries; i++)
		{
			ResultSet mvRs = mMultiValuedRs[i];

			// Starts from the empty marker, so a set whose rows all belong to skipped objects
			// reads as used up.
			mMultiValuedCurrentId[i] = new ObjectId();
			mMultiValuedCurrentKey[i] = "";

			ObjectId mvId = null;

			while (mvRs.next())
			{
				mvId = new ObjectId(mvRs.getString(mPrimaryKey));

				if (!skippedIds.contains(mvId))
				{
					mMultiValuedCurrentId[i] = mvId;
					ArrayList mvKeys = mMultiValuedKeys[i];
					int numMvKeys = mvKeys.size();
					StringBuilder keyVal = new StringBuilder(numMvKeys << 7);

					for (int k = 0; k < numMvKeys; k++)
					{
						keyVal.append(mvRs.getString((String) mvKeys.get(k)));
					}

					mMultiValuedCurrentKey[i] = keyVal.toString();
				}

				if (!skippedIds.contains(mvId))
				{
					break;
				}
			}
		}

		return numSkipped;
	}

	protected void closeResults()
	{
		// Each close has its own catch, so one failure does not stop the rest. The optimization
		// class is restored while the connection is still open, and an environment-supplied
		// connection is left open. The finally block drops every reference, so later reads find no
		// results.
		try
		{
			if (mStmt != null)
			{
				if (mRs != null)
				{
					try
					{
						mRs.close();
					}
					catch (SQLException ignore)
					{
					}
				}
				try
				{
					mStmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}

			for (int i = 0; i < mNumMultiValuedQueries; i++)
			{
				if (mMultiValuedStmt[i] != null)
				{
					if (mMultiValuedRs[i] != null)
					{
						try
						{
							mMultiValuedRs[i].close();
						}
						catch (SQLException ignore)
						{
						}
					}
					try
					{
						mMultiValuedStmt[i].close();
					}
					catch (SQLException ignore)
					{
					}
				}
			}

			if (mDB2OptimizationOverideInEffect)
			{
				setDB2Optimization(mDB2OptimizationDefault);
			}

			if (mConn != null)
			{
				if (!mUseEnvironDbConnection)
				{
					mConn.closeConnection();
				}
			}
		}
		catch (Exception ex)
		{
			if (logger.isEnabledFor(Level.ERROR))
			{
				// Error closing DB connection
				MsgObject mo = ServerPersistMsg.getMsgObject("33",
						ex.getMessage());

				logger.error(mo, ex);
			}
		}
		finally
		{
			mRs = null;
			mStmt = null;
			mConn = null;

			for (int i = 0; i < mNumMultiValuedQueries; i++)
			{
				mMultiValuedRs[i] = null;
				mMultiValuedStmt[i] = null;
				mMultiValuedConn[i] = null;
			}
		}
	}

	protected void addWhereTerm(String col, String wherePhrase, String table, WhereTerm term)
	{
		// The phrase goes between the column and the operator. String op values are wrapped in %
		// like addWhereTermParameters does, but without escaping or upper-casing.
		IQueryOp op = term.getOp();
		Object val = term.getValue();

		String qualCol = getQualifiedColumn(col, table);

		mWhereTermBuf.append(qualCol);
		mWhereTermBuf.append(wherePhrase);

		if (val == null)
		{
			if (op.equals(DateQueryOp.EQUAL) || op.equals(StringQueryOp.EQUAL) || op.equals(NumberQueryOp.EQUAL)
					|| op.equals(ObjectQueryOp.EQUAL))
			{
				// Equality check on null value -- convert to "is null"
				mWhereTermBuf.append(IS_NULL);
			}
			else
			{
				// Non-equality check on null value -- convert to "is not null"
				mWhereTermBuf.append(IS_NOT_NULL);
			}
		}
		else
		{
			mWhereTermBuf.append(op.toString());
			mWhereTermBuf.append("?");
			mWhereTermBuf.append(")");

			if (op instanceof StringQueryOp)
			{
				switch (((EnumObject) op).getValue())
				{
					case 2:
					case 3:
						mPrepareVals.add(PERCENT + val + PERCENT);
						break;

					case 4:
					case 5:
						mPrepareVals.add(val + PERCENT);
						break;

					case 6:
					case 7:
						mPrepareVals.add(PERCENT + val);
						break;

					default:
						mPrepareVals.add(val);
						break;
				}
			}
			else
			{
				mPrepareVals.add(val);
			}
		}
	}

	public static synchronized void resetSchemas()
	{
		// The next setDbSchema call opens connections again to re-read both schemas; the cached
		// database type is kept.
		mSystemSchema = null;
		mDbResourceSchema.clear();
	}
	
	protected boolean valueRequiresEscaping(WhereTerm whereTerm)
	{
		// True for string ops with values 2 to 7 when the value contains '_' or '%', or '[' on SQL
		// Server. If getDbType fails, the error is logged and false is returned.
		IQueryOp op = whereTerm.getOp();
		Object val = whereTerm.getValue();

		if (op instanceof StringQueryOp || op instanceof StringNoCaseQueryOp)
		{
			int opValue = ((EnumObject) op).getValue();
			if (opValue == 2 || opValue == 3 || opValue == 4 || opValue == 5 || opValue == 6 || opValue == 7)
			{
				String value = (String) val;
				try
				{
					if (value.contains("_") || value.contains("%")
							|| (value.contains("[") && getDbType().equals(DbType.SQLSERVER)))
					{
						return true;
					}
				}
				catch (Exception e)
				{
					logger.error(e.getMessage());
				}
			}
		}
		return false;

	}
	
	protected Object escapeValue(WhereTerm whereTerm)
	{
			
		if (!valueRequiresEscaping(whereTerm))
		{
			return whereTerm.getValue();
		}
		
		String value = (String) whereTerm.getValue();

		// The order matters: doubling '_' first keeps the '_' added before '%' single. For example
		// "50%_off" becomes "50%__off", then "50_%__off", read with escape '_'.
		value = value.replace("_", "__").replace("%", "_%");

		try
		{
			// '[' is escaped only for SQL Server, matching the test in valueRequiresEscaping.
			if (value.contains("["))
			{
				if (getDbType().equals(DbType.SQLSERVER))
				{
					value = value.replace("[", "_[");
				}
			}
		}
		catch (Exception e)
		{
			logger.error(e.getMessage());
		}

		return value;
	}
	
    protected String coalesce(String... expressions)
    {
        // No expressions give "", one is returned unchanged, and more give e.g. "coalesce(a0.X,
        // a1.Y)".
        switch (expressions.length)
        {
            case 0:
                return "";

            case 1:
                return expressions[0];

            default:
                StringBuilder sb = new StringBuilder(128);
                sb.append(COALESCE).append(OPAREN);
                for (int i = 0; i < expressions.length; i++)
                {
                    sb.append(expressions[i]);
                    if (i < expressions.length - 1)
                    {
                        sb.append(COMMA_SPACE);
                    }
                }

                sb.append(CPAREN);
                return sb.toString();
        }
    }
}
