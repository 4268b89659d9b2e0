/*
 * Hands out OpenText admin, index and query objects and keeps one of each per index name, so
 * repeated lookups share an instance. Each getter first normalizes the incoming properties with
 * validate, then creates and caches an object on a miss. getSearchProperties instead builds fresh
 * properties from the search component's configuration on each call.
 */
package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.pluggable.search.ISearchAdmin;
import com.garderen.as.server.pluggable.search.ISearchFactory;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.as.server.pluggable.search.ISearchQuery;
import com.garderen.as.server.pluggable.search.SearchMsg;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class OpenTextFactory implements ISearchFactory {

	public OpenTextProperties getSearchProperties() throws AuthorizationException, ValidationException, ApplicationException {
		return new OpenTextProperties(getProperties());
	}

	/**
	 * Keyed by the index name from the properties. A later call for the same index returns the
	 * first instance even if its other properties differ.
	 */
	private Map<String, ISearchAdmin> admin = new HashMap<String, ISearchAdmin>();
	public ISearchAdmin getSearchAdmin(SearchProperties properties) throws AuthorizationException, ValidationException, ApplicationException {

		OpenTextProperties otp = validate(properties);
		// The containsKey check before put means the constructor runs only on the first request
		// for a given index.
		if(!admin.containsKey(otp.getIndex())) {
			admin.put(otp.getIndex(), new OpenTextAdmin(otp));
        }
		return admin.get(otp.getIndex());
	}

	/**
	 * Uses the same per-index caching as the admin map, here for the indexing objects.
	 */
	private Map<String, ISearchIndex> index = new HashMap<String, ISearchIndex>();
	public ISearchIndex getSearchIndex(SearchProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
		OpenTextProperties otp = validate(properties);
		if (!index.containsKey(otp.getIndex())) {
			index.put(otp.getIndex(), new OpenTextIndex(otp));
		}
		return index.get(otp.getIndex());
	}

	private Map<String, ISearchQuery> query = new HashMap<String, ISearchQuery>();
	public ISearchQuery getSearchQuery(SearchProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
		OpenTextProperties otp = validate(properties);
		if (!query.containsKey(otp.getIndex())) {
        	query.put(otp.getIndex(), new OpenTextQuery(otp));
        }
		return query.get(otp.getIndex());
	}

	/**
	 * Reads the search component's properties from the application services configuration. An
	 * unconfigured search and a ConfigException both surface as an unchecked
	 * ConfigRuntimeException rather than a declared exception.
	 */
	protected Properties getProperties() {
		try {
    		AppSvcsComponent asComponent = ConfigUtil.getASComponent();
        	if(!asComponent.isSearchConfigured()) {
        		throw ConfigRuntimeException.getOne(SearchMsg.getMsgObject("2"));
        	}
			Properties properties = asComponent.getPluggableComponent().getSearchComponent().getProperties();
			return properties;
		} catch(ConfigException e) {
    		throw ConfigRuntimeException.getOne(e);
    	}
	}

	/**
	 * Null properties fail with a ConfigRuntimeException that carries INVALID_PARAMETER.
	 * Properties that are already the OpenText type are returned as they are, and any other
	 * SearchProperties are wrapped in a new OpenTextProperties, so such input yields a new object
	 * on every call.
	 */
	protected OpenTextProperties validate(SearchProperties properties) throws ValidationException {
		if(properties == null) {
			MsgObject msg = ClientCommonMsg.getMsgObject("87", "properties");
			throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
		}
		if(properties instanceof OpenTextProperties) {
			return (OpenTextProperties) properties;
		}
		return new OpenTextProperties(properties);
	}

	private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextFactory.class);
}
