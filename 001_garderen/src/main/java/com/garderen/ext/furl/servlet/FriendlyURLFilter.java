/*
 * Runs every request through the injected URL processor and passes it down the filter chain only
 * when the processor reports it did not handle it. The processor must be set through the setter
 * before the container calls init, because init calls its initialize method. Any Throwable from
 * processing is logged and, if the response is still uncommitted, turned into a 404. The chain is
 * then skipped, so that error or whatever the processor already wrote is the final response.
 */
package com.garderen.ext.furl.servlet;

import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.processor.URLProcessor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FriendlyURLFilter implements Filter, IFurlConstants
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(FriendlyURLFilter.class);
    FilterConfig config = null;
    /**
     * Injected through setUrlProcessor. If it is still null when init or doFilter runs, those
     * calls throw NullPointerException.
     */
    private URLProcessor urlProcessor;

    public URLProcessor getUrlProcessor()
    {
        return this.urlProcessor;
    }

    public void setUrlProcessor(URLProcessor urlProcessor)
    {
        this.urlProcessor = urlProcessor;
    }

    /**
     * The FilterConfig argument is not used; all setup is delegated to the processor.
     */
    public void init(FilterConfig servletConfig) throws ServletException
    {
        this.urlProcessor.initialize();
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain)
            throws IOException, ServletException
    {
        // These stay null for non-HTTP requests or responses, and the processor is then called
        // with null.
        HttpServletRequest httpServletRequest = null;
        HttpServletResponse httpServletResponse = null;

        if ((request instanceof HttpServletRequest)) {
            httpServletRequest = (HttpServletRequest)request;
        }

        if ((response instanceof HttpServletResponse)) {
            httpServletResponse = (HttpServletResponse)response;
        }

        // Starts true so that a processor failure leaves it true and the chain below is skipped,
        // leaving the 404 as the response.
        boolean isValidFURLRequest = true;

        try
        {
            isValidFURLRequest = getUrlProcessor().process(httpServletRequest, httpServletResponse);
        }
        catch (Throwable th)
        {
            MsgObject mo = FurlMsg.getMsgObject("101");
            logger.error(mo.localize(), th);

            // sendError on a committed response throws IllegalStateException, so the 404 is only
            // attempted while headers can still change.
            if ((httpServletResponse != null) && (!httpServletResponse.isCommitted()))
            {
                httpServletResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
            }

        }

        // the processor returns false when the request is not a friendly URL it handled
        if (!isValidFURLRequest)
            filterChain.doFilter(request, response);
    }

    /**
     * Only logs at debug level; the processor is not told to shut down here.
     */
    public void destroy()
    {
        if (logger.isDebugEnabled()) {
            MsgObject msg = FurlMsg.getMsgObject("17", toString());
            logger.debug(msg.localize());
        }
    }
}
