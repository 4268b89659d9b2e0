package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Locale;

import javax.servlet.jsp.PageContext;

/**
 *
 * This interface provides the functionality for the JSP tags to call;
 * it encapsulates the initialization of the RequestContext and also
 * functions as the location for the retrieval of the current RequestContext.
 */
public interface IRequestContextFactory
{
    /**
     * Creates a new RequestContext object and populates it based on the properties
     * of the current request. This method is rarely called directly by a client --
     * getCurrentRequestContext is used in most instances.
     *
     * @param pageContext the PageContext object needed for population
     * @param canRedirect whether the initialization may redirect
     *
     * @return created RequestContext object
     */
    RequestContext initializeRequest(PageContext pageContext, boolean canRedirect)
        throws ApplicationException;
    
    /**
     * Gets the current RequestContext for the request. If a RequestContext
     * already exists for the request, it is reloaded; otherwise a new one is
     * initialized.
     *
     * @param pageContext the PageContext object needed for population
     *
     * @return The current RequestContext object
     */
    RequestContext getCurrentRequestContext(PageContext pageContext);
    
    /**
     * This variant is to be used when the RequestContext should be initialized from the given PrintWriter,
     * rather than any actual HTTP request.
     * @param out the writer to use for output
     * @param requestTime the time of the request
     * @param locale the locale of the request
     * @return The RequestContext object
     */
    RequestContext getCurrentRequestContext(PrintWriter out, Date requestTime, Locale locale);
    
}
