/*
 * Builds and runs SQL for managed-object queries: the object map table (record id and keys) is
 * joined to its metadata table, plus the CMS object, project, channel, site, taxonomy, reference
 * map, label, translation and auto-publish enlistment tables as needed. Each result row becomes a
 * ManagedObject or a property map. newInstance calls initialize, which folds the query, its where
 * and order-by properties and the request parameters into private mode flags. The base class then
 * calls setReturns, setJoins, setWhereTerm, setOrderBy and the row readers, which all branch on
 * those flags. Aliases recorded in setReturns let the readers find multi-valued arrays in each
 * row.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsLocaleDBQuery;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ComputedMoReferenceInstance;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentTypeDBQuery;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectProp;
import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.common.ManagedObjectReferenceInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelRequestParameters;
import com.garderen.as.client.common.ObjectTypeDBQuery;
import com.garderen.as.client.common.ObjectTypeWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteBusinessDBQuery;
import com.garderen.as.client.common.SiteContentTypeDBQuery;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.SystemRequest;
import com.garderen.as.client.common.TranslationStatus;
import com.garderen.as.client.common.VCMObjectReferenceInstance;
import com.garderen.as.client.common.VCMObjectRequestParameters;
import com.garderen.as.client.common.VCMObjectWhereClause;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.labels.aspects.TranslationStale;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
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
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.mlc.TranslationGroupOpsLogic;
import com.garderen.as.server.persist.dao.AsSiteContentTypeDao;
import com.garderen.as.server.persist.dao.CMSObjectDao;
import com.garderen.cms.server.dao.AsSiteContentTypeRow;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ExistsQueryOp;
import com.garderen.util.GUID;
import com.garderen.util.IObjectProp;
import com.garderen.util.InQueryOp;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.StringUtil;
import com.garderen.util.SubqueryOp;
import com.garderen.util.VgnIllegalArgumentException;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Managed-object query built on the multi-pass base class. A full-data request can run first with
 * identity-only modes (getFirstPassQuery, getFirstPassParameters) and then once per result type
 * through getResultTypeQuery. isSinglePassQuery decides when one pass is enough. The instance
 * state is filled by initialize and read by every SQL-building and row-reading method below.
 */
public class ManagedObjectSqlQuery extends AsObjectMultiPassSqlQueryBase {
    private static final ContextLogger logger = LoggingManager.getContextLogger(ManagedObjectSqlQuery.class);
    /**
     * Object type whose data source label picks the database resource; null means no type was
     * given or none was found, and the default resource is then used.
     */
    private ObjectType mObjectType;
    /**
     * Effective system and user return modes, merged in initialize from the query's and the
     * parameters' modes by getDataReturnMode; IDENTITY limits the select list to the map keys and
     * the type id.
     */
    private RequestParameters.DataReturnMode _systemDataReturnMode = RequestParameters.DataReturnMode.FULL;
    private RequestParameters.DataReturnMode _userDataReturnMode = RequestParameters.DataReturnMode.FULL;
    /**
     * Takes effect only when supportsLobStreaming also returns true; see isStreamLobReturnMode.
     */
    private boolean _streamLobReturnMode = false;
    /**
     * When set, rows become HashMap property maps instead of ManagedObject beans, and reference,
     * translation group, label and enlistment data become reachable, since several of the
     * is-getting checks require this flag.
     */
    private boolean _mappedDataReturnMode = false;
    private boolean _objectTypeIncluded = false;
    private boolean _objectTypeDisplayNameIncluded = false;
    private boolean _objectTypeXmlNameIncluded = false;
    private boolean _aclIncluded = false;
    private boolean _resultTranslationStatusIncluded = false;
    private boolean _translationGroupsIncluded = false;
    private boolean _translationPublishStatusIncluded = false;
    /**
     * Defaults to true, so project name and path are returned unless the parameters clear project
     * data; the neighbouring include flags default to false.
     */
    private boolean _projectDataRequested = true;
    private boolean _labelsIncluded = false;
    /**
     * Label filter consulted only when labels are included; the all-inclusive instance means no
     * domain restriction and a single join on the label member table.
     */
    private ObjectLabelRequestParameters _labelParams = ObjectLabelRequestParameters.getAllInclusiveInstance();
    /**
     * Set by setModesForPropertySet when a where or order-by property lives on the project or CMS
     * object table, so setJoins adds that join even for identity-only returns.
     */
    private boolean _projectJoinRequired = false;
    private boolean _cmsObjectJoinRequired = false;
    private boolean _extendedDataIncluded = false;
    /**
     * Publish status request: mode SITE turns it on, and DEFAULT fidelity is resolved through
     * getDefaultPublishStatusFidelity. A null site or stage name makes the generated SQL use the
     * object's own name or the end stage instead.
     */
    private SystemRequest.PublishStatusMode _publishStatusMode = SystemRequest.PublishStatusMode.NONE;
    private SystemRequest.PublishStatusFidelity _publishStatusFidelity = SystemRequest.PublishStatusFidelity.DEFAULT;
    private String _siteNameForPublishStatus = null;
    private String _stageNameForPublishStatus = null;
    /**
     * Enlistment mode is honored only when mapped data is also requested (see
     * isRunningAsAutoPublishEnlistmentQuery); the status list filters both the publish and the
     * unpublish enlistment subqueries.
     */
    private boolean _runningAsAutoPublishEnlistmentQuery = false;
    private List<AutoPublishItemStatus> _includedEnlistmentStatuses = null;
    /**
     * Schema-qualified table names, each filled lazily on first use by its getter and reused
     * afterwards.
     */
    private String mMoMapTable;
    private String mMoMetaTable;
    private String mObjectTypeTable;
    private String mChannelAssocTable;
    private String mCMSObjectTable;
    private String mProjectTable;
    private String mTaxCatTable;
    private String mTaxAssocTable;
    private static final String CATEGORY_COUNT_SUBQUERY_TABLE_ALIAS = "cc";
    private String mReferenceMapTable;
    private String mReferenceReferrerIdColumnAlias;
    private String mReferenceReferentIdColumnAlias;
    private String mReferenceNameColumnAlias;
    private String mReferenceTypeColumnAlias;
    private String mReferenceMetadataColumnAlias;
    private static final String REFERENCE_DATA = "referenceData";
    private String mAllInfoTable;
    private String mSiteTable;
    private String mChannelTable;
    private String mCMSObject2Table;
    private String mJobTable;
    private String mJobItemOrderTable;
    private String mJobStageVisitedTable;
    private String mStageInfoTable;
    private String mStageManifestTable;
    private String mSubJobTable;
    private String mSiteStageAssocTable;
    private String mObjectLabelTable;
    private String mObjectLabelAspectTable;
    private String mObjectLabelPropertyTable;
    private String mAutoPublishItemTable;
    private String mAutoPublisherTable;
    private String mObjectLabelMemberTable;
    /**
     * Guards against a second CMS object join, since both setJoins and setReturnsForPublishStatus
     * may need that table.
     */
    private boolean hasCMSObjectTableJoin = false;
    /**
     * Each alias flag makes its getter register the table alias with the base class only on the
     * first call.
     */
    private boolean mTranslationMoMetaTableAliasAdded = false;
    private boolean mTranslationCMSObjectTableAliasAdded = false;
    private static final String TG_MEMBER_DATA = "tgMemberData";
    private static final String TRANSLATION_SUBQUERY_TABLE_ALIAS = "tr";
    /**
     * Aliases of the multi-valued translation group member columns, captured in setReturns and
     * used to look up the member arrays when reading rows.
     */
    private String mTGMemberContentMgmtId;
    private String mTGMemberName;
    private String mTGMemberLocale;
    private String mTGMemberSharableTranslation;
    private String mTGMemberLastModTime;
    private boolean mMoLabelTableAliasAdded = false;
    private boolean mMoLabelMemberTableAliasAdded = false;
    private boolean mMoLabelPropertyTableAliasAdded = false;
    private static final String LABEL_MEMBER_DATA = "labelMemberData";
    private String mMoLabelLabelId;
    private String mMoLabelMemberLabelId;
    /**
     * Derived table and column aliases for the publish and unpublish enlistment subqueries; the
     * publish side is added by setDerivedTables, the unpublish side by
     * getUnpublishEnlistmentJoinSQL.
     */
    private static final String mPublishEnlistmentTableAlias = "pubItem";
    private static final String mPublishEnlistmentTimestampColumnAlias = "pubTimestamp";
    private static final String mPublishEnlistmentStatusColumnAlias = "pubStatus";
    private static final String mPublishEnlistmentEnlisterColumnAlias = "pubEnlister";
    private static final String mUnpublishEnlistmentTableAlias = "unpubItem";
    private static final String mUnpublishEnlistmentTimestampColumnAlias = "unpubTimestamp";
    private static final String mUnpublishEnlistmentStatusColumnAlias = "unpubStatus";
    private static final String mUnpublishEnlistmentEnlisterColumnAlias = "unpubEnlister";
    /**
     * Per-instance caches: object types and their property maps keyed by type ref, and site
     * content type rows keyed by site. A null type is cached after a finder error, and a null site
     * row is cached as well.
     */
    private HashMap<ObjectTypeRef, ObjectType> objectTypeMap = new HashMap<>();
    private HashMap<ObjectTypeRef, Map<String, Object>> objectTypeMapMap = new HashMap<>();
    private Map<SiteRef, AsSiteContentTypeRow> siteDescriptors = new HashMap<>();
    private static final String PUB_STAT_LEVEL1 = "vgnPubStatLevel";
    private static final String PUB_STAT_LEVEL2 = "com.garderen.pubStatLevel";
    private static final int PUB_STAT_OFF = 0;
    private static final int PUB_STAT_MED = 1;
    private static final int PUB_STAT_MAX = 2;
    private static final int PUB_STAT_LOW = 3;
    /**
     * The default fidelity comes from the system property com.garderen.pubStatLevel, then
     * vgnPubStatLevel, then 3. Through getDefaultPublishStatusFidelity, 1 maps to MEDIUM, 2 to
     * HIGH, 3 to LOW and any other value to NONE, so with no property set the default is LOW.
     */
    private static final int publishStatusDefaultFidelity = Integer.getInteger("com.garderen.pubStatLevel", Integer.getInteger("vgnPubStatLevel",3).intValue()).intValue();
    /**
     * SQL literal used as the publish-status column when fidelity is none of LOW, MEDIUM or HIGH;
     * the readers also substitute the unquoted dashes when the column comes back null.
     */
    private static final String nullPubStatSQLString = DaoUtil.SQLStringify("-----");
    private static final String mPubStatColAlias = "pubstat";
    private static final String OBJECT_TYPE_DISPLAY_NAME_COL_ALIAS = "otDisplayName";
    private static final String OBJECT_TYPE_XML_NAME_COL_ALIAS = "otXmlName";
    private static final String mResultTranslationStatusColAlias = "resultTranStat";
    private static final String translationStatusValueDelimiter = "+";
    private static final String mTranslationMoMetaTableAlias = "translationMoMetaTableAlias";
    private static final String mTranslationCMSObjectTableAlias = "translationCMSObjectTableAlias";
    private static final String mMoLabelTableAlias = "moLabelTableAlias";
    private static final String mMoLabelMemberTableAlias = "moLabelMemberTableAlias";
    private static final String mMoLabelPropertyTableAlias = "moLabelPropertyTableAlias";
    /**
     * Markers inside pubStatClauseTemplate, replaced once when the four static formats are built,
     * not at query time.
     */
    private static final String PIPELINE_PLACEHOLDER = "#pipelineClause#";
    private static final String TYPECAST_PLACEHOLDER = "#typecast#";
    /**
     * Properties that need joins to one-to-many tables; setWhereTerm rejects them whenever either
     * return mode is FULL, and getNonTopLevelProps hands them to the base class.
     */
    private static Set mNonTopLevelProps = new HashSet();
    static {
        mNonTopLevelProps.add(ManagedObjectQueryProp.SITE);
        mNonTopLevelProps.add(ManagedObjectQueryProp.CHANNEL);
        mNonTopLevelProps.add(ManagedObjectQueryProp.TAXONOMY);
        mNonTopLevelProps.add(ManagedObjectQueryProp.REFERENCE_REFERRER_ID);
        mNonTopLevelProps.add(ManagedObjectQueryProp.REFERENCE_REFERENT_ID);
        mNonTopLevelProps.add(ManagedObjectQueryProp.REFERENCE_NAME);
        mNonTopLevelProps.add(ManagedObjectQueryProp.REFERENCE_TYPE);
    }
    /**
     * Query properties computed by subqueries rather than read from a table column; the base class
     * learns them through getNonTableColumnProps.
     */
    private static Set mNonTableColumnProps = new HashSet();
    static {
        mNonTableColumnProps.add(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME);
        mNonTableColumnProps.add(ManagedObjectQueryProp.OBJECT_TYPE_XML_NAME);
        mNonTableColumnProps.add(ManagedObjectQueryProp.RESULT_TRANSLATION_STATUS);
    }
    /**
     * MessageFormat pattern for the MEDIUM and HIGH publish-status scalar subquery. Arguments: {0}
     * system schema, {1} alias of the CMS object table, {2} optional end-stage table entry, {3}
     * site name expression or ?, {4} stage condition. Quotes are doubled because MessageFormat
     * treats a single quote as an escape, so ''Ready'' becomes 'Ready' in the output.
     */
    private static final String pubStatClauseTemplate = "{0}.vgnPubStatNoNull((select {0}.vgnPubStat( #pipelineClause#, (select {0}.vgnPubHealth({1}.pubModCount1,{1}.pubModCount2,sm.pubModCount1,sm.pubModCount2,sm.epSucc,(select count(*) from {0}.vgnSubJob sj, {0}.vgnAllInfo info where info.stageId = stage.id and sj.epId = info.epId and sj.jobId = sm.jobId and sj.state in (''Ready'', ''Planned'', ''Inprocess'', ''Suspended''))#typecast#,(select count(*) from {0}.vgnAllInfo where stageId = stage.id)#typecast#) from {0}.vgnStageManifest sm where sm.stageId = stage.id and sm.objId = {1}.id)) from {0}.vgnAsSite site,{2} {0}.vgnStageInfo stage where site.name = {3} and {4}))";
    /**
     * Quoted pipeline argument used at MEDIUM fidelity in place of the computed pipeline subquery.
     */
    private static final String nullPipelineString = "''3''";
    /**
     * Pipeline argument used at HIGH fidelity: it takes the item's jobs on the same site in the
     * listed states that have no planned visit record for the stage, and passes their snapshot min
     * and max mod counts with the item's own to the pipeline function.
     */
    private static final String computedPipelineString = "(select {0}.vgnPubPipeline(min(snap.pubModCount1),min(snap.pubModCount2),max(snap.pubModCount1),max(snap.pubModCount2),{1}.pubModCount1,{1}.pubModCount2) from {0}.vgnJobItemOrder jio, {0}.vgnJob job, {0}.vgnCMSObject2 snap where jio.itemId = {1}.id and job.id = jio.jobId and job.siteId = site.id and job.state in (''inprocess'', ''WfCompleted'') and not exists(select jsv.planned from {0}.vgnJobStageVisited jsv where jsv.stageId = stage.id and jsv.jobId = jio.jobId and jsv.planned = ''1'') and snap.id = jio.snapId)";
    private static final String integerTypeCastString_pgsql = "::integer";
    /**
     * Four formats built once: MEDIUM and HIGH, each with and without the PostgreSQL ::integer
     * cast on the two count subqueries.
     */
    private static final MessageFormat pubStatClauseLevel1 = new MessageFormat(pubStatClauseTemplate.replace("#pipelineClause#", "''3''").replace("#typecast#", ""));
    private static final MessageFormat pubStatClauseLevel2 = new MessageFormat(pubStatClauseTemplate.replace("#pipelineClause#", computedPipelineString).replace("#typecast#", ""));
    private static final MessageFormat pubStatClauseLevel1_pgsql = new MessageFormat(pubStatClauseTemplate.replace("#pipelineClause#", "''3''").replace("#typecast#", "::integer"));
    private static final MessageFormat pubStatClauseLevel2_pgsql = new MessageFormat(pubStatClauseTemplate.replace("#pipelineClause#", computedPipelineString).replace("#typecast#", "::integer"));
    
    /**
     * Factory that runs initialize right after construction; a bare constructor call leaves every
     * mode flag at its default and the publish and label settings unread.
     */
    protected static ManagedObjectSqlQuery newInstance(Query query, AsObjectRequestParameters params) throws ApplicationException, ValidationException {
        ManagedObjectSqlQuery q = new ManagedObjectSqlQuery(query, params);
        q.initialize(query, params);
        return q;
    }


    
    protected ManagedObjectSqlQuery(Query query, AsObjectRequestParameters params) {
        super(query, params);
    }

    /**
     * Resolves the object type and selects the database resource. The resource is first reset to
     * the default, so a null ref or an unresolved type leaves the default in place.
     */
    protected void setObjectType(ObjectTypeRef objectTypeRef) throws ApplicationException {
        mObjectType = null;
        setDbResource("AppSvcs Resource");
        if (objectTypeRef == null) {
            return;
        }
        // For the special type id the cache is tried first; on a miss a one-row select-by-id
        // ObjectTypeSqlQuery is run, and a validation failure is rethrown as ApplicationException.
        if ("OBJECTTYPE00000000000000000000000000TYPE".equals(objectTypeRef.getId())) {
            mObjectType = ObjectTypePersistor.getFromCache(objectTypeRef);
            if (mObjectType == null) {
                ObjectTypeWhereClause wc = new ObjectTypeWhereClause();
                wc.checkId(ObjectQueryOp.EQUAL, objectTypeRef);
                ObjectTypeDBQuery q = new ObjectTypeDBQuery();
                q.setWhereClause(wc);
                ObjectTypeSqlQuery sq = new ObjectTypeSqlQuery(q, new RequestParameters());
                sq.setMultiPassQueryComponentId(AsObjectMultiPassSqlQueryBase.MultiPassQueryComponentId.SELECT_BY_ID_QUERY);
                try {
                    List list = sq.fetchQueryResults(0, 1);
                    if (list != null && list.size() > 0) {
                        mObjectType = (ObjectType)list.get(0);
                    }
                }
                catch (ValidationException e) {
                    throw ApplicationException.getOne(this, e);
                }
            }
        } else {
            mObjectType = objectTypeRef.getObjectType();
        }
        setDbResource((mObjectType == null) ? "AppSvcs Resource" : mObjectType.getData().getDataSourceLabel());
    }

    protected ObjectType getObjectType() {
        return mObjectType;
    }

