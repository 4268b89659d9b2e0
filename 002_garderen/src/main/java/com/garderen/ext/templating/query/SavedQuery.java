/*
 * Parses a saved query definition from XML, turns it into a content-repository Query, runs it with
 * paging limits, and returns the results as populated objects, as data-map lists or as an XML
 * string. createFromXML fills in the item types, the where condition, the order-by list and the
 * size and start values. generateQuery then picks one of three query shapes (all types, one type
 * or several types), and createNewQueryObject builds each per-type query.
 * generateRequestParameters turns the limits into index ranges and may cache the result on the
 * instance. While queries are built, DependencyInfo collects the channels and fields they use;
 * when setGenerateCtxDeps(true) was called, matching invalidation rules turn these into cache
 * dependencies that are added to the QueryContext.
 */
package com.garderen.ext.templating.query;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ExtensibleObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectAttributeProp;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.MultiTypesDBQuery;
import com.garderen.as.client.common.OrderByTricks;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.SystemRequest;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.cache.rules.IRuleSet;
import com.garderen.ext.templating.cache.rules.IRulesManager;
import com.garderen.ext.templating.cache.rules.RulesManagerFactory;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.QueryRequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;
import com.garderen.util.ObjectQueryOp;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An instance is built by createFromXML and then reused across runs. Several fields are filled
 * lazily on first use and kept, and constant size and start values are resolved once and stored
 * for later calls.
 */
public class SavedQuery
{
    /**
     * Types to query. A null or empty array, or a first entry of ManagedObject, makes this an
     * all-types query, and isAllTypesQuery then ignores any later entries.
     */
    private ItemType[] m_itemTypes = null;   
    private SavedQueryCondition m_where;
    /**
     * OrderBy entries in document order. They are applied to the final query in generateQuery and
     * are also recorded as dependency fields in createNewQueryObject.
     */
    private Vector m_orderByList = new Vector();
    /**
     * A value of -1 means no size limit; together with a start index of 0,
     * generateRequestParameters returns unbounded parameters.
     */
    private int m_maxSize = -1;
    private int m_startIndex = 0;
    /**
     * Size and start taken from a max-size or start-index term and evaluated against each
     * QueryContext. For a ConditionValueConstant, the first evaluation copies the number into
     * m_maxSize or m_startIndex and clears the term.
     */
    private ConditionValue m_maxSizeValue = null;
    private ConditionValue m_startIndexValue = null;
    private static ContextLogger LOG = LoggingManager.getContextLogger(SavedQuery.class);

    private static String MANAGED_OBJECT = "ManagedObject";
    /**
     * Filled only when both ConditionValue fields are null, so later calls without explicit limits
     * share this one instance, which callers must not modify.
     */
    private RequestParameters m_requestParametersCache = null;

    /**
     * Filled lazily by getSensitivities and kept for the life of the instance.
     */
    private String[] m_sensitivities = null;

    //cached map of equi terms for this query 
    private transient HashMap m_cachedEquiTermsMap = null;
    /**
     * Off by default; while it is false, addDependencies returns at once and no cache dependencies
     * are generated.
     */
    private boolean m_generateCtxDeps = false;
    /**
     * Explicit rule set name; getRuleSetName supplies the fallbacks when it is null or the default
     * marker.
     */
    private String m_ruleSetName = null;

    /** rule set to use for query with top relations (e.g. ManagedObject item type) */
    public static final String QUERY_RULESET_ALLTYPES = "Query.AllTypes";

    /** rule set to use for query with explicit item types */
    public static final String QUERY_RULESET_EXPLICITTYPE = "Query.SingleType";

    /** poplet content set to use for queries using channel content only */
    public static final String QUERY_POPSET_CONTENT = "ChanContent";

    /**
     * The overloads without limits pass null, so generateRequestParameters uses the query's own
     * size and start settings, which may be cached; the overloads with limits ignore those
     * settings.
     */
    public String runQueryXML(QueryContext context)
    {
        return runQueryXMLInternal(context, null);
    }

    /**
     * startIndex and sizeLimit become an inclusive range; for example, 20 and 10 request indexes
     * 20 to 29.
     */
    public String runQueryXML(QueryContext context, int startIndex, int sizeLimit)
    {
        return runQueryXMLInternal(context, new QueryLimits(startIndex, sizeLimit));
    }

    public List runQuery(QueryContext context)
    {
        return runQueryInternal(context, null);
    }

    public List runQuery(QueryContext context, int startIndex, int sizeLimit)
    {
        return runQueryInternal(context, new QueryLimits(startIndex, sizeLimit));
    }

    /**
     * Returns the raw list from QueryManager.executeListQuery, carrying data maps and type names,
     * instead of re-loaded objects; it can return null when execution fails.
     */
    public List runQueryList(QueryContext context)
    {
        return runQueryListInternal(context, null);
    }

    public List runQueryList(QueryContext context, int startIndex, int sizeLimit)
    {
        return runQueryListInternal(context, new QueryLimits(startIndex, sizeLimit));
    }

    /**
     * Builds a results element from runQueryInternal. Entries that are not ManagedObject, or whose
     * XML conversion throws, are left out, so the element may hold fewer items than the list.
     */
    private String runQueryXMLInternal(QueryContext context, QueryLimits limits)
    {
        List list = runQueryInternal(context, limits);

        StringBuffer retVal = new StringBuffer("<results>\n");

        for (int i = 0; i < list.size(); i++)
        {
            Object o = list.get(i);
            if (o instanceof ManagedObject)
            {
                ManagedObject managedObject = (ManagedObject) o;
                try
                {
                    //force load the attributes.
                    managedObject.getAttributes();
                    String xml = managedObject.toXML();

                    //remove the <?xml ....?>

                    if (xml.startsWith("<?"))
                    {
                        // Drops everything up to and including the first ?> so that each object's
                        // XML declaration does not appear inside the results element; the
                        // remainder is then trimmed.
                        int endHeader = xml.indexOf("?>");
                        xml = xml.substring(endHeader + 2);
                    }
                    xml = xml.trim();
                    retVal.append(xml);
                    retVal.append("\n");
                }
                catch (ApplicationException ex)
                {
                    LOG.error("Conversion to XML failed", ex);
                }
            }
        }
        retVal.append("</results>\n");

        return retVal.toString();
    }

