/*
 * Extends the vgnConfigRelation accessors with lookups by node and file ids and with bulk state
 * changes for relations between configuration nodes. updateRelation rewrites the state of the rows
 * picked by whichever of from-node, to-node and relation are given. The exists and find methods
 * each return a single value and fall back to false or a new ObjectId when nothing matches.
 * pushRelations, commitRelations and revertRelations move rows between integer state codes in
 * batches: push maps 1, 2 and 4 to 6, 7 and 8, commit settles 1 and 6 to 3 and deletes 2 and 7,
 * and revert swaps those two roles. Every method takes its connection from the EnvironBase and
 * closes its own statements, but none commits or rolls back.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ConfigRelationDao extends ConfigRelationBase {
    public static void updateRelation(EnvironBase env, ObjectId fromId,
        ObjectId toId, ConfigNodeState state, ConfigRelation relation)
        throws SQLException {
        // Env
        Connection conn = env.getConnection();

        // SQL Update Statement
        StringBuffer sql = new StringBuffer(
                "update vgnConfigRelation set state = ? where ");
        // The where clause is built apart from the update, so its length can show whether an AND
        // is needed before the next condition.
        StringBuffer sqlWhere = new StringBuffer("");
        int n;

        // Where
        if (fromId != null) {
            // Conditions are appended in the fixed order from-node, to-node, relation, and the
            // binding below must follow the same order. For example, with fromId null and both
            // toId and relation set, the SQL ends "where toNodeId = ? AND relation = ? ", so
            // parameter 2 is toId and parameter 3 is relation.
            sqlWhere.append(COL_FROMNODEID + " = ? ");
        }

        if (toId != null) {
            if (sqlWhere.length() > 0) {
                sqlWhere.append("AND ");
            }

            sqlWhere.append(COL_TONODEID + " = ? ");
        }

        if (relation != null) {
            if (sqlWhere.length() > 0) {
                sqlWhere.append("AND ");
            }

            sqlWhere.append(COL_RELATION + " = ? ");
        }

        // Complete the Sql
        sql.append(sqlWhere);

        PreparedStatement ps = null;

        try {
            ps = conn.prepareStatement(sql.toString());
            n = 1;
            // state is always parameter 1 because it sits in the SET part, ahead of every where
            // placeholder. A null state fails here, since getValue is called without a check.
            ps.setInt(n++, state.getValue());

            // Each id or relation is bound only when it was added to the where clause, which keeps
            // n in step with the placeholders.
            if (fromId != null) {
                ServerObjectId.setParameter(ps, n++, fromId);
            }

            if (toId != null) {
                ServerObjectId.setParameter(ps, n++, toId);
            }

            if (relation != null) {
                ps.setInt(n++, relation.getValue());
            }

            // Every row matching the given keys is updated, and the number of rows changed is not
            // returned.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Tests whether any relation links the two nodes through the given config file id.
     */
    public static boolean existsByIds(EnvironBase env, ObjectId argFromNodeId,
        ObjectId argToNodeId, ObjectId argCfgId) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int n;

        try {
            boolean result = false;
            Connection conn = env.getConnection();
            ps = conn.prepareStatement("select count(*) from " + TABLE_NAME +
                    " " + "where " + COL_FROMNODEID + " = ? AND " + COL_TONODEID +
                    " = ? AND " + COL_CFGFILEID + " = ?");
            n = 1;
            ServerObjectId.setParameter(ps, n++, argFromNodeId);
            ServerObjectId.setParameter(ps, n++, argToNodeId);
            ServerObjectId.setParameter(ps, n++, argCfgId);
            rs = ps.executeQuery();

            if (!rs.next()) {
                return false;
            }

            // count(*) returns a single row, and any nonzero count, duplicates included, gives
            // true.
            result = rs.getInt(1) != 0;

            return result;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }

            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Returns the to-node of a relation from the given node that uses the given config file, or a
     * new ObjectId when none matches.
     */
    public static ObjectId findToNodeIdByKeys(EnvironBase env,
        ObjectId argFromNodeId, ObjectId argCfgFileId) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int n;

        try {
            ObjectId result = new ObjectId();
            Connection conn = env.getConnection();
            ps = conn.prepareStatement("select " + COL_TONODEID + " from " +
                    TABLE_NAME + " where " + COL_FROMNODEID + " = ? AND " +
                    COL_CFGFILEID + " = ?");
            n = 1;
            ServerObjectId.setParameter(ps, n++, argFromNodeId);
            ServerObjectId.setParameter(ps, n++, argCfgFileId);
            rs = ps.executeQuery();

            if (!rs.next()) {
                return result;
            }

            // With several matching rows only the first one read is returned, and without an order
            // by, which row comes first is left to the database.
            result = ServerObjectId.fromResultSet(rs, 1);

            return result;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }

            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Finds a config file id attached to any relation from the given node, skipping rows whose
     * cfgFileId equals a default-constructed ObjectId.
     */
    public static ObjectId findValidCfgFileIdByFromNodeId(EnvironBase env,
        ObjectId argFromNodeId) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int n;

        try {
            // nullId is the value excluded through != in the query, and result starts as an equal
            // default, so a miss returns the same kind of value the query filters out. Rows
            // holding SQL NULL in cfgFileId also drop out, because != against NULL is unknown.
            ObjectId nullId = new ObjectId();
            ObjectId result = new ObjectId();
            Connection conn = env.getConnection();
            ps = conn.prepareStatement("select " + COL_CFGFILEID + " from " +
                    TABLE_NAME + " where " + COL_FROMNODEID + " = ? AND " +
                    COL_CFGFILEID + " != ?");
            n = 1;
            ServerObjectId.setParameter(ps, n++, argFromNodeId);
            ServerObjectId.setParameter(ps, n++, nullId);
            rs = ps.executeQuery();

            if (!rs.next()) {
                return result;
            }

            result = ServerObjectId.fromResultSet(rs, 1);

            return result;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }

            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Settles pending relation states: rows in 1 or 6 become 3, rows in 2 or 7 are deleted, and
     * config files no longer referenced are deleted.
     */
    public static void commitRelations(EnvironBase env) throws SQLException {
        Connection conn = env.getConnection();

        String updateRelSql = "update " + TABLE_NAME + " set " + COL_STATE +
            " = ? where " + COL_STATE + " in (?, ?)";
        String deleteRelSql = "delete from " + TABLE_NAME + " where " +
            COL_STATE + " in (?, ?)";
        // Runs after the relation delete, so files referenced only by relations just removed are
        // dropped in the same pass. cfgFileId is nullable, so rows holding SQL NULL there are
        // left out of the subquery; otherwise NOT IN would be unknown for every file.
        String deleteFileSql = "delete from vgnConfigFile" +
            " where id not in (select distinct " +
            COL_CFGFILEID + " from " + TABLE_NAME + " where " +
            COL_CFGFILEID + " is not null)";

        PreparedStatement ps = null;
        Statement s = null;
        int n = 1;

        try {
            /**
             * Change the rows in states 1 and 6 to state 3
             */
            n = 1;
            // The update and the delete touch disjoint state sets, so swapping them would change
            // nothing; only the file cleanup has to come after the delete.
            ps = conn.prepareStatement(updateRelSql);
            ps.setInt(n++, 3);
            ps.setInt(n++, 1);
            ps.setInt(n++, 6);
            ps.executeUpdate();

            // The statement is closed and nulled before reuse, so the finally block does not close
            // it twice and a failure in the next prepare leaves nothing stale to close.
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ignore) {
                }
            }

            ps = null;

            /**
             * Remove the rows in states 2 and 7 from the database
             */
            n = 1;
            ps = conn.prepareStatement(deleteRelSql);
            ps.setInt(n++, 2);
            ps.setInt(n++, 7);
            ps.executeUpdate();

            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ignore) {
                }
            }

            ps = null;

            /**
             * Remove all files in the vgnConfigFile table that are not
             * referenced in the vgnConfigRelation table.
             */
            s = conn.createStatement();
            // A plain Statement is enough because the file delete takes no parameters.
            s.executeUpdate(deleteFileSql);

            if (s != null) {
                try {
                    s.close();
                } catch (SQLException ignore) {
                }
            }

            s = null;
        } finally { /* Final Cleanup */
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ignore) {
                }
            }

            if (s != null) {
                try {
                    s.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Undoes pending changes: rows in 2 or 7 go back to 3 and rows in 1 or 6 are deleted, while
     * config files are left untouched.
     */
    public static void revertRelations(EnvironBase env) throws SQLException {
        Connection conn = env.getConnection();

        String updateRelSql = "update " + TABLE_NAME + " set " + COL_STATE +
            " = ? where " + COL_STATE + " in (?, ?)";
        String deleteRelSql = "delete from " + TABLE_NAME + " where " +
            COL_STATE + " in (?, ?)";

        PreparedStatement ps = null;
        int n = 1;

        try {
            /**
             * Change the rows in states 2 and 7 back to state 3
             */
            n = 1;
            ps = conn.prepareStatement(updateRelSql);
            ps.setInt(n++, 3);
            ps.setInt(n++, 2);
            ps.setInt(n++, 7);
            ps.executeUpdate();

            if (ps != null) {
                try {
                    ps.close();
                    // ps is nulled only when close succeeds; if close throws, the finally block
                    // tries once more.
                    ps = null;
                } catch (SQLException ignore) {
                }
            }

            /**
             * Remove the rows in states 1 and 6 from the database
             */
            n = 1;
            ps = conn.prepareStatement(deleteRelSql);
            ps.setInt(n++, 1);
            ps.setInt(n++, 6);
            ps.executeUpdate();

            if (ps != null) {
                try {
                    ps.close();
                    ps = null;
                } catch (SQLException ignore) {
                }
            }
        } finally {
            /* Final Cleanup */
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Marks pending relations as pushed by mapping state 1 to 6, 2 to 7 and 4 to 8, leaving rows
     * in any other state as they are.
     */
    public static void pushRelations(EnvironBase env) throws SQLException {
        Connection conn = env.getConnection();

        String updateRelSql = "update " + TABLE_NAME + " set " + COL_STATE +
            " = ? where " + COL_STATE + " = ?";

        PreparedStatement ps = null;
        int n = 1;

        // ---------------------------------------------
        // SQL Update statement will be as follows...
        // ---------------------------------------------
        // 'update vgnConfigRelation set state = [ ?1 ] where state = [ ?2 ]'
        //
        // [ ?1 ] = Values that state will be transformed to
        // [ ?2 ] = Values of the initial states.
        //
        try {
            // One prepared statement serves all three updates, and only its two parameters change
            // between runs.
            ps = conn.prepareStatement(updateRelSql);

            // --------------------------
            // Update Relations to Pushed
            // --------------------------

            //
            // Query :: update vgnConfigRelation set state = ?1 where state = ?2
            //
            // Where: [ ?1 = 6 / ?2 = 1 ]
            //

            n = 1;
            // No target state is a source state of a later update, so a row moves at most one
            // step; a row in 1 becomes 6 and is then untouched by the updates for 2 and 4.
            ps.setInt(n++, 6);
            ps.setInt(n++, 1);
            ps.executeUpdate();
            // clearParameters drops the previous bindings, although both placeholders are bound
            // again before each run anyway.
            ps.clearParameters();

            //
            // Query:: update vgnConfigRelation set state = ?1 where state = ?2
            //
            // Where: [ ?1 = 7 / ?2 = 2 ]
            //

            n = 1;
            ps.setInt(n++, 7);
            ps.setInt(n++, 2);
            ps.executeUpdate();
            ps.clearParameters();

            //
            // Query:: update vgnConfigRelation set state = ?1 where state = ?2
            //
            // Where: [ ?1 = 8 / ?2 = 4 ]
            //

            n = 1;
            ps.setInt(n++, 8);
            ps.setInt(n++, 4);
            ps.executeUpdate();
        } finally {
            /* Final Cleanup */
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
}
