/*
 * Reads channel-to-content association rows to produce paged, sorted summaries of the items in a
 * channel, and counts the items tied to a channel. Each public sort method picks one SQL constant,
 * appends " desc" and then ", meta.name" as needed, and passes the text to
 * getChannelViewCISummaryData. That method binds the channel id as the only parameter, skips to
 * beginIndex and collects rows up to endIndex. The count methods open one connection, run one or
 * two count queries on it through getChannelContentCount, and close it themselves. Every method is
 * static, no state is kept between calls, and each call acquires and releases its own connection.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.cms.client.common.ObjectId;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Dao Object to hold Channel Association table info.
 */
public class AsChannelContentAssociationDao {

    /**
     * Table and column names that the queries below concatenate into their SQL text; the channel
     * id itself is always bound through a ? placeholder and never concatenated.
     */
    public static final String TABLE_NAME = "vgnAsChannelFileAssociation";
    public static final String COL_ID = "id";
    public static final String COL_CHANNELID = "channelId";
    public static final String COL_VCMOBJECTID = "vcmObjectId";

    //
    // Queries used to get the counts of various content types in a Channel.
    //
    private static final String SQL_COUNT_NONCHANNEL_CONTENT = "select count(*) from " + TABLE_NAME	+ " a where a.channelId = ?";

    /**
     * Counts the channel's association rows whose vcmObjectId matches an id in vgnAsStaticFileRef;
     * countContentInstance subtracts this from the SQL_COUNT_NONCHANNEL_CONTENT total, so both
     * queries must filter on the same channel column for the difference to make sense.
     */
    private static final String SQL_COUNT_STATICFILES = "select count(*) from " + TABLE_NAME + " a, "
										+ "vgnAsStaticFileRef b where a." + COL_VCMOBJECTID + " = b.id"
										+ " and a." + COL_CHANNELID + " = ?";

    //
    // Sort-by Queries.
    //
    private static final String SQL_CI_SUMMARY_BY_NAME = "select meta.contentMgmtId, "
            							+ "meta.objectTypeId, "
            							+ "meta.name"
            							+ " from vgnAsMoMetaData meta, " + TABLE_NAME + " cfa"
									    + " where meta.contentMgmtId = cfa." + COL_VCMOBJECTID
									    + " and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE'"
									    + " and cfa." + COL_CHANNELID + " = ?"
									    + " order by meta.name";

    /**
     * Like every summary query, this one selects contentMgmtId and objectTypeId first, because
     * getChannelViewCISummaryData reads only columns 1 and 2; the name and the sort column after
     * them serve only the order by. Rows whose objectTypeId equals the quoted literal are left
     * out, as in the by-name query.
     */
    private static final String SQL_CI_SUMMARY_BY_STATUS = "select meta.contentMgmtId, "
            							+ "meta.objectTypeId, "
            							+ "meta.name, "
            							+ "meta.status"
            							+ " from vgnAsMoMetaData meta, " + TABLE_NAME + " cfa"
									    + " where meta.contentMgmtId = cfa." + COL_VCMOBJECTID
									    + " and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE'"
									    + " and cfa." + COL_CHANNELID + " = ?"
									    + " order by meta.status";

    /**
     * Each summary query must end with its order by column and nothing after it, because the
     * public methods append SQL_SORT_DESC and SQL_SORT_BY_NAME_SECOND as plain text to the end of
     * the string.
     */
    private static final String SQL_CI_SUMMARY_BY_PUBLISH_DATE = "select meta.contentMgmtId, "
            							+ "meta.objectTypeId, "
            							+ "meta.name, "
            							+ "meta.publishDate"
            							+ " from vgnAsMoMetaData meta, " + TABLE_NAME + " cfa"
									    + " where meta.contentMgmtId = cfa." + COL_VCMOBJECTID
									    + " and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE'"
									    + " and cfa." + COL_CHANNELID + " = ?"
									    + " order by meta.publishDate";

