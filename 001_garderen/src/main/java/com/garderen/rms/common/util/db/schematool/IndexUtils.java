package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.sql.ObjectUtils;
import com.garderen.rms.common.sql.db.DBType;
import com.garderen.rms.common.sql.db.SimpleDBTypeMapper;
import com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type;
import com.garderen.rms.common.util.db.schematool.parser.INDEX;
import com.garderen.rms.common.util.db.schematool.parser.types.OrderingType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** 
 * Provide static class for creating and dropping indices.
 */
public final class IndexUtils {
	/**
	 * Existence flags. createIndex acts only on EXISTS_OVERWRITE and EXISTS_SKIP, and dropIndex
	 * only on NOT_EXISTS_SKIP. Any other value runs the statement without a lookup.
	 */
	public static int DONT_CHECK_EXISTS= 0;
	public static int EXISTS_ERROR= 1;
	public static int EXISTS_OVERWRITE= 2;
	public static int EXISTS_SKIP= 3;
	public static int NOT_EXISTS_SKIP= 4;
	public static int NOT_EXISTS_ERROR= 5;

        
		/** Logging context */
        private static final ContextLogger m_cat = ContextLogger.getLogger(IndexUtils.class);

	/** Drops the passed-in index, qualifying its name with the table
	 * where the database type requires it. */
	public static void dropIndex(Connection db_connection, INDEX index, int flag) 
           throws SQLException
	{
          DBType dbType = SimpleDBTypeMapper.getDBType(db_connection);
		
          // MSSQL and Sybase drop by "table.index", for example "T.IX_A" for index IX_A on T. The
          // existence check still uses the bare name.
          if(dbType==DBType.MSSQL || dbType==DBType.SYBASE) {
          	dropIndex(db_connection, index.getName(), index.getOnTable()+"."+index.getName(), flag);
          }
          else if(dbType==DBType.ORACLE || dbType==DBType.DB2 || dbType==DBType.POSTGRESQL ) {
          	dropIndex(db_connection, index.getName(), index.getName(), flag);
          }
          else {
              throw new RuntimeException("Unsupported database type: '" + dbType + "'");
          }
          return;
	}

	/** Drops the index with the given name, on the connection, and
	 * the given "record identifier," which may be the same as the name,
	 * depending on the database type. */
	public static void dropIndex(Connection db_connection, String name, 
       String index_id, int flag) 
           throws SQLException
	{
          // Only this flag triggers a lookup; every other flag goes straight to the drop.
          if(flag==NOT_EXISTS_SKIP) { // skip non-existing indexes
            if(indexExists(name, db_connection)==false) {
              if(m_cat.isDebugEnabled())
                m_cat.debug("Drop index being skipped for " + name);
              return;
            }
          }
          // 3 is the object type code for an index
          ObjectUtils.dropObject(db_connection, index_id, ObjectUtils.OBJECT_TYPE_INDEX);
          return;
	}

	public static void createIndex(Connection db_connection, INDEX index, int flag) 
           throws SQLException
	{
          boolean create = true;
          DBType db_type = SimpleDBTypeMapper.getDBType(db_connection);

          // if an existing index is to be overwritten, drop it; if it is to be skipped, don't create
          if(flag==EXISTS_OVERWRITE || flag==EXISTS_SKIP) {
            if(indexExists(index.getName(), db_connection)) { // exists
              if(flag==EXISTS_OVERWRITE) {
		// The index was just found, and NOT_EXISTS_ERROR adds no lookup in dropIndex, so this
		// drops directly.
		dropIndex(db_connection, index, NOT_EXISTS_ERROR);
                create=true;
              } else create=false;
            }
          }

          // Under DONT_CHECK_EXISTS or EXISTS_ERROR nothing is checked, so an existing index is
          // left for the database to reject.
          if(create) {
            String sql = generateIndexCreationSQL(index, db_type);
            if(m_cat.isDebugEnabled())
              m_cat.debug("Index SQL: " + sql); 
            Statement stmt = null;
            try {
              stmt = db_connection.createStatement();
              stmt.execute(sql);
            } finally {
              // Closed in finally so the statement is released even when execute throws.
              if(stmt!=null) stmt.close();
            }
          }
          return;
	}

