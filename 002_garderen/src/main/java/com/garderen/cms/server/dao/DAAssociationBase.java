/*
 * Manages the vgnDAAssociation table, which links an object id and a category id under a label
 * with a valid flag. The install step creates the table, adds a unique key on object, category and
 * label, builds one index on each id column, and marks the table volatile when the database
 * supports that. The row methods insert one association, delete one, count matches for an
 * existence check, or delete every row of one object. Column types and index SQL come from
 * env.getDbms(), and valid is always written as the integer 1 or 0. Statements and result sets are
 * closed here, but connections taken from env are not.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

// base class for the DAAssociation table
public class DAAssociationBase {
    public final static String TABLE_NAME = "vgnDAAssociation";
    public final static String COL_CMSOBJECTID = "cmsObjectId";
    public final static String COL_CATEGORYID = "categoryId";
    public final static String COL_LABEL = "label";
    public final static String COL_VALID = "valid";

    // install / uninstall functions
    //-----------------------------------------------------------------------------------------
    public static void install(EnvironBase env) throws SQLException {

        // Reused for each DDL statement in turn. It is nulled after each close so the finally
        // block only closes one that is still open.
        PreparedStatement stmt = null;

        try {
            Connection conn = env.getConnection();
            // Ids are stored as 40-wide char columns and the label as a string of up to 255. The
            // concrete SQL types come from the Dbms of env.
            stmt = conn.prepareStatement("create table " +TABLE_NAME +" (" +
                COL_CMSOBJECTID +" " +env.getDbms().getCharType(40) +" " +"not null" +", " +
                COL_CATEGORYID +" " +env.getDbms().getCharType(40) +" " +"not null" +", " +
                COL_LABEL +" " +env.getDbms().getStringType(255) +" " +"not null" +", " +
                COL_VALID +" " +env.getDbms().getBooleanType() +" " +"not null" +")");

            // Create the table
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException charTypeTest) {}
            }

            stmt = null;

            // The unique key means inserting the same object, category and label twice fails, even
            // when valid differs.
            stmt = conn.prepareStatement("alter table " +TABLE_NAME +" add unique (" +COL_CMSOBJECTID +", " +COL_CATEGORYID +", " +COL_LABEL +")");
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e1) {}
            }

            stmt = null;
            // The one-element column array is refilled for the second index rather than allocated
            // again.
            String[] columns = new String[1];


            // create Index
            columns[0] = COL_CMSOBJECTID;
            String indexSQL = env.getDbms().getIndexSQL("vgnDAAObjIdIdx", TABLE_NAME, columns, false, false);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e1) {}
            }
            stmt = null;

            // create Index
            columns[0] = COL_CATEGORYID;
            String indexSQL1 = env.getDbms().getIndexSQL("vgnDAACatIdIdx", TABLE_NAME, columns, false, false);
            stmt = conn.prepareStatement(indexSQL1);
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e1) {}
            }
            stmt = null;

            // SQL that makes the table not logged, if the database supports it
            String volstr = env.getDbms().getVolatile(TABLE_NAME);

            // If the db allows tables to not be logged, alter the table here
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException e1) {}
                }

                stmt = null;

            }
        } catch (SQLException bserror) {
            // Any failure is rethrown after the finally block closes the open statement. DDL steps
            // that already ran are not undone by this method.
            throw bserror;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException f) {}
            }
        }
    }

    /**
     * Errors while dropping are printed to standard error and not thrown. Calling it when the
     * table is absent therefore returns normally.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;

        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " +TABLE_NAME);

            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException bserror) {}
            }

            stmt = null;
        } catch (SQLException bserror) {
            bserror.printStackTrace();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException f) {}
            }
        }
    }

    //-----------------------------------------------------------------------------------------

    public static String getTableName(boolean arg) {
        // Both overloads ignore their argument and return the fixed table name.
        return TABLE_NAME;
    }

    public static String getTableName(EnvironBase env) throws java.sql.SQLException {
        return TABLE_NAME;
    }

    /**
     * Placeholders are bound in the same order as the column list. The boolean valid is stored as
     * 1 or 0 through setInt.
     */
    public static void insert(EnvironBase env, DAAssociationRow row) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("insert into " +getTableName(env) +" " +
                "(cmsObjectId, categoryId, label, valid) " +"values (?, ?, ?, ?)");

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getCmsObjectId());
            ServerObjectId.setParameter(stmt, n++, row.getCategoryId());
            stmt.setString(n++, row.getLabel());
            stmt.setInt(n++, row.getValid()?1:0);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException f) {}
            }
        }
    }

    /**
     * Deletes only rows that match all four values. If none match, the update affects zero rows
     * and no error is raised.
     */
    public static void remove(EnvironBase env,
        ObjectId argCmsObjectId,
        ObjectId argCategoryId,
        String   argLabel,
        boolean   argValid) throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("delete from " +getTableName(env) +" " +
                "where cmsObjectId = ? AND " +
                "categoryId = ? AND " +
                "label = ? AND " +
                "valid = ?");


            int n = 1;

            ServerObjectId.setParameter(stmt, n++, argCmsObjectId);
            ServerObjectId.setParameter(stmt, n++, argCategoryId);
            stmt.setString(n++, argLabel);
            stmt.setInt(n++, argValid?1:0);

            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException f) {}
            }
        }
    }

    public static boolean exists(EnvironBase env,
        ObjectId argCmsObjectId,
        ObjectId argCategoryId,
        String   argLabel,
        boolean   argValid) throws SQLException {

        boolean result = false;
        Connection conn = env.getConnection();
        // Prepared before the try block, so a failure while preparing leaves nothing to close.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " +getTableName(env) +" " +
            "where cmsObjectId = ? AND " +
            "categoryId = ? AND " +
            "label = ? AND " +
            "valid = ?");

        ResultSet rs = null;
        try {
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, argCmsObjectId);
            ServerObjectId.setParameter(stmt, n++, argCategoryId);
            stmt.setString(n++, argLabel);
            stmt.setInt(n++, argValid?1:0);

            rs = stmt.executeQuery();
            if (!rs.next())
                return false;
            // Any nonzero count means present. For example, a count of 2 still yields true.
            result = (rs.getInt(1) != 0);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException f) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException f) {}
            }
        }
        return result;
    }

    /*
     * removes the rows for a given cmsObjectId
     */
    public static void removeByObjectId(EnvironBase env, ObjectId argCmsObjectId)
        throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " +getTableName(env) +" " +
                "where cmsObjectId = ?");

            int n = 1;

            ServerObjectId.setParameter(stmt, n++, argCmsObjectId);

            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException f) {}
            }
        }
    }
}
