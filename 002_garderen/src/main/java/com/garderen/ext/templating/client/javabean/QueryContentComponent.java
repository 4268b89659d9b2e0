/*
 * A content component whose content is a saved query, stored as XML in the "saved-query"
 * attribute. getSavedQuery parses that XML on demand and applies the instance's "rule-set-name"
 * value. It keeps the parsed query in m_query only when the query has no site sensitivities. toXML
 * and the getResults variants run the query, capped by "max-results" when that value is positive,
 * and pre-create and pre-update events reject a cap of zero or less. The query's sensitivities
 * feed the cache key, the HPD cacheability check, the required request parameter names and the
 * sensitive cookie list. getCachingSensitivities reads m_query directly, so it sees a query only
 * after getSavedQuery has cached one.
 */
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

import javax.servlet.http.HttpServletRequest;

public class QueryContentComponent extends ContentComponent {

    private static ContextLogger    LOG                       = LoggingManager
                                                                      .getContextLogger(QueryContentComponent.class);
    static final long               serialVersionUID          = 1;
    public static final String      CONTENT_TYPE_NAME         = "VgnExtQuery";
    public static final String      ATTR_SAVED_QUERY          = "saved-query";
    public static final String      ATTR_MAX_SIZE             = "max-results";
    /**
     * This holds a number as text, not an attribute name; getPaginationListSize parses it to 5
     * when max-results is unset.
     */
    public static final String      ATTR_DEFAULT_LIST_SIZE    = "5";
    public static final String      CONTEXTUAL_INVALIDATION_TRUE = "VGN_DEFAULT_RULESET";

    /**
     * Filled once by getPaginationListSize and then reused, so a later change to max-results is
     * not seen by this instance.
     */
    private Integer                 sizeLimit;
    
    public static final String      ATTR_RULESET_NAME         = "rule-set-name";
    /**
     * Null means the attribute definition has not been looked up yet; being transient, it is
     * looked up again after deserialization.
     */
    private transient Boolean        m_hasRuleSetNameAttr      = null;

    /**
     * Holds the parsed query between calls only while it has no site sensitivities, otherwise
     * null; being transient, it is rebuilt from the XML after deserialization.
     */
    protected transient SavedQuery  m_query                   = null;