	/** Generates a creation SQL for the index, based on the type.
	*/
	private static String generateIndexCreationSQL(INDEX index, DBType db_type)
	{
          StringBuffer sqlbuf = new StringBuffer("CREATE ");

          // UNIQUE
          if(index.getUnique())
            sqlbuf.append("UNIQUE "); 

          // CLUSTERED
          if((db_type==DBType.MSSQL || db_type==DBType.SYBASE) && index.getClustered())
            sqlbuf.append("CLUSTERED ");

          sqlbuf.append("INDEX ");
          sqlbuf.append(index.getName());
          sqlbuf.append(" ON ");
          sqlbuf.append(index.getOnTable());
          sqlbuf.append(" (");
          COLUMN_Ordered_Reference_Type cols[] = index.getCOLUMN();
          // DB2 gets bare column names. Elsewhere a column A with an ordering and a column B with
          // NONE give "(A " + A's ordering + ", B) ".
          boolean includeColumnOrdering = (db_type==DBType.ORACLE || db_type==DBType.MSSQL || db_type==DBType.POSTGRESQL || db_type==DBType.SYBASE);
          for(int i = 0; i < cols.length; i++) {
            sqlbuf.append(cols[i].getName());
            if(cols[i].getOrdering()!=OrderingType.NONE && includeColumnOrdering) {
              sqlbuf.append(" ");
              sqlbuf.append(cols[i].getOrdering().toString());
            }
            // The separator goes only between columns. An empty column array yields "()".
            if(i<(cols.length-1))
              sqlbuf.append(", ");
          }
          sqlbuf.append(") ");
          return sqlbuf.toString();
	}

	/** Figures out if the name has an index with that
	 * name on the given connection. */
	public static boolean indexExists(String name, Connection db_connection) 
           throws SQLException
	{
          DBType db_type = SimpleDBTypeMapper.getDBType(db_connection);

          String indexSQL = "";
          String indexName = "";
          //	Get the index type and build the correct parameterized SQL for the existence of the
          // index to be passed down.
          if (db_type ==  DBType.ORACLE) {
               indexSQL = "SELECT INDEX_NAME FROM USER_INDEXES WHERE INDEX_NAME = ?";
               indexName = name.toUpperCase();
          } else if (db_type == DBType.MSSQL || db_type == DBType.SYBASE) {
               indexSQL = "SELECT name FROM sysindexes WHERE name = ?";
               indexName = name;
          } else if(db_type == DBType.DB2) {
               // Restricted to indexes whose creator is the connecting user, upper-cased like the
               // name.
               indexSQL = "SELECT NAME FROM SYSIBM.SYSINDEXES WHERE NAME = ? AND CREATOR = '" + db_connection.getMetaData().getUserName().toUpperCase() + "'";
               indexName = name.toUpperCase();
          } else if(db_type == DBType.POSTGRESQL) {
        	   indexSQL = 	"SELECT INDEXNAME FROM PG_INDEXES " +
		   				"WHERE SCHEMANAME = CURRENT_SCHEMA() AND LOWER(INDEXNAME) = LOWER(?)";
        	   indexName = name;
          } else {               
        	  throw new SQLException("Unable to determine existence of index '" + name + "' on unsupported database type '" + db_type + "'");
          }

          boolean exists = false;
          PreparedStatement stmt = null;
          ResultSet         rs   = null;
          
          try {
	    stmt = db_connection.prepareStatement(indexSQL);
   	    stmt.setString(1, indexName);
            
	    rs = stmt.executeQuery();

	    // Any returned row counts as existing. The sysindexes query names no table, so a
	    // same-named index on any table matches.
	    if(rs.next()) {
	      exists = true;
	    }

          } finally {
            // The result set is closed before the statement that produced it.
            if(rs!=null) 
              rs.close();
            if(stmt!=null) 
              stmt.close();
          }
                      
          return exists;
	}
}
