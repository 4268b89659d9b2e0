/*
 * Builds SQL select statements for CMS object queries and runs them. Subclasses supply the
 * columns, tables, joins and where terms for each object type through the protected add routines,
 * which all write into shared buffers and lists. Every table gets an alias such as a0 or a1 from
 * its position in a table list, so column references stay consistent across the select list,
 * joins, where terms and order by. A main statement returns the single-valued columns. Optional
 * multi-valued statements, each on its own connection, return the repeated values sorted like the
 * main statement, so getQueryResults can walk all result sets in step and merge each object's rows
 * into one map. Values for placeholders are collected in the order their "?" is written and bound
 * by type just before execution.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.Query;
import com.garderen.cms.client.common.QueryProp;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WhereClause;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.cms.server.dao.ServerWfId;
import com.garderen.cms.server.env.Environ;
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
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Level;

// Base class used by all of the CMSObjectSqlQueryXXX classes.
//
// The following sequence will be followed when performing a query:
// 1) Create a CMSObjectSqlQuery object via CMSObjectSqlQueryBase.getInstance
//    This will return a subclass of CMSObjectSqlQueryBase (CMSObjectSqlQueryXXX)
// 2) Tell this base class whether to use the Environ database connection
//    (setUseEnvironDbConnection)
// 3) Call the compileSqlQueryXXX or executeXXX routine that matches the query
//    being performed.  These make the appropriate calls to the "set" methods of
//    the subclasses, which in turn use the "add" routines of this base class to
//    build up the columns, tables, joins and the values for the PreparedStatement.
// 4) Call getQueryResults().
// Note: This object is not thread safe.

public abstract class CMSObjectSqlQueryBase {

    /**
     * Appended after each table name together with its list position, so the from clause reads
     * like "T a0, U a1". QUAL adds the matching "a0" prefix to column references, so both must use
     * the same letter.
     */
    protected static final String SPACE_QUAL = " a";
    protected static final String DOT = ".";
    protected static final String PREP = "?";
    protected static final String PERCENT = "%";
    protected static final String COMMA_SPACE = ", ";
    protected static final String SELECT = "select ";
    protected static final String SUB_SELECT = "(select ";
    protected static final String FROM = " from ";
    protected static final String WHERE = " where ";
    protected static final String IN = " in ";
    protected static final String AS = " as ";
    protected static final String ORDER = " order by ";
    protected static final String COUNT = "count(*)";
    protected static final String QUAL = "a";
    protected static final String OPAREN = "(";
    protected static final String CPAREN = ")";
    protected static final String QUOTE = "'";
    protected static final String AND_NEXT = " and ";
    protected static final String OR_NEXT = " or ";
    protected static final String IS_NULL = " is null";
    protected static final String IS_NOT_NULL = " is not null";
    protected static final String DESC = " desc";

    private final static ContextLogger logger = LoggingManager.getContextLogger(CMSObjectSqlQueryBase.class);
    private final static String CLASS_NAME = "CMSObjectSqlQueryBase";

    /**
     * When true, the main statement runs on the Environ's own connection and closeResults leaves
     * that connection open. When false, setDbConnection opens a separate non-transactional
     * connection at read-uncommitted isolation, and closeResults resets it and hands it back.
     * Multi-valued statements get their own connections either way.
     */
    private boolean mUseEnvironDbConnection;

    // Boolean saying if we are doing a snapshot query.  This is set to true by
    // the snapshot and deleted object query routines.
    private boolean mSnapshotQuery;

    // Boolean saying if we are looking for the deleted object.  This is set to true by
    // the deleted object query routines.
    private boolean mDeletedQuery;

    // Buffers for the statements to perform the query
    private int mNumMultiValuedQueries;
    /**
     * Zero while the main statement is built. executeSqlQuery sets it to i + 1 while multi-valued
     * statement i is built, which makes addTable write into that statement's table list and makes
     * setMultiValuedSqlSelectStmt and executeMultiValuedSqlQuery use slot i.
     */
    private int mCurrentMultiValuedQuery;
    /**
     * Filled only by setSqlSelectStmt, which appends to it, and prepared as-is by executeSqlQuery.
     */
    private StringBuffer mSelectBuf;
    /**
     * One full select text per multi-valued statement, indexed by statement number minus one.
     */
    private StringBuffer[] mMultiValuedSelectBuf;
    /**
     * Comma-separated select list of "a<n>.<column> as <alias>" entries, or the single count(*)
     * entry for count queries.
     */
    private StringBuffer mColumnBuf;
    private StringBuffer[] mMultiValuedColumnBuf;
    /**
     * Main order by list. setMultiValuedSqlSelectStmt also puts it at the front of every
     * multi-valued order by, so those rows come back in the same order as the main rows.
     */
    private StringBuffer mOrderByColumnBuf;
    /**
     * Extra sort columns for each multi-valued statement. Each entry starts with a comma because
     * the buffer is appended after the main order by list.
     */
    private StringBuffer[] mMultiValuedOrderByColumnBuf;
    /**
     * Where text for the statement being built. setMultiValuedWhereClause swaps in a new buffer
     * for each multi-valued statement after the main text has been copied into mSelectBuf.
     */
    private StringBuffer mWhereTermBuf;

    // List of all of the tables in the query. Makes sure we don't add
    // a table more than once.
    private ArrayList mTables;
    /**
     * Query-table names that identify the multi-valued statements. A name's position in this list
     * is the slot used in every mMultiValued array, so the number of distinct names must not
     * exceed the count from setMultiValuedQueryCount.
     */
    private ArrayList mMultiValuedQueryTables;
    /**
     * Per-statement table lists. executeSqlQuery starts each one as a clone of mTables after the
     * where joins are set, so aliases used by the where clause and the primary key mean the same
     * table in every statement.
     */
    private ArrayList[] mMultiValuedTables;
    
    // Array of objects to get from the sql query.  This makes sure
    // we don't add ObjectType twice, etc.
    private ArrayList mColumns;
    /**
     * Per-statement result aliases. getQueryResults treats entry 0 as the primary key placed there
     * by addPrimaryKeyColumn and reads only the entries after it, so the key has to be added
     * before any other multi-valued column.
     */
    private ArrayList[] mMultiValuedColumns;
    /**
     * Per-statement aliases whose values are concatenated into a grouping key. Rows with the same
     * object id and the same concatenated key are returned together for one main row.
     */
    private ArrayList[] mMultiValuedKeys;
    /**
     * Names already placed in mOrderByColumnBuf. Duplicates are checked by name alone, not by
     * table.
     */
    private ArrayList mOrderByColumns;
    /**
     * Set from each order-by entry around its setOrderBy call and reset to true afterwards. Order
     * columns added at any other time, such as the primary key in addPrimaryKeyColumn, therefore
     * sort ascending.
     */
    private boolean mOrderByIsAscending = true;
    
    // Array to hold all of the actual values to use for executing the sql query
    private ArrayList mPrepareVals;
    /**
     * Values of join terms written by addJoinTerm with a value. They also go into mPrepareVals,
     * but are kept here so setMultiValuedWhereClause can put them back before each multi-valued
     * where text is rebuilt. Join terms are plain strings and bring no values when the clause is
     * walked again.
     */
    private ArrayList mPrepareValsForJoins;
    
    // Used if a property requires joining with other tables
    private WhereClause mJoinClause = null;
    /**
     * True only while setJoins runs for the where-clause properties. During that window
     * addMultiValuedJoin writes into the main join clause instead of a per-statement one, so those
     * joins end up cloned into every multi-valued statement.
     */
    private boolean mWhereJoin;
    /**
     * Per-statement join clauses. Each starts as a copy of the main join terms, then gets the
     * joins for returned properties and finally the query's own where clause.
     */
    private WhereClause[] mMultiValuedJoinClause;
   
    // The primary key column of the object type being queried on, both plain and
    // qualified with its table alias.  These are set through addPrimaryKeyColumn
    // by the subclasses' setPrimaryKey.
    private String mPrimaryKey;
    /**
     * Set together with mPrimaryKey by addPrimaryKeyColumn, and null before that. The one-column
     * addJoin and addMultiValuedJoin do nothing while it is null. mPrimaryKey, the bare alias, is
     * what every result set is read by to get the object id.
     */
    private String mPrimaryKeyQual;

    // This is the result of the sql select statement
    private DbConnection mConn;
    /**
     * One connection per multi-valued statement, opened in setDbConnection and returned to the
     * Environ by closeResults.
     */
    private DbConnection[] mMultiValuedConn;
    private PreparedStatement mStmt = null;
    private PreparedStatement[] mMultiValuedStmt;
    private ResultSet mRs = null;
    private ResultSet[] mMultiValuedRs;
    /**
     * Row state kept between getQueryResults calls for each multi-valued result set. A null id
     * means no row has been read yet. Once a set runs out, a no-argument ObjectId and the key ""
     * are stored.
     */
    private ObjectId[] mMultiValuedCurrentId;
    private String[] mMultiValuedCurrentKey;

    /**
     * Copied from the query by both compileSqlQueryCount and executeSqlQuery, for subclasses to
     * read through getExtraQueryProperties.
     */
    private QueryProp[] mExtraQueryProperties;
    // Buffer where results from a query will be placed
    private HashMap mResults;

    // Useful constants
    private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    /**
     * Returned by getQueryResults when there is no open main result set, for example after
     * closeResults.
     */
    private static final CMSObjectBundle[] EMPTY_CMSOBJECTBUNDLE_ARRAY = new CMSObjectBundle[0];

    //---------------------------------------------------------------------------
    // Constructor
    //---------------------------------------------------------------------------
    public CMSObjectSqlQueryBase() {
        // The sizes are only initial capacities; every buffer and list grows as needed.
        mSelectBuf      = new StringBuffer( 3000 );  // this gets big, so allocate a lot up front
        mColumnBuf      = new StringBuffer( 2000 );
        mOrderByColumnBuf      = new StringBuffer( 500 );
        mWhereTermBuf   = new StringBuffer( 500 );
        mTables         = new ArrayList( 10  );
        mColumns        = new ArrayList( 30  );
        mOrderByColumns = new ArrayList( 3   );
        mPrepareVals    = new ArrayList( 10  );
        mPrepareValsForJoins = new ArrayList( 5 );
        mResults        = new HashMap( 30  );
    }

