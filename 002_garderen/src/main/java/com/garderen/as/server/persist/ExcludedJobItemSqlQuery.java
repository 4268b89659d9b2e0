package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ExcludedJobItem;
import com.garderen.as.client.common.ExcludedJobItemProp;
import com.garderen.as.client.common.JobItemStatus;
import com.garderen.as.client.common.ManagedObjectProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.IObjectProp;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Query over vgnJobItemReject rows. The referent's name, object type and status come from a join
 * to vgnAsMoMetaData. Referrer and primary referrer details come from correlated subqueries.
 */
public class ExcludedJobItemSqlQuery extends AsObjectSqlQueryBase
{
  private String mJobItemRejectTable;

  private String mMoMetaTable;
  
  private String mAsObjectTypeTable;

  private String mCMSObjectTable;
  
  /**
   * These aliases appear in three places: the select list in setReturns, the alias-based order and
   * where cases, and the reads in setInstanceFromResults. All three must use the same strings.
   */
  private static final String REFERRER_NAME_COL_ALIAS = "referrerName";
  
  private static final String REFERRER_OT_ID_COL_ALIAS = "referrerObjectTypeId";
  
  private static final String PRIMARY_NAME_COL_ALIAS = "primaryName";
  
  private static final String PRIMARY_OT_ID_COL_ALIAS = "primaryObjectTypeId";
  
  private static final String ITEM_OT_DISPLAY_NAME_COL_ALIAS = "itemOtDisplayName";
  private static final String REFERRER_OT_DISPLAY_NAME_COL_ALIAS = "referrerOtDisplayName";
  private static final String PRIMARY_OT_DISPLAY_NAME_COL_ALIAS = "primaryOtDisplayName";

  protected ExcludedJobItemSqlQuery(Query query, AsObjectRequestParameters rp)
  {
    super(query, rp);
  }
  
