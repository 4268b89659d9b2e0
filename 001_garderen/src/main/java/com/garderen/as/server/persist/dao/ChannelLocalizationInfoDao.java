/*
 * Reads and writes, over JDBC, per-locale channel details keyed by channel id and locale: an
 * active flag, name, furl name and descriptor text. Rows are carried in
 * ChannelLocalizationInfoRow, and dataToRow and rowToData map them to ChannelLocalizedData,
 * storing the boolean active flag as "T" or "F". The descriptor is a CLOB column. When the Dbms
 * reports a value as special, insert and update first write the Dbms's CLOB initializer in the
 * SQL, then write the text with updateClobColumn in a second statement on the same connection.
 * exists counts rows of other sibling channels that already use a name in a locale, and
 * findByChannelIds loads rows in batches grouped by channel.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class ChannelLocalizationInfoDao {
    public static final String COL_ACTIVE = "active";

    public static final String COL_CHANNELID = "channelId";

    public static final String COL_DESCRIPTOR = "descriptor";

    public static final String COL_FURL_NAME = "furlName";

    public static final String COL_LOCALE = "locale";

    public static final String COL_NAME = "name";

    public static final String TABLE_NAME = "vgnChannelLocalizationInfo";

    static final String SQL_SelectAllColumns = "select channelId, locale, active, name, furlName, descriptor from vgnChannelLocalizationInfo ";

    /**
     * Resizes the name column to the Dbms's string type for length 150 with alterColumnSize, on
     * the environment's current connection.
     */
    public static void alterNameFieldSize(EnvironBase env) throws SQLException {
        Dbms dbms = env.getDbms();
        Connection conn = env.getConnection();
        String columnType = dbms.getStringType(150);
        dbms.getType();
        String tableName = TABLE_NAME;
        String columnName = COL_NAME;

        dbms.alterColumnSize(conn, tableName, columnName, columnType);
    }

    public static void insert(EnvironBase env, ChannelLocalizationInfoRow theBean) throws SQLException {
        // Checked once per insert. It decides whether the descriptor is bound as a parameter or
        // written afterwards through the Dbms CLOB path.
        boolean special_Descriptor = env.getDbms().isClobSpecial(theBean.getDescriptor());
        Connection conn = env.getConnection();
        PreparedStatement updateStatement = null;

        try {
            // In the special case the sixth placeholder is replaced by the initializer literal, so
            // the statement has only five parameters.
            updateStatement = conn.prepareStatement("insert into vgnChannelLocalizationInfo (channelId, locale, active, name, furlName, descriptor) values (?, ?, ?, ?, ?, "
                    + (special_Descriptor ? env.getDbms().getClobInitializer() : "?") + ")");

            int nextParam = 1;

            updateStatement.setString(nextParam++, theBean.getChannelId().getId());
            ServerObjectId.setParameter(updateStatement, nextParam++, theBean.getLocale(), true);
            updateStatement.setString(nextParam++, theBean.getActive());
            updateStatement.setString(nextParam++, theBean.getName());
            updateStatement.setString(nextParam++, theBean.getFurlName());

            // Binding a sixth parameter in the special case would go past the five placeholders in
            // the SQL, so the bind must be skipped.
            if (!special_Descriptor) {
                updateStatement.setString(nextParam++, theBean.getDescriptor());
            }

            updateStatement.executeUpdate();
        } finally {
            if (updateStatement != null) {
                try {
                    updateStatement.close();
                } catch (SQLException ignore) {
                }
            }
        }

        // The second step must run after the insert, because updateClobColumn finds the new row by
        // channelId and locale. Those keys are passed as raw id strings.
        if (special_Descriptor) {
            Object[] keyparams = { theBean.getChannelId().getId(),
                    theBean.getLocale().getId() };
            env.getDbms()
                    .updateClobColumn(conn,
                            "vgnChannelLocalizationInfo",
                            "descriptor",
                            "where channelId = ? AND locale = ?",
                            keyparams,
                            theBean.getDescriptor());
        }
    }

    public static void updateByPrimaryKey(EnvironBase env, ChannelLocalizationInfoRow theBean) throws SQLException {
        // Nothing has been set since the last clean(), so no statement is built. Continuing would
        // produce an update with an empty set list.
        if (!theBean.modified()) {
            return;
        }

        boolean special_Descriptor = false;

        // isClobSpecial is consulted only when the descriptor itself changed. Otherwise the
        // descriptor takes no part in the statement.
        if (theBean.modDescriptor()) {
            special_Descriptor = env.getDbms().isClobSpecial(theBean.getDescriptor());
        }

        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        // The separator starts empty, so the first clause has no leading comma. With active and
        // name modified the SQL becomes "set active = ?,name = ?".
        String sep = "";
        buf.append("update vgnChannelLocalizationInfo set ");

        if (theBean.modActive()) {
            buf.append(sep + "active = ?");
            sep = ",";
        }

        if (theBean.modName()) {
            buf.append(sep + "name = ?");
            sep = ",";
        }

        if (theBean.modFurlName()) {
            buf.append(sep + "furlName = ?");
            sep = ",";
        }

        // Updating an existing row: for a special descriptor the SQL resets it to the initializer,
        // and the text is written afterwards by updateClobColumn.
        if (theBean.modDescriptor()) {
            buf.append(sep + "descriptor = " + (special_Descriptor ? env.getDbms().getClobInitializer() : "?"));
            sep = ",";
        }

        buf.append(" where channelId = ? AND locale= ?");
        String updateSQL = buf.toString();

        PreparedStatement updateStatement = null;

        try {
            updateStatement = conn.prepareStatement(updateSQL);
 
            // Parameters must be bound in the same order the set clauses were appended, followed
            // by the two keys. With only name and a non-special descriptor modified, name is 1,
            // descriptor is 2, channelId is 3 and locale is 4.
            int nextParam = 1;

            if (theBean.modActive()) {
                updateStatement.setString(nextParam++, theBean.getActive());
            }

            if (theBean.modName()) {
                updateStatement.setString(nextParam++, theBean.getName());
            }

            if (theBean.modFurlName()) {
                updateStatement.setString(nextParam++, theBean.getFurlName());
            }

            // A special descriptor has no placeholder in the SQL, so it is bound only in the
            // non-special case.
            if (theBean.modDescriptor() && !special_Descriptor) {
                updateStatement.setString(nextParam++, theBean.getDescriptor());
            }

            // The channel id and locale must be set on the row, because both are dereferenced here
            // and again in the CLOB step.
            updateStatement.setString(nextParam++, theBean.getChannelId().getId());
            ServerObjectId.setParameter(updateStatement, nextParam++, theBean.getLocale(), true);
            updateStatement.executeUpdate();
        } finally {
            if (updateStatement != null) {
                try {
                    updateStatement.close();
                } catch (SQLException ignore) {
                }
            }
        }

        // Writes the special descriptor text into the row just updated, again found by channelId
        // and locale.
        if (theBean.modDescriptor() && special_Descriptor) {
            Object[] keyparams = { theBean.getChannelId().getId(),
                    theBean.getLocale().getId() };

            env.getDbms()
                    .updateClobColumn(conn,
                            "vgnChannelLocalizationInfo",
                            "descriptor",
                            "where channelId = ? AND locale = ?",
                            keyparams,
                            theBean.getDescriptor());
        }
    }

    /**
     * Deletes the entry for one channel and locale, with the locale passed as a raw id string. No
     * matching row affects zero rows without error.
     */
    public static void removeByPrimaryKey(EnvironBase env, AppObjectId pk_channelId, String pk_locale) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement updateStatement = null;

        try {
            updateStatement = conn.prepareStatement("delete from vgnChannelLocalizationInfo where channelId = ? AND locale = ?");
            int nextParam = 1;

            updateStatement.setString(nextParam++, pk_channelId.getId());
            updateStatement.setString(nextParam++, pk_locale);
            updateStatement.executeUpdate();
        } finally {
            if (updateStatement != null) {
                try {
                    updateStatement.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Every setter is called, so the returned row has all six fields marked modified and an update
     * would rewrite every column.
     */
    public static ChannelLocalizationInfoRow dataToRow(ChannelLocalizedData data) {
        ChannelLocalizationInfoRow row = new ChannelLocalizationInfoRow();

        ChannelRef channelIdRef = data.getChannelRef();
        row.setChannelId(channelIdRef == null ? null : new AppObjectId(channelIdRef.getId()));
        
        AsLocaleRef localeRef = data.getLocale();
        row.setLocale(localeRef == null ? null : new ObjectId(localeRef.getId()));
        
        // The boolean is stored as the text "T" or "F".
        row.setActive(data.getActive() ? "T" : "F");
        row.setName(data.getName());
        row.setFurlName(data.getFurlName());
        row.setDescriptor(data.getDescriptorXml());
        
        return row;
    }
    
    /**
     * A null channel or locale id in the row leaves the matching reference unset on the data
     * object.
     */
    public static ChannelLocalizedData rowToData(ChannelLocalizationInfoRow row) {
        ChannelLocalizedData data = new ChannelLocalizedData();

        AppObjectId channelRoid = row.getChannelId();
        
        if (channelRoid != null) {
            data.setChannelRef(new ChannelRef(channelRoid));
        }

        ObjectId localeRoid = row.getLocale();
        
        if (localeRoid != null) {
            data.setLocale(new AsLocaleRef(localeRoid.getId()));
        }

        // Only the exact value "T" reads as active, so "F", null or any other text becomes false.
        data.setActive("T".equals(row.getActive()));
        data.setName(row.getName());
        data.setFurlName(row.getFurlName());
        data.setDescriptorXml(row.getDescriptor());

        return data;
    }

    public static boolean existsByPrimaryKey(EnvironBase env, AppObjectId pk_channelId, String pk_locale) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement selectStatement = conn.prepareStatement("select count(*) from vgnChannelLocalizationInfo where channelId  = ? AND locale  = ?");
        ResultSet rs = null;

        try {
            selectStatement.setString(1, pk_channelId.getId());
            selectStatement.setString(1 + 1, pk_locale);
            rs = selectStatement.executeQuery();

            return rs.next() && rs.getInt(1) != 0;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }

            if (selectStatement != null) {
                try {
                    selectStatement.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Counts localization rows of channels other than the excluded one that share the given locale
     * and the same parent, or for root channels the same site with no parent, and that carry the
     * given name. furlName only chooses which of two fixed column names goes into the SQL.
     */
    public static boolean exists(EnvironBase env,
            AppObjectId organizationId,
            AppObjectId parentId,
            AsLocaleRef localeId,
            String categoryFurlName,
            boolean furlName,
            boolean root) throws SQLException {

        Connection conn = env.getConnection();
        String selectString = null;

        // A root channel has no parent, so siblings are found as the site's other channels whose
        // parentChannelId is null.
        if (root) {
            selectString = "select count(*) from vgnChannelLocalizationInfo cl, vgnAsChannel ch "
                    + "where ch.id=cl.channelId"
                    + " AND ch.parentChannelId IS NULL"
                    + " AND ch.siteId = ?"
                    + " AND cl.channelId"
                    + " != ?"
                    + " AND cl.locale"
                    + " = ?"
                    + " AND cl." + (furlName ? "furlName" : "name")
                    + " = ?";
        } else {
            // A non-root channel's siblings are the channels with the same parentChannelId.
            selectString = "select count(*) from vgnChannelLocalizationInfo cl, vgnAsChannel ch "
                    + "where ch.id=cl.channelId"
                    + " AND ch.parentChannelId = ?"
                    + " AND cl.channelId"
                    + " != ?"
                    + " AND cl.locale"
                    + " = ?"
                    + " AND cl." + (furlName ? "furlName" : "name")
                    + " = ?";
        }

        PreparedStatement selectStatement = conn.prepareStatement(selectString);
        ResultSet rs = null;

        try {
            // Parameter 1 fills ch.siteId in the root query and ch.parentChannelId otherwise, so
            // parentId must hold the site id for root checks. The value passed as organizationId
            // is bound to the cl.channelId exclusion.
            AsServerAppObjectId.setParameter(selectStatement, 1, parentId);
            AsServerAppObjectId.setParameter(selectStatement, 2, organizationId);
            // A null locale is bound as a fixed placeholder string instead of SQL NULL, so the
            // locale comparison still gets a concrete value.
            selectStatement.setString(3, localeId == null ? "------------------------------------NULL" : localeId.getId());
            selectStatement.setString(4, categoryFurlName);
            rs = selectStatement.executeQuery();

            // Any non-zero count means another sibling already uses the name or furl name in that
            // locale.
            return rs.next() && rs.getInt(1) != 0;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }

            if (selectStatement != null) {
                try {
                    selectStatement.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Same batching and grouping as in the inactive-format DAO. A channel with no localization
     * rows has no key in the returned map.
     */
    public static HashMap<AppObjectId, ArrayList<ChannelLocalizationInfoRow>> findByChannelIds(final EnvironBase env, final AppObjectId[] keyparams_channelId) throws SQLException {

        final StringBuffer querySQL = new StringBuffer(SQL_SelectAllColumns);
        querySQL.append(" where channelId");

        // A null or empty id array returns a new empty map without using the connection.
        if (keyparams_channelId == null || keyparams_channelId.length == 0) {
            return new HashMap<AppObjectId, ArrayList<ChannelLocalizationInfoRow>>();
        }

        // These are the batch sizes offered to MultiIdQuery. canTakeMore() decides when a batch is
        // full and must be executed.
        final int[] listSizes = { 1, 5, 10, 20, 30, 40, 50, 100 };
        final MultiIdQuery miq = new MultiIdQuery(querySQL.toString(), listSizes);
        MultiIdQuery.MultiIdQueryInstance stmt = null;
        ResultSet rs = null;

        final HashMap<AppObjectId, ArrayList<ChannelLocalizationInfoRow>> assocs = new HashMap<AppObjectId, ArrayList<ChannelLocalizationInfoRow>>(keyparams_channelId.length);

        try {
            final Connection conn = env.getConnection();
            stmt = miq.getInstance(conn);

            int i = 0;

            while (i < keyparams_channelId.length) {
                // Null entries and null or empty ids are skipped but still counted, so i always
                // reaches the end of the array.
                while (i < keyparams_channelId.length && stmt.canTakeMore()) {
                    if (keyparams_channelId[i] != null) {
                        final String id = keyparams_channelId[i].getId();

                        if (id != null && id.length() > 0) {
                            stmt.setId(id);
                        }
                    }
                    i++;
                }

                rs = stmt.execute();

                while (rs.next()) {
                    int nextParam = 1;
                    ChannelLocalizationInfoRow row = new ChannelLocalizationInfoRow();
                    // Columns are read in the order of SQL_SelectAllColumns. Changing that select
                    // string requires changing this order too.
                    row.setChannelId(new AppObjectId(rs.getString(nextParam++)));
                    row.setLocale(ServerObjectId.fromResultSet(rs, nextParam++));
                    row.setActive(rs.getString(nextParam++));
                    row.setName(rs.getString(nextParam++));
                    row.setFurlName(rs.getString(nextParam++));
                    // The descriptor is read through the Dbms's getClobParameter, so
                    // database-specific CLOB retrieval applies when reading just as when writing.
                    row.setDescriptor(env.getDbms().getClobParameter(rs, nextParam++));
                    // Clears the flags that the six setters raised, so the loaded row reports
                    // unmodified and updateByPrimaryKey does nothing until a field is set again.
                    row.clean();

                    // add row to the list for its channel
                    final AppObjectId id = row.getChannelId();

                    ArrayList<ChannelLocalizationInfoRow> list = assocs.get(id);

                    if (list == null) {
                        list = new ArrayList<ChannelLocalizationInfoRow>();
                        assocs.put(id, list);
                    }

                    list.add(row);
                }

                // Each batch's result set is closed before the next execute, and errors from
                // closing are ignored.
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (Exception ignore) {
                }

                // Setting rs to null keeps the finally block from closing this result set a second
                // time.
                rs = null;
            }

            return assocs;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ignore) {
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Deletes the rows for every locale of one channel. Zero matches is not an error.
     */
    public static void removeByChannelId(EnvironBase env, AppObjectId pk_channelId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement updateStatement = null;

        try {
            updateStatement = conn.prepareStatement("delete from vgnChannelLocalizationInfo where channelId = ?");
            int nextParam = 1;

            updateStatement.setString(nextParam++, pk_channelId.getId());
            updateStatement.executeUpdate();
        } finally {
            if (updateStatement != null) {
                try {
                    updateStatement.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
}