    /**
     * Order matters: the order-by and where scans run first so their flags are already true, and
     * the later if-not guards only ever turn those flags on. Query settings are read before
     * parameter settings; a parameter publish status that is not NONE replaces the query's.
     */
    protected void initialize(Query query, AsObjectRequestParameters params) throws ApplicationException, ValidationException {
        super.initialize(query, params);
        setModesForOrderBy(query);
        setModesForWhereClause(query);
        RequestParameters.DataReturnMode querySystemDataReturnMode = RequestParameters.DataReturnMode.FULL;
        RequestParameters.DataReturnMode paramsSystemDataReturnMode = RequestParameters.DataReturnMode.FULL;
        RequestParameters.DataReturnMode queryUserDataReturnMode = RequestParameters.DataReturnMode.FULL;
        RequestParameters.DataReturnMode paramsUserDataReturnMode = RequestParameters.DataReturnMode.FULL;
        // From a ManagedObjectDBQuery come the enlistment settings, the ACL flag, the return
        // modes, and a SITE publish request at DEFAULT fidelity when the query asks for publish
        // status.
        if (query instanceof ManagedObjectDBQuery) {
            ManagedObjectDBQuery moq = (ManagedObjectDBQuery)query;
            _runningAsAutoPublishEnlistmentQuery = moq.getRunAsAutoPublishEnlistmentQuery();
            _includedEnlistmentStatuses = moq.getIncludedEnlistmentStatuses();
            if (!_objectTypeDisplayNameIncluded) {
                _objectTypeDisplayNameIncluded = moq.isReturnObjectTypeDisplayName();
            }
            _aclIncluded = moq.isReturnACL();
            querySystemDataReturnMode = moq.getSystemDataReturnMode();
            queryUserDataReturnMode = moq.getUserDataReturnMode();
            if (moq.needReturnsPublishStatus()) {
                _publishStatusMode = SystemRequest.PublishStatusMode.SITE;
                _publishStatusFidelity = SystemRequest.PublishStatusFidelity.DEFAULT;
                _siteNameForPublishStatus = moq.getSiteNameForPubStatusQuery();
                _stageNameForPublishStatus = moq.getStageNameForPubStatusQuery();
            }
        }
        // The ACL flag from VCM parameters can only add to the query's flag, never clear it.
        if (params instanceof VCMObjectRequestParameters) {
            VCMObjectRequestParameters voReqParams = (VCMObjectRequestParameters)params;
            if (!_aclIncluded) {
                _aclIncluded = voReqParams.isReturnACL();
            }
        }
        // Parameter return modes are held aside and merged with the query's below; stream,
        // object-type and extended-data flags come only from the parameters.
        if (params instanceof RequestParameters) {
            RequestParameters moReqParams = (RequestParameters)params;
            paramsSystemDataReturnMode = moReqParams.getSystemDataReturnMode();
            paramsUserDataReturnMode = moReqParams.getUserDataReturnMode();
            _streamLobReturnMode = moReqParams.getStreamLobs();
            _objectTypeIncluded = moReqParams.getLoadObjectType();
            _extendedDataIncluded = moReqParams.isExtendedDataIncluded();
        }
        if (!SystemRequest.PublishStatusMode.NONE.equals(params.construct().publishStatus())) {
            _publishStatusMode = params.construct().publishStatus();
            _publishStatusFidelity = params.construct().publishStatusFidelity();
            _siteNameForPublishStatus = params.construct().siteName();
            _stageNameForPublishStatus = params.construct().stageName();
        }
        if (!_objectTypeDisplayNameIncluded) {
            _objectTypeDisplayNameIncluded = params.construct().handleObjectTypeDisplayName();
        }
        if (!_objectTypeXmlNameIncluded) {
            _objectTypeXmlNameIncluded = params.construct().handleObjectTypeXmlName();
        }
        if (!_resultTranslationStatusIncluded) {
            _resultTranslationStatusIncluded = params.construct().handleResultTranslationStatus();
        }
        _mappedDataReturnMode = params.construct().handleDataMaps();
        _translationGroupsIncluded = params.construct().handleTranslationGroups();
        _translationPublishStatusIncluded = params.construct().handleTranslationPublishStatus();
        _projectDataRequested = params.construct().handleProjectData();
        // Merge example: query FULL with parameters BASE gives BASE; query IDENTITY with
        // parameters FULL gives IDENTITY.
        _systemDataReturnMode = getDataReturnMode(querySystemDataReturnMode, paramsSystemDataReturnMode);
        _userDataReturnMode = getDataReturnMode(queryUserDataReturnMode, paramsUserDataReturnMode);
        _labelsIncluded = params.construct().handleLabels();
        // A null label parameter set falls back to the all-inclusive instance.
        if (_labelsIncluded) {
            _labelParams = (params.construct().labelParams() == null) ? ObjectLabelRequestParameters.getAllInclusiveInstance() : params.construct().labelParams();
        }
        // The CMS object join is needed for any system mode other than IDENTITY, or for the ACL
        // column.
        if (!_cmsObjectJoinRequired) {
            _cmsObjectJoinRequired = (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY) || _aclIncluded);
        }
        // Extended data is dropped for identity-only queries, which also makes isHomogeneousQuery
        // true.
        _extendedDataIncluded = (_extendedDataIncluded && !isIdentityOnlyQuery());
        // Enlistment queries are checked up front: management stage only, no multi-valued result
        // sets, and only top-level where and order-by terms. Each failure raises a
        // ValidationException with its own message.
        if (_runningAsAutoPublishEnlistmentQuery) {
            if (!ConfigUtil.isMgmtStage()) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("156"));
            }
            if (hasMultiValuedQueries()) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("157"));
            }
            if (!hasOnlyTopLevelWhereTerms() || !hasOnlyTopLevelOrderByTerms()) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("158"));
            }
        }
        if (logger.isTraceEnabled()) {
            logger.trace("Return Modes:");
            logger.trace("_systemDataReturnMode: " + _systemDataReturnMode);
            logger.trace("_userDataReturnMode: " + _userDataReturnMode);
            logger.trace("_objectTypeDisplayNameIncluded: " + _objectTypeDisplayNameIncluded);
            logger.trace("_objectTypeXmlNameIncluded: " + _objectTypeXmlNameIncluded);
            logger.trace("_aclIncluded: " + _aclIncluded);
            logger.trace("_streamLobReturnMode: " + _streamLobReturnMode);
            logger.trace("_extendedDataIncluded: " + _extendedDataIncluded);
            logger.trace("_mappedDataReturnMode: " + _mappedDataReturnMode);
            logger.trace("_resultTranslationStatusIncluded: " + _resultTranslationStatusIncluded);
            logger.trace("_translationGroupsIncluded: " + _translationGroupsIncluded);
            logger.trace("_translationPublishStatusIncluded: " + _translationPublishStatusIncluded);
            logger.trace("_cmsObjectJoinRequired: " + _cmsObjectJoinRequired);
            logger.trace("_projectJoinRequired: " + _projectJoinRequired);
            logger.trace("_projectDataRequested: " + _projectDataRequested);
            logger.trace("_labelsIncluded: " + _labelsIncluded);
            logger.trace("_labelParams: " + _labelParams);
            logger.trace("_publishStatusMode: " + _publishStatusMode);
            logger.trace("_publishStatusFidelity: " + _publishStatusFidelity);
            logger.trace("_siteNameForPublishStatus: " + _siteNameForPublishStatus);
            logger.trace("_stageNameForPublishStatus: " + _stageNameForPublishStatus);
            logger.trace("_runningAsAutoPublishEnlistmentQuery: " + _runningAsAutoPublishEnlistmentQuery);
            StringBuilder sb = new StringBuilder(128);
            for (int i = 0; _includedEnlistmentStatuses != null && i < _includedEnlistmentStatuses.size(); i++) {
                sb.append(_includedEnlistmentStatuses.get(i).toString());
                if (i < _includedEnlistmentStatuses.size() - 1) {
                    sb.append(", ");
                }
            }
            logger.trace("_includedEnlistmentStatuses: " + sb.toString());
        }
    }

    protected void setModesForOrderBy(Query query) {
        setModesForPropertySet(query.getOrderByProperties());
    }

    protected void setModesForWhereClause(Query query) {
        setModesForPropertySet(query.getWhereProperties());
    }

    /**
     * Scans a property set for columns outside the map and metadata tables. CMS object columns set
     * the CMS join flag and project path sets the project join flag. The three computed query
     * properties switch on their select columns so they can be filtered or sorted on. Null sets
     * are ignored, and other property classes or values are skipped.
     */
    protected void setModesForPropertySet(Set properties) {
        if (properties == null) {
            return;
        }
        Iterator it = properties.iterator();
        while (it.hasNext()) {
            IObjectProp p = (IObjectProp)it.next();
            if (p instanceof ManagedObjectProp) {
                ManagedObjectProp prop = (ManagedObjectProp)p;
                switch (prop.getValue()) {
                    case ManagedObjectProp.CREATOR_VAL:
                    case ManagedObjectProp.CREATION_TIME_VAL:
                    case ManagedObjectProp.LAST_MODIFIER_VAL:
                    case ManagedObjectProp.LAST_MOD_TIME_VAL:
                    case ManagedObjectProp.LAST_MOD_COMMENT_VAL:
                    case ManagedObjectProp.LOCK_COUNT_VAL:
                    case ManagedObjectProp.LOCK_OWNER_VAL:
                    case ManagedObjectProp.LOCK_TIME_VAL:
                    case ManagedObjectProp.PARENT_PROJECT_ID_VAL:
                        _cmsObjectJoinRequired = true;
                        break;
                    case ManagedObjectProp.PARENT_PROJECT_PATH_VAL:
                        _projectJoinRequired = true;
                        break;
                }
                continue;
            }  if (p instanceof ManagedObjectQueryProp) {
                ManagedObjectQueryProp prop = (ManagedObjectQueryProp)p;
                switch (prop.getValue()) {
                    case ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME_VAL:
                        _objectTypeDisplayNameIncluded = true;
                        break;
                    case ManagedObjectQueryProp.OBJECT_TYPE_XML_NAME_VAL:
                        _objectTypeXmlNameIncluded = true;
                        break;
                    case ManagedObjectQueryProp.RESULT_TRANSLATION_STATUS_VAL:
                        _resultTranslationStatusIncluded = true;
                        break;
                }
                continue;
            }
        }
    }

    /**
     * Merges two modes, the first from the query. FULL defers to the second; BASE always wins;
     * IDENTITY wins over FULL but yields to BASE or IDENTITY. Example: (IDENTITY, BASE) returns
     * BASE, and (BASE, IDENTITY) returns BASE.
     */
    private RequestParameters.DataReturnMode getDataReturnMode(RequestParameters.DataReturnMode dataReturnModeA, RequestParameters.DataReturnMode dataReturnModeB) {
        RequestParameters.DataReturnMode dataReturnMode = RequestParameters.DataReturnMode.FULL;
        switch (dataReturnModeA) {
            case FULL:
                dataReturnMode = dataReturnModeB;
                break;
            case BASE:
                dataReturnMode = dataReturnModeA;
                break;
            case IDENTITY:
                if (RequestParameters.DataReturnMode.FULL.equals(dataReturnModeB)) {
                    dataReturnMode = dataReturnModeA;
                    break;
                }
                dataReturnMode = dataReturnModeB;
                break;
        }
        return dataReturnMode;
    }

    /**
     * Used by getPublishStatusFidelity whenever the requested fidelity is null or DEFAULT; NONE
     * leads getReturnPubStatClause to emit the null status literal.
     */
    protected SystemRequest.PublishStatusFidelity getDefaultPublishStatusFidelity() {
        switch (publishStatusDefaultFidelity) {
            case 1:
                return SystemRequest.PublishStatusFidelity.MEDIUM;
            case 2:
                return SystemRequest.PublishStatusFidelity.HIGH;
            case 3:
                return SystemRequest.PublishStatusFidelity.LOW;
        }
        return SystemRequest.PublishStatusFidelity.NONE;
    }

    protected RequestParameters.DataReturnMode getSystemDataReturnMode() {
        return _systemDataReturnMode;
    }

    protected RequestParameters.DataReturnMode getUserDataReturnMode() {
        return _userDataReturnMode;
    }

    /**
     * True only when both modes are IDENTITY, and then isSinglePassQuery returns true whatever its
     * other checks say.
     */
    protected boolean isIdentityOnlyQuery() {
        return (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY) && getUserDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY));
    }

    /**
     * Subclasses can turn off LOB streaming by overriding supportsLobStreaming.
     */
    protected boolean isStreamLobReturnMode() {
        return (_streamLobReturnMode && supportsLobStreaming());
    }

    protected boolean supportsLobStreaming() {
        return true;
    }

    protected boolean isMappedDataReturnMode() {
        return _mappedDataReturnMode;
    }

    protected boolean isResultTranslationStatusIncluded() {
        return _resultTranslationStatusIncluded;
    }

    protected boolean isTranslationGroupsIncluded() {
        return _translationGroupsIncluded;
    }

    /**
     * Translation member data needs subclass support, the request flag and mapped return mode,
     * because the members are only written into property maps.
     */
    protected boolean isGettingTranslationGroups() {
        return (canSupportTranslationGroups() && isTranslationGroupsIncluded() && isMappedDataReturnMode());
    }

    protected boolean canSupportTranslationGroups() {
        return true;
    }

    /**
     * Returns true as soon as any order-by property differs from CONTENT_MGMT_ID; an empty set
     * returns false. isSinglePassQuery uses this to force multiple passes when translation groups
     * are fetched.
     */
    protected boolean hasNonTranslationGroupOrderByColumn() {
        HashSet orderByProps = getQuery().getOrderByProperties();
        for (Iterator iter = orderByProps.iterator(); iter.hasNext(); ) {
            Object orderByProp = iter.next();
            if (!ManagedObjectProp.CONTENT_MGMT_ID.equals(orderByProp)) {
                return true;
            }
        }
        return false;
    }

    protected boolean isTranslationPublishStatusIncluded() {
        return _translationPublishStatusIncluded;
    }

    protected boolean isProjectDataRequested() {
        return _projectDataRequested;
    }

    protected boolean isLabelsIncluded() {
        return _labelsIncluded;
    }

    protected ObjectLabelRequestParameters getLabelParams() {
        return _labelParams;
    }

    /**
     * Labels are fetched only in mapped mode, and only if the filter admits protected or
     * unprotected labels and also multi-user or single-user labels. A filter excluding both sides
     * of either pair fetches nothing.
     */
    protected boolean isGettingLabels() {
        return (isLabelsIncluded() && isMappedDataReturnMode() && (getLabelParams().getProtectedLabels() || getLabelParams().getUnprotectedLabels()) && (getLabelParams().getMultiUserLabels() || getLabelParams().getSingleUserLabels()));
    }

    /**
     * All-inclusive means a plain member join with no domain filtering; see addLabelJoins and
     * getMultiValuedWhereClause.
     */
    protected boolean isGettingAllLabels() {
        return (isGettingLabels() && getLabelParams().isAllInclusive());
    }

    /**
     * The enlistment columns are read only by the property-map reader, so mapped mode is required
     * too.
     */
    protected boolean isRunningAsAutoPublishEnlistmentQuery() {
        return (_runningAsAutoPublishEnlistmentQuery && isMappedDataReturnMode());
    }

    protected List<AutoPublishItemStatus> getIncludedEnlistmentStatuses() {
        return _includedEnlistmentStatuses;
    }

    protected boolean isProjectJoinRequired() {
        return _projectJoinRequired;
    }

    protected boolean isCmsObjectJoinRequired() {
        return _cmsObjectJoinRequired;
    }

    protected void setCmsObjectJoinRequired(boolean cmsObjectJoinRequired) {
        _cmsObjectJoinRequired = cmsObjectJoinRequired;
    }

    protected boolean isObjectTypeIncluded() {
        return _objectTypeIncluded;
    }

    protected boolean isObjectTypeDisplayNameIncluded() {
        return _objectTypeDisplayNameIncluded;
    }

    protected boolean isObjectTypeXmlNameIncluded() {
        return _objectTypeXmlNameIncluded;
    }

    protected boolean isAclIncluded() {
        return _aclIncluded;
    }

    protected boolean isExtendedDataIncluded() {
        return _extendedDataIncluded;
    }

    protected boolean isPublishStatusForSiteIncluded() {
        return SystemRequest.PublishStatusMode.SITE.equals(_publishStatusMode);
    }

    protected SystemRequest.PublishStatusMode getPublishStatusMode() {
        return _publishStatusMode;
    }

    /**
     * A null or DEFAULT fidelity falls back to the system-property default.
     */
    protected SystemRequest.PublishStatusFidelity getPublishStatusFidelity() {
        return (_publishStatusFidelity != null && !SystemRequest.PublishStatusFidelity.DEFAULT.equals(_publishStatusFidelity)) ? _publishStatusFidelity : getDefaultPublishStatusFidelity();
    }

    protected String getSiteNameForPublishStatus() {
        return _siteNameForPublishStatus;
    }

    protected String getStageNameForPublishStatus() {
        return _stageNameForPublishStatus;
    }

    /**
     * Distinct is refused in enlistment mode, so the channel, site, taxonomy and reference filters
     * in setWhereTerm, which call this, fail in that mode.
     */
    protected void setDistinct() throws ValidationException {
        if (isRunningAsAutoPublishEnlistmentQuery()) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("158"));
        }
        super.setDistinct();
    }

    /**
     * Each table getter qualifies the name with the system schema once and caches it in its field.
     */
    protected String getMoMapTable() {
        if (mMoMapTable == null) {
            mMoMapTable = getQualifiedTable("vgnAsMoMap", getSystemSchema());
        }
        return mMoMapTable;
    }

    protected String getMoMetaTable() {
        if (mMoMetaTable == null) {
            mMoMetaTable = getQualifiedTable("vgnAsMoMetaData", getSystemSchema());
        }
        return mMoMetaTable;
    }

    /**
     * Second alias of the metadata table, used for translation group members; it is registered
     * with the base class on the first call only.
     */
    protected String getTranslationMoMetaTableAlias() {
        if (!mTranslationMoMetaTableAliasAdded) {
            addTableAlias(getMoMetaTable(), "translationMoMetaTableAlias");
            mTranslationMoMetaTableAliasAdded = true;
        }
        return "translationMoMetaTableAlias";
    }

    protected String getTranslationCMSObjectTableAlias() {
        if (!mTranslationCMSObjectTableAliasAdded) {
            addTableAlias(getCMSObjectTable(), "translationCMSObjectTableAlias");
            mTranslationCMSObjectTableAliasAdded = true;
        }
        return "translationCMSObjectTableAlias";
    }

    protected String getObjectTypeTable() {
        if (mObjectTypeTable == null) {
            mObjectTypeTable = getQualifiedTable("vgnAsObjectType", getSystemSchema());
        }
        return mObjectTypeTable;
    }

    protected String getChannelAssociationTable() {
        if (mChannelAssocTable == null) {
            mChannelAssocTable = getQualifiedTable("vgnAsChannelFileAssociation", getSystemSchema());
        }
        return mChannelAssocTable;
    }

    protected String getCMSObjectTable() {
        if (mCMSObjectTable == null) {
            mCMSObjectTable = getQualifiedTable("vgnCMSObject", getSystemSchema());
        }
        return mCMSObjectTable;
    }

    protected String getProjectTable() {
        if (mProjectTable == null) {
            mProjectTable = getQualifiedTable("vgnProject", getSystemSchema());
        }
        return mProjectTable;
    }

    /**
     * The management stage uses the plain taxonomy tables and other stages their DA counterparts;
     * the column getters below return the same names on every stage.
     */
    protected String getTaxonomyCategoryTable() {
        if (mTaxCatTable == null) {
            mTaxCatTable = getQualifiedTable(ConfigUtil.isMgmtStage() ? "vgnTaxonomyCategory" : "vgnDATaxonomyCategory", getSystemSchema());
        }
        return mTaxCatTable;
    }

    protected String getTaxonomyAssociationTable() {
        if (mTaxAssocTable == null) {
            mTaxAssocTable = getQualifiedTable(ConfigUtil.isMgmtStage() ? "vgnAssociation" : "vgnDAAssociation", getSystemSchema());
        }
        return mTaxAssocTable;
    }

    protected String getReferenceMapTable() {
        if (mReferenceMapTable == null) {
            mReferenceMapTable = getQualifiedTable("vgnReferenceMap", getSystemSchema());
        }
        return mReferenceMapTable;
    }

    protected String getObjectLabelTable() {
        if (mObjectLabelTable == null) {
            mObjectLabelTable = getQualifiedTable("vgnObjectLabel", getSystemSchema());
        }
        return mObjectLabelTable;
    }

    protected String getObjectLabelAspectTable() {
        if (mObjectLabelAspectTable == null) {
            mObjectLabelAspectTable = getQualifiedTable("vgnObjectLabelAspect", getSystemSchema());
        }
        return mObjectLabelAspectTable;
    }

    protected String getObjectLabelPropertyTable() {
        if (mObjectLabelPropertyTable == null) {
            mObjectLabelPropertyTable = getQualifiedTable("vgnObjectLabelProperty", getSystemSchema());
        }
        return mObjectLabelPropertyTable;
    }

    protected String getObjectLabelMemberTable() {
        if (mObjectLabelMemberTable == null) {
            mObjectLabelMemberTable = getQualifiedTable("vgnObjectLabelMember", getSystemSchema());
        }
        return mObjectLabelMemberTable;
    }

    protected String getMoLabelTableAlias() {
        if (!mMoLabelTableAliasAdded) {
            addTableAlias(getObjectLabelTable(), "moLabelTableAlias");
            mMoLabelTableAliasAdded = true;
        }
        return "moLabelTableAlias";
    }

    protected String getMoLabelMemberTableAlias() {
        if (!mMoLabelMemberTableAliasAdded) {
            addTableAlias(getObjectLabelMemberTable(), "moLabelMemberTableAlias");
            mMoLabelMemberTableAliasAdded = true;
        }
        return "moLabelMemberTableAlias";
    }

    protected String getMoLabelPropertyTableAlias() {
        if (!mMoLabelPropertyTableAliasAdded) {
            addTableAlias(getObjectLabelPropertyTable(), "moLabelPropertyTableAlias");
            mMoLabelPropertyTableAliasAdded = true;
        }
        return "moLabelPropertyTableAlias";
    }

    protected String getAutoPublishItemTable() {
        if (mAutoPublishItemTable == null) {
            mAutoPublishItemTable = getQualifiedTable("vgnAutoPublishItem", getSystemSchema());
        }
        return mAutoPublishItemTable;
    }

    protected String getAutoPublisherTable() {
        if (mAutoPublisherTable == null) {
            mAutoPublisherTable = getQualifiedTable("vgnAutoPublisher", getSystemSchema());
        }
        return mAutoPublisherTable;
    }

    protected String getTaxonomyAssociationCMSObjectIdColumn() {
        return ConfigUtil.isMgmtStage() ? "cmsObjectId" : "cmsObjectId";
    }

    protected String getTaxonomyAssociationCategoryIdColumn() {
        return ConfigUtil.isMgmtStage() ? "categoryId" : "categoryId";
    }

    protected String getTaxonomyAssociationLabelColumn() {
        return ConfigUtil.isMgmtStage() ? "label" : "label";
    }

    protected String getTaxonomyCategoryPathColumn() {
        return ConfigUtil.isMgmtStage() ? "path" : "path";
    }

    protected String getTaxonomyCategoryIdColumn() {
        return ConfigUtil.isMgmtStage() ? "id" : "id";
    }

    protected String getAllInfoTable() {
        if (mAllInfoTable == null) {
            mAllInfoTable = getQualifiedTable("vgnAllInfo", getSystemSchema());
        }
        return mAllInfoTable;
    }

    protected String getSiteTable() {
        if (mSiteTable == null) {
            mSiteTable = getQualifiedTable("vgnAsSite", getSystemSchema());
        }
        return mSiteTable;
    }

    protected String getChannelTable() {
        if (mChannelTable == null) {
            mChannelTable = getQualifiedTable("vgnAsChannel", getSystemSchema());
        }
        return mChannelTable;
    }

    protected String getCMSObject2Table() {
        if (mCMSObject2Table == null) {
            mCMSObject2Table = getQualifiedTable("vgnCMSObject2", getSystemSchema());
        }
        return mCMSObject2Table;
    }

    protected String getJobTable() {
        if (mJobTable == null) {
            mJobTable = getQualifiedTable("vgnJob", getSystemSchema());
        }
        return mJobTable;
    }

    protected String getJobItemOrderTable() {
        if (mJobItemOrderTable == null) {
            mJobItemOrderTable = getQualifiedTable("vgnJobItemOrder", getSystemSchema());
        }
        return mJobItemOrderTable;
    }

    protected String getJobStageVisitedTable() {
        if (mJobStageVisitedTable == null) {
            mJobStageVisitedTable = getQualifiedTable("vgnJobStageVisited", getSystemSchema());
        }
        return mJobStageVisitedTable;
    }

    protected String getStageInfoTable() {
        if (mStageInfoTable == null) {
            mStageInfoTable = getQualifiedTable("vgnStageInfo", getSystemSchema());
        }
        return mStageInfoTable;
    }

    protected String getStageManifestTable() {
        if (mStageManifestTable == null) {
            mStageManifestTable = getQualifiedTable("vgnStageManifest", getSystemSchema());
        }
        return mStageManifestTable;
    }

    protected String getSubJobTable() {
        if (mSubJobTable == null) {
            mSubJobTable = getQualifiedTable("vgnSubJob", getSystemSchema());
        }
        return mSubJobTable;
    }

    protected String getSiteStageAssocTable() {
        if (mSiteStageAssocTable == null) {
            mSiteStageAssocTable = getQualifiedTable("vgnAsSiteStageAssoc", getSystemSchema());
        }
        return mSiteStageAssocTable;
    }

    /**
     * Set by setJoins when it joins the CMS object table; setReturnsForPublishStatus reads it
     * before adding its own join.
     */
    public boolean hasCMSObjectTableJoin() {
        return hasCMSObjectTableJoin;
    }

    public void setHasCMSObjectTableJoin(boolean hasCMSObjectTableJoin) {
        this.hasCMSObjectTableJoin = hasCMSObjectTableJoin;
    }


    /**
     * In enlistment mode the publish enlistment subquery becomes derived table pubItem; unpubItem
     * is attached later through getJoinOperationSQL when setJoins calls addJoinOperation.
     */
    protected void setDerivedTables() {
        super.setDerivedTables();
        if (isRunningAsAutoPublishEnlistmentQuery()) {
            addDerivedTable(mPublishEnlistmentTableAlias, getEnlistmentSubquery(JobType.PUBLISH, getIncludedEnlistmentStatuses()));
        }
    }


    /**
     * Adds select columns that the row readers later find by alias. Keys and type id are always
     * selected; metadata and CMS object columns are selected unless system mode is IDENTITY. Then
     * come reference, ACL, type name, translation status, publish status, enlistment, translation
     * group and label columns, as their flags allow.
     */
    protected void setReturns() throws SQLException, ApplicationException, ValidationException {
        String moMapTable = getMoMapTable();
        String moMetaTable = getMoMetaTable();
        addColumn("recordId", moMapTable);
        addColumn("keyInt1", moMapTable);
        addColumn("keyInt2", moMapTable);
        addColumn("keyString1", moMapTable);
        addColumn("keyString2", moMapTable);
        addColumn("attributeDefinition1", moMapTable);
        addColumn("attributeDefinition2", moMapTable);
        addColumn("objectTypeId", moMetaTable);
        if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
            addColumn("status", moMetaTable);
            addColumn("name", moMetaTable);
            addColumn("logicalPath", moMetaTable);
            addColumn("modCount", moMetaTable);
            addColumn("isModified", moMetaTable);
            addColumn("publishDate", moMetaTable);
            addColumn("unpublishDate", moMetaTable);
            addColumn("lastPublishDate", moMetaTable);
            addColumn("lastUnpublishDate", moMetaTable);
            addColumn("locale", moMetaTable);
            addColumn("translationGroupId", moMetaTable);
            addColumn("assetExternalIdentifier", moMetaTable);
            addColumn("assetExternalModDate", moMetaTable);
            addColumn("sharableTranslation", moMetaTable);
            addColumn("furlName", moMetaTable);
            addColumn("targetingRuleId", moMetaTable);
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
            addColumn("pubModTime", cmsObjectTable);
            // Project data needs the CMS object name and the project path; the readers join them
            // into one path.
            if (isProjectDataRequested() && ConfigUtil.isMgmtStage()) {
                addColumn("name", cmsObjectTable);
                addColumn("path", getProjectTable());
            }
        }
        // Reference map columns form the referenceData multi-valued set. Each alias is taken
        // before its column is added, so the readers can look up the matching array.
        if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) && isMappedDataReturnMode()) {
            mReferenceReferrerIdColumnAlias = getMultiValuedColumnAlias("referrerId", getReferenceMapTable());
            addMultiValuedColumn("referrerId", getReferenceMapTable());
            mReferenceReferentIdColumnAlias = getMultiValuedColumnAlias("referentId", getReferenceMapTable());
            addMultiValuedColumn("referentId", getReferenceMapTable());
            mReferenceNameColumnAlias = getMultiValuedColumnAlias("referenceName", getReferenceMapTable());
            addMultiValuedColumn("referenceName", getReferenceMapTable());
            mReferenceTypeColumnAlias = getMultiValuedColumnAlias("type", getReferenceMapTable());
            addMultiValuedColumn("type", getReferenceMapTable());
            mReferenceMetadataColumnAlias = getMultiValuedColumnAlias("metadata", getReferenceMapTable());
            addMultiValuedColumn("metadata", getReferenceMapTable());
        }
        if (isAclIncluded() && ConfigUtil.isMgmtStage()) {
            addColumn("accessControl", getCMSObjectTable());
        }
        if (isObjectTypeDisplayNameIncluded()) {
            addNonTableColumn(getObjectTypeDisplayNameSubQuery("objectTypeId", moMetaTable), "otDisplayName");
        }
        if (isObjectTypeXmlNameIncluded()) {
            addNonTableColumn(getObjectTypeXmlNameSubQuery("objectTypeId", moMetaTable), "otXmlName");
        }
        // Translation status is computed only on the management stage; elsewhere the flag is
        // ignored here and in the readers.
        if (isResultTranslationStatusIncluded() && ConfigUtil.isMgmtStage()) {
            addNonTableColumn(getResultTranslationStatusSubQuery(), "resultTranStat");
        }
        if (isPublishStatusForSiteIncluded() && ConfigUtil.isMgmtStage()) {
            setReturnsForPublishStatus();
        }
        // Enlistment columns come from both derived tables under fixed aliases, plus the
        // auto-publisher stage and the site id and name.
        if (isRunningAsAutoPublishEnlistmentQuery()) {
            addDerivedTableColumn(mPublishEnlistmentTableAlias, "timestamp", "pubTimestamp");
            addDerivedTableColumn(mPublishEnlistmentTableAlias, "status", "pubStatus");
            addDerivedTableColumn(mPublishEnlistmentTableAlias, "enlister", "pubEnlister");
            addDerivedTableColumn(mUnpublishEnlistmentTableAlias, "timestamp", "unpubTimestamp");
            addDerivedTableColumn(mUnpublishEnlistmentTableAlias, "status", "unpubStatus");
            addDerivedTableColumn(mUnpublishEnlistmentTableAlias, "enlister", "unpubEnlister");
            String autoPublisherTable = getAutoPublisherTable();
            addColumn("stage", autoPublisherTable);
            String siteTable = getSiteTable();
            addColumn("id", siteTable);
            addColumn("name", siteTable);
        }
        // Member columns come from second aliases of the metadata and CMS object tables. The
        // member set is marked distinct, and lastModTime is read through the CMS alias as linked
        // to the metadata alias.
        if (isGettingTranslationGroups()) {
            String translationMoMetaTableAlias = getTranslationMoMetaTableAlias();
            String translationCMSObjectTableAlias = getTranslationCMSObjectTableAlias();
            mTGMemberContentMgmtId = getMultiValuedColumnAlias("contentMgmtId", translationMoMetaTableAlias);
            addMultiValuedColumn("contentMgmtId", translationMoMetaTableAlias);
            setMultiValuedQueryDistinct(translationMoMetaTableAlias);
            mTGMemberName = getMultiValuedColumnAlias("name", translationMoMetaTableAlias);
            addMultiValuedColumn("name", translationMoMetaTableAlias);
            mTGMemberLocale = getMultiValuedColumnAlias("locale", translationMoMetaTableAlias);
            addMultiValuedColumn("locale", translationMoMetaTableAlias);
            mTGMemberSharableTranslation = getMultiValuedColumnAlias("sharableTranslation", translationMoMetaTableAlias);
            addMultiValuedColumn("sharableTranslation", translationMoMetaTableAlias);
            mTGMemberLastModTime = getMultiValuedColumnAlias("lastModTime", translationCMSObjectTableAlias, translationMoMetaTableAlias);
            addMultiValuedColumn("lastModTime", translationCMSObjectTableAlias, translationMoMetaTableAlias);
        }
        // Only the label id of each membership is returned; label details are not joined here.
        if (isGettingLabels()) {
            String moLabelMemberTableAlias = getMoLabelMemberTableAlias();
            mMoLabelMemberLabelId = getMultiValuedColumnAlias("objectLabelId", moLabelMemberTableAlias);
            addMultiValuedColumn("objectLabelId", moLabelMemberTableAlias);
        }
    }

    /**
     * Correlated scalar subqueries returning the type's display name, or its name, for the row's
     * objectTypeId.
     */
    protected String getObjectTypeDisplayNameSubQuery(String otIdColumn, String otIdTable) {
        return "(select ot.displayName from " + getObjectTypeTable() + " ot " + " where ot." + "id" + " = " + getQualifiedColumn(otIdColumn, otIdTable) + ")";
    }

    protected String getObjectTypeXmlNameSubQuery(String otIdColumn, String otIdTable) {
        return "(select ot.name from " + getObjectTypeTable() + " ot " + " where ot." + "id" + " = " + getQualifiedColumn(otIdColumn, otIdTable) + ")";
    }

    /**
     * Correlated subquery over other metadata rows (alias tr) in the same translation group as the
     * outer row; the not-null check applies to the outer row's group id. Callers pass * for exists
     * tests or count(*) for group size.
     */
    protected String getTranslationSubQuery(String columns) {
        return "select " + columns + " from " + getMoMetaTable() + " " + "tr" + " where " + getTranslationGroupNullTerm(false) + " and " + "tr" + "." + "translationGroupId" + " = " + getQualifiedColumn("translationGroupId", getMoMetaTable());
    }

    protected String getTranslationGroupNullTerm(boolean isNull) {
        StringBuilder sb = new StringBuilder();
        sb.append(getQualifiedColumn("translationGroupId", getMoMetaTable()));
        sb.append(isNull ? " is null" : " is not null ");
        return sb.toString();
    }

    protected String getTranslationSubQueryLocaleColumn() {
        return "tr.locale";
    }

    /**
     * Builds a CASE that yields an encoded TranslationStatus. The result is NOT_APPLICABLE when
     * the row has no group, STALE when the row is a member of the group's stale label, and SOURCE
     * when that label's sourceTranslationId property equals the row's record id; anything else is
     * UP_TO_DATE. STALE is tested first, so a row matching both is STALE. The label name is built
     * with + on SQL Server and || elsewhere.
     */
    protected String getResultTranslationStatusSubQuery() throws ApplicationException, SQLException {
        String concatOperator = (getDbType() == AsObjectSqlQueryBase.DbType.SQLSERVER) ? " + " : " || ";
        return "case when " + getTranslationGroupNullTerm(true) + " then '" + encodeTranslationStatusSqlValue(TranslationStatus.NOT_APPLICABLE) + "' " + "when exists (" + "select * " + "from " + getObjectLabelTable() + " ol, " + getObjectLabelAspectTable() + " ola, " + getObjectLabelMemberTable() + " olm " + "where " + "ol." + "objectLabelId" + " = ola." + "objectLabelId" + " and " + "ol." + "objectLabelId" + " = olm." + "objectLabelId" + " and " + "ol." + "parentLabelId" + " = '" + "TRANSLATION_STALE_000000000000000000RCRD" + "' and " + "ol." + "name" + " = '" + TranslationGroupOpsLogic.TRANSLATION_STALE_LABEL_NAME_PREFIX + "'" + concatOperator + getQualifiedColumn("translationGroupId", getMoMetaTable()) + " and " + "ola." + "aspectName" + " = '" + TranslationStale.class.getName() + "' and " + "olm." + "memberId" + " = " + getQualifiedColumn("recordId", getMoMapTable()) + ") then '" + encodeTranslationStatusSqlValue(TranslationStatus.STALE) + "' " + "when exists (" + "select * " + "from " + getObjectLabelTable() + " ol, " + getObjectLabelAspectTable() + " ola, " + getObjectLabelPropertyTable() + " olp " + "where " + "ol." + "objectLabelId" + " = ola." + "objectLabelId" + " and " + "ol." + "objectLabelId" + " = olp." + "objectLabelId" + " and " + "ol." + "parentLabelId" + " = '" + "TRANSLATION_STALE_000000000000000000RCRD" + "' and " + "ol." + "name" + " = '" + TranslationGroupOpsLogic.TRANSLATION_STALE_LABEL_NAME_PREFIX + "'" + concatOperator + getQualifiedColumn("translationGroupId", getMoMetaTable()) + " and " + "ola." + "aspectName" + " = '" + TranslationStale.class.getName() + "' and " + "olp." + "propertyName" + " = '" + "TranslationStale.sourceTranslationId" + "' and " + "olp." + "propertyValue" + " = " + getQualifiedColumn("recordId", getMoMapTable()) + ") then '" + encodeTranslationStatusSqlValue(TranslationStatus.SOURCE) + "' " + "else '" + encodeTranslationStatusSqlValue(TranslationStatus.UP_TO_DATE) + "' " + "end ";
    }

    /**
     * Encodes a status as its display name, a plus sign and its numeric value, so the SQL result
     * can be decoded and also compared as text in where clauses. A status with display name X and
     * value 3 gives X+3; null gives an empty string.
     */
    protected String encodeTranslationStatusSqlValue(TranslationStatus status) {
        return (status == null) ? "" : (status.getDisplayName() + "+" + status.getValue());
    }

    /**
     * Reads the number after the last plus sign, so a plus inside the display name does not
     * matter. X+3 decodes to the status with value 3. Null or empty input, a missing plus, nothing
     * after it, a non-numeric tail or an unknown value all give null.
     */
    protected TranslationStatus decodeTranslationStatusSqlValue(String sqlValue) {
        if (sqlValue == null || sqlValue.isEmpty()) {
            return null;
        }
        int delimiterPos = sqlValue.lastIndexOf("+");
        int statusValuePos = delimiterPos + "+".length();
        if (delimiterPos < 0 || sqlValue.length() <= statusValuePos) {
            return null;
        }
        try {
            return TranslationStatus.getInstance(Integer.parseInt(sqlValue.substring(statusValuePos)));
        }
        catch (VgnIllegalArgumentException e) {
            return null;
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Adds the property name and then the boolean text to params, in the order of the two ?
     * markers; only root labels (null parent) match.
     */
    protected String getDomainLabelProtectedSubQuery(boolean protectedDomains, List<Object> params) {
        params.add("DomainLabel.protected");
        params.add(Boolean.valueOf(protectedDomains).toString());
        return "select dl.objectLabelId from " + getObjectLabelTable() + " dl, " + getObjectLabelPropertyTable() + " dlp " + " where " + "dl." + "objectLabelId" + " = dlp." + "objectLabelId" + " and " + "dl." + "parentLabelId" + " is null" + " and " + "dlp." + "propertyName" + " = ?" + " and " + "dlp." + "propertyValue" + " = ?";
    }

    protected String getDomainLabelOwnerRestrictedSubQuery(boolean ownerRestricted, List<Object> params) {
        params.add("DomainLabel.ownerRestricted");
        params.add(Boolean.toString(ownerRestricted));
        return "select dl.objectLabelId from " + getObjectLabelTable() + " dl, " + getObjectLabelPropertyTable() + " dlp " + " where " + "dl." + "objectLabelId" + " = dlp." + "objectLabelId" + " and " + "dl." + "parentLabelId" + " is null" + " and " + "dlp." + "propertyName" + " = ?" + " and " + "dlp." + "propertyValue" + " = ?";
    }

    /**
     * Matches labels at any level whose owner property equals the given owner; both parameters are
     * added in placeholder order.
     */
    protected String getLabelsForOwnerSubQuery(String labelOwner, List<Object> params) {
        params.add("LabelAccess.labelOwner");
        params.add(labelOwner);
        return "select ol.objectLabelId from " + getObjectLabelTable() + " ol, " + getObjectLabelPropertyTable() + " olp " + " where " + "ol." + "objectLabelId" + " = olp." + "objectLabelId" + " and " + "olp." + "propertyName" + " = ?" + " and " + "olp." + "propertyValue" + " = ?";
    }

    /**
     * With a null label id there is no where clause, so the subquery yields members of every
     * label, and callers then bind no parameter.
     */
    protected String getLabelMemberSubQuery(ObjectLabelRef labelId) {
        return "select om.memberId from " + getObjectLabelMemberTable() + " om" + ((labelId == null) ? "" : " where om.objectLabelId = ?");
    }

    /**
     * Emits one ? per label id; the caller passes the same collection as parameters, so their
     * order matches.
     */
    protected String getLabelMemberSubQuery(Collection<ObjectLabelRef> labelIds) {
        StringBuilder params = new StringBuilder("(");
        for (int i = 0; i < labelIds.size(); i++) {
            if (i > 0) {
                params.append(',');
            }
            params.append("?");
        }
        params.append(")");
        return "select om.memberId from " + getObjectLabelMemberTable() + " om" + " where om." + "objectLabelId" + " in " + params.toString();
    }

    /**
     * Correlated count of taxonomy associations whose CMS object id equals the row's content
     * management id; the non-migrated variant below also excludes associations labeled
     * migratedToObjectLabel.
     */
    protected String getCategoryCountSubQuery() {
        return "select count(*) from " + getTaxonomyAssociationTable() + " " + "cc" + " where " + "cc" + "." + getTaxonomyAssociationCMSObjectIdColumn() + " = " + getQualifiedColumn("contentMgmtId", getMoMetaTable());
    }

    protected String getNonMigratedCategoryCountSubQuery() {
        return getCategoryCountSubQuery() + " and " + "cc" + "." + getTaxonomyAssociationLabelColumn() + " <> '" + "migratedToObjectLabel" + "'";
    }

    /**
     * The unpubItem join id gets the custom full outer join; every other join id is handled by the
     * base class.
     */
    protected String getJoinOperationSQL(String table, String joinId) {
        switch (joinId) {
            case "unpubItem":
                return getUnpublishEnlistmentJoinSQL();
        }
        return super.getJoinOperationSQL(table, joinId);
    }

    /**
     * A full outer join keeps items enlisted only for unpublish as well as those enlisted only for
     * publish; the two sides match on both item id and publisher id.
     */
    private String getUnpublishEnlistmentJoinSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb
                .append("full outer join (")
                .append(getEnlistmentSubquery(JobType.UNPUBLISH, getIncludedEnlistmentStatuses()))
                .append(") ")
                .append("unpubItem")
                .append(" on ")
                .append("pubItem")
                .append(".")
                .append("itemId")
                .append(" = ")
                .append("unpubItem")
                .append(".")
                .append("itemId")
                .append(" and ")
                .append("pubItem")
                .append(".")
                .append("pubId")
                .append(" = ")
                .append("unpubItem")
                .append(".")
                .append("pubId");
        return sb.toString();
    }

    /**
     * Selects item id, timestamp, status, enlister and publisher id for one job type. An empty
     * status list adds no status filter. Otherwise each status's toString is inlined as a quoted
     * literal, so two statuses give an in list of two quoted values separated by a comma.
     */
    protected String getEnlistmentSubquery(JobType jobType, List<AutoPublishItemStatus> includedEnlistmentStatuses) {
        StringBuilder sb = new StringBuilder(256);
        sb
                .append("select")
                .append(" pi.")
                .append("itemId")
                .append(" as ")
                .append("itemId")
                .append(", pi.")
                .append("timestamp")
                .append(" as ")
                .append("timestamp")
                .append(", pi.")
                .append("status")
                .append(" as ")
                .append("status")
                .append(", pi.")
                .append("enlister")
                .append(" as ")
                .append("enlister")
                .append(", pi.")
                .append("pubId")
                .append(" as ")
                .append("pubId")
                .append(" from ")
                .append(getAutoPublishItemTable())
                .append(" pi")
                .append(" where pi.")
                .append("jobType")
                .append(" = '")
                .append(jobType.toString())
                .append("'");
        if (!includedEnlistmentStatuses.isEmpty()) {
            sb.append(" and pi.")
                    .append("status")
                    .append(" in (");
            for (int i = 0; i < includedEnlistmentStatuses.size(); i++) {
                sb.append("'")
                        .append(includedEnlistmentStatuses.get(i).toString())
                        .append("'");
                if (i < includedEnlistmentStatuses.size() - 1) {
                    sb.append(", ");
                }
            }
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * Adds what the fidelity needs. MEDIUM and HIGH add the pubstat subquery and push its site and
     * stage names to the front of the prepared values, because the select list comes before the
     * where clause. Stage is inserted first and site second, so site ends first, matching
     * site.name = ? before stage.name = ?. LOW adds the three date columns only in IDENTITY mode,
     * because other modes already select them. Any other fidelity adds the null literal column.
     */
    protected void setReturnsForPublishStatus() {
        if (logger.isDebugEnabled()) {
            logger.debug("setReturns: adding columns needed for publish status");
        }
        boolean needCMSObjectTableJoin = false;
        switch (getPublishStatusFidelity()) {
            case HIGH:
            case MEDIUM:
                String siteName = getSiteNameForPublishStatus();
                String stageName = getStageNameForPublishStatus();
                if (stageName != null) {
                    insertFirstPreparedValue(stageName);
                }
                if (siteName != null) {
                    insertFirstPreparedValue(siteName);
                }
                addNonTableColumn(getReturnPubStatClause(), "pubstat");
                needCMSObjectTableJoin = true;
                break;
            case LOW:
                if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
                    String moMetaTable = getMoMetaTable();
                    addColumn("lastPublishDate", moMetaTable);
                    addColumn("lastUnpublishDate", moMetaTable);
                    String cmsObjectTable = getCMSObjectTable();
                    addColumn("pubModTime", cmsObjectTable);
                    needCMSObjectTableJoin = true;
                }
                break;
            default:
                addNonTableColumn(getReturnPubStatClause(), "pubstat");
                break;
        }
        // Joins the CMS object table on the map record id unless hasCMSObjectTableJoin already
        // reports that join.
        if (needCMSObjectTableJoin && !hasCMSObjectTableJoin()) {
            addJoin("recordId", getMoMapTable(), "id", getCMSObjectTable());
        }
    }


    /**
     * Picks the format by fidelity and database, then fills it. A failure to read the database
     * type is printed and treated as not PostgreSQL. LOW returns an empty string, and any fidelity
     * besides LOW, MEDIUM and HIGH returns the null literal. A null site name compares the site
     * against the metadata name column. A null stage name adds the end-stage table and matches the
     * stage by its stage name; otherwise stage.name = ? is used.
     */
    protected String getReturnPubStatClause() {
        boolean isPostgreSql = false;
        try {
            if (getDbType() == AsObjectSqlQueryBase.DbType.POSTGRESQL) {
                isPostgreSql = true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        MessageFormat pubStatClause;
        switch (getPublishStatusFidelity()) {
            case LOW:
                return "";
            case HIGH:
                if (!isPostgreSql) {
                    pubStatClause = pubStatClauseLevel2;
                }
                else
                {
                    pubStatClause = pubStatClauseLevel2_pgsql;
                }
                break;
            case MEDIUM:
                if (!isPostgreSql) {
                    pubStatClause = pubStatClauseLevel1;
                }
                else
                {
                    pubStatClause = pubStatClauseLevel1_pgsql;
                }
                break;
            default:
                return nullPubStatSQLString;
        } 
        String siteName = getSiteNameForPublishStatus();
        String stageName = getStageNameForPublishStatus();
        // The CMS object and metadata aliases are formed as the letter a followed by the value
        // addTable returns for that table.
        Object[] args = { getSystemSchema(), "a" + addTable(getCMSObjectTable()), (stageName == null) ? (" " + getSystemSchema() + "." + "vgnEndStage es,") : "", (siteName == null) ? ("a" + addTable(getMoMetaTable()) + "." + "name") : "?", (stageName == null) ? "site.id = es.siteId and stage.name = es.stageName" : "stage.name = ?" };
        return pubStatClause.format(args);
    }

    /**
     * Counts the one-to-many result sets (reference data, translation group members, labels) under
     * the same conditions that add their columns. When asked, it also registers their names, which
     * the readers put before each column alias to find the arrays.
     */
    protected int getMultiValuedQueryCount(boolean addRsNames) {
        int numOneToMany = 0;
        if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) && isMappedDataReturnMode()) {
            numOneToMany++;
            if (addRsNames) {
                addMultiValuedRsName("referenceData");
            }
        }
        if (isGettingTranslationGroups()) {
            numOneToMany++;
            if (addRsNames) {
                addMultiValuedRsName("tgMemberData");
            }
        }
        if (isGettingLabels()) {
            numOneToMany++;
            if (addRsNames) {
                addMultiValuedRsName("labelMemberData");
            }
        }
        return numOneToMany;
    }

    /**
     * For the label set with a non-inclusive filter, builds a where clause from domain-label
     * subqueries. If only protected or only unprotected labels are wanted, the domain must carry
     * the matching value. Both multi-user and single-user with an owner admit unrestricted domains
     * or that owner's labels (match any). Only multi-user requires unrestricted domains. Only
     * single-user requires restricted domains and, given an owner, that owner's labels. Other sets
     * go to the base class.
     */
    protected WhereClause getMultiValuedWhereClause(String rsName) throws ApplicationException {
        if ("labelMemberData".equals(rsName) && !isGettingAllLabels()) {
            WhereClause wc = getQuery().createWhereClause();
            if (!getLabelParams().getProtectedLabels() || !getLabelParams().getUnprotectedLabels()) {
                List<Object> params = new ArrayList<>();
                String subQuery = getDomainLabelProtectedSubQuery(getLabelParams().getProtectedLabels(), params);
                wc.checkSubquery(ManagedObjectQueryProp.DOMAIN_LABEL_ID, SubqueryOp.IN, subQuery, params);
            }
            if (!getLabelParams().getMultiUserLabels() || !getLabelParams().getSingleUserLabels() || getLabelParams().getLabelOwner() != null) {
                if (getLabelParams().getMultiUserLabels() && getLabelParams().getSingleUserLabels() && getLabelParams().getLabelOwner() != null) {
                    WhereClause wc2 = getQuery().createWhereClause();
                    wc2.setMatchAny(true);
                    List<Object> params = new ArrayList<>();
                    String subQuery = getDomainLabelOwnerRestrictedSubQuery(false, params);
                    wc2.checkSubquery(ManagedObjectQueryProp.DOMAIN_LABEL_ID, SubqueryOp.IN, subQuery, params);
                    params = new ArrayList<>();
                    subQuery = getLabelsForOwnerSubQuery(getLabelParams().getLabelOwner(), params);
                    wc2.checkSubquery(ManagedObjectQueryProp.OBJECT_LABEL_ID, SubqueryOp.IN, subQuery, params);
                    wc.addWhereClause(wc2);
                }
                else if (getLabelParams().getMultiUserLabels()) {
                    List<Object> params = new ArrayList<>();
                    String subQuery = getDomainLabelOwnerRestrictedSubQuery(false, params);
                    wc.checkSubquery(ManagedObjectQueryProp.DOMAIN_LABEL_ID, SubqueryOp.IN, subQuery, params);
                }
                else if (getLabelParams().getSingleUserLabels()) {
                    List<Object> params = new ArrayList<>();
                    String subQuery = getDomainLabelOwnerRestrictedSubQuery(true, params);
                    wc.checkSubquery(ManagedObjectQueryProp.DOMAIN_LABEL_ID, SubqueryOp.IN, subQuery, params);
                    if (getLabelParams().getLabelOwner() != null) {
                        params = new ArrayList<>();
                        subQuery = getLabelsForOwnerSubQuery(getLabelParams().getLabelOwner(), params);
                        wc.checkSubquery(ManagedObjectQueryProp.OBJECT_LABEL_ID, SubqueryOp.IN, subQuery, params);
                    }
                }
            }
            return wc;
        }
        return super.getMultiValuedWhereClause(rsName);
    }

    /**
     * Maps sort properties to table columns or select aliases. Computed aliases exist only if
     * setReturns added them, which initialize ensures by scanning the order-by properties.
     * Translation status sorts only on the management stage, and auto-publish properties only in
     * enlistment mode; otherwise, and for unlisted values, the property is ignored.
     */
    protected void setOrderBy(IObjectProp p) throws ValidationException {
        if (p instanceof ManagedObjectProp) {
            ManagedObjectProp prop = (ManagedObjectProp)p;
            switch (prop.getValue()) {
                case ManagedObjectProp.CREATOR_VAL:
                    addOrderByColumn("creator", getCMSObjectTable());
                    break;
                case ManagedObjectProp.CREATION_TIME_VAL:
                    addOrderByColumn("creationTime", getCMSObjectTable());
                    break;
                case ManagedObjectProp.LAST_MODIFIER_VAL:
                    addOrderByColumn("lastModifier", getCMSObjectTable());
                    break;
                case ManagedObjectProp.LAST_MOD_TIME_VAL:
                    addOrderByColumn("lastModTime", getCMSObjectTable());
                    break;
                case ManagedObjectProp.LOCK_COUNT_VAL:
                    addOrderByColumn("lockCount", getCMSObjectTable());
                    break;
                case ManagedObjectProp.LOCK_OWNER_VAL:
                    addOrderByColumn("lockOwner", getCMSObjectTable());
                    break;
                case ManagedObjectProp.LOCK_TIME_VAL:
                    addOrderByColumn("lockTime", getCMSObjectTable());
                    break;
                case ManagedObjectProp.PARENT_PROJECT_PATH_VAL:
                    addOrderByColumn("path", getProjectTable());
                    break;
                case ManagedObjectProp.PARENT_PROJECT_ID_VAL:
                    addOrderByColumn("parentProjectId", getCMSObjectTable());
                    break;
                case ManagedObjectProp.STATUS_VAL:
                    addOrderByColumn("status", getMoMetaTable());
                    break;
                case ManagedObjectProp.OBJECT_TYPE_ID_VAL:
                    addOrderByColumn("objectTypeId", getMoMetaTable());
                    break;
                case ManagedObjectProp.CONTENT_MGMT_ID_VAL:
                    addOrderByColumn("recordId", getMoMapTable());
                    break;
                case ManagedObjectProp.NAME_VAL:
                    addOrderByColumn("name", getMoMetaTable());
                    break;
                case ManagedObjectProp.PUBLISH_DATE_VAL:
                    addOrderByColumn("publishDate", getMoMetaTable());
                    break;
                case ManagedObjectProp.UNPUBLISH_DATE_VAL:
                    addOrderByColumn("unpublishDate", getMoMetaTable());
                    break;
                case ManagedObjectProp.LAST_PUBLISH_DATE_VAL:
                    addOrderByColumn("lastPublishDate", getMoMetaTable());
                    break;
                case ManagedObjectProp.LAST_UNPUBLISH_DATE_VAL:
                    addOrderByColumn("lastUnpublishDate", getMoMetaTable());
                    break;
                case ManagedObjectProp.LOCALE_VAL:
                    addOrderByColumn("locale", getMoMetaTable());
                    break;
                case ManagedObjectProp.TRANSLATION_GROUP_ID_VAL:
                    addOrderByColumn("translationGroupId", getMoMetaTable());
                    break;
                case ManagedObjectProp.ASSET_EXTERNAL_IDENTIFIER_VAL:
                    addOrderByColumn("assetExternalIdentifier", getMoMetaTable());
                    break;
                case ManagedObjectProp.ASSET_EXTERNAL_MOD_DATE_VAL:
                    addOrderByColumn("assetExternalModDate", getMoMetaTable());
                    break;
                case ManagedObjectProp.SHARABLE_TRANSLATION_VAL:
                    addOrderByColumn("sharableTranslation", getMoMetaTable());
                    break;
                case ManagedObjectProp.FURL_NAME_VAL:
                    addOrderByColumn("furlName", getMoMetaTable());
                    break;
                case ManagedObjectProp.TARGETING_RULE_ID_VAL:
                    addOrderByColumn("targetingRuleId", getMoMetaTable());
                    break;
            } 
        }
        else if (p instanceof ManagedObjectQueryProp) {
            ManagedObjectQueryProp prop = (ManagedObjectQueryProp)p;
            switch (prop.getValue()) {
                case ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME_VAL:
                    addOrderByNonTableColumn("otDisplayName");
                    break;
                case ManagedObjectQueryProp.OBJECT_TYPE_XML_NAME_VAL:
                    addOrderByNonTableColumn("otXmlName");
                    break;
                case ManagedObjectQueryProp.RESULT_TRANSLATION_STATUS_VAL:
                    if (ConfigUtil.isMgmtStage()) {
                        addOrderByNonTableColumn("resultTranStat");
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_PUBLISH_SITE_REF_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addOrderByColumn("id", getSiteTable());
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_PUBLISH_SITE_NAME_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addOrderByColumn("name", getSiteTable());
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_PUBLISH_STAGE_NAME_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addOrderByColumn("stage", getAutoPublisherTable());
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_PUBLISH_TIMESTAMP_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addOrderByNonTableColumn("pubTimestamp");
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_PUBLISH_STATUS_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addOrderByNonTableColumn("pubStatus");
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_PUBLISH_ENLISTER_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addOrderByNonTableColumn("pubEnlister");
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_UNPUBLISH_TIMESTAMP_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addOrderByNonTableColumn("unpubTimestamp");
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_UNPUBLISH_STATUS_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addOrderByNonTableColumn("unpubStatus");
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_UNPUBLISH_ENLISTER_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addOrderByNonTableColumn("unpubEnlister");
                    }
                    break;
            } 
        } 
    }

    /**
     * Translates one where term into SQL on the table that holds the property; unlisted values add
     * nothing.
     */
    protected void setWhereTerm(WhereTerm term) throws ValidationException {
        IObjectProp p = term.getProp();
        if (p instanceof ManagedObjectProp) {
            ManagedObjectProp prop = (ManagedObjectProp)p;
            switch (prop.getValue()) {
                case ManagedObjectProp.CREATOR_VAL:
                    addWhereTerm("creator", getCMSObjectTable(), term);
                    break;
                case ManagedObjectProp.CREATION_TIME_VAL:
                    addWhereTerm("creationTime", getCMSObjectTable(), term);
                    break;
                case ManagedObjectProp.LAST_MODIFIER_VAL:
                    addWhereTerm("lastModifier", getCMSObjectTable(), term);
                    break;
                case ManagedObjectProp.LAST_MOD_TIME_VAL:
                    addWhereTerm("lastModTime", getCMSObjectTable(), term);
                    break;
                case ManagedObjectProp.LOCK_COUNT_VAL:
                    addWhereTerm("lockCount", getCMSObjectTable(), term);
                    break;
                case ManagedObjectProp.LOCK_OWNER_VAL:
                    addWhereTerm("lockOwner", getCMSObjectTable(), term);
                    break;
                case ManagedObjectProp.LOCK_TIME_VAL:
                    addWhereTerm("lockTime", getCMSObjectTable(), term);
                    break;
                case ManagedObjectProp.PARENT_PROJECT_PATH_VAL:
                    addWhereTerm("path", getProjectTable(), term);
                    break;
                case ManagedObjectProp.PARENT_PROJECT_ID_VAL:
                    addWhereTerm("parentProjectId", getCMSObjectTable(), term);
                    break;
                case ManagedObjectProp.STATUS_VAL:
                    addWhereTerm("status", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.OBJECT_TYPE_ID_VAL:
                    addWhereTerm("objectTypeId", getMoMetaTable(), term);
                    break;
                // Expands a managed object ref into (objectTypeId = type and key1 = v1 [and key2 =
                // v2]). A null type ref or the special type id gives a null type value. String
                // keys compare against the keyString columns and other keys against keyInt; only a
                // two-key ref adds the second comparison. The type test always uses EQUAL, while
                // the keys use the term's operator.
                case ManagedObjectProp.ID_VAL:
                    ManagedObjectRef objRef = (ManagedObjectRef)term.getValue();
                    if (objRef == null) {
                        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("119"));
                    }
                    addWhereTerm("(");
                    String objectTypeId = (objRef.getObjectTypeRef() == null || "OBJECTTYPE00000000000000000000000000TYPE".equals(objRef.getObjectTypeRef().getId())) ? null : objRef.getObjectTypeRef().getId();
                    AttributeData[] keyAttrs = objRef.getKeys();
                    WhereTerm attrTerm = new WhereTerm(prop, StringQueryOp.EQUAL, objectTypeId);
                    addWhereTerm("objectTypeId", getMoMetaTable(), attrTerm);
                    addWhereTerm(" and ");
                    Object keyVal = keyAttrs[0].getValue();
                    WhereTerm keyTerm = new WhereTerm(prop, term.getOp(), keyVal);
                    if (keyVal instanceof String) {
                        addWhereTerm("keyString1", getMoMapTable(), keyTerm);
                    } else {
                        addWhereTerm("keyInt1", getMoMapTable(), keyTerm);
                    }
                    if (keyAttrs.length == 2) {
                        addWhereTerm(" and ");
                        keyVal = keyAttrs[1].getValue();
                        keyTerm = new WhereTerm(prop, term.getOp(), keyVal);
                        if (keyVal instanceof String) {
                            addWhereTerm("keyString2", getMoMapTable(), keyTerm);
                        } else {
                            addWhereTerm("keyInt2", getMoMapTable(), keyTerm);
                        }
                    }
                    addWhereTerm(")");
                    break;
                case ManagedObjectProp.CONTENT_MGMT_ID_VAL:
                    addWhereTerm("recordId", getMoMapTable(), term);
                    break;
                case ManagedObjectProp.CONTENT_MGMT_IDS_VAL:
                    addWhereTerm("recordId", getMoMapTable(), term);
                    break;
                case ManagedObjectProp.NAME_VAL:
                    addWhereTerm("name", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.PUBLISH_DATE_VAL:
                    addWhereTerm("publishDate", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.UNPUBLISH_DATE_VAL:
                    addWhereTerm("unpublishDate", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.LAST_PUBLISH_DATE_VAL:
                    addWhereTerm("lastPublishDate", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.LAST_UNPUBLISH_DATE_VAL:
                    addWhereTerm("lastUnpublishDate", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.LOCALE_VAL:
                    addWhereTerm("locale", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.TRANSLATION_GROUP_ID_VAL:
                    addWhereTerm("translationGroupId", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.ASSET_EXTERNAL_IDENTIFIER_VAL:
                    addWhereTerm("assetExternalIdentifier", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.ASSET_EXTERNAL_MOD_DATE_VAL:
                    addWhereTerm("assetExternalModDate", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.SHARABLE_TRANSLATION_VAL:
                    addWhereTerm("sharableTranslation", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.FURL_NAME_VAL:
                    addWhereTerm("furlName", getMoMetaTable(), term);
                    break;
                case ManagedObjectProp.TARGETING_RULE_ID_VAL:
                    addWhereTerm("targetingRuleId", getMoMetaTable(), term);
                    break;
            } 
        }
        else if (p instanceof ManagedObjectQueryProp) {
            // These properties need joins to one-to-many tables and are refused whenever either
            // return mode is FULL.
            if (mNonTopLevelProps.contains(p) && (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) || getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("68"));
            }
            ManagedObjectQueryProp prop = (ManagedObjectQueryProp)p;
            switch (prop.getValue()) {
                case ManagedObjectQueryProp.CHANNEL_VAL:
                    // Channel, site and taxonomy filters go through association joins that can
                    // return one object several times, hence the distinct.
                    addWhereTerm("channelId", getChannelAssociationTable(), term);
                    setDistinct();
                    break;
                case ManagedObjectQueryProp.SITE_VAL:
                    addWhereTerm("id", getSiteTable(), term);
                    setDistinct();
                    break;
                case ManagedObjectQueryProp.TAXONOMY_VAL:
                    addWhereTerm(getTaxonomyCategoryPathColumn(), getTaxonomyCategoryTable(), term);
                    setDistinct();
                    break;
                // Compares the computed CASE expression with the encoded form of the wanted
                // status, where a null value means NOT_APPLICABLE. Off the management stage the
                // term adds nothing.
                case ManagedObjectQueryProp.RESULT_TRANSLATION_STATUS_VAL:
                    if (ConfigUtil.isMgmtStage()) {
                        try {
                            addWhereTerm(getResultTranslationStatusSubQuery(), new WhereTerm(ManagedObjectQueryProp.RESULT_TRANSLATION_STATUS, term.getOp(), encodeTranslationStatusSqlValue((term.getValue() == null) ? TranslationStatus.NOT_APPLICABLE : (TranslationStatus)term.getValue())));
                        } catch (ApplicationException e) {
                            throw ValidationException.getOne(this, e);
                        } catch (SQLException e) {
                            throw ValidationException.getOne(this, null, e);
                        } 
                    }
                    break;
                // Builds recordId in (select referentId from the reference map where [type in
                // (...) and] referrerId ...), leaving addWhereTerm to attach the term's comparison
                // after referrerId. Reference types are added as prepared values here, before the
                // call that adds the term.
                case ManagedObjectQueryProp.REFERENCE_REFERRER_ID_VAL:
                    StringBuffer sb = new StringBuffer(256);
                    sb.append(" in ");
                    sb.append("(");
                    sb.append("select ");
                    sb.append("referentId");
                    sb.append(" from ");
                    sb.append(getReferenceMapTable());
                    sb.append(" where ");
                    if (term instanceof ManagedObjectWhereClause.ReferenceFieldWhereTerm) {
                        ManagedObjectWhereClause.ReferenceFieldWhereTerm refTerm = (ManagedObjectWhereClause.ReferenceFieldWhereTerm)term;
                        Set<String> referenceTypes = refTerm.getReferenceTypes();
                        if (referenceTypes != null && !referenceTypes.isEmpty()) {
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
                case ManagedObjectQueryProp.REFERENCE_TYPE_VAL:
                    addWhereTerm("type", getReferenceMapTable(), term);
                    setDistinct();
                    break;
                case ManagedObjectQueryProp.REFERENCE_NAME_VAL:
                    addWhereTerm("referenceName", getReferenceMapTable(), term);
                    setDistinct();
                    break;
                case ManagedObjectQueryProp.REFERENCE_REFERENT_ID_VAL:
                    addWhereTerm("referentId", getReferenceMapTable(), term);
                    setDistinct();
                    break;
                // Exists-style locale filter over the other group members (alias tr). For
                // NOT_EXISTS the test is wrapped with a not-null group check, so objects without a
                // translation group do not match just because no member exists. Plain terms for
                // this property add nothing.
                case ManagedObjectQueryProp.TRANSLATION_LOCALE_VAL:
                    if (term instanceof WhereClause.ExistsWhereTerm) {
                        ExistsQueryOp existsOp = ((WhereClause.ExistsWhereTerm)term).getExistsOp();
                        boolean notExists = ExistsQueryOp.NOT_EXISTS.equals(existsOp);
                        if (notExists) {
                            addWhereTerm("(");
                            addWhereTerm(getTranslationGroupNullTerm(false));
                            addWhereTerm(" and ");
                        } 
                        addExistsWhereTerm(existsOp, getTranslationSubQuery(" * "), " and ", getTranslationSubQueryLocaleColumn(), term);
                        if (notExists) {
                            addWhereTerm(")");
                        }
                    } 
                    break;
                // Compares the count of metadata rows in the row's translation group with the
                // term's value, only for rows that have a group.
                case ManagedObjectQueryProp.TRANSLATION_GROUP_SIZE_VAL:
                    addWhereTerm("(");
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append(getTranslationGroupNullTerm(false));
                    sb1.append(" and ");
                    sb1.append("(");
                    sb1.append(getTranslationSubQuery("count(*)"));
                    sb1.append(")");
                    addWhereTerm(sb1.toString(), term);
                    addWhereTerm(")");
                    break;
                // Picks IN or NOT_IN on label membership. EQUAL with a label keeps members of that
                // label, and EQUAL with null keeps objects in no label. NOT_EQUAL with null keeps
                // objects in some label, and NOT_EQUAL with a label drops its members. Only a
                // non-null label is bound.
                case ManagedObjectQueryProp.OBJECT_LABEL_ID_VAL:
                    ObjectQueryOp op = (ObjectQueryOp)term.getOp();
                    ObjectLabelRef val = (ObjectLabelRef)term.getValue();
                    SubqueryOp termOp = (op.equals(ObjectQueryOp.EQUAL) && val != null || op.equals(ObjectQueryOp.NOT_EQUAL) && val == null) ? SubqueryOp.IN : SubqueryOp.NOT_IN;
                    List<Object> termParams = new ArrayList<>(1);
                    if (val != null) {
                        termParams.add(val);
                    }
                    addSubqueryWhereTerm("recordId", getMoMapTable(), termOp, getLabelMemberSubQuery(val), termParams);
                    break;
                // IN keeps members of any listed label, while any other operator excludes them;
                // the collection supplies both the placeholders and the parameters.
                case ManagedObjectQueryProp.OBJECT_LABEL_IDS_VAL:
                    addSubqueryWhereTerm("recordId", getMoMapTable(), term.getOp().equals(InQueryOp.IN) ? SubqueryOp.IN : SubqueryOp.NOT_IN, getLabelMemberSubQuery((Collection)term.getValue()), (Collection)term.getValue());
                    break;
                // Compares the correlated taxonomy association count with the term's value.
                case ManagedObjectQueryProp.CATEGORY_COUNT_VAL:
                    StringBuilder sbc = new StringBuilder();
                    sbc.append("(");
                    sbc.append(getCategoryCountSubQuery());
                    sbc.append(")");
                    addWhereTerm(sbc.toString(), term);
                    break;
                case ManagedObjectQueryProp.NON_MIGRATED_CATEGORY_COUNT_VAL:
                    StringBuilder sbnmc = new StringBuilder();
                    sbnmc.append("(");
                    sbnmc.append(getNonMigratedCategoryCountSubQuery());
                    sbnmc.append(")");
                    addWhereTerm(sbnmc.toString(), term);
                    break;
                // Auto-publish filters apply only in enlistment mode; the timestamp, status and
                // enlister columns are addressed through the derived table aliases.
                case ManagedObjectQueryProp.AUTO_PUBLISH_SITE_REF_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addWhereTerm("id", getSiteTable(), term);
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_PUBLISH_SITE_NAME_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addWhereTerm("name", getSiteTable(), term);
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_PUBLISH_STAGE_NAME_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addWhereTerm("stage", getAutoPublisherTable(), term);
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_PUBLISH_TIMESTAMP_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addWhereTerm("pubItem.timestamp", term);
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_PUBLISH_STATUS_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addWhereTerm("pubItem.status", term);
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_PUBLISH_ENLISTER_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addWhereTerm("pubItem.enlister", term);
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_UNPUBLISH_TIMESTAMP_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addWhereTerm("unpubItem.timestamp", term);
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_UNPUBLISH_STATUS_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addWhereTerm("unpubItem.status", term);
                    }
                    break;
                case ManagedObjectQueryProp.AUTO_UNPUBLISH_ENLISTER_VAL:
                    if (isRunningAsAutoPublishEnlistmentQuery()) {
                        addWhereTerm("unpubItem.enlister", term);
                    }
                    break;
            } 
        } 
    }

    /**
     * Routes subquery terms. Content management id filters on the map record id, label and domain
     * label ids go to the member and label aliases, and other property classes go to the base
     * class. Unlisted values within the two handled classes add nothing.
     */
    protected void setSubquery(WhereClause.SubqueryWhereTerm term) throws ValidationException {
        IObjectProp p = term.getProp();
        if (p instanceof ManagedObjectProp) {
            ManagedObjectProp prop = (ManagedObjectProp)p;
            switch (prop.getValue()) {
                case ManagedObjectProp.CONTENT_MGMT_ID_VAL:
                    addSubqueryWhereTerm("recordId", getMoMapTable(), term);
                    break;
            } 
        }
        else if (p instanceof ManagedObjectQueryProp) {
            ManagedObjectQueryProp prop = (ManagedObjectQueryProp)p;
            switch (prop.getValue()) {
                case ManagedObjectQueryProp.OBJECT_LABEL_ID_VAL:
                    addSubqueryWhereTerm("objectLabelId", getMoLabelMemberTableAlias(), term);
                    break;
                case ManagedObjectQueryProp.DOMAIN_LABEL_ID_VAL:
                    addSubqueryWhereTerm("domainLabelId", getMoLabelTableAlias(), term);
                    break;
            } 
        } else {
            super.setSubquery(term);
        } 
    }

    protected void setPrimaryKey() {
        addPrimaryKeyColumn("recordId", getMoMapTable());
    }

    /**
     * Restricts rows to the object type's id when a specific type is set; with no type, or the
     * special type id, only rows with a null objectTypeId match.
     */
    protected void setObjectTypeIdJoin() {
        if (getObjectType() != null && !"OBJECTTYPE00000000000000000000000000TYPE".equals(getObjectType().getId().getId())) {
            addJoinTerm("objectTypeId", getMoMetaTable(), " = ?", getObjectType().getId().getId());
        } else {
            addJoinTerm("objectTypeId", getMoMetaTable(), " is null");
        } 
    }

    /**
     * With scalarJoin false, only the reference, translation group and label multi-valued joins
     * are added before returning. Otherwise the scalar joins are chosen from allAttrs and the mode
     * flags.
     */
    protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized) throws ApplicationException, ValidationException {
        if (!scalarJoin) {
            if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) && isMappedDataReturnMode()) {
                addMultiValuedJoin("referrerId", getReferenceMapTable());
            }
            if (isGettingTranslationGroups()) {
                // Joins outer metadata to member metadata by translation group id, then member
                // metadata to member CMS object by id.
                String[] firstColumns = { "translationGroupId", "contentMgmtId" };
                String[] firstTables = { getMoMetaTable(), getTranslationMoMetaTableAlias() };
                String[] secondColumns = { "translationGroupId", "id" };
                String[] secondTables = { getTranslationMoMetaTableAlias(), getTranslationCMSObjectTableAlias() };
                addMultiValuedJoin(firstColumns, firstTables, secondColumns, secondTables);
            }
            if (isGettingLabels()) {
                addLabelJoins();
            }
            return;
        }
        // Reference filters join the reference map on referrer id and force distinct.
        if (allAttrs.contains(ManagedObjectQueryProp.REFERENCE_TYPE) || allAttrs.contains(ManagedObjectQueryProp.REFERENCE_NAME) || allAttrs.contains(ManagedObjectQueryProp.REFERENCE_REFERENT_ID)) {
            addJoin("referrerId", getReferenceMapTable());
            setDistinct();
        }
        addJoin("contentMgmtId", getMoMetaTable());
        if (allAttrs.contains(ManagedObjectQueryProp.TAXONOMY)) {
            addJoin(getTaxonomyCategoryIdColumn(), getTaxonomyCategoryTable(), getTaxonomyAssociationCategoryIdColumn(), getTaxonomyAssociationTable());
            addJoin(getTaxonomyAssociationCMSObjectIdColumn(), getTaxonomyAssociationTable());
            setDistinct();
        }
        boolean channelAssocJoined = false;
        if (allAttrs.contains(ManagedObjectQueryProp.CHANNEL)) {
            addJoin("vcmObjectId", getChannelAssociationTable());
            setDistinct();
            channelAssocJoined = true;
        }
        // Site filtering reaches the site through channel association and channel, reusing the
        // association join if the channel filter already added it. Enlistment mode reaches the
        // site through the auto publisher instead.
        if (allAttrs.contains(ManagedObjectQueryProp.SITE) && !isRunningAsAutoPublishEnlistmentQuery()) {
            if (!channelAssocJoined) {
                addJoin("vcmObjectId", getChannelAssociationTable());
            }
            addJoin("channelId", getChannelAssociationTable(), "id", getChannelTable());
            addJoin("siteId", getChannelTable(), "id", getSiteTable());
            setDistinct();
        }
        // Joins pubItem full outer unpubItem, then matches metadata and auto publisher rows to
        // whichever side is present through coalesce, because either side can be null after a full
        // outer join.
        if (isRunningAsAutoPublishEnlistmentQuery()) {
            addJoinOperation(mPublishEnlistmentTableAlias, mUnpublishEnlistmentTableAlias);
            addJoinTerm("contentMgmtId", getMoMetaTable(), " = " + coalesce(mPublishEnlistmentTableAlias + "." + "itemId", mUnpublishEnlistmentTableAlias + "." + "itemId"));
            addJoinTerm("id", getAutoPublisherTable(), " = " + coalesce(mPublishEnlistmentTableAlias + "." + "pubId", mUnpublishEnlistmentTableAlias + "." + "pubId"));
            addJoin("siteId", getAutoPublisherTable(), "id", getSiteTable());
        }
        // The CMS object table is joined once, when a property needs it or system mode is not
        // IDENTITY.
        if (!hasCMSObjectTableJoin() && (isCmsObjectJoinRequired() || !getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))) {
            addJoin("id", getCMSObjectTable());
            setHasCMSObjectTableJoin(true);
        }
        // Project path comes from the project table through the CMS object's parent project id, so
        // the CMS join is made first if still missing.
        if (ConfigUtil.isMgmtStage() && (isProjectJoinRequired() || (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY) && isProjectDataRequested()))) {
            if (!hasCMSObjectTableJoin()) {
                addJoin("id", getCMSObjectTable());
                setHasCMSObjectTableJoin(true);
            }
            addJoin("parentProjectId", getCMSObjectTable(), "id", getProjectTable());
        } 
    }

    /**
     * All-inclusive labels join only the member table on memberId; filtered labels also join the
     * label table, so getMultiValuedWhereClause can test domain label ids.
     */
    private void addLabelJoins() throws ApplicationException {
        if (!isGettingLabels()) {
            return;
        }
        if (isGettingAllLabels()) {
            addMultiValuedJoin("memberId", getMoLabelMemberTableAlias());
        } else {
            String[] firstColumns = { "recordId", "objectLabelId" };
            String[] firstTables = { getMoMapTable(), getMoLabelMemberTableAlias() };
            String[] secondColumns = { "memberId", "objectLabelId" };
            String[] secondTables = { getMoLabelMemberTableAlias(), getMoLabelTableAlias() };
            addMultiValuedJoin(firstColumns, firstTables, secondColumns, secondTables);
        }
    }

    protected ManagedObjectVCMRef getContentManagementIdFromResults(HashMap results) {
        // Reads the record id from a row by the alias set up in setReturns.
        String resultCol = getColumnAlias("recordId", getMoMapTable());
        return new ManagedObjectVCMRef((String)results.get(resultCol));
    }

    /**
     * Always false, so every bean filled by setInstanceFromResults is marked as a read-only proxy.
     */
    protected boolean isResultObjectFullyLoaded(ManagedObject mo) {
        return false;
    }

    /**
     * Caches by type ref. A FINDER_ERROR leaves the type null and that null is cached, so the
     * lookup is not repeated; other errors propagate and nothing is cached.
     */
    protected ObjectType getObjectType(ObjectTypeRef otRef) throws ApplicationException, ValidationException {
        ObjectType ot = this.objectTypeMap.get(otRef);
        if (ot == null) {
            try {
                ot = otRef.getObjectType();
            }
            catch (ApplicationException e) {
                if (!e.getErrorCode().equals(ASErrorCode.FINDER_ERROR)) {
                    throw e;
                }
            }
            this.objectTypeMap.put(otRef, ot);
        }
        return ot;
    }

    /**
     * Property map of the type, cached only when the type resolves; a null type returns null, and
     * the next call goes back through the type cache.
     */
    protected Map<String, Object> getObjectTypeMap(ObjectTypeRef otRef) throws ApplicationException, ValidationException {
        Map<String, Object> otMap = this.objectTypeMapMap.get(otRef);
        if (otMap == null) {
            ObjectType ot = getObjectType(otRef);
            if (ot != null) {
                otMap = AsObjectMappingConstants.convertToPropertyMap(ot);
                this.objectTypeMapMap.put(otRef, otMap);
            }
        }
        return otMap;
    }

    /**
     * Looks up and caches a site's content type row; containsKey lets a null row be cached too. It
     * uses its own environment, whose connection is closed afterwards with close errors ignored,
     * and SQL errors become DB_ERROR ApplicationExceptions.
     */
    protected AsSiteContentTypeRow getSiteContentTypeRow(SiteRef siteRef) throws ApplicationException {
        if (siteRef == null) {
            return null;
        }
        if (this.siteDescriptors.containsKey(siteRef)) {
            return this.siteDescriptors.get(siteRef);
        }
        Environ env = null;
        try {
            env = DaoUtil.createASEnviron();
            AsSiteContentTypeRow siteCtRow = AsSiteContentTypeDao.findBySiteId(env, new AppObjectId(siteRef.getId()));
            this.siteDescriptors.put(siteRef, siteCtRow);
            return siteCtRow;
        }
        catch (SQLException e) {
            MsgObject msg = ServerPersistMsg.getMsgObject("105", e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, msg, e);
        }
        finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            }
            catch (Exception exception) {}
        } 
    }

    /**
     * Fills a ManagedObject bean from a row: map data first (record id, keys, attribute
     * definitions), metadata when system mode is not IDENTITY, then optional sections. Null
     * numbers leave defaults in place, and null dates are cleared explicitly. The map is stored
     * back and the bean is marked read-only unless isResultObjectFullyLoaded says otherwise.
     */
    protected void setInstanceFromResults(ManagedObject mo, HashMap results) throws ApplicationException, ValidationException {
        ManagedObjectMapData moMap = ObjectOpener.getMap(mo);
        ManagedObjectMetaData moMeta = moMap.getMetaData();
        String moMapTable = getMoMapTable();
        String moMetaTable = getMoMetaTable();
        String cmsObjectTable = getCMSObjectTable();
        String resultCol = getColumnAlias("recordId", moMapTable);
        ManagedObjectVCMRef recId = new ManagedObjectVCMRef((String)results.get(resultCol));
        moMap.setRecordId(recId);
        resultCol = getColumnAlias("keyInt1", moMapTable);
        Number keyInt1 = (Number)results.get(resultCol);
        // Integer keys are set only when non-null, while string keys are set even when null.
        if (keyInt1 != null) {
            moMap.setKeyInt1(keyInt1.intValue());
        }
        resultCol = getColumnAlias("keyInt2", moMapTable);
        Number keyInt2 = (Number)results.get(resultCol);
        if (keyInt2 != null) {
            moMap.setKeyInt2(keyInt2.intValue());
        }
        resultCol = getColumnAlias("keyString1", moMapTable);
        moMap.setKeyString1((String)results.get(resultCol));
        resultCol = getColumnAlias("keyString2", moMapTable);
        moMap.setKeyString2((String)results.get(resultCol));
        resultCol = getColumnAlias("attributeDefinition1", moMapTable);
        String attrDef1 = (String)results.get(resultCol);
        if (attrDef1 != null && attrDef1.length() > 0) {
            moMap.setAttributeDefinition1(new AppObjectId(attrDef1));
        }
        resultCol = getColumnAlias("attributeDefinition2", moMapTable);
        String attrDef2 = (String)results.get(resultCol);
        if (attrDef2 != null && attrDef2.length() > 0) {
            moMap.setAttributeDefinition2(new AppObjectId(attrDef2));
        }
        moMeta.setContentManagementId(recId);
        resultCol = getColumnAlias("objectTypeId", moMetaTable);
        String objectTypeId = (String)results.get(resultCol);
        if (objectTypeId != null && objectTypeId.length() > 0) {
            moMeta.setObjectTypeId(AsObjectType.asObjectTypeRef(objectTypeId));
        }
        if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
            resultCol = getColumnAlias("status", moMetaTable);
            moMeta.setStatus((String)results.get(resultCol));
            resultCol = getColumnAlias("name", moMetaTable);
            moMeta.setName((String)results.get(resultCol));
            resultCol = getColumnAlias("logicalPath", moMetaTable);
            moMeta.setLogicalPath((String)results.get(resultCol));
            resultCol = getColumnAlias("modCount", moMetaTable);
            Number modCount = (Number)results.get(resultCol);
            if (modCount != null) {
                moMeta.setModCount(modCount.intValue());
            }
            resultCol = getColumnAlias("isModified", moMetaTable);
            resultCol = getColumnAlias("publishDate", moMetaTable);
            Number time = (Number)results.get(resultCol);
            if (time != null) {
                moMeta.setPublishDate(time.longValue());
            } else {
                moMeta.clearPublishDate();
            }
            resultCol = getColumnAlias("unpublishDate", moMetaTable);
            time = (Number)results.get(resultCol);
            if (time != null) {
                moMeta.setUnpublishDate(time.longValue());
            } else {
                moMeta.clearUnpublishDate();
            }
            resultCol = getColumnAlias("lastPublishDate", moMetaTable);
            time = (Number)results.get(resultCol);
            if (time != null) {
                moMeta.setLastPublishDate(time.longValue());
            } else {
                moMeta.clearLastPublishDate();
            }
            resultCol = getColumnAlias("lastUnpublishDate", moMetaTable);
            time = (Number)results.get(resultCol);
            if (time != null) {
                moMeta.setLastUnpublishDate(time.longValue());
            } else {
                moMeta.clearLastUnpublishDate();
            }
            resultCol = getColumnAlias("locale", moMetaTable);
            String localeId = (String)results.get(resultCol);
            if (localeId != null && localeId.length() > 0) {
                moMeta.setLocale(new AsLocaleRef(localeId));
            }
            // A null or empty group id clears the translation group instead of keeping an earlier
            // value.
            resultCol = getColumnAlias("translationGroupId", moMetaTable);
            String tGroupId = (String)results.get(resultCol);
            if (tGroupId != null && tGroupId.length() > 0) {
                moMeta.setTranslationGroupId(new TranslationGroupRef(tGroupId));
            } else {
                moMeta.setTranslationGroupId(null);
            }
            // The flag may arrive as a number or a boolean; a non-zero number or true means
            // sharable, and null or any other type means not sharable.
            resultCol = getColumnAlias("sharableTranslation", moMetaTable);
            Integer isSharableTranslation = null;
            Object isSharableTranslationObject = results.get(resultCol);
            if (isSharableTranslationObject != null) {
                if (isSharableTranslationObject instanceof Number) {
                    isSharableTranslation = Integer.valueOf(((Number)isSharableTranslationObject).intValue());
                } else if (isSharableTranslationObject instanceof Boolean) {
                    isSharableTranslation = Integer.valueOf(((Boolean)isSharableTranslationObject).booleanValue() ? 1 : 0);
                }
            }
            moMeta.setSharableTranslation(isSharableTranslation != null && isSharableTranslation.intValue() != 0);
            resultCol = getColumnAlias("furlName", moMetaTable);
            moMeta.setFurlName((String)results.get(resultCol));
            resultCol = getColumnAlias("assetExternalIdentifier", moMetaTable);
            moMeta.setAssetExternalIdentifier((String)results.get(resultCol));
            resultCol = getColumnAlias("assetExternalModDate", moMetaTable);
            time = (Number)results.get(resultCol);
            if (time != null) {
                moMeta.setAssetExternalModDate(time.longValue());
            } else {
                moMeta.clearAssetExternalModDate();
            }

            resultCol = getColumnAlias("targetingRuleId", moMetaTable);
            // The group id variable is reused here to hold the targeting rule id.
            tGroupId = (String)results.get(resultCol);
            if (tGroupId != null && tGroupId.length() > 0) {
                moMeta.setTargetingRuleId(new ManagedObjectVCMRef(tGroupId));
            }
            resultCol = getColumnAlias("creator", cmsObjectTable);
            moMeta.setCreator((String)results.get(resultCol));
            resultCol = getColumnAlias("creationTime", cmsObjectTable);
            moMeta.setCreationTime((Date)results.get(resultCol));
            resultCol = getColumnAlias("lastModifier", cmsObjectTable);
            moMeta.setLastModifier((String)results.get(resultCol));
            resultCol = getColumnAlias("lastModTime", cmsObjectTable);
            moMeta.setLastModTime((Date)results.get(resultCol));
            resultCol = getColumnAlias("lastModComment", cmsObjectTable);
            moMeta.setLastModComment((String)results.get(resultCol));
            resultCol = getColumnAlias("lockCount", cmsObjectTable);
            moMeta.setLockCount(((Number)results.get(resultCol)).intValue());
            resultCol = getColumnAlias("lockOwner", cmsObjectTable);
            moMeta.setLockOwner((String)results.get(resultCol));
            resultCol = getColumnAlias("lockTime", cmsObjectTable);
            moMeta.setLockTime((Date)results.get(resultCol));
            resultCol = getColumnAlias("parentProjectId", cmsObjectTable);
            moMeta.setParentProjectId(new ManagedObjectVCMRef((String)results.get(resultCol)));
            // Project path is joined as project path, slash, CMS object name; a null path or name
            // appears as the text null.
            if (isProjectDataRequested() && ConfigUtil.isMgmtStage()) {
                resultCol = getColumnAlias("name", cmsObjectTable);
                String name = (String)results.get(resultCol);
                resultCol = getColumnAlias("path", getProjectTable());
                moMeta.setProjectPath((String)results.get(resultCol) + '/' + name);
            } 
        } 
        if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) && isMappedDataReturnMode()) {
            setReferenceDataFromResults(mo, results);
        }
        if (isAclIncluded() && ConfigUtil.isMgmtStage()) {
            resultCol = getColumnAlias("accessControl", cmsObjectTable);
            moMeta.setAcl(CMSObjectDao.getACLFromBytes(results.get(resultCol)));
        }
        // LOW fidelity computes the code in Java from last publish, last unpublish and pubModTime,
        // with missing values taken as 0; other fidelities read the pubstat column. A null result
        // becomes the five-dash literal.
        if (isPublishStatusForSiteIncluded() && ConfigUtil.isMgmtStage()) {
            String pubStatusStr = null;
            if (SystemRequest.PublishStatusFidelity.LOW.equals(getPublishStatusFidelity())) {
                resultCol = getColumnAlias("lastPublishDate", moMetaTable);
                Number time = (Number)results.get(resultCol);
                long lastPublishDate = (time == null) ? 0L : time.longValue();
                resultCol = getColumnAlias("lastUnpublishDate", moMetaTable);
                time = (Number)results.get(resultCol);
                long lastUnpublishDate = (time == null) ? 0L : time.longValue();
                resultCol = getColumnAlias("pubModTime", cmsObjectTable);
                time = (Number)results.get(resultCol);
                long pubModTime = (time == null) ? 0L : time.longValue();
                pubStatusStr = getPublishStatusCode(lastPublishDate, lastUnpublishDate, pubModTime);
            }
            else {
                pubStatusStr = (String)results.get("pubstat");
            } 
            if (pubStatusStr == null) {
                pubStatusStr = "-----";
            }
            moMeta.setPublishStatus(pubStatusStr);
        } 
        // The object type is resolved through the per-query cache, so rows of one type share one
        // lookup.
        if (isObjectTypeIncluded()) {
            ObjectTypeRef otRef = moMeta.getObjectTypeId();
            if (otRef != null) {
                ObjectType ot = getObjectType(otRef);
                ObjectOpener.setObjectType(mo, ot);
            } 
        } 
        if (isObjectTypeDisplayNameIncluded()) {
            // Computed columns are read by their fixed select alias, not through getColumnAlias.
            resultCol = "otDisplayName";
            moMeta.setOutOfBoxValue(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME, results.get(resultCol));
        } 
        if (isObjectTypeXmlNameIncluded()) {
            resultCol = "otXmlName";
            moMeta.setOutOfBoxValue(ManagedObjectQueryProp.OBJECT_TYPE_XML_NAME, results.get(resultCol));
        } 
        if (isResultTranslationStatusIncluded() && ConfigUtil.isMgmtStage()) {
            resultCol = "resultTranStat";
            moMeta.setTranslationStatus(decodeTranslationStatusSqlValue((String)results.get(resultCol)));
        } 
        ObjectOpener.setMap(mo, moMap);
        if (!isResultObjectFullyLoaded(mo)) {
            ObjectOpener.setReadOnlyProxy(mo, true);
        }
    }

    /**
     * Rebuilds references from parallel arrays stored under referenceData plus each alias; index i
     * across the arrays describes one reference row. Adhoc types go to adhocReferences, visible
     * computed types to computedReferences, and all other types are dropped. The three private
     * fields are set by reflection, marking reference data loaded even when there were no rows.
     */
    protected void setReferenceDataFromResults(ManagedObject mo, HashMap results) throws ApplicationException, ValidationException {
        Map<String, Set<ComputedMoReferenceInstance>> computedReferences = new HashMap<>();
        Map<String, Set<AdhocMoReferenceInstance>> adhocReferences = new HashMap<>();
        Object[] referrerIdResults = (Object[])results.get("referenceData" + this.mReferenceReferrerIdColumnAlias);
        Object[] referentIdResults = (Object[])results.get("referenceData" + this.mReferenceReferentIdColumnAlias);
        Object[] referenceNameResults = (Object[])results.get("referenceData" + this.mReferenceNameColumnAlias);
        Object[] referenceTypeResults = (Object[])results.get("referenceData" + this.mReferenceTypeColumnAlias);
        Object[] referenceMetadataResults = (Object[])results.get("referenceData" + this.mReferenceMetadataColumnAlias);
        if (referrerIdResults != null) {
            for (int i = 0; i < referrerIdResults.length; i++) {
                String referentId = (String)referentIdResults[i];
                String referenceType = (String)referenceTypeResults[i];
                String referenceName = (String)referenceNameResults[i];
                String referrerId = (String)referrerIdResults[i];
                String referenceMetadata = (String)referenceMetadataResults[i];
                if (ReferenceMapDao.isAdhocReferenceType(referenceType)) {
                    collectAdhocReference(adhocReferences, mo, referenceName, referrerId, referentId, referenceMetadata);
                    continue;
                }
                if (ReferenceMapDao.isComputedReferenceType(referenceType) && !ReferenceMapDao.isHiddenReferenceType(referenceType)) {
                    collectComputedReference(computedReferences, mo, referenceName, referrerId, referentId);
                }
            }
        }
        ReflectionUtil.setDeclaredField(ManagedObject.class, "computedReferences", mo, computedReferences);
        ReflectionUtil.setDeclaredField(ManagedObject.class, "adhocReferences", mo, adhocReferences);
        ReflectionUtil.setDeclaredField(ManagedObject.class, "referenceDataLoaded", mo, Boolean.TRUE);
    }

    /**
     * Groups adhoc references by name into sets; the referent becomes a managed-object ref only
     * when its id is recognized as one. Referrer id and owning bean are set by reflection.
     */
    protected void collectAdhocReference(Map<String, Set<AdhocMoReferenceInstance>> references, ManagedObject mo, String referenceName, String referrerId, String referentId, String referenceMetadata) throws ApplicationException {
        AdhocMoReferenceInstance reference = new AdhocMoReferenceInstance();
        reference.setReferenceName(referenceName);
        VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ? new ManagedObjectVCMRef(referentId) : new VCMObjectRef(referentId);
        reference.setReferentId(vcmRef);
        reference.setMetadata(referenceMetadata);
        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referrerId", reference, new ManagedObjectVCMRef(referrerId));
        ReflectionUtil.setDeclaredField(ManagedObjectReferenceInstance.class, "referrer", reference, mo);
        Set<AdhocMoReferenceInstance> refSet = references.get(referenceName);
        if (refSet == null) {
            refSet = new HashSet<>();
            references.put(referenceName, refSet);
        }
        refSet.add(reference);
    }

    /**
     * Same grouping for computed references, but every field, including the name, is set by
     * reflection, and no metadata is kept.
     */
    protected void collectComputedReference(Map<String, Set<ComputedMoReferenceInstance>> references, ManagedObject mo, String referenceName, String referrerId, String referentId) throws ApplicationException {
        ComputedMoReferenceInstance reference = new ComputedMoReferenceInstance();
        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referenceName", reference, referenceName);
        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referrerId", reference, new ManagedObjectVCMRef(referrerId));
        VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ? new ManagedObjectVCMRef(referentId) : new VCMObjectRef(referentId);
        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referentId", reference, vcmRef);
        ReflectionUtil.setDeclaredField(ManagedObjectReferenceInstance.class, "referrer", reference, mo);
        Set<ComputedMoReferenceInstance> refSet = references.get(referenceName);
        if (refSet == null) {
            refSet = new HashSet<>();
            references.put(referenceName, refSet);
        }
        refSet.add(reference);
    }

    /**
     * Fills a property map from a row. Unlike the bean reader, zero dates are left out and some
     * keys are renamed (lastModTime to lastModificationTime, lastModComment to description). It
     * also builds a managedObjectId ref from the keys and adds thumbnail, enlistment, translation
     * group and label data.
     */
    protected void setInstanceFromResults(Map<String, Object> map, HashMap results) throws ApplicationException, ValidationException {
        String moMapTable = getMoMapTable();
        String moMetaTable = getMoMetaTable();
        String cmsObjectTable = getCMSObjectTable();
        String resultCol = getColumnAlias("recordId", moMapTable);
        ManagedObjectVCMRef recId = new ManagedObjectVCMRef((String)results.get(resultCol));
        map.put("contentManagementId", recId);
        ManagedObjectMapData moMap = new ManagedObjectMapData();
        ManagedObjectMetaData moMeta = moMap.getMetaData();
        resultCol = getColumnAlias("keyInt1", moMapTable);
        Number keyInt1 = (Number)results.get(resultCol);
        if (keyInt1 != null) {
            moMap.setKeyInt1(keyInt1.intValue());
        }
        resultCol = getColumnAlias("keyInt2", moMapTable);
        Number keyInt2 = (Number)results.get(resultCol);
        if (keyInt2 != null) {
            moMap.setKeyInt2(keyInt2.intValue());
        }
        resultCol = getColumnAlias("keyString1", moMapTable);
        moMap.setKeyString1((String)results.get(resultCol));
        resultCol = getColumnAlias("keyString2", moMapTable);
        moMap.setKeyString2((String)results.get(resultCol));
        resultCol = getColumnAlias("attributeDefinition1", moMapTable);
        String attrDef1 = (String)results.get(resultCol);
        if (attrDef1 != null && attrDef1.length() > 0) {
            moMap.setAttributeDefinition1(new AppObjectId(attrDef1));
        }
        resultCol = getColumnAlias("attributeDefinition2", moMapTable);
        String attrDef2 = (String)results.get(resultCol);
        if (attrDef2 != null && attrDef2.length() > 0) {
            moMap.setAttributeDefinition2(new AppObjectId(attrDef2));
        }
        resultCol = getColumnAlias("objectTypeId", moMetaTable);
        String objectTypeId = (String)results.get(resultCol);
        if (objectTypeId != null && objectTypeId.length() > 0) {
            ObjectTypeRef otRef = AsObjectType.asObjectTypeRef(objectTypeId);
            moMeta.setObjectTypeId(otRef);
            map.put("objectTypeId", otRef);
        } 
        // The ref class comes from the row's type; when none is produced, no managedObjectId is
        // stored.
        ManagedObjectRef moRef = AsObjectType.newManagedObjectRefInstance(AsObjectType.getInstance(moMeta.getObjectTypeId()));
        if (moRef != null) {
            moRef.setMap(moMap);
            map.put("managedObjectId", moRef);
        } 
        if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
            resultCol = getColumnAlias("status", moMetaTable);
            map.put("managedObjectStatus", ManagedObjectStatus.getInstance((String)results.get(resultCol)));
            resultCol = getColumnAlias("name", moMetaTable);
            map.put("name", results.get(resultCol));
            resultCol = getColumnAlias("logicalPath", moMetaTable);
            map.put("logicalPath", results.get(resultCol));
            resultCol = getColumnAlias("publishDate", moMetaTable);
            Number time = (Number)results.get(resultCol);
            // A null or zero date is left out of the map rather than stored.
            if (time != null && time.longValue() != 0L) {
                map.put("publishDate", new Date(time.longValue()));
            }
            resultCol = getColumnAlias("unpublishDate", moMetaTable);
            time = (Number)results.get(resultCol);
            if (time != null && time.longValue() != 0L) {
                map.put("unpublishDate", new Date(time.longValue()));
            }
            resultCol = getColumnAlias("lastPublishDate", moMetaTable);
            time = (Number)results.get(resultCol);
            if (time != null && time.longValue() != 0L) {
                map.put("lastPublishDate", new Date(time.longValue()));
            }
            resultCol = getColumnAlias("lastUnpublishDate", moMetaTable);
            time = (Number)results.get(resultCol);
            if (time != null && time.longValue() != 0L) {
                map.put("lastUnpublishDate", new Date(time.longValue()));
            }
            resultCol = getColumnAlias("modCount", moMetaTable);
            Number modCount = (Number)results.get(resultCol);
            if (modCount != null) {
                map.put("modCount", Integer.valueOf(modCount.intValue()));
            }
            resultCol = getColumnAlias("locale", moMetaTable);
            String localeId = (String)results.get(resultCol);
            if (localeId != null && localeId.length() > 0) {
                map.put("locale", new AsLocaleRef(localeId));
            }
            resultCol = getColumnAlias("translationGroupId", moMetaTable);
            String tGroupId = (String)results.get(resultCol);
            if (tGroupId != null && tGroupId.length() > 0) {
                map.put("translationGroupId", new TranslationGroupRef(tGroupId));
            }
            // multilingual is true when the row has a non-empty translation group id.
            setMultilingual(map, results);
            resultCol = getColumnAlias("sharableTranslation", moMetaTable);
            Integer isSharableTranslation = null;
            Object isSharableTranslationObject = results.get(resultCol);
            if (isSharableTranslationObject != null) {
                if (isSharableTranslationObject instanceof Number) {
                    isSharableTranslation = Integer.valueOf(((Number)isSharableTranslationObject).intValue());
                } else if (isSharableTranslationObject instanceof Boolean) {
                    isSharableTranslation = Integer.valueOf(((Boolean)isSharableTranslationObject).booleanValue() ? 1 : 0);
                }
            }
            map.put("sharableTranslation", Boolean.valueOf((isSharableTranslation != null && isSharableTranslation.intValue() != 0)));
            resultCol = getColumnAlias("furlName", moMetaTable);
            map.put("furlName", results.get(resultCol));
            resultCol = getColumnAlias("assetExternalIdentifier", moMetaTable);
            map.put("assetExternalIdentifier", results.get(resultCol));
            resultCol = getColumnAlias("assetExternalModDate", moMetaTable);
            time = (Number)results.get(resultCol);
            if (time != null && time.longValue() != 0L) {
                map.put("assetExternalModDate", new Date(time.longValue()));
            }
            resultCol = getColumnAlias("targetingRuleId", moMetaTable);
            tGroupId = (String)results.get(resultCol);
            if (tGroupId != null && tGroupId.length() > 0) {
                map.put("targetingRuleId", new ManagedObjectVCMRef(tGroupId));
            }
            resultCol = getColumnAlias("creator", cmsObjectTable);
            map.put("creator", results.get(resultCol));
            resultCol = getColumnAlias("creationTime", cmsObjectTable);
            map.put("creationTime", results.get(resultCol));
            resultCol = getColumnAlias("lastModifier", cmsObjectTable);
            map.put("lastModifier", results.get(resultCol));
            resultCol = getColumnAlias("lastModTime", cmsObjectTable);
            // Stored under lastModificationTime, and the comment below under description, not
            // under their column names.
            map.put("lastModificationTime", results.get(resultCol));
            resultCol = getColumnAlias("lastModComment", cmsObjectTable);
            map.put("description", results.get(resultCol));
            resultCol = getColumnAlias("lockCount", cmsObjectTable);
            map.put("lockCount", results.get(resultCol));
            resultCol = getColumnAlias("lockOwner", cmsObjectTable);
            map.put("lockOwner", results.get(resultCol));
            resultCol = getColumnAlias("lockTime", cmsObjectTable);
            map.put("lockTime", results.get(resultCol));
            resultCol = getColumnAlias("parentProjectId", cmsObjectTable);
            map.put("parentProjectId", results.get(resultCol));
            if (isProjectDataRequested() && ConfigUtil.isMgmtStage()) {
                resultCol = getColumnAlias("path", getProjectTable());
                map.put("parentProjectPath", results.get(resultCol));
            } 
        } 
        // Reference columns exist only when mapped mode is also on; getInstanceFromResults calls
        // this reader only in mapped mode.
        if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
            setReferenceDataFromResults(map, results);
        }
        if (isAclIncluded() && ConfigUtil.isMgmtStage()) {
            resultCol = getColumnAlias("accessControl", cmsObjectTable);
            map.put("ACL", CMSObjectDao.getACLFromBytes(results.get(resultCol)));
        }
        if (isPublishStatusForSiteIncluded() && ConfigUtil.isMgmtStage()) {
            String pubStatusStr = null;
            if (SystemRequest.PublishStatusFidelity.LOW.equals(getPublishStatusFidelity())) {
                resultCol = getColumnAlias("lastPublishDate", moMetaTable);
                Number time = (Number)results.get(resultCol);
                long lastPublishDate = (time == null) ? 0L : time.longValue();
                resultCol = getColumnAlias("lastUnpublishDate", moMetaTable);
                time = (Number)results.get(resultCol);
                long lastUnpublishDate = (time == null) ? 0L : time.longValue();
                resultCol = getColumnAlias("pubModTime", cmsObjectTable);
                time = (Number)results.get(resultCol);
                long pubModTime = (time == null) ? 0L : time.longValue();
                pubStatusStr = getPublishStatusCode(lastPublishDate, lastUnpublishDate, pubModTime);
            }
            else {
                pubStatusStr = (String)results.get("pubstat");
            } 
            if (pubStatusStr == null) {
                pubStatusStr = "-----";
            }
            map.put("publishStatus", pubStatusStr);
        } 
        if (isObjectTypeIncluded()) {
            ObjectTypeRef otRef = (ObjectTypeRef)map.get("objectTypeId");
            if (otRef != null) {
                Map<String, Object> otMap = getObjectTypeMap(otRef);
                map.put("objectType", otMap);
            } 
        } 
        if (isObjectTypeDisplayNameIncluded()) {
            resultCol = "otDisplayName";
            map.put("objectTypeDisplayName", results.get(resultCol));
        } 
        if (isObjectTypeXmlNameIncluded()) {
            resultCol = "otXmlName";
            map.put("objectTypeXmlName", results.get(resultCol));
        } 
        if (isResultTranslationStatusIncluded() && ConfigUtil.isMgmtStage()) {
            resultCol = "resultTranStat";
            map.put("translationStatus", decodeTranslationStatusSqlValue((String)results.get(resultCol)));
        } 
        map.put("systemDataReturnMode", getSystemDataReturnMode());
        map.put("userDataReturnMode", getUserDataReturnMode());
        // The thumbnail prefix uses the record id and, only when the type id string is a valid
        // GUID, its type ref.
        ObjectTypeRef otRef = GUID.isValid(objectTypeId) ? AsObjectType.asObjectTypeRef(objectTypeId) : null;
        ThumbnailManager.Uri thumbnailUri = ThumbnailManager.getInstance().getUriPrefix(recId, otRef);
        map.put("thumbnailUri", thumbnailUri);
        // Empty site ids and statuses, and null or zero timestamps, become null, so a missing
        // enlistment side reads as absent.
        if (isRunningAsAutoPublishEnlistmentQuery()) {
            String siteTable = getSiteTable();
            String autoPublisherTable = getAutoPublisherTable();
            getAutoPublishItemTable();
            resultCol = getColumnAlias("id", siteTable);
            String siteId = (String)results.get(resultCol);
            map.put("autoPublishSiteRef", StringUtil.isEmpty(siteId) ? null : new SiteRef(siteId));
            resultCol = getColumnAlias("name", siteTable);
            map.put("autoPublishSiteName", results.get(resultCol));
            resultCol = getColumnAlias("stage", autoPublisherTable);
            map.put("autoPublishStageName", results.get(resultCol));
            Number time = (Number)results.get("pubTimestamp");
            map.put("autoPublishTimestamp", (time == null || time.longValue() == 0L) ? null : new Date(time.longValue()));
            String status = (String)results.get("pubStatus");
            map.put("autoPublishStatus", StringUtil.isEmpty(status) ? null : AutoPublishItemStatus.getInstance(status));
            map.put("autoPublishEnlister", results.get("pubEnlister"));
            time = (Number)results.get("unpubTimestamp");
            map.put("autoUnpublishTimestamp", (time == null || time.longValue() == 0L) ? null : new Date(time.longValue()));
            status = (String)results.get("unpubStatus");
            map.put("autoUnpublishStatus", StringUtil.isEmpty(status) ? null : AutoPublishItemStatus.getInstance(status));
            map.put("autoUnpublishEnlister", results.get("unpubEnlister"));
        } 
        // Builds one member map per index of the parallel member arrays; null arrays give a null
        // list, and each null id or locale stays null.
        if (isGettingTranslationGroups()) {
            Object[] tgMemberIdResults = (Object[])results.get("tgMemberData" + this.mTGMemberContentMgmtId);
            Object[] tgMemberNameResults = (Object[])results.get("tgMemberData" + this.mTGMemberName);
            Object[] tgMemberLocaleResults = (Object[])results.get("tgMemberData" + this.mTGMemberLocale);
            Object[] tgMemberSharableTranslationResults = (Object[])results.get("tgMemberData" + this.mTGMemberSharableTranslation);
            Object[] tgMemberLastModTimeResults = (Object[])results.get("tgMemberData" + this.mTGMemberLastModTime);
            if (tgMemberIdResults == null) {
                map.put("translationGroupMembers", null);
            } else {
                ArrayList<Map<String, Object>> members = new ArrayList<>(tgMemberIdResults.length);
                for (int i = 0; i < tgMemberIdResults.length; i++) {
                    Map<String, Object> member = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.TRANSLATION_GROUP, "translationGroupMembers", AsObjectMappingConstants.RelationType.SYSTEM);
                    String memberId = (String)tgMemberIdResults[i];
                    member.put("contentManagementId", (memberId == null) ? null : new ManagedObjectVCMRef(memberId));
                    member.put("name", tgMemberNameResults[i]);
                    String memberLocale = (String)tgMemberLocaleResults[i];
                    member.put("locale", (memberLocale == null) ? null : new AsLocaleRef(memberLocale));
                    Integer memberSharableTranslation = null;
                    Object memberSharableTranslationObject = tgMemberSharableTranslationResults[i];
                    if (memberSharableTranslationObject != null) {
                        if (memberSharableTranslationObject instanceof Number) {
                            memberSharableTranslation = Integer.valueOf(((Number)memberSharableTranslationObject).intValue());
                        } else if (memberSharableTranslationObject instanceof Boolean) {
                            memberSharableTranslation = Integer.valueOf(((Boolean)memberSharableTranslationObject).booleanValue() ? 1 : 0);
                        } 
                    }
                    member.put("sharableTranslation", Boolean.valueOf((memberSharableTranslation != null && memberSharableTranslation.intValue() != 0)));
                    member.put("lastModificationTime", tgMemberLastModTimeResults[i]);
                    members.add(member);
                }
                map.put("translationGroupMembers", members);
            } 
        } 
        // Label ids can repeat across joined rows, so each distinct ref is kept once in first-seen
        // order; a null id is kept once as a null ref.
        if (isGettingLabels()) {
            Object[] moLabelMemberLabelIdResults = (Object[])results.get("labelMemberData" + this.mMoLabelMemberLabelId);
            if (moLabelMemberLabelIdResults == null) {
                map.put("objectLabels", null);
            } else {
                List<ObjectLabelRef> labelRefs = new ArrayList<>(moLabelMemberLabelIdResults.length);
                List<Map<String, Object>> labels = new ArrayList<>(moLabelMemberLabelIdResults.length);
                for (int i = 0; i < moLabelMemberLabelIdResults.length; i++) {
                    String labelId = (String)moLabelMemberLabelIdResults[i];
                    ObjectLabelRef labelRef = (labelId == null) ? null : new ObjectLabelRef(labelId);
                    if (!labelRefs.contains(labelRef)) {
                        labelRefs.add(labelRef);
                        Map<String, Object> label = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), "objectLabels", AsObjectMappingConstants.RelationType.SYSTEM);
                        label.put("objectLabelId", labelRef);
                        labels.add(label);
                    }
                }
                map.put("objectLabels", labels);
            }
        }
    }

    /**
     * Map variant of the reference reader: the type routing is the same, but references are
     * property maps and the referrer is not stored.
     */
    protected void setReferenceDataFromResults(Map<String, Object> map, HashMap results) throws ApplicationException, ValidationException {
        Map<String, Set<Map<String, Object>>> computedReferences = new HashMap<>();
        Map<String, Set<Map<String, Object>>> adhocReferences = new HashMap<>();
        Object[] referrerIdResults = (Object[])results.get("referenceData" + this.mReferenceReferrerIdColumnAlias);
        Object[] referentIdResults = (Object[])results.get("referenceData" + this.mReferenceReferentIdColumnAlias);
        Object[] referenceNameResults = (Object[])results.get("referenceData" + this.mReferenceNameColumnAlias);
        Object[] referenceTypeResults = (Object[])results.get("referenceData" + this.mReferenceTypeColumnAlias);
        Object[] referenceMetadataResults = (Object[])results.get("referenceData" + this.mReferenceMetadataColumnAlias);
        if (referrerIdResults != null) {
            for (int i = 0; i < referrerIdResults.length; i++) {
                String referentId = (String)referentIdResults[i];
                String referenceType = (String)referenceTypeResults[i];
                String referenceName = (String)referenceNameResults[i];
                String referenceMetadata = (String)referenceMetadataResults[i];
                if (ReferenceMapDao.isAdhocReferenceType(referenceType)) {
                    collectAdhocReference(adhocReferences, referenceName, referentId, referenceMetadata);
                    continue;
                }
                if (ReferenceMapDao.isComputedReferenceType(referenceType) && !ReferenceMapDao.isHiddenReferenceType(referenceType)) {
                    collectComputedReference(computedReferences, referenceName, referentId);
                }
            }
        }
        map.put("computedReferences", computedReferences);
        map.put("adhocReferences", adhocReferences);
    }

    /**
     * Each reference is an empty property map of the query's object type under adhocReferences,
     * filled with name, referent and metadata, then grouped by name.
     */
    protected void collectAdhocReference(Map<String, Set<Map<String, Object>>> references, String referenceName, String referentId, String referenceMetadata) throws ApplicationException, ValidationException {
        Map<String, Object> reference = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), "adhocReferences", AsObjectMappingConstants.RelationType.SYSTEM);
        reference.put("referenceName", referenceName);
        VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ? new ManagedObjectVCMRef(referentId) : new VCMObjectRef(referentId);
        reference.put("referentId", vcmRef);
        reference.put("referenceMetadata", referenceMetadata);
        Set<Map<String, Object>> refSet = references.get(referenceName);
        if (refSet == null) {
            refSet = new HashSet<>();
            references.put(referenceName, refSet);
        }
        refSet.add(reference);
    }

    protected void collectComputedReference(Map<String, Set<Map<String, Object>>> references, String referenceName, String referentId) throws ApplicationException, ValidationException {
        Map<String, Object> reference = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), "computedReferences", AsObjectMappingConstants.RelationType.SYSTEM);
        reference.put("referenceName", referenceName);
        VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ? new ManagedObjectVCMRef(referentId) : new VCMObjectRef(referentId);
        reference.put("referentId", vcmRef);
        Set<Map<String, Object>> refSet = references.get(referenceName);
        if (refSet == null) {
            refSet = new HashSet<>();
            references.put(referenceName, refSet);
        }
        refSet.add(reference);
    }

    /**
     * LOW-fidelity status code from dates. Off the management stage one fixed code is returned. No
     * publish date, or an unpublish after the last publish, gives the second code. Otherwise a
     * publish at or after pubModTime gives the first code and an older one the third. Example:
     * publish 100, unpublish 50, pubModTime 120 returns 51143.
     */
    protected String getPublishStatusCode(long lastPublishDate, long lastUnpublishDate, long pubModTime) {
        if (!ConfigUtil.isMgmtStage()) {
            return "62143";
        }
        if (lastPublishDate <= 0L || lastPublishDate < lastUnpublishDate) {
            return "40143";
        }
        return (lastPublishDate >= pubModTime) ? "62143" : "51143";
    }

    /**
     * Result class follows the return mode: HashMap in mapped mode, ManagedObject otherwise.
     */
    protected Class getResultObjectClass() {
        if (isMappedDataReturnMode()) {
            return HashMap.class;
        }
        return ManagedObject.class;
    }

    /**
     * Resolves the type from the row, defaulting to the special type id. It then builds a property
     * map seeded from that type, or a new bean of that type that is initialized and marked
     * read-only after filling.
     */
    protected Object getInstanceFromResults(HashMap results) throws ApplicationException, ValidationException {
        Object returnVal = null;
        ObjectType ot = getObjectType(getObjectTypeRefFromResults(results));
        if (isMappedDataReturnMode()) {
            Map<String, Object> moProperties = AsObjectMappingConstants.getEmptyPropertyMap(ot);
            setInstanceFromResults(moProperties, results);
            returnVal = moProperties;
        } else {
            ManagedObject mo = ot.newInstance();
            ObjectOpener.setObjectType(mo, ot);
            setInstanceFromResults(mo, results);
            mo.init();
            ObjectOpener.setReadOnlyProxy(mo, true);
            returnVal = mo;
        } 
        return returnVal;
    }

    protected ObjectTypeRef getObjectTypeRefFromResults(HashMap results) throws ApplicationException, ValidationException {
        String resultCol = getColumnAlias("objectTypeId", getMoMetaTable());
        String objectTypeId = (String)results.get(resultCol);
        return AsObjectType.asObjectTypeRef((objectTypeId != null && objectTypeId.length() > 0) ? objectTypeId : "OBJECTTYPE00000000000000000000000000TYPE");
    }

    protected List fetchQueryResults(int fromIndex, int toIndex) throws ApplicationException, ValidationException {
        // A single-pass query with non-top-level where terms also gets content management id
        // ordering added to its query before running.
        if (isSinglePassQuery() && !hasOnlyTopLevelWhereTerms()) {
            Query query = getQuery();
            if (query instanceof ManagedObjectDBQuery) {
                ManagedObjectDBQuery moQuery = (ManagedObjectDBQuery)query;
                moQuery.addOrderByContentManagementId();
            }
        }
        List results = super.fetchQueryResults(fromIndex, toIndex);
        // Only the outermost query (not a multi-pass component) fills translation member publish
        // status, and only when translation groups, translation publish status and SITE mode are
        // all requested.
        if (!isMultiPassQueryComponent() && isTranslationPublishStatusIncluded() && isGettingTranslationGroups() && SystemRequest.PublishStatusMode.SITE.equals(getPublishStatusMode())) {
            getPublishStatusForTranslations(results);
        }
        return results;
    }

    /**
     * Single pass needs both modes other than FULL and the base class agreeing. Fetching
     * translation groups with any other sort key forces multiple passes, and identity-only queries
     * are always single-pass.
     */
    protected boolean isSinglePassQuery() {
        boolean isSinglePassQuery = (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) && !getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) && super.isSinglePassQuery());
        if (isSinglePassQuery && isGettingTranslationGroups() && hasNonTranslationGroupOrderByColumn()) {
            isSinglePassQuery = false;
        }
        return (isSinglePassQuery || isIdentityOnlyQuery());
    }

    /**
     * Queries without extended data count as homogeneous.
     */
    protected boolean isHomogeneousQuery() {
        return (!isExtendedDataIncluded());
    }

    /**
     * The first pass runs on a clone whose return modes are reset.
     */
    protected Query getFirstPassQuery() throws ApplicationException, ValidationException {
        Query query = (Query)getQuery().clone();
        if (query instanceof ManagedObjectDBQuery) {
            ((ManagedObjectDBQuery)query).resetReturnModes();
        }
        return query;
    }

    /**
     * First-pass parameters are a clone stripped of every extra: type names, publish and
     * translation status, translation groups, project data, labels, ACL and extended data. Both
     * modes are set to IDENTITY so only ids and types come back for the later passes, and LOB
     * streaming is switched on.
     */
    protected AsObjectRequestParameters getFirstPassParameters() throws ApplicationException, ValidationException {
        AsObjectRequestParameters params = (AsObjectRequestParameters)getParameters().clone();
        params.construct().clearObjectTypeDisplayName();
        params.construct().clearObjectTypeXmlName();
        params.construct().clearPublishStatus();
        params.construct().clearResultTranslationStatus();
        params.construct().clearTranslationGroups();
        params.construct().clearTranslationPublishStatus();
        params.construct().clearProjectData();
        params.construct().clearLabels();
        if (params instanceof RequestParameters) {
            RequestParameters reqParams = (RequestParameters)params;
            reqParams.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            reqParams.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            reqParams.setReturnACL(false);
            reqParams.setExtendedDataIncluded(false);
            reqParams.setStreamLobs(true);
        } 
        return params;
    }

    /**
     * Adds an id equality for one result to a later pass's where clause; null ids and non-VCM
     * clauses are ignored.
     */
    protected void addResultIdToWhereClause(WhereClause clause, Object rid) {
        if (rid != null && clause instanceof VCMObjectWhereClause) {
            ((VCMObjectWhereClause)clause).checkContentManagementId(ObjectQueryOp.EQUAL, (ManagedObjectVCMRef)rid);
        }
    }

    protected Object getResultId(Object result) {
        if (isMappedDataReturnMode()) {
            return ((Map)result).get("contentManagementId");
        }
        return ((ManagedObject)result).getContentManagementId();
    }

    protected Object[] getResultIdArray(int numIds) {
        return new ManagedObjectVCMRef[numIds];
    }

    /**
     * A missing type id falls back to a ref with the special type id.
     */
    protected Object getResultType(Object result) throws ApplicationException {
        ObjectTypeRef otr = null;
        if (isMappedDataReturnMode()) {
            otr = (ObjectTypeRef)((Map)result).get("objectTypeId");
        } else {
            otr = ObjectOpener.getMap((ManagedObject)result).getMetaData().getObjectTypeId();
        } 
        return (otr == null) ? new ObjectTypeRef("OBJECTTYPE00000000000000000000000000TYPE") : otr;
    }

    /**
     * Picks the query class for a result type; unlisted kinds get a plain ManagedObjectDBQuery,
     * and content instances get a query bound to their content type.
     */
    protected Query getResultTypeQuery(Object type) {
        ObjectTypeRef otr = (ObjectTypeRef)type;
        Query q = null;
        switch (AsObjectType.getInstance(otr).getValue()) {
            case AsObjectType.OBJECTTYPE_VAL:
                q = new ObjectTypeDBQuery();
                break;
            case AsObjectType.CONTENTTYPE_VAL:
                q = new ContentTypeDBQuery();
                break;
            case AsObjectType.CONTENTINSTANCE_VAL:
                q = new ContentInstanceDBQuery(new ContentTypeRef(otr.getId()));
                break;
            case AsObjectType.STATICFILE_VAL:
                q = new StaticFileDBQuery();
                break;
            case AsObjectType.SITE_VAL:
                q = new SiteDBQuery();
                break;
            case AsObjectType.CHANNEL_VAL:
                q = new ChannelDBQuery();
                break;
            case AsObjectType.SITECONTENTTYPE_VAL:
                q = new SiteContentTypeDBQuery();
                break;
            case AsObjectType.SITEBUSINESS_VAL:
                q = new SiteBusinessDBQuery();
                break;
            case AsObjectType.ASLOCALE_VAL:
                q = new AsLocaleDBQuery();
                break;
            case AsObjectType.OBJECTLABEL_VAL:
                q = new ObjectLabelDBQuery();
                break;
            default:
                q = new ManagedObjectDBQuery();
                break;
        } 
        if (logger.isDebugEnabled()) {
            logger.debug("ManagedObjectSqlQuery.getResultTypeQuery() returning " + q.getClass().getName() + " for object type id: " + otr.getId());
        }
        return q;
    }

    protected void getNonTopLevelProps(Set set) {
        set.addAll(mNonTopLevelProps);
    }

    protected void getNonTableColumnProps(Set set) {
        set.addAll(mNonTableColumnProps);
    }

    /**
     * Zero means no scheduled date, so both 0 and null give null.
     */
    protected static Date convertScheduledDate(Number date) {
        if (date == null) {
            return null;
        }
        return convertScheduledDate(date.longValue());
    }

    protected static Date convertScheduledDate(long date) {
        return (date == 0L) ? null : new Date(date);
    }

    protected void setMultilingual(Map<String, Object> map, HashMap results) throws ApplicationException, ValidationException {
        String resultCol = getColumnAlias("translationGroupId", getMoMetaTable());
        String tGroupId = (String)results.get(resultCol);
        map.put("multilingual", Boolean.valueOf(!StringUtil.isEmpty(tGroupId)));
    }

    /**
     * Fills publishStatus on translation member maps. Statuses already known from the result items
     * are reused, and the remaining member ids are looked up once each through
     * getPublishStatusForSite. Every member map sharing an id gets the same status, or null if
     * none was found. Nothing happens for empty input or in bean mode.
     */
    protected void getPublishStatusForTranslations(List items) throws ApplicationException, ValidationException {
        if (items == null || items.size() == 0) {
            return;
        }
        if (!isMappedDataReturnMode()) {
            return;
        }
        Map<ManagedObjectVCMRef, String> publishStatusMap = new HashMap<>(items.size());
        Iterator<Map<String, Object>> itemsIterator = items.iterator();
        while (itemsIterator.hasNext()) {
            Map<String, Object> itemMap = itemsIterator.next();
            ManagedObjectVCMRef itemRef = (ManagedObjectVCMRef)itemMap.get("contentManagementId");
            String itemPublishStatus = (String)itemMap.get("publishStatus");
            if (itemRef != null && itemPublishStatus != null) {
                publishStatusMap.put(itemRef, itemPublishStatus);
            }
        }
        Set<ManagedObjectVCMRef> queryTranslationIdSet = new HashSet<>(items.size() + 5);
        Map<ManagedObjectVCMRef, List<Map<String, Object>>> translationMapLists = new HashMap<>(items.size() + 5);
        for (itemsIterator = items.iterator(); itemsIterator.hasNext(); ) {
            Map<String, Object> itemMap = itemsIterator.next();
            List<Map<String, Object>> itemTgMembers = (List<Map<String, Object>>)itemMap.get("translationGroupMembers");
            if (itemTgMembers == null) {
                continue;
            }
            for (Map<String, Object> itemTgMember : itemTgMembers) {
                ManagedObjectVCMRef memberRef = (ManagedObjectVCMRef)itemTgMember.get("contentManagementId");
                if (memberRef == null) {
                    continue;
                }
                List<Map<String, Object>> translationMapList = translationMapLists.get(memberRef);
                if (translationMapList == null) {
                    translationMapList = new ArrayList<>(5);
                    translationMapLists.put(memberRef, translationMapList);
                } 
                translationMapList.add(itemTgMember);
                // A member whose status is already known skips the lookup, but its map stays
                // recorded for the final fill.
                if (publishStatusMap.containsKey(memberRef)) {
                    continue;
                }
                queryTranslationIdSet.add(memberRef);
            } 
        } 
        ManagedObjectVCMRef[] queryTranslationIds = new ManagedObjectVCMRef[queryTranslationIdSet.size()];
        queryTranslationIds = queryTranslationIdSet.toArray(queryTranslationIds);
        List publishStatusItems = getPublishStatusForSite(queryTranslationIds, getSiteNameForPublishStatus(), getStageNameForPublishStatus());
        for (Iterator<?> publishStatusIterator = publishStatusItems.iterator(); publishStatusIterator.hasNext(); ) {
            Map<String, Object> publishStatusItemMap = (Map<String, Object>)publishStatusIterator.next();
            ManagedObjectVCMRef itemRef = (ManagedObjectVCMRef)publishStatusItemMap.get("contentManagementId");
            String itemPublishStatus = (String)publishStatusItemMap.get("publishStatus");
            if (itemRef != null && itemPublishStatus != null) {
                publishStatusMap.put(itemRef, itemPublishStatus);
            }
        } 
        Set<ManagedObjectVCMRef> translationIds = translationMapLists.keySet();
        for (Iterator<ManagedObjectVCMRef> itemRefIterator = translationIds.iterator(); itemRefIterator.hasNext(); ) {
            ManagedObjectVCMRef translationId = itemRefIterator.next();
            String translationPublishStatus = publishStatusMap.get(translationId);
            List<Map<String, Object>> translationMaps = translationMapLists.get(translationId);
            for (Iterator<Map<String, Object>> translationMapsIterator = translationMaps.iterator(); translationMapsIterator.hasNext(); ) {
                Map<String, Object> translationMap = translationMapsIterator.next();
                translationMap.put("publishStatus", translationPublishStatus);
            } 
        } 
    }

    /**
     * Looks up publish status in chunks of 50 OR'ed content management id terms, using an
     * identity-only mapped query with the same site, stage and fidelity. Example: 120 ids give
     * numChunks 2 plus 1 for the remainder, so chunks of 50, 50 and 20. A null or empty array
     * returns an empty list.
     */
    protected List getPublishStatusForSite(ManagedObjectVCMRef[] itemIds, String siteName, String stageName) throws ApplicationException, ValidationException {
        if (itemIds == null || itemIds.length == 0) {
            return new ArrayList();
        }
        ManagedObjectDBQuery idQuery = new ManagedObjectDBQuery();
        RequestParameters idParams = new RequestParameters();
        idParams.construct().carryDataMaps();
        idParams.construct().carryPublishStatus(siteName, stageName, getPublishStatusFidelity());
        idParams.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        idParams.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        ArrayList results = new ArrayList(itemIds.length);
        int i;
        int numChunks = itemIds.length / 50;
        numChunks += (itemIds.length % 50 > 0) ? 1 : 0;
        int idIndex = 0;
        for (i = 0; i < numChunks; i++) {
            // The last chunk takes the remainder: with 120 ids and idIndex at 100, chunkSize is
            // 20.
            int chunkSize = (itemIds.length >= idIndex + 50) ? 50 : (itemIds.length - idIndex);
            ManagedObjectWhereClause clause = idQuery.createWhereClause();
            int k;
            for (k = 0; k < chunkSize; k++) {
                clause.checkContentManagementId(ObjectQueryOp.EQUAL, itemIds[idIndex++]);
            }
            clause.setMatchAny(true);
            idQuery.setWhereClause(clause);
            // Each chunk runs through a query instance obtained from getInstance with that chunk's
            // where clause, fetching at most chunkSize rows.
            List statusItems = getInstance(idQuery, idParams).fetchQueryResults(0, chunkSize);
            results.addAll(statusItems);
        } 
        return results;
    }

 }
