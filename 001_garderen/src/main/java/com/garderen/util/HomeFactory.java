/*
 * Finds EJB home objects through JNDI and, while caching is on, keeps them in a map keyed by JNDI
 * name. getHome and getLocalHome check that map first; otherwise they go through lookupAnyHome,
 * which tries the name as given and then under java:comp/env/ejb/. Remote homes are narrowed to
 * the requested class. The naming context is built on first use and reused for every later lookup.
 * The _inServer flag, whose initial value comes from VgnSystemProps, decides how the context is
 * built, whether cached remote homes are probed, and which lookup failure is thrown.
 */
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

public class HomeFactory
  implements IHomeFactory
{
  private AtomicBoolean _cacheHomes;
  /**
   * One map holds both remote and local homes, so a name must be used with only one of getHome and
   * getLocalHome, or the cast on the cached object fails.
   */
  private ConcurrentHashMap<String, Object> _homeCache;
  private AtomicReference<Context> _jndiContext;
  private AtomicBoolean _inServer;
  private AtomicBoolean _isEJB1_0;

  public HomeFactory()
  {
    this._cacheHomes = new AtomicBoolean(true);

    this._homeCache = new ConcurrentHashMap<>(64);

    this._jndiContext = new AtomicReference<>(null);

    this._inServer = new AtomicBoolean(VgnSystemProps.isInsideVCMEAR());

    this._isEJB1_0 = new AtomicBoolean(false);
  }

  public void setInServer(boolean val)
  {
    this._inServer.set(val);
  }

  public void setIsEJB1_0(boolean val)
  {
    this._isEJB1_0.set(val);
  }

  public void setJNDIContext(Context context)
  {
    this._jndiContext.set(context);
  }

  /**
   * Outside the server, when the java.naming.factory.initial system property is set, all system
   * properties become the environment of the new context. Once built, the context is kept until
   * setJNDIContext replaces it.
   */
  public Context getJNDIContext()
    throws NamingException
  {
    if (this._jndiContext.get() == null) {
      if (!this._inServer.get()) {
        String prop = System.getProperty("java.naming.factory.initial");

        if (prop == null)
        {
          this._jndiContext.set(new InitialContext());
        }
        else
        {
          this._jndiContext.set(new InitialContext(System.getProperties()));
        }
      }
      else this._jndiContext.set(new InitialContext());
    }
    return this._jndiContext.get();
  }

  /**
   * Turning caching off empties the map, so re-enabling it starts with fresh lookups.
   */
  public void setCacheHomes(boolean val)
  {
    this._cacheHomes.set(val);
    if (!val)
      _homeCache.clear();
  }

  public boolean getCacheHomes()
  {
    return this._cacheHomes.get();
  }

  public EJBHome getHome(String name, Class homeClass)
    throws NamingException
  {
    EJBHome home = null;
    if (this._cacheHomes.get())
    {
      if (name != null) {
        home = (EJBHome)this._homeCache.get(name);
        // Inside the server a cached home is reused without any check.
        if (!this._inServer.get())
        {
          if (home != null) {
            // a cached remote home may be stale, so probe it before reuse
            try {
              home.getEJBMetaData();
            } catch (Exception e) {
              e.printStackTrace();
              // Dropping the home forces the fresh lookup below, whose result replaces the stale
              // entry in the map.
              home = null;
            }
          }
        }
      }
    }
    if (home == null) {
      home = lookupHome(name, homeClass);
      if ((this._cacheHomes.get()) && (name != null) && (home != null))
      {
        this._homeCache.put(name, home);
      }
    }
    return home;
  }

  /**
   * The next getHome or getLocalHome for this name will look it up again.
   */
  public void clearHome(String name)
  {
    if (name != null)
      this._homeCache.remove(name);
  }

  public EJBLocalHome getLocalHome(String name, Class homeClass)
    throws NamingException
  {
    EJBLocalHome home = null;
    if (this._cacheHomes.get())
    {
      if (name != null)
        home = (EJBLocalHome)this._homeCache.get(name);
    }
    if (home == null) {
      home = lookupLocalHome(name, homeClass);
      if ((this._cacheHomes.get()) && (name != null) && (home != null))
      {
        this._homeCache.put(name, home);
      }
    }
    return home;
  }

  protected EJBHome lookupHome(String jndiName, Class homeClass)
    throws NamingException
  {
    Object home = lookupAnyHome(jndiName);
    if (home == null) return null;

    return (EJBHome)PortableRemoteObject.narrow(home, homeClass);
  }

  protected EJBLocalHome lookupLocalHome(String jndiName, Class homeClass)
    throws NamingException
  {
    Object home = lookupAnyHome(jndiName);
    if (home == null) return null;

    return (EJBLocalHome)home;
  }

  /**
   * For a name such as MyBean the lookups are MyBean and then java:comp/env/ejb/MyBean; the second
   * runs only if the first threw or gave null. Null is returned only when neither lookup threw and
   * both gave null.
   */
  protected Object lookupAnyHome(String jndiName)
    throws NamingException
  {
    NamingException e1 = null;
    NamingException e2 = null;
    Object home = null;

    try
    {
      home = getJNDIContext().lookup(jndiName);
    }
    catch (NamingException e) {
      e1 = e;
    }
    if (home == null)
    {
      try
      {
        home = getJNDIContext().lookup("java:comp/env/ejb/" + jndiName);
      }
      catch (NamingException e) {
        e2 = e;
      }
    }

    // report the failure of the lookup most relevant to where we run
    if (home == null)
    {
      // Inside the server the failure for the plain name wins, and outside it the failure for the
      // java:comp/env/ejb/ name does. The other failure is thrown only when it is the sole one.
      if (this._inServer.get()) {
        if (e1 != null) throw e1;
        if (e2 != null) throw e2; 
      }
      else {
        if (e2 != null) throw e2;
        if (e1 != null) throw e1;
      }
    }

    return home;
  }
}