    @Override
    public void handlePreCreate(AsPrePersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException {
        // validate the max-results attribute
        super.handlePreCreate(event);
        // Runs after the superclass handling, so a max-results of zero or less fails the create
        // with a ValidationException.
        validateListSize();
    }

    @Override
    public void handlePreUpdate(AsPrePersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException {
        // validate the max-results attribute
        super.handlePreUpdate(event);
        validateListSize();
    }

    @Override
    public String toXML(RequestContext requestContext) throws ApplicationException {
        SavedQuery query = getSavedQuery(requestContext);

        // With no saved-query attribute there is nothing to run, so an empty results element is
        // rendered.
        if (query == null) {
            return "<results/>";
        }

        Integer maxResults = (Integer) getAttributeValue(ATTR_MAX_SIZE);

        try {
            // A null, zero or negative max-results means no cap; with 10, the query returns at
            // most 10 results starting from index 0.
            if (maxResults != null && maxResults.intValue() > 0) {
                return query.runQueryXML(new QueryRequestContext(requestContext), 0, maxResults.intValue());
            }
            else {
                return query.runQueryXML(new QueryRequestContext(requestContext));
            }
        }
        catch (Exception exception) {
            // Any failure while running the query is rethrown as an ApplicationException, unlike
            // getResults, which logs and returns an empty list.
            throw SysUtil.getApplicationException(QueryContentComponent.class, exception);
        }
    }

    @ContentBeanMethod(convert = true)
    public List getResults(RequestContext requestContext) throws ApplicationException {
        // When the saved-query attribute is absent savedQuery is null, so the call in the try
        // fails, is logged, and an empty list is returned.
        final SavedQuery savedQuery = getSavedQuery(requestContext);
        final Integer maxResults = (Integer)getAttributeValue(ATTR_MAX_SIZE);
        try {
            QueryRequestContext queryRequestContext = new QueryRequestContext(requestContext);
            if ((maxResults != null) && (maxResults > 0)) {
                // Run the query up to the indicated number of results:
                return savedQuery.runQuery(queryRequestContext, 0, maxResults);
            }
            else {
                return savedQuery.runQuery(queryRequestContext);
            }
        }
        catch (Exception e) {
            // Errors are logged and swallowed, so callers cannot tell a failed query from one with
            // no matches.
            LOG.error(SysUtil.convertExceptionToString(e));
        }
        return new ArrayList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ext.templating.client.javabean.ContentComponent#getRulesetName()
     */
    @Override
    protected String getRulesetName() throws ApplicationException {
        String result = null;

        // When the object type defines rule-set-name, its value is taken from the object type, not
        // this instance, and a non-String value yields null; otherwise the superclass decides.
        if (hasRuleSetAttrDef()) {
            Object rsObj = this.getObjectType().getAttributeValue(ATTR_RULESET_NAME);
            if ((rsObj != null) && (rsObj instanceof String)) {
                result = (String) rsObj;
            }
        }
        else {
            result = super.getRulesetName();
        }

        return result;
    }

    /*
     * This method will do NO contextual invalidation checks - just return the ruleSetName
     */
    public String getRulesetNameFromQueryCI() throws ApplicationException {
        String result = null;

        // Reads this instance's own attribute, whereas getRulesetName reads the object type's; a
        // missing or non-String value gives null.
        Object rsObj = this.getAttributeValue(ATTR_RULESET_NAME);
        if ((rsObj != null) && (rsObj instanceof String)) {
            result = (String) rsObj;
        }

        return result;
    }

    private synchronized boolean hasRuleSetAttrDef() {

        // Synchronized so the lookup runs once per instance; a failed lookup is logged at debug
        // level, counted as no definition and cached, so it is not retried.
        if (m_hasRuleSetNameAttr == null) {
            boolean hasAttrDef = false;
            AttributeDefinitionData attrDef = null;
            try {
                attrDef = this.getObjectType().getData().getAttributeDefinition(ATTR_RULESET_NAME);
            }
            catch (ApplicationException ae) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Exception encountered while attempting to retrieve the attrdef for " + ATTR_RULESET_NAME, ae);
                }
            }
            if (attrDef != null) {
                hasAttrDef = true;
            }

            m_hasRuleSetNameAttr = new Boolean(hasAttrDef);
        }

        return m_hasRuleSetNameAttr.booleanValue();
    }

    /**
     * startIndex and sizeLimit go straight to the query and are not bounded by max-results; the
     * sizeLimit parameter shadows the field of the same name.
     */
    public List getResults(RequestContext requestContext, int startIndex, int sizeLimit) throws ApplicationException {
        SavedQuery savedQuery = getSavedQuery(requestContext);

        QueryRequestContext queryRequestContext;
        try {
            queryRequestContext = new QueryRequestContext(requestContext);
            return savedQuery.runQuery(queryRequestContext, startIndex, sizeLimit);
        }
        catch (Exception e) {
            LOG.error(SysUtil.convertExceptionToString(e));
        }
        return new ArrayList();
    }

    public List <ManagedObjectBean> getResultsAsBeans(RequestContext requestContext, int startIndex, int sizeLimit) throws ApplicationException {
        // The raw list from getResults is read as ManagedObjects, and each one is wrapped by the
        // bean factory, keeping the query's order; failed queries give an empty bean list.
        final List <ManagedObject> queryResults = getResults(requestContext, startIndex, sizeLimit);
        final BeanFactory beanFactory = BeanFactoryFactory.getFactory();
        List <ManagedObjectBean> queryResultsJavaBeanList = new ArrayList <ManagedObjectBean>();
        for (ManagedObject mo : queryResults) {
            ManagedObjectBean bean = beanFactory.createBean(mo);
            queryResultsJavaBeanList.add(bean);
        }
        return queryResultsJavaBeanList;
    }

    public boolean isAllTypesQuery(RequestContext rc) throws ApplicationException {
        return getSavedQuery(rc).isAllTypesQuery();
    }

    private SavedQuery getSavedQuery(RequestContext rc) throws ApplicationException {
        // The rule set name is read on every call, even when the cached query is reused.
        String ruleSetName = getRulesetNameFromQueryCI();

        SavedQuery savedQuery = m_query;
        if (savedQuery == null) {
            // Only reached when no query is cached; a missing attribute leaves savedQuery null,
            // and the method then returns null.
            String queryXML = (String) getAttributeValue(ATTR_SAVED_QUERY);
            if (queryXML != null) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Creating query from XML: " + queryXML);
                }
                StringReader reader = new StringReader(queryXML);
                QueryRequestContext queryRequestContext = new QueryRequestContext(rc);

                savedQuery = SavedQuery.createFromXML(reader, queryRequestContext);
                // An empty name is still applied here, but the contextual-dependency step below
                // needs a non-blank one.
                if (ruleSetName != null) {
                    savedQuery.setRuleSetName(ruleSetName);
                }
            }
        }

