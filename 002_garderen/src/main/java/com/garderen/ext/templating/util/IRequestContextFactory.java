package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;

import javax.servlet.jsp.PageContext;

/**
 * Both factories here store the context under the request attribute
 * com.garderen.extensions.page.requestContext. When it is absent, their lookup methods call
 * initializeRequest with canRedirect false.
 */
public interface IRequestContextFactory {
	
	
	/**
	 * <code>initializeRequest</code> This method initializes the RequestContext and
	 * populates the context with all the necessary information to render the page.
	 * The following steps are performed in order, to intialize and populate this context.
	 * <li>First a <code>DefaultRequestContext</code> is obtained.
	 * <li>If it is a Portal Request, the context is populated using the session variables
	 * <li>The resolver chain is execute in the following order:<p>
	 * format
	 * primaryObject
	 * site
	 * channel
	 * template
	 * pageLayout
	 * theme
	 * 
	 * @param pageContext a <code>PageContext</code> values
	 * @return a <code>RequestContext</code> values
	 * @exception ApplicationException if an error occurs
	 */
	public abstract RequestContext initializeRequest(PageContext pageContext, boolean canRedirect)
		throws ApplicationException;
	

	/**
	 *
	 * This method tries to find a RequestContext object from the jsp pagecontext and it request. If
	 * found, it makes sure that the object is not stale and that the pageContext is refreshed with
	 * this object.
	 * @param pageContext a <code>PageContext</code> values
	 * @return a <code>RequestContext</code> values
	 */
	public abstract RequestContext getCurrentRequestContext(PageContext pageContext);

}
