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
 * XMLPath represents a path from one table, the start table, t1 to
 * another table, the end table, tN via several relations r1,r2,...,rN.
 */
public class XMLPath implements Serializable {

	public static final Comparator LENGTH_COMPARATOR = new LengthComparator();
	public static final Comparator CONSTRAINT_COMPARATOR = new ConstraintComparator();

	private XMLTable startTable;
	private XMLTable endTable;
	private ArrayList relationList;
	private String basicQuery;
	private String pkQuery;
	private XMLPathName xmlPathName;
	/**
	 * Kept fixed so serialized paths stay readable; the cached query strings are serialized with
	 * them.
	 */
	static final long serialVersionUID = 4785997053192536192L;

	/**
	 * Creates a path from one table to another via given list of relation.
	 *
	 * @param start start table
	 * @param end end table
	 * @param relList a list of relations from start table to end table
	 */
	public XMLPath(XMLTable start, XMLTable end, ArrayList relList) {
		startTable = start;
		endTable = end;
		// Save a copy of the list in case it is modified later
		relationList = (ArrayList)relList.clone();

		// The path name is fixed at construction from the copied list and is not rebuilt later.
		xmlPathName = new XMLPathName(start.getFullName());
		for (int i=0;i<relationList.size();i++) {
			XMLRelation xmlRel = (XMLRelation)relationList.get(i);
			XMLColumn[] leftKeys = xmlRel.getLeftColumns();
			XMLColumn[] rightKeys = xmlRel.getRightColumns();
			String[] leftNames = new String[leftKeys.length];
			String[] rightNames = new String[rightKeys.length];
			for (int j=0;j<leftKeys.length;j++) {
				leftNames[j] = leftKeys[j].getName();
				// Left and right key columns are paired by position, so a relation must return
				// arrays of equal length; the right array is indexed with the left array's bound.
				rightNames[j] = rightKeys[j].getName();
			}
			xmlPathName.appendToPath(xmlRel.getRightTable().getFullName(),leftNames,rightNames);
		}
	}

	/**
	 * Return the start table of this path
	 *
	 * @return start table
	 */
	public XMLTable getStartTable() {
		return startTable;
	}

	/**
	 * Returns the end table of this path
	 *
	 * @return end table
	 */
	public XMLTable getEndTable() {
		return endTable;
	}

