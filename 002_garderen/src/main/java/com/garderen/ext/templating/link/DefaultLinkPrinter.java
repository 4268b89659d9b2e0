package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>DefaultLinkPrinter outputs strings that are suitable for embedding into the html
 * of a page that links back to the content server.</p>
 * */
public class DefaultLinkPrinter implements LinkPrinter {
	
	private static ContextLogger logger =
		LoggingManager.getContextLogger(DefaultLinkPrinter.class);

	/**
	 * <p>printLink outputs the url suitable for embedding into HTML/XHTML pages 
	 * as a link to a managed object based on the link spec that is passed in.
	 * 
	 * <p>This implementation of the link printer relies on LinkBuilder to 
	 * find the stem and the attributes used for generating the link.
	 * It then appends to the returned stem an optional query string, with the
	 * special parameters (vgnextoid, vgnextpath, vgnextchannel, vgnextfmt) first,
	 * followed by all other attributes.
	 *  
	 * @see DefaultLinkStemBuilder
	 */
	public String printLink(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException {
		String stem = LinkBuilder.getLinkStem(linkSpec, requestContext, generateFull);
		StringBuilder fullURL = new StringBuilder(stem);
		
		Hashtable requestParams = LinkBuilder.getLinkAttributes(linkSpec);
		String attrName;
		String value;
		// Only a '?' after position 0 counts. With the stem "/a?x=1" the next parameter starts
		// with '&'.
		boolean sawRequestParameter = stem.indexOf("?") > 0;
		
		// Generate extra request parameters
		// First check for special parameters
		if (requestParams.containsKey("vgnextoid")) {
			value = (String) requestParams.get("vgnextoid");
			fullURL.append(sawRequestParameter ? "&" : "?");
			fullURL.append("vgnextoid");
			fullURL.append("=");
			fullURL.append(SysUtil.encodeData(value, logger));
			sawRequestParameter = true;
		}				
		if (requestParams.containsKey("vgnextpath")) {
			value = (String) requestParams.get("vgnextpath");
			fullURL.append(sawRequestParameter ? "&" : "?");
			fullURL.append("vgnextpath");
			fullURL.append("=");
			fullURL.append(SysUtil.encodeData(value, logger));
			sawRequestParameter = true;
		}				
		if (requestParams.containsKey("vgnextchannel")) {
			value = (String) requestParams.get("vgnextchannel");
			fullURL.append(sawRequestParameter ? "&" : "?");
			fullURL.append("vgnextchannel");
			fullURL.append("=");
			fullURL.append(SysUtil.encodeData(value, logger));
			sawRequestParameter = true;
		}				
		if (requestParams.containsKey("vgnextfmt")) {
			value = (String) requestParams.get("vgnextfmt");
			fullURL.append(sawRequestParameter ? "&" : "?");
			fullURL.append("vgnextfmt");
			fullURL.append("=");
			fullURL.append(SysUtil.encodeData(value, logger));
			sawRequestParameter = true;
		}				
		// The remaining attributes follow Hashtable enumeration order, not insertion order. Each
		// value is cast to String, so a non-String value throws ClassCastException.
		for (Enumeration keys = requestParams.keys(); keys.hasMoreElements();) {
			attrName = (String) keys.nextElement();
			// check to see whether the attribute is special
			if (LinkBuilder.isSpecialParameter(attrName)) continue;
			value = (String) requestParams.get(attrName);
			fullURL.append(sawRequestParameter ? "&" : "?");
			fullURL.append(attrName);
			fullURL.append("=");
			fullURL.append(SysUtil.encodeData(value, logger));
			sawRequestParameter = true;
		}		
		return fullURL.toString();
	}

	/**
	 * <p>printLink outputs the url suitable for embedding into HTML/XHTML pages 
	 * as a link to a managed object based on the link spec that is passed in. 
	 * 
	 * @see #printLink(LinkSpec,RequestContext,boolean)
	 */
	public String printLink(LinkSpec link, boolean generateFull) throws ApplicationException {
		// A null request context means the stem builder must rely on the LinkSpec alone.
		return printLink(link, null, generateFull);
	}

}
