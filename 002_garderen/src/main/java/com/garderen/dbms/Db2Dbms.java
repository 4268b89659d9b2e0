/*
 * Supplies the DB2 dialect to the generic DBMS layer: column type names, boolean literals, SQL
 * fragments for prefix replacement, row locking and temporary tables, catalog queries, and DDL for
 * adding or altering columns. Most methods only build and return SQL text; getUniqueConstraints
 * and truncateTable are the ones here that run statements on the connection they are given. The
 * instance keeps one piece of state, a cached flag read from getDatabaseVersion(), so a version
 * string must be set before supportsDropDefaultClause or getColumnDefHelpers on a not-null column
 * is called. Three static maps, filled once at class load, drive the catalog lookups in
 * getObjectSQL.
 */
package com.garderen.dbms;

import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

public final class Db2Dbms extends GenericDbms implements Dbms
{
    /**
     * Vendor error code compared with SQLException.getErrorCode(); an exception with any other
     * code, or one that carries only an SQLState, is not reported as a violation.
     */
    protected static final int CONSTRAINT_VIOLATION_ERR = -803;

    /**
     * Stays null until supportsDropDefaultClause first runs, then keeps that answer for the life
     * of this instance, even if the version is set again later.
     */
    private Boolean mIsVersion81 = null;

    public Db2Dbms()
    {
    }

    /**
     *  Get datatype of bit values
     */
    public String getBitType()
    {
        return "smallint";
    }

    /**
     *  Get datatype of bigint values
     */
    public String getBigIntType()
    {
        return "bigint";
    }

    /**
     *  Get datatype of int values
     */
    public String getIntType()
    {
        return "integer";
    }

    public String getSchemaToolIntType()
        { return getIntType(); }

    /**
     *  Get datatype of string values of the specified size
     */
    public String getStringType(int size)
    {
        // The character count is tripled, so size 10 gives varchar(30), while
        // getAsciiStringType(10) and getColumnDef keep the given size as it is.
        return "varchar(" + (size * 3) + ")";
    }

    /**
     *  Get datatype of ascii values of the specified size
     */
    public String getAsciiStringType(int size)
    {
        return "varchar(" + size + ")";
    }

    public String getClobType()
    {
        // The length is fixed whatever the content; getBinaryType also falls back to this blob
        // type for its unbounded sentinel size.
        return "clob(1G)";
    }

    public String getBlobType()
    {
        return "blob(1G)";
    }

    /**
     *  Get datatype of date values
     */
    public String getDateType()
    {
        return "timestamp";
    }

    /**
     *  Get the datatype of boolean values.
     */
    public String getBooleanType()
    {
        return "char(1)";
    }

    /**
     *  Get string value for boolean true/false.
     */
    public String getBooleanString(boolean val)
    {
        // Booleans are stored in a char(1) column, so the value is returned already quoted ('1' or
        // '0') and can be placed straight into SQL text.
        String bStr = val ? "1" : "0";
        return "'" + bStr + "'";
    }

    /**
     *  Create and return the StoredProcedure implementation for this Db2Dbms
     *
     * @return A new StoredProcedure implementation for this Db2dbms
     */
    public StoredProcedure storedProcedure()
    {
        // A new builder on each call, because the builders append to their own buffer and a shared
        // one would mix the text of separate procedures.
        return new Db2StoredProcedure();
    }

    /**
     *  Create and return the CaseExpr implementation for this Db2Dbms
     *
     * @return A new CaseExpr implementation for this Db2Dbms
     */
    public CaseExpr caseExpr()
    {
        return new Db2CaseExpr(); 
    }   
    
    /**
     *  Create and return the sql necessary to select values from the given
     *  column into the given variable.
     *
     * @param column a string representing the column
     * @param variable a string representing the variable
     * @return A SQL string to select the given column into the given variable.
     */
    public String selectInto(String column, String variable)
    {
        // Only "column INTO variable" is built; the caller supplies SELECT and the FROM part, e.g.
        // ("a", "v") gives "a INTO v".
        StringBuilder buf = new StringBuilder(128);
        buf.append(column);
        buf.append(" INTO ");
        buf.append(variable);
        return buf.toString();
    }

    /**
     *  Return a SQL expression that implements the replace functionality on
     *  the given column value.  It replaces the first substring position leading
     *  characters
     *
     * @param column a string representing the column
     * @return A sql string representing an expression to use the replace string 
     */
    public String replacePrefix(String column)
    {
        // The result is a SET assignment with three markers, bound in order as the new prefix, the
        // count n of characters to drop, then n again. For example, with the value 'abcdef',
        // prefix 'XY' and n = 3, SUBSTR(col,4,3) gives 'def' and the new value is 'XYdef'.
        StringBuilder buf = new StringBuilder(128);
        buf.append(column);
        //
        // Rebuild the value as the new prefix concatenated with the
        // remainder of the old value after the replaced characters.
        //
        buf.append(" = ? || SUBSTR(");
        buf.append(column);
        buf.append(",? + 1,LENGTH(");
        buf.append(column);
        buf.append(") - ?)");

        return buf.toString();
    }

