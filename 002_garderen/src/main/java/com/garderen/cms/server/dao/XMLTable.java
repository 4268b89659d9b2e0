package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.XMLColumn;
import com.garderen.cms.client.common.XMLRowValues;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This class contains meta information about
 * one table in the database, needed for the
 * startup check.
 */
public class XMLTable implements Serializable
{
    /**
     * Comparator constant for constraint ordering
     */
    public static final Comparator CONSTRAINST_COMPARATOR = new ConstraintComparator();    
    
    private static final ContextLogger logger = LoggingManager.getContextLogger(XMLTable.class);

    private String          mName;       // actual table name
    private String          mExportName; // name to be use when exporting content
    private String          mSchemaName; // owner of the table

    /**
     * Column collection.
     * maps from column name to XMLColumn object.
     */
    private HashMap         mColumns = new HashMap();

    private XMLColumn[]     mColumnOrder; // column order
    private ArrayList       mDbPrimary = new ArrayList();    // primary keys
    private HashSet         mDbForeign = new HashSet(); // foreign key table names
    private XMLColumn[]     mPrimary;   // primary keys
    private boolean mDeleteEnabled = false;
    private ArrayList mRefList;

    private int mConstraintIndex = 0;

	/**
	 * Serial version ID
	 */
	static final long serialVersionUID = -5034740221595639310L;


    /**
     * Returns the constraint index used for ordering tables.
     */
    public int getConstraintIndex()
    {
        return mConstraintIndex;
    }

    /**
     * Sets the constraint index used for ordering tables.
     */
    public void setConstraintIndex( int index )
    {
        mConstraintIndex = index;
    }

    /**
     * internal helper method
     */
    private static String parseSchemaName(String name)
    {
    	if ( name.indexOf(".") == -1 )
	    	return null;
    	StringTokenizer tkn = new StringTokenizer(name,".");
    	return tkn.nextToken();
    }

    /**
     * internal helper method
     */
    private static String parseTableName(String name)
    {
    	if ( name.indexOf(".") == -1 )
	    	return name;
    	StringTokenizer tkn = new StringTokenizer(name,".");
        tkn.nextToken();
    	return tkn.nextToken();
    }


    /**
     * Constructor usually only called from xml descriptor file
     */
    public XMLTable(String name)
    {
        // A name "a.b" gives schema "a" and table "b". In "a.b.c" the part after the second dot is
        // dropped. Without a dot the schema stays null; validate looks it up only for its catalog
        // calls, so getFullName still shows no schema.
        mSchemaName = parseSchemaName(name);
    	mName = parseTableName(name);
    	mExportName = mName;
    }

