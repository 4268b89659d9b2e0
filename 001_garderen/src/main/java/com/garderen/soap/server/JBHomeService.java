package com.garderen.soap.server;

import com.garderen.util.IHomeFactoryUser;

/**
 * JBHomeService is the base class for SOAP services providing remote access.
 */
public abstract class JBHomeService extends HomeService
{
   protected void initializeFacade( IHomeFactoryUser facade )
   {
      logDebug( getIdentity() + "JBHomeService initializing facade" );
      facade.setHomeFactory( getFactory() );
   }
}
