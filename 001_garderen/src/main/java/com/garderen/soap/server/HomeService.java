/*
 * Lazily gets one home factory per HTTP session: the first call on a service finds it under a
 * fixed session attribute, creating and storing a SessionHomeFactory if absent, then caches it in
 * a field.
 */
package com.garderen.soap.server;

import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;

/**
 * HomeService is the base class for SOAP services providing remote access
 * to home objects.
 */
public abstract class HomeService extends ObjectService
{
   protected IHomeFactory getFactory()
   {
      logDebug( getIdentity() + "HomeService attempting to get factory");
      if( homeFactory_ == null )
      {
         // Locking the session makes concurrent first calls in one session share a single factory
         // instead of each storing its own.
         synchronized( getSessionContextLock() )
         {
            HomeFactory factory = (HomeFactory)getSessionAttribute("soap.http.ejb.HomeService.Factory");
            if( factory == null )
            {
               factory = new SessionHomeFactory( getLogger() );
               setSessionAttribute("soap.http.ejb.HomeService.Factory",factory);
               logDebug( getIdentity() + "HomeService created home factory." );
            }
            homeFactory_ = factory;
         }
      }
      return homeFactory_;
   }

   /**
    * Transient, so it is not serialized; after deserialization it is null and is fetched again
    * from the session.
    */
   private transient IHomeFactory homeFactory_ = null;
}
