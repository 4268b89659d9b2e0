package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublishReportItem;
import com.garderen.as.client.common.AutoPublishReportItemProp;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.IObjectProp;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Report query over auto-publish items. Each item row is joined to its managed-object metadata,
 * its auto publisher and that publisher's site. The object type display name comes from a
 * correlated subquery, not a join.
 */
public class AutoPublishReportItemSqlQuery extends AsObjectSqlQueryBase {

	/**
	 * Each table name is qualified with the system schema on first use and cached for this query
	 * instance.
	 */
	private String mAutoPublisherTable;
	private String mAutoPublishItemTable;
	private String mMoMetaTable;
	private String mAsObjectTypeTable; // remember name of "vgnAsObjectType" table
	private String mAsSiteTable; // remember name of "vgnAsSite" table
	
	/** Creates and initializes a new instance for the given query. */
	protected static AutoPublishReportItemSqlQuery newInstance(Query query, AsObjectRequestParameters params)
			throws ApplicationException, ValidationException {
		AutoPublishReportItemSqlQuery q = new AutoPublishReportItemSqlQuery(query, params);
		q.initialize(query, params);
		return q;
	}

	protected AutoPublishReportItemSqlQuery(Query query, AsObjectRequestParameters params)
	{
		super(query, params);
	}
	
	protected String getAutoPublisherTable()
	{
		if (mAutoPublisherTable == null)
		{
			mAutoPublisherTable = getQualifiedTable("vgnAutoPublisher", getSystemSchema());
		}
		
		return mAutoPublisherTable;
	}
	
	protected String getAutoPublishItemTable()
	{
		if (mAutoPublishItemTable == null)
		{
			mAutoPublishItemTable = getQualifiedTable("vgnAutoPublishItem", getSystemSchema());
		}
		
		return mAutoPublishItemTable;
	}
	
	protected String getMoMetaTable()
	{
		if (mMoMetaTable == null)
		{
			mMoMetaTable = getQualifiedTable("vgnAsMoMetaData", getSystemSchema());
		}
		
		return mMoMetaTable;
	}
	
	protected String getAsObjectTypeTable()
	{
		if (mAsObjectTypeTable == null)
		{
			mAsObjectTypeTable = getQualifiedTable("vgnAsObjectType", getSystemSchema());
		}
		
		return mAsObjectTypeTable;
	}
	
	protected String getAsSiteTable()
	{
		if (mAsSiteTable == null)
		{
			mAsSiteTable = getQualifiedTable("vgnAsSite", getSystemSchema());
		}
		
		return mAsSiteTable;
	}
	
	/**
	 * Setting the SELECT LIST for this query
	 * The SELECT LIST will contain columns from AutoPublishItem, ManagedObject, AutoPublisher, Site and ObjectType
	 */
	protected void setReturns() throws ValidationException
	{		
		// Select AutoPublishReportItem properties
		String SQL_TABLE_NAME = getAutoPublishItemTable();
		addColumn("itemId", SQL_TABLE_NAME);
		addColumn("enlister", SQL_TABLE_NAME);
		// "status" also comes from the metadata table, and "name" from both the metadata and site
		// tables. Aliases are keyed by column and table, so each read below must pass the same
		// table it was added with.
		addColumn("status", SQL_TABLE_NAME);
		addColumn("pubId", SQL_TABLE_NAME);
		addColumn("id", SQL_TABLE_NAME);
		addColumn("timestamp", SQL_TABLE_NAME);
		addColumn("jobType", SQL_TABLE_NAME);
		addColumn("jobId", SQL_TABLE_NAME);
		
		// Select ManagedObject properties
		SQL_TABLE_NAME = getMoMetaTable();
		addColumn("name", SQL_TABLE_NAME);
		addColumn("objectTypeId", SQL_TABLE_NAME);
		addColumn("status", SQL_TABLE_NAME);
		addColumn("publishDate", SQL_TABLE_NAME);
		addColumn("unpublishDate", SQL_TABLE_NAME);
		addColumn("lastPublishDate", SQL_TABLE_NAME);
		addColumn("lastUnpublishDate", SQL_TABLE_NAME);
		
		// put siteId and stage in select list, so that later we try and compute siteRef and stageName
		SQL_TABLE_NAME = getAutoPublisherTable();
		addColumn("siteId", SQL_TABLE_NAME);
		addColumn("stage", SQL_TABLE_NAME);
		
		// put site name in select list, so that later we try and compute siteName
		SQL_TABLE_NAME = getAsSiteTable();
		addColumn("name", SQL_TABLE_NAME); // site name
		
		// put "otDisplayName" subquery column for Object Type Display Name (SBP-type name)
		// so that later we compute objectTypeDisplayName
		addNonTableColumn(getObjectTypeDisplayNameSubQuery("objectTypeId", getMoMetaTable()), OBJECT_TYPE_DISPLAY_NAME_COL_ALIAS);
	}
	
