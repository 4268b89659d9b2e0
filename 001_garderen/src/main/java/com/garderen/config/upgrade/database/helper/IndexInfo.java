/*
 * Holds one row of index metadata (one column of one index) and copies such rows between live JDBC
 * metadata and a holding table whose name is given to the constructor. getIndexFromMetadata turns
 * a row shaped like DatabaseMetaData.getIndexInfo output into an entry; on DB2 it swaps the index
 * name for the name of a constraint that depends on it. storeIndexInfo inserts an entry's fields
 * into the holding table, and getIndexFromStorage(Connection) reads every stored row back into an
 * IndexMap grouped by index name. createIndexInfoTable must succeed before any insert or select
 * against that table.
 */
package com.garderen.config.upgrade.database.helper;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * An instance plays two roles: it carries the holding-table name and the SQL built from it, and it
 * is one data entry; the reader methods build new entries with the same table name so each can
 * store itself.
 */
public class IndexInfo{
   private static final ContextLogger logger = LoggingManager.getContextLogger(IndexInfo.class);

   //from DatabaseMetaData.getIndexInfo javadocs
   private String tableCat;
   private String tableSchem;
   private String tableName;
   /**
    * Set only by setPrimaryKey, which the storage reader calls; entries built by
    * getIndexFromMetadata keep false, so storeIndexInfo writes 'F' for them.
    */
   private boolean isPrimaryKey;
   /**
    * Holds 'T' or 'F' when built from metadata; when read from storage it is whatever first
    * character the stored column has.
    */
   private char nonUnique;
   private String indexQualifier;
   private String indexName;
   private short type;
   /**
    * Position of this column within its index; IndexMap uses it as the key inside each index-name
    * group.
    */
   private short ordinalPosition;
   private String columnName;
   private String ascOrDesc;
   private int cardinality;
   private int pages;
   private String filterCondition;

   // constants for the non_unique char values
   private static final char nonUniqueTrue = 'T';
   private static final char nonUniqueFalse = 'F';

   /**
    * The SQL strings below are built from this value once in the constructor, so assigning it
    * later does not change them.
    */
   public String TABLE_NAME = null;
   public String sqlCreateIndexInfo = null;
   public String sqlInsertIndexInfo = null;
   public String sqlSelectIndexInfo = null;
   public String sqlDeleteIndexInfo = null;
   public static final String COL_TABLECAT = "TABLE_CAT";
   public static final String COL_TABLESCHEM = "TABLE_SCHEM";
   public static final String COL_TABLENAME = "TABLE_NAME";
   public static final String COL_PRIMARYKEY = "PRIMARY_KEY";
   public static final String COL_NONUNIQUE = "NON_UNIQUE";
   public static final String COL_INDEXQUALIFIER = "INDEX_QUALIFIER";
   public static final String COL_INDEXNAME = "INDEX_NAME";
   public static final String COL_TYPE = "TYPE";
   public static final String COL_ORDINALPOSITION = "ORDINAL_POSITION";
   public static final String COL_COLUMNNAME = "COLUMN_NAME";
   public static final String COL_ASCORDESC = "ASC_OR_DESC";
   public static final String COL_CARDINALITY = "CARDINALITY";
   public static final String COL_PAGES = "PAGES";
   public static final String COL_FILTERCONDITION = "FILTER_CONDITION";
   // looks up in the DB2 metadata tables the name of the constraint that depends on an index
   private static final String sqlGetConstraintName = "SELECT CONSTNAME FROM SYSCAT.CONSTDEP WHERE BNAME = ? AND TABSCHEMA = ? AND TABNAME = ?";

