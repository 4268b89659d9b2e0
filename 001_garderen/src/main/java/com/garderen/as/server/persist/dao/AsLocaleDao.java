/*
 * Reads and writes rows of the vgnAsLocale table through JDBC prepared statements, using
 * AsLocaleRow as the in-memory record and converting it to and from the client-side AsLocaleData.
 * Every method takes its Connection from the supplied EnvironBase and closes only the statements
 * and result sets it opens, so the connection stays with the caller. AsLocaleRow's per-field
 * modified flags drive update, which writes only the changed columns, and both finders call clean
 * so a freshly loaded row has no pending changes. Country is written as SQL NULL when it is null
 * or empty, and active is stored as the string T or F.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AsLocaleData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Static-only access class; the COL_ constants hold the same column names that the SQL strings
 * below spell out literally, so renaming a column means editing both.
 */
public class AsLocaleDao {
    public static final String TABLE_NAME = "vgnAsLocale";
    public static final String COL_LOCALEID = "localeId";
    public static final String COL_LANGUAGE = "language";
    public static final String COL_COUNTRY = "country";
    public static final String COL_VARIANT = "variant";
    public static final String COL_FLAGPATHTINY = "flagPathTiny";
    public static final String COL_FLAGPATHSMALL = "flagPathSmall";
    public static final String COL_ACTIVE = "active";

    /// ==============================================================================
    /// Method to Return the Current Table Name
    /// ==============================================================================
    public static String getTableName(EnvironBase env) throws java.sql.SQLException {
        // The env argument is not consulted, so every statement in this class targets the fixed
        // TABLE_NAME whatever environment is passed.
        return TABLE_NAME;
    }

    // ==============================================================================
    // Method to check if a row exists
    // ==============================================================================

