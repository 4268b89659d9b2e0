/*
 * Renders the page for the current request by setting up the request context, which can end
 * processing early, and otherwise rendering the page layout through the request's template. In
 * management mode, a requested object without a template, or a channel found only by its request
 * OID, is forwarded to the blank page; other misses get a 404. IO and application failures are
 * logged and turned into a 500, or into a printed message once the response is committed. The tag
 * body is always skipped.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class DisplayPageTagSupport extends TagUtil
{

    private static final ContextLogger logger = LoggingManager.getContextLogger(DisplayPageTagSupport.class);

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
     */
    public void setPageContext(PageContext pc)
    {
        // Only stores the page context; requestContext is built later, in doStartTag, by
        // initializeRequest.
        this.pageContext = pc;
    }

    public int doStartTag() throws JspException
    {
        try
        {
            // The start time is taken only when debug logging is on, and the elapsed milliseconds
            // are logged at the end.
            long t1 = 0;

            if (logger.isDebugEnabled())
                t1 = System.currentTimeMillis();

            /**
             * First get page the requested object from the context
             */
            requestContext = PageUtil.initializeRequest(pageContext, true);

            // if precondition failed, processing be done.
            if (requestContext.processingComplete())
                return SKIP_BODY;

            ManagedObject mo = requestContext.getPrimaryRequestedObject();
            if (mo != null)
            {
                if(requestContext.getTemplateForRequest() != null) /* if the mo has a template */
                    RenderUtil.renderPageLayout(requestContext);
                else if (inMgmtCDS(requestContext))
                    RequestUtil.contextIndependentForward(requestContext, com.garderen.ext.templating.util.TemplatingUtil.getBlankPageUri());
                else
                    ((HttpServletResponse)pageContext.getResponse()).sendError(HttpServletResponse.SC_NOT_FOUND);
            }
            else if (inMgmtCDS(requestContext))
            {
                // With no request OID there is nothing to look up, and no response is sent.
                if (requestContext.getRequestOID() != null)
                {
                    mo = ContentUtil.getManagedObject(requestContext.getRequestOID());
                    // Only a channel is forwarded to the blank page; a missing object fails
                    // instanceof and gets a 404, like any other type.
                    if (mo != null && mo instanceof Channel)
                        RequestUtil.contextIndependentForward(requestContext, TemplatingUtil.getBlankPageUri());
                    else
                        ((HttpServletResponse)pageContext.getResponse()).sendError(HttpServletResponse.SC_NOT_FOUND);
                }
            }
            else 
                ((HttpServletResponse)pageContext.getResponse()).sendError(HttpServletResponse.SC_NOT_FOUND);                
                    

            if (logger.isDebugEnabled())
            {
                long t2 = System.currentTimeMillis();
                logger.debug("Generated a page for " + LinkBuilder.getCurrentLink(requestContext) + " in " + String.valueOf(t2 - t1) + "ms");
            }
        }
        catch (IOException ioex)
        {
            // The error is not rethrown; it is reported through the response instead.
            logger.error(SysUtil.convertExceptionToString(ioex));
            try
            {
                sendErrorThroughResponse();
            }
            catch (IOException ioe)
            {
                logger.error("Error occured while calling response.sendError()"+ioe);
            }
        }
        catch (ApplicationException ae)
        {
            logger.error(SysUtil.convertExceptionToString(ae));
            try
            {
                sendErrorThroughResponse();
            }
            catch (IOException ioe)
            {
                logger.error("Error occured while calling response.sendError()"+ioe);
            }
        }

        return SKIP_BODY;
    }

    /**
     * @throws IOException
     */
    private void sendErrorThroughResponse() throws IOException
    {
        // Once the response is committed its status can no longer change, so a localized message
        // is printed into the page; otherwise a 500 is sent.
        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        if (response.isCommitted()) 
        {
            requestContext.printString(SysUtil.getMessage(pageContext.getRequest().getLocale(), "255"));
        }
        else
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    }
}
