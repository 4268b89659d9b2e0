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
 * This Class contains static methods to facilitate the creation and
 * deletion of indices.
 */
public final class IndexUtils {

    /** The index Flag force no index exist check */
    public static int DONT_CHECK_EXISTS     = 0;
    /** The index Flag throw an error if the index exists */
    public static int EXISTS_ERROR     = 1;
    /** The index Flag overwrite an index if it exists */
    public static int EXISTS_OVERWRITE = 2;
    /** The index Flag skip the operation if the index exists */
    public static int EXISTS_SKIP      = 3;

    /** The index Flag skip the operation if the index does not exist */
    public static int NOT_EXISTS_SKIP  = 4;
    /** The index Flag throw an error if the index does not exist */
    public static int NOT_EXISTS_ERROR = 5;

    /**
     * This method drops an index
     * 
     * @param db_connection a database connection
     * @param index   an INDEX definition for a specific index.
     * @param flag    a flag indicating how to handle the case where the
     *                index does not exist
     * @exception SQLException thrown if it fails
     */
    public static void dropIndex(Connection db_connection,
    		                     INDEX      index,
                                 int        flag ) throws SQLException {
        // MSSQL and Sybase drop the index by table.index, e.g. table ORDERS and index IX1 give
        // ORDERS.IX1. The existence check still uses the bare index name.
        DBType dbType = SimpleDBTypeMapper.getDBType(db_connection);
        if( dbType == DBType.MSSQL || dbType == DBType.SYBASE ) {
            // On MS, index names are not unique, so we need to specify the
            // the correct index to drop.  Assume that index name is unique
            // WITHIN it's table name.
            dropIndex(db_connection, index.getName(), index.getOnTable() + "." + index.getName(), flag );
        } else {
            // All other databases have unique index names, so we can specify
            // the index name to drop.
            dropIndex(db_connection, index.getName(), index.getName(), flag );
	}
    }

	/**
	 * This method drops an index
	 * 
	 * @param db_connection a database connection
	 * @param name a name of the index.
	 * @param index_id a name path of the index
	 * @param flag a flag indicating how to handle the case where the
	 *                index does not exist
	 * @exception SQLException thrown if it fails
	 */
	public static void dropIndex(Connection db_connection,
								 String name,
								 String index_id,	                                
								 int flag) throws SQLException {
		// Only NOT_EXISTS_SKIP queries the catalog here; every other flag goes straight to
		// dropObject.
		if((flag == NOT_EXISTS_SKIP) && (!indexExists(name, db_connection))) {
			if(m_cat.isDebugEnabled()) {
				m_cat.debug("Drop index being skipped for " + name);
			}
			return;
		}

		// Use the ObjectUtils.dropObject rather then sending the
		// DROP INDEX command through because of differences in how it is
		// done on SQLServer and Oracle.
		ObjectUtils.dropObject(db_connection, index_id, 3);
    }
                
