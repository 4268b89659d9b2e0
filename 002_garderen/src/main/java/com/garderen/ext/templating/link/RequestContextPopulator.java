package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

/**
 * This class is used to populate the RequestContext by delegating
 * to the configured RequestContextModifier.
 * 
 */

public class RequestContextPopulator implements RequestContextModifier {

    /**
     * Delegates to the implementation configured under "request.context.modifier", with
     * DefaultRequestContextModifier passed as the default class.
     */
    public void populate(RequestContext requestContext)
            throws ApplicationException {

	    RequestContextModifier requestContextModifier = (RequestContextModifier) SysUtil
        .getImplInstance("request.context.modifier",
                DefaultRequestContextModifier.class);
	    requestContextModifier.populate(requestContext);

    }

}
