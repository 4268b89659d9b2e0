// Stand-in for the portal server's com.garderen.portal.naming.internal.portal.PortalInitialContextSPIImpl:
// the portal's own naming context, holding the portal services (here the cache factory).
package com.garderen.portal.naming.internal.portal;

import com.garderen.portal.cache.CacheFactory;
import com.garderen.portal.naming.internal.PortalInitialContextSPI;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class PortalInitialContextSPIImpl implements PortalInitialContextSPI
{
  private static final CacheFactory CACHE_FACTORY = new CacheFactory();

  public Object lookup(String name) throws NamingException
  {
    if (CacheFactory.CONTEXT_URI.equals(name))
      return CACHE_FACTORY;
    throw new NameNotFoundException(name);
  }
}
