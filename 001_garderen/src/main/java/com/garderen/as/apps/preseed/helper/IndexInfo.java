/*
 * Carries one column of one database index, built either from a JDBC getIndexInfo result row or
 * from a row of the VGNSEEDINDEXINFO table. That table holds the same thirteen metadata columns,
 * and NON_UNIQUE is kept as a 'T' or 'F' character. Expected order: createIndexInfoTable once,
 * then storeIndexInfo for each row read through getIndexFromMetadata, and later
 * getIndexFromStorage to read them back into an IndexMap grouped by index name. Setters are
 * private and each logs its value at debug level, so only the two factory methods fill an object.
 */
package com.garderen.as.apps.preseed.helper;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Purpose: The IndexInfo class stores JDBC index metadata from QueryResult.
 */
public class IndexInfo {
	
	private static final ContextLogger logger = LoggingManager.getContextLogger(IndexInfo.class);
	
	private String tableCat;
	private String tableSchem;
	private String tableName;
	private char nonUnique;
	private String indexQualifier;
	private String indexName;
	private short type;
	private short ordinalPosition;
	private String columnName;
	private String ascOrDesc;
	private int cardinality;
	private int pages;
	private String filterCondition;
	
	/**
	 * The only two values NON_UNIQUE takes in this class and in the stored CHAR(1) column.
	 */
	private static final char nonUniqueTrue = 'T';
	private static final char nonUniqueFalse = 'F';
	
	public static final String TABLE_NAME = "VGNSEEDINDEXINFO"; //$NON-NLS-1$
	
	public static final String COL_TABLECAT = "TABLE_CAT"; //$NON-NLS-1$
	public static final String COL_TABLESCHEM = "TABLE_SCHEM"; //$NON-NLS-1$
	public static final String COL_TABLENAME = "TABLE_NAME"; //$NON-NLS-1$
	public static final String COL_NONUNIQUE = "NON_UNIQUE"; //$NON-NLS-1$
	public static final String COL_INDEXQUALIFIER = "INDEX_QUALIFIER"; //$NON-NLS-1$
	public static final String COL_INDEXNAME = "INDEX_NAME"; //$NON-NLS-1$
	public static final String COL_TYPE = "TYPE"; //$NON-NLS-1$
	public static final String COL_ORDINALPOSITION = "ORDINAL_POSITION"; //$NON-NLS-1$
	public static final String COL_COLUMNNAME = "COLUMN_NAME"; //$NON-NLS-1$
	public static final String COL_ASCORDESC = "ASC_OR_DESC"; //$NON-NLS-1$
	public static final String COL_CARDINALITY = "CARDINALITY"; //$NON-NLS-1$
	public static final String COL_PAGES = "PAGES"; //$NON-NLS-1$
	public static final String COL_FILTERCONDITION = "FILTER_CONDITION"; //$NON-NLS-1$
	
	//Create table with columns as given in the metadata from JDBC getIndexInfo call
	public static final String sqlCreateIndexInfo = "CREATE TABLE "	+ TABLE_NAME + "("
		 + COL_TABLECAT + " VARCHAR(255),"
		 + COL_TABLESCHEM + " VARCHAR(255),"
		 + COL_TABLENAME + " VARCHAR(255) NOT NULL,"
		 + COL_NONUNIQUE + " CHAR(1)      NOT NULL,"
		 + COL_INDEXQUALIFIER + " VARCHAR(255),"
		 + COL_INDEXNAME + " VARCHAR(255) NOT NULL,"
		 + COL_TYPE + " SMALLINT     NOT NULL,"
		 + COL_ORDINALPOSITION + " SMALLINT     NOT NULL,"
		 + COL_COLUMNNAME + " VARCHAR(255),"
		 + COL_ASCORDESC + " VARCHAR(16),"
		 + COL_CARDINALITY + " INT          NOT NULL,"
		 + COL_PAGES + " INT          NOT NULL,"
		 + COL_FILTERCONDITION + " VARCHAR(512))"; //$NON-NLS-1$
	
	/**
	 * Thirteen placeholders, bound in storeIndexInfo in exactly this column order.
	 */
	public static final String sqlInsertIndexInfo = "INSERT INTO " + TABLE_NAME
		 + " (" + COL_TABLECAT
		 + ", " + COL_TABLESCHEM
		 + ", " + COL_TABLENAME
		 + ", " + COL_NONUNIQUE
		 + ", " + COL_INDEXQUALIFIER
		 + ", " + COL_INDEXNAME
		 + ", " + COL_TYPE
		 + ", " + COL_ORDINALPOSITION
		 + ", " + COL_COLUMNNAME
		 + ", " + COL_ASCORDESC
		 + ", " + COL_CARDINALITY
		 + ", " + COL_PAGES
		 + ", " + COL_FILTERCONDITION
		 + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; //$NON-NLS-1$	
	