   /**
    * The table name is joined into the SQL text as is, not bound as a parameter, so it must be a
    * valid table identifier for the target database.
    */
   public IndexInfo(String indexInfoTable){
       TABLE_NAME = indexInfoTable;
       // The NOT NULL columns mean table name, index name, primary-key flag and non-unique flag
       // must be non-null when a row is inserted, or the insert fails.
       sqlCreateIndexInfo =
         "CREATE TABLE " + TABLE_NAME + "(" +
            COL_TABLECAT + " VARCHAR(255), " +
            COL_TABLESCHEM + " VARCHAR(255), " +
            COL_TABLENAME + " VARCHAR(255) NOT NULL, " +
            COL_PRIMARYKEY + " CHAR(1) NOT NULL, " +
            COL_NONUNIQUE + " CHAR(1) NOT NULL, " +
            COL_INDEXQUALIFIER + " VARCHAR(255), " +
            COL_INDEXNAME + " VARCHAR(255) NOT NULL, " +
            COL_TYPE + " SMALLINT NOT NULL, " +
            COL_ORDINALPOSITION + " SMALLINT NOT NULL, " +
            COL_COLUMNNAME + " VARCHAR(255), " +
            COL_ASCORDESC + " VARCHAR(16), " +
            COL_CARDINALITY + " INT NOT NULL, " +
            COL_PAGES + " INT NOT NULL, " +
            COL_FILTERCONDITION + " VARCHAR(512)" +
         ")";
       // Fourteen placeholders; their order must match the fourteen setX calls in storeIndexInfo,
       // which fill them by an increasing counter.
       sqlInsertIndexInfo = "INSERT INTO " + TABLE_NAME + "(" +
         COL_TABLECAT + ", " +
         COL_TABLESCHEM + ", " +
         COL_TABLENAME + ", " +
         COL_PRIMARYKEY + ", " +
         COL_NONUNIQUE + ", " +
         COL_INDEXQUALIFIER + ", " +
         COL_INDEXNAME + ", " +
         COL_TYPE + ", " +
         COL_ORDINALPOSITION + ", " +
         COL_COLUMNNAME + ", " +
         COL_ASCORDESC + ", " +
         COL_CARDINALITY + ", " +
         COL_PAGES + ", " +
         COL_FILTERCONDITION +
         ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
       sqlSelectIndexInfo = "SELECT * FROM " + TABLE_NAME;
       // Removes the whole holding table, not just its rows.
       sqlDeleteIndexInfo = "DROP TABLE " + TABLE_NAME;
   }

   /**
    * The caller must have positioned rs on a row; connRead is used only for the DB2 constraint
    * lookup, and the returned entry is new, leaving this instance unchanged.
    */
   public IndexInfo getIndexFromMetadata(ResultSet rs, String dbType, Connection connRead) throws SQLException
   {
       IndexInfo indexInfo = new IndexInfo(TABLE_NAME);

       indexInfo.setTableSchem(rs.getString(COL_TABLESCHEM));
       indexInfo.setTableName(rs.getString(COL_TABLENAME));
       // Schema and table name are set first because the DB2 lookup below binds them from the new
       // entry together with this index name.
       String indexName = rs.getString(COL_INDEXNAME);

       // if database in use is DB2, need to check to see if index is actually a constraint and if so,
       // need to use the constraints name instead of the index name.  Only whether it is a constraint
       // is checked, not the type of constraint
       if (dbType.equals("DB2"))
       {
           PreparedStatement pstmt = connRead.prepareStatement(sqlGetConstraintName);
           try
           {
            int pos = 0;
            pstmt.setString(++pos, indexName);
            pstmt.setString(++pos, indexInfo.getTableSchem());
            pstmt.setString(++pos, indexInfo.getTableName());

            ResultSet rs2 = pstmt.executeQuery();
            // Only the first matching constraint is used; with no match the index name read from
            // metadata is kept, so an index named IX1 with a dependent constraint C1 is stored as
            // C1.
            if(rs2.next()){
                indexName = rs2.getString("CONSTNAME");
            }
           }finally
           {
               // Runs even when the query throws, so the statement is not left open.
               DbUtil.closeIgnoreFailure(logger, pstmt);
           }
       }
       indexInfo.setIndexName(indexName);

       indexInfo.setTableCat(rs.getString(COL_TABLECAT));
       // getBoolean returns false for SQL NULL, so a missing NON_UNIQUE value is recorded as 'F'.
       indexInfo.setNonUnique(rs.getBoolean(COL_NONUNIQUE)? nonUniqueTrue: nonUniqueFalse);
       indexInfo.setIndexQualifier(rs.getString(COL_INDEXQUALIFIER));
       indexInfo.setType(rs.getShort(COL_TYPE));
       indexInfo.setOrdinalPosition(rs.getShort(COL_ORDINALPOSITION));
       indexInfo.setColumnName(rs.getString(COL_COLUMNNAME));
       indexInfo.setAscOrDesc(rs.getString(COL_ASCORDESC));
       indexInfo.setCardinality(rs.getInt(COL_CARDINALITY));
       indexInfo.setPages(rs.getInt(COL_PAGES));
       indexInfo.setFilterCondition(rs.getString(COL_FILTERCONDITION));

       logger.debug("");
       return indexInfo;
   }

