// Stand-in for the portal server's com.garderen.portal.naming.internal.PortalInitialContextSPI:
// what a portal naming context implementation provides.
package com.garderen.portal.naming.internal;

import javax.naming.NamingException;

public interface PortalInitialContextSPI
{
  Object lookup(String name) throws NamingException;
}
