/*
 * Makes suspendOnInvalidationFailure answer true for every phase, where DefaultCacheProxyPolicy
 * may decide otherwise. The phase number is only logged at debug level and never changes the
 * answer.
 */
package com.garderen.ext.templating.cache;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class ConservativeCacheProxyPolicy extends DefaultCacheProxyPolicy {

	private static ContextLogger LOG = LoggingManager.getContextLogger(ConservativeCacheProxyPolicy.class);
	
	/*
	 * @see DefaultCacheProxyPolicy#suspendOnInvalidationFailure(int)
	 */
	public boolean suspendOnInvalidationFailure(int phase)
	{
	  if (LOG.isDebugEnabled())
	  {
	  	LOG.debug("phase = " + phase);
	  }
	  return true;
	}
	
}
