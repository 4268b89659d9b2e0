/*
 * Stores serialized Java objects in one database table, keyed by id, together with the object's
 * class name and its bytes in a blob column. install builds the table (a 40-wide char id column, a
 * class-name string and a blob), an index on id and any volatile setting through the environment's
 * Dbms, and uninstall drops the table. The insert, update, read, exists and delete methods each
 * get a connection, turn objects to and from bytes with CMSBigBytes, and close what they opened in
 * finally blocks. When the Dbms reports a blob as special, the row is written first with a blob
 * initializer, and the bytes are written afterward by updateBlobColumn matched on id.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.SerializedObject;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SerializedObjectDao {
    private static final ContextLogger logger;
    /**
     * The SQL strings below spell out these same table and column names literally rather than
     * using the constants, so a rename has to change both.
     */
    public static final String TABLE_NAME = "vgnSerializedObject";
    public static final String INDEX_NAME = "vgnSerObjIdx";
    public static final String COL_ID = "id";
    public static final String COL_CLASSNAME = "className";
    public static final String COL_INFODATA = "infoData";
    static final String SQL_RemoveEntry = "delete from vgnSerializedObject where id = ?";
    private static final String SQL_InfoForId = "select id, className, infoData from vgnSerializedObject where id = ?";

    /**
     * Runs three statements in order on the environment's connection: create table, create index,
     * then the optional volatile statement. Any SQLException is passed to the caller. The
     * connection belongs to env and is not closed here.
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            StringBuffer createSql = null;
            String indexSql = null;
            createSql = new StringBuffer();
            createSql.append("create table ").append("vgnSerializedObject");
            createSql.append(" (").append("id").append(" ").append(env.getDbms().getCharType(40)).append(" ").append("not null");
            createSql.append(", ").append("className").append(" ").append(env.getDbms().getStringType(255)).append(" ").append("not null");
            createSql.append(", ").append("infoData").append(" ").append(env.getDbms().getBlobType()).append(" ").append("not null");
            createSql.append(")");
            stmt = conn.prepareStatement(createSql.toString());
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            // Setting stmt to null after each close keeps the finally block from closing it again;
            // it only closes a statement that a failure left open.
            stmt = null;
            String[] columns = new String[1];
            columns[0] = "id";
            // The index covers the single id column; the two flags are passed to the Dbms as
            // given.
            indexSql = env.getDbms().getIndexSQL("vgnSerObjIdx", "vgnSerializedObject", columns, true, true);
            stmt = conn.prepareStatement(indexSql);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            String volatileSql = env.getDbms().getVolatile("vgnSerializedObject");
            // An empty string means this Dbms has no volatile statement, so nothing extra runs.
            if (volatileSql.length() > 0) {
                stmt = conn.prepareStatement(volatileSql);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }
        } catch (SQLException ex) {
            throw ex;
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
     * Failures are printed rather than thrown, so a missing table does not stop the caller. The
     * env-owned connection stays open.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table vgnSerializedObject");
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

    public static void insertEntry(SerializedObject serializedObject) throws SQLException, CMSException {
        DbConnection conn = null;
        PreparedStatement stmt = null;
        try {
            conn = DaoUtil.getDbConnection();
            Object object = serializedObject.getObject();
            String className = null;
            byte[] blobBytes = null;
            boolean bBlobSpecial = false;
            // With a null object the class name and the bytes stay null and the non-special path
            // is taken, so nulls are bound for both columns.
            if (object != null) {
                className = object.getClass().getName();
                blobBytes = CMSBigBytes.toBLOBBytes(object);
                bBlobSpecial = conn.getDbms().isBlobSpecial(blobBytes);
            }
            // The third value is either a placeholder or the Dbms's blob initializer written into
            // the SQL. For a normal blob this gives "values ( ?,?, ?)". For a special one it gives
            // two placeholders and the initializer text.
            String insertSql = "insert into vgnSerializedObject (id, className, infoData) values ( "+"?"+","+"?"+","+" "+(bBlobSpecial ? conn.getDbms().getBlobInitializer() : "?")+")";
            stmt = conn.getConnection().prepareStatement(insertSql);
            // The n counter keeps the bind positions matched to the placeholders: id is 1,
            // className is 2, and the bytes are 3 only when a third placeholder exists.
            int n = 1;
            stmt.setString(n++, serializedObject.getId());
            stmt.setString(n++, className);
            if (!bBlobSpecial) {
                stmt.setObject(n++, blobBytes);
            }
            stmt.executeUpdate();
            if (bBlobSpecial) {
                Object[] params = {serializedObject.getId()};
                // This has to follow executeUpdate, because it writes the bytes into the row just
                // inserted, found by its id.
                conn.getDbms().updateBlobColumn(conn.getConnection(), "vgnSerializedObject", "infoData", "where "+"id"+"="+"?", params, blobBytes);
            }
        } finally {
            // Close errors are swallowed so that cleanup cannot hide an exception thrown by the
            // insert.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignore) {
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Returns true only when exactly one row with the given id was updated. The connection is
     * taken before the try block, so if getting it fails there is nothing to close.
     */
    public static boolean updateInfoData(SerializedObject infoData) throws SQLException, CMSException {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            String id = infoData.getId();
            Object object = infoData.getObject();
            String className = null;
            byte[] blobBytes = null;
            boolean bBlobSpecial = false;
            if (object != null) {
                className = object.getClass().getName();
                blobBytes = CMSBigBytes.toBLOBBytes(object);
                bBlobSpecial = conn.getDbms().isBlobSpecial(blobBytes);
            }
            // Normal blobs are set in the same UPDATE as the class name. For special blobs this
            // UPDATE sets only className, and the bytes are written afterward.
            if (!bBlobSpecial) {
                int n = 1;
                StringBuffer updateSql = new StringBuffer();
                updateSql.append("update ").append("vgnSerializedObject").append(" set ").append("className").append(" = ?,").append("infoData").append(" = ? where ").append("id").append(" = ?");
                stmt = conn.getConnection().prepareStatement(updateSql.toString());
                stmt.setString(n++, className);
                stmt.setObject(n++, blobBytes);
                stmt.setString(n++, id);
            } else {
                int n = 1;
                StringBuffer updateSql = new StringBuffer();
                updateSql.append("update ").append("vgnSerializedObject").append(" set ").append("className").append(" = ?").append(" where ").append("id").append(" = ?");
                stmt = conn.getConnection().prepareStatement(updateSql.toString());
                stmt.setString(n++, className);
                stmt.setString(n++, id);
            }
            result = stmt.executeUpdate();
            // Zero rows means no entry has this id. Returning here skips the blob write for a
            // missing row, and the finally block still closes the statement and connection.
            if (0 == result) {
                boolean updated = false;
                return updated;
            }
            if (bBlobSpecial) {
                Object[] params = { id };
                conn.getDbms().updateBlobColumn(conn.getConnection(), "vgnSerializedObject", "infoData", "where "+"id"+"="+"?", params, blobBytes);
            }
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignore) {
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {
                }
            }
        }
        // The result must be exactly one row. For example, 1 gives true, while 0 (handled above)
        // or 2 gives false.
        return result == 1;
    }

    /**
     * Uses the caller's environment connection and closes only the statement, leaving the
     * connection to env. It returns true when exactly one row was deleted, so an unknown id gives
     * false.
     */
    public static boolean removeEntry(EnvironBase env, String id) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            String sql = "delete from vgnSerializedObject where id = ?";
            stmt = conn.prepareStatement(sql);
            int n = 1;
            stmt.setString(n++, id);
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignore) {
                }
            }
        }
        return result == 1;
    }

    /**
     * Same delete as the env overload, but it takes its own connection from DaoUtil and closes it
     * when done.
     */
    public static boolean removeEntry(String id)
            throws SQLException {
        DbConnection conn = null;
        PreparedStatement stmt = null;
        int result = 0;
        try {
            conn = DaoUtil.getDbConnection();
            String sql = "delete from vgnSerializedObject where id = ?";
            stmt = conn.getConnection().prepareStatement(sql);
            int n = 1;
            stmt.setString(n++, id);
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignore) {
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {
                }
            }
        }
        return result == 1;
    }

    /**
     * Returns null when no row matches the id. Otherwise it builds the object from the first row.
     */
    public static SerializedObject getSerializedObject(String id) throws SQLException, CMSException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        DbConnection conn = DaoUtil.getDbConnection();

        SerializedObject serializedObject = null;
        try {
            stmt = conn.getConnection().prepareStatement("select id, className, infoData from vgnSerializedObject where id = ?");
            stmt.setString(1, id);
            rs = stmt.executeQuery();
            // Only the first row is read; any further rows are ignored.
            if (rs.next())
                serializedObject = getSerializedObject(id, rs, conn.getDbms());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignore) {
                }
            }
            // The connection is closed without a null check because it was obtained before the try
            // block and so is always set here.
            try {
                conn.closeConnection();
            } catch (Exception ignore) {
            }
        }
        return serializedObject;
    }

    /**
     * Reads the columns by position in the select's order: id at 1, className at 2 and the blob at
     * 3. The blob is read through the Dbms so special blob handling applies.
     */
    private static SerializedObject getSerializedObject(String id, ResultSet rs, Dbms dbms) throws SQLException, CMSException {
        int n = 1;
        SerializedObject serializedObject = new SerializedObject(rs.getString(n++));
        String className = rs.getString(n++);
        byte[] data = dbms.getBlobParameter(rs, n++);
        Object object = CMSBigBytes.fromBLOBBytes(data);
        // The class name comes from the stored column, not from the deserialized object's class.
        serializedObject.setClassName(className);
        serializedObject.setObject(object);
        return serializedObject;
    }

    public static boolean exists(String id) throws SQLException {
        boolean result = false;
        // A null id returns false without touching the database.
        if (id != null) {
            Connection conn = DaoUtil.getDbConnection().getConnection();
            PreparedStatement stmt = null;
            ResultSet rs = null;
            String sql = null;
            try {
                sql = "select count(*) from vgnSerializedObject where id = ?";
                stmt = conn.prepareStatement(sql);
                stmt.setString(1, id);
                rs = stmt.executeQuery();
                if (rs.next())
                    result = rs.getInt(1) == 1;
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
                // This closes the plain JDBC Connection taken from the DbConnection, not the
                // DbConnection's own closeConnection used by the other methods.
                if (conn != null)
                    try {
                        conn.close();
                    } catch (SQLException ignore) {
                    }
            }
        }
        return result;
    }

    static
    {
        logger = LoggingManager.getContextLogger(SerializedObjectDao.class);
    }
}
