/*
 * Builds and runs a page search for a templating component. getResults reads the keyword, page
 * number and sort parameters from the request and merges them with the component's configured
 * attributes: provider name, results per page, search boundary, language option and default
 * ordering. It then passes a filled PageSearchable.Options to the configured provider. The
 * results-per-page and ordering attributes are cached in fields on first read. getResults stores
 * the page number, so getPageNumber reports the page of the last search, and the pre-create and
 * pre-update hooks only wrap the inherited handling in trace logging.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.pagesearch.PageSearchable;
import com.garderen.ext.templating.TemplatingConstants;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.util.StringUtils;

public class PageSearchResultsComponent extends ContentComponent {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(PageSearchResultsComponent.class);

	public static final String ATTR_PROVIDER_NAME = "vgnExtTemplatingComponentProviderName";
	public static final String ATTR_MAX_RESULTS = "vgnExtTemplatingComponentMaxResults";
	public static final String RESULTS_PER_PAGE = "vgnExtTemplatingComponentResultsPerPage";
	public static final String VGN_EXT_PAGE_SEARCH_RESULTS_PAGENO = "vgnextpagesearchresultspageno";
	public static final String VGN_EXT_PAGE_SEARCH_SORT = "vgnextpagesearchsort";

	public static final String VGN_EXT_TEMPLATING_ORDER_RESULTS_BY = "vgnExtTemplatingComponentOrderResults";
	
    public static final String RESULTS_ORDER_BY_RELEVANCE_STR = "RELEVANCE";

    public static final String RESULTS_ORDER_BY_MOST_RECENT_FIRST_STR = "MOST_RECENT_FIRST";

    public static final String RESULTS_ORDER_BY_OLDEST_FIRST_STR = "OLDEST_FIRST";

    public static final String VGN_EXT_PAGE_SEARCH_BOUNDARY = "vgnExtTemplatingComponentBoundary";

    public static final String SEARCH_CURRENT_SITE_STR = "SEARCH_CURRENT_SITE";

    public static final String ATTR_LANGUAGE_OPTIONS = "languageOption";

    public static final String CONTEXUAL_LANGUAGE = "CONTEXUAL_LANGUAGE";
    
    public static final String SELECT_AVAILABLE_LANGUAGE = "SELECT_AVAILABLE_LANGUAGE";

    public static final String JSON_VGN_EXT_PAGE_SEARCH_SORT_ID_PARAMETER = "id";
    
    public static final String JSON_VGN_EXT_PAGE_SEARCH_SORT_DIR_PARAMETER = "dir";
    
    public static final String REL_VGN_EXT_COMPONENT_LANGSASSOC = "TEMPLATING-VGNEXTCOMPONENTLANGSASSOC";
    
    public static final String LANGUAGE = "language";
	
	/**
	 * Set only by getResults, so it reads 0 until the first search on this instance and afterwards
	 * holds the clamped page of the most recent request.
	 */
	private int pageNumber;

	private int maxNoOfResults = 0;

	/**
	 * Filled lazily from the attribute by getResultsPerPage and then reused; the local variable in
	 * getResults shadows it.
	 */
	private Integer resultsPerPage;
	
	/**
	 * Cached configured default ordering; null means the attribute has not been read yet.
	 */
	private String orderResultsBy;

	@Override
	public long getTTL() throws ApplicationException {
		return 0;
	}

	@ContentBeanMethod
	public Searchable.Results getResults(RequestContext rc) throws ApplicationException,
			ValidationException, AuthorizationException {
		String searchKeyword = rc.getParameter("vgnextkeyword");

		Integer resultsPerPage = getResultsPerPage();
		// A missing, non-numeric or non-positive page parameter falls back to page 1.
		if (StringUtil.isInt(rc.getParameter(VGN_EXT_PAGE_SEARCH_RESULTS_PAGENO))) {
			pageNumber = Math.max(1, Integer.valueOf(rc
					.getParameter(VGN_EXT_PAGE_SEARCH_RESULTS_PAGENO)));
		} else {
			pageNumber = 1;
		}
		// Without a configured or resolvable provider the method returns null, so the view
		// receives no results object at all.
		PageSearchable searchableProvider = getProvider(rc);
		if (null == searchableProvider) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not find the provider");
			}
			return null;
		}
		if (!(searchableProvider instanceof PageSearchable)) {
			return null;
		}
		PageSearchable.Options options = (PageSearchable.Options) (searchableProvider.getSearchOptions());
		
		// Every request parameter is copied into the options as a string, and multi-valued ones
		// are joined with commas, e.g. sort=a&sort=b becomes "a,b"; the explicit setters below run
		// afterwards.
		Map<String, String[]> map = rc.getRequest().getParameterMap();
		for (Map.Entry<String, String[]> entry: map.entrySet()) {
			options.put(entry.getKey(), StringUtils.arrayToCommaDelimitedString(entry.getValue()));
		}
		
		// the provider options can be set here.
		String searchBoundary = (String) getAttributeValue(VGN_EXT_PAGE_SEARCH_BOUNDARY);
		// Only the current-site boundary narrows the search; any other boundary value, or a
		// request without a current site, leaves the provider's default site scope.
		if (SEARCH_CURRENT_SITE_STR.equals(searchBoundary)) {
			ManagedObjectVCMRef siteId = rc.getCurrentSite() != null ? rc.getCurrentSite().getContentManagementId(): null;
			if (siteId != null) {
				options.setSiteIds(Collections.singletonList(siteId));
			}
		}
		
        // The keyword is trimmed only when non-empty, so a null or empty keyword reaches the
        // provider unchanged.
        options.setExpression(!StringUtil.isEmpty(searchKeyword) ? searchKeyword
                .trim() : searchKeyword);
        options.setPageSize(Integer.valueOf(resultsPerPage));
        // Zero-based offset of the first hit, e.g. page 3 with 10 results per page gives (3 - 1) *
        // 10 = 20.
        options.setPageStart((pageNumber - 1) * resultsPerPage);

        /*
         * Set the locales that we need to send to the
         * searchable provider
         */
        List<Locale> componentLocales = null;
        String languageOption = (String) getAttributeValue(ATTR_LANGUAGE_OPTIONS);
        if (CONTEXUAL_LANGUAGE.equals(languageOption)) {
            if (rc.getLocale() != null) {
                componentLocales = Collections.singletonList(rc.getLocale());
            }
        } else if (SELECT_AVAILABLE_LANGUAGE.equals(languageOption)) {
            componentLocales = getComponentAssociatedLocales();
        }

        // A null or empty locale list leaves the provider's own locale setting untouched, e.g.
        // when no languages are associated or the request has no locale.
        if (componentLocales != null && componentLocales.size() > 0) {
            options.setLocales(componentLocales);
        }
		// The request's sort parameter takes precedence over the component default; matching is
		// case-insensitive and an unrecognised value adds no sort option.
		String orderResultsBy = StringUtil.isEmpty(rc.getParameter(VGN_EXT_PAGE_SEARCH_SORT)) ? getOrderResultsBy() : rc.getParameter(VGN_EXT_PAGE_SEARCH_SORT);
		if (!StringUtil.isEmpty(orderResultsBy)) {
            if(orderResultsBy.equalsIgnoreCase(RESULTS_ORDER_BY_MOST_RECENT_FIRST_STR)) {
                options.addSortDateNewestFirstOption();
            } else if (orderResultsBy.equalsIgnoreCase(RESULTS_ORDER_BY_OLDEST_FIRST_STR)) {
                options.addSortDateOldestFirstOption();
            } else if(orderResultsBy.equalsIgnoreCase(RESULTS_ORDER_BY_RELEVANCE_STR)) {
                options.addSortRelevanceOption();
            }
        }
		return searchableProvider.search(options);
	}

	@Override
	public void handlePreCreate(AsPrePersistenceEvent event)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		if (logger.isTraceEnabled()) {
			logger.trace("Entered method handlePreCreate() with event : "
					+ event);
		}
		super.handlePreCreate(event);
		if (logger.isTraceEnabled()) {
			logger.trace("Exit method handlePreCreate() with event : " + event);
		}
	}

	@Override
	public void handlePreUpdate(AsPrePersistenceEvent event)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		if (logger.isTraceEnabled()) {
			logger.trace("Entered method handlePreUpdate() with event : "
					+ event);
		}
		super.handlePreUpdate(event);
		if (logger.isTraceEnabled()) {
			logger.trace("Exit method handlePreUpdate() with event : " + event);
		}
	}

	@ContentBeanMethod
	public int getPageNumber() {
		return pageNumber;
	}

	@ContentBeanMethod
	public int getMaxNoOfResults() throws ApplicationException {
		// Re-read on every call so the field follows the current attribute; a missing attribute
		// yields 0.
		if (getAttributeValue(ATTR_MAX_RESULTS)!=null) {
			maxNoOfResults = (Integer) getAttributeValue(ATTR_MAX_RESULTS);
		}
		else{
			maxNoOfResults = 0;
		}		
		return maxNoOfResults;
	}
	
	@ContentBeanMethod
    public String getOrderResultsBy() throws ApplicationException { 
	        // Read from the attribute once and cached; a missing attribute makes relevance the
	        // default.
	        if (null == orderResultsBy) { 
	        	Object value = getAttributeValue(VGN_EXT_TEMPLATING_ORDER_RESULTS_BY);
	            if (value != null) {
	                orderResultsBy = (String) value;
	            } else {
	                orderResultsBy = RESULTS_ORDER_BY_RELEVANCE_STR;
	            }
	        }
	        return orderResultsBy;
	    }
	
	@ContentBeanMethod
	public Integer getResultsPerPage() throws ApplicationException {
		// Cached after the first call; a missing attribute falls back to
		// TemplatingConstants.DEFAULT_RESULTS_PER_PAGE.
		if (resultsPerPage == null) {
			if (getAttributeValue(RESULTS_PER_PAGE) != null) {
				resultsPerPage = (Integer) getAttributeValue(RESULTS_PER_PAGE);
			} else {
			    resultsPerPage = TemplatingConstants.DEFAULT_RESULTS_PER_PAGE;
			}
		}
		return resultsPerPage;
	}	

	@Override
	public Collection<String> getRequiredRequestParameterNames(RequestContext rc) 
	    throws ApplicationException {
		// Names of the request parameters this component's output depends on; a set, so names also
		// added by the display view collapse into one entry.
		Collection<String> requiredRequestParameterNames = new HashSet<String>();
		requiredRequestParameterNames.add("vgnextchannel");
		requiredRequestParameterNames.add("vgnextoid");
		requiredRequestParameterNames.add("vgnextkeyword");
		requiredRequestParameterNames.add("vgnextpagesearchsort");
		requiredRequestParameterNames.add(VGN_EXT_PAGE_SEARCH_RESULTS_PAGENO);
		addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);
		return requiredRequestParameterNames;
	}

	@ContentBeanMethod
	public PageSearchable getProvider(RequestContext requestContext)
			throws ApplicationException {
    	PageSearchable provider = null;

        try {
	    	String providerName = (String)getAttributeValue(ATTR_PROVIDER_NAME);
	        // An unconfigured provider name logs a warning and yields null, which getResults turns
	        // into a null result.
	        if (StringUtil.isEmpty(providerName))
	        {
	            if (logger.isWarnEnabled())
	            {
	                logger.warn("Provider is not configured ");
	            }
	            return null;
	        }
	        provider = requestContext.getProvider(providerName,
	                PageSearchable.class);
	        return provider;
        } catch (VgnException vgnException) {
        	// Lookup failures from the request context surface to callers as ApplicationException.
        	throw ApplicationException.getOne(this, vgnException);
        }
	}
	
	@ContentBeanMethod()
    public List<Locale> getComponentAssociatedLocales() 
    throws ApplicationException, ValidationException {
        // Returns null when the relation array is absent; blank language values are skipped, so
        // the list can be empty, which getResults treats like no selection.
        AttributedObject[] componentLanguageAssociation = getRelations(REL_VGN_EXT_COMPONENT_LANGSASSOC);
        if (componentLanguageAssociation != null) {
            List<Locale> locales = new ArrayList<Locale>();
            for (AttributedObject property : componentLanguageAssociation) {
                String localeId = (String)property.getAttributeValue(LANGUAGE);
                if (!StringUtil.isEmpty(localeId)) {
                    locales.add(AsLocale.calculateLocale(localeId));
                }
            }
            return locales;
        }
        return null;
    }
}
