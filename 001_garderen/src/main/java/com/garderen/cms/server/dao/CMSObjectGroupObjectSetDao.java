/*
 * Adds two insertion policies on top of the base table access, plus remove and exists checks keyed
 * on the (group, object) pair alone. insert always stores series number 0. orderedInsert reads the
 * group's next counter from the group table, writes the counter plus one back through
 * CMSObjectGroupDao, and then inserts the link with the value it read. Since these are static
 * methods, calling them through this class name hides the base versions with the same signature.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CMSObjectGroupObjectSetDao
 
    extends CMSObjectGroupObjectSetBase {
 
    /**
     * Overwrites any series number already set on the row with 0 before delegating, so these links
     * sort together ahead of ordered ones.
     */
    public static void insert(EnvironBase env, CMSObjectGroupObjectSetRow row)
                throws SQLException {
        row.setSeriesNum(0);
        CMSObjectGroupObjectSetBase.insert(env, row);
    }
    
    /**
     * Example: if the group's nextIdValue is 5, the counter is written as 6 and the link gets
     * series 5. If no group row is found, the link gets 1 and the counter is written as 2. The
     * counter update is issued before the link insert, so a failing insert such as a duplicate
     * pair happens after the counter has already been updated.
     */
    public static void orderedInsert(
                                EnvironBase env, 
                                CMSObjectGroupObjectSetRow row)
            throws SQLException {
        int nextIdValue = 1;
        ObjectId ogId = row.getObjectGroup();
        
        Connection conn = env.getConnection();
        // The group table and its id and nextIdValue columns appear as literals here, not as
        // constants.
        PreparedStatement stmt = conn.prepareStatement("select nextIdValue"
                + " from " + "vgnCMSObjectGroup"
                + " " + "where id" + " = ?");
        ResultSet rs = null;        
        try {           
            ServerObjectId.setParameter(stmt, 1, ogId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                
               nextIdValue = rs.getInt(1);
            }
            // The result set and statement are closed and nulled early, so the finally block skips
            // them; these catches accept any Exception, not only SQLException.
            if (rs != null) {
                try {       
                    rs.close();
                    rs = null;
                } catch (Exception ignore) {
                }
            }
            if (stmt != null) {
                try {       
                    stmt.close();
                    stmt = null;
                } catch (Exception ignore) {
                }
            }
        
        // The update row carries only the id and the new counter value.
        CMSObjectGroupRow ogRow = new CMSObjectGroupRow();
        ogRow.setId(ogId);
        ogRow.setNextIdValue(nextIdValue+1);
        CMSObjectGroupDao.updateByPrimaryKey(env, ogRow);
        row.setSeriesNum(nextIdValue);
        CMSObjectGroupObjectSetBase.insert(env, row);
        
        } finally {
            if (rs != null) {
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
     * Matches on group and object whatever the series number, and the unique pair constraint means
     * at most one row is deleted.
     */
    public static void remove(
            EnvironBase env, ObjectId argObjectGroup, ObjectId argObject)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("delete from "
                + getTableName(env)
                + " "
                + "where "
                + COL_OBJECTGROUP
                + " = ? "
                + "AND "
                + COL_OBJ
                + " = ?");
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectGroup);
            ServerObjectId.setParameter(stmt, n++, argObject);            
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Counts links for the pair under any series number, and the result is true when at least one
     * exists.
     */
    public static boolean exists(
            EnvironBase env, ObjectId argObjectGroup, ObjectId argObject)
            throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt
                = conn.prepareStatement("select count(*) from "
                        + getTableName(env)
                        + " "
                        + "where "
                        + COL_OBJECTGROUP
                        + " = ? "
                        + "AND "
                        + COL_OBJ
                        + " = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectGroup);
            ServerObjectId.setParameter(stmt, n++, argObject);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                // no result
                return false;
            }
            result = rs.getInt(1) != 0;
        } finally {
            if (rs != null) {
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
        return result;
    }

}
