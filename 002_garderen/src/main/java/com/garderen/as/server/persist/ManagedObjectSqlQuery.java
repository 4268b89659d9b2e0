/*
 * Builds the SQL for a managed-object search and turns each result row into either a ManagedObject
 * or a property map. The constructor resolves every return mode once from the query and the
 * request parameters: detail level, ACL, object type names, publish status, project data and
 * mapped output. setReturns, setJoins, setWhereTerm and setOrderBy then read those stored modes
 * and add columns, joins, conditions and sort keys through base-class helpers, using
 * schema-qualified table names built on demand. Reference-map rows arrive as multi-valued columns
 * under the "referenceData" result-set name and are grouped by reference name. The first-pass
 * overrides clone the query and parameters down to identity data for the multi-pass base.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ComputedMoReferenceInstance;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectProp;
import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.common.ManagedObjectReferenceInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SystemRequest;
import com.garderen.as.client.common.VCMObjectReferenceInstance;
import com.garderen.as.client.common.VCMObjectRequestParameters;
import com.garderen.as.client.common.VCMObjectWhereClause;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.dao.CMSObjectDao;
import com.garderen.as.server.persist.dao.DaoUtil;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.IObjectProp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Managed Object SQL query
 */
public class ManagedObjectSqlQuery extends AsObjectMultiPassSqlQueryBase
{
  /**
   * Used only for trace output of the resolved return modes and debug output when the publish
   * status column is added.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger(ManagedObjectSqlQuery.class);

  /**
   * Set by setObjectType. When non-null, setObjectTypeIdJoin restricts rows to this type's id, and
   * the map-based reference collectors take their empty property map templates from it.
   */
  private ObjectType mObjectType;

    /**
     * Result of getDataReturnMode over the query's and the parameters' system modes. IDENTITY
     * drops most system columns, and only FULL adds reference-map data.
     */
    private RequestParameters.DataReturnMode _systemDataReturnMode = RequestParameters.DataReturnMode.FULL;

    /**
     * Combined the same way from the user data modes. Together with the system mode it decides
     * isSinglePassQuery and whether where terms on query props are rejected.
     */
    private RequestParameters.DataReturnMode _userDataReturnMode = RequestParameters.DataReturnMode.FULL;

  /**
   * Copied from RequestParameters.getStreamLobs and only exposed through isStreamLobReturnMode.
   */
  private boolean _streamLobReturnMode = false;
  /**
   * When true, every row is returned as a HashMap of properties instead of a ManagedObject, and
   * getResultId reads the id from that map.
   */
  private boolean _mappedDataReturnMode = false;
  /**
   * When true, each row gets its ObjectType (or its property map) attached through the per-query
   * caches below.
   */
  private boolean _objectTypeIncluded = false;
  /**
   * Becomes true if the query sorts or filters on the object type display name, if the query asks
   * for it, or if the parameters ask for it. Later sources can only raise it.
   */
  private boolean _objectTypeDisplayNameIncluded = false;
  private boolean _objectTypeXmlNameIncluded = false;
  /**
   * Taken from the query first, and the parameters can only turn it on. The ACL column is read
   * only on the management stage.
   */
  private boolean _aclIncluded = false;
  /**
   * Set when a ManagedObjectQueryProp with value 5 appears among the order-by or where properties,
   * which is the value setOrderBy sorts by the publish status alias. It makes the publish status
   * column be selected even when the publish status mode is not SITE.
   */
  private boolean _orderByPublishStatus = false;

  /**
   * From the parameters' handleProjectData. When true, the project join is added and the project
   * path and CMS object name columns are selected.
   */
  private boolean _projectDataRequested = true;
  /**
   * Set when a ManagedObjectProp with value 10, the project path column in setOrderBy and
   * setWhereTerm, is sorted or filtered on. It forces the project join without adding the project
   * columns.
   */
  private boolean _projectDataRequired = false;

  /**
   * SITE when the query or the parameters ask for publish status. The site and stage names feed
   * getReturnPubStatClause, where a null name changes the generated SQL instead of binding a
   * value.
   */
  private SystemRequest.PublishStatusMode _publishStatusMode = SystemRequest.PublishStatusMode.NONE;
  private String _siteNameForPublishStatus = null;
  private String _stageNameForPublishStatus = null;

  /**
   * Schema-qualified table names, each null until its getter first builds and caches it.
   */
  private String mMoMapTable;
  private String mMoMetaTable;
  private String mObjectTypeTable;
  private String mChannelAssocTable;
  private String mCMSObjectTable;
  private String mProjectTable;
  private String mTaxCatTable;
  private String mTaxAssocTable;
  private String mReferenceMapTable;
  
  /**
   * Aliases of the five multi-valued reference-map columns. They are captured in setReturns only
   * in FULL mode and stay null until then. The reference readers prefix them with REFERENCE_DATA
   * to find the per-row arrays.
   */
  private String mReferenceReferrerIdColumnAlias;
  private String mReferenceReferentIdColumnAlias;
  private String mReferenceNameColumnAlias;
  private String mReferenceTypeColumnAlias;
  private String mReferenceMetadataColumnAlias;

  /**
   * Result-set name registered in getMultiValuedQueryCount. The reference arrays in a row are
   * keyed by this name followed by a column alias.
   */
  private static final String
  REFERENCE_DATA = "referenceData";
  
  /**
   * More lazily qualified table names. The publish status SQL templates below spell these tables
   * out themselves rather than using the getters.
   */
  private String mAllInfoTable;
  private String mSiteTable;
  private String mCMSObject2Table;
  private String mJobTable;
  private String mJobItemOrderTable;
  private String mJobStageVisitedTable;
  private String mStageInfoTable;
  private String mStageManifestTable;
  private String mSubJobTable;
  private String mSiteStageAssocTable;

  /**
   * Records whether the CMS object table is already joined, so setJoins adds that join only once.
   * setReturnsForPublishStatus adds it only while this is still false.
   */
  private boolean hasCMSObjectTableJoin = false;

  /**
   * Per-query cache of object types by reference. A type whose lookup fails with FINDER_ERROR is
   * stored as null, so later rows skip the lookup.
   */
  private HashMap<ObjectTypeRef, ObjectType> objectTypeMap = new HashMap<ObjectTypeRef, ObjectType>();
  /**
   * Per-query cache of object type property maps. Only non-null maps are stored.
   */
  private HashMap<ObjectTypeRef, Map<String, Object>> objectTypeMapMap = new HashMap<ObjectTypeRef, Map<String, Object>>();
  
  /**
   * System property names and levels for publish status. PUB_STAT_MED selects the level-one clause
   * and PUB_STAT_MAX the level-two clause.
   */
  private static final String PUB_STAT_LEVEL1 = "vgnPubStatLevel";
  private static final String PUB_STAT_LEVEL2 = "com.garderen.pubStatLevel";
  private static final int PUB_STAT_OFF   = 0;
  private static final int PUB_STAT_MED   = 1;
  private static final int PUB_STAT_MAX   = 2;
  /**
   * This is read once, at class load. com.garderen.pubStatLevel takes precedence over
   * vgnPubStatLevel. PUB_STAT_MED applies when neither is set or neither holds an integer. Any
   * value other than 1 or 2 makes the publish status column the fixed "-----" literal.
   */
  private static final int pubStatLevel = Integer.getInteger(PUB_STAT_LEVEL2, Integer.getInteger(PUB_STAT_LEVEL1, PUB_STAT_MED));
  /**
   * SQL string literal that stands in for the publish status column whenever pubStatLevel is
   * neither PUB_STAT_MED nor PUB_STAT_MAX.
   */
  private static final String nullPubStatSQLString = DaoUtil.SQLStringify("-----");
  /**
   * Fixed aliases for the subquery columns. setOrderBy sorts by these aliases, and the row readers
   * look them up directly instead of through getColumnAlias.
   */
  private static final String mPubStatColAlias = "pubstat";
  private static final String OBJECT_TYPE_DISPLAY_NAME_COL_ALIAS = "otDisplayName";
  private static final String OBJECT_TYPE_XML_NAME_COL_ALIAS = "otXmlName";
  /**
   * Marker in pubStatClauseTemplate that is replaced with a pipeline expression when the class
   * loads.
   */
  private static final String PIPELINE_PLACEHOLDER = "#pipelineClause#";
  /**
   * MessageFormat pattern. {0} is the system schema, {1} the CMS object table alias, {2} an
   * optional extra FROM entry for the end-stage table, {3} the site name expression and {4} the
   * stage condition. The doubled single quotes are MessageFormat escapes, so each pair comes out
   * as one quote in the SQL.
   */
  private static final String
  pubStatClauseTemplate = "{0}.vgnPubStatNoNull((select {0}.vgnPubStat( #pipelineClause#, (select {0}.vgnPubHealth({1}.pubModCount1,{1}.pubModCount2,sm.pubModCount1,sm.pubModCount2,sm.epSucc,(select count(*) from {0}.vgnSubJob sj, {0}.vgnAllInfo info where info.stageId = stage.id and sj.epId = info.epId and sj.jobId = sm.jobId and sj.state in (''Ready'', ''Planned'', ''Inprocess'', ''Suspended'')),(select count(*) from {0}.vgnAllInfo where stageId = stage.id)) from {0}.vgnStageManifest sm where sm.stageId = stage.id and sm.objId = {1}.id)) from {0}.vgnAsSite site,{2} {0}.vgnStageInfo stage where site.name = {3} and {4}))",
  nullPipelineString = "''3''",
  computedPipelineString = "(select {0}.vgnPubPipeline(min(snap.pubModCount1),min(snap.pubModCount2),max(snap.pubModCount1),max(snap.pubModCount2),{1}.pubModCount1,{1}.pubModCount2) from {0}.vgnJobItemOrder jio, {0}.vgnJob job, {0}.vgnCMSObject2 snap where jio.itemId = {1}.id and job.id = jio.jobId and job.siteId = site.id and job.state = ''inprocess'' and not exists(select jsv.planned from {0}.vgnJobStageVisited jsv where jsv.stageId = stage.id and jsv.jobId = jio.jobId and jsv.planned = ''1'') and snap.id = jio.snapId)";
  /**
   * Level one puts the fixed pipeline literal in place of the marker, so no job tables are
   * consulted.
   */
  private static final MessageFormat
  pubStatClauseLevel1 = new MessageFormat(pubStatClauseTemplate.replace(PIPELINE_PLACEHOLDER, nullPipelineString));
  /**
   * Level two computes the pipeline from the snapshots of in-process jobs for the site that have
   * no planned visit recorded for the stage.
   */
  private static final MessageFormat
  pubStatClauseLevel2 = new MessageFormat(pubStatClauseTemplate.replace(PIPELINE_PLACEHOLDER, computedPipelineString));

