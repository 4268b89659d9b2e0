package com.garderen.authz.client.ejb;

import com.garderen.authn.LoginMgr;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthConstants;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.IHomeFactoryUser;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

import javax.ejb.EJB;
import javax.naming.NamingException;

/**
 * Get access to {@link IAuthzOps} EJB or bean.
 * 
 */
@SuppressWarnings("unchecked")
public class Authz implements IHomeFactoryUser, Serializable {

  /**
   * One logger serves every instance. Each debug call below is guarded by isDebugEnabled, so the
   * string building, including ArrayUtil.toString over arguments and results, costs nothing when
   * debug output is off.
   */
  private static final ContextLogger logger = LoggingManager
      .getContextLogger(Authz.class);

  /**
   * Cached bean reference. getBean fills it lazily, and getBean(true) clears it after any
   * EJBException. Every public method goes through this cache, so one failing call makes the next
   * call look the bean up again. Like the other transient fields, it reads null after
   * deserialization, and getBean rebuilds it on first use.
   */
  protected transient IAuthzOps _bean;

  /**
   * Built lazily by getHomeFactory unless it is set from outside. Being transient, it is null
   * after deserialization and is then rebuilt from the current _inEJB and _loginMgr values.
   */
  protected transient IHomeFactory _homeFactory;

  /**
   * Stays null until getLoginMgr or setLoginMgr runs. getHomeFactory reads this field directly,
   * not through getLoginMgr. So a null here makes it fall back to LoginMgr.getCurrentContext()
   * instead of creating a manager.
   */
  protected transient LoginMgr _loginMgr;

  /**
   * Chosen once, in the constructor. Being transient, it reads false after deserialization, so a
   * deserialized copy takes the out-of-EJB path whenever it builds a new home factory.
   */
  protected transient boolean _inEJB;

  /**
   * Filled by container injection when the container manages this object. When it is non-null,
   * getBean returns it and never touches JNDI. For a plain "new Authz()" it stays null and the
   * JNDI lookup is used.
   */
  @EJB
  private IAuthzOpsLocal authzOpsLocal;

  /**
   * Constructor for out-of-EJB usage.
   * <p>
   * For EJB usage of this class, use the alternate EJB constructor.
   * 
   * @see #Authz(boolean)
   */
  public Authz() {
    // The nullary form is the out-of-EJB case. The home factory it later builds carries a JNDI
    // context taken from the login manager or the current context.
    this(false);
  }

  /**
   * Constructor for in-EJB usage.
   * <p>
   * Users may also use this class out of EJB usage. For out of EJB usage, use
   * the nullary constructor.
   * 
   * @param inEJB used internally to differentiate EJB usage from out-of-EJB
   *          usage
   * @see #Authz()
   */
  public Authz(boolean inEJB) {
    // Guarded so that the concatenation, which calls this object's toString before any field below
    // is assigned, runs only with debug enabled.
    if (logger.isDebugEnabled())
      logger.debug("Authz(inEJB=" + inEJB + "):" + this);

    // Both caches start empty and nothing is looked up yet. Constructing an Authz never touches
    // JNDI or the container and cannot throw AuthzException.
    _bean = null;
    _homeFactory = null;
    // Only getHomeFactory reads this, and only when it builds a new factory. A factory already
    // built or set is not affected by it.
    _inEJB = inEJB;
  }

  /**
   * Get an encapsulation of the login information.
   * 
   * @return login information
   */
  public LoginMgr getLoginMgr() {
    // Created on the first call only. Every later call returns the same instance until setLoginMgr
    // replaces it. Once it exists, any home factory built afterwards takes its JNDI context from
    // it.
    if (_loginMgr == null) {
      _loginMgr = new LoginMgr();
    }
    return _loginMgr;
  }

  /**
   * Set an encapsulation of the login information. Must have used
   * <code>Authz(false)</code> to create this
   * object.
   * 
   * @param lm LoginMgr to use for calls to bean
   */
  public void setLoginMgr(LoginMgr lm) {
    // The new manager only affects a home factory built after this call; an existing _homeFactory
    // keeps the JNDI context it was given. The cached _bean is also kept, so calls keep going to
    // the bean found through the old context until getBean(true) runs. When _inEJB is true,
    // getHomeFactory never consults the manager at all.
    _loginMgr = lm;
  }

  /**
   * Sets the HomeFactory used by this object
   * 
   * @param factory HomeFactory to use
   */
  public synchronized void setHomeFactory(IHomeFactory factory) {
    // Replaces the factory used for later lookups. The cached _bean is not cleared, so a bean
    // already looked up stays in use until an EJBException forces a new lookup. Passing null makes
    // the next getHomeFactory call build a default factory.
    _homeFactory = factory;
  }

  /**
   * Get HomeFactory for this object
   * 
   * @return HomeFactory to use for calls to bean
   */
  public synchronized IHomeFactory getHomeFactory() {
    // Synchronized on this, the same lock getBean holds. The factory is built at most once even
    // when several threads reach their first lookup together. getBean calling in here just
    // re-enters the lock it already holds.
    if (_homeFactory == null) {
      HomeFactory hf = new HomeFactory();
      // The server flag is copied from _inEJB at build time. No JNDI context is set here for
      // in-server use.
      hf.setInServer(_inEJB);
      if (!_inEJB) {
        // A manager that was set or created earlier wins over the thread-wide current context.
        if (_loginMgr != null)
          hf.setJNDIContext(_loginMgr.getContext());
        else {
          // Used when no LoginMgr has been set or created yet. The context is read once, here, and
          // kept inside the factory.
          hf.setJNDIContext(LoginMgr.getCurrentContext());
        }
      }
      // Cached, so later changes to _loginMgr or to the current context do not reach this factory.
      // Only setHomeFactory can replace it.
      _homeFactory = hf;
    }
    return _homeFactory;
  }

  /**
   * The normal path for every wrapper method: reuse the cached bean if there is one, otherwise
   * look it up once.
   */
  private IAuthzOps getBean() throws AuthzException {
    return getBean(false);
  }

  // Caches the bean; with recreate set it is looked up again,
  // so callers can recover after the bean goes away.
  private synchronized IAuthzOps getBean(boolean recreate) throws AuthzException {
    // The reference is dropped first. If the lookup below then fails, _bean stays null, and the
    // next call tries again instead of reusing the bean that just failed.
    if (recreate) {
      _bean = null;
    }

    // A lookup happens only on the first call or after a reset. The lock is held while it runs,
    // but callers use the returned bean outside the lock, so bean calls from different threads are
    // not serialized by this class.
    if (_bean == null) {
      try {
        // The injected local interface is preferred. When it exists, a recreate just hands back
        // the same injected reference. Otherwise the remote interface name from AuthConstants is
        // looked up in the factory's JNDI context and cast to IAuthzOps. An object of another type
        // under that name ends in ClassCastException, not AuthzException.
        _bean = authzOpsLocal != null ? authzOpsLocal : (IAuthzOps) getHomeFactory()
            .getJNDIContext().lookup(
                AuthConstants.AuthzOps.JNDI_REMOTE_INTERFACE);

      } catch (NamingException e) {
        // Naming failures are wrapped so that callers only handle AuthzException. _bean is left
        // null, so the next call repeats the lookup.
        throw AuthzException.getOne(this, e);
      }
    }

    return _bean;
  }