    /**
     * This method creates an index.
     * 
     * @param db_connection  a database connection
     * @param index   an INDEX definition for a specific index.
     * @param flag a flag indicating how to handle the
     *             case if the index already exists
     * @exception SQLException thrown if it fails
     */
    public static void createIndex( Connection db_connection,
    		                        INDEX      index,
    		                        int        flag ) throws SQLException {
        // create stays true unless the flag is EXISTS_SKIP and the index already exists.
        boolean create = true;
        DBType db_type = SimpleDBTypeMapper.getDBType(db_connection);
        // Only EXISTS_OVERWRITE and EXISTS_SKIP look at the catalog; any other flag issues the
        // CREATE without checking.
        if( (flag == EXISTS_OVERWRITE) || (flag == EXISTS_SKIP) ) {
                /* check to see if the index exists */
                if(indexExists(index.getName(), db_connection)) {
		    if(flag == EXISTS_OVERWRITE) {
                   // The existing index is dropped first so the CREATE below does not collide with
                   // it.
                   dropIndex(db_connection, index, NOT_EXISTS_ERROR );
			   create = true;
		 	} else {
                        create = false;
                    }
                }
        }

        if( create ) {
            String sql = generateIndexCreationSQL(index, db_type);
            if (m_cat.isDebugEnabled()) {
                m_cat.debug("Index SQL: " + sql);
            }

            // The finally closes the statement even when execute throws, and the SQLException
            // still reaches the caller.
            Statement stmt = null;
            try {
                stmt = db_connection.createStatement();
                stmt.execute(sql);
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        }
    }

    /**
     * This Method generates an index creation statement.
     * 
     * @param index INDEX definition for this index.
     * @param db_type  - the database type we're generating SQL for
     * @return String representation of the index creation statement.
     */
    private static String generateIndexCreationSQL(INDEX index,
    		                                           DBType db_type) {
        // Builds e.g. "CREATE UNIQUE INDEX IX1 ON ORDERS ( ID, NAME) " for a unique, non-clustered
        // index with no column ordering.
        StringBuffer sqlbuf = new StringBuffer("CREATE ");
        if( index.getUnique() ) {
            sqlbuf.append("UNIQUE ");
        }

        // CLUSTERED is written only for MSSQL and Sybase; the clustered setting is ignored on
        // other databases.
        if ((db_type == DBType.MSSQL || db_type == DBType.SYBASE)
            && index.getClustered()) {
            sqlbuf.append("CLUSTERED ");
        }

        sqlbuf.append("INDEX ");
        sqlbuf.append(index.getName());
        sqlbuf.append(" ON " );
        sqlbuf.append(index.getOnTable());
        sqlbuf.append(" ( ");

        COLUMN_Ordered_Reference_Type[] cols = index.getCOLUMN();
        for( int i = 0; i < cols.length; i++ ) {
            sqlbuf.append(cols[i].getName());
            // Column ordering is written only for MSSQL, Oracle and Sybase; DB2 gets bare column
            // names.
            if ( ( cols[i].getOrdering() != OrderingType.NONE
                ) && ( db_type == DBType.MSSQL || db_type == DBType.ORACLE
                || db_type == DBType.SYBASE ) ) {
                sqlbuf.append(" ");
                sqlbuf.append(cols[i].getOrdering().toString());
            }
            // The separator goes only between columns, so there is no trailing comma; an empty
            // column array yields "( ) ".
            if( i < (cols.length - 1) ) {
                sqlbuf.append(", ");
            }
        }
        sqlbuf.append(") ");
        return sqlbuf.toString();
    }

    /**
     * This method checks to see if an index exists
     * This inspects the database system catalog to determine
     * this. For Oracle the proper user_view is USER_INDEXES.
     * 
     * @param index_name String the name of the index
     * @param db_connection  a database connection
     * @return true if the index exists, false otherwise
     * @exception SQLException thrown if it fails
     */
    public static boolean indexExists(String index_name,
                         Connection db_connection)
    	throws SQLException {

        DBType db_type = SimpleDBTypeMapper.getDBType(db_connection);
	    PreparedStatement stmt = null;
	    ResultSet rs = null;
	    String indexSQL = "";
	    String indexName = "";
	    String creator = null;
	    boolean exists = false;
	
	    // Oracle and DB2 are matched on the upper-cased name, which is how they store unquoted
	    // identifiers. MSSQL and Sybase match the name exactly as given.
	    if( db_type == DBType.ORACLE ) {
	        indexSQL = "SELECT INDEX_NAME FROM USER_INDEXES WHERE INDEX_NAME = ?";
	        indexName = index_name.toUpperCase();
	    } else if( db_type == DBType.MSSQL || db_type == DBType.SYBASE ) {
	        // MS-SQL
	        indexSQL = "SELECT name FROM sysindexes WHERE name = ?";
	        indexName = index_name;
	    } else if( db_type == DBType.DB2 ) {
	        indexSQL = "SELECT NAME FROM SYSIBM.SYSINDEXES WHERE NAME = ? " +
	                    "AND CREATOR = ?";
	        indexName = index_name.toUpperCase();
	        // On DB2 the match is limited to indexes created by the connected user, so same-named
	        // indexes of other users do not count.
	        creator = db_connection.getMetaData().getUserName().toUpperCase();
	    } else {
	        // Unsupported database types fail before any statement is prepared.
	        throw new SQLException("Unable to determine existance of indexes: " +
	                               "unsupported database type.");
	    }
	    
	    try {
	        // build a prepared statement to see if the index exists in the
	        // relative system table.
	        stmt = db_connection.prepareStatement(indexSQL);
	        stmt.setString(1, indexName);
	        // Only the DB2 query has a second parameter.
	        if (creator != null) {
	            stmt.setString(2, creator);
	        }
	        rs = stmt.executeQuery();
	        // Any matching row means the index exists; the returned name itself is never read.
	        if (rs.next()) {
	            exists = true;
	        }
	    } finally {
	        // The result set is closed before the statement. Both are null-checked because
	        // preparing or executing may throw before they are assigned.
	        if (rs != null) {
	            rs.close();
	        }
	        if (stmt != null) {
	            stmt.close();
	        }
	    }    
	    return exists;
    }

    private static final ContextLogger m_cat = ContextLogger.getLogger(IndexUtils.class);
}
