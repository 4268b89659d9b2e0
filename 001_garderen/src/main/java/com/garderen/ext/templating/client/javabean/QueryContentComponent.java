package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.query.AttrNotFoundException;
import com.garderen.ext.templating.query.SavedQuery;
import com.garderen.ext.templating.util.QueryRequestContext;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * A content component that evaluates a saved query and presents its results
 */
@SuppressWarnings({"rawtypes","unchecked"})

public class QueryContentComponent extends ContentComponent
{
    // Shared by all instances. It is the only place failures from getResults are recorded, since
    // those methods return an empty list instead of throwing.
    private static  ContextLogger LOG = LoggingManager.getContextLogger(QueryContentComponent.class);
    static final long serialVersionUID = 1L;

    /**
     * name of the VgnExtQuery content type
     */
    public static final String CONTENT_TYPE_NAME = "VgnExtQuery";

    /**
     * name of the saved-query attribute
     */
    public static final String ATTR_SAVED_QUERY = "saved-query";

    /* Name of the max size attribute */
    public static final String ATTR_MAX_SIZE = "max-results";
    
    /* Default list size used when no max size is set */
    public static final String ATTR_DEFAULT_LIST_SIZE = "5";

    /** Push the true value of the attribute when contextual invalidation is selected */
    public static final String CONTEXTUAL_INVALIDATION_TRUE = "VGN_DEFAULT_RULESET";

    // Filled on the first getPaginationListSize call and kept for the life of the instance, so
    // later changes to max-results are not picked up here.
    private Integer sizeLimit;

    public static final String ATTR_RULESET_NAME = "rule-set-name";

    // Null means the object type has not been checked yet. It is transient, so it is looked up
    // again after deserialization.
    private transient Boolean m_hasRuleSetNameAttr = null;

    /**
     * the in-memory copy of the query definition. Since the definition is stored in an XML attribute, but we need to
     * do frequent calculations on it, we cache the parsed form on the instance
     */
    protected transient SavedQuery m_query = null;