  /**
   * Calls {@link IAuthzOps#install()}.
   * 
   * @see IAuthzOps#install()
   * @exception AuthzException If something goes wrong
   */
  public void install() throws AuthzException {
    // This is the pattern every wrapper below shares. Log the arguments at debug level, call the
    // cached bean, log the result, and hand it back unchanged.
    if (logger.isDebugEnabled())
      logger.debug("install()");
    try {
      // If the very first lookup fails, getBean() throws AuthzException here. It goes straight to
      // the caller, before the try's catch could reset anything.
      getBean().install();
      if (logger.isDebugEnabled())
        logger.debug("install returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      // An EJBException means the cached reference may no longer work, so the cache is reset and
      // the bean looked up again before rethrowing. The call itself is not retried. The caller
      // sees the original exception, and the next call uses the new reference. If this lookup
      // fails, its AuthzException replaces the EJBException.
      getBean(true);
      // Rethrown as is. EJBException is unchecked, so it can leave a method that only declares
      // AuthzException. AuthzException and every other exception from the bean pass through
      // without resetting the cache.
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#install(String)}.
   * 
   * @see IAuthzOps#install(String)
   * @exception AuthzException If something goes wrong
   */
  public void install(String username) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("install(username=" + username + ")");
    try {
      // Same flow as install(); username is forwarded unchanged and is not checked for null here.
      getBean().install(username);
      if (logger.isDebugEnabled())
        logger.debug("install returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#isInstalled()}.
   * 
   * @see IAuthzOps#isInstalled()
   * @exception AuthzException If something goes wrong
   */
  public boolean isInstalled() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("isInstalled()");
    try {
      // Only an EJBException resets the cache; a false answer is an ordinary result and is
      // returned as is.
      boolean val = getBean().isInstalled();
      if (logger.isDebugEnabled())
        logger.debug("isInstalled returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#uninstall()}.
   * 
   * @see IAuthzOps#uninstall()
   * @exception AuthzException If something goes wrong
   */
  public void uninstall() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("uninstall()");
    try {
      // Same reset-and-rethrow path as install. After an EJBException the caller cannot tell from
      // here how far the uninstall got, because this class never calls it a second time.
      getBean().uninstall();
      if (logger.isDebugEnabled())
        logger.debug("uninstall returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getCapabilities()}.
   * 
   * @return all capabilities available to the system
   * @see IAuthzOps#getCapabilities()
   * @exception AuthzException If something goes wrong
   */
  public Capability[] getCapabilities() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getCapabilities()");
    try {
      Capability[] val = getBean().getCapabilities();
      // Arrays are logged through ArrayUtil.toString because an array's own toString shows only
      // its type and hash. A null result is returned and logged as it comes.
      if (logger.isDebugEnabled())
        logger.debug("getCapabilities returns: " + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getCapabilitiesForApplication(String)}.
   * 
   * @return all capabilities available to the named application
   * @see IAuthzOps#getCapabilitiesForApplication(String)
   * @exception AuthzException If something goes wrong
   */
  public Capability[] getCapabilitiesForApplication(String application) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getCapabilitiesForApplication(application=" + application
          + ")");
    try {
      // The application name goes to the bean unchanged, null included.
      Capability[] val = getBean().getCapabilitiesForApplication(application);
      if (logger.isDebugEnabled())
        logger.debug("getCapabilitiesForApplication returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getAdministratorRoleNamesForApplication(String)}.
   * 
   * @return all administration roles of the application
   * @see IAuthzOps#getAdministratorRoleNamesForApplication(String)
   * @exception AuthzException If something goes wrong
   */
  public String[] getAdministratorRoleNamesForApplication(String application)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getAdministratorRoleNamesForApplication(application="
          + application + ")");
    try {
      // The role-name array from the bean is returned directly; the caller gets whatever array the
      // bean produced.
      String[] val = getBean()
          .getAdministratorRoleNamesForApplication(application);
      if (logger.isDebugEnabled())
        logger.debug("getAdministratorRoleNamesForApplication returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getApplications()}.
   * 
   * @return all applications in the system
   * @see IAuthzOps#getApplications()
   * @exception AuthzException If something goes wrong
   */
  public String[] getApplications() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getApplications()");
    try {
      // No arguments; this is the same flow as getCapabilities, with a String array result.
      String[] val = getBean().getApplications();
      if (logger.isDebugEnabled())
        logger.debug("getApplications returns: " + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#createCapability(Capability)}.
   * 
   * @see IAuthzOps#createCapability(Capability)
   * @exception AuthzException If something goes wrong
   */
  public void createCapability(Capability capability) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("createCapability(capability=" + capability + ")");
    try {
      // Writes use the same reset-and-rethrow path. After an EJBException, nothing here tells
      // whether the capability was created, and the call is never repeated.
      getBean().createCapability(capability);
      if (logger.isDebugEnabled())
        logger.debug("createCapability returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#deleteCapability(Capability)}.
   * 
   * @see IAuthzOps#deleteCapability(Capability)
   * @exception AuthzException If something goes wrong
   */
  public void deleteCapability(Capability capability) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("deleteCapability(capability=" + capability + ")");
    try {
      // Like createCapability, a failed delete is reported once and not retried.
      getBean().deleteCapability(capability);
      if (logger.isDebugEnabled())
        logger.debug("deleteCapability returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getRoleBundles(AuthzRoleBundleFlags)}.
   * 
   * @see IAuthzOps#getRoleBundles(AuthzRoleBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzRoleBundle[] getRoleBundles(AuthzRoleBundleFlags flags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getRoleBundles(flags=" + flags + ")");
    try {
      // The flags object is forwarded unchanged; its toString is used only in the debug line.
      AuthzRoleBundle[] val = getBean().getRoleBundles(flags);
      if (logger.isDebugEnabled())
        logger.debug("getRoleBundles returns: " + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#createRole(AuthzRoleBundle)}.
   * 
   * @see IAuthzOps#createRole(AuthzRoleBundle)
   * @exception AuthzException If something goes wrong
   */
  public void createRole(AuthzRoleBundle bundle) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("createRole(bundle=" + bundle + ")");
    try {
      // The bundle is forwarded unchanged; its toString appears only in the debug line.
      getBean().createRole(bundle);
      if (logger.isDebugEnabled())
        logger.debug("createRole returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#deleteRole(String)}.
   * 
   * @see IAuthzOps#deleteRole(String)
   * @exception AuthzException If something goes wrong
   */
  public void deleteRole(String name) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("deleteRole(name=" + name + ")");
    try {
      // The role name goes to the bean as given, with no validity check here; isRoleValid is a
      // separate call.
      getBean().deleteRole(name);
      if (logger.isDebugEnabled())
        logger.debug("deleteRole returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#renameRole(String, String)}.
   * 
   * @see IAuthzOps#renameRole(String, String)
   * @exception AuthzException If something goes wrong
   */
  public void renameRole(String oldname, String newname) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("renameRole(oldname=" + oldname + ", newname=" + newname
          + ")");
    try {
      // The old name comes first and the new name second, the same order as the bean method.
      getBean().renameRole(oldname, newname);
      if (logger.isDebugEnabled())
        logger.debug("renameRole returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getRoleBundle(String, AuthzRoleBundleFlags)}.
   * 
   * @see IAuthzOps#getRoleBundle(String, AuthzRoleBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzRoleBundle getRoleBundle(String name, AuthzRoleBundleFlags flags)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getRoleBundle(name=" + name + ", flags=" + flags + ")");
    try {
      // A single bundle is logged with its own toString, not ArrayUtil, because it is not an
      // array.
      AuthzRoleBundle val = getBean().getRoleBundle(name, flags);
      if (logger.isDebugEnabled())
        logger.debug("getRoleBundle returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#setRoleBundle(String, AuthzRoleBundle)}.
   * 
   * @see IAuthzOps#setRoleBundle(String, AuthzRoleBundle)
   * @exception AuthzException If something goes wrong
   */
  public void setRoleBundle(String name, AuthzRoleBundle bundle)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("setRoleBundle(name=" + name + ", bundle=" + bundle + ")");
    try {
      // The name and the bundle are passed as separate arguments, in that order.
      getBean().setRoleBundle(name, bundle);
      if (logger.isDebugEnabled())
        logger.debug("setRoleBundle returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#addCapabilitiesToRoleBundle(Capability[], String)}.
   * 
   * @see IAuthzOps#addCapabilitiesToRoleBundle(Capability[], String)
   * @exception AuthzException If something goes wrong
   */
  public void addCapabilitiesToRoleBundle(Capability[] caps, String name)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("addCapabilitiesToRoleBundle(caps="
          + ArrayUtil.toString(caps, 1) + ", name=" + name + ")");
    try {
      // The capability array comes first and the role name second, matching the bean method. The
      // array is logged through ArrayUtil.
      getBean().addCapabilitiesToRoleBundle(caps, name);
      if (logger.isDebugEnabled())
        logger.debug("addCapabilitiesToRoleBundle returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#removeCapabilitiesFromRoleBundle(Capability[], String)}.
   * 
   * @see IAuthzOps#removeCapabilitiesFromRoleBundle(Capability[], String)
   * @exception AuthzException If something goes wrong
   */
  public void removeCapabilitiesFromRoleBundle(Capability[] caps, String name)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("removeCapabilitiesFromRoleBundle(caps="
          + ArrayUtil.toString(caps, 1) + ", name=" + name + ")");
    try {
      // Argument order mirrors addCapabilitiesToRoleBundle: capabilities first, then the role
      // name.
      getBean().removeCapabilitiesFromRoleBundle(caps, name);
      if (logger.isDebugEnabled())
        logger.debug("removeCapabilitiesFromRoleBundle returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getUser(String)}.
   * 
   * @see IAuthzOps#getUser(String)
   * @exception AuthzException If something goes wrong
   */
  public String getUser(String username) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getUser(username=" + username + ")");
    try {
      // The username is forwarded and the bean's String result is returned as is, null included.
      String val = getBean().getUser(username);
      if (logger.isDebugEnabled())
        logger.debug("getUser returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getCurrentUser()}.
   * 
   * @see IAuthzOps#getCurrentUser()
   * @exception AuthzException If something goes wrong
   */
  public String getCurrentUser() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getCurrentUser()");
    try {
      // No username is passed; which user counts as current is decided by the bean.
      String val = getBean().getCurrentUser();
      if (logger.isDebugEnabled())
        logger.debug("getCurrentUser returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#isUserValid(String)}.
   * 
   * @return true if <i>username</i> is valid
   * @see IAuthzOps#isUserValid(String)
   * @exception AuthzException If something goes wrong
   */
  public boolean isUserValid(String username) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("isUserValid(username=" + username + ")");
    try {
      // The validity check is the bean's; this method only forwards it and logs the boolean.
      boolean val = getBean().isUserValid(username);
      if (logger.isDebugEnabled())
        logger.debug("isUserValid returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getUserBundles(AuthzUserBundleFlags, int)}.
   * 
   * @see IAuthzOps#getUserBundles(AuthzUserBundleFlags, int)
   * @exception AuthzException If something goes wrong
   */
  public AuthzUserBundle[] getUserBundles(AuthzUserBundleFlags resultFlags,
      int maxResults) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getUserBundles(resultFlags=" + resultFlags
          + ", maxResults=" + maxResults + ")");
    try {
      // maxResults is passed through without any range check here; what zero or a negative value
      // means is up to the bean.
      AuthzUserBundle[] val = getBean().getUserBundles(resultFlags, maxResults);
      if (logger.isDebugEnabled())
        logger.debug("getUserBundles returns: " + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#getUserBundles(String, AuthzUserBundleFlags, int)}.
   * 
   * @see IAuthzOps#getUserBundles(String, AuthzUserBundleFlags, int)
   * @exception AuthzException If something goes wrong
   */
  public AuthzUserBundle[] getUserBundles(String idPattern,
      AuthzUserBundleFlags resultFlags, int maxResults) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getUserBundles(idPattern=" + idPattern + ", resultFlags="
          + resultFlags + ", maxResults=" + maxResults + ")");
    try {
      // Same as the two-argument form plus an idPattern, forwarded unchanged.
      AuthzUserBundle[] val = getBean().getUserBundles(idPattern, resultFlags,
          maxResults);
      if (logger.isDebugEnabled())
        logger.debug("getUserBundles returns: " + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#getUserBundles(AuthzUserBundle, AuthzUserBundleFlags, int)}.
   * 
   * @see IAuthzOps#getUserBundles(AuthzUserBundle, AuthzUserBundleFlags, int)
   * @exception AuthzException If something goes wrong
   */
  public AuthzUserBundle[] getUserBundles(AuthzUserBundle searchBundle,
      AuthzUserBundleFlags resultFlags, int maxResults) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getUserBundles(searchBundle=" + searchBundle
          + ", resultFlags=" + resultFlags + ", maxResults=" + maxResults + ")");
    try {
      // The search criteria travel as a bundle; its toString appears only in the debug line.
      AuthzUserBundle[] val = getBean().getUserBundles(searchBundle,
          resultFlags, maxResults);
      if (logger.isDebugEnabled())
        logger.debug("getUserBundles returns: " + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getUserBundlesForRole(String, AuthzUserBundleFlags)}.
   * 
   * @see IAuthzOps#getUserBundlesForRole(String, AuthzUserBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzUserBundle[] getUserBundlesForRole(String rolename,
      AuthzUserBundleFlags resultFlags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getUserBundlesForRole(rolename=" + rolename
          + ", resultFlags=" + resultFlags + ")");
    try {
      // Members of one role. The flags pick what each returned bundle carries, as the bean defines
      // it.
      AuthzUserBundle[] val = getBean()
          .getUserBundlesForRole(rolename, resultFlags);
      if (logger.isDebugEnabled())
        logger.debug("getUserBundlesForRole returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#getUserBundlesForGroup(String, AuthzUserBundleFlags)}.
   * 
   * @see IAuthzOps#getUserBundlesForGroup(String, AuthzUserBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzUserBundle[] getUserBundlesForGroup(String groupname,
      AuthzUserBundleFlags resultFlags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getUserBundlesForGroup(groupname=" + groupname
          + ", resultFlags=" + resultFlags + ")");
    try {
      // Same shape as getUserBundlesForRole, keyed by group name.
      AuthzUserBundle[] val = getBean().getUserBundlesForGroup(groupname,
          resultFlags);
      if (logger.isDebugEnabled())
        logger.debug("getUserBundlesForGroup returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#assignRoleToUser(String, String)}.
   * 
   * @see IAuthzOps#assignRoleToUser(String, String)
   * @exception AuthzException If something goes wrong
   */
  public void assignRoleToUser(String username, String rolename)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("assignRoleToUser(username=" + username + ", rolename="
          + rolename + ")");
    try {
      // The username comes first and the role name second; swapping them would still compile,
      // since both are String.
      getBean().assignRoleToUser(username, rolename);
      if (logger.isDebugEnabled())
        logger.debug("assignRoleToUser returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getGroupBundle(String, AuthzGroupBundleFlags)}.
   * 
   * @see IAuthzOps#getGroupBundle(String, AuthzGroupBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzGroupBundle getGroupBundle(String groupname,
      AuthzGroupBundleFlags flags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getGroupBundle(groupname=" + groupname + ", flags=" + flags
          + ")");
    try {
      // A single group bundle is logged with its own toString.
      AuthzGroupBundle val = getBean().getGroupBundle(groupname, flags);
      if (logger.isDebugEnabled())
        logger.debug("getGroupBundle returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getGroupBundles(AuthzGroupBundleFlags)}.
   * 
   * @see IAuthzOps#getGroupBundles(AuthzGroupBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzGroupBundle[] getGroupBundles(AuthzGroupBundleFlags flags)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getGroupBundles(flags=" + flags + ")");
    try {
      // The overload without a pattern; the one below adds a namePattern first.
      AuthzGroupBundle[] val = getBean().getGroupBundles(flags);
      if (logger.isDebugEnabled())
        logger.debug("getGroupBundles returns: " + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getGroupBundles(String, AuthzGroupBundleFlags)}.
   * 
   * @see IAuthzOps#getGroupBundles(String, AuthzGroupBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzGroupBundle[] getGroupBundles(String namePattern,
      AuthzGroupBundleFlags flags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getGroupBundles(namePattern=" + namePattern + ", flags="
          + flags + ")");
    try {
      // The name pattern is forwarded unchanged; no pattern syntax is checked here.
      AuthzGroupBundle[] val = getBean().getGroupBundles(namePattern, flags);
      if (logger.isDebugEnabled())
        logger.debug("getGroupBundles returns: " + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getGroupBundlesForRole(String, AuthzGroupBundleFlags)}.
   * 
   * @see IAuthzOps#getGroupBundlesForRole(String, AuthzGroupBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzGroupBundle[] getGroupBundlesForRole(String rolename,
      AuthzGroupBundleFlags flags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getGroupBundlesForRole(rolename=" + rolename + ", flags="
          + flags + ")");
    try {
      // Groups holding one role, keyed by role name.
      AuthzGroupBundle[] val = getBean().getGroupBundlesForRole(rolename,
          flags);
      if (logger.isDebugEnabled())
        logger.debug("getGroupBundlesForRole returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getGroupBundlesForUser(String, AuthzGroupBundleFlags)}.
   * 
   * @see IAuthzOps#getGroupBundlesForUser(String, AuthzGroupBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzGroupBundle[] getGroupBundlesForUser(String username,
      AuthzGroupBundleFlags flags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getGroupBundlesForUser(username=" + username + ", flags="
          + flags + ")");
    try {
      // Groups of one user, keyed by username.
      AuthzGroupBundle[] val = getBean().getGroupBundlesForUser(username,
          flags);
      if (logger.isDebugEnabled())
        logger.debug("getGroupBundlesForUser returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getGroupBundlesForGroup(String, AuthzGroupBundleFlags)}.
   * 
   * @see IAuthzOps#getGroupBundlesForGroup(String, AuthzGroupBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzGroupBundle[] getGroupBundlesForGroup(String groupname,
      AuthzGroupBundleFlags flags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getGroupBundlesForGroup(groupname=" + groupname
          + ", flags=" + flags + ")");
    try {
      // Groups related to another group, keyed by the given group name.
      AuthzGroupBundle[] val = getBean().getGroupBundlesForGroup(groupname,
          flags);
      if (logger.isDebugEnabled())
        logger.debug("getGroupBundlesForGroup returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getGroupNamesForCurrentUser(boolean)}.
   * 
   * @see IAuthzOps#getGroupNamesForCurrentUser(boolean)
   * @exception AuthzException If something goes wrong
   */
  public String[] getGroupNamesForCurrentUser(boolean includeIndirect)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getGroupNamesForCurrentUser(includeIndirect="
          + includeIndirect + ")");
    try {
      // includeIndirect goes to the bean unchanged. This form has no username and relies on the
      // bean's notion of the current user.
      String[] val = getBean().getGroupNamesForCurrentUser(includeIndirect);
      if (logger.isDebugEnabled())
        logger.debug("getGroupNamesForCurrentUser returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getGroupNamesForUser(String, boolean)}.
   * 
   * @see IAuthzOps#getGroupNamesForUser(String, boolean)
   * @exception AuthzException If something goes wrong
   */
  public String[] getGroupNamesForUser(String username, boolean includeIndirect)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getGroupNamesForUser(username=" + username
          + ", includeIndirect=" + includeIndirect + ")");
    try {
      // Same as the current-user form, for the named user.
      String[] val = getBean().getGroupNamesForUser(username, includeIndirect);
      if (logger.isDebugEnabled())
        logger.debug("getGroupNamesForUser returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#areAttributesWritable()}.
   * 
   * @see IAuthzOps#areAttributesWritable()
   * @exception AuthzException If something goes wrong
   */
  public boolean areAttributesWritable() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("areAttributesWritable()");
    try {
      // Reports a capability of the bean; the result is not cached here, so every call goes to the
      // bean.
      boolean val = getBean().areAttributesWritable();
      if (logger.isDebugEnabled())
        logger.debug("areAttributesWritable returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#areRolesAssignable()}.
   * 
   * @see IAuthzOps#areRolesAssignable()
   * @exception AuthzException If something goes wrong
   */
  public boolean areRolesAssignable() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("areRolesAssignable()");
    try {
      // Like areAttributesWritable, this is asked of the bean on every call.
      boolean val = getBean().areRolesAssignable();
      if (logger.isDebugEnabled())
        logger.debug("areRolesAssignable returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#assignRoleToGroup(String, String)}.
   * 
   * @see IAuthzOps#assignRoleToGroup(String, String)
   * @exception AuthzException If something goes wrong
   */
  public void assignRoleToGroup(String groupname, String rolename)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("assignRoleToGroup(groupname=" + groupname + ", rolename="
          + rolename + ")");
    try {
      // The group name comes first and the role name second, mirroring assignRoleToUser.
      getBean().assignRoleToGroup(groupname, rolename);
      if (logger.isDebugEnabled())
        logger.debug("assignRoleToGroup returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getEmailForUser(String)}.
   * 
   * @see IAuthzOps#getEmailForUser(String)
   * @exception AuthzException If something goes wrong
   */
  public String[] getEmailForUser(String username) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getEmailForUser(username=" + username + ")");
    try {
      // The result is an array, so it is logged through ArrayUtil.
      String[] val = getBean().getEmailForUser(username);
      if (logger.isDebugEnabled())
        logger.debug("getEmailForUser returns: " + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getEmailForCurrentUser()}.
   * 
   * @see IAuthzOps#getEmailForCurrentUser()
   * @exception AuthzException If something goes wrong
   */
  public String[] getEmailForCurrentUser() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getEmailForCurrentUser()");
    try {
      // Current-user counterpart of getEmailForUser.
      String[] val = getBean().getEmailForCurrentUser();
      if (logger.isDebugEnabled())
        logger.debug("getEmailForCurrentUser returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#setEmailForUser(String, String[])}.
   * 
   * @see IAuthzOps#setEmailForUser(String, String[])
   * @exception AuthzException If something goes wrong
   */
  public void setEmailForUser(String username, String[] email)
      throws AuthzException {
    // The email array is logged through ArrayUtil before the call, so the debug line shows its
    // contents.
    if (logger.isDebugEnabled())
      logger.debug("setEmailForUser(username=" + username + ", email="
          + ArrayUtil.toString(email, 1) + ")");
    try {
      getBean().setEmailForUser(username, email);
      if (logger.isDebugEnabled())
        logger.debug("setEmailForUser returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#setEmailForCurrentUser(String[])}.
   * 
   * @see IAuthzOps#setEmailForCurrentUser(String[])
   * @exception AuthzException If something goes wrong
   */
  public void setEmailForCurrentUser(String[] email) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("setEmailForCurrentUser(email=" + ArrayUtil.toString(email, 1) + ")");
    try {
      // Current-user counterpart of setEmailForUser.
      getBean().setEmailForCurrentUser(email);
      if (logger.isDebugEnabled())
        logger.debug("setEmailForCurrentUser returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getAttributeNamesForUser(String)}.
   * 
   * @see IAuthzOps#getAttributeNamesForUser(String)
   * @exception AuthzException If something goes wrong
   */
  public String[] getAttributeNamesForUser(String username)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getAttributeNamesForUser(username=" + username + ")");
    try {
      // Attribute names for one user, returned as the bean's array.
      String[] val = getBean().getAttributeNamesForUser(username);
      if (logger.isDebugEnabled())
        logger.debug("getAttributeNamesForUser returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getAttributeNamesForCurrentUser()}.
   * 
   * @see IAuthzOps#getAttributeNamesForCurrentUser()
   * @exception AuthzException If something goes wrong
   */
  public String[] getAttributeNamesForCurrentUser() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getAttributeNamesForCurrentUser()");
    try {
      // Current-user counterpart of getAttributeNamesForUser.
      String[] val = getBean().getAttributeNamesForCurrentUser();
      if (logger.isDebugEnabled())
        logger.debug("getAttributeNamesForCurrentUser returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getUserAttributes(String, String[])}.
   * 
   * @see IAuthzOps#getUserAttributes(String, String[])
   * @exception AuthzException If something goes wrong
   */
  public Hashtable getUserAttributes(String username, String[] attributes)
      throws AuthzException {
    // The requested attribute names are logged through ArrayUtil.
    if (logger.isDebugEnabled())
      logger.debug("getUserAttributes(username=" + username + ", attributes="
          + ArrayUtil.toString(attributes, 1) + ")");
    try {
      Hashtable val = getBean().getUserAttributes(username, attributes);
      // Hashtable's toString lists every key and value, so the debug line prints every attribute
      // the bean returns.
      if (logger.isDebugEnabled())
        logger.debug("getUserAttributes returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#getUserBundlesWithAttributes(Hashtable, AuthzUserBundleFlags)}.
   * 
   * @see IAuthzOps#getUserBundlesWithAttributes(Hashtable, AuthzUserBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzUserBundle[] getUserBundlesWithAttributes(Hashtable attributes,
      AuthzUserBundleFlags resultFlags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getUserBundlesWithAttributes(attributes=" + attributes
          + ", resultFlags=" + resultFlags + ")");
    try {
      // The overload without maxResults; the one below adds a limit.
      AuthzUserBundle[] val = getBean().getUserBundlesWithAttributes(
          attributes, resultFlags);
      if (logger.isDebugEnabled())
        logger.debug("getUserBundlesWithAttributes returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#getUserBundlesWithAttributes(Hashtable, AuthzUserBundleFlags, int)}.
   * 
   * @see IAuthzOps#getUserBundlesWithAttributes(Hashtable, AuthzUserBundleFlags,
   *      int)
   * @exception AuthzException If something goes wrong
   */
  public AuthzUserBundle[] getUserBundlesWithAttributes(Hashtable attributes,
      AuthzUserBundleFlags resultFlags, int maxResults) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getUserBundlesWithAttributes(attributes=" + attributes
          + ", resultFlags=" + resultFlags + ", maxResults=" + maxResults + ")");
    try {
      // maxResults is forwarded unchecked, as in getUserBundles.
      AuthzUserBundle[] val = getBean().getUserBundlesWithAttributes(
          attributes, resultFlags, maxResults);
      if (logger.isDebugEnabled())
        logger.debug("getUserBundlesWithAttributes returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#setUserAttributes(String, Hashtable)}.
   * 
   * @see IAuthzOps#setUserAttributes(String, Hashtable)
   * @exception AuthzException If something goes wrong
   */
  public void setUserAttributes(String username, Hashtable attributes)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("setUserAttributes(username=" + username + ", attributes="
          + attributes + ")");
    try {
      // The attribute table is forwarded unchanged, and its toString is logged in full.
      getBean().setUserAttributes(username, attributes);
      if (logger.isDebugEnabled())
        logger.debug("setUserAttributes returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getAttributeNamesForGroup(String)}.
   * 
   * @see IAuthzOps#getAttributeNamesForGroup(String)
   * @exception AuthzException If something goes wrong
   */
  public String[] getAttributeNamesForGroup(String groupname)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getAttributeNamesForGroup(groupname=" + groupname + ")");
    try {
      // Group counterpart of getAttributeNamesForUser.
      String[] val = getBean().getAttributeNamesForGroup(groupname);
      if (logger.isDebugEnabled())
        logger.debug("getAttributeNamesForGroup returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getGroupAttributes(String, String[])}.
   * 
   * @see IAuthzOps#getGroupAttributes(String, String[])
   * @exception AuthzException If something goes wrong
   */
  public Hashtable getGroupAttributes(String groupname, String[] attributes)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getGroupAttributes(groupname=" + groupname
          + ", attributes=" + ArrayUtil.toString(attributes, 1) + ")");
    try {
      // Group counterpart of getUserAttributes. The returned table is logged in full with debug
      // on.
      Hashtable val = getBean().getGroupAttributes(groupname, attributes);
      if (logger.isDebugEnabled())
        logger.debug("getGroupAttributes returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#getGroupBundlesWithAttributes(Hashtable, AuthzGroupBundleFlags)}.
   * 
   * @see IAuthzOps#getGroupBundlesWithAttributes(Hashtable, AuthzGroupBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzGroupBundle[] getGroupBundlesWithAttributes(Hashtable attributes,
      AuthzGroupBundleFlags flags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getGroupBundlesWithAttributes(attributes=" + attributes
          + ", flags=" + flags + ")");
    try {
      // The search table and flags are forwarded unchanged.
      AuthzGroupBundle[] val = getBean().getGroupBundlesWithAttributes(
          attributes, flags);
      if (logger.isDebugEnabled())
        logger.debug("getGroupBundlesWithAttributes returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#setGroupAttributes(String, Hashtable)}.
   * 
   * @see IAuthzOps#setGroupAttributes(String, Hashtable)
   * @exception AuthzException If something goes wrong
   */
  public void setGroupAttributes(String groupname, Hashtable attributes)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("setGroupAttributes(groupname=" + groupname
          + ", attributes=" + attributes + ")");
    try {
      // Group counterpart of setUserAttributes.
      getBean().setGroupAttributes(groupname, attributes);
      if (logger.isDebugEnabled())
        logger.debug("setGroupAttributes returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapability(AccessControlList, Capability)}.
   * 
   * @see IAuthzOps#hasCapability(AccessControlList, Capability)
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapability(AccessControlList controlList,
      Capability capability) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapability(controlList=" + controlList + ", capability="
          + capability + ")");
    try {
      // The AuthzResult is handed back unchanged; deciding what to do with it is left to the
      // caller.
      AuthzResult val = getBean().hasCapability(controlList, capability);
      if (logger.isDebugEnabled())
        logger.debug("hasCapability returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapabilities(AccessControlList, Capability[])}.
   * 
   * @see IAuthzOps#hasCapabilities(AccessControlList, Capability[])
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapabilities(AccessControlList controlList,
      Capability[] capabilities) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(controlList=" + controlList
          + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ")");
    try {
      // The array form returns one AuthzResult for the whole array.
      AuthzResult val = getBean().hasCapabilities(controlList, capabilities);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapabilities(AccessControlList, List)}.
   * 
   * @see IAuthzOps#hasCapabilities(AccessControlList, List)
   * @exception AuthzException If something goes wrong
   */
  public List hasCapabilities(AccessControlList controlList,
      List capabilities) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(controlList=" + controlList
          + ", capabilities=" + capabilities + ")");
    try {
      // The List form returns a List instead of one AuthzResult. A List prints its elements
      // through its own toString, so it needs no ArrayUtil.
      List val = getBean().hasCapabilities(controlList, capabilities);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapability(String, AccessControlList, Capability)}.
   * 
   * @see IAuthzOps#hasCapability(String, AccessControlList, Capability)
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapability(String username,
      AccessControlList controlList, Capability capability)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapability(username=" + username + ", controlList="
          + controlList + ", capability=" + capability + ")");
    try {
      // The username form; the control list and capability follow in the same order as the bean
      // method.
      AuthzResult val = getBean().hasCapability(username, controlList,
          capability);
      if (logger.isDebugEnabled())
        logger.debug("hasCapability returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#hasCapabilities(String, AccessControlList, Capability[])}.
   * 
   * @see IAuthzOps#hasCapabilities(String, AccessControlList, Capability[])
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapabilities(String username,
      AccessControlList controlList, Capability[] capabilities)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(username=" + username + ", controlList="
          + controlList + ", capabilities="
          + ArrayUtil.toString(capabilities, 1) + ")");
    try {
      // Username plus an array of capabilities, with one AuthzResult back.
      AuthzResult val = getBean().hasCapabilities(username, controlList,
          capabilities);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapabilities(String, AccessControlList, List)}.
   * 
   * @see IAuthzOps#hasCapabilities(String, AccessControlList, List)
   * @exception AuthzException If something goes wrong
   */
  public List hasCapabilities(String username, AccessControlList controlList,
      List capabilities) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(username=" + username + ", controlList="
          + controlList + ", capabilities=" + capabilities + ")");
    try {
      // Username plus a List of capabilities, with a List back.
      List val = getBean().hasCapabilities(username, controlList,
          capabilities);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapabilities(String, Capability[])}.
   * 
   * @see IAuthzOps#hasCapabilities(String, Capability[])
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapabilities(String username, Capability[] capabilities)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(username=" + username + ", capabilities="
          + ArrayUtil.toString(capabilities, 1) + ")");
    try {
      // This form has no control list: only the username and the capability array.
      AuthzResult val = getBean().hasCapabilities(username, capabilities);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapabilities(String, List)}.
   * 
   * @see IAuthzOps#hasCapabilities(String, List)
   * @exception AuthzException If something goes wrong
   */
  public List hasCapabilities(String username, List capabilities)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(username=" + username + ", capabilities="
          + capabilities + ")");
    try {
      // List counterpart of the username-and-array form above.
      List val = getBean().hasCapabilities(username, capabilities);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapability(Capability)}.
   * 
   * @see IAuthzOps#hasCapability(Capability)
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapability(Capability capability)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapability(capability=" + capability + ")");
    try {
      // The single-argument form; which user is checked is up to the bean.
      AuthzResult val = getBean().hasCapability(capability);
      if (logger.isDebugEnabled())
        logger.debug("hasCapability returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapabilities(Capability[])}.
   * 
   * @see IAuthzOps#hasCapabilities(Capability[])
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapabilities(Capability[] capabilities)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(capabilities="
          + ArrayUtil.toString(capabilities, 1) + ")");
    try {
      // Array form with no username or control list.
      AuthzResult val = getBean().hasCapabilities(capabilities);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapabilities(List)}.
   * 
   * @see IAuthzOps#hasCapabilities(List)
   * @exception AuthzException If something goes wrong
   */
  public List hasCapabilities(List capabilities) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(capabilities=" + capabilities + ")");
    try {
      // List form with no username or control list.
      List val = getBean().hasCapabilities(capabilities);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapability(String, Capability)}.
   * 
   * @see IAuthzOps#hasCapability(String, Capability)
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapability(String username, Capability capability)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapability(username=" + username + ", capability="
          + capability + ")");
    try {
      // Username and capability only, with no control list.
      AuthzResult val = getBean().hasCapability(username, capability);
      if (logger.isDebugEnabled())
        logger.debug("hasCapability returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#hasCapability(AccessControlList, Capability, String)}.
   * 
   * @see IAuthzOps#hasCapability(AccessControlList, Capability, String)
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapability(AccessControlList controlList,
      Capability capability, String object) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapability(controlList=" + controlList
          + ", capability=" + capability + ", object=" + object + ")");
    try {
      // The trailing object string is forwarded unchanged and appears only in the debug line.
      AuthzResult val = getBean().hasCapability(controlList, capability, object);
      if (logger.isDebugEnabled())
        logger.debug("hasCapability returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#hasCapabilities(AccessControlList, Capability[], String)}.
   * 
   * @see IAuthzOps#hasCapabilities(AccessControlList, Capability[], String)
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapabilities(AccessControlList controlList,
      Capability[] capabilities, String object) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(controlList=" + controlList
          + ", capabilities=" + ArrayUtil.toString(capabilities, 1)
          + ", object=" + object + ")");
    try {
      // The object string comes last, after the capability array, as in the bean method.
      AuthzResult val = getBean().hasCapabilities(controlList, capabilities,
          object);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#hasCapabilities(AccessControlList, List, String)}.
   * 
   * @see IAuthzOps#hasCapabilities(AccessControlList, List, String)
   * @exception AuthzException If something goes wrong
   */
  public List hasCapabilities(AccessControlList controlList,
      List capabilities, String object) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(controlList=" + controlList
          + ", capabilities=" + capabilities + ", object=" + object + ")");
    try {
      // List counterpart of the object-taking array form.
      List val = getBean().hasCapabilities(controlList, capabilities, object);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#hasCapability(String, AccessControlList, Capability, String)}.
   * 
   * @see IAuthzOps#hasCapability(String, AccessControlList, Capability, String)
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapability(String username,
      AccessControlList controlList, Capability capability, String object)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapability(username=" + username + ", controlList="
          + controlList + ", capability=" + capability + ", object=" + object
          + ")");
    try {
      // The fullest single form: username, control list, capability and object, in that order.
      AuthzResult val = getBean().hasCapability(username, controlList,
          capability, object);
      if (logger.isDebugEnabled())
        logger.debug("hasCapability returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#hasCapabilities(String, AccessControlList, Capability[], String)}.
   * 
   * @see IAuthzOps#hasCapabilities(String, AccessControlList, Capability[],
   *      String)
   * @exception AuthzException If something goes wrong
   */
  public AuthzResult hasCapabilities(String username,
      AccessControlList controlList, Capability[] capabilities, String object)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(username=" + username + ", controlList="
          + controlList + ", capabilities="
          + ArrayUtil.toString(capabilities, 1) + ", object=" + object + ")");
    try {
      // Array form of the four-argument hasCapability.
      AuthzResult val = getBean().hasCapabilities(username, controlList,
          capabilities, object);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#hasCapabilities(String, AccessControlList, List, String)}.
   * 
   * @see IAuthzOps#hasCapabilities(String, AccessControlList, List, String)
   * @exception AuthzException If something goes wrong
   */
  public List hasCapabilities(String username, AccessControlList controlList,
      List capabilities, String object) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("hasCapabilities(username=" + username + ", controlList="
          + controlList + ", capabilities=" + capabilities + ", object="
          + object + ")");
    try {
      // List form of the four-argument hasCapabilities.
      List val = getBean().hasCapabilities(username, controlList, capabilities,
          object);
      if (logger.isDebugEnabled())
        logger.debug("hasCapabilities returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#checkCapability(AccessControlList, Capability)}.
   * 
   * @see IAuthzOps#checkCapability(AccessControlList, Capability)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapability(AccessControlList controlList,
      Capability capability) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapability(controlList=" + controlList
          + ", capability=" + capability + ")");
    try {
      // This has no result value, so whatever the bean reports comes back as an exception. Only an
      // EJBException resets the cache on the way out.
      getBean().checkCapability(controlList, capability);
      if (logger.isDebugEnabled())
        logger.debug("checkCapability returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#checkCapabilities(AccessControlList, Capability[])}.
   * 
   * @see IAuthzOps#checkCapabilities(AccessControlList, Capability[])
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(AccessControlList controlList,
      Capability[] capabilities) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(controlList=" + controlList
          + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ")");
    try {
      // Array form; same exception handling as checkCapability.
      getBean().checkCapabilities(controlList, capabilities);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#checkCapabilities(AccessControlList, List)}.
   * 
   * @see IAuthzOps#checkCapabilities(AccessControlList, List)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(AccessControlList controlList,
      List capabilities) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(controlList=" + controlList
          + ", capabilities=" + capabilities + ")");
    try {
      // List form; same exception handling as checkCapability.
      getBean().checkCapabilities(controlList, capabilities);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#checkCapability(String, AccessControlList, Capability)}.
   * 
   * @see IAuthzOps#checkCapability(String, AccessControlList, Capability)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapability(String username, AccessControlList controlList,
      Capability capability) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapability(username=" + username + ", controlList="
          + controlList + ", capability=" + capability + ")");
    try {
      // Username form, with arguments in the same order as hasCapability.
      getBean().checkCapability(username, controlList, capability);
      if (logger.isDebugEnabled())
        logger.debug("checkCapability returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#checkCapabilities(String, AccessControlList, Capability[])}.
   * 
   * @see IAuthzOps#checkCapabilities(String, AccessControlList, Capability[])
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(String username,
      AccessControlList controlList, Capability[] capabilities)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(username=" + username + ", controlList="
          + controlList + ", capabilities="
          + ArrayUtil.toString(capabilities, 1) + ")");
    try {
      // Username plus array, with no result value.
      getBean().checkCapabilities(username, controlList, capabilities);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#checkCapabilities(String, AccessControlList, List)}.
   * 
   * @see IAuthzOps#checkCapabilities(String, AccessControlList, List)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(String username,
      AccessControlList controlList, List capabilities)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(username=" + username + ", controlList="
          + controlList + ", capabilities=" + capabilities + ")");
    try {
      // Username plus List, with no result value.
      getBean().checkCapabilities(username, controlList, capabilities);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#checkCapabilities(String, Capability[])}.
   * 
   * @see IAuthzOps#checkCapabilities(String, Capability[])
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(String username, Capability[] capabilities)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(username=" + username + ", capabilities="
          + ArrayUtil.toString(capabilities, 1) + ")");
    try {
      // There is no control list in this form.
      getBean().checkCapabilities(username, capabilities);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#checkCapabilities(String, List)}.
   * 
   * @see IAuthzOps#checkCapabilities(String, List)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(String username, List capabilities)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(username=" + username + ", capabilities="
          + capabilities + ")");
    try {
      // List counterpart of the username-and-array form above.
      getBean().checkCapabilities(username, capabilities);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#checkCapability(Capability)}.
   * 
   * @see IAuthzOps#checkCapability(Capability)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapability(Capability capability) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapability(capability=" + capability + ")");
    try {
      // The single-argument form; the user is chosen by the bean.
      getBean().checkCapability(capability);
      if (logger.isDebugEnabled())
        logger.debug("checkCapability returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#checkCapabilities(Capability[])}.
   * 
   * @see IAuthzOps#checkCapabilities(Capability[])
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(Capability[] capabilities)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(capabilities="
          + ArrayUtil.toString(capabilities, 1) + ")");
    try {
      // Array form with no username or control list.
      getBean().checkCapabilities(capabilities);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#checkCapabilities(List)}.
   * 
   * @see IAuthzOps#checkCapabilities(List)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(List capabilities) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(capabilities=" + capabilities + ")");
    try {
      // List form with no username or control list.
      getBean().checkCapabilities(capabilities);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#checkCapability(String, Capability)}.
   * 
   * @see IAuthzOps#checkCapability(String, Capability)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapability(String username, Capability capability)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapability(username=" + username + ", capability="
          + capability + ")");
    try {
      // Username and capability only.
      getBean().checkCapability(username, capability);
      if (logger.isDebugEnabled())
        logger.debug("checkCapability returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#checkCapability(AccessControlList, Capability, String)}.
   * 
   * @see IAuthzOps#checkCapability(AccessControlList, Capability, String)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapability(AccessControlList controlList,
      Capability capability, String object) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapability(controlList=" + controlList
          + ", capability=" + capability + ", object=" + object + ")");
    try {
      // The object string is forwarded last, as in hasCapability.
      getBean().checkCapability(controlList, capability, object);
      if (logger.isDebugEnabled())
        logger.debug("checkCapability returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#checkCapabilities(AccessControlList, Capability[], String)}.
   * 
   * @see IAuthzOps#checkCapabilities(AccessControlList, Capability[], String)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(AccessControlList controlList,
      Capability[] capabilities, String object) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(controlList=" + controlList
          + ", capabilities=" + ArrayUtil.toString(capabilities, 1)
          + ", object=" + object + ")");
    try {
      // The array form with an object string.
      getBean().checkCapabilities(controlList, capabilities, object);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#checkCapabilities(AccessControlList, List, String)}.
   * 
   * @see IAuthzOps#checkCapabilities(AccessControlList, List, String)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(AccessControlList controlList,
      List capabilities, String object) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(controlList=" + controlList
          + ", capabilities=" + capabilities + ", object=" + object + ")");
    try {
      // The List form with an object string.
      getBean().checkCapabilities(controlList, capabilities, object);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#checkCapability(String, AccessControlList, Capability, String)}.
   * 
   * @see IAuthzOps#checkCapability(String, AccessControlList, Capability,
   *      String)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapability(String username, AccessControlList controlList,
      Capability capability, String object) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapability(username=" + username + ", controlList="
          + controlList + ", capability=" + capability + ", object=" + object
          + ")");
    try {
      // The fullest single form of checkCapability.
      getBean().checkCapability(username, controlList, capability, object);
      if (logger.isDebugEnabled())
        logger.debug("checkCapability returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#checkCapabilities(String, AccessControlList, Capability[], String)}.
   * 
   * @see IAuthzOps#checkCapabilities(String, AccessControlList, Capability[],
   *      String)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(String username,
      AccessControlList controlList, Capability[] capabilities, String object)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(username=" + username + ", controlList="
          + controlList + ", capabilities="
          + ArrayUtil.toString(capabilities, 1) + ", object=" + object + ")");
    try {
      // Array form of the four-argument check.
      getBean().checkCapabilities(username, controlList, capabilities, object);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#checkCapabilities(String, AccessControlList, List, String)}.
   * 
   * @see IAuthzOps#checkCapabilities(String, AccessControlList, List, String)
   * @exception AuthzException If something goes wrong
   */
  public void checkCapabilities(String username,
      AccessControlList controlList, List capabilities, String object)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("checkCapabilities(username=" + username + ", controlList="
          + controlList + ", capabilities=" + capabilities + ", object="
          + object + ")");
    try {
      // List form of the four-argument check.
      getBean().checkCapabilities(username, controlList, capabilities, object);
      if (logger.isDebugEnabled())
        logger.debug("checkCapabilities returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getRoleBundlesForUser(String, AuthzRoleBundleFlags)}.
   * 
   * @see IAuthzOps#getRoleBundlesForUser(String, AuthzRoleBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzRoleBundle[] getRoleBundlesForUser(String username,
      AuthzRoleBundleFlags flags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getRoleBundlesForUser(username=" + username + ", flags="
          + flags + ")");
    try {
      // The two-argument form; the overload below adds includeIndirect.
      AuthzRoleBundle[] val = getBean().getRoleBundlesForUser(username, flags);
      if (logger.isDebugEnabled())
        logger
            .debug("getRoleBundlesForUser returns: " + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#getRoleBundlesForUser(String, AuthzRoleBundleFlags, boolean)}.
   * 
   * @see IAuthzOps#getRoleBundlesForUser(String, AuthzRoleBundleFlags, boolean)
   * @exception AuthzException If something goes wrong
   */
  public AuthzRoleBundle[] getRoleBundlesForUser(String username,
      AuthzRoleBundleFlags flags, boolean includeIndirect)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getRoleBundlesForUser(username=" + username + ", flags="
          + flags + ", includeIndirect=" + includeIndirect + ")");
    try {
      // includeIndirect is forwarded unchanged.
      AuthzRoleBundle[] val = getBean().getRoleBundlesForUser(username, flags,
          includeIndirect);
      if (logger.isDebugEnabled())
        logger
            .debug("getRoleBundlesForUser returns: " + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#getRoleBundlesForGroup(String, AuthzRoleBundleFlags)}.
   * 
   * @see IAuthzOps#getRoleBundlesForGroup(String, AuthzRoleBundleFlags)
   * @exception AuthzException If something goes wrong
   */
  public AuthzRoleBundle[] getRoleBundlesForGroup(String groupname,
      AuthzRoleBundleFlags flags) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getRoleBundlesForGroup(groupname=" + groupname + ", flags="
          + flags + ")");
    try {
      // Roles held by a group, keyed by group name.
      AuthzRoleBundle[] val = getBean().getRoleBundlesForGroup(groupname,
          flags);
      if (logger.isDebugEnabled())
        logger.debug("getRoleBundlesForGroup returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getCapabilitiesForCurrentUser()}.
   * 
   * @see IAuthzOps#getCapabilitiesForCurrentUser()
   * @exception AuthzException If something goes wrong
   */
  public Capability[] getCapabilitiesForCurrentUser() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getCapabilitiesForCurrentUser()");
    try {
      // Capabilities of the bean's current user, as an array logged through ArrayUtil.
      Capability[] val = getBean().getCapabilitiesForCurrentUser();
      if (logger.isDebugEnabled())
        logger.debug("getCapabilitiesForCurrentUser returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getCapabilitiesForUser(String)}.
   * 
   * @see IAuthzOps#getCapabilitiesForUser(String)
   * @exception AuthzException If something goes wrong
   */
  public Capability[] getCapabilitiesForUser(String username)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getCapabilitiesForUser(username=" + username + ")");
    try {
      // Named-user counterpart of getCapabilitiesForCurrentUser.
      Capability[] val = getBean().getCapabilitiesForUser(username);
      if (logger.isDebugEnabled())
        logger.debug("getCapabilitiesForUser returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getCapabilitiesForCurrentUser(AccessControlList)}.
   * 
   * @see IAuthzOps#getCapabilitiesForCurrentUser(AccessControlList)
   * @exception AuthzException If something goes wrong
   */
  public Capability[] getCapabilitiesForCurrentUser(AccessControlList controlList)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getCapabilitiesForCurrentUser(controlList=" + controlList
          + ")");
    try {
      // The control list is forwarded unchanged; its toString appears in the debug line.
      Capability[] val = getBean().getCapabilitiesForCurrentUser(controlList);
      if (logger.isDebugEnabled())
        logger.debug("getCapabilitiesForCurrentUser returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls
   * {@link IAuthzOps#getCapabilitiesForUser(String, AccessControlList)}.
   * 
   * @see IAuthzOps#getCapabilitiesForUser(String, AccessControlList)
   * @exception AuthzException If something goes wrong
   */
  public Capability[] getCapabilitiesForUser(String username,
      AccessControlList controlList) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getCapabilitiesForUser(username=" + username
          + ", controlList=" + controlList + ")");
    try {
      // Username first, then the control list.
      Capability[] val = getBean().getCapabilitiesForUser(username,
          controlList);
      if (logger.isDebugEnabled())
        logger.debug("getCapabilitiesForUser returns: "
            + ArrayUtil.toString(val, 1));
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#removeRoleFromUser(String, String)}.
   * 
   * @see IAuthzOps#removeRoleFromUser(String, String)
   * @exception AuthzException If something goes wrong
   */
  public void removeRoleFromUser(String username, String rolename)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("removeRoleFromUser(username=" + username + ", rolename="
          + rolename + ")");
    try {
      // Inverse of assignRoleToUser, with the same argument order.
      getBean().removeRoleFromUser(username, rolename);
      if (logger.isDebugEnabled())
        logger.debug("removeRoleFromUser returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#removeRoleFromGroup(String, String)}.
   * 
   * @see IAuthzOps#removeRoleFromGroup(String, String)
   * @exception AuthzException If something goes wrong
   */
  public void removeRoleFromGroup(String groupname, String rolename)
      throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("removeRoleFromGroup(groupname=" + groupname + ", rolename="
          + rolename + ")");
    try {
      // Inverse of assignRoleToGroup, with the same argument order.
      getBean().removeRoleFromGroup(groupname, rolename);
      if (logger.isDebugEnabled())
        logger.debug("removeRoleFromGroup returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#flushUserCache(String)}.
   * 
   * @see IAuthzOps#flushUserCache(String)
   * @exception AuthzException If something goes wrong
   */
  public void flushUserCache(String username) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("flushUserCache(username=" + username + ")");
    try {
      // This is unrelated to the bean reference cached here, which only an EJBException resets.
      getBean().flushUserCache(username);
      if (logger.isDebugEnabled())
        logger.debug("flushUserCache returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#flushUserCache()}.
   * 
   * @see IAuthzOps#flushUserCache()
   * @exception AuthzException If something goes wrong
   */
  public void flushUserCache() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("flushUserCache()");
    try {
      // The no-argument form; as with the username form, the cached _bean is left alone.
      getBean().flushUserCache();
      if (logger.isDebugEnabled())
        logger.debug("flushUserCache returns: void");
      return;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#isRoleParent(String)}.
   * 
   * @see IAuthzOps#isRoleParent(String)
   * @exception AuthzException If something goes wrong
   */
  public boolean isRoleParent(String rolename) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("isRoleParent(rolename=" + rolename + ")");
    try {
      // The boolean comes straight from the bean and is logged as is.
      boolean val = getBean().isRoleParent(rolename);
      if (logger.isDebugEnabled())
        logger.debug("isRoleParent returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#isRoleValid(String)}.
   * 
   * @see IAuthzOps#isRoleValid(String)
   * @exception AuthzException If something goes wrong
   */
  public boolean isRoleValid(String rolename) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("isRoleValid(rolename=" + rolename + ")");
    try {
      // Only forwards the check; deleteRole and renameRole do not call it first.
      boolean val = getBean().isRoleValid(rolename);
      if (logger.isDebugEnabled())
        logger.debug("isRoleValid returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#isGroupValid(String)}.
   * 
   * @see IAuthzOps#isGroupValid(String)
   * @exception AuthzException If something goes wrong
   */
  public boolean isGroupValid(String groupname) throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("isGroupValid(groupname=" + groupname + ")");
    try {
      // Group counterpart of isRoleValid.
      boolean val = getBean().isGroupValid(groupname);
      if (logger.isDebugEnabled())
        logger.debug("isGroupValid returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

  /**
   * Calls {@link IAuthzOps#getEnableReadAuthorizationFiltering()}.
   * 
   * @see IAuthzOps#getEnableReadAuthorizationFiltering()
   * @exception AuthzException If something goes wrong
   */
  public boolean getEnableReadAuthorizationFiltering() throws AuthzException {
    if (logger.isDebugEnabled())
      logger.debug("getEnableReadAuthorizationFiltering()");
    try {
      // Read from the bean on every call and never cached here.
      boolean val = getBean().getEnableReadAuthorizationFiltering();
      if (logger.isDebugEnabled())
        logger.debug("getEnableReadAuthorizationFiltering returns: " + val);
      return val;
    } catch (javax.ejb.EJBException e) {
      getBean(true);
      throw e;
    }
  }

}
