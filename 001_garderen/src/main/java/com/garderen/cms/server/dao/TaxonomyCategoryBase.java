/*
 * Static data-access helpers for a table of taxonomy categories, each keyed by id and carrying a
 * name, description, parentId, taxonomyId and path. install creates the table, a unique
 * constraint, two indexes and an optional dialect-specific statement, all through the dialect
 * object from env.getDbms(). uninstall drops the table. The row methods bind parameters and read
 * columns in one fixed order (id, name, description, parentId, taxonomyId, path), converting ids
 * with ServerObjectId, and fill a TaxonomyCategoryRow. Methods that touch the database take their
 * connection from env.getConnection() and close only their own statements and result sets, so the
 * connection and any transaction stay with the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TaxonomyCategoryBase {
    /**
     * Column-name constants for callers; the SQL strings in this class spell the same names
     * literally, so renaming a column means editing both the constant and every SQL string.
     */
    public static final String TABLE_NAME = "vgnTaxonomyCategory";
    public static final String COL_ID = "id";
    public static final String COL_NAME = "name";
    public static final String COL_DESCRIPTION = "description";
    public static final String COL_PARENTID = "parentId";
    public static final String COL_TAXONOMYID = "taxonomyId";
    public static final String COL_PATH = "path";

    /**
     * Runs its steps in order: create the table, add a unique constraint on id, index taxonomyId,
     * index (path, taxonomyId), then run the dialect's volatile statement if it returns one. Any
     * SQLException stops the remaining steps and propagates, and steps that already ran are not
     * undone here.
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;

        try {
            Connection conn = env.getConnection();
            // Column types come from the dialect: the three id columns are char(40), name is a
            // string of 80 and description and path are strings of 255; only description and
            // parentId use the dialect's nullable() text, so the other four reject nulls.
            stmt = conn.prepareStatement("create table vgnTaxonomyCategory (id " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "name " + env.getDbms().getStringType(80) + " " + "not null" + ", " + "description " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ", " + "parentId " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + "taxonomyId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "path " + env.getDbms().getStringType(255) + " " + "not null" + ")");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            // Each closed statement is reset to null so that, if the next prepare or execute
            // throws, the finally block does not close an already-closed statement a second time.
            stmt = null;
            stmt = conn.prepareStatement("alter table vgnTaxonomyCategory add unique (id)");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            stmt = null;
            String[] columns = new String[]{"taxonomyId"};
            // The index named vgnTCTaxIdIdx covers taxonomyId alone, the column filtered by
            // getTaxonomyCategoryCount; both boolean flags are passed as false.
            String indexSQL = env.getDbms().getIndexSQL("vgnTCTaxIdIdx", "vgnTaxonomyCategory", columns, false, false);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            stmt = null;
            // Column order matters for a composite index: path comes first, then taxonomyId.
            String[] multColumns = new String[]{"path", "taxonomyId"};
            String multIndexSQL = env.getDbms().getIndexSQL("vgnTCMultIdx", "vgnTaxonomyCategory", multColumns, false, false);
            stmt = conn.prepareStatement(multIndexSQL);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            stmt = null;
            String volatileSql = env.getDbms().getVolatile("vgnTaxonomyCategory");
            // An empty string from getVolatile means the dialect has nothing to add, so this step
            // is skipped and no statement is prepared.
            if (volatileSql.length() > 0) {
                stmt = conn.prepareStatement(volatileSql);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                        ;
                    }
                }

                stmt = null;
            }

        } catch (SQLException ex) {
            throw ex;
        } finally {
            // Closes a statement left open when a step threw after its prepare but before its own
            // close.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }
    }

    /**
     * Drops the table, but an SQLException is only printed and not thrown, so the method returns
     * normally and callers cannot tell that the drop failed.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;

        try {
            try {
                Connection conn = env.getConnection();
                stmt = conn.prepareStatement("drop table vgnTaxonomyCategory");
                stmt.executeUpdate();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }
    }

    /**
     * Both overloads ignore their argument and return the same fixed table name, so isSnapshot has
     * no effect on which table is used.
     */
    public static String getTableName(boolean isSnapshot) {
        return "vgnTaxonomyCategory";
    }

    /**
     * Declares SQLException but never throws it; every SQL builder below calls this overload.
     */
    public static String getTableName(EnvironBase env) throws SQLException {
        return "vgnTaxonomyCategory";
    }

    /**
     * Binds all six columns in the order of the column list, so n runs 1 to 6: id 1, name 2,
     * description 3, parentId 4, taxonomyId 5, path 6. The row's modification state is left as it
     * was.
     */
    public static void insert(EnvironBase env, TaxonomyCategoryRow row) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(id, name, description, parentId, taxonomyId, path) " + "values (?, ?, ?, ?, ?, ?)");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setString(n++, row.getName());
            stmt.setString(n++, row.getDescription());
            ServerObjectId.setParameter(stmt, n++, row.getParentId());
            ServerObjectId.setParameter(stmt, n++, row.getTaxonomyId());
            stmt.setString(n++, row.getPath());
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }
    }

    /**
     * Writes only the columns whose mod flag is set, and does nothing at all when modified() is
     * false. The SQL is built in one pass and the values are bound in a second pass, so both
     * passes must test the same flags in the same order for the placeholder indexes to line up.
     */
    public static void updateByPrimaryKey(EnvironBase env, TaxonomyCategoryRow row) throws SQLException {
        if (row.modified()) {
            Connection conn = env.getConnection();
            StringBuffer buf = new StringBuffer();
            // sep starts empty and becomes a comma after the first assignment, which keeps a comma
            // from coming before the first assignment.
            String sep = "";
            buf.append("update " + getTableName(env) + " set ");
            if (row.modName()) {
                buf.append(sep + "name = ?");
                sep = ",";
            }

            if (row.modDescription()) {
                buf.append(sep + "description = ?");
                sep = ",";
            }

            if (row.modParentId()) {
                buf.append(sep + "parentId = ?");
                sep = ",";
            }

            if (row.modTaxonomyId()) {
                buf.append(sep + "taxonomyId = ?");
                sep = ",";
            }

            if (row.modPath()) {
                buf.append(sep + "path = ?");
                sep = ",";
            }

            // Example: with only name and path modified, the SQL is "update vgnTaxonomyCategory
            // set name = ?,path = ? where id = ?".
            buf.append(" where id = ?");
            PreparedStatement stmt = null;

            try {
                stmt = conn.prepareStatement(buf.toString());

                // Mirrors the SQL-building checks above; in the name-and-path example, name binds
                // to 1 and path to 2.
                int n = 1;
                if (row.modName()) {
                    stmt.setString(n++, row.getName());
                }

                if (row.modDescription()) {
                    stmt.setString(n++, row.getDescription());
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

                // The id is bound last because the where clause ends the SQL; its index is the
                // number of modified columns plus one, which is 3 in the example.
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
            } finally {
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                        ;
                    }
                }

            }

        }
    }

    /**
     * Deletes by id; the update count is ignored, so removing an id that has no row completes
     * without error.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where id = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }
    }

    /**
     * The statement is prepared before the try, so a failed prepare leaves nothing to close, while
     * a failure during binding or querying is cleaned up by the finally block.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where id = ?");
        ResultSet rs = null;

        boolean found;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                // A count(*) query yields one row, so the answer is whether that count is
                // non-zero. The early return still runs the finally block, which closes the result
                // set and the statement.
                result = rs.getInt(1) != 0;
                return result;
            }

            found = false;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

        return found;
    }

    /**
     * Loads the row for argId into the caller's row object and returns true. If no row matches,
     * the object is left untouched and the method returns false.
     */
    public static boolean findByPrimaryKey(EnvironBase env, TaxonomyCategoryRow row, ObjectId argId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select id, name, description, parentId, taxonomyId, path from " + getTableName(env) + " " + "where id = ?");
        ResultSet rs = null;

        boolean found;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                // n is reset to 1 because the result-set columns are numbered separately from the
                // one bound parameter.
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setDescription(env.getDbms().getString(rs, n++));
                row.setParentId(ServerObjectId.fromResultSet(rs, n++));
                row.setTaxonomyId(ServerObjectId.fromResultSet(rs, n++));
                row.setPath(env.getDbms().getString(rs, n++));
                // clean() runs after all six setters, so it sees the fully loaded row;
                // updateByPrimaryKey later builds its SET clause from the row's mod flags.
                row.clean();
                return true;
            }

            found = false;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

        return found;
    }

    /**
     * Same load as findByPrimaryKey, but with row-lock clauses from the dialect. One clause goes
     * after the table name and the other after the where condition, matching the two places
     * dialects put them.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, TaxonomyCategoryRow row, ObjectId argId) throws SQLException {
        Connection conn = env.getConnection();
        // new String() is the empty string, so with auto-commit on both clauses add nothing and
        // the query matches findByPrimaryKey apart from spacing.
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        // Row lock clauses are only added inside a transaction
        if (!conn.getAutoCommit()) {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }

        PreparedStatement stmt = conn.prepareStatement("select id, name, description, parentId, taxonomyId, path from " + getTableName(env) + " " + withRowLockSql + " where id = ? " + forRowLockSql);
        ResultSet rs = null;

        boolean found;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setDescription(env.getDbms().getString(rs, n++));
                row.setParentId(ServerObjectId.fromResultSet(rs, n++));
                row.setTaxonomyId(ServerObjectId.fromResultSet(rs, n++));
                row.setPath(env.getDbms().getString(rs, n++));
                row.clean();
                return true;
            }

            found = false;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

        return found;
    }

    /**
     * Reads the current row of a result set the caller has already positioned with next(). The
     * result set must list the same six columns in the same order as the selects above, since
     * columns are read by position 1 to 6.
     */
    public static void extractRow(EnvironBase env, TaxonomyCategoryRow row, ResultSet rs) throws SQLException {
        int n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setDescription(env.getDbms().getString(rs, n++));
        row.setParentId(ServerObjectId.fromResultSet(rs, n++));
        row.setTaxonomyId(ServerObjectId.fromResultSet(rs, n++));
        row.setPath(env.getDbms().getString(rs, n++));
        row.clean();
    }

    /**
     * Returns null when no row has argId, so a null result cannot tell a missing category apart
     * from whatever getString yields for the stored name.
     */
    public static String getName(EnvironBase env, ObjectId argId) throws SQLException {
        String result = null;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select name from " + getTableName(env) + " " + "where id = ?");
        ResultSet rs = null;

        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = env.getDbms().getString(rs, 1);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

        return result;
    }

    /**
     * Same lookup pattern as getName, reading the path column instead; null when argId has no row.
     */
    public static String getPath(EnvironBase env, ObjectId argId) throws SQLException {
        String result = null;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select path from " + getTableName(env) + " " + "where id = ?");
        ResultSet rs = null;

        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = env.getDbms().getString(rs, 1);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

        return result;
    }

    /**
     * When no row matches, this returns a freshly constructed ObjectId rather than null, so
     * callers cannot detect a missing category by checking for null.
     */
    public static ObjectId getTaxonomyId(EnvironBase env, ObjectId argId) throws SQLException {
        ObjectId result = new ObjectId();
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select taxonomyId from " + getTableName(env) + " " + "where id = ?");
        ResultSet rs = null;

        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = ServerObjectId.fromResultSet(rs, 1);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

        return result;
    }

    /**
     * Counts the categories whose taxonomyId equals the argument; it returns 0 both when none
     * match and when the count query yields no row.
     */
    public static int getTaxonomyCategoryCount(EnvironBase env, ObjectId argTaxonomyId) throws SQLException {
        int result = 0;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement((("select COUNT(*) from " + getTableName(env)) + " ") + "where taxonomyId = ?");
        ResultSet rs = null;

        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argTaxonomyId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = rs.getInt(1);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

        return result;
    }

    /**
     * Counts the direct children of one category, matching on parentId only; deeper descendants
     * are not counted.
     */
    public static int getChildCount(EnvironBase env, ObjectId argParentId) throws SQLException {
        int result = 0;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement((("select COUNT(*) from " + getTableName(env)) + " ") + "where parentId = ?");
        ResultSet rs = null;

        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argParentId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = rs.getInt(1);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

        return result;
    }

    /**
     * Reports whether a category named argName already sits under argParentId, by counting rows
     * that match both the parent and the exact name string.
     */
    public static boolean exists(EnvironBase env, ObjectId argParentId, String argName) throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement((("select count(*) from " + getTableName(env)) + " ") + "where parentId = ? AND name = ?");
        ResultSet rs = null;

        boolean found;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argParentId);
            stmt.setString(n++, argName);
            rs = stmt.executeQuery();
            if (rs.next()) {
                // Any count above zero, including duplicates such as 2, gives true; the early
                // return still closes the result set and statement in the finally block.
                result = rs.getInt(1) != 0;
                return result;
            }

            found = false;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

        return found;
    }
}
