/*
 * Turns a resolved friendly URL into a servlet reply. respond asks the subclass's getURL for a
 * target and only then reads the context's redirect flag, so getURL has to set that flag first. An
 * empty target makes respond return false without touching the response. Otherwise the reply is
 * either a redirect, sent as a bare 301 or through sendRedirect depending on redirectStatus301, or
 * a forward into another web application's context. The helpers append the incoming query string
 * to a target and build links for vanity content instances, setting the redirect flag as they go.
 */
package com.garderen.ext.furl.response;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.link.DefaultLinkPrinter;
import com.garderen.ext.templating.link.LinkPrinter;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Subclasses implement getURL and the interface's getDependencies. A new instance redirects with
 * 301 until setRedirectStatus301(false) is called.
 */
public abstract class AbstractURLResponse implements URLResponse {

	/**
	 * The logger instance for this class.
	 */
	protected static final ContextLogger logger = LoggingManager.getContextLogger(AbstractURLResponse.class);
	
	// Field determining whether to send 301 as a response code for a redirection.
	protected boolean redirectStatus301 = true;
	
	public boolean isRedirectStatus301() {
		return redirectStatus301;
	}

	/**
	 * Sets whether 301 should be the response code for a redirection.
	 * @param redirectStatus301 the redirectStatus301 to set
	 */
	public void setRedirectStatus301(boolean redirectStatus301) {
		this.redirectStatus301 = redirectStatus301;
	}

