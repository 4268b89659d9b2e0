/*
 * Keeps configuration nodes in the vgnConfigNode table, where each row is keyed by its full path
 * name and points to its parent row by ID. createNode adds missing ancestors first by recursing on
 * the base path. The queries map result columns by position onto ConfigNodeRow objects and clear
 * their modified flags. pushNodes moves states 1, 2 and 4 to 6, 7 and 8. commitNodes and
 * revertNodes each turn one of the 1/6 and 2/7 pairs into state 3 and delete the other, each the
 * reverse of the other. Every method uses env's connection and closes only its own statements and
 * result sets.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data Access Object for holding configuration node information.
 */
public class ConfigNodeDao extends ConfigNodeBase {
    
    /**
     * Creates a config node.
     */
    public static void createNode(EnvironBase env, String pathName, String nodeType, boolean isProcess, boolean isProduct)
        throws SQLException, ConfigException
    {
        //--- If node exists don't do anything
        if (existsByNodePath(env, pathName)) {
            // An existing path is left as it is, so a second call with a different node type or
            // flags returns here without updating anything.
            return;
        }
        
        //--- Check for root node
        boolean recursiveNodeCreation = false;
        // Every path except "/" needs a parent, and the base path from ConfigNodePath is what gets
        // looked up as that parent, or created if it is absent.
        ConfigNodePath nodePath = new ConfigNodePath(pathName);
        String baseNodePath = nodePath.getBasePath();
        ObjectId parentId = null;
        if (!pathName.equals("/")) {
            //--- Find ID of parent node or create node recursively
            parentId = findIdByNodePath(env, baseNodePath);
            // A null ObjectId from the lookup means the parent row is missing. For "/a/b/c" with
            // only "/a" stored, the inner call creates "/a/b" as a BASIC node that is neither
            // process nor product. The parent's ID is then read back from the table, because
            // createNode returns nothing.
            if (parentId.isNull()) {
                //--- Base node does not exist, call ourselves recursively
                createNode(env, baseNodePath, "BASIC", false, false);
                parentId = findIdByNodePath(env, baseNodePath);
                // The flag is local to each call. In the "/a/b/c" example only the outer frame
                // adds the relation below; the inner frame found "/a" already present and leaves
                // it false.
                recursiveNodeCreation = true;
            }
        }
        
        //--- Insert new node
        ObjectId nodeId = ObjectId.generateNew();
        // parentId stays null only for "/", so the root row is stored as its own parent;
        // getChildNodes depends on this when it filters out "/".
        if (parentId == null) {
            parentId = nodeId; // this is the root node
        }
        
        ConfigNodeRow newNode = new ConfigNodeRow();
        newNode.setName(pathName);
        newNode.setId(nodeId);
        newNode.setParentId(parentId);
        newNode.setNodeType(nodeType);
        newNode.setIsProcess(isProcess);
        newNode.setIsProduct(isProduct);
        newNode.setProductState(ConfigNodeState.STATE_UNCHANGED);
        newNode.setState(ConfigNodeState.STATE_NEW);
        insert(env, newNode);
        
        //--- If we generated a new base node by recursive call then add the inclusion relationship here
        if (recursiveNodeCreation) {
            // generateNew followed by makeNull gives a null ObjectId, which is stored as the
            // relation's config-file ID, so the relation carries no file.
            ObjectId dummyId = ObjectId.generateNew();
            dummyId.makeNull();
            // The new node's ID is read back by name instead of being taken from nodeId; both
            // identify the row inserted above.
            ObjectId childNode = findIdByNodePath(env, newNode.getName());
            ConfigRelationRow relRow = new ConfigRelationRow();
            // The relation runs from the parent created by the recursive call to the node created
            // here, marked PHYSICAL_INCLUSION, in STATE_NEW and with default flags.
            relRow.setFromNodeId(parentId);
            relRow.setToNodeId(childNode);
            relRow.setRelation(ConfigRelation.PHYSICAL_INCLUSION);
            relRow.setCfgFileId(dummyId);
            relRow.setState(ConfigNodeState.STATE_NEW);
            relRow.setFlags(new ConfigRelationFlags());
            ConfigRelationDao.insert(env, relRow);
        }
    }
        
