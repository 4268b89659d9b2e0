/*
 * Two lookups on fixed tables, each running one PreparedStatement, reading at most the first row
 * and closing the result set and statement in finally while leaving the env connection open. One
 * maps a process manager id to the ObjectId of a workflow definition; the other fetches the
 * accessControl bytes of an object.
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

public class WfDefinitionDao extends WfDefinitionBase {

    private static final ContextLogger log = LoggingManager.getContextLogger(WfDefinitionDao.class);

    /**
     * Returns null when no definition has this processMgrId; with several matches only the first
     * row is used. id must not be null, since id.getId() is called.
     */
    public static ObjectId findByProcessMgrId(EnvironBase env, WfId id)
    throws SQLException {
        StringBuffer query = new StringBuffer(128);
        query.append("select ");
        query.append("id");
        query.append(" from ");
        query.append("vgnWfDefinition");
        query.append(" where ");
        query.append("processMgrId");
        query.append("=?");

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(query.toString());
        ResultSet rs = null;
        try {
            stmt.setString(1, id.getId());
            rs = stmt.executeQuery();
            ObjectId oid = null;
            if (rs.next()) {
                oid = ServerObjectId.fromResultSet(rs, 1);
                // The isDebugEnabled guard skips building the message when debug logging is off.
                if (log.isDebugEnabled()) {
                    log.debug("findByProcessMgrId finds " + oid);
                }
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("findByProcessMgrId finds none");
                }
            }
            return oid;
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

    public static byte[] getACL(EnvironBase env, ObjectId objId)
    throws SQLException {
        // Stays null when no vgnCMSObject row has this id.
        byte[] acl = null;

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select accessControl from vgnCMSObject where id = ? ");
        ResultSet rs = null;
        try {
            ServerObjectId.setParameter(stmt, 1, objId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                // The blob is read through the Dbms helper from env, not directly from the
                // ResultSet.
                acl = env.getDbms().getBlobParameter(rs, 1);
            }
            return acl;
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
}
