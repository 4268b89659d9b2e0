/*
 * Reads and rewrites rows of the vgnConfigVar table over the connection held by the given
 * environment. The query methods map each row's ten selected columns into a ConfigVarRow and mark
 * it clean. commitVariables, revertVariables and pushVariables move rows between numeric state
 * codes in bulk, copying between configValue, runValue and revertValue or deleting rows as they
 * go. Each method closes the statements and result sets it opens but leaves the connection open,
 * and none of them calls commit or rollback on it.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class ConfigVarDao extends ConfigVarBase
{

   /**
    * Sets the state column of every variable whose nodePath matches to state's numeric value. No
    * match updates nothing and raises no error, while a null state fails on getValue() before
    * anything is executed.
    */
   public static void updateVarsAtNode(EnvironBase env, String nodePath, ConfigNodeState state) throws SQLException {

      PreparedStatement stmt = null;
      try {
         Connection conn = env.getConnection();

         String sql = "update vgnConfigVar set state = ? where nodePath = ?";

         stmt = conn.prepareStatement(sql);
         int n = 1;
         stmt.setInt(n++, state.getValue());
         stmt.setString(n++, nodePath);
         stmt.executeUpdate();
      }
      finally {
         if (stmt != null) {
            try { stmt.close(); } catch (SQLException ignore) {}
         }
      }
   } 
   /**
    * Scans the node's variables whose state is not code 3 and returns true at the first one that
    * counts. With ignoreNoRestartVariables false that is any such row; with it true, only a row
    * whose flags report getRestartNeeded(). A node with no such rows returns false.
    */
   public static boolean hasChangedVarsAtNode(EnvironBase env, String nodePath, boolean ignoreNoRestartVariables) throws SQLException {

      PreparedStatement stmt = null;
      ResultSet         rs   = null;
      try {
         Connection conn = env.getConnection();

         String sql = "select flags from vgnConfigVar where nodePath = ? AND state != ?";

         stmt = conn.prepareStatement(sql);
         int n = 1;
         stmt.setString(n++, nodePath);
         stmt.setInt(n++, 3);
         rs = stmt.executeQuery();
         while (rs.next()) {
            if (!ignoreNoRestartVariables || ConfigVarFlags.getInstance(rs.getInt(1)).getRestartNeeded())
               return true;
         }
      }
      finally {
         // The result set is closed before its statement, and close failures are swallowed so they
         // cannot replace the query's own exception or result.
         if (rs != null) {
            try { rs.close(); } catch (SQLException ignore) {}
         }
         if (stmt != null) {
            try { stmt.close(); } catch (SQLException ignore) {}
         }
      }
      return false;
   } 
   /**
    * Returns every variable on any node whose state is not code 3, each as a fully populated clean
    * row. With ignoreNoRestartVariables set, rows whose flags need no restart are dropped before
    * any other column is mapped. No matching rows yields an empty array, not null.
    */
   public static ConfigVarRow[] getChangedVars(EnvironBase env, boolean ignoreNoRestartVariables) throws SQLException {

      PreparedStatement stmt = null;
      ResultSet         rs   = null;
      try {
         Connection conn = env.getConnection();

         String sql = "select id, nodeId, name, nodePath, configValue, runValue, revertValue, defaultValue, flags, state from vgnConfigVar where state != ?";

         stmt = conn.prepareStatement(sql);
         int n = 1;
         stmt.setInt(n++, 3);
         rs = stmt.executeQuery();

         List result = new ArrayList();
         while (rs.next()) {
            // flags is the ninth selected column
            if (ignoreNoRestartVariables && !ConfigVarFlags.getInstance(rs.getInt(9)).getRestartNeeded())
               continue;
            ConfigVarRow row = new ConfigVarRow();

            // n restarts at 1 for each row to walk the select list in order, so the setter calls
            // below must keep the same order as the columns in sql.
            n = 1;
            // fromResultSet gives null for a SQL NULL id instead of an ObjectId.
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setNodeId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setNodePath(env.getDbms().getString(rs, n++));
            row.setConfigValue(env.getDbms().getClobParameter(rs, n++));
            row.setRunValue(env.getDbms().getClobParameter(rs, n++));
            row.setRevertValue(env.getDbms().getClobParameter(rs, n++));
            row.setDefaultValue(env.getDbms().getClobParameter(rs, n++));
            row.setFlags(ConfigVarFlags.getInstance(rs.getInt(n++)));
            row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
            // Lowers the modified flags the setters just raised, so a freshly loaded row reports
            // modified() as false.
            row.clean();

            result.add(row);
         }

         ConfigVarRow[] array = new ConfigVarRow[result.size()];
         return (ConfigVarRow[])result.toArray(array);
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
    * Same mapping as getChangedVars with no state or flag filter, so every row of vgnConfigVar is
    * loaded; an empty table gives an empty array.
    */
   public static ConfigVarRow[] findAllVars(EnvironBase env) throws SQLException {

      PreparedStatement stmt = null;
      ResultSet         rs   = null;
      try {
         Connection conn = env.getConnection();

         String sql = "select id, nodeId, name, nodePath, configValue, runValue, revertValue, defaultValue, flags, state from vgnConfigVar";

         stmt = conn.prepareStatement(sql);
         rs = stmt.executeQuery();

         List result = new ArrayList();
         while (rs.next()) {
            ConfigVarRow row = new ConfigVarRow();

            int n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setNodeId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setNodePath(env.getDbms().getString(rs, n++));
            row.setConfigValue(env.getDbms().getClobParameter(rs, n++));
            row.setRunValue(env.getDbms().getClobParameter(rs, n++));
            row.setRevertValue(env.getDbms().getClobParameter(rs, n++));
            row.setDefaultValue(env.getDbms().getClobParameter(rs, n++));
            row.setFlags(ConfigVarFlags.getInstance(rs.getInt(n++)));
            row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
            row.clean();

            result.add(row);
         }

         ConfigVarRow[] array = new ConfigVarRow[result.size()];
         return (ConfigVarRow[])result.toArray(array);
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
    * Rows in state codes 1, 6, 4 or 8 move to code 3, with configValue copied into both runValue
    * and revertValue and configValue cleared. Rows in codes 2 or 7 are then deleted. The two code
    * sets are disjoint and neither contains 3, so no row is touched by both statements.
    */
   public static void commitVariables(EnvironBase env) throws SQLException {

      Connection conn = env.getConnection();
      // configValue is assigned last, so runValue and revertValue receive the old configValue
      // whether the database applies SET clauses in order or reads pre-update values.
      String updateVarSql = 
         "update vgnConfigVar set state = ?, runValue = configValue, revertValue = configValue, configValue = ? where state in (?, ?, ?, ?)";
      String deleteVarSql = 
         "delete from vgnConfigVar where state in (?, ?)";

      PreparedStatement ps    = null;
      int               n     = 1;

      try {
         // UPDATE VARIABLES

         n  = 1;
         ps = conn.prepareStatement(updateVarSql);
         ps.setInt(n++, 3);
         ps.setNull(n++, Types.CLOB);
         ps.setInt(n++, 1);
         ps.setInt(n++, 6);
         ps.setInt(n++, 4);
         ps.setInt(n++, 8);
         ps.executeUpdate();

         // Closing and nulling ps after each step means the finally block closes only a statement
         // that was still open when an exception left the try.
         if (ps != null) { try { ps.close(); ps = null; } catch (SQLException ignore) {} }

         // DELETE VARIABLES

         n  = 1;
         ps = conn.prepareStatement(deleteVarSql);
         ps.setInt(n++, 2);
         ps.setInt(n++, 7);
         ps.executeUpdate();

         if (ps != null) { try { ps.close(); ps = null; } catch (SQLException ignore) {} }
      }
      finally {
         if (ps != null) { try { ps.close(); } catch (SQLException ignore) {} }
      }
   } 

   /**
    * Codes 2 and 7 return to 3 with their values untouched. Codes 4 and 8 return to 3 with
    * runValue restored from revertValue and configValue cleared. Rows in codes 1 or 6 are deleted.
    * The three source sets are disjoint and none contains 3, so each row matches at most one
    * statement.
    */
   public static void revertVariables(EnvironBase env) throws SQLException {

      Connection conn = env.getConnection();
      String updateVarSql1 = 
         "update vgnConfigVar set state = ? where state in (?, ?)";
      String updateVarSql2 = 
         "update vgnConfigVar set state = ?, runValue = revertValue, configValue = ? where state in (?, ?)";
      String deleteVarSql = 
         "delete from vgnConfigVar where state in (?, ?)";

      PreparedStatement ps    = null;
      int               n     = 1;

      try {
         // UPDATE1 VARIABLES

         n  = 1;
         ps = conn.prepareStatement(updateVarSql1);
         ps.setInt(n++, 3);
         ps.setInt(n++, 2);
         ps.setInt(n++, 7);
         ps.executeUpdate();

         if (ps != null) { try { ps.close(); ps = null; } catch (SQLException ignore) {} }

         // UPDATE2 VARIABLES

         n  = 1;
         ps = conn.prepareStatement(updateVarSql2);
         ps.setInt(n++, 3);
         ps.setNull(n++, Types.CLOB);
         ps.setInt(n++, 4);
         ps.setInt(n++, 8);
         ps.executeUpdate();

         if (ps != null) { try { ps.close(); ps = null; } catch (SQLException ignore) {} }

         // DELETE VARIABLES

         n  = 1;
         ps = conn.prepareStatement(deleteVarSql);
         ps.setInt(n++, 1);
         ps.setInt(n++, 6);
         ps.executeUpdate();

         if (ps != null) { try { ps.close(); ps = null; } catch (SQLException ignore) {} }
      }
      finally {
         if (ps != null) { try { ps.close(); } catch (SQLException ignore) {} }
      }
   } 

   /**
    * Code 2 becomes 7, and codes 4 and 1 become 8 and 6 with configValue copied into runValue,
    * while configValue and revertValue stay as they are. Codes 7, 8 and 6 are all among those that
    * commitVariables and revertVariables act on.
    */
   public static void pushVariables(EnvironBase env) throws SQLException {

      Connection conn = env.getConnection();
      String updateVarSql1 = 
         "update vgnConfigVar set state = ? where state = ?";
      String updateVarSql2 = 
         "update vgnConfigVar set state = ?, runValue = configValue where state = ?";

      PreparedStatement ps    = null;
      int               n     = 1;

      try {
         ps = conn.prepareStatement(updateVarSql1);
         n = 1;
         ps.setInt(n++, 7);
         ps.setInt(n++, 2);
         ps.executeUpdate();

         if (ps != null) { try { ps.close(); ps = null; } catch (SQLException ignore) {} }

         n = 1;
         ps = conn.prepareStatement(updateVarSql2);
         ps.setInt(n++, 8);
         ps.setInt(n++, 4);
         ps.executeUpdate();

         // The second update's statement is reused for another pair of codes, and clearParameters
         // drops the earlier bindings before the new ones are set.
         ps.clearParameters();
         n = 1;
         ps.setInt(n++, 6);
         ps.setInt(n++, 1);
         ps.executeUpdate();
         System.out.println("Changing runValue for STATE_NEW_VAL");

         if (ps != null) { try { ps.close(); ps = null; } catch (SQLException ignore) {} }
      }
      finally {
         if (ps != null) { try { ps.close(); } catch (SQLException ignore) {} }
      }
   } 
}
