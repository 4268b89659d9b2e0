package com.garderen.soap.server;

import java.util.HashMap;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * HttpSOAPContext is a wrapper around the servlet request and
 * servlet context of an HTTP SOAP call.
 */
public class HttpSOAPContext implements ISOAPContext
{

   // ---------------------------------------------------------------------
   // CONSTRUCTORS
   // ---------------------------------------------------------------------

   HttpSOAPContext (HashMap context)
   {
      context_ = context;
   }

   // ---------------------------------------------------------------------
   // PUBLIC INTERFACES: ISOAPContext
   // ---------------------------------------------------------------------

   /**
    * Gets SOAP session-scoped data.  Data can be any <code>java.lang.Object</code>.
    *
    * @param   key   a string specifying the name of the object
    *
    * @return the session data object
    */
   @Override
   public Object getSessionAttribute(String key)
   {
      HttpServletRequest request = (HttpServletRequest) context_.get(HTTP_REQUEST);
      HttpSession session = request.getSession();
      if (session == null)
      {
         log(WARNING + getIdentity() + " tried to get session data, but there's no session.");
         return null;
      }
      return session.getAttribute(key);
   }

   /**
    * Sets a session-scoped attribute for a session-scoped object.
    *
    * @param   key   a string specifying the name of the object
    * @param   value  the object to be stored as a key / value pair
    */
   @Override
   public void setSessionAttribute (String key, Object value)
   {
      HttpServletRequest request = (HttpServletRequest) context_.get(HTTP_REQUEST);
      HttpSession session = request.getSession();
      if (session == null)
      {
         log(WARNING + getIdentity() + " tried to set session data, but there's no session.");
         return;
      }
      session.setAttribute (key, value);
   }

   /**
    * Removes an attribute from a session.
    *
    * @param key a string specifying the name of the attribute
    */
   @Override
   public void removeSessionAttribute(String key)
   {
      HttpServletRequest request = (HttpServletRequest) context_.get(HTTP_REQUEST);
      HttpSession session = request.getSession();
      if (session == null)
      {
         log(WARNING + getIdentity() + " tried to remove session data, but there's no session.");
         return;
      }
      session.removeAttribute(key);
   }

   /**
    * Gets SOAP application-scoped data.  Data can be any <code>java.lang.Object</code>.
    *
    * @param   key   a string specifying the name of the object
    *
    * @return the application data object
    */
   @Override
   public Object getApplicationAttribute(String key)
   {
      ServletContext context = (ServletContext) context_.get(HTTP_SRVCONTEXT);
      if (context == null)
      {
         log(WARNING + getIdentity() + " tried to get application data, but there's no application context.");
         return null;
      }
      return context.getAttribute(key);
   }

   /**
    * Set a SOAP application attribute.
    *
    * @param   key   a string specifying the name of the object
    * @param   value  the object to be stored as a key / value pair
    */
   @Override
   public void setApplicationAttribute(String key, Object value)
   {
      ServletContext context = (ServletContext) context_.get(HTTP_SRVCONTEXT);
      if (context == null)
      {
         log(WARNING + getIdentity() + " tried to set application data, but there's no application context.");
         return;
      }
      context.setAttribute(key, value);
   }

   /**
    * Removes an application attribute
    *
    * @param key a string specifying the name of the attribute
    */
   @Override
   public void removeApplicationAttribute(String key)
   {
      ServletContext context = (ServletContext) context_.get(HTTP_SRVCONTEXT);
      if (context == null)
      {
         log(WARNING + getIdentity() + " tried to remove application data, but there's no application context.");
         return;
      }
      context.removeAttribute(key);
   }

   /**
    * Get the SOAP Logger object
    *
    * @return a <code>java.lang.Object</code> that implements a logger
    */
   @Override
   public IServiceLogger getLogger()
   {
      if( logger_ == null )
      {
         Object lock = getApplicationContextLock();
         if (lock == null)
         {
            System.err.println(getIdentity() + " could not create default logger, ServletContext not found.");
            return null;
         }
         synchronized( lock )
         {
            IServiceLogger logger = (IServiceLogger) getApplicationAttribute(DEFAULT_LOGGER);
            if( logger == null )
            {
               ServletContext sc = (ServletContext) context_.get(HTTP_SRVCONTEXT);
               if (sc == null)
               {
                  System.err.println(getIdentity() + " could not create default logger, ServletContext not found.");
                  return null;
               }
               logger = new ServletContextLogger( sc );
               setApplicationAttribute(DEFAULT_LOGGER, logger);
            }
            logger_ = logger;
         }
      }
      return logger_;
   }

   /**
    * Get a locale for the current user session.
    *
    * @return the user's locale
    */
   @Override
   public Locale getLocale()
   {
      return ((HttpServletRequest) context_.get(HTTP_REQUEST)).getLocale();
   }

   /**
    * Get a cachlet for the given capsule.
    *
    * @return an HttpCachlet wrapping the capsule
    */
   @Override
   public ICachlet getCachlet( ICapsule capsule )
   {
      return new HttpCachlet( capsule );
   }


   /**
    * Logs a message to the ServletContext, or to System.err if there is none.
    */
   public void log(String s)
   {
      ServletContext sc = (ServletContext) context_.get(HTTP_SRVCONTEXT);
      if (sc == null)
      {
         System.err.println(getIdentity() + " could not find ServletContext. Must use System.err for logging.");
         System.err.println(s);
         return;
      }
      sc.log(s);
   }

   /**
    * Logs a message and a Throwable to the ServletContext, or to System.err if there is none.
    */
   public void log(String s, Throwable e)
   {
      ServletContext sc = (ServletContext) context_.get(HTTP_SRVCONTEXT);
      if (sc == null)
      {
         System.err.println(getIdentity() + " could not find ServletContext. Must use System.err for logging.");
         System.err.println(s + "Exception: " + e.toString());
         return;
      }
      sc.log(s,e);
   }

   /**
    * Returns the lock for the session context.
    */
   @Override
   public Object getSessionContextLock()
   {
      return ((HttpServletRequest) context_.get(HTTP_REQUEST)).getSession();
   }

   /**
    * Returns the lock for the application context.
    */
   @Override
   public Object getApplicationContextLock()
   {
      return (ServletContext) context_.get(HTTP_SRVCONTEXT);
   }

   // Implementation Note:
   // The methods in this class are not synchronized.
   // It is assumed that there is one instance of this class
   // per thread, and therefore it's state won't get stepped
   // on as long as that instance is not shared by two threads.

   // ---------------------------------------------------------------------
   // PROTECTED
   // ---------------------------------------------------------------------

   protected String getIdentity() { return getClass().getName(); }

   // ---------------------------------------------------------------------
   // PRIVATE
   // ---------------------------------------------------------------------

   private HashMap context_ = null;
   private IServiceLogger logger_ = null;

   // Constants used to find info in the context.
   static final String DEFAULT_LOGGER = "soap.soapcontext.service.logger";
   static final String HTTP_REQUEST   = "soap.transport.http.request";
   static final String HTTP_SRVCONTEXT= "soap.transport.http.application";

   // String messages
   static final String WARNING       =  "WARNING: ";
}
