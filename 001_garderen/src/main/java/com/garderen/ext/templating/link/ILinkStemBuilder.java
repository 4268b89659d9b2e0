package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

/**
 * Builds the bare link stem of a link spec: the link without the request parameters that the
 * link printer adds. LinkBuilder uses the implementation configured for the application.
 */
public interface ILinkStemBuilder
{
    public String getLinkStem(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException;
}
