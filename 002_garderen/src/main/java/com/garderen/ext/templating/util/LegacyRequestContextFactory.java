package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * Factory that creates and looks up <code>LegacyRequestContext</code>
 * objects for a request.
 *
 */
public class LegacyRequestContextFactory implements IRequestContextFactory
{
	private static ContextLogger LOG = LoggingManager.getContextLogger( LegacyRequestContextFactory.class );

	/**
	 * <code> initializeRequest</code>
	 *
	 * @param pageContext a <code>PageContext</code> values
	 * @return a <code>RequestContext</code> values
	 * @exception ApplicationException if an error occurs
	 */
	public RequestContext initializeRequest(PageContext pageContext, boolean canRedirect)
		throws ApplicationException
	{
		// Creation is delegated to the static LegacyRequestContext.initializeRequest.
		return LegacyRequestContext.initializeRequest( pageContext, canRedirect );
	}

	/**
	 *
	 * This method tries to find a RequestContext object from the jsp pagecontext and it request. If
	 * found, it makes sure that the object is not stale and that the pageContext is refreshed with
	 * this object.
	 * @param pageContext a <code>PageContext</code> values
	 * @return a <code>RequestContext</code> values
	 */
	public LegacyRequestContext getCurrentRequestContext(PageContext pageContext)
	{
		ServletRequest request = pageContext.getRequest();
		Object obj = request
				.getAttribute( "com.garderen.extensions.page.requestContext" );
		Object newObj = null;

		if ( obj != null )
		{
			if ( LOG.isDebugEnabled() )
			{
				LOG.debug( "Found object in request: " + obj.getClass().getName()
						+ " : " + obj );
			}
		}

		try
		{
			if ( obj == null )
			{
				newObj = initializeRequest(pageContext,false); // force initializeRequest to not redirect or include any page content
			}
			else
			{
				// An existing attribute is passed through RequestUtil.reload, which may return a
				// different object.
				newObj = RequestUtil.reload( obj );
			}

		}
		catch ( ApplicationException e )
		{
			// On failure, the cause's stack trace goes to the page output and newObj stays null.
			// If an attribute existed, it is then replaced with null.
			e
					.getCausedByException()
					.printStackTrace( new PrintWriter( pageContext.getOut() ) );
		}

		// This uses the same attribute key as DefaultRequestContextFactory. A
		// DefaultRequestContext stored there throws ClassCastException here unless it is also a
		// LegacyRequestContext.
		LegacyRequestContext rc = ( LegacyRequestContext ) newObj;

		// refresh the page context of the current request context
		if ( rc != null )
		{
			rc.setPageContext( pageContext );
		}

		// store the new or reloaded context in the request
		if ( newObj != obj )
		{
			pageContext.getRequest().setAttribute(
					"com.garderen.extensions.page.requestContext", newObj );
		}
		return rc;
	}

}
