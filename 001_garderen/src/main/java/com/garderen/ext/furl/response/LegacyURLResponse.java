package com.garderen.ext.furl.response;

import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.javabean.MappedUrl;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.templating.util.ContentUtil;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Wraps a UrlMapping that is already resolved. The mapped URL decides whether to redirect or
 * forward and whether the query string is appended.
 */
public class LegacyURLResponse extends AbstractURLResponse {
	private UrlMapping urlMapping;
	
	/**
	 * 
	 * @param urlMapping represents the final resolution for 
	 * the requested url
	 */
	public LegacyURLResponse(UrlMapping urlMapping) {
		this.urlMapping = urlMapping;
	}
	
	public UrlMapping getUrlMapping() {
		return urlMapping;
	}

	public void setUrlMapping(UrlMapping urlMapping) {
		this.urlMapping = urlMapping;
	}
	
	public List<String> getDependencies() {
		return urlMapping != null ? urlMapping.getDependencies() : Collections.<String>emptyList();
	}
	
	protected String getURL(URLContext urlContext, HttpServletRequest request){
		// A null URL makes respond return false.
		if(urlMapping == null || urlMapping.getMappedUrl() == null){
			return null;
		}
		
		MutableURLContext mutableURLContext = (MutableURLContext) urlContext;
		mutableURLContext.setRedirect(false);
		
		MappedUrl mappedUrl = urlMapping.getMappedUrl();
		
		//update the redirect flag of url context
		mutableURLContext.setRedirect(mappedUrl.isRedirect());
		
		String url = mappedUrl.getLinkUrl();
		if (mappedUrl.isExternalUrl() || mappedUrl.isStaticFileUrl()) {
			//append the current request's query string for GET-parameters
			return appendRequestQueryString(url, request);
		} 
		//do not append query string for forwarded internal links
		String encodedUrl = url;
		if(mappedUrl.isRedirect()){
			// Percent-encodes the URL, then restores "/" and "%". For example, "/a%20b" encodes to
			// "/a%2520b" and comes back as "/a%20b", so escapes already in the URL are not
			// doubled.
			encodedUrl = ContentUtil.getEncodedString(url).replace("%2F", "/").replace("%25", "%");
			
			//append the current request's query string for GET-parameters
			return appendRequestQueryString(encodedUrl, request);
		}
		
		// Forwarded internal links get neither encoding nor the request query string.
		return encodedUrl;
	}

}