    /**
     * Gets the child nodes of the specified path, optionally restricted to a node type.
     * The root node is never returned.
     */
    public static ConfigNodeRow[] getChildNodes(EnvironBase env, String nodePath, String nodeType)
        throws SQLException
    {
        //--- Initialize resources
        Connection conn = env.getConnection();
        
        //--- Create SQL
        StringBuffer sql = new StringBuffer("select a.id, a.parentId, a.name, a.nodeType, a.state, a.isProcess, a.isProduct, a.productState from ");
        // In this self-join, alias a is the child row and b is the parent row, matched on
        // a.parentId = b.id, with b chosen by its path name.
        sql.append("vgnConfigNode");
        sql.append(" a,");
        sql.append("vgnConfigNode");
        sql.append(" b ");
        sql.append("where (");
        // The node type predicate is added only when a type is given, and this moves the path
        // placeholder from position 1 to position 2.
        if (nodeType != null) {
            sql.append("a.nodeType = ? AND ");
        }
        sql.append("a.parentId = b.id AND b.name = ?) ");
        
        //--- Process result set
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            //--- Execute query
            ps = conn.prepareStatement(sql.toString());
            // Placeholders are bound in the order they appear in the SQL. With nodeType "BASIC"
            // and path "/a", ?1 = "BASIC" and ?2 = "/a"; with a null type, ?1 = "/a".
            int n = 1;
            if (nodeType != null) {
                ps.setString(n++, nodeType);
            }
            ps.setString(n++, nodePath);
            rs = ps.executeQuery();
            List result = new ArrayList(); // of type ConfigNodeRow
            n = 1;
            while (rs.next()) {
                ConfigNodeRow row = new ConfigNodeRow();
                // Columns are read by position in select-list order (id, parentId, name, nodeType,
                // state, isProcess, isProduct, productState), so any change to the select list
                // needs the same change to these reads.
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setParentId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setNodeType(env.getDbms().getString(rs, n++));
                row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
                row.setIsProcess(env.getDbms().getBoolean(rs, n++));
                row.setIsProduct(env.getDbms().getBoolean(rs, n++));
                row.setProductState(ConfigNodeState.getInstance(rs.getInt(n++)));
                // Each setter marks its column modified, and clean resets those flags so that a
                // freshly loaded row reports modified() as false.
                row.clean();
                // The root row is its own parent, so asking for the children of "/" would also
                // match the root itself; skipping the name "/" removes it.
                if (!row.getName().equals("/")) {
                    result.add(row);
                }
            }
            // When no rows match, the result is an empty array, not null.
            ConfigNodeRow[] array = new ConfigNodeRow[result.size()];
            return (ConfigNodeRow[]) result.toArray(array);
        } finally {
            // Close failures are swallowed so they cannot replace an exception thrown by the
            // query. The connection belongs to env and is left open.
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) { /* ignore */ }
            }
            if (ps != null) {
                try { ps.close(); } catch (SQLException ignore) { /* ignore */ }
            }
        }
    }
    
    /**
     * Gets all process nodes that are not deleted.
     */
    public static ConfigNodeRow[] getProcessNodes(EnvironBase env)
        throws SQLException
    {
        //--- Initialize resources
        Connection conn = env.getConnection();
        
        //--- Create SQL
        StringBuffer sql = new StringBuffer("select a.id, a.parentId, a.name, a.nodeType, a.state, a.isProcess, a.isProduct, a.productState from ");
        sql.append("vgnConfigNode");
        sql.append(" a ");
        // Process nodes are returned unless their state is STATE_DELETED or STATE_DELETEPUSHED,
        // and both of those are bound below as integer values.
        sql.append("where ( a.isProcess = ? AND a.state != ? AND a.state != ? ) ");
        
        //--- Process result set
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            //--- Execute query
            ps = conn.prepareStatement(sql.toString());
            int n = 1;
            // isProcess is bound through the dbms helper with the value 1, not with ps.setBoolean.
            env.getDbms().setBoolean(ps, n++, 1);
            ps.setInt(n++, ConfigNodeState.STATE_DELETED.getValue());
            ps.setInt(n++, ConfigNodeState.STATE_DELETEPUSHED.getValue());
            rs = ps.executeQuery();
            List result = new ArrayList(); // of type ConfigNodeRow
            n = 1;
            while (rs.next()) {
                ConfigNodeRow row = new ConfigNodeRow();
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setParentId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setNodeType(env.getDbms().getString(rs, n++));
                row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
                row.setIsProcess(env.getDbms().getBoolean(rs, n++));
                row.setIsProduct(env.getDbms().getBoolean(rs, n++));
                row.setProductState(ConfigNodeState.getInstance(rs.getInt(n++)));
                row.clean();
                result.add(row);
            }
            ConfigNodeRow[] array = new ConfigNodeRow[result.size()];
            return (ConfigNodeRow[]) result.toArray(array);
        } finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) { /* ignore */ }
            }
            if (ps != null) {
                try { ps.close(); } catch (SQLException ignore) { /* ignore */ }
            }
        }
    }
    
    /**
     * Updates the node state.
     */
    public static void updateNodeState(EnvironBase env, String nodePath, ConfigNodeState state)
        throws SQLException
    {
        //--- Prepare resources
        PreparedStatement ps = null;
        
        //--- Update node
        try {
            //--- Get SQL connection
            Connection conn = env.getConnection();
            
            // Rows are matched by full path name. If none matches, nothing changes and no error is
            // raised, because the update count is ignored.
            String sql = "update vgnConfigNode set state = ? where name = ?";
            
            //--- Create prepared statement
            ps = conn.prepareStatement(sql);
            
            //--- Set parameters
            int n = 1;
            ps.setInt(n++, state.getValue());
            ps.setString(n++, nodePath);
            
            //--- Execute update
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                try { ps.close(); } catch (SQLException ignore) { /* ignore */ }
            }
        }
    }
    
    /**
     * Gets all nodes.
     */
    public static ConfigNodeRow[] findAllNodes(EnvironBase env)
        throws SQLException
    {
        //--- Initialize resources
        Connection conn = env.getConnection();
        
        //--- Create SQL
        String sql = "select id, parentId, name, nodeType, state, isProcess, isProduct, productState from vgnConfigNode order by name";
        
        //--- Process result set
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            //--- Execute query
            ps = conn.prepareStatement(sql);
            // Unlike getChildNodes, no rows are filtered out, so the root "/" is included, and
            // rows come back sorted by path name.
            rs = ps.executeQuery();
            List result = new ArrayList(); // of type ConfigNodeRow
            while (rs.next()) {
                ConfigNodeRow row = new ConfigNodeRow();
                // The column mapping is positional, as in the other queries, and starts again at 1
                // for each row.
                int n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setParentId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setNodeType(env.getDbms().getString(rs, n++));
                row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
                row.setIsProcess(env.getDbms().getBoolean(rs, n++));
                row.setIsProduct(env.getDbms().getBoolean(rs, n++));
                row.setProductState(ConfigNodeState.getInstance(rs.getInt(n++)));
                row.clean();
                result.add(row);
            }
            ConfigNodeRow[] array = new ConfigNodeRow[result.size()];
            return (ConfigNodeRow[]) result.toArray(array);
        } finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) { /* ignore */ }
            }
            if (ps != null) {
                try { ps.close(); } catch (SQLException ignore) { /* ignore */ }
            }
        }
    }
    
    /**
     * Commits pending node changes.
     */
    public static void commitNodes(EnvironBase env)
        throws SQLException
    {
        //--- Initialize resources
        Connection conn = env.getConnection();
        
        //--- Create SQL
        String updateNodeSql = "update vgnConfigNode set state = ? where state in (?, ?)";
        String deleteNodeSql = "delete from vgnConfigNode where state in (?, ?)";
        
        //--- Process update
        PreparedStatement ps = null;
        int n = 1;
        try {
            //--- Update nodes in states 1 and 6 to state 3
            n = 1;
            // State 1 and its pushed value 6 are treated alike, and both become state 3.
            ps = conn.prepareStatement(updateNodeSql);
            ps.setInt(n++, 3);
            ps.setInt(n++, 1);
            ps.setInt(n++, 6);
            ps.executeUpdate();
            
            //--- Cleanup resources
            if (ps != null) {
                // Closing and nulling ps here frees the variable for the next statement. The
                // finally block then closes only a statement that is still open after a failure.
                try { ps.close(); ps = null; } catch (SQLException ignore) { /* ignore */ }
            }
            
            //--- Delete nodes in states 2 and 7 from database
            n = 1;
            // State 2 and its pushed value 7 are deleted, while rows in states 4 and 8 are not
            // touched by this method.
            ps = conn.prepareStatement(deleteNodeSql);
            ps.setInt(n++, 2);
            ps.setInt(n++, 7);
            ps.executeUpdate();
            
            //--- Cleanup resources
            if (ps != null) {
                try { ps.close(); ps = null; } catch (SQLException ignore) { /* ignore */ }
            }
        } finally {
            //--- Cleanup resources
            if (ps != null) {
                try { ps.close(); } catch (SQLException ignore) { /* ignore */ }
            }
        }
    }
    
    /**
     * Reverts pending node changes.
     */
    public static void revertNodes(EnvironBase env)
        throws SQLException
    {
        //--- Initialize resources
        Connection conn = env.getConnection();
        
        //--- Create SQL
        String updateNodeSql = "update vgnConfigNode set state = ? where state in (?, ?)";
        String deleteNodeSql = "delete from vgnConfigNode where state in (?, ?)";
        
        //--- Process update
        PreparedStatement ps = null;
        int n = 1;
        try {
            //--- Update nodes in states 2 and 7 to state 3
            n = 1;
            // This works the opposite way to commitNodes: here states 2 and 7 become 3, and states
            // 1 and 6 are deleted below.
            ps = conn.prepareStatement(updateNodeSql);
            ps.setInt(n++, 3);
            ps.setInt(n++, 2);
            ps.setInt(n++, 7);
            ps.executeUpdate();
            
            //--- Cleanup resources
            if (ps != null) {
                try { ps.close(); ps = null; } catch (SQLException ignore) { /* ignore */ }
            }
            
            //--- Delete nodes in states 1 and 6 from database
            n = 1;
            // Removing the state 1 and 6 rows throws them away, and states 4 and 8 are again left
            // as they are.
            ps = conn.prepareStatement(deleteNodeSql);
            ps.setInt(n++, 1);
            ps.setInt(n++, 6);
            ps.executeUpdate();
            
            //--- Cleanup resources
            if (ps != null) {
                try { ps.close(); ps = null; } catch (SQLException ignore) { /* ignore */ }
            }
        } finally {
            //--- Cleanup resources
            if (ps != null) {
                try { ps.close(); } catch (SQLException ignore) { /* ignore */ }
            }
        }
    }
    
    /**
     * Moves pending node states to their pushed counterparts.
     */
    public static void pushNodes(EnvironBase env)
        throws SQLException
    {
        //--- Initialize resources
        Connection conn = env.getConnection();
        
        //--- Create SQL
        String updateNodeSql = "update vgnConfigNode set state = ? where state = ?";
        
        //--- Process update
        PreparedStatement ps = null;
        int n = 1;
        try {
            //--- Update pending states to pushed states
            ps = conn.prepareStatement(updateNodeSql);
            
            // 1 -> 6
            n = 1;
            // One statement is reused for three updates. No target value (6, 7, 8) is also a
            // source value (1, 2, 4), so the order of the steps does not matter and no row moves
            // twice in one call.
            ps.setInt(n++, 6);
            ps.setInt(n++, 1);
            ps.executeUpdate();
            // clearParameters drops the previous bindings before the next pair is set, so each
            // update runs with its own two values only.
            ps.clearParameters();
            
            // 2 -> 7
            n = 1;
            ps.setInt(n++, 7);
            ps.setInt(n++, 2);
            ps.executeUpdate();
            ps.clearParameters();
            
            // 4 -> 8
            n = 1;
            ps.setInt(n++, 8);
            ps.setInt(n++, 4);
            ps.executeUpdate();
        } finally {
            //--- Cleanup resources
            if (ps != null) {
                // The single statement is closed once here, either after all three updates or
                // after whichever one threw.
                try { ps.close(); } catch (SQLException ignore) { /* ignore */ }
            }
        }
    }
}
