// Stand-in for the portal server's com.garderen.portal.naming.PortalInitialContext: the naming
// context through which code finds portal services.
package com.garderen.portal.naming;

import com.garderen.portal.naming.internal.PortalInitialContextSPI;
import com.garderen.portal.naming.internal.portal.PortalInitialContextSPIImpl;
import javax.naming.NamingException;

public class PortalInitialContext
{
  private final PortalInitialContextSPI spi = new PortalInitialContextSPIImpl();

  public PortalInitialContext() throws NamingException
  {
  }

  public Object lookup(String name) throws NamingException
  {
    return spi.lookup(name);
  }
}