    /**
     * Connects to DB and grabs meta information about the table.
     */
    public void validate( XMLConnection conn )
    throws CMSException, SQLException
    {
    	Statement stmt = null;
    	ResultSet rs = null;
    	try
        {
        	//
        	// try to find the table in the system catalog;
        	// if the database returns the table name without
        	// the schema, we can use what we had passed
        	//
        	String schema = mSchemaName;

            //
        	// by default, use the schema name of post user
        	// in case we could not parse it from
        	// the descriptor file
        	//
            if (schema == null)
            {
                stmt = conn.createStatement();
                // Asks the database for the connected user's default schema. The result is kept
                // only in a local variable for the catalog lookups.
                rs = stmt.executeQuery("select "+conn.getDefaultSchema()+" "+
                                       conn.getDummyFrom());
                rs.next();
	            schema = rs.getString(1);
                // Both are closed and nulled here because rs and stmt are reused below. The
                // finally block then skips them.
                if (rs != null) try { rs.close(); rs = null; } catch (SQLException ignore) {;}
                if (stmt != null) try { stmt.close(); stmt = null; } catch (SQLException ignore) {;}
            }
            //
            // upcase names if needed
            //
            else if (conn.upcaseSchemaNames()) schema = schema.toUpperCase();

            String table = mName;
            // The table name is upper-cased under the same rule as the schema, so both match a
            // catalog that stores names in upper case.
            if (conn.upcaseSchemaNames()) table = table.toUpperCase();
            Vector vUnOrderedColumns = new Vector();
            DatabaseMetaData md = conn.getMetaData();
            rs = md.getTables(null, schema, table, null);
            if (rs.next())
            {
                // use the table name as stored in the catalog
                table = rs.getString("TABLE_NAME");
            }
            else
            {
                //
                // what we had in the descriptor file was
                // not found in upper case;
                // this is important if the application
                // had created the table with quotes
                // in mixed case.

                // Check if we already have upper case
                // so running metadata query again is redudent

                if (!conn.upcaseSchemaNames())
                {
                    // Without upper-casing, the name was already searched exactly as given, so a
                    // second lookup would only repeat it.
                    MsgObject mo = SDaoMsg.getMsgObject("43", table);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
                }

                // Close old one

                if (rs != null) try { rs.close(); rs = null; } catch (SQLException ignore) {;}
                // The retry uses mName with its descriptor spelling, not the upper-cased copy, so
                // a table created with quotes in mixed case is still found. The error below still
                // reports the upper-cased name.
                rs = md.getTables(null, schema, mName, null);

                // Now if not found again, then we have a problem

                if (!rs.next())
                {
                    MsgObject mo = SDaoMsg.getMsgObject("43", table);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
                }
                // Save table name as stored in the catalog

                table = rs.getString("TABLE_NAME");
            }

            // After this, mName takes the catalog spelling. getNameSQL and getFullNameSQL quote
            // it, so the database matches it exactly. mExportName keeps the descriptor spelling.
            if (rs != null) try { rs.close(); rs = null; } catch (SQLException ignore) {;}

            // Remember table name

            mName = table;

            //
            // grab columns
            //
            rs = md.getColumns(null, schema, table, "%");
            while (rs.next())
            {
                String name    = rs.getString(4);
                //
                // in case of synonym, we can only trust here
                // whatever the dbase returned
                //
                int type       = rs.getInt(5);
                String typeName= rs.getString(6);
	            // Index 11 is NULLABLE in the JDBC getColumns layout (4 COLUMN_NAME, 5 DATA_TYPE,
	            // 6 TYPE_NAME). Only columnNullable counts as nullable, so columnNullableUnknown
	            // is treated as not nullable.
	            boolean nullable = (rs.getInt(11) == DatabaseMetaData.columnNullable);

                // a SQL NULL in the COLUMN_DEF column (index 13) means
                // the column has no default

	            boolean hasDefault = (rs.getString(13) != null);

                XMLColumn col  = new XMLColumn(name);
                col.setType(conn.getType(type, typeName));
                col.setNullable(nullable);
                col.setHasDefault(hasDefault);
                col.setLOBType(conn.getLOBType(type, typeName));
                col.setNational(conn.isNational(type, typeName));
                col.setNullType(conn.getNullType(type, typeName));
                // Keys are lower-cased so findColumn matches a name in any case. Two columns whose
                // names differ only in case share one key, and the later one wins here. Both still
                // stay in mColumnOrder.
                mColumns.put(name.toLowerCase(), col);
                vUnOrderedColumns.addElement(col);
            }
            if (rs != null) try { rs.close(); rs = null; } catch (SQLException ignore) {;}

            // populate mColumnOrder from Vector

            int arraySize = vUnOrderedColumns.size();
            mColumnOrder = new XMLColumn[arraySize];
            int index = 0;
            for (index=0; index< arraySize; index++)
            {
                // mColumnOrder keeps the column order reported by the database. getRow uses it for
                // its select list.
                mColumnOrder[index]= (XMLColumn) vUnOrderedColumns.elementAt(index);
            }

            //
            // determine primary keys
            //
            rs = md.getPrimaryKeys(null, schema, table);
            while (rs.next())
            {
                String column  = rs.getString(4);
                // findColumn returns null for a key column the column query did not report, and
                // that null is stored as it is.
                mDbPrimary.add(findColumn(column));
            }
            if (rs != null) try { rs.close(); rs = null; } catch (SQLException ignore) {;}

            //
            // determine foreign keys
            //
            rs = md.getImportedKeys(null, schema, table);
            while (rs.next())
            {
                // In the getImportedKeys layout, 3 and 4 name the referenced table and column, and
                // 7 and 8 name the referencing table and column. Only the referenced table is
                // kept, and the set drops repeats when several columns point to the same table.
                String fkTable  = rs.getString(7);
                String fkColumn = rs.getString(8);
                String pkColumn = rs.getString(4);
                String pkTable  = rs.getString(3);
                if (logger.isDebugEnabled())
                    logger.debug("getImportedKeys("+table+"): "+fkTable+"."+fkColumn+" => "+pkTable+"."+pkColumn);
                mDbForeign.add(pkTable);
            }
            if (rs != null) try { rs.close(); rs = null; } catch (SQLException ignore) {;}
        }
	    finally
	    {
	        if (rs != null) try { rs.close(); } catch (SQLException ignore) {;}
	        if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {;}
	    }
    }

