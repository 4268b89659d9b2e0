/*
 * Adds two bulk statements to the inherited preferences table access: deleting every row of one
 * node, and rewriting node ids stored in an older form. Each gets its connection from env and
 * closes its statement in finally.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PreferencesKeyValueDao extends PreferencesKeyValueBase
{


 /**
  * Removes every key of the node in a single statement; a node with no rows is not an error.
  */
 public static void removeByNodeId( EnvironBase env, final String argNodeId ) throws SQLException
 {
   Connection conn = env.getConnection();
   PreparedStatement stmt = null;
   try {
    stmt = conn.prepareStatement(
      new StringBuilder()
        .append("delete from ").append(getTableName(env)).append(" ")
        .append("where " + COL_NODEID + " = ?")
        .toString()
    );
   
     int n = 1;      
     stmt.setString(n++,argNodeId);
     stmt.executeUpdate();      
   }
   finally {
     if (stmt != null) {
       try {
         stmt.close();
       } catch (SQLException ignore) {}
     }
   }
 }

 /**
  * A node id of "abc" followed by eight spaces becomes "abc" followed by eight underscores; once
  * rewritten, an id no longer matches the like pattern, so running this again changes nothing.
  */
 public static void updateOldNodeIds( EnvironBase env ) throws SQLException
 {
   Connection conn = env.getConnection();
   PreparedStatement stmt = null;
   try {
     
   // Old node ids end in eight spaces; these are replaced with underscores.
   stmt = conn.prepareStatement(
     new StringBuilder()
       .append("update ").append(getTableName(env))
       .append(" set nodeId = replace(nodeId, '        ', '________')")
       .append("where nodeId like '%        '")
       .toString()
   );
     
    stmt.executeUpdate();            
   }
   finally {
     if (stmt != null) {
       try {
         stmt.close();
       } catch (SQLException ignore) {}
     }
   }
 }

}
