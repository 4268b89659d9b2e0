package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag support class for displaying a Page.
 */
public class DisplayPageTagSupport extends TagUtil
{
	/** Holds the pageTraceLogger */
	ContextLogger pageTraceLogger = SysUtil.getPageTraceLogger();
	
	/** The logger */
	private static final ContextLogger  logger = LoggingManager.getContextLogger(DisplayPageTagSupport.class);
	
	/**Sets the page context for the current tag.
	 * 
	 * @param pc The request page context.
	 */
	@Override
	public void setPageContext(PageContext pc)
	{
		// This only stores the page context; the request context is built in doStartTag.
		pageContext = pc;
	}

	/**
	 * Initializes the request processing.
	 *  
	 * @return  int The state of the tag to the jsp engine.
	 * @throws JspException If rendering the page fails unexpectedly.
	 */
	@Override
	public int doStartTag() throws JspException
	{
		try
		{
			// t1 stays 0 unless debug is enabled, and the elapsed time is logged only under the
			// same check.
			long t1 = 0;
			if (pageTraceLogger.isDebugEnabled())
			{
			    t1 = System.currentTimeMillis();
			}
			
			requestContext = PageUtil.initializeRequest(pageContext,true);
			// If request processing is already complete, nothing is forwarded and the body is
			// skipped.
			if (requestContext.processingComplete())
			{
			    return Tag.SKIP_BODY;
			}
			controllerForward("/render/page");
			if (pageTraceLogger.isDebugEnabled())
			{
				long t2 = System.currentTimeMillis();
				pageTraceLogger.debug("Generated a page for " + LinkBuilder.getCurrentLink(requestContext) + " in " + String.valueOf(t2-t1) + "ms");
			}
		}
		catch (IOException ioex)
		{
			// I/O and application failures are logged and reported as an error response; other
			// exceptions propagate as a JspException.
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
		catch(ApplicationException ae)
		{
		    logger.error(SysUtil.convertExceptionToString(ae));
		    try
		    {
			sendErrorThroughResponse();
		    }
		    catch(IOException ioe)
		    {
			logger.error("Error occured while calling response.sendError()"+ioe);
		    }
		}
		catch(Exception ex)
		{
			throw new JspException(ex);
		}
		
		return Tag.SKIP_BODY;
	}
	
	/**
	    * This method is used to send error message to the response.
	    * @throws IOException
	    * this exception is thrown when there is a exception reading or writing data. 
	    */
	private void sendErrorThroughResponse() throws IOException
	{
	    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
	    // Once the response is committed its status can no longer be changed, so the message is
	    // printed inline instead.
	    if(response.isCommitted())
	    {
		try
		{
		    printString(SysUtil.getMessage(getRequest().getLocale(),"255"));
		}
		catch(ApplicationException ae)
		{
		    logger.error("Error occured while calling requestContext.printString()"+ae);
		}
	    }
	    else
	    {
		// Responds with status 500.
		response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	    }
	}
}
