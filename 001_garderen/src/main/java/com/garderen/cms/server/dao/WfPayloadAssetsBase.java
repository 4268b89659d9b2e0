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
 * Static data access for vgnWfPayloadAssets, which links a payload to asset ids under a path. The
 * table has no primary key or unique constraint, so the same triple can be stored more than once.
 */
public class WfPayloadAssetsBase {
    public static final String TABLE_NAME = "vgnWfPayloadAssets";

    public static final String COL_PAYLOADID = "payloadId"; // Member: PayloadId
    public static final String COL_PATH = "path"; // Member: Path
    public static final String COL_ASSETID = "assetId"; // Member: AssetId

    /**
     * Creates the vgnWfPayloadAssets table, and the following indexes:
     * <pre>
     *   CREATE INDEX vgnPayldIdx (payloadId)
     *   CREATE INDEX vgnPAsstIdx (assetId)
     * </pre>
     * @param env the Environ to use for correct SQL generation
     * @exception SQLException if any SQL errors occur
     */
    public static void install(EnvironBase env)
        throws SQLException {
        PreparedStatement stmt = null;
        String[] indexhints;

        try {
            Connection conn = env.getConnection();
            // payloadId and assetId are 40-character ids and are required. path holds up to 80
            // characters and may be NULL.
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
                  + COL_PAYLOADID + " " + env.getDbms().getCharType(40) + " not null"
                  + ", " + COL_PATH + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable()
                  + ", " + COL_ASSETID + " " + env.getDbms().getCharType(40) + " not null"
                  + ")");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
            
            // Reset after each close so that if a later step throws before a new statement is
            // assigned, the finally block does not close this one a second time.
            stmt = null;
            indexhints = new String[1];
            indexhints[0] = COL_PAYLOADID;
            String sqlIndex = env.getDbms().getIndexSQL("vgnPayldIdx", TABLE_NAME, indexhints, false, false);
            stmt = conn.prepareStatement(sqlIndex);
            stmt.executeUpdate();
            
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
            
            stmt = null;
            indexhints = new String[1];
            indexhints[0] = COL_ASSETID;
            sqlIndex = env.getDbms().getIndexSQL("vgnPAsstIdx", TABLE_NAME, indexhints, false, false);
            stmt = conn.prepareStatement(sqlIndex);
            stmt.executeUpdate();
            
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
            
            stmt = null;
            sqlIndex = env.getDbms().getVolatile(TABLE_NAME);
            // The volatile statement is only executed when the returned SQL is non-empty.
            if (sqlIndex.length() > 0) {
                stmt = conn.prepareStatement(sqlIndex);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch(SQLException ignore) {}
                }
            }
            
