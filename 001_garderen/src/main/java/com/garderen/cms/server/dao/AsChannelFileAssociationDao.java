package com.garderen.cms.server.dao;

import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.server.persist.dao.AsServerObjectId;
import com.garderen.as.server.persist.dao.MultiIdQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * XCM-specific database access functions for channel file associations.
 */
public class AsChannelFileAssociationDao extends AsChannelFileAssociationBase
{
	
	// Use with care: constants below MUST be correctly prefixed and suffixed
	// with whitespace.
	private static final String SQL_COUNT_NONCHANNEL_CONTENT = "select count(*) "
		+ "from vgnAsChannelFileAssociation a "
		+ "where a.channelId = ?";

	/**
	 * This counts only associations whose vcmObjectId has a row in vgnAsStaticFileRef.
	 * countContentInstance subtracts it from the SQL_COUNT_NONCHANNEL_CONTENT total.
	 */
	private static final String SQL_COUNT_STATICFILES = "select count(*) "
		+ "from vgnAsChannelFileAssociation a, vgnAsStaticFileRef b "
		+ "where a.vcmObjectId = b.id "
		+ "and a.channelId = ?";

	/**
	 * The summary queries share one shape. The single parameter is the channel id, rows of the
	 * static-file object type are excluded, and the text ends with the order by column so
	 * SQL_SORT_DESC and SQL_SORT_BY_NAME_SECOND can be appended.
	 */
	private static final String SQL_CI_SUMMARY_BY_NAME = "select " 
		+ "meta.contentMgmtId, meta.objectTypeId, "
		+ "meta.name "
		+ "from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa "
		+ "where meta.contentMgmtId = cfa.vcmObjectId and meta.objectTypeId != '"
		+ "STATICFILE00000000000000000000000000TYPE"
		+ "' and cfa.channelId = ? order by meta.name";

	private static final String SQL_CI_SUMMARY_BY_STATUS = "select " 
		+ "meta.contentMgmtId, meta.objectTypeId, "
		+ "meta.name, meta.status "
		+ "from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa "
		+ "where meta.contentMgmtId = cfa.vcmObjectId and meta.objectTypeId != '"
		+ "STATICFILE00000000000000000000000000TYPE"
		+ "' and cfa.channelId = ? order by meta.status";

	private static final String SQL_CI_SUMMARY_BY_PUBLISH_DATE = "select " 
		+ "meta.contentMgmtId, meta.objectTypeId, "
		+ "meta.name, meta.publishDate "
		+ "from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa "
		+ "where meta.contentMgmtId = cfa.vcmObjectId and meta.objectTypeId != '"
		+ "STATICFILE00000000000000000000000000TYPE"
		+ "' and cfa.channelId = ? order by meta.publishDate";

	private static final String SQL_CI_SUMMARY_BY_UNPUBLISH_DATE = "select " 
		+ "meta.contentMgmtId, meta.objectTypeId, "
		+ "meta.name, meta.unpublishDate "
		+ "from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa "
		+ "where meta.contentMgmtId = cfa.vcmObjectId and meta.objectTypeId != '"
		+ "STATICFILE00000000000000000000000000TYPE"
		+ "' and cfa.channelId = ? order by meta.unpublishDate";

	/**
	 * This is an inner join on vgnAsObjectType, so items whose objectTypeId has no row there are
	 * left out of this ordering.
	 */
	private static final String SQL_CI_SUMMARY_BY_OBJECT_TYPE_NAME = "select " 
		+ "meta.contentMgmtId, meta.objectTypeId, "
		+ "meta.name, objType.displayName "
		+ "from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa, vgnAsObjectType objType "
		+ "where meta.contentMgmtId = cfa.vcmObjectId and meta.objectTypeId = objType.id "
		+ "and meta.objectTypeId != '"
		+ "STATICFILE00000000000000000000000000TYPE"
		+ "' and cfa.channelId = ? order by objType.displayName";

