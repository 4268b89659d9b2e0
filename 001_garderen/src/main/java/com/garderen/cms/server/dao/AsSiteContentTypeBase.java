/*
 * Creates, drops, writes and reads the vgnAsSiteContentType table over JDBC, using the connection
 * and database dialect that EnvironBase supplies. install and uninstall issue the DDL; the other
 * methods build SQL text from the column constants and bind ObjectId values through
 * ServerObjectId, in the same order the columns appear in the SQL. Values travel in an
 * AsSiteContentTypeRow. The read paths fill it and then call clean, so its modified flags
 * afterwards reflect only later setter calls, which updateByPrimaryKey uses to choose the columns
 * to write. Each method opens and closes its own statement and result set, but never closes or
 * commits the connection.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsSiteContentTypeBase
{	
	/**
	 * Sole table name; both getTableName overloads return it, and every statement in this class
	 * targets it.
	 */
	public static final String TABLE_NAME = "vgnAsSiteContentType";
		/**
		 * Key column: install makes it unique, and each lookup, update and delete matches on it
		 * alone.
		 */
		public static final String	COL_ID = "id";
		public static final String	COL_SITEID = "siteId";
		public static final String	COL_SITEDESCRIPTORID = "siteDescriptorId";
		public static final String	COL_SITELOCALEDESCRIPTORID = "siteLocaleDescriptorId";
		public static final String	COL_CHANNELDESCRIPTORID = "channelDescriptorId";
		public static final String	COL_CHANNELLOCALEDESCRIPTORID = "channelLocaleDescriptorId";
			
		/**
		 * Creates the table as six 40-character columns, with id and siteId not null and the four
		 * descriptor columns using whatever nullable text the Dbms returns. A unique constraint on
		 * id is then added as a separate statement, followed by an optional dialect-specific
		 * volatile statement. Any SQLException reaches the caller; if a later step fails, the
		 * table created by the first step is left in place.
		 */
		public static void install(EnvironBase env)
	      throws SQLException
	  {
	            PreparedStatement stmt = null;
	      try {
	                Connection conn = env.getConnection();
	                stmt = conn.prepareStatement(
	        "create table " + AsSiteContentTypeBase.TABLE_NAME + " (" +
	         AsSiteContentTypeBase.COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
	         AsSiteContentTypeBase.COL_SITEID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
	         AsSiteContentTypeBase.COL_SITEDESCRIPTORID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " +
	         AsSiteContentTypeBase.COL_SITELOCALEDESCRIPTORID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " +
	         AsSiteContentTypeBase.COL_CHANNELDESCRIPTORID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " +
	         AsSiteContentTypeBase.COL_CHANNELLOCALEDESCRIPTORID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + 
	        ")"
	      );
	                stmt.executeUpdate();
	                
	      // Closes the create statement before the variable is reused, because reassigning it
	      // would otherwise lose the only reference to an open statement.
	      if(stmt!= null) try { stmt.close(); } catch(SQLException ignore) { } stmt = null;
	      stmt = null;
	    
	                stmt = conn.prepareStatement(
	        "alter table " + AsSiteContentTypeBase.TABLE_NAME + " add unique (" +
	         AsSiteContentTypeBase.COL_ID +
	        ")"
	      );
	                stmt.executeUpdate();
	                
	      if(stmt!= null) try { stmt.close(); } catch(SQLException ignore) { } stmt = null;
	      stmt = null;
	    // The dialect may have nothing to run for this table; an empty string skips the extra
	    // statement entirely.
	    String volstr = env.getDbms().getVolatile(TABLE_NAME);
	                if (volstr.length() > 0) {
	                  stmt = conn.prepareStatement(volstr);
	                  stmt.executeUpdate();
	                  
	      if(stmt!= null) try { stmt.close(); } catch(SQLException ignore) { } stmt = null;
	      stmt = null;
	    }
	  }
	  catch (SQLException ex) {
	    throw ex;
	  }
	  finally {
	            // Closes whichever statement was still open when a step threw; after a successful
	            // run stmt is already null.
	            if (stmt!= null) {
	              try {
	                stmt.close();
	              }
	              catch (SQLException ignore) {}
	            }
	  }
	  
		}
	
		
			  /**
			   * Drops the table; any SQLException, such as the table not existing, is printed and
			   * swallowed, so callers never see a failure.
			   */
			  public static void uninstall(EnvironBase env)
	  {
	    PreparedStatement stmt = null;
	      try {
	        Connection conn = env.getConnection();
	        stmt = conn.prepareStatement(
	"drop table " + AsSiteContentTypeBase.TABLE_NAME
	        );
	        stmt.executeUpdate();
	      
	      } catch (SQLException ex) {
	          ex.printStackTrace();
	      } finally {
	        if (stmt != null) {
	          try {
	            stmt.close();
	          }
	          catch (SQLException ignore) { }
	        }
	      }
		}
		
		
		/**
		 * Returns TABLE_NAME for either value of snapshot.
		 */
		public static String getTableName(boolean snapshot) {
	        String tablename = new String("");
	     
	        tablename = TABLE_NAME;
	        
	        return tablename;
	  }
		
		/**
		 * Returns TABLE_NAME; every DML method here gets its table name through this overload.
		 */
		public static String getTableName(EnvironBase env)
	                    throws SQLException
	  {
	    String tablename = new String("");
	    
	            tablename = TABLE_NAME;
	            
	    return tablename;
	  }
		
		/**
		 * Inserts all six columns at once, whatever the row's modified flags say, and leaves those
		 * flags as they were.
		 */
		public static void insert(EnvironBase env, AsSiteContentTypeRow row)
	                       throws SQLException
	  {
	    Connection conn = env.getConnection();
	    PreparedStatement stmt = null;
	    try {
	      stmt = conn.prepareStatement(
	        "insert into " + AsSiteContentTypeBase.getTableName(env) + " " +
	        "(" +
	        	 AsSiteContentTypeBase.COL_ID + ", " +
	        	 AsSiteContentTypeBase.COL_SITEID + ", " +
	        	 AsSiteContentTypeBase.COL_SITEDESCRIPTORID + ", " +
	        	 AsSiteContentTypeBase.COL_SITELOCALEDESCRIPTORID + ", " +
	        	 AsSiteContentTypeBase.COL_CHANNELDESCRIPTORID + ", " +
	        	 AsSiteContentTypeBase.COL_CHANNELLOCALEDESCRIPTORID + 
	        ") " +
	        "values (" + 
	          "?, ?, ?, ?, ?, ?" + 
	        ")"
	      );
	      int n = 1;
	      // Parameter order must match the column list above: id is 1, siteId is 2, and the four
	      // descriptor ids are 3 to 6.
	      ServerObjectId.setParameter(stmt, n++, row.getId()); // explicit setting for ObjectId required parameter
	      ServerObjectId.setParameter(stmt, n++, row.getSiteId()); // explicit setting for ObjectId required parameter
	      // The four nullable descriptor columns pass an extra true argument; the two not-null
	      // columns use the two-argument form.
	      ServerObjectId.setParameter(stmt, n++, row.getSiteDescriptorId(),true);
	      ServerObjectId.setParameter(stmt, n++, row.getSiteLocaleDescriptorId(),true);
	      ServerObjectId.setParameter(stmt, n++, row.getChannelDescriptorId(),true);
	      ServerObjectId.setParameter(stmt, n++, row.getChannelLocaleDescriptorId(),true);
	      stmt.executeUpdate();
	    }
	    finally {
	    	          if (stmt!= null) {
	              try {
	                stmt.close();
	              }
	              catch (SQLException ignore) {
	              }
	              
	              stmt = null;
	            }
	     }
	    
	        }
	    
	
	

	       
	   	 /**
	   	  * Writes only the columns whose setters were called since the last clean, matching the
	   	  * row on id. For example, if only siteLocaleDescriptorId and channelDescriptorId were
	   	  * set, the SQL is "update vgnAsSiteContentType set siteLocaleDescriptorId =
	   	  * ?,channelDescriptorId = ? where id = ?", with id bound as parameter 3. The row is not
	   	  * cleaned afterwards.
	   	  */
	   	 public static void updateByPrimaryKey(EnvironBase env, AsSiteContentTypeRow row)
	throws SQLException
	{
	  
	  // With no flag set there is nothing to write, so the database is not touched.
	  if (!row.modified()) return;

	  Connection conn = env.getConnection();
	  StringBuffer buf = new StringBuffer();
	  // Empty before the first assignment, so the first column gets no leading comma; every later
	  // column is prefixed with ",".
	  String sep = "";
	  
	  buf.append("update " + getTableName(env) + " set ");
	  
	  // The id column is never placed in the set list; it only identifies the row in the where
	  // clause.
	  if (row.modSiteId()) {
	      buf.append(sep + AsSiteContentTypeBase.COL_SITEID + " = ?");
	      sep = ",";
	  }
	  if (row.modSiteDescriptorId()) {
	      buf.append(sep + AsSiteContentTypeBase.COL_SITEDESCRIPTORID + " = ?");
	      sep = ",";
	  }
	  if (row.modSiteLocaleDescriptorId()) {
	      buf.append(sep + AsSiteContentTypeBase.COL_SITELOCALEDESCRIPTORID + " = ?");
	      sep = ",";
	  }
	  if (row.modChannelDescriptorId()) {
	      buf.append(sep + AsSiteContentTypeBase.COL_CHANNELDESCRIPTORID + " = ?");
	      sep = ",";
	  }
	  if (row.modChannelLocaleDescriptorId()) {
	      buf.append(sep + AsSiteContentTypeBase.COL_CHANNELLOCALEDESCRIPTORID + " = ?");
	      sep = ",";
	  }
	  
	        buf.append(" where " +
	AsSiteContentTypeBase.COL_ID + " = ?"
	);
	 
	  PreparedStatement stmt = null;
	  
	  try {
	    stmt = conn.prepareStatement(buf.toString());
	    // This second pass must test the flags in the same order as the first, or values would
	    // bind to the wrong placeholders.
	    int n = 1;
	    if (row.modSiteId()) {
	        ServerObjectId.setParameter(stmt, n++, row.getSiteId());
	    }
	    if (row.modSiteDescriptorId()) {
	        ServerObjectId.setParameter(stmt, n++, row.getSiteDescriptorId(),true);
	    }
	    if (row.modSiteLocaleDescriptorId()) {
	        ServerObjectId.setParameter(stmt, n++, row.getSiteLocaleDescriptorId(),true);
	    }
	    if (row.modChannelDescriptorId()) {
	        ServerObjectId.setParameter(stmt, n++, row.getChannelDescriptorId(),true);
	    }
	    if (row.modChannelLocaleDescriptorId()) {
	        ServerObjectId.setParameter(stmt, n++, row.getChannelLocaleDescriptorId(),true);
	    }
	   	    
	        // id always binds last, as one more than the number of set columns, matching the
	        // trailing where placeholder.
	        ServerObjectId.setParameter(stmt, n++, row.getId()); // explicit setting for ObjectId required parameter
	    
	    stmt.executeUpdate();
	  }
	  finally {
	    if (stmt!= null) {
	      try {
	        stmt.close();
	      }
	      catch (SQLException ignore) {
	      }
	      
	      stmt = null;
	    }
	  }
	 }
	           
	   	      
	  /**
	   * Deletes the row whose id equals argId; when no row matches, the update count is ignored
	   * and nothing is reported.
	   */
	  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
	                              throws SQLException
	  {
	    Connection conn = env.getConnection();
	    PreparedStatement stmt = null;
	    try {
	      stmt = conn.prepareStatement(
	        "delete from " + AsSiteContentTypeBase.getTableName(env) + " " +
	        "where " +
	                        
	        	 AsSiteContentTypeBase.COL_ID + " = ?");
	      int n = 1;
	      ServerObjectId.setParameter(stmt, n++, argId); // explicit setting for ObjectId required parameter
	              
	      stmt.executeUpdate();
	      
	    }
	    finally {
	            if (stmt!= null) {
	              try {
	                stmt.close();
	              }
	              catch (SQLException ignore) {
	              }
	                
	              stmt = null;
	            }
	        }
	    }
	    
	    	    
	    	  /**
	    	   * Counts matching rows and returns true for any non-zero count; because install
	    	   * makes id unique, the count is 0 or 1.
	    	   */
	    	  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
	                              throws SQLException
	  {
	    boolean result = false;
	    Connection conn = env.getConnection();
	    PreparedStatement stmt = conn.prepareStatement(
	      "select count(*) from " + AsSiteContentTypeBase.getTableName(env) + " " +
	      "where " +
	                          	        	          	 AsSiteContentTypeBase.COL_ID + " = ?"
	                        );
	    ResultSet rs = null;
	    try {
	            int n = 1;
	            ServerObjectId.setParameter(stmt, n++, argId); // explicit setting for ObjectId required parameter
	    rs = stmt.executeQuery();
	    if (rs.next()) {
	      result = (rs.getInt(1) != 0);
	    }
	    else {
	      result = false;
	    }
	    
	  }
	  finally {
	          	    // The result set is closed before its statement.
	          	    if (rs!= null) {
	                  try {
	                    rs.close();
	                  }
	                  catch (SQLException ignore) {
	                  }
	                  
	                  rs = null;
	                }
	            if (stmt!= null) {
	              try {
	                stmt.close();
	              }
	              catch (SQLException ignore) {
	              }
	              
	              stmt = null;
	            }
	  
	        }
	    return result;
	  }
	    
	    
		    
	    
	  /**
	   * On a match, fills every column of row in select order and cleans its flags, then returns
	   * true. On no match it returns false and leaves row untouched; the finally block still
	   * closes both resources.
	   */
	  public static boolean findByPrimaryKey(EnvironBase env, AsSiteContentTypeRow row, ObjectId argId)
	                              throws SQLException
	  {
	    Connection conn = env.getConnection();
	    PreparedStatement stmt = conn.prepareStatement(
	      "select " + AsSiteContentTypeBase.COL_ID + ", " + AsSiteContentTypeBase.COL_SITEID + ", " + AsSiteContentTypeBase.COL_SITEDESCRIPTORID + ", " + AsSiteContentTypeBase.COL_SITELOCALEDESCRIPTORID + ", " + AsSiteContentTypeBase.COL_CHANNELDESCRIPTORID + ", " + AsSiteContentTypeBase.COL_CHANNELLOCALEDESCRIPTORID + " from " + AsSiteContentTypeBase.getTableName(env) + " " +
	      "where " +
	                          	        	          	 AsSiteContentTypeBase.COL_ID + " = ?"
	                        );
	    ResultSet rs = null;
	    int n = 1;
	    try {
	        	            ServerObjectId.setParameter(stmt, n++, argId); // explicit setting for ObjectId required parameter
	        
	    rs = stmt.executeQuery();
	    if (rs.next()) {
	      n = 1;
	      	            row.setId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setSiteDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setSiteLocaleDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setChannelDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setChannelLocaleDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	          	      row.clean();
	    }
	    else {
	      return false;
	    }
	  }
	  finally {
	          	    if (rs!= null) {
	                  try {
	                    rs.close();
	                  }
	                  catch (SQLException ignore) {
	                  }
	                  
	                  rs = null;
	                }
	            if (stmt!= null) {
	              try {
	                stmt.close();
	              }
	              catch (SQLException ignore) {
	              }
	              
	              stmt = null;
	            }
	  
	        }
	    return true;
	  }
	    
	  /**
	   * Reads the same columns as findByPrimaryKey, but adds the Dbms's row-lock clauses when the
	   * connection is in a transaction (autocommit off). With autocommit on, both clauses stay
	   * empty and the query is the plain select.
	   */
	  public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsSiteContentTypeRow row, ObjectId argId) throws SQLException {
	    Connection conn = env.getConnection();
	    String withRowLockSql = new String();
	    String forRowLockSql = new String();

	    if(!conn.getAutoCommit())
	    {
	        withRowLockSql = env.getDbms().getWithRowLock();
	        forRowLockSql  = env.getDbms().getForRowLock();
	    }
	    
	    // The with-lock text follows the table name and the for-lock text follows the where
	    // condition; each is whatever the dialect returns for that position.
	    PreparedStatement stmt = conn.prepareStatement(
	            "select " +
	            AsSiteContentTypeBase.COL_ID + ", " + 
	            AsSiteContentTypeBase.COL_SITEID + ", " + 
	            AsSiteContentTypeBase.COL_SITEDESCRIPTORID + ", " + 
	            AsSiteContentTypeBase.COL_SITELOCALEDESCRIPTORID + ", " + 
	            AsSiteContentTypeBase.COL_CHANNELDESCRIPTORID + ", " + 
	            AsSiteContentTypeBase.COL_CHANNELLOCALEDESCRIPTORID + " " + 
	            "from " + AsSiteContentTypeBase.getTableName(env) + " " + withRowLockSql + " " +
	            "where " +
	            AsSiteContentTypeBase.COL_ID + " = ? " + forRowLockSql);

	    ResultSet rs = null;
	      try {
	        int n = 1;
	            ServerObjectId.setParameter(stmt, n++, argId); // explicit setting for ObjectId required parameter
	            
	        rs = stmt.executeQuery();
	        if (rs.next()) {
	          n = 1;
	      	            row.setId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setSiteDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setSiteLocaleDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setChannelDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setChannelLocaleDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	          	      row.clean();

	        }
	        else {
	          return false;
	        }
	      }
	      finally {
	              if (rs != null) {
	                try {
	                  rs.close();
	                }
	                catch (SQLException ignore) {
	                }

	                
	              }
	              if (stmt != null) {
	                try {
	                  stmt.close();
	                }
	                catch (SQLException ignore) {
	                }

	                
	              }
	      }

	      return true;
	  }          
	  
	    
	  
	  
	          	             	 
		    /**
		     * Copies the current row of rs into row without calling next, so the caller must
		     * position rs first and select the six columns in this exact order. Positions 1 to 6
		     * map to id, siteId, siteDescriptorId, siteLocaleDescriptorId, channelDescriptorId and
		     * channelLocaleDescriptorId.
		     */
		    public static void extractRow(EnvironBase env, AsSiteContentTypeRow row, ResultSet rs)
	                        throws SQLException
	  {
	    int n = 1;
	      	            row.setId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setSiteDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setSiteLocaleDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setChannelDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	      	            row.setChannelLocaleDescriptorId(ServerObjectId.fromResultSet(rs, n++));
	          	      
	      // After loading, the flags are reset, so the row counts as unmodified until a setter is
	      // called again.
	      row.clean();
	  }

}