   public IndexMap getIndexFromStorage(Connection connRead) throws SQLException {
       // Forward-only and read-only fit a single in-order pass over the rows.
       Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
       ResultSet rs = null;
       try
       {
           IndexMap indexInfoList = new IndexMap();
           rs = stmt.executeQuery(sqlSelectIndexInfo);

           while(rs.next()){
               // Each row becomes its own entry; IndexMap groups them by name and ordinal
               // position, so a repeated name and position keeps only the later row.
               IndexInfo indexInfo = getIndexFromStorage(rs);
               indexInfoList.add(indexInfo);
           }

           return indexInfoList;

       }finally
       {
           // The result set is closed before its statement; close failures are ignored so an
           // earlier exception is not hidden.
           DbUtil.closeIgnoreFailure(logger, rs);
           DbUtil.closeIgnoreFailure(logger, stmt);
       }
   }

   private IndexInfo getIndexFromStorage(ResultSet rs) throws SQLException{
       IndexInfo indexInfo = new IndexInfo(TABLE_NAME);

       indexInfo.setTableCat(rs.getString(COL_TABLECAT));
       indexInfo.setTableSchem(rs.getString(COL_TABLESCHEM));
       indexInfo.setTableName(rs.getString(COL_TABLENAME));
       indexInfo.setPrimaryKey(rs.getString(COL_PRIMARYKEY));
       // charAt(0) needs a non-empty string; the column is CHAR(1) NOT NULL, which a normal row
       // satisfies.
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

       logger.debug("");

       return indexInfo;

   }

   /**
    * Commits right after the DDL so the table is in place for other connections that later store
    * or read entries.
    */
   public void createIndexInfoTable(Connection connWrite) throws SQLException {
       Statement stmt = connWrite.createStatement();
       try
       {
           stmt.executeUpdate(sqlCreateIndexInfo);
           DbUtil.commit(logger, connWrite);
       } finally
       {
           DbUtil.closeIgnoreFailure(logger, stmt);
       }
   }

   /**
    * Writes this entry as one row; there is no commit here, so the row is kept only when the
    * caller commits or the connection auto-commits.
    */
   public void storeIndexInfo(Connection connWrite) throws SQLException
   {
       PreparedStatement pstmt = connWrite.prepareStatement(sqlInsertIndexInfo);
       try
       {
        int pos = 0;
        pstmt.setString(++pos, tableCat);
        pstmt.setString(++pos, tableSchem);
        pstmt.setString(++pos, tableName);
        pstmt.setString(++pos, isPrimaryKey?"T":"F");
        // Concatenating with an empty string turns the char into a one-character string for the
        // CHAR(1) column.
        pstmt.setString(++pos, "" + nonUnique);
        pstmt.setString(++pos, indexQualifier);
        pstmt.setString(++pos, indexName);
        pstmt.setShort(++pos, type);
        pstmt.setShort(++pos, ordinalPosition);
        pstmt.setString(++pos, columnName);
        pstmt.setString(++pos, ascOrDesc);
        pstmt.setInt(++pos, cardinality);
        pstmt.setInt(++pos, pages);
        pstmt.setString(++pos, filterCondition);

        pstmt.executeUpdate();
       } finally
       {
           DbUtil.closeIgnoreFailure(logger, pstmt);
       }
   }

   // util methods
   public boolean isPrimaryKey(){
       return isPrimaryKey;
   }

   /**
    * True only for 'F', an entry recorded as not allowing duplicates; 'T' or any other character
    * gives false.
    */
   public boolean isConstraint(){
       return nonUnique == nonUniqueFalse;
   }

   public boolean isDesc(){
       // Matches "D" in either case; null or "A" gives false.
       return ascOrDesc != null && ascOrDesc.equalsIgnoreCase("D");
   }

   public String getInfoTbl(){
       return TABLE_NAME;
   }

   public String getTableCat() {
     return tableCat;
   }