	/**
	 * updates the response from the urlresponse object
	 */
	public boolean respond(URLContext urlContext, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException	{
		if(logger.isDebugEnabled()){
			logger.debug("Start of respond");
		}
		// getURL must run before the flag is read, because subclasses reset and then set the
		// redirect flag inside it; reading the flag first would act on a stale value.
		String url = getURL(urlContext, request);
		boolean redirect = urlContext.isRedirect();
		if(logger.isDebugEnabled()){
			logger.debug("URL: " + url + " redirect: " + redirect);
		}
		// This check covers both null and "". Subclasses return "" when they cannot build a
		// target, so in that case nothing is written and the caller gets false.
		if (StringUtil.isEmpty(url)) {
			if(logger.isDebugEnabled()){
				logger.debug("Unable to create response due to empty URL");
			}
			return false;
		}
		if (redirect) {
			doRedirect(url, request, response);
		} else {
			// Forward to the servlet with the URL.
			doForward(url, request, response);
		}
		if(logger.isDebugEnabled()){
			logger.debug("End of respond");
		}
		return true;
	}

	/**
	 * Resolves the URL to respond with; may also update the redirect flag of the context.
	 */
	protected abstract String getURL(URLContext urlContext, HttpServletRequest request);
	
	protected void doRedirect(String url, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		if (logger.isDebugEnabled()) {
			logger.debug("Redirecting to URL : " + url);
		}
		if(isRedirectStatus301()){
			// Only the status and two headers are set here and no body is written; Connection:
			// close asks the client to drop the connection after this reply.
			response.setStatus(HttpServletResponse.SC_MOVED_PERMANENTLY);//send 301 response instead of the default 302
			response.setHeader("Location", url);
			response.setHeader("Connection", "close");
		} else {
			// The servlet API's sendRedirect sends a 302 and turns a relative url into an absolute
			// one.
			response.sendRedirect(url);
		}
	}

	protected void doForward(String url, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		// The first path segment is the context and the rest is the page. For example,
		// "/shop/page.jsp" gives indexOf 5, so the context is "/shop" and the page is "/page.jsp".
		// The url needs a '/' after its first character.
		String contextName = url.substring(0, url.indexOf("/", 1));
		String page = url.substring(contextName.length());

		if(logger.isInfoEnabled()){
			logger.info(FurlMsg.getMsgObject("21", url, contextName, page).localize());
		}

		// getContext returns null when the container does not expose that context. In that case
		// only an error is logged, nothing is written, and respond still returns true.
		ServletContext context = request.getSession().getServletContext().getContext(contextName);
		if (context != null) {
			RequestDispatcher rd = context.getRequestDispatcher(page);
			rd.forward(request, response);
		} else {
			if(logger.isErrorEnabled()){
				logger.error(" Error while forwarding the url. Context for the given url is null:" + url);
			}
		}
	}
	
	/**
	 * Appends the original request query to the URL construct.
	 * 
	 * @return The urlString updated with the original request query 
	 */
	protected String appendRequestQueryString(String urlString, HttpServletRequest request) {
		
		if(urlString == null){
			return urlString;
		}

		// The test is > 0 rather than >= 0, so a '?' at position 0 does not count as an existing
		// query.
		boolean urlHasQueryString = urlString.indexOf("?") > 0;
		String requestQueryString = request.getQueryString();
		if (!StringUtil.isEmpty(requestQueryString)) {
			StringBuilder urlSb = new StringBuilder(urlString);
			if(logger.isInfoEnabled()){
				logger.info(FurlMsg.getMsgObject("20", requestQueryString).localize());
			}
			// The request's query is joined with '&' if the url already has one and with '?'
			// otherwise. For example, "/a?x=1" with the request query "y=2" becomes "/a?x=1&y=2",
			// and "/a" becomes "/a?y=2".
			urlSb.append(urlHasQueryString ? "&" : "?").append(requestQueryString);
			urlString = urlSb.toString();
		}

		return urlString;
	}
	
	/**
	 * Builds the URL for the VanityURL Content Instance.
	 */
	protected String buildURLForVanityCI(LinkPrinter linkPrinter, URLContext urlContext, ContentInstance friendlyUrlCI){
		String uri = null;
		// The context must be mutable. Every branch that returns a built link also sets the
		// redirect flag that respond reads next.
		MutableURLContext mutableURLContext = (MutableURLContext) urlContext;
		
		try{
			String siteName = urlContext.getSiteName();

			LinkSpec linkSpec = MapperUtil.getLinkSpecForFurlCI(siteName, friendlyUrlCI);
			linkSpec.setFormat(urlContext.getFormatName());
			linkSpec.setLocale(urlContext.getLocaleName());

			// Checks for external and static file url
			String externalUrl = linkSpec.getExternalUrl();
			String staticFileUrl = linkSpec.getStaticFileUrl();
			// An external link is redirected when it is absolute, or when external relative URLs
			// are not configured to be forwarded; otherwise it is forwarded.
			if (!StringUtil.isEmpty(externalUrl)) {
				mutableURLContext.setRedirect(FurlUtil.isAbsoluteUrl(externalUrl)|| !FurlConfig.isExternalRelativeURLForwarded());
				return externalUrl;
			}else if (!StringUtil.isEmpty(staticFileUrl)) {
				// A static file link is redirected unless relative URLs are configured to be
				// forwarded.
				mutableURLContext.setRedirect(!FurlConfig.isRelativeURLForwarded());
				return staticFileUrl;
			}
			
			// relative URLs are forwarded using the default link printer
			if (FurlConfig.isRelativeURLForwarded()) {
				LinkPrinter dpsLinkPrinter = new DefaultLinkPrinter();
				uri = dpsLinkPrinter.printLink(linkSpec, true);
				mutableURLContext.setRedirect(false);
				return uri;
			} else if(null != linkPrinter){
				// use custom link printer
				uri = linkPrinter.printLink(linkSpec, true);
				mutableURLContext.setRedirect(true);
				// The printed link is percent-encoded and then every %2F is turned back into '/',
				// so path separators stay readable while other reserved characters stay escaped.
				return ContentUtil.getEncodedString(uri).replace("%2F", "/");
			}else {
				if(logger.isDebugEnabled()){
					logger.debug("Unable to find custom link printer");
				}
			}
		}catch(ApplicationException aexp){
				if(logger.isErrorEnabled()){
					logger.error("Unable to build URL for vanity content instance", aexp);
				}
				// uri is still null here unless the exception came after a printer had returned a
				// value.
				return uri;
		}
		// Reached when no printer was given. The "" result makes respond return false.
		uri="";
		return uri;
	}
}
