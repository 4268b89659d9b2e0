/*
 * Serves a facet list and a facet-filtered search from the provider behind the component's
 * external content connection. Both public methods resolve the provider, then share
 * buildSearchOptions, which applies the trimmed keyword, the facet selections from the request and
 * the root external item. getFacets asks for a ContentProvider and needs it to be Searchable
 * before calling getFacets on it. getResults asks for an EcommerceProvider and runs search with
 * the page size set to zero.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.content.ecommerce.EcommerceProvider;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class FacetedSearchComponent extends ExternalSearchComponentBase {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(FacetedSearchComponent.class);

	public static final String CONTENT_TYPE_NAME = "VgnExtFacetedSearchComponent";
	
	public FacetedSearchComponent() {

		if (logger.isDebugEnabled()) {
			logger.debug("Faceted Search constructor called...");
		}
	}
	
	/**
	 * Unlike the results component, the keyword is set only when it is non-empty, so otherwise the
	 * provider's default expression is kept. No paging or sort is applied here.
	 */
	private Searchable.Options buildSearchOptions(Searchable provider, RequestContext rc, ExternalContentConnection ecc) throws ApplicationException, ValidationException{
		String searchKeyword = rc.getParameter("vgnextkeyword");
		
		Searchable.Options options = provider.getSearchOptions();
		
		if (!StringUtil.isEmpty(searchKeyword)) {
			options.setExpression(searchKeyword.trim());
		}
				
		// Parsed facet selections are appended to the options' own facet list. A parse failure
		// becomes an INVALID_PARAMETER ValidationException using message 800, which names the
		// facets parameter.
		if (!StringUtil.isEmpty(rc.getParameter("vgnextexternalfacets"))) {
			List<Searchable.Options.FacetValueOption> facets = new ArrayList<>();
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
		
		// The search is rooted at the external item from the request when it resolves.
		if (null != ecc) {
			ContentProvider.Item item = ecc.getExternalItem(rc);
			if (null != item) {
				options.setRoot(item.getItemId());
			}
		}
		
		return options;
	}

	@ContentBeanMethod
	public List<? extends Searchable.Facet> getFacets(RequestContext rc)
			throws ApplicationException, AuthorizationException, ValidationException {
		
		ContentProvider provider = null;

		ExternalContentConnection ecc = getExternalContentConnection(rc);
		if (null != ecc) {
			provider = ecc.getProvider(rc, ContentProvider.class);
		}

		// A missing connection or provider returns null after a warning, so callers must handle
		// null.
		if (null == provider) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not find the provider for ECC");
			}
			return null;
		}

		// A provider without search support returns null with no warning.
		if (!(provider instanceof Searchable)) {
			return null;
		}
		
		Searchable searchableProvider = (Searchable)provider;
		
		Searchable.Options options = buildSearchOptions(searchableProvider, rc, ecc);		

		return searchableProvider.getFacets(options);
		
	}
	
	@ContentBeanMethod
	public Searchable.Results getResults(RequestContext rc)
			throws ApplicationException, AuthorizationException, ValidationException {
		
		Searchable provider = null;

		ExternalContentConnection ecc = getExternalContentConnection(rc);
		if (null != ecc) {
			// The provider is requested by the EcommerceProvider class, unlike the ContentProvider
			// lookup in getFacets.
			provider = ecc.getProvider(rc, EcommerceProvider.class);
		}

		if (null == provider) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not find the provider for ECC");
			}
			return null;
		}

		Searchable.Options options = buildSearchOptions(provider, rc, ecc);
		// The page size is forced to zero after the shared options are built, and no page start or
		// sort is set.
		options.setPageSize(0);		
		
		return provider.search(options);		
	}
		

	/**
	 * Lists only the parameters these methods read; there is no sort or page-number parameter,
	 * unlike the results component.
	 */
	@Override
	public Collection<String> getRequiredRequestParameterNames(RequestContext rc)
			throws ApplicationException {

		Collection<String> requiredRequestParameterNames = new HashSet<>();
		requiredRequestParameterNames.add("vgnextchannel");
		requiredRequestParameterNames.add("vgnextoid");
		requiredRequestParameterNames.add("vgnexteccid");
		requiredRequestParameterNames.add("xId");
		requiredRequestParameterNames.add("vgnextkeyword");

		
		requiredRequestParameterNames.add("vgnextexternalfacets");
		addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);

		return requiredRequestParameterNames;
	}

}