        // only cache the query if there are NO site-sensitivities
        if (savedQuery != null && !savedQuery.hasSiteSensitivities()) {
            m_query = savedQuery;
        }
        else {
            // Clearing the cache means a site-sensitive query is parsed again on each call, and
            // getCachingSensitivities then returns an empty list.
            m_query = null;
        }

        // when a rule set is configured, let it decide whether
        // the savedQuery generates contextual dependencies
        if (savedQuery != null && rc != null && ruleSetName != null && ruleSetName.trim().length() > 0) {
            // A name such as "  " fails the trim check and leaves the flag unchanged; calls with a
            // null context, such as getContentTypeList, skip this too.
            savedQuery.setGenerateCtxDeps(generateContextualDependencies(rc));
        }
        return savedQuery;
    }

    @Override
    public long getComponentDefaultTTL() {
        // Falls back to 300000 when the configuration key is not set.
        return SysUtil.getConfigValLong("query.component.cache.cacheLifeTime", 300000L);
    }

    @Override
    public String createCacheKey(RenderedManagedObjectCacheKey key) throws ApplicationException {
        // Each sensitivity adds a "#" and then its value to the superclass key, so requests that
        // differ in any of these values get different keys.
        StringBuffer cacheKey = new StringBuffer(super.createCacheKey(key));
        RequestContext rc = key.getRequestContext();
        if (rc != null) {

            QueryRequestContext qrc = new QueryRequestContext(rc);
            SavedQuery query = getSavedQuery(rc);
            if (query == null) {
                // Without a saved query, the key is just the base key.
                return cacheKey.toString();
            }

            String[] sensitivities = query.getSensitivities();
            // append all the rc values that the query is dependent upon

            for (int i = 0; i < sensitivities.length; i++) {
                String sensitivity = sensitivities[i];

                // check to see if the current sensitivity indicates that
                // this query
                // is dependent on the current date/time
                if (sensitivity.equals("system.date")) {
                    // the current date is not part of the cache key
                }
                else {
                    cacheKey.append("#");

                    try {
                        Object attr = qrc.getAttr(sensitivity);
                        // An array value {"a","b"} appends "#array|a|b|", and a value that is
                        // present but null appends only "#".
                        if (attr instanceof Object[]) {
                            cacheKey.append("array|");
                            Object[] attrArray = (Object[]) attr;
                            for (int j = 0; j < attrArray.length; j++) {
                                Object subAttr = attrArray[j];
                                cacheKey.append(subAttr);
                                cacheKey.append("|");
                            }
                        }
                        else if (attr != null) {
                            cacheKey.append(attr);
                        }
                    }
                    catch (AttrNotFoundException ex) {
                        // Appending a null Object writes the text "null", so a missing attribute
                        // gives "#null", which stays distinct from a present-but-null "#".
                        cacheKey.append((Object) null);
                    }
                }
            }
            // The paging parameter is added so each page gets its own entry, e.g.
            // "#vgnNextStartIndex=10".
            String vgnNextStartIndex = rc.getParameter("vgnNextStartIndex");
            if (vgnNextStartIndex != null) {
                cacheKey.append("#");
                cacheKey.append("vgnNextStartIndex=" + vgnNextStartIndex);
            }
        }

        // cacheKey is never null at this point, so a string is always returned.
        return cacheKey != null ? cacheKey.toString() : null;
    }

    /**
     * Validate any attributes that need validation
     * 
     * @throws ValidationException
     * @throws ApplicationException
     */
    private void validateListSize() throws ApplicationException, ValidationException {
        Integer maxResults = (Integer) getAttributeValue(ATTR_MAX_SIZE);

        // A null max-results is allowed and means no cap; only zero or negative values are
        // rejected, with a message from the templating message bundle.
        if (maxResults != null && maxResults.intValue() <= 0) {
            throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, CustomerMsg.getMsgObject(
                    "com.garderen.ext.templating.TemplatingJavaMsgs", "143"));
        }

    }

    @Override
    public List getContentTypeList() throws ApplicationException {
        // With a null context, the query is parsed without request data and the
        // contextual-dependency step is skipped; this requires the saved-query attribute to be
        // set.
        SavedQuery savedQuery = getSavedQuery(null);
        return savedQuery.getItemTypes();
    }

    @Override
    public HashMap getInitialValuesMap(String contentTypeName) throws ApplicationException {
        SavedQuery savedQuery = getSavedQuery(null);
        return savedQuery.getEquiTermsMap(contentTypeName);
    }

    /**
     * This function will return the list size limit set for this content component.
     * 
     * @return The total number of items visible in the list component.
     * @throws ApplicationException
     */
    public int getPaginationListSize() throws ApplicationException {
        // The first call fixes the value, taking max-results when set, else the default of 5.
        if (sizeLimit == null) {
            if (getAttributeValue(ATTR_MAX_SIZE) != null) {
                sizeLimit = (Integer) getAttributeValue(ATTR_MAX_SIZE);
            }
            else {
                sizeLimit = Integer.valueOf(ATTR_DEFAULT_LIST_SIZE);
            }
        }
        return sizeLimit;

    }

    @Override
    public Collection getCachingSensitivities() throws ApplicationException {
        List sensitivitiesList = new ArrayList();

        // Uses the cached query only, without calling getSavedQuery, so site-sensitive queries
        // report no sensitivities here.
        if (this.m_query == null) {
            return sensitivitiesList;
        }

        String[] sensitivities = this.m_query.getSensitivities();
        if (null != sensitivities && sensitivities.length > 0) {
            for (int i = 0; i < sensitivities.length; i++) {
                sensitivitiesList.add(sensitivities[i]);
            }
        }

        return sensitivitiesList;
    }
    
    @Override
    public Collection getHPDSensitivities() throws ApplicationException {
        // The HPD checks below use exactly the same sensitivities as caching.
        return getCachingSensitivities();
    }

    @Override
    public List getSensitiveCookies(RequestContext requestContext) throws ApplicationException{
        HttpServletRequest request = requestContext.getRequest();
        List cachingSensitivities = (List)getHPDSensitivities();
        List cookieNames = new ArrayList();
        if (cachingSensitivities != null && cachingSensitivities.size() > 0) {
            String cachingSensitivity = null;
            Iterator it = cachingSensitivities.iterator();
            while (it.hasNext()) {
                cachingSensitivity = (String)it.next();
                // For a sensitivity such as "currentCookie.lang", the piece after the first "." is
                // checked as a cookie name, and a name is added only when checkCookie returns one.
                if (cachingSensitivity.startsWith("currentCookie")) {
                    String[] cookie = QueryRequestContext.split(cachingSensitivity, ".");
                    String cookiename = RequestUtil.checkCookie(request, cookie[1]);
                    if (cookiename != null) {
                        cookieNames.add(cookiename);
                    }
                }
            }
        }
        return cookieNames;        
    }
    
    @Override
    public boolean isHPDCacheable(RequestContext rc) throws ApplicationException {
        List sensitivityList = (List)getHPDSensitivities();
        // Any sensitivity starting with "profile." or "request." makes the component not HPD
        // cacheable; the loop does not stop early, but the result is the same.
        if (sensitivityList == null) {
            return true;
        }

        boolean isHPDCacheable = true;
        Iterator it = sensitivityList.iterator();
        while (it.hasNext()) {
            String querySensitivity = (String)it.next();
            if (querySensitivity.startsWith("profile.")) {
                isHPDCacheable = false;
            } else if (querySensitivity.startsWith("request.")) {
                isHPDCacheable = false;
            }
        }
        return isHPDCacheable;
    }
    @Override
    public Collection<String> getRequiredRequestParameterNames(RequestContext rc)
            throws ApplicationException {
        // A set drops duplicates, so two currentItem sensitivities add "vgnextoid" once;
        // "request.foo" adds "foo".
        Collection<String> requiredRequestParameterNames = new HashSet<String>();
        SavedQuery savedQuery = getSavedQuery(rc);
        if (savedQuery != null) {
            String[] sensitivities = savedQuery.getSensitivities();
            for (int i = 0; i < sensitivities.length; i++) {
                String querySensitivity = sensitivities[i];

                if (querySensitivity.startsWith("currentChannel")) {
                    requiredRequestParameterNames.add("vgnextchannel");
                } else if (querySensitivity.startsWith("currentItem")) {
                    requiredRequestParameterNames.add("vgnextoid");
                } else if (querySensitivity.startsWith("currentFormat")) {
                    requiredRequestParameterNames.add("vgnextfmt");
                } else if (querySensitivity.startsWith("request.")) {
                    requiredRequestParameterNames.add(querySensitivity.substring("request.".length()));
                }
            }
        }
        // Display-view parameters are added even when there is no saved query.
        addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);
        return requiredRequestParameterNames;

    }
    
}