	public static final String sqlSelectIndexInfo = "SELECT * FROM " + TABLE_NAME;
	/**
	 * A DROP TABLE statement, so running it removes the whole table rather than emptying it.
	 */
	public static final String sqlDeleteIndexInfo = "DROP TABLE " + TABLE_NAME;
	/**
	 * Three parameters, bound in order as index name, schema and table name.
	 */
	private static final String sqlGetConstraintName =
		"SELECT CONSTNAME FROM SYSCAT.CONSTDEP"
		+ " WHERE BNAME = ?"
		+ " AND TABSCHEMA = ?"
		+ " AND TABNAME = ?"; //$NON-NLS-1$
	
	/**
	 * @param rs
	 * @param connRead
	 * @return
	 * @throws java.sql.SQLException
	 */
	public static IndexInfo getIndexFromMetadata(ResultSet rs, String dbType, Connection connRead) throws java.sql.SQLException {
		
		IndexInfo indexInfo = new IndexInfo();
		
		// Schema and table name are set first because the DB2 lookup below reads them back through
		// the getters.
		indexInfo.setTableSchem(rs.getString(COL_TABLESCHEM));
		indexInfo.setTableName(rs.getString(COL_TABLENAME));
		
		//DB2: if the system catalog has a constraint depending on this index,
		//use the constraint name as the index name.
		String indexName = rs.getString(COL_INDEXNAME);
		// On DB2 only, if the catalog lists a constraint that depends on this index, the first
		// matching CONSTNAME replaces the index name; if no row matches, the name from the
		// metadata is kept.
		if(dbType.equals(DB.DB2)) {
			PreparedStatement pstmt = connRead.prepareStatement(sqlGetConstraintName); //$NON-NLS-1$
			try {
				int pos = 0;
				pos++;
				pstmt.setString(pos, indexName); //$NON-NLS-1$
				pos++;
				pstmt.setString(pos, indexInfo.getTableSchem()); //$NON-NLS-1$
				pos++;
				pstmt.setString(pos, indexInfo.getTableName()); //$NON-NLS-1$
				
				ResultSet rs2 = pstmt.executeQuery();
				if(rs2.next()) {
					indexName = rs2.getString("CONSTNAME"); //$NON-NLS-1$
				}
			} finally {
				DB.closeIgnoreFailure(logger, pstmt);
			}
		}
		indexInfo.setIndexName(indexName);
		
		indexInfo.setTableCat(rs.getString(COL_TABLECAT));
		// The JDBC boolean is turned into a character so it fits the CHAR(1) column; for example,
		// an index reported with NON_UNIQUE false becomes 'F', and isConstraint then returns true.
		indexInfo.setNonUnique(rs.getBoolean(COL_NONUNIQUE) ? nonUniqueTrue : nonUniqueFalse);
		indexInfo.setIndexQualifier(rs.getString(COL_INDEXQUALIFIER));
		indexInfo.setType(rs.getShort(COL_TYPE));
		indexInfo.setOrdinalPosition(rs.getShort(COL_ORDINALPOSITION));
		indexInfo.setColumnName(rs.getString(COL_COLUMNNAME));		
		indexInfo.setAscOrDesc(rs.getString(COL_ASCORDESC));
		indexInfo.setCardinality(rs.getInt(COL_CARDINALITY));
		indexInfo.setPages(rs.getInt(COL_PAGES));
		indexInfo.setFilterCondition(rs.getString(COL_FILTERCONDITION));
		
		// Empty debug line that separates one row's per-column log lines from the next row's.
		logger.debug(""); //$NON-NLS-1$
		
		return indexInfo;
	}
	
	/**
	 * @param connRead
	 * @return
	 * @throws java.sql.SQLException
	 */
	public static IndexMap getIndexFromStorage(Connection connRead) throws java.sql.SQLException {
		
		// Forward-only and read-only because every row is read once in order and never updated.
		Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
		ResultSet rs = null;
		try {
			rs = stmt.executeQuery(sqlSelectIndexInfo);
			IndexMap indexInfoList = new IndexMap();
			
			// Rows that share an index name end up in the same inner map, ordered there by ordinal
			// position.
			while (rs.next()) {
				IndexInfo indexInfo = getIndexFromStorage(rs);
				indexInfoList.add(indexInfo);
			}
			
			return indexInfoList;
		} finally { // close resources
			// Close errors are swallowed so that an exception from the query or from reading rows
			// is the one that propagates.
			if (rs != null)   try { rs.close(); } catch (SQLException ignore) {}
			if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
		}
	}
	
