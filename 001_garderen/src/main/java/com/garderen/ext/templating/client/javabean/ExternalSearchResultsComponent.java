/*
 * Runs a paged keyword search against the provider behind the component's external content
 * connection, building the provider's search options from request parameters. getResults reads the
 * keyword, page number, sort JSON and facet string from the request. It fills the options object
 * the provider hands out, limits the search to the request's external item when one resolves, and
 * calls search. The page size comes from getResultsPerPage, which caches its value in a field on
 * first use. getSortOption turns the sort parameter into a sort option, and getResults reports its
 * parse failures as invalid-parameter validation errors.
 */
package com.garderen.ext.templating.client.javabean;

import com.google.json.JsonSanitizer;
import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.ext.templating.TemplatingConstants;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class ExternalSearchResultsComponent extends ExternalSearchComponentBase {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(ExternalSearchResultsComponent.class);

	public static final String CONTENT_TYPE_NAME = "VgnExternalSearchResultsComponent";
	/**
	 * Cached page size. It stays null until getResultsPerPage first runs, and after that the
	 * attribute is not read again for this instance.
	 */
	private Integer resultsPerPage;

	public static final String ATTR_EXTERNAL_CONTENT_CONNECTION_ID = "externalContentConnectionId";
	public static final String ORDER_RESULTS_PARAMETER = "vgnExtTemplatingComponentOrderResults";
	public static final String RESULTS_PER_PAGE = "vgnExtTemplatingComponentResultsPerPage";

	public static final String VGN_EXT_SEARCH_RESULTS_PAGENO = "vgnextsearchresultspageno";
	public static final String VGN_EXT_EXTERNAL_SORT = "vgnextexternalsort";
	
	public static final String JSON_VGN_EXT_EXTERNAL_SORT_ID_PARAMETER = "id";
	public static final String JSON_VGN_EXT_EXTERNAL_SORT_DIR_PARAMETER = "dir";
	public static final String VGN_EXT_EXTERNAL_SORT_DIR_DESCENDING = "DESC";
	
	@ContentBeanMethod
	public Integer getResultsPerPage() throws ApplicationException {
		// The lazy load reads the attribute once. The value is either the attribute cast to
		// Integer or the templating default when the attribute is absent.
		if (this.resultsPerPage == null) {
			if (getAttributeValue(RESULTS_PER_PAGE) != null)
				this.resultsPerPage = (Integer) getAttributeValue(RESULTS_PER_PAGE);
			else
				this.resultsPerPage = TemplatingConstants.DEFAULT_RESULTS_PER_PAGE;
		}
		return this.resultsPerPage;
	}

	@ContentBeanMethod
	public Searchable.Results getResults(RequestContext rc)
			throws ApplicationException, ValidationException,
			AuthorizationException {

		String searchKeyword = rc.getParameter("vgnextkeyword");
		Integer resultsPerPage = getResultsPerPage();
		// Page numbers start at 1. The page stays 1 when the parameter is missing or not an
		// integer.
		int pageNumber = 1;
		if (StringUtil.isInt(rc.getParameter(VGN_EXT_SEARCH_RESULTS_PAGENO))) {
			pageNumber = Integer.valueOf(rc.getParameter(VGN_EXT_SEARCH_RESULTS_PAGENO));
		}

		ContentProvider provider = null;

		ExternalContentConnection ecc = getExternalContentConnection(rc);
		// The provider stays null when no connection resolves, so the null check below covers both
		// cases.
		if (null != ecc) {
			provider = ecc.getProvider(rc, ContentProvider.class);
		}

		// Callers of getResults must handle a null result, which is returned here after a warning.
		if (null == provider) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not find the provider for ECC");
			}
			return null;
		}

		// A provider that cannot search also yields null, but without a warning.
		if (!(provider instanceof Searchable)) {
			return null;
		}

		Searchable searchableProvider = (Searchable)provider;

		Searchable.Options options = searchableProvider.getSearchOptions();
		
		// The keyword is trimmed only when it is non-empty; a null or empty keyword is passed
		// through unchanged.
		options.setExpression(!StringUtil.isEmpty(searchKeyword)
				? searchKeyword.trim() : searchKeyword);
		
		options.setPageSize(Integer.valueOf(resultsPerPage.intValue()));
		// The start is a zero-based item offset: page 3 with 10 results per page gives (3 - 1) *
		// 10 = 20.
		options.setPageStart(((pageNumber - 1) * resultsPerPage.intValue()));
		
		if ( ! StringUtil.isEmpty(rc.getParameter(VGN_EXT_EXTERNAL_SORT))) {
			Searchable.Options.SortOption sortOption = null;
			// A JSON failure is rethrown as an INVALID_PARAMETER ValidationException using message
			// 800, which names the sort parameter and keeps the cause.
			try {
				sortOption = getSortOption(rc.getParameter(VGN_EXT_EXTERNAL_SORT), options);
			} catch (VgnRuntimeException e) {				
				MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
						"800", VGN_EXT_EXTERNAL_SORT);
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
						msg, e);
			}
			// A null option, for example from JSON without an id, leaves the provider's default
			// sort in place.
			if (sortOption != null)
				options.setSortOption(sortOption);
		}
		
		// Facets are parsed against these options and appended to the facet list the options
		// already hold. A parse failure becomes an INVALID_PARAMETER validation error.
		if (!StringUtil.isEmpty(rc.getParameter("vgnextexternalfacets"))) {
			List<Searchable.Options.FacetValueOption> facets = new ArrayList<Searchable.Options.FacetValueOption>();
			try {
				facets = Search.Options.getFacetValueOptions(rc.getParameter("vgnextexternalfacets"), options);
			} catch (VgnRuntimeException e) {
				MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
						"800", "vgnextexternalfacets", e);
	
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
						msg);
			} 
			for(Searchable.Options.FacetValueOption facet : facets) {
				options.getFacetValueOptions().add(facet);
			}
		}
		
		// The search is rooted at the external item named by the request, when one resolves.
		if (null != ecc) {
			ContentProvider.Item item = ecc.getExternalItem(rc);
			if (null != item) {
				options.setRoot(item.getItemId());
			}
		}

		// Here ecc is non-null, because a provider was found only through it.
		if (logger.isInfoEnabled()) {
			logger.info("Executing external search for provider "
					+ ecc.getProviderName() + " with options " + options.toString());
		}
		
		return ((Searchable) provider).search(options);

	}

	/**
	 * Collects the request parameters that getResults and the base class read, plus those the
	 * display view adds. The HashSet drops any duplicate names.
	 */
	@Override
	public Collection<String> getRequiredRequestParameterNames(RequestContext rc)
			throws ApplicationException {

		Collection<String> requiredRequestParameterNames = new HashSet<String>();
		requiredRequestParameterNames.add("vgnextchannel");
		requiredRequestParameterNames.add("vgnextoid");
		requiredRequestParameterNames.add("vgnexteccid");
		requiredRequestParameterNames.add("xId");
		requiredRequestParameterNames.add("vgnextkeyword");

		requiredRequestParameterNames.add("vgnextexternalfacets");
		requiredRequestParameterNames.add("vgnextexternalsort");
		requiredRequestParameterNames.add("vgnextsearchresultspageno");
		addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);

		return requiredRequestParameterNames;
	}
	
	/**
	 * Expects a JSON object such as {"id":"price","dir":"DESC"}. The input is passed through
	 * JsonSanitizer before parsing. A missing id returns null, and parse and IO errors are wrapped
	 * in VgnRuntimeException.
	 */
	public static Searchable.Options.SortOption getSortOption(String jsonString, Searchable.Options options) {
		if (StringUtil.isEmpty(jsonString)) 
			return null;
		ObjectMapper mapper = new ObjectMapper().enable(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
		try {
			Searchable.Options.SortOption sortOption = null;
		    JsonNode node = mapper.readTree(JsonSanitizer.sanitize(jsonString));
		    if (node != null) {
				TypeReference<Map> typeRef = new TypeReference<Map>() {};
				Map sortMap = mapper.readValue(node,typeRef);
				if (sortMap != null) {
					String sortId = (String) sortMap.get(JSON_VGN_EXT_EXTERNAL_SORT_ID_PARAMETER);
					String sortDir = (String) sortMap.get(JSON_VGN_EXT_EXTERNAL_SORT_DIR_PARAMETER);
					// The comparison is exact and case-sensitive: only "DESC" sorts descending,
					// while "desc", any other value or a missing dir sorts ascending.
					boolean asc = !(VGN_EXT_EXTERNAL_SORT_DIR_DESCENDING.equals(sortDir));
					if (sortId != null)
						sortOption = options.getSortOption(sortId, asc);
				}						
			}
		    return sortOption;			
		} catch (JsonProcessingException e) {
			throw new VgnRuntimeException(e);
		} catch (IOException e) {
			throw new VgnRuntimeException(e);
		}
	}
}