    /**
     * Generates the query, runs it, copies the requested range and re-loads each hit. A null query
     * or any exception gives an empty list, never null.
     */
    private List runQueryInternal(QueryContext context, QueryLimits limits)
    {
        Query query = generateQuery(context);
        if (query == null)
        {
            return new ArrayList();
        }

        // May return the instance's cached parameters.
        RequestParameters requestParameters = generateRequestParameters(context, limits);
         
        try
        {
            IPagingList pagingList = QueryManager.execute(query, requestParameters);
            
            List idObjects = new ArrayList();

            // The defaults cover the whole list; they are replaced by the range in the parameters
            // when parameters are present.
            int startIndex = 0;
            int endIndex = Integer.MAX_VALUE;
            
            if (requestParameters != null)
            {
                startIndex = requestParameters.getBeginListIndex();
                endIndex = requestParameters.getEndListIndex();
            }

            // An end of Integer.MAX_VALUE, which generateRequestParameters uses for unbounded or
            // size-less ranges, takes the whole list through asList instead.
            if ((requestParameters != null) && (requestParameters.getEndListIndex() != Integer.MAX_VALUE))
            {
                // A bounded range is copied in pieces of at most 5000 entries, each passed as a
                // first and last index. For start 10 and end 12009 the length is 12000, giving
                // subList calls with (10, 5009), (5010, 10009) and (10010, 12009).
                int tmpStartIndex = startIndex;
                int thisChunkSize = 0;
                int maxChunkSize = 5000;

                // break list into chunks
                for (int length = endIndex - startIndex + 1; length > 0; length -= thisChunkSize)
                {       
                    thisChunkSize = Math.min(length, maxChunkSize);
                    idObjects.addAll(pagingList.subList(tmpStartIndex, (thisChunkSize + tmpStartIndex - 1)));
                    tmpStartIndex += thisChunkSize;
                }
            }
            else
            {
                // do this when no index limits specified
                idObjects = pagingList.asList();
            }

            List retVal = new Vector();
            for (int i = 0; i < idObjects.size(); i++)
            {
                // re-load each lightweight result as a fully populated object
                ManagedObject lightManagedObject = (ManagedObject)idObjects.get(i);
                // Looks up the full object by its content management id. Ids that no longer
                // resolve return null and are skipped, so the result can be shorter than the
                // requested range.
                ManagedObject populatedManagedObject = ContentUtil.getManagedObject(lightManagedObject.getContentManagementId());
                if (populatedManagedObject != null)
                {        
                    retVal.add(populatedManagedObject);
                }
            }

            return retVal;
        }
        catch (Exception ex)
        {
            LOG.error("Query execution failed", ex);
            if (LOG.isDebugEnabled())
            {
                LOG.debug(" Query yielded no results ");
            }
            return new ArrayList();
        }
    }

    /**
     * Unlike runQueryInternal, there is no re-load step; each list item comes straight from
     * executeListQuery.
     */
    private List<?> runQueryListInternal(QueryContext context, QueryLimits limits)
    {        
        Query query = generateQuery(context);
        if (query == null)
        {
            return new ArrayList();
        }

        RequestParameters requestParameters = (RequestParameters) generateRequestParameters(context, limits).clone();

        // Asks the result list to carry data maps and type names. It is called on a copy, never on
        // the cached instance.
        SystemRequest.SystemRequestConstruct construct = requestParameters.construct();
        
        // tell the system to carry the data maps
        construct.carryDataMaps();
        
        // tell the system to carry the most specific object type display name
        construct.carryObjectTypeDisplayName();
       
        // tell the system to carry the most specific object type XML name
        construct.carryObjectTypeXmlName();
        
        try 
        {
	    // An ASException is logged and turned into a null return, whereas a null query gives an
	    // empty list, so callers must handle both.
	    List<?> list = QueryManager.executeListQuery(query, requestParameters);
	    return list;
	} 
        catch (ASException e) 
        {
	    LOG.error("Query execution failed", e);
	    return null;
	}
    }

    /**
     * Only the first entry is checked for ManagedObject; for example, the types ManagedObject and
     * Article together count as an all-types query.
     */
    public boolean isAllTypesQuery()
    {
        return m_itemTypes == null || m_itemTypes.length == 0 || (m_itemTypes != null && m_itemTypes[0].getTypeName().equals(MANAGED_OBJECT));
    }

    /**
     * Returns the type names for explicit-type queries and null for all-types queries, never an
     * empty list.
     */
    public List getItemTypes()
    {
        List list = null;
        if (m_itemTypes != null && m_itemTypes.length != 0 && !m_itemTypes[0].getTypeName().equals(MANAGED_OBJECT))
        {
            list = new ArrayList();
            int size = m_itemTypes.length;
            for (int i = 0 ; i < size ; i++)
            {
                list.add(m_itemTypes[i].getTypeName());
            }
        }
        return list; 
    }

    /**
     * Called only after isAllTypesQuery returned false, so m_itemTypes is non-null and non-empty
     * here. A single type that is not ManagedObject selects the single-type branch.
     */
    private boolean isSingleTypeQuery()
    {
        return m_itemTypes.length == 1 && !m_itemTypes[0].getTypeName().equals(MANAGED_OBJECT);
    }

