package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

/**
 * The extension point to modify the request context object so that the developer can work with the information of the requested page.  
 */
public interface RequestContextModifier {
  /**
   * Implementations change the given context in place; RequestContextPopulator calls this after
   * populating it.
   */
  public void populate(RequestContext requestContext) throws ApplicationException;
}