    /**
     *  Return a string representing a from clause that works for all drivers.
     */
    public String getDummyFrom()
    {
        // The spaces on both sides let it follow a select list directly, as in
        // DbConnection.getDefaultSchema building "select CURRENT SCHEMA from sysibm.sysdummy1".
        return " from sysibm.sysdummy1 ";
    }

    /**
     *  Set the transaction isolation level.
     *
     * @param conn Connection to set transaction level on
	 * @param level Isolation level
     * @exception SQLException
     */
    public void setTransactionIsolation(Connection conn, int level) throws SQLException
    {
        // Passed straight to JDBC, with no check that the level is supported.
        conn.setTransactionIsolation(level);
    }

    /**
     * Only VARCHAR, CHAR, TIMESTAMP and INTEGER are mapped, and size matters only for the two
     * character types: ("foo", VARCHAR, _, 10) gives "foo varchar(10)". Every other type throws an
     * SQLException that names the column.
     */
    public String getColumnDef(String name, int type, String typeName, int size) throws SQLException
    {
        String result = name + " ";
        if (type == java.sql.Types.VARCHAR)
        {
            result += ("varchar(" + size + ")");
        }
        else if (type == java.sql.Types.CHAR)
        {
            result += ("char(" + size + ")");
        }
        else if (type == java.sql.Types.TIMESTAMP)
        {
            result += "timestamp";
        }
        else if (type == java.sql.Types.INTEGER)
        {
            result += "integer";
        }
        else
        {
            throw new SQLException("Unknown column type for column " + name);
        }
        return result;
    }