    /**
     * Returns null when no query can be built, or when an ApplicationException or
     * ValidationException is thrown; other runtime exceptions from helpers are not caught here.
     */
    public Query generateQuery(QueryContext context)
    {
        Query query;
        try
        {
            if (isAllTypesQuery())
            {
                // Dependencies are gathered under the ManagedObject type name, but addDependencies
                // receives a null item type, which routes it to the all-types rules.
                DependencyInfo depInfo = new DependencyInfo(MANAGED_OBJECT);
                query = createNewQueryObject(null/*ItemType*/, context, depInfo);
                // Only logs which content fields resolve to attribute definitions; it changes
                // nothing.
                Iterator it = depInfo.getContentFields().iterator();
                while (it.hasNext())
                {
                    String fieldName = (String)it.next();
                    AttributeDefinitionData add = depInfo.getAttrDefData(fieldName);
                    if (add != null)
                    {
                        LOG.debug("add found for "+fieldName+".");
                    }
                }

                // For a null item type a ManagedObjectDBQuery is always created, so a null here
                // comes from the where condition yielding nothing.
                if (query == null)
                    return null;
                addDependencies(null, depInfo, context);

                // adjustQuery has already replaced the where clause with its AND clause of type
                // exclusions, so the NOT_EQUAL terms added below join that conjunction.
                ManagedObjectWhereClause addClause = (ManagedObjectWhereClause)query.getWhereClause();
                // Every content type is fetched each time a query is generated.
                IPagingList ctlist = ContentType.findAll();
                Iterator contentTypes = ctlist.asList().iterator();

                while (contentTypes.hasNext())
                {
                    ContentType contentType = (ContentType)contentTypes.next();
                    String javaClassName = contentType.getData().getJavaClassName();
                    try
                    {
                        // Content types whose Java class extends VgnExtTemplatingObject are
                        // excluded from the results; a class that cannot be loaded is logged and
                        // not excluded.
                        if (javaClassName != null
                            && VgnExtTemplatingObject.class.isAssignableFrom(Class.forName(javaClassName)))
                        {
                            addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, new ObjectTypeRef(contentType));
                        }
                    }
                    catch (ClassNotFoundException e)
                    {
                        LOG.error("Query creation failed: Could not find class " + javaClassName);
                    }
                }
            }
            else if (isSingleTypeQuery())
            {
                // A single type gets its own query and its dependencies, with no combining step.
                DependencyInfo depInfo = new DependencyInfo(m_itemTypes[0].getTypeName());
                query = createNewQueryObject(m_itemTypes[0], context, depInfo);
                addDependencies(m_itemTypes[0], depInfo, context);
            }
            else
            {
                // Each type contributes its own sub-query, with its own where clause and
                // dependencies, to this combined query.
                MultiTypesDBQuery mtQuery = new MultiTypesDBQuery();
                mtQuery.setMatchAllContents(false);
                query = mtQuery;
                boolean noQueries = true;
                for (int i=0; i<m_itemTypes.length; i++)
                {
                    DependencyInfo depInfo = new DependencyInfo(m_itemTypes[i].getTypeName());
                    ItemType itemType = m_itemTypes[i];
                    Query newQuery = createNewQueryObject(itemType, context, depInfo);
                    addDependencies(m_itemTypes[i], depInfo, context);
                    // Sub-queries that are not ExtensibleObjectDBQuery, including null ones, are
                    // logged and skipped. If every type is skipped, noQueries stays true and the
                    // method returns null.
                    if (newQuery instanceof ExtensibleObjectDBQuery)
                    {
                        ExtensibleObjectDBQuery simpleQuery = (ExtensibleObjectDBQuery)newQuery;
                        noQueries = false;
                        mtQuery.addQuery(simpleQuery);
                    }
                    else
                    {
                        LOG.error("Query creation failed: ManagedObjectDBQuery (or null Query) not allowed in MultiType queries");
                    }
                }

                if (noQueries)
                {
                    return null;
                }
                
                //Add a where clause for the top level class
                if (m_where != null)
                {
                    DependencyInfo depInfo = new DependencyInfo(MANAGED_OBJECT);
                    // The condition is built against the combined query with no item type. Terms
                    // on ManagedObjectAttributeProp are then stripped, because they apply only
                    // inside the per-type sub-queries.
                    WhereClause rootWhere = (ManagedObjectWhereClause) m_where.getRootWhereClause(query, context, null, depInfo);
                    rootWhere = rootWhereWithoutManagedObjectAttribProps(rootWhere);
                    //the where clause may only contain clauses on the sub-types,
                    //in which case this will return an empty list!
                    if (rootWhere.getTermList().size() != 0)
                    {
                        query.setWhereClause(rootWhere);
                    }
                }
             
                //Add the object type ids to the where clause
                int itemTypeCount = m_itemTypes.length;
                // OR clause of the object type ids; a type name that does not resolve is logged
                // and left out.
                ManagedObjectWhereClause addClause = (ManagedObjectWhereClause) query.createWhereClause();
                addClause.setMatchAny(true);
                for (int j=0; j<itemTypeCount; j++)
                {
                    ObjectType otype = ContentUtil.getObjectTypeByName(m_itemTypes[j].getTypeName());
                    if (otype == null)
                    {
                        LOG.error("Cannot find type: " + m_itemTypes[j].getTypeName());
                        continue;
                    }
                    addClause.checkObjectTypeId(ObjectQueryOp.EQUAL, new ObjectTypeRef(otype.getData().getId()));
                }

                // Combines the condition with the type clause by AND. If the root is an OR clause
                // such as (A or B), it is first wrapped in a new AND clause, giving (A or B) and
                // (T1 or T2). Adding the type clause straight to the OR clause would instead yield
                // A or B or (T1 or T2).
                WhereClause rootClause = query.getWhereClause();
                try
                {
                    if (rootClause != null)
                    {
                        if (rootClause.getMatchAny())
                        {
                            WhereClause rootWhereClause = query.createWhereClause();
                            rootWhereClause.setMatchAny(false);
                            rootWhereClause.addWhereClause(rootClause);
                            rootClause = rootWhereClause;
                        }
                        rootClause.addWhereClause(addClause);
                    }
                    else
                    {
                        // With no root condition, the type clause alone becomes the where clause.
                        rootClause = addClause;
                    }
                    query.setWhereClause(rootClause);
                }
                catch (ApplicationException ex)
                {
                    LOG.error("Cannot add exclude clause", ex);
                }
            }

            //add the order by fields.
            for (int i = 0; i < m_orderByList.size(); i++)
            {
                // Order-by is applied to the final query, which for several types is the
                // MultiTypesDBQuery rather than each sub-query.
                OrderBy orderBy = (OrderBy)m_orderByList.elementAt(i);
                orderBy.addOrderBy(query);
            }

            return query;
        }
        catch (ApplicationException ex)
        {
            LOG.error("Query creation failed", ex);
        }
        catch (ValidationException ex)
        {
            LOG.error("Query creation failed", ex);
        }