	/* name of subquery column for Object Type Display Name (SBP-type name) */
	private static final String OBJECT_TYPE_DISPLAY_NAME_COL_ALIAS = "otDisplayName";
	
	/**
	 * @return SQL expression that retrieves the Object Type Display Name of the Object Type
	 * whose "id" equals the given column of the given table. It is a correlated subquery
	 * for items in the outer query.
	 */
	protected String getObjectTypeDisplayNameSubQuery(String otIdColumn, String otIdTable)
	{
		// "select ot.displayName from vgnAsObjectType ot where (ot.id = outer_table.objectTypeId)"
		return new StringBuilder()
		.append("(select ot.displayName from ").append(getAsObjectTypeTable()).append(" ot ").append(" where ot.")
		.append("id").append(" = ")
		.append(getQualifiedColumn(otIdColumn, otIdTable)).append(")").toString();
	}

	/**
	 * Always 0, whatever addRsNames is.
	 */
	protected int getMultiValuedQueryCount(boolean addRsNames)
	{
		return 0;
	}
	
	/**
	 * Append the specified column to the ORDER BY clause. 
	 * @param p Sort criteria term from the originating request.
	 */
    protected void setOrderBy(IObjectProp p) throws ValidationException
     {
       
		if(p instanceof AutoPublishReportItemProp) {
			AutoPublishReportItemProp prop = (AutoPublishReportItemProp) p;
		     // Values 1 to 19 must keep the same numbering as setWhereTerm. Unlisted values and
		     // props of other types add no ORDER BY term.
		     switch (prop.getValue())
		     {
		     	case AutoPublishReportItemProp.ITEM_ID_VAL:
		     		addOrderByColumn("itemId", getAutoPublishItemTable());
		     		break;
		     	case AutoPublishReportItemProp.ITEM_NAME_VAL:
		     		addOrderByColumn("name", getMoMetaTable());
		     		break;
		     	case AutoPublishReportItemProp.ITEM_OBJECT_TYPE_ID_VAL:
		     		addOrderByColumn("objectTypeId", getMoMetaTable());
		     		break;
		     	case AutoPublishReportItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL:
		     		// Ordering uses the select-list alias because the display name has no joined
		     		// table to qualify it.
		     		addOrderByNonTableColumn(OBJECT_TYPE_DISPLAY_NAME_COL_ALIAS);
		     		break;
		     	case AutoPublishReportItemProp.ITEM_APPROVAL_STATUS_VAL:
		    		addOrderByColumn("status", getMoMetaTable());
		    		break;
		     	case AutoPublishReportItemProp.ITEM_PUBLISH_DATE_VAL:
		     		addOrderByColumn("publishDate", getMoMetaTable());
		     		break;
		     	case AutoPublishReportItemProp.ITEM_UNPUBLISH_DATE_VAL:
		     		addOrderByColumn("unpublishDate", getMoMetaTable());
		     		break;
		     	case AutoPublishReportItemProp.ITEM_ENLISTER_VAL:
		     		addOrderByColumn("enlister", getAutoPublishItemTable());
		     		break;
		     	case AutoPublishReportItemProp.ITEM_AUTO_PUBLISH_STATUS_VAL:
		     		 addOrderByColumn("status", getAutoPublishItemTable());
		     		 break;
		     	case AutoPublishReportItemProp.AUTO_PUBLISHER_ID_VAL:
		     		addOrderByColumn("pubId", getAutoPublishItemTable());
		     		break;
		     	case AutoPublishReportItemProp.SITE_ID_VAL:
		     		addOrderByColumn("siteId", getAutoPublisherTable());
		     		break;
		     	case AutoPublishReportItemProp.SITE_NAME_VAL:
		     		addOrderByColumn("name", getAsSiteTable());
		     		break;
		     	case AutoPublishReportItemProp.STAGE_NAME_VAL:
		     		addOrderByColumn("stage", getAutoPublisherTable());
		     		break;
			    case AutoPublishReportItemProp.AUTO_PUBLISH_ITEM_ID_VAL:
		     		addOrderByColumn("id", getAutoPublishItemTable());
		     		break;
			    case AutoPublishReportItemProp.AUTO_PUBLISH_TIME_VAL:
		     		addOrderByColumn("timestamp", getAutoPublishItemTable());
		     		break;
			    case AutoPublishReportItemProp.AUTO_PUBLISH_JOB_TYPE_VAL:
		     		addOrderByColumn("jobType", getAutoPublishItemTable());
		     		break;
			    case AutoPublishReportItemProp.AUTO_PUBLISH_JOB_ID_VAL:
		     		addOrderByColumn("jobId", getAutoPublishItemTable());
		     		break;
			    case AutoPublishReportItemProp.ITEM_LAST_PUBLISH_DATE_VAL:
		     		addOrderByColumn("lastPublishDate", getMoMetaTable());
		     		break;
			    case AutoPublishReportItemProp.ITEM_LAST_UNPUBLISH_DATE_VAL:
		     		addOrderByColumn("lastUnpublishDate", getMoMetaTable());
		     		break;
		     }
		 }
    }
    
