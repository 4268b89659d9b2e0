/*
 * Instance wrapper that forwards the request context and object id to the static commonlib method
 * of the same name and returns its string.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class ChannelLocalizedMetadataTagSupport {

	public String getChannelLocalizedMetaData(RequestContext requestContext, String oid) throws ApplicationException {
		return com.garderen.ext.templating.commonlib.ChannelLocalizedMetadataTagSupport.getChannelLocalizedMetaData(requestContext, oid);
	}
}
