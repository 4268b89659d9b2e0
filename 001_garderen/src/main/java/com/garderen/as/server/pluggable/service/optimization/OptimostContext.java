/*
 * Request-scoped context binding an OptimostProvider to the current RequestContext;
 * OptimostProvider.newContext creates one per request.
 */
package com.garderen.as.server.pluggable.service.optimization;

import com.garderen.as.server.pluggable.service.Service;
import com.garderen.ext.templating.util.RequestContext;

public class OptimostContext
  extends Service.Context<OptimostProvider>
  implements OptimostProvider.Context
{
  public OptimostContext(OptimostProvider service, RequestContext requestContext)
  {
    super(service, requestContext);
  }
}