	/**
	 * This is an inner join on vgnCMSObject, so items without a matching obj.id row are left out.
	 * The same holds for the three queries below.
	 */
	private static final String SQL_CI_SUMMARY_BY_LAST_MOD_TIME = "select " 
		+ "meta.contentMgmtId, meta.objectTypeId, "
		+ "meta.name, obj.lastModTime "
		+ "from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa, vgnCMSObject obj "
		+ "where meta.contentMgmtId = cfa.vcmObjectId and meta.contentMgmtId = obj.id "
		+ "and meta.objectTypeId != '"
		+ "STATICFILE00000000000000000000000000TYPE"
		+ "' and cfa.channelId = ? order by obj.lastModTime";

	private static final String SQL_CI_SUMMARY_BY_LAST_MODIFIER = "select " 
		+ "meta.contentMgmtId, meta.objectTypeId, "
		+ "meta.name, obj.lastModifier "
		+ "from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa, vgnCMSObject obj "
		+ "where meta.contentMgmtId = cfa.vcmObjectId and meta.contentMgmtId = obj.id "
		+ "and meta.objectTypeId != '"
		+ "STATICFILE00000000000000000000000000TYPE"
		+ "' and cfa.channelId = ? order by obj.lastModifier";

	private static final String SQL_CI_SUMMARY_BY_CREATION_TIME = "select " 
		+ "meta.contentMgmtId, meta.objectTypeId, "
		+ "meta.name, obj.creationTime "
		+ "from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa, vgnCMSObject obj "
		+ "where meta.contentMgmtId = cfa.vcmObjectId and meta.contentMgmtId = obj.id "
		+ "and meta.objectTypeId != '"
		+ "STATICFILE00000000000000000000000000TYPE"
		+ "' and cfa.channelId = ? order by obj.creationTime";

	private static final String SQL_CI_SUMMARY_BY_CREATOR = "select " 
		+ "meta.contentMgmtId, meta.objectTypeId, "
		+ "meta.name, obj.creator "
		+ "from vgnAsMoMetaData meta, vgnAsChannelFileAssociation cfa, vgnCMSObject obj "
		+ "where meta.contentMgmtId = cfa.vcmObjectId and meta.contentMgmtId = obj.id "
		+ "and meta.objectTypeId != '"
		+ "STATICFILE00000000000000000000000000TYPE"
		+ "' and cfa.channelId = ? order by obj.creator";

	/**
	 * This is appended straight after the order by column of a summary query, so it reverses only
	 * that column.
	 */
	private static final String SQL_SORT_DESC = " desc";

	/**
	 * This is the tie-breaker on name and it is always ascending. It must be appended after
	 * SQL_SORT_DESC so that desc applies only to the primary sort column.
	 */
	private static final String SQL_SORT_BY_NAME_SECOND = ", meta.name";

    /**
     * This deletes every association for the content id, in the table named by getTableName(env)
     * rather than the fixed table name used elsewhere in this class.
     */
    public static void removeByObjectId(EnvironBase env, ObjectId objectId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("delete from "
            + getTableName(env) + " " + "where vcmObjectId = ?");
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n, objectId);
            stmt.executeUpdate();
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
     * The content associations of a channel are selected by channelId. An empty array is returned
     * when there are none.
     */
    public static AsChannelFileAssociationRow[] getContentAssociations(Connection conn, ObjectId channelId)
        throws SQLException
    {
        return getAssociationsById(conn, "channelId", channelId);
    }

    /**
     * The channel associations of one content item are selected by vcmObjectId.
     */
    public static AsChannelFileAssociationRow[] getChannelAssociations(Connection conn, ObjectId contentId)
        throws SQLException
    {
        return getAssociationsById(conn, "vcmObjectId", contentId);
    }