    private static final String SQL_CI_SUMMARY_BY_UNPUBLISH_DATE = "select meta.contentMgmtId, "
            							+ "meta.objectTypeId, "
            							+ "meta.name, "
            							+ "meta.unpublishDate"
            							+ " from vgnAsMoMetaData meta, " + TABLE_NAME + " cfa"
									    + " where meta.contentMgmtId = cfa." + COL_VCMOBJECTID
									    + " and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE'"
									    + " and cfa." + COL_CHANNELID + " = ?"
									    + " order by meta.unpublishDate";

    /**
     * Joins vgnAsObjectType on objectTypeId so rows can be ordered by the type's displayName; as
     * an inner join, an item whose objectTypeId has no row in vgnAsObjectType drops out of this
     * sort even though the name sort lists it.
     */
    private static final String SQL_CI_SUMMARY_BY_OBJECT_TYPE_NAME = "select meta.contentMgmtId, "
            							+ "meta.objectTypeId, "
            							+ "meta.name, "
            							+ "objType.displayName"
            							+ " from vgnAsMoMetaData meta, " + TABLE_NAME + " cfa, "
									    + "vgnAsObjectType objType"
									    + " where meta.contentMgmtId = cfa." + COL_VCMOBJECTID
									    + " and meta.objectTypeId = objType.id"
									    + " and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE'"
									    + " and cfa." + COL_CHANNELID + " = ?"
									    + " order by objType.displayName";

    /**
     * The last-modified, last-modifier, creation-time and creator sorts join vgnCMSObject on
     * contentMgmtId = obj.id; an item without a matching vgnCMSObject row is missing from these
     * four sorts only.
     */
    private static final String SQL_CI_SUMMARY_BY_LAST_MOD_TIME = "select meta.contentMgmtId, "
            							+ "meta.objectTypeId, "
            							+ "meta.name, "
            							+ "obj.lastModTime"
            							+ " from vgnAsMoMetaData meta, " + TABLE_NAME + " cfa, "
									    + "vgnCMSObject obj"
									    + " where meta.contentMgmtId = cfa." + COL_VCMOBJECTID
									    + " and meta.contentMgmtId = obj.id"
									    + " and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE'"
									    + " and cfa." + COL_CHANNELID + " = ?"
									    + " order by obj.lastModTime";

    private static final String SQL_CI_SUMMARY_BY_LAST_MODIFIER = "select meta.contentMgmtId, "
            							+ "meta.objectTypeId, "
            							+ "meta.name, "
            							+ "obj.lastModifier"
            							+ " from vgnAsMoMetaData meta, " + TABLE_NAME + " cfa, "
									    + "vgnCMSObject obj"
									    + " where meta.contentMgmtId = cfa." + COL_VCMOBJECTID
									    + " and meta.contentMgmtId = obj.id"
									    + " and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE'"
									    + " and cfa." + COL_CHANNELID + " = ?"
									    + " order by obj.lastModifier";

    private static final String SQL_CI_SUMMARY_BY_CREATION_TIME = "select meta.contentMgmtId, "
			+ "meta.objectTypeId, "
			+ "meta.name, "
			+ "obj.creationTime"
			+ " from vgnAsMoMetaData meta, " + TABLE_NAME + " cfa, "
			+ "vgnCMSObject obj"
			+ " where meta.contentMgmtId = cfa." + COL_VCMOBJECTID
			+ " and meta.contentMgmtId = obj.id"
			+ " and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE'"
			+ " and cfa." + COL_CHANNELID + " = ?"
			+ " order by obj.creationTime";

    private static final String SQL_CI_SUMMARY_BY_CREATOR = "select meta.contentMgmtId, "
            							+ "meta.objectTypeId, "
            							+ "meta.name, "
            							+ "obj.creator"
            							+ " from vgnAsMoMetaData meta, " + TABLE_NAME + " cfa, "
									    + "vgnCMSObject obj"
									    + " where meta.contentMgmtId = cfa." + COL_VCMOBJECTID
									    + " and meta.contentMgmtId = obj.id"
									    + " and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE'"
									    + " and cfa." + COL_CHANNELID + " = ?"
									    + " order by obj.creator";


