/*
 * Adds workflow definition DDL and lookups to WfDefinitionBase, as static methods that take an
 * EnvironBase for the connection and the dialect. install creates two tables with identical
 * columns, vgnWfDefinition and vgnWfDefinition2, and gives each a unique id constraint, a
 * processMgrId index and an optional dialect statement. findByProcessMgrId maps a process manager
 * key to an object id using only the first table. getACL reads an object's raw accessControl bytes
 * from vgnCMSObject. SQL errors reach the caller as SQLException, and none of these methods closes
 * the connection.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class contains extra code for accessing the database table
 * <i>vgnWfDefinition</i>.  It extends its base class by adding a method
 * <i>findByProcessMgrId</i> that performs a query to find the 
 * corresponding object Id.
 *<br><br> The methods do not throw ServerException, but SQLException.
 */

public class WfDefinitionDao 
  extends WfDefinitionBase
  {
  /**
   * The only use of this logger is the debug output in findByProcessMgrId.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(WfDefinitionDao.class);
    
  /**
   * Install the database tables.
   * Create the database tables and any associated indices
   *
   * @param env the Environ context.
   * @exception java.sql.SQLException if the work fails
   */
   public static void install(EnvironBase env)
     throws
       SQLException {
     String query;
     PreparedStatement stmt = null;
     try {
       Connection conn = env.getConnection();

       // processMgrId holds the key that findByProcessMgrId searches on, id is a char(40) object
       // id and editorStyle is limited to 4 characters. Every column is not null.
       query = "create table " + "vgnWfDefinition" + " (" +
         "processMgrId " + env.getDbms().getStringType(40) + " " + "not null" + ", " +
         "markedForDelete " + env.getDbms().getBooleanType() + " " + "not null" + ", " +
         "id " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
         "editorStyle " + env.getDbms().getStringType(4) + " " + "not null" +
         ")";
       stmt = conn.prepareStatement(query);
       stmt.executeUpdate();
       if (stmt != null) {
           try {
              stmt.close();
           } catch (SQLException e) {
             // ignore
           }
       } 
       // Setting stmt to null before it is reused keeps the finally block from closing a statement
       // that was already closed.
       stmt = null;
       // This alters the table just created, so it must come after the create statement; it makes
       // id unique across rows.
       stmt = conn.prepareStatement("alter table " + "vgnWfDefinition" + " add unique (id)");
       stmt.executeUpdate();
       if (stmt != null) {
           try {
              stmt.close();
           } catch (SQLException e) {
             // ignore
           }
       } 
       stmt = null;

       String[] columns1 = {"processMgrId"};
       // The index covers the column in the where clause of findByProcessMgrId.
       String indexSQL = env.getDbms().getIndexSQL("vgnPmgrIdx", 
              "vgnWfDefinition",
              columns1, 
              false, false);
       stmt = conn.prepareStatement(indexSQL);
       stmt.executeUpdate();
       if (stmt != null) {
           try {
              stmt.close();
           } catch (SQLException e) {
             // ignore
           }
       } 
       stmt = null;

       String volstr = env.getDbms().getVolatile("vgnWfDefinition");
       // An empty string means the dialect has no extra statement for this table, and the step is
       // skipped.
       if (volstr.length() > 0) {
           stmt = conn.prepareStatement(volstr);
           stmt.executeUpdate();
           if (stmt != null) {
              try {
                  stmt.close();
               } catch (SQLException e) {
                  // ignore
               }
           } 
           stmt = null;
       }
       
       // The second table repeats the first table's columns exactly, under its own table and index
       // names, and findByProcessMgrId does not read from it.
       query = "create table " + "vgnWfDefinition2" + " (" +
         "processMgrId " + env.getDbms().getStringType(40) + " " + "not null" + ", " +
         "markedForDelete " + env.getDbms().getBooleanType() + " " + "not null" + ", " +
         "id " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
         "editorStyle " + env.getDbms().getStringType(4) + " " + "not null" +
         ")";
       stmt = conn.prepareStatement(query);
       stmt.executeUpdate();
       if (stmt != null) {
           try {
              stmt.close();
           } catch (SQLException e) {
             // ignore
           }
       } 
       stmt = null;
       stmt = conn.prepareStatement("alter table " + "vgnWfDefinition2" + " add unique (id)");
       stmt.executeUpdate();
       if (stmt != null) {
           try {
              stmt.close();
           } catch (SQLException e) {
             // ignore
           }
       } 
       stmt = null;

       String[] columns2 = {"processMgrId"};
       String indexSQL2 = env.getDbms().getIndexSQL("vgnPmgrIdx2", 
              "vgnWfDefinition2",
              columns2, 
              false, false);
       stmt = conn.prepareStatement(indexSQL2);
       stmt.executeUpdate();
       if (stmt != null) {
           try {
              stmt.close();
           } catch (SQLException e) {
             // ignore
           }
       } 
       stmt = null;

       volstr = env.getDbms().getVolatile("vgnWfDefinition2");
       if (volstr.length() > 0) {
           stmt = conn.prepareStatement(volstr);
           stmt.executeUpdate();
           if (stmt != null) {
              try {
                  stmt.close();
               } catch (SQLException e) {
                  // ignore
               }
           } 
           stmt = null;
       }
       
     } catch (SQLException e) {
       // The error is rethrown unchanged. Tables already created are not dropped here, so a
       // failure on the second table leaves the first one in place.
       throw e;
     } finally {
       if (stmt != null) {
           try {
              stmt.close();
           } catch (SQLException e) {
             // ignore
           }
       } 
     }
   }

  /**
   * Find the object Id with the given process manager key
   *
   * @param env an Environ context
   * @param id the process manager ID
   * @return ObjectId or null if none is found
   * @exception java.sql.SQLException if the work fails
   */
   public static ObjectId findByProcessMgrId(EnvironBase env, WfId id)
     throws
       SQLException {

     // The resulting text is "select id from vgnWfDefinition where processMgrId=?", with the key
     // bound later as parameter 1.
     StringBuffer query = new StringBuffer(128);
     query.append("select ");
     query.append("id");
     query.append(" from ");
     query.append("vgnWfDefinition");
     query.append(" where ");
     query.append("processMgrId");
     query.append("=?");
     
     Connection conn = env.getConnection();
     // The statement is prepared outside the try, so if preparation fails there is nothing to
     // close and the exception goes straight to the caller.
     PreparedStatement stmt = conn.prepareStatement(query.toString());
     ResultSet rs = null;
     try {
         // id.getId() supplies the string key; a null id throws before the query runs.
         stmt.setString(1, id.getId());
         rs = stmt.executeQuery();  
         ObjectId oid = null;   
         // Only the first row is read. The query has no ordering, so if several rows share the
         // key, the one returned depends on the database.
         if (rs.next()) {
             // Column 1 is the selected id column, which ServerObjectId turns into an ObjectId.
             oid = ServerObjectId.fromResultSet(rs, 1);
             if (log.isDebugEnabled()) {
           		log.debug("findByProcessMgrId finds " + oid);
           	}
         }
         else {
         	if (log.isDebugEnabled()) {
               log.debug("findByProcessMgrId finds none");
             }
         }
         // The result is null when no row matches. The finally block still closes the result set
         // and the statement.
         return oid;
     } finally {
         if (rs != null) {
             try {
                 rs.close();
             } catch (SQLException e) {
                 // ignore
             }
         } 
         if (stmt != null) {
             try {
                 stmt.close();
             } catch (SQLException e) {
                 // ignore
             }
         } 
     }
   }
   
   /**
	 * Get the Access Control information for the workflow.
	 */		
	public static byte[] getACL(EnvironBase env, ObjectId argId)
		throws SQLException
	{
		// acl stays null when no object has this id, so the caller gets null rather than an empty
		// array.
		byte[] acl = null;
		Connection conn = env.getConnection();
		// The ACL comes from the shared vgnCMSObject table, not from the workflow definition
		// tables, looked up by object id.
		PreparedStatement stmt = conn.prepareStatement("select accessControl from vgnCMSObject where id = ? ");
		ResultSet rs = null;
		try {
			// The id is bound through ServerObjectId, the same helper class that reads ids back in
			// findByProcessMgrId, rather than through setString.
			ServerObjectId.setParameter(stmt, 1, argId);
			rs = stmt.executeQuery();
			if (rs.next()) {
				// The dialect helper reads column 1 as a blob and returns its contents as a byte
				// array.
				acl = env.getDbms().getBlobParameter(rs, 1);
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}
		return acl;

	}
}