  /**
   * Props whose conditions need joins beyond the map and metadata tables. They are handed to the
   * base class through getNonTopLevelProps.
   */
  private static Set mNonTopLevelProps = new HashSet();
  
  static
  {
    mNonTopLevelProps.add(ManagedObjectQueryProp.CHANNEL);
    mNonTopLevelProps.add(ManagedObjectQueryProp.TAXONOMY);
    mNonTopLevelProps.add(ManagedObjectQueryProp.REFERENCE_REFERRER_ID);
    mNonTopLevelProps.add(ManagedObjectQueryProp.REFERENCE_REFERENT_ID);
    mNonTopLevelProps.add(ManagedObjectQueryProp.REFERENCE_NAME);
    mNonTopLevelProps.add(ManagedObjectQueryProp.REFERENCE_TYPE);
  }

  /**
   * Query props produced by subqueries rather than read from a table column. They are handed to
   * the base class through getNonTableColumnProps.
   */
  private static Set mNonTableColumnProps;
  
  static
  {
    // mNonTableColumnProps should contain out of box query props that are not table columns
    mNonTableColumnProps = new HashSet();
    mNonTableColumnProps.add(ManagedObjectQueryProp.PUBLISH_STATUS); 
    mNonTableColumnProps.add(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME); 
    mNonTableColumnProps.add(ManagedObjectQueryProp.OBJECT_TYPE_XML_NAME); 
  }
  
  /**
   * The base constructor runs first, then setReturnModes fixes every mode from the same query and
   * parameters. All later steps read only the stored fields.
   */
  protected ManagedObjectSqlQuery(Query query, AsObjectRequestParameters params)
    {
        super(query, params);
        setReturnModes(query, params);
    }

  /**
   * A null reference leaves both the type and the data source unchanged. Otherwise the type is
   * looked up, and the query is pointed at the data source label in the type's data.
   */
  protected void setObjectType(ObjectTypeRef objectTypeRef) throws ApplicationException
  {
    if (objectTypeRef != null)
    {
      mObjectType = ObjectTypePersistor.findById(objectTypeRef);
      this.setDbResource(mObjectType.getData().getDataSourceLabel());
    }
  }
  protected ObjectType getObjectType()
  {
    return mObjectType;
  }


  /**
   * @param query Query
   * @param reqParams AsObjectRequestParameters
     */
  private void setReturnModes(Query query, AsObjectRequestParameters reqParams)
  {
    
    // The order-by and where properties are scanned first, so the flags they set survive: the
    // later display and XML name assignments only run while the flags are still false.
    setModesForOrderBy(query);
    setModesForWhereClause(query);

        RequestParameters.DataReturnMode querySystemDataReturnMode = RequestParameters.DataReturnMode.FULL;
        RequestParameters.DataReturnMode paramsSystemDataReturnMode = RequestParameters.DataReturnMode.FULL;
        RequestParameters.DataReturnMode queryUserDataReturnMode = RequestParameters.DataReturnMode.FULL;
        RequestParameters.DataReturnMode paramsUserDataReturnMode = RequestParameters.DataReturnMode.FULL;

    // Query-level settings. Only a ManagedObjectDBQuery carries return modes, ACL and publish
    // status requests. Any other query keeps FULL for its side of both modes.
    if (query instanceof ManagedObjectDBQuery) {
      ManagedObjectDBQuery moq = (ManagedObjectDBQuery) query;
      
      if (!_objectTypeDisplayNameIncluded)
        _objectTypeDisplayNameIncluded = moq.isReturnObjectTypeDisplayName();

      // The query's ACL choice is assigned outright here. The parameters below can only turn it
      // on.
      _aclIncluded = moq.isReturnACL();

      querySystemDataReturnMode = moq.getSystemDataReturnMode();
      queryUserDataReturnMode = moq.getUserDataReturnMode();

            // A query that needs publish status implies SITE mode, together with its own site and
            // stage names.
            if (moq.needReturnsPublishStatus())
            {
                _publishStatusMode = SystemRequest.PublishStatusMode.SITE;
                _siteNameForPublishStatus = moq.getSiteNameForPubStatusQuery();
                _stageNameForPublishStatus = moq.getStageNameForPubStatusQuery();
            }

        }
    if (reqParams instanceof VCMObjectRequestParameters) {
      VCMObjectRequestParameters voReqParams = (VCMObjectRequestParameters) reqParams;
      if (!_aclIncluded)
        _aclIncluded = voReqParams.isReturnACL();
    }
    if (reqParams instanceof RequestParameters) {
      RequestParameters moReqParams = (RequestParameters) reqParams;
      paramsSystemDataReturnMode = moReqParams.getSystemDataReturnMode();
      paramsUserDataReturnMode = moReqParams.getUserDataReturnMode();
      _streamLobReturnMode = moReqParams.getStreamLobs();
      _objectTypeIncluded = moReqParams.getLoadObjectType();
    }
    // Any publish status mode other than NONE in the parameters replaces the query's mode and its
    // site and stage names.
    if (!SystemRequest.PublishStatusMode.NONE.equals(reqParams.construct().publishStatus())) {
      _publishStatusMode = reqParams.construct().publishStatus();
      _siteNameForPublishStatus = reqParams.construct().siteName();
      _stageNameForPublishStatus = reqParams.construct().stageName();
    }

    if (!_objectTypeDisplayNameIncluded)
      _objectTypeDisplayNameIncluded = reqParams.construct().handleObjectTypeDisplayName();
    if (!_objectTypeXmlNameIncluded)
      _objectTypeXmlNameIncluded = reqParams.construct().handleObjectTypeXmlName();

    // Mapped output and the project data request come only from the parameters and overwrite the
    // defaults.
    _mappedDataReturnMode = reqParams.construct().handleDataMaps();

    _projectDataRequested = reqParams.construct().handleProjectData();

    // The query's mode is the first argument, so its BASE setting wins over the parameters, while
    // FULL defers to them.
    _systemDataReturnMode = this.getDataReturnMode(querySystemDataReturnMode, paramsSystemDataReturnMode);
    _userDataReturnMode = this.getDataReturnMode(queryUserDataReturnMode, paramsUserDataReturnMode);

    if (logger.isTraceEnabled()) {
      logger.trace("Return Modes:");
      logger.trace("_systemDataReturnMode: " + _systemDataReturnMode);
      logger.trace("_userDataReturnMode: " + _userDataReturnMode);
      logger.trace("_objectTypeDisplayNameIncluded: " + _objectTypeDisplayNameIncluded);
      logger.trace("_objectTypeXmlNameIncluded: " + _objectTypeXmlNameIncluded);
      logger.trace("_aclIncluded: " + _aclIncluded);
      logger.trace("_streamLobReturnMode: " + _streamLobReturnMode);
      logger.trace("_mappedDataReturnMode: " + _mappedDataReturnMode);
      logger.trace("_projectDataRequired: " + _projectDataRequired);
      logger.trace("_projectDataRequested: " + _projectDataRequested);
      logger.trace("_publishStatusMode: " + _publishStatusMode);
      logger.trace("_orderByPublishStatus: " + _orderByPublishStatus);
      logger.trace("_siteNameForPublishStatus: " + _siteNameForPublishStatus);
      logger.trace("_stageNameForPublishStatus: " + _stageNameForPublishStatus);
    }
    }

  private void setModesForOrderBy(Query query) {
    setModesForPropertySet(query.getOrderByProperties());
    }

  private void setModesForWhereClause(Query query) {
    setModesForPropertySet(query.getWhereProperties());
    }
  
  /**
   * A null set means no properties to scan. Each element is cast to IObjectProp, and only
   * managed-object props with the values handled below set any flag.
   */
  private void setModesForPropertySet(Set properties)
  {
    if (properties == null) {
      return;
  }

    for (Object orderByProperty : properties)
    {
      IObjectProp p = (IObjectProp) orderByProperty;
      if (p instanceof ManagedObjectProp)
      {
        ManagedObjectProp prop = (ManagedObjectProp) p;
        // Value 10 is the project path column in setOrderBy and setWhereTerm, so sorting or
        // filtering on it needs the project join.
        switch (prop.getValue())
      {
          case 10:
            _projectDataRequired = true;
            break;
          default:
            break;
        }
      } else
      {
        if (p instanceof ManagedObjectQueryProp)
        {
          ManagedObjectQueryProp prop = (ManagedObjectQueryProp) p;
          // Values 3, 4 and 5 are the three subquery columns that setOrderBy sorts by alias, so
          // the matching column must be selected for the sort to resolve.
          switch (prop.getValue())
      {
            case 3:
              _objectTypeDisplayNameIncluded = true;
              break;
            case 4:
              _objectTypeXmlNameIncluded = true;
              break;
            case 5:
              _orderByPublishStatus = true;
              break;
            default:
              break;
          }
        }
      }
    }
  }

    /**
     * Combines the query mode A with the parameter mode B. FULL in A takes B, BASE in A wins, and
     * IDENTITY in A wins only when B is FULL. For example (FULL, BASE) gives BASE, (BASE,
     * IDENTITY) gives BASE, (IDENTITY, FULL) gives IDENTITY and (IDENTITY, BASE) gives BASE.
     */
    private RequestParameters.DataReturnMode getDataReturnMode(RequestParameters.DataReturnMode dataReturnModeA,
                                                               RequestParameters.DataReturnMode dataReturnModeB) {
        RequestParameters.DataReturnMode dataReturnMode = RequestParameters.DataReturnMode.FULL;

        switch (dataReturnModeA) {
            case FULL:
                dataReturnMode = dataReturnModeB;
                break;
            case BASE:
                dataReturnMode = dataReturnModeA;
                break;

            case IDENTITY:
                if (RequestParameters.DataReturnMode.FULL.equals(dataReturnModeB)) dataReturnMode = dataReturnModeA;
                else dataReturnMode = dataReturnModeB;
                break;
            // Any other value of A leaves the FULL default.
            default:
          break;
      }

        return dataReturnMode;
    }

