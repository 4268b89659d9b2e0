package com.garderen.authz.client.ejb;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.authn.LoginMgr;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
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
import java.util.List;

import javax.ejb.EJBException;

/**
 * The Authz class provides client API access to the authorization framework.
 * It allows for management of users, groups, roles and capabilities and
 * delegates capability checks to the authorization bean.
 *
 */
public class Authz
	implements IHomeFactoryUser,Serializable
{
	/**
	 * Logger class for authorization
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(Authz.class);
	/**
	 * The interface variable for the different operation calls
	 */
    protected transient IAuthzOps		_bean;
	/**
	 * IHomeFactory object
	 */
	protected transient IHomeFactory	_homeFactory;
	/**
	 * LoginMgr object
	 */
	protected transient LoginMgr		_loginMgr;
	/**
	 * True if we are running inside the EJB server
	 */
	protected transient boolean			_inEJB;

	/**
	 * Class constructor, constructs an Authz client class.
	 */
	public Authz()
	{
		// The no-argument form assumes a client outside the EJB server, so factories it builds
		// take a JNDI context from a login manager.
		this(false);
	}

	/**
	 * Class constructor, constructs an Authz client class.
	 * 
	 * @param	inEJB	true if running inside the EJB server
	 */
	public Authz(boolean inEJB)
	{
		// The guard keeps the string building, including this object's toString, off the path when
		// tracing is off.
		if(logger.isTraceEnabled())
		{
			logger.trace("Authz(inEJB=" + inEJB + "):" + this);
		}
		// Nothing remote is touched during construction; the bean and factory are looked up on
		// first use. _loginMgr is not set here and stays null until setLoginMgr or getLoginMgr.
		_bean = null;
		_homeFactory = null;
		// All four instance fields are transient. A deserialized instance therefore starts with no
		// bean, no factory and no login manager, and with _inEJB false, so it builds factories as
		// a client outside the server.
		_inEJB = inEJB;
	}

	/**
	 * Retrieve the login manager object.
	 * 
	 * @return	the login manager object
	 */
	public LoginMgr getLoginMgr()
	{
		// The manager is created on the first request and kept. From then on, factories built
		// outside the server take their context from this instance instead of the current context.
		if(_loginMgr == null)
		{
			_loginMgr = new LoginMgr();
		}
		return _loginMgr;
	}

	/**
	 * Set the login manager object.
	 * 
	 * @param	loginMgr	the login manager object
	 */
	public void setLoginMgr(LoginMgr loginMgr)
	{
		// Only factories built after this call use the new manager; a factory already cached by
		// getHomeFactory keeps its old context. Passing null makes later factories fall back to
		// LoginMgr.getCurrentContext().
		_loginMgr = loginMgr;
	}

	/**
	 * Set the homefactory used by this utility.
	 * 
	 * @param	factory	homefactory
	 */
	@Override
	public synchronized void setHomeFactory(IHomeFactory factory)
	{
		// This takes effect only where the server allows caching; otherwise getHomeFactory ignores
		// the field. A bean already looked up through the old factory stays cached until an
		// EJBException resets it.
		_homeFactory = factory;
	}

	/**
	 * Get homefactory used by this utility.
	 * 
	 * @return	the home factory
	 */
	public synchronized IHomeFactory getHomeFactory()
	{
		// On servers that do not allow caching, each call builds a new factory. Neither a cached
		// factory nor one given through setHomeFactory is used on that path.
		if(!AppServerSpecificsFactory.getAppServerSpecifics().isEJBCacheable())
		{
			return newFactory();
		}
		// With caching, a factory given to setHomeFactory is used as is. A built factory keeps the
		// JNDI context chosen when it was built, so a later setLoginMgr does not reach it.
		if(_homeFactory == null)
		{
			_homeFactory = newFactory();
		}
		// The same factory is returned until setHomeFactory replaces it; setting null makes the
		// next call here build a new one.
		return _homeFactory;
	}

	/**
	 * Creates a new home factory object.
	 * 
	 * @return	the new home factory
	 */
	private IHomeFactory newFactory()
	{
		HomeFactory hf = new HomeFactory();
		// Factories for use inside the server get no JNDI context from this method; they are only
		// marked as in-server.
		hf.setInServer(_inEJB);
		if(!_inEJB)
		{
			// This reads the field rather than calling getLoginMgr(), so no LoginMgr is created as
			// a side effect. With none set, the context comes from LoginMgr.getCurrentContext().
			if(_loginMgr != null)
			{
				// A login manager set on this instance wins over the current context. Its context
				// is read once here and fixed into the factory.
				hf.setJNDIContext(_loginMgr.getContext());
			} else
			{
				// This runs when neither setLoginMgr nor getLoginMgr has been called on this
				// instance.
				hf.setJNDIContext(LoginMgr.getCurrentContext());
			}
		}
		return hf;
	}

	/**
	 * Retrieve the actual bean object.
	 * 
	 * @return	the ops object
	 * @throws	AuthzException	internal server error
	 */
	private IAuthzOps getBean()
		throws AuthzException
	{
		// Normal calls reuse whatever is cached; only the EJBException handlers ask for a rebuild.
		return getBean(false);
	}

	/**
	 * Retrieves the Ops bean object.
	 * 
	 * @param	recreate	if true, object should be recreated
	 * @return	the ops object
	 * @throws	AuthzException	internal server error
	 */
	private synchronized IAuthzOps getBean(boolean recreate)
		throws AuthzException
	{
		if(recreate)
		{
			// Clearing first sends a rebuild through the same checks as a first call. With caching
			// allowed, the old reference is replaced by a new lookup rather than reused.
			_bean = null;
		}
		// When the server reports beans as not cacheable, every call does its own lookup and _bean
		// is never written. On this path recreate only discards a reference that would not have
		// been read.
		if(!AppServerSpecificsFactory.getAppServerSpecifics().isEJBCacheable())
		{
			return newBean();
		}
		// The lookup runs under this method's lock, so concurrent callers on one instance wait for
		// a single lookup instead of each storing their own.
		if(_bean == null)
		{
			_bean = newBean();
		}
		return _bean;
	}

	/**
	 * Creates a new bean object.
	 * 
	 * @return	the ops object
	 * @throws	AuthzException	internal server error
	 */
	private IAuthzOps newBean()
		throws AuthzException
	{
		try
		{
			// The lookup and the cast share the try. A missing name, a naming failure and an
			// object of the wrong type all reach the caller as AuthzException, not as a raw naming
			// or cast exception. getHomeFactory locks the same object that getBean already holds,
			// and the nested call works because Java monitors are reentrant.
			return (IAuthzOps)getHomeFactory().getJNDIContext().lookup(IAuthzOpsRemote.JNDI);
		}
		catch(Exception e)
		{
			// Every lookup failure is wrapped here, so newBean never throws anything but
			// AuthzException to getBean.
			throw AuthzException.getOne(this, e);
		}
	}
	
	/**
	 * Install a new authorization system.
	 */
	public void install()
		throws AuthzException
	{
		try
		{
			// This install form writes no trace entry; only the username form does.
			getBean().install();
		}
		catch(EJBException e)
		{
			// Only an EJBException resets the cached bean; an AuthzException from the bean goes up
			// and the cached reference is kept. With caching allowed, this call also does the new
			// JNDI lookup at once. If that lookup fails, its AuthzException leaves this block in
			// place of the EJBException, so one failure can reach the caller as either type.
			getBean(true);
			// The same EJBException object is rethrown after the reset. Callers still see the
			// original failure, and only the next call on this instance gets the fresh bean.
			throw e;
		}
	}

	/**
	 * Install a new authorization system for the given user.
	 * 
	 * @param	username	the user name passed to the installation
	 */
	public void install(String username)
		throws AuthzException
	{
		// Calls that change state trace their arguments before the remote call, so the entry
		// appears even when the call then fails.
		if(logger.isTraceEnabled())
		{
			logger.trace("install(username=" + username + ")");
		}
		try
		{
			// The user name goes to the bean unchanged; nothing here checks it for null or empty.
			getBean().install(username);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Check if the authorization system has already been installed.
	 * 
	 * @return	true when authorization is installed
	 * @throws	AuthzException	internal server error
	 */
	public boolean isInstalled()
		throws AuthzException
	{
		try
		{
			// The answer is not cached here; every call asks the bean again.
			boolean val = getBean().isInstalled();
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Uninstall authorization configuration.
	 * 
	 * @throws	AuthzException	internal server error
	 */
	public void uninstall()
		throws AuthzException
	{
		try
		{
			// Uninstall leaves the cached bean and factory in place; only an EJBException clears
			// the bean.
			getBean().uninstall();
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Retrieve all the capabilities.
	 * 
	 * @return	an array containing all capabilities
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public Capability[] getCapabilities()
		throws AuthzException
	{
		try
		{
			Capability[] val = getBean().getCapabilities();
			// Query results are traced only after the bean returns, so a failed call leaves no
			// trace line for its result.
			if(logger.isTraceEnabled())
			{
				logger.trace("getCapabilities returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			// The reset happens before the rethrow, so with caching allowed the next call on this
			// instance uses a freshly looked-up bean.
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve the capabilities for a specific application.
	 * 
	 * @param	application	the application to get capabilities for
	 * @return	an array containing the capabilities with the application name
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public Capability[] getCapabilitiesForApplication(String application)
		throws AuthzException
	{
		try
		{
			// The application name is forwarded unchanged; how a null or unknown name is matched
			// is up to the bean.
			Capability[] val = getBean().getCapabilitiesForApplication(application);
			if(logger.isTraceEnabled())
			{
				logger.trace("getCapabilitiesForApplication(application=" + application + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Retrieve administrative role names for an application.
	 * 
	 * @param	application	the application to get administrative role names
	 *						for
	 * @return	an array of roles with administrative capabilities for the
	 *			application
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public String[] getAdministratorRoleNamesForApplication(String application)
		throws AuthzException
	{
		try
		{
			String[] val = getBean().getAdministratorRoleNamesForApplication(application);
			if(logger.isTraceEnabled())
			{
				logger.trace("getAdministratorRoleNamesForApplication(application=" + application + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve the application names for the loaded capabilities.
	 * 
	 * @return	a string array containing all application names for the
	 *			capabilities
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public String[] getApplications()
		throws AuthzException
	{
		try
		{
			String[] val = getBean().getApplications();
			if(logger.isTraceEnabled())
			{
				logger.trace("getApplications returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Create a capability.
	 * 
	 * @param	capability	the capability to create
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void createCapability(Capability capability)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("createCapability(capability=" + capability + ")");
		}
		try
		{
			// The capability is sent as given; this class does not check for duplicates before
			// creating.
			getBean().createCapability(capability);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Remove a capability.
	 * 
	 * @param	capability	the capability to delete
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void deleteCapability(Capability capability)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("deleteCapability(capability=" + capability + ")");
		}
		try
		{
			// Removal is left entirely to the bean; roles that hold the capability are not touched
			// by this class.
			getBean().deleteCapability(capability);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve role bundles.
	 * 
	 * @param	resultFlags	flags that describe the data to retrieve for the
	 *						bundles
	 * @return	an array containing all role bundles that matched the role
	 *			flags
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzRoleBundle[] getRoleBundles(AuthzRoleBundleFlags resultFlags)
		throws AuthzException
	{
		try
		{
			// The flags choose what data each bundle carries; they are forwarded without checking.
			AuthzRoleBundle[] val = getBean().getRoleBundles(resultFlags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getRoleBundles(flags=" + resultFlags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Create a role for the given bundle.
	 * 
	 * @param	bundle	the bundle to convert into a role
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void createRole(AuthzRoleBundle bundle)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("createRole(bundle=" + bundle + ")");
		}
		try
		{
			// The whole bundle is sent in one call, and the role name is taken from the bundle on
			// the bean side.
			getBean().createRole(bundle);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Remove a role from the authorization system.
	 * 
	 * @param	name	the name of the role to remove
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void deleteRole(String name)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("deleteRole(name=" + name + ")");
		}
		try
		{
			getBean().deleteRole(name);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Changes the name of a role.
	 * 
	 * @param	oldName	the old role name
	 * @param	newName	the new role name
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void renameRole(String oldName, String newName)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("renameRole(oldname=" + oldName + ", newname=" + newName + ")");
		}
		try
		{
			// Both names are forwarded as given. Nothing here checks that oldName exists or that
			// newName is free.
			getBean().renameRole(oldName, newName);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve role bundle for the specified role.
	 * 
	 * @param	name	the role name for which to retrieve the role bundle
	 * @param	flags	flags indicating what results are returned
	 * @return	the role bundle for the role
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzRoleBundle getRoleBundle(String name, AuthzRoleBundleFlags flags)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("getRoleBundle(name=" + name + ", flags=" + flags + ")");
		}
		try
		{
			// This query traces its arguments before the call and logs no result, unlike most
			// queries in this class.
			AuthzRoleBundle val = getBean().getRoleBundle(name, flags);
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Stores the bundle for a role.
	 * 
	 * @param	name	the name of the role whose bundle is being set
	 * @param	bundle	the bundle to store in the role
	 */
	public void setRoleBundle(String name, AuthzRoleBundle bundle)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("setRoleBundle(name=" + name + ", bundle=" + bundle + ")");
		}
		try
		{
			// The name and the bundle are sent separately; this class does not compare the name
			// with the bundle's contents.
			getBean().setRoleBundle(name, bundle);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Adds capabilities to a role.
	 * 
	 * @param	capabilities	the capabilities set to add to the bundle
	 * @param	rolename		the role whose bundle is being modified
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void addCapabilitiesToRoleBundle(Capability[] capabilities, String rolename)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("addCapabilitiesToRoleBundle(caps=" + ArrayUtil.toString(capabilities, 1) + ", name=" + rolename + ")");
		}
		try
		{
			// The array is forwarded as given, so null or empty arrays and repeated entries reach
			// the bean unfiltered. The trace formats the array before the call.
			getBean().addCapabilitiesToRoleBundle(capabilities, rolename);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Removes capabilities from a role
	 * 
	 * @param	capabilities	the capabilities to remove
	 * @param	rolename		the role whose bundle is being modified
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void removeCapabilitiesFromRoleBundle(Capability[] capabilities, String rolename)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("removeCapabilitiesFromRoleBundle(caps=" + ArrayUtil.toString(capabilities, 1) + ", name=" + rolename + ")");
		}
		try
		{
			// This mirrors addCapabilitiesToRoleBundle; capabilities the role lacks are passed on
			// like any others.
			getBean().removeCapabilitiesFromRoleBundle(capabilities, rolename);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Check if a user exists and return the displayname.
	 * 
	 * @param	username	the user to check existence for
	 * @return	the displayname for the queried user
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public String getUser(String username)
		throws AuthzException
	{
		try
		{
			// The value returned is the display name, not the user name passed in; what comes back
			// for an unknown user is the bean's choice.
			String val = getBean().getUser(username);
			if(logger.isTraceEnabled())
			{
				logger.trace("getUser(username=" + username + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve the username of the currently logged in user.
	 * 
	 * @return	the username of the currently logged in user
	 */
	public String getCurrentUser()
		throws AuthzException
	{
		try
		{
			// No user name travels with this call, so which user is current is settled on the bean
			// side.
			String val = getBean().getCurrentUser();
			if(logger.isTraceEnabled())
			{
				logger.trace("getCurrentUser() returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Check if a specified user exists.
	 * 
	 * @param	username	the user to check the existence for
	 * @return	true if the user exists
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public boolean isUserValid(String username)
		throws AuthzException
	{
		try
		{
			boolean val = getBean().isUserValid(username);
			if(logger.isTraceEnabled())
			{
				logger.trace("isUserValid(username=" + username + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve user bundles that match the given flags.
	 * 
	 * @param	resultFlags	the flags to match
	 * @param	maxResults	the maximum number of bundles to return
	 * @return	an array containing all user bundles that matched the flags
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzUserBundle[] getUserBundles(AuthzUserBundleFlags resultFlags, int maxResults)
		throws AuthzException
	{
		try
		{
			// maxResults is forwarded unchanged with no bounds check here; zero or negative values
			// mean whatever the bean makes of them.
			AuthzUserBundle[] val = getBean().getUserBundles(resultFlags, maxResults);
			if(logger.isTraceEnabled())
			{
				logger.trace("getUserBundles(resultFlags=" + resultFlags + ", maxResults=" + maxResults + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Retrieve user bundles matching the given id pattern and the given flags.
	 * 
	 * @param	idPattern	a pattern that matches the user id
	 * @param	resultFlags	the flags to match
	 * @param	maxResults	the maximum number of bundles to return
	 * @return	an array of user bundles with usernames matching the id pattern
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzUserBundle[] getUserBundles(String idPattern, AuthzUserBundleFlags resultFlags, int maxResults)
		throws AuthzException
	{
		try
		{
			// The pattern is forwarded as a plain string; its syntax is defined by the bean.
			AuthzUserBundle[] val = getBean().getUserBundles(idPattern, resultFlags, maxResults);
			if(logger.isTraceEnabled())
			{
				logger.trace("getUserBundles(idPattern=" + idPattern + ", resultFlags=" + resultFlags + ", maxResults=" + maxResults + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve user bundles that match the supplied template.
	 * 
	 * @param	searchBundle	contains the data to search on
	 * @param	resultFlags		the flags to match
	 * @param	maxResults		the maximum number of bundles to return
	 * @return	an array containing the user bundles that match the search data
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzUserBundle[] getUserBundles(AuthzUserBundle searchBundle, AuthzUserBundleFlags resultFlags, int maxResults)
		throws AuthzException
	{
		try
		{
			// The search bundle serves as a template of values to match, and resultFlags
			// separately chooses what the returned bundles hold.
			AuthzUserBundle[] val = getBean().getUserBundles(searchBundle, resultFlags, maxResults);
			if(logger.isTraceEnabled())
			{
				logger.trace("getUserBundles(searchBundle=" + searchBundle + ", resultFlags=" + resultFlags + ", maxResults=" + maxResults + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Retrieve all users who are members of a particular role.
	 *
	 * @param	role			the role
	 * @param	resultFlags		the flags to match
	 * @return	an array containing all user bundles with the specified role
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzUserBundle[] getUserBundlesForRole(String role, AuthzUserBundleFlags resultFlags)
		throws AuthzException
	{
		try
		{
			// This form has no result limit, unlike the search forms above that take maxResults.
			AuthzUserBundle[] val = getBean().getUserBundlesForRole(role, resultFlags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getUserBundlesForRole(rolename=" + role + ", resultFlags=" + resultFlags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve all users who are members of a particular group.
	 * 
	 * @param	groupname		the group
	 * @param	resultFlags		the flags to match
	 * @return	an array containing all user bundles with the specified group
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzUserBundle[] getUserBundlesForGroup(String groupname, AuthzUserBundleFlags resultFlags)
		throws AuthzException
	{
		try
		{
			AuthzUserBundle[] val = getBean().getUserBundlesForGroup(groupname, resultFlags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getUserBundlesForGroup(groupname=" + groupname + ", resultFlags=" + resultFlags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Assign a role to a user.
	 * 
	 * @param	username			username of the member
	 * @param	rolename			the role name
	 * @throws	AuthzException		AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void assignRoleToUser(String username, String rolename)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("assignRoleToUser(username=" + username + ", rolename=" + rolename + ")");
		}
		try
		{
			// The assignment is made directly on the bean; this class does not first ask
			// areRolesAssignable.
			getBean().assignRoleToUser(username, rolename);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve a group bundle by group name.
	 * 
	 * @param	groupName	the name of the group for which to retrieve a
	 *						bundle
	 * @param	flags		the flags specifying which data to include in the
	 *						bundle
	 * @return	the group bundle for the given name
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzGroupBundle getGroupBundle(String groupName, AuthzGroupBundleFlags flags)
		throws AuthzException
	{
		try
		{
			AuthzGroupBundle val = getBean().getGroupBundle(groupName, flags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getGroupBundle(groupname=" + groupName + ", flags=" + flags + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Retrieve group bundles matching the given flags.
	 * 
	 * @param	flags			flags indicating what kind of information to get
	 * @return	an array containing all the group bundles that matched the flags
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzGroupBundle[] getGroupBundles(AuthzGroupBundleFlags flags)
		throws AuthzException
	{
		try
		{
			AuthzGroupBundle[] val = getBean().getGroupBundles(flags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getGroupBundles(flags=" + flags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve group bundles matching the given group name pattern and flags.
	 * 
	 * @param	groupName	a pattern that matches the group name
	 * @param	flags		flags indicating what kind of information to get
	 * @return	an array containing all the group bundles that matched the flags
	 * @throws	AuthzException					internal server error
	 */
	public AuthzGroupBundle[] getGroupBundles(String groupName, AuthzGroupBundleFlags flags)
		throws AuthzException
	{
		try
		{
			AuthzGroupBundle[] val = getBean().getGroupBundles(groupName, flags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getGroupBundles(namePattern=" + groupName + ", flags=" + flags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve all group bundles that are a member of a particular role.
	 * 
	 * @param	role			the role for which to retrieve group bundles
	 * @param	flags			the flags to match against
	 * @return	an array containing all the group bundles
	 * @throws	AuthzException					AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzGroupBundle[] getGroupBundlesForRole(String role, AuthzGroupBundleFlags flags)
		throws AuthzException
	{
		try
		{
			AuthzGroupBundle[] val = getBean().getGroupBundlesForRole(role, flags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getGroupBundlesForRole(rolename=" + role + ", flags=" + flags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve all group bundles that a user is a member of.
	 * 
	 * @param	username	the user name to search memberships for
	 * @param	flags		the flags to match against
	 * @return	an array containing all the group bundles
	 * @throws	AuthzException		AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzGroupBundle[] getGroupBundlesForUser(String username, AuthzGroupBundleFlags flags)
		throws AuthzException
	{
		try
		{
			AuthzGroupBundle[] val = getBean().getGroupBundlesForUser(username, flags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getGroupBundlesForUser(username=" + username + ", flags=" + flags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieving group bundles that a particular group is a member of.
	 * 
	 * @param	groupName	the name of the group for which to retrieve bundles
	 * @param	flags		flags indicating what kind of information to get
	 * @return	an array containing all the group bundles that matched the flags
	 * @throws	AuthzException				internal server error
	 */
	public AuthzGroupBundle[] getGroupBundlesForGroup(String groupName, AuthzGroupBundleFlags flags)
		throws AuthzException
	{
		try
		{
			AuthzGroupBundle[] val = getBean().getGroupBundlesForGroup(groupName, flags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getGroupBundlesForGroup(groupname=" + groupName + ", flags=" + flags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieves names of groups to which the currently logged in user belongs.
	 * 
	 * @param	includeIndirect	determines whether to get just the direct or
	 *							the direct and indirect groups
	 * @return	an array containing all groups the current user is a member of
	 * @throws	AuthzException		AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public String[] getGroupNamesForCurrentUser(boolean includeIndirect)
		throws AuthzException
	{
		try
		{
			// includeIndirect is passed as given; this class adds no group expansion of its own.
			String[] val = getBean().getGroupNamesForCurrentUser(includeIndirect);
			if(logger.isTraceEnabled())
			{
				logger.trace("getGroupNamesForCurrentUser(includeIndirect=" + includeIndirect + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieves the names of groups to which a user belongs.
	 * 
	 * @param	username		the user name to search for the groups for
	 * @param	includeIndirect	determines whether indirect group memberships
	 *							should be included. If false, only
	 *							groups that the user is directly a member of
	 *							will be retrieved.
	 * @return	an array containing all the groups the user is a member of
	 * @throws	AuthzException		AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public String[] getGroupNamesForUser(String username, boolean includeIndirect)
		throws AuthzException
	{
		try
		{
			String[] val = getBean().getGroupNamesForUser(username, includeIndirect);
			if(logger.isTraceEnabled())
			{
				logger.trace("getGroupNamesForUser(username=" + username + ", includeIndirect=" + includeIndirect + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Ask if user/group attributes are writable.
	 * 
	 * @return	true if user/group attributes are writable
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public boolean areAttributesWritable()
		throws AuthzException
	{
		try
		{
			// Each call asks the bean; the answer is not kept on this client.
			boolean val = getBean().areAttributesWritable();
			if(logger.isTraceEnabled())
			{
				logger.trace("areAttributesWritable() returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Ask if user/group roles are assignable or write-protected.
	 * 
	 * @return	true if user/group roles are assignable
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public boolean areRolesAssignable()
		throws AuthzException
	{
		try
		{
			boolean val = getBean().areRolesAssignable();
			if(logger.isTraceEnabled())
			{
				logger.trace("areRolesAssignable() returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Assign a role to a group.
	 * 
	 * @param	groupname		group name of the member
	 * @param	rolename			the role name
	 * @throws	AuthzException		AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void assignRoleToGroup(String groupname, String rolename)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("assignRoleToGroup(groupname=" + groupname + ", rolename=" + rolename + ")");
		}
		try
		{
			// As with users, roles are assigned without first asking areRolesAssignable.
			getBean().assignRoleToGroup(groupname, rolename);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve the email address/addresses of a particular user.
	 * 
	 * @param	username		the user name
	 * @return	an array of strings containing the email address(es) of the
	 *			user
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public String[] getEmailForUser(String username)
		throws AuthzException
	{
		try
		{
			String[] val = getBean().getEmailForUser(username);
			if(logger.isTraceEnabled())
			{
				logger.trace("getEmailForUser(username=" + username + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Retrieve the email address/addresses of a currently logged in user.
	 * 
	 * @return	an array of strings containing the email address(es) of the
	 *			user
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public String[] getEmailForCurrentUser()
		throws AuthzException
	{
		try
		{
			String[] val = getBean().getEmailForCurrentUser();
			if(logger.isTraceEnabled())
			{
				logger.trace("getEmailForCurrentUser() returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Store a particular user's email address/addresses.
	 * 
	 * @param	username			the name of the user
	 * @param	email			an array with the user's email addresses
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void setEmailForUser(String username, String[] email)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("setEmailForUser(username=" + username + ", email=" + ArrayUtil.toString(email, 1) + ")");
		}
		try
		{
			// The array replaces or sets addresses as the bean decides; null and empty arrays are
			// sent unchanged.
			getBean().setEmailForUser(username, email);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Storing the currently logged in user's email address/addresses.
	 * 
	 * @param	email			the email addresses
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void setEmailForCurrentUser(String[] email)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("setEmailForCurrentUser(email=" + ArrayUtil.toString(email, 1) + ")");
		}
		try
		{
			getBean().setEmailForCurrentUser(email);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve all user attribute names that are available for the user.
	 * 
	 * @param	username		the user name
	 * @return	an array containing the user attribute names
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public String[] getAttributeNamesForUser(String username)
		throws AuthzException
	{
		try
		{
			String[] val = getBean().getAttributeNamesForUser(username);
			if(logger.isTraceEnabled())
			{
				logger.trace("getAttributeNamesForUser(username=" + username + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve all user attribute names for the current user.
	 * 
	 * @return	an array containing the user attribute names
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public String[] getAttributeNamesForCurrentUser()
		throws AuthzException
	{
		try
		{
			String[] val = getBean().getAttributeNamesForCurrentUser();
			if(logger.isTraceEnabled())
			{
				logger.trace("getAttributeNamesForCurrentUser() returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve a user's attribute values.
	 * 
	 * @param	username		the user
	 * @param	attributeNames	the attributes that should be included
	 * @return	a hashtable with name-value pairs
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public java.util.Hashtable getUserAttributes(String username, String[] attributeNames)
		throws AuthzException
	{
		try
		{
			// The table goes back to the caller without being checked or changed here; the trace
			// prints it with its own toString.
			java.util.Hashtable val = getBean().getUserAttributes(username, attributeNames);
			if(logger.isTraceEnabled())
			{
				logger.trace("getUserAttributes(username=" + username + ", attributes=" + ArrayUtil.toString(attributeNames, 1) + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve all user bundles with particular attribute values.
	 * 
	 * @param	attributes		the attributes to search for
	 * @param	resultFlags		the data associated with the found user objects to
	 *							include into results
	 * @return	an array containing all the found user bundles
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzUserBundle[] getUserBundlesWithAttributes(java.util.Hashtable attributes, AuthzUserBundleFlags resultFlags)
		throws AuthzException
	{
		try
		{
			// This form sends no result limit; the overload below adds maxResults.
			AuthzUserBundle[] val = getBean().getUserBundlesWithAttributes(attributes, resultFlags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getUserBundlesWithAttributes(attributes=" + attributes + ", resultFlags=" + resultFlags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve all user bundles with particular attribute values.
	 * 
	 * @param	attributes		the attributes to search for
	 * @param	resultFlags		the data associated with the found user objects to
	 *							include into results
	 * @param	maxResults		the maximum number of bundles to return
	 * @return	an array containing all the found user bundles
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzUserBundle[] getUserBundlesWithAttributes(java.util.Hashtable attributes, AuthzUserBundleFlags resultFlags, int maxResults)
		throws AuthzException
	{
		try
		{
			AuthzUserBundle[] val = getBean().getUserBundlesWithAttributes(attributes, resultFlags, maxResults);
			if(logger.isTraceEnabled())
			{
				logger.trace("getUserBundlesWithAttributes(attributes=" + attributes + ", resultFlags=" + resultFlags + ", maxResults=" + maxResults + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Store a user's attributes.
	 * 
	 * @param	username		the user
	 * @param	attributes		the attribute name value pairs
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void setUserAttributes(String username, java.util.Hashtable attributes)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("setUserAttributes(username=" + username + ", attributes=" + attributes + ")");
		}
		try
		{
			// The attributes are not checked against areAttributesWritable before the call.
			getBean().setUserAttributes(username, attributes);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve all group attribute names that are available for the group.
	 * 
	 * @param	groupname		the group name
	 * @return	a string array of attribute names
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public String[] getAttributeNamesForGroup(String groupname)
		throws AuthzException
	{
		try
		{
			String[] val = getBean().getAttributeNamesForGroup(groupname);
			if(logger.isTraceEnabled())
			{
				logger.trace("getAttributeNamesForGroup(groupname=" + groupname + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve a group's attribute values.
	 * 
	 * @param	groupname		the group
	 * @param	attributeNames	the attribute names that should be included
	 * @return	a hashtable with name-value pairs
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public java.util.Hashtable getGroupAttributes(String groupname, String[] attributeNames)
		throws AuthzException
	{
		try
		{
			java.util.Hashtable val = getBean().getGroupAttributes(groupname, attributeNames);
			if(logger.isTraceEnabled())
			{
				logger.trace("getGroupAttributes(groupname=" + groupname + ", attributes=" + ArrayUtil.toString(attributeNames, 1) + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve all group bundles with particular attribute values.
	 * 
	 * @param	attributes		the attributes to search for
	 * @param	resultFlags		the data associated with the found group bundles to
	 *							include into results
	 * @return	an array containing all the found group bundles
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public AuthzGroupBundle[] getGroupBundlesWithAttributes(java.util.Hashtable attributes, AuthzGroupBundleFlags resultFlags)
		throws AuthzException
	{
		try
		{
			AuthzGroupBundle[] val = getBean().getGroupBundlesWithAttributes(attributes, resultFlags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getGroupBundlesWithAttributes(attributes=" + attributes + ", flags=" + resultFlags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Store a group's attributes.
	 * 
	 * @param	groupname		the group
	 * @param	attributes		the attribute name and value pairs
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public void setGroupAttributes(String groupname, java.util.Hashtable attributes)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("setGroupAttributes(groupname=" + groupname + ", attributes=" + attributes + ")");
		}
		try
		{
			getBean().setGroupAttributes(groupname, attributes);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does an access control list contain a particular capability?
	 * 
	 * @param	acl			the access control list to check
	 * @param	capability	the capability to check for
	 * @return	the authorization result
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public com.garderen.authz.client.AuthzResult hasCapability(com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability capability)
		throws AuthzException
	{
		try
		{
			// The ACL and capability are forwarded unchanged; how a null ACL is treated is the
			// bean's decision.
			com.garderen.authz.client.AuthzResult val = getBean().hasCapability(acl, capability);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapability(controlList=" + acl + ", capability=" + capability + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does an access control list contain a particular set of capabilities?
	 * 
	 * @param	acl				the access control list to check
	 * @param	capabilities	an array of capabilities to check for
	 * @return	the authorization result
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public com.garderen.authz.client.AuthzResult hasCapabilities(com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability[] capabilities)
		throws AuthzException
	{
		try
		{
			com.garderen.authz.client.AuthzResult val = getBean().hasCapabilities(acl, capabilities);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(controlList=" + acl + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does an access control list contain a particular set of capabilities?
	 * 
	 * @param	acl				the access control list to check
	 * @param	capabilities	a list of capabilities to check for
	 * @return	a list with the results for the capabilities
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public java.util.List hasCapabilities(com.garderen.authz.client.AccessControlList acl, java.util.List capabilities)
		throws AuthzException
	{
		try
		{
			// List forms return a List from the bean rather than a single AuthzResult; the array
			// forms return one combined result.
			List val = getBean().hasCapabilities(acl, capabilities);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(controlList=" + acl + ", capabilities=" + capabilities + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Does a particular user have a specific capability?
	 * 
	 * @param	username	the user name to check for
	 * @param	acl			the access control list to check
	 * @param	capability	the capability to check for
	 * @return	the authorization result
	 * @throws	AuthzException internal server error
	 */
	public com.garderen.authz.client.AuthzResult hasCapability(String username, com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability capability)
		throws AuthzException
	{
		try
		{
			// The user name is checked against the ACL on the bean side; this client does not
			// resolve the user's groups or roles.
			com.garderen.authz.client.AuthzResult val = getBean().hasCapability(username, acl, capability);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapability(username=" + username + ", controlList=" + acl + ", capability=" + capability + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does a user have particular capabilities?
	 * 
	 * @param	username		user name
	 * @param	acl			access control list
	 * @param	capabilities	an array of capabilities to check for
	 * @return	the authorization result
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public com.garderen.authz.client.AuthzResult hasCapabilities(String username, com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability[] capabilities)
		throws AuthzException
	{
		try
		{
			com.garderen.authz.client.AuthzResult val = getBean().hasCapabilities(username, acl, capabilities);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(username=" + username + ", controlList=" + acl + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does a user have particular capabilities?
	 * 
	 * @param	username		user name
	 * @param	acl				access control list
	 * @param	capabilities	a list of capabilities to check for
	 * @return	a list with the results for the capabilities
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public java.util.List hasCapabilities(String username, com.garderen.authz.client.AccessControlList acl, java.util.List capabilities)
		throws AuthzException
	{
		try
		{
			java.util.List val = getBean().hasCapabilities(username, acl, capabilities);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(username=" + username + ", controlList=" + acl + ", capabilities=" + capabilities + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does a user have particular capabilities?
	 * 
	 * @param	username		user name
	 * @param	capabilities	an array of capabilities to check for
	 * @return	the authorization result
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public com.garderen.authz.client.AuthzResult hasCapabilities(String username, com.garderen.authz.client.Capability[] capabilities)
		throws AuthzException
	{
		try
		{
			com.garderen.authz.client.AuthzResult val = getBean().hasCapabilities(username, capabilities);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(username=" + username + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does a user have particular capabilities?
	 * 
	 * @param	username		the user name
	 * @param	capabilities	a list of capabilities to check for
	 * @return	a list with the results for the capabilities
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public java.util.List hasCapabilities(String username, java.util.List capabilities)
		throws AuthzException
	{
		try
		{
			java.util.List val = getBean().hasCapabilities(username, capabilities);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(username=" + username + ", capabilities=" + capabilities + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	
	/**
	 * If the current user has the particular capability.
	 * 
	 * @param	capability	the capability to check for
	 * @return	the authorization result
	 * @throws	AuthzException	internal server error
	 */
	public com.garderen.authz.client.AuthzResult hasCapability(com.garderen.authz.client.Capability capability)
		throws AuthzException
	{
		try
		{
			// Current-user forms send no user name, so the result depends on the identity the bean
			// sees for the call.
			com.garderen.authz.client.AuthzResult val = getBean().hasCapability(capability);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapability(capability=" + capability + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does the current user have particular capabilities?
	 * 
	 * @param	capabilities	an array of capabilities to check for
	 * @return	the authorization result
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public com.garderen.authz.client.AuthzResult hasCapabilities(com.garderen.authz.client.Capability[] capabilities)
		throws AuthzException
	{
		try
		{
			com.garderen.authz.client.AuthzResult val = getBean().hasCapabilities(capabilities);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(capabilities=" + ArrayUtil.toString(capabilities, 1) + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does the current user have particular capabilities?
	 * 
	 * @param	capabilities	a list of capabilities to check for
	 * @return	a list with the results for the capabilities
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public java.util.List hasCapabilities(java.util.List capabilities)
		throws AuthzException
	{
		try
		{
			java.util.List val = getBean().hasCapabilities(capabilities);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(capabilities=" + capabilities + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * If a user has a particular capability.
	 * <p>
	 * Similar to {@link #hasCapability(com.garderen.authz.client.Capability)}, but accepts an
	 * explicit username for which we will perform the lookup.
	 * 
	 * @param	username		the user name to check
	 * @param	capability		the capability to check for
	 * @return	the authorization result
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public com.garderen.authz.client.AuthzResult hasCapability(String username, com.garderen.authz.client.Capability capability)
		throws AuthzException
	{
		try
		{
			// This differs from the current-user form only in the explicit user name passed to the
			// bean.
			com.garderen.authz.client.AuthzResult val = getBean().hasCapability(username, capability);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapability(username=" + username + ", capability=" + capability + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does an access control list contain an object capability?
	 * 
	 * @param	acl				the access control list to check
	 * @param	capability		the capability to check for
	 * @param	objectId		the object id that the capability relates to
	 * @return	the authorization result
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public com.garderen.authz.client.AuthzResult hasCapability(com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability capability, String objectId)
		throws AuthzException
	{
		try
		{
			// The object id is forwarded as given; null or empty ids are not filtered here.
			com.garderen.authz.client.AuthzResult val = getBean().hasCapability(acl, capability, objectId);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapability(controlList=" + acl + ", capability=" + capability + ", object=" + objectId + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does an access control list contain a particular set of capabilities
	 * for an object?
	 * 
	 * @param	acl				the access control list to check
	 * @param	capabilities	an array of capabilities to check for
	 * @param	objectId		the object id that the capabilities relate to
	 * @return	the authorization result
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public com.garderen.authz.client.AuthzResult hasCapabilities(com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability[] capabilities, String objectId)
		throws AuthzException
	{
		try
		{
			com.garderen.authz.client.AuthzResult val = getBean().hasCapabilities(acl, capabilities, objectId);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(controlList=" + acl + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ", object=" + objectId + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Does an access control list contain a particular set of capabilities
	 * for an object?
	 * 
	 * @param	acl				the access control list to check
	 * @param	capabilities	a list of capabilities to check for
	 * @param	objectId		the object id that the capabilities relate to
	 * @return	a list with the results for the capabilities
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public java.util.List hasCapabilities(com.garderen.authz.client.AccessControlList acl, java.util.List capabilities, String objectId)
		throws AuthzException
	{
		try
		{
			java.util.List val = getBean().hasCapabilities(acl, capabilities, objectId);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(controlList=" + acl + ", capabilities=" + capabilities + ", object=" + objectId + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does a user have a particular capability for an object?
	 * 
	 * @param	username		the user name 
	 * @param	acl				the access control list to base the operation upon
	 * @param	capability		the capability to check for
	 * @param	objectId		the object id that the capability relates to
	 * @return	the authorization result
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public com.garderen.authz.client.AuthzResult hasCapability(String username, com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability capability, String objectId)
		throws AuthzException
	{
		try
		{
			com.garderen.authz.client.AuthzResult val = getBean().hasCapability(username, acl, capability, objectId);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapability(username=" + username + ", controlList=" + acl + ", capability=" + capability + ", object=" + objectId + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Does a user have particular capabilities for an object?
	 * 
	 * @param	username		the user name 
	 * @param	acl				the access control list to base the operation upon
	 * @param	capabilities	an array of capabilities to check for
	 * @param	objectId		the object id that the capability relates to
	 * @return	the authorization result
	 * @throws	AuthzException AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public com.garderen.authz.client.AuthzResult hasCapabilities(String username, com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability[] capabilities, String objectId)
		throws AuthzException
	{
		try
		{
			com.garderen.authz.client.AuthzResult val = getBean().hasCapabilities(username, acl, capabilities, objectId);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(username=" + username + ", controlList=" + acl + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ", object=" + objectId + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Does a user have particular capabilities for an object?
	 * 
	 * @param	username		the user name 
	 * @param	acl				the access control list to base the operation upon
	 * @param	capabilities	a list of capabilities to check for
	 * @param	objectId		the object id that the capability relates to
	 * @return	a list with the results for the capabilities
	 * @throws	AuthzException	AuthzException.AUTHZ_INTERNAL_SERVER_ERROR
	 */
	public java.util.List hasCapabilities(String username, com.garderen.authz.client.AccessControlList acl, java.util.List capabilities, String objectId)
		throws AuthzException
	{
		try
		{
			java.util.List val = getBean().hasCapabilities(username, acl, capabilities, objectId);
			if(logger.isTraceEnabled())
			{
				logger.trace("hasCapabilities(username=" + username + ", controlList=" + acl + ", capabilities=" + capabilities + ", object=" + objectId + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Does an access control list contain a particular capability? If not,
	 * throw an exception.
	 * 
	 * @param	acl			the access control list to check
	 * @param	capability	the capability to check for
	 */
	public void checkCapability(com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability capability)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapability(controlList=" + acl + ", capability=" + capability + ")");
		}
		try
		{
			// Nothing is returned. A denial can only show as an exception from the bean, which
			// reaches the caller unchanged; an EJBException additionally resets the cached bean
			// first.
			getBean().checkCapability(acl, capability);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does an access control list contain a particular set of capabilities?
	 * If not, throw an exception.
	 * 
	 * @param	acl				the access control list to check
	 * @param	capabilities	an array of capabilities to check for
	 */
	public void checkCapabilities(com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability[] capabilities)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(controlList=" + acl + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ")");
		}
		try
		{
			getBean().checkCapabilities(acl, capabilities);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does an access control list contain a particular set of capabilities?
	 * If not, throw an exception.
	 * 
	 * @param	acl				the access control list to check
	 * @param	capabilities	a list of capabilities to check for
	 */
	public void checkCapabilities(com.garderen.authz.client.AccessControlList acl, java.util.List capabilities)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(controlList=" + acl + ", capabilities=" + capabilities + ")");
		}
		try
		{
			getBean().checkCapabilities(acl, capabilities);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does a user have a particular capability? If not, throw an exception.
	 * 
	 * @param	username		user name to perform the capability check against
	 * @param	acl				the access control list to check
	 * @param	capability		the capability to check for
	 */
	public void checkCapability(String username, com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability capability)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapability(username=" + username + ", controlList=" + acl + ", capability=" + capability + ")");
		}
		try
		{
			getBean().checkCapability(username, acl, capability);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	
	/**
	 * Does a user have particular capabilities? If not, throw an exception.
	 * 
	 * @param	username		user name to perform the capability check against
	 * @param	acl				the access control list to check
	 * @param	capabilities	an array of capabilities to check for
	 */
	public void checkCapabilities(String username, com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability[] capabilities)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(username=" + username + ", controlList=" + acl + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ")");
		}
		try
		{
			getBean().checkCapabilities(username, acl, capabilities);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	
	/**
	 * Does a user have particular capabilities? If not, throw an exception.
	 * 
	 * @param	username		user name to perform the capability check against
	 * @param	acl				the access control list to check
	 * @param	capabilities	a list of capabilities to check for
	 */
	public void checkCapabilities(String username, com.garderen.authz.client.AccessControlList acl, java.util.List capabilities)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(username=" + username + ", controlList=" + acl + ", capabilities=" + capabilities + ")");
		}
		try
		{
			getBean().checkCapabilities(username, acl, capabilities);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	
	/**
	 * Does a user have particular capabilities? If not, throw an exception.
	 * 
	 * @param	username		user name to perform the capability check against
	 * @param	capabilities	an array of capabilities to check for
	 */
	public void checkCapabilities(String username, com.garderen.authz.client.Capability[] capabilities)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(username=" + username + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ")");
		}
		try
		{
			getBean().checkCapabilities(username, capabilities);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	
	/**
	 * Does a user have particular capabilities? If not, throw an exception.
	 * 
	 * @param	username		user name to perform the capability check against
	 * @param	capabilities	a list of capabilities to check for
	 */
	public void checkCapabilities(String username, java.util.List capabilities)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(username=" + username + ", capabilities=" + capabilities + ")");
		}
		try
		{
			getBean().checkCapabilities(username, capabilities);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}


	
	/**
	 * Does the current user have a particular capability? If not, throw an
	 * exception.
	 * 
	 * @param	capability	the capability to check for
	 */
	public void checkCapability(com.garderen.authz.client.Capability capability)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapability(capability=" + capability + ")");
		}
		try
		{
			// Check forms trace before the call, so the request is logged even when the check
			// throws.
			getBean().checkCapability(capability);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does the current user have particular capabilities? If not, throw an
	 * exception.
	 * 
	 * @param	capabilities	an array of capabilities to check for
	 */
	public void checkCapabilities(com.garderen.authz.client.Capability[] capabilities)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(capabilities=" + ArrayUtil.toString(capabilities, 1) + ")");
		}
		try
		{
			getBean().checkCapabilities(capabilities);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does the current user have particular capabilities? If not, throw an
	 * exception.
	 * 
	 * @param	capabilities	a list of capabilities to check for
	 */
	public void checkCapabilities(java.util.List capabilities)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(capabilities=" + capabilities + ")");
		}
		try
		{
			getBean().checkCapabilities(capabilities);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}


	/**
	 * Does a user have a particular capability? If not, throw an exception.
	 * 
	 * @param	username		user name to perform the capability check against
	 * @param	capability		the capability to check for
	 */
	public void checkCapability(String username, com.garderen.authz.client.Capability capability)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapability(username=" + username + ", capability=" + capability + ")");
		}
		try
		{
			getBean().checkCapability(username, capability);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}


	/**
	 * Does an access control list contain a particular capability for an
	 * object? If not, throw an exception.
	 * 
	 * @param	acl			the access control list to check
	 * @param	capability	the capability to check for
	 * @param	objectId	the object id that the capability relates to
	 */
	public void checkCapability(com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability capability, String objectId)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapability(controlList=" + acl + ", capability=" + capability + ", object=" + objectId + ")");
		}
		try
		{
			getBean().checkCapability(acl, capability, objectId);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does an access control list contain a particular set of capabilities
	 * for an object? If not, throw an exception.
	 * 
	 * @param	acl				the access control list to check
	 * @param	capabilities	an array of capabilities to check for
	 * @param	objectId		the object id that the capabilities relate to
	 */
	public void checkCapabilities(com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability[] capabilities, String objectId)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(controlList=" + acl + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ", object=" + objectId + ")");
		}
		try
		{
			getBean().checkCapabilities(acl, capabilities, objectId);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does an access control list contain a particular set of capabilities
	 * for an object? If not, throw an exception.
	 * 
	 * @param	acl				the access control list to check
	 * @param	capabilities	a list of capabilities to check for
	 * @param	objectId			the object id that the capabilities relate to
	 */
	public void checkCapabilities(com.garderen.authz.client.AccessControlList acl, java.util.List capabilities, String objectId)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(controlList=" + acl + ", capabilities=" + capabilities + ", object=" + objectId + ")");
		}
		try
		{
			getBean().checkCapabilities(acl, capabilities, objectId);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does a user have a particular capability for an object? If not, throw
	 * an exception.
	 * 
	 * @param	username		user name to perform the capability check against
	 * @param	acl				the access control list to check
	 * @param	capability		the capability to check for
	 * @param	objectId		the object id that the capability relates to
	 */
	public void checkCapability(String username, com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability capability, String objectId)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapability(username=" + username + ", controlList=" + acl + ", capability=" + capability + ", object=" + objectId + ")");
		}
		try
		{
			getBean().checkCapability(username, acl, capability, objectId);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does a user have particular capabilities for an object? If not, throw
	 * an exception.
	 * 
	 * @param	username		user name to perform the capability check against
	 * @param	acl				the access control list to check
	 * @param	capabilities	an array of capabilities to check for
	 * @param	objectId		the object id that the capabilities relate to
	 */
	public void checkCapabilities(String username, com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability[] capabilities, String objectId)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(username=" + username + ", controlList=" + acl + ", capabilities=" + ArrayUtil.toString(capabilities, 1) + ", object=" + objectId + ")");
		}
		try
		{
			getBean().checkCapabilities(username, acl, capabilities, objectId);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Does a user have particular capabilities for an object? If not, throw
	 * an exception.
	 * 
	 * @param	username		user name to perform the capability check against
	 * @param	acl				the access control list to check
	 * @param	capabilities	a list of capabilities to check for
	 * @param	objectId		the object id that the capabilities relate to
	 */
	public void checkCapabilities(String username, com.garderen.authz.client.AccessControlList acl, java.util.List capabilities, String objectId)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("checkCapabilities(username=" + username + ", controlList=" + acl + ", capabilities=" + capabilities + ", object=" + objectId + ")");
		}
		try
		{
			getBean().checkCapabilities(username, acl, capabilities, objectId);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieves the role bundles assigned to a user.
	 * 
	 * @param	username	the user name
	 * @param	flags		flags indicating what kind of information to get
	 * @return	an array containing the role bundles that match the criteria
	 */
	public com.garderen.authz.client.AuthzRoleBundle[] getRoleBundlesForUser(String username, com.garderen.authz.client.AuthzRoleBundleFlags flags)
		throws AuthzException
	{
		try
		{
			com.garderen.authz.client.AuthzRoleBundle[] val = getBean().getRoleBundlesForUser(username, flags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getRoleBundlesForUser(username=" + username + ", flags=" + flags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieves the role bundles assigned to a user, optionally including
	 * indirect assignments.
	 * 
	 * @param	username		the user name
	 * @param	flags			flags indicating what kind of information to get
	 * @param	isIndirect		if true, include indirect role assignments
	 * @return	an array containing the role bundles that match the criteria
	 */
	public com.garderen.authz.client.AuthzRoleBundle[] getRoleBundlesForUser(String username, com.garderen.authz.client.AuthzRoleBundleFlags flags, boolean isIndirect)
		throws AuthzException
	{
		try
		{
			// The flag is forwarded unchanged; the trace labels it includeIndirect.
			com.garderen.authz.client.AuthzRoleBundle[] val = getBean().getRoleBundlesForUser(username, flags, isIndirect);
			if(logger.isTraceEnabled())
			{
				logger.trace("getRoleBundlesForUser(username=" + username + ", flags=" + flags + ", includeIndirect=" + isIndirect + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve all role bundles assigned to a group.
	 * 
	 * @param	groupname		the group name
	 * @param	flags			flags indicating what kind of information to get
	 * @return	an array containing the role bundles that match the criteria
	 */
	public com.garderen.authz.client.AuthzRoleBundle[] getRoleBundlesForGroup(String groupname, com.garderen.authz.client.AuthzRoleBundleFlags flags)
		throws AuthzException
	{
		try
		{
			com.garderen.authz.client.AuthzRoleBundle[] val = getBean().getRoleBundlesForGroup(groupname, flags);
			if(logger.isTraceEnabled())
			{
				logger.trace("getRoleBundlesForGroup(groupname=" + groupname + ", flags=" + flags + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve array of current user capabilities.
	 * 
	 * @return	an array containing current user capabilities
	 */
	public Capability[] getCapabilitiesForCurrentUser()
		throws AuthzException
	{
		try
		{
			// The capabilities are worked out on the bean side for the identity it sees; no ACL
			// narrows this form.
			Capability[] val = getBean().getCapabilitiesForCurrentUser();
			
			if(logger.isTraceEnabled())
			{
				logger.trace("getCapabilitiesForCurrentUser() returns: " + ArrayUtil.toString(val, 1));
			}
			
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

   /**
	 * Retrieve array of user capabilities.
	 * 
	 * @param	username	user name of the user to get capabilities for
	 * @return	an array containing all user capabilities
	 */
	public Capability[] getCapabilitiesForUser(String username)
		throws AuthzException
	{
		try
		{
			Capability[] val = getBean().getCapabilitiesForUser(username);
			if(logger.isTraceEnabled())
			{
				logger.trace("getCapabilitiesForUser(username=" + username + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieves the capabilities of the current user with respect to the
	 * given <code>controlList</code>.
	 * 
	 * @param	controlList	access control list of the object to check against
	 * @return	an array of capabilities for the current user
	 */
	public Capability[] getCapabilitiesForCurrentUser(AccessControlList controlList)
		throws AuthzException
	{
		try
		{
			// This form narrows the current user's capabilities to those the given ACL yields on
			// the bean side.
			Capability[] val = getBean().getCapabilitiesForCurrentUser(controlList);
			if(logger.isTraceEnabled())
			{
				logger.trace("getCapabilitiesForCurrentUser(controlList=" + controlList + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieves the capabilities of a user with respect to the given
	 * <code>controlList</code>.
	 * 
	 * @param	username	the user name of the user to get capabilities for
	 * @param	controlList	access control list of the object to check against
	 * @return an array of capabilities for the specified user
	 */
	public Capability[] getCapabilitiesForUser(String username, AccessControlList controlList)
		throws AuthzException
	{
		try
		{
			Capability[] val = getBean().getCapabilitiesForUser(username, controlList);
			if(logger.isTraceEnabled())
			{
				logger.trace("getCapabilitiesForUser(username=" + username + ", controlList=" + controlList + ") returns: " + ArrayUtil.toString(val, 1));
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Remove a role from a particular user.
	 * 
	 * @param	username		the user name from which to remove the role
	 * @param	rolename		the role name to remove
	 * @throws	AuthzException in case of internal server error
	 */
	public void removeRoleFromUser(String username, String rolename)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("removeRoleFromUser(username=" + username + ", rolename=" + rolename + ")");
		}
		try
		{
			// Removal goes straight to the bean; this client does not flush any cache afterwards.
			getBean().removeRoleFromUser(username, rolename);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Remove a role from a particular group.
	 * 
	 * @param	groupname		the group name from which to remove the role
	 * @param	rolename		the role name to remove
	 * @throws	AuthzException in case of internal server error
	 */
	public void removeRoleFromGroup(String groupname, String rolename)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("removeRoleFromGroup(groupname=" + groupname + ", rolename=" + rolename + ")");
		}
		try
		{
			getBean().removeRoleFromGroup(groupname, rolename);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Flush the authorization cache for a single user.
	 * 
	 * @param	username	the user name to flush the cache for
	 */
	public void flushUserCache(String username)
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("flushUserCache(username=" + username + ")");
		}
		try
		{
			// The flush happens on the bean side. The only things this client caches are the bean
			// reference and the home factory, and a flush does not touch them.
			getBean().flushUserCache(username);
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Method used to tell Authz that something has changed in user directory
	 * 
	 * @see Authz#flushUserCache(String username)
	 * @throws AuthzException in case of internal server error
	 */
	public void flushUserCache()
		throws AuthzException
	{
		if(logger.isTraceEnabled())
		{
			logger.trace("flushUserCache()");
		}
		try
		{
			// This form names no user, so the flush covers whatever the bean holds for the user
			// directory as a whole.
			getBean().flushUserCache();
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Retrieve if a role is a parent in the authorization database.
	 * 
	 * @param	rolename		the role name to check
	 * @return	true if the role is a parent
	 * @throws	AuthzException in case of internal server error
	 */
	public boolean isRoleParent(String rolename)
		throws AuthzException
	{
		try
		{
			// The answer is fetched on each call and not kept here.
			boolean val = getBean().isRoleParent(rolename);
			if(logger.isTraceEnabled())
			{
				logger.trace("isRoleParent(rolename=" + rolename + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Checks if a role exists in the authorization database.
	 * 
	 * @param	rolename					the role to check
	 * @return	true if the role exists, else false
	 * @throws	AuthzException in case of internal server error
	 */
	public boolean isRoleValid(String rolename)
		throws AuthzException
	{
		try
		{
			boolean val = getBean().isRoleValid(rolename);
			if(logger.isTraceEnabled())
			{
				logger.trace("isRoleValid(rolename=" + rolename + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Checks if a group exists in the authorization database.
	 * 
	 * @param	groupname					the group name to check
	 * @return	true if the group exists, else false
	 * @throws	AuthzException in case of internal server error
	 */
	public boolean isGroupValid(String groupname)
		throws AuthzException
	{
		try
		{
			boolean val = getBean().isGroupValid(groupname);
			if(logger.isTraceEnabled())
			{
				logger.trace("isGroupValid(groupname=" + groupname + ") returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Check if read authorization filtering is enabled.
	 * 
	 * @return	true if read authorization runtime filtering is enabled
	 * @throws	AuthzException in case of internal server error
	 */
	public boolean getEnableReadAuthorizationFiltering()
		throws AuthzException
	{
		try
		{
			// Each call asks the bean again, so a change to the filtering setting shows up on the
			// next call.
			boolean val = getBean().getEnableReadAuthorizationFiltering();
			if(logger.isTraceEnabled())
			{
				logger.trace("getEnableReadAuthorizationFiltering() returns: " + val);
			}
			return val;
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}

	/**
	 * Checks if the authorization system is in patch mode.
	 * 
	 * @return	true if in patch mode
	 * @throws	AuthzException in case of internal server error
	 */
	public boolean isInPatchMode() throws AuthzException
	{
		try
		{
			return getBean().isInPatchMode();
		}
		catch(EJBException e)
		{
			getBean(true);
			throw e;
		}
	}
	

}
