package com.garderen.ext.furl.context.resolver;

import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Resolver implementation which determines the original (external) request URL.
 * </p>
 */
public class OriginalURLContextResolver extends AbstractURLContextResolver implements
		IFurlConstants
{
	private String externalRootUrlAttribute;

	private static final String X_VGN_HPD_ORIGINAL_REQUEST_URI = "X-Vgn-HPD-Original-Request-URI";

	public String getExternalRootUrlAttribute() {
	
		return externalRootUrlAttribute;
	}

	public void setExternalRootUrlAttribute(String externalRootUrlAttribute) {
	
		this.externalRootUrlAttribute = externalRootUrlAttribute;
	}

	public String getUriPathSegmentsToRemoveAttribute() {
	
		return uriPathSegmentsToRemoveAttribute;
	}

	public void setUriPathSegmentsToRemoveAttribute(
			String uriPathSegmentsToRemoveAttribute) {
	
		this.uriPathSegmentsToRemoveAttribute = uriPathSegmentsToRemoveAttribute;
	}

	private String uriPathSegmentsToRemoveAttribute;
	
	private static ContextLogger logger = LoggingManager.getContextLogger(OriginalURLContextResolver.class);

	/**
	 * Resolve the original request URL and store it as a request attribute.
	 *
	 * @param mutableURLContext
	 *			   the url context
	 * @param httpServletRequest
	 *			   the request
	 * @return whether the original URL is available
	 */
	@Override
	public boolean resolve(MutableURLContext mutableURLContext,
			HttpServletRequest httpServletRequest) throws
			UnSupportedResolutionException {

		
		// A URL already stored for this request wins and returns true even before the support
		// check, so the URL is computed only once per request.
		if (!StringUtil.isEmpty(httpServletRequest.getAttribute("vgn.templating.original.request.url"))){
			
			if (logger.isDebugEnabled()) {
				logger.debug("Original URL was already set : " + httpServletRequest.getAttribute("vgn.templating.original.request.url"));
			}
			return true;
		}
		
		if (!isResolverSupported(mutableURLContext))
		{
			return false;
		}

		StringBuilder originalUrl=new StringBuilder();
		String rootUrl = httpServletRequest.getHeader(this.getExternalRootUrlAttribute());
		if(!StringUtil.isEmpty(rootUrl))
		{
			// A trailing slash is removed because the URI starts with "/". Otherwise "root/" +
			// "/page" would give a double slash.
			if(rootUrl.endsWith("/"))
			{
				rootUrl=rootUrl.substring(0, rootUrl.length() - 1);
			}
			originalUrl.append(rootUrl);
			String originalUri=determineOriginalURI(httpServletRequest);
			if(!StringUtil.isEmpty(originalUri))
			{
				originalUrl.append(originalUri);
			}
		}
		else
		{
			// Without the external root header, the container's request URL is used. It carries no
			// query string.
			originalUrl.append(httpServletRequest.getRequestURL());
		}

		// The query string is added in both branches.
		if(!StringUtil.isEmpty(httpServletRequest.getQueryString()))
		{
			originalUrl.append("?");
			originalUrl.append(httpServletRequest.getQueryString());
		}

		httpServletRequest.setAttribute("vgn.templating.original.request.url",
				originalUrl.toString());
		
		if (logger.isDebugEnabled()) {
			logger.debug("Resolved the original URL as : " + originalUrl.toString());
		}
		
		return true;
	}

	/**
	* This will try to determine the original URI requested by user by doing the work that is outside/before the outside proxy
	* would have done.
	* @param request the request
	* @return the original URI
	*/
	private String determineOriginalURI(HttpServletRequest request)
	{
		String uri = request.getRequestURI();

		// A URI stored under this attribute earlier in the request takes precedence over removing
		// segments by header.
		if(!StringUtil.isEmpty(request.getAttribute(X_VGN_HPD_ORIGINAL_REQUEST_URI)))
		{
			uri= (String) request.getAttribute(X_VGN_HPD_ORIGINAL_REQUEST_URI);
		}
		else
		{
			int uriPathSegmentsToRemove = getUriPathSegmentsToRemove(request);
			if(uriPathSegmentsToRemove > 0)
			{
				uri = removeUriPathSegments(uri, uriPathSegmentsToRemove);
			}
		}
		return uri;
	}

	private int getUriPathSegmentsToRemove(HttpServletRequest request)
	{
		//what is the number of segments to remove
		int uriPathSegmentsToRemove=0;
		//check the presence of the number of uri segments to remove
		if(!StringUtil.isEmpty(request.getHeader(getUriPathSegmentsToRemoveAttribute())))
		{
			try
			{
				// A value that is not a number stays 0, so nothing is removed. Negative values
				// also remove nothing.
				uriPathSegmentsToRemove = Integer.parseInt(request.getHeader(
						getUriPathSegmentsToRemoveAttribute()).trim());
			}
			catch (NumberFormatException ne)
			{
				// nothing to do here
			}
		}
		return uriPathSegmentsToRemove;

	}

	private String removeUriPathSegments(String uri, int uriPathSegmentsToRemove)
	{
		StringBuilder sb = new StringBuilder();
		//recreate uri of form /str1/str2/str3/... so on
		String[] tokens = uri.split("/");
		int numberOfTokens = tokens.length;

		//return the original uri since we can not find way to remove the uri by one or more segments
		if(numberOfTokens <= uriPathSegmentsToRemove + 1)
		{
			return uri;
		}

		for(int i = 1; i <= uriPathSegmentsToRemove; i++)
		{
			sb.append("/").
					append(tokens[i]);
		}


		// Removing 1 segment from "/ctx/site/page" builds the prefix "/ctx" and leaves
		// "/site/page". This assumes a leading slash and no empty segments.
		if(uri.length() >= sb.toString().length())
		{
			uri = uri.substring(sb.toString().length());
		}

		return uri;
	}

}
