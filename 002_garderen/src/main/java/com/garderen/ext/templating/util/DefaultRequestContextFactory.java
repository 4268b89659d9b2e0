package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Builds a DefaultRequestContext, runs the resolver chain and stores the result under the request
 * attribute com.garderen.extensions.page.requestContext.
 */
public class DefaultRequestContextFactory implements IRequestContextFactory {
private static ContextLogger logger = LoggingManager.getContextLogger(DefaultRequestContextFactory.class);	
	/**
	 * <code> initializeRequest</code>
	 * 
	 * @param pageContext
	 *            a <code>PageContext</code> values
	 * @return a <code>RequestContext</code> values
	 * @exception ApplicationException
	 *                 if an error occurs
	 */
	public RequestContext initializeRequest(PageContext pageContext, 
			boolean canRedirect)
			throws ApplicationException {

		DefaultRequestContext requestContext = new DefaultRequestContext(pageContext);

		/*
		 * For portal requests outside preview, populate settings
		 * from the session before running the resolvers.
		 */
		if(!requestContext.isPreview() &&
			  requestContext.isPortalRequest()
			)
		{
			requestContext.populateContextFromSession();
		}

		// The resolvers run before the attribute is stored. If the chain throws, nothing is stored
		// and the exception propagates.
		initializeResolverChain(pageContext, requestContext);
		if (logger.isDebugEnabled()) {
			logger.debug("Setting RequestContext attribute: " + requestContext);
		}
		pageContext.getRequest().setAttribute(
				"com.garderen.extensions.page.requestContext", requestContext);

		ContextLogger traceLog = SysUtil.getPageTraceLogger();
		if (traceLog.isDebugEnabled()) {
			traceLog
					.debug("============================================================================");
			HttpServletRequest req = requestContext.getRequest();
			if (req != null) {
				String msg = SysUtil.getMessage("601", req.getRequestURI()+"?"+req.getQueryString());
				traceLog.debug(msg);
			}
			traceLog
					.debug("============================================================================");
		}

		return requestContext;

	}

	/**
	 * <code> getCurrentRequestContext</code> This method tries to find a
	 * RequestContext object from the jsp pagecontext and it request. If found,
	 * it makes sure that the object is not stale and that the pageContext is
	 * refreshed with this object.
	 * 
	 * 
	 * @param pageContext
	 *            a <code>PageContext</code> values
	 * @return a <code>RequestContext</code> values
	 */
	public RequestContext getCurrentRequestContext(PageContext pageContext) {
		
		ServletRequest request = pageContext.getRequest();
		Object obj = request
				.getAttribute("com.garderen.extensions.page.requestContext");
		Object newObj = null;

		if (obj != null && logger.isDebugEnabled()) {
			logger.debug("Found RequestContext attribute: " + obj);
		}

		try {
			if (obj == null) {

				// force initializeRequest to not redirect or include any page
				// content
				newObj = initializeRequest(pageContext,false);

			} else {
				// An existing attribute is passed through RequestUtil.reload, which may return a
				// different object.
				newObj = RequestUtil.reload(obj);
			}

		} catch (ApplicationException e) {
			// On failure, the error is logged and newObj stays null. An existing attribute is
			// left in place.
			logger.error("Unable to get RequestContext", e);
		}

		// The attribute must hold a DefaultRequestContext. Anything else throws
		// ClassCastException.
		DefaultRequestContext rc = (DefaultRequestContext) newObj;

		// refresh the page context of the current request context
		if (rc != null) {
			rc.setPageContext(pageContext);
		}

		// store the new or reloaded context in the request
		if (newObj != null && newObj != obj) {
			if (logger.isDebugEnabled() && obj != null) {
				logger.debug("Replacing RequestContext attribute: " + obj);
			}
			pageContext.getRequest().setAttribute(
					"com.garderen.extensions.page.requestContext", newObj);
		}
		return rc;
	}

	/**
	 * Uses the Spring bean vgnExtResolverChain when a web application context provides one, else
	 * DefaultResolverChain. A bean that is not a ResolverChain throws ClassCastException.
	 */
	private static void initializeResolverChain(PageContext pageContext,
			RequestContext rc) throws ApplicationException {

		try {
			if (logger.isDebugEnabled()) {
				logger.debug("Executing resolver chain");
			}
			
			ServletContext servletContext = pageContext.getServletContext();

			RequestContextModifier resolverChain = null;
				
			if(servletContext != null){
				
				WebApplicationContext wctx = WebApplicationContextUtils
					.getWebApplicationContext(servletContext);
				
				if(wctx != null && wctx.containsBean("vgnExtResolverChain")){
					resolverChain = (ResolverChain)wctx.getBean("vgnExtResolverChain");
					
				}
			}
			
			if(resolverChain == null){
				logger.warn("No configured resolvers found. Fallback to default resolver chain");
				resolverChain = new DefaultResolverChain();
			}else{
				if(logger.isDebugEnabled()){
					logger.info("Found resolver chain in spring config.");
				}
			}

			resolverChain.populate(rc);
			

		} catch (ApplicationException ex) {
			logger.error("Unable to initialize RequestContext", ex);
			// Rethrown after logging, so the menu-item session step below is skipped on failure.
			throw ex;
		}

		/*
		 * menuItemId
		 * 
		 * taken from the request attribute, falling back to the
		 * VAP menu item of the template
		 */

		String portalMenuItemId = (String) rc.getRequest().getAttribute(
				"epi_menuItemID");
		// The epi_menuItemID request attribute takes precedence over the template's VAP menu item
		// id.
		portalMenuItemId = portalMenuItemId != null ? portalMenuItemId : rc
				.getVapMenuItemId();

		// dont add menuIitem to session unnecessarily
		if (portalMenuItemId != null && !portalMenuItemId.equals("")) {
			HttpSession session = (HttpSession) rc.getRequest().getSession();
			session.setAttribute("vgnextoid", rc
					.getRequestOIDString());
			session.setAttribute("vgnextchannel", rc
					.getRequestChannelId());
			session.setAttribute("vgnextpath", rc
					.getRequestPath());
			session.setAttribute("vgnextfmt", rc
					.getFormat());
			session
					.setAttribute("epi_menuItemID",
							portalMenuItemId);
		}

		
	}
}
