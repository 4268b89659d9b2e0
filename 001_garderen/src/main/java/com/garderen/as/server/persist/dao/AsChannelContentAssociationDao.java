/*
 * Reads the table linking channels to content objects, both for a paged channel view and for
 * counts. Each public ordered-summary method picks one join query, may append a descending keyword
 * and a name tie-breaker, and then hands off to one private pager. The pager skips rows, caps
 * them, and builds summaries from the first two columns. The count methods get a connection, run
 * one or two count queries through a shared helper that binds the channel id, and close the
 * connection themselves.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.cms.client.common.ObjectId;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class AsChannelContentAssociationDao
{
	/**
	 * Table and column names are public for code that builds its own SQL. The statements below
	 * spell the same names out as literals, so renaming a column means changing both.
	 */
	public static final String TABLE_NAME = "vgnAsChannelFileAssociation";
	public static final String COL_ID = "id";
	public static final String COL_CHANNELID = "channelId";
	public static final String COL_VCMOBJECTID = "vcmObjectId";
	/**
	 * Counts every association row for the channel, including rows whose object is also a static
	 * file reference. countContentInstance subtracts the static-file count from this total.
	 */
	private static final String SQL_COUNT_NONCHANNEL_CONTENT = "select count(*) from vgnAsChannelFileAssociation a where a.channelId = ?";
	/**
	 * Counts only associations whose object id also has a row in vgnAsStaticFileRef.
	 */
	private static final String SQL_COUNT_STATICFILES = "select count(*) from vgnAsChannelFileAssociation a, vgnAsStaticFileRef b where a.vcmObjectId = b.id and a.channelId = ?";
	/**
	 * Every summary query returns contentMgmtId and objectTypeId first, because the pager reads
	 * only columns 1 and 2. Any later column just shows the sort key. Each variant also filters
	 * out one object type id. Each query ends in its order by clause so that suffixes can be
	 * appended.
	 */
	private static final String SQL_CI_SUMMARY_BY_NAME = "select meta.contentMgmtId, meta.objectTypeId, meta.name from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa where meta.contentMgmtId = cfa.vcmObjectId and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE' and cfa.channelId = ? order by meta.name";
	private static final String SQL_CI_SUMMARY_BY_STATUS = "select meta.contentMgmtId, meta.objectTypeId, meta.name, meta.status from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa where meta.contentMgmtId = cfa.vcmObjectId and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE' and cfa.channelId = ? order by meta.status";
	private static final String SQL_CI_SUMMARY_BY_PUBLISH_DATE = "select meta.contentMgmtId, meta.objectTypeId, meta.name, meta.publishDate from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa where meta.contentMgmtId = cfa.vcmObjectId and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE' and cfa.channelId = ? order by meta.publishDate";
	private static final String SQL_CI_SUMMARY_BY_UNPUBLISH_DATE = "select meta.contentMgmtId, meta.objectTypeId, meta.name, meta.unpublishDate from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa where meta.contentMgmtId = cfa.vcmObjectId and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE' and cfa.channelId = ? order by meta.unpublishDate";
	/**
	 * Joins vgnAsObjectType so rows can be ordered by the type's display name. Objects whose type
	 * has no row in that table drop out of the result.
	 */
	private static final String SQL_CI_SUMMARY_BY_OBJECT_TYPE_NAME = "select meta.contentMgmtId, meta.objectTypeId, meta.name, objType.displayName from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa, vgnAsObjectType objType where meta.contentMgmtId = cfa.vcmObjectId and meta.objectTypeId = objType.id and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE' and cfa.channelId = ? order by objType.displayName";
	/**
	 * This query and the next three join vgnCMSObject by id to sort on its audit columns. Content
	 * with no matching object row is not listed.
	 */
	private static final String SQL_CI_SUMMARY_BY_LAST_MOD_TIME = "select meta.contentMgmtId, meta.objectTypeId, meta.name, obj.lastModTime from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa, vgnCMSObject obj where meta.contentMgmtId = cfa.vcmObjectId and meta.contentMgmtId = obj.id and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE' and cfa.channelId = ? order by obj.lastModTime";
	private static final String SQL_CI_SUMMARY_BY_LAST_MODIFIER = "select meta.contentMgmtId, meta.objectTypeId, meta.name, obj.lastModifier from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa, vgnCMSObject obj where meta.contentMgmtId = cfa.vcmObjectId and meta.contentMgmtId = obj.id and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE' and cfa.channelId = ? order by obj.lastModifier";
	private static final String SQL_CI_SUMMARY_BY_CREATION_TIME = "select meta.contentMgmtId, meta.objectTypeId, meta.name, obj.creationTime from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa, vgnCMSObject obj where meta.contentMgmtId = cfa.vcmObjectId and meta.contentMgmtId = obj.id and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE' and cfa.channelId = ? order by obj.creationTime";
	private static final String SQL_CI_SUMMARY_BY_CREATOR = "select meta.contentMgmtId, meta.objectTypeId, meta.name, obj.creator from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa, vgnCMSObject obj where meta.contentMgmtId = cfa.vcmObjectId and meta.contentMgmtId = obj.id and meta.objectTypeId != 'STATICFILE00000000000000000000000000TYPE' and cfa.channelId = ? order by obj.creator";
	/**
	 * Appended right after the order by column, so it reverses only the primary sort key.
	 */
	private static final String SQL_SORT_DESC = " desc";
	/**
	 * Tie-breaker appended after the optional desc. It carries no direction keyword, so names stay
	 * ascending even in a descending sort, for example "order by meta.status desc, meta.name".
	 */
	private static final String SQL_SORT_BY_NAME_SECOND = ", meta.name";

	/**
	 * Name order gets no tie-breaker suffix, so the whole sort, including desc, is on meta.name.
	 * Begin and end are zero-based, inclusive row positions passed straight to the pager.
	 */
	public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByName(ObjectId chRefId, boolean isSortAscending, int beginIndex, int endIndex) throws SQLException
	{
		ChannelViewCISummaryData[] cisData = null;
		if ( isSortAscending )
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_NAME, chRefId, beginIndex, endIndex);
		}
		else
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_NAME + SQL_SORT_DESC, chRefId, beginIndex, endIndex);
		}
		return cisData;
	}

	/**
	 * Status is the primary key and name breaks ties. The methods below follow the same pattern
	 * and differ only in the base query.
	 */
	public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByStatus(ObjectId chRefId, boolean isSortAscending, int beginIndex, int endIndex) throws SQLException
	{
		ChannelViewCISummaryData[] cisData = null;
		if ( isSortAscending )
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_STATUS + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		else
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_STATUS + SQL_SORT_DESC + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		return cisData;
	}

	public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByPublishDate(ObjectId chRefId, boolean isSortAscending, int beginIndex, int endIndex) throws SQLException
	{
		ChannelViewCISummaryData[] cisData = null;
		if ( isSortAscending )
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_PUBLISH_DATE + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		else
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_PUBLISH_DATE + SQL_SORT_DESC + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex); 
		}
		return cisData;
	}

	public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByUnpublishDate(ObjectId chRefId, boolean isSortAscending, int beginIndex, int endIndex) throws SQLException
	{
		ChannelViewCISummaryData[] cisData = null;
		if ( isSortAscending )
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_UNPUBLISH_DATE + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		else
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_UNPUBLISH_DATE + SQL_SORT_DESC + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		return cisData;
	}

	public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByObjectTypeName(ObjectId chRefId, boolean isSortAscending, int beginIndex, int endIndex) throws SQLException
	{
		ChannelViewCISummaryData[] cisData = null;
		if ( isSortAscending )
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_OBJECT_TYPE_NAME + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		else
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_OBJECT_TYPE_NAME + SQL_SORT_DESC + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		return cisData;
	}

	public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByLastModTime(ObjectId chRefId, boolean isSortAscending, int beginIndex, int endIndex) throws SQLException
	{
		ChannelViewCISummaryData[] cisData = null;
		if ( isSortAscending )
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MOD_TIME + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		else
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MOD_TIME + SQL_SORT_DESC + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		return cisData;
	}

	public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByLastModifier(ObjectId chRefId, boolean isSortAscending, int beginIndex, int endIndex) throws SQLException
	{
		ChannelViewCISummaryData[] cisData = null;
		if ( isSortAscending )
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MODIFIER + 
					     SQL_SORT_BY_NAME_SECOND,
					     chRefId, beginIndex, endIndex);
		}
		else
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MODIFIER + SQL_SORT_DESC + 
					     SQL_SORT_BY_NAME_SECOND,
					     chRefId, beginIndex, endIndex);
		}
		return cisData;
	}

	public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByCreationTime(ObjectId chRefId, boolean isSortAscending, int beginIndex, int endIndex) throws SQLException
	{
		ChannelViewCISummaryData[] cisData = null;
		if ( isSortAscending )
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATION_TIME + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		else
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATION_TIME + SQL_SORT_DESC + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		return cisData;
	}

	public static final ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByCreator(ObjectId chRefId, boolean isSortAscending, int beginIndex, int endIndex) throws SQLException
	{
		ChannelViewCISummaryData[] cisData = null;
		if ( isSortAscending )
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATOR + 
					     SQL_SORT_BY_NAME_SECOND,
					     chRefId, beginIndex, endIndex);
		}
		else
		{
			cisData = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATOR + SQL_SORT_DESC + 
					     SQL_SORT_BY_NAME_SECOND, 
					     chRefId, beginIndex, endIndex);
		}
		return cisData;
	}

	/**
	 * Pages by reading from the start of the result. With beginIndex 10 and endIndex 19,
	 * totalRequested is 10 and the statement returns at most 20 rows. The first 10 are skipped and
	 * up to 10 become summaries. If the channel has beginIndex matching rows or fewer, an empty
	 * array comes back.
	 */
	private static final ChannelViewCISummaryData[] getChannelViewCISummaryData(String query, ObjectId chRefId, int beginIndex, int endIndex) throws SQLException
	{
		final int totalRequested = endIndex - beginIndex + 1;
		// The connection is obtained before the try, so a failure here leaves nothing to close.
		// Once obtained, it is closed in the finally block on every path.
		final Connection conn = DaoUtil.getDbConnection().getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList<ChannelViewCISummaryData> summaryList = new ArrayList<>(totalRequested);
		
		try
		{
			stmt = conn.prepareStatement(query);
			//avoid creating a cursor for the entire ResultSet
			stmt.setMaxRows(endIndex + 1);
			// The channel id fills the one placeholder that every summary query has.
			AsServerObjectId.setParameter(stmt, 1, chRefId);
			rs = stmt.executeQuery();
			int i = 0;
			// Moves the cursor past the first beginIndex rows, stopping early if the result runs
			// out.
			for(i = 0; i < beginIndex && rs.next(); ++i)
			{
				/*
				 * Burn through results up to the beginIndex.
				 */
			}
			
			// After the skip, the row cap leaves at most totalRequested rows. rs.next() is tested
			// before the counter, so the cap is what limits how many summaries are read.
			for( i = totalRequested; rs.next() && i >= 0; --i )
			{
				// Only the content id and object type id are kept; the sort column in position 3
				// or 4 is never read.
				ChannelViewCISummaryData summary = new ChannelViewCISummaryData(rs.getString(1), 
														rs.getString(2));
				summaryList.add(summary);
			}
			return summaryList.toArray(new ChannelViewCISummaryData[summaryList.size()]);
		}
		finally
		{
			// Close failures on the result set and statement are swallowed so the connection still
			// gets closed. An exception from closing the connection itself does propagate.
			if ( rs != null )
			{
				try
				{
					rs.close();
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( conn != null )
			{
				conn.close();
			}
		}
	}
	
	/**
	 * Returns the raw association count for the channel, so static files are included.
	 */
	public static final int countNonChannelContent(ObjectId chRefId) throws SQLException
	{
		final Connection conn = DaoUtil.getDbConnection().getConnection();
		try
		{
			return getChannelContentCount(conn, SQL_COUNT_NONCHANNEL_CONTENT, chRefId);
		}
		finally
		{
			if ( conn != null )
			{
				conn.close();
			}
		}
	}

    /**
     * Counts non-static content as all associations minus static-file associations, reading both
     * counts over one connection. For example, 12 associations with 3 static files gives 9. When
     * the first count is zero, the second query is skipped and 0 is returned.
     */
    public static final int countContentInstance(ObjectId chRefId) throws SQLException
    {
        final Connection conn = DaoUtil.getDbConnection().getConnection();
        try
        {
            int contentInstanceCount = 0;
            int nonChannelContentCount = getChannelContentCount(conn,
                    SQL_COUNT_NONCHANNEL_CONTENT, chRefId);
            if (nonChannelContentCount > 0)
            {
                int staticFileCount = getChannelContentCount(conn, SQL_COUNT_STATICFILES,
                        chRefId);
                contentInstanceCount = nonChannelContentCount - staticFileCount;
            }

            return contentInstanceCount;
        }
        finally
        {
            if (conn != null)
            {
                conn.close();
            }
        }
    }

	/**
	 * Counts only the associations backed by a vgnAsStaticFileRef row, using a connection of its
	 * own.
	 */
	public static final int countStaticFile(ObjectId chRefId) throws SQLException
	{
		final Connection conn = DaoUtil.getDbConnection().getConnection();
		try
		{
			return getChannelContentCount(conn, SQL_COUNT_STATICFILES, chRefId);
		}
		finally
		{
			if ( conn != null )
			{
				conn.close();
			}
		}
	}

	/**
	 * The caller owns the connection and must close it; this helper closes only the statement and
	 * result set. A count query returns one row, but a missing row is read as 0.
	 */
	private static final int getChannelContentCount(Connection conn, String sql, ObjectId chRefId) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			stmt = conn.prepareStatement(sql);
			AsServerObjectId.setParameter(stmt, 1, chRefId);
			rs = stmt.executeQuery();
			return rs.next() ? rs.getInt(1) : 0;
		}
		finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close();
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore )
				{
				}
			}
		}
	}
}
