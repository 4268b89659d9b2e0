package com.garderen.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Looks up EJB home interfaces through JNDI and can cache them by name. Remote and local homes
 * share one cache, so a name maps to one kind of home.
 */
public class HomeFactory implements IHomeFactory
{
   private AtomicBoolean _cacheHomes = new AtomicBoolean(true);
   private ConcurrentHashMap<String,Object> _homeCache = new ConcurrentHashMap<String,Object>(64);

    // JNDI Context and related member variables
   private AtomicReference<Context> _jndiContext = new AtomicReference<Context>(null);

   // Has the Homefactory been initialized from inside or outside an app server
   private AtomicBoolean _inServer = new AtomicBoolean(false);
   /**
    * Marks the homes as EJB1.0 home interfaces.
    * The value is stored but not used by the lookups.
    */
   private AtomicBoolean _isEJB1_0 = new AtomicBoolean(false);

  /**
   * Specify if running in app server
   * The default is false.
   * @param val boolean
   */
  public void setInServer(boolean val)
  {
     _inServer.set(val);
  }

  /**
   * @param val boolean
   */
  public void setIsEJB1_0(boolean val)
  {
     _isEJB1_0.set(val);
  }

   /**
    * Set a JNDI Context
    * @param context Context
    */
   public void setJNDIContext(Context context)
   {
      _jndiContext.set(context);
   }

   /**
    *  @return Context
    *  @throws NamingException
    */
  public Context getJNDIContext() throws NamingException
   {
      // Initialize JNDI Context if not already set
      if (_jndiContext.get() == null)
      {
         if (!_inServer.get())
         {
            // If the java.naming.factory.initial property is defined than use it else let the InitialContext
            // walk up the hierarchy until it finds the jndi.properties file.
            String prop = System.getProperty("java.naming.factory.initial");
            if (prop == null)
            {
               _jndiContext.set(new InitialContext());
            }
            else
            {
               _jndiContext.set(new InitialContext(System.getProperties()));
            }
         }
         else
         {
            _jndiContext.set(new InitialContext());
         }
      }
      // Once set, the context is reused until setJNDIContext replaces it.
      return _jndiContext.get();
   }


   /**
    * If you want the HomeFactory to cache the homes that it looks up you need to set this.
    * Turning caching off also clears the cache.
    *
    * The default is true.
    *
    * @param val boolean
    */
   public void setCacheHomes(boolean val)
   {
     // Re-enabling caching does not restore cleared entries. Each home is looked up again on its
     // next use.
     _cacheHomes.set(val);
     if (!val)
         _homeCache.clear();
   }

   /**
    * Are we caching the Homes or not.
    * @return boolean
    */
   public boolean getCacheHomes()
   {
      return _cacheHomes.get();
   }

   /**
    * Get a EJBHome object from a simple string.
    * This will perform a JNDI lookup when no usable home is found in the cache.
    * @param name String
    * @param homeClass Class
    * @return EJBHome
    * @throws NamingException
    */
  public EJBHome getHome(String name, Class homeClass) throws NamingException
   {
      EJBHome home = null;
      if (_cacheHomes.get() && (name != null))
      {
         home = (EJBHome)_homeCache.get(name);
         // A cached home that fails getEJBMetaData is dropped here. The fresh lookup below then
         // overwrites its cache entry.
         if (!_inServer.get() && (home != null))     
         {
            // in app client, verify that cached home is still good
            try
            {
               home.getEJBMetaData();
            }
            catch (Exception e)
            {
               e.printStackTrace();
               home = null;   // failed cached home
            }
         }
      }
      if (home == null)
      {
         home = (EJBHome)lookupHome(name, homeClass);
      
         // A null name skips the cache in both directions but is still passed to the lookup.
         if (_cacheHomes.get() && (name != null) && (home != null))
         {
            _homeCache.put(name, home);
         }
      }
      return home;
   }

   /**
    * This method will remove the home from the home cache.
    * @param name
    */
   public void clearHome(String name)
   {
     if (name != null)
     {
         _homeCache.remove(name);
     }
   }

   /**
    * Get a EJBLocalHome object from a simple string.
    * @return EJBLocalHome
    * @throws NamingException 
    */
  public EJBLocalHome getLocalHome(String name, Class homeClass) throws NamingException
   {
      EJBLocalHome home = null;
      if (_cacheHomes.get() && (name != null))
      {
         // Local homes are not revalidated. If the same name was cached as a remote home, this
         // cast can throw ClassCastException.
         home = (EJBLocalHome)_homeCache.get(name);
      }

      if (home == null)
      {
         home = (EJBLocalHome)lookupLocalHome(name, homeClass);
      
         if (_cacheHomes.get() && (name != null) && (home != null))
         {
            _homeCache.put(name, home);
         }
      }
      return home;
   }

  /**
    * Try to lookup home.
    * @param jndiName String
    * @param homeClass Class
    * @return EJBHome
    * @throws NamingException
    */
  protected EJBHome lookupHome(String jndiName, Class homeClass) throws NamingException
    {
       Object home = lookupAnyHome(jndiName);
       if (home == null)
       {
          return null;
       }
       // Remote homes go through narrow rather than a plain cast. narrow throws ClassCastException
       // if the object does not match homeClass.
       return (EJBHome) PortableRemoteObject.narrow(home, homeClass);
    }

    /**
     * Try to lookup home.
     * @param jndiName String
     * @param homeClass Class
     * @return EJBLocalHome
     * @throws NamingException
     */
   protected EJBLocalHome lookupLocalHome(String jndiName, Class homeClass) throws NamingException
    {
       Object home = lookupAnyHome(jndiName);
       if (home == null)
       {
          return null;
       }
       else
       {
          // Local homes are plain Java objects, so a direct cast is used with no narrow.
          return (EJBLocalHome)home; 
       }
    }

    /**
     * Lookup home using partial or cannonical JNDI name.
     * @param jndiName String
     * @return Object
     * @throws NamingException
     */
   protected Object lookupAnyHome(String jndiName) throws NamingException
    {
       // The name is tried as given first, then under the component's EJB references. For example,
       // "Foo" is retried as "java:comp/env/ejb/Foo".
       NamingException e1 = null;
       NamingException e2 = null;
       Object home = null;
       try 
       {
          home = getJNDIContext().lookup(jndiName);
       }    
       catch (NamingException e) { e1 = e; }

       if (home == null)
       {
          try 
          {
             home = getJNDIContext().lookup("java:comp/env/ejb/" + jndiName);
          }    
          catch (NamingException e) { e2 = e; }
       }
       if (home == null)
       {
          // When both lookups fail, the error reported depends on where the code runs. Inside a
          // server, the plain-name error wins; outside, the prefixed-name error wins. If neither
          // lookup threw, the result is null.
          if (_inServer.get())
          {
             if (e1 != null) throw e1;
             if (e2 != null) throw e2;
          }
          else
          {
             if (e2 != null) throw e2;
             if (e1 != null) throw e1;
          }
          return null;
       }
       return home;
    }

}