            stmt = null;
        }
        catch (SQLException ex) {
            // Failures propagate unchanged, and the finally block closes whatever statement the
            // failing step left open. Steps already run are not undone, so a failure after create
            // table leaves the table without all its indexes.
            throw ex;
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
        }
    }

    /**
     * Drops the vgnWfPayloadAssets table.
     * @param env the Environ
     */
    public static void uninstall(EnvironBase env)
        {
        PreparedStatement stmt = null;

        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        }
        catch (SQLException ex) {
            // Errors, including a missing table, are only printed, so uninstall never throws a
            // SQLException.
            ex.printStackTrace();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
        }
    }

    /**
     * isSnapshot is ignored, and both overloads always return TABLE_NAME.
     */
    public static String getTableName (boolean isSnapshot) {
        return TABLE_NAME;
    }

    public static String getTableName (EnvironBase env)
        throws SQLException {
        return TABLE_NAME;
    }

    /**
     * Inserts the values of row into the table.
     * @param env the Environ
     * @param row the contains the values to insert
     * @exception SQLException if an error occurs while executing the SQL
     */
    public static void insert(EnvironBase env, WfPayloadAssetsRow row)
        throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " "
                                         + "(" + COL_PAYLOADID + ", " + COL_PATH + ", " + COL_ASSETID + ") "
                                         + "values (?, ?, ?)");
            // The binding order must match the column list: payloadId, path, assetId.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getPayloadId());
            stmt.setString(n++, row.getPath());
            ServerObjectId.setParameter(stmt, n++, row.getAssetId());
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
        }
    }

    /**
     * Removes rows from the table based on a field/value pair, where multiple pairs are ANDed together.
     * @param env the Environ
     * @exception SQLException if an error occurs while executing the SQL
     */
    public static void remove(EnvironBase env, ObjectId argPayloadId, String argPath, ObjectId argAssetId)
        throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            // Deletes every row matching all three values, so duplicate rows go together. A row
            // with a NULL path never matches the path equality test.
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
                                         + "where " + COL_PAYLOADID + " = ? AND " + COL_PATH + " = ? AND " + COL_ASSETID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argPayloadId);
            stmt.setString(n++, argPath);
            ServerObjectId.setParameter(stmt, n++, argAssetId);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
        }
    }

    /**
     * Returns true if there is a row in the table with the given field values.
     * @param env the Environ
     * @param argPayloadId ObjectId restraint
     * @param argPath String restraint
     * @param argAssetId ObjectId restraint
     * @return boolean
     * @exception SQLException if an error occurs while executing the SQL
     */
    public static boolean exists(EnvironBase env, ObjectId argPayloadId, String argPath, ObjectId argAssetId)
        throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        // The statement is prepared before the try, so a failure in prepareStatement leaves
        // nothing to close.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " "
                                                       + "where " + COL_PAYLOADID + " = ? AND " + COL_PATH + " = ? AND " + COL_ASSETID + " = ?");
        ResultSet rs = null;

        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argPayloadId);
            stmt.setString(n++, argPath);
            ServerObjectId.setParameter(stmt, n++, argAssetId);
            rs = stmt.executeQuery();

            // count(*) always yields one row, so this guard only returns false if none comes back.
            if (rs.next() == false) {
                return false;
            }
            // Duplicate rows make the count exceed one, so any nonzero count means the row exists.
            result = rs.getInt(1) != 0;
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
        }
        return result;
    }

    /**
     * Returns true if there is a row in the table with the given field values.
     * @param env the Environ
     * @param argPayloadId ObjectId restraint
     * @param argPath String restraint
     * @return boolean
     * @exception SQLException if an error occurs while executing the SQL
     */
    public static boolean existsByPath(EnvironBase env, ObjectId argPayloadId, String argPath)
        throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        // Matches path exactly, unlike the prefix search in findAssetsByPath.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " "
                                                       + "where " + COL_PAYLOADID + " = ? AND " + COL_PATH + " = ?");
        ResultSet rs = null;

        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argPayloadId);
            stmt.setString(n++, argPath);
            rs = stmt.executeQuery();

            if (rs.next() == false) {
                return false;
            }
            result = rs.getInt(1) != 0;
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
        }
        return result;
    }

    /**
     * Returns the ObjectId []
     * @param env the Environ
     * @param argPayloadId ObjectId restraint
     * @return ObjectId []
     * @exception SQLException if an error occurs while executing the SQL
     */
    public static ObjectId [] findAssetIds(EnvironBase env, ObjectId argPayloadId)
        throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " + COL_ASSETID + " from " + getTableName(env) + " "
                                                       + "where " + COL_PAYLOADID + " = ?");
        ResultSet rs = null;

        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argPayloadId);
            rs = stmt.executeQuery();
            // No matches give an empty array, never null. An asset stored under several paths of
            // the payload appears once per row.
            List result = new ArrayList();

            while (rs.next()) {
                ObjectId x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            ObjectId [] array = new ObjectId[result.size()];
            return (ObjectId []) result.toArray(array);
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
        }
    }

    /**
     * Deletes a given record.
     * @param env the Environ
     * @exception SQLException if an error occurs while executing the SQL
     */
    public static void removeByAssetId(EnvironBase env, ObjectId argPayloadId, ObjectId argAssetId)
        throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            // Deletes the asset from the payload under every path.
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
                                         + "where " + COL_PAYLOADID + " = ? AND " + COL_ASSETID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argPayloadId);
            ServerObjectId.setParameter(stmt, n++, argAssetId);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
        }
    }

} // end of WfPayloadAssetsBase