    protected RequestParameters.DataReturnMode getSystemDataReturnMode()
  {
        return _systemDataReturnMode;
    }

    protected RequestParameters.DataReturnMode getUserDataReturnMode()
    {
        return _userDataReturnMode;
    }

  protected boolean isStreamLobReturnMode()
  {
    return _streamLobReturnMode;
  }

  protected boolean isMappedDataReturnMode()
  {
    return _mappedDataReturnMode;
  }

  protected boolean isProjectDataRequested()
  {
    return _projectDataRequested;
  }

  protected boolean isProjectDataRequired()
  {
    return _projectDataRequired;
  }

  protected boolean isObjectTypeIncluded()
  {
    return _objectTypeIncluded;
  }

  protected boolean isObjectTypeDisplayNameIncluded()
  {
    return _objectTypeDisplayNameIncluded;
  }

  protected boolean isObjectTypeXmlNameIncluded()
  {
    return _objectTypeXmlNameIncluded;
  }

  protected boolean isAclIncluded()
  {
    return _aclIncluded;
  }

  /**
   * True when publish status is sorted or filtered on, or when the mode is SITE. Its callers also
   * require the management stage before selecting or reading the column.
   */
  protected boolean isPublishStatusForSiteIncluded()
  {
    return (_orderByPublishStatus || SystemRequest.PublishStatusMode.SITE.equals(_publishStatusMode));
  }

  protected SystemRequest.PublishStatusMode getPublishStatusMode()
  {
    return _publishStatusMode;
  }

  protected String getSiteNameForPublishStatus()
  {
    return _siteNameForPublishStatus;
  }

  protected String getStageNameForPublishStatus()
  {
    return _stageNameForPublishStatus;
  }

  /**
   * Each table getter qualifies its table with the system schema on first call and caches the
   * string, so later calls return the same value.
   */
  protected String getMoMapTable()
  {
    if (mMoMapTable == null)
      mMoMapTable = getQualifiedTable("vgnAsMoMap", getSystemSchema());
    return mMoMapTable;
  }

  protected String getMoMetaTable()
  {
    if (mMoMetaTable == null)
      mMoMetaTable = getQualifiedTable("vgnAsMoMetaData", getSystemSchema());
    return mMoMetaTable;
  }

  protected String getObjectTypeTable()
  {
    if (mObjectTypeTable == null)
      mObjectTypeTable = getQualifiedTable("vgnAsObjectType", getSystemSchema());
    return mObjectTypeTable;
  }

  protected String getChannelAssociationTable()
  {
    if (mChannelAssocTable == null)
      mChannelAssocTable = getQualifiedTable("vgnAsChannelFileAssociation", getSystemSchema());
    return mChannelAssocTable;
  }

  protected String getCMSObjectTable()
  {
    if (mCMSObjectTable == null)
      mCMSObjectTable = getQualifiedTable("vgnCMSObject", getSystemSchema());

    return mCMSObjectTable;
  }

  protected String getProjectTable()
  {
    if (mProjectTable == null)
      mProjectTable = getQualifiedTable("vgnProject", getSystemSchema());
    return mProjectTable;
  }

  /**
   * The table name depends on whether this is the management stage. The choice made on the first
   * call is cached for the life of the query.
   */
  protected String getTaxonomyCategoryTable()
  {
    if (mTaxCatTable == null)
      mTaxCatTable = getQualifiedTable((ConfigUtil.isMgmtStage() ? "vgnTaxonomyCategory" : "vgnDATaxonomyCategory"), getSystemSchema());
    return mTaxCatTable;
  }

  protected String getTaxonomyAssociationTable()
  {
    if (mTaxAssocTable == null)
      mTaxAssocTable = getQualifiedTable((ConfigUtil.isMgmtStage() ? "vgnAssociation" : "vgnDAAssociation"), getSystemSchema());
    return mTaxAssocTable;
  }

  protected String getReferenceMapTable()
  {
    if (mReferenceMapTable == null)
      mReferenceMapTable = getQualifiedTable("vgnReferenceMap", getSystemSchema());
    return mReferenceMapTable;
  }

  protected String getTaxonomyAssociationCMSObjectIdColumn()
  {
    return ConfigUtil.isMgmtStage() ? "cmsObjectId" : "cmsObjectId";
  }
  
  protected String getTaxonomyAssociationCategoryIdColumn()
  {
    return ConfigUtil.isMgmtStage() ? "categoryId" : "categoryId";
  }
  
  protected String getTaxonomyCategoryPathColumn()
  {
    return ConfigUtil.isMgmtStage() ? "path" : "path";
  }

  protected String getTaxonomyCategoryIdColumn()
  {
    return ConfigUtil.isMgmtStage() ? "id" : "id";
  }
   
  protected String getAllInfoTable()
  {
    if (mAllInfoTable == null)
      mAllInfoTable = getQualifiedTable("vgnAllInfo", getSystemSchema());
    return mAllInfoTable;
  }

  protected String getSiteTable()
  {
    if (mSiteTable == null)
      mSiteTable = getQualifiedTable("vgnAsSite", getSystemSchema());
    return mSiteTable;
  }

  protected String getCMSObject2Table()
  {
    if (mCMSObject2Table == null)
      mCMSObject2Table = getQualifiedTable("vgnCMSObject2", getSystemSchema());
    return mCMSObject2Table;
  }

  protected String getJobTable()
  {
    if (mJobTable == null)
      mJobTable = getQualifiedTable("vgnJob", getSystemSchema());
    return mJobTable;
  }

  protected String getJobItemOrderTable()
  {
    if (mJobItemOrderTable == null)
      mJobItemOrderTable = getQualifiedTable("vgnJobItemOrder", getSystemSchema());
    return mJobItemOrderTable;
  }

  protected String getJobStageVisitedTable()
  {
    if (mJobStageVisitedTable == null)
      mJobStageVisitedTable = getQualifiedTable("vgnJobStageVisited", getSystemSchema());
    return mJobStageVisitedTable;
  }

  protected String getStageInfoTable()
  {
    if (mStageInfoTable == null)
      mStageInfoTable = getQualifiedTable("vgnStageInfo", getSystemSchema());
    return mStageInfoTable;
  }

  protected String getStageManifestTable()
  {
    if (mStageManifestTable == null)
      mStageManifestTable = getQualifiedTable("vgnStageManifest", getSystemSchema());
    return mStageManifestTable;
  }

  protected String getSubJobTable()
  {
    if (mSubJobTable == null)
      mSubJobTable = getQualifiedTable("vgnSubJob", getSystemSchema());
    return mSubJobTable;
  }

  protected String getSiteStageAssocTable()
  {
    if (mSiteStageAssocTable == null)
      mSiteStageAssocTable = getQualifiedTable("vgnAsSiteStageAssoc", getSystemSchema());
    return mSiteStageAssocTable;
  }

  /**
   * Set by setJoins once the CMS object table is joined, and read before joining it again.
   */
  public boolean hasCMSObjectTableJoin()
  {
    return hasCMSObjectTableJoin;
  }

  public void setHasCMSObjectTableJoin(boolean hasCMSObjectTableJoin)
  {
    this.hasCMSObjectTableJoin = hasCMSObjectTableJoin;
  }

  /**
   * Columns selected here must match the columns the row readers look up through getColumnAlias. A
   * column read but never added would come back as null.
   */
  @Override
  protected void setReturns() throws SQLException, ApplicationException, ValidationException
  {
    String moMapTable = getMoMapTable();
    String moMetaTable = getMoMetaTable();
    // Key and attribute definition columns are selected in every mode, including IDENTITY, because
    // both row readers always read them.
    addColumn("recordId", moMapTable);
    addColumn("keyInt1", moMapTable);
    addColumn("keyInt2", moMapTable);
    addColumn("keyString1", moMapTable);
    addColumn("keyString2", moMapTable);
    addColumn("attributeDefinition1", moMapTable);
    addColumn("attributeDefinition2", moMapTable);

    // Always selected because getInstanceFromResults needs it to choose the object type for each
    // row.
    addColumn("objectTypeId", moMetaTable);

    // BASE and FULL add the descriptive metadata. IDENTITY stops at keys and type.
    if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
    {
      addColumn("status", moMetaTable);
      addColumn("name", moMetaTable);
      addColumn("logicalPath", moMetaTable);
      addColumn("modCount", moMetaTable);
      addColumn("isModified", moMetaTable);
      addColumn("publishDate", moMetaTable);
      addColumn("unpublishDate", moMetaTable);
      addColumn("lastPublishDate", moMetaTable);
      addColumn("lastUnpublishDate", moMetaTable);
      // CMS object columns exist only on the management stage. setJoins adds the CMS object join
      // there.
      if (ConfigUtil.isMgmtStage())
      {
        String cmsObjectTable = getCMSObjectTable();
        addColumn("creator", cmsObjectTable);
        addColumn("creationTime", cmsObjectTable);
        addColumn("lastModifier", cmsObjectTable);
        addColumn("lastModTime", cmsObjectTable);
        addColumn("lastModComment", cmsObjectTable);
        addColumn("lockCount", cmsObjectTable);
        addColumn("lockOwner", cmsObjectTable);
        addColumn("lockTime", cmsObjectTable);
        addColumn("parentProjectId", cmsObjectTable);

        // The CMS object name and project path are later combined into the project path as
        // path/name.
        if (isProjectDataRequested())
        {
          addColumn("name", cmsObjectTable);
          addColumn("path", getProjectTable());
        }
      }
    }

    // Only FULL selects the reference map. Each alias is captured before its column is added so
    // that setReferenceDataFromResults can find the arrays.
    if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
    {
      mReferenceReferrerIdColumnAlias = getMultiValuedColumnAlias("referrerId", getReferenceMapTable());
      addMultiValuedColumn("referrerId", getReferenceMapTable());
      mReferenceReferentIdColumnAlias = getMultiValuedColumnAlias("referentId", getReferenceMapTable());
      addMultiValuedColumn("referentId", getReferenceMapTable());
      mReferenceNameColumnAlias = getMultiValuedColumnAlias("referenceName", getReferenceMapTable());
      addMultiValuedColumn("referenceName", getReferenceMapTable());
      mReferenceTypeColumnAlias = getMultiValuedColumnAlias("type",getReferenceMapTable());
      addMultiValuedColumn("type", getReferenceMapTable());
      mReferenceMetadataColumnAlias = getMultiValuedColumnAlias("metadata", getReferenceMapTable());
      addMultiValuedColumn("metadata", getReferenceMapTable());
    }

    if (isAclIncluded() && ConfigUtil.isMgmtStage())
    {
      addColumn("accessControl", getCMSObjectTable());
    }

    // The object type names come from correlated subqueries stored under fixed aliases, which
    // setOrderBy and the row readers use.
    if (isObjectTypeDisplayNameIncluded())
      addNonTableColumn(getObjectTypeDisplayNameSubQuery("objectTypeId", moMetaTable),
              OBJECT_TYPE_DISPLAY_NAME_COL_ALIAS);

    if (isObjectTypeXmlNameIncluded())
      addNonTableColumn(getObjectTypeXmlNameSubQuery("objectTypeId", moMetaTable),
              OBJECT_TYPE_XML_NAME_COL_ALIAS);
    
    // The publish status column and its prepared values are added only on the management stage.
    if (isPublishStatusForSiteIncluded() && ConfigUtil.isMgmtStage()){
      setReturnsForPublishStatus();
    }
  }