  /**
   * Each table getter qualifies its table with the system schema on first use and caches the
   * result.
   */
  protected String getJobItemRejectTable()
  {
    if (mJobItemRejectTable == null)
    {
      mJobItemRejectTable = getQualifiedTable("vgnJobItemReject", getSystemSchema());
    }
    return mJobItemRejectTable;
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
  
  protected String getCMSObjectTable()
  {
    if (mCMSObjectTable == null)
    {
      mCMSObjectTable = getQualifiedTable("vgnCMSObject", getSystemSchema());
    }
    return mCMSObjectTable;
  }
  
  @Override
  protected void setReturns() throws ValidationException
  {
    String jobItemRejectTable = getJobItemRejectTable();
    // Both tables supply a "status" column. getColumnAlias keeps them apart by table, so the reads
    // below must pass the matching table.
    addColumn("jobId", jobItemRejectTable);
    addColumn("referent", jobItemRejectTable);
    addColumn("referrer", jobItemRejectTable);
    addColumn("primaryReferrer", jobItemRejectTable);
    addColumn("status", jobItemRejectTable);
    // Typed BOOLEAN because setInstanceFromResults casts this value to Boolean.
    addColumn("fatal", jobItemRejectTable, DataType.BOOLEAN);
    addColumn("relation", jobItemRejectTable);

    String moMetaTable = getMoMetaTable();
    addColumn("name", moMetaTable);
    addColumn("objectTypeId", moMetaTable);
    addColumn("status", moMetaTable);

    // Add the Referrer name and OT ID as non-table columns.
    addNonTableColumn(getObjectNameSubQuery("referrer"), REFERRER_NAME_COL_ALIAS);
    addNonTableColumn(getObjectTypeIdSubQuery("referrer"), REFERRER_OT_ID_COL_ALIAS);
    
    // Add the Primary Referrer name and OT ID as a non-table columns.
    addNonTableColumn(getObjectNameSubQuery("primaryReferrer"), PRIMARY_NAME_COL_ALIAS);
    addNonTableColumn(getObjectTypeIdSubQuery("primaryReferrer"), PRIMARY_OT_ID_COL_ALIAS);
    
    // Add the OT display name for the Item, Referrer, and Primary Referrer as non-table columns.
    addNonTableColumn(getObjectTypeDisplayNameSubQuery("referent"), ITEM_OT_DISPLAY_NAME_COL_ALIAS);
    addNonTableColumn(getObjectTypeDisplayNameSubQuery("referrer"), REFERRER_OT_DISPLAY_NAME_COL_ALIAS);
    addNonTableColumn(getObjectTypeDisplayNameSubQuery("primaryReferrer"), PRIMARY_OT_DISPLAY_NAME_COL_ALIAS);        
  }
  
  /**
   * Returns a SQL subquery which returns the name of the object (as stored in the vgnAsMoMetaData table)
   * matching the contentMgmtId stored in the specified column of the vgnJobItemReject table.
   * 
   * @param idColumn vgnJobItemReject table column name to use in the subquery as the contentMgmtId
   * @return SQL subquery which returns the name of an object
   */
  protected String getObjectNameSubQuery(String idColumn)
  {
    // Correlated scalar subquery. For idColumn "referrer" it selects mmd.name where
    // mmd.contentMgmtId equals the qualified referrer column of the reject table. It yields null
    // when no metadata row matches. SQL rejects it if more than one row matches.
    return new StringBuilder().append("(select mmd.name from ").append(getMoMetaTable()).append(" mmd")
        .append(" where mmd.").append("contentMgmtId")
        .append(" = ").append(getQualifiedColumn(idColumn, getJobItemRejectTable())).append(")").toString();
  }
  
  /**
   * Returns a SQL subquery which returns the object type ID (specified in the vgnAsMoMetaData table)
   * for the object matching the contentMgmtId stored in the specified column of the vgnJobItemReject table.
   * 
   * @param idColumn vgnJobItemReject table column name to use in the subquery as the contentMgmtId
   * @return SQL subquery which returns the object type ID for an object
   */
  protected String getObjectTypeIdSubQuery(String idColumn)
  {
    return new StringBuilder().append("(select mmd.objectTypeId from ").append(getMoMetaTable()).append(" mmd")
        .append(" where mmd.").append("contentMgmtId")
        .append(" = ").append(getQualifiedColumn(idColumn, getJobItemRejectTable())).append(")").toString();
  }
  
  /**
   * Returns a SQL subquery which returns the object type display name for the 
   * object matching the contentMgmtId stored in the specified column of the vgnJobItemReject table.
   * 
   * @param idColumn vgnJobItemReject table column name to use in the subquery as the contentMgmtId
   * @return SQL subquery which returns the object type display name for an object
   */
  protected String getObjectTypeDisplayNameSubQuery(String idColumn)
  {
    // The object type is reached through the metadata row's objectTypeId. This way the display
    // name needs only the content management id held in the reject table.
    return new StringBuilder().append("(select ot.displayName from ").append(getAsObjectTypeTable()).append(" ot, ")
        .append(getMoMetaTable()).append(" mmd")
        .append(" where").append(" ot.").append("id").append(" = ")
        .append(" mmd.").append("objectTypeId")
        .append(" and ").append(" mmd.").append("contentMgmtId")
        .append(" = ").append(getQualifiedColumn(idColumn, getJobItemRejectTable())).append(")").toString();
  }

  @Override
  protected int getMultiValuedQueryCount(boolean addRsNames)
  {
    // This query uses no multi-valued subqueries.
    return 0;
  }

  @Override
  protected void setOrderBy(IObjectProp p) throws ValidationException
  {
    // The case numbers are ExcludedJobItemProp values, and the switch in setWhereTerm uses the
    // same numbering: 1 jobId through 17 relation. Keep the two switches in step. Unlisted values
    // and other property types add no ordering.
    if ((p instanceof ExcludedJobItemProp))
    {
      ExcludedJobItemProp prop = (ExcludedJobItemProp) p;
      // Cases 5, 7-9 and 11-13 sort on the subquery aliases, not on table columns.
      switch (prop.getValue())
      {
      case 1:
        addOrderByColumn("jobId", getJobItemRejectTable());
        break;
        
      case 2:
        addOrderByColumn("referent", getJobItemRejectTable());
        break;
        
      case 3:
        addOrderByColumn("name", getMoMetaTable());
        break;
        
      case 4:
        addOrderByColumn("objectTypeId", getMoMetaTable());
        break;
        
      case 5:
        addOrderByNonTableColumn(ITEM_OT_DISPLAY_NAME_COL_ALIAS);
        break;        
        
      case 6:
        addOrderByColumn("referrer", getJobItemRejectTable());
        break;
        
      case 7:
        addOrderByNonTableColumn(REFERRER_NAME_COL_ALIAS);
        break;
        
      case 8:
        addOrderByNonTableColumn(REFERRER_OT_ID_COL_ALIAS);
        break;
        
      case 9:
        addOrderByNonTableColumn(REFERRER_OT_DISPLAY_NAME_COL_ALIAS);
        break;
        
      case 10:
        addOrderByColumn("primaryReferrer", getJobItemRejectTable());
        break;
        
      case 11:
        addOrderByNonTableColumn(PRIMARY_NAME_COL_ALIAS);
        break;
        
      case 12:
        addOrderByNonTableColumn(PRIMARY_OT_ID_COL_ALIAS);
        break;
        
      case 13:
        addOrderByNonTableColumn(PRIMARY_OT_DISPLAY_NAME_COL_ALIAS);
        break;
        
      case 14:
        addOrderByColumn("status", getMoMetaTable());
        break;
        
      case 15:
        addOrderByColumn("status", getJobItemRejectTable());
        break;
        
      case 16:
        addOrderByColumn("fatal", getJobItemRejectTable());
        break;
        
      case 17:
        addOrderByColumn("relation", getJobItemRejectTable());
        break;
      }
    }    
  }

  @Override
  protected void setWhereTerm(WhereTerm term) throws ValidationException
  {
    IObjectProp p = term.getProp();
    // Unlisted ExcludedJobItemProp values and unlisted property types add no where term.
    if ((p instanceof ExcludedJobItemProp))
    {
      ExcludedJobItemProp prop = (ExcludedJobItemProp) p;
      switch (prop.getValue())
      {
      case 1:
        addWhereTerm("jobId", getJobItemRejectTable(), term);
        break;
        
      case 2:
        addWhereTerm("referent", getJobItemRejectTable(), term);
        break;
        
      case 3:
        addWhereTerm("name", getMoMetaTable(), term);
        break;
        
      case 4:
        addWhereTerm("objectTypeId", getMoMetaTable(), term);
        break;
        
      case 5:
        addWhereTerm(ITEM_OT_DISPLAY_NAME_COL_ALIAS, term);
        break;
        
      case 6:
        addWhereTerm("referrer", getJobItemRejectTable(), term);
        break;
        
      case 7:
        addWhereTerm(REFERRER_NAME_COL_ALIAS, term);
        break;
        
      case 8:
        addWhereTerm(REFERRER_OT_ID_COL_ALIAS, term);
        break;
        
      case 9:
        addWhereTerm(REFERRER_OT_DISPLAY_NAME_COL_ALIAS, term);
        break;
        
      case 10:
        addWhereTerm("primaryReferrer", getJobItemRejectTable(), term);
        break;
        
      case 11:
        addWhereTerm(PRIMARY_NAME_COL_ALIAS, term);
        break;
        
      case 12:
        addWhereTerm(PRIMARY_OT_ID_COL_ALIAS, term);
        break;
        
      case 13:
        addWhereTerm(PRIMARY_OT_DISPLAY_NAME_COL_ALIAS, term);
        break;
        
      case 14:
        addWhereTerm("status", getMoMetaTable(), term);
        break;
        
      case 15:
        addWhereTerm("status", getJobItemRejectTable(), term);
        break;
        
      case 16:
        addWhereTerm("fatal", getJobItemRejectTable(), term);
        break;
        
      case 17:
        addWhereTerm("relation", getJobItemRejectTable(), term);
        break;
      }
    }
    else if (p instanceof ManagedObjectProp)
    {
      ManagedObjectProp prop = (ManagedObjectProp)p;
      switch (prop.getValue())
      {
      case 4:
        addWhereTerm("lastModifier", getCMSObjectTable(), term);
        break;        
      }
    }    
  }

  /**
   * No primary key columns are added for this query.
   */
  @Override
  protected void setPrimaryKey()
  {
    // Nothing to do for this query.
  }

  @Override
  protected void setJoins(HashSet allFlags, boolean scalarJoin, boolean initialized) throws ApplicationException
  {
    if (scalarJoin)
    {
      // Join with vgnAsMoMetaData for the item's name, object type and status.
      addJoin("referent", getJobItemRejectTable(), "contentMgmtId", getMoMetaTable());
    }

    // The referent id is matched against vgnCMSObject.id.
    if (allFlags.contains(ManagedObjectProp.LAST_MODIFIER))
    {
      // The last modifier lives in vgnCMSObject.
      addJoin("referent", getJobItemRejectTable(), "id", getCMSObjectTable());
    }
  }

  /**
   * @param item
   *          ExcludedJobItem to fill in
   * @param results
   *          result values from which to set the instance
   */
  protected void setInstanceFromResults(ExcludedJobItem item, HashMap results) throws ApplicationException
  {
    String jobItemRejectTable = getJobItemRejectTable();
    String moMetaTable = getMoMetaTable();

    String resultCol = getColumnAlias("jobId", jobItemRejectTable);
    String jid = (String)results.get(resultCol);
    // Null and empty strings both give a null reference. The other id columns below are handled
    // the same way.
    ObjectId jobId = (((jid != null) && (jid.length() != 0)) ? new ObjectId(jid) : null);
    item.setJobId(jobId);

    resultCol = getColumnAlias("referent", jobItemRejectTable);
    String iid = (String)results.get(resultCol);
    ManagedObjectVCMRef itemRef = (((iid != null) && (iid.length() != 0)) ? new ManagedObjectVCMRef(iid) : null);
    item.setItemRef(itemRef);

    resultCol = getColumnAlias("objectTypeId", moMetaTable);
    String otid = (String)results.get(resultCol);
    ObjectTypeRef otr = (((otid != null) && (otid.length() != 0)) ? new ObjectTypeRef(otid) : null);
    item.setItemObjectTypeRef(otr);

    resultCol = getColumnAlias("referrer", jobItemRejectTable);
    String rid = (String)results.get(resultCol);
    ManagedObjectVCMRef referrerRef = (((rid != null) && (rid.length() != 0)) ? new ManagedObjectVCMRef(rid) : null);
    item.setReferrerRef(referrerRef);
    
    resultCol = getColumnAlias("primaryReferrer", jobItemRejectTable);
    String pid = (String)results.get(resultCol);
    ManagedObjectVCMRef primaryRef = (((pid != null) && (pid.length() != 0)) ? new ManagedObjectVCMRef(pid) : null);
    item.setPrimaryRef(primaryRef);

    resultCol = getColumnAlias("status", jobItemRejectTable);
    // The raw string from the reject table's status column is passed as is.
    JobItemStatus jobStatus = JobItemStatus.getInstance((String)results.get(resultCol));
    item.setItemJobStatus(jobStatus);
    
    resultCol = getColumnAlias("fatal", jobItemRejectTable);
    // Unboxed directly, so the fatal column must hold a value. A null there throws
    // NullPointerException.
    boolean fatal = ((Boolean)results.get(resultCol)).booleanValue();
    item.setFatal(fatal);    

    resultCol = getColumnAlias("relation", jobItemRejectTable);
    item.setReferrerRelation((String)results.get(resultCol));

    // This is the item's approval status from the metadata table, distinct from the job status
    // read above.
    resultCol = getColumnAlias("status", moMetaTable);
    item.setItemApprovalStatus((String)results.get(resultCol));

    resultCol = getColumnAlias("name", moMetaTable);
    item.setItemName((String)results.get(resultCol));
    
    // Subquery columns are read by their plain alias, not through getColumnAlias.
    resultCol = REFERRER_NAME_COL_ALIAS;
    item.setReferrerName((String)results.get(resultCol));
    
    resultCol = REFERRER_OT_ID_COL_ALIAS;
    String rotid = (String)results.get(resultCol);
    ObjectTypeRef rotr = (((rotid != null) && (rotid.length() != 0)) ? new ObjectTypeRef(rotid) : null);
    item.setReferrerObjectTypeRef(rotr);
    
    resultCol = PRIMARY_NAME_COL_ALIAS;
    item.setPrimaryName((String)results.get(resultCol));
    
    resultCol = PRIMARY_OT_ID_COL_ALIAS;
    String potid = (String)results.get(resultCol);
    ObjectTypeRef potr = (((potid != null) && (potid.length() != 0)) ? new ObjectTypeRef(potid) : null);
    item.setPrimaryObjectTypeRef(potr);
    
    // OT Display names
    resultCol = ITEM_OT_DISPLAY_NAME_COL_ALIAS;
    item.setItemObjectTypeDisplayName((String)results.get(resultCol));
    
    resultCol = REFERRER_OT_DISPLAY_NAME_COL_ALIAS;
    item.setReferrerObjectTypeDisplayName((String)results.get(resultCol));
    
    resultCol = PRIMARY_OT_DISPLAY_NAME_COL_ALIAS;
    item.setPrimaryObjectTypeDisplayName((String)results.get(resultCol));    
  }

  /**
   * Specifies the type of the object returned by the 
   * getInstanceFromResults(HashMap)) method
   * @return A class object specifying the return type
   */
  @Override
  protected Class getResultObjectClass()
  {
    // Must match the type built by getInstanceFromResults.
    return ExcludedJobItem.class;
  }

  /**
   * Method for creating and returning an instance of an ExcludedJobItem using
   * the given HashMap of values
   * 
   * @param results Map model of record
   * @return an instantiation using the HashMap
   */
  @Override
  protected Object getInstanceFromResults(HashMap results) throws ApplicationException, ValidationException
  {
    // Always builds a new ExcludedJobItem. There is no mapped-data branch here.
    ExcludedJobItem item = new ExcludedJobItem();
    setInstanceFromResults(item, results);
    return item;
  }

}