    /**
     * The result maps each vcmObjectId to an ArrayList of its rows. Content without associations
     * gets no key.
     */
    public static HashMap getChannelAssociations(Connection conn, ObjectId[] contentIds) throws SQLException 
    {
        final String SQL_prelist = "select id, channelId, vcmObjectId from " +
          "vgnAsChannelFileAssociation" + " where vcmObjectId";

        // Null or empty input returns an empty map without touching the database.
        if (contentIds == null || contentIds.length == 0 )
            return new HashMap();

        // These are candidate id-list sizes handed to MultiIdQuery. The loop below fills one
        // instance until canTakeMore() is false or the ids run out, then executes it and continues
        // with the next batch.
        int[] listSizes = {1, 5, 10, 20, 30, 40, 50, 100};
        MultiIdQuery miq = new MultiIdQuery(SQL_prelist,listSizes);
        MultiIdQuery.MultiIdQueryInstance stmt = null;
        ResultSet rs = null;
        HashMap assocs = new HashMap(contentIds.length);
        try {
            stmt = miq.getInstance(conn);
            int i = 0;
            while ( i < contentIds.length )  {
                while ( i < contentIds.length && stmt.canTakeMore())  {
                    // Null entries, and ids whose string is null or empty, are skipped but still
                    // advance i, so the outer loop always terminates.
                    if ( contentIds[i] != null) {
                        String id = contentIds[i++].getId();
                        if (id != null && id.length() > 0)
                            stmt.setId(new ObjectId(id));
                    } else {
                        i++;
                    }
                }
                rs = stmt.execute();
                while (rs.next()) {
                    AsChannelFileAssociationRow row = new AsChannelFileAssociationRow();
                    row.setId(ServerObjectId.fromResultSet(rs, 1));
                    row.setChannelId(ServerObjectId.fromResultSet(rs, 2));
                    row.setVcmObjectId(ServerObjectId.fromResultSet(rs, 3));
                    row.clean();
                    ObjectId contentId = row.getVcmObjectId();
                    // Rows are collected batch by batch, so each content id's list is created the
                    // first time that id is seen.
                    ArrayList list = (ArrayList)assocs.get(contentId);
                    if (list == null) {
                        list = new ArrayList();
                        assocs.put(contentId, list);
                    }
                    list.add(row);
                }
                // Each batch's result set is closed before the next batch runs. Setting rs to null
                // keeps the finally block from closing it a second time.
                try {if ( rs != null) rs.close();} catch ( Exception ignore){}
                rs = null;
            }
            return assocs;
        } finally {
            try {if ( rs != null) rs.close();} catch ( Exception ignore){}
            try {if ( stmt != null) stmt.close();} catch ( Exception ignore){}
        }
    }
   