    public int getLOBType(int type, String typeName)
    {
        // typeName is ignored, and every type except BLOB and CLOB becomes OTHER.
        int result = java.sql.Types.OTHER;
        switch (type)
        {
            case java.sql.Types.BLOB:
                result = java.sql.Types.BLOB;
                break;
            case java.sql.Types.CLOB:
                result = java.sql.Types.CLOB;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     *  Does this DBMS require that schema names in column mapping objects be uppercase
     */
    public boolean upcaseSchemaNames()
        { return true; }

    public String nullable()
        { return ""; }
        
    /**
     * Returned as a bare expression, to be selected from the dummy table rather than called as a
     * function.
     */
    public String getDefaultSchema()
        { return "CURRENT SCHEMA"; }
        
    public HashMap getUniqueConstraints(Connection conn, String schema, String table) throws SQLException
    {
        PreparedStatement stmt = null;
        
        // A null schema falls back to the connection user name. Schema and table are both
        // upper-cased before binding, so a null table throws NullPointerException.
        if (schema == null)
            schema = conn.getMetaData().getUserName();
            
        try
        {
            // Joins each constraint to its key columns by constraint name, and type 'U' keeps only
            // unique constraints; turning the rows into the map is left to the inherited
            // getUniqueConstraints(ResultSet).
            String sql = "select colname,c.constname from syscat.tabconst c,syscat.keycoluse cc"
                + " where c.constname = cc.constname and c.type = 'U'"
                + " and c.tabschema = ? and c.tabname = ?";
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, schema.toUpperCase());
            stmt.setString(2, table.toUpperCase());
            
            ResultSet rs = stmt.executeQuery();
            return getUniqueConstraints(rs);
        }
        finally
        {
            // Closing the statement also closes its result set under JDBC; an error on close is
            // swallowed so it cannot replace an exception thrown by the query.
            try
            {
                if (stmt != null) stmt.close();
            }
            catch (SQLException ex) {}
        }
    }
    
    /**
     * No special collation step is needed: no ORDER BY suffix is added, and setBinaryCollation
     * reports success without doing any work.
     */
    public String getOrderByBinaryCollation(String columnName)
        { return null; }
    
    public boolean setBinaryCollation(Connection conn, String tableName, String columnName)
        { return true; }
        
    public String getCreateTmpTableStmt(String tableName, String colDef)
    {
        // The name is passed through getTmpTableName, so "t1" becomes SESSION.t1, and every later
        // reference must use that same qualified name; PRESERVE ROWS keeps the rows across
        // commits.
        String sql = "DECLARE GLOBAL TEMPORARY TABLE " + getTmpTableName(tableName) + " ( "
            + colDef + " ) ON COMMIT PRESERVE ROWS NOT LOGGED";
        
        return sql;
    }
    
    public String getTmpTableName(String tableName)
        { return "SESSION." + tableName; }
        
    /**
     * Temporary tables are not truncated here; truncateTable below clears rows with DELETE
     * instead.
     */
    public boolean canTruncateTmpTable()
        { return false; }

    public  String getWithRowLock()
        { return ""; }
        
    /**
     * Locking goes in a trailing FOR UPDATE clause with read stability, which is why
     * getWithRowLock adds nothing after the table name.
     */
    public String getForRowLock()
        { return "for update with rs"; }
        
    public String getForRowLock(String columnName)
        { return "for update of " + columnName + " with rs"; }
                
    public boolean supportsRowLockInJoin()
        { return false; }
        
    public String getVolatile(String tbl)
        { return "alter table " + tbl + " volatile"; }

    /**
     *  Many drivers will not support statements of the form :
     *      insert into ... select ... where matches ? ...
     *
     *  This call creates a way to avoid that case.
     */
    public boolean supportsInsertSelectParm()
        { return false; }
        
    /**
     * The check by constraint name is always false; only the single-argument overload can report a
     * violation.
     */
    public boolean isConstraintViolation(SQLException checkException, String constraintName)
        { return false; }

    public boolean isConstraintViolation(SQLException checkException)
    {
        return (checkException.getErrorCode() == CONSTRAINT_VIOLATION_ERR);
    }

    public String getIndexSQL(String index, String table, String[] columns,
        boolean unique, boolean clustered)
    {
        // For example ("ix", "t", {"a","b"}, true, false) gives "create unique index ix on t ( a,
        // b ) ", and an empty column array gives "( )".
        StringBuilder buffer = new StringBuilder(512);
        buffer.append("create ");
        if (unique)
        {
            buffer.append("unique ");
        }
        buffer.append("index " + index + " on " + table + " ( ");
        for (int ii = 0; ii < columns.length; ii++)
        {
            if (ii != 0)
            {
                buffer.append(", ");
            }
            buffer.append(columns[ii]);
        }
        buffer.append(" ) ");
        if (clustered)
        {
            buffer.append("cluster");
        }
        return buffer.toString();
    }

    public String getBinaryType(int size)
    {
        // Integer.MAX_VALUE marks an unbounded size and maps to the blob type; any other size
        // gives fixed binary chars, e.g. 16 gives "char(16) for bit data".
        if (size == Integer.MAX_VALUE)
        {
            return getBlobType();
        }
        return "char(" + size + ") for bit data";
    }
    
    public boolean supportsDropDefaultClause()
    {
        // Worked out once: "9.7" gives true (drop default allowed) and "8.1.2" gives false. A null
        // version string throws NullPointerException here.
        if (mIsVersion81 == null)
            mIsVersion81 = new Boolean(getDatabaseVersion().startsWith("8.1"));
        return !mIsVersion81.booleanValue();
    }

	protected String[] getColumnDefHelpers(String tableName, String columnName, String columnDef,
		boolean columnNullable, Object defaultValue)
	{
		String addColumnSQL = null;
		String populateColumnSQL = null;
		String fixColumnSQL = null;
		
		// Returns the add, populate and fix statements in that order; populate is always null
		// here, and fix is set only for a not-null column when the default can be dropped.
		if (columnNullable)
        {
            addColumnSQL = "alter table " + tableName + " add " + columnName + " " + columnDef
                + nullable();
        }
        else
        {
            // The not-null path needs a non-null defaultValue. Strings and Timestamps are quoted
            // with their inner quotes doubled, so O'Neil becomes 'O''Neil'; other types, such as
            // numbers, are written as they are.
            String defaultText = defaultValue.toString();
            if (defaultValue instanceof String || defaultValue instanceof Timestamp)
            {
                defaultText = StringUtil.replace(defaultText, "'", "''");
                defaultText = "'" + defaultText + "'";
            }

            // The default fills existing rows in the same statement that adds NOT NULL; the
            // optional drop default then removes it for future inserts.
            addColumnSQL = "alter table " + tableName + " add " + columnName
                + " " + columnDef + " default " + defaultText + " not null";
            if (supportsDropDefaultClause())
                fixColumnSQL = "alter table " + tableName + " alter column " + columnName + " drop default";
        }
		
		return new String [] { addColumnSQL, populateColumnSQL, fixColumnSQL };
    } 

	protected String[] getAlterColumnHelpers(String tableName, String columnName, String columnDef, 
		boolean columnNullable, String defaultValue) throws SQLException
	{		
		// defaultValue goes into SET DEFAULT verbatim, with no quoting, so the caller must pass a
		// ready SQL literal; a null gives "SET DEFAULT null". The REORG call comes last in the
		// array.
		String setColumnNotNullSQL = "ALTER TABLE " + tableName + " ALTER COLUMN " + columnName
            + " SET" + (columnNullable ? "" : " NOT") + " NULL";
			
			String setColumnDefaultSQL = "ALTER TABLE " + tableName + " ALTER COLUMN " + columnName
			    + " SET DEFAULT " + defaultValue;
			
			final String reorgTableSQL = "CALL SYSPROC.ADMIN_CMD('REORG TABLE " + tableName + "')";

			return new String [] {setColumnNotNullSQL, setColumnDefaultSQL, reorgTableSQL};
    }

    public String getSmallBitType()
    {
        return "decimal(1)";
    }

    public String getBastardStringType(int size)
    {
        return getAsciiStringType(size);
    }

    public String getNumericType()
    {
        return "numeric";
    }

    /**
     * Three maps sharing the same keys (the Dbms OBJTYPE constants), giving for each object type
     * the name column, the catalog table and the owner column.
     */
    private static HashMap nameStrings;
    private static HashMap tableStrings;
    private static HashMap creatorStrings;

    static
    {
        nameStrings = new HashMap();
        tableStrings = new HashMap();
        creatorStrings = new HashMap();

        nameStrings.put("Function", "NAME");
        tableStrings.put("Function", "SYSIBM.SYSFUNCTIONS");
        creatorStrings.put("Function", "DEFINER");

        nameStrings.put("Table", "NAME");
        tableStrings.put("Table", "SYSIBM.SYSTABLES");
        creatorStrings.put("Table", "CREATOR");

        nameStrings.put("View", "NAME");
        tableStrings.put("View", "SYSIBM.SYSVIEWS");
        creatorStrings.put("View", "CREATOR");

        nameStrings.put("Procedure", "PROCNAME");
        tableStrings.put("Procedure", "SYSIBM.SYSPROCEDURES");
        creatorStrings.put("Procedure", "DEFINER");

        nameStrings.put("Sequence", "SEQNAME");
        tableStrings.put("Sequence", "SYSIBM.SYSSEQUENCES");
        creatorStrings.put("Sequence", "DEFINER");
    }

    protected String getObjectSQL(String objectType, String schema, String likeClause) throws SQLException
    {
        StringBuilder sqlBuffer = new StringBuilder(256); 
        String name = (String) nameStrings.get(objectType);
        String table = (String) tableStrings.get(objectType);
        String creator = (String) creatorStrings.get(objectType);
         
        // Checking only name is enough, since the three maps always hold the same keys.
        if (name == null)
        {
            throw new SQLException("Unsupported object type requested: " + objectType);
        }
        sqlBuffer.append("select distinct ").append(name);
        sqlBuffer.append(" from ").append(table);
        // Values are joined into literals, not bound: ("Table", "app", "ord%") gives "select
        // distinct NAME from SYSIBM.SYSTABLES where CREATOR = 'APP' and NAME like 'ORD%'". A null
        // schema throws NullPointerException.
        sqlBuffer.append(" where ").append(creator).append(" = '").append(schema.toUpperCase()).append("'");
        if ( likeClause != null && likeClause.length() > 0 )
            sqlBuffer.append(" and ").append(name).append(" like '").append(likeClause.toUpperCase()).append("'");
        
        return sqlBuffer.toString();
    }

    protected String getSequenceIncrementExpr(String seqName)
    {
        StringBuilder buf = new StringBuilder("next value for ");
        buf.append(seqName);
        return buf.toString();
    }
    
    public boolean supportsDropColumn()
    {
        return false;
    }

    public void dropColumn(Connection conn, String tableName, String columnName) throws SQLException
    {
        // supportsDropColumn is false, so this always throws before reaching the inherited drop.
        if (!supportsDropColumn()) throw new SQLException("Unsupported operation: dropColumn");
        super.dropColumn(conn, tableName, columnName);
    }

    public void truncateTable(Connection conn, String tableName) throws SQLException
    {
        PreparedStatement stmt = null;
        
        try
        {
            // Emptied with DELETE, so commit or rollback is up to the caller. On success the
            // statement is closed and set to null so the finally block does not close it again; on
            // failure it is closed quietly there.
            stmt = conn.prepareStatement("delete from " + tableName);
            stmt.executeUpdate();
            stmt.close();
            stmt = null;
        }
        finally
        {
            try
            {
                if (stmt != null) stmt.close();
            }
            catch (SQLException ex) {}
        }
    }
}