    /**
     * Appended directly after the order by column, before any secondary key: for example
     * SQL_CI_SUMMARY_BY_STATUS + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND ends in "order by
     * meta.status desc, meta.name", so only the first key is reversed.
     */
    private static final String SQL_SORT_DESC = " desc";
    /**
     * Secondary sort key that orders ties of the first key by name, always ascending, since no
     * desc is ever appended after it.
     */
    private static final String SQL_SORT_BY_NAME_SECOND = ", meta.name";

    /**
     *  getChannelViewCISummaryDataOrderByName.
     */
    public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByName(ObjectId p_chRefId,
    										boolean isSortAscending,
    										int beginIndex,
											int endIndex)
													throws SQLException
    {
        ChannelViewCISummaryData[] chCISummaryData = null;

		// Name is already the only sort key here, so no secondary name ordering is appended; the
		// descending case ends in "order by meta.name desc".
		if (isSortAscending)
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_NAME, p_chRefId,
	        														beginIndex, endIndex);
		}
		else
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_NAME + SQL_SORT_DESC, p_chRefId,
	        														beginIndex, endIndex);
		}

        return chCISummaryData;
    }
    /**
     *  getChannelViewCISummaryDataOrderByStatus.
     */
    public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByStatus(ObjectId p_chRefId,
    										boolean isSortAscending,
    										int beginIndex,
											int endIndex)
													throws SQLException
    {
        ChannelViewCISummaryData[] chCISummaryData = null;

		// Ascending appends only the name tiebreak; descending puts desc before the tiebreak so it
		// reverses status and leaves equal-status items in ascending name order.
		if (isSortAscending)
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_STATUS + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}
		else
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_STATUS + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}

        return chCISummaryData;
    }
    /**
     *  getChannelViewCISummaryDataOrderByPublishDate.
     */
    public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByPublishDate(ObjectId p_chRefId,
    										boolean isSortAscending,
    										int beginIndex,
											int endIndex)
													throws SQLException
    {
        ChannelViewCISummaryData[] chCISummaryData = null;

		if (isSortAscending)
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_PUBLISH_DATE + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}
		else
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_PUBLISH_DATE + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}

        return chCISummaryData;
    }
    /**
     *  getChannelViewCISummaryDataOrderByUnpublishDate.
     */
    public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByUnpublishDate(ObjectId p_chRefId,
    										boolean isSortAscending,
    										int beginIndex,
											int endIndex)
													throws SQLException
    {
        ChannelViewCISummaryData[] chCISummaryData = null;

		if (isSortAscending)
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_UNPUBLISH_DATE + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}
		else
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_UNPUBLISH_DATE + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}

        return chCISummaryData;
    }
    /**
     *  getChannelViewCISummaryDataOrderByObjectTypeName.
     */
    public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByObjectTypeName(ObjectId p_chRefId,
    										boolean isSortAscending,
    										int beginIndex,
											int endIndex)
													throws SQLException
    {
        ChannelViewCISummaryData[] chCISummaryData = null;

		if (isSortAscending)
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_OBJECT_TYPE_NAME + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}
		else
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_OBJECT_TYPE_NAME + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}

        return chCISummaryData;
    }
    /**
     *  getChannelViewCISummaryDataOrderByLastModTime.
     */
    public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByLastModTime(ObjectId p_chRefId,
    										boolean isSortAscending,
    										int beginIndex,
											int endIndex)
													throws SQLException
    {
        ChannelViewCISummaryData[] chCISummaryData = null;

		if (isSortAscending)
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MOD_TIME + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}
		else
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MOD_TIME + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}

        return chCISummaryData;
    }
    /**
     *  getChannelViewCISummaryDataOrderByLastModifier.
     */
    public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByLastModifier(ObjectId p_chRefId,
    										boolean isSortAscending,
    										int beginIndex,
											int endIndex)
													throws SQLException
    {
        ChannelViewCISummaryData[] chCISummaryData = null;

		if (isSortAscending)
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MODIFIER + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}
		else
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MODIFIER + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}

        return chCISummaryData;
    }
    /**
     *  getChannelViewCISummaryDataOrderByCreationTime.
     */
    public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByCreationTime(ObjectId p_chRefId,
    										boolean isSortAscending,
    										int beginIndex,
											int endIndex)
													throws SQLException
    {
        ChannelViewCISummaryData[] chCISummaryData = null;

		if (isSortAscending)
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATION_TIME + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}
		else
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATION_TIME + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}

        return chCISummaryData;
    }

    /**
     *  getChannelViewCISummaryDataOrderByCreator.
     */
    public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByCreator(ObjectId p_chRefId,
    										boolean isSortAscending,
    										int beginIndex,
											int endIndex)
													throws SQLException
    {
        ChannelViewCISummaryData[] chCISummaryData = null;

		if (isSortAscending)
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATOR + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}
		else
		{
	        chCISummaryData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATOR + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, p_chRefId,
	        														beginIndex, endIndex);
		}

        return chCISummaryData;
    }

    /**
     * Fetches the Channel View summary data for a range of rows of the given query.
     * @param query The query to execute that selects the Channel View object summary data.
     * @param p_chRefId The ref id for the channel to be fetched.
     * @param beginIndex The index in the resultset to start at.
     * @param endIndex The last index in the resultset to return.
     */
    private final static ChannelViewCISummaryData[] getChannelViewCISummaryData(String query,
    																	   			ObjectId p_chRefId,
    																	   			int beginIndex,
    																       			int endIndex)
    																	   throws SQLException
    {
        ChannelViewCISummaryData[] chCISummaryData = null;
        // initialize # of requested rows
        int requestCount = endIndex - beginIndex + 1;

        // The connection is obtained before the try and closed in the finally with the statement
        // and result set, so each call releases the connection it opened once the query has run or
        // failed.
        Connection conn = DaoUtil.getDbConnection().getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Presized to the requested row count; beginIndex 10 and endIndex 19 give 10. An endIndex
        // below beginIndex - 1 makes that count negative, and the ArrayList constructor throws
        // IllegalArgumentException on a negative capacity.
        ArrayList summaryList = new ArrayList (requestCount);

        try
        {
            stmt = conn.prepareStatement(query);
            // Caps the result at rows 0 to endIndex: with beginIndex 10 and endIndex 19 the cap is
            // 20 rows, the skip loop passes rows 0 to 9, and the read loop takes rows 10 to 19
            // before rs.next() returns false at the cap.
            stmt.setMaxRows (endIndex + 1);

            // Binds the channel id to the query's single placeholder, which in every summary query
            // is the cfa.channelId condition.
            AsServerObjectId.setParameter(stmt, 1, p_chRefId);

            // execute query and populate the result set
            rs = stmt.executeQuery ();

			// skip the rows before beginIndex
			for (int i=0; i < beginIndex; i++)
			{
				// Stops skipping once the result set runs out before beginIndex is reached, which
				// happens when the requested page starts past the channel's last item.
				if (false == rs.next())  break;
			}

            while (rs.next())
            {
                // requestCount starts at endIndex - beginIndex + 1 and drops by one per row read;
                // the loop also ends when rs.next() returns false, which the setMaxRows cap forces
                // after row endIndex.
                if (requestCount-- < 0)  break;

                // Only columns 1 and 2, contentMgmtId and objectTypeId, are copied; the sort
                // column selected by the query is never read here.
                summaryList.add(new ChannelViewCISummaryData ( rs.getString(1), rs.getString(2)));
            }
            // Copy to the array to be returned.
            chCISummaryData = (ChannelViewCISummaryData[]) summaryList.toArray (new ChannelViewCISummaryData[summaryList.size()]);
        }
        finally
        {
            // Closes the result set, then the statement, then the connection; each close swallows
            // its own SQLException so that a close failure neither hides an exception already
            // thrown in the try nor stops the closes after it.
            if (rs != null)
            {
                try {rs.close ();}
                catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try {stmt.close ();}
                catch (SQLException ignore) {}
            }
            if (conn != null)
            {
                try {conn.close();}
                catch (SQLException ignore) {}
            }
        }

        // When the query succeeds but no rows fall in the range, this is an empty array rather
        // than null, because the array is always built from the list.
        return chCISummaryData;
    }


    /**
     * Count all content tied to a channel.
     * @param p_chRefId The ref id for the channel to be fetched.
     */
    public final static int countNonChannelContent(ObjectId p_chRefId)
    																	   throws SQLException
    {
        int count = 0;

        Connection conn = DaoUtil.getDbConnection().getConnection();
        try
        {
        	// SQL_COUNT_NONCHANNEL_CONTENT applies no type filter, so this counts every
        	// association row for the channel, static files included.
        	count = getChannelContentCount(conn, SQL_COUNT_NONCHANNEL_CONTENT, p_chRefId);
        }
        finally
        {

            // This method owns the connection and must close it, because getChannelContentCount
            // closes only the statement and result set it creates.
            if (conn != null)
            {
                try {conn.close();}
                catch (SQLException ignore) {}
            }
        }

        return (count);
    }


    /**
     * Count the number of Content instances tied to a channel.
     * @param p_chRefId The ref id for the channel to be fetched.
     * @return the number of Content instances (non-StaticFile instances) tied to the channel
     */
    public final static int countContentInstance(ObjectId p_chRefId)
    																	   throws SQLException
    {
        int instancCount = 0;

        Connection conn = DaoUtil.getDbConnection().getConnection();
        try
        {
        	// Both counts run on the same connection, which is closed once in the finally after
        	// the second query.
        	int totalContent = getChannelContentCount(conn, SQL_COUNT_NONCHANNEL_CONTENT, p_chRefId);

        	// When the channel has no associations at all, the static-file query is skipped and
        	// the result stays 0.
        	if (totalContent > 0)
        	{
	        	int staticFileCount = getChannelContentCount(conn, SQL_COUNT_STATICFILES, p_chRefId);

	        	// For example, 12 associations of which 5 match a vgnAsStaticFileRef row give 7
	        	// content instances.
	        	instancCount = totalContent - staticFileCount;
        	}
        }
        finally
        {
            // Closes the connection shared by both count queries; a failure while closing is
            // ignored so it cannot replace an exception from the counts.
            if (conn != null)  try {conn.close();} catch (SQLException ignore) {}
        }

        return (instancCount);
    }


    /**
     * Count the static files tied to a channel.
     * @param p_chRefId The ref id for the channel to be fetched.
     */
    public final static int countStaticFile(ObjectId p_chRefId)
    																	   throws SQLException
    {
        int count = 0;

        Connection conn = DaoUtil.getDbConnection().getConnection();
        try
        {
        	// Runs only the static-file count; the total is the same value countContentInstance
        	// subtracts from the full count.
        	count = getChannelContentCount(conn, SQL_COUNT_STATICFILES, p_chRefId);
        }
        finally
        {

            if (conn != null)
            {
                try {conn.close();}
                catch (SQLException ignore) {}
            }
        }

        return (count);
    }


    /**
     *  Get the count of content of the specified type (Content/StaticFile/etc).
     *  @param conn The DB connection to use for the query.
     *  @param sqlToExecute The sql to use to select the info.
     *  @param p_chRefId The channel to examine
     */
    private static final int getChannelContentCount(Connection conn,
						        							String sqlToExecute,
						        							ObjectId p_chRefId)
        												throws SQLException
    {
        int count = 0;

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // Uses the caller's connection and leaves it open, closing only its own statement and
            // result set, so a caller can run several counts on one connection as
            // countContentInstance does.
            stmt = conn.prepareStatement(sqlToExecute);

            // Binds the channel id to the single placeholder that both count queries place on
            // a.channelId.
            AsServerObjectId.setParameter(stmt, 1, p_chRefId);

            rs = stmt.executeQuery ();

            // initialize the result
            if (true == rs.next ())
            {
                // A count(*) query yields one row; if no row comes back at all, count stays 0.
                count = rs.getInt(1);
            }
        }
        finally
        {
            // Closes the result set before its statement and swallows close failures, so an
            // exception from the query itself is the one that reaches the caller.
            if (rs != null)
            {
                try {rs.close ();}
                catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try {stmt.close ();}
                catch (SQLException ignore) {}
            }
        }

        return (count);
    }

}