    /**
     * idColumn is pasted into the SQL text, not bound as a parameter, so it must be a column name
     * of the table. The public callers pass only the literals channelId or vcmObjectId.
     */
    private static AsChannelFileAssociationRow[] getAssociationsById(Connection conn,
                                                         String idColumn,
                                                         ObjectId objectId)
        throws SQLException
    {
        AsChannelFileAssociationRow[] assocs = null;
        PreparedStatement stmt = conn.prepareStatement("select id, channelId, vcmObjectId from "
            + "vgnAsChannelFileAssociation" + " " + "where " + idColumn + " = ?");
        ServerObjectId.setParameter(stmt, 1, objectId);

        ResultSet rs = null;
        try {
            rs = stmt.executeQuery();
            ArrayList list = new ArrayList();
            while (rs.next()) {
                AsChannelFileAssociationRow row = new AsChannelFileAssociationRow();
                row.setId(ServerObjectId.fromResultSet(rs, 1));
                row.setChannelId(ServerObjectId.fromResultSet(rs, 2));
                row.setVcmObjectId(ServerObjectId.fromResultSet(rs, 3));
                row.clean();
                list.add(row);
            }
            assocs = (AsChannelFileAssociationRow[]) list
                .toArray(new AsChannelFileAssociationRow[list.size()]);
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
            }
        }
        return assocs;
    }

    public static int getMultilingualChannelAssociationCount(Connection conn, ObjectId contentId)
        throws SQLException
    {
        // This counts the content's associations to channels whose site has localization info.
        // Because of the join, a site with several vgnSiteLocalizationInfo rows counts each
        // association once per row.
        PreparedStatement stmt = conn.prepareStatement("select count(*)"
            + " from vgnAsChannelFileAssociation cfa"
            + ", vgnAsChannel c"
            + ", vgnSiteLocalizationInfo sli"
            + " where cfa.vcmObjectId = ?"
            + " and cfa.channelId = c.id"
            + " and c.siteId = sli.siteId");
        ServerObjectId.setParameter(stmt, 1, contentId);

        ResultSet rs = null;
        try {
            rs = stmt.executeQuery();
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
            }
        }
    }
    
    public static void insertAssociations(Connection conn, AsChannelFileAssociationRow[] assocs)
        throws SQLException
    {
        // A null array is a no-op.
        if (assocs == null)
            return;
        // Each row gets its own statement. If an insert fails the loop stops, and rows inserted
        // earlier stay unless the caller's transaction is rolled back.
        for (int i = 0; i < assocs.length; i++)
            insertAssociation(conn, assocs[i]);
    }

    public static void insertAssociation(Connection conn, AsChannelFileAssociationRow assoc)
        throws SQLException
    {
        PreparedStatement stmt = conn.prepareStatement("insert into "
            + "vgnAsChannelFileAssociation" + " "
            + "(id, channelId, vcmObjectId) values (?, ?, ?)");
        ServerObjectId.setParameter(stmt, 1, assoc.getId());
        ServerObjectId.setParameter(stmt, 2, assoc.getChannelId());
        ServerObjectId.setParameter(stmt, 3, assoc.getVcmObjectId());
        try {
            stmt.executeUpdate();
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * This deletes every row for the channel. removeChannelAssociations deletes by content id
     * instead.
     */
    public static void removeContentAssociations(Connection conn, ObjectId channelId)
        throws SQLException
    {
        removeAssociationsById(conn, "channelId", channelId);
    }

    public static void removeChannelAssociations(Connection conn, ObjectId contentId)
        throws SQLException
    {
        removeAssociationsById(conn, "vcmObjectId", contentId);
    }

    /**
     * idColumn is concatenated into the SQL text, so callers pass only the fixed column names
     * channelId or vcmObjectId.
     */
    private static void removeAssociationsById(Connection conn,
                                               String idColumn,
                                               ObjectId objectId)
        throws SQLException
    {
        PreparedStatement stmt = conn.prepareStatement("delete from "
            + "vgnAsChannelFileAssociation" + " " + "where " + idColumn + " = ?");
        ServerObjectId.setParameter(stmt, 1, objectId);
        try {
            stmt.executeUpdate();
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * channelIds must not be null. Only rows that match the content id and also one of the listed
     * channels are deleted.
     */
    public static void removeChannelAssociations(Connection conn, ObjectId contentId, ObjectId[] channelIds)
        throws SQLException
    {
        if (channelIds.length == 0)
            return;
        StringBuffer sql = new StringBuffer("delete from "
            + "vgnAsChannelFileAssociation" + " "
            + "where vcmObjectId = ? and channelId in (");
        // One placeholder is added per channel id, so three ids give "in (?, ?, ?)".
        for (int i = 0; i < channelIds.length; i++) {
            if (i > 0)
                sql.append(", ");
            sql.append("?");
        }
        sql.append(")");
        PreparedStatement stmt = conn.prepareStatement(sql.toString());
        // Parameter 1 is the content id. The channel ids fill parameters 2 through
        // channelIds.length + 1, in array order.
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, contentId);
        for (ObjectId channelId : channelIds)
            ServerObjectId.setParameter(stmt, n++, channelId);
        try {
            stmt.executeUpdate();
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Method: getChannelViewCISummaryDataOrderByName.
     * Description:
     * Get CI summary data order by name
     *
     * @param chRefId - the ObjectId of the channel
     * @param isSortAscending - whether chosen to display in ascending order or not
     * @param beginIndex - LowerBound of the BrowseResult
     * @param endIndex - UpperBound of the BrowseResult
     *
     * @return ChannelViewCISummaryData[]
     *
     * @throws SQLException
     */
    public static ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByName(ObjectId chRefId,
        boolean isSortAscending, int beginIndex, int endIndex) throws SQLException {
        ChannelViewCISummaryData[] ciSummaryDataList;
        if (isSortAscending) {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_NAME,
                chRefId, beginIndex, endIndex);
        } else {
            // No name tie-breaker is added in either direction, since name is already the sort
            // column.
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_NAME.concat(SQL_SORT_DESC),
                chRefId, beginIndex, endIndex);
        }
        
        return ciSummaryDataList;
    }
    
    /**
     * Method: getChannelViewCISummaryDataOrderByStatus.
     * Description:
     * Get CI summary data order by status
     *
     * @param chRefId - the ObjectId of the channel
     * @param isSortAscending - whether chosen to display in ascending order or not
     * @param beginIndex - LowerBound of the BrowseResult
     * @param endIndex - UpperBound of the BrowseResult
     *
     * @return ChannelViewCISummaryData[]
     *
     * @throws SQLException
     */
    public static ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByStatus(ObjectId chRefId,
        boolean isSortAscending, int beginIndex, int endIndex) throws SQLException {
        ChannelViewCISummaryData[] ciSummaryDataList;
        if (isSortAscending) {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_STATUS
                + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);                             
        } else {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_STATUS
                + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);                             
         }
        
        return ciSummaryDataList;
    }
    
    /**
     * Method: getChannelViewCISummaryDataOrderByPublishDate.
     * Description:
     * Get CI summary data order by publish date
     *
     * @param chRefId - the ObjectId of the channel
     * @param isSortAscending - whether chosen to display in ascending order or not
     * @param beginIndex - LowerBound of the BrowseResult
     * @param endIndex - UpperBound of the BrowseResult
     *
     * @return ChannelViewCISummaryData[]
     *
     * @throws SQLException
     */
    public static ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByPublishDate(ObjectId chRefId,
        boolean isSortAscending, int beginIndex, int endIndex) throws SQLException {
        ChannelViewCISummaryData[] ciSummaryDataList;
        if (isSortAscending) {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_PUBLISH_DATE                                                                       
                + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        } else {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_PUBLISH_DATE                                                                        
                + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        }
        
        return ciSummaryDataList;
    }
    
    /**
     * Method: getChannelViewCISummaryDataOrderByUnpublishDate.
     * Description:
     * Get CI summary data order by unpublish date
     *
     * @param chRefId - the ObjectId of the channel
     * @param isSortAscending - whether chosen to display in ascending order or not
     * @param beginIndex - LowerBound of the BrowseResult
     * @param endIndex - UpperBound of the BrowseResult
     *
     * @return ChannelViewCISummaryData[]
     *
     * @throws SQLException
     */
    public static ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByUnpublishDate(ObjectId chRefId,
        boolean isSortAscending, int beginIndex, int endIndex) throws SQLException {
        ChannelViewCISummaryData[] ciSummaryDataList;
        if (isSortAscending) {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_UNPUBLISH_DATE                                                                    
                + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        } else {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_UNPUBLISH_DATE                                                                     
                + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        }
        
        return ciSummaryDataList;
    }
    
    /**
     * Method: getChannelViewCISummaryDataOrderByObjectTypeName.
     * Description:
     * Get CI summary data order by object Type Name
     *
     * @param chRefId - the ObjectId of the channel
     * @param isSortAscending - whether chosen to display in ascending order or not
     * @param beginIndex - LowerBound of the BrowseResult
     * @param endIndex - UpperBound of the BrowseResult
     *
     * @return ChannelViewCISummaryData[]
     *
     * @throws SQLException
     */
    public static ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByObjectTypeName(ObjectId chRefId,
        boolean isSortAscending, int beginIndex, int endIndex) throws SQLException {
        ChannelViewCISummaryData[] ciSummaryDataList;
        if (isSortAscending) {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_OBJECT_TYPE_NAME
                + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        } else {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_OBJECT_TYPE_NAME
                + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        }
        
        return ciSummaryDataList;
    }
    
    /**
     * Method: getChannelViewCISummaryDataOrderByLastModTime.
     * Description:
     * Get CI summary data order by last modification time
     *
     * @param chRefId - the ObjectId of the channel
     * @param isSortAscending - whether chosen to display in ascending order or not
     * @param beginIndex - LowerBound of the BrowseResult
     * @param endIndex - UpperBound of the BrowseResult
     *
     * @return ChannelViewCISummaryData[]
     *
     * @throws SQLException
     */
    public static ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByLastModTime(ObjectId chRefId,
        boolean isSortAscending, int beginIndex, int endIndex) throws SQLException {
        ChannelViewCISummaryData[] ciSummaryDataList;
        if (isSortAscending) {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MOD_TIME
                + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        } else {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MOD_TIME
                + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        }        
        
        return ciSummaryDataList;
    }
    
    /**
     * Method: getChannelViewCISummaryDataOrderByLastModifier.
     * Description:
     * Get CI summary data order by last modifier
     *
     * @param chRefId - the ObjectId of the channel
     * @param isSortAscending - whether chosen to display in ascending order or not
     * @param beginIndex - LowerBound of the BrowseResult
     * @param endIndex - UpperBound of the BrowseResult
     *
     * @return ChannelViewCISummaryData[]
     *
     * @throws SQLException
     */
    public static ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByLastModifier(ObjectId chRefId,
        boolean isSortAscending, int beginIndex, int endIndex) throws SQLException {
        ChannelViewCISummaryData[] ciSummaryDataList;
        if (isSortAscending) {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MODIFIER
                + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        } else {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_LAST_MODIFIER
                + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        }
        
        return ciSummaryDataList;
    }
    
    /**
     * Method: getChannelViewCISummaryDataOrderByCreationTime.
     * Description:
     * Get CI summary data order by creation time
     *
     * @param chRefId - the ObjectId of the channel
     * @param isSortAscending - whether chosen to display in ascending order or not
     * @param beginIndex - LowerBound of the BrowseResult
     * @param endIndex - UpperBound of the BrowseResult
     *
     * @return ChannelViewCISummaryData[]
     *
     * @throws SQLException
     */
    public static ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByCreationTime(ObjectId chRefId,
        boolean isSortAscending, int beginIndex, int endIndex) throws SQLException {
        ChannelViewCISummaryData[] ciSummaryDataList;
        if (isSortAscending) {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATION_TIME
                + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        } else {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATION_TIME
                + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        }
        
        return ciSummaryDataList;
    }
    
    /**
     * Method: getChannelViewCISummaryDataOrderByCreator.
     * Description:
     * Get CI summary data order by creator
     *
     * @param chRefId - the ObjectId of the channel
     * @param isSortAscending - whether chosen to display in ascending order or not
     * @param beginIndex - LowerBound of the BrowseResult
     * @param endIndex - UpperBound of the BrowseResult
     *
     * @return ChannelViewCISummaryData[]
     *
     * @throws SQLException
     */
    public static ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByCreator(ObjectId chRefId,
        boolean isSortAscending, int beginIndex, int endIndex) throws SQLException {
        ChannelViewCISummaryData[] ciSummaryDataList;
        if (isSortAscending) {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATOR
                + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        } else {
            ciSummaryDataList = getChannelViewCISummaryData(SQL_CI_SUMMARY_BY_CREATOR
                + SQL_SORT_DESC + SQL_SORT_BY_NAME_SECOND, chRefId, beginIndex, endIndex);
        }
        
        return ciSummaryDataList;
    }
    
    /**
     * Method: getChannelViewCISummaryData.
     * Description:
     * Get CI summary data using query string
     *
     * @param query - The SQL string to be executed
     * @param chRefId - the ObjectId of the channel
     * @param beginIndex - LowerBound of the BrowseResult
     * @param endIndex - UpperBound of the BrowseResult
     *
     * @return ChannelViewCISummaryData[]
     *
     * @throws SQLException
     */
    private static ChannelViewCISummaryData[] getChannelViewCISummaryData(String query, ObjectId chRefId,
        int beginIndex, int endIndex) throws SQLException {          
        // The range is inclusive: beginIndex 0 and endIndex 9 give 10. If endIndex < beginIndex -
        // 1 the value is negative, and new ArrayList below throws IllegalArgumentException.
        int totalRequested = endIndex - beginIndex + 1; 
        
        // This opens its own connection and closes it in the finally block. The methods that take
        // a Connection leave closing it to the caller.
        Connection conn = DaoUtil.getDbConnection().getConnection();    
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList summaryList = new ArrayList(totalRequested);
        try {
            stmt = conn.prepareStatement(query);
            // setMaxRows(endIndex + 1) is what bounds the page. After the skip below, at most
            // endIndex - beginIndex + 1 rows remain. For beginIndex 10 and endIndex 19, the driver
            // returns at most 20 rows, 10 are skipped, and up to 10 are collected.
            stmt.setMaxRows(endIndex + 1);
            
            AsServerObjectId.setParameter(stmt, 1, chRefId);
            // If the channel has no more than beginIndex matching rows, the skip loop stops at the
            // end of the result set and an empty array is returned.
            rs = stmt.executeQuery();
            // Seek to the nth row
            for (int i=0; i < beginIndex && rs.next(); i++) ;
            
            // Only columns 1 and 2 (content id and object type id) are copied into the result. The
            // name and sort columns are selected but not read.
            while (rs.next() && totalRequested-- >= 0) {
                summaryList.add(new ChannelViewCISummaryData(rs.getString(1), rs.getString(2)));
            }
            
            // This returns an empty array, never null, when no rows fall in the range.
            return (ChannelViewCISummaryData[]) summaryList.toArray(new ChannelViewCISummaryData[summaryList.size()]);
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {conn.close();} catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Gets the total number of non-channel content associated with this channel
     * 
     * @param chRefId the {@link ObjectId} of the channel.
     * @return the total number of the non-channel content.
     * @throws SQLException in case an SQL error occured.
     */
    public static int countNonChannelContent(ObjectId chRefId) throws SQLException {
        // Each public count method opens and closes its own connection. The shared helper
        // getChannelContentCount only closes its statement and result set.
        Connection conn = DaoUtil.getDbConnection().getConnection();
        try {
            return getChannelContentCount(conn, SQL_COUNT_NONCHANNEL_CONTENT, chRefId);
        } finally {
            if (conn != null) {
                try {conn.close();} catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Gets the total number of non-channel content associated with a channel,
     * not including number of static files associated with the channel
     * 
     * @param chRefId the {@link ObjectId} of the channel.
     * @return the total number of the non-channel content.
     * @throws SQLException in case an SQL error occured.
     */
    public static int countContentInstance(ObjectId chRefId) throws SQLException {
        Connection conn = DaoUtil.getDbConnection().getConnection();
        try {
            int contentInstanceCount = 0;
            // The static-file count is taken over the same channel's association rows joined to
            // vgnAsStaticFileRef, and the difference counts the rest. For example, 12 associations
            // with 5 static files give 7. When the total is 0 the second query is skipped and 0 is
            // returned.
            int nonChannelContentCount = getChannelContentCount(conn, SQL_COUNT_NONCHANNEL_CONTENT, chRefId);
            if (nonChannelContentCount > 0) {
                int staticFileCount = getChannelContentCount(conn, SQL_COUNT_STATICFILES, chRefId);
                contentInstanceCount = nonChannelContentCount - staticFileCount;
            }
            return contentInstanceCount;
        } finally {
            if (conn != null) {
                try {conn.close();} catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Gets the total number of static files associated with this channel
     *
     * @param chRefId the {@link ObjectId} of the channel.
     * @return the total number of static files associated with a channel.
     * @throws SQLException in case an SQL error occured.
     */
    public static int countStaticFile(ObjectId chRefId) throws SQLException {
        Connection conn = DaoUtil.getDbConnection().getConnection();
        try {
            return getChannelContentCount(conn, SQL_COUNT_STATICFILES, chRefId);
        } finally {
            if (conn != null) {
                try {conn.close();} catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Runs the given count query for a channel
     *
     * @param conn SQL connection to use
     * @param sql The SQL count string to use
     * @param chRefId the {@link ObjectId} of the channel.
     * @return the count returned by the query, or 0 if there is no row.
     * @throws SQLException in case an SQL error occured.
     */
    private static int getChannelContentCount(Connection conn, String sql, ObjectId chRefId) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(sql);
            AsServerObjectId.setParameter(stmt, 1, chRefId);
            rs = stmt.executeQuery();
            // count(*) without grouping yields one row, so the 0 branch is reached only if the
            // driver returns none.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException e) {}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException e) {}
            }
        }
    }
    
}
