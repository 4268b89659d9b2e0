/*
 * Instance wrapper that forwards all thirteen link arguments, in the same order, to the static
 * commonlib contentLink method and returns its string. Note that generateFull is passed as a
 * String, while the default-source and tracking flags are primitive booleans.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class LinkTagSupport {

	public String contentLink(RequestContext requestContext, String oid, String path, String channelId, String format, String generateFull, String placementPath, boolean defaultFileSourceOnly, boolean trackLink, String locale, String extObjId, String extObjParentId, String siteId) throws ApplicationException {
		return com.garderen.ext.templating.commonlib.LinkTagSupport.contentLink(requestContext, oid, path, channelId, format, generateFull, placementPath, defaultFileSourceOnly, trackLink, locale, extObjId, extObjParentId, siteId);
	}

}
