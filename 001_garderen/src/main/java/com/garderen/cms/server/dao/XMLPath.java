package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLColumn;
import com.garderen.cms.client.common.XMLPathName;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * An XMLPath represents a sequence of XMLRelations that
 * leads from one XMLTable to another.
 */
public class XMLPath implements Serializable {
    
    // Comparators

    public static final Comparator LENGTH_COMPARATOR = new LengthComparator();

    /**
     * Orders paths that start and end at the same table first, and orders the rest by the end
     * table's constraint index, highest first.
     */
    public static final Comparator CONSTRAINT_COMPARATOR = new ConstraintComparator();

    /* private */
    private XMLTable startTable;

    /* private */
    private XMLTable endTable;

    /* private */
    private ArrayList relationList;

    /* private */
    private String basicQuery;

    /* private */
    private String pkQuery;

    /* private */
    private XMLPathName xmlPathName;

    /** for Serializable */
    static final long serialVersionUID = 4785997053192536192L;

    /**
     * Creates a new XMLPath.
     *
     * @param start the start XMLTable
     * @param end   the end XMLTable
     * @param relList the ArrayList of XMLRelations from start to end
     */
    public XMLPath(final XMLTable start,
                   final XMLTable end,
                   final ArrayList relList)
    {
        this.startTable = start;
        this.endTable = end;
        // Shallow copy, so later changes to the caller's list do not change this path. The
        // XMLRelation objects themselves are still shared.
        this.relationList = (ArrayList) relList.clone();
        
        // The path name starts with the start table's full name. Each relation then adds its right
        // table and its join column names, in path order.
        xmlPathName = new XMLPathName(start.getFullName());

        for (int i = 0; i < this.relationList.size(); ++i) {
            final XMLRelation xmlRel = (XMLRelation) this.relationList.get(i);
            final XMLColumn[] leftKeys = xmlRel.getLeftColumns();
            final XMLColumn[] rightKeys = xmlRel.getRightColumns();
            final String[] leftNames = new String[leftKeys.length];
            final String[] rightNames = new String[rightKeys.length];
            // Reads rightKeys with the left-side length. This relies on XMLRelation rejecting key
            // arrays of different lengths.
            for (int j = 0; j < leftKeys.length; ++j) {
                leftNames[j] = leftKeys[j].getName();
                rightNames[j] = rightKeys[j].getName();
            }
            xmlPathName.appendToPath(xmlRel.getRightTable().getFullName(), leftNames, rightNames);
        }
    }

    /**
     * Returns the starting XMLTable of this path
     * 
     * @return XMLTable
     */
    public XMLTable getStartTable() {
        return this.startTable;
    }

    /**
     * Returns the ending XMLTable of this path
     * 
     * @return XMLTable
     */
    public XMLTable getEndTable() {
        return this.endTable;
    }

