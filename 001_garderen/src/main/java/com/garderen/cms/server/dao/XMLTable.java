package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.XMLColumn;
import com.garderen.cms.client.common.XMLRowValues;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

/**
 * Describes a Table.
 */

public class XMLTable implements Serializable
{

    /** Represents an index in a list of constraint indexes. */
    private int mConstraintIndex;

    /** Represents a list of reference associations. */
    private ArrayList<XMLReference> mRefList;

    /** Returns the value of mConstraintIndex. */
    public int getConstraintIndex()
    {
        // The comparator sorts tables by this value.
        return mConstraintIndex;
    }

    /**
     * Sets the mConstraintIndex.
     * @param index an index into a list or constraints.
     */
    public void setConstraintIndex(int index)
    {
        mConstraintIndex = index;
    }

    /**
     * Orders tables by their constraint index.
     */
    public static final Comparator CONSTRAINST_COMPARATOR = new ConstraintComparator();

    /**
     * Parse the schema name out of a qualified table name.
     */
    private static String parseSchemaName(String name)
    {
        // Example: "SCH.TAB" gives schema "SCH". With more than one dot, only the first part is
        // the schema.
        if (! name.contains(".")) {
            // no schema name
            return null;
        }
        StringTokenizer tkn = new StringTokenizer(name,".");
        return tkn.nextToken();
    }

    /**
     * Parse a table name.
     */
    private static String parseTableName(String name)
    {
        // Example: "SCH.TAB" gives "TAB", and "a.b.c" gives "b". Parts after the second are
        // dropped.
        if (! name.contains(".")) {
            // no schema name
            return name;
        }
        StringTokenizer tkn = new StringTokenizer(name,".");
        tkn.nextToken();  // skip schema name
        return tkn.nextToken();
    }

    /**
     * Create a new table from a name that may be qualified with a schema name.
     */
    public XMLTable(String name)
    {
        mSchemaName = parseSchemaName(name);
        mName = parseTableName(name);
        // The export name keeps the parsed spelling. validate later changes mName but not
        // mExportName.
        mExportName = mName;
    }

