package com.garderen.soap.server;

import javax.ejb.EJBHome;
import javax.naming.NamingException;

/**
 * EJBHomeService is the base class for SOAP services providing remote access
 * to an EJB home stub.
 */
public abstract class EJBHomeService extends HomeService
{
   /**
    * Every home service must implement this in order for the
    * system to be able to narrow the home stub.
    *
    * @return the Class of the home stub that this home service provides access to.
    */
   protected abstract Class getHomeClass();

   /**
    * Overrides must implement.  This is how they will look up the home stub.
    * @return the lookup name to find the home on the app server
    */
   protected abstract String getLookupName();

   /**
    * Invoked when we need to get the home stub from the home factory.
    * @return the home stub.
    * @throws NamingException if the stub cannot be located.
    */
   protected EJBHome getHomeStub()
   throws NamingException
   {
      return getFactory().getHome( getLookupName(), getHomeClass() );
   }
   
   /**
    * Invoked manually when we need to uncache the HomeStub in a given session.
    */
   protected void uncacheHomeStub()
   {
      getFactory().clearHome( getLookupName() );
   }   

}
