/*
 * Renders the requested page. It initializes the RequestContext from the page context, then lays
 * the page out with its template, or else forwards to a blank page in inMgmtCDS mode or sends 404.
 * I/O and application failures are logged and reported through sendErrorThroughResponse, which
 * sends 500 or, once the response is committed, prints a localized message. doStartTag returns
 * SKIP_BODY on every normal and caught-failure path.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/*
This tag will output the body of the requested page
*/
public class DisplayPageTagSupport extends TagUtil {

    private static final ContextLogger logger =
	LoggingManager.getContextLogger(DisplayPageTagSupport.class);

    /**
     * Only stores the context; requestContext is created later, in doStartTag.
     */
    public void setPageContext(PageContext pageContext) {
	this.pageContext = pageContext;
   }

    public int doStartTag() throws JspException {
	try {
	    // The start time is taken only with debug logging on, to match the timing log at the end.
	    long t1 = 0;
	    if (logger.isDebugEnabled()) {
		    t1 = System.currentTimeMillis();
	    }

	    requestContext = PageUtil.initializeRequest(pageContext, true);
	    // Initializing the request may already have completed the response, in which case nothing
	    // more is rendered.
	    if (requestContext.processingComplete()) return SKIP_BODY;

	    ManagedObject mo = requestContext.getPrimaryRequestedObject();

	    if (null != mo) {
		    if (requestContext.getTemplateForRequest() != null) {
			    RenderUtil.renderPageLayout(requestContext);
		    } else {
				if ( inMgmtCDS(requestContext) ) {
					// Render a blank page
					RenderUtil.contextIndependentForward(requestContext, "/vgn-ext-templating/blankPage.jsp");
				} else {
					// 404
					((HttpServletResponse) pageContext.getResponse()).sendError(404);
				}
			}
	    } else {

			// With no primary object in inMgmtCDS mode, a request OID naming a Channel gets the
			// blank page and any other OID gets 404; with no request OID nothing is written.
			// Outside that mode the result is 404.
			if ( inMgmtCDS(requestContext) ) {
			    if (requestContext.getRequestOID() != null) {
					mo = ContentUtil.getManagedObject(requestContext.getRequestOID());
					if (mo != null && mo instanceof Channel) {
						// Render a blank page
						RenderUtil.contextIndependentForward(requestContext, "/vgn-ext-templating/blankPage.jsp");
					} else {
						// 404
						((HttpServletResponse) pageContext.getResponse()).sendError(404);
					}
				}
			} else {
				// 404
				((HttpServletResponse) pageContext.getResponse()).sendError(404);
			}


	    }

	    if (logger.isDebugEnabled()) {
		    long t2 = System.currentTimeMillis();
		    logger.debug("Generated a page for " + LinkBuilder.getCurrentLink(requestContext) + " in " + String.valueOf(t2 - t1) + "ms");
	    }
	}
	catch (IOException ioex) {
	    logger.error(SysUtil.convertExceptionToString(ioex));
		try {
			sendErrorThroughResponse();
		}
		catch (IOException ioe) {
		    logger.error("Error occured while calling response.sendError()" + ioe);
	    }
	}
	catch (ApplicationException ae) {
	    logger.error(SysUtil.convertExceptionToString(ae));
		try {
			sendErrorThroughResponse();
		}
		catch (IOException ioe) {
		    logger.error("Error occured while calling response.sendError()" + ioe);
	    }
	}
	return SKIP_BODY;
    }

    //sends 500 through the response, or prints an error message if the
	//response has already been committed
    private void sendErrorThroughResponse() throws IOException {
	HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
	if(response.isCommitted()) {
		try {
			// The message is localized with the servlet request's locale rather than through the
			// request context.
			requestContext.printString(SysUtil.getMessage(pageContext.getRequest().getLocale(),  "255"));
		} catch (ApplicationException ae) {
		    logger.error("Error occured while calling requestContext.printString()" + ae);
		}
	}
	else {
		response.sendError(500);
	}
    }

}