	/**
	 * @param rs
	 * @return
	 * @throws java.sql.SQLException
	 */
	private static IndexInfo getIndexFromStorage(ResultSet rs) throws java.sql.SQLException {
		
		IndexInfo indexInfo = new IndexInfo();
		indexInfo.setTableCat(rs.getString(COL_TABLECAT));
		indexInfo.setTableSchem(rs.getString(COL_TABLESCHEM));
		indexInfo.setTableName(rs.getString(COL_TABLENAME));
		// The column is NOT NULL and is written as a one-character string by storeIndexInfo, so
		// its first character is the stored 'T' or 'F'.
		indexInfo.setNonUnique(rs.getString(COL_NONUNIQUE).charAt(0));
		indexInfo.setIndexQualifier(rs.getString(COL_INDEXQUALIFIER));
		indexInfo.setIndexName(rs.getString(COL_INDEXNAME));
		indexInfo.setType(rs.getShort(COL_TYPE));
		indexInfo.setOrdinalPosition(rs.getShort(COL_ORDINALPOSITION));
		indexInfo.setColumnName(rs.getString(COL_COLUMNNAME));		
		indexInfo.setAscOrDesc(rs.getString(COL_ASCORDESC));
		indexInfo.setCardinality(rs.getInt(COL_CARDINALITY));
		indexInfo.setPages(rs.getInt(COL_PAGES));
		indexInfo.setFilterCondition(rs.getString(COL_FILTERCONDITION));
		
		logger.debug("");             //$NON-NLS-1$
		
		return indexInfo;
	}	
	
	/**
	 * @param connWrite
	 * @throws java.sql.SQLException
	 */
	public static void createIndexInfoTable(Connection connWrite) throws java.sql.SQLException {
		
		Statement stmt = connWrite.createStatement();
		try {
			stmt.executeUpdate(sqlCreateIndexInfo);
			// Commits only when auto-commit is off, since calling commit on an auto-commit
			// connection is an error in JDBC. The connection stays open for further statements.
			if (!connWrite.getAutoCommit()) connWrite.commit();
		} finally { // close resources
			DB.closeIgnoreFailure(logger, stmt);
			// don't close connWrite here since we might want to run more statements on it
		}		
		
	}
	
	/**
	 * @param connWrite
	 * @throws java.sql.SQLException
	 */
	public void storeIndexInfo(Connection connWrite) throws java.sql.SQLException {
		
		// Binds this object's fields in the column order of sqlInsertIndexInfo. No commit is done
		// here, so the insert belongs to whatever transaction the caller manages on connWrite.
		PreparedStatement pstmt = connWrite.prepareStatement(sqlInsertIndexInfo); //$NON-NLS-1$
		try {
			int pos = 0;
			pos++;
			pstmt.setString(pos, tableCat); //$NON-NLS-1$
			pos++;
			pstmt.setString(pos, tableSchem); //$NON-NLS-1$
			pos++;
			pstmt.setString(pos, tableName); //$NON-NLS-1$
			pos++;
			// Concatenating the char with an empty string yields the one-character string the
			// CHAR(1) column expects.
			pstmt.setString(pos, ""+nonUnique); //$NON-NLS-1$
			pos++;
			pstmt.setString(pos, indexQualifier); //$NON-NLS-1$
			pos++;
			pstmt.setString(pos, indexName); //$NON-NLS-1$
			pos++;
			pstmt.setShort(pos, type); //$NON-NLS-1$
			pos++;
			pstmt.setShort(pos, ordinalPosition); //$NON-NLS-1$
			pos++;
			pstmt.setString(pos, columnName); //$NON-NLS-1$
			pos++;
			pstmt.setString(pos, ascOrDesc); //$NON-NLS-1$
			pos++;
			pstmt.setInt(pos, cardinality); //$NON-NLS-1$
			pos++;
			pstmt.setInt(pos, pages); //$NON-NLS-1$
			pos++;
			pstmt.setString(pos, filterCondition); //$NON-NLS-1$
			
			pstmt.executeUpdate();
		} finally { // close resources
			DB.closeIgnoreFailure(logger, pstmt);
		}
	}
	
