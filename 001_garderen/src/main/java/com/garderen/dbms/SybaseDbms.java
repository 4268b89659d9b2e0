package com.garderen.dbms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

/**
 * SQL dialect for this database: column type names, statement fragments and metadata queries.
 */
public final class SybaseDbms extends GenericDbms implements Dbms
{
    public SybaseDbms()
    {
        super();
    }

    public String getBitType()
    {
        return("smallint");
    }

    public String getBigIntType()
    {
        // Nineteen digits cover every signed 64-bit value; the largest, 9223372036854775807, has
        // 19 digits.
        return("decimal(19,0)");
    }

    public String getIntType()
    {
        return("integer");
    }

    public String getSchemaToolIntType()
    {
        return(getIntType());
    }

    public String getStringType(int size)
    {
        return("nvarchar(" + size + ")");
    }

    public String getAsciiStringType(int size)
    {
        return("varchar(" + size + ")");
    }

    public String getClobType()
    {
        return("text");
    }

    public String getBlobType()
    {
        return("image");
    }

    public String getDateType()
    {
        return("datetime");
    }

    public String getBooleanType()
    {
        return("smallint");
    }

    /**
     * Matches the smallint boolean column: true is stored as 1, false as 0.
     */
    public String getBooleanString(boolean val)
    {
        return(val ? "1" : "0");
    }

    public StoredProcedure storedProcedure()
    {
        return(new SybaseStoredProcedure());
    }

    public CaseExpr caseExpr()
    {
        return(new SybaseCaseExpr());
    }

    public String selectInto(String columnSQL, String column)
    {
        StringBuilder buf = new StringBuilder(128);

        buf.append(column).append(" = ").append(columnSQL);

        return(buf.toString());
    }

    public String replacePrefix(String cs)
    {
        StringBuilder buf = new StringBuilder(128);

        // Binds, in order: the new prefix, the old prefix length, and the old prefix length again.
        // With old prefix "ab" (length 2) and new prefix "x", "abcd" becomes "x" +
        // SUBSTRING("abcd",3,2) = "xcd".
        buf.append(cs).append(" = ? + SUBSTRING(");
        buf.append(cs).append(",? + 1,CHAR_LENGTH(");
        buf.append(cs).append(") - ?)");

        return(buf.toString());
    }

    /**
     * Only these six type names are accepted, matched exactly and case-sensitively. columnType is
     * never consulted, and columnSize is used only for the character types. Any other name throws.
     */
    public String getColumnDef(String column, int columnType, String columnName,
            int columnSize) throws SQLException
    {
        String t = column + " ";
        if (columnName.equals("char"))
        {
            t += "char(" + columnSize + ")";
        }
        else if (columnName.equals("nchar"))
        {
            t += "nchar(" + columnSize + ")";
        }
        else if (columnName.equals("int"))
        {
            t += "integer";
        }
        else if (columnName.equals("varchar"))
        {
            t += "varchar(" + columnSize + ")";
        }
        else if (columnName.equals("nvarchar"))
        {
            t += "nvarchar(" + columnSize + ")";
        }
        else if (columnName.equals("datetime"))
        {
            t += "datetime";
        }
        else
        {
            throw new SQLException("Unknown column type for column " + column);
        }
        return(t);
    }

    /**
     * Mirrors getBlobType and getClobType; every other type name reports Types.OTHER.
     */
    public int getLOBType(int columnType, String columnName)
    {
        int sqlType = Types.OTHER;
        if (columnName.equals("image"))
        {
            sqlType = Types.BLOB;
        }
        else if (columnName.equals("text"))
        {
            sqlType = Types.CLOB;
        }
        return(sqlType);
    }

    public boolean upcaseSchemaNames()
    {
        return(false);
    }

    public String getDefaultSchema()
    {
        return("USER");
    }

    public HashMap getUniqueConstraints(Connection conn, String currentUser, 
        String tablename) throws SQLException
    {
        PreparedStatement stmt = null;
        // Without an explicit user, the connection's login name is used as the schema.
        if(currentUser == null)
        {
            currentUser = conn.getMetaData().getUserName();
        }

        try
        {
            String checkindex =
                "select column_name,c.constraint_name" +
                " from information_schema.table_constraints c,information_schema.constraint_column_usage cc" +
                " where c.constraint_catalog = cc.constraint_catalog"
                    +
                    " and c.constraint_schema = cc.constraint_schema" +
                    " and c.constraint_name = cc.constraint_name" +
                    " and c.constraint_type = 'UNIQUE'" +
                    " and upper(c.table_schema) = ? and upper(c.table_name) = ?";

            stmt = conn.prepareStatement(checkindex);
            // Both values are upper-cased to match the upper() calls in the query, so the lookup
            // ignores case.
            stmt.setString(1, currentUser.toUpperCase());
            stmt.setString(2, tablename.toUpperCase());
            ResultSet rs = stmt.executeQuery();

            // The result set must be fully read inside this call. The finally block closes the
            // statement, and closing a JDBC statement also closes its result set.
            return(getUniqueConstraints(rs));
        }
        finally
        {
            // A failure on close is dropped so it cannot replace an exception already leaving the
            // try block.
            try { if(stmt != null) stmt.close(); } catch(SQLException ex) {}
        }
    }

    /**
     * Always null, so callers must handle a null statement.
     */
    public String getCreateTmpTableStmt(String tableNames, String colNameString)
    {
        // Unsupported
        return(null);
    }

    // Temporary tables are prefixed with '#'.
    public String getTmpTableName(String name)
    {
        StringBuilder buf = new StringBuilder(128);

        // For example, "work" becomes "#work".
        buf.append("#").append(name);

        return(buf.toString());
    }