    /**
     * Creates the list of primary key columns.
     * This will throw if any of the primary key names are not actual columns in the table,
     * OR are a long data type.
     */
    public void setPrimaryKeys(String[] keys)
    throws CMSException
    {
        // Throws on a name that is not a column (through getColumn) and on a LOB column. Every key
        // is bound as a plain parameter in an = comparison in the where clauses below. mPrimary is
        // null until this runs, and every method that reads it needs it.
        mPrimary = new XMLColumn[keys.length];
        for (int i=0; i<keys.length; i++)
        {
            XMLColumn col = getColumn(keys[i]);
            if (col.isLOB())
            {
                MsgObject mo = SDaoMsg.getMsgObject("12", getFullName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            mPrimary[i] = col;
        }
    }

    /**
     * Returns the list of primary key columns.
     */
    public XMLColumn[] getPrimaryKeyColumns()
    {
        // Null until setPrimaryKeys runs. The array itself is returned, so a change by the caller
        // changes this table.
        return mPrimary;
    }

    /**
     * Returns the names of the primary key columns.
     */
    public String[] getPrimaryKeyNames()
    {
        String[] names = new String[mPrimary.length];
        for (int i=0; i<mPrimary.length; i++)
            names[i] = mPrimary[i].getName();
        return names;
    }

    /**
     * return export name of table.
     */
    public String getExportName()
    {
        return mExportName;
    }

    /**
     * return full export name of table.
     */
    public String getFullExportName()
    {
        String result = mExportName;
        // mSchemaName comes only from the descriptor name, so the default schema found by validate
        // never appears here.
        if (mSchemaName != null)
            result = mSchemaName+"."+result;
        return result;
    }

    /**
     * return full name of table.
     */
    public String getFullName()
    {
        String result = mName;
        if (mSchemaName != null)
            result = mSchemaName+"."+result;
        return result;
    }

    /**
     * return full name of table as needed for SQL statement
     */
    public String getFullNameSQL()
    {
    	// Quoting makes the name case-sensitive, so this matches the table reliably only after
    	// validate has replaced mName with the catalog spelling.
    	String result = "\""+mName+"\"";
		if (mSchemaName != null)
            result = "\""+mSchemaName+"\"."+result;
        return result;
    }

    /**
     * return name of table.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * return quoted name of table as needed for SQL statement.
     */
    public String getNameSQL()
    {
    	return ("\""+mName+"\"");
    }

    /**
     * to string => table name
     */
    @Override
    public String toString()
    {
        return getFullName();
    }

    /**
     * Find a column by name.
     * @param name column name
     * @return XMLColumn the column, or null when it could not be found.
     */
    public XMLColumn findColumn(String name)
    {
        return (XMLColumn) mColumns.get(name.toLowerCase());
    }

    /**
     * Find a column by name.
     * @param name column name
     * @return XMLColumn the column
     * @throws CMSException when column could not be found.
     */
    public XMLColumn getColumn(String name)
    throws CMSException
    {
        XMLColumn result = findColumn(name);
        if (result == null)
        {
            MsgObject mo = SDaoMsg.getMsgObject("3", name, getFullName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        return result;
    }

    /**
     * Retrieve all columns, in the order reported by the database.
     */
    public XMLColumn[] getAllColumns()
    {
        // Null until validate has run. The array itself is returned.
        return mColumnOrder;
    }

    public boolean hasForeignKeys()
    {
        return (mDbForeign.size() != 0);
    }

    public String[] getForeignKeyTables()
    {
        // The order follows HashSet iteration, which has no defined order.
        String[] result = new String[mDbForeign.size()];
        int i=0;
        for (Iterator it = mDbForeign.iterator(); it.hasNext();)
            result[i++] = (String) it.next();
        return result;
    }


    /**
     * Show content - for debugging.
     */
    public void show()
    {
        System.out.println("Table "+getFullName());
        System.out.println();
        System.out.println("Columns: ");
        for (Iterator it = mColumns.values().iterator(); it.hasNext();)
        {
            XMLColumn col = (XMLColumn) it.next();
            System.out.println(col);
        }
        System.out.println();
    }

    private boolean isPrimaryKey( XMLColumn col )
    {
        boolean result = false;
        for (int i=0; i<mPrimary.length; ++i)
        {
            if (mPrimary[i].equals(col))
            {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Set delete-enabled.
     */
    public void setDeleteEnabled(boolean enabled)
    {
        this.mDeleteEnabled = enabled;
    }

    /**
     * Is delete-enabled
     */
    public boolean isDeleteEnabled()
    {
        return mDeleteEnabled;
    }

    /**
     * Extract primary keys of a row
     */
    public Object[] extractKeys(XMLRowValues row)
    throws CMSException
    {
        Object[] result = new Object[mPrimary.length];
        for (int i=0; i<mPrimary.length; i++)
            result[i] = row.getValue(mPrimary[i].getName());
        return result;
    }

    /**
     * Check whether given rows contain same primary keys
     */
    public boolean sameRow(XMLRowValues row1, XMLRowValues row2)
    throws CMSException
    {
        for (int i=0; i<mPrimary.length; i++)
        {
            Object o1 = row1.getValue(mPrimary[i].getName());
            Object o2 = row2.getValue(mPrimary[i].getName());
            if (!compareValues(o1, o2)) return false;
        }
        return true;
    }

    /**
     * Compare two row values.
     * This is almost like Object.equals() except it has
     * to take care for the case that the JDBC drivers may return
     * different classes for the same data type in the DB
     * (e.g. BigDecimal on read, Integer on write).
     * @param v1
     * @param v2
     * @return true, if both values can be considered equal.
     */
    protected boolean compareValues(Object v1, Object v2)
    {
        if ((v1 == null) || (v2 == null))
        {
            // Two nulls count as equal; a null never matches a non-null value.
            return (v1 == v2);
        }
        if (!v1.getClass().equals(v2.getClass()))
        {
            // handle the common case of BigDecimal<->Integer

            if ((v1 instanceof Integer) && (v2 instanceof BigDecimal))
            {
                // Only this order is converted. intValue drops any fraction, so BigDecimal 3.7
                // matches Integer 3. With a BigDecimal first and an Integer second, the values
                // fall through to equals, which returns false.
                Integer i = new Integer( ((BigDecimal)v2).intValue() );
                return (i.equals(v1));
            }
            if (logger.isDebugEnabled())
            {
                logger.debug("comparing objects of different class: "+v1.getClass()+" <> "+v2.getClass());
            }
            return v1.equals(v2);
        }
        else
        {
            if (!v1.equals(v2)) return false;
        }
        return true;
    }

    /**
     * Validate key values.
     * Throws unless exactly one row in the DB matches the given primary key values.
     */
    public void validateKeys(XMLConnection conn, Object[] keys)
    throws CMSException, SQLException
    {
        PreparedStatement stmt = null;
    	// The key array must line up one to one with mPrimary, since key i is bound to placeholder
    	// i+1.
    	if (keys.length != mPrimary.length) // actually, this is an internal error
        {
            MsgObject mo = SDaoMsg.getMsgObject("18", getFullName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        try
        {
            String sql = "select count(*) from "+getFullNameSQL()+" where ";
            for (int i=0; i<mPrimary.length; i++)
            {
                if (i != 0) sql += " and ";
                sql += mPrimary[i].getNameSQL()+" = ";
                if (mPrimary[i].isNational())
                {
                    sql += conn.getNationalMarker();
                }
                else
                {
                    sql += "?";
                }
            }
            stmt = conn.prepareStatement(sql);
            for (int i=0; i<keys.length; i++)
            {
                stmt.setObject(i+1, keys[i]);
            }
            ResultSet rs = stmt.executeQuery();
            // 1. select count(*) returns at least one row.
            //
            if (!rs.next())
            {
                MsgObject mo = SDaoMsg.getMsgObject("17", getFullName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            // 2. makes sure exactly 1 row exists.
            //
            int count = rs.getInt(1);
            // No result row and a count of zero both give message 17. A count above one gives 7,
            // the same message getRow uses for a key matching several rows.
            if (count > 1)
            {
                MsgObject mo = SDaoMsg.getMsgObject("7", getFullName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            if (count < 1)
            {
                MsgObject mo = SDaoMsg.getMsgObject("17", getFullName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            if (rs != null) try { rs.close(); rs = null; } catch (SQLException ignore) {;}
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {;}
        }
    }

    /**
     * Read a row from the database.
     * Row has primary keys set up already.
     * Method will return null when row does not exist.
     */
    public XMLRowValues getRow(XMLConnection conn, XMLRowValues row)
    throws CMSException, SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            String sql = "select ";
            boolean first = true;
            for (int i=0; i<mColumnOrder.length; ++i)
            {
                XMLColumn col = mColumnOrder[i];
                if (!first) sql += ",";
                first = false;
                sql += col.getNameSQL();
            }
            sql += " from "+getFullNameSQL()+" where ";
            for (int i=0; i<mPrimary.length; i++)
            {
                if (i != 0) sql += " and ";
                sql += mPrimary[i].getNameSQL()+" = ";
                if (mPrimary[i].isNational())
                {
                    sql += conn.getNationalMarker();
                }
                else
                {
                    sql += "?";
                }
            }
            stmt = conn.prepareStatement(sql);
            for (int i=0; i<mPrimary.length; i++)
            {
                Object o = row.getValue(mPrimary[i].getName());
                stmt.setObject(i+1, o);
            }
            ResultSet rs = stmt.executeQuery();
            // A key with no matching row returns null rather than throwing.
            if (!rs.next()) return null;
            XMLRowValues result = getRow(rs);
            // A second row means the key does not identify a single row.
            if (rs.next())
            {
                MsgObject mo = SDaoMsg.getMsgObject("7", getFullName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            if (rs != null) try { rs.close(); rs = null; } catch (SQLException ignore) {;}
            return result;
        }
        finally
        {
            if (stmt != null) try { stmt.close(); stmt = null; } catch (SQLException ignore) {;}
        }
    }

    /**
     * Read a row from a result set (read all columns).
     */
    public XMLRowValues getRow(ResultSet rs)
    throws CMSException, SQLException
    {
    	return getRow(rs, getAllColumns());
    }

    /**
     * Read a row from a result set (read subset of columns).
     */
    public XMLRowValues getRow(ResultSet rs, XMLColumn[] cols)
    throws CMSException, SQLException
    {
        // The result always has the full column set, but only the given columns get values. Values
        // are read by column name, so the result set must label its columns with these names. BLOB
        // and CLOB columns are read as Blob and Clob objects.
        XMLRowValues result = new XMLRowValues(getFullName(), getAllColumns());
        for (int i=0; i<cols.length; ++i)
        {
            XMLColumn col = cols[i];
            String name = col.getName();
            Object o = null;
            if (col.isBLOB())
            {
            	o = rs.getBlob(name);
            }
            else if (col.isCLOB())
            {
            	o = rs.getClob(name);
            }
            else
            {
            	o = rs.getObject(name);
            }
            result.setValue(name, o);
        }
        return result;
    }

    /**
     * Read primary keys from a result set.
     */
    public XMLRowValues getKeyValues(ResultSet rs)
    throws CMSException, SQLException
    {
        XMLRowValues result = new XMLRowValues(getFullName(), getAllColumns());
        int n = 1;
        for (int i=0; i<mPrimary.length; ++i)
        {
            XMLColumn col = mPrimary[i];
            String name = col.getName();
            // Reads positions 1 to n, so the query must select the key columns first and in
            // mPrimary order.
            result.setValue(name, rs.getObject(n++));
        }
        return result;
    }

    /**
     * Update a row in the database.
     * Once the row has been written successfully, the row may either be modified and written back
     * or be discarded - there is no lock/unlock concept.
     */
    public void updateRow(XMLConnection conn, XMLRowValues row)
    throws CMSException, SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Iterator columns = row.columnIterator();
            String sql = "update "+getFullNameSQL()+" set ";
            boolean first = true;
            while (columns.hasNext())
            {
                XMLColumn col = (XMLColumn) columns.next();
                // Key columns appear only in the where clause.
                if (isPrimaryKey(col)) continue; // update of PKs not allowed
                if (col.isLOB()) continue;  // LOB columns must be updated separately
                if (!first) sql += ",";
                first = false;
                sql += col.getNameSQL()+" = ";
                // The marker takes one parameter position, like "?", because the binding loop
                // counts one position per column.
                if (col.isNational())
                {
                    sql += conn.getNationalMarker();
                }
                else
                {
                    sql += "?";
                }
            }
            // When every column is a key or a LOB there is nothing to set, so no statement is run.
            if (first) return; // no column updated
            sql += " where ";
            for (int i=0; i<mPrimary.length; i++)
            {
                if (i != 0) sql += " and ";
                sql += mPrimary[i].getNameSQL()+" = ";
                if (mPrimary[i].isNational())
                {
                    sql += conn.getNationalMarker();
                }
                else
                {
                    sql += "?";
                }
            }
            stmt = conn.prepareStatement(sql);
            int n = 1;
            columns = row.columnIterator();
            while (columns.hasNext())
            {
                XMLColumn col = (XMLColumn) columns.next();
                // This loop must skip exactly the same columns as the loop that built the set
                // list, so each parameter n lines up with its column.
                if (isPrimaryKey(col)) continue; // update of PKs not allowed
                if (col.isLOB()) continue;  // LOB columns must be updated separately
                Object o = row.getValue(col.getName());
                // A null is bound with the column's null type from validate rather than with
                // setObject.
                if (o == null)
                    stmt.setNull(n++, col.getNullType());
                else
                    stmt.setObject(n++, o);
            }
            // Key values come after the set values, matching the where clause appended after the
            // set list.
            for (int i=0; i<mPrimary.length; i++)
            {
                Object o = row.getValue(mPrimary[i].getName());
                stmt.setObject(n++, o);
            }
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) try { stmt.close(); stmt = null; } catch (SQLException ignore) {;}
        }
    }



    /**
     * Insert a row to the database.
     * Once the row has been inserted, it may be modified for updating or for immediate re-insertion.
     * No lock mechanism.
     */
    public void insertRow(XMLConnection conn, XMLRowValues row)
    throws CMSException, SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Iterator columns = row.columnIterator();
            String sql = "insert into "+getFullNameSQL()+" (";
            int i=0;
            while (columns.hasNext())
            {
                XMLColumn col = (XMLColumn) columns.next();
                // LOB columns stay in the column list;
                // their values get an initializer below
                // and are written separately

                if (i != 0) sql += ",";
                sql += col.getNameSQL();
                i++;
            }
            sql += ") values (";
            i=0;
            columns = row.columnIterator();
            while (columns.hasNext())
            {
                XMLColumn col = (XMLColumn) columns.next();
                if (i != 0) sql += ",";
                // A LOB column gets the connection's initializer instead of a placeholder, so it
                // takes no parameter position. The binding loop below skips it to stay aligned.
                // Its content is written afterwards through updateBlobColumn or updateClobColumn.
                if (col.isBLOB())
                {
                    sql += conn.getBlobInitializer();
                }
                else if (col.isCLOB())
                {
                    sql += conn.getClobInitializer();
                }
	            else if (col.isNational())
	            {
		            sql += conn.getNationalMarker();
	            }
                else
                {
                    sql += "?";
                }
                i++;
            }
            sql += ")";
            stmt = conn.prepareStatement(sql);
            int n = 1;
            columns = row.columnIterator();
            while (columns.hasNext())
            {
                XMLColumn col = (XMLColumn) columns.next();
                if (col.isLOB()) continue;  // LOB columns must be updated separately
                String name = col.getName();
                Object o = row.getValue(name);
                if (o == null)
                    stmt.setNull(n++, col.getNullType());
                else
                    stmt.setObject(n++, o);
            }
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) try { stmt.close(); stmt = null; } catch (SQLException ignore) {;}
        }
    }

    /**
     * Update one BLOB column of a row in the database.
     */
    public void updateBlobColumn(XMLConnection conn, XMLRowValues row, String column, InputStream in, int length)
    throws CMSException, SQLException, IOException
    {
        XMLColumn col = getColumn(column);
        String where = "where ";
        for (int i=0; i<mPrimary.length; i++)
        {
            if (i != 0) where += " and ";
            where += mPrimary[i].getNameSQL()+" = ";
            if (mPrimary[i].isNational())
            {
                where += conn.getNationalMarker();
            }
            else
            {
                where += "?";
            }
        }
        // Key values go in mPrimary order, matching the placeholders in the where text. The
        // connection builds and runs the statement.
        Object[] param = new Object[mPrimary.length];
        for (int i=0; i<mPrimary.length; i++)
            param[i] = row.getValue(mPrimary[i].getName());
        conn.updateBlobColumn(conn, getFullNameSQL(), col.getNameSQL(), where, param, in, length);
    }


    /**
     * Update one CLOB column of a row in the database.
     */
    public void updateClobColumn(XMLConnection conn, XMLRowValues row, String column, Reader in, int length)
    throws CMSException, SQLException, IOException
    {
        XMLColumn col = getColumn(column);
        String where = "where ";
        for (int i=0; i<mPrimary.length; i++)
        {
            if (i != 0) where += " and ";
            where += mPrimary[i].getNameSQL()+" = ";
            if (mPrimary[i].isNational())
            {
                where += conn.getNationalMarker();
            }
            else
            {
                where += "?";
            }
        }
        Object[] param = new Object[mPrimary.length];
        for (int i=0; i<mPrimary.length; i++)
            param[i] = row.getValue(mPrimary[i].getName());
        conn.updateClobColumn(conn, getFullNameSQL(), col.getNameSQL(), where, param, in, length);
    }

    /**
     * Set a column to null.
     */
    public void nullColumn(XMLConnection conn, XMLRowValues row, String column)
    throws CMSException, SQLException
    {
        PreparedStatement stmt = null;
        XMLColumn col = getColumn(column);
        try
        {
            // The column is set to null in the text itself, so only the key values are bound
            // below.
            String sql = "update "+getFullNameSQL()+" set "+col.getNameSQL()+" = null where ";
            for (int i=0; i<mPrimary.length; i++)
            {
                if (i != 0) sql += " and ";
                sql += mPrimary[i].getNameSQL()+" = ";
                if (mPrimary[i].isNational())
                {
                    sql += conn.getNationalMarker();
                }
                else
                {
                    sql += "?";
                }
            }
            stmt = conn.prepareStatement(sql);
            for (int i=0; i<mPrimary.length; i++)
            {
                Object o = row.getValue(mPrimary[i].getName());
                stmt.setObject(i+1, o);
            }
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) try { stmt.close(); stmt = null; } catch (SQLException ignore) {;}
        }
    }

    /**
     * Get a delete row statement.
     */
    public String getDeleteRowStatement(XMLConnection conn )
    {
        StringBuffer result = new StringBuffer();

        result.append("delete from "+getFullNameSQL()+" where ");
        for (int i=0; i<mPrimary.length; i++)
        {
            if (i != 0) result.append(" AND ");
            result.append(mPrimary[i].getNameSQL()+" = ");
            if (mPrimary[i].isNational()) result.append(conn.getNationalMarker());
            else result.append("?");

        }
        return result.toString();
    }

    /**
     * Set parameters for a delete row statement.
     */
    public void setDeleteRowParameters(PreparedStatement stmt, XMLRowValues row)
    throws CMSException, SQLException
    {
        // Binds keys in mPrimary order, matching the text from getDeleteRowStatement, so the
        // statement must come from that method.
        int n = 1;
        for (int i=0; i<mPrimary.length; i++)
        {
            stmt.setObject(n++, row.getValue(mPrimary[i].getName()));
        }
    }

    /**
     * Add a reference to this table
     */
    public void addReference(Element docRef)
    {
        if (mRefList == null)
        {
            mRefList = new ArrayList();
        }
        mRefList.add(new XMLReference(this, docRef));
    }

    /**
     * Check if any reference with the given name exists.
     * If refName is null, then it is checked whether any reference exists.
     */
    public boolean hasReferences(String refName)
    {
        // A null name asks whether any reference exists at all. Before the first addReference the
        // list is null and the answer is false.
        if (refName == null)
            return ((mRefList != null) && (mRefList.size() > 0));
        else
        {
            if (mRefList != null)
            {
                int count = mRefList.size();
                for (int i=0; i<count; i++)
                {
                    XMLReference ref = (XMLReference) mRefList.get(i);
                    if (refName.equals(ref.getName())) return true;
                }
            }
        }
        return false;
    }

    /**
     * get Reference List
     */
    public ArrayList getReferenceList()
    {
        // Null until the first addReference.
        return mRefList;
    }

    /**
     * Checks whether this table is an application table
     * or an extension table.
     */
    public boolean isExtTable()
    {
        return false;
    }

    /**
     * Helper class to order a list of XMLTables
     * based on their constraint index.
     */
    private static class ConstraintComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            XMLTable t1 = (XMLTable) o1;
            XMLTable t2 = (XMLTable) o2;
            // Sorts ascending, so tables with a lower constraint index come first.
            return (t1.getConstraintIndex() - t2.getConstraintIndex());
        }
    }
}