   private void setTableCat(String tableCat) {
     this.tableCat = tableCat;
     logger.debug( COL_TABLECAT + " = " + tableCat );
   }

   public String getTableSchem() {
     return tableSchem;
   }

   private void setTableSchem(String tableSchem) {
     this.tableSchem = tableSchem;
     logger.debug( COL_TABLESCHEM + " = " + tableSchem );
   }

   public String getTableName() {
     return tableName;
   }

   private void setTableName(String tableName) {
     this.tableName = tableName;
     logger.debug( COL_TABLENAME + " = " + tableName );
   }

   public void setPrimaryKey(String isPrimaryKey) {
     // Only an exact "T" gives true; any other string gives false, and a null argument throws
     // NullPointerException.
     this.isPrimaryKey = isPrimaryKey.equals("T") ?true:false;
     logger.debug( COL_PRIMARYKEY + " = " + isPrimaryKey );
   }

   public char getNonUnique() {
     return nonUnique;
   }

   private void setNonUnique(char nonUnique) {
     this.nonUnique = nonUnique;
     logger.debug( COL_NONUNIQUE + " = " + nonUnique );
   }

   public String getIndexQualifier() {
     return indexQualifier;
   }

   private void setIndexQualifier(String indexQualifier) {
     this.indexQualifier = indexQualifier;
     logger.debug( COL_INDEXQUALIFIER + " = " + indexQualifier );
   }

   public String getIndexName() {
     return indexName;
   }

   private void setIndexName(String indexName) {
     this.indexName = indexName;
     logger.debug( COL_INDEXNAME + " = " + indexName );
   }

   public short getType() {
     return type;
   }

   private void setType(short type) {
     this.type = type;
     logger.debug( COL_TYPE + " = " + type );
   }

   public short getOrdinalPosition() {
     return ordinalPosition;
   }

   private void setOrdinalPosition(short ordinalPosition) {
     this.ordinalPosition = ordinalPosition;
     logger.debug( COL_ORDINALPOSITION + " = " + ordinalPosition );
   }

   public String getColumnName() {
     return columnName;
   }

   private void setColumnName(String columnName) {
     this.columnName = columnName;
     logger.debug( COL_COLUMNNAME + " = " + columnName );
   }

   public String getAscOrDesc() {
     return ascOrDesc;
   }

   private void setAscOrDesc(String ascOrDesc) {
     this.ascOrDesc = ascOrDesc;
     logger.debug( COL_ASCORDESC + " = " + ascOrDesc );
   }

   public int getCardinality() {
     return cardinality;
   }

   private void setCardinality(int cardinality) {
     this.cardinality = cardinality;
     logger.debug( COL_CARDINALITY + " = " + cardinality );
   }

   public int getPages() {
     return pages;
   }

   private void setPages(int pages) {
     this.pages = pages;
     logger.debug( COL_PAGES + " = " + pages );
   }

   public String getFilterCondition() {
     return filterCondition;
   }

   private void setFilterCondition(String filterCondition) {
     this.filterCondition = filterCondition;
     logger.debug( COL_FILTERCONDITION + " = " + filterCondition );
   }

   /**
    * Logs every field on its own line, then an empty line to separate one entry from the next.
    */
   public void logDebug(){
       logger.debug(COL_TABLECAT + " = " + tableCat );
       logger.debug(COL_TABLESCHEM + " = " + tableSchem );
       logger.debug(COL_TABLENAME + " = " + tableName );
       logger.debug(COL_PRIMARYKEY + " = " + isPrimaryKey );
       logger.debug(COL_NONUNIQUE + " = " + nonUnique );
       logger.debug(COL_INDEXQUALIFIER + " = " + indexQualifier );
       logger.debug(COL_INDEXNAME + " = " + indexName );
       logger.debug(COL_TYPE + " = " + type );
       logger.debug(COL_ORDINALPOSITION + " = " + ordinalPosition );
       logger.debug(COL_COLUMNNAME + " = " + columnName );
       logger.debug(COL_ASCORDESC + " = " + ascOrDesc );
       logger.debug(COL_CARDINALITY + " = " + cardinality );
       logger.debug(COL_PAGES + " = " + pages );
       logger.debug(COL_FILTERCONDITION + " = " + filterCondition );
       logger.debug("");
   }
}
