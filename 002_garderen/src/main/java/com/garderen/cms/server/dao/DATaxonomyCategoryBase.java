/*
 * Stores taxonomy categories in one table and reads them back, with static methods that each take
 * an EnvironBase for both the JDBC connection and the Dbms dialect. install builds the table, its
 * unique key and its indexes, and uninstall drops it. The remaining methods insert, update,
 * delete, test for and load rows keyed by id, and can also delete all rows of one taxonomy. Every
 * row is bound and read in the column order id, name, parentId, taxonomyId, path, with ObjectId
 * columns passed through ServerObjectId. Each method closes its statements and result sets in
 * finally blocks but leaves the connection from env open.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * All members are static, so callers never create an instance and share no state beyond the
 * connection that env hands out.
 */
public class DATaxonomyCategoryBase {
    /**
     * The table name is fixed, so every query below uses the same table whatever arguments the
     * getTableName overloads receive.
     */
    public static final String TABLE_NAME  = "vgnDATaxonomyCategory";
    public static final String COL_ID      = "id";
    public static final String COL_NAME    = "name";
    public static final String COL_PARENTID = "parentId";
    public static final String COL_TAXONOMYID = "taxonomyId";
    public static final String COL_PATH    = "path";
    
    /**
     * Runs the DDL in a fixed order: create the table, add the unique key on id, index taxonomyId,
     * index (path, taxonomyId), then run the dialect's optional volatile statement. Id, name,
     * taxonomyId and path are not null, while parentId takes whatever nullable() returns. The
     * column types come from the Dbms, so sizes 40, 80 and 255 map to dialect-specific SQL.
     */
    public static void install(EnvironBase env)
            throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            String sql = "create table " + TABLE_NAME +
                " (" +
                COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
                COL_NAME + " " + env.getDbms().getStringType(80) + " " + "not null" + ", " +
                COL_PARENTID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " +
                COL_TAXONOMYID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
                COL_PATH + " " + env.getDbms().getStringType(255) + " " + "not null" +
                ")";
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
            // Each statement is closed and set to null before the next is prepared, so the finally
            // block closes only a statement whose execution threw.
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
            stmt = null;

            sql = "alter table " + TABLE_NAME + " add unique (" + COL_ID + ")";
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
            stmt = null;

            String[] cols = { COL_TAXONOMYID };
            // The two boolean flags are passed through to the dialect's getIndexSQL unchanged.
            sql = env.getDbms().getIndexSQL("vgnDATCTaxIdIdx", TABLE_NAME, cols, false, false);
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
            stmt = null;

            String[] cols2 = { COL_PATH, COL_TAXONOMYID };
            sql = env.getDbms().getIndexSQL("vgnDATCMultIdx", TABLE_NAME, cols2, false, false);
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
            stmt = null;

