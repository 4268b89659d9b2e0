package com.garderen.as.server.pluggable.service;

/**
 * A name space based Provider can return true or false for this method to denote
 * whether or not <code>includeAllSites</code> will be set on the query.
 * 
 * If <code>false</code> these providers only want to see results from the SiteLoc
 * they were invoked from.
 * 
 */
public interface SiteScopable {
    /**
     * Returning false limits query results to the SiteLoc the provider was invoked from.
     */
    public boolean includeAllSites();
}
