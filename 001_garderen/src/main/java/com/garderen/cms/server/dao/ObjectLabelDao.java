/*
 * Reads and checks rows of the vgnObjectLabel table through static JDBC helpers, and converts
 * ObjectLabelData into an ObjectLabelRow. Single-id lookups bind one id and read one column. The
 * two list methods feed ids into a MultiIdQuery in batches and gather every batch's rows into one
 * result. Statements and result sets are closed in finally blocks, with close errors ignored,
 * while a connection taken from the EnvironBase is left open. The locale check instead gets its
 * own connection from DaoUtil and closes it.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.server.persist.dao.MultiIdQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ObjectLabelDao extends ObjectLabelBase
{
    /**
     * Ends right after the column name with no operator, so the id condition has to come from the
     * MultiIdQuery this text is handed to; the second selected column holds the domain label
     * paired with the label in the first.
     */
    private static final String SQL_DOMAIN_LABELS_FOR_LABELS =
            "select objectLabelId, domainLabelId from " +
            "vgnObjectLabel" + " where objectLabelId ";

    /**
     * Same open-ended form as above but selects only the id, so the result holds just those given
     * ids that have a row.
     */
    private static final String SQL_FILTER_OBJECT_LABEL_IDS =
            "select objectLabelId from " +
            "vgnObjectLabel" + " where objectLabelId ";


    /**
     * Each reference (label, parent, domain) becomes null when either the reference or its id is
     * null, and otherwise a new ObjectId built from the id string; name, description and
     * publishable are copied as they are.
     */
    public static ObjectLabelRow dataToRow(ObjectLabelData data)
    {
        ObjectLabelRow row = new ObjectLabelRow();

        String labelId = (data.getObjectLabelRef() == null) ? null : data.getObjectLabelRef().getId();
        row.setObjectLabelId( (labelId == null) ? null : new ObjectId(labelId) );

        row.setName(data.getName());

        String parentId = (data.getParentLabel() == null) ? null : data.getParentLabel().getId();
        row.setParentLabelId( (parentId == null) ? null : new ObjectId(parentId) );

        String domainId = (data.getDomainLabel() == null) ? null : data.getDomainLabel().getId();
        row.setDomainLabelId( (domainId == null) ? null : new ObjectId(domainId));

        row.setDescription(data.getDescription());

        row.setPublishable(data.isPublishable());

        return row;
    }

    /**
     * Counts labels under the same parent with the same name, optionally excluding one label, and
     * reports whether any exist. A null parent or name is matched with is null rather than bound,
     * and a null objectLabelId drops the exclusion, so placeholders appear only for non-null
     * arguments.
     */
    public static boolean exists(EnvironBase env, ObjectLabelRef objectLabelId, ObjectLabelRef parentLabelId,
                                 String name)
            throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            StringBuilder sql = new StringBuilder();
            // For a null objectLabelId, parent P and name "a", the text becomes select count(*)
            // from vgnObjectLabel where parentLabelId = ? and name = ?, with P bound at 1 and "a"
            // at 2.
            sql.append("select count(*) from ").append("vgnObjectLabel")
                    .append(" where ")
                    .append((objectLabelId == null) ? "" : "objectLabelId != ? and ")
                    .append("parentLabelId")
                    .append((parentLabelId == null) ?
                            " is null " :
                            " = ? ")
                    .append("and ")
                    .append("name")
                    .append((name == null) ? " is null " : " = ?");

            stmt = conn.prepareStatement(sql.toString());

            // n advances only for arguments that produced a placeholder, in the same order they
            // were appended, so each bind position matches its place in the SQL.
            int n = 1;
            if (objectLabelId != null) {
                ServerObjectId.setParameter(stmt, n++, new ObjectId(objectLabelId.getId()));
            }
            if (parentLabelId != null) {
                ServerObjectId.setParameter(stmt, n++, new ObjectId(parentLabelId.getId()));
            }
            if (name != null) {
                stmt.setString(n++, name);
            }

            rs = stmt.executeQuery();
            // An empty result and a zero count both give false.
            return rs.next() && (rs.getInt(1) != 0);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Returns the parent label id of the given label; when no row matches, the result is a freshly
     * constructed ObjectId rather than null, so a missing label does not show up as a null return.
     */
    public static ObjectId getParentLabelId(EnvironBase env, ObjectId argObjectLabelId)
            throws SQLException
    {
        ObjectId result = new ObjectId();
        Connection conn = env.getConnection();
        int n;

        PreparedStatement stmt = conn.prepareStatement("select parentLabelId from " +
                "vgnObjectLabel" + " where objectLabelId = ?");

        ResultSet rs = null;
        try
        {
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                // The finally block still closes the statement on this early return.
                return result;
            }
            result = ServerObjectId.fromResultSet(rs, 1);
        }
        finally
        {
            if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }

        return result;
    }

    /**
     * Same lookup as getParentLabelId but reads domainLabelId; a missing label again yields a new
     * ObjectId() instead of null.
     */
    public static ObjectId getDomainLabelId(EnvironBase env, ObjectId argObjectLabelId)
            throws SQLException
    {
        ObjectId result = new ObjectId();
        Connection conn = env.getConnection();
        int n;

        PreparedStatement stmt = conn.prepareStatement("select domainLabelId from " +
                "vgnObjectLabel" + " where objectLabelId = ?");

        ResultSet rs = null;
        try
        {
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                return result;
            }
            result = ServerObjectId.fromResultSet(rs, 1);
        }
        finally
        {
            if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }

        return result;
    }

    /**
     * Maps each given label id that has a row to its domain label id. Null or empty input returns
     * a new empty map without touching the connection. Ids missing from the table are absent from
     * the map, and duplicate input ids collapse into one entry because the map is keyed by the
     * returned label id.
     */
    public static Map<ObjectId, ObjectId> getDomainLabelIds(EnvironBase env, List<ObjectId> labelIds)
            throws SQLException
    {
        if ((labelIds != null) && !labelIds.isEmpty())
        {
            MultiIdQuery miq = new MultiIdQuery(SQL_DOMAIN_LABELS_FOR_LABELS);
            MultiIdQuery.MultiIdQueryInstance stmt = null;
            ResultSet rs = null;

            Map<ObjectId, ObjectId> domainIdMap = new HashMap<ObjectId, ObjectId>();

            try
            {
                Connection conn = env.getConnection();
                stmt = miq.getInstance(conn);

                int i = 0;
                // Each outer pass runs one query: the inner loop sets ids until the instance
                // reports it can take no more or the list ends, and then that batch is executed.
                // For example, five ids with room for two per query would run three executions
                // covering two, two and one id.
                while (i < labelIds.size() )
                {
                    while ((i < labelIds.size()) && stmt.canTakeMore())
                    {
                        stmt.setId(labelIds.get(i++).getId());
                    }
                    rs = stmt.execute();

                    while (rs.next())
                    {
                        domainIdMap.put(ServerObjectId.fromResultSet(rs, 1), ServerObjectId.fromResultSet(rs, 2));
                    }

                    // Each batch's result set is closed and cleared before the next pass, so the
                    // finally block only has one left to close when an exception cuts a pass
                    // short.
                    try
                    {
                        if (rs != null) rs.close();
                    }
                    catch (Exception ignore)
                    {
                    }
                    rs = null;
                }
            }
            finally
            {
                try
                {
                    if (rs != null) rs.close();
                }
                catch (Exception ignore)
                {
                }
                try
                {
                    if (stmt != null) stmt.close();
                }
                catch (Exception ignore)
                {
                }
            }

            return domainIdMap;
        }

        return new HashMap<ObjectId, ObjectId>(0);
    }

    /**
     * Returns those given ids that exist in vgnObjectLabel, in the order the batches return them.
     * A null list yields an immutable empty list. An empty list still creates a statement instance
     * but runs no query and returns an empty LinkedList.
     */
    public static List<ObjectId> filterObjectLabelIds(EnvironBase env, List<ObjectId> ids)
            throws SQLException
    {
        if (ids == null)
        {
            return Collections.emptyList();
        }

        MultiIdQuery miq = new MultiIdQuery(SQL_FILTER_OBJECT_LABEL_IDS);
        MultiIdQuery.MultiIdQueryInstance stmt = null;
        ResultSet rs = null;

        List<ObjectId> labelIds = new LinkedList<ObjectId>();

        try
        {
            Connection conn = env.getConnection();
            stmt = miq.getInstance(conn);

            int i = 0;
            while (i < ids.size() )
            {
                while ((i < ids.size()) && stmt.canTakeMore())
                {
                    stmt.setId(ids.get(i++).getId());
                }
                rs = stmt.execute();

                while (rs.next())
                {
                    labelIds.add(ServerObjectId.fromResultSet(rs, 1));
                }

                try
                {
                    if (rs != null) rs.close();
                }
                catch (Exception ignore)
                {
                }
                rs = null;
            }
        }
        finally
        {
            try
            {
                if (rs != null) rs.close();
            }
            catch (Exception ignore)
            {
            }
            try
            {
                if (stmt != null) stmt.close();
            }
            catch (Exception ignore)
            {
            }
        }

        return labelIds;
    }

    // Returns true if any label is localized into the given locale.
    public static boolean exists(AsLocaleRef localeRef) throws SQLException {
        // The join counts only localization rows whose label still exists in vgnObjectLabel; the
        // locale is bound as its id string.
        String query = "select count(*) from vgnObjectLabel l1, vgnObjectLabelLocalizationInfo l2" +
                " where l1.objectLabelId=l2.objectLabelId and l2.locale=?";

        // Unlike the other methods, this one gets its connection from DaoUtil rather than an
        // EnvironBase, and closes it in the finally block after the statement and result set.
        Connection conn = DaoUtil.getDbConnection().getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = conn.prepareStatement(query);
            stmt.setString(1, localeRef.getId());
            rs = stmt.executeQuery();
            int result = 0;
            if (rs.next()) {
                result = rs.getInt(1);
            }
            // No row and a zero count both give false.
            return result > 0;
        }
        finally {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
            if (conn != null) { try { conn.close(); } catch (SQLException ignore) {} }
        }
    }
}
