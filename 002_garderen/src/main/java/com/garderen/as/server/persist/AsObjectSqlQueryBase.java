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
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;

/**
 * Builds one SQL select from a Query. Tables are aliased a0, a1, ... by their position in a table
 * list, and columns come back under aliases such as a0name. Each value becomes a '?' parameter,
 * bound in the order it was appended. Multi-valued properties are read by separate subqueries on
 * the same connection. Each subquery is sorted like the main query and merged into the main rows
 * by primary key.
 */
public abstract class AsObjectSqlQueryBase extends AsObjectQueryImplBase {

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
	protected static final int MAX_COLUMN_ALIAS_LENGTH = 30; // Oracle max
	protected static final String QUAL_SHORT_ALIAS = "shortAlias";
	protected static final String OPAREN = "(";
	protected static final String CPAREN = ")";
	protected static final String QUOTE = "'";
	protected static final String AND_NEXT = " and ";
	protected static final String OR_NEXT = " or ";
	protected static final String IS_NULL = " is null";
	protected static final String IS_NOT_NULL = " is not null";
	protected static final String NOT_EXISTS = "not exists ";
	protected static final String DESC = " desc";
	protected static final String TRUE_CHECK = "1=1";
	protected static final String ORA_OUTER_JOIN = " (+)";
	protected static final String CROSS_JOIN = " cross join ";
	protected static final String LEFT_OUTER_JOIN = " left outer join ";
	protected static final String ON = " on ";
	protected static final String CASE = "case";
	protected static final String WHEN = " when ";
	protected static final String THEN = " then ";
	protected static final String ELSE = " else ";
	protected static final String END = " end";
	protected static final String UPPER = " UPPER";
	protected static final String ALL = " * ";

	public enum DbType {
		ORACLE, SQLSERVER, DB2
	}

	public static final String DB2 = "DB2";
	public static final String ORACLE = "ORACLE";
	public static final String SQLSERVER = "MICROSOFT";


	/**
	 * This is shared by every instance and resource: the first connection whose product name
	 * matches fixes the type for the JVM.
	 */
	private static DbType dbType = null;

	// Used to indicate potential for multi-valued returns in a query
	protected boolean mMultiValuedFlag = false;

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(AsObjectSqlQueryBase.class);

	private boolean mUseEnvironDbConnection;
	private int mNumMultiValuedQueries;
	private int mCurrentMultiValuedQuery;

	private StringBuffer mSelectBuf = new StringBuffer(3000);
	private StringBuffer[] mMultiValuedSelectBuf;

	private StringBuffer mColumnBuf = new StringBuffer(2000);
	private StringBuffer[] mMultiValuedColumnBuf;

	private StringBuffer mOrderByColumnBuf = new StringBuffer(500);
	private StringBuffer mScalarColumnsForMultiValuedOrderByColumnBuf = new StringBuffer(
			500);
	private StringBuffer[] mMultiValuedOrderByColumnBuf;

	private StringBuffer mWhereTermBuf = new StringBuffer(500);

	private ArrayList mTables = new ArrayList(10);
	private ArrayList mMultiValuedQueryTables;
	private ArrayList[] mMultiValuedTables;
	private HashMap mTableAliases = new HashMap(10);

	private ArrayList mColumns = new ArrayList(30);
	private HashMap mColumnTypes = new HashMap(30);
	private ArrayList[] mMultiValuedColumns;
	private ArrayList[] mMultiValuedKeys;
	private HashMap mShortAliasLookup;
	private ArrayList mOrderByColumns = new ArrayList(3);
	private boolean mOrderByIsAscending = true;
	private boolean mOrderedByNonTableColumn = false;

	// Prepared statement values; join values are also kept separately so they can
	// be restored for the multi-valued queries.
	private ArrayList mPrepareVals = new ArrayList(10);
	private ArrayList mPrepareValsForJoins = new ArrayList(5);

	// SET FOR WHERE JOIN NORMALLY, BUT TO JOIN IN SUBQUERY FOR
	// MULTI-VALUED COLUMNS
	private WhereClause mJoinClause = null;

	protected List mWhereTerms = null;

	private boolean mWhereJoin;
	private WhereClause[] mMultiValuedJoinClause;

	private String mPrimaryKey;
	private String mPrimaryKeyQual;
	private String mPrimaryKeyColumn;
	private String mPrimaryKeyTable;

	private DbConnection mConn;
	private DbConnection[] mMultiValuedConn;
	private PreparedStatement mStmt;
	private PreparedStatement[] mMultiValuedStmt;
	private ResultSet mRs;
	private boolean mPeeking = false;
	private ResultSet[] mMultiValuedRs;
	private ArrayList mMultiValuedRsNames;
	private ObjectId[] mMultiValuedCurrentId;
	private String[] mMultiValuedCurrentKey;
	private HashMap mResults = new HashMap(30);

	private String mDbResource = "AppSvcs Resource";
	private static String mSystemSchema;
	private static HashMap mDbResourceSchema = new HashMap(32);

	// Distinct object handling fields
	private boolean mDistinct = false;

	// Limit results to specified range fields - used for queries, which are not distinct
	// and have no multivalued sub-queries.
	private boolean mLimitResults = false;
	private int mRequestedResultFromIndex = 0; // Defaults to start from the beginning
	// which is 0 (zero).
	private int mRequestedResultToIndex = 0;

	// Used to filter out duplicates for distinct objects
	private String mDistinctLastId = null;

	private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

	// DB2 query class overrides - these properties define the overide and default
	// session level optimization settings.
	private static final String DB2_OPTIMIZATION_DEFAULT = "vgnDB2OptimizationDefault";
	private static final String DB2_OPTIMIZATION_OVERRIDE = "vgnDB2OptimizationOverride";
	private static final int DB2_OPTIMIZATION_5 = 5;
	private static final int mDB2OptimizationDefault = Integer.getInteger(
			DB2_OPTIMIZATION_DEFAULT, DB2_OPTIMIZATION_5);
	private static final int mDB2OptimizationOverride = Integer.getInteger(
			DB2_OPTIMIZATION_OVERRIDE, DB2_OPTIMIZATION_5);
	private static final String SQL_SET_DB2_OPTIMIZATION = "set current query optimization ";
	/**
	 * An override is possible only when the two system properties differ; both default to 5.
	 */
	private boolean mDB2OptimizationOverideEnable = (mDB2OptimizationDefault != mDB2OptimizationOverride);
	private boolean mDB2OptimizationOverideInEffect = false;


	protected AsObjectSqlQueryBase(Query query, AsObjectRequestParameters params) {
		super(query, params);
	}