	/**
	 * Note: unique constraints always have NON_UNIQUE = 'F'
	 * @return true if this index is a constraint
	 */
	public boolean isConstraint() {
		// True exactly when NON_UNIQUE is 'F', whether the value came from metadata or from the
		// stored table.
		return nonUnique == nonUniqueFalse;
	}
	
	/**
	 * @return true if this column is sorted descending
	 */
	public boolean isDesc() {
		// only 'D' (any case) marks a descending column
		return ascOrDesc != null && ascOrDesc.equalsIgnoreCase("D"); //$NON-NLS-1$
	}
	
	public String getTableCat() {
		return tableCat;
	}
	/**
	 * Every setter logs its column name and new value at debug level, so building an object traces
	 * all thirteen columns.
	 */
	private void setTableCat(String tableCat) {
		this.tableCat = tableCat;
		logger.debug(COL_TABLECAT + " = " + tableCat); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getTableSchem() {
		return tableSchem;
	}
	private void setTableSchem(String tableSchem) {
		this.tableSchem = tableSchem;
		logger.debug(COL_TABLESCHEM + " = " + tableSchem); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getTableName() {
		return tableName;
	}
	private void setTableName(String tableName) {
		this.tableName = tableName;
		logger.debug(COL_TABLENAME + " = " + tableName); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public char getNonUnique() {
		return nonUnique;
	}
	private void setNonUnique(char nonUnique) {
		this.nonUnique = nonUnique;
		logger.debug(COL_NONUNIQUE + " = " + nonUnique); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getIndexQualifier() {
		return indexQualifier;
	}
	private void setIndexQualifier(String indexQualifier) {
		this.indexQualifier = indexQualifier;
		logger.debug(COL_INDEXQUALIFIER + " = " + indexQualifier); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getIndexName() {
		return indexName;
	}
	
	private void setIndexName(String indexName) {
		this.indexName = indexName;
		logger.debug(COL_INDEXNAME + " = " + indexName); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public short getType() {
		return type;
	}
	private void setType(short type) {
		this.type = type;
		logger.debug(COL_TYPE + " = " + type); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public short getOrdinalPosition() {
		return ordinalPosition;
	}
	private void setOrdinalPosition(short ordinalPosition) {
		this.ordinalPosition = ordinalPosition;
		logger.debug(COL_ORDINALPOSITION + " = " + ordinalPosition); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getColumnName() {
		return columnName;
	}
	private void setColumnName(String columnName) {
		this.columnName = columnName;
		logger.debug(COL_COLUMNNAME + " = " + columnName); //$NON-NLS-1$ //$NON-NLS-2$
	}		
	
	public String getAscOrDesc() {
		return ascOrDesc;
	}
	private void setAscOrDesc(String ascOrDesc) {
		this.ascOrDesc = ascOrDesc;
		logger.debug(COL_ASCORDESC + " = " + ascOrDesc); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public int getCardinality() {
		return cardinality;
	}
	private void setCardinality(int cardinality) {
		this.cardinality = cardinality;
		logger.debug(COL_CARDINALITY + " = " + cardinality); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public int getPages() {
		return pages;
	}
	private void setPages(int pages) {
		this.pages = pages;
		logger.debug(COL_PAGES + " = " + pages); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getFilterCondition() {
		return filterCondition;
	}
	private void setFilterCondition(String filterCondition) {
		this.filterCondition = filterCondition;
		logger.debug(COL_FILTERCONDITION + " = " + filterCondition); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Writes the same column-by-column lines the setters emit, for an object that has already been
	 * built, ending with an empty line as the factories do.
	 */
	public void logDebug() {
		logger.debug(COL_TABLECAT + " = " + tableCat); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(COL_TABLESCHEM + " = " + tableSchem); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(COL_TABLENAME + " = " + tableName); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(COL_NONUNIQUE + " = " + nonUnique); //$NON-NLS-1$ //$NON-NLS-2$		
		logger.debug(COL_INDEXQUALIFIER + " = " + indexQualifier); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(COL_INDEXNAME + " = " + indexName); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(COL_TYPE + " = " + type); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(COL_ORDINALPOSITION + " = " + ordinalPosition); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(COL_COLUMNNAME + " = " + columnName); //$NON-NLS-1$ //$NON-NLS-2$		
		logger.debug(COL_ASCORDESC + " = " + ascOrDesc); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(COL_CARDINALITY + " = " + cardinality); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(COL_PAGES + " = " + pages); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(COL_FILTERCONDITION + " = " + filterCondition); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(""); //$NON-NLS-1$
		
	}	
}
