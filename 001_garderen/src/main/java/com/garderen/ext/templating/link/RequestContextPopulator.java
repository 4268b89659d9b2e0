package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

/**
 * Populate the RequestContext to include the extra information which may be 
 * needed by extension points. 
 */
public class RequestContextPopulator implements RequestContextModifier {
 
  //Populates the RequestContext and then calls the
  //request context modifier extension point.
  @Override
  public void populate(RequestContext requestContext) throws ApplicationException {
    // Populate first so the modifier extension sees the filled-in request data.
    requestContext.populate();
    //call the request context modifier extension point.
    RequestContextModifier linkSpecMod = (RequestContextModifier)SysUtil.getImplInstance("request.context.modifier", DefaultRequestContextModifier.class);
    linkSpecMod.populate(requestContext);
    
  }
}