        return null;
    }

    /**
     * Returns the same WhereClause object it was passed, but with any terms that
     * reference ManagedObjectAttributeProps removed.
     * 
     * @param rootWhere The WhereClause to filter
     * @return The filtered WhereClause
     */
    private WhereClause rootWhereWithoutManagedObjectAttribProps(WhereClause rootWhere)
    {
        // j tracks the current term's position in the copy, which shrinks as terms are removed.
        // For terms [A on a ManagedObjectAttributeProp, B, nested clause C], A is removed at 0 and
        // B stays at 0; C is then removed at 1 and its filtered form appended, giving [B, C'].
        ArrayList termList = rootWhere.getTermList();
        ArrayList tempTermList = new ArrayList(termList); 
        int i,j;
        for ( i = 0,j=0 ; i < termList.size() ; i++,j++) 
        {
            Object term = termList.get(i);
            if (term instanceof WhereTerm)
            {
                IObjectProp iop = ((WhereTerm)termList.get(i)).getProp();
                
                if (iop instanceof ManagedObjectAttributeProp)
                {
                    //filter this term out as it references an IObjectProp that does not apply to this query
                    tempTermList.remove(j);
                    j--;
                }
            }
            else if (term instanceof WhereClause)
            {
                //term is a whereClause, cast to WhereClause and call 
                //rootWhereWithoutManagedObjectAttribProps() recursively
                WhereClause rootWhereTemp = null; 
                // Nested clauses are filtered recursively and re-added at the end of the list, so
                // their position among the terms can change.
                tempTermList.remove(j);
                j--;
                WhereClause termWhereClause = (WhereClause)term;
                rootWhereTemp = rootWhereWithoutManagedObjectAttribProps(termWhereClause);
                // The nested clause's match-any flag is restored on the filtered clause only when
                // more than one term remains.
                if(rootWhereTemp.getTermList().size()>1)
                    rootWhereTemp.setMatchAny(termWhereClause.getMatchAny());
                tempTermList.add(rootWhereTemp);   
            }
        }
        // The original clause object is changed in place and returned.
        rootWhere.setTermList(tempTermList);
        return rootWhere;
    }

    /**
     * Builds one query for a type, applies the saved where condition and records the order-by
     * fields in depInfo. Returns null when the type cannot be resolved or the condition yields
     * nothing.
     */
    private Query createNewQueryObject(ItemType itemType, 
                                       QueryContext context, 
                                       DependencyInfo depInfo
                                       ) throws ApplicationException
    {    
        ManagedObjectDBQuery query = null;

        // A null item type, an empty name and ManagedObject all map to the plain
        // ManagedObjectDBQuery; StaticFile and Channel have their own query classes.
        if (itemType == null || itemType.getTypeName().length() == 0 || itemType.getTypeName().equals(MANAGED_OBJECT))
        {
            query = new ManagedObjectDBQuery();
        }
        else if (itemType.getTypeName().equals("StaticFile"))
        {
            query = new StaticFileDBQuery();
        }
        else if (itemType.getTypeName().equals("Channel"))
        {
            query = new ChannelDBQuery();
        }
        else 
        {
            ContentType ctype = null;
            try
            {
                try
                {
                    // look the type up through the object types first
                    ObjectType otype = ContentUtil.getObjectTypeByName(itemType.getTypeName());
                    // A type found there that is not a ContentType is ignored, and the name is
                    // looked up again through ContentType.findByName.
                    if (otype instanceof ContentType)
                        ctype = (ContentType)otype;
                } 
                catch (Exception ex)
                {
                    LOG.error("Cannot find type: " + itemType, ex);
                }

                if (ctype == null)
                {
                    ctype = (ContentType)ContentType.findByName(itemType.getTypeName());
                }

                if (ctype == null)
                {
                    // This exception is caught just below and logged, and it leaves query null, so
                    // the method returns null.
                    throw new RuntimeException(SysUtil.getMessage("202", itemType));
                }

                query = new ContentInstanceDBQuery(new ContentTypeRef(ctype.getId()));
            } 
            catch (Exception ex)
            {
                LOG.error("Cannot create Query for type: " + itemType, ex);
            }
        }

        if (query == null)
        {
            return null;
        }
        
        // The where clause is cleared before the saved condition is applied.
        query.setWhereClause(null);

        //Add the where query element
        if (m_where != null)
        {
            // The condition receives depInfo, so building it also records which channels and
            // fields the query uses.
            WhereClause rootWhere = m_where.getRootWhereClause(query, context, itemType, depInfo);

            //the where clause may only contain clauses on the sub-types
            //so at this point the returned rootWhere may be null.
            if (rootWhere != null)
            {
                query.setWhereClause(rootWhere);
            }
            else
            {
                //invalidate the query
                query = null; 
            }
        }
        
        // Runs after the condition is set so that the exclusion clause can wrap it; a null query
        // is ignored there.
        adjustQuery(query);

        //Add the order by query element
        for (int i = 0; i < m_orderByList.size(); i++)
        {
            OrderBy orderBy = (OrderBy)m_orderByList.elementAt(i);
            String fieldName = orderBy.getFieldName();
            // Fields that ConditionField marks as explicit system attributes go to the system set
            // and all others to the content set; this runs even if query was set to null above.
            ConditionField conditionField = new ConditionField(fieldName);

            if (conditionField.isExplicitSystemAttr())
            {
                depInfo.addSystemField(fieldName);
            }
            else
            {
                depInfo.addContentField(fieldName);
            }
        }

        return query;
    }
    
    /**
     * For a ManagedObjectDBQuery, add a condition to filter out all
     * non displayable object types.  Namely, sites, channels, content types, ...
     *
     */
    private void adjustQuery(ManagedObjectDBQuery query)
    {
        // Only the exact ManagedObjectDBQuery class qualifies; subclasses such as
        // StaticFileDBQuery and ChannelDBQuery are left unchanged.
        if(query==null || !query.getClass().equals(ManagedObjectDBQuery.class))
        {
        	return;
        }
        
        ManagedObjectWhereClause addClause = query.createWhereClause();
        
        // The new clause is an AND, so each NOT_EQUAL excludes one type, and any existing where
        // clause is nested inside it and must also match.
        addClause.setMatchAny(false);
        addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL,Site.getTypeObjectTypeRef());
        addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL,Channel.getTypeObjectTypeRef());
        addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL,ContentType.getTypeObjectTypeRef());
        addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL,SiteContentType.getTypeObjectTypeRef());
        addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL,null); // also filter out objects with a null object type id value
        
        // Add clause created above to where clause from query
        WhereClause rootClause = query.getWhereClause();
        
        try 
        {
            if (rootClause != null)
            {
                addClause.addWhereClause(rootClause);
            }
        	query.setWhereClause(addClause);
        }
        catch (ApplicationException ex)
        {
            LOG.error("Cannot add exclude clause", ex);
        }
        
    	return;
    }
    
	// Default RequestParameters -- no maxSize (-1)
	public RequestParameters generateRequestParameters(QueryContext context, QueryLimits limits)
    {   
        // Explicit limits always build fresh parameters and are never cached. For start 20 and
        // limit 10 the range is 20 to 29; if the constructor rejects the range, the unbounded
        // parameters created first are returned instead.
        if (limits != null) 
        {
        	//override defaults, but skip cache.
        	RequestParameters requestParameters = new RequestParameters(true);
        	
        	try 
        	{
                requestParameters = new RequestParameters(limits.m_startIndex, limits.m_startIndex + limits.m_sizeLimit - 1);
                requestParameters.setTopRelationOnly(true);
            }
        	catch (ValidationException ex) 
            {
                LOG.error("Wrong limits: " + limits, ex);
            }
        	
            return requestParameters;
        }
		
		//return the cached request parameters, if any
        if (m_requestParametersCache != null) 
        {
            return m_requestParametersCache;
		}
        
        // Starts from the parsed number and, when a max-size term exists, replaces it with the
        // term's value for this context. An Integer is used as it is, anything else is parsed from
        // its string form, and a failed parse keeps the earlier number.
        int maxSize = m_maxSize;
        if (m_maxSizeValue != null)
        {
            try
            {
                Object value = m_maxSizeValue.getValue(context);
                if (value instanceof Integer)
                {
                    maxSize = ((Integer)value).intValue();
                }
                else if (value != null)
                {
                    String s = value.toString();
                    maxSize = Integer.parseInt(s);
                }
            }
            catch (Exception ex)
            {
                LOG.error("Cannot create value", ex);
            }

            //value is no longer needed.
            if (m_maxSizeValue instanceof ConditionValueConstant)
            {
                // For a constant term, the resolved number replaces the term for good, so later
                // calls skip evaluation and can be cached.
                m_maxSize = maxSize;
                m_maxSizeValue = null;
            }
        }
        
        // Resolved the same way as the size above.
        int startIndex = m_startIndex;
        if (m_startIndexValue != null)
        {
            try
            {
                Object value = m_startIndexValue.getValue(context);
                if (value instanceof Integer)
                {
                    startIndex = ((Integer)value).intValue();
                }
                else if (value != null)
                {
                    String s = value.toString();
                    startIndex = Integer.parseInt(s);
                }
            }
            catch (Exception ex)
            {
                LOG.error("Cannot create value", ex);
            }

            //value is no longer needed.
            if (m_startIndexValue instanceof ConditionValueConstant)
            {
                m_startIndex = startIndex;
                m_startIndexValue = null;
            }
        }
        
        RequestParameters requestParameters = new RequestParameters(true);        	
        // With no size and a start of 0, unbounded parameters are returned; this case is never
        // stored in the cache.
        if ((maxSize == -1) && (startIndex == 0)) 
        {
            return requestParameters;
        }

        try 
        {
            // The end index is inclusive: start 5 with size 10 gives 5 to 14, and no size gives
            // Integer.MAX_VALUE, which runQueryInternal treats as take-all.
            requestParameters = new RequestParameters(startIndex, (maxSize == -1) ? Integer.MAX_VALUE : startIndex + maxSize - 1);
            requestParameters.setTopRelationOnly(true);
        }
        catch (ValidationException ex) 
        {
            LOG.error("Limits error", ex);
        }
	          
        // if no defined conditions can cache requestParameters for subsequent queries	
        if ((m_maxSizeValue == null) && (m_startIndexValue == null)) 
        {
        	// Cached only when neither value depends on the context, which includes the case where
        	// constant terms were just folded in.
        	m_requestParametersCache = requestParameters;
		}
		  	
      	return requestParameters;
    }
    
    /**
     * Parses without a request context.
     */
    public static SavedQuery createFromXML(Reader xml)
    {
        return createFromXML(xml,null);
    }
    
    public static SavedQuery createFromXML(Reader xml, QueryRequestContext queryRequestContext)
    {
        // A null document from the parser yields null rather than an exception.
        Document document = new DOMParser().parse(xml);
        if (document == null)
        {
            return null;
        }

        Element rootElem = document.getDocumentElement();
        return createFromDOMNode(rootElem, queryRequestContext);
    }

    private static SavedQuery createFromDOMNode(Element elem, QueryRequestContext queryRequestContext)
    {
        SavedQuery query = new SavedQuery();

        // A version other than 1.0 is only reported at debug level, and parsing goes on.
        String version = elem.getAttribute("version");
        if (!version.equals("1.0"))
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Incorrect version: " + version);
            }
        }

        String itemTypes = elem.getAttribute("itemType");
        // The itemType attribute lists names separated by commas or semicolons, each with no
        // return fields; item-type elements further down replace this array entirely.
        StringTokenizer stringTokenizer = new StringTokenizer(itemTypes, ",;");
        
        int numItemTypes = stringTokenizer.countTokens();
        if (numItemTypes > 0)
        {
            query.m_itemTypes = new ItemType[numItemTypes];
            for (int i=0; i<numItemTypes; i++)
            {
                String itemType = stringTokenizer.nextToken();
                query.m_itemTypes[i] = new ItemType(itemType, 0);
            }
        }

        String maxSizeStr = elem.getAttribute("maxSize");
        // A non-numeric value is logged and leaves the default of -1.
        if (maxSizeStr != null && maxSizeStr.length() > 0)
        {
            try
            {
                query.m_maxSize = Integer.parseInt(maxSizeStr);
            }
            catch (NumberFormatException ex)
            {
                LOG.error("Cannot create maxSize from " + maxSizeStr, ex);
            }
        }

        String startIdxStr = elem.getAttribute("startIndex");
        if (startIdxStr != null && startIdxStr.length() > 0)
        {
            try
            {
                query.m_startIndex = Integer.parseInt(startIdxStr);
            }
            catch (NumberFormatException ex)
            {
                LOG.error("Cannot create startIndex from " + startIdxStr, ex);
            }
        }

        //wheres
        NodeList whereNodes = elem.getElementsByTagName("where");
        // getElementsByTagName searches all descendants, so only the first where element anywhere
        // under the root is used.
        if (whereNodes.getLength() > 0)
        {
            Element whereElem = (Element)whereNodes.item(0);
            query.m_where = SavedQueryCondition.createFromWhereElem(whereElem, queryRequestContext);
        }

        //order-by
        NodeList orderByNodes = elem.getElementsByTagName("order-by");
        for (int i = 0; i < orderByNodes.getLength(); i++)
        {
            Element orderByElem = (Element)orderByNodes.item(i);
            String propName = orderByElem.getAttribute("propName");
            // Any direction other than descending, in any letter case, gives ascending order,
            // including when the attribute is absent.
            String ascStr = orderByElem.getAttribute("direction");
            boolean asc = true;
            if (ascStr != null)
            {
                asc = !ascStr.equalsIgnoreCase("descending");
            }

            // Entries without a propName are dropped.
            if (propName != null && propName.length() > 0)
            {
                query.addOrderBy(new OrderBy(propName, asc));
            }
        }

        //max-size
        NodeList maxSizeNodes = elem.getElementsByTagName("max-size");
        if (maxSizeNodes.getLength() > 0)
        {
            Element maxSizeElem = (Element)maxSizeNodes.item(0);
            NodeList termNodes = maxSizeElem.getElementsByTagName("term");
            if (termNodes.getLength() > 0)
            {
                Element termElem = (Element)termNodes.item(0);
                ConditionTerm term = ConditionTerm.createFromTermNode(termElem);
                // Only a term that is a ConditionValue is accepted; any other term stops parsing
                // with a RuntimeException.
                if (!(term instanceof ConditionValue))
                {
                    throw new RuntimeException(SysUtil.getMessage("203"));
                }
                
                ConditionValue conditionValue = (ConditionValue)term;
                query.m_maxSizeValue = conditionValue;
            }
        }

        //start-index
        NodeList startIdxNodes = elem.getElementsByTagName("start-index");
        if (startIdxNodes.getLength() > 0)
        {
            Element startIdxElem = (Element)startIdxNodes.item(0);
            NodeList termNodes = startIdxElem.getElementsByTagName("term");
            if (termNodes.getLength() > 0)
            {
                Element termElem = (Element)termNodes.item(0);
                ConditionTerm term = ConditionTerm.createFromTermNode(termElem);
                if (!(term instanceof ConditionValue))
                {
                    throw new RuntimeException(SysUtil.getMessage("203"));
                }

                ConditionValue conditionValue = (ConditionValue)term;
                query.m_startIndexValue = conditionValue;
            }
        }
        
        //item-type
        NodeList itemTypeNodes = elem.getElementsByTagName("item-type");
        // Each item-type element may list returnField children, whose propName values fill the
        // return field array in order.
        int itemTypesNum = itemTypeNodes.getLength();
        if (itemTypesNum > 0)
        {
            query.m_itemTypes = new ItemType[itemTypesNum];
            for (int i=0; i<itemTypesNum; i++)
            {
                Element itemTypeElem = (Element)itemTypeNodes.item(i);
                String itemType = itemTypeElem.getAttribute("typeName");
                NodeList returnNodes = itemTypeElem.getElementsByTagName("returnField");
                int numReturns = returnNodes.getLength();
                query.m_itemTypes[i] = new ItemType(itemType, numReturns);
                for (int j=0; j<numReturns; j++)
                {    
                    Element returnElem = (Element)returnNodes.item(j);
                    String returnName = returnElem.getAttribute("propName");    
                    query.m_itemTypes[i].m_returnFieldNames[j] = returnName;
                }
            }
        }

    	return query;
    }

    private void addOrderBy(OrderBy orderBy)
    {
        m_orderByList.add(orderBy);
    }

    // Return the sensitivities associated with the conditions
    public String[] getSensitivities()
    {
        // if m_sensitivities not yet set, set it on-demand via the call
        // to the "SavedQueryCondition.getSensitivities()" method
        if (m_sensitivities == null)
        {     
            // The array is computed only once, so later changes to the condition are not
            // reflected.
            if(m_where != null){
                // get the sensitivities from the query condition and
                // place them in an array of String objects
                Set sensitivitiesSet = m_where.getSensitivities();
                m_sensitivities = new String[sensitivitiesSet.size()];
                int i = 0;
                Iterator iterator = sensitivitiesSet.iterator();
                while ( iterator.hasNext() )
                {
                    String s = (String)iterator.next();
                    m_sensitivities[i] = s;
                    i++;
                }
            } else {
                m_sensitivities = new String[0];
            }
        }         
        return m_sensitivities;
    }
    /**
     * Unlike getSensitivities, this asks the condition again on every call.
     */
    public boolean hasSiteSensitivities(){
        boolean hasSiteSensitivities = false;
        if(m_where != null){
            hasSiteSensitivities = m_where.getSiteSensitivities().size() > 0; 
        }
        return hasSiteSensitivities;
    }

    /**
     * Sort entry stored as a property name and a direction; the name is resolved against a query
     * only when addOrderBy is called.
     */
    public static class OrderBy
    {
        private String m_propName;
        private boolean m_asc;

        public OrderBy(String propName, boolean asc)
        {
            m_propName = propName;
            m_asc = asc;
        }

        public String getFieldName()
        {
            return m_propName;
        }

        public void addOrderBy(Query query)
        {
            if (query == null)
            {
                return;
            }

            // The property is resolved against the given query, so the same name can map to
            // different props for different query classes. An unknown name is logged and no sort
            // is added.
            ConditionField conditionField = new ConditionField(m_propName);
            IObjectProp prop = conditionField.getObjectProp(query);
            if (prop != null)
            {
                OrderByTricks.addOrderBy(query, prop, m_asc, m_propName);
            }
            else
            {
                LOG.error("Cannot sort by field: " + m_propName);
            }
        }
    }

    /**
     * Start index and count from the caller; generateRequestParameters turns them into an
     * inclusive end of start + size - 1.
     */
    public static class QueryLimits
    {
        public int m_startIndex;
        public int m_sizeLimit;

        public QueryLimits(int startIndex, int sizeLimit)
        {
            m_startIndex = startIndex;
            m_sizeLimit = sizeLimit;
        }
    }

    /**
     * A type name and the property names to return; the array is null when no returnField elements
     * were given.
     */
    public static class ItemType 
    {
        private String m_typeName;
        public String[] m_returnFieldNames = null;
       
        public String getTypeName()
        {
            return m_typeName;
        }

        public ItemType (String typeName, int fieldNum) 
        {
            m_typeName = typeName;
            if (fieldNum > 0)
                m_returnFieldNames = new String[fieldNum];
        }
    }

    /**
     * Built once from the where condition and kept; it is synchronized so that concurrent callers
     * do not build it twice. The field is transient, so a deserialized instance rebuilds it.
     */
    private synchronized HashMap getEquiTermsMap()
    {
        if (m_cachedEquiTermsMap == null)
        {
            m_cachedEquiTermsMap = new HashMap();
            
            if (m_where != null)
            {
                m_where.constructEquiTermMap(m_cachedEquiTermsMap);
            }
        }
        
        return m_cachedEquiTermsMap;
    }

    /**
     * Returns a fresh map keyed by each prop's string form, so callers can change it without
     * touching the cached map.
     */
    public HashMap getEquiTermsMap(String typeName)
    {
        HashMap allEquiTermsMap = getEquiTermsMap();
        HashMap result = new HashMap();
                
        if (!isAllTypesQuery())
        {
            //Single type query optimization: if the MOAP is not defined for the given
            //item type, exclude it here. 
            //Also, all system attrs will be included.

            ObjectType ot = null;
            //find typeName in m_itemTypes
            for (int i=0; i<m_itemTypes.length; i++)
            {
                // Only the first matching type name is looked up. If typeName is not one of the
                // query's types, or the lookup fails, ot stays null and an empty map is returned.
                if (!m_itemTypes[i].getTypeName().equals(typeName))
                {
                    continue;
                }
                
                try
                {
                    ot = ContentUtil.getObjectTypeByName(typeName);
                }
                catch (Exception ex)
                {
                    LOG.debug("Failed to find object type: " + typeName, ex);
                }

                break;
            }

            if (ot != null)
            {
                Iterator it = allEquiTermsMap.entrySet().iterator();
                while (it.hasNext())
                {                   
                    Map.Entry e = (Map.Entry)it.next();
                    IObjectProp prop = (IObjectProp)e.getKey();
                    String attrName = prop.toString();
            
                    // A ManagedObjectAttributeProp is kept only when the type defines that
                    // attribute and its parent relation is the top relation.
                    if (prop instanceof ManagedObjectAttributeProp)
                    {
                        //Check if this relation attr exists for the typeName content type
                        AttributeDefinitionData add = ot.getData().getAttributeDefinition(attrName);
                        if (add != null)
                        {
                            RelationData rd = (RelationData)add.getParentData();
                            if (rd.isTopRelation()) 
                            {
                                result.put(attrName, e.getValue());
                            }
                        }
                    }
                    else
                    {
                        //add all system attrs, for now.
                        result.put(attrName, e.getValue());
                    }
                }
            }
            
            return result;
        }
        
        //All types query               
        Iterator it = allEquiTermsMap.entrySet().iterator();
        // For all-types queries every entry is copied, with no type filtering.
        while (it.hasNext())
        {
            Map.Entry e = (Map.Entry)it.next();
            IObjectProp prop = (IObjectProp)e.getKey();
            String attrName = prop.toString();
    
            result.put(attrName, e.getValue());
        }

        return result;
    }

    /**
     * Needs setGenerateCtxDeps(true) before generateQuery; a null item type makes
     * generateDependencies use the all-types rules.
     */
    private void addDependencies(ItemType itemType, DependencyInfo depInfo, QueryContext context)
    {
        if (!m_generateCtxDeps)
            return;

        ArrayList deps = generateDependencies(itemType, depInfo);
        if (deps != null && deps.size() > 0)
        {
            context.addRegionDependencies(deps);
        }
    }

    // candidate types list used for all types queries
    public static final ArrayList QUERY_ALLTYPES_CANDTYPES_LIST = new ArrayList();
    static 
    {
    	// The all-types candidate list holds a single marker, ALL_CT, which rule lookups match
    	// against.
    	QUERY_ALLTYPES_CANDTYPES_LIST.add("ALL_CT");
    }
    
    public void setRuleSetName(String ruleSetName)
    {
        m_ruleSetName = ruleSetName;
    }

    /**
     * Never returns null. An explicit name wins unless it equals VGN_DEFAULT_RULESET in any case;
     * otherwise the name is Query.AllTypes or Query.SingleType by query kind, and multi-type
     * queries also get Query.SingleType.
     */
    public String getRuleSetName()
    {
        String result = null;
        if (m_ruleSetName != null && !"VGN_DEFAULT_RULESET".equalsIgnoreCase(m_ruleSetName))
        {
            result = m_ruleSetName;
        }
        else if (isAllTypesQuery())
        {
            result = QUERY_RULESET_ALLTYPES;
        }
        else
        {
        	result = QUERY_RULESET_EXPLICITTYPE;
        }
        return result;
    }
    
    private ArrayList generateDependencies(ItemType itemType, DependencyInfo depInfo)
    {
    	// Returns null when depInfo is null.
    	ArrayList result = null;
        String ruleSetName = getRuleSetName();
    	if (depInfo != null && ruleSetName != null)
    	{
            String typeName = (itemType == null ? null : itemType.getTypeName());
    		result = generateContextualDependencies(typeName, depInfo, ruleSetName);
    	}
        
    	return result;
    }
    
    public static ArrayList generateContextualDependencies(String typeName, DependencyInfo depInfo, String ruleSetName)
    {
    	// Returns null when no rules manager is available and otherwise a list that may be empty;
    	// a null typeName picks the all-types rules.
    	ArrayList result = null;
        
    	IRulesManager rulesMgr = RulesManagerFactory.getRulesManager();
    	if (rulesMgr != null)
    	{
    	    result = new ArrayList();
            if (typeName == null)
            {
                generateAllTypesDependencies(rulesMgr, depInfo, ruleSetName, result);
            }
            else
            {
                generateSingleTypeDependencies(rulesMgr, typeName, depInfo, ruleSetName, result);
            }
        }
    	return result;
    }
    
    private static void generateAllTypesDependencies(IRulesManager rulesMgr, 
                                                     DependencyInfo depInfo,
                                                     String ruleSetName,
                                                     ArrayList result)
    {
        IRuleSet  ruleSet = rulesMgr.getRuleSet(ruleSetName);
    	// A missing rule set adds nothing and leaves result unchanged.
    	if (ruleSet == null)
    	{
    		return;
    	}
        
        // Channel-restricted queries use the ChanContent populated set, and all others use ALL.
        String popSetName = "ALL";
        if (depInfo.hasChannelIds())
        {
            popSetName = QUERY_POPSET_CONTENT;
        }

        //----------------------------------------------------------------------
        //Find an EXISTS rule
        //----------------------------------------------------------------------
        IInvalidationRule existsRule = ruleSet.findMatchingRule("E", popSetName, QUERY_ALLTYPES_CANDTYPES_LIST, null);

        //----------------------------------------------------------------------
        //Find an UPDATE rule with moAttrs filter
        //----------------------------------------------------------------------
        //We have inner joins with SystemAttr rel only, so find a rule that uses moAttrs filter.
        IInvalidationRule updateRule = null;
        // An update rule is looked up only when system fields are used; one with the moAttrs
        // filter is preferred, with a fallback to one with no filter.
        if (depInfo.hasSystemFields())
        {
            updateRule = ruleSet.findMatchingRule("U", popSetName, QUERY_ALLTYPES_CANDTYPES_LIST, "moAttrs");
            if (updateRule == null)
            {    
                updateRule = ruleSet.findMatchingRule("U", popSetName, QUERY_ALLTYPES_CANDTYPES_LIST, null);
        	}
        }

        //----------------------------------------------------
        //Add dependency/restricted context/populated custom set
        //----------------------------------------------------
        if (depInfo.hasChannelIds())
        {
            //for each channelId
            Iterator it = depInfo.getChannelIds().iterator();
            // Adds one dependency per found rule for each channel id; for example, two channels
            // with both rules found give four dependencies. Without channel ids, each found rule
            // adds one dependency with a null channel.
            while (it.hasNext())
            {
            	String chanASId = (String)it.next();
                if (existsRule != null)
            	    result.add(existsRule.getDependency(null, chanASId));
                if (updateRule != null)
                    result.add(updateRule.getDependency(null, chanASId));
        	}
    	}
        else
        {
            if (existsRule != null)
    			result.add(existsRule.getDependency(null, null));
            if (updateRule != null)
                result.add(updateRule.getDependency(null, null));
        }
    }

    private static void generateSingleTypeDependencies(IRulesManager rulesMgr, 
                                                       String typeName,
                                                       DependencyInfo depInfo,
                                                       String ruleSetName,
                                                       ArrayList result)
    {
        IRuleSet ruleSet = rulesMgr.getRuleSet(ruleSetName);
    	if (ruleSet == null)
    	{
    		return;
    	}

        String popSetName = "ALL";
        if (depInfo.hasChannelIds())
        {
            popSetName = QUERY_POPSET_CONTENT;
        }
        // The candidates run from the exact type name to the ANY_CT and ALL_CT markers.
        ArrayList candTypesList = new ArrayList(3);
    	candTypesList.add(typeName);
    	candTypesList.add("ANY_CT");
    	candTypesList.add("ALL_CT");
        
        //----------------------------------------------------------------------
        //Find an EXISTS rule
        //----------------------------------------------------------------------
        IInvalidationRule existsRule = ruleSet.findMatchingRule("E", popSetName, candTypesList, null);

        //----------------------------------------------------------------------
        //Find an UPDATE that exactly matches the filter used
        //----------------------------------------------------------------------
        IInvalidationRule updateRule = null;

    	//We have inner joins with primary|extensible|secondary attrs + sys attr filter
        String attrFilterName = ruleSet.getUpdateAttrFilterName();
        // True when channel ids exist and exactly one system field is recorded, as in
        // generateQueryContextualDependencies with usesName false.
        boolean onlyChannelSysAttr = depInfo.hasChannelIds() && 
                                     (depInfo.getSystemFields().size() == 1);
        boolean skipUpdateRule = false;
        // The filter is chosen here only when the rule set names none and no secondary attributes
        // are used. With system fields, using neither primary nor extensible attributes gives
        // moAttrs; otherwise only the channel-only case picks primary or extAttrs, and using both
        // leaves it null. Without system fields, primary only gives primary, extensible only gives
        // extAttrs, neither skips the update rule, and both leave it null.
        if (attrFilterName == null && !depInfo.usesSecondaryAttrs())
    	{
            //Special case: using sys attrs only: only those rules with moAttrs filter-> find them
            //except if channel only is used
    		if (depInfo.hasSystemFields())
    		{
                if (!depInfo.usesPrimaryAttrs() && !depInfo.usesExtensibleAttrs())
                {    
                    //empty filter
                    attrFilterName = "moAttrs";
        		}
                else if (onlyChannelSysAttr)
                {    
    		            if (depInfo.usesPrimaryAttrs() && !depInfo.usesExtensibleAttrs())
                    {    
                        //primary filter
                        attrFilterName = "primary";
                    }
                    else if (!depInfo.usesPrimaryAttrs() && depInfo.usesExtensibleAttrs() && onlyChannelSysAttr)
                    {
                        //extensible filter
                        attrFilterName = "extAttrs";
                    }
        		}
    		}
            else if (depInfo.usesPrimaryAttrs() && !depInfo.usesExtensibleAttrs())
    		{
                //primary filter
                attrFilterName = "primary";
    		}
    		else if (!depInfo.usesPrimaryAttrs() && depInfo.usesExtensibleAttrs())
    		{
                //extensible filter
                attrFilterName = "extAttrs";
    		}
    		else if (!depInfo.usesPrimaryAttrs() && !depInfo.usesExtensibleAttrs())
    		{
                //no attributes used: no update rule needed
                skipUpdateRule = true;
    		}
    	}

        // A filter-specific update rule is tried first; if none matches and a filter was set, a
        // rule with no filter is used.
        if (!skipUpdateRule)
        {
            updateRule = ruleSet.findMatchingRule("U", popSetName, candTypesList, attrFilterName);
            if (updateRule == null && attrFilterName != null)
            {
    		    updateRule = ruleSet.findMatchingRule("U", popSetName, candTypesList, null);
            }
        }

        //----------------------------------------------------
        //Add dependency/restricted context/result set
        //----------------------------------------------------
        if (depInfo.hasChannelIds())
    	{
    		//for each channelId
            Iterator it = depInfo.getChannelIds().iterator();
            // As in the all-types case, but every dependency also carries the type name.
            while (it.hasNext())
            {
            	String chanASId = (String)it.next();
                if (existsRule != null)
            	    result.add(existsRule.getDependency(typeName, chanASId));
                if (updateRule != null)
                    result.add(updateRule.getDependency(typeName, chanASId));
    		}
    	}
    	else
    	{
            if (existsRule != null)
			        result.add(existsRule.getDependency(typeName, null));
            if (updateRule != null)
                result.add(updateRule.getDependency(typeName, null));
        }
    }
    
    /**
     * Collects, for one type name, the channels, content fields and system fields a query uses,
     * plus three lazily derived flags telling which attribute kinds those content fields belong
     * to.
     */
    public static class DependencyInfo
    {
         private String mTypeName;
         private HashSet mChannelIds = new HashSet();     
         
         private HashSet mContentFields = new HashSet();
         private Boolean mHasPrimaryAttrs = null;
         private Boolean mHasExtensibleAttrs = null;
         private Boolean mHasSecondaryAttrs = null;
         
         private HashSet mSystemFields = new HashSet();

         public DependencyInfo(String typeName)
         {
             mTypeName = typeName;
         }
         
         /**
          * Each setter takes effect only while its flag is unset, so the first value sticks;
          * determineAttrTypesInUse, however, overwrites all three flags.
          */
         public void setHasPrimaryAttrs(boolean value)
         {
             if (mHasPrimaryAttrs == null)
                 mHasPrimaryAttrs = value ? Boolean.TRUE : Boolean.FALSE;
         }
         
         public void setHasExtensibleAttrs(boolean value)
         {
             if (mHasExtensibleAttrs == null)
                 mHasExtensibleAttrs = value ? Boolean.TRUE : Boolean.FALSE;
         }
         
         public void setHasSecondaryAttrs(boolean value)
         {
             if (mHasSecondaryAttrs == null)
                 mHasSecondaryAttrs = value ? Boolean.TRUE : Boolean.FALSE;
         }

         public void addChannelId(String chanASId)
         {
               // Null ids are ignored, and duplicates collapse in the set.
               if (chanASId != null)
                   mChannelIds.add(chanASId);
         }

         public void addContentField(String fieldName)
         {
               if (fieldName != null)
                   mContentFields.add(fieldName);
         }

         public void addSystemField(String fieldName)
         {
               if (fieldName != null)
                   mSystemFields.add(fieldName);
         }
         
         public HashSet getChannelIds()
         {
             return mChannelIds;
         }
         
         public HashSet getContentFields()
         {
             return mContentFields;
         }
         
         public HashSet getSystemFields()
         {
             return mSystemFields;
         }
         
         public boolean hasChannelIds()
         {
             boolean result = false;
             if (mChannelIds != null && mChannelIds.size() > 0)
             {
                 result = true;
             }
             return result;
         }
         
         public boolean hasSystemFields()
         {
             boolean result = false;
             if (mSystemFields != null && mSystemFields.size() > 0)
             {
                 result = true;
             }
             return result;
         }
         
         public AttributeDefinitionData getAttrDefData(String fieldName)
         {
             // Returns null when the type name is null, when the type cannot be found (lookup
             // exceptions are swallowed), or when the type has no such attribute.
             if (mTypeName == null)
                 return null;
             
             ObjectType ot = null;
             try
             {
                 ot = ContentUtil.getObjectTypeByName(mTypeName);
             }
             catch (Exception e) 
             {
                 //ignore 
             }
             AttributeDefinitionData add = null;
             if (ot != null)
             {    
                 add = ot.getData().getAttributeDefinition(fieldName);
             }
             return add;
         }
     
         public boolean usesPrimaryAttrs()
         {
             // If this flag is unset, all three flags are recomputed from the content fields,
             // replacing any values set earlier through the setters.
             if (mHasPrimaryAttrs == null)
                 determineAttrTypesInUse();
             return mHasPrimaryAttrs.booleanValue();
         }
     
         public boolean usesExtensibleAttrs()
         {
             if (mHasExtensibleAttrs == null)
                 determineAttrTypesInUse();
             return mHasExtensibleAttrs.booleanValue();
         }
     
         public boolean usesSecondaryAttrs()
         {
             if (mHasSecondaryAttrs == null)
                 determineAttrTypesInUse();
             return mHasSecondaryAttrs.booleanValue();
         }
         
         public void determineAttrTypesInUse()
         {
            // Unknown fields and attributes not under a RelationData are ignored. Under a top
            // relation (one with no parent relation), an extensible ordinal of 0 or more counts as
            // extensible and a negative one as primary; an attribute under a nested relation
            // counts as secondary. The loop stops once all three kinds are found.
            boolean hasPrimaryAttrs = false;
            boolean hasSecondaryAttrs = false;
            boolean hasExtensibleAttrs = false;
            
             //Uses an attr
             if (mContentFields != null && mContentFields.size() > 0)
             {
                 Iterator it = mContentFields.iterator();
                 while (it.hasNext())
                 {
                     String fieldName = (String)it.next();
                     AttributeDefinitionData add = getAttrDefData(fieldName);

                     if (add != null)
                     {
                          //Check parent
                          ApplicationObjectData aod = add.getParentData();
                          if (aod != null && (aod instanceof RelationData))
                          {
                             RelationData rd = (RelationData)aod;
                             
                             //primary vs secondary
                             if (rd.getParentRelation() == null) 
                             {
                                if (add.getExtensibleOrdinal() >= 0)
                                    hasExtensibleAttrs = true;
                                else 
                                    hasPrimaryAttrs = true;
                             }
                             else
                             {
                                 hasSecondaryAttrs = true;
                             }
                        }
                     }
                     
                     if (hasPrimaryAttrs && hasExtensibleAttrs && hasSecondaryAttrs)
                         break;
                 }
             }
             
             //change to Boolean objects and set members
             mHasPrimaryAttrs = new Boolean(hasPrimaryAttrs);
             mHasExtensibleAttrs = new Boolean(hasExtensibleAttrs);             
             mHasSecondaryAttrs = new Boolean(hasSecondaryAttrs);
         }
        
    }

    public void setGenerateCtxDeps(boolean generateCtxDeps)
    {
        // Must be set before generateQuery to have any effect.
        m_generateCtxDeps = generateCtxDeps;
    }
    
    public static ArrayList generateQueryContextualDependencies(String ruleSetName,
       String contentTypeName,
       String channelId,
       boolean usesName,
       boolean usesPrimaryAttrs,
       boolean usesExtensibleAttrs,
       boolean usesSecondaryAttrs)
    {
       // Builds dependencies for one named content type without a SavedQuery. With a channel id
       // and usesName true, the system fields are Channel and Name, so the channel-only filter
       // case does not apply.
       try
       {
          // A null or unknown type name, or a channel id that does not resolve to a Channel,
          // raises a RuntimeException with a message from SysUtil; a blank rule set name falls
          // back to Query.SingleType.
          if (contentTypeName == null)
             throw new RuntimeException(SysUtil.getMessage("202", ""));

          if (ContentUtil.getObjectTypeByName(contentTypeName) == null) 
             throw new RuntimeException(SysUtil.getMessage("202", contentTypeName));

          //on ruleSetName: use default when not given
          if (ruleSetName == null || ruleSetName.trim().length() == 0)
             ruleSetName = QUERY_RULESET_EXPLICITTYPE;

          //construct the DependencyInfo
          DependencyInfo depInfo = new DependencyInfo(contentTypeName);
          if (channelId != null && channelId.trim().length() > 0)
          {
             ChannelRef chRef = new ChannelRef(channelId);
             ManagedObject mo = ContentUtil.getManagedObject(chRef);
             if (mo == null || !(mo instanceof Channel))
               throw new RuntimeException(SysUtil.getMessage("73"));

             depInfo.addChannelId(channelId);
             depInfo.addSystemField("Channel");
          }
          // The flags are set before any uses call, so the rule lookup reads these values; no
          // content fields are added here to derive them from.
          depInfo.setHasPrimaryAttrs(usesPrimaryAttrs);
          depInfo.setHasExtensibleAttrs(usesExtensibleAttrs);
          depInfo.setHasSecondaryAttrs(usesSecondaryAttrs);
          if (usesName)
          {
             depInfo.addSystemField("Name");
          }

          //get the dep=>list of deps
          return generateContextualDependencies(contentTypeName, depInfo, ruleSetName);

       }
       catch (ASException ase)
       {
          // An ASException from the lookups is rethrown unchecked.
          throw new RuntimeException(ase);
       }
    }
}