  /**
   * Builds a correlated scalar subquery that reads the object type's displayName where its id
   * equals the given qualified column. For ("objectTypeId", meta table) this gives "(select
   * ot.displayName from <qualified object type table> ot  where ot.id = <qualified
   * objectTypeId>)".
   */
  protected String getObjectTypeDisplayNameSubQuery(String otIdColumn, String otIdTable)
  {
    return ("(select ot."
            + "displayName"
            + " from " + getObjectTypeTable() + " ot "
            + " where ot." + "id" + " = "
            + getQualifiedColumn(otIdColumn, otIdTable) + ")"
            );
  }

  /**
   * Same subquery shape as the display name one, but it reads the type's name column, which the
   * row readers store as the XML name.
   */
  protected String getObjectTypeXmlNameSubQuery(String otIdColumn, String otIdTable)
  {
    return ("(select ot."
            + "name"
            + " from " + getObjectTypeTable() + " ot "
            + " where ot." + "id" + " = "
            + getQualifiedColumn(otIdColumn, otIdTable) + ")"
            );
  }

  /**
   * Adds the publish status column and its bound values. Both names go to the front of the
   * prepared values because the column comes before any where-clause placeholders.
   */
  protected void setReturnsForPublishStatus() throws SQLException, ApplicationException
  {
    if(pubStatLevel > PUB_STAT_OFF) {
        String stageName = getStageNameForPublishStatus();
          // Stage is inserted first and site is then inserted ahead of it. The result is the order
          // site then stage, which matches the order of the "?" marks for {3} and {4} in the
          // clause.
          if (stageName != null) {
            insertFirstPreparedValue(stageName);
          }
        String siteName = getSiteNameForPublishStatus();
          if (siteName != null) {
            insertFirstPreparedValue(siteName);
          }
      }

        // add the publish status column
        if (logger.isDebugEnabled()) logger.debug("setReturns: adding publish status column");
      // A level other than PUB_STAT_MED or PUB_STAT_MAX returns the "-----" literal as the column
      // value.
      String colValue = getReturnPubStatClause();
        addNonTableColumn(colValue, mPubStatColAlias);

        // the join is otherwise added by setJoins()
        if (!hasCMSObjectTableJoin()) {
          // The clause refers to the CMS object alias, so the CMS object table is joined on
          // recordId = id here whenever setJoins has not joined it yet.
          addJoin("recordId", getMoMapTable(), "id", getCMSObjectTable());
      }
  }

  /**
   * FULL needs one extra multi-valued query for the reference map. When addRsNames is true its
   * rows are also registered under REFERENCE_DATA.
   */
  @Override
  protected int getMultiValuedQueryCount(boolean addRsNames)
  {
    int numOneToMany = 0;
    if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
    {
      numOneToMany++;
      if (addRsNames)
        addMultiValuedRsName(REFERENCE_DATA);
    }

    return numOneToMany;
  }

  /**
   * Maps each sortable prop to its column. ManagedObjectProp values with no case, such as 6, 14
   * and 16, add no sort key and raise no error.
   */
  @Override
  protected void setOrderBy(IObjectProp p) throws ValidationException
{
    if (p instanceof ManagedObjectProp)
    {
      ManagedObjectProp prop = (ManagedObjectProp) p;
      switch (prop.getValue())
      {
        case 2:
          addOrderByColumn("creator", getCMSObjectTable());
          break;
        case 3:
          addOrderByColumn("creationTime", getCMSObjectTable());
          break;
        case 4:
          addOrderByColumn("lastModifier", getCMSObjectTable());
          break;
        case 5:
          addOrderByColumn("lastModTime", getCMSObjectTable());
          break;
        case 7:
          addOrderByColumn("lockCount", getCMSObjectTable());
          break;
        case 8:
          addOrderByColumn("lockOwner", getCMSObjectTable());
          break;
        case 9:
          addOrderByColumn("lockTime", getCMSObjectTable());
          break;
        case 10:
          addOrderByColumn("path", getProjectTable());
          break;
        case 11:
          addOrderByColumn("parentProjectId", getCMSObjectTable());
          break;
        case 12:
          addOrderByColumn("status", getMoMetaTable());
          break;
        case 13:
          addOrderByColumn("objectTypeId", getMoMetaTable());
          break;
        case 15:
          addOrderByColumn("recordId", getMoMapTable());
          break;
        case 17:
          addOrderByColumn("name", getMoMetaTable());
          break;
        case 18:
          addOrderByColumn("publishDate", getMoMetaTable());
          break;
        case 19:
          addOrderByColumn("unpublishDate", getMoMetaTable());
          break;
        case 20:
          addOrderByColumn("lastPublishDate", getMoMetaTable());
          break;
        case 21:
          addOrderByColumn("lastUnpublishDate", getMoMetaTable());
          break;
        default:
          break;
      }
    }
    else
    {
      if (p instanceof ManagedObjectQueryProp)
      {
        ManagedObjectQueryProp prop = (ManagedObjectQueryProp) p;
        // Sorts by alias. setModesForPropertySet has already set the flag for these props, so
        // setReturns selects the subquery column the alias names.
        switch (prop.getValue())
        {
         case 3:
           addOrderByNonTableColumn(OBJECT_TYPE_DISPLAY_NAME_COL_ALIAS);
           break;
         case 4:
           addOrderByNonTableColumn(OBJECT_TYPE_XML_NAME_COL_ALIAS);
           break;
         case 5:
           addOrderByNonTableColumn(mPubStatColAlias);
           break;
            default:
              break;
          }
      }
    }
  }