    protected void setWhereTerm(WhereTerm term) throws ValidationException
    {
        IObjectProp p = term.getProp();

         if (p instanceof AutoPublishReportItemProp)
        {
            AutoPublishReportItemProp prop = (AutoPublishReportItemProp) p;
            switch (prop.getValue())
            {
                case AutoPublishReportItemProp.ITEM_ID_VAL:
                    addWhereTerm("itemId", getAutoPublishItemTable(), term);
                    break;
                case AutoPublishReportItemProp.ITEM_NAME_VAL:
                    addWhereTerm("name", getMoMetaTable(), term);
                    break;
                case AutoPublishReportItemProp.ITEM_OBJECT_TYPE_ID_VAL:
                    addWhereTerm("objectTypeId", getMoMetaTable(), term);
                    break;
                case AutoPublishReportItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL:
					addWhereTerm(getObjectTypeDisplayNameSubQuery("objectTypeId", getMoMetaTable()), term);
                    break;
                case AutoPublishReportItemProp.ITEM_APPROVAL_STATUS_VAL:
		    		addWhereTerm("status", getMoMetaTable(), term);
		    		break;
			    case AutoPublishReportItemProp.ITEM_PUBLISH_DATE_VAL:
		     		addWhereTerm("publishDate", getMoMetaTable(), term);
		     		break;
			    case AutoPublishReportItemProp.ITEM_UNPUBLISH_DATE_VAL:
		     		addWhereTerm("unpublishDate", getMoMetaTable(), term);
		     		break;
			    case AutoPublishReportItemProp.ITEM_ENLISTER_VAL:
		     		addWhereTerm("enlister", getAutoPublishItemTable(), term);
		     		break;
			     case AutoPublishReportItemProp.ITEM_AUTO_PUBLISH_STATUS_VAL:
			     	addWhereTerm("status", getAutoPublishItemTable(), term);
			     	break;
			    case AutoPublishReportItemProp.AUTO_PUBLISHER_ID_VAL:
		     		addWhereTerm("pubId", getAutoPublishItemTable(), term);
		     		break;	
			    case AutoPublishReportItemProp.SITE_ID_VAL:
		     		addWhereTerm("siteId", getAutoPublisherTable(), term);
		     		break;
			    case AutoPublishReportItemProp.SITE_NAME_VAL:
		     		addWhereTerm("name", getAsSiteTable(), term);
		     		break;
			    case AutoPublishReportItemProp.STAGE_NAME_VAL:
		     		addWhereTerm("stage", getAutoPublisherTable(), term);
		     		break;
			    case AutoPublishReportItemProp.AUTO_PUBLISH_ITEM_ID_VAL:
		     		addWhereTerm("id", getAutoPublishItemTable(), term);
		     		break;
			    case AutoPublishReportItemProp.AUTO_PUBLISH_TIME_VAL:
		     		addWhereTerm("timestamp", getAutoPublishItemTable(), term);
		     		break;
			    case AutoPublishReportItemProp.AUTO_PUBLISH_JOB_TYPE_VAL:
		     		addWhereTerm("jobType", getAutoPublishItemTable(), term);
		     		break;
			    case AutoPublishReportItemProp.AUTO_PUBLISH_JOB_ID_VAL:
		     		addWhereTerm("jobId", getAutoPublishItemTable(), term);
		     		break;
			    case AutoPublishReportItemProp.ITEM_LAST_PUBLISH_DATE_VAL:
		     		addWhereTerm("lastPublishDate", getMoMetaTable(), term);
		     		break;
			    case AutoPublishReportItemProp.ITEM_LAST_UNPUBLISH_DATE_VAL:
		     		addWhereTerm("lastUnpublishDate", getMoMetaTable(), term);
		     		break;
            }
        }
    }
    
