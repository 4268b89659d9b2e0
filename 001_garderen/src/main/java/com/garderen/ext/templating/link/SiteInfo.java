package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

/**
 * This interface allows for Site specific code to be executed in the context of
 * the siteName of the page execution
 */
public interface SiteInfo {

    /**
     * Returns the site name for the page being rendered from this request context.
     */
    public String getCurrentSiteName(RequestContext rc) throws ApplicationException;
}