	@Override
	protected List fetchQueryResults(int fromIndex, int toIndex)
			throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("Fetching query results:" + getQuery() + " fromindex: "
					+ fromIndex + " toIndex: " + toIndex);
		}

		Object[] objs = null;
		try {
			setLimitResults(getDefaultLimitResultsSetting());
			setRequestedResultFromIndex(fromIndex);
			setRequestedResultToIndex(toIndex);
			executeSqlQuery(getQuery(), getParameters());
			// This is the number of rows asked for: fromIndex 20 and toIndex 30 give 10. More than
			// 5000 is rejected, and zero or a negative count returns an empty list.
			int totalCount = toIndex - fromIndex;
			if (totalCount > 5000) {

				MsgObject mo = ServerLogicQueryMsg.getMsgObject("2", Integer.valueOf(totalCount), Integer.valueOf(5000));
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, AsObjectSqlQueryBase.class,
						mo);			}
			if (totalCount > 0) {
				// isLimitResults is read after executeSqlQuery because that call can turn limiting
				// off. Only then do the first fromIndex rows have to be skipped here; otherwise
				// the rn filter already starts the result at fromIndex.
				if (!isLimitResults() && (fromIndex > 0)) {
					skipQueryResults(fromIndex);
				}
				objs = getQueryResults(totalCount);
			}
		} catch (SQLException ex) {

			MsgObject mo = ServerLogicQueryMsg.getMsgObject("1");
			throw ApplicationException.getOne(
					ASErrorCode.DB_ERROR, AsObjectSqlQueryBase.class, mo, ex);		} finally {
			closeResults();
		}
		if (objs == null) {
			return new ArrayList(0);
		}
		return Arrays.asList(objs);
	}

	@Override
	protected int fetchQueryCount() throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("Executing db query count:" + getQuery());
		}

		int count = 0;
		try {
			setLimitResults(false);
			count = executeSqlQueryCount(getQuery(), getParameters());
		} catch (SQLException ex) {

			MsgObject mo = ServerLogicQueryMsg.getMsgObject("1");
			throw ApplicationException.getOne(
					ASErrorCode.DB_ERROR, AsObjectSqlQueryBase.class, mo, ex);		} finally {
			closeResults();
		}

		return count;
	}

	protected void setTableAliases() {
	}

	protected abstract void setReturns() throws SQLException, ApplicationException,
			ValidationException;

	protected void insertFirstPreparedValue(Object value) {
		// This binds to a placeholder that precedes all those collected so far.
		mPrepareVals.add(0, value);
	}

	protected void addPreparedValue(Object value) {
		mPrepareVals.add(value);
	}

	/**
	 * The value is kept in both lists so it survives the reset in setMultiValuedWhereClause.
	 * Values must be added in the same order as their placeholders appear in the final SQL.
	 */
	protected void addPrepareValsForJoins(Object value) {
		mPrepareValsForJoins.add(value);
		addPreparedValue(value);
	}

	/**
	 * Used internally to return the number of multi-valued queries that will execute.
	 *
	 * @param runtime
	 *            true if this is getting called when the query executes
	 * @return
	 */
	protected abstract int getMultiValuedQueryCount(boolean runtime);

	protected String getMultiValuedRsName(int index) {
		return (String) mMultiValuedRsNames.get(index);
	}

	protected void addMultiValuedRsName(String name) {
		mMultiValuedRsNames.add(name);
	}

	// CHECK IF ANY QUERY IS GENERATING MULTI-VALUED RESULTS
	protected boolean hasMultiValuedQueries() {
		return (getMultiValuedQueryCount(false) > 0);
	}

	/**
	 * Append the appropriate "order by ..." terms for the QueryStatement, given an
	 * OrderByProperty
	 *
	 * @param prop
	 * @throws ValidationException
	 */
	protected abstract void setOrderBy(IObjectProp prop) throws ValidationException;

	/**
	 * Append the appropriate where clause terms for the statement based on the where
	 * term defined
	 *
	 * @param term
	 * @throws ValidationException
	 */
	protected abstract void setWhereTerm(WhereTerm term) throws ValidationException;

	protected void setSubquery(WhereClause.SubqueryWhereTerm term)
			throws ValidationException {
		addSubqueryWhereTerm(null, term);
	}

	protected abstract void setPrimaryKey();

	/**
	 * Add the joins between the join properties appropriate for the query and the WHERE
	 * clause
	 *
	 * @param joinProps
	 * @param primaryJoins
	 * @param whereJoins
	 * @throws ApplicationException
	 */
	protected abstract void setJoins(HashSet joinProps, boolean primaryJoins,
			boolean whereJoins) throws ApplicationException;

	protected abstract Class getResultObjectClass();

	protected abstract Object getInstanceFromResults(HashMap instanceVars)
			throws ApplicationException, ValidationException;

	protected void setDbResource(String dbResource) {
		mDbResource = dbResource;

	}

	protected String getDbResource() {
		return mDbResource;
	}

	/**
	 * This stays null until setDbSchema has run for a query.
	 */
	protected synchronized static String getSystemSchema() {
		return mSystemSchema;
	}

	protected synchronized static String getDbResourceSchema(String dbResource) {
		return (String) mDbResourceSchema.get(dbResource);
	}

	protected void setDistinct() {
		mDistinct = true;

	}

	protected boolean isDistinct() {
		return mDistinct;
	}

	protected DbType getDbType() throws ApplicationException, SQLException {
		// If no product name matches, null is returned and detection runs again on the next call.
		// This may open the connection as a side effect.
		if (dbType == null) {
			if (mConn == null) {
				setDbConnection();
			}
			if (mConn == null) {
				return null;
			}
			String dbProductName = mConn.getConnection().getMetaData()
					.getDatabaseProductName();
			if (dbProductName != null) {
				dbProductName = dbProductName.toUpperCase();
				if (dbProductName.indexOf(DB2) != -1) {
					dbType = DbType.DB2;
				} else {
					if (dbProductName.indexOf(ORACLE) != -1) {
						dbType = DbType.ORACLE;
					} else {
						if (dbProductName.indexOf(SQLSERVER) != -1) {
							dbType = DbType.SQLSERVER;
						}
					}
				}
			}
		}
		return dbType;
	}

	/*
	 * Default implementation - subclasses may override.
	 *
	 */
	protected boolean getDefaultLimitResultsSetting() {
		return true;
	}

	protected boolean isOrderedByNonTableColumn() {
		return mOrderedByNonTableColumn;
	}

	protected void setLimitResults(boolean limitResults) {
		mLimitResults = limitResults;
	}

	protected boolean isLimitResults() {
		return mLimitResults;
	}

	protected void setRequestedResultFromIndex(int requestedResultFromIndex) {
		mRequestedResultFromIndex = requestedResultFromIndex;
	}

	protected int getRequestedResultFromIndex() {
		return mRequestedResultFromIndex;
	}

	protected void setRequestedResultToIndex(int requestedResultToIndex) {
		mRequestedResultToIndex = requestedResultToIndex;
	}

	protected int getRequestedResultToIndex() {
		return mRequestedResultToIndex;
	}

	/**
	 * Add a table to be part of the "from" clause of the query
	 *
	 * @param table
	 */
	protected int addTable(String table) {
		ArrayList tableList;
		// mCurrentMultiValuedQuery is 1-based. While a subquery is being built, tables go into
		// that subquery's list instead of the main one. A table already present keeps its existing
		// position.
		if (mCurrentMultiValuedQuery > 0) {
			tableList = mMultiValuedTables[mCurrentMultiValuedQuery - 1];
		} else {
			tableList = mTables;
		}
		int tblPos = tableList.indexOf(table);
		if (tblPos == -1) {
			tblPos = tableList.size();
			tableList.add(table);
		}
		return tblPos;
	}

	protected void addTableAlias(String table, String alias) {
		mTableAliases.put(alias, table);
	}

	private int addMultiValuedTable(String table, int mvIndex) {
		int tblPos = mMultiValuedTables[mvIndex].indexOf(table);
		if (tblPos == -1) {
			tblPos = mMultiValuedTables[mvIndex].size();
			mMultiValuedTables[mvIndex].add(table);
		}
		return tblPos;
	}

	private int addMultiValuedQueryTable(String table) {
		int tblPos = mMultiValuedQueryTables.indexOf(table);
		if (tblPos == -1) {
			tblPos = mMultiValuedQueryTables.size();
			mMultiValuedQueryTables.add(table);
		}
		return tblPos;
	}

	protected static String getQualifiedTable(String table, String schema) {
		return schema + DOT + table;
	}

	// get properly owned tables from aliases
	protected String resolveTableName(String name) {
		// first see if this is an aliased table
		String table = (String) mTableAliases.get(name);
		if (table == null) {
			table = name;
		}
		return table;
	}

	/**
	 * Add a column to be included in the query return
	 *
	 * @param col
	 * @param table
	 */
	protected String addColumn(String col, String table) {

		int tblPos = addTable(table);

		String colAlias = getColumnAlias(col, tblPos);
		String colQual = getQualifiedColumn(col, tblPos);

		if (mColumns.indexOf(colAlias) != -1) {
			return colQual;
		}

		mColumns.add(colAlias);

		if (mColumnBuf.length() > 0) {
			mColumnBuf.append(COMMA_SPACE);
		}

		mColumnBuf.append(colQual);
		mColumnBuf.append(AS);
		mColumnBuf.append(colAlias);

		return colQual;
	}

	/**
	 * Add a column to be included in the query return. Column will not be converted from
	 * string.
	 *
	 * @param col
	 * @param table
	 * @param type
	 */
	protected String addColumn(String col, String table, DataType type) {
		// The alias is computed before addColumn so the type is recorded under the same alias;
		// addTable returns the same position both times.
		String colAlias = getColumnAlias(col, table);
		mColumnTypes.put(colAlias, type);
		return addColumn(col, table);
	}

	/**
	 * Add a column to be included in the query return
	 *
	 * @param colValue
	 * @param colAlias
	 */
	protected void addNonTableColumn(String colValue, String colAlias) {
		if (mColumns.indexOf(colAlias) == -1) {
			mColumns.add(colAlias);

			if (mColumnBuf.length() > 0) {
				mColumnBuf.append(COMMA_SPACE);
			}

			mColumnBuf.append(colValue);
			mColumnBuf.append(AS);
			mColumnBuf.append(colAlias);
		}
	}

	/**
	 * Returns the qualified column for the value of col in table
	 *
	 * @param col
	 * @param table
	 *
	 */
	protected String getQualifiedColumn(String col, String table) {
		int tblPos = addTable(table);
		return getQualifiedColumn(col, tblPos);
	}

	private static String getQualifiedColumn(String col, int tblPos) {
		// For example, col "name" at position 2 gives "a2.name".
		return QUAL + tblPos + DOT + col;
	}

	/**
	 * Return a multi-valued column qualified with the table prefix.
	 *
	 * @param col
	 * @param table
	 */
	protected String getMultiValuedQualifiedColumn(String col, String table) {
		return getMultiValuedQualifiedColumn(col, table, table);
	}

	protected String getMultiValuedQualifiedColumn(String col, String table,
			String queryTable) {
		int mvIndex = addMultiValuedQueryTable(queryTable);
		int tblPos = addMultiValuedTable(table, mvIndex);
		return QUAL + tblPos + DOT + col;
	}

	/**
	 * Get the internal column alias for the column and table specified.
	 *
	 * @param col
	 * @param table
	 * @return
	 */
	protected String getColumnAlias(String col, String table) {
		// This registers the table as a side effect.
		int tblPos = addTable(table);
		return getColumnAlias(col, tblPos);
	}

	private String getColumnAlias(String col, int tblPos) {
		// For example, "a2name". Anything over 30 characters is replaced by a generated short
		// alias.
		String alias = QUAL + tblPos + col;
		if (alias.length() > MAX_COLUMN_ALIAS_LENGTH) {
			alias = getShortAlias(alias);
		}
		return alias;
	}

	/**
	 * Add a column to be included in the query return as part of a multi-valued query
	 *
	 * @param col
	 * @param table
	 */
	protected String addMultiValuedColumn(String col, String table) {
		return addMultiValuedColumn(col, table, table);
	}

	protected String addMultiValuedColumn(String col, String table, String mvTable) {
		int mvIndex = addMultiValuedQueryTable(mvTable);
		int tblPos = addMultiValuedTable(table, mvIndex);

		String colAlias = getColumnAlias(col, tblPos);
		String colQual = getQualifiedColumn(col, tblPos);

		ArrayList mvCols = mMultiValuedColumns[mvIndex];
		if (mvCols.indexOf(colAlias) != -1) {
			return colQual;
		}

		mvCols.add(colAlias);

		StringBuffer mvColumnBuf = mMultiValuedColumnBuf[mvIndex];
		if (mvColumnBuf.length() > 0) {
			mvColumnBuf.append(COMMA_SPACE);
		}

		mvColumnBuf.append(colQual);
		mvColumnBuf.append(AS);
		mvColumnBuf.append(colAlias);

		return colQual;
	}

	/**
	 * Get the internal multi-valued column alias for the column and table specified.
	 *
	 * @param col
	 * @param table
	 * @return
	 */
	protected String getMultiValuedColumnAlias(String col, String table) {
		return getMultiValuedColumnAlias(col, table, table);
	}

	protected String getMultiValuedColumnAlias(String col, String table, String mvTable) {
		int mvIndex = addMultiValuedQueryTable(mvTable);
		int tblPos = addMultiValuedTable(table, mvIndex);
		return getColumnAlias(col, tblPos);
	}

	/**
	 * Try to keep the length of a column alias under Oracle's max of 30 chars
	 *
	 * @param longAlias
	 * @return
	 */
	protected String getShortAlias(String longAlias) {
		String shortAlias = null;
		// Short aliases are numbered by map size. The first long alias maps to shortAlias0 and the
		// next distinct one to shortAlias1; a repeated long alias gets the same short alias back.
		if (mShortAliasLookup == null) {
			mShortAliasLookup = new HashMap(32);
		} else {
			shortAlias = (String) mShortAliasLookup.get(longAlias);
		}
		if (shortAlias == null) {
			shortAlias = QUAL_SHORT_ALIAS + mShortAliasLookup.size();
			mShortAliasLookup.put(longAlias, shortAlias);
			if (logger.isDebugEnabled()) {
				logger.debug("LongAlias=" + longAlias + ", ShortAlias=" + shortAlias);
			}
		}

		return shortAlias;
	}

	/**
	 * Add a variable to be included in the "order by" clause of the query
	 *
	 * @param col
	 * @param table
	 */
	protected void addOrderByColumn(String col, String table) {
		String colQual = addColumn(col, table);

		// Duplicates are detected by bare column name, so the same name from a second table is not
		// added to the order again.
		if (mOrderByColumns.indexOf(col) != -1) {
			return;
		}

		mOrderByColumns.add(col);

		if (mOrderByColumnBuf.length() > 0) {
			mOrderByColumnBuf.append(COMMA_SPACE);
		}

		mOrderByColumnBuf.append(colQual);

		// The ordering also goes into the scalar prefix used by every multi-valued subquery, so
		// subquery rows arrive in the same sequence as main rows.
		if (mScalarColumnsForMultiValuedOrderByColumnBuf.length() > 0) {
			mScalarColumnsForMultiValuedOrderByColumnBuf.append(COMMA_SPACE);
		}

		mScalarColumnsForMultiValuedOrderByColumnBuf.append(colQual);

		if (!mOrderByIsAscending) {
			mOrderByColumnBuf.append(DESC);
			mScalarColumnsForMultiValuedOrderByColumnBuf.append(DESC);
		}
	}

	/**
	 * Add a variable to be included in the "order by" clause of the query
	 *
	 * @param colAlias
	 */
	protected void addOrderByNonTableColumn(String colAlias) {
		if (mOrderByColumns.indexOf(colAlias) == -1) {
			mOrderByColumns.add(colAlias);

			if (mOrderByColumnBuf.length() > 0) {
				mOrderByColumnBuf.append(COMMA_SPACE);
			}

			mOrderByColumnBuf.append(colAlias);

			if (!mOrderByIsAscending) {
				mOrderByColumnBuf.append(DESC);
			}

			// This flag turns off row-number limiting in executeSqlQuery. The alias is not added
			// to the scalar order used by subqueries.
			mOrderedByNonTableColumn = true;
		}
	}

	/**
	 * Add an order by clause for a multi-valued query
	 *
	 * @param alias
	 * @param table
	 */
	protected void addMultiValuedOrderByColumn(String alias, String table) {
		// The table must already be registered as a multi-valued query table; otherwise indexOf
		// gives -1 and the array access fails.
		int mvIndex = mMultiValuedQueryTables.indexOf(table);
		StringBuffer mvOrderByColumnBuf = mMultiValuedOrderByColumnBuf[mvIndex];
		// The leading ", " is needed because these entries follow the scalar order columns in
		// setMultiValuedSqlSelectStmt.
		mvOrderByColumnBuf.append(COMMA_SPACE);
		mvOrderByColumnBuf.append(alias);
	}

	/**
	 * Every query should call this with the primary key of the return object
	 *
	 * @param col
	 * @param table
	 */
	protected void addPrimaryKeyColumn(String col, String table) {
		mPrimaryKeyColumn = col;
		mPrimaryKeyTable = table;
		int tblPos = addTable(table);
		mPrimaryKeyQual = getQualifiedColumn(col, tblPos);
		mPrimaryKey = getColumnAlias(col, tblPos);
		// With subqueries, the primary key is appended to the main order after the caller's
		// columns, because setOrderBy runs first. It is also added to every subquery's column
		// list. It has to be the first entry there: getQueryResults skips index 0 and reads the
		// key through mPrimaryKey. So this must run before any addMultiValuedColumn.
		if (mNumMultiValuedQueries > 0) {
			addOrderByColumn(col, table);
			// ALSO DO IT FOR THE SUBQUERIES
			for (int i = 0; i < mNumMultiValuedQueries; i++) {
				mMultiValuedColumns[i].add(col);
				StringBuffer mvColumnBuf = mMultiValuedColumnBuf[i];
				if (mvColumnBuf.length() > 0) {
					mvColumnBuf.append(COMMA_SPACE);
				}
				mvColumnBuf.append(mPrimaryKeyQual);
				mvColumnBuf.append(AS);
				mvColumnBuf.append(mPrimaryKey);
			}
		}
	}

	/**
	 * Every query that generates a multi-valued return should call this with the primary
	 * key of the return object
	 *
	 * @param col
	 * @param table
	 */
	protected void addMultiValuedKeyColumn(String col, String table) {
		// Both the query table and this table's position must already be registered. The values of
		// all key columns are joined in order to form the key used when merging rows.
		int mvIndex = mMultiValuedQueryTables.indexOf(table);
		int tblPos = mMultiValuedTables[mvIndex].indexOf(table);
		mMultiValuedKeys[mvIndex].add(getColumnAlias(col, tblPos));
	}

	/**
	 * Add the count column to the return
	 *
	 */
	protected void addCountColumn() {
		// The count is appended with no separator, so it must be the only returned column, e.g.
		// "count(distinct a0.id)" in distinct mode. The primary key must be set first.
		if (isDistinct()) {
			mColumnBuf.append(DISTINCT_COUNT_PREFIX);
			mColumnBuf.append(DISTINCT);
			mColumnBuf.append(getQualifiedColumn(mPrimaryKeyColumn, mPrimaryKeyTable));
			mColumnBuf.append(DISTINCT_COUNT_SUFFIX);
		} else {
			mColumnBuf.append(COUNT);
		}
	}

	/**
	 * Add a join between the primary key column for the table this query returns, and
	 * that for the specified column
	 *
	 * @param col
	 * @param table
	 */
	protected void addJoin(String col, String table) {
		// Join terms are plain SQL text that setWhereClause emits as-is. mJoinClause and the
		// primary key must be set before this call.
		List joinTerms = mJoinClause.getTermList();
		String qualCol = getQualifiedColumn(col, table);

		joinTerms.add(mPrimaryKeyQual + " = " + qualCol);
	}

	/**
	 * Add a join between the specified columns
	 *
	 * @param col1
	 * @param table1
	 * @param col2
	 * @param table2
	 */
	protected void addJoin(String col1, String table1, String col2, String table2) {
		List joinTerms = mJoinClause.getTermList();
		String qualCol1 = getQualifiedColumn(col1, table1);
		String qualCol2 = getQualifiedColumn(col2, table2);

		joinTerms.add(qualCol1 + " = " + qualCol2);
	}

	/**
	 * Add an aribtrary join term e.g. (+) for outer joins
	 *
	 * @param col
	 * @param table
	 * @param extraJoinTerm
	 */
	protected void addJoinTerm(String col, String table, String extraJoinTerm) {
		List joinTerms = mJoinClause.getTermList();
		String qualCol = getQualifiedColumn(col, table);

		joinTerms.add(qualCol + extraJoinTerm);
	}

	/**
	 * Add an aribtrary join term e.g. (+) for outer joins
	 *
	 * @param col
	 * @param table
	 * @param op
	 * @param val
	 */
	protected void addJoinTerm(String col, String table, String op, String val) {
		List joinTerms = mJoinClause.getTermList();
		String qualCol = getQualifiedColumn(col, table);

		joinTerms.add(qualCol + op);
		addPrepareValsForJoins(val);
	}

	/**
	 * Add a multi-valued join between the primary key column for the table this query
	 * returns, and that for the specified column
	 *
	 * @param col
	 * @param table
	 */
	protected void addMultiValuedJoin(String col, String table)
			throws ApplicationException {
		String[] firstColumns = { mPrimaryKeyColumn };
		String[] firstTables = { mPrimaryKeyTable };
		String[] secondColumns = { col };
		String[] secondTables = { table };
		addMultiValuedJoin(firstColumns, firstTables, secondColumns, secondTables);
	}

	/**
	 * Add multi-valued join between the specified columns
	 *
	 * @param col1
	 * @param table1
	 * @param col2
	 * @param table2
	 */
	protected void addMultiValuedJoin(String col1, String table1, String col2,
			String table2) throws ApplicationException {
		String[] firstColumns = { col1 };
		String[] firstTables = { table1 };
		String[] secondColumns = { col2 };
		String[] secondTables = { table2 };
		addMultiValuedJoin(firstColumns, firstTables, secondColumns, secondTables);
	}

	/**
	 * Add multi-valued join between the specified columns
	 *
	 * @param firstColumns
	 * @param firstTables
	 * @param secondColumns
	 * @param secondTables
	 */
	protected void addMultiValuedJoin(String[] firstColumns, String[] firstTables,
			String[] secondColumns, String[] secondTables) throws ApplicationException {
		int len = firstColumns.length;
		// All four arrays must have the same length.
		if ((len != firstTables.length) || (len != secondColumns.length)
				|| (len != secondTables.length)) {
			MsgObject mo = ServerPersistMsg.getMsgObject("61");
			throw ApplicationException.getOne(
					ASErrorCode.AS_PERSISTOR_ERROR, this, mo);		}
		String qualCol1;
		String qualCol2;
		int tblPos1;
		int tblPos2;
		for (int i = 0; i < firstColumns.length; i++) {
			if (mWhereJoin) {
				addJoin(firstColumns[i], firstTables[i], secondColumns[i],
						secondTables[i]);
			} else {
				// All pairs of one call go into the subquery keyed by the first second table.
				// During the outer join pass (mWhereJoin) they become ordinary joins instead.
				int mvIndex = addMultiValuedQueryTable(secondTables[0]);
				List joinTerms = mMultiValuedJoinClause[mvIndex].getTermList();
				tblPos1 = addMultiValuedTable(firstTables[i], mvIndex);
				qualCol1 = getQualifiedColumn(firstColumns[i], tblPos1);
				tblPos2 = addMultiValuedTable(secondTables[i], mvIndex);
				qualCol2 = getQualifiedColumn(secondColumns[i], tblPos2);
				joinTerms.add(qualCol1 + " = " + qualCol2);
			}
		}
	}

	/**
	 * Append the specified string to the SELECT statement
	 *
	 * @param whereStr
	 */
	protected void addWhereTerm(String whereStr) {
		mWhereTermBuf.append(whereStr);
	}

	/**
	 * Append the where clause term to the SELECT statement joining the specified columns
	 *
	 * @param col1
	 * @param table1
	 * @param op
	 * @param col2
	 * @param table2
	 */
	protected void addWhereTerm(String col1, String table1, String op, String col2,
			String table2) {
		String qualCol1 = getQualifiedColumn(col1, table1);
		String qualCol2 = getQualifiedColumn(col2, table2);
		mWhereTermBuf.append(qualCol1);
		mWhereTermBuf.append(op);
		mWhereTermBuf.append(qualCol2);
	}

	/**
	 * Append the where clause term to the SELECT statement
	 *
	 * @param col
	 * @param table
	 * @param term
	 */
	protected void addWhereTerm(String col, String table, WhereTerm term) {
		String qualCol = getQualifiedColumn(col, table);
		addWhereTerm(qualCol, term);
	}

	/**
	 * Append the where clause term to the SELECT statement using the specified column
	 * alias
	 *
	 * @param colAlias
	 * @param term
	 */
	protected void addWhereTerm(String colAlias, WhereTerm term) {

		IQueryOp op = term.getOp();
		Object val = term.getValue();

		// ONLY PUT THE COLUMN IN
		if (val == null) {
			mWhereTermBuf.append(colAlias);
			// A null value yields "is null" for the equality ops and "is not null" for every other
			// op, and binds no parameter.
			if (op.equals(DateQueryOp.EQUAL) || op.equals(StringQueryOp.EQUAL)
					|| op.equals(NumberQueryOp.EQUAL) || op.equals(ObjectQueryOp.EQUAL)
					|| op.equals(StringNoCaseQueryOp.EQUAL)) {
				mWhereTermBuf.append(IS_NULL);
			} else {
				mWhereTermBuf.append(IS_NOT_NULL);
			}
			return;
		}

		// A case-insensitive compare wraps the column in UPPER(...) and uppercases the value,
		// turning the value into a String.
		boolean caseInsensitive = (op instanceof StringNoCaseQueryOp);
		if (caseInsensitive) {
			mWhereTermBuf.append(UPPER);
			mWhereTermBuf.append(OPAREN);
		}

		mWhereTermBuf.append(colAlias);

		if (caseInsensitive) {
			mWhereTermBuf.append(CPAREN);
		}

		mWhereTermBuf.append(op.toString());

		if (caseInsensitive) {
			val = val.toString().toUpperCase();
		}

		// An array value becomes an in-list with one placeholder per element; three values give
		// "(?,?,?)".
		if (val instanceof Object[]) {
			Object[] objs = (Object[]) val;
			mWhereTermBuf.append(OPAREN);

			for (int i = 0; i < objs.length; i++) {
				if (i > 0) {
					mWhereTermBuf.append(',');
				}
				mWhereTermBuf.append(PREP);
				mPrepareVals.add(objs[i]);
			}
			mWhereTermBuf.append(CPAREN);
		} else {
			mWhereTermBuf.append(PREP);
			// String values get '%' added by op code: 6 and 7 prepend it, 4 and 5 append it, and 2
			// and 3 wrap the value, so "abc" becomes "%abc%". Other codes bind the value
			// unchanged.
			if ((op instanceof StringQueryOp) || (op instanceof StringNoCaseQueryOp)) {
				switch (((EnumObject) op).getValue()) {
				case 6:
					mPrepareVals.add(PERCENT + val);
					break;
				case 7:
					mPrepareVals.add(PERCENT + val);
					break;
				case 4:
					mPrepareVals.add(val + PERCENT);
					break;
				case 5:
					mPrepareVals.add(val + PERCENT);
					break;
				case 2:
					mPrepareVals.add(PERCENT + val + PERCENT);
					break;
				case 3:
					mPrepareVals.add(PERCENT + val + PERCENT);
					break;
				default: // AS IS FOR EQUALS AND NOT EQUALS
					mPrepareVals.add(val);
				}
			} else {
				mPrepareVals.add(val);
			}
		}
	}

	/**
	 * Append the where clause term to the SELECT statement. qualifying the column name.
	 *
	 * @param col
	 * @param table
	 * @param term
	 */
	protected void addSubqueryWhereTerm(String col, String table,
			WhereClause.SubqueryWhereTerm term) {
		String qualCol = getQualifiedColumn(col, table);
		addSubqueryWhereTerm(qualCol, term);
	}

	/**
	 * Append the where clause term to the SELECT statement using the specified column
	 * alias
	 *
	 * @param colAlias
	 * @param term
	 */
	protected void addSubqueryWhereTerm(String colAlias,
			WhereClause.SubqueryWhereTerm term) {

		SubqueryOp op = (SubqueryOp) term.getOp();
		String subQuerySql = term.getSubQuerySql();

		@SuppressWarnings("unchecked")
		List<Object> subQueryParams = term.getSubQueryParams();

		// This is acceptable for cases of a null colAlias. This can occur in WhereClause
		// subqueries which sometimes pass a null for col as only subquery SQL where term
		// is desired.
		if (colAlias != null) {
			mWhereTermBuf.append(colAlias);
		}

		mWhereTermBuf.append(op.toString());

		mWhereTermBuf.append(OPAREN);

		mWhereTermBuf.append(subQuerySql);

		mWhereTermBuf.append(CPAREN);

		// If the subquery contains parameters, they need to be added for later prepared
		// statement processing.
		if (subQueryParams != null) {
			Iterator paramItr = subQueryParams.iterator();
			while (paramItr.hasNext()) {
				mPrepareVals.add(paramItr.next());
			}
		}
	}

	/**
	 * This functionality may be used when the db connection is being provided from
	 * another source, within the environment.
	 *
	 * @param val
	 */
	protected void setUseEnvironDbConnection(boolean val) {
		mUseEnvironDbConnection = val;
	}

	private void setDbConnection() throws SQLException, ApplicationException {
		if (mConn == null) {
			getDbConnection();
		}
		// Every subquery runs on the main connection.
		if (mNumMultiValuedQueries > 0) {
			for (int i = 0; i < mNumMultiValuedQueries; i++) {
				mMultiValuedConn[i] = mConn;
			}
		}
	}

	/**
	 * The connection is opened from the db resource on first use. Later calls return the same one
	 * until closeResults clears it.
	 */
	protected DbConnection getDbConnection() throws SQLException, ApplicationException {
		if (mConn == null) {
			String dbResource = getDbResource();
			mConn = getDbConnection(dbResource);
		}
		return mConn;
	}

	protected static DbConnection getDbConnection(String dbResource)
			throws SQLException, ApplicationException {
		try {
			Connection conn = ConfigUtil.getConnection(dbResource);

			// Each call returns a new connection, which the caller has to close.
			DbConnection dbConn = new DbConnection();
			dbConn.connect(conn);

			return dbConn;
		} catch (ConfigException ex) {

			MsgObject mo = ServerPersistMsg.getMsgObject("34", dbResource);
			throw ApplicationException.getOne(
						ASErrorCode.CONFIG_ERROR, AsObjectSqlQueryBase.class, mo, ex);		}
	}

	/**
	 * Schemas are cached per JVM: the system schema once, and one entry per resource. Entries stay
	 * until resetSchemas. The method is synchronized with the static getters.
	 */
	private static synchronized void setDbSchema(String dbResource) throws SQLException,
			ApplicationException {
		try {
			if (mSystemSchema == null) {
				Connection conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");
				try {
					DbConnection sysConn = new DbConnection();
					sysConn.connect(conn);
					mSystemSchema = sysConn.getDefaultSchema();
					sysConn.closeConnection();
				} finally {
					conn.close();
				}
			}

			if (!mDbResourceSchema.containsKey(dbResource)) {
				Connection conn = ConfigUtil.getJDBCConnection(dbResource);
				try {
					DbConnection userConn = new DbConnection();
					userConn.connect(conn);
					mDbResourceSchema.put(dbResource, userConn.getDefaultSchema());
					userConn.closeConnection();
				} finally {
					conn.close();
				}
			}

		} catch (ConfigException ex) {

			MsgObject mo = ServerPersistMsg.getMsgObject("34", dbResource);
			throw ApplicationException.getOne(
						ASErrorCode.CONFIG_ERROR, AsObjectSqlQueryBase.class, mo, ex);		}
	}

	private void setDB2Optimization(int optimizationClass) {

		Statement setOptimizationStmt = null;

		if (null != mConn) {
			try {
				setOptimizationStmt = mConn.getConnection().createStatement();

				setOptimizationStmt.execute(SQL_SET_DB2_OPTIMIZATION
						+ optimizationClass);

				// An override is recorded only when the statement succeeded with a non-default
				// class, so restoring the default clears it. A failure leaves the flag as it was.
				mDB2OptimizationOverideInEffect = (mDB2OptimizationDefault != optimizationClass);

			} catch (Exception ex) {
				logger.log("Could not set DB2 Optimization:", Level.ERROR, null, ex);

				//ignore the exception, the user will use the default optimization level
			} finally {
				//cleanup
				if (null != setOptimizationStmt) {
					try {
						setOptimizationStmt.close();
					} catch (Exception ignore) {
					}
				}
			}
		}
	}

	/**
	 * Iterate through the term list appending the where clause terms along with the
	 * operator
	 *
	 * @param clause
	 * @throws ValidationException
	 */
	private void setWhereClause(WhereClause clause) throws ValidationException {
		if ((clause == null) || !clause.containsWhereTerms()) {
			return;
		}

		List termList = clause.getTermList();
		String termOperator;

		if (clause.getMatchAny()) {
			termOperator = OR_NEXT;
		} else {
			termOperator = AND_NEXT;
		}

		// The whole clause is wrapped in parentheses. The operator goes only between terms that
		// produced text, and empty nested clauses are skipped: A, an empty clause and B under
		// match-any give "(A or B)". Terms of any other type are ignored.
		addWhereTerm(OPAREN);

		Iterator itr = termList.iterator();
		Object term;
		boolean addedTerm = false;
		WhereClause nestedClause;

		while (itr.hasNext()) {
			term = itr.next();

			if (term instanceof String) {
				if (addedTerm) {
					addWhereTerm(termOperator);
				}
				addWhereTerm((String) term);
				addedTerm = true;
			} else if (term instanceof WhereClause.SubqueryWhereTerm) {
				if (addedTerm) {
					addWhereTerm(termOperator);
				}
				setSubquery((WhereClause.SubqueryWhereTerm) term);
				addedTerm = true;
			} else if (term instanceof WhereTerm) {
				if (addedTerm) {
					addWhereTerm(termOperator);
				}
				setWhereTerm((WhereTerm) term);
				addedTerm = true;
			} else if (term instanceof WhereClause) {

				nestedClause = (WhereClause) term;
				if (nestedClause.containsWhereTerms()) {
					if (addedTerm) {
						addWhereTerm(termOperator);
					}
					setWhereClause(nestedClause);
					addedTerm = true;
				}
			}
		}

		addWhereTerm(CPAREN);
	}

	// NEEDED FOR MULTI-VALUED QUERIES
	private void setMultiValuedWhereClause(WhereClause clause)
			throws ValidationException {
		// The main where text has already been copied into mSelectBuf, so it is replaced here.
		// Parameters restart from the join constants because the cloned join terms come first in
		// the subquery's where clause. mMultiValuedFlag is true only while this clause is built,
		// so overrides can tell which statement they are feeding.
		mWhereTermBuf = new StringBuffer(500);
		mPrepareVals.clear();
		mPrepareVals.addAll(mPrepareValsForJoins); // Restore join constants
		mMultiValuedFlag = true;
		setWhereClause(clause);
		mMultiValuedFlag = false;
	}

	private void setSqlSelectStmt() throws ApplicationException, SQLException {

		StringBuffer rowNumberOrder = null;

		// row_number() needs an order. Without order-by columns the primary key is used, and with
		// neither, limiting is switched off.
		if (isLimitResults()) {
			rowNumberOrder = new StringBuffer(mOrderByColumnBuf);
			if ((rowNumberOrder.length() == 0) && (mPrimaryKeyQual != null)) {
				rowNumberOrder.append(mPrimaryKeyQual);
			}
			if (rowNumberOrder.length() == 0) {
				setLimitResults(false);
			}
		}

		// The limited form is: select * from ( select row_number() over ( order by ...) as rn,
		// <columns> from ... where ... ) [rr(rn, <aliases>)] where (rn >= ? and rn < ?).
		if (isLimitResults()) {

			mSelectBuf.append(SELECT);
			mSelectBuf.append(ALL);
			mSelectBuf.append(FROM);
			mSelectBuf.append(" ( ");

		}

		mSelectBuf.append(SELECT);

		if (isLimitResults()) {

			mSelectBuf.append("row_number() over (");
			mSelectBuf.append(ORDER);
			mSelectBuf.append(rowNumberOrder);
			mSelectBuf.append(") as rn, ");

		}

		mSelectBuf.append(mColumnBuf);
		mSelectBuf.append(FROM);

		int numTables = mTables.size();
		int lastTableIdx = numTables - 1;
		String table;

		// Each table is aliased "a" plus its list position, e.g. "tbl a0, other a1". A position
		// handed out by addTable must therefore never change.
		for (int i = 0; i < numTables; i++) {
			table = resolveTableName((String) mTables.get(i));
			mSelectBuf.append(table);
			mSelectBuf.append(SPACE_QUAL).append(i);
			if (i != lastTableIdx) {
				mSelectBuf.append(COMMA_SPACE);
			}
		}

		if (mWhereTermBuf.length() > 0) {
			mSelectBuf.append(WHERE);
			mSelectBuf.append(mWhereTermBuf);
		}

		// When results are limited, the ordering appears only inside row_number().
		if (!isLimitResults() && (mOrderByColumnBuf.length() > 0)) {
			mSelectBuf.append(ORDER);
			mSelectBuf.append(mOrderByColumnBuf);
		}

		if (isLimitResults()) {
			mSelectBuf.append(" ) ");

			// for SQLServer and DB2 the derived table gets an explicit column list
			if  ((getDbType() == DbType.SQLSERVER) || (getDbType() == DbType.DB2)) {
				mSelectBuf.append("rr").append(OPAREN).append("rn");
				Iterator itr = mColumns.iterator();
				while (itr.hasNext()) {
					mSelectBuf.append(COMMA_SPACE).append((String) itr.next());
				}
                mSelectBuf.append(CPAREN);
			}

			mSelectBuf.append(WHERE);

			mSelectBuf.append("(rn >= ? and rn < ?) ");


			// row_number() is one-based
			addPreparedValue(getRequestedResultFromIndex() + 1);
			addPreparedValue(getRequestedResultToIndex() + 1);

		}

	}

	private void setMultiValuedSqlSelectStmt() {
		int mvIndex = mCurrentMultiValuedQuery - 1;
		StringBuffer mvSelectBuf = mMultiValuedSelectBuf[mvIndex];

		mvSelectBuf.append(SELECT);
		mvSelectBuf.append(mMultiValuedColumnBuf[mvIndex]);
		mvSelectBuf.append(FROM);

		ArrayList mvTables = mMultiValuedTables[mvIndex];
		StringBuffer mvOrderByColumnBuf = mMultiValuedOrderByColumnBuf[mvIndex];

		int numTables = mvTables.size();
		int lastTableIdx = numTables - 1;
		String table;

		for (int i = 0; i < numTables; i++) {
			table = resolveTableName((String) mvTables.get(i));
			mvSelectBuf.append(table).append(SPACE_QUAL).append(i);
			if (i != lastTableIdx) {
				mvSelectBuf.append(COMMA_SPACE);
			}
		}

		if (mWhereTermBuf.length() > 0) {
			mvSelectBuf.append(WHERE);
			mvSelectBuf.append(mWhereTermBuf);
		}

		// The order by is always emitted. It relies on a non-empty scalar order, which
		// addPrimaryKeyColumn supplies whenever subqueries exist, because the subquery's own
		// entries begin with ", ".
		mvSelectBuf.append(ORDER);
		mvSelectBuf.append(mScalarColumnsForMultiValuedOrderByColumnBuf);
		mvSelectBuf.append(mvOrderByColumnBuf);
	}

	private void setSqlQueryValues(PreparedStatement stmt) throws SQLException {
		Object o;
		int numVals = mPrepareVals.size();
		String id;

		for (int i = 0; i < numVals; i++) {
			o = mPrepareVals.get(i);
			// JDBC parameters are 1-based. An object with a string id is bound by that id.
			if (o instanceof IHasStringId) {
				IHasStringId iHasStringIdObj = (IHasStringId) o;
				id = iHasStringIdObj.getId();
				stmt.setString(i + 1, id);
			} else if (o instanceof String) {
				stmt.setObject(i + 1, o);
			} else if (o instanceof Date) {
				if (o instanceof java.sql.Date) {
					stmt.setDate(i + 1, (java.sql.Date) o);
				} else if (o instanceof Time) {
					stmt.setTime(i + 1, (Time) o);
				} else if (o instanceof Timestamp) {
					stmt.setTimestamp(i + 1, (Timestamp) o);
				} else {
					// java.util.Date - for *some* drivers explicitly set to
					// Timestamp value
					Date valDate = (Date) o;
					// A java.util.Date is bound as a Timestamp with the same milliseconds.
					long valTime = valDate.getTime();
					Timestamp valTimestamp = new Timestamp(valTime);
					stmt.setTimestamp(i + 1, valTimestamp);
				}
			} else {
				stmt.setObject(i + 1, o);
			}
		}
	}

	private void executeSqlQuery() throws SQLException {
		Connection conn = mConn.getConnection();
		mStmt = conn.prepareStatement(mSelectBuf.toString());
		setSqlQueryValues(mStmt);
		mRs = mStmt.executeQuery();
	}

	private void executeMultiValuedSqlQuery() throws SQLException {
		int mvIndex = mCurrentMultiValuedQuery - 1;
		Connection conn = mMultiValuedConn[mvIndex].getConnection();
		PreparedStatement stmt = conn.prepareStatement(mMultiValuedSelectBuf[mvIndex]
				.toString());
		mMultiValuedStmt[mvIndex] = stmt;
		setSqlQueryValues(stmt);
		mMultiValuedRs[mvIndex] = stmt.executeQuery();
	}

	/**
	 * This will return the conatining list of query values for these sql queries
	 */
	protected ArrayList getQueryValues() {
		return mPrepareVals;
	}

	protected void compileSqlQueryCount(Query query) throws SQLException,
			ApplicationException, ValidationException {
		setDbSchema(getDbResource());
		setTableAliases();
		setPrimaryKey();

		WhereClause clause = query.getWhereClause();
		if (clause == null) {
			clause = query.createWhereClause();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("WhereClause of type " + clause.getClass().toString()
					+ " being used.");
		}

		if (mJoinClause == null) {
			mJoinClause = query.createWhereClause();
		}
		mWhereJoin = true;
		mWhereTerms = new ArrayList(32);
		clause.getWhereTerms(mWhereTerms);
		setJoins(clause.getProperties(), true, false);
		mWhereJoin = false;

		if (mJoinClause.getTermList().size() > 0) {
			if (clause.getTermList().size() > 0) {
				mJoinClause.addWhereClause(clause);
			}
			setWhereClause(mJoinClause);
		} else {
			setWhereClause(clause);
		}
		addCountColumn();
		setSqlSelectStmt();
	}

	private int executeSqlQueryCount() throws SQLException, ApplicationException {
		setDbConnection();
		executeSqlQuery();
		// An aggregate without group by returns exactly one row, so the result of next() is not
		// checked.
		mRs.next();
		return mRs.getInt(1);
	}

	protected int executeSqlQueryCount(Query query, AsObjectRequestParameters reqParams)
			throws SQLException, ApplicationException, ValidationException {

		compileSqlQueryCount(query);

		return executeSqlQueryCount();
	}

	protected void executeSqlQuery(Query query, AsObjectRequestParameters reqParams)
			throws SQLException, ApplicationException, ValidationException {
		setDbSchema(getDbResource());
		setTableAliases();
		if (mJoinClause == null) {
			mJoinClause = query.createWhereClause();
		}

		// Perform multi-valued query management setup
		mMultiValuedRsNames = new ArrayList(32);

		mNumMultiValuedQueries = getMultiValuedQueryCount(true);
		if (mNumMultiValuedQueries > 0) {
			mMultiValuedQueryTables = new ArrayList(mNumMultiValuedQueries);
			mMultiValuedColumns = new ArrayList[mNumMultiValuedQueries];
			mMultiValuedKeys = new ArrayList[mNumMultiValuedQueries];
			mMultiValuedJoinClause = new WhereClause[mNumMultiValuedQueries];
			mMultiValuedTables = new ArrayList[mNumMultiValuedQueries];
			mMultiValuedColumnBuf = new StringBuffer[mNumMultiValuedQueries];
			mMultiValuedOrderByColumnBuf = new StringBuffer[mNumMultiValuedQueries];
			for (int i = 0; i < mNumMultiValuedQueries; i++) {
				mMultiValuedColumns[i] = new ArrayList(10);
				mMultiValuedKeys[i] = new ArrayList(2);
				mMultiValuedColumnBuf[i] = new StringBuffer(2000);
				mMultiValuedOrderByColumnBuf[i] = new StringBuffer(500);
			}
			mMultiValuedConn = new DbConnection[mNumMultiValuedQueries];
			mMultiValuedRs = new ResultSet[mNumMultiValuedQueries];
			mMultiValuedStmt = new PreparedStatement[mNumMultiValuedQueries];
			mMultiValuedCurrentId = new ObjectId[mNumMultiValuedQueries];
			mMultiValuedCurrentKey = new String[mNumMultiValuedQueries];
			mMultiValuedSelectBuf = new StringBuffer[mNumMultiValuedQueries];
			for (int i = 0; i < mNumMultiValuedQueries; i++) {
				mMultiValuedSelectBuf[i] = new StringBuffer(3000);
			}
		}
		mCurrentMultiValuedQuery = 0;

		ArrayList orderByList = query.getOrderByList();
		if (orderByList != null) {
			int numOrderBy = orderByList.size();
			Query.OrderByEntry entry;

			for (int i = 0; i < numOrderBy; i++) {
				entry = (Query.OrderByEntry) orderByList.get(i);
				// The direction holds only for the duration of setOrderBy and is then reset to
				// ascending.
				mOrderByIsAscending = entry.isAscending();
				setOrderBy(entry.getProperty());
				mOrderByIsAscending = true;
			}
		}

		setPrimaryKey();

		WhereClause clause = query.getWhereClause();
		if (clause == null) {
			clause = query.createWhereClause();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("WhereClause of type " + clause.getClass().toString()
					+ " being used (executeSqlQuery).");
		}

		mWhereTerms = new ArrayList(32);
		clause.getWhereTerms(mWhereTerms);

		if (mNumMultiValuedQueries > 0) {
			// This used by the Join code below while processing joins for the outer
			// query.
			mWhereJoin = true;
			setJoins(clause.getProperties(), true, false);
			mWhereJoin = false;

			// Add the where clause joins to formerly empty join clauses
			ArrayList joinTerms = mJoinClause.getTermList();
			// Each subquery starts with a copy of the main joins and tables. This keeps a0, a1,
			// ... and the scalar order columns meaning the same thing in every statement.
			for (int i = 0; i < mNumMultiValuedQueries; i++) {
				WhereClause mvClause = query.createWhereClause();
				List termsClone = (List) joinTerms.clone();
				mvClause.setTermList((ArrayList) termsClone);
				mMultiValuedJoinClause[i] = mvClause;
				mMultiValuedTables[i] = (ArrayList) mTables.clone();
			}

			// This second pass adds the joins that belong only to the subqueries.
			setJoins(new HashSet(), false, true);
		} else {

			mWhereTerms = new ArrayList(32);
			clause.getWhereTerms(mWhereTerms);

			setJoins(query.getProperties(), true, false);
		}

		setReturns();

		// The caller's where clause is nested inside the join clause, so both restrict the rows.
		if (mJoinClause.getTermList().size() > 0) {
			if (clause.getTermList().size() > 0) {
				mJoinClause.addWhereClause(clause);
			}
			setWhereClause(mJoinClause);
		} else {
			setWhereClause(clause);
		}

		// The connection is opened before the DB2 setting and before setSqlSelectStmt, which may
		// call getDbType.
		setDbConnection();

		//Determine if session level optimization settings need to be applied to the DB2 connection
		if (mDB2OptimizationOverideEnable) {

			// For site and static file queries,
			// set DB2 optimization level per configured value.
			if ((query instanceof SiteDBQuery)
					|| (query instanceof StaticFileDBQuery)) {
				setDB2Optimization(mDB2OptimizationOverride);
			}
		}

		// Row-number limiting is kept only when the skipped rows are not needed elsewhere.
		// Distinct filtering drops adjacent duplicate ids in Java, so row numbers would also count
		// rows it later discards. skipQueryResults aligns the multi-valued subqueries by reading
		// the ids of skipped main rows. A non-table order column is an alias defined in the same
		// select list that holds row_number(). In all these cases fetchQueryResults skips the rows
		// itself.
		setLimitResults((isLimitResults() && !isDistinct() && (mNumMultiValuedQueries == 0) && !isOrderedByNonTableColumn()));

		setSqlSelectStmt();
		executeSqlQuery();

		if (mNumMultiValuedQueries > 0) {

			for (int i = 0; i < mNumMultiValuedQueries; i++) {
				// This is set before the where clause is built, so tables added by where terms go
				// into this subquery's list.
				mCurrentMultiValuedQuery = i + 1;
				if (clause.getTermList().size() > 0) {
					mMultiValuedJoinClause[i].addWhereClause(clause);
				}
				setMultiValuedWhereClause(mMultiValuedJoinClause[i]);
				setMultiValuedSqlSelectStmt();
				executeMultiValuedSqlQuery();
			}

		}
	}

	private Object getObjectFromResults(ResultSet rs, String col) throws SQLException {
		Object obj = null;
		DataType type = (DataType) mColumnTypes.get(col);
		// Only a column registered with type 6 through addColumn gets special reading; all others
		// fall back to getObject.
		if (type != null) {
			switch (type.getValue()) {
			case 6: // boolean
				obj = rs.getBoolean(col) ? Boolean.TRUE : Boolean.FALSE;
				break;
			default:
				break;
			}
		}
		if (obj == null) {
			obj = rs.getObject(col);
		}

		// Clob and Blob contents are copied out while the result set is open. SQL null or zero
		// length gives "" or the shared empty array. That array is shared by every caller and must
		// not be written to.
		if (obj instanceof Clob) {
			Clob clob = (Clob) obj;
			String clobStr = null;

			int clobLength = (int) clob.length();
			if (rs.wasNull() || clobLength == 0) {
				clobStr = "";
			} else {
				clobStr = clob.getSubString(1, clobLength);
			}

			return clobStr;
		} else {
			if (obj instanceof Blob) {
				Blob blob = (Blob) obj;
				byte[] bytes = null;

				int blobLength = (int) blob.length();
				if (rs.wasNull() || blobLength == 0) {
					// AVOID ALLOCATING NEW BYTE ARRAYS, RETURN STATIC 0 BYTE ARRAY
					bytes = EMPTY_BYTE_ARRAY;
				} else {
					// return the byte array only if the blob is not null or of zero
					// bytes
					bytes = blob.getBytes(1, blobLength);
				}
				return bytes;
			} else {
				return obj;
			}
		}

	}

	/**
	 * Reads the id of the next row without consuming it. While mPeeking is true, mRs sits on a row
	 * not yet returned, and getQueryResults or skipQueryResults then takes that row. In distinct
	 * mode, rows repeating the last returned id are passed over. Returns null when there is no
	 * key, no result set or no further row.
	 */
	protected ObjectId peekNextResultId() throws SQLException {

		if ((mPrimaryKey == null) || (mRs == null)) {
			return null;
		}

		ObjectId currentId = null;

		if (mPeeking) {
			currentId = new ObjectId(mRs.getString(mPrimaryKey), false);
		}

		while (!mPeeking) {
			if (!mRs.next()) {
				// return null - no next ObjectId
				return null;
			}

			currentId = new ObjectId(mRs.getString(mPrimaryKey), false);

			mPeeking = (!mDistinct || (mDistinctLastId == null) || !currentId.getId()
					.equals(mDistinctLastId));
			if (!mPeeking && logger.isTraceEnabled()) {
				logger.trace("ignoring peeked duplicate result object: " + currentId);
			}
		}

		return currentId;
	}

	protected Object[] getQueryResults(int count) throws ApplicationException,
			SQLException, ValidationException {

		if (mRs == null) {
			return (Object[]) Array.newInstance(getResultObjectClass(), 0);
		}

		int numRows = 0;
		List objList = new ArrayList(count);

		while ((numRows < count) && (mPeeking || mRs.next())) {
			mPeeking = false;

			ObjectId currentId = (mPrimaryKey == null) ? null : new ObjectId(mRs
					.getString(mPrimaryKey), false);

			// Distinct filtering compares only against the last returned id, so duplicates must be
			// adjacent in the result order. A skipped duplicate does not count toward count.
			if (mDistinct && currentId != null) {

				// ignore duplicate objects
				if ((mDistinctLastId != null) && currentId.getId().equals(mDistinctLastId)) {

					if (logger.isTraceEnabled()) {
						logger.trace("ignoring duplicate result object: " + currentId
								+ " row: " + (numRows - 1));
					}
					continue;
				}
				// update last ObjectId returned
				mDistinctLastId = currentId.getId();
			}

			if (logger.isTraceEnabled()) {
				logger.trace("getting distinct result object: " + currentId + " row: "
						+ numRows + "distinct: " + isDistinct());
			}

			String col;
			// mResults is reused across rows and handed to getInstanceFromResults each time. Each
			// row overwrites every main column key.
			for (int i = 0; i < mColumns.size(); i++) {
				col = (String) mColumns.get(i);
				mResults.put(col, getObjectFromResults(mRs, col));
			}

			if (mNumMultiValuedQueries > 0) {
				for (int i = 0; i < mNumMultiValuedQueries; i++) {

					ResultSet mvRs = mMultiValuedRs[i];

					// A null id means this subquery has not been read yet. An empty ObjectId with
					// key "" marks an exhausted subquery.
					if (mMultiValuedCurrentId[i] == null) {
						if (!mvRs.next()) {
							mMultiValuedCurrentId[i] = new ObjectId();
							mMultiValuedCurrentKey[i] = "";
						} else {
							mMultiValuedCurrentId[i] = new ObjectId(mvRs
									.getString(mPrimaryKey), false);

							ArrayList mvKeys = mMultiValuedKeys[i];
							int numMvKeys = mvKeys.size();
							int k;
							StringBuffer keyVal = new StringBuffer(numMvKeys << 7);
							for (k = 0; k < numMvKeys; k++) {
								keyVal.append(mvRs.getString((String) mvKeys.get(k)));
							}
							mMultiValuedCurrentKey[i] = keyVal.toString();
						}
					}

					String currentKey = mMultiValuedCurrentKey[i];

					// Index 0 holds the primary key added by addPrimaryKeyColumn, so it is
					// skipped.
					int numCols = mMultiValuedColumns[i].size() - 1;
					String[] mvCol = new String[numCols];
					ArrayList[] mvData = new ArrayList[numCols];

					for (int k = 0; k < numCols; k++) {
						mvCol[k] = (String) mMultiValuedColumns[i].get(k + 1);
						mvData[k] = new ArrayList(20);
					}

					// This collects the run of subquery rows whose id matches this main row and
					// whose key matches the key at the start of the run. Rows with another key are
					// left for a later main row. When no rows match, each property gets an empty
					// array.
					while ((currentId != null)
							&& currentId.equals(mMultiValuedCurrentId[i])
							&& currentKey.equals(mMultiValuedCurrentKey[i])) {
						for (int k = 0; k < numCols; k++) {
							mvData[k].add(getObjectFromResults(mvRs, mvCol[k]));
						}
						currentKey = mMultiValuedCurrentKey[i];
						if (!mvRs.next()) {
							mMultiValuedCurrentId[i] = new ObjectId();
							mMultiValuedCurrentKey[i] = "";
						} else {
							mMultiValuedCurrentId[i] = new ObjectId(mvRs
									.getString(mPrimaryKey), false);

							ArrayList mvKeys = mMultiValuedKeys[i];
							int numMvKeys = mvKeys.size();
							int k;
							StringBuffer keyVal = new StringBuffer(numMvKeys << 7);
							for (k = 0; k < numMvKeys; k++) {
								keyVal.append(mvRs.getString((String) mvKeys.get(k)));
							}
							mMultiValuedCurrentKey[i] = keyVal.toString();
						}

					}

					for (int k = 0; k < numCols; k++) {
						// Each value is stored under the subquery's result name followed by the
						// column alias.
						mResults.put(getMultiValuedRsName(i) + mvCol[k], mvData[k]
								.toArray());
					}

				}
			}

			objList.add(getInstanceFromResults(mResults));
			numRows++;
		}
		return (objList.toArray((Object[]) Array.newInstance(getResultObjectClass(),
				numRows)));
	}

	protected int skipQueryResults(int count) throws SQLException {

		if ((mRs == null) || (count == 0)) {
			return 0;
		}

		// This counts objects, not rows, so duplicates skipped in distinct mode do not count.
		// Fewer than count are returned when the rows run out.
		ArrayList<ObjectId> skippedIds = new ArrayList<ObjectId>(count);

		int numSkipped = 0;
		while (numSkipped < count) {
			if (!mPeeking && !mRs.next()) {
				return numSkipped;
			}
			mPeeking = false;

			ObjectId currentId = (mPrimaryKey == null) ? null : new ObjectId(mRs
					.getString(mPrimaryKey), false);

			if (mDistinct && currentId != null) {

				// ignore duplicate objects
				if ((mDistinctLastId != null) && currentId.getId().equals(mDistinctLastId)) {

					if (logger.isTraceEnabled()) {
						logger.trace("ignoring duplicate result object: " + currentId);
					}
					continue;
				}

				// update last ObjectId returned
				mDistinctLastId = currentId.getId();
			}

			if (logger.isTraceEnabled()) {
				logger.trace("skipping result object - currentId: " + currentId
						+ " distinct: " + isDistinct() + " numSkipped: " + numSkipped);
			}

			if (currentId != null) {
				skippedIds.add(currentId);
			}

			numSkipped++;
		}

		// Each subquery is then advanced past the rows of skipped ids and left on the first row of
		// a kept id. If there is no such row, the subquery is marked exhausted.
		ObjectId mvId;
		for (int i = 0; i < mNumMultiValuedQueries; i++) {

			ResultSet mvRs = mMultiValuedRs[i];

			mMultiValuedCurrentId[i] = new ObjectId();
			mMultiValuedCurrentKey[i] = "";
			mvId = null;

			// of multi-valued rows, grab the id not in the skipped set
			while (mvRs.next()) {
				mvId = new ObjectId(mvRs.getString(mPrimaryKey));

				if (!skippedIds.contains(mvId)) {
					mMultiValuedCurrentId[i] = mvId;

					ArrayList mvKeys = mMultiValuedKeys[i];
					int numMvKeys = mvKeys.size();
					int k;
					StringBuffer keyVal = new StringBuffer(numMvKeys << 7);
					for (k = 0; k < numMvKeys; k++) {
						keyVal.append(mvRs.getString((String) mvKeys.get(k)));
					}
					mMultiValuedCurrentKey[i] = keyVal.toString();
				}

				if (!skippedIds.contains(mvId)) {
					break;
				}
			}
		}

		return numSkipped;

	}

	protected void closeResults() {
		try {

			// Result sets are closed before their statements. The DB2 default is restored before
			// the connection closes because the setting is per session.
			if (mStmt != null) {
				if (mRs != null) {
					try {
						mRs.close();
					} catch (SQLException ignore) {
					}
				}
				try {
					mStmt.close();
				} catch (SQLException ignore) {
				}
			}
			for (int i = 0; i < mNumMultiValuedQueries; i++) {
				if (mMultiValuedStmt[i] != null) {
					if (mMultiValuedRs[i] != null) {
						try {
							mMultiValuedRs[i].close();
						} catch (SQLException ignore) {
						}
					}
					try {
						mMultiValuedStmt[i].close();
					} catch (SQLException ignore) {
					}
				}
			}

			// If we overrode default db2 optimization, then set default optimization
			// level for the session.
			if (mDB2OptimizationOverideInEffect) {
				setDB2Optimization(mDB2OptimizationDefault);
			}
			// A connection supplied from the environment is left open. Otherwise isolation is
			// reset to READ_COMMITTED before closing.
			if ((mConn != null) && !mUseEnvironDbConnection) {
				try {
					mConn.resetTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
				} finally {
					mConn.closeConnection();
				}
			}
		} catch (SQLException ex) {
			if (logger.isEnabledFor(Level.ERROR)) {

				MsgObject mo = ServerPersistMsg.getMsgObject("33",
						ex.getMessage());
				logger.error(mo, ex);			}

			// ignore the exception - the connection should be ditched
		} finally {
			// These are cleared even after an error, so a repeat call does nothing and a later
			// getDbConnection opens a fresh connection.
			mRs = null;
			mStmt = null;
			mConn = null;
			for (int i = 0; i < mNumMultiValuedQueries; i++) {
				mMultiValuedRs[i] = null;
				mMultiValuedStmt[i] = null;
				mMultiValuedConn[i] = null;
			}
		}
	}

	// *** UTILITY METHODS ***

	/**
	 * Append the where clause term to the SELECT statement for the specified table and
	 * column
	 *
	 * @param col
	 * @param wherePhrase
	 * @param table
	 * @param term
	 */
	protected void addWhereTerm(String col, String wherePhrase, String table,
			WhereTerm term) {
		IQueryOp op = term.getOp();
		Object val = term.getValue();

		String qualCol = getQualifiedColumn(col, table);
		mWhereTermBuf.append(qualCol);
		mWhereTermBuf.append(wherePhrase);
		if (val == null) {
			if (op.equals(DateQueryOp.EQUAL) || op.equals(StringQueryOp.EQUAL)
					|| op.equals(NumberQueryOp.EQUAL) || op.equals(ObjectQueryOp.EQUAL)) {
				mWhereTermBuf.append(IS_NULL);
			} else {
				mWhereTermBuf.append(IS_NOT_NULL);
			}
			return;
		}
		mWhereTermBuf.append(op.toString());
		mWhereTermBuf.append(PREP);
		// The ')' after the placeholder closes a parenthesis left open by the text before it. Here
		// only StringQueryOp values get wildcards.
		mWhereTermBuf.append(CPAREN);

		if (op instanceof StringQueryOp) {
			switch (((EnumObject) op).getValue()) {
			case 6:
				mPrepareVals.add(PERCENT + val);
				break;
			case 7:
				mPrepareVals.add(PERCENT + val);
				break;
			case 4:
				mPrepareVals.add(val + PERCENT);
				break;
			case 5:
				mPrepareVals.add(val + PERCENT);
				break;
			case 2:
				mPrepareVals.add(PERCENT + val + PERCENT);
				break;
			case 3:
				mPrepareVals.add(PERCENT + val + PERCENT);
				break;
			default: // AS IS FOR EQUALS AND NOT EQUALS
				mPrepareVals.add(val);
				break;
			}
		} else {
			mPrepareVals.add(val);
		}
	}

	/**
	 * Reset the vendor specific schemas to force a re-load this is normally performed
	 * when the database is removed from the workspace or when the user wishes to force a
	 * reset of the schema associations
	 */
	public static synchronized void resetSchemas() {
		// The next compile or execute reloads the schemas.
		mSystemSchema = null;
		mDbResourceSchema.clear();
	}

}