    /**
     * Returns true if any relation on this path has
     * <code>table</code> as its left side.
     *
     * @param table the XMLTable to check
     *
     * @return boolean
     */
    public boolean containsAsLeft(final XMLTable table) {
        // Checks only the left side of each relation, so the end table counts only if it is also
        // the left side of some relation.
        for (int ix = 0, relCount = this.relationList.size();
             ix < relCount; ++ix)
        {
            final XMLRelation rel = (XMLRelation) this.relationList.get(ix);
            final XMLTable left = rel.getLeftTable();
            if (left.equals(table)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes a debug description of this XMLPath
     * using the specified context logger.
     *
     * @param logger the context logger to use
     */
    public void logDebug(final ContextLogger logger) {
        logger.debug("   path : " + this);
    }

    /**
     * Returns this path as a string
     * (used for debugging)
     *
     * @return the path string
     */
    public String toString() {
        final StringBuffer buf = new StringBuffer();

        // Uses short names joined by '+'. A path A to B to C with two relations prints "A+B+C".
        buf.append(startTable.getName());

        for (int ix = 0, count = this.relationList.size(); 
             ix < count; ++ix)
        {
            final XMLRelation rel = (XMLRelation) this.relationList.get(ix);
            final XMLTable right = rel.getRightTable();
            buf.append('+');
            buf.append(right.getName());
        }

        return buf.toString();
    }

    /**
     * Constructs a query that selects all columns along
     * this path.
     *
     * @param conn the SQL connection to use
     *
     * @return the query string
     *
     * @throws SQLException if a database access error occurs
     */
    public String getQuery(final Connection conn)
        throws SQLException
    {
        final XMLConnection xconn = XMLConnection.getInstance(conn);
        // Built once and cached. The national marker of the first connection stays in the text,
        // and later calls reuse it whatever connection they pass.
        if (this.basicQuery == null) {
            this.basicQuery = buildQuery(xconn,
                    this.endTable.getAllColumns());
        }
        return this.basicQuery;
    }

    /**
     * Sets the query parameters from the keys and record
     * specified.
     *
     * @param stmt the PreparedStatement
     * @param recId the record's ObjectId
     * @param keys  the primary key values as an Object array
     *
     * @throws SQLException if a database access error occurs
     */
    public void setQueryParameters(final PreparedStatement stmt,
                                   final ObjectId recId,
                                   final Object[] keys)
        throws SQLException
    {
        // For an ext table a single ObjectId is bound at index 1 and keys is not read. Otherwise
        // keys are bound at indexes 1..n, in the same order as the start table's primary key
        // placeholders in getFromWhere.
        if (this.startTable.isExtTable()) {
            ServerObjectId.setParameter(stmt, 1, recId);
        }
        else {
            for (int ix = 0; ix < keys.length; ++ix) {
                stmt.setObject(ix+1, keys[ix]);
            }
        }
    }

    /**
     * Fetches only the ending table's primary key columns
     *
     * @param conn the XMLConnection to use
     *
     * @return the query string
     */
    public String getPrimaryKeyQuery(final XMLConnection conn) {
        // Cached like basicQuery, so the first connection's national marker stays in this text as
        // well.
        if (this.pkQuery == null) {
            this.pkQuery = buildQuery(conn, 
                    this.endTable.getPrimaryKeyColumns());
        }
        return this.pkQuery;
    }

    /**
     * Selected columns are qualified with the end table's getNameSQL, while the from clause uses
     * getFullNameSQL. Columns {ID, NAME} on table T give "select T.ID,T.NAME from ...".
     */
    private String buildQuery(final XMLConnection conn,
                              final XMLColumn[] cols) 
    {
        final StringBuffer sql = new StringBuffer();

        sql.append("select ");
        for (int ix = 0; ix < cols.length; ++ix) {
            if (ix != 0) {
                sql.append(',');
            }
            sql.append(this.endTable.getNameSQL() + "." +
                              cols[ix].getNameSQL());
        }

        sql.append(getFromWhere(conn));

        return sql.toString();
    }

    /**
     * Constructs the query that reverses this path to start
     * at the right and find records on the left table that
     * reference it.
     *
     * @param fkNames the array of foreign key column names of the right table
     *
     * @return the query 
     */
    public String getReverseQuery(final String[] fkNames)
    {
        // Selects the start table's primary key and binds one placeholder per foreign key on the
        // path's last table. Relations join as right = left, the reverse of getFromWhere.
        final String sName = this.startTable.getFullNameSQL();
        final StringBuffer sql = new StringBuffer();
        sql.append("select ");
        // append all primary columns to sql
        {
            final XMLColumn[] cols = this.startTable.getPrimaryKeyColumns();
            for (int ix = 0; ix < cols.length; ++ix) {
                if (ix > 0) {
                    sql.append(',');
                }
                sql.append(sName);
                sql.append('.');
                sql.append(cols[ix].getNameSQL());
            }
        }
        sql.append(" from ");
        sql.append(sName);
        // append all tables to sql
        final int relCount = this.relationList.size();
        for (int ix = 0; ix < relCount; ++ix) {
            final XMLRelation rel = (XMLRelation) this.relationList.get(ix);
            sql.append(',');
            sql.append(rel.getRightTable().getFullNameSQL());
        }
        sql.append(" where ");
        // append foreign keys to sql
        final XMLRelation rightRel = 
            (relCount > 0)
            ? (XMLRelation) this.relationList.get(relCount - 1)
            : null;
        // With no relations the foreign key columns are looked up on the start table itself.
        final XMLTable rightTable = (rightRel == null) ? this.startTable : rightRel.getRightTable();
        final String rightName = rightTable.getNameSQL();
        // fkNames are inserted as given, not through getNameSQL, so each must already be a usable
        // column name. The parameters are bound in array order.
        for (int ix = 0; ix < fkNames.length; ++ix) {
            if (ix > 0) {
                sql.append(" and ");
            }
            sql.append(rightName);
            sql.append('.');
            sql.append(fkNames[ix]);
            sql.append(" = ?");            
        }
        // append relations to sql, last relation first
        for (int ix = relCount - 1; ix >= 0; --ix) {
            final XMLRelation rel = (XMLRelation) this.relationList.get(ix);
            final XMLTable left = rel.getLeftTable();
            final XMLTable right = rel.getRightTable();
            final XMLColumn[] leftCols = rel.getLeftColumns();
            final XMLColumn[] rightCols = rel.getRightColumns();

            for (int jx = 0; jx < leftCols.length; ++jx) {
                sql.append(" and ");
                sql.append(right.getNameSQL());
                sql.append('.');
                sql.append(rightCols[jx].getNameSQL());
                sql.append(" = ");
                sql.append(left.getNameSQL());
                sql.append('.');
                sql.append(leftCols[jx].getNameSQL());
            }
        }
        return sql.toString();
    }

    /**
     * Lists the start table, then each relation's right table in path order. The only placeholders
     * are those for the start table's primary key columns, so their count sets how many values
     * setQueryParameters must bind.
     */
    private String getFromWhere(final XMLConnection conn) 
    {
        final StringBuffer sql = new StringBuffer();

        sql.append(" from ");
        sql.append(this.startTable.getFullNameSQL());

        for (int ix = 0, pathCount = this.relationList.size();
             ix < pathCount; ++ix)
        {
            final XMLRelation rel = (XMLRelation) this.relationList.get(ix);
            sql.append(',');
            sql.append(rel.getRightTable().getFullNameSQL());
        }

        // where primary keys
        sql.append(" where ");
        final XMLColumn[] cols = this.startTable.getPrimaryKeyColumns();
        for (int ix = 0; ix < cols.length; ++ix) {
            if (ix != 0) {
                sql.append(" and ");
            }
            sql.append(this.startTable.getNameSQL());
            sql.append('.');
            sql.append(cols[ix].getNameSQL());
            sql.append(" = ");
            // national key columns use the connection's national marker
            if (cols[ix].isNational()) {
                sql.append(conn.getNationalMarker());
            }
            else {
                sql.append("?");
            }
        }

        // where relations
        for (int ix = 0, pathCount = this.relationList.size();
             ix < pathCount; ++ix)
        {
            final XMLRelation rel = (XMLRelation) this.relationList.get(ix);
            final XMLTable left = rel.getLeftTable();
            final XMLTable right = rel.getRightTable();
            final XMLColumn[] leftCols = rel.getLeftColumns();
            final XMLColumn[] rightCols = rel.getRightColumns();

            for (int jx = 0; jx < leftCols.length; ++jx) {
                sql.append(" and ");
                sql.append(left.getNameSQL());
                sql.append('.');
                sql.append(leftCols[jx].getNameSQL());
                sql.append(" = ");
                sql.append(right.getNameSQL());
                sql.append('.');
                sql.append(rightCols[jx].getNameSQL());
            }
        }

        return sql.toString();
    }

    /**
     * Returns the data of this path as an XML document
     * for the specified connection, keys, and record.
     *
     * @param conn the XMLConnection to use
     * @param out the Writer to print to
     * @param keys   the primary key values as an Object array
     * @param recId the record's ObjectId
     *
     * @throws CMSException if access/format error occur
     * @throws SQLException if a database access error occurs
     * @throws IOException if an I/O error occurs
     */
    public void getData(XMLConnection conn, Writer out,
                               Object[] keys, ObjectId recId) 
        throws CMSException, SQLException, IOException
    {
        // The result set is closed before its statement. Close failures are ignored so they cannot
        // hide an exception from the try block.
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(getQuery(conn));
            setQueryParameters(stmt, recId, keys);
            rs = stmt.executeQuery();
            XMLResultSet.toXML(out, rs, this.endTable, conn);
        }
        finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Returns the data of this path as an XML document
     * for the specified table and record list.
     *
     * @param out    the Writer to print to
     * @param rowsList  the list of table rows
     *
     * @throws CMSException if access/format error occur
     * @throws SQLException if a database access error occurs
     * @throws IOException if an I/O error occurs
     */
    public void getData(Writer out,
                               ArrayList rowsList) 
        throws CMSException, SQLException, IOException
    {
        // Does not touch the relations: the given rows are rendered against the end table only.
        XMLResultSet.toXML(out, rowsList, this.endTable);
    }

    /**
     * Returns true if this XMLPath contains a reference
     * with <code>refName</code> as its name
     *
     * @param refName the name of the XMLReference to check (may be null)
     *
     * @return true is a reference is contained in this XMLPath
     */
    public boolean hasReferences(final String refName) {
        // An empty path uses the start table's references. Otherwise only the last relation is
        // checked, and earlier relations on the path are not consulted.
        final int pathSize = this.relationList.size();
        if (pathSize == 0) {
            return this.startTable.hasReferences(refName);
        }
        final XMLRelation rel = (XMLRelation) relationList.get(pathSize - 1);
        return rel.hasReferences(refName);
    }

    /**
     * Returns list of references as an ArrayList
     *
     * @return the ArrayList of this XMLPath's XMLReference objects
     */
    public ArrayList getReferenceList() {
        // Can return null, because a relation's list is only created on its first addReference.
        final int pathSize = this.relationList.size();
        if (pathSize == 0) {
            return this.startTable.getReferenceList();
        }
        final XMLRelation rel = (XMLRelation) relationList.get(pathSize - 1);
        return rel.getReferenceList();
    }

    /**
     * Returns the last XMLRelation in this XMLPath's relation list
     *
     * @return XMLRelation, or null if the path has no relations
     */
    XMLRelation getRelation() {
        final int pathSize = this.relationList.size();
        if (pathSize == 0) {
            return null;
        }
        return (XMLRelation) relationList.get(pathSize - 1);
    }

    // private Comparator classes
    
    private static class LengthComparator implements Comparator {
        public int compare (Object o1, Object o2) {
            XMLPath p1 = (XMLPath) o1;
            XMLPath p2 = (XMLPath) o2;
            // Sizes are never negative, so subtracting them cannot overflow. Shorter paths sort
            // first.
            return p1.relationList.size() - p2.relationList.size();
        }
    }

    private static class ConstraintComparator implements Comparator {
        public int compare(final Object o1, final Object o2) {
            final XMLPath p1 = (XMLPath) o1;
            final XMLPath p2 = (XMLPath) o2;

            final XMLTable s1 = p1.getStartTable();
            final XMLTable s2 = p2.getStartTable();
            final XMLTable t1 = p1.getEndTable();
            final XMLTable t2 = p2.getEndTable();

            // paths that start and end at the same table sort first
            if (s1.equals(t1)) {
                // Two self-paths compare equal. A self-path always sorts before a path that is not
                // one.
                return (s2.equals(t2)) ? 0 : -1;
            }
            else if (s2.equals(t2)) {
                return 1;
            }
            return t2.getConstraintIndex() - 
                t1.getConstraintIndex();
        }
    }

    /**
     * Returns the internal list itself. Changes made through it do not update the cached queries
     * or the XMLPathName built in the constructor.
     */
    public ArrayList getRelations() {
       return this.relationList;
    }

    public String getName() {
        final StringBuffer buf = new StringBuffer();
        // Same shape as toString but uses export names, for example "A+B" for a single relation.
        buf.append(startTable.getExportName());

        for (int ix = 0, count = this.relationList.size(); 
             ix < count; ++ix)
        {
            final XMLRelation rel = (XMLRelation) this.relationList.get(ix);
            final XMLTable right = rel.getRightTable();
            buf.append('+');
            buf.append(right.getExportName());
        }

        return buf.toString();
    }
    
    /**
     * Get the XMLPathName that describes the relationships between the tables connected
     * with this query path.
     * @return the XMLPathName of this path
     */
    public XMLPathName getXMLPathName() {
        return xmlPathName;
    }

}
