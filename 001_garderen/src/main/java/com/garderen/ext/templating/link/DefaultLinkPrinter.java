/*
 * Turns a LinkSpec into a URL string. LinkBuilder supplies the stem and the attribute map, and
 * each parameter is then appended as a name=value pair with its value passed through
 * SysUtil.encodeData. The five vgnext parameters are written first in a fixed order, followed by
 * every other non-special attribute.
 */
package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;
import java.util.Map;

public class DefaultLinkPrinter implements LinkPrinter 
{
	public DefaultLinkPrinter() {}
	
	/**
	 * Shared by all instances and passed to encodeData with each value.
	 */
	private static ContextLogger logger = LoggingManager.getContextLogger(DefaultLinkPrinter.class);
	public String printLink(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException 
	{
		String stem = LinkBuilder.getLinkStem(linkSpec, requestContext, generateFull);
		StringBuilder fullURL = new StringBuilder(stem);
		
		// Now we've got the URL.  Lets attach parameters on.
		Map<String, String> requestParams = LinkBuilder.getLinkAttributesMap(linkSpec);
		// The first appended pair starts with '?' unless the stem already has one after its first
		// character. For example, stem "/p" gives "/p?vgnextoid=...", while stem "/p?a=1" gives
		// "/p?a=1&vgnextoid=...".
		boolean sawRequestParameter = (stem.indexOf("?") > 0) ? true : false;

		// handle our special parameters. vgnextoid is always first;
		if (requestParams.containsKey("vgnextoid")) {
			String value = requestParams.get("vgnextoid");
			fullURL.append(sawRequestParameter ? "&" : "?");
			fullURL.append("vgnextoid");
			fullURL.append("=");
			fullURL.append(SysUtil.encodeData(value, logger));
			sawRequestParameter = true;
		}

		// vgnextpath is next;
		if (requestParams.containsKey("vgnextpath")) {
			String value = requestParams.get("vgnextpath");
			fullURL.append(sawRequestParameter ? "&" : "?");
			fullURL.append("vgnextpath");
			fullURL.append("=");
			fullURL.append(SysUtil.encodeData(value, logger));
			sawRequestParameter = true;
		}

		// vgnextchannel is next;
		if (requestParams.containsKey("vgnextchannel")) {
			String value = requestParams.get("vgnextchannel");
			fullURL.append(sawRequestParameter ? "&" : "?");
			fullURL.append("vgnextchannel");
			fullURL.append("=");
			fullURL.append(SysUtil.encodeData(value, logger));
			sawRequestParameter = true;
		}

		// vgnextfmt is next;
		if (requestParams.containsKey("vgnextfmt")) {
			String value = requestParams.get("vgnextfmt");
			fullURL.append(sawRequestParameter ? "&" : "?");
			fullURL.append("vgnextfmt");
			fullURL.append("=");
			fullURL.append(SysUtil.encodeData(value, logger));
			sawRequestParameter = true;
		}

		// vgnextlocale is next;
		if (requestParams.containsKey("vgnextlocale")) {
			String value = requestParams.get("vgnextlocale");
			fullURL.append(sawRequestParameter ? "&" : "?");
			fullURL.append("vgnextlocale");
			fullURL.append("=");
			// Encoded through SysUtil.encodeData, like the other parameters.
			fullURL.append(SysUtil.encodeData(value, logger));
			sawRequestParameter = true;
		}

		// Finally, we get to whatever other parameters we might have.
		Iterator attrIt = requestParams.keySet().iterator();
		while (attrIt.hasNext()) {
			String attrName = (String) attrIt.next();

			// Skip over the special parameters
			if (LinkBuilder.isSpecialParameter(attrName))
				continue;

			String value = requestParams.get(attrName);
			fullURL.append(sawRequestParameter ? "&" : "?");
			fullURL.append(attrName);
			fullURL.append("=");
			fullURL.append(SysUtil.encodeData(value, logger));
			sawRequestParameter = true;
		}
		return fullURL.toString();
	}

	/**
	 * Gives the same output with no request context: null is passed on to LinkBuilder.getLinkStem.
	 */
	public String printLink(LinkSpec link, boolean generateFull) throws ApplicationException {
		return printLink(link, null, generateFull);
	}
}