	/**
	 *  Returns true if the given table appears as left table in relation
	 *  that makes up this path; false otherwise
	 *
	 * @param table table to be checked
	 * @return true if the given table appears as left table in any relation
	 *         that makes up this path; false otherwise
	 */
	public boolean containsAsLeft(XMLTable table) {
		int relCount = relationList.size();
		for (int ix = 0; ix < relCount; ix++) {
			XMLRelation rel = (XMLRelation)relationList.get(ix);
			if (rel.getLeftTable().equals(table)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Logs the debug message to the given log
	 *
	 * @param logger logger object to which the message is logged
	 */
	public void logDebug(ContextLogger logger) {
		logger.debug( "   path : " + this);
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// Uses table names; getName builds the same shape from export names instead.
		buf.append(startTable.getName());
		int count = relationList.size();
		for (int ix = 0; ix < count; ix++) {
			XMLRelation rel = (XMLRelation)relationList.get(ix);
			XMLTable right = rel.getRightTable();
			buf.append("+");
			buf.append(right.getName());
		}
		return buf.toString();
	}

   /**
    * Returns the SQL query that is needed to select column data at end of
    * the path for the table at start of the path using a filter.
    *
    * @param conn Connection in the scope of which the query is generated.
    * @return SQL query needed to extract data along the path.
    */
	public String getQuery(Connection conn) throws SQLException {
      XMLConnection xconn = XMLConnection.getInstance(conn);
      // The query is built once and cached; later calls return the same string whatever connection
      // is passed. National markers come from the connection used on the first call.
      if (basicQuery == null) {
			basicQuery = buildQuery(xconn, endTable.getAllColumns());
		}
		return basicQuery;
   }

	/**
	 * Set query parameters pertaining to the select statement. The parameters
	 * are set starting from the index value one.
	 *
	 * @param stmt select statement whose parameter let to be set
	 * @param recId record id to be set as the first select statement parameter
	 * @param keys parent hierarchy represented by key-fields provided in stmt
	 */
	public void setQueryParameters(PreparedStatement stmt, ObjectId recId, Object[] keys)
		throws SQLException {
			
		// Set the record id if the surrounding table is an ext_table.
		if (startTable.isExtTable()) {
			// For an ext_table only the record id is bound, at index 1, and keys is ignored; the
			// query then has to contain exactly one placeholder.
			ServerObjectId.setParameter(stmt, 1, recId);
		} else {
			// We have a join (cdid1,cdid2,...,start_column) type select statement
			// represented by the array of keys. 
			for (int ix = 0; ix< keys.length;ix++) {
				// JDBC parameters start at 1. Keys are bound in array order, so their count and
				// order must match the start table's primary key placeholders.
				stmt.setObject(ix+1,keys[ix]);
			}
		}
	}
	
	/**
	 * Returns a SQL-Query that returns the PK-columns of the end table.
	 */
	public String getPrimaryKeyQuery(XMLConnection conn) {
		if (pkQuery == null) {
			// Cached like basicQuery. It shares the FROM/WHERE text, so it needs the same
			// parameters as getQuery.
			pkQuery = buildQuery(conn, endTable.getPrimaryKeyColumns());
		}
		return pkQuery;
	}

	/**
	 * Private method for building a SQL-Query for this path that selects
	 * the given columns of the end table.
	 */
   private String buildQuery(XMLConnection conn, XMLColumn[] cols) {
		StringBuffer sql = new StringBuffer();
      sql.append("select ");
      for (int ix = 0 ; ix < cols.length; ix++) {
         if (ix != 0) {
            sql.append(",");
         }
         // Columns are qualified with the end table's name because every table on the path is in
         // the FROM list and column names may repeat.
         sql.append(endTable.getNameSQL() + "." + cols[ix].getNameSQL());
      }
      sql.append(getFromWhere(conn));
		return sql.toString();
	}

	/**
	 * Returns a sql-query looking up the primary key values of
	 * the start table of this path given the values of a foreign key
	 * of another table at the end of this path.
	 */
	public String getReverseQuery(String[] fkNames) {
	 	String sName = startTable.getFullNameSQL();
		StringBuffer sql = new StringBuffer();
		sql.append("select ");
		XMLColumn[] cols = startTable.getPrimaryKeyColumns();
		for (int ix = 0; ix < cols.length; ix++) {

			if (ix > 0) {
				sql.append(",");
			}
			sql.append(sName);
			sql.append(".");
			sql.append(cols[ix].getNameSQL());
		}
		sql.append(" from ");
		sql.append(sName);

		// Creating from clause
		int relCount = relationList.size();
		for (int ix = 0; ix < relCount; ix++) {
			XMLRelation rel = (XMLRelation)relationList.get(ix);
			sql.append(",");
			sql.append(rel.getRightTable().getFullNameSQL());
		}
		sql.append(" where ");

		// Determine the right table of the last relation in the relationList
		// or, if the relation list is empty, the start table of the path.
		XMLRelation rightRel = relCount > 0 ? (XMLRelation)relationList.get(relCount-1) : null;
		// With no relations, the foreign key columns are looked up on the start table itself.
		XMLTable rightTable = (rightRel == null) ? startTable : rightRel.getRightTable();

		// Creating FK clause
		String rightName = rightTable.getNameSQL();
		// One "?" per foreign key name, in fkNames order; the caller binds values in that same
		// order.
		for (int ix = 0; ix < fkNames.length; ix++) {
			if (ix > 0) {
				sql.append(" and ");
			}
			sql.append(rightName);
			sql.append(".");
			sql.append(fkNames[ix]);
			sql.append(" = ?");
		}

		// Join the relations, walking back from the end of the path.
		for (int ix = relCount - 1; ix >= 0; ix--) {
			XMLRelation rel = (XMLRelation)relationList.get(ix);
			XMLTable left = rel.getLeftTable();
			XMLTable right = rel.getRightTable();
			XMLColumn[] leftCols = rel.getLeftColumns();
			XMLColumn[] rightCols = rel.getRightColumns();
			for (int jx = 0; jx < leftCols.length; jx++) {
				sql.append(" and ");
				sql.append(right.getNameSQL());
				sql.append(".");
				sql.append(rightCols[jx].getNameSQL());
				sql.append(" = ");
				sql.append(left.getNameSQL());
				sql.append(".");
				sql.append(leftCols[jx].getNameSQL());
			}
		}
		return sql.toString();
	}

	/**
	 * Returns the from where clause of this path.
	 */
	private String getFromWhere(XMLConnection conn) {
      // Example: start table T with primary key ID and one relation T.A = U.B gives " from <full
      // T>,<full U> where T.ID = ? and T.A = U.B".
      StringBuffer sql = new StringBuffer();
      sql.append(" from ");
		sql.append(startTable.getFullNameSQL());
      int pathCount = relationList.size();
      for (int ix = 0; ix < pathCount; ix++) {
         XMLRelation rel = (XMLRelation)relationList.get(ix);
         sql.append(",");
			sql.append(rel.getRightTable().getFullNameSQL());
      }
      sql.append(" where ");
		XMLColumn[] cols = startTable.getPrimaryKeyColumns();
		for (int ix = 0; ix < cols.length; ix++) {
			if (ix != 0) {
				sql.append(" and ");
			}
			sql.append(startTable.getNameSQL());
			sql.append(".");
			sql.append(cols[ix].getNameSQL());
			sql.append(" = ");
			// A national column compares against the connection's own marker instead of a plain
			// "?". Either way it still counts as one bound parameter.
			if (cols[ix].isNational()) {
				sql.append(conn.getNationalMarker());
			} else {
				sql.append("?");
			}
		}
      for (int ix = 0; ix < pathCount; ix++) {
         XMLRelation rel = (XMLRelation)relationList.get(ix);
         XMLTable left = rel.getLeftTable();
         XMLTable right = rel.getRightTable();
         XMLColumn[] leftCols = rel.getLeftColumns();
         XMLColumn[] rightCols = rel.getRightColumns();
         // Every join condition begins with " and ", so this relies on the primary key clause
         // having written at least one condition first.
         for (int jx = 0; jx < leftCols.length; jx++) {
            sql.append(" and ");
				sql.append(left.getNameSQL());
            sql.append(".");
            sql.append(leftCols[jx].getNameSQL());
            sql.append(" = ");
				sql.append(right.getNameSQL());
            sql.append(".");
            sql.append(rightCols[jx].getNameSQL());
         }
      }
		return sql.toString();
	}

	/**
	 * Writes XML for this path in to the given writer. The data relies
	 * on the key provided in the form of keys and records ID.
	 * <p>
	 * <b>Please note:</b> keys are set starting from first key-column.
	 *
	 * @param conn connection object
	 * @param out writer where data to be written
	 * @param keys a partial or full hierarchy
	 * @param recId record id applicable for start table if it is ext_table
	 * @throws com.garderen.cms.client.common.CMSException CE API execption
	 * @throws java.sql.SQLException SQL execption
	 * @throws java.io.IOException IO exception while writting to the Writter
	 */
	public void getData(XMLConnection conn, Writer out, Object[] keys, ObjectId recId)
		throws CMSException, SQLException, IOException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// Prepare the query for this path
			stmt = conn.prepareStatement(getQuery(conn));
			// Run the query
			setQueryParameters(stmt, recId, keys);
			rs = stmt.executeQuery();
			// Write the the XML to the given Writer.
			XMLResultSet.toXML(out, rs, endTable);
		} finally {
			// Clean up
			if (rs != null) {
				// Close failures are swallowed so they cannot replace an exception thrown from the
				// try block. The result set is closed before its statement.
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Write XML using datat provided in the list.
	 * @param out Write where XML to be written
	 * @param rowsList a list of rows applicable for the end table
	 * @throws com.garderen.cms.client.common.CMSException CE API exception
	 * @throws java.sql.SQLException SQL exception
	 * @throws java.io.IOException IO exception
	 */
	public void getData(Writer out, ArrayList rowsList) throws CMSException, SQLException, IOException {
		XMLResultSet.toXML(out, rowsList, endTable);
	}

	/**
	 * Returns true if the foreignkey with a given name references the
	 * primary key of the last table in this path.
	 *
	 * @param refName foreign key name
	 * @return true if the foreignkey with
	 *              a given name references the
	 *              primary key of the last table in this path.
	 */
	public boolean hasReferences(String refName) {
		int pathSize = relationList.size();
		if (pathSize == 0) {
			// An empty path ends at its start table, so that table's references apply.
			return startTable.hasReferences(refName);
		} else {
			XMLRelation rel = (XMLRelation)relationList.get(pathSize-1);
			return rel.hasReferences(refName);
		}
	}

	/**
	 * Returns a list of foreignkeys which reference the last table of this path.
	 * I.e the primary key is referenced from child tables.
	 */
	public ArrayList getReferenceList() {
		int pathSize = relationList.size();
		if (pathSize == 0) {
			return startTable.getReferenceList();
		} else {
			XMLRelation rel = (XMLRelation)relationList.get(pathSize-1);
			return rel.getReferenceList();
		}
	}

	/**
	 * Returns the last relation of this path.
	 */
	XMLRelation getRelation() {
		int pathSize = relationList.size();
		if (pathSize == 0) {
			// Null means the path has no relations, i.e. it starts and ends at the same table.
			return null;
		} else {
			return (XMLRelation)relationList.get(pathSize-1);
		}
	}

	/**
	 * This comparator compares the XMLPaths by their number
	 * of relations, shorter paths are prefered.
	 */
	private static class LengthComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			XMLPath p1 = (XMLPath)o1;
			XMLPath p2 = (XMLPath)o2;
			// Ascending by relation count, so shorter paths sort first. Both sizes are
			// non-negative, so the subtraction cannot overflow.
			return (p1.relationList.size() - p2.relationList.size());
		}
	}

	/**
	 * This comparator compares the XMLPaths by their end tables
	 * relative to the constraint hierarchy; paths from a table to itself
	 * come first.
	 */
	private static class ConstraintComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			XMLPath p1 = (XMLPath)o1;
			XMLPath p2 = (XMLPath)o2;
			XMLTable s1 = p1.getStartTable();
			XMLTable s2 = p2.getStartTable();
			XMLTable t1 = p1.getEndTable();
			XMLTable t2 = p2.getEndTable();
			
			// If a path is to itself then it has no realation.
			if (s1.equals(t1)) {
				if (s2.equals(t2)) {
					return 0;
				} else {
					return -1;
				}
			} else if (s2.equals(t2)) {
				return 1;
			} else {
				// Higher constraint index of the end table comes first
				return t2.getConstraintIndex() - t1.getConstraintIndex();
			}
		}
	}

	/**
	 * Returns the relations of this path.
	 * @return list of relations
	 */ 
	public ArrayList getRelations() {
		// Returns the internal list, not a copy. Changing it alters the tables walked by later
		// queries but not xmlPathName or queries already cached.
		return this.relationList;
	}
	
	/**
	 * Returns the path in a string. The string contains the
	 * export names of the tables separated by a '+'.
	 * 
	 * @return export path name
	 */
	public String getName() {
		StringBuffer buf = new StringBuffer();
		buf.append(startTable.getExportName());
		int count = relationList.size();
		for (int ix = 0; ix < count; ix++) {
			XMLRelation rel = (XMLRelation) relationList.get(ix);
			XMLTable right = rel.getRightTable();
			buf.append("+");
			buf.append(right.getExportName());
		}
		return buf.toString();
	}
	
	/**
	 * Returns the path in an XMLPathName object.
	 * 
	 * @return the XML path name
	 */
	public XMLPathName getXMLPathName() {
		return this.xmlPathName;
	}


}
