package com.garderen.config.server.dao;

import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
* @see com.garderen.config.client.data.ConfigRelation
**/
public class ConfigRelationBase {
    /**
    * The vgnConfigRelation table name.
    **/
    public static final String TABLE_NAME = "vgnConfigRelation";

    /**
    * The vgnConfigRelation fromNodeId column identifier.
    **/
    public static final String COL_FROMNODEID = "fromNodeId";

    /**
    * The vgnConfigRelation toNodeId column identifier.
    **/
    public static final String COL_TONODEID = "toNodeId";

    /**
    * The vgnConfigRelation relation column identifier.
    **/
    public static final String COL_RELATION = "relation";

    /**
    * The vgnConfigRelation cfgFileId column identifier.
    **/
    public static final String COL_CFGFILEID = "cfgFileId";

    /**
    * The vgnConfigRelation state column identifier.
    **/
    public static final String COL_STATE = "state";

    /**
    * The vgnConfigRelation flags column identifier.
    **/
    public static final String COL_FLAGS = "flags";

    /**
    * Install vgnConfigRelation.
    * 
    * @param env Environ object providing database resources.
    * 
    * @exception SQLException
    **/
    public static void install(EnvironBase env) throws SQLException {
        /** The PrepareStatement to install stuff... */
        PreparedStatement stmt = null;
        // Creates the table, then an index on state, then the DBMS-specific volatile statement if
        // there is one. Each statement is closed and set to null before the next one is prepared,
        // so the finally block only closes a statement left open by a step that threw.
        try {
            /** Get connection */
            Connection conn = env.getConnection();

            /** Create the table */
            stmt = conn.prepareStatement("create table " +
            TABLE_NAME + " " + "(" +
            COL_FROMNODEID + " " + env.getDbms().getCharType(40) + " " +
            "not null" + ", " +
            COL_TONODEID + " " + env.getDbms().getCharType(40) + " " + "not null" +
            ", " +
            COL_RELATION + " " + "integer " + "not null" + ", " +
            COL_CFGFILEID + " " + env.getDbms().getCharType(40) + " " +
            env.getDbms().nullable() + ", " +
            COL_STATE + " " + "integer " + "not null" + ", " +
            COL_FLAGS + " " + "integer " + env.getDbms().nullable() + ")");
            /** Exec statement */
            stmt.executeUpdate();

            /** Cleanup statement */
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            stmt = null;

            /** Create index on table */
            String[] columns = { COL_STATE, };
            // The index on state serves the state filters in ConfigRelationDao's updateRelation,
            // commitRelations, revertRelations and pushRelations.
            String indexSQL = env.getDbms().getIndexSQL("vgnCRStateIdx",
                    TABLE_NAME, columns, false, false);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();

            /** Cleanup statement */
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            stmt = null;

            /** Volatile modifier for Table */
            String volmod = env.getDbms().getVolatile(TABLE_NAME);

            /** If the modifier was not empty string, execute it. */
            if (volmod.length() > 0) {
                // An empty modifier means this DBMS needs no extra statement. volmod must not be
                // null, since length() is called on it.
                stmt = conn.prepareStatement(volmod);
                stmt.executeUpdate();
                /** Cleanup statement */
                if (stmt != null)
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                stmt = null;
            }

        } catch (SQLException ex) {
            throw ex;
        } finally {
            /** Final Cleanup */
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
    * Drop vgnConfigRelation.
    * 
    * @param env Environ object providing database resources.
    **/
    public static void uninstall(EnvironBase env) {
        /** The PrepareStatement to uninstall stuff... */
        PreparedStatement stmt = null;
        // Failures are printed and swallowed, so uninstalling when the table is missing does not
        // throw to the caller.
        try {
            /** Get the db connection */
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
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
    * Retrieves the Table Name for vgnConfigRelation.
    * This is useful for regular tables that can be used
    * for both snapshot and non snapshot operations.
    * NOTE: This table cannot be used if snapshots are being
    * used. 
    * 
    * @param isSnapshot not used; the same table name is always returned.
    * @return the table name
    **/
    public static String getTableName(boolean isSnapshot) {
        /** String to hold table returned */
        String retTable = TABLE_NAME;

        /** Return the table name */
        return retTable;
    }

    /**
    * Retrieves the Table Name for vgnConfigRelation.
    * This is useful for regular tables that can be used
    * for both snapshot and non snapshot operations.
    * NOTE: This table cannot be used if snapshots are being
    * used. 
    * 
    * @param env Environ object providing database resources.
    * @return the table name
    **/
    public static String getTableName(EnvironBase env) throws SQLException {
        /** String to hold table returned */
        String retTable = TABLE_NAME;

        /** Return the table name */
        return retTable;
    }

    /**
    * Insert the given row into vgnConfigRelation.
    * NOTE: This table cannot be used if snapshots are being
    * used. 
    * 
    * @param env Environ object providing database resources.
    * @param row the ConfigRelationRow value
    **/
    public static void insert(EnvironBase env, ConfigRelationRow row)
        throws SQLException {
        // Writes all six columns whatever the row's modification flags say. relation and state are
        // declared not null, so a row without them fails the insert. flags has no null branch, so
        // it must be set.
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;

        try {
            /** Insert into table */
            stmt = conn.prepareStatement("insert into " + getTableName(env) +
                    " " +
                    "(fromNodeId, toNodeId, relation, cfgFileId, state, flags) " +
                    "values (?, ?, ?, ?, ?, ?)");

            /** Code to set column fromNodeId*/
            int n = 1;
            // Parameters are numbered in the order of the column list above. A new column must go
            // into the list and into this sequence at the same position, or every later binding
            // shifts.
            ServerObjectId.setParameter(stmt, n++, row.getFromNodeId());

            /** Code to set column toNodeId*/
            ServerObjectId.setParameter(stmt, n++, row.getToNodeId());

            /** Set column relation */
            if (row.getRelation() != null)
                stmt.setInt(n++, row.getRelation().getValue());

            else
                stmt.setNull(n++, java.sql.Types.INTEGER);

            /** Code to set column cfgFileId*/
            ServerObjectId.setParameter(stmt, n++, row.getCfgFileId());

            /** Set column state */
            if (row.getState() != null)
                stmt.setInt(n++, row.getState().getValue());

            else
                stmt.setNull(n++, java.sql.Types.INTEGER);

            // Only the first int of the flag bits is stored. A null flags object throws
            // NullPointerException before anything executes.
            stmt.setInt(n++, row.getFlags().getFlagBits()[0]);

            stmt.executeUpdate();
        } finally {
            /** Final Cleanup */
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
    * Removes rows from table vgnConfigRelation matching the given column
    * values.
    * NOTE: This table cannot be used if snapshots are being
    * used. 
    * 
    * @param env Environ object providing database resources.
    * @param argFromNodeId specify the column value to remove rows on.
    * @param argToNodeId specify the column value to remove rows on.
    * @param argRelation specify the column value to remove rows on.
    * @param argCfgFileId specify the column value to remove rows on.
    * @param argState specify the column value to remove rows on.
    * @param argFlags specify the column value to remove rows on.
    **/
    public static void remove(EnvironBase env, ObjectId argFromNodeId,
        ObjectId argToNodeId, ConfigRelation argRelation,
        ObjectId argCfgFileId, ConfigNodeState argState,
        ConfigRelationFlags argFlags) throws SQLException {
        // Deletes every row whose six columns all equal the arguments, duplicates included. A null
        // relation or state binds SQL NULL, and since NULL = NULL is not true in SQL, such a call
        // removes nothing.
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) +
                    " " +
                    "where fromNodeId = ? AND toNodeId = ? AND relation = ? AND cfgFileId = ? AND state = ? AND flags = ?");

            int n = 1;

            /** Code to bind parameter: Bind column fromNodeId */
            ServerObjectId.setParameter(stmt, n++, argFromNodeId);

            /** Code to bind parameter: Bind column toNodeId */
            ServerObjectId.setParameter(stmt, n++, argToNodeId);

            /** Bind column relation*/
            if (argRelation != null)
                stmt.setInt(n++, argRelation.getValue());

            else
                stmt.setNull(n++, java.sql.Types.INTEGER);

            /** Code to bind parameter: Bind column cfgFileId */
            ServerObjectId.setParameter(stmt, n++, argCfgFileId);

            /** Bind column state*/
            if (argState != null)
                stmt.setInt(n++, argState.getValue());

            else
                stmt.setNull(n++, java.sql.Types.INTEGER);

            // argFlags must not be null. Only its first int takes part in the match.
            stmt.setInt(n++, argFlags.getFlagBits()[0]);

            stmt.executeUpdate();
        } finally {
            /** Final Cleanup */
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
    * Returns true if a row exists in table vgnConfigRelation
    * matching the given column values.
    * NOTE: This table cannot be used if snapshots are being
    * used. 
    * 
    * @param env Environ object providing database resources.
    * @param argFromNodeId specify the column value to search rows on.
    * @param argToNodeId specify the column value to search rows on.
    * @param argRelation specify the column value to search rows on.
    * @param argCfgFileId specify the column value to search rows on.
    * @param argState specify the column value to search rows on.
    * @param argFlags specify the column value to search rows on.
    * @return true if there was a row that matched the passed in column values.
    **/
    public static boolean exists(EnvironBase env, ObjectId argFromNodeId,
        ObjectId argToNodeId, ConfigRelation argRelation,
        ObjectId argCfgFileId, ConfigNodeState argState,
        ConfigRelationFlags argFlags) throws SQLException {
        // Matches on all six columns, with the same NULL rule as remove. Because it counts,
        // duplicate rows still give true.
        boolean result = false;
        Connection conn = env.getConnection();

        PreparedStatement stmt = conn.prepareStatement("select count(*) from " +
                getTableName(env) + " " +
                "where fromNodeId = ? AND toNodeId = ? AND relation = ? AND cfgFileId = ? AND state = ? AND flags = ?");

        ResultSet rs = null;

        try {
            int n = 1;

            /** Code to bind parameter: Bind column fromNodeId */
            ServerObjectId.setParameter(stmt, n++, argFromNodeId);

            /** Code to bind parameter: Bind column toNodeId */
            ServerObjectId.setParameter(stmt, n++, argToNodeId);

            /** Bind column relation*/
            if (argRelation != null)
                stmt.setInt(n++, argRelation.getValue());

            else
                stmt.setNull(n++, java.sql.Types.INTEGER);

            /** Code to bind parameter: Bind column cfgFileId */
            ServerObjectId.setParameter(stmt, n++, argCfgFileId);

            /** Bind column state*/
            if (argState != null)
                stmt.setInt(n++, argState.getValue());

            else
                stmt.setNull(n++, java.sql.Types.INTEGER);

            stmt.setInt(n++, argFlags.getFlagBits()[0]);
            rs = stmt.executeQuery();

            // count(*) without grouping always yields one row, even when nothing matches. This
            // branch only covers a driver returning no row.
            if (!rs.next()) {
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

    /**
    * Returns the ObjectId of row in table vgnConfigRelation
    * matching the given column values.
    * NOTE: This table cannot be used if snapshots are being
    * used. 
    * 
    * @param env Environ object providing database resources.
    * @param argFromNodeId specify the column value to search rows on.
    * @param argToNodeId specify the column value to search rows on.
    * @return the first ObjectId that matched the passed in column values.
    **/
    public static ObjectId getCfgFileId(EnvironBase env,
        ObjectId argFromNodeId, ObjectId argToNodeId) throws SQLException {
        // When no row matches, a freshly constructed ObjectId is returned, never null.
        ObjectId result = new ObjectId();
        Connection conn = env.getConnection();

        PreparedStatement stmt = conn.prepareStatement("select cfgFileId from " +
                getTableName(env) + " " +
                "where fromNodeId = ? AND toNodeId = ?");

        ResultSet rs = null;

        try {
            int n = 1;

            /** Code to bind parameter: Bind column fromNodeId */
            ServerObjectId.setParameter(stmt, n++, argFromNodeId);

            /** Code to bind parameter: Bind column toNodeId */
            ServerObjectId.setParameter(stmt, n++, argToNodeId);

            rs = stmt.executeQuery();

            if (!rs.next()) {
                return result;
            }

            // Several relations between the same two nodes give several rows. Only the first is
            // read, and with no order by, which one that is rests with the database.
            result = ServerObjectId.fromResultSet(rs, 1);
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

    /**
    * Returns true if a row exists in table vgnConfigRelation
    * whose keys match the keys of the passed in argument.
    * NOTE: This table cannot be used if snapshots are being
    * used. 
    * 
    * @param env Environ object providing database resources.
    * @param argFromNodeId specify the column value to search rows on.
    * @param argToNodeId specify the column value to search rows on.
    * @param argRelation specify the column value to search rows on.
    * @return true if there was a row that matched the search key.
    **/
    public static boolean existsByKeys(EnvironBase env,
        ObjectId argFromNodeId, ObjectId argToNodeId, ConfigRelation argRelation)
        throws SQLException {
        // The key is fromNodeId, toNodeId and relation. cfgFileId, state and flags are ignored. A
        // null relation binds SQL NULL and so matches no row.
        boolean result = false;
        Connection conn = env.getConnection();

        PreparedStatement stmt = conn.prepareStatement("select count(*) from " +
                getTableName(env) + " " +
                "where fromNodeId = ? AND toNodeId = ? AND relation = ?");

        ResultSet rs = null;

        try {
            int n = 1;

            /** Code to bind parameter: Bind column fromNodeId */
            ServerObjectId.setParameter(stmt, n++, argFromNodeId);

            /** Code to bind parameter: Bind column toNodeId */
            ServerObjectId.setParameter(stmt, n++, argToNodeId);

            /** Bind column relation*/
            if (argRelation != null)
                stmt.setInt(n++, argRelation.getValue());

            else
                stmt.setNull(n++, java.sql.Types.INTEGER);

            rs = stmt.executeQuery();

            if (!rs.next()) {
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
