/*
 * Builds the SQL for job item queries and turns the result rows into objects. Each row of the job
 * item order table is joined to its managed object metadata row. Correlated scalar subqueries add
 * the name and object type of the item, its referrer and its primary referrer. The base query
 * class calls setReturns, setJoins, setWhereTerm and setOrderBy, and these all use the same lazily
 * qualified table names and the same column aliases. After execution each result row, a map keyed
 * by column alias, becomes either a JobItem or a property map, depending on the mode that
 * initialize reads. Create instances through newInstance so that initialize runs right after
 * construction.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.JobItem;
import com.garderen.as.client.common.JobItemProp;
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
import java.util.Map;

public class JobItemSqlQuery extends AsObjectSqlQueryBase
{
    /**
     * Chooses the result shape: true yields property maps and false yields JobItem objects. Only
     * initialize sets it, so it stays false until initialize has run.
     */
    private boolean _mappedDataReturnMode = false;

    // Start of cached Table and Column names for convenience

    private String mJobItemOrderTable;
    /**
     * Qualified table names, each computed on the first call to its getter and then reused for the
     * rest of this query's life.
     */
    private String mMoMetaTable;
    private String mAsObjectTypeTable;
    private String mStageManifestTable;
    /**
     * Aliases for columns that are subquery expressions rather than table columns; setReturns,
     * setOrderBy and setInstanceFromResults must all use the same alias strings, or sorting and
     * reading the results will not find the column.
     */
    private static final String ITEM_OT_XML_NAME_COL_ALIAS = "itemOtXmlName";
    private static final String ITEM_OT_DISPLAY_NAME_COL_ALIAS = "itemOtDisplayName";
    
    /**
     * The referrer aliases resolve the referrerId column of the job item order table through the
     * metadata and object type tables.
     */
    private static final String REFERRER_NAME_COL_ALIAS = "referrerName";
    private static final String REFERRER_OT_ID_COL_ALIAS = "referrerObjectTypeId";
    private static final String REFERRER_OT_XML_NAME_COL_ALIAS = "referrerOtXmlName";
    private static final String REFERRER_OT_DISPLAY_NAME_COL_ALIAS = "referrerOtDisplayName";
    
    /**
     * The primary aliases resolve the primaryReferrerId column the same way the referrer aliases
     * resolve referrerId.
     */
    private static final String PRIMARY_NAME_COL_ALIAS = "primaryName";
    private static final String PRIMARY_OT_ID_COL_ALIAS = "primaryObjectTypeId";
    private static final String PRIMARY_OT_XML_NAME_COL_ALIAS = "primaryOtXmlName";
    private static final String PRIMARY_OT_DISPLAY_NAME_COL_ALIAS = "primaryOtDisplayName";

    // End Cached Table and Column names

    /** Creates a query object for JobItems.
     *  @param query The query filter information.
     *  @param params The request parameters, which includes eager and sort data.
     *  @return A newly created object.
     *  @throws ApplicationException When various errors happen.
     *  @throws ValidationException If query has improper data like invalid WhereTerms.
     */                   
    protected static JobItemSqlQuery newInstance(Query query, AsObjectRequestParameters params)
        throws ApplicationException, ValidationException
    {
        // The constructor only hands the arguments to the base class; the rest of the setup waits
        // for initialize, which may throw and so is kept out of the constructor.
        JobItemSqlQuery q = new JobItemSqlQuery(query, params);

        // Store and validate execution data that must be
        // set at construction time.
        q.initialize(query, params);

        return q;
    }


    protected JobItemSqlQuery(Query query, AsObjectRequestParameters params)
    {
        super(query, params);
    }

    @Override
    protected void initialize(Query query, AsObjectRequestParameters params) 
        throws ApplicationException, ValidationException
    {
        // The base setup runs first, so anything it prepares is in place before the data mode is
        // recorded.
        super.initialize(query, params);
        
        // Save the mode for mapped versus proper results data types.
        _mappedDataReturnMode = params.construct().handleDataMaps();
    }

    protected boolean isMappedDataReturnMode()
    {
        return _mappedDataReturnMode;
    }


    protected String getJobItemOrderTable()
    {
        // A null field means the name has not been computed yet; the qualified name depends only
        // on the system schema, so computing it once is enough.
        if (mJobItemOrderTable == null)
        {
            // Get the JobItemOrder table name.
            mJobItemOrderTable = getQualifiedTable("vgnJobItemOrder", getSystemSchema());
        }
        return mJobItemOrderTable;
    }

    protected String getMoMetaTable()
    {
        if (mMoMetaTable == null)
        {
            // Get the vgnAsMoMetaData table name.
            mMoMetaTable = getQualifiedTable("vgnAsMoMetaData", getSystemSchema());
        }
        return mMoMetaTable;
    }

    protected String getAsObjectTypeTable()
    {
        if (mAsObjectTypeTable == null)
        {
            // Get the vgnAsObjectType table name.
            mAsObjectTypeTable = getQualifiedTable("vgnAsObjectType", getSystemSchema());
        }
        return mAsObjectTypeTable;
    }
    
    protected String getStageManifestTable()
    {
        if (mStageManifestTable == null)
        {
            // Get the vgnStageManifest table name.
            mStageManifestTable = getQualifiedTable("vgnStageManifest", getSystemSchema());
        }
        return mStageManifestTable;
    }


    /**
     *  Perform base required setup for the Returns in terms of whatever storage
     *  mode is needed for the resulting JobItems.  Tables must be specified
     *  so these can be properly concatenated with all sql constructs.
     */
    @Override
    protected void setReturns()
        throws ValidationException
    {
        // The local copies keep the many addColumn calls short; the getters return the same cached
        // strings anyway.
        String jobItemOrderTable = getJobItemOrderTable();
        String moMetaTable = getMoMetaTable();
        
        // Basic JobItemOrder columns.
        addColumn("jobId", jobItemOrderTable);
        addColumn("ord", jobItemOrderTable);
        addColumn("itemId", jobItemOrderTable);
        
        // From MoMetaData
        addColumn("name", moMetaTable);
        addColumn("objectTypeId", moMetaTable);

        // Subquery columns are registered under fixed aliases, because a subquery has no table and
        // column name from which an alias could be derived.
        addNonTableColumn(getObjectTypeXmlNameSubQuery("itemId"), ITEM_OT_XML_NAME_COL_ALIAS);
        addNonTableColumn(getObjectTypeDisplayNameSubQuery("itemId"), ITEM_OT_DISPLAY_NAME_COL_ALIAS);

        addColumn("referrerId", jobItemOrderTable);
        // Every referrer lookup is a separate correlated subquery on referrerId, so a job item
        // with no referrer yields nulls here instead of dropping out of the result.
        addNonTableColumn(getObjectNameSubQuery("referrerId"), REFERRER_NAME_COL_ALIAS);
        addNonTableColumn(getObjectTypeIdSubQuery("referrerId"), REFERRER_OT_ID_COL_ALIAS);
        addNonTableColumn(getObjectTypeXmlNameSubQuery("referrerId"), REFERRER_OT_XML_NAME_COL_ALIAS);
        addNonTableColumn(getObjectTypeDisplayNameSubQuery("referrerId"), REFERRER_OT_DISPLAY_NAME_COL_ALIAS);
        
        addColumn("primaryReferrerId", jobItemOrderTable);
        addNonTableColumn(getObjectNameSubQuery("primaryReferrerId"), PRIMARY_NAME_COL_ALIAS);
        addNonTableColumn(getObjectTypeIdSubQuery("primaryReferrerId"), PRIMARY_OT_ID_COL_ALIAS);
        addNonTableColumn(getObjectTypeXmlNameSubQuery("primaryReferrerId"), PRIMARY_OT_XML_NAME_COL_ALIAS);
        addNonTableColumn(getObjectTypeDisplayNameSubQuery("primaryReferrerId"), PRIMARY_OT_DISPLAY_NAME_COL_ALIAS);
    }

    //Get the moMeta name by contentMgmtId
    protected String getObjectNameSubQuery(String idColumn)
    {
        // Produces a correlated scalar subquery that reads the metadata name of the object whose
        // contentMgmtId equals the given job item order column; for example, "referrerId" gives
        // "(select mmd.name from <metadata table> mmd where mmd.contentMgmtId = <qualified
        // referrerId>)".
        return "(" + "select mmd." + "name" + 
                " from " + getMoMetaTable() + " mmd" +
                " where mmd." + "contentMgmtId" + " = " + getQualifiedColumn(idColumn, getJobItemOrderTable()) +
                ")"; 
    }
    //Get the moMeta objectTypeId by contentMgmtId
    protected String getObjectTypeIdSubQuery(String idColumn)
    {
        // Same correlation as getObjectNameSubQuery, but the subquery returns the object type id
        // column from the metadata row.
        return "(" + "select mmd." + "objectTypeId" + 
                " from " + getMoMetaTable() + " mmd" +
                " where mmd." + "contentMgmtId" + " = " + getQualifiedColumn(idColumn, getJobItemOrderTable()) +
                ")"; 
    }
    //Get the asObjectType xmlName by contentMgmtId
    protected String getObjectTypeXmlNameSubQuery(String idColumn)
    {
        // Joins the object type table to the metadata row of the given id column and returns the
        // type's name column, which is used as the object type XML name.
        return "(" + "select ot." + "name" + 
                " from " + getAsObjectTypeTable() + " ot, " + getMoMetaTable() + " mmd" +
                " where" +
                " ot." + "id" + " = " +
                " mmd." + "objectTypeId" + " and " +
                " mmd." + "contentMgmtId" + " = " + getQualifiedColumn(idColumn, getJobItemOrderTable()) +
                ")"; 
    }
    //Get the asObjectType displayName by contentMgmtId
    protected String getObjectTypeDisplayNameSubQuery(String idColumn)
    {
        // Same join as getObjectTypeXmlNameSubQuery, but it returns the object type's displayName.
        return "(" + "select ot." + "displayName" + 
                " from " + getAsObjectTypeTable() + " ot, " + getMoMetaTable() + " mmd" +
                " where" +
                " ot." + "id" + " = " +
                " mmd." + "objectTypeId" + " and " +
                " mmd." + "contentMgmtId" + " = " + getQualifiedColumn(idColumn, getJobItemOrderTable()) +
                ")"; 
    }


    /** If the JobItemQuery contains any fields that are stored in a table other than jobItemOrder then
     *  return the number of other relationship columns so that the count can
     *  replace the count(*) query parentheses in order to return the correct
     *  results for queries that join more than the single table.
     */
    @Override
    protected int getMultiValuedQueryCount(boolean addRsnames)
    {
        // No join back to itself.
        return 0;
    }

    
    //
    // Methods to set portions of the query as appropriate.
    //

    //
    // If an order by param was specified, add attributes for the Order By elements
    // specified to the query.
    //
    @Override
    protected void setOrderBy(IObjectProp prop)
        throws ValidationException
    {
        // Properties of any other class, and values not handled below, add no ORDER BY entry and
        // raise no error.
        if (prop instanceof JobItemProp)
        {
            JobItemProp p = (JobItemProp) prop;
            
            switch (p.getValue())
            {
                case JobItemProp.JOB_ID_VAL: // job id
                    // Real table columns are ordered by their qualified column; columns that come
                    // from a subquery are ordered by the alias that setReturns gave them.
                    addOrderByColumn("jobId", getJobItemOrderTable());
                    break;
                case JobItemProp.ITEM_ID_VAL: // item id
                    addOrderByColumn("itemId", getJobItemOrderTable());
                    break;
                case JobItemProp.ITEM_ORDER_VAL: // item order
                    addOrderByColumn("ord", getJobItemOrderTable());
                    break;
                case JobItemProp.ITEM_NAME_VAL: // item name
                    addOrderByColumn("name", getMoMetaTable());
                    break;
                case JobItemProp.ITEM_OBJECT_TYPE_ID_VAL: // item object type id
                    addOrderByColumn("objectTypeId", getMoMetaTable());
                    break;
                case JobItemProp.ITEM_OBJECT_TYPE_XML_NAME_VAL:
                    // Ordering by alias relies on setReturns having added this subquery column
                    // under the same constant.
                    addOrderByNonTableColumn(ITEM_OT_XML_NAME_COL_ALIAS);                
                    break;
                case JobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL:
                    addOrderByNonTableColumn(ITEM_OT_DISPLAY_NAME_COL_ALIAS);                
                    break;
                case JobItemProp.REFERRER_ID_VAL: // referrer id
                    addOrderByColumn("referrerId", getJobItemOrderTable());
                    break;
                case JobItemProp.REFERRER_NAME_VAL:
                    addOrderByNonTableColumn(REFERRER_NAME_COL_ALIAS);                
                    break;
                case JobItemProp.REFERRER_OBJECT_TYPE_ID_VAL:
                    addOrderByNonTableColumn(REFERRER_OT_ID_COL_ALIAS);
                    break;
                case JobItemProp.REFERRER_OBJECT_TYPE_XML_NAME_VAL:
                    addOrderByNonTableColumn(REFERRER_OT_XML_NAME_COL_ALIAS);                
                    break;
                case JobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL:
                    addOrderByNonTableColumn(REFERRER_OT_DISPLAY_NAME_COL_ALIAS);                
                    break;
                case JobItemProp.PRIMARY_ID_VAL: // primary referrer id
                    addOrderByColumn("primaryReferrerId", getJobItemOrderTable());
                    break;
                case JobItemProp.PRIMARY_NAME_VAL:
                    addOrderByNonTableColumn(PRIMARY_NAME_COL_ALIAS);                
                    break;
                case JobItemProp.PRIMARY_OBJECT_TYPE_ID_VAL:
                    addOrderByNonTableColumn(PRIMARY_OT_ID_COL_ALIAS);
                    break;
                case JobItemProp.PRIMARY_OBJECT_TYPE_XML_NAME_VAL:
                    addOrderByNonTableColumn(PRIMARY_OT_XML_NAME_COL_ALIAS);                
                    break;
                case JobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL:
                    addOrderByNonTableColumn(PRIMARY_OT_DISPLAY_NAME_COL_ALIAS);                
                    break;
                default:
                    break;
            }
        }
    }
    
    //
    // Add the query fragment for the where term.
    // All where terms must be resolved to attributes in this object's
    // fragments and be passed into the query.
    //
    @Override
    protected void setWhereTerm(WhereTerm term)
        throws ValidationException
    {
        // As in setOrderBy, a term whose property is not a JobItemProp, or whose value is not
        // handled below, adds nothing to the WHERE clause.
        IObjectProp prop = term.getProp();
        
        if (prop instanceof JobItemProp)
        {
            JobItemProp p = (JobItemProp) prop;
            
            switch (p.getValue())
            {
                case JobItemProp.JOB_ID_VAL: // job id
                    addWhereTerm("jobId", getJobItemOrderTable(), term);
                    break;
                case JobItemProp.ITEM_ID_VAL: // item id
                    addWhereTerm("itemId", getJobItemOrderTable(), term);
                    break;
                case JobItemProp.ITEM_ORDER_VAL: // item order
                    addWhereTerm("ord", getJobItemOrderTable(), term);
                    break;
                case JobItemProp.ITEM_NAME_VAL: // item name
                    addWhereTerm("name", getMoMetaTable(), term);
                    break;
                case JobItemProp.ITEM_OBJECT_TYPE_ID_VAL: // item object type id
                    addWhereTerm("objectTypeId", getMoMetaTable(), term);
                    break;
                case JobItemProp.ITEM_OBJECT_TYPE_XML_NAME_VAL:
                    // For derived properties the whole subquery expression is placed in the WHERE
                    // clause and compared with the term, because an alias from the select list is
                    // not used here.
                    addWhereTerm(getObjectTypeXmlNameSubQuery("itemId"), term);
                    break;
                case JobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL:
                    addWhereTerm(getObjectTypeDisplayNameSubQuery("itemId"), term);
                    break;
                case JobItemProp.REFERRER_ID_VAL: // referrer id
                    addWhereTerm("referrerId", getJobItemOrderTable(), term);
                    break;
                case JobItemProp.REFERRER_NAME_VAL:
                    addWhereTerm(getObjectNameSubQuery("referrerId"), term);
                    break;
                case JobItemProp.REFERRER_OBJECT_TYPE_ID_VAL:
                    addWhereTerm(getObjectTypeIdSubQuery("referrerId"), term);
                    break;
                case JobItemProp.REFERRER_OBJECT_TYPE_XML_NAME_VAL:
                    addWhereTerm(getObjectTypeXmlNameSubQuery("referrerId"), term);
                    break;
                case JobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL:
                    addWhereTerm(getObjectTypeDisplayNameSubQuery("referrerId"), term);
                    break;
                case JobItemProp.PRIMARY_ID_VAL: // primary referrer id
                    // special "is primary" case to return only those items with no parents.
                    if (term.getOp() == null && term.getValue() == null)
                    {
                        StringBuilder sb = new StringBuilder();
                        sb.append("(");
                        sb.append(getQualifiedColumn("primaryReferrerId", getJobItemOrderTable()));
                        sb.append(" = ");
                        sb.append(getQualifiedColumn("itemId", getJobItemOrderTable()));
                        sb.append(")");
                        
                        addWhereTerm(sb.toString());
                    }
                    else
                    {
                        // The plain comparison path is taken even when only one of operator or
                        // value is null.
                        addWhereTerm("primaryReferrerId", getJobItemOrderTable(), term);
                    }
                    break;
                case JobItemProp.PRIMARY_NAME_VAL:
                    addWhereTerm(getObjectNameSubQuery("primaryReferrerId"), term);
                    break;
                case JobItemProp.PRIMARY_OBJECT_TYPE_ID_VAL:
                    addWhereTerm(getObjectTypeIdSubQuery("primaryReferrerId"), term);
                    break;
                case JobItemProp.PRIMARY_OBJECT_TYPE_XML_NAME_VAL:
                    addWhereTerm(getObjectTypeXmlNameSubQuery("primaryReferrerId"), term);
                    break;
                case JobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL:
                    addWhereTerm(getObjectTypeDisplayNameSubQuery("primaryReferrerId"), term);
                    break;
                case JobItemProp.JOB_STAGE_ID_VAL: // stage id: items whose snapshot is not yet in the stage manifest
                    // The term's value must be a String, because it is cast directly; a null stage
                    // id adds no filter at all.
                    String stageId = (String) term.getValue();
                    
                    if (stageId == null)
                    {
                        break;
                    }
                    
                    // Builds a NOT EXISTS test that keeps a job item only when the stage manifest
                    // has no row with this stage id, objId equal to the item's itemId and snapId
                    // equal to the item's snapId.
                    StringBuilder sb = new StringBuilder();
                    sb.append(" not exists ");
                    sb.append("(");
                    sb.append("select ").append(" * ").append(" from ").append(getStageManifestTable()).append(" where ");
                    sb.append(getStageManifestTable()).append(".").append("stageId").append(" = ");
                    // The stage id is written into the SQL as a literal, with each single quote
                    // doubled so the text stays one string literal; for example, ab'c is written
                    // as 'ab''c'.
                    sb.append("'").append(stageId.replace("'", "''")).append("'").append(" and ");
                    sb.append(getQualifiedColumn("itemId", getJobItemOrderTable())).append(" = ");
                    sb.append(getStageManifestTable()).append(".").append("objId").append(" and ");
                    sb.append(getQualifiedColumn("snapId", getJobItemOrderTable())).append(" = ");
                    sb.append(getStageManifestTable()).append(".").append("snapId");
                    sb.append(")");
                    
                    addWhereTerm(sb.toString());

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void setPrimaryKey()
    {
        // No primary key columns are set for this query.
    }

    /**
     * The item's name and objectTypeId columns used by setReturns, setOrderBy and setWhereTerm
     * come from the metadata table, and this join ties each job item order row to its metadata row
     * by matching itemId to contentMgmtId. The join is added only when scalarJoin is true.
     */
    @Override
    protected void setJoins(HashSet allFlags, boolean scalarJoin, boolean initialized)
        throws ApplicationException, ValidationException
    {
        if (scalarJoin)
        {
            addJoin("itemId", getJobItemOrderTable(), "contentMgmtId", getMoMetaTable());
        }
    }
    
    //
    // After executing the query, set the returns on the instance object
    // using flattened values from the resultset.
    //
    protected void setInstanceFromResults(JobItem item, HashMap results)
        throws ApplicationException
    {
        // Table columns are read by the alias that getColumnAlias derives from column and table,
        // and subquery columns by the alias constants, so the keys match what setReturns
        // registered.
        String jobItemOrderTable = getJobItemOrderTable();
        String moMetaTable = getMoMetaTable();
        
        String resultCol = getColumnAlias("jobId", jobItemOrderTable);
        String id = (String) results.get(resultCol);
        // An empty or null id becomes a null reference instead of an ObjectId.
        item.setJobId((id == null || id.length() == 0) ? null : new ObjectId(id));
        
        resultCol = getColumnAlias("ord", jobItemOrderTable);
        // The ord value is read as any Number and narrowed with intValue, so the numeric type the
        // result map holds does not matter, but the value must be present.
        item.setItemOrder(((Number) results.get(resultCol)).intValue());
        
        resultCol = getColumnAlias("itemId", jobItemOrderTable);
        id = (String) results.get(resultCol);
        item.setItemRef((id == null || id.length() == 0) ? null : new ManagedObjectVCMRef(id));
        
        resultCol = getColumnAlias("name", moMetaTable);
        item.setItemName((String) results.get(resultCol));
        
        resultCol = getColumnAlias("objectTypeId", moMetaTable);
        id = (String) results.get(resultCol);
        // The object type id is wrapped as an ObjectTypeRef, with null or empty strings mapped to
        // null as for the other ids.
        item.setItemObjectTypeRef((id == null || id.length() == 0) ? null : new ObjectTypeRef(id));

        resultCol = ITEM_OT_XML_NAME_COL_ALIAS;
        item.setItemObjectTypeXmlName((String) results.get(resultCol));

        resultCol = ITEM_OT_DISPLAY_NAME_COL_ALIAS;
        item.setItemObjectTypeDisplayName((String) results.get(resultCol));
        
        resultCol = getColumnAlias("referrerId", jobItemOrderTable);
        id = (String) results.get(resultCol);
        // The referrer and primary referrer ids become ManagedObjectVCMRef instances, the same
        // reference type as the item itself.
        item.setReferrerRef((id == null || id.length() == 0) ? null : new ManagedObjectVCMRef(id));
        
        resultCol = REFERRER_NAME_COL_ALIAS;
        item.setReferrerName((String) results.get(resultCol));
        
        resultCol = REFERRER_OT_ID_COL_ALIAS;
        id = (String) results.get(resultCol);
        item.setReferrerObjectTypeRef((id == null || id.length() == 0) ? null : new ObjectTypeRef(id));

        resultCol = REFERRER_OT_XML_NAME_COL_ALIAS;
        item.setReferrerObjectTypeXmlName((String) results.get(resultCol));

        resultCol = REFERRER_OT_DISPLAY_NAME_COL_ALIAS;
        item.setReferrerObjectTypeDisplayName((String) results.get(resultCol));
    
        resultCol = getColumnAlias("primaryReferrerId", jobItemOrderTable);
        id = (String) results.get(resultCol);
        item.setPrimaryRef((id == null || id.length() == 0) ? null : new ManagedObjectVCMRef(id));
            
        resultCol = PRIMARY_NAME_COL_ALIAS;
        item.setPrimaryName((String) results.get(resultCol));
        
        resultCol = PRIMARY_OT_ID_COL_ALIAS;
        id = (String) results.get(resultCol);
        item.setPrimaryObjectTypeRef((id == null || id.length() == 0) ? null : new ObjectTypeRef(id));

        resultCol = PRIMARY_OT_XML_NAME_COL_ALIAS;
        item.setPrimaryObjectTypeXmlName((String) results.get(resultCol));

        resultCol = PRIMARY_OT_DISPLAY_NAME_COL_ALIAS;
        item.setPrimaryObjectTypeDisplayName((String) results.get(resultCol));
    }    

    
    /**
     * Fills a property map with the same values as the JobItem overload, under map keys that
     * differ from the column names; for example, the ord column is stored as "jobItemOrder" and
     * itemId as "jobItemId".
     */
    protected void setInstanceFromResults(Map<String, Object> map, HashMap results)
        throws ApplicationException, ValidationException
    {
        String jobItemOrderTable = getJobItemOrderTable();
        String moMetaTable = getMoMetaTable();
        
        String resultCol = getColumnAlias("jobId", jobItemOrderTable);
        String id = (String) results.get(resultCol);
        map.put("jobId", (id == null || id.length() == 0) ? null : new ObjectId(id));
        
        resultCol = getColumnAlias("ord", jobItemOrderTable);
        // The map receives the ord value narrowed to an int, so it holds an autoboxed Integer
        // whatever Number type the row carried.
        map.put("jobItemOrder", ((Number) results.get(resultCol)).intValue());
        
        resultCol = getColumnAlias("itemId", jobItemOrderTable);
        id = (String) results.get(resultCol);
        ManagedObjectVCMRef itemId = (id == null || id.length() == 0) ? null : new ManagedObjectVCMRef(id);
        map.put("jobItemId", itemId);
        
        resultCol = getColumnAlias("name", moMetaTable);
        map.put("jobItemName", results.get(resultCol));
        
        resultCol = getColumnAlias("objectTypeId", moMetaTable);
        id = (String) results.get(resultCol);
        ObjectTypeRef otr = (id == null || id.length() == 0) ? null : new ObjectTypeRef(id);
        map.put("jobItemObjectTypeId", otr);
        // Also stores the AsObjectType derived from the object type reference; it is null whenever
        // the item reference is null.
        map.put("jobItemAsObjectType",       // Add calculated value as well to be convenient
            itemId == null ? null : AsObjectType.getInstance(otr));

        resultCol = ITEM_OT_XML_NAME_COL_ALIAS;
        map.put("jobItemObjectTypeXmlName", results.get(resultCol));

        resultCol = ITEM_OT_DISPLAY_NAME_COL_ALIAS;
        map.put("jobItemObjectTypeDisplayName", results.get(resultCol));
     
        resultCol = getColumnAlias("referrerId", jobItemOrderTable);
        id = (String) results.get(resultCol);
        ManagedObjectVCMRef referrerId = (id == null || id.length() == 0) ? null : new ManagedObjectVCMRef(id);
        map.put("jobItemReferrerId", referrerId);
        
        resultCol = REFERRER_NAME_COL_ALIAS;
        map.put("jobItemReferrerName", results.get(resultCol));

        resultCol = REFERRER_OT_ID_COL_ALIAS;
        id = (String) results.get(resultCol);
        otr = (id == null || id.length() == 0) ? null : new ObjectTypeRef(id);
        map.put("jobItemReferrerObjectTypeId", otr);
        // The referrer's derived AsObjectType depends on the referrer reference being non-null,
        // matching the item case above.
        map.put("jobItemReferrerAsObjectType",       // Add calculated value as well to be convenient
            referrerId == null ? null : AsObjectType.getInstance(otr));
      
        resultCol = REFERRER_OT_XML_NAME_COL_ALIAS;
        map.put("jobItemReferrerObjectTypeXmlName", results.get(resultCol));

        resultCol = REFERRER_OT_DISPLAY_NAME_COL_ALIAS;
        map.put("jobItemReferrerObjectTypeDisplayName", results.get(resultCol));
     
        resultCol = getColumnAlias("primaryReferrerId", jobItemOrderTable);
        id = (String) results.get(resultCol);
        ManagedObjectVCMRef primaryId = (id == null || id.length() == 0) ? null : new ManagedObjectVCMRef(id);
        map.put("jobItemPrimaryReferrerId", primaryId);
        
        resultCol = PRIMARY_NAME_COL_ALIAS;
        map.put("jobItemPrimaryReferrerName", results.get(resultCol));
        
        resultCol = PRIMARY_OT_ID_COL_ALIAS;
        id = (String) results.get(resultCol);
        otr = (id == null || id.length() == 0) ? null : new ObjectTypeRef(id);
        map.put("jobItemPrimaryReferrerObjectTypeId", otr);
        // The primary referrer's derived AsObjectType follows the same rule, keyed on primaryId.
        map.put("jobItemPrimaryReferrerAsObjectType",       // Add calculated value as well to be convenient
            primaryId == null ? null : AsObjectType.getInstance(otr));
       
        resultCol = PRIMARY_OT_XML_NAME_COL_ALIAS;
        map.put("jobItemPrimaryReferrerObjectTypeXmlName", results.get(resultCol));

        resultCol = PRIMARY_OT_DISPLAY_NAME_COL_ALIAS;
        map.put("jobItemPrimaryReferrerObjectTypeDisplayName", results.get(resultCol));        
    }    


    @Override
    protected Class getResultObjectClass()
    {
        Class retVal = null;
        
        // The class reported here must match what getInstanceFromResults builds for the same mode:
        // HashMap for mapped mode and JobItem otherwise.
        if (isMappedDataReturnMode())
        {
            retVal = HashMap.class;
        }
        else
        {
            retVal = JobItem.class;
        }
        return retVal;
    }
    
    
    @Override
    protected Object getInstanceFromResults(HashMap results)
        throws ApplicationException, ValidationException
    {
        Object returnVal = null;
        
        if (isMappedDataReturnMode())
        {
            // Mapped mode starts from the empty property map for the JOB_ITEM type and fills it in
            // place; otherwise a new JobItem is filled through its setters.
            Map<String, Object> moProperties = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.JOB_ITEM);
            setInstanceFromResults(moProperties, results);
            returnVal = moProperties;
        }
        else
        {
            JobItem item = new JobItem();
            setInstanceFromResults(item, results);
            returnVal = item;
        }
        return returnVal;
    }

}
