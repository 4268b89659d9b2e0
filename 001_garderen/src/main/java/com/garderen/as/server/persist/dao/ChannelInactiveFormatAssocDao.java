/*
 * Reads and writes, over JDBC, the table that pairs a channel id with a format id marked inactive
 * for that channel. Rows are carried in ChannelInactiveFormatAssocRow, and dataToRow and rowToData
 * convert them to and from the client-side ChannelInactiveFormatAssocData. Each method gets its
 * Connection from the supplied EnvironBase and closes only the statements and result sets it
 * opens, never the connection, so commit and connection lifetime stay with the caller.
 * findByChannelIds loads many channels at once by feeding ids to MultiIdQuery in batches and
 * grouping the returned rows per channel.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChannelInactiveFormatAssocDao {
    public static final String COL_CHANNELID = "channelId";

    public static final String COL_FORMATID = "formatId";

    public static final String TABLE_NAME = "vgnChannelInactiveFormatAssoc";

    /**
     * The trailing space lets callers append a where clause directly. findByChannelIds appends "
     * where channelId" and hands that prefix to MultiIdQuery.
     */
    static final String SQL_SelectAllColumns = "select channelId, formatId from vgnChannelInactiveFormatAssoc ";

    /**
     * Inserts one pair. The row's channel id must be set, because getChannelId().getId() is
     * dereferenced with no null check and a null id throws NullPointerException before anything
     * runs.
     */
    public static void insert(EnvironBase env, ChannelInactiveFormatAssocRow theBean) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement updateStatement = null;

        try {
            updateStatement = conn.prepareStatement("insert into vgnChannelInactiveFormatAssoc (channelId, formatId) values (?, ?)");
            // The counter keeps the bound positions in step with the column order in the SQL:
            // channelId is 1 and formatId is 2.
            int nextParam = 1;

            updateStatement.setString(nextParam++, theBean.getChannelId().getId());
            // The format id is bound through ServerObjectId.setParameter rather than as a plain
            // string, which keeps it in line with how it is read back by
            // ServerObjectId.fromResultSet.
            ServerObjectId.setParameter(updateStatement, nextParam++, theBean.getFormatId(), true);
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
     * Deletes the single pair given by channel id and raw format id string. No matching row is not
     * an error, because executeUpdate simply affects zero rows.
     */
    public static void removeByPrimaryKey(EnvironBase env, AppObjectId pk_channelId, String pk_formatId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement updateStatement = null;

        try {
            updateStatement = conn.prepareStatement("delete from vgnChannelInactiveFormatAssoc where channelId= ? AND formatId= ?");
            int nextParam = 1;

            updateStatement.setString(nextParam++, pk_channelId.getId());
            updateStatement.setString(nextParam++, pk_formatId);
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
     * Deletes every inactive-format entry of one channel, which may be zero, one or many rows.
     */
    public static void removeByChannelId(EnvironBase env, AppObjectId pk_channelId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement updateStatement = null;

        try {
            updateStatement = conn.prepareStatement("delete from vgnChannelInactiveFormatAssoc where channelId= ?");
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

    /**
     * Both setters are always called, so the returned row reports both fields as modified. A
     * missing reference becomes a null field rather than an error.
     */
    public static ChannelInactiveFormatAssocRow dataToRow(ChannelInactiveFormatAssocData data) {
        ChannelInactiveFormatAssocRow row = new ChannelInactiveFormatAssocRow();

        ChannelRef channelIdRef = data.getChannelRef();
        row.setChannelId(channelIdRef == null ? null : new AppObjectId(channelIdRef.getId()));
        
        ManagedObjectVCMRef formatIdRef = data.getFormatId();
        row.setFormatId(formatIdRef == null ? null : formatIdRef.getObjectId());
        
        return row;
    }
    
    /**
     * Only non-null row fields are copied. A null channel or format id leaves the matching
     * reference on the data object unset.
     */
    public static ChannelInactiveFormatAssocData rowToData(ChannelInactiveFormatAssocRow row) {

        ChannelInactiveFormatAssocData data = new ChannelInactiveFormatAssocData();

        AppObjectId roid = row.getChannelId();
        
        if (roid != null) {
            data.setChannelRef(new ChannelRef(roid));
        }

        ObjectId id = row.getFormatId();
        
        if (id != null) {
            data.setFormatId(new ManagedObjectVCMRef(id));
        }

        return data;
    }

    /**
     * The pair exists when the count is non-zero. count(*) returns one row, and the rs.next()
     * guard turns a missing row into false.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, AppObjectId pk_channelId, String pk_formatId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement selectStatement = conn.prepareStatement("select count(*) from vgnChannelInactiveFormatAssoc where channelId= ? AND formatId= ?");
        ResultSet rs = null;

        try {
            selectStatement.setString(1, pk_channelId.getId());
            selectStatement.setString(1 + 1, pk_formatId);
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
     * Returns a map from channel id to all of that channel's rows. Channels with no rows get no
     * key at all, so callers must treat a missing key as an empty list.
     */
    public static Map<AppObjectId, ArrayList<ChannelInactiveFormatAssocRow>> findByChannelIds(final EnvironBase env, final AppObjectId[] keyparams_channelId) throws SQLException {

        final StringBuilder querySQL = new StringBuilder(SQL_SelectAllColumns);
        querySQL.append(" where channelId");

        // A null or empty id array returns a new empty map without touching the connection or
        // building a query.
        if (keyparams_channelId == null || keyparams_channelId.length == 0) {
            return new HashMap<AppObjectId, ArrayList<ChannelInactiveFormatAssocRow>>();
        }

        // These are the batch sizes offered to MultiIdQuery. stmt.canTakeMore() decides when the
        // current batch holds enough ids to be executed.
        final int[] listSizes = { 1, 5, 10, 20, 30, 40, 50, 100 };
        final MultiIdQuery miq = new MultiIdQuery(querySQL.toString(), listSizes);
        MultiIdQuery.MultiIdQueryInstance stmt = null;
        ResultSet rs = null;

        // The map is presized to the number of requested ids. Keys are new AppObjectId values
        // built from result strings, so grouping depends on AppObjectId equality rather than on
        // the caller's instances.
        final Map<AppObjectId, ArrayList<ChannelInactiveFormatAssocRow>> assocs = new HashMap<AppObjectId, ArrayList<ChannelInactiveFormatAssocRow>>(keyparams_channelId.length);

        try {
            final Connection conn = env.getConnection();
            stmt = miq.getInstance(conn);

            int i = 0;

            while (i < keyparams_channelId.length) {
                // Fills one batch. Null entries and null or empty ids are skipped but still
                // advance i, so the outer loop always ends. For example, ids [a, null, b] bind
                // only a and b.
                while (i < keyparams_channelId.length && stmt.canTakeMore()) {
                    if (keyparams_channelId[i] != null) {
                        final String id = keyparams_channelId[i].getId();

                        if (id != null && id.length() > 0) {
                            stmt.setId(id);
                        }
                    }
                    i++;
                }

                // Runs the ids collected so far in this batch before the outer loop gathers the
                // next batch.
                rs = stmt.execute();
 
                while (rs.next()) {
                    int nextParam = 1;
                    ChannelInactiveFormatAssocRow row = new ChannelInactiveFormatAssocRow();
                    // Values are read in the select column order: channelId first, then formatId
                    // through ServerObjectId.
                    row.setChannelId(new AppObjectId(rs.getString(nextParam++)));
                    row.setFormatId(ServerObjectId.fromResultSet(rs, nextParam++));
                    // Clears the modified flags that the two setters just raised, so a freshly
                    // loaded row reports modified() as false.
                    row.clean();

                    // add row to the list for its channel
                    final AppObjectId id = row.getChannelId();

                    // The first row of a channel creates its list, and later rows from any batch
                    // append to the same list.
                    ArrayList<ChannelInactiveFormatAssocRow> list = assocs.get(id);

                    if (list == null) {
                        list = new ArrayList<ChannelInactiveFormatAssocRow>();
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

                // Setting rs to null stops the finally block from closing an already closed result
                // set a second time.
                rs = null;
            }

            return assocs;
        } finally {
            // Runs on both normal return and exception, closing any result set left open by a
            // failed batch and then the batched statement.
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
     * Returns the raw format id strings stored for one channel. channelIdRef must not be null.
     */
    public static ArrayList<String> findInactiveFormatsByChannelId(EnvironBase env, ChannelRef channelIdRef) throws SQLException {
    	 Connection conn = env.getConnection();
         PreparedStatement selectStatement = conn.prepareStatement("select formatId from vgnChannelInactiveFormatAssoc where channelId= ?");
         ResultSet rs = null;
         ArrayList<String> result = null;

         try {
             selectStatement.setString(1, channelIdRef.getId());

             rs = selectStatement.executeQuery();

             // The list is created only after the query succeeds, so a normal return always yields
             // a list, empty when the channel has no inactive formats.
             result = new ArrayList<String>();
                                 
             while (rs.next()) {
                 result.add(rs.getString(1));
             }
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
         
         return result;
    }
}
