package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Corresponds to the vgnAsChannelFileAssociation table.
 *
 */
public class AsChannelFileAssociationBase {

    /** The name of the vgnAsChannelFileAssociation table */
    public static final String TABLE_NAME = "vgnAsChannelFileAssociation";

    /** The id column in the vgnAsChannelFileAssociation table */
    public static final String COL_ID = "id";
    /** The channelId column in the vgnAsChannelFileAssociation
        table */
    public static final String COL_CHANNELID = "channelId";
    /** The vcmObjectId column in the vgnAsChannelFileAssociation
        table */
    public static final String COL_VCMOBJECTID = "vcmObjectId";

    /**
     * Installs vgnAsChannelFileAssociation
     *
     * @param	env	The Environ instance to use
     *
     * @throws	SQLException	Thrown on SQL error
     */
    public static void install(EnvironBase env) throws SQLException {
        // Declared outside the try so the finally block can close whichever statement is open when
        // a step fails.
        PreparedStatement stmt = null;

        try {
            Connection conn = env.getConnection();
            // All three columns are fixed-width character columns of length 40 from the dbms
            // dialect, and each is NOT NULL.
            stmt = conn.prepareStatement(("create table vgnAsChannelFileAssociation ("
                    + COL_ID + " " + env.getDbms().getCharType(40)
                    + " not null" + ", " + COL_CHANNELID + " "
                    + env.getDbms().getCharType(40) + " not null" + ", "
                    + COL_VCMOBJECTID + " " + env.getDbms().getCharType(40)
                    + " not null" + ")"));
            stmt.executeUpdate();

            // Each statement is closed before the next is prepared, so at most one is open at a
            // time.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }

            // Cleared so the finally block does not close this already closed statement a second
            // time.
            stmt = null;

            // The unique constraint on id is added only after the table exists. The update,
            // remove, exists and find methods all look rows up by id alone.
            stmt = conn
                    .prepareStatement(("alter table vgnAsChannelFileAssociation add unique ("
                            + COL_ID + ")"));
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }

            stmt = null;

            // The dbms dialect may supply one more statement for this table. An empty string means
            // there is nothing to run.
            String volstr = env.getDbms().getVolatile("vgnAsChannelFileAssociation");

            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();

                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }

                // Cleared for the same reason as above: the finally block must not close this
                // statement again.
                stmt = null;
            }
        } catch (SQLException ex) {
            // The exception is rethrown unchanged. The finally block still closes a statement left
            // open by the failing step.
            throw ex;
        } finally {
            // Non-null only when a step failed between preparing its statement and closing it.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Uninstalls vgnAsChannelFileAssociation
     *
     * @param	env	The Environ instance to use
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;

        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table vgnAsChannelFileAssociation");
            stmt.executeUpdate();
        } catch (SQLException ex) {
            // Any failure, such as a missing table, is printed and not propagated. Callers of
            // uninstall never see an exception.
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
     * Returns the name of the vgnAsChannelFileAssociation table
     *
     * @param	isSnapshot	True if we want the snapshot table name
     *
     * @return	The name of the table
     */
    public static String getTableName(boolean isSnapshot) {
        // isSnapshot does not change the result. Both values return the same table name.
        return TABLE_NAME;
    }

    /**
     * Returns the name of the vgnAsChannelFileAssociation table
     *
     * @param	env	The Environ to use
     *
     * @return	The name of the table
     */
    public static String getTableName(EnvironBase env) throws SQLException {
        // env is not consulted and nothing here throws. The result is always TABLE_NAME.
        return TABLE_NAME;
    }

    /**
     * Insert a new row in the table.
     *
     * @param	env	    The Environ instance to use
     * @param	row    	The row to insert
     */
    public static void insert(EnvironBase env, AsChannelFileAssociationRow row)
        throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            // All three columns are written whatever the row's modified flags say.
            stmt = conn.prepareStatement(("insert into " + getTableName(env)
                    + " " + "(" + COL_ID + ", " + COL_CHANNELID + ", "
                    + COL_VCMOBJECTID + ") " + "values (?, ?, ?)"));

            // Placeholder order must match the column list: id, channelId, vcmObjectId.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            ServerObjectId.setParameter(stmt, n++, row.getChannelId());
            ServerObjectId.setParameter(stmt, n++, row.getVcmObjectId());
            // The row's modified flags are left as they were after the insert.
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
     * Updates a row of data.
     *
     * @param	env			The Environ instance to use
     * @param	row			The row data to update with
     * @return	void
     * @throws	SQLException	Thrown on SQL error
     */
    public static void updateByPrimaryKey(EnvironBase env,
        AsChannelFileAssociationRow row) throws SQLException {
        // A row with no modified column issues no statement at all.
        if (!row.modified()) {
            return;
        }

        Connection conn = env.getConnection();

        StringBuffer buf = new StringBuffer();
        String sep = "";
        buf.append(("update " + getTableName(env) + " set "));

        // Only changed columns go into the set clause. Example: with only vcmObjectId modified,
        // the SQL is "update vgnAsChannelFileAssociation set vcmObjectId = ? where id = ?".
        if (row.modChannelId()) {
            buf.append((sep + COL_CHANNELID + " = ?"));
            sep = ",";
        }

        if (row.modVcmObjectId()) {
            buf.append((sep + COL_VCMOBJECTID + " = ?"));
            sep = ",";
        }

        // id is used only to locate the row. This method never writes it.
        buf.append((" where " + COL_ID + " = ?"));

        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(buf.toString());

            // The flags must be tested in the same order as when building the clause, so each
            // value lands on its placeholder. In the example above, parameter 1 is vcmObjectId and
            // parameter 2 is id.
            int n = 1;

            if (row.modChannelId()) {
                ServerObjectId.setParameter(stmt, n++, row.getChannelId());
            }

            if (row.modVcmObjectId()) {
                ServerObjectId.setParameter(stmt, n++, row.getVcmObjectId());
            }

            ServerObjectId.setParameter(stmt, n++, row.getId());

            // The modified flags are not cleared after the update.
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
     * Removes a single row of data from the primary key table.
     *
     * @param	env			The Environ instance to use
     * @param	argId		The primary key id
     * @return	void
     * @throws	SQLException	Thrown on SQL error
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(("delete from " + getTableName(env)
                    + " " + "where " + COL_ID + " = ?"));

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            // A missing id deletes nothing and raises no error, because the affected row count is
            // ignored.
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
     * Checks if a primary key entry exists.
     *
     * @param	env			The Environ instance to use
     * @param	argId		The primary key id
     * @return	true if exists, false if not
     * @throws	SQLException	Thrown on SQL error
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException {
        boolean result = false;

        Connection conn = env.getConnection();
        // Prepared before the try, so a failure here leaves nothing to close. Later failures close
        // it in the finally block.
        PreparedStatement stmt = conn.prepareStatement(("select count(*) from "
                + getTableName(env) + " " + "where " + COL_ID + " = ?"));

        ResultSet rs = null;

        try {
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();

            // count(*) yields one row even when nothing matches, so this branch is only a guard.
            if (!rs.next()) {
                return false;
            }

            // Any nonzero count means the id exists.
            result = (rs.getInt(1) != 0);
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
     * Find an entry in the vgnAsChannelFileAssociation table, for a given primary key.
     *
     * @param	    env 	The environment connection object
     * @param       row     The row to load with data (if the object is found)
     * @param       argId   The primary key id
     * @return      true if the object was found, false otherwise
     * @throws      SQLException if an unexpected problem occurs
     */
    public static boolean findByPrimaryKey(EnvironBase env,
        AsChannelFileAssociationRow row, ObjectId argId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(("select " + COL_ID
                + ", " + COL_CHANNELID + ", " + COL_VCMOBJECTID + " from "
                + getTableName(env) + " " + "where " + COL_ID + " = ?"));
        ResultSet rs = null;

        try {
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();

            // When no row matches, the passed row is left untouched.
            if (!rs.next()) {
                return false;
            }

            // Result set columns restart at 1 and follow the select list order.
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setChannelId(ServerObjectId.fromResultSet(rs, n++));
            row.setVcmObjectId(ServerObjectId.fromResultSet(rs, n++));
            // Clearing the flags makes a freshly loaded row report itself as unmodified. Otherwise
            // a following update would rewrite every loaded column.
            row.clean();

            return true;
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
     * Find (and lock) an entry in the vgnAsChannelFileAssociation table, for a given primary key.
     *
     * @param	    env 	The environment connection object
     * @param       row     The row to load with data (if the object is found)
     * @param       argId   The primary key id
     * @return      true if the object was found, false otherwise
     * @throws      SQLException if an unexpected problem occurs
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env,
        AsChannelFileAssociationRow row, ObjectId argId) throws SQLException {
        Connection conn = env.getConnection();

        // In auto-commit mode both clauses stay empty, and the query is the same as in
        // findByPrimaryKey.
        String withRowLockSql = new String("");
        String forRowLockSql = new String("");

        // Lock clauses are added only inside a transaction. Under auto-commit, a lock would end
        // with the statement anyway.
        if (!conn.getAutoCommit()) {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }

        // The with-lock clause follows the table name and the for-lock clause follows the where
        // condition. A given dbms may fill either or both.
        PreparedStatement stmt = conn.prepareStatement(("select " + COL_ID
                + ", " + COL_CHANNELID + ", " + COL_VCMOBJECTID + " from "
                + getTableName(env) + " " + withRowLockSql + " where "
                + COL_ID + " = ? " + forRowLockSql));
        ResultSet rs = null;

        try {
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();

            if (!rs.next()) {
                return false;
            }

            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setChannelId(ServerObjectId.fromResultSet(rs, n++));
            row.setVcmObjectId(ServerObjectId.fromResultSet(rs, n++));
            row.clean();

            return true;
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
     * Extracts a row from the result set.
     *
     * @param	    env 	The environment connection object
     * @param       row     The row to load with data
     * @param       rs      The result set to read the data from
     * @return      void
     * @throws      SQLException if an unexpected problem occurs
     */
    public static void extractRow(EnvironBase env,
        AsChannelFileAssociationRow row, ResultSet rs) throws SQLException {
        // The caller must already have positioned rs on a row. Its columns 1 to 3 must be id,
        // channelId and vcmObjectId, in that order. env is not used.
        int n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setChannelId(ServerObjectId.fromResultSet(rs, n++));
        row.setVcmObjectId(ServerObjectId.fromResultSet(rs, n++));
        row.clean();
    }
}