//---------------------------------------------------------------------------
// Static method to get an instance of an object query for the specified type
//---------------------------------------------------------------------------
    public static CMSObjectSqlQuery getInstance(Environ env, CMSObjectQuery query) throws CMSException {
        // Only the object type name is read from the query. It selects the type info from
        // CMSObjectTypeMap, and the query object comes from that info.
        String typeName = query.getObjectTypeName();
        if (logger.isDebugEnabled()) {
            logger.debug( "Creating a CMSObjectSqlQuery of type " + typeName );
        }
        ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo( env, typeName );
        return info.getSqlQueryObject();
    }

//---------------------------------------------------------------------------
// Abstract methods which must be implemented by the object specific subclasses
//---------------------------------------------------------------------------
    // This method gets called on all subclasses from the executeSqlQuery routine
    // and sets all of the proper columns and tables into the select statement
    // of what to return.  This uses addColumn, addMultiValuedColumn, etc.
    protected abstract void setReturns(CMSObjectBundleFlags returns);

    /**
     * Returns how many separate multi-valued statements the given flags need. executeSqlQuery
     * sizes every per-statement array from this number, and zero means a single statement with no
     * multi-valued handling.
     */
    protected abstract int setMultiValuedQueryCount(CMSObjectBundleFlags returns);

    /**
     * Called once for each order-by entry of the query, with mOrderByIsAscending already set to
     * that entry's direction.
     */
    protected abstract void setOrderBy(IObjectProp orderBy);

    //---------------------------------------------------------------------------
    // Sets the proper WHERE clause for a single term in the sql query.  The query
    // may have one or more of these terms.
    //---------------------------------------------------------------------------
    protected abstract void setWhereTerm(WhereTerm property);

    // Routine to set the primary key of the result set to be returned.
    protected abstract void setPrimaryKey();

    // Routine used to set the joins necessary between any tables being used
    protected abstract void setJoins(PropFlags flags, boolean retrieving);

    // Takes the Object Data from the HashMap and deserializes it into a
    // CMSObjectBundle.
    protected abstract void setBundleFromResults(CMSObjectBundle bundle, HashMap results) 
    throws CMSException;

    /**
     * Called once for each main row by getQueryResults. The map holds single-valued columns under
     * their alias and multi-valued columns as Object arrays. The same map is reused for every row
     * and its entries are overwritten, never cleared.
     */
    protected abstract CMSObjectBundle getBundleFromResults(HashMap results) 
    throws CMSException;
    

    // Routine to see if we are doing a snapshot query or not
    protected boolean isSnapshotQuery() { return mSnapshotQuery; }

    // Routine to see if we are looking for a deleted object or not
    protected boolean isDeletedQuery() { return mDeletedQuery; }

    /**
     * Null until compileSqlQueryCount or executeSqlQuery has copied the query's extra properties.
     */
    protected QueryProp[] getExtraQueryProperties() {
        return mExtraQueryProperties;
    }

    //---------------------------------------------------------------------------
    // Adds a table to the list to search and returns the index of that table
    //---------------------------------------------------------------------------
    private int addTable(String name) {
        // The alias number is the table's position, so the list only ever grows. For example, with
        // [T, U] adding U returns 1 (alias a1) and adding V returns 2 (alias a2). While a
        // multi-valued statement is built, its own list is used instead of mTables.
        ArrayList tableList;
        if (mCurrentMultiValuedQuery > 0) {
            tableList = mMultiValuedTables[mCurrentMultiValuedQuery - 1];
        } else {
            tableList = mTables;
        }
        int tblPos = tableList.indexOf(name);
        if (tblPos == -1) {
            tblPos = tableList.size();
            tableList.add(name);
        }
        return tblPos;
    }

    //---------------------------------------------------------------------------
    // Adds a table to the list to search and returns the index of that table
    //---------------------------------------------------------------------------
    private int addMultiValuedTable(String name, int multiValuedQueryIndex) {
        // Same lookup as addTable, but on the zero-based multi-valued slot given by the caller
        // rather than on mCurrentMultiValuedQuery.
        int tblPos = mMultiValuedTables[multiValuedQueryIndex].indexOf(name);
        if (tblPos == -1) {
            tblPos = mMultiValuedTables[multiValuedQueryIndex].size();
            mMultiValuedTables[multiValuedQueryIndex].add(name);
        }
        return tblPos;
    }

    //---------------------------------------------------------------------------
    // Adds a multi-valued query table to the list to search and returns the index of that table
    //---------------------------------------------------------------------------
    private int addMultiValuedQueryTable(String name) {
        // Registering a new query-table name claims the next multi-valued slot for it.
        int tblPos = mMultiValuedQueryTables.indexOf(name);
        if (tblPos == -1) {
            tblPos = mMultiValuedQueryTables.size();
            mMultiValuedQueryTables.add(name);
        }
        return tblPos;
    }

    //---------------------------------------------------------------------------
    // Adds a column to the list of items to search on.  Checks to make sure
    // we are not adding it multiple times.
    //---------------------------------------------------------------------------
    protected String addColumn(String name, String table) {
        // The result alias is the column name itself.
        return addColumn(name, table, name);
    }

    /**
     * The table is registered even when the column turns out to be a duplicate. Duplicates are
     * detected by alias only, so a second column with the same alias from another table returns
     * its own qualified name but is never selected. For example, with table T at position 0,
     * addColumn("id", "T", "id") appends "a0.id as id" and returns "a0.id".
     */
    protected String addColumn(String name, String table, String colName) {
        int tblPos = addTable(table);
        String colQual = QUAL + tblPos + DOT + name;
        if ( mColumns.indexOf(colName) != -1 ) {
            // already in list, return it, don't add it again
            return colQual;
        }
        mColumns.add(colName);
        if (mColumnBuf.length() > 0 ) {
            mColumnBuf.append( COMMA_SPACE );
        }
        mColumnBuf.append(colQual);
        mColumnBuf.append(AS);
        mColumnBuf.append(colName);
        return colQual;
    }

    /**
     * Registers the table and returns its qualified column without adding anything to the select
     * list, for use in joins or terms.
     */
    protected String getQualifiedColumn(String name, String table) {
        int tblPos = addTable(table);
        String colQual = QUAL + tblPos + DOT + name;
        return colQual;
    }

    /**
     * The column's own table also serves as the query table that picks the multi-valued statement.
     */
    protected String addMultiValuedColumn(String name, String table) {
        return addMultiValuedColumn(name, table, table, name);
    }

    /**
     * queryTable picks the multi-valued statement and table is the one the column is read from
     * within it, with the column name as its alias.
     */
    protected String addMultiValuedColumn(String name, String table, String queryTable) {
        return addMultiValuedColumn(name, table, queryTable, name);
    }

    /**
     * Same as the one-table form, but with a separate result alias.
     */
    protected String addMultiValuedColumnWithAlias(String name, String table, String colName) {
        return addMultiValuedColumn(name, table, table, colName);
    }

    /**
     * Works like addColumn, but on the select list and alias list of the statement chosen by
     * queryTable. The table position, and so the alias number, comes from that statement's own
     * table list.
     */
    protected String addMultiValuedColumn(String name, String table,
    String queryTable, String colName) {
        int multiValuedTableIndex = addMultiValuedQueryTable(queryTable);
        int tblPos = addMultiValuedTable(table, multiValuedTableIndex);
        String colQual = QUAL + tblPos + DOT + name;
        ArrayList cols = mMultiValuedColumns[multiValuedTableIndex];
        if ( cols.indexOf(colName) != -1 ) {
            // already in list, return it, don't add it again
            return colQual;
        }
        cols.add(colName);
        StringBuffer buf = mMultiValuedColumnBuf[multiValuedTableIndex];
        if (buf.length() > 0 ) {
            buf.append( COMMA_SPACE );
        }
        buf.append(colQual);
        buf.append(AS);
        buf.append(colName);
        return colQual;
    }


    //---------------------------------------------------------------------------
    // Same as addColumn except for the properies to sort on
    //---------------------------------------------------------------------------
    protected void addOrderByColumn(String name, String table) {
        // The sort column is also added to the select list through addColumn. Its direction is
        // fixed by mOrderByIsAscending when it is first added; a later request for the same name
        // changes nothing.
        String colQual = addColumn(name, table);
        if ( mOrderByColumns.indexOf(name) != -1 ) {
            // already in list, return it, don't add it again
            return;
        }
        mOrderByColumns.add(name);
        if (mOrderByColumnBuf.length() > 0 ) {
            mOrderByColumnBuf.append( COMMA_SPACE );
        }
        mOrderByColumnBuf.append(colQual);
        if (!mOrderByIsAscending) {
            mOrderByColumnBuf.append(DESC);
        }
    }

    //---------------------------------------------------------------------------
    // Same as addColumn except for the properies to sort on
    //---------------------------------------------------------------------------
    protected void addMultiValuedOrderByColumn(String name, String table) {
        // The queryTable must already be registered by an earlier multi-valued column or join, so
        // indexOf finds its slot. The name is appended unqualified with a leading comma. For
        // example, a main list "a0.id" and this buffer ", seq" give "order by a0.id, seq".
        int multiValuedTableIndex = mMultiValuedQueryTables.indexOf(table);
        StringBuffer buf = mMultiValuedOrderByColumnBuf[multiValuedTableIndex];
        buf.append(COMMA_SPACE);
        buf.append(name);
    }


    //---------------------------------------------------------------------------
    // Same as addColumn except for the Object Id to sort on
    //---------------------------------------------------------------------------
    protected void addPrimaryKeyColumn(String name, String table) {
        // With multi-valued statements present, the key goes into the main order by, and through
        // it the select list, so main rows come out grouped by object. It is also added to every
        // multi-valued select list under the main table's alias, which stays valid because those
        // table lists are later cloned from mTables. Without multi-valued statements, only the key
        // fields are set here.
        int tblPos = addTable(table);
        mPrimaryKeyQual = QUAL + tblPos + DOT + name;
        mPrimaryKey = name;
        if (mNumMultiValuedQueries > 0) {
            addOrderByColumn(name, table);
            for (int i = 0; i < mNumMultiValuedQueries; i++) {
                mMultiValuedColumns[i].add(name);
                StringBuffer buf = mMultiValuedColumnBuf[i];
                if (buf.length() > 0 ) {
                    buf.append( COMMA_SPACE );
                }
                buf.append(mPrimaryKeyQual);
                buf.append(AS);
                buf.append(name);
            }
        }
    }

    /**
     * The queryTable must already be registered so indexOf finds its slot.
     */
    protected void addMultiValuedKeyColumn(String name, String table) {
        int multiValuedTableIndex = mMultiValuedQueryTables.indexOf(table);
        mMultiValuedKeys[multiValuedTableIndex].add(name);
    }

    //---------------------------------------------------------------------------
    // Routine called to add count(*) as the column to return
    //---------------------------------------------------------------------------
    protected void addCountColumn() {
        // Appended without a separating comma, so it must be the only select entry;
        // compileSqlQueryCount calls it first.
        mColumnBuf.append(COUNT);
    }

    //---------------------------------------------------------------------------
    // Routine called to add one join property to the mJoinClause,
    // joining the primary key to the given column
    //---------------------------------------------------------------------------
    protected void addJoin(String name, String table) {
        // mJoinClause must already exist; both compile paths create it before calling setJoins.
        // For example, with key "a0.id" and table U at position 1, the term "a0.id = a1.obj" is
        // added for name "obj".
        if (mPrimaryKeyQual != null) {
            ArrayList joinTerms = mJoinClause.getTermList();
            int tblPos = addTable(table);
            String qualCol = QUAL + tblPos + DOT + name;
            joinTerms.add(mPrimaryKeyQual + " = " + qualCol);
        }
    }

    //---------------------------------------------------------------------------
    // Routine called to add one join property to the mJoinClause,
    // joining the two given columns
    //---------------------------------------------------------------------------
    protected void addJoin(String name1, String table1, String name2, String table2) {
        // Unlike the one-column form, this one does not depend on the primary key having been set.
        ArrayList joinTerms = mJoinClause.getTermList();
        int tblPos1 = addTable(table1);
        String qualCol1 = QUAL + tblPos1 + DOT + name1;
        int tblPos2 = addTable(table2);
        String qualCol2 = QUAL + tblPos2 + DOT + name2;
        joinTerms.add(qualCol1 + " = " + qualCol2);
    }

    //---------------------------------------------------------------------------
    // Routine called to add one join in special cases
    //---------------------------------------------------------------------------
    protected void addJoinTerm(String name, String table, String joinClause) {
        // The given text is placed right after the qualified column, so it must carry its own
        // operator and any spacing.
        ArrayList joinTerms = mJoinClause.getTermList();
        int tblPos = addTable(table);
        String qualCol = QUAL + tblPos + DOT + name;
        joinTerms.add(qualCol + joinClause);
    }

    /**
     * Only the operator text follows the column, so op must contain its own "?". The value is
     * recorded for both the main and the multi-valued statements.
     */
    protected void addJoinTerm(String name, String table, String op, Object val) {
        ArrayList joinTerms = mJoinClause.getTermList();
        String qualCol = getQualifiedColumn(name, table);
        joinTerms.add(qualCol + op );
        addPrepareValsForJoins(val);
    }

    // A bit column read back as "1"/"0", a number (smallint on PostgreSQL) or a Boolean.
    protected boolean getBooleanValue(Object o) {
        // Any value that is neither a String nor a Number is cast to Boolean, so a null or another
        // type throws.
        if (o instanceof String) {
            return ((String) o).equals("1");
        }
        if (o instanceof Number) {
            return ((Number) o).intValue() != 0;
        }
        return ((Boolean) o).booleanValue();
    }

    //---------------------------------------------------------------------------
    // Routine called to set values for prepare statement for join terms
    //---------------------------------------------------------------------------
    protected void addPrepareValsForJoins(Object val) {
        // mPrepareVals drives the main statement. The copy kept here lets each multi-valued
        // rebuild start with the join values in the same position.
        mPrepareValsForJoins.add(val);
        mPrepareVals.add(val);
    }
    
    //---------------------------------------------------------------------------
    // Same as addJoin, but for multi-valued queries
    //---------------------------------------------------------------------------
    protected void addMultiValuedJoin(String name, String table) {
        // The column's own table also serves as the query table.
        addMultiValuedJoin(name, table, table);
    }

    //---------------------------------------------------------------------------
    // Same as addJoin, but for multi-valued queries
    //---------------------------------------------------------------------------
    protected void addMultiValuedJoin(String name, String table, String queryTable) {
        // While mWhereJoin is set, the join goes into the main join clause. Otherwise it goes into
        // the per-statement clause chosen by queryTable, and both tables are registered in that
        // statement's list. Nothing is added while no primary key has been set.
        if (mPrimaryKeyQual != null) {
            if (mWhereJoin) {
                addJoin(name, table);
            } else {
                int multiValuedTableIndex = addMultiValuedQueryTable(queryTable);
                ArrayList joinTerms = mMultiValuedJoinClause[multiValuedTableIndex].getTermList();
                int tblPos = addMultiValuedTable(table, multiValuedTableIndex);
                String qualCol = QUAL + tblPos + DOT + name;
                joinTerms.add(mPrimaryKeyQual + " = " + qualCol);
            }
        }
    }

    //---------------------------------------------------------------------------
    // Same as addJoin, but for multi-valued queries
    //---------------------------------------------------------------------------
    protected void addMultiValuedJoin(String name1, String table1, String name2,
    String table2, String queryTable) {
        // Routes the same way as the three-argument form, but does not depend on the primary key.
        if (mWhereJoin) {
            addJoin(name1, table1, name2, table2);
        } else {
            int multiValuedTableIndex = addMultiValuedQueryTable(queryTable);
            ArrayList joinTerms = mMultiValuedJoinClause[multiValuedTableIndex].getTermList();
            int tblPos1 = addMultiValuedTable(table1, multiValuedTableIndex);
            String qualCol1 = QUAL + tblPos1 + DOT + name1;
            int tblPos2 = addMultiValuedTable(table2, multiValuedTableIndex);
            String qualCol2 = QUAL + tblPos2 + DOT + name2;
            joinTerms.add(qualCol1 + " = " + qualCol2);
        }
    }

    //---------------------------------------------------------------------------
    // Routine called to add a WHERE term to the given statement
    //---------------------------------------------------------------------------
    protected void addWhereTerm(String val) {
        // Appends raw text with no bound value, for example parentheses, "and"/"or" and join
        // strings.
        mWhereTermBuf.append(val);
    }

    //---------------------------------------------------------------------------
    // Routine called to add a WHERE term to the given statement
    // This is used for any of the Terms with two column values
    //---------------------------------------------------------------------------
    protected void addWhereTerm(String name1, String table1, String op, String name2, String table2) {
        // The operator text is placed as-is between the two qualified columns, and no value is
        // bound.
        int tblPos1 = addTable(table1);
        String tableQual1 = QUAL + tblPos1;
        int tblPos2 = addTable(table2);
        String tableQual2 = QUAL + tblPos2;
        mWhereTermBuf.append(tableQual1).append(DOT).append(name1)
        .append(op).append(tableQual2).append(DOT).append(name2);
    }

    //---------------------------------------------------------------------------
    // Routine called to add a WHERE term to the given statement
    //---------------------------------------------------------------------------
    protected void addWhereTerm(String name, String table, WhereTerm term) {
        // A null value yields no placeholder. The four EQUAL operators become "is null" and any
        // other operator becomes "is not null"; for example, a0.name with a null value and
        // StringQueryOp.EQUAL gives "a0.name is null".
        IQueryOp op = term.getOp();
        Object val = term.getValue();
        int tblPos = addTable(table);
        String tableQual = QUAL + tblPos;
        mWhereTermBuf.append(tableQual).append(DOT).append(name);
        if (val == null) {
            // This is a special case, add the is null or is not null
            if ((op.equals(DateQueryOp.EQUAL)) ||
                (op.equals(StringQueryOp.EQUAL)) ||
                (op.equals(NumberQueryOp.EQUAL)) ||
                (op.equals(ObjectQueryOp.EQUAL))) {
                mWhereTermBuf.append(IS_NULL);
            } else {
                mWhereTermBuf.append(IS_NOT_NULL);
            }
            return;
        }
        // The operator text is followed by a single placeholder, so exactly one value is added
        // below per non-null term.
        mWhereTermBuf.append(op.toString()).append(PREP);
        if (op instanceof StringQueryOp) {
            // Wrap the value in wildcards as the string operation requires
            switch (((EnumObject) op).getValue()) {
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
            }
        } else {
            mPrepareVals.add(val);
        }
    }

    //---------------------------------------------------------------------------
    // Routine called to store if the DbConnection should be based off of the
    // current Environ connection or not.
    //---------------------------------------------------------------------------
    public void setUseEnvironDbConnection(boolean val) {
        mUseEnvironDbConnection = val;
    }

    //---------------------------------------------------------------------------
    // Routine called to get the DbConnection being used for the given query
    //---------------------------------------------------------------------------
    private void setDbConnection(Environ env) throws SQLException, CMSException{
        // closeResults resets a connection it opened here to read-committed before returning it to
        // the Environ; the Environ connection is used as it is.
        if (mUseEnvironDbConnection) {
        	env.getConnection();
            mConn = env.getDbConnection();
        } else {
            Connection conn = env.getNonTxConnection();
            mConn = new DbConnection();
            mConn.connect(conn);
            mConn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
        }
        // Each multi-valued statement gets its own connection because its result set stays open
        // and is read in step with the main one.
        if (mNumMultiValuedQueries > 0) {
            for (int i = 0; i < mNumMultiValuedQueries; i++) {
                Connection conn = env.getNonTxConnection();
                DbConnection dbConn = new DbConnection();
                dbConn.connect(conn);
                dbConn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
                mMultiValuedConn[i] = dbConn;
            }
        }
    }

    //---------------------------------------------------------------------------
    // Routine called to add a WhereClause term to the given statement.
    //---------------------------------------------------------------------------
    private void setWhereClause(WhereClause clause) {
        // Walks the clause recursively, wrapping it in parentheses and joining terms with " or "
        // when matchAny is set and " and " otherwise. Nested clauses recurse, string terms (join
        // text) are inserted as-is, and WhereTerm objects go to the subclass. For example, a join
        // string and one term give "(a0.id = a1.obj and <term>)". An empty clause adds no text at
        // all, not even parentheses.
        ArrayList termList = clause.getTermList();
        int numTerms = termList.size();
        if (numTerms == 0) {
            // No terms, return
            return;
        }
        boolean matchAny = clause.getMatchAny();
        addWhereTerm(OPAREN);
        for (int i = 0; i < numTerms; i++) {
            if (i > 0) {
                if (matchAny) {
                    addWhereTerm(OR_NEXT);
                } else {
                    addWhereTerm(AND_NEXT);
                }
            }
            Object o = termList.get(i);
            if (o instanceof WhereClause) {
                setWhereClause((WhereClause) o);
            } else if (o instanceof String) {
                addWhereTerm((String) o);
            } else {
                setWhereTerm((WhereTerm) o);
            }
        }
        addWhereTerm(CPAREN);
    }

    //---------------------------------------------------------------------------
    // Routine called to add a WhereClause term to the given statement for multi-valued
    // queries.
    //---------------------------------------------------------------------------
    private void setMultiValuedWhereClause(WhereClause clause) {
        // Where-term values are re-added in order as setWhereClause walks the clause again, so
        // mPrepareVals is reset to just the join values first. This keeps each statement's values
        // matching its own placeholders.
        mWhereTermBuf = new StringBuffer(500);
        mPrepareVals.clear();
        mPrepareVals.addAll(mPrepareValsForJoins);
        setWhereClause(clause);
    }

    //---------------------------------------------------------------------------
    // Sets the local variable for the query (mSelectBuf, mPrepareVals, etc)
    //---------------------------------------------------------------------------
    private void setSqlSelectStmt() {
        // Tables are listed in alias order. The where and order by parts are added only when not
        // empty, giving for example "select a0.id as id from T a0, U a1 where (...) order by
        // a0.id".
        mSelectBuf.append(SELECT).append(mColumnBuf).append(FROM);
        int numTables = mTables.size();
        int lastTableIdx = numTables - 1;
        for (int i = 0; i < numTables; i++) {
            mSelectBuf.append(mTables.get(i)).append(SPACE_QUAL).append(i);
            if (i != lastTableIdx) {
                mSelectBuf.append(COMMA_SPACE);
            }
        }
        if (mWhereTermBuf.length() > 0) {
            mSelectBuf.append(WHERE).append(mWhereTermBuf);
        }
        if (mOrderByColumnBuf.length() > 0) {
            mSelectBuf.append(ORDER).append(mOrderByColumnBuf);
        }
    }

    //---------------------------------------------------------------------------
    // Sets the local variable for the multi-valued query
    // (mMultiValuedSelectBuf, mPrepareVals, etc)
    //---------------------------------------------------------------------------
    private void setMultiValuedSqlSelectStmt() {
        // The order by is always written, starting with the main list, which is not empty when
        // addPrimaryKeyColumn ran with multi-valued statements present, followed by the
        // statement's own extra columns.
        int multiValuedTableIndex = mCurrentMultiValuedQuery - 1;
        StringBuffer select = mMultiValuedSelectBuf[multiValuedTableIndex];
        select.append(SELECT).append(mMultiValuedColumnBuf[multiValuedTableIndex]).append(FROM);
        ArrayList tables = mMultiValuedTables[multiValuedTableIndex];
        StringBuffer orderBy = mMultiValuedOrderByColumnBuf[multiValuedTableIndex];
        int numTables = tables.size();
        int lastTableIdx = numTables - 1;
        for (int i = 0; i < numTables; i++) {
            select.append(tables.get(i)).append(SPACE_QUAL).append(i);
            if (i != lastTableIdx) {
                select.append(COMMA_SPACE);
            }
        }
        if (mWhereTermBuf.length() > 0) {
            select.append(WHERE).append(mWhereTermBuf);
        }
        select.append(ORDER).append(mOrderByColumnBuf).append(orderBy);
    }

    //---------------------------------------------------------------------------
    // Sets the actual values in the PreparedStatement
    //---------------------------------------------------------------------------
    private void setSqlQueryValues(PreparedStatement stmt) throws SQLException {
        // Placeholders are 1-based, and values must be in the same order as their "?" appear in
        // the text. A Date is bound as a Timestamp so the time of day is kept, and a Boolean is
        // bound as 1 or 0, which getBooleanValue reads back. Types not listed go to setObject.
        int numVals = mPrepareVals.size();
        for (int i = 0; i < numVals; i++) {
            Object o = mPrepareVals.get(i);
            if (o instanceof ObjectId) {
                ServerObjectId.setParameter(stmt, i + 1, (ObjectId) o);
            } else if (o instanceof CMSObjectType) {
                stmt.setInt(i + 1, CMSObjectTypeMapDao.getValue((CMSObjectType) o));
            } else if (o instanceof Date) {
                Date valDate = (Date) o;
                stmt.setTimestamp(i + 1, new Timestamp(valDate.getTime()));
            } else if (o instanceof WfId) {
                ServerWfId.setParameter(stmt, i + 1, (WfId) o);
            } else if (o instanceof WfState) {
                stmt.setInt(i + 1, ((WfState) o).getValue());
            } else if (o instanceof Boolean) {
                stmt.setInt(i + 1, (((Boolean) o).booleanValue()) ? 1 : 0);
            } else {
                stmt.setObject(i + 1, o);
            }
        }     
    }

    //---------------------------------------------------------------------------
    // Executes the query that was previously created by setSqlSelectStmt
    //---------------------------------------------------------------------------
    private void executeSqlQuery() throws SQLException {
        // Any statement and result set left from an earlier run are closed first, with close
        // errors ignored and the fields nulled either way.
        Connection conn = mConn.getConnection();
        if (mRs != null) {
            try {
                    mRs.close();
            } catch (SQLException ignore) {
            } finally {
                mRs = null;
            }
        }
        if (mStmt != null) {
            try {
                    mStmt.close();
            } catch (SQLException ignore) {
            } finally {
                mStmt = null;
            }
        }
        mStmt = conn.prepareStatement(mSelectBuf.toString());
        setSqlQueryValues(mStmt);
        mRs = mStmt.executeQuery();
    }

    //---------------------------------------------------------------------------
    // Executes the multi-valued query that was previously created by
    // setMultiValuedSqlSelectStmt
    //---------------------------------------------------------------------------
    private void executeMultiValuedSqlQuery() throws SQLException {
        // The new statement for the slot is prepared before the slot's old result set and
        // statement are closed and replaced.
        int multiValuedTableIndex = mCurrentMultiValuedQuery - 1;
        Connection conn = mMultiValuedConn[multiValuedTableIndex].getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            mMultiValuedSelectBuf[multiValuedTableIndex].toString());
        if (mMultiValuedRs[multiValuedTableIndex] != null) {
            try {
                    mMultiValuedRs[multiValuedTableIndex].close();
            } catch (SQLException ignore) {
            } finally {
                mMultiValuedRs[multiValuedTableIndex] = null;
            }
        }
        if (mMultiValuedStmt[multiValuedTableIndex] != null) {
            try {
                    mMultiValuedStmt[multiValuedTableIndex].close();
            } catch (SQLException ignore) {
            } finally {
                mMultiValuedStmt[multiValuedTableIndex] = null;
            }
        }
        mMultiValuedStmt[multiValuedTableIndex] = stmt;
        setSqlQueryValues(stmt);
        mMultiValuedRs[multiValuedTableIndex] = stmt.executeQuery();
    }

    //---------------------------------------------------------------------------
    // Public routines that are called to perform a query
    //---------------------------------------------------------------------------

    //---------------------------------------------------------------------------
    // Returns all of the query values
    //---------------------------------------------------------------------------
    public ArrayList getQueryValues() {
        // Returns the live list itself, so later builds that clear or refill it are visible to the
        // caller.
        return mPrepareVals;
    }

    //---------------------------------------------------------------------------
    // compile the query to be executed on count
    //---------------------------------------------------------------------------
    public void compileSqlQueryCount(CMSObjectQuery query) throws CMSException {
        // Add the count request to the query
        addCountColumn();
        // No multi-valued statements are set up here, so setPrimaryKey only records the key
        // fields. Skipping it leaves mPrimaryKeyQual null, and one-column joins then add nothing.
        if (!query.isSkipAddPrimaryKeyWhenCounting()) {
            setPrimaryKey();
        }

        WhereClause clause = query.getWhereClause();
        if (clause == null) {
            // A missing clause is replaced with an empty one, so the term-list checks below and
            // setWhereClause need no null handling.
            clause = query.createWhereClause();
        }
        if (logger.isTraceEnabled()) {
            logger.trace("WhereClause of type " + clause.getClass().toString() + 
                " being used.");
        }
        if (mJoinClause == null) {
            mJoinClause = query.createWhereClause();
        }
        mExtraQueryProperties = query.getExtraProperties();
        // Only the where-clause properties are joined, with retrieving false, because a count
        // returns no property columns.
        mWhereJoin = true;
        setJoins(clause.getProperties(), false);
        mWhereJoin = false;
        // When joins exist, the query's clause is nested as one term of the join clause, so its
        // terms are combined with the joins under the join clause's own and/or setting. An empty
        // query clause is left out.
        if (mJoinClause.getTermList().size() > 0) {
            if (clause.getTermList().size() > 0) {
                mJoinClause.addWhereClause(clause);
            }
            setWhereClause(mJoinClause);
        } else {
            setWhereClause(clause);
        }
        setSqlSelectStmt();
    }

    //---------------------------------------------------------------------------
    // Executes the compiled query to be executed on count
    //---------------------------------------------------------------------------
    public int executeSqlQueryCount(Environ env) throws SQLException, CMSException {
        // Needs compileSqlQueryCount to have run first. count(*) returns one row, so the first
        // column of the first row is the count.
        setDbConnection(env);
        executeSqlQuery();
        mRs.next();
        return mRs.getInt(1);
    }

    //---------------------------------------------------------------------------
    // executes the query be counted
    //---------------------------------------------------------------------------
    public int executeSqlQueryCount(Environ env, CMSObjectQuery query) throws SQLException, CMSException {
        compileSqlQueryCount(query);
        return executeSqlQueryCount(env);
    }

    //---------------------------------------------------------------------------
    // executes the snapshot query be counted
    //---------------------------------------------------------------------------
    public int executeSqlSnapshotQueryCount(Environ env, CMSObjectQuery query) throws SQLException, CMSException {
        // The flag is set before compiling so the subclass routines called while building can see
        // it. Nothing in this class clears it again.
        mSnapshotQuery = true;
        return executeSqlQueryCount(env, query);
    }

    //---------------------------------------------------------------------------
    // executes the deleted object query be counted
    //---------------------------------------------------------------------------
    public int executeSqlDeletedObjectQueryCount(Environ env, CMSObjectQuery query) throws SQLException, CMSException {
        // A deleted-object count sets both flags before compiling.
        mDeletedQuery = true;
        mSnapshotQuery = true;
        return executeSqlQueryCount(env, query);
    }

    //---------------------------------------------------------------------------
    // Main method called to start a query.
    //---------------------------------------------------------------------------
    public void executeSqlQuery(Environ env, CMSObjectQuery query)
    throws CMSException, SQLException {
        // A query that asks for no return flags is rejected with INVALID_PARAMETER before anything
        // is built.
        if (query.getReturns().getSetFlagCount() == 0) {
            MsgObject mo = SObjDMsg.getMsgObject("152");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
        }
        if (mJoinClause == null) {
            mJoinClause = query.createWhereClause();
        }
        CMSObjectBundleFlags mvReturns = 
            (CMSObjectBundleFlags) query.getMultiValueReturns();
        // Every per-statement array below is sized from this count; with zero, they stay
        // unallocated and no multi-valued code path touches them.
        mNumMultiValuedQueries = setMultiValuedQueryCount(mvReturns);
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
                mMultiValuedSelectBuf[i] =  new StringBuffer(3000);
            }
        }
        mCurrentMultiValuedQuery = 0;
        // Each entry's direction is applied only for its own setOrderBy call and then reset to
        // ascending.
        ArrayList orderBy = query.getOrderByList();
        if (orderBy != null) {
            int numOrderBy = orderBy.size();
            for (int i = 0; i < numOrderBy; i++) {
                Query.OrderByEntry entry = (Query.OrderByEntry) orderBy.get(i);
                mOrderByIsAscending = entry.isAscending();
                setOrderBy(entry.getProperty());
                mOrderByIsAscending = true;
            }
        }
        // Called after the order-by entries, so with multi-valued statements the key sorts last.
        // For example, name descending then key gives "order by a0.name desc, a0.id".
        if (!query.isSkipAddPrimaryKeyWhenRetrieving()) {
            setPrimaryKey();
        }
        WhereClause clause = query.getWhereClause();
        if (clause == null) {
            clause = query.createWhereClause();
        }
        if (logger.isTraceEnabled()) {
            logger.trace("WhereClause of type " + clause.getClass().toString() + 
                " being used (executeSqlQuery).");
        }
        mExtraQueryProperties = query.getExtraProperties();
        // With multi-valued statements, the where joins are built first in the main clause, then
        // copied along with mTables into every statement. The joins for the returned properties
        // are set afterwards with retrieving true, so they can go to per-statement clauses.
        // Without multi-valued statements, all query properties are joined in one pass.
        if (mNumMultiValuedQueries > 0) {
            mWhereJoin = true;
            setJoins(clause.getProperties(), false);
            mWhereJoin = false;
            ArrayList joinTerms  = mJoinClause.getTermList();
            for (int i = 0; i < mNumMultiValuedQueries; i++) {
                WhereClause whereClause = query.createWhereClause();
                whereClause.setTermList((ArrayList) joinTerms.clone());
                mMultiValuedJoinClause[i] = whereClause;
                mMultiValuedTables[i] = (ArrayList) mTables.clone();
            }
            setJoins(query.getReturns(), true);
        } else {
            setJoins(query.getProperties(), false);
        }
        // Combines joins and where terms the same way as compileSqlQueryCount.
        if (mJoinClause.getTermList().size() > 0) {
            if (clause.getTermList().size() > 0) {
                mJoinClause.addWhereClause(clause);
            }
            setWhereClause(mJoinClause);            
        } else {
            setWhereClause(clause);            
        }
        try {
            // setReturns works on a clone of the query's return flags.
            CMSObjectBundleFlags allFlags = (CMSObjectBundleFlags) query.getReturns().clone();
            setReturns(allFlags);
        } catch (CloneNotSupportedException cnse) {
            // This should never occur because CMSObjectBundleFlags supports cloning.
        }
        // The connections are opened only once all select text for the main statement is ready,
        // and the main statement runs before any multi-valued text is built.
        setDbConnection(env);
        setSqlSelectStmt();
        executeSqlQuery();
        if (mNumMultiValuedQueries > 0) {
            for (int i = 0; i < mNumMultiValuedQueries; i++) {
                mCurrentMultiValuedQuery = i + 1;
                // The same clause object is walked once more for each statement, now with
                // mCurrentMultiValuedQuery set, so subclass where terms register their tables in
                // that statement's list.
                if (clause.getTermList().size() > 0) {
                    mMultiValuedJoinClause[i].addWhereClause(clause);
                }
                setMultiValuedWhereClause(mMultiValuedJoinClause[i]);
                setMultiValuedSqlSelectStmt();
                executeMultiValuedSqlQuery();
            }
        }
    }

    //---------------------------------------------------------------------------
    // Main method called to start a snapshot query.
    //---------------------------------------------------------------------------
    public void executeSqlSnapshotQuery(Environ env, CMSObjectQuery query)
    throws CMSException, SQLException {
        // The snapshot flag is set before building so the subclass routines called during the
        // build can see it.
        mSnapshotQuery = true;
        executeSqlQuery(env, query);
    }

    //---------------------------------------------------------------------------
    // Main method called to start a deleted object query.
    //---------------------------------------------------------------------------
    public void executeSqlDeletedObjectQuery(Environ env, CMSObjectQuery query)
    throws CMSException, SQLException {
        // A deleted-object query sets both flags before building.
        mDeletedQuery = true;
        mSnapshotQuery = true;
        executeSqlQuery(env, query);
    }

    /**
     * A Clob is read into a String and a Blob into a byte array, with an empty or null one giving
     * "" or an empty array. A BigDecimal becomes an Integer through intValue, which drops the
     * fraction, so 12.9 gives 12. Other values are returned unchanged.
     */
    private static Object getObjectFromResults(ResultSet rs, String col) throws SQLException {
        Object obj = rs.getObject(col);
        if (obj instanceof Clob) {
            Clob clob = (Clob) obj;
            String clobStr = null;
            int clobLength = (int) clob.length();
            if (rs.wasNull() || (clobLength == 0)) {
                clobStr = "";
            } else {
                clobStr = clob.getSubString(1, clobLength);
            }
            return clobStr;
        } else if (obj instanceof Blob) {
            Blob blob = (Blob) obj;
            byte[] bytes = null;
            int blobLength = (int) blob.length();
            if (rs.wasNull() || (blobLength == 0)) {
                bytes = EMPTY_BYTE_ARRAY;
            } else {
                bytes = blob.getBytes(1, blobLength);
            }
            return bytes;
        } else if (obj instanceof BigDecimal) {
            BigDecimal dec = (BigDecimal) obj;
            return new Integer(dec.intValue());
        } else {
            return obj;
        }
    }

    //---------------------------------------------------------------------------
    // Public routine to get the query results.  Results are returned in a
    // CMSObjectBundle array and it is assumed the caller knows what subclass of
    // CMSObjectBundle he is expecting.
    //---------------------------------------------------------------------------
    public CMSObjectBundle[] getQueryResults(int numToFetch) throws CMSException, SQLException {
        // At most 5000 rows may be asked for per call; larger requests get INVALID_PARAMETER
        // naming the requested count and the limit.
        if (numToFetch > 5000) {
            MsgObject mo = SObjDMsg.getMsgObject("153", "" + numToFetch, "5000");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
        }
        // Before execution or after closeResults there is no result set, so an empty array is
        // returned.
        if (mRs == null) {
            return EMPTY_CMSOBJECTBUNDLE_ARRAY;
        }
        int numRows = 0;
        CMSObjectBundle bundle;
        List bundleList = new ArrayList(numToFetch);
        // Result sets and multi-valued positions persist between calls, so repeated calls page
        // through the rows.
        while ((numRows < numToFetch) && mRs.next()) {
            for (int i = 0; i < mColumns.size(); i++) {
                String col = (String) mColumns.get(i);
                mResults.put(col, getObjectFromResults(mRs, col));
            }
            if (mNumMultiValuedQueries > 0) {
                // The main row's id is read by the bare key alias, which every multi-valued select
                // also carries.
                ObjectId currentId = new ObjectId(mRs.getString(mPrimaryKey));
                for (int i = 0; i < mNumMultiValuedQueries; i++) {
                    ResultSet rs = mMultiValuedRs[i];
                    // On the first call for a statement, the first row is read to set its current
                    // id and grouping key.
                    if (mMultiValuedCurrentId[i] == null) {
                        if (!rs.next()) {
                            mMultiValuedCurrentId[i] = new ObjectId();
                            mMultiValuedCurrentKey[i] = "";
                        } else {
                            mMultiValuedCurrentId[i] = new ObjectId(rs.getString(mPrimaryKey));
                            ArrayList keyList = mMultiValuedKeys[i];
                            int numKeys = keyList.size();
                            StringBuffer key = new StringBuffer(numKeys << 7);
                            for (int k = 0; k < numKeys; k++) {
                                key.append(rs.getString((String) keyList.get(k)));
                            }
                            mMultiValuedCurrentKey[i] = key.toString();
                        }
                    }
                    String currentKey = mMultiValuedCurrentKey[i];
                    // Entry 0 is the primary key, so only the columns after it are collected.
                    int numColumns = mMultiValuedColumns[i].size() - 1;
                    String[] colArray = new String[numColumns];
                    ArrayList[] colDataArray = new ArrayList[numColumns];
                    for (int k = 0; k < numColumns; k++) {
                        colArray[k] = (String) mMultiValuedColumns[i].get(k + 1);
                        colDataArray[k] = new ArrayList(20);
                    }
                    // Rows are gathered while both the id and the grouping key match the row found
                    // first. For example, with rows (7, "A"), (7, "A"), (7, "B"), a main row with
                    // id 7 gets the first two, and the next main row with id 7 gets the third.
                    while (currentId.equals(mMultiValuedCurrentId[i]) &&
                        currentKey.equals(mMultiValuedCurrentKey[i])) {
                        for (int k = 0; k < numColumns; k++) {
                            colDataArray[k].add(getObjectFromResults(rs, colArray[k]));
                        }
                        currentKey = mMultiValuedCurrentKey[i];
                        if (!rs.next()) {
                            mMultiValuedCurrentId[i] = new ObjectId();
                            mMultiValuedCurrentKey[i] = "";
                        } else {
                            mMultiValuedCurrentId[i] = new ObjectId(rs.getString(mPrimaryKey));
                            ArrayList keyList = mMultiValuedKeys[i];
                            int numKeys = keyList.size();
                            StringBuffer key = new StringBuffer(numKeys << 7);
                            for (int k = 0; k < numKeys; k++) {
                                key.append(rs.getString((String) keyList.get(k)));
                            }
                            mMultiValuedCurrentKey[i] = key.toString();
                        }
                    }
                    for (int k = 0; k < numColumns; k++) {
                        // Each multi-valued column is stored as an Object array. When no rows
                        // matched, the array is empty and replaces the previous row's values.
                        mResults.put(colArray[k], colDataArray[k].toArray());                    
                    }
                }
            }
            bundle = getBundleFromResults(mResults);
            bundleList.add(bundle);
            numRows++;
        }
        CMSObjectBundle[] objBundleArray = new CMSObjectBundle[numRows];
        return (CMSObjectBundle[]) bundleList.toArray(objBundleArray);
    }

    //---------------------------------------------------------------------------
    // Public routine to skip the given query results.
    //---------------------------------------------------------------------------
    public int skipQueryResults(int numToSkip) throws SQLException {
        // Returns how many rows were actually skipped. When the main rows run out first, it
        // returns early and leaves the multi-valued positions untouched.
        if ((mRs == null) || (numToSkip == 0)) {
            return 0;
        }
        int numSkipped = 0;
        while (numSkipped < numToSkip) {
            if (mRs.next()) {
                numSkipped++;
            } else {
                return numSkipped;
            }
        }
        // Only the key name is needed here to read ids after skipping, since the statements have
        // already run.
        if (null == mPrimaryKey) {
            setPrimaryKey();
        }
        ObjectId lastId = (mPrimaryKey == null) ? null : new ObjectId(mRs.getString(mPrimaryKey));
        ObjectId lastMultiValuedId;
        // Each multi-valued set is moved forward to the first row with the last skipped id, then
        // past every row with that id. Its current id and key are left on the row after those. If
        // the id is never found, or nothing follows it, the set is marked as exhausted.
        for (int i = 0; i < mNumMultiValuedQueries; i++) {
            ResultSet rs = mMultiValuedRs[i];
            mMultiValuedCurrentId[i] = new ObjectId();
            mMultiValuedCurrentKey[i] = "";
            boolean foundLastId = false;
            ObjectId multiValuedId = null;
            while (!foundLastId && rs.next()) {
                multiValuedId = new ObjectId(rs.getString(mPrimaryKey));
                if (lastId.equals(multiValuedId)) {
                    foundLastId = true;
                }
            }
            if (foundLastId) {
                lastMultiValuedId = multiValuedId;
                while (lastId.equals(lastMultiValuedId)) {
                    if (rs.next()) {
                        lastMultiValuedId = new ObjectId(rs.getString(mPrimaryKey));
                        if (!lastId.equals(lastMultiValuedId)) {
                            mMultiValuedCurrentId[i] = lastMultiValuedId;
                            ArrayList keyList = mMultiValuedKeys[i];
                            int numKeys = keyList.size();
                            StringBuffer key = new StringBuffer(numKeys << 7);
                            for (int k = 0; k < numKeys; k++) {
                                key.append(rs.getString((String) keyList.get(k)));
                            }
                            mMultiValuedCurrentKey[i] = key.toString();
                        }    
                    } else {
                        break;
                    }
                }
            }
        }
        return numSkipped;
    }
    
    /**
     * Closes the result sets and statements with errors ignored, and resets and returns each
     * connection opened by setDbConnection; the Environ connection is left open. An SQLException
     * from a reset or close is logged, and the finally block nulls every reference, so a later
     * getQueryResults returns an empty array.
     */
    public void closeResults(Environ env) {
        try {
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
            if ((mConn != null) && (!mUseEnvironDbConnection)) {
                mConn.resetTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
                env.closeNonTxConnection(mConn.getConnection());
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
                if (mMultiValuedConn[i] != null) {
                    mMultiValuedConn[i].resetTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
                    env.closeNonTxConnection(mMultiValuedConn[i].getConnection());
                }
            }
        } catch (SQLException ex) {
            if (logger.isEnabledFor(Level.ERROR)) {
                MsgObject mo = SObjDMsg.getMsgObject("6");
                logger.error(mo, ex);
            }
        } finally {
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

}