    public String getWithRowLock()
    {
        return("");
    }

    public String getForRowLock()
    {
        // Sybase supports the 'for update' syntax.  Use this as the default,
        // since it meets the spirit of the method name.
        return("for update");
    }

    public String getForRowLock(String columnNamesCommaDelimited)
    {
        // Sybase does not support the 'of column' syntax, so ignore the list
        // of columns.
        return(getForRowLock());
    }

    public boolean supportsRowLockInJoin()
    {
        return(true);
    }

    // Constraint violations are not detected for Sybase.
    public boolean isConstraintViolation(SQLException ex, String constraintName)
    {
        return(false);
    }

    public boolean isConstraintViolation(SQLException ex)
    {
        return(false);
    }


    // Return a CREATE INDEX statement for the specified table with
    // columns, etc.
    public String getIndexSQL(String indexName, String tableName,
        String[] columnNames, boolean uniqueIndex,
        boolean clustered)
    {
        StringBuilder buffer = new StringBuilder(512);

        buffer.append("create ");
        // The keywords must come in this order, e.g. "create unique clustered index ix on t ( a, b
        // )".
        if (uniqueIndex)
            buffer.append("unique ");  // sybase doesn't have bitmap index
        if (clustered)
            buffer.append("clustered ");
        buffer.append("index " + indexName + " on " + tableName + " ( ");
        for (int ii=0 ; ii<columnNames.length ; ii++)
        {
            if (ii != 0)
            {
                buffer.append(", ");
            }
            buffer.append(columnNames[ii]);
        }
        buffer.append(" )");
        return(buffer.toString());
    }

    public String getVolatile(String tbl)
    {

        // Switches the table to row-level (datarows) locking.
        return("alter table " + tbl + " lock datarows");
    }

    public boolean setBinaryCollation(Connection cxn, String table, 
                                      String column)
            throws SQLException
    {
        // Not implemented -- return true to avoid error
        return(true);
    }

    public String getBinaryType(int size)
    {
        // Integer.MAX_VALUE is the size marker for unbounded data and maps to the image type; any
        // other size gives fixed-length binary.
        if(size == Integer.MAX_VALUE)
            return(getBlobType());
        else
            return("binary(" + size + ")");
    }

    public String getSmallBitType()
    {
        return(getBitType());
    }

    /*-------------------------------------------------------------------------
     * Protected Methods
     *-----------------------------------------------------------------------*/
    protected String [] getColumnDefHelpers(String tableName, 
                                String columnName, 
                                String columnDef, 
                                boolean columnNullable,
                                Object defaultValue)
    {
        String addColumnSQL = null;
        String populateColumnSQL = null;
        String fixColumnSQL = null;

        // Add the new column regardless of its nullability.  This will let us populate
        // the column if a default value is specified.  After the table has been
        // populated, if the new column is marked "not null" then we can alter the
        // column and recreate in not null constraint.

        addColumnSQL = "alter table " + tableName + " add " + columnName + " " + columnDef + " " + nullable();

        // The ? binds defaultValue; only rows left null by the add are filled.
        if (defaultValue != null)
        {
            populateColumnSQL = "update " + tableName + " set " + columnName + " = ?" + " where " + columnName + " is null";
        }

        if (!columnNullable)
        {
            fixColumnSQL = "alter table " + tableName + " alter column " + columnName + " " + columnDef + " not null";
        }

        // Slots are in run order, and a null slot means that step is skipped. Populate must run
        // before fix, because every existing row holds null right after the add.
        return(new String[]{addColumnSQL, populateColumnSQL, fixColumnSQL});
    }


    /*************************************************************************
    * The "Bastard" String type is used for columns that should use Multibyte
    * type, but those that cause Functional issues.  IE: Pk of Vihierarchy
    * as PK holds the siteid, because the siteId source can differ from the 
    * db storage,so storage should be AsciiString and the Model should be String.
    *************************************************************************/

    public String getBastardStringType(int size)
    {
        return(getStringType(size));
    }

    /**
     *  Sybase does return proper type for initialization.
     */
    public String getNumericType()
    {
        return("numeric");
    }

    /**
     * returns the type specific information for the view, table, and function queries
     * appending the like clause
     *
     * @param objectType - the object type to be returned
     * @param schema - the schema information (not used)
     * @param likeClause - additional information to be added to the query, BASED
     *                     off of the type of object
     * @return - the query that it will return from the database based off the type of object
     * @exception SQLException - Exception thrown if the object that is requested is not supported
     */
    protected String getObjectSQL(String objectType, String schema, 
        String likeClause) throws SQLException
    {
        StringBuilder sqlBuffer = new StringBuilder(256);

        sqlBuffer.append(
            "select distinct name from sysobjects where type = '");
        // Names match exactly and case-sensitively; any other name throws before a query is built.
        if(objectType.equals("Function"))
            sqlBuffer.append("F");
        else if (objectType.equals("Table"))
            sqlBuffer.append("U");
        else if(objectType.equals("View"))
            sqlBuffer.append("V");
        else
            throw new SQLException("Unsupported object type requested: " + objectType);
        sqlBuffer.append("'");

        // There is no schema concept in Sybase.  We can accept the
        // parameter, but we can't use it.
        if(likeClause != null && likeClause.length() > 0)
        {
            // The pattern goes between the quotes as given, so % and _ act as wildcards.
            sqlBuffer.append(" and name like '");
            sqlBuffer.append(likeClause);
            sqlBuffer.append("'");
        }
        return(sqlBuffer.toString());
    }


    public String getCurrentDateLiteral() {
	return "getdate()";
    }
}