  /**
   * Maps each where term to a column of the map, metadata, CMS object or project table. Values
   * with no case are skipped without error.
   */
  @Override
  protected void setWhereTerm(WhereTerm term) throws ValidationException
  {
    IObjectProp p = term.getProp();
    if (p instanceof ManagedObjectProp)
    {
      ManagedObjectProp prop = (ManagedObjectProp) p;
      switch (prop.getValue())
      {
        case 2:
          addWhereTerm("creator", getCMSObjectTable(), term);
          break;
        case 3:
          addWhereTerm("creationTime", getCMSObjectTable(), term);
          break;
        case 4:
          addWhereTerm("lastModifier", getCMSObjectTable(), term);
          break;
        case 5:
          addWhereTerm("lastModTime", getCMSObjectTable(), term);
          break;
        case 7:
          addWhereTerm("lockCount", getCMSObjectTable(), term);
          break;
        case 8:
          addWhereTerm("lockOwner", getCMSObjectTable(), term);
          break;
        case 9:
          addWhereTerm("lockTime", getCMSObjectTable(), term);
          break;
        case 10:
          addWhereTerm("path", getProjectTable(), term);
          break;
        case 11:
          addWhereTerm("parentProjectId", getCMSObjectTable(), term);
          break;
        case 12:
          addWhereTerm("status", getMoMetaTable(), term);
          break;
        case 13:
          addWhereTerm("objectTypeId", getMoMetaTable(), term);
          break;
        // The term's value is a ManagedObjectRef, and only its first two keys are used. Each key
        // becomes a condition on its String or int column, and a key that carries an attribute
        // definition is bracketed with an equality on that definition.
        case 14:
        {
          ManagedObjectRef objRef = (ManagedObjectRef) term.getValue();
          AttributeData[] keyAttrs = objRef.getKeys();
          // With two keys the whole group is wrapped. For a String key with a definition followed
          // by an Integer key without one, the output has the shape "( ( keyString1 op and
          // attributeDefinition1 = ) and keyInt2 op )".
          if (keyAttrs.length == 2)
          {
            addWhereTerm("(");
          }
          AppObjectId attrDefId = keyAttrs[0].getAttributeDefinitionId();
          if (attrDefId != null)
                addWhereTerm("(");
          Object keyVal = keyAttrs[0].getValue();
          WhereTerm keyTerm = new WhereTerm(prop, term.getOp(), keyVal);
          // Any value that is not a String is matched against the int column, so the column choice
          // follows the value's runtime type.
          if (keyVal instanceof String)
          {
            addWhereTerm("keyString1", getMoMapTable(), keyTerm);
          }
          else
          {
            addWhereTerm("keyInt1", getMoMapTable(), keyTerm);
          }
          if (attrDefId != null)
          {
            addWhereTerm(" and ");
            // The attribute definition is always compared for equality with its string form,
            // whatever operator the key term used.
            WhereTerm attrTerm = new WhereTerm(prop,StringQueryOp.EQUAL, attrDefId.toString());
            addWhereTerm("attributeDefinition1", getMoMapTable(), attrTerm);
                    addWhereTerm(")");
          }
          if (keyAttrs.length == 2)
          {
            addWhereTerm(" and ");
            attrDefId = keyAttrs[1].getAttributeDefinitionId();
            if (attrDefId != null)
                    addWhereTerm("(");
            keyVal = keyAttrs[1].getValue();
            keyTerm = new WhereTerm(prop, term.getOp(), keyVal);
            if (keyVal instanceof String)
            {
              addWhereTerm("keyString2", getMoMapTable(), keyTerm);
            }
            else
            {
              addWhereTerm("keyInt2", getMoMapTable(), keyTerm);
            }
            if (attrDefId != null)
            {
              addWhereTerm(" and ");
              WhereTerm attrTerm = new WhereTerm(prop,
                      StringQueryOp.EQUAL, attrDefId.toString());
              addWhereTerm("attributeDefinition2", getMoMapTable(), attrTerm);
                      addWhereTerm(")");
            }
                addWhereTerm(")");
          }
        }
        break;
        case 15:
          addWhereTerm("recordId", getMoMapTable(), term);
          break;
        // Value 16 filters on the same recordId column as value 15.
        case 16:
          addWhereTerm("recordId", getMoMapTable(), term);
          break;
        case 17:
          addWhereTerm("name", getMoMetaTable(), term);
          break;
        case 18:
          addWhereTerm("publishDate", getMoMetaTable(), term);
          break;
        case 19:
          addWhereTerm("unpublishDate", getMoMetaTable(), term);
          break;
        case 20:
          addWhereTerm("lastPublishDate", getMoMetaTable(), term);
          break;
        case 21:
          addWhereTerm("lastUnpublishDate", getMoMetaTable(), term);
          break;
       default: break;
      }
    }
    else
    {
      if (p instanceof ManagedObjectQueryProp)
      {
          // Where terms on query props such as channel, taxonomy and references are refused with
          // an INVALID_PARAMETER validation error whenever either data mode is FULL.
          if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) || 
              getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
          {
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                  this, ServerPersistMsg.getMsgObject("68"));
          }
        ManagedObjectQueryProp prop = (ManagedObjectQueryProp) p;
        switch (prop.getValue())
          {
            case 1:
              addWhereTerm("channelId", getChannelAssociationTable(), term);
              // Channel, taxonomy and reference joins are one-to-many, so distinct rows keep each
              // object from appearing once per match.
              setDistinct();
              break;
            case 2:
              addWhereTerm(getTaxonomyCategoryPathColumn(), getTaxonomyCategoryTable(), term);
              setDistinct();
              break;
            // Builds the fragment " in (select referentId from <reference map> where [type clause
            // and ] referrerId". It is then handed to addWhereTerm with recordId and the term.
            case 6:
              StringBuffer sb = new StringBuffer(256);
              sb.append(" in ");
              sb.append("(");
              sb.append("select ");
              sb.append("referentId");
              sb.append(" from ");
              sb.append(getReferenceMapTable());
              sb.append(" where ");
              if (term instanceof ManagedObjectWhereClause.ReferenceFieldWhereTerm) {
                ManagedObjectWhereClause.ReferenceFieldWhereTerm refTerm = (ManagedObjectWhereClause.ReferenceFieldWhereTerm) term;
                Set<String> referenceTypes = refTerm.getReferenceTypes();
                // One prepared value is added per reference type, in the iteration order of the
                // same set that was passed to getTypeInClause. An empty or null set adds no type
                // restriction.
                if (referenceTypes != null && !referenceTypes.isEmpty()) {
                  // restrict the subquery to the requested reference types
                  sb.append(ReferenceMapDao.getTypeInClause(referenceTypes));
                  for (String referenceType : referenceTypes) {
                    addPreparedValue(referenceType);
                    
                  } 
                  sb.append(" and ");
                }
              }
              sb.append("referrerId");
              addWhereTerm("recordId", sb.toString(), getMoMapTable(), term);
              setDistinct();
              break;
            case 7:
              addWhereTerm("type", getReferenceMapTable(), term);
              setDistinct();
              break;
            case 8:
              addWhereTerm("referenceName", getReferenceMapTable(), term);
              setDistinct();
              break;
            case 9:
              addWhereTerm("referentId", getReferenceMapTable(), term);
              setDistinct();
              break;
            default:
              break;
          }
      }
      }
    }

  /**
   * ManagedObjectProp 15 becomes a recordId subquery. Other ManagedObjectProp values are ignored,
   * and every other prop goes to the base class.
   */
  @Override
  protected void setSubquery(WhereClause.SubqueryWhereTerm term) throws ValidationException
  {
    IObjectProp p = term.getProp();

    if (p instanceof ManagedObjectProp)
    {
      ManagedObjectProp prop = (ManagedObjectProp) p;
      switch (prop.getValue())
      {
        case 15:
          addSubqueryWhereTerm("recordId", getMoMapTable(), term);
          break;
        default:
          break;
      }
    }
    else
    {
      super.setSubquery(term);
    }
  }

  @Override
  protected void setPrimaryKey()
  {
    // recordId of the map table identifies each managed object row.
    addPrimaryKeyColumn("recordId", getMoMapTable());
  }
  
  /**
   * Adds objectTypeId = ? bound to the type set by setObjectType. With no type set it adds
   * nothing, so rows of all types match.
   */
  protected void setObjectTypeIdJoin()
  {
    if (getObjectType() != null)
    {
      addJoinTerm("objectTypeId", getMoMetaTable(), " = ?",
              getObjectType().getId().getId());
    }
  }

  @Override
  protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized) throws ApplicationException
  {
    // The non-scalar pass only joins the reference map by referrerId in FULL mode. Every other
    // join belongs to the scalar pass that follows.
    if (!scalarJoin)
    {
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
      {
        addMultiValuedJoin("referrerId", getReferenceMapTable());
      }
      return;
    }

    // A filter on reference type, name or referent needs the reference map in the scalar query.
    // The join can multiply rows, hence distinct.
    if (allAttrs.contains(ManagedObjectQueryProp.REFERENCE_TYPE) || 
    allAttrs.contains(ManagedObjectQueryProp.REFERENCE_NAME) || 
    allAttrs.contains(ManagedObjectQueryProp.REFERENCE_REFERENT_ID)) {
      addJoin("referrerId", getReferenceMapTable());
      setDistinct();
    }

    addJoin("contentMgmtId", getMoMetaTable());

    // Taxonomy joins category to association on the category id, then association to the map rows
    // through the CMS object id column.
    if (allAttrs.contains(ManagedObjectQueryProp.TAXONOMY)) {
      addJoin(getTaxonomyCategoryIdColumn(), getTaxonomyCategoryTable(), getTaxonomyAssociationCategoryIdColumn(), getTaxonomyAssociationTable());
      addJoin(getTaxonomyAssociationCMSObjectIdColumn(), getTaxonomyAssociationTable());
      setDistinct();
    }
    if (allAttrs.contains(ManagedObjectQueryProp.CHANNEL)) {
      addJoin("vcmObjectId", getChannelAssociationTable());
      setDistinct();
    }

        // On the management stage the CMS object join is added once and flagged. The project join
        // follows when project data is requested or when a sort or filter needs the project path.
        if (ConfigUtil.isMgmtStage()) {

            if (!hasCMSObjectTableJoin()) {
                addJoin("id", getCMSObjectTable());
                setHasCMSObjectTableJoin(true);
            }

            if (isProjectDataRequested() || isProjectDataRequired())
                addJoin("parentProjectId", getCMSObjectTable(), "id", getProjectTable());

        }
  }

  /**
   * Wraps the recordId column of a row, found through its alias, in a ManagedObjectVCMRef.
   */
  protected ManagedObjectVCMRef getContentManagementIdFromResults(HashMap results)
  {
    String resultCol = getColumnAlias("recordId",
      getMoMapTable());
    return new ManagedObjectVCMRef((String) results.get(resultCol));
  }

  /**
   * Always false here, so setInstanceFromResults marks every loaded object as a read-only proxy.
   */
  protected boolean isResultObjectFullyLoaded(ManagedObject mo)
  {
    return false;
  }
  
  /**
   * Looks up the type once per reference. A FINDER_ERROR is absorbed and cached as null, so
   * callers must handle a null type. Any other ApplicationException propagates and nothing is
   * cached.
   */
  protected ObjectType getObjectType(ObjectTypeRef otRef) throws ApplicationException, ValidationException
  {
    ObjectType ot = (ObjectType) objectTypeMap.get(otRef);
    if (ot == null)
    {
      try
      {
        ot = (ObjectType) ObjectType.findById(otRef);
      }
	    catch (ApplicationException e)
      {
	    if (!e.getErrorCode().equals(ASErrorCode.FINDER_ERROR))
	    	throw e;
      }
      objectTypeMap.put(otRef, ot);
    }
    return ot;
  }

  /**
   * Converts the cached type to a property map and caches that map. An unknown type yields null
   * and is not cached, but the repeated call reaches the cached null type without a new lookup.
   */
  protected Map<String, Object> getObjectTypeMap(ObjectTypeRef otRef)
          throws ApplicationException, ValidationException
  {
    Map<String, Object> otMap = (Map<String, Object>) objectTypeMapMap.get(otRef);
    if (otMap == null)
    {
      ObjectType ot = getObjectType(otRef);
      if (ot != null)
      {
        otMap = AsObjectMappingConstants.convertToPropertyMap(ot);
        objectTypeMapMap.put(otRef, otMap);
      }
    }
    return otMap;
  }

  /**
   * Fills the object's map data and metadata from one row, reading each value through the same
   * alias setReturns used. The map data is stored back with ObjectOpener.setMap at the end.
   */
  protected void setInstanceFromResults(ManagedObject mo, HashMap results) throws ApplicationException, ValidationException
  {
    ManagedObjectMapData moMap = (ManagedObjectMapData) ObjectOpener.getMap(mo);
    ManagedObjectMetaData moMeta = moMap.getMetaData();
    String moMapTable = getMoMapTable();
    String moMetaTable = getMoMetaTable();
    String cmsObjectTable = getCMSObjectTable();

    // set vcm obj id
    String resultCol = getColumnAlias("recordId", moMapTable);
    ManagedObjectVCMRef recId = new ManagedObjectVCMRef((String) results.get(resultCol));
    moMap.setRecordId(recId);

    // Integer keys are set only when the column is non-null, while string keys are always set,
    // possibly to null.
    resultCol = getColumnAlias("keyInt1", moMapTable);
    Number keyInt1 = (Number) results.get(resultCol);
    if (keyInt1 != null)
      moMap.setKeyInt1(keyInt1.intValue());
    resultCol = getColumnAlias("keyInt2", moMapTable);
    Number keyInt2 = (Number) results.get(resultCol);
    if (keyInt2 != null)
      moMap.setKeyInt2(keyInt2.intValue());
    resultCol = getColumnAlias("keyString1", moMapTable);
    moMap.setKeyString1((String) results.get(resultCol));
    resultCol = getColumnAlias("keyString2", moMapTable);
    moMap.setKeyString2((String) results.get(resultCol));

    resultCol = getColumnAlias("attributeDefinition1", moMapTable);
    String attrDef1 = (String) results.get(resultCol);
    // An empty attribute definition string is treated the same as a missing one and leaves the
    // field unset.
    if ((attrDef1 != null) && (attrDef1.length() > 0))
      moMap.setAttributeDefinition1(new AppObjectId(attrDef1));
    resultCol = getColumnAlias("attributeDefinition2", moMapTable);
    String attrDef2 = (String) results.get(resultCol);
    if ((attrDef2 != null) && (attrDef2.length() > 0))
      moMap.setAttributeDefinition2(new AppObjectId(attrDef2));

    // set into meta data object
    moMeta.setContentManagementId(recId);
    resultCol = getColumnAlias("objectTypeId", moMetaTable);
    String objectTypeId = (String) results.get(resultCol);
    if (objectTypeId != null && objectTypeId.length() > 0)
      moMeta.setObjectTypeId(AsObjectType.asObjectTypeRef(objectTypeId));

    // The descriptive metadata is read only outside IDENTITY mode, the same condition under which
    // setReturns selected it.
    if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
    {

      resultCol = getColumnAlias("status", moMetaTable);
      moMeta.setStatus((String)results.get(resultCol));
      resultCol = getColumnAlias("name", moMetaTable);
      moMeta.setName((String) results.get(resultCol));
      resultCol = getColumnAlias("logicalPath", moMetaTable);
      moMeta.setLogicalPath((String) results.get(resultCol));
      resultCol = getColumnAlias("modCount", moMetaTable);
            Number modCount = (Number) results.get(resultCol);
            if (modCount != null) moMeta.setModCount(modCount.intValue());
      resultCol = getColumnAlias("isModified", moMetaTable);

      resultCol = getColumnAlias("publishDate", moMetaTable);
      Number time = (Number) results.get(resultCol);
      // A null date column clears the field instead of setting it, so a reused metadata object
      // keeps no stale date.
      if (time != null)
        moMeta.setPublishDate(time.longValue());
      else
        moMeta.clearPublishDate();

      resultCol = getColumnAlias("unpublishDate", moMetaTable);
      time = (Number) results.get(resultCol);
      if (time != null)
        moMeta.setUnpublishDate(time.longValue());
      else
        moMeta.clearUnpublishDate();

      resultCol = getColumnAlias("lastPublishDate", moMetaTable);
      time = (Number) results.get(resultCol);
      if (time != null)
        moMeta.setLastPublishDate(time.longValue());
      else
        moMeta.clearLastPublishDate();

      resultCol = getColumnAlias("lastUnpublishDate", moMetaTable);        
      time = (Number) results.get(resultCol);
      if (time != null)
        moMeta.setLastUnpublishDate(time.longValue());
      else
        moMeta.clearLastUnpublishDate();

      if (ConfigUtil.isMgmtStage())
      {
        resultCol = getColumnAlias("creator", cmsObjectTable);
        moMeta.setCreator((String) results.get(resultCol));
        resultCol = getColumnAlias("creationTime", cmsObjectTable);
        moMeta.setCreationTime((Date) results.get(resultCol));
        resultCol = getColumnAlias("lastModifier", cmsObjectTable);
        moMeta.setLastModifier((String) results.get(resultCol));
        resultCol = getColumnAlias("lastModTime", cmsObjectTable);
        moMeta.setLastModTime((Date) results.get(resultCol));

        resultCol = getColumnAlias("lastModComment", cmsObjectTable);
        moMeta.setLastModComment((String) results.get(resultCol));

        resultCol = getColumnAlias("lockCount", cmsObjectTable);
        // lockCount is unboxed directly from the row value.
        moMeta.setLockCount(((Number) results.get(resultCol)).intValue());
        resultCol = getColumnAlias("lockOwner", cmsObjectTable);
        moMeta.setLockOwner((String) results.get(resultCol));       
        resultCol = getColumnAlias("lockTime", cmsObjectTable);
        moMeta.setLockTime((Date) results.get(resultCol));

        resultCol = getColumnAlias("parentProjectId", cmsObjectTable);
        moMeta.setParentProjectId(new ManagedObjectVCMRef((String) results.get(resultCol)));
        if (isProjectDataRequested())
        {
          resultCol = getColumnAlias("name", cmsObjectTable);
          String name = (String) results.get(resultCol);
          resultCol = getColumnAlias("path", getProjectTable());
          // The project path joins the project table's path and the CMS object name with a slash.
          // For path "/p" and name "x" the result is "/p/x".
          moMeta.setProjectPath((String) results.get(resultCol) + '/' + name);
        }

      }
    }
    
        // Reference data exists in the row only in FULL mode, because only then are its
        // multi-valued columns added.
        if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
            setReferenceDataFromResults(mo, results);

    }

    if (isAclIncluded() && ConfigUtil.isMgmtStage())
    {
      resultCol = getColumnAlias("accessControl", cmsObjectTable);
      // The access control column arrives as stored and is converted to an ACL by CMSObjectDao.
      moMeta.setAcl(CMSObjectDao.getACLFromBytes(results.get(resultCol)));
    }
    
    if (isPublishStatusForSiteIncluded() && ConfigUtil.isMgmtStage()) {
      String pubStatusStr = (String) results.get(mPubStatColAlias);
      // A null publish status is replaced with the same "-----" text the SQL uses when status is
      // off.
      if (pubStatusStr == null) pubStatusStr = "-----";
      moMeta.setPublishStatus(pubStatusStr);
    }
    
    // The object type comes from the per-query cache and may be null when the lookup gave
    // FINDER_ERROR.
    if (isObjectTypeIncluded())
    {
      ObjectTypeRef otRef = moMeta.getObjectTypeId();
      if (otRef != null)
      {
          ObjectType ot = getObjectType(otRef);
          ObjectOpener.setObjectType(mo, ot);
      }
    }

    if (isObjectTypeDisplayNameIncluded())
    {
      resultCol = OBJECT_TYPE_DISPLAY_NAME_COL_ALIAS;
      moMeta.setOutOfBoxValue(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME,results.get(resultCol));
    }

    if (isObjectTypeXmlNameIncluded())
    {
      resultCol = OBJECT_TYPE_XML_NAME_COL_ALIAS;
      moMeta.setOutOfBoxValue(ManagedObjectQueryProp.OBJECT_TYPE_XML_NAME, results.get(resultCol));
    }

    ObjectOpener.setMap(mo, moMap);
    if (!isResultObjectFullyLoaded(mo))
      ObjectOpener.setReadOnlyProxy(mo, true);

  }


  /**
   * The five arrays are parallel, so index i in each describes the same reference row. Only the
   * referrer array is null-checked, and the others are indexed up to its length.
   */
  protected void setReferenceDataFromResults(ManagedObject mo, HashMap results) throws ApplicationException,
          ValidationException
  {

    Map<String,Set<ComputedMoReferenceInstance>> computedReferences = new HashMap<String,Set<ComputedMoReferenceInstance>>();
    Map<String,Set<AdhocMoReferenceInstance>> adhocReferences = new HashMap<String,Set<AdhocMoReferenceInstance>>();

    Object[] referrerIdResults = (Object[])results.get(REFERENCE_DATA + mReferenceReferrerIdColumnAlias);
    Object[] referentIdResults = (Object[])results.get(REFERENCE_DATA + mReferenceReferentIdColumnAlias);
    Object[] referenceNameResults = (Object[])results.get(REFERENCE_DATA + mReferenceNameColumnAlias);
    Object[] referenceTypeResults = (Object[])results.get(REFERENCE_DATA + mReferenceTypeColumnAlias);
    Object[] referenceMetadataResults = (Object[])results.get(REFERENCE_DATA + mReferenceMetadataColumnAlias);
    
    if (referrerIdResults != null) 
    {
      for (int i = 0; i < referrerIdResults.length; i++)
      {
        String referentId = (String)referentIdResults[i];
        String referenceType = (String)referenceTypeResults[i];
        String referenceName = (String)referenceNameResults[i];
        String referrerId = (String)referrerIdResults[i];
        String referenceMetadata = (String)referenceMetadataResults[i];
        
        // Skip collection of hidden references
        if (ReferenceMapDao.isHiddenReferenceType(referenceType))
            continue;
        
        if (ReferenceMapDao.isAdhocReferenceType(referenceType))
        {
          collectAdhocReference(adhocReferences, mo, referenceName, referrerId, referentId, referenceMetadata);
        }
        else if (ReferenceMapDao.isComputedReferenceType(referenceType))
        {
          collectComputedReference(computedReferences, mo, referenceName, referrerId, referentId);
        }
      }
    }
    // Both maps and the loaded flag are written into ManagedObject's declared fields by
    // reflection. The flag is set to true even when the row had no references, in which case both
    // maps are empty.
    ReflectionUtil.setDeclaredField(ManagedObject.class, "computedReferences", mo, computedReferences);
    ReflectionUtil.setDeclaredField(ManagedObject.class, "adhocReferences", mo, adhocReferences);
    ReflectionUtil.setDeclaredField(ManagedObject.class, "referenceDataLoaded", mo, Boolean.TRUE);
  }

  /**
   * Adds an adhoc reference to the set kept under its reference name.
   */
  protected void collectAdhocReference(Map<String,Set<AdhocMoReferenceInstance>> references, ManagedObject mo, 
  String referenceName, String referrerId, String referentId, String referenceMetadata) 
  throws ApplicationException
  {
        AdhocMoReferenceInstance reference = new AdhocMoReferenceInstance();
    reference.setReferenceName(referenceName);
    // A referent id that VCMObjectRef recognises as a managed object id gets the managed-object
    // subtype, and any other id gets a plain VCMObjectRef.
    VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ? 
    new ManagedObjectVCMRef(referentId): new VCMObjectRef(referentId);
    reference.setReferentId(vcmRef);
    reference.setMetadata(referenceMetadata);

    // The referrer id and the referrer object are written into declared fields of the reference's
    // base classes by reflection.
    ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referrerId", reference,
      new ManagedObjectVCMRef(referrerId));
    ReflectionUtil.setDeclaredField(ManagedObjectReferenceInstance.class, "referrer", reference, mo);


    // References are grouped by name. Two rows named "a" end up in one set under "a", and a
    // duplicate drops out only if the instances compare equal.
    Set<AdhocMoReferenceInstance> refSet = references.get(referenceName);
    if (refSet == null) {
      refSet = new HashSet<AdhocMoReferenceInstance>();
      references.put(referenceName, refSet); 
    }
    refSet.add(reference);
  }

  /**
    * Adds a computed reference to the set kept under its reference name.
   */
  protected void collectComputedReference(Map<String,Set<ComputedMoReferenceInstance>> references, ManagedObject mo, 
  String referenceName, String referrerId, String referentId) 
  throws ApplicationException
  {
        // Unlike the adhoc variant, every field including the name is written by reflection, and
        // no metadata is stored.
        ComputedMoReferenceInstance reference = new ComputedMoReferenceInstance();

    // Sets the referenceName
    ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referenceName", 
    reference, referenceName);

    // Sets the referrerId
    ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referrerId",
      reference, new ManagedObjectVCMRef(referrerId));


    // Sets the referentId
    VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ? 
    new ManagedObjectVCMRef(referentId): new VCMObjectRef(referentId);  
    ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class,"referentId",
      reference, vcmRef);


    // Sets the referrer
    ReflectionUtil.setDeclaredField(ManagedObjectReferenceInstance.class, "referrer", 
    reference, mo);




    Set<ComputedMoReferenceInstance> refSet = references.get(referenceName);
    if (refSet == null) {
      refSet = new HashSet<ComputedMoReferenceInstance>();
      references.put(referenceName, refSet); 
    }
    refSet.add(reference);
  }

  /**
   * Builds the property map for mapped output instead of an object. The keys differ from the
   * object path: lastModTime is stored as "lastModificationTime", lastModComment as "description"
   * and the project path as "parentProjectPath".
   */
  protected void setInstanceFromResults(Map<String, Object> map, HashMap results) throws ApplicationException, ValidationException
  {
    String moMapTable = getMoMapTable();
    String moMetaTable = getMoMetaTable();
    String cmsObjectTable = getCMSObjectTable();

    // set vcm obj id
    String resultCol = getColumnAlias("recordId", moMapTable);
    ManagedObjectVCMRef recId = new ManagedObjectVCMRef((String) results.get(resultCol));
    map.put("contentManagementId", recId);
    // This map data is filled only to build the managedObjectId reference below. It is not
    // returned by itself.
    ManagedObjectMapData moMap = new ManagedObjectMapData();
    ManagedObjectMetaData moMeta = moMap.getMetaData();

    resultCol = getColumnAlias("keyInt1", moMapTable);
    Number keyInt1 = (Number) results.get(resultCol);
    if (keyInt1 != null)
      moMap.setKeyInt1(keyInt1.intValue());
    resultCol = getColumnAlias("keyInt2", moMapTable);
    Number keyInt2 = (Number) results.get(resultCol);
    if (keyInt2 != null)
      moMap.setKeyInt2(keyInt2.intValue());
    resultCol = getColumnAlias("keyString1", moMapTable);
    moMap.setKeyString1((String) results.get(resultCol));
    resultCol = getColumnAlias("keyString2", moMapTable);
    moMap.setKeyString2((String) results.get(resultCol));

    resultCol = getColumnAlias("attributeDefinition1", moMapTable);
    String attrDef1 = (String) results.get(resultCol);
    if ((attrDef1 != null) && (attrDef1.length() > 0))
      moMap.setAttributeDefinition1(new AppObjectId(attrDef1));
    resultCol = getColumnAlias("attributeDefinition2", moMapTable);
    String attrDef2 = (String) results.get(resultCol);
    if ((attrDef2 != null) && (attrDef2.length() > 0))
      moMap.setAttributeDefinition2(new AppObjectId(attrDef2));

    // set into meta data object
    resultCol = getColumnAlias("objectTypeId", moMetaTable);
    String objectTypeId = (String) results.get(resultCol);
    // "objectTypeId" is put in the map only when the column is non-empty. The isObjectTypeIncluded
    // step later reads it back from the map.
    if (objectTypeId != null && objectTypeId.length() > 0)
    {
      ObjectTypeRef otRef = AsObjectType.asObjectTypeRef(objectTypeId);
      moMeta.setObjectTypeId(otRef);
      map.put("objectTypeId", otRef);
    }

    // The type-specific reference gets the key map data attached. If no reference instance is
    // produced, "managedObjectId" is left out.
    ManagedObjectRef moRef = (ManagedObjectRef) AsObjectType.newManagedObjectRefInstance(
                             AsObjectType.getInstance(moMeta.getObjectTypeId()));
    if (moRef != null)
    {
      moRef.setMap(moMap);
      map.put("managedObjectId", moRef);
    }

    if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
    {

      resultCol = getColumnAlias("status", moMetaTable);
      map.put("managedObjectStatus", ManagedObjectStatus.getInstance((String) results.get(resultCol)));
      resultCol = getColumnAlias("name", moMetaTable);
      map.put("name", results.get(resultCol));

      resultCol = getColumnAlias("logicalPath", moMetaTable);
      map.put("logicalPath", results.get(resultCol));

      resultCol = getColumnAlias("publishDate", moMetaTable);
      Number time = (Number) results.get(resultCol);
      // Unlike the object path, a date of zero is treated like null and omitted, and present dates
      // are stored as Date objects.
      if (time != null && time.longValue() != 0)
        map.put("publishDate", new Date(time.longValue()));

      resultCol = getColumnAlias("unpublishDate", moMetaTable);
      time = (Number) results.get(resultCol);
      if (time != null && time.longValue() != 0)
        map.put("unpublishDate", new Date(time.longValue()));

      resultCol = getColumnAlias("lastPublishDate", moMetaTable);
      time = (Number) results.get(resultCol);
      if (time != null && time.longValue() != 0)
        map.put("lastPublishDate", new Date(time.longValue()));

      resultCol = getColumnAlias("lastUnpublishDate", moMetaTable);
      time = (Number) results.get(resultCol);
      if (time != null && time.longValue() != 0)
        map.put("lastUnpublishDate", new Date(time.longValue()));

      if (ConfigUtil.isMgmtStage())
      {
        resultCol = getColumnAlias("creator", cmsObjectTable);
        map.put("creator", results.get(resultCol));
        resultCol = getColumnAlias("creationTime", cmsObjectTable);
        map.put("creationTime", results.get(resultCol));
        resultCol = getColumnAlias("lastModifier", cmsObjectTable);
        map.put("lastModifier", results.get(resultCol));
        resultCol = getColumnAlias("lastModTime", cmsObjectTable);
        map.put("lastModificationTime", results.get(resultCol));

        resultCol = getColumnAlias("lastModComment", cmsObjectTable);
        map.put("description", results.get(resultCol));

        resultCol = getColumnAlias("lockCount", cmsObjectTable);
        map.put("lockCount", results.get(resultCol));
        resultCol = getColumnAlias("lockOwner", cmsObjectTable);
        map.put("lockOwner", results.get(resultCol));
        resultCol = getColumnAlias("lockTime", cmsObjectTable);
        map.put("lockTime", results.get(resultCol));

        // Only the project path is stored here, without the CMS object name that the object path
        // appends.
        if (isProjectDataRequested())
        {
          resultCol = getColumnAlias("path", getProjectTable());
          map.put("parentProjectPath", results.get(resultCol));
        }

        resultCol = getColumnAlias("parentProjectId", cmsObjectTable);
        map.put("parentProjectId", results.get(resultCol));

      }
    }

    if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
  {
            setReferenceDataFromResults(map, results);
    }


    if (isAclIncluded() && ConfigUtil.isMgmtStage())
    {
      resultCol = getColumnAlias("accessControl", cmsObjectTable);
      map.put("ACL", CMSObjectDao.getACLFromBytes(results.get(resultCol)));
    }

    if (isPublishStatusForSiteIncluded() && ConfigUtil.isMgmtStage())
    {
      String pubStatusStr = (String) results.get(mPubStatColAlias);
      if (pubStatusStr == null) {
        pubStatusStr = "-----";
  }
      map.put("publishStatus", pubStatusStr);
    }


    if (isObjectTypeIncluded())
    {
      ObjectTypeRef otRef = (ObjectTypeRef) map.get("objectTypeId");
      if (otRef != null)
      {
        Map<String, Object> otMap = getObjectTypeMap(otRef);
        map.put("objectType", otMap);
      }
    }

        if (isObjectTypeDisplayNameIncluded()) {
      resultCol = OBJECT_TYPE_DISPLAY_NAME_COL_ALIAS;
      map.put("objectTypeDisplayName", results.get(resultCol));
        }

    if (isObjectTypeXmlNameIncluded())
    {
      resultCol = OBJECT_TYPE_XML_NAME_COL_ALIAS;
      map.put("objectTypeXmlName", results.get(resultCol));
      }

    // Both resolved modes are stored so a consumer of the map can tell which fields were loaded.
    map.put("systemDataReturnMode", getSystemDataReturnMode());
        map.put("userDataReturnMode", getUserDataReturnMode());

        // The thumbnail lookup receives a type reference only when the raw type id is a valid
        // GUID, and null otherwise.
        ObjectTypeRef otRef = GUID.isValid(objectTypeId)? AsObjectType.asObjectTypeRef(objectTypeId): null;
    ThumbnailManager.Uri thumbnailUri = ThumbnailManager.getInstance().getUriPrefix(recId,otRef);
    map.put("thumbnailUri", thumbnailUri);
    }


  /**
   * Same grouping as the object variant, but each reference becomes a property map and the
   * referrer array is used only for the row count. The result goes under "computedReferences" and
   * "adhocReferences".
   */
  protected void setReferenceDataFromResults(Map<String, Object> map, HashMap results) 
    throws ApplicationException, ValidationException
  {
    Map<String,Set<Map<String, Object>>> computedReferences = new HashMap<String,Set<Map<String, Object>>>();
    Map<String,Set<Map<String, Object>>> adhocReferences = new HashMap<String,Set<Map<String, Object>>>();

    Object[] referrerIdResults = (Object[])results.get(REFERENCE_DATA + mReferenceReferrerIdColumnAlias);
    Object[] referentIdResults = (Object[])results.get(REFERENCE_DATA + mReferenceReferentIdColumnAlias);
    Object[] referenceNameResults = (Object[])results.get(REFERENCE_DATA + mReferenceNameColumnAlias);
    Object[] referenceTypeResults = (Object[])results.get(REFERENCE_DATA + mReferenceTypeColumnAlias);
    Object[] referenceMetadataResults = (Object[])results.get(REFERENCE_DATA + mReferenceMetadataColumnAlias);
    
    if (referrerIdResults != null)
    {
      for (int i = 0; i < referrerIdResults.length; i++)
      {
        String referentId = (String)referentIdResults[i];
        String referenceType = (String)referenceTypeResults[i];
        String referenceName = (String)referenceNameResults[i];
        String referenceMetadata = (String)referenceMetadataResults[i];
        
        // Skip collection of hidden references
        if (ReferenceMapDao.isHiddenReferenceType(referenceType))
            continue;

        if (ReferenceMapDao.isAdhocReferenceType(referenceType))
        {
          collectAdhocReference(adhocReferences, referenceName, referentId, referenceMetadata);
        }
        else if (ReferenceMapDao.isComputedReferenceType(referenceType))
        {
          collectComputedReference(computedReferences, referenceName, referentId);
        }
      }
    }
    map.put("computedReferences", computedReferences);
    map.put("adhocReferences", adhocReferences);



    }


  /**
   * Adds an adhoc reference map to the set kept under its reference name.
   */
  protected void collectAdhocReference(Map<String,Set<Map<String, Object>>> references, String referenceName, 
    String referentId, String referenceMetadata) throws ApplicationException, ValidationException
  {
    // The template map comes from the query's own object type set by setObjectType, not from the
    // row's type.
    Map<String, Object> reference = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(),
            "adhocReferences", AsObjectMappingConstants.RelationType.SYSTEM);
    reference.put("referenceName", referenceName);
    VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ? 
    new ManagedObjectVCMRef(referentId): new VCMObjectRef(referentId);
    reference.put("referentId", vcmRef);
    reference.put("referenceMetadata", referenceMetadata);

    Set<Map<String, Object>> refSet = references.get(referenceName);
    if (refSet == null) {
      refSet = new HashSet<Map<String, Object>>();
      references.put(referenceName, refSet); 
    }
    refSet.add(reference);
  }

  /**
   * Adds a computed reference map to the set kept under its reference name.
   */
  protected void collectComputedReference(Map<String,Set<Map<String, Object>>> references, String referenceName, 
    String referentId) throws ApplicationException, ValidationException
  {
    // As for adhoc references, the template comes from the query's own object type. Only the name
    // and the referent are filled in.
    Map<String, Object> reference = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(),
      "computedReferences", AsObjectMappingConstants.RelationType.SYSTEM);

    reference.put("referenceName", referenceName);

    VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ?
    new ManagedObjectVCMRef(referentId): new VCMObjectRef(referentId);  
    reference.put("referentId", vcmRef);

    Set<Map<String, Object>> refSet = references.get(referenceName);
    if (refSet == null) {
      refSet = new HashSet<Map<String, Object>>();
      references.put(referenceName, refSet); 
    }
    refSet.add(reference);
  }



  @Override
  protected Class getResultObjectClass()
  {
    // Mapped output makes HashMap the result class, which matches what getInstanceFromResults
    // returns in that mode.
    if (isMappedDataReturnMode())
    {
      return HashMap.class;
    }
    return ManagedObject.class;
  }

  /**
   * Resolves the row's object type on every call through ObjectTypePersistor rather than the
   * per-query cache, then fills a property map or a new ManagedObject.
   */
  @Override
  protected Object getInstanceFromResults(HashMap results) throws ApplicationException, ValidationException
  {
    Object returnVal = null;
    String resultCol = getColumnAlias("objectTypeId", getMoMetaTable());
    String objectTypeId = (String) results.get(resultCol);

    ObjectTypeRef otr;

    // Objects without an object type id fall back to the default object type.

    if (objectTypeId != null && objectTypeId.length() > 0)
      otr = new ObjectTypeRef(objectTypeId);
    else
      otr = new ObjectTypeRef("OBJECTTYPE00000000000000000000000000TYPE");

    ObjectType ot = ObjectTypePersistor.findById(otr);

    if (isMappedDataReturnMode())
    {
      Map<String, Object> moProperties = AsObjectMappingConstants.getEmptyPropertyMap(ot);
      setInstanceFromResults(moProperties, results);
      returnVal = moProperties;
    }
    else
    {
      // After filling, clearChanges runs and the read-only proxy flag is set again before the
      // object is returned.
      ManagedObject mo = (ManagedObject) ot.newInstance();
      ObjectOpener.setObjectType(mo, ot);
      setInstanceFromResults(mo, results);
      mo.clearChanges();
      ObjectOpener.setReadOnlyProxy(mo, true);
      returnVal = mo;
    }
    return returnVal;
  }

    /**
     * Picks the clause for the configured level, or returns the "-----" literal for any other
     * level. The number of "?" marks in the result matches the non-null names that
     * setReturnsForPublishStatus binds.
     */
    protected String getReturnPubStatClause() throws SQLException, ApplicationException {
      MessageFormat pubStatClause;

      switch (pubStatLevel) {
          case PUB_STAT_MED:
          pubStatClause = pubStatClauseLevel1;
              break;
          case PUB_STAT_MAX:
          pubStatClause = pubStatClauseLevel2;
              break;
          default:
          return nullPubStatSQLString;
          }

          String siteName = getSiteNameForPublishStatus();
          String stageName = getStageNameForPublishStatus();

        // The alias is "a" followed by what addTable returns for the table. With a site name and
        // no stage name, {3} is "?" and {2} adds the end-stage table, so the stage is found
        // through that site's end-stage rows. Without a site name, the object's metadata name
        // column stands in for it.
        Object[] args = {getSystemSchema(),
            "a" + addTable(getCMSObjectTable()), 
            stageName == null ? " " + getSystemSchema() + "." + "vgnEndStage es," : "",
            siteName == null ? "a" + addTable(getMoMetaTable()) + "." + "name" : "?",
            stageName == null ? "site.id = es.siteId and stage.name = es.stageName"
                : "stage.name = ?"};

    return pubStatClause.format(args);
    }

    /**
     * Executes the query and returns the list of objects retrieved.
     * @param fromIndex
     * @param toIndex
     * @return a List of the objects of interest
     */
  @Override
  protected List fetchQueryResults(int fromIndex, int toIndex)
  throws ApplicationException, ValidationException 
  {

    // Only a single-pass query whose where terms reach a non-top-level table, such as channel,
    // taxonomy or reference map, gets the extra sort, and only a ManagedObjectDBQuery can take it.
    if (isSinglePassQuery() && !hasOnlyTopLevelWhereTerms())
  {

      // this is the case of identity only query joining a multi-valued table, resulting
      // in object ids cluttering together. If ids are not sorted it'll be impossible to 
      // to guarantee chunking logic is correct since multi-valued tables do not hold up 
      // an ordering consistently. So this adds a sort by object id.

      Query query = getQuery();
      if (query instanceof ManagedObjectDBQuery) {
        ManagedObjectDBQuery moQuery = (ManagedObjectDBQuery) query;
        moQuery.addOrderByContentManagementId();
        }
        }

    // The base class runs the query and returns the rows between the two indices.
    return super.fetchQueryResults(fromIndex, toIndex);
    }

    /**
     * @return true if the query is single pass, false otherwise
     */
    @Override
    protected boolean isSinglePassQuery() {
      boolean isSinglePassQuery = !getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) &&
                                  !getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) &&
                                  super.isSinglePassQuery();
      boolean isIdentityOnly = getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY) &&
                               getUserDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY);
      return isSinglePassQuery || isIdentityOnly;
        }

    /**
     * Returns a cloned Query used for the first pass query.
     * @return a Query to be used for the first pass query
     * @throws ApplicationException
     * @throws ValidationException
     */
    @Override
    protected Query getFirstPassQuery() throws ApplicationException, ValidationException {
      // The clone keeps first-pass changes away from the query used for the full fetch.
      Query query = (Query) getQuery().clone();
      if (query instanceof ManagedObjectDBQuery) {
        ((ManagedObjectDBQuery)query).resetReturnModes();
      }

      return query;
  }

    /**
     * Returns a cloned AsObjectRequestParameters used for the first pass query.
     * @return a AsObjectRequestParameters to be used for the first pass query
     * @throws ApplicationException
     * @throws ValidationException
     */
    @Override
    protected AsObjectRequestParameters getFirstPassParameters() throws ApplicationException,
                                                                        ValidationException {
      AsObjectRequestParameters params = (AsObjectRequestParameters) getParameters().clone();
      params.construct().clearObjectTypeDisplayName();
      params.construct().clearObjectTypeXmlName();
      params.construct().clearPublishStatus();

      if (params instanceof RequestParameters) {
        RequestParameters reqParams = (RequestParameters)params;
        reqParams.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        reqParams.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        reqParams.setReturnACL(false);
        reqParams.setStreamLobs(true);
    }

      return params;
  }

  /**
   * Adds an equality check on the content management id to a VCMObjectWhereClause. A null id or
   * any other clause type leaves the clause unchanged.
   */
  @Override
  protected void addResultIdToWhereClause(WhereClause clause, Object rid) {
    if (rid != null && clause instanceof VCMObjectWhereClause) {
      ((VCMObjectWhereClause)clause).checkContentManagementId(ObjectQueryOp.EQUAL, (ManagedObjectVCMRef)rid);
        }
    }

  @Override
  protected Object getResultId(Object result)
  {
      // In mapped mode the id is read from the "contentManagementId" key, where the map row reader
      // stored the recordId.
      if (isMappedDataReturnMode())
      {
          return ((Map) result).get("contentManagementId");
      }
      return ((ManagedObject) result).getContentManagementId();
    }

    @Override
    protected Object[] getResultIdArray(int numIds) {
      // The array is typed to match the ManagedObjectVCMRef ids that getResultId returns.
      return new ManagedObjectVCMRef[numIds];
  }

    @Override
    protected void getNonTopLevelProps(Set set) {
      set.addAll(mNonTopLevelProps);
  }

  @Override
  protected void getNonTableColumnProps(Set set) {
    set.addAll(mNonTableColumnProps);
  }

  /**
   * Null gives null. Otherwise the long overload treats 0 as no date and any other value as epoch
   * milliseconds, so 1000 gives a Date one second after the epoch.
   */
  protected static Date convertScheduledDate(Number date)
  {
    if (date == null) return null;
    return convertScheduledDate(date.longValue());
  }

  protected static Date convertScheduledDate(long date)
  {
    return date == 0 ? null : new Date(date);
  } 


}