    public static boolean exists(EnvironBase env, String language, String country, String variant) throws java.sql.SQLException {
        Connection conn = env.getConnection();
        // Write SELECT
        String selectSql = "select count(*) from " + getTableName(env) + " " + "where language = ? and country = ? and variant = ?";
        PreparedStatement stmt = conn.prepareStatement(selectSql);
        ResultSet rs = null;
        try {
            int n = 1;
            stmt.setString(n++, language);
            stmt.setString(n++, country);
            stmt.setString(n++, variant);
            rs = stmt.executeQuery();
            // count(*) returns exactly one row, so rs.next() is only a guard; any count above
            // zero, duplicates included, reports true.
            return rs.next() && rs.getInt(1) != 0;
        } finally {
            // The result set is closed before its statement, and close failures are swallowed so
            // they cannot replace the query's own result or exception.
            if (rs != null)
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    // ==============================================================================
    // Create
    // ==============================================================================

    public static void insert(EnvironBase env, AsLocaleRow row) throws java.sql.SQLException {
        Connection conn = env.getConnection();
        // Write INSERT
        String insertSql = "insert into " + getTableName(env) + " " + "(localeId, language, country, variant, flagPathTiny, flagPathSmall, active) " + "values (?, ?, ?, ?, ?, ?, ?)";
        PreparedStatement stmt = conn.prepareStatement(insertSql);
        try {
            int n = 1;
            stmt.setString(n++, row.getLocaleId());
            stmt.setString(n++, row.getLanguage());
            // special handling of null Strings
            String country = row.getCountry();
            // A null or empty country is stored as SQL NULL rather than an empty string, so a
            // country of "" comes back as null from findByPrimaryKey.
            if (StringUtil.isEmpty(country))
                stmt.setNull(n++, 1);
            else
                stmt.setString(n++, country);
            stmt.setString(n++, row.getVariant());
            stmt.setString(n++, row.getFlagPathTiny());
            stmt.setString(n++, row.getFlagPathSmall());
            // active is written exactly as held; dataToRow supplies T or F, and rowToData treats
            // anything other than T as false.
            stmt.setString(n++, row.getActive());
            stmt.executeUpdate();
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    // ==============================================================================
    // Update
    // ==============================================================================

    public static void update(EnvironBase env, AsLocaleRow row) throws java.sql.SQLException {
        Connection conn = env.getConnection();
        // Write UPDATE
        StringBuffer buf = new StringBuffer();
        // sep starts empty and becomes a comma after the first column is appended, so it both
        // separates columns and records whether any column was added. Example: with only language
        // and active modified the SQL becomes update vgnAsLocale set language = ?,active = ? where
        // localeId = ?, bound at 1, 2 and 3.
        String sep = "";
        buf.append("update ");
        buf.append(getTableName(env));
        buf.append(" set ");
        if (row.modLocaleId()) {
            buf.append(sep);
            buf.append("localeId = ?");
            sep = ",";
        }
        if (row.modLanguage()) {
            buf.append(sep);
            buf.append("language = ?");
            sep = ",";
        }
        if (row.modCountry()) {
            buf.append(sep);
            buf.append("country = ?");
            sep = ",";
        }
        if (row.modVariant()) {
            buf.append(sep);
            buf.append("variant = ?");
            sep = ",";
        }
        if (row.modFlagPathTiny()) {
            buf.append(sep);
            buf.append("flagPathTiny = ?");
            sep = ",";
        }
        if (row.modFlagPathSmall()) {
            buf.append(sep);
            buf.append("flagPathSmall = ?");
            sep = ",";
        }
        if (row.modActive()) {
            buf.append(sep);
            buf.append("active = ?");
            sep = ",";
        }
        // Nothing is modified, so there is nothing to write.
        if (sep.length() == 0)
            return;
        // The row is matched on its localeId, whose value is bound as the last parameter after all
        // SET values.
        buf.append(" where localeId = ?");

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(buf.toString());
            // Set values for SET

            int n = 1;
            // These checks must run in the same order as the SQL-building checks above so each
            // value lands on its own placeholder; adding a column means changing both blocks.
            if (row.modLocaleId())
                stmt.setString(n++, row.getLocaleId());
            if (row.modLanguage())
                stmt.setString(n++, row.getLanguage());
            if (row.modCountry()) {
                // special handling of null Strings
                String country = row.getCountry();
                // Same rule as insert: an empty or null country is written as SQL NULL.
                if (StringUtil.isEmpty(country))
                    stmt.setNull(n++, 1);
                else
                    stmt.setString(n++, country);
            }
            if (row.modVariant())
                stmt.setString(n++, row.getVariant());
            if (row.modFlagPathTiny())
                stmt.setString(n++, row.getFlagPathTiny());
            if (row.modFlagPathSmall())
                stmt.setString(n++, row.getFlagPathSmall());
            if (row.modActive())
                stmt.setString(n++, row.getActive());
            // set value for WHERE

            stmt.setString(n++, row.getLocaleId());
            // The update count is not checked, so a localeId with no row updates nothing without
            // error; the row's modified flags are also left set, so updating the same row again
            // rewrites the same columns.
            stmt.executeUpdate();
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    // ==============================================================================
    // Delete
    // ==============================================================================
    public static void removeByPrimaryKey(EnvironBase env, String id) throws java.sql.SQLException {
        Connection conn = env.getConnection();
        // Write DELETE
        String deleteSql = "delete from " + getTableName(env) + " " + "where localeId = ?";
        PreparedStatement stmt = conn.prepareStatement(deleteSql);
        try {
            int n = 1;
            stmt.setString(n++, id);
            // Deleting an id that matches no row affects nothing and raises no error.
            stmt.executeUpdate();
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    // ==============================================================================
    // Retrieve
    // ==============================================================================

    public static boolean findByPrimaryKey(EnvironBase env, AsLocaleRow row, String id) throws java.sql.SQLException {
        Connection conn = env.getConnection();
        // Write SELECT
        String selectSql = "select localeId, language, country, variant, flagPathTiny, flagPathSmall, active from " + getTableName(env) + " " + "where localeId = ?";
        PreparedStatement stmt = conn.prepareStatement(selectSql);
        ResultSet rs = null;
        try {
            int n = 1;
            stmt.setString(n++, id);
            rs = stmt.executeQuery();
            if (rs.next() == false)
                return false;
            // n is reset because parameter indexes and column indexes are separate 1-based
            // sequences; the setters below read columns in select-list order.
            n = 1;
            // get the fields
            row.setLocaleId(rs.getString(n++));
            row.setLanguage(rs.getString(n++));
            row.setCountry(rs.getString(n++));
            row.setVariant(rs.getString(n++));
            row.setFlagPathTiny(rs.getString(n++));
            row.setFlagPathSmall(rs.getString(n++));
            row.setActive(rs.getString(n++));
            // mark as unmodified
            row.clean();
            // Because clean ran, the loaded row reports modified() false, so changing one field
            // and passing it to update writes only that column.
            return true;
        } finally {
            if (rs != null)
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    // ==============================================================================
    // Retrieve
    // ==============================================================================

    public static HashMap<String, AsLocaleRow> findByPrimaryKeys(EnvironBase env, String[] ids) throws java.sql.SQLException {
        // shorcut processing if the input array is null or empty
        if (ids == null || ids.length == 0)
            return new HashMap<String, AsLocaleRow>();

        // For SELECT
        StringBuffer querySQL = new StringBuffer("select localeId, language, country, variant, flagPathTiny, flagPathSmall, active from " + getTableName(env) + " " + "where localeId ");
        // The base SQL ends at where localeId so that MultiIdQuery can complete the id condition
        // itself; these sizes are handed to it together with that prefix.
        int[] listSizes = { 1, 5, 10, 20, 30, 40, 50, 100 };

        MultiIdQuery miq = new MultiIdQuery(querySQL.toString(), listSizes);
        MultiIdQuery.MultiIdQueryInstance stmt = null;
        ResultSet rs = null;
        // Keys are the localeId read back from the database, so duplicate input ids yield a single
        // entry and ids with no matching row are simply absent from the map.
        HashMap<String, AsLocaleRow> rows = new HashMap<String, AsLocaleRow>(ids.length);
        try {
            Connection conn = env.getConnection();
            stmt = miq.getInstance(conn);
            int i = 0;
            // Each pass of the outer loop runs one query: the inner loop feeds ids until the array
            // is used up or the statement reports it can take no more, and null or empty ids are
            // skipped without being passed to setId.
            while (i < ids.length) {
                while (i < ids.length && stmt.canTakeMore()) {
                    String id = ids[i++];
                    if (id == null || id.length() <= 0)
                        continue;
                    stmt.setId(id);
                }
                rs = stmt.execute();
                while (rs.next()) {
                    int n = 1;
                    AsLocaleRow row = new AsLocaleRow();
                    // get the fields
                    row.setLocaleId(rs.getString(n++));
                    row.setLanguage(rs.getString(n++));
                    row.setCountry(rs.getString(n++));
                    row.setVariant(rs.getString(n++));
                    row.setFlagPathTiny(rs.getString(n++));
                    row.setFlagPathSmall(rs.getString(n++));
                    row.setActive(rs.getString(n++));
                    // mark as unmodified
                    row.clean();
                    // Rows from every batch accumulate in the one map, a later batch replacing an
                    // entry with the same localeId.
                    rows.put(row.getLocaleId(), row);
                }

                // Each batch's result set is closed before the next execute, and rs is nulled so
                // the finally block does not close it a second time.
                try {
                    if (rs != null)
                        rs.close();
                } catch (Exception ignore) {
                }
                rs = null;
            }
            return rows;
        } finally {
            // On an exception mid-batch this closes any open result set and the statement
            // instance; the connection is not closed here.
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception ignore) {
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception ignore) {
            }
        }
    } // findByPrimaryKeys()

    // simple data object conversion :: DATA->ROW
    public static AsLocaleRow dataToRow(AsLocaleData data) {
        // Each setter also raises its modified flag, so the returned row has all seven columns
        // marked modified and update writes every one of them.
        AsLocaleRow row = new AsLocaleRow();

        row.setLocaleId(data.getLocaleId());
        row.setLanguage(data.getLanguage());
        row.setCountry(data.getCountry());
        row.setVariant(data.getVariant());
        row.setFlagPathTiny(data.getFlagPathTiny());
        row.setFlagPathSmall(data.getFlagPathSmall());
        // The boolean becomes T or F, the stored form rowToData reads back.
        row.setActive(data.getActive() ? "T" : "F");

        return row;
    }

    // simple data object conversion :: ROW->DATA
    public static AsLocaleData rowToData(AsLocaleRow row) throws ApplicationException {
        // localeId is written into the data object through ReflectionUtil by field name, so
        // renaming that field in AsLocaleData breaks this call only at runtime.
        AsLocaleData data = new AsLocaleData();

        // This is a primary key or immutable value.
        ReflectionUtil.setDeclaredField(AsLocaleData.class, "localeId", data, row.getLocaleId());
        data.setLanguage(row.getLanguage());
        data.setCountry(row.getCountry());
        data.setVariant(row.getVariant());
        data.setFlagPathTiny(row.getFlagPathTiny());
        data.setFlagPathSmall(row.getFlagPathSmall());
        // Only exactly T maps to true; F, null or any other value, lowercase t included, gives
        // false.
        data.setActive("T".equals(row.getActive()));

        return data;
    } // rowToData
}