            // getVolatile may return an empty string, and in that case no statement is run.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
                stmt = null;
            }
        } catch (SQLException ex) {
            // The exception is rethrown unchanged, and the finally block still closes any open
            // statement.
            throw ex;
        } finally {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
    }

    /**
     * A failed drop prints its stack trace and does not throw, so the caller cannot tell whether
     * the table was removed.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            String sql = "drop table " + TABLE_NAME;
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
    }

    /**
     * Returns TABLE_NAME for both true and false.
     */
    public static String getTableName(boolean isSnapshot) {
        return TABLE_NAME;
    }

    public static String getTableName(EnvironBase env)
            throws SQLException {
        return TABLE_NAME;
    }

    /**
     * Binds all five columns in the order of the column list, with n advancing once per
     * placeholder. The three ids go through ServerObjectId.setParameter, and name and path go
     * through setString.
     */
    public static void insert(EnvironBase env, DATaxonomyCategoryRow row)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            String sql = "insert into " + getTableName(env) + " " +
                "(" +
                 COL_ID + ", " + COL_NAME + ", " + COL_PARENTID + ", " + COL_TAXONOMYID + ", " + COL_PATH + ") " +
                "values (?, ?, ?, ?, ?)";
            stmt = conn.prepareStatement(sql);
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setString(n++, row.getName());
            ServerObjectId.setParameter(stmt, n++, row.getParentId());
            ServerObjectId.setParameter(stmt, n++, row.getTaxonomyId());
            stmt.setString(n++, row.getPath());

            stmt.executeUpdate();
        } finally {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
    }

    /**
     * Does nothing when row.modified() is false. Otherwise it lists in SET only the columns whose
     * mod flag is true, and id stays in the where clause, so this method never changes it. For
     * example, with only name and path modified the SQL is "update vgnDATaxonomyCategory set name
     * = ?,path = ? where id = ?", with name bound to 1, path to 2 and id to 3.
     */
    public static void updateByPrimaryKey(EnvironBase env, DATaxonomyCategoryRow row)
            throws SQLException {
        if (!row.modified()) {
            return;
        }
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        // The separator starts empty so the first assignment gets no leading comma, and every
        // later one is prefixed with ",".
        String sep = "";
        buf.append("update " + getTableName(env) + " set ");
        if (row.modName()) {
            buf.append(sep + COL_NAME + " = ?");
            sep = ",";
        }
        if (row.modParentId()) {
            buf.append(sep + COL_PARENTID + " = ?");
            sep = ",";
        }
        if (row.modTaxonomyId()) {
            buf.append(sep + COL_TAXONOMYID + " = ?");
            sep = ",";
        }
        if (row.modPath()) {
            buf.append(sep + COL_PATH + " = ?");
            sep = ",";
        }
        buf.append(" where " + COL_ID + " = ?");
        
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(buf.toString());
            // The bind block must test the same flags in the same order as the SQL builder above,
            // or values land on the wrong placeholders.
            int n = 1;
            if (row.modName()) {
                stmt.setString(n++, row.getName());
            }
            if (row.modParentId()) {
                ServerObjectId.setParameter(stmt, n++, row.getParentId());
            }
            if (row.modTaxonomyId()) {
                ServerObjectId.setParameter(stmt, n++, row.getTaxonomyId());
            }
            if (row.modPath()) {
                stmt.setString(n++, row.getPath());
            }
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
        } finally {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
    }

    /**
     * The update count is ignored, so an id that matches no row is not an error.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            String sql = "delete from " + getTableName(env) + " " +
                "where " + COL_ID + " = ?";
            stmt = conn.prepareStatement(sql);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
    }

    /**
     * Returns true when count(*) for the id is non-zero and false if the query yields no row.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
            throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        String sql = "select count(*) from " + getTableName(env) + " " +
                "where " + COL_ID + " = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = rs.getInt(1) != 0;
            }
        } finally {
            if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
        return result;
    }

    /**
     * When a row matches, fills row in select-list order, calls row.clean() and returns true. When
     * no row matches, it returns false and leaves row as it was.
     */
    public static boolean findByPrimaryKey(EnvironBase env, DATaxonomyCategoryRow row, ObjectId argId)
            throws SQLException {
        Connection conn = env.getConnection();
        String sql = "select " +
                 COL_ID + ", " + COL_NAME + ", " + COL_PARENTID + ", " + COL_TAXONOMYID + ", " + COL_PATH + " from " + getTableName(env) + " " +
                "where " + COL_ID + " = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setParentId(ServerObjectId.fromResultSet(rs, n++));
                row.setTaxonomyId(ServerObjectId.fromResultSet(rs, n++));
                row.setPath(env.getDbms().getString(rs, n++));
                row.clean();
                return true;
            } else {
                return false;
            }
        } finally {
            if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
    }

    /**
     * Same lookup as findByPrimaryKey, but the dialect's row-lock clauses are added only when
     * auto-commit is off. With auto-commit on, both clauses stay empty and the SQL matches the
     * plain lookup apart from spacing.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, DATaxonomyCategoryRow row, ObjectId argId)
            throws SQLException {
        Connection conn = env.getConnection();
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        if (!conn.getAutoCommit()) {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        String sql = "select " +
                 COL_ID + ", " + COL_NAME + ", " + COL_PARENTID + ", " + COL_TAXONOMYID + ", " + COL_PATH + " from " + getTableName(env) + " " +
                withRowLockSql + " where " + COL_ID + " = ? " + forRowLockSql;
        PreparedStatement stmt = conn.prepareStatement(sql);
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setParentId(ServerObjectId.fromResultSet(rs, n++));
                row.setTaxonomyId(ServerObjectId.fromResultSet(rs, n++));
                row.setPath(env.getDbms().getString(rs, n++));
                row.clean();
                return true;
            } else {
                return false;
            }
        } finally {
            if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
    }

    /**
     * Reads the row the caller has already positioned rs on, and never calls next(). The first
     * five columns must come in the order id, name, parentId, taxonomyId, path.
     */
    public static void extractRow(EnvironBase env, DATaxonomyCategoryRow row, ResultSet rs)
            throws SQLException {
        int n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setParentId(ServerObjectId.fromResultSet(rs, n++));
        row.setTaxonomyId(ServerObjectId.fromResultSet(rs, n++));
        row.setPath(env.getDbms().getString(rs, n++));
        row.clean();
    }

    /**
     * Returns the path string for the id, or null when no row has that id.
     */
    public static String getPath(EnvironBase env, ObjectId argId)
            throws SQLException {
        String result = null;
        Connection conn = env.getConnection();
        String sql = "select " +
                 COL_PATH + " from " + getTableName(env) + " " +
                "where " + COL_ID + " = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = env.getDbms().getString(rs, 1);
            }
        } finally {
            if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
        return result;
    }

    /**
     * Deletes every category whose taxonomyId equals the argument. An argument that matches no
     * rows deletes nothing and does not throw.
     */
    public static void removeByTaxonomyId(EnvironBase env, ObjectId argTaxonomyId)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            String sql = "delete from " + getTableName(env) + " " +
                "where " + COL_TAXONOMYID + " = ?";
            stmt = conn.prepareStatement(sql);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argTaxonomyId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
    }

}
