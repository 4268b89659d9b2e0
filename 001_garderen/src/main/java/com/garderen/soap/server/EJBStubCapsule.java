package com.garderen.soap.server;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * This class contains the actual stub.  The stub itself is kept transient;
 * for serialization we keep a 'stub hint' (the EJB handle).  The stub hint
 * is used on deserialization to get another stub.  So long as the stub
 * provided by the stub hint is equivalent to the previous stub everything is fine.
 */
public class EJBStubCapsule extends StubCapsule implements Serializable
{
   /**
    * Creates a capsule to hold a EJB stub object.
    * <p>
    * The capsule calls EJBObject.remove() on session bean stubs when it is unbound.
    *
    * @param bSessionBean  true if this an EJB session bean, false otherwise.
    */
   public EJBStubCapsule( boolean bSessionBean )
   {
      bSessionBean_ = bSessionBean;
   }

   
   /**
   * Gets a "hint" for use later on to get the stub.
   */
   @Override
   protected void storeHandle( Object stub )
   {
      try
      {
         handle_ = ((EJBObject)stub).getHandle();
      }
      catch( RemoteException e )
      {
         // Can't do better than display an error.
         getLogger().debug(" storeHandle() could not get ejb handle: " + e.toString());
      }
   }
   
   /**
    * Gets the stub based on the stubhint.
    */
   @Override
   protected Object getTransientStub()
   {
      Object stub = null;
      try
      {
         if ( handle_ == null )
         {
            return null;
         }
         stub = handle_.getEJBObject();
      }
      catch( RemoteException e )
      {
         // Can't do better than display an error.
         getLogger().debug(" getTransientStub() could not get EJB stub: " + e.toString());
      }
      return stub;
   }
   

   // ---------------------------------------------------------------------
   // PUBLIC INTERFACE: com.garderen.soap.server.ICapsule
   // ---------------------------------------------------------------------

   /**
    * Called when this object is stored in the HttpSession.
    * <p>
    * Logs that the EJB stub is cached.
	 */
   @Override
   public void stubBound(String key)
   {
      getLogger().debug(" cached EJB stub: " + key);
   }
   
   /**
    * Called when this object is finally removed from the HttpSession.
    * <p>
    * Allows EJBStubCapsule to release the EJB stub.
	 */
   @Override
   public void stubUnbound(String key)
   {
      try
      {
         // Remove the stub if it's a session bean.
         if ( bSessionBean_ )
         {
            EJBObject stub = (EJBObject)getStub();
            stub.remove();
            getLogger().debug(" uncached and removed EJB Session Stub: " + key);
         }
         else
         {
            getLogger().debug(" uncached EJB Entity Stub: " + key);
         }
      }
      catch( Exception e )
      {
         // Can't do better than display an error.
         getLogger().debug(" could not release EJB stub: " + key);
         getLogger().debug(e.toString());
      }
      finally
      {
         clearStub();
         clearHandle();
      }
   }

   // ---------------------------------------------------------------------
   // PROTECTED
   // ---------------------------------------------------------------------
   protected void clearHandle()
   {
      handle_ = null;
   }
   

   // ---------------------------------------------------------------------
   // PRIVATE
   // ---------------------------------------------------------------------
   private boolean bSessionBean_ = false;
   private Handle  handle_ = null;

}