    /**
     * Validates the attributes
     */
    @Override
    public void handlePreCreate(AsPrePersistenceEvent context) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        super.handlePreCreate(context);
        // Runs after the base-class checks, so a non-positive max-results rejects the create only
        // once those have passed.
        validateListSize();
    }

    /**
     * Validates the attributes
     */
    @Override
    public void handlePreUpdate(AsPrePersistenceEvent context) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        super.handlePreUpdate(context);
        // Same rule as on create: an update may not leave max-results at zero or below.
        validateListSize();
    }

    /**
     * Execute the query and return results in xml format specified in the saved query object
     * 
     * @param requestContext a RequestContext to use for running the query
     * @return a String containing the XML results
     * @throws ApplicationException 
     */
    public String toXML(RequestContext requestContext) throws ApplicationException
    {
        SavedQuery query = getSavedQuery(requestContext);
        // With no saved-query attribute there is nothing to run, so an empty results element is
        // returned.
        if (query == null)
        {
            return "<results/>";
        }
        Integer maxResults = (Integer) getAttributeValue(ATTR_MAX_SIZE);
        try
        {
            // A positive max-results caps the run from index 0; for example, 10 runs rows 0 to 9.
            // A missing or non-positive value runs the query without a cap.
            if (maxResults != null && maxResults.intValue() > 0)
            {
                return query.runQueryXML(new QueryRequestContext(requestContext),0,maxResults.intValue());
            }
            else
            {
                return query.runQueryXML(new QueryRequestContext(requestContext));
            }
        }
        catch (Exception exception)
        {
            // Unlike getResults, any failure here is wrapped and thrown rather than turned into an
            // empty list.
            throw SysUtil.getApplicationException(QueryContentComponent.class, exception);
        }
    }

    /**
     * Execute the query and return the results as a list of ManagedObjects
     * 
     * @param requestContext a RequestContenxt to use for running the query
     * @return a list of ManagedObjects that match the query
     * @throws ApplicationException 
     */
    @ContentBeanMethod(convert = true)
    public List getResults(RequestContext requestContext) throws ApplicationException
    {
        // If no saved-query attribute is set, savedQuery is null. The exception from the call
        // below is then caught and yields an empty list.
        SavedQuery savedQuery = getSavedQuery(requestContext);
        Integer maxResults = (Integer) getAttributeValue(ATTR_MAX_SIZE);
        try
        {
            QueryRequestContext queryRequestContext = new QueryRequestContext(requestContext);
            if (maxResults != null && maxResults.intValue() > 0)
            {
                return savedQuery.runQuery(queryRequestContext,0,maxResults.intValue());
            }
            else
                return savedQuery.runQuery(queryRequestContext);
        }
        catch (Exception e)
        {
            // Errors are logged and an empty list is returned, so rendering code never sees a
            // query failure from this method.
            LOG.error(SysUtil.convertExceptionToString(e));
            //Return blank list
            return new ArrayList();
        }
    }
    
    /**
     * Execute the query and return the results in Json format.
     * 
     * @param requestContext - a RequestContenxt to use for running the query
     * @return - results in Json format.
     */
    @ContentBeanMethod(convert = true)
    public String getResultsAsJSON(RequestContext requestContext) throws ApplicationException
    {
        List<ManagedObject> results = getResults(requestContext);
        return convertResultsAsJSON(requestContext, results);
    }
    
    /**
     * Execute the query and return the results in Json format.
     * 
     * @param requestContext - a RequestContenxt to use for running the query
     * @param startIndex - Index of first result
     * @param sizeLimit - no of results to be displayed
     * @return - results in Json format.
     */
    public String getResultsAsJSON(RequestContext requestContext, int startIndex, int sizeLimit)throws ApplicationException
    {
        List<ManagedObject> results = getResults(requestContext, startIndex, sizeLimit);
        return convertResultsAsJSON(requestContext, results);
    }
    
    @Override
    protected String getRulesetName()throws ApplicationException
    {
        String result = null;
        // When the object type defines rule-set-name, the type's value is used even if it is null
        // or not a String. The base class is consulted only when the attribute is not defined.
        if(hasRuleSetAttrDef())
        {
            Object rsObj = getObjectType().getAttributeValue(ATTR_RULESET_NAME);
            if(rsObj != null && rsObj instanceof String)
            {
                result = (String) rsObj;
            }
        }
        else
        {
            result = super.getRulesetName();
        }
        return result;
    }

    public String getRulesetNameFromQueryCI()throws ApplicationException
    {
        String result = null;
        // Reads the attribute on this content instance, not on its object type as getRulesetName
        // does.
        Object rsObj = getAttributeValue(ATTR_RULESET_NAME);
        if(rsObj != null && rsObj instanceof String)
        {
            result = (String) rsObj;
        }

        return result;
    }

    /**
     * @return true if the object type defines the rule-set-name attribute (result is cached)
     */
    private synchronized boolean hasRuleSetAttrDef()
    {
        // Synchronized so the lookup runs at most once per instance while the flag is unset.
        if(m_hasRuleSetNameAttr != null)
        {
            return m_hasRuleSetNameAttr;
        }

        boolean hasAttrDef = false;
        AttributeDefinitionData attrDef = null;
        try
        {
            attrDef = getObjectType().getData().getAttributeDefinition(ATTR_RULESET_NAME);
        }
        catch(ApplicationException ae)
        {
            // A failed lookup counts as "attribute not defined" and is logged only at debug level.
            if (LOG.isDebugEnabled())
                LOG.debug("Exception encountered while attempting to " +
                    "retrieve the attrdef for " + ATTR_RULESET_NAME,ae);
        }
        if(attrDef != null)
        {
            hasAttrDef = true;
        }

        m_hasRuleSetNameAttr = new Boolean(hasAttrDef);
        return m_hasRuleSetNameAttr.booleanValue();
    }

    // The caller supplies the paging window, and max-results is not applied on top of it.
    public List getResults(RequestContext requestContext, int startIndex, int sizeLimit) throws ApplicationException
    {
        SavedQuery savedQuery = getSavedQuery(requestContext);
        try
        {
            QueryRequestContext queryRequestContext = new QueryRequestContext(requestContext);
            return savedQuery.runQuery(queryRequestContext, startIndex, sizeLimit);
        }
        catch (Exception e)
        {
            LOG.error(SysUtil.convertExceptionToString(e));
            //Return blank list
            return new ArrayList();
        }
    }
    
    /**
     * Get query results for a given number of records and return results as ManagedObjectBeans.
     * 
     * @param requestContext
     * @param startIndex
     * @param sizeLimit
     * @return
     * @throws ApplicationException
     */
    public List<ManagedObjectBean> getResultsAsBeans(RequestContext requestContext, int startIndex, int sizeLimit) throws ApplicationException
    {
        // Beans are created in the same order as the query results.
        List<ManagedObject> queryResults = getResults(requestContext,startIndex,sizeLimit);
        
        // Get reference to the BeanFactory
        BeanFactory beanFactory = BeanFactoryFactory.getFactory();
        
        // Iterate over results to create a list of ManagedObjectBeans
        // from the list of ManagedObjects
        List<ManagedObjectBean> queryResultsJavaBeanList = new ArrayList<ManagedObjectBean > ();
        for (ManagedObject mo : queryResults)
        {
            ManagedObjectBean bean = beanFactory.createBean(mo);
            queryResultsJavaBeanList.add(bean);
        }
        return queryResultsJavaBeanList;
    }

    /**
     * Return true if the query for this component is an All-Types query
     * @param rc the RequestContext to initialize the query with.
     */
    public boolean isAllTypesQuery(RequestContext rc) throws ApplicationException
    {
        return getSavedQuery(rc).isAllTypesQuery();
    }


    /**
     * read the query definition stored in the ci attributes and return an instance
     */
    private SavedQuery getSavedQuery(RequestContext rc) throws ApplicationException
    {
        //get the query object and apply the contextual annotation to it.
        String ruleSetName = getRulesetNameFromQueryCI();
        
        // The parsed query is reused across calls. The rule set name is applied only when it is
        // first parsed, using the request context of that first caller.
        SavedQuery savedQuery = m_query;
        if (savedQuery == null)
        {
            String queryXML = (String) getAttributeValue(ATTR_SAVED_QUERY);
            if (queryXML != null)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("Creating query from XML: " + queryXML);
                }
                    StringReader reader = new StringReader(queryXML);
                    QueryRequestContext queryRequestContext = new QueryRequestContext(rc);
                    savedQuery = SavedQuery.createFromXML(reader, queryRequestContext);
                    if(ruleSetName != null)
                    {
                        savedQuery.setRuleSetName(ruleSetName);
                    }
            }
        }

        // The contextual-dependency flag is set again on every call with a non-null context and a
        // non-blank rule set name. The cached query therefore carries the setting from the most
        // recent such call.
        if(savedQuery != null && rc != null && ruleSetName != null && ruleSetName.trim().length() > 0)
        {
            savedQuery.setGenerateCtxDeps(generateContextualDependencies(rc));
        }

        // A null result is cached as null, so the next call tries to parse again.
        m_query = savedQuery;
        return m_query;
    }
    
    /**
     * @see com.garderen.ext.templating.client.javabean.ContentComponent#getComponentDefaultTTL()
     */
    @Override
    public long getComponentDefaultTTL()
    {
        return SysUtil.getConfigValLong("query.component.cache.cacheLifeTime", 300000L);
    }

    /** 
     * Create cache key
     * @param key RenderedManagedObjectCacheKey
     * @return the cache key
     */
    public String createCacheKey(RenderedManagedObjectCacheKey key) throws ApplicationException
    {
        // The key is the base key plus one "#" segment per sensitivity. For example, request.q
        // with values {a,b} adds "#array|a|b|", and a single value x adds "#x".
        StringBuffer cacheKey = new StringBuffer(super.createCacheKey(key));
        //add query key
        RequestContext rc = key.getRequestContext();
        if (rc != null)
        {
            QueryRequestContext qrc = new QueryRequestContext(rc);
            SavedQuery query = getSavedQuery(rc);
            if (query == null)
            {
                // Without a query, the key is just the base key.
                return cacheKey.toString();
            }
            String [] sensitivities = query.getSensitivities();
            for (int i = 0 ; i < sensitivities.length ; i++)
            {
                String sensitivity = sensitivities[i];
                //If it's a system.date sensitivity exclude it.
                if(!sensitivity.equals("system.date")){
                cacheKey.append("#");
                try
                {                    
                    Object attr = qrc.getAttr(sensitivity);
                    if (attr instanceof Object[])
                    {
                        Object[] attrArray = (Object[])attr;
                        // The "array|" prefix keeps a multi-valued attribute distinct from a
                        // single value containing the same text.
                        cacheKey.append("array|");
                        for (int j = 0 ; j < attrArray.length ; j++)
                        {
                            Object subAttr = attrArray[j];
                            cacheKey.append(subAttr);
                            cacheKey.append("|");
                        }
                    }
                    else if (attr != null)
                    {
                        cacheKey.append(attr);    
                    }
                }
                catch (AttrNotFoundException ex)
                {
                    // A missing attribute appends the text "null". A present attribute whose value
                    // is null appends nothing after "#".
                    cacheKey.append((Object)null);
                }
                }
            }
            //Add list-paging parameter to cache key
            String vgnNextStartIndex = rc.getParameter("vgnNextStartIndex");
            // Each page of a paged list gets its own key, for example "#vgnNextStartIndex=10".
            if (vgnNextStartIndex != null)                
            {
                cacheKey.append("#");
                cacheKey.append("vgnNextStartIndex=" + vgnNextStartIndex);                
            }
        }
        return cacheKey != null ? cacheKey.toString():null;
    }

    /**
     * Checks the validity of list size(max number of records) entered in the content instance
     * @throws ApplicationException
     * @throws ValidationException
     */
    private void validateListSize() throws ApplicationException, ValidationException
    {
        Integer maxResults = (Integer) getAttributeValue(ATTR_MAX_SIZE);
        // Null is allowed, and pagination then uses the default of 5. Zero or negative values are
        // rejected.
        if (maxResults != null && maxResults.intValue() <= 0 )
        {
            throw ValidationException.getOne(ASErrorCode.UNKNOWN,
                    this,CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs","143"));
        }
    }

    /**
     * @see com.garderen.ext.templating.client.javabean.ContentComponent#getContentTypeList()
     */
    public List getContentTypeList() throws ApplicationException
    {      
        // With a null context, an uncached query is parsed without request data and the
        // contextual-dependency flag is not touched. This also applies to the two methods below.
        SavedQuery savedQuery = getSavedQuery(null);
        return savedQuery.getItemTypes();
    }

    /**
     * @see com.garderen.ext.templating.client.javabean.ContentComponent#getInitialValuesMap(java.lang.String)
     */
    public HashMap getInitialValuesMap(String contentTypeName) throws ApplicationException
    {
        SavedQuery savedQuery = getSavedQuery(null);
        return savedQuery.getEquiTermsMap(contentTypeName);
    }
    
    public Map getCIAttributesEquiTermsMap()throws ApplicationException
    {
        SavedQuery savedQuery = getSavedQuery(null);
        return savedQuery.getCIAttributesEquiTermsMap();
    }

    /**
     * Gets the maximum number of records to be displayed in a page for paginated display of records
     * @return maximum number of records in a page
     * @throws ApplicationException
     */
    public int getPaginationListSize() throws ApplicationException
    {
        // Example: with no max-results set, this returns 5 and keeps returning 5 even if the
        // attribute is set later.
        if(sizeLimit == null)
        {
            if(getAttributeValue(ATTR_MAX_SIZE) != null)
            {
                sizeLimit = (Integer) getAttributeValue(ATTR_MAX_SIZE);
            }
            else
            {
                sizeLimit = Integer.valueOf(ATTR_DEFAULT_LIST_SIZE);
            }
        }

        return sizeLimit.intValue();
    }

    /**
     * This method should return caching context for the component in a collection
     * All concrete instances of this class can be cached, by overriding this method
     * it allows ALL instances in the concrete class to be cached in both regular and contextual cache
     * and Hwen cached the instance will take advantage of response cache context provided
     *
     * @exception ApplicationException
     * @return Collection
     */
    @Override
    public Collection getCachingSensitivities() throws ApplicationException
    {
        // Populate list with sensitivities
        List sensitivitiesList = new ArrayList();
        // Only reads a query already parsed by an earlier call. It never parses one itself, so
        // before that it returns an empty list.
        if(m_query==null)
        {
            return sensitivitiesList;
        }
        String[] sensitivities = m_query.getSensitivities();
        if (sensitivities != null && sensitivities.length > 0)
        {
            for(int i = 0; i < sensitivities.length; i++)
            {
                sensitivitiesList.add(sensitivities[i]);
            }
        }
        return sensitivitiesList;
    }


    /**
     * This method should return HPD Response Sensitivities
     *
     * @exception ApplicationException
     * @return Collection
     */
    @Override
    public Collection getHPDSensitivities() throws ApplicationException
    {
        // HPD sensitivities are exactly the caching sensitivities.
        return getCachingSensitivities();
    }

    /*
     * Return a list of sensitive cookie names
     * @param requestContext request context
     * @exception ApplicationException
     * @return List 
     */
    public List getSensitiveCookies(RequestContext requestContext)throws ApplicationException
    {
        HttpServletRequest request = requestContext.getRequest();
        List cachingSensitivities = (List)getHPDSensitivities();
        List cookieNames = new ArrayList();
        if(cachingSensitivities!=null && cachingSensitivities.size()>0)
        {
            String cachingSensitivity = null;
            String cookiename = null;
            
            for(Iterator it = cachingSensitivities.iterator();it.hasNext();)
            {
                cachingSensitivity = (String)it.next();
                // Expects the form "currentCookie.<name>". For example, "currentCookie.lang"
                // checks the cookie "lang", and only non-null results from checkCookie are kept.
                if(cachingSensitivity.startsWith("currentCookie"))
                {
                    String[] cookie = QueryRequestContext.split(cachingSensitivity, ".");
                    cookiename = RequestUtil.checkCookie(request, cookie[1]);
                    if(cookiename!=null)
                    {
                        cookieNames.add(cookiename);
                    }
                }
            }
        }
        return cookieNames;      
        
    }

    
    /**
     * Return true if this instance of content behaves
     * cacheable in HPD 
     * @param rc
     * @return
     * @exception ApplicationException 
     */
    public boolean isHPDCacheable(RequestContext rc) throws ApplicationException
    {
        List sensitivityList = (List) getHPDSensitivities();
        if (sensitivityList == null)
            return true;
        boolean isHPDCacheable = true; 
        String querySensitivity = null;
        for (Iterator it = sensitivityList.iterator() ; it.hasNext() ; )
        {
            // Any request. or profile. sensitivity makes the instance not HPD-cacheable. The loop
            // does not stop early, but the result is the same.
            querySensitivity = (String)it.next();
            //if sensitivity is request then Cacheable will be false
            if(querySensitivity.startsWith("request."))
            {
                isHPDCacheable = false;
            }
            
            if(querySensitivity.startsWith("profile."))
            {
                isHPDCacheable = false;
            }//End of HPD.
        }
        return isHPDCacheable;
    } 
    
    /**
     * return a list of request parameter names that this instance requires
     * @return List of request parameter names
     */
    public Collection<String> getRequiredRequestParameterNames(RequestContext rc) throws ApplicationException
    {
        Collection<String> requiredRequestParameterNames = new HashSet<String>();
        SavedQuery savedQuery = getSavedQuery(rc);
        if (savedQuery != null)
        {
            String[] sensitivities = savedQuery.getSensitivities();
            for (int i=0; i<sensitivities.length; i++)
            {
                String querySensitivity = sensitivities[i];
                // Each match adds at most one name, and the HashSet drops duplicates. For example,
                // "request.category" adds "category".
                if (querySensitivity.startsWith("currentChannel"))
                    requiredRequestParameterNames.add("vgnextchannel");
                else if (querySensitivity.startsWith("currentItem"))
                    requiredRequestParameterNames.add("vgnextoid");
                else if (querySensitivity.startsWith("currentFormat"))
                    requiredRequestParameterNames.add("vgnextfmt");
                else if (querySensitivity.startsWith("request."))
                    requiredRequestParameterNames.add(querySensitivity.substring("request.".length()));
            }
        }
        //Add all the displayview request parameters
        addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);
        return requiredRequestParameterNames;
    }
    
    
    /**
     * Create a "hasProfileSegmentsSensitivity" request attribute if the query has "profile.segments" sensitivity.
     */

    public void checkProfileSegmentsSensitivity(RequestContext rc) throws ApplicationException
    {
        String [] sensitivities = getSavedQuery(rc).getSensitivities();
        for (int i = 0 ; i < sensitivities.length ; i++) 
        {
            String sensitivity = sensitivities[i];
            // Every match sets the same request attribute to the string "true". A non-null rc with
            // a request is required.
            if("profile.segments".equals(sensitivity))
            {
            	rc.getRequest().setAttribute("hasProfileSegmentsSensitivity","true");
            }
        }
    }
}