	/**
	 * Intentionally empty; this query sets no primary key.
	 */
	protected void setPrimaryKey()
	{
		// no primary key is set for this query
	}
	/**
	 * Sets the joins for all the tables needed to construct the table name and columns in the SELECT LIST
	 * @param allFlags
	 * @param scalarJoin
	 * @param initialized
	 * @throws ApplicationException
	 */
	protected void setJoins(HashSet allFlags, boolean scalarJoin, boolean initialized) throws ApplicationException, ValidationException
	{
		// Joins are added only for a scalar join; otherwise the tables are not linked here. The
		// item's itemId matches the metadata's contentMgmtId, its pubId matches the publisher's
		// id, and the publisher's siteId matches the site's id.
		if (scalarJoin)
		{
			// (join from which table's column) to (join to which table's column)
			addJoin("itemId", getAutoPublishItemTable(), "contentMgmtId", getMoMetaTable());
			addJoin("pubId", getAutoPublishItemTable() , "id", getAutoPublisherTable());
			addJoin("siteId", getAutoPublisherTable() , "id", getAsSiteTable()); // this allows to access site's name in order by and where
		} 
	}
	
	protected void setInstanceFromResults(AutoPublishReportItem item, HashMap results) throws ApplicationException
	{
		String autoPublishItemTbl = getAutoPublishItemTable();
		String moMetaTbl = getMoMetaTable();
		String autoPublisherTbl = getAutoPublisherTable();
		
		// 1.1 Get the itemRef
		String sqlColumnName = getColumnAlias("itemId", autoPublishItemTbl);
		String itemIdString = (String) results.get(sqlColumnName);
		// Null and empty ids both become null refs. The same rule applies to every id and ref read
		// below.
		ManagedObjectVCMRef itemRef = (itemIdString != null && itemIdString.length() != 0) ? new ManagedObjectVCMRef(itemIdString) : null;
        item.setItemRef(itemRef);
        
        // 1.2  Get the itemEnlister
        sqlColumnName = getColumnAlias("enlister", autoPublishItemTbl);
        String enlister = (String) results.get(sqlColumnName);
        item.setItemEnlister(enlister);
        
        // 1.3 Get the status
        sqlColumnName = getColumnAlias("status", autoPublishItemTbl);
        String status = (String) results.get(sqlColumnName);
        AutoPublishItemStatus autoPublishStatus = AutoPublishItemStatus.getInstance(status);
        item.setItemAutoPublishStatus(autoPublishStatus);
        
        // 1.4 Get the autoPublisherId
        sqlColumnName = getColumnAlias("pubId", autoPublishItemTbl);
        String pubIdString = (String) results.get(sqlColumnName);
        ObjectId autoPublisherId = ((pubIdString != null) && (pubIdString.length() != 0)) ? new ObjectId(pubIdString) : null;
        item.setAutoPublisherId(autoPublisherId);
        
        // 1.5 Get the auto publish item id
        sqlColumnName = getColumnAlias("id", autoPublishItemTbl);
        String autoPubItemIdString = (String) results.get(sqlColumnName);
        ObjectId autoPubItemId = ((autoPubItemIdString != null) && (autoPubItemIdString.length() != 0)) ? new ObjectId(autoPubItemIdString) : null;
        item.setAutoPublishItemId(autoPubItemId);
        
        // 1.6 Get the auto publish time
        sqlColumnName = getColumnAlias("timestamp", autoPublishItemTbl);
        Number number = (Number) results.get(sqlColumnName);
        // The timestamp is a number taken as milliseconds since the epoch; for example, 1000
        // becomes one second after it. A null column gives a null time.
        item.setAutoPublishTime(number == null ? null : new Date(number.longValue()));
        
        // 1.7 Get jobType
        sqlColumnName = getColumnAlias("jobType", autoPublishItemTbl);
        JobType jobType = JobType.getInstance((String) results.get(sqlColumnName));
        item.setAutoPublishJobType(jobType);
        
        // 1.8 Get jobId
        sqlColumnName = getColumnAlias("jobId", autoPublishItemTbl);
        String jobIdString = (String) results.get(sqlColumnName);
        ObjectId jobId = (jobIdString != null && jobIdString.length() != 0) ? new ObjectId(jobIdString) : null;
        item.setAutoPublishJobId(jobId);
        
		// 2.1 Get the itemName
		sqlColumnName = getColumnAlias("name", moMetaTbl);
		item.setItemName((String) results.get(sqlColumnName));
		
		// 2.2 Set Object Type (ref) id
		sqlColumnName = getColumnAlias("objectTypeId", moMetaTbl);
		String oTypeRefString = (String) results.get(sqlColumnName);
		ObjectTypeRef ref = (oTypeRefString != null && oTypeRefString.length() != 0) ? new ObjectTypeRef(oTypeRefString) : null;
        item.setItemObjectTypeRef(ref);
        
        // 2.3 Set Approval Status
		sqlColumnName = getColumnAlias("status", moMetaTbl);
		item.setItemApprovalStatus((String) results.get(sqlColumnName));
		
		// 2.4 Set Publish Date (may be null)
		sqlColumnName = getColumnAlias("publishDate", moMetaTbl);
        Date publishDate = ManagedObjectSqlQuery.convertScheduledDate((Number) results.get(sqlColumnName));
        item.setItemPublishDate(publishDate);

        // 2.5 Set Unpublish Date (may be null)
		sqlColumnName = getColumnAlias("unpublishDate", moMetaTbl);
        Date unPublishDate = ManagedObjectSqlQuery.convertScheduledDate((Number) results.get(sqlColumnName));
        item.setItemUnpublishDate(unPublishDate);
        
        // 2.51 Set Last Publish Date (may be null)
		sqlColumnName = getColumnAlias("lastPublishDate", moMetaTbl);
        Date lastPublishDate = ManagedObjectSqlQuery.convertScheduledDate((Number) results.get(sqlColumnName));
        item.setItemLastPublishDate(lastPublishDate);

        // 2.52 Set Last Unpublish Date (may be null)
		sqlColumnName = getColumnAlias("lastUnpublishDate", moMetaTbl);
        Date lastUnPublishDate = ManagedObjectSqlQuery.convertScheduledDate((Number) results.get(sqlColumnName));
        item.setItemLastUnpublishDate(lastUnPublishDate);

		// 3.1 Set site ref
		sqlColumnName = getColumnAlias("siteId", autoPublisherTbl);
		String siteIdString = (String) results.get(sqlColumnName);
		SiteRef siteRef = (siteIdString != null && siteIdString.length() != 0) ? new SiteRef(siteIdString) : null;
        item.setSiteRef(siteRef);
        
		// 3.2 Set stage name
		sqlColumnName = getColumnAlias("stage", autoPublisherTbl);
		String stageName = (String) results.get(sqlColumnName);
        item.setStageName(stageName);
        
		// 3.3 Set site name
		sqlColumnName = getColumnAlias("name", getAsSiteTable()); // this is consistent with site name filtering/ordering, see inside "setWhereTerm"
		String siteName = (String) results.get(sqlColumnName);
        item.setSiteName(siteName);
        
        // SBP-type name is directly in select list, just read it
		sqlColumnName = OBJECT_TYPE_DISPLAY_NAME_COL_ALIAS; // this is consistent with otDisplayName filtering/ordering, see inside "setWhereTerm" 
		// This is read by the bare alias because addNonTableColumn registered it without a table,
		// unlike every other column here.
		item.setItemObjectTypeDisplayName((String) results.get(sqlColumnName));
	}
	
	/**
	 * Return the class that represents an instance of the result set class for the returned result 
	 */
	protected Class getResultObjectClass()
	{
		return AutoPublishReportItem.class;
	}
	
	/**
	 * Construct an instance of the result set class from the results provided.
	 */
	protected Object getInstanceFromResults(HashMap results) throws ApplicationException, ValidationException
	{
		// The concrete result type must match getResultObjectClass.
		AutoPublishReportItem item = new AutoPublishReportItem();
		setInstanceFromResults(item, results);
		return item;
	}
}
