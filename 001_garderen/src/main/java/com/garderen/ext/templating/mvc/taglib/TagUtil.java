package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Base for tag handlers that need the request context or that write controller output into the
 * page. The helpers below read the pageContext field declared here.
 */
public abstract class TagUtil extends TagSupport {
	PageContext pageContext = null;
	RequestContext requestContext = null;

	/**
	 * The request context is looked up once per page context, so requestContext stays null until
	 * the container calls this.
	 */
	public void setPageContext(PageContext pc) {
		pageContext = pc;
		requestContext = PageUtil.getCurrentRequestContext(pc);
	}

	protected void printString(String str) throws ApplicationException {
		try {
			// Writes the string exactly as given, with no escaping.
			pageContext.getOut().write(str);
		} catch (IOException e) {
			throw SysUtil.getApplicationException(this, e);
		}
	}

	/**
	 * get the http servlet request
	 */
	protected HttpServletRequest getRequest() {
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		return request;
	}

	/**
	 * get if this request is from management CDS
	 */
	protected boolean inMgmtCDS() {
		// set boolean
		boolean inManagementCDS = false;

		try {
			// Any exception while checking counts as not being in the management CDS, so this
			// returns false.
			inManagementCDS = RequestUtil.inMgmtCDS(getRequest());
		} catch (Exception e) {

		}

		// now return the cds support
		return inManagementCDS;
	}

	/*
	 * includes the output of the controller handler at the given URL
	 * into the page
	 * 
	 * @param String the string URL to which we are dereferencing
	 * 
	 * @exception Exception if any issue dispatching to the URL
	 */
	protected void controllerInclude(String url) throws Exception {
		// get the request and response
		ServletRequest request = pageContext.getRequest();
		ServletResponse response = pageContext.getResponse();

		// get the servlet context and request dispatcher
		ServletContext servletContext = pageContext.getServletContext();
		RequestDispatcher dispatcher = servletContext
				.getRequestDispatcher(url);

		// need to replace the response
		HttpServletResponse hsr = (HttpServletResponse) response;
		// The include writes into a capturing wrapper, not the live response, so its output can be
		// copied into this page's writer at the tag's position.
		CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(
				hsr);

		// dispatch to the url capturing its output
		dispatcher.include(request, responseWrapper);

		// Flushing before getContent makes sure output still buffered in the wrapper is part of
		// the captured content.
		responseWrapper.flush();

		printString(responseWrapper.getContent());

		// now refresh an element capture in the page context which might have
		// been changed
		requestContext.setPageContext(pageContext);

	}

	/*
	 * forwards processing to the controller handler at the given URL
	 * 
	 * @param String the string URL to which we are dereferencing
	 * 
	 * @exception Exception if any issue dispatching to the URL
	 */
	protected void controllerForward(String url) throws Exception {
		// get the request and response
		ServletRequest request = pageContext.getRequest();
		ServletResponse response = pageContext.getResponse();

		// get the servlet context and request dispatcher
		ServletContext servletContext = pageContext.getServletContext();
		// Unlike controllerInclude, nothing is captured here. The target writes straight to the
		// real response.
		RequestDispatcher dispatcher = servletContext
				.getRequestDispatcher(url);

		// dispatch forward
		dispatcher.forward(request, response);

		// refresh an element capture in the page context which might have been
		// changed
		requestContext.setPageContext(pageContext);

	}

	/*
	 * This method checks whether the page is flagged as xhtml
	 */
	protected boolean isXhtml() {
		boolean bXhtml = false;

		// get contents from the page context
		String val = (String) pageContext
				.getAttribute("vgnextxhtml");

		// get the xhtml value
		if (val != null) {
			// Only "true", in any letter case, turns XHTML on. A missing attribute or any other
			// value gives false.
			if ("true".equalsIgnoreCase(val)) {
				bXhtml = true;
			}
		}

		return bXhtml;
	}
}
