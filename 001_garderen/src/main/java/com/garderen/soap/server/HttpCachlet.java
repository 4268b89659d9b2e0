package com.garderen.soap.server;

import java.io.Serializable;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Class to handle caching and encapsulation of objects
 * as values in the HttpSession.
 * <p>
 * The HttpSessionBindingListener provides notification when
 * the capsule is put into the session with bind, and removed
 * by either setAttribute or removeAttribute.  This class
 * acts as the intermediary that caches and uncaches the
 * actual object stub.
 * <p>
 * Upon session migration, the capsule is sent across with
 * this cachlet serving as an envelope.
 */

public class HttpCachlet implements ICachlet, HttpSessionBindingListener, Serializable
{
   public HttpCachlet( ICapsule capsule )
   {
      capsule_ = capsule;
   }
   
   @Override
   public ICapsule getCapsule() 
   { 
      return capsule_; 
   }
   @Override
   public void setCapsule( ICapsule capsule ) 
   { 
      capsule_ = capsule; 
   }


   /** 
    * Cache the object contained inside this capsule.
    */
   @Override
   public void valueBound( HttpSessionBindingEvent event )
   {
      capsule_.stubBound( event.getName() );
   }
   
   /** 
    * Release the object contained inside this capsule.
    */
   @Override
   public void valueUnbound( HttpSessionBindingEvent event )
   {
      capsule_.stubUnbound( event.getName() );
      
      // Null out the capsule and let's hope we're going to be
      // removed from the session.
      capsule_ = null;
   }

   // PRIVATE
   private ICapsule capsule_ = null;

}
