// HomeLocatorFactory: the naming context of the server the engine's EJBs are deployed in (the server this
// code runs in).
package com.garderen.pws.utils;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public final class HomeLocatorFactory
{
  private HomeLocatorFactory()
  {
  }

  public static Context getServerInitialContext()
  {
    try
    {
      return new InitialContext();
    }
    catch (NamingException e)
    {
      throw new IllegalStateException("No naming context for the workflow engine", e);
    }
  }
}
