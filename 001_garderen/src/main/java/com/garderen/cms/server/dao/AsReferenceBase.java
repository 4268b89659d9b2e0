/*
 * Maps the vgnAsReference table to and from AsReferenceRow objects through static JDBC calls.
 * install and uninstall create and drop the table, and insert writes every column.
 * updateByPrimaryKey writes only the columns the row flags as modified, and the find methods read
 * rows back and then clear those flags. Each database method takes its Connection from the
 * EnvironBase and never commits or closes it; only the statements and result sets it opens are
 * closed here. Columns are always bound and read by position, so every SQL column list must keep
 * the same order as the setter and getter calls that follow it.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state: every member is static, so callers pass the EnvironBase into each call.
 */
public class AsReferenceBase {

    /**
     * The one table name used both by the DDL and, through getTableName, by every query.
     */
    public static final String TABLE_NAME = "vgnAsReference";
    /**
     * Column names shared by the DDL and all queries. id is the key that update, remove and the
     * find-by-key methods select on, and install gives it a unique constraint.
     */
    public static final String COL_ID = "id";
    public static final String COL_PARENTRELATIONID = "parentRelationId";
    public static final String COL_MANAGEDOBJECTREFID = "managedObjectRefId";
    public static final String COL_REFERENCETYPE = "referenceType";
    public static final String COL_SNAPSHOTPOLICY = "snapshotPolicy";
    public static final String COL_DEMOTIONPOLICY = "demotionPolicy";
    public static final String COL_PROMOTIONPOLICY = "promotionPolicy";
    public static final String COL_DELETIONPOLICY = "deletionPolicy";
    public static final String COL_EXPORTPOLICY = "exportPolicy";