    /**
     * Validates this table against the database. Extracts the columns, the
     * primary keys and the foreign key tables of the table and stores them
     * internally. Returns an error if the table does not exist.
     */
    public void validate(XMLConnection conn) throws CMSException,SQLException
    {
        Statement stmt = null;
        ResultSet rs = null;

        try {
            String schema = mSchemaName;
            // A schema read from the connection is used exactly as returned. The upcase and
            // downcase rules below apply only to a schema given in the name.
            if (schema == null) {
                        // no schema specified.  Use current user
                stmt = conn.createStatement();
                rs = stmt.executeQuery("select " + conn.getDefaultSchema() + " " + conn.getDummyFrom());
                rs.next();
                schema = rs.getString(1);
                if (rs != null) {
                    try {
                        rs.close();
                        rs = null;
                    } catch (SQLException ignore) {
                        // suppress this
                    }
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                        stmt = null;
                    } catch (SQLException ignore) {
                        // suppress this
                    }
                }

            } else if (conn.upcaseSchemaNames()) {
                schema = schema.toUpperCase();
            } else if (conn.downcaseSchemaNames()) {
                schema = schema.toLowerCase();
            }

            String table = mName;
            // The table name follows the same case rule as schema names.
            if (conn.upcaseSchemaNames()) {
                table = table.toUpperCase();
            } else if (conn.downcaseSchemaNames()) {
                table = table.toLowerCase();
            }
            List<XMLColumn> vUnOrderedColumns = new ArrayList<XMLColumn>();
            DatabaseMetaData md = conn.getMetaData();
            // Only the first matching row is used. Its TABLE_NAME replaces the converted name, so
            // later metadata calls and quoted SQL use the database's own spelling.
            rs = md.getTables(null,schema, table, null);
            if (rs.next()) {
                table = rs.getString("TABLE_NAME");
            } else {
                // Without case conversion the converted name equals the original, so a second
                // lookup would find nothing new.
                if (!conn.upcaseSchemaNames() && !conn.downcaseSchemaNames()) {
                    MsgObject mo = SDaoMsg.getMsgObject("43", table);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
                } else {
                    // try to search with original name
                    if (rs != null) {
                        try {
                            rs.close();
                            rs = null;
                        } catch (SQLException ignore) {
                            // suppress this
                        }
                    }
                    // Retries with the name exactly as parsed, in case the table was created with
                    // mixed case.
                    rs = md.getTables(null, schema, mName, null);
                    if(rs.next()){
                        table = rs.getString("TABLE_NAME");
                    }else{
                        // The error reports the converted name, not the one retried.
                        MsgObject mo = SDaoMsg.getMsgObject("43", table);
                        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
                    }
                }
            }

            if (rs != null) {
                try {
                    rs.close();
                    rs = null;
                } catch (SQLException ignore) {
                    // suppress this
                }
            }

                // get true name

            mName = table;
            if (mSchemaName != null) {
                mSqlSchemaName = schema;
            }

                // get all columns

            rs = md.getColumns(null,schema, table, "%");
            while (rs.next()) {
                // Columns 4, 5 and 6 of getColumns are COLUMN_NAME, DATA_TYPE and TYPE_NAME.
                String name = rs.getString(4);
                int type = rs.getInt(5);
                String typeName = rs.getString(6);
                // Column 11 of getColumns is NULLABLE. Only columnNullable (1) counts as nullable,
                // so "unknown" (2) is treated as not nullable.
                boolean nullable = rs.getInt(11) == 1;
                // Column 13 of getColumns is COLUMN_DEF; SQL NULL there means no default.
                boolean hasDefault = rs.getString(13) != null;
                XMLColumn col = new XMLColumn(name);
                col.setType(conn.getType(type,typeName));
                col.setNullable(nullable);
                col.setHasDefault(hasDefault);
                col.setLOBType(conn.getLOBType(type,typeName));
                col.setNational(conn.isNational(type,typeName));
                col.setNullType(conn.getNullType(type,typeName));
                // Keyed in lower case so findColumn is case-insensitive. Two names differing only
                // in case share one map entry but both stay in the ordered array.
                mColumns.put(name.toLowerCase(),col);
                vUnOrderedColumns.add(col);
            }
            if (rs != null) {
                try {
                    rs.close();
                    rs = null;
                } catch (SQLException ignore) {
                    // suppress this
                }
            }


                // keep the columns in an array for getRow() later on

            mColumnOrder = vUnOrderedColumns.toArray(new XMLColumn[vUnOrderedColumns.size()]);

                // get primary keys from database

            int index = 0;
            // Must run after the columns are loaded, because findColumn looks the key names up in
            // mColumns.
            rs = md.getPrimaryKeys(null,schema,table);
            while (rs.next()) {
                // Column 4 of getPrimaryKeys is COLUMN_NAME.
                String column = rs.getString(4);
                mDbPrimary.add(findColumn(column));
            }
            if (rs != null) {
                try {
                    rs.close();
                    rs = null;
                } catch (SQLException ignore) {
                    // suppress this
                }
            }

                // get the tables referenced by foreign keys from database
            rs = md.getImportedKeys(null,schema,table);
            while (rs.next())
            {
                // getImportedKeys columns 3, 4, 7 and 8 are PKTABLE_NAME, PKCOLUMN_NAME,
                // FKTABLE_NAME and FKCOLUMN_NAME.
                String fkTable = rs.getString(7);
                String fkColumn = rs.getString(8);
                String pkColumn = rs.getString(4);
                String pkTable = rs.getString(3);
                if (logger.isDebugEnabled())
                {
                    logger.debug("getImportedKeys("+table+"): " + fkTable + "." + fkColumn + " => " + pkTable + "." + pkColumn );
                }
                // Only the referenced table is kept, and the set drops repeats. A foreign key over
                // several columns, or several keys to one table, adds one name.
                mDbForeign.add(pkTable);
            }
            if (rs != null)
            {
                try
                {
                    rs.close();
                    rs = null;
                }
                catch (SQLException ignore)
                {
                    // suppress this
                }
            }
        }
        finally {
            // Each close above sets its variable to null, so this only closes what an exception
            // left open.
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    // suppress this exception
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // suppress this exception
                }
            }
        }
    }

    /**
     * Sets primary key columns for this table. The columns need to have already
     * been determined via validate() before this method can be called.
     * LOB columns cannot be primary keys.
     */
    public void setPrimaryKeys(String[] keys) throws CMSException
    {
        // setPrimaryKeys must run before any method that reads mPrimary, or those methods fail.
        // The array is replaced before checking, so a LOB or unknown key leaves later slots null.
        mPrimary = new XMLColumn[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // Throws INVALID_PARAMETER for an unknown column. On tables whose name starts with
            // "$T_" any name is accepted.
            XMLColumn col = getColumn(keys[i]);
            if (col.isLOB()) {
                MsgObject mo = SDaoMsg.getMsgObject("12", getFullName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            mPrimary[i] = col;
        }
    }

    /**
     * returns the primary key columns.
     */
    public XMLColumn[] getPrimaryKeyColumns()
    {
        // Returns the internal array itself, so changes to it affect this table.
        return mPrimary;
    }

    /**
     * returns the primary key column names.
     */
    public String[] getPrimaryKeyNames()
    {
        String[] names = new String[mPrimary.length];
        for (int i = 0; i < mPrimary.length; i++) {
            names[i] = mPrimary[i].getName();
        }
        return names;
    }

    /**
     * Returns the name of the table under which it is exported.
     */
    public String getExportName()
    {
        return mExportName;
    }

    /**
     * Returns the full name of the exported table.
     */
    public String getFullExportName()
    {
        // Uses the schema as parsed, even when validate looked up the connection's default schema.
        String result = mExportName;
        if (mSchemaName != null) {
            result = mSchemaName + "." + result;
        }
        return result;
    }

    /**
     * Returns the full name of the table.
     */
    public String getFullName()
    {
        String result = mName;
        if (mSchemaName != null) {
            result = mSchemaName + "." + result;
        }
        return result;
    }

            /**
             * Returns the full name of the table in SQL format.
     */
    public String getFullNameSQL()
    {
                // The name is quoted, so the database matches it case-sensitively. validate sets
                // mName to the stored spelling first.
                String result = "\"" + mName + "\"";
        if (mSchemaName != null) {
                        result = '"' + (mSqlSchemaName != null ? mSqlSchemaName : mSchemaName) + "\"." + result;
        }
        return result;
    }

    /**
     * Returns the name of the table without the schema.
     */
    public String getName()
    {
        return mName;
    }

            /**
             * Returns the name of the table without the schema in SQL format.
             */
            public String getNameSQL()
            {
                return "\"" + mName + '"';
            }

    /**
     * Returns the full name of the table.
     */
    public String toString()
    {
        return getFullName();
    }

    /**
     * Find a column of this table.
     */
    public XMLColumn findColumn(String name)
    {

        // For "$T_" tables a new column is made for any name instead of being looked up, so it
        // carries none of the metadata that validate reads.
        if(getName().startsWith("$T_"))
            return new XMLColumn(name);
        else
            return mColumns.get(name.toLowerCase());
    }

    /**
     * Return a column with the given name. If the column does not exist,
     * an error is returned.
     */
    public XMLColumn getColumn(String name) throws CMSException
    {
        XMLColumn result = findColumn(name);
        if (result == null) {
            MsgObject mo = SDaoMsg.getMsgObject("3", name , getFullName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        return result;
    }

    /**
     * Return an array with all columns of this table, in the order in which
     * validate() read them from the database.
     */
    public XMLColumn[] getAllColumns()
    {
        // Returns the internal array itself, in the order validate read the columns. It is null
        // before validate runs.
        return mColumnOrder;
    }

    /**
     * Returns if the table has foreign keys.
     */
    public boolean hasForeignKeys()
    {
        return mDbForeign.size() != 0;
    }

    /**
     * Returns the names of all tables referenced by foreign keys of this table.
     */
    public String[] getForeignKeyTables()
    {
        // The set gives no particular order to the table names.
        return mDbForeign.toArray(new String[mDbForeign.size()]);
    }



    /**
     * Prints the table name and its columns to standard output.
     */
    public void show()
    {
        System.out.println("Table " + getFullName());
        System.out.println();
        System.out.println("Columns: ");
        // The columns come out in HashMap order, not table order.
        for (XMLColumn col : mColumns.values()) {
            System.out.println(col);
        }
        System.out.println();
    }

    /**
     * Check if the argument column is a primary key column.
     */
    private boolean isPrimaryKey(XMLColumn col)
    {
        boolean result = false;
        for (int i = 0; i < mPrimary.length; i++) {
            if (mPrimary[i].equals(col)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Stores if this table can be deleted.
     */
    public void setDeleteEnabled(boolean enabled)
    {
        mDeleteEnabled = enabled;
    }

    /**
     * Returns if this table can be deleted.
     */
    public boolean isDeleteEnabled()
    {
        return mDeleteEnabled;
    }

    /**
     * Extracts the keys of the row and returns an object[] array that
     * contains the values.
     */
    public Object[] extractKeys(XMLRowValues row) throws CMSException
    {
        Object[] result = new Object[mPrimary.length];
        for (int i = 0; i < mPrimary.length; i++) {
            result[i] = row.getValue(mPrimary[i].getName());
        }
        return result;
    }

    /**
     * Returns if these rows relate to the same entry of this table.
     */
    public boolean sameRow(XMLRowValues row1, XMLRowValues row2) throws CMSException
    {
        for (int i = 0; i < mPrimary.length; i++) {
            Object o1 = row1.getValue(mPrimary[i].getName());
            Object o2 = row2.getValue(mPrimary[i].getName());
            if (! compareValues(o1,o2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compare if two objects are equal.
     */
    protected boolean compareValues(Object v1,Object v2)
    {
        if (v1 == null || v2 == null) {
            // Null matches only null.
            return (v1 == v2);
        } else if (! v1.getClass().equals(v2.getClass())) {
                // an Integer key may be compared with a BigDecimal read from a NUMBER column
            // Integer against BigDecimal is compared by numeric value, in either order, so
            // Integer 5 matches BigDecimal 5.0 but not BigDecimal 5.7.
            if (v1 instanceof Integer && v2 instanceof BigDecimal) {
                return BigDecimal.valueOf(((Integer)v1).longValue()).compareTo((BigDecimal)v2) == 0;
            } else if (v1 instanceof BigDecimal && v2 instanceof Integer) {
                return BigDecimal.valueOf(((Integer)v2).longValue()).compareTo((BigDecimal)v1) == 0;
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("comparing objects of different class: " + v1.getClass() + " <> " + v2.getClass());
                }
                // Other mixed classes rely on equals, which for different wrapper types is usually
                // false. Example: Long 5 and Integer 5 compare unequal.
                return v1.equals(v2);
            }
        } else if (! v1.equals(v2)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validate a set of keys. Keys must be in the same order and in the same
     * length as the primary keys. Returns an error if the key does not exist.
     */
    public void validateKeys(XMLConnection conn,Object[] keys)
        throws CMSException,SQLException
    {
        // Keys must match the primary keys in count and order. They are bound by position.
        if (keys.length != mPrimary.length) {
            MsgObject mo = SDaoMsg.getMsgObject("18" , getFullName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            String sql = "select count(*) from " + getFullNameSQL() + " where ";
            for (int i = 0; i < mPrimary.length; i++) {
                if (i != 0) {
                    sql += " and ";
                }
                sql += mPrimary[i].getNameSQL() + " = ";
                // A national column uses the connection's marker in place of "?". The marker must
                // take exactly one parameter, since binding counts one per key.
                if (mPrimary[i].isNational()) {
                    sql += conn.getNationalMarker();
                } else {
                    sql += "?";
                }
            }
            stmt = conn.prepareStatement(sql);
            for (int i = 0; i < keys.length; i++) {
                stmt.setObject(i + 1,keys[i]);
            }
            rs = stmt.executeQuery();
            // count(*) returns a row even for no matches. Zero matches is reported with message
            // "17" below, and more than one with "7".
            if (! rs.next()) {
                MsgObject mo = SDaoMsg.getMsgObject("17" , getFullName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            int count = rs.getInt(1);
            if (count > 1) {
                MsgObject mo = SDaoMsg.getMsgObject("7" , getFullName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            } else if (count < 1) {
                MsgObject mo = SDaoMsg.getMsgObject("17" , getFullName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    // suppress this exception
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // suppress this exception
                }
            }
        }
    }

    /**
     * Retrieve the row that matches given keys. Returns null if it does
     * not exist and an error if more than one row matches.
     */
    public XMLRowValues getRow(XMLConnection conn, XMLRowValues row)
        throws CMSException,SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {

                // create SQL string

            String sql = "select ";
                boolean first = true;
            for (XMLColumn col : mColumnOrder) {
                if (! first) {
                   sql += ",";
                }
                first = false;
                sql += col.getNameSQL();
            }
            sql += " from " + getFullNameSQL() + " where ";

            for (int i = 0; i < mPrimary.length; i++) {
                if (i != 0) {
                    sql += " and ";
                }
                sql += mPrimary[i].getNameSQL() + " = ";
                if (mPrimary[i].isNational()) {
                    sql += conn.getNationalMarker();
                } else {
                    sql += "?";
                }
            }
            stmt = conn.prepareStatement(sql);
            for (int i = 0; i < mPrimary.length; i++) {
                Object o = row.getValue(mPrimary[i].getName());
                stmt.setObject(i + 1,o);
            }

                // execute and check if we got a row

            rs = stmt.executeQuery();
            // No match gives null rather than an error.
            if (! rs.next()) {
                    return null;
                }
            XMLRowValues result = getRow(rs, conn);

                    // check for another row

            if (rs.next()) {
                MsgObject mo = SDaoMsg.getMsgObject("7" , getFullName());
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

                return result;
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    // suppress this exception
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // suppress this exception
                }
            }
        }
    }

    /**
     * Create XMLRowValues from result set. This assumes that all columns
     * of the table have been queried. The LOB columns are read as Blob
     * and Clob values.
     */
    public XMLRowValues getRow(ResultSet rs)
        throws CMSException,SQLException
    {
        // Without a connection, LOB columns are always read as Blob and Clob.
        return getRow(rs,getAllColumns());
    }


    /** Create XMLRowValues from result set. This assumes that all columns
     * of the table have been queried. The LOB columns are read as Blob
     * and Clob values, or as bytes and strings on PostgreSQL.
     */
    public XMLRowValues getRow(ResultSet rs, XMLConnection conn)
        throws CMSException,SQLException
    {
            return getRow(rs,getAllColumns(), conn);
    }

    /**
     * Create XMLRowValues from result set. The ResultSet needs to query
     * the columns specified in the cols argument. The LOB columns are read
     * as Blob and Clob values.
     */
    public XMLRowValues getRow(ResultSet rs,XMLColumn[] cols)
        throws CMSException,SQLException
    {
            return getRow(rs, cols, null);
        }

    /**
     * Create XMLRowValues from result set. The ResultSet needs to query
     * the columns specified in the cols argument. The LOB columns are read
     * as Blob and Clob values, or as bytes and strings on PostgreSQL.
     */
        public XMLRowValues getRow(ResultSet rs,XMLColumn[] cols, XMLConnection conn)
            throws CMSException,SQLException
    {
        // The result is built over all columns even when cols is a subset, but only the columns in
        // cols get values.
        XMLRowValues result = new XMLRowValues(getFullName(), getAllColumns());
        // No connection means Blob and Clob objects. A PostgreSQL connection reads LOBs as bytes
        // and strings instead.
        Boolean useLob = null == conn || (!conn.getType().equals(Dbms.Type.POSTGRESQL));
        for (XMLColumn col : cols) {

            String name = col.getName();
            Object o = null;
            if (col.isBLOB()) {
                    if (useLob)
                        o = rs.getBlob(name);
                    else
                        o = rs.getBytes(name);
            } else if (col.isCLOB()) {
                    if (useLob)
                        o = rs.getClob(name);
                    else
                        o = rs.getString(name);
            } else {
                o = rs.getObject(name);
            }
            result.setValue(name,o);
        }
        return result;
    }


    /**
     * Create XMLRowValues holding the primary key values of the result set.
     * The ResultSet needs to return the primary key columns first, in the
     * order of the primary keys.
     */
    public XMLRowValues getKeyValues(ResultSet rs)
        throws CMSException,SQLException
    {
        XMLRowValues result = new XMLRowValues(getFullName(), getAllColumns());
        int n = 1;
        for (XMLColumn col : mPrimary) {
            String name = col.getName();
            // Values are read by position, 1-based, so the query must list the key columns first
            // in mPrimary order.
            result.setValue(name,rs.getObject(n++));
        }
        return result;
    }


    /**
     * Update the row.
     */
    public void updateRow(XMLConnection conn, XMLRowValues row)
        throws CMSException,SQLException
    {
        PreparedStatement stmt = null;
        try {
                // create SQL string
            Iterator columns = Arrays.asList(getAllColumns()).iterator();
            String sql = "update " + getFullNameSQL() + " set ";
            boolean first = true;
            while (columns.hasNext()) {
                XMLColumn col = (XMLColumn)columns.next();
                // Key columns only appear in the where clause, and LOB columns are never set here,
                // so neither gets a set entry.
                if (isPrimaryKey(col)) {
                    continue;
                }
                if (col.isLOB()) {
                    continue;
                }
                if (! first) {
                    sql += ",";
                }
                first = false;
                sql += col.getNameSQL() + " = ";
                if (row.hasColumn(col.getName())) {
                    if (col.isNational()) {
                        sql += conn.getNationalMarker();
                    } else {
                        sql += "?";
                    }
                } else {
                    // A column missing from the row is reset to its default and takes no
                    // parameter. The binding loop below relies on this.
                    sql += "DEFAULT";
                }
            }

                        // we only have primary keys: nothing to update

            if (first) {
            			// Every column was a key or a LOB, so there is nothing to set and the
            			// database is not touched.
            			return;
            		}

            sql += " where ";
            for (int i = 0; i < mPrimary.length; i++) {
                if (i != 0) {
                    sql += " and ";
                }
                sql += mPrimary[i].getNameSQL() + " = ";
                if (mPrimary[i].isNational()) {
                    sql += conn.getNationalMarker();
                } else {
                    sql += "?";
                }
            }
            stmt = conn.prepareStatement(sql);

                // assign column values

            int n = 1;
            columns = Arrays.asList(getAllColumns()).iterator();
            while (columns.hasNext()) {
                XMLColumn col = (XMLColumn)columns.next();
                if (isPrimaryKey(col)) {
                    continue;
                }
                if (col.isLOB()) {
                    continue;
                }
                // This loop must skip exactly the columns the SQL loop skipped or wrote as
                // DEFAULT, so parameter numbers line up. Example: A is the key, B plain, C a LOB,
                // D absent from the row. The SQL is "set B = ?, D = DEFAULT where A = ?", so B
                // binds to 1 and A to 2.
                if (! row.hasColumn(col.getName())) {
                    continue;
                }
                Object o = row.getValue(col.getName());
                // Null is bound with the column's null type rather than passed to setObject.
                if (o == null) {
                    stmt.setNull(n++,col.getNullType());
                } else {
                    stmt.setObject(n++,o);
                }
            }

                // assign primary key values

            for (int i = 0; i < mPrimary.length; i++) {
                Object o = row.getValue(mPrimary[i].getName());
                stmt.setObject(n++,o);
            }

                // execute

            stmt.executeUpdate();
       }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // suppress this exception
                }
            }
       }
    }

    /**
     * Insert a new row into this table using the columns present in the row.
     */
    public void insertRow(XMLConnection conn, XMLRowValues row)
        throws CMSException,SQLException
    {
        PreparedStatement stmt = null;
        try {

                // create SQL string

            Iterator columns = row.columnIterator();
            String sql = "insert into " + getFullNameSQL() + " (";
            int i = 0;
            while (columns.hasNext()) {
                XMLColumn col = (XMLColumn)columns.next();
                if (i != 0) {
                    sql += ",";
                }
                sql += col.getNameSQL();
                i++;
            }
            sql += ") values (";
            i = 0;
            // The first pass used up the iterator, so a fresh one is needed. Both passes must see
            // the row's columns in the same order.
            columns = row.columnIterator();
            while (columns.hasNext()) {
                XMLColumn col = (XMLColumn)columns.next();
                if (i != 0) {
                    sql += ",";
                }
                // LOB columns get the connection's initializer in the SQL text instead of a
                // placeholder. The binding loop below skips them, so the parameter numbers stay
                // aligned.
                if (col.isBLOB()) {
                    sql += conn.getBlobInitializer();
                } else if (col.isCLOB()) {
                    sql += conn.getClobInitializer();
                } else if (col.isNational()) {
                    sql += conn.getNationalMarker();
                } else {
                    sql += "?";
                }
                i++;
            }
            sql += ")";
            stmt = conn.prepareStatement(sql);

                // assign column values

            int n = 1;
            columns = row.columnIterator();
            while (columns.hasNext()) {
                XMLColumn col = (XMLColumn)columns.next();
                // Must match the placeholder loop above: LOB columns contributed no "?" and so
                // take no parameter number.
                if (col.isLOB()) {
                    continue;
                }
                String name = col.getName();
                Object o = row.getValue(name);
                if (o == null) {
                    stmt.setNull(n++,col.getNullType());
                } else {
                    stmt.setObject(n++,o);
                }
            }

                // execute

            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // suppress this exception
                }
            }
        }
    }

    /**
     * Update a blob column of the row identified by the keys of the given row.
     */
    public void updateBlobColumn(XMLConnection conn, XMLRowValues row,
                                 String column, InputStream in, int length)
        throws CMSException,SQLException,IOException
    {
        XMLColumn col = getColumn(column);

            // create where clause

        String where = "where ";
        for (int i = 0; i < mPrimary.length; i++) {
            if (i != 0) {
                where += " and ";
            }
            where += mPrimary[i].getNameSQL() + " = ";
            if (mPrimary[i].isNational()) {
                where += conn.getNationalMarker();
            } else {
                where += "?";
            }
        }
        // The values are in primary-key order, matching the placeholders in the where clause.
        Object[] param = new Object[mPrimary.length];
        for (int i = 0; i < mPrimary.length; i++) {
            param[i] = row.getValue(mPrimary[i].getName());
        }

            // update the lob data in the database

        conn.updateBlobColumn(conn, getFullNameSQL(), col.getNameSQL(), where, param, in, length);
    }

    /**
     * Update a clob column of the row identified by the keys of the given row.
     */
    public void updateClobColumn(XMLConnection conn, XMLRowValues row,
                                 String column, Reader in, int length)
        throws CMSException,SQLException,IOException
    {
        XMLColumn col = getColumn(column);

            // create where clause

        String where = "where ";
        for (int i = 0; i < mPrimary.length; i++) {
            if (i != 0) {
                where += " and ";
            }
            where += mPrimary[i].getNameSQL() + " = ";
            if (mPrimary[i].isNational()) {
                where += conn.getNationalMarker();
            } else {
                where += "?";
            }
        }
        // The values are in primary-key order, matching the placeholders in the where clause.
        Object[] param = new Object[mPrimary.length];
        for (int i = 0; i < mPrimary.length; i++) {
            param[i] = row.getValue(mPrimary[i].getName());
        }

            // update the lob data in the database

        conn.updateClobColumn(conn, getFullNameSQL(), col.getNameSQL(), where, param, in, length);
    }


    /**
     * Set a column to null in the row identified by the keys of the given row.
     */
    public void nullColumn(XMLConnection conn, XMLRowValues row, String column)
        throws CMSException,SQLException
    {
        PreparedStatement stmt = null;
        // An unknown column throws before any statement exists, so there is nothing to close.
        XMLColumn col = getColumn(column);
        try {

                // create SQL string

            String sql = "update " + getFullNameSQL() + " set " + col.getNameSQL() +
                         " = null where ";
            for (int i = 0; i < mPrimary.length; i++) {
                if (i != 0) {
                    sql += " and ";
                }
                sql += mPrimary[i].getNameSQL() + " = ";
                if (mPrimary[i].isNational()) {
                    sql += conn.getNationalMarker();
                } else {
                    sql += "?";
                }
            }
            stmt = conn.prepareStatement(sql);
            // The set clause has no parameters, so the key values start at index 1.
            for (int i = 0; i < mPrimary.length; i++) {
                Object o = row.getValue(mPrimary[i].getName());
                stmt.setObject(i + 1,o);
            }

                // execute

            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // suppress this exception
                }
            }
        }
    }


    /**
     * Construct an SQL statement for deleting a single row.
     * The SQL statement still needs to be prepare.
     */
    public String getDeleteRowStatement(XMLConnection conn)
    {
        StringBuilder result = new StringBuilder();

        result.append("delete from ").append(getFullNameSQL()).append(" where ");
        for (int i = 0; i < mPrimary.length; i++) {
            if (i != 0) {
                result.append(" AND ");
            }

            result.append(mPrimary[i].getNameSQL()).append(" = ");

            if (mPrimary[i].isNational()) result.append(conn.getNationalMarker());
                else    result.append("?");
        }

        return result.toString();
    }

    /**
     * Sets the values of the parameters for executing the delete row
     * statement.
     */
    public void setDeleteRowParameters(PreparedStatement stmt, XMLRowValues row)
        throws CMSException, SQLException
    {
        // Binds in primary-key order to match the placeholders from getDeleteRowStatement.
        int n = 1;
        for (XMLColumn col : mPrimary) {
            stmt.setObject(n++,row.getValue(col.getName()));
        }
    }

    /**
     * Adds a reference described by the given element to this table.
     */
    public void addReference(Element docRef)
    {
        // The list is created on the first reference only. Until then getReferenceList returns
        // null.
        if (mRefList == null) {
            mRefList = new ArrayList<XMLReference>();
        }
        mRefList.add(new XMLReference(this, docRef));
    }

    /**
     * Returns if this table has a reference with the given name, or any
     * reference at all if the name is null.
     */
    public boolean hasReferences(String refName)
    {
        if (refName == null) {
            // A null name asks whether any reference exists at all.
            return mRefList != null && mRefList.size() > 0;
        }
        if (mRefList != null) {
            mRefList.size();
            for (XMLReference ref : mRefList) {
                if (refName.equals(ref.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the references of this table, or null if there are none.
     */
    public ArrayList<XMLReference> getReferenceList()
    {
        return mRefList;
    }


    /**
     * Name of the schema where this table is.
     */
    private String mSchemaName;

    /**
     * Schema name as converted for the connection by validate(), used in SQL.
     */
    private String mSqlSchemaName;

    /**
     * Name of this table.
     */
    private String mName;

    /**
     * Export name of this table.
     */
    private String mExportName;

    /**
     * Contains all columns of this table. The key is the lower case name of the column.
     */
    private Map<String,XMLColumn> mColumns = new HashMap<String,XMLColumn>();

    /**
     * Contains all columns of this table, in the order in which they are
     * queried via getRow().
     */
    private XMLColumn[] mColumnOrder;

    /**
     * List of primary key columns in the database.
     */
    private List<XMLColumn> mDbPrimary = new ArrayList<XMLColumn>();

    /**
     * Contains all static foreign keys tables of this table.
     */
    private Set<String> mDbForeign = new HashSet<String>();

    /**
     * List of primary key columns.
     */
    private XMLColumn[] mPrimary;

    /**
     * Stores if this table can deleted.
     */
    private boolean mDeleteEnabled = false;


    /**
           * The class comparator used to compare instances of this class.
           */
    private static class ConstraintComparator implements Comparator
    {
        /**
         * Compare two XMLTable objects using
         * their constraint index comparison.
                    * @param o1 the first XMLTable to compare
                    * @param o2 the other XMLTable to compare
                    * @return how to interrelate the two objects
         */
        public int compare(Object o1, Object o2)
        {
            XMLTable t1 = (XMLTable)o1;
            XMLTable t2 = (XMLTable)o2;
            // The sign of the difference orders the tables. Example: indexes 3 and 5 give -2, so
            // the first table sorts earlier.
            return t1.getConstraintIndex() - t2.getConstraintIndex();
        }
    }

    /**
     * Where the Logger for this class goes.
     */
    private static final ContextLogger logger =
            LoggingManager.getContextLogger(XMLTable.class);

    /**
     * Indicates if this class is of type XMLExtTable.
     * @return true if and only if this class is of type XMLExtTable
     */
    public boolean isExtTable()
    {
        return false;
    }

    /**
     * Set a column to its default value in the row identified by the keys
     * of the given row.
     */
    public void defaultColumn(XMLConnection conn, XMLRowValues row, String column)
        throws CMSException,SQLException
    {
        PreparedStatement stmt = null;
        // An unknown column throws before any statement exists, so there is nothing to close.
        XMLColumn col = getColumn(column);
        try {

                // create SQL string

            String sql = "update " + getFullNameSQL() + " set " + col.getNameSQL() +
                         " = DEFAULT where ";
            for (int i = 0; i < mPrimary.length; i++) {
                if (i != 0) {
                    sql += " and ";
                }
                sql += mPrimary[i].getNameSQL() + " = ";
                if (mPrimary[i].isNational()) {
                    sql += conn.getNationalMarker();
                } else {
                    sql += "?";
                }
            }
            stmt = conn.prepareStatement(sql);
            // DEFAULT takes no parameter, so the key values start at index 1.
            for (int i = 0; i < mPrimary.length; i++) {
                Object o = row.getValue(mPrimary[i].getName());
                stmt.setObject(i + 1,o);
            }

                // execute

            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // suppress this exception
                }
            }
        }
    }
    /**
     * Serial version ID for Serializable interface.
     */
    static final long serialVersionUID = -5034740221595639310L;
}
