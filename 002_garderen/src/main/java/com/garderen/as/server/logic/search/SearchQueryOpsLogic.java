/*
 * Runs searches for managed objects and looks up the user attribute definitions that such searches
 * can use. A query whose search type is the database-query type is turned into a parameterized SQL
 * select over the content type's tables and run through ManagedObject; any other query goes to the
 * pluggable search engine. Each public entry point pushes the "vcm.search" logging context and
 * pops it in a finally block. On an ApplicationException or ValidationException it marks the
 * container transaction for rollback and rethrows. Attribute lookups walk a relation tree and
 * qualify each definition with the path of objects that leads to it.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjIdComparator;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilter;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SortOrder;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.ejb.ISearchQueryOps;
import com.garderen.as.client.ejb.ISearchQueryOpsLocal;
import com.garderen.as.client.ejb.ISearchQueryOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.logic.common.UnmanagedObjectOpsLogic;
import com.garderen.as.server.logic.event.EventOpsLogic;
import com.garderen.as.server.pluggable.search.ISearchQuery;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * Stateless session bean that runs search queries, either against the
 * configured search engine or directly against the database.
 */
@Stateless(name = "SearchQueryOps", description = "The SearchQueryOps bean", mappedName = "SearchQueryOps")
@Remote(ISearchQueryOpsRemote.class)
@Local(ISearchQueryOpsLocal.class)
@EJBs({@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"),
        @EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"),
        @EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"),
        @EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"),
        @EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"),
        @EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"),
        @EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"),
        @EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"),
        @EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"),
        @EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"),
        @EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"),
        @EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"),
        @EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"),
        @EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"),
        @EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"),
        @EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"),
        @EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"),
        @EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser")})
@Resources({@Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"),
        @Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"),
        @Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache")})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class SearchQueryOpsLogic extends UnmanagedObjectOpsLogic implements ISearchQueryOps, ISearchQueryOpsLocal, ISearchQueryOpsRemote
{

    // One static logger shared by all bean instances. Its output is tagged with whatever context
    // string is on the ContextLogger stack when a message is written.
    private static final ContextLogger log = LoggingManager.getContextLogger(SearchQueryOpsLogic.class);

    // META DATA Tables/Columns names
    private static final String MANAGED_OBJECT_MAP_TABLE = "vgnAsMoMap";
    // Metadata table joined to the map table when contentMgmtId equals recordId. Its objectTypeId
    // column restricts database results to the queried content type, and its status column serves
    // the status system filter.
    private static final String MANAGED_OBJECT_META_TABLE = "vgnAsMoMetaData";
    private static final String EXT_OBJ_ATTRIB_TABLE = "vgnAsExtObjAttribs";
    private static final String CHANNEL_CONTENT_ASSOC_TABLE = "vgnAsChannelFileAssociation";
    private static final String CATEGORY_TABLE = "vgnDATaxonomyCategory";
    private static final String CATEGORY_ASSOC_TABLE = "vgnDAAssociation";

    // Map table columns. keyInt, keyString and attributeDefinition are used as prefixes that get a
    // 1-based position appended, such as keyInt1 or attributeDefinition2, when the key joins are
    // built in executeDBQuery.
    private static final String MANAGED_OBJECT_MAP_RECORDID_COLUMN = "recordId";
    private static final String MANAGED_OBJECT_MAP_KEYSTRING_COLUMN = "keyString";
    private static final String MANAGED_OBJECT_MAP_KEYINT_COLUMN = "keyInt";
    private static final String MANAGED_OBJECT_MAP_ATTRDEF_COLUMN = "attributeDefinition";
    private static final String MANAGED_OBJECT_META_RECORDID_COLUMN = "contentMgmtId";
    private static final String MANAGED_OBJECT_META_OBJECTTYPEID_COLUMN = "objectTypeId";
    private static final String MANAGED_OBJECT_META_STATUS_COLUMN = "status";
    private static final String EXT_OBJ_ATTRIB_RECORDID_COLUMN = "recordId";
    private static final String CHANNEL_ASSOC_CHANNEL_ID_COLUMN = "channelId";
    private static final String CHANNEL_ASSOC_RECORDID_COLUMN = "vcmObjectId";
    private static final String CATEGORY_ID_COLUMN = "id";
    private static final String CATEGORY_PATH_COLUMN = "path";
    private static final String CATEGORY_ASSOC_CATEGORYID_COLUMN = "categoryId";
    private static final String CATEGORY_ASSOC_RECORDID_COLUMN = "cmsObjectId";

    /** @see UnmanagedObjectOpsLogic#getLoggingContext() */
    @Override
    protected String getLoggingContext()
    {
        // Every public method pushes this string before it logs and pops it in finally. Nested
        // calls within this bean therefore stack the same context twice and unwind it in order.
        return "vcm.search";
    }

    /**
     * Executes a search query.
     * 
     * @return A paging list of management objects.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public IPagingList execute(final SearchQuery query) throws ApplicationException, ValidationException
    {
        // The push must be matched by the pop in the finally block below. Otherwise later log
        // lines from the same thread would keep this context.
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("execute(SearchQuery query)");
            DebugUtil.logParam(log, "execute", "query", query);
        }
        try
        {
            // Delegates with null request parameters. The two-argument overload pushes and pops
            // its own context and builds the paging list, so this method adds only the rollback
            // handling around it.
            return execute(query, null);
        }
        catch (ApplicationException e)
        {
            // mCtx is the inherited session context. The null check lets the method run where no
            // context was injected; in that case the exception is rethrown without marking the
            // transaction.
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            // The original exception is rethrown unchanged after the rollback mark, so callers see
            // the same error code and message.
            throw e;
        }
        catch (ValidationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        finally
        {
            // Runs on success and on failure, so the context stack is balanced even when an
            // exception escapes.
            ContextLogger.popContext();
        }
    }

    /**
     * Executes a search query.
     * 
     * @return A paging list of management objects.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public IPagingList execute(final SearchQuery query, final RequestParameters parms) throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("execute(SearchQuery query,RequestParameters parms)");
            DebugUtil.logParam(log, "execute", "query", query);
            DebugUtil.logParam(log, "execute", "parms", parms);
        }
        try
        {
            // Returns a SearchResultPagingList built from this bean, the query and the parameters.
            // Any search work is done by that list object rather than in this method, which is why
            // there is no rollback handling here.
            return new SearchResultPagingList(this, query, parms);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Executes a search query to find managed objects matching the specified
     * query. Database-only queries are run directly against the database;
     * all others go to the configured search engine.
     * 
     * @param query
     *            a SearchQuery instance which defines the query to be
     *            executed.
     * @param parms
     *            specifies the fields to return in the list, and begin/end
     *            indexes for the subset of the total results to return.
     * 
     * @return A SearchResults object that contains the results of the query.
     * @exception ApplicationException
     *                the query could not be executed.
     * @exception ValidationException
     *                The specified object was not found, or there was some
     *                other input parameter validation error.
     */
    protected SearchResults executeQuery(final SearchQuery query, final RequestParameters parms) throws ApplicationException, ValidationException
    {
        // Execute DB queries if specified.
        if (isDBOnly(query))
        {
            // Queries of the database-query search type never reach the search engine. They are
            // translated into SQL against the content tables by executeDBQuery.
            return executeDBQuery(query, parms);
        }
        // Every other search type, including a null type, is passed unchanged to whichever
        // ISearchQuery implementation the pluggable factory supplies.
        final ISearchQuery searchQuery = getSearchEngine();
        return searchQuery.execute(query, parms);
    }

    /**
     * Creates and executes a search query.
     * <p>
     * An EventOpsLogic.searchTermEvent will be recorded based on any Event
     * configuration.
     * </p>
     * 
     * @return A paging list of management objects.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public IPagingList trackAndExecute(final SearchQuery query, final ClientInfo info) throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("trackAndExecute(SearchQuery query,ClientInfo info)");
            DebugUtil.logParam(log, "trackAndExecute", "query", query);
            DebugUtil.logParam(log, "trackAndExecute", "info", info);
        }
        try
        {
            return trackAndExecute(query, null, info);
        }
        catch (ApplicationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        catch (ValidationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Creates and executes a search query.
     * <p>
     * An EventOpsLogic.searchTermEvent will be recorded based on any Event
     * configuration.
     * </p>
     * 
     * @return A paging list of management objects.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public IPagingList trackAndExecute(final SearchQuery query, final RequestParameters parms, final ClientInfo info) throws ApplicationException,
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("trackAndExecute(SearchQuery query,RequestParameters parms,ClientInfo info)");
            DebugUtil.logParam(log, "trackAndExecute", "query", query);
            DebugUtil.logParam(log, "trackAndExecute", "parms", parms);
            DebugUtil.logParam(log, "trackAndExecute", "info", info);
        }
        try
        {
            // Tracking needs both a query and client info. If either is null the search still
            // runs, but no event is recorded.
            if ((query != null) && (info != null))
            {
                try
                {
                    // A fresh EventOpsLogic is created for each call. isEnabled decides from event
                    // configuration whether a search-term event is recorded at all.
                    final EventOpsLogic event = new EventOpsLogic();
                    if (event.isEnabled())
                    {
                        // Only the free-text part of the query is tracked. Filters, sort order and
                        // the object type are not part of the event.
                        final String searchTerm = query.getData().getQueryText();
                        if ((searchTerm != null) && (searchTerm.length() > 0))
                        {
                            // An empty or null query text records nothing. The channel label
                            // passed is the fixed string "WEB".
                            event.searchTermEvent(info, "WEB", searchTerm);
                        }
                    }
                }
                catch (ApplicationException e)
                {
                    // A failure while recording the event is only logged at debug level and
                    // swallowed. Tracking therefore never prevents the search itself or marks the
                    // transaction for rollback.
                    if (log.isDebugEnabled())
                    {
                        log.debug("", e);
                    }
                }
            }
            // The search runs after the tracking attempt whatever its outcome. Exceptions from the
            // search itself reach the rollback handlers below.
            return execute(query, parms);
        }
        catch (ApplicationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        catch (ValidationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    private static final boolean isDBOnly(final SearchQuery query)
    {
        // Reads the search type from the query data. A null query or null data would fail here
        // before any search starts.
        final SearchTypeEnum searchType = query.getData().getSearchType();

        // Compares numeric type codes rather than enum references, so any SearchTypeEnum instance
        // that carries the database-query code counts. A null type means the search engine path.
        return (searchType != null) && (searchType.getType() == SearchTypeEnum.DB_QUERY.getType());
    }

    /**
     * Gets user defined FQAttributeDetails for the specified contentType.
     * 
     * @return A list of FQAttributeDefinitionData instances representing the
     *         user searchable attributes.
     */
    public FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(final ContentType contentType) throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getUserSearchableAttributeDefinitions(ContentType contentType)");
            DebugUtil.logParam(log, "getUserSearchableAttributeDefinitions", "contentType", contentType);
        }
        try
        {
            // The top relation is the root of the content type's relation tree. An empty
            // breadcrumb array makes it the first element of every qualified path.
            final RelationData topRelation = contentType.getData().getTopRelation();
            // Passing true keeps only searchable attributes. A RemoteException from the relation
            // data is wrapped as an ApplicationException below.
            return getUserAttributeDefinitions(new ApplicationObjectData[0], topRelation, true);
        }
        catch (RemoteException e)
        {
            throw ApplicationException.getOne(SearchQueryOpsLogic.class, e);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Get user defined FQAttributeDetails for the specified contentType as a
     * Hashtable keyed on FQAttributeDefinitionData.getNamePath. Attributes of
     * the top relation can also be looked up by their single names.
     * 
     * @return A Hashtable of FQAttributeDefinitionData instances keyed on
     *         the name path and, for top relation attributes, the attribute name.
     */
    public Hashtable getUserSearchableAttributeDefinitionHashtable(final ContentType contentType) throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getUserSearchableAttributeDefinitionHashtable(ContentType contentType)");
            DebugUtil.logParam(log, "getUserSearchableAttributeDefinitionHashtable", "contentType", contentType);
        }
        try
        {
            // Reuses the ContentType overload, so the definitions come back in the same order and
            // with the same paths.
            final FQAttributeDefinitionData[] attrDefs = getUserSearchableAttributeDefinitions(contentType);
            // Initial capacity is twice the definition count because most entries can be stored
            // under two keys. For example, 5 definitions give a capacity of 10.
            final Hashtable<String, FQAttributeDefinitionData> hashtbl = new Hashtable<String, FQAttributeDefinitionData>(attrDefs.length << 1);
            for (int i = 0; i < attrDefs.length; i++)
            {
                // The full name path is always a key. A later definition with the same path
                // replaces an earlier one.
                hashtbl.put(attrDefs[i].getNamePath(), attrDefs[i]);
                final String[] names = attrDefs[i].getNames();
                // A definition whose names array has exactly two entries, the first equal to the
                // top relation's name, is a direct attribute of the top relation. For example,
                // names ["Article", "title"] also store the definition under "title".
                if ((names.length == 2) && (names[0].equals(contentType.getData().getTopRelation().getName())))
                {
                    // A short name can collide with another short name or a name path. In that
                    // case the entry put last wins.
                    hashtbl.put(names[1], attrDefs[i]);
                }
            }

            // The table is returned as a raw Hashtable, so callers must cast the values to
            // FQAttributeDefinitionData.
            return hashtbl;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Gets the user defined FQAttributeDetails for the specified objectType
     * that are searchable or default labels.
     * 
     * @return A list of FQAttributeDefinitionData instances representing the
     *         user attributes.
     */
    public FQAttributeDefinitionData[] getAllUserAttributeDefinitions(final ObjectType objectType) throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getAllUserAttributeDefinitions(ObjectType objectType)");
            DebugUtil.logParam(log, "getAllUserAttributeDefinitions", "objectType", objectType);
        }
        try
        {
            // Uses the object type's top relation as the root, the same way the ContentType
            // overloads do.
            final RelationData topRelation = objectType.getData().getTopRelation();
            // Passing false also admits attributes that are default labels. This applies only at
            // the top relation; child relations are still filtered to searchable attributes by the
            // recursive helper.
            return getUserAttributeDefinitions(new ApplicationObjectData[0], topRelation, false);
        }
        catch (RemoteException e)
        {
            throw ApplicationException.getOne(SearchQueryOpsLogic.class, e);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * User defined FQAttributeDetails for the specified objectType.
     * <P>
     * Only content types and the static file type have searchable
     * attributes; any other object type yields an empty array.
     * </P>
     * 
     * @return A list of FQAttributeDefinitionData instances representing the
     *         user searchable attributes.
     */
    public FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(final ObjectType objectType) throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getUserSearchableAttributeDefinitions(ObjectType objectType)");
            DebugUtil.logParam(log, "getUserSearchableAttributeDefinitions", "objectType", objectType);
        }
        try
        {
            // Only a ContentType, or an object type whose name equals the static file type's name,
            // is examined. The static file type is matched by name, not by instance.
            if ((objectType != null)
                    && (objectType instanceof ContentType || objectType.getName().equals(StaticFile.getTypeObjectTypeRef().getObjectType().getName())))
            {
                final RelationData topRelation = objectType.getData().getTopRelation();
                return getUserAttributeDefinitions(new ApplicationObjectData[0], topRelation, true);
            }
            // A null object type or any other type yields an empty array instead of an error. The
            // hashtable overload then returns an empty table.
            return new FQAttributeDefinitionData[0];
        }
        catch (RemoteException e)
        {
            throw ApplicationException.getOne(SearchQueryOpsLogic.class, e);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Get user defined FQAttributeDetails for the specified objectType as a
     * Hashtable keyed on FQAttributeDefinitionData.getNamePath. Attributes of
     * the top relation can also be looked up by their single names.
     * 
     * @return A Hashtable of FQAttributeDefinitionData instances keyed on
     *         the name path and, for top relation attributes, the attribute name.
     */
    public Hashtable getUserSearchableAttributeDefinitionHashtable(final ObjectType objectType) throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getUserSearchableAttributeDefinitionHashtable(ObjectType objectType)");
            DebugUtil.logParam(log, "getUserSearchableAttributeDefinitionHashtable", "objectType", objectType);
        }
        try
        {
            final FQAttributeDefinitionData[] attrDefs = getUserSearchableAttributeDefinitions(objectType);
            final Hashtable<String, FQAttributeDefinitionData> hashtbl = new Hashtable<String, FQAttributeDefinitionData>(attrDefs.length << 1);
            for (int i = 0; i < attrDefs.length; i++)
            {
                hashtbl.put(attrDefs[i].getNamePath(), attrDefs[i]);
                final String[] names = attrDefs[i].getNames();
                if ((names.length == 2) && (names[0].equals(objectType.getData().getTopRelation().getName())))
                {
                    hashtbl.put(names[1], attrDefs[i]);
                }
            }

            return hashtbl;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Gets user defined AttributeDefinitionData for the specified relation. A
     * helper method.
     * 
     * @return A list of FQAttributeDefinitionData instances representing the
     *         user searchable attributes.
     */
    protected FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(final ApplicationObjectData[] breadCrumbPath, final RelationData relation)
            throws ApplicationException, ValidationException, RemoteException
    {

        // Fixes the searchable-only flag to true. getUserAttributeDefinitions calls this for every
        // child relation, so nested relations never contribute non-searchable attributes.
        return getUserAttributeDefinitions(breadCrumbPath, relation, true);
    }

    /**
     * Collects the attribute definitions of a relation and, recursively, the
     * searchable ones of its child relations, each qualified by its path.
     * 
     * @return A list of FQAttributeDefinitionData instances.
     */
    protected FQAttributeDefinitionData[] getUserAttributeDefinitions(final ApplicationObjectData[] breadCrumbPath, final RelationData relation,
            final boolean searchableFieldsOnly) throws ApplicationException, ValidationException, RemoteException
    {
        // Gets the relation's attribute definitions. The sort below reorders this array in place.
        final AttributeDefinitionData attrDefs[] = relation.getAttributeDefinition();
        // The list capacity is the attribute count, which is enough when every attribute at this
        // level qualifies. Child results can still grow it.
        final List<FQAttributeDefinitionData> searchAttrDefList = new ArrayList<FQAttributeDefinitionData>(attrDefs.length);
        // Sorting by application object id gives a stable, id-based order to the result,
        // independent of the order the relation returned its attributes in.
        Arrays.sort(attrDefs, new AppObjIdComparator());
        for (int i = 0; i < attrDefs.length; i++)
        {
            // An attribute qualifies if it is searchable. When searchableFieldsOnly is false, it
            // also qualifies if it is a default label.
            if (attrDefs[i].getSearchable() || (!searchableFieldsOnly && attrDefs[i].getDefaultLabel()))
            {
                // Each qualifying attribute gets its own copy of the breadcrumb, so appending to
                // it never changes the caller's array or another attribute's path.
                final ArrayList<ApplicationObjectData> breadCrumbList = new ArrayList<ApplicationObjectData>(Arrays.asList(breadCrumbPath));
                // The path is the inherited breadcrumb, then this relation, then the attribute.
                // For example, an attribute "title" on top relation "Article" gets [Article,
                // title]; an attribute "name" on child "Author" gets [Article, Author, name].
                breadCrumbList.add(relation);
                breadCrumbList.add(attrDefs[i]);
                // FQAttributeDefinitionData pairs the full path with the plain definition. The
                // path supplies the name path used as a hashtable key.
                final FQAttributeDefinitionData searchAttrDef = new FQAttributeDefinitionData(breadCrumbList
                        .toArray(new ApplicationObjectData[breadCrumbList.size()]), attrDefs[i]);
                searchAttrDefList.add(searchAttrDef);
            }
        }
        // The child relations are processed after all attributes at this level, so a relation's
        // own attributes always come before those of its descendants.
        final RelationData[] childRelations = relation.getChildren();
        // Children are also ordered by id, so the depth-first traversal yields the same sequence
        // on each call.
        Arrays.sort(childRelations, new AppObjIdComparator());
        for (int i = 0; i < childRelations.length; i++)
        {
            // The breadcrumb passed down ends with this relation. The child then appends itself
            // and its attribute when it builds each path.
            final List<ApplicationObjectData> breadCrumbList = new ArrayList<ApplicationObjectData>(Arrays.asList(breadCrumbPath));
            breadCrumbList.add(relation);

            // The recursion depth equals the relation tree depth. The call always uses the
            // searchable-only variant whatever flag this level was given.
            final FQAttributeDefinitionData[] childRelationSearchAttrDefs = getUserSearchableAttributeDefinitions(breadCrumbList
                    .toArray(new ApplicationObjectData[breadCrumbList.size()]), childRelations[i]);
            searchAttrDefList.addAll(Arrays.asList(childRelationSearchAttrDefs));
        }
        // Converts the flat depth-first list into an array. An empty relation with no children
        // yields a zero-length array.
        return searchAttrDefList.toArray(new FQAttributeDefinitionData[searchAttrDefList.size()]);
    }

    // Static, so it does not depend on bean state. Any failure to obtain the engine surfaces as an
    // ApplicationException from the factory.
    protected static ISearchQuery getSearchEngine() throws ApplicationException
    {
        return PluggableInterfaceFactory.getSearchQuery();
    }

    /**
     * Executes a SearchQuery via database query. Used when the searchType
     * for the search query is SearchTypeEnum.DB_QUERY.
     * 
     * @param searchQuery
     *            a SearchQuery instance which defines the query to be
     *            executed.
     * @param reqParams
     *            specifies the fields to return in the list.
     * 
     * @return A SearchResults object that contains the results of the query.
     * @exception ApplicationException
     *                the query could not be executed.
     * @exception ValidationException
     *                The specified object was not found, or there was some
     *                other input parameter validation error.
     */
    private SearchResults executeDBQuery(final SearchQuery searchQuery, final RequestParameters reqParams) throws ApplicationException, ValidationException
    {
        // The final SQL is built here in three parts: the select with a comma-separated table
        // list, an optional where clause and an optional order by clause.
        final StringBuilder query = new StringBuilder(2000);
        final SearchQueryData searchQueryData = searchQuery.getData();

        final SearchFilter[] filterList = searchQueryData.getFilter();
        final SortOrder[] sortOrder = searchQueryData.getSortOrder();
        final String contentTypeName = searchQueryData.getObjectType();

        final StringBuilder whereClause = new StringBuilder(1024);
        final StringBuilder orderByClause = new StringBuilder(128);
        // A set, so a table added by several filters, sorts or joins appears once in the from
        // list. The from order follows the set's iteration order.
        final Set<String> tables = new HashSet<String>();
        // Bind values in the exact order of the ? placeholders appended to whereClause: for each
        // filter the lower bound then the upper bound, then one attribute id per key attribute,
        // then the object type id.
        final List<Object> values = new ArrayList<Object>(64);
        // Starts true and is only ever set to true, so the map, metadata and key join block below
        // runs for every database query.
        boolean joinAsTables = true;
        // Set when any filter or sort uses an extensible attribute. It adds the join of the
        // extensible-attributes table to the map table.
        boolean joinExtAttr = false;

        // The object type named in the query must be a content type. An unknown name gives null
        // and is reported as an invalid parameter below.
        final ContentType contentType = (ContentType) ContentType.findByName(contentTypeName);
        if (contentType == null)
        {
            final MsgObject mo = ServerLogicSearchMsg.getMsgObject("2");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, SearchQueryOpsLogic.class, mo, null);
        }
        // The top relation's table is always in the from list, even when no filter or sort refers
        // to it.
        tables.add(contentType.getData().getTopRelation().getTable());

        if (filterList.length > 0)
        {
            String column = null;
            String table = null;
            for (int i = 0; i < filterList.length; i++)
            {
                final SearchFilter sFilter = filterList[i];
                final Object value1 = sFilter.getValue1();
                Object value2 = sFilter.getValue2();
                final String attr = sFilter.getAttr();
                final SearchMgmtAttr systemAttr = SearchMgmtAttr.getInstance(attr);
                // Conditions for successive filters are combined with AND, so the query returns
                // only objects that match every filter.
                if (whereClause.length() > 0)
                {
                    whereClause.append(" and ");
                }
                // A null SearchMgmtAttr means the filter names a user-defined attribute. A
                // non-null one is a system attribute such as channel, taxonomy or status.
                if (systemAttr == null)
                {
                    // User attributes can only be resolved against a named content type, so a
                    // missing type name is rejected as an invalid parameter.
                    if (contentTypeName == null)
                    {
                        final MsgObject mo = ServerLogicSearchMsg.getMsgObject("4");
                        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, SearchQueryOpsLogic.class, mo, null);
                    }

                    // Looks up the attribute by name on the content type. Its table and column
                    // become the filter's target.
                    final AttributeDefinitionData attrDefData = contentType.getData().getAttributeDefinition(attr);
                    column = attrDefData.getColumn();
                    table = attrDefData.getTable();
                    // Extensible attributes need the extensible-attributes join. Only EXTENSIBLE
                    // and USER attribute types are accepted; any other type is rejected below.
                    if (attrDefData.getAttributeType().equals(AttributeType.EXTENSIBLE))
                    {
                        joinAsTables = true;
                        joinExtAttr = true;
                    }
                    else if (!attrDefData.getAttributeType().equals(AttributeType.USER))
                    {
                        // Attributes of other types cannot be filtered in a database query and
                        // raise a ValidationException with INVALID_PARAMETER.
                        final MsgObject mo = ServerLogicSearchMsg.getMsgObject("3");
                        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, SearchQueryOpsLogic.class, mo, null);
                    }
                }
                else
                {
                    // System attributes always rely on the map table, whose recordId the channel
                    // and taxonomy join conditions below refer to.
                    joinAsTables = true;
                    // A channel filter compares channelId on the channel association table. The
                    // join condition ties the association's vcmObjectId to the map table's
                    // recordId and ends with " and " so the filter condition follows directly.
                    if (systemAttr.equals(SearchMgmtAttr.CHANNEL))
                    {
                        column = CHANNEL_ASSOC_CHANNEL_ID_COLUMN;
                        table = CHANNEL_CONTENT_ASSOC_TABLE;
                        whereClause.append(CHANNEL_CONTENT_ASSOC_TABLE);
                        whereClause.append('.');
                        whereClause.append(CHANNEL_ASSOC_RECORDID_COLUMN);
                        whereClause.append('=');
                        whereClause.append(MANAGED_OBJECT_MAP_TABLE);
                        whereClause.append('.');
                        whereClause.append(MANAGED_OBJECT_MAP_RECORDID_COLUMN);
                        whereClause.append(" and ");
                    }
                    // A taxonomy filter compares the category path. It needs two joins: category
                    // id to association categoryId, and association cmsObjectId to map recordId.
                    // The association table is added here because the loop below adds only the
                    // category table.
                    if (systemAttr.equals(SearchMgmtAttr.TAXONOMY))
                    {
                        column = CATEGORY_PATH_COLUMN;
                        table = CATEGORY_TABLE;
                        tables.add(CATEGORY_ASSOC_TABLE);
                        whereClause.append(CATEGORY_TABLE);
                        whereClause.append('.');
                        whereClause.append(CATEGORY_ID_COLUMN);
                        whereClause.append('=');
                        whereClause.append(CATEGORY_ASSOC_TABLE);
                        whereClause.append('.');
                        whereClause.append(CATEGORY_ASSOC_CATEGORYID_COLUMN);
                        whereClause.append(" and ");
                        whereClause.append(CATEGORY_ASSOC_TABLE);
                        whereClause.append('.');
                        whereClause.append(CATEGORY_ASSOC_RECORDID_COLUMN);
                        whereClause.append('=');
                        whereClause.append(MANAGED_OBJECT_MAP_TABLE);
                        whereClause.append('.');
                        whereClause.append(MANAGED_OBJECT_MAP_RECORDID_COLUMN);
                        whereClause.append(" and ");

                    }
                    // A status filter compares the status column of the metadata table, which the
                    // map and metadata join always brings in.
                    if (systemAttr.equals(SearchMgmtAttr.STATUS))
                    {
                        column = MANAGED_OBJECT_META_STATUS_COLUMN;
                        table = MANAGED_OBJECT_META_TABLE;
                    }
                    // system attributes are matched on a single value only
                    if (value2 != null)
                    {
                        // With value2 cleared, a system attribute filter builds an equality or IS
                        // NULL test on value1, never a range.
                        value2 = null;
                    }
                }

                // The filter's target table joins the from list. Duplicates are absorbed by the
                // set.
                tables.add(table);

                // A null value1 adds no bind value, because the condition built below has no
                // placeholder for it.
                if (value1 != null)
                {
                    values.add(value1);
                }

                // A non-null value2 makes a range filter. For example, value1=10 and value2=20
                // give " (T.c>=? and T.c<=?) " with binds 10 then 20; value1 null and value2=20
                // give " (T.c<=?) " with just 20.
                if (value2 != null)
                {
                    whereClause.append(" (");
                    if (value1 != null)
                    {
                        whereClause.append(table);
                        whereClause.append('.');
                        whereClause.append(column);
                        whereClause.append(">=? and ");
                    }
                    whereClause.append(table);
                    whereClause.append('.');
                    whereClause.append(column);
                    whereClause.append("<=?) ");

                    // The upper bound is bound after the lower one, which matches the order of the
                    // two placeholders.
                    values.add(value2);
                }
                else
                {
                    // Without value2 the filter is an equality test, such as " (T.c=?) ", when
                    // value1 is set. When value1 is null it is an IS NULL test with no bind value,
                    // such as " (T.c is NULL ) ".
                    whereClause.append(" (");
                    whereClause.append(table);
                    whereClause.append('.');
                    whereClause.append(column);
                    if (value1 != null)
                    {
                        whereClause.append("=?");
                    }
                    else
                    {
                        whereClause.append(" is NULL ");
                    }
                    whereClause.append(") ");
                }
            }
        }

        // Each sort entry must name an attribute of the content type. System attributes cannot be
        // used for sorting here.
        for (int i = 0; i < sortOrder.length; i++)
        {
            final SortOrder order = sortOrder[i];
            final String attr = order.getAttr();
            // The attribute is resolved on the content type. Its table and column form the order
            // by term.
            final AttributeDefinitionData attrDefData = contentType.getData().getAttributeDefinition(attr);

            // Sorting on an extensible attribute adds the extensible-attributes table and its
            // join. As in the filter loop, only USER or EXTENSIBLE types are accepted.
            if (attrDefData.getAttributeType().equals(AttributeType.EXTENSIBLE))
            {
                joinAsTables = true;
                joinExtAttr = true;
                tables.add(EXT_OBJ_ATTRIB_TABLE);
            }
            else if (!attrDefData.getAttributeType().equals(AttributeType.USER))
            {
                final MsgObject mo = ServerLogicSearchMsg.getMsgObject("3");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, SearchQueryOpsLogic.class, mo, null);
            }

            // Terms are comma-separated in sort order, so the first entry is the primary sort key.
            if (i > 0)
            {
                orderByClause.append(", ");
            }
            orderByClause.append(attrDefData.getTable());
            orderByClause.append('.');
            orderByClause.append(attrDefData.getColumn());

            // Descending entries get " desc "; others use the database's default ascending order.
            // For example, title descending then date gives "T.title desc , T.date".
            if (order.getDescending())
            {
                orderByClause.append(" desc ");
            }
        }
        // Joins every row to the object map and metadata so results are tied to managed objects of
        // this content type. Since joinAsTables is always true, this block always runs.
        if (joinAsTables)
        {
            if (whereClause.length() > 0)
            {
                whereClause.append(" and ");
            }
            // The map and metadata tables are added here so the from list holds them even when no
            // filter or sort added them.
            tables.add(MANAGED_OBJECT_MAP_TABLE);
            tables.add(MANAGED_OBJECT_META_TABLE);

            // Ties the map table's recordId to the metadata table's contentMgmtId. Each clause
            // ends with " and " because the key joins always follow.
            whereClause.append('(');
            whereClause.append(MANAGED_OBJECT_MAP_TABLE);
            whereClause.append('.');
            whereClause.append(MANAGED_OBJECT_MAP_RECORDID_COLUMN);
            whereClause.append('=');
            whereClause.append(MANAGED_OBJECT_META_TABLE);
            whereClause.append('.');
            whereClause.append(MANAGED_OBJECT_META_RECORDID_COLUMN);
            whereClause.append(") and ");

            // The extensible-attributes table is matched to the map table on recordId. This is
            // added only when some filter or sort used an extensible attribute.
            if (joinExtAttr)
            {
                whereClause.append('(');
                whereClause.append(EXT_OBJ_ATTRIB_TABLE);
                whereClause.append('.');
                whereClause.append(EXT_OBJ_ATTRIB_RECORDID_COLUMN);
                whereClause.append('=');
                whereClause.append(MANAGED_OBJECT_MAP_TABLE);
                whereClause.append('.');
                whereClause.append(MANAGED_OBJECT_MAP_RECORDID_COLUMN);
                whereClause.append(") and ");
            }
            // The key attributes of the top relation identify a content row. The map table stores
            // each key value in a numbered keyInt or keyString column and the key's attribute
            // definition id in attributeDefinition.
            final AttributeDefinitionData[] keyAttrDefs = contentType.getData().getTopRelation().getKeyAttributeDefinitions();
            // Separate 1-based counters for numeric and string key slots, plus one for the
            // attribute definition slot. For keys [int, string, int] the columns are keyInt1,
            // keyString1, keyInt2 with attributeDefinition1 to 3.
            int keyIntPos = 1;
            int keyStringPos = 1;
            int attrDefPos = 1;
            for (int i = 1; i <= keyAttrDefs.length; i++)
            {
                final AttributeDefinitionData def = keyAttrDefs[i - 1];
                if (i > 1)
                {
                    whereClause.append(" and ");
                }
                whereClause.append('(');
                whereClause.append(MANAGED_OBJECT_MAP_TABLE);
                whereClause.append('.');
                // Numerical data types are matched against the keyInt columns; all other types
                // against the keyString columns. The counter for that kind is advanced after use.
                if (def.getDataType().isNumerical())
                {
                    whereClause.append(MANAGED_OBJECT_MAP_KEYINT_COLUMN).append(keyIntPos++);
                }
                else
                {
                    whereClause.append(MANAGED_OBJECT_MAP_KEYSTRING_COLUMN).append(keyStringPos++);
                }
                whereClause.append('=');
                whereClause.append(def.getTable());
                whereClause.append('.');
                whereClause.append(def.getColumn());

                whereClause.append(" and ");
                whereClause.append(MANAGED_OBJECT_MAP_TABLE);
                whereClause.append('.');
                // attrDefPos advances once per key, so the n-th key always uses
                // attributeDefinition n, whatever its data type.
                whereClause.append(MANAGED_OBJECT_MAP_ATTRDEF_COLUMN).append(attrDefPos++);
                whereClause.append("=?)");

                // Binds the key attribute's id for the attributeDefinition placeholder just
                // appended, keeping the values list aligned with the placeholders.
                values.add(def.getId().getId());
            }

            // The last join condition limits rows to the queried content type by binding its id to
            // objectTypeId. It is appended after all key conditions, so its value is bound last.
            whereClause.append(" and ");
            whereClause.append('(');
            whereClause.append(MANAGED_OBJECT_META_TABLE);
            whereClause.append('.');
            whereClause.append(MANAGED_OBJECT_META_OBJECTTYPEID_COLUMN);
            whereClause.append("=?");
            values.add(contentType.getData().getId().getId());
            whereClause.append(')');
        }

        // Selects all columns from every collected table. How the rows become managed objects is
        // left to ManagedObject.findManagedObjectsByQuery.
        query.append("select * from ");

        final String[] dummy = new String[0];
        // The set is turned into an array once, so the from list and the table list passed along
        // with the query share the same order.
        final String[] tableArray = tables.toArray(dummy);
        for (int i = 0; i < tableArray.length; i++)
        {
            final String tableName = tableArray[i];
            if (i > 0)
            {
                query.append(',');
            }
            query.append(tableName);
        }
        // The where and order by keywords are added only when their clauses have content. This
        // keeps a query without filters or sorts syntactically valid.
        if (whereClause.length() > 0)
        {
            query.append(" where ");
            query.append(whereClause.toString());
        }

        if (orderByClause.length() > 0)
        {
            query.append(" order by ");
            query.append(orderByClause.toString());
        }
        // At debug level, the SQL and each bind value are logged in bind order. Null values are
        // printed as "(null)".
        if (log.isDebugEnabled())
        {
            log.debug("Running query: " + query);
            int i = 0;
            for (final Iterator iterator = values.iterator(); iterator.hasNext();)
            {
                final Object o = iterator.next();
                final String paramString = "Param " + i++ + (o != null ? o.toString() : "(null)");
                log.debug(paramString);
            }
        }
        // run query and return list subset
        final StringBuilder tableExtras = new StringBuilder(tableArray.length << 6);
        // Builds the same comma-separated table list as the from clause and passes it separately
        // to the finder.
        for (int i = 0; i < tableArray.length; i++)
        {
            if (i != 0)
            {
                tableExtras.append(',');
            }
            tableExtras.append(tableArray[i]);
        }
        // The finder receives the content type reference, the SQL, the table list, the bind values
        // in placeholder order and the request parameters, and returns a paging list of managed
        // objects.
        final IPagingList managedObjList = ManagedObject.findManagedObjectsByQuery(new ObjectTypeRef(contentType), query.toString(), tableExtras.toString(),
                values.toArray(), reqParams);

        SearchResults results = null;
        // Begin and end indexes of 0 mean the whole result is wanted. All objects are copied into
        // the array and the total size equals the list size.
        if ((reqParams.getBeginListIndex() == 0) && (reqParams.getEndListIndex() == 0))
        {
            final int totalSize = managedObjList.size();
            final ManagedObject[] managedObjs = (ManagedObject[]) managedObjList.asList().toArray(new ManagedObject[totalSize]);
            results = new SearchResults(managedObjs, totalSize, reqParams);
        }
        else
        {
            // Otherwise only the sub-list chosen by the request parameters is returned. The size
            // reported to SearchResults is the sub-list's size, not the full match count.
            final List subList = managedObjList.subList(reqParams);
            final int totalSize = subList.size();
            final ManagedObject[] managedObjs = (ManagedObject[]) (ManagedObject[]) subList.toArray(new ManagedObject[totalSize]);
            results = new SearchResults(managedObjs, totalSize, reqParams);
        }
        return results;
    }

}