    /**
     * Creates the table with three 40-character identifier columns and six integer columns, taking
     * each type from the environment's Dbms so the DDL matches the database in use. id and
     * parentRelationId are not null and the rest are nullable. It then adds a unique constraint on
     * id and, when the Dbms supplies one, runs a volatile statement for the table. Failures
     * propagate to the caller.
     */
    public static void install(EnvironBase env)
            throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
                    + COL_ID + " "
                    +   env.getDbms().getCharType(40)
                    + " " + "not null" + ", "
                    + COL_PARENTRELATIONID + " "
                    +   env.getDbms().getCharType(40)
                    + " " + "not null" + ", "
                    + COL_MANAGEDOBJECTREFID + " "
                    +   env.getDbms().getCharType(40)
                    + " " + env.getDbms().nullable() + ", "
                    + COL_REFERENCETYPE + " "
                    +   env.getDbms().getIntType()
                    + " " + env.getDbms().nullable() + ", "
                    + COL_SNAPSHOTPOLICY + " "
                    +   env.getDbms().getIntType()
                    + " " + env.getDbms().nullable() + ", "
                    + COL_DEMOTIONPOLICY + " "
                    +   env.getDbms().getIntType()
                    + " " + env.getDbms().nullable() + ", "
                    + COL_PROMOTIONPOLICY + " "
                    +   env.getDbms().getIntType()
                    + " " + env.getDbms().nullable() + ", "
                    + COL_DELETIONPOLICY + " "
                    +   env.getDbms().getIntType()
                    + " " + env.getDbms().nullable() + ", "
                    + COL_EXPORTPOLICY + " "
                    +   env.getDbms().getIntType()
                    + " " + env.getDbms().nullable() + 
                    ")");
            stmt.executeUpdate();
            // Each statement is closed and nulled before the next is prepared, so if a later step
            // throws, the finally block only closes the one still open.
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }

            stmt = null;

            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " " + "add unique (" + COL_ID + ")");
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }

            stmt = null;

            // An empty string means this Dbms needs no extra step for the table, so nothing is
            // run.
            String volatileSql = env.getDbms().getVolatile(TABLE_NAME);
            if (volatileSql.length() > 0) {
                stmt = conn.prepareStatement(volatileSql);
                stmt.executeUpdate();
                if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }

                stmt = null;
            }


        } catch (SQLException ex) {
            throw ex;
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Drops the table. Unlike install, a failure here is printed and swallowed, so the caller gets
     * no signal that the drop did not happen.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }


    /**
     * Both overloads ignore their argument and return the same fixed name. The SQL builders all
     * call the env form, so this one spot decides the table for every query.
     */
    public static String getTableName(boolean isSnapshot) {
        return TABLE_NAME;
    }

    public static String getTableName(EnvironBase env)
            throws SQLException {
        return TABLE_NAME;
    }

    /**
     * Writes all nine columns whatever the row's modification flags say, binding in the same order
     * as the column list. managedObjectRefId, the only identifier column created nullable, is also
     * the only one bound with the extra true argument. The row's flags are left as they were.
     */
    public static void insert(EnvironBase env, AsReferenceRow row)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
                    "(" +
                    COL_ID + ", " +
                    COL_PARENTRELATIONID + ", " +
                    COL_MANAGEDOBJECTREFID + ", " +
                    COL_REFERENCETYPE + ", " +
                    COL_SNAPSHOTPOLICY + ", " +
                    COL_DEMOTIONPOLICY + ", " +
                    COL_PROMOTIONPOLICY + ", " +
                    COL_DELETIONPOLICY + ", " +
                    COL_EXPORTPOLICY +
                    ") " +
                    "values (?, ?, ?, ?, ?, ?, ?, ?, ?)");

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            ServerObjectId.setParameter(stmt, n++, row.getParentRelationId());
            ServerObjectId.setParameter(stmt, n++, row.getManagedObjectRefId(), true);
            stmt.setInt(n++, row.getReferenceType());
            stmt.setInt(n++, row.getSnapshotPolicy());
            stmt.setInt(n++, row.getDemotionPolicy());
            stmt.setInt(n++, row.getPromotionPolicy());
            stmt.setInt(n++, row.getDeletionPolicy());
            stmt.setInt(n++, row.getExportPolicy());
            stmt.executeUpdate();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Builds an update that sets only the flagged columns, then binds their values in the same
     * order with id last for the where clause. For example, with only referenceType and
     * exportPolicy modified the SQL is "update vgnAsReference set referenceType = ?,exportPolicy =
     * ? where id = ?" and n binds 1, 2 and 3. id never appears in the set list; it only selects
     * the row.
     */
    public static void updateByPrimaryKey(EnvironBase env, AsReferenceRow row)
            throws SQLException {

        // Returns without touching the database when no flag is raised, which is the case for a
        // row fresh from a find method until the caller sets something.
        if (! row.modified()) {
            return;
        }

        Connection conn = env.getConnection();

        StringBuffer buf = new StringBuffer();
        // sep starts empty so the first assignment gets no leading comma; every later one is
        // prefixed with it.
        String sep = "";
        buf.append("update " + getTableName(env) + " set ");
        if (row.modParentRelationId()) {
            buf.append(sep + COL_PARENTRELATIONID + " = ?");
            sep = ",";
        }
        if (row.modManagedObjectRefId()) {
            buf.append(sep + COL_MANAGEDOBJECTREFID + " = ?");
            sep = ",";
        }
        if (row.modReferenceType()) {
            buf.append(sep + COL_REFERENCETYPE + " = ?");
            sep = ",";
        }
        if (row.modSnapshotPolicy()) {
            buf.append(sep + COL_SNAPSHOTPOLICY + " = ?");
            sep = ",";
        }
        if (row.modDemotionPolicy()) {
            buf.append(sep + COL_DEMOTIONPOLICY + " = ?");
            sep = ",";
        }
        if (row.modPromotionPolicy()) {
            buf.append(sep + COL_PROMOTIONPOLICY + " = ?");
            sep = ",";
        }
        if (row.modDeletionPolicy()) {
            buf.append(sep + COL_DELETIONPOLICY + " = ?");
            sep = ",";
        }
        if (row.modExportPolicy()) {
            buf.append(sep + COL_EXPORTPOLICY + " = ?");
            sep = ",";
        }
        buf.append(" where " + COL_ID + " = ?");

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(buf.toString());
            // These checks must mirror the append order above; binding in any other order would
            // put values into the wrong columns.
            int n=1;
            if (row.modParentRelationId())
                ServerObjectId.setParameter(stmt, n++, row.getParentRelationId());
            if (row.modManagedObjectRefId())
                ServerObjectId.setParameter(stmt, n++, row.getManagedObjectRefId(), true);
            if (row.modReferenceType())
                stmt.setInt(n++, row.getReferenceType());
            if (row.modSnapshotPolicy())
                stmt.setInt(n++, row.getSnapshotPolicy());
            if (row.modDemotionPolicy())
                stmt.setInt(n++, row.getDemotionPolicy());
            if (row.modPromotionPolicy())
                stmt.setInt(n++, row.getPromotionPolicy());
            if (row.modDeletionPolicy())
                stmt.setInt(n++, row.getDeletionPolicy());
            if (row.modExportPolicy())
                stmt.setInt(n++, row.getExportPolicy());
            // id is bound last because its placeholder ends the statement, after every set
            // placeholder.
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Deletes the row with this id. An id with no matching row is not an error; executeUpdate
     * simply affects zero rows.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId id)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
                    "where " + COL_ID + " = ?");

            int n=1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Counts rows with the id and returns true for any nonzero count; an empty result set also
     * yields false.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId id)
            throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
                "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try {
            int n=1;
            ServerObjectId.setParameter(stmt, n++, id);
            rs = stmt.executeQuery();
            if (!rs.next()) { return false; }
            result = (rs.getInt(1) != 0);
            return result;
        } finally {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }
    /**
     * Fills the caller's row from the matching record and returns true, or returns false and
     * leaves the row untouched when nothing matches. The closing clean() marks the loaded values
     * as unmodified, so a later updateByPrimaryKey writes only what the caller changes afterwards.
     */
    public static boolean findByPrimaryKey(EnvironBase env, AsReferenceRow row, ObjectId id)
            throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " +
                COL_ID + ", " +
                COL_PARENTRELATIONID + ", " +
                COL_MANAGEDOBJECTREFID + ", " +
                COL_REFERENCETYPE + ", " +
                COL_SNAPSHOTPOLICY + ", " +
                COL_DEMOTIONPOLICY + ", " +
                COL_PROMOTIONPOLICY + ", " +
                COL_DELETIONPOLICY + ", " +
                COL_EXPORTPOLICY +
                " from " + getTableName(env) + " " +
                "where " + COL_ID + " = ?");

        ResultSet rs = null;
        try {
            int n=1;
            ServerObjectId.setParameter(stmt, n++, id);

            rs = stmt.executeQuery();
            if (!rs.next()) { return false; }
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setParentRelationId(ServerObjectId.fromResultSet(rs, n++));
            row.setManagedObjectRefId(ServerObjectId.fromResultSet(rs, n++));
            row.setReferenceType(rs.getInt(n++));
            row.setSnapshotPolicy(rs.getInt(n++));
            row.setDemotionPolicy(rs.getInt(n++));
            row.setPromotionPolicy(rs.getInt(n++));
            row.setDeletionPolicy(rs.getInt(n++));
            row.setExportPolicy(rs.getInt(n++));
            row.clean();
            return true;
        } finally {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Same read as findByPrimaryKey, but when auto-commit is off it adds the Dbms's row-lock
     * fragments, one after the table name and one after the where clause, so the database can lock
     * the row within the current transaction. With auto-commit on, both fragments stay empty and
     * the query is a plain select.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsReferenceRow row, ObjectId id)
            throws SQLException {

        Connection conn = env.getConnection();
        // Empty defaults keep the SQL valid when no lock fragments are added; the extra spaces
        // around them are harmless.
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        if (!conn.getAutoCommit()) {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }

        PreparedStatement stmt = conn.prepareStatement("select "
                + COL_ID + ", "
                + COL_PARENTRELATIONID + ", "
                + COL_MANAGEDOBJECTREFID + ", "
                + COL_REFERENCETYPE + ", "
                + COL_SNAPSHOTPOLICY + ", "
                + COL_DEMOTIONPOLICY + ", "
                + COL_PROMOTIONPOLICY + ", "
                + COL_DELETIONPOLICY + ", "
                + COL_EXPORTPOLICY 
                + " from " + getTableName(env) + " " + withRowLockSql + " " + "where "
                + COL_ID + " = ? " + forRowLockSql );
        ResultSet rs = null;

        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);

            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setParentRelationId(ServerObjectId.fromResultSet(rs, n++));
            row.setManagedObjectRefId(ServerObjectId.fromResultSet(rs, n++));
            row.setReferenceType(rs.getInt(n++));
            row.setSnapshotPolicy(rs.getInt(n++));
            row.setDemotionPolicy(rs.getInt(n++));
            row.setPromotionPolicy(rs.getInt(n++));
            row.setDeletionPolicy(rs.getInt(n++));
            row.setExportPolicy(rs.getInt(n++));
            row.clean();
            return true;
        } finally {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Copies the current row of a result set that the caller has already advanced with next(). The
     * result set's first nine columns must come in the same order as the select lists in this
     * class, or values land in the wrong fields.
     */
    public static void extractRow(EnvironBase env, AsReferenceRow row, ResultSet rs)
            throws SQLException {
        int n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setParentRelationId(ServerObjectId.fromResultSet(rs, n++));
        row.setManagedObjectRefId(ServerObjectId.fromResultSet(rs, n++));
        row.setReferenceType(rs.getInt(n++));
        row.setSnapshotPolicy(rs.getInt(n++));
        row.setDemotionPolicy(rs.getInt(n++));
        row.setPromotionPolicy(rs.getInt(n++));
        row.setDeletionPolicy(rs.getInt(n++));
        row.setExportPolicy(rs.getInt(n++));
        row.clean();
    }

    /**
     * Returns every reference under one parent relation as new, cleaned rows, in whatever order
     * the database yields them. When nothing matches, the result is an empty array, not null.
     */
    public static AsReferenceRow[] findByRelationId(EnvironBase env, ObjectId parentRelationId)
            throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " +
                COL_ID + ", " +
                COL_PARENTRELATIONID + ", " +
                COL_MANAGEDOBJECTREFID + ", " +
                COL_REFERENCETYPE + ", " +
                COL_SNAPSHOTPOLICY + ", " +
                COL_DEMOTIONPOLICY + ", " +
                COL_PROMOTIONPOLICY + ", " +
                COL_DELETIONPOLICY + ", " +
                COL_EXPORTPOLICY +
                " from " + getTableName(env) + " " +
                "where " + COL_PARENTRELATIONID + " = ?");

        ResultSet rs = null;
        try {
            int n=1;
            ServerObjectId.setParameter(stmt, n++, parentRelationId);

            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                AsReferenceRow row = new AsReferenceRow();
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setParentRelationId(ServerObjectId.fromResultSet(rs, n++));
                row.setManagedObjectRefId(ServerObjectId.fromResultSet(rs, n++));
                row.setReferenceType(rs.getInt(n++));
                row.setSnapshotPolicy(rs.getInt(n++));
                row.setDemotionPolicy(rs.getInt(n++));
                row.setPromotionPolicy(rs.getInt(n++));
                row.setDeletionPolicy(rs.getInt(n++));
                row.setExportPolicy(rs.getInt(n++));
                row.clean();
                result.add(row);
            }

            // The array is sized to the list, so toArray fills and returns it directly.
            AsReferenceRow[] array = new AsReferenceRow[result.size()];
            return (AsReferenceRow[]) result.toArray(array);
        } finally {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

}
