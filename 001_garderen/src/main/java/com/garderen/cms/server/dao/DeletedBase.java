package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Access to the table of deleted objects.
 */
public class DeletedBase {

    /**
     * Both getTableName overloads return this one name, so every statement below targets the same
     * table.
     */
    public static final String TABLE_NAME = "vgnDeleted";

    /** Column object */
    public static final String COL_OBJECT = "object";

    /** Column snapshot */
    public static final String COL_SNAPSHOT = "snapshot";

    /** Column path */
    public static final String COL_PATH = "path";

    

	/**
     * Installs the vgnDeleted table
     * 
     * @param env
     *            the connected environment to use
     * @throws SQLException
     */
    public static void install(EnvironBase env)
            throws SQLException {
    	
        // Three DDL steps run on one connection. stmt is nulled after each close, so the finally
        // block only closes a statement left open by a failure.
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            // object and snapshot are required 40-character columns. path holds up to 255
            // characters and may be null. The column types come from the DBMS adapter.
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_OBJECT + " "
                    + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_SNAPSHOT
                    + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_PATH
                    + " " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ")");
            stmt.executeUpdate();
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignore) {
            }
            stmt = null;

            // object is made unique in a separate statement. That makes it the key used by update,
            // delete and the finders.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_OBJECT
                    + ")");
            stmt.executeUpdate();
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignore) {
            }
            stmt = null;

            // An empty string means this DBMS needs no extra statement for the table, so nothing
            // is run.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                } catch (SQLException ignore) {
                }
                stmt = null;
            }

        } catch (SQLException ex) {
            // Rethrown unchanged. If a later step fails, a table created by an earlier step stays
            // in place.
            throw ex;
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignore) {
            }
        }
    }

    /**
     * Removes the vgnDeleted table
     * 
     * @param env
     *            the connected environment to use
     */
    public static void uninstall(EnvironBase env) {
        // Never throws: a failing drop is printed and swallowed, so this can run even when the
        // table is absent.
        PreparedStatement stmt = null;

        try {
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
     * isSnapshot is ignored; both kinds of caller get the same table.
     */
    public static String getTableName(boolean isSnapshot) {
        return TABLE_NAME;
    }
    public static String getTableName(EnvironBase env)
            throws SQLException {
        return TABLE_NAME;
    }

    /**
     * Install a row into the table
     * 
     * @param env
     *            the connected environment to use
     * @param row
     *            the row object
     * @throws SQLException
     */
    public static void insert(EnvironBase env, DeletedRow row)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            // Parameters are bound in column list order: object, snapshot, path. All three are
            // written whatever their modified flags say.
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(" + COL_OBJECT
                    + ", " + COL_SNAPSHOT + ", " + COL_PATH + ") " + "values (?, ?, ?)");

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getObject());
            ServerObjectId.setParameter(stmt, n++, row.getSnapshot());
            stmt.setString(n++, row.getPath());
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
     * Update the row based upon primary key, setting only the modified columns
     * 
     * @param env
     *            the connected environment to use
     * @param row
     *            the row object
     * @throws SQLException
     */
    public static void updateByPrimaryKey(EnvironBase env, DeletedRow row)
            throws SQLException {
        // A row with no modified flags issues no statement at all.
        if (!row.modified()) {
            return;
        }
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        // Only a modified snapshot and path enter the set list; object is the key and appears only
        // in the where clause. With just path modified the text is "update vgnDeleted set path = ?
        // where object = ?".
        buf.append("update " + getTableName(env) + " set ");
        if (row.modSnapshot()) {
            buf.append(sep + COL_SNAPSHOT + " = ?");
            sep = ",";
        }
        if (row.modPath()) {
            buf.append(sep + COL_PATH + " = ?");
            sep = ",";
        }
        buf.append(" where " + COL_OBJECT + " = ?");

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(buf.toString());

            // Binding must repeat the checks above in the same order. With just path modified,
            // path is parameter 1 and object is parameter 2.
            int n = 1;
            if (row.modSnapshot()) {
                ServerObjectId.setParameter(stmt, n++, row.getSnapshot());

            }
            if (row.modPath()) {
                stmt.setString(n++, row.getPath());
            }
            ServerObjectId.setParameter(stmt, n++, row.getObject());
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
     * Remove the row based upon primary key
     * 
     * @param env
     *            the connected environment to use
     * @param argObject
     *            primary key field for deleted
     * @throws SQLException
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argObject)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where "
                    + COL_OBJECT + " = ?");

            // bind the parameters and execute
            int n = 1;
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
     * Check if row exists based on the primary key
     * 
     * @param env
     *            the connected environment to use
     * @param argObject
     *            primary key field for deleted
     * @return true if exists, else false
     * @throws SQLException
     */
    public static boolean existsByPrimaryKey(EnvironBase env,
            ObjectId argObject) throws SQLException {
        boolean result = false;

        Connection conn= env.getConnection();
        // count(*) returns one row even when nothing matches; any nonzero count means the object
        // is present.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from "
                + getTableName(env) + " " + "where " + COL_OBJECT + " = ?");

        ResultSet rs = null;
        try {
            // bind the parameters
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObject);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }

            result = (rs.getInt(1) != 0);
            return result;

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
     * Find one row based on the primary key
     * 
     * @param env
     *            the connected environment to use
     * @param row
     *            row to contain the results
     * @param argObject
     *            primary key field for deleted
     * @return true if row found
     * @throws SQLException
     */
    public static boolean findByPrimaryKey(EnvironBase env,
            DeletedRow row, ObjectId argObject) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn
                .prepareStatement("select " + COL_OBJECT + ", " + COL_SNAPSHOT + ", " + COL_PATH
                        + " from " + getTableName(env) + " " + "where " + COL_OBJECT + " = ?");

        ResultSet rs = null;
        try {
            // bind the parameters
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObject);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }

            // extract the row columns
            n = 1;
            row.setObject(ServerObjectId.fromResultSet(rs, n++));
            row.setSnapshot(ServerObjectId.fromResultSet(rs, n++));
            row.setPath(env.getDbms().getString(rs, n++));
            // The row is reported unmodified, so a following updateByPrimaryKey writes only
            // changes made after this load.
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
     * Find one row based on the primary key and locks the row
     * 
     * @param env
     *            the connected environment to use
     * @param row
     *            row to contain the results
     * @param argObject
     *            primary key field for deleted
     * @return true if row found
     * @throws SQLException
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, DeletedRow row,
    		ObjectId argObject) throws SQLException {
        Connection conn = env.getConnection();

        String withRowLockSql	= new String();
        String forRowLockSql	= new String();

        // The lock clauses are added only when auto-commit is off; otherwise the select runs
        // without them. The DBMS adapter supplies one string for after the table name and one for
        // after the where clause.
        if (!conn.getAutoCommit()) {
        	withRowLockSql = env.getDbms().getWithRowLock();
        	forRowLockSql = env.getDbms().getForRowLock();
        }

        PreparedStatement stmt = conn.prepareStatement("select " + COL_OBJECT + ", " + COL_SNAPSHOT + ", " + COL_PATH
                + " from " + getTableName(env) + " " + withRowLockSql
        		+ " where " + COL_OBJECT + " = ? " + forRowLockSql);

        ResultSet rs = null;
        try {
            // bind the parameters
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObject);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }

            // extract the row columns
            n = 1;
            row.setObject(ServerObjectId.fromResultSet(rs, n++));
            row.setSnapshot(ServerObjectId.fromResultSet(rs, n++));
            row.setPath(env.getDbms().getString(rs, n++));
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
     * Extract the column values from a row
     * 
     * @param env
     *            the connected environment to use
     * @param row
     *            the row object to be populated
     * @param rs
     *            the ResultSet to extract from
     * @throws SQLException
     */
    public static void extractRow(EnvironBase env, DeletedRow row, ResultSet rs)
            throws SQLException {
        // Expects rs to be on a row whose first three columns are object, snapshot and path, in
        // that order. The cursor is not moved.
        int n = 1;
        row.setObject(ServerObjectId.fromResultSet(rs, n++));
        row.setSnapshot(ServerObjectId.fromResultSet(rs, n++));
        row.setPath(env.getDbms().getString(rs, n++));
        row.clean();
    }

    /**
     * Return the snapshot id, given an object id
     * from the vgnDeleted table
     * 
     * @param env
     *            the connected environment to use
     * @param argObject
     *            primary key field of the table
     * @return the snapshot id, or an empty ObjectId if no row is found
     * @throws SQLException
     */
    public static ObjectId findSnapshotById(EnvironBase env, ObjectId argObject)
            throws SQLException {
        // If no row matches, a new empty ObjectId is returned, not null.
        ObjectId result = new ObjectId();
        Connection conn= env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " + COL_SNAPSHOT + " from "
                + getTableName(env) + " " + "where " + COL_OBJECT + " = ?");
        ResultSet rs = null;
        try {
            // bind the parameters
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObject);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return result;
            }
            // Get the snapshot object id from the row
            result = ServerObjectId.fromResultSet(rs, 1);
            return result;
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
