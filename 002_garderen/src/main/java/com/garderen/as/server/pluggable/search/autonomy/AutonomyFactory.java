/*
 * Creates and caches the Autonomy admin, index and query objects, one of each per index name. Each
 * getter first normalizes the incoming SearchProperties to AutonomyProperties through validate,
 * then looks up or fills its own HashMap keyed by getIndex(), so repeated calls for the same index
 * return the same instance. getSearchProperties builds fresh properties from the search component
 * of the application configuration and fails with ConfigRuntimeException when search is not
 * configured.
 */
package com.garderen.as.server.pluggable.search.autonomy;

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

public class AutonomyFactory implements ISearchFactory {
	
	public AutonomyFactory() {
	}
	
	public AutonomyProperties getSearchProperties() throws 
        AuthorizationException, ValidationException, ApplicationException {
	    return new AutonomyProperties(getProperties());
	}
	
	/**
	 * Keyed by index name, and the first properties seen for an index win: a later call with
	 * different settings but the same index name gets the cached object, unchanged.
	 */
	private Map<String, ISearchAdmin> admin = new HashMap<String, ISearchAdmin>();
	
	public ISearchAdmin getSearchAdmin(SearchProperties properties) throws 
	    AuthorizationException, ValidationException, ApplicationException {
	    AutonomyProperties autonomyProperties = validate(properties);
	    // The lookup-then-put is two separate steps on a plain HashMap with no locking.
	    if (!admin.containsKey(autonomyProperties.getIndex())) {
	        admin.put(autonomyProperties.getIndex(), 
	                new AutonomyAdmin(autonomyProperties));
	    }
	    return admin.get(autonomyProperties.getIndex());
	}

	private Map<String, ISearchIndex> index = new HashMap<String, ISearchIndex>();

    public ISearchIndex getSearchIndex(SearchProperties properties) throws 
       AuthorizationException, ValidationException, ApplicationException {
       AutonomyProperties autonomyProperties = validate(properties);
       if (!index.containsKey(autonomyProperties.getIndex())) {
           index.put(autonomyProperties.getIndex(), 
                   new AutonomyIndex(autonomyProperties));
       }
       return index.get(autonomyProperties.getIndex());
    }
	
    private Map<String, ISearchQuery> query = new HashMap<String, ISearchQuery>();
    
    public ISearchQuery getSearchQuery(SearchProperties properties)
            throws AuthorizationException, ValidationException,
            ApplicationException {
        AutonomyProperties autonomyProperties = validate(properties);
        if (!query.containsKey(autonomyProperties.getIndex())) {
            query.put(autonomyProperties.getIndex(), 
                    new AutonomyQuery(autonomyProperties));
        }
        return query.get(autonomyProperties.getIndex());
    }
    
    /**
     * Reads the raw properties of the configured search component; a ConfigException is rethrown
     * wrapped in the unchecked ConfigRuntimeException, so callers need not declare it.
     */
    protected Properties getProperties() {
        try {
            AppSvcsComponent asComponent = 
                ConfigUtil.getASComponent();
            if (asComponent.isSearchConfigured()) {
                Properties properties = asComponent.getPluggableComponent()
                        .getSearchComponent().getProperties();
                return properties;
            } else {
                throw ConfigRuntimeException.getOne(SearchMsg.getMsgObject("2"));
            }
        } catch (ConfigException e) {
            throw ConfigRuntimeException.getOne(e);
        }
    }

    /**
     * A null argument is rejected with a ConfigRuntimeException carrying INVALID_PARAMETER. An
     * AutonomyProperties is returned as is, and any other SearchProperties is wrapped in a new
     * AutonomyProperties.
     */
    protected AutonomyProperties validate(SearchProperties properties) throws 
            ValidationException {
        if (properties == null) {
            MsgObject msg = ClientCommonMsg.getMsgObject("87", "properties");
            throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, 
                    msg);
        }
        if (properties instanceof AutonomyProperties) {
            return (AutonomyProperties)properties;
        } else {
            return new AutonomyProperties(properties);
        }
    }

    private static final ContextLogger log = LoggingManager
            .getContextLogger(AutonomyFactory.class);
}
