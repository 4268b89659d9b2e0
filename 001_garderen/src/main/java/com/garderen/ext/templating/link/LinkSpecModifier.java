package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

/**
 * The extension point to modify the linkSpec passing into the link printers.  
 */
public interface LinkSpecModifier {
  /**
   * Implementations change the passed LinkSpec in place, since nothing is returned.
   */
  public void populate(LinkSpec LinkSpecPassedIn, RequestContext requestContext) throws ApplicationException;
}
