package com.garderen.soap.server;

import java.util.Locale;

/**
 * ISOAPContext provides a service with access to session and
 * application data, logging, locale and locks.
 * <p>
 * SOAP Context is not intended to be a general purpose properties
 * data storage container.
 */
public interface ISOAPContext
{

   // ---------------------------------------------------------------------
   // PUBLIC INTERFACES
   // ---------------------------------------------------------------------

   /**
    * Gets SOAP session-scoped data.  Data can be any <code>java.lang.Object</code>.
    *
    * @param   key   a string specifying the name of the object
    *
    * @return the session data object
    */
   public Object getSessionAttribute(String key);

   /**
    * Sets a session-scoped attribute for a session-scoped object.
    *
    * @param   key   a string specifying the name of the object
    * @param   value  the object to be stored as a key / value pair
    */
   public void setSessionAttribute(String key, Object value);

   /**
    * Removes an attribute from a session.
    *
    * @param key a string specifying the name of the attribute
    */
   public void removeSessionAttribute(String key);

   /**
    * Gets SOAP application-scoped data.  Data can be any <code>java.lang.Object</code>.
    *
    * @param   key   a string specifying the name of the object
    *
    * @return the application data object
    */
   public Object getApplicationAttribute(String key);

   /**
    * Set a SOAP application attribute.
    *
    * @param   key   a string specifying the name of the object
    * @param   value  the object to be stored as a key / value pair
    */
   public void setApplicationAttribute(String key, Object value);

   /**
    * Removes an application attribute
    *
    * @param key a string specifying the name of the attribute
    */
   public void removeApplicationAttribute(String key);

   /**
    * Get the SOAP Logger object
    *
    * @return a <code>java.lang.Object</code> that implements a logger
    */
   public IServiceLogger getLogger();

   /**
    * Get a locale for the current user session.
    *
    * @return the user's locale
    */
   public Locale getLocale();

   /**
    * Get a cachlet for the current user session.
    *
    * @return the correct kind of cachlet
    */
   public ICachlet getCachlet( ICapsule capsule );
   
   /**
    * Returns the lock for the session context.
    */
   public Object getSessionContextLock();
   
   /**
    * Returns the lock for the application context.
    */
   public Object getApplicationContextLock();
}
