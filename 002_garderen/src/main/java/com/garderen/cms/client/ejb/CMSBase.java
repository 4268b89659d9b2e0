package com.garderen.cms.client.ejb;

import com.garderen.authn.LoginMgr;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.lang.reflect.Method;

import javax.ejb.EJB;

/**
 * Client-side wrappers around the CMS operations bean, for creating, checking
 * and deleting CMS objects, both singly and in bulk, together with the bean,
 * login and home-factory access they rely on.
 */
public class
	CMSBase
	implements IHomeFactoryUser, Serializable, ICMSObjectTypeListProvider
{
	/** logger */
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);

	/////////////////////
	// Member variables.
	/////////////////////
	/**
	 * The <code>ICMSOps</code> bean.
	 */
	protected transient ICMSOps         _bean;

	/**
	 * The <code>IHomeFactory</code>.
	 */
	protected transient IHomeFactory   _homeFactory;

	/**
	 * The <code>LoginMgr</code>.
	 */
	protected transient LoginMgr	   _loginMgr;

	/**
	 * Caller is from EJB.
	 */
	protected transient boolean		 _inEJB;

	/**
	 * Filled in by the container when this class is injected there; otherwise it stays null and
	 * getBean() uses the remote lookup. It is not transient, unlike the fields above.
	 */
	@EJB
	private ICMSOpsLocal cmsOpsLocal;


	//////////////////////
	// Constructor
	//////////////////////
	/**
	 * Constructor for <code>CMSBase</code>.
	 */
	public
		CMSBase()
	{
		// The no-argument form assumes a caller outside the EJB container, so the home factory
		// will set a JNDI context from the login.
		this(false);
	}

	/**
	 * Constructor for <code>CMSBase</code>.
	 */
	public
		CMSBase(
			boolean inEJB
		)
	{
		if (logger.isDebugEnabled()) {
			logger.debug("CMSBase(inEJB=" + inEJB + "):" + this);
		}
		// _bean, _homeFactory, _loginMgr and _inEJB are transient. After deserialization they come
		// back null and false, so the bean and factory are obtained again, always as for a caller
		// outside EJB.
		_bean = null;
		_homeFactory = null;
		// _inEJB decides whether the lazily built home factory is marked as in-server and whether
		// it gets a JNDI context.
		_inEJB = inEJB;

		// register as the type list provider for CMSObjectType.
		//
		CMSObjectType.setTypeListProvider(this);

	}

	/**
	 * Returns the memeber variable <code>loginMgr</code>.
	 * @return com.garderen.authn.LoginMgr the loginMgr.
	 */
	public com.garderen.authn.LoginMgr
		getLoginMgr()
	{
		// Created on first request when none was set. The factory does not use this path, so it
		// falls back to the current login context instead.
		if (_loginMgr == null)
		{
			_loginMgr = new LoginMgr();
		}
		return _loginMgr;
	}

	/**
	 * Sets the loginMgr to the specified value.
	 * @param loginMgr com.garderen.authn.LoginMgr
	 */
	public void
		setLoginMgr(
			com.garderen.authn.LoginMgr loginMgr)
	{
		_loginMgr = loginMgr;
	}

	/**
	 * Sets the member variable <code>homeFactory</code>.
	 *
	 * @param factory com.garderen.util.IHomeFactory
	 */
	public synchronized void
		setHomeFactory(
			IHomeFactory factory)
	{
		_homeFactory = factory;
	}

	/**
	 * Accessor for the member variable homeFactory.  If the homeFactory is currently null,
	 * it will create one when called.
	 *
	 * @return com.garderen.util.IHomeFactory the home factory.
	 */
	public synchronized IHomeFactory
		getHomeFactory()
	{
		// The factory is built once and cached. A LoginMgr set after the first call does not
		// change its JNDI context; only setHomeFactory replaces it.
		if (_homeFactory == null)
		{
			HomeFactory factory = new HomeFactory();
			factory.setInServer(_inEJB);
			// Inside the server no JNDI context is set on the factory. On the client, the context
			// of an explicitly set LoginMgr wins over the current login context.
			if (!_inEJB)
			{
				// The field is read directly rather than through getLoginMgr(), so no LoginMgr is
				// created just to build the factory.
				if (_loginMgr != null)
				{
					factory.setJNDIContext(_loginMgr.getContext());
				}
				else
				{
					factory.setJNDIContext(LoginMgr.getCurrentContext());
				}
			}
			_homeFactory = factory;
		}
		return _homeFactory;
	}

	/**
	 * Returns the <code>ICMSOps</code> bean, preferring the injected local bean
	 * and otherwise looking up the remote one.
	 *
	 * @exception com.garderen.cms.client.common.CMSException
	 * @return the bean
	 */
	protected synchronized ICMSOps
		getBean()
		throws CMSException
	{
		 ICMSOps bean = null;
		try {
			if (_bean == null) {
				// The injected local bean is preferred; the remote bean is looked up through JNDI
				// only when nothing was injected. The result is cached in _bean until a
				// RemoteException clears it.
				_bean = cmsOpsLocal != null ? cmsOpsLocal : (ICMSOpsRemote) getHomeFactory().getJNDIContext().lookup(ICMSOpsRemote.JNDI);
			}

			bean = _bean;
		}
		catch (Exception e) {
				// Any lookup or cast failure becomes a CMSException. _bean stays null, so the next
				// call tries the lookup again.
				throw CMSException.getOne(this, e);
		}
		return bean;
	}

	/**
	 * Create a cms object in the repository as specified by the bundle passed in.
	 * <br>
	 *
	 * @param bundle com.garderen.cms.client.common.CMSObjectBundle a bundle of
	 * 				 the object to save
	 * @return CMSObject the object just created
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public CMSObject
		createObject(
			com.garderen.cms.client.common.CMSObjectBundle bundle
			)
		throws
			com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	    {
		if (logger.isDebugEnabled())
			logger.debug("createObject(bundle=" + bundle + ")");
		try
		{
			// getBean() is inside the try, so a lookup failure also passes through the rethrow
			// logic below as a CMSException.
			CMSObject result = getBean().createObject(bundle);
			if (logger.isDebugEnabled())
				logger.debug("createObject returns: " + result);
			return result;
		} // try
		catch (java.lang.Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			// The unwrapped cause is checked first for RemoteException and CMSException, so those
			// surface as themselves even when wrapped. After that, t itself is rethrown if
			// unchecked, before the cause is considered. Any remaining checked cause leaves as a
			// RuntimeException that carries only its message.
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof java.rmi.RemoteException)
			{
				// Dropping the cached bean makes the next getBean() inject or look it up again
				// instead of reusing a stub that failed.
				_bean = null;	// remove broken bean
				throw (java.rmi.RemoteException) cause;
			} // if
			else if (cause instanceof CMSException)
				throw (CMSException) cause;
			else if (t instanceof java.lang.Error)
				throw (java.lang.Error) t;
			else if (t instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) t;
			else if (cause instanceof java.lang.Error)
				throw (java.lang.Error) cause;
			else if (cause instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) cause;
			else
				throw new java.lang.RuntimeException( cause.getMessage() );
		} // catch
	}

	/**
	 * Create a cms object in the repository as specified by the bundle and flags
	 * passed in.
	 * <br>
	 *
	 * @param bundle com.garderen.cms.client.common.CMSObjectBundle a bundle of
	 * 				 the object to save
	 * @param flags com.garderen.cms.client.common.CMSObjectBundleFlags flags
	 * 		  for the creation
	 * @param suppressWorkflow boolean used to suppress triggering of workflow
	 * 		  operations
	 * @return CMSObject the object just created
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public CMSObject
		createObject(
			com.garderen.cms.client.common.CMSObjectBundle bundle,
			com.garderen.cms.client.common.CMSObjectBundleFlags flags,
			boolean suppressWorkflow
			)
		throws
			com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("createObject(bundle=" + bundle + ", flags=" + flags + ", suppressWf=" + suppressWorkflow + ")");
		try
		{
			// Same rethrow rules as the single-argument create; a RemoteException also clears the
			// cached bean.
			CMSObject result = getBean().createObject(bundle, flags, suppressWorkflow);
			if (logger.isDebugEnabled())
				logger.debug("createObject returns: " + result);
			return result;
		} // try
		catch (java.lang.Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof java.rmi.RemoteException)
			{
				_bean = null;   // remove broken bean
				throw (java.rmi.RemoteException) cause;
			} // if
			else if (cause instanceof CMSException)
				throw (CMSException) cause;
			else if (t instanceof java.lang.Error)
				throw (java.lang.Error) t;
			else if (t instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) t;
			else if (cause instanceof java.lang.Error)
				throw (java.lang.Error) cause;
			else if (cause instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) cause;
			else
				throw new java.lang.RuntimeException( cause.getMessage() );
		} // catch
	}

	/**
	 * Create a cms object in the repository as specified by
	 * the bundle passed in.
	 * <br>
	 *
	 * @param bundle com.garderen.cms.client.common.CMSObjectBundle a bundle of
	 * 				 the object to save
	 * @param suppressWorkflow boolean used to suppress triggering of workflow
	 * 		  operations
	 * @return CMSObject the object just created
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public CMSObject
		createObject(
			com.garderen.cms.client.common.CMSObjectBundle bundle,
			boolean suppressWorkflow
		)
		throws
			com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("createObject(bundle=" + bundle + ", suppressWf=" + suppressWorkflow + ")");
		try
		{
			CMSObject result = getBean().createObject(bundle, suppressWorkflow);
			if (logger.isDebugEnabled())
				logger.debug("createObject returns: " + result);
			return result;
		} // try
		catch (java.lang.Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof java.rmi.RemoteException)
			{
				_bean = null;   // remove broken bean
				throw (java.rmi.RemoteException) cause;
			} // if
			else if (cause instanceof CMSException)
				throw (CMSException) cause;
			else if (t instanceof java.lang.Error)
				throw (java.lang.Error) t;
			else if (t instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) t;
			else if (cause instanceof java.lang.Error)
				throw (java.lang.Error) cause;
			else if (cause instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) cause;
			else
				throw new java.lang.RuntimeException( cause.getMessage() );
		} // catch
	}

	/**
	 * Create cms objects in the repository as specified by the bundles passed in.
	 * This is the per-chunk call of the bulk operation.
	 * <br>
	 *
	 * @param bundleArray com.garderen.cms.client.common.CMSObjectBundle[] an array of
	 * bundles of the objects to save
	 * @return CMSObject[] the objects just created
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	protected CMSObject[]
		createObjectsBulk(
			com.garderen.cms.client.common.CMSObjectBundle[] bundleArray)
		throws
			com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	    {
		if (logger.isDebugEnabled())
			logger.debug("createObjects(bundleArray=" + ArrayUtil.toString(bundleArray, 1) + ")");
		try
		{
			// Called through reflection by the bulk manager once per chunk. Exceptions thrown here
			// reach it rather than the public caller directly.
			CMSObject[] result = getBean().createObjects(bundleArray);
			if (logger.isDebugEnabled())
				logger.debug("createObjects returns: " + ArrayUtil.toString(result, 1));
			return result;
		} // try
		catch (java.lang.Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof java.rmi.RemoteException)
			{
				_bean = null;	// remove broken bean
				throw (java.rmi.RemoteException) cause;
			} // if
			else if (cause instanceof CMSException)
				throw (CMSException) cause;
			else if (t instanceof java.lang.Error)
				throw (java.lang.Error) t;
			else if (t instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) t;
			else if (cause instanceof java.lang.Error)
				throw (java.lang.Error) cause;
			else if (cause instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) cause;
			else
				throw new java.lang.RuntimeException( cause.getMessage() );
		} // catch
	}

	/**
	 * Create cms objects in the repository as specified by the bundles passed in.
	 * This method is implemented as a bulk method.
	 * <br>
	 *
	 * @param bundleArray com.garderen.cms.client.common.CMSObjectBundle[] an array of
	 * bundles of the objects to save
	 * @param req com.garderen.cms.client.common.BulkRequest the bulk request
	 * @return CMSObject[] the objects just created, or null for an asynchronous request
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public CMSObject[]
		createObjects(
			com.garderen.cms.client.common.CMSObjectBundle[] bundleArray, com.garderen.cms.client.common.BulkRequest req)
		throws
			com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("createObjects(bundleArray=" + ArrayUtil.toString(bundleArray, 1) + ")");
		if (logger.isDebugEnabled())
			logger.debug("   req=" + req);

		// check parameter
		//
		if (bundleArray == null) {
			MsgObject msgObject = CEJBMsg.getMsgObject("1", "bundleArray");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObject);
		}

		// get method for bulk operation
		//
		Method method = null;
		try {
				// The per-chunk method is found by name and parameter types at runtime. Renaming
				// createObjectsBulk or changing its parameters does not fail at compile time; it
				// fails here as a CMSException.
				method = CMSBase.class.getDeclaredMethod("createObjectsBulk", new Class[] {CMSObjectBundle[].class});
		}
		catch (Exception ex) {
			MsgObject msgObject = CEJBMsg.getMsgObject("2", "createObjectsBulk");
			throw CMSException.getOne(this, msgObject, ex);
		}

		// initialize the bulk manager
		//
		Object args[] = {bundleArray};
		// isBulkParam runs parallel to args. True marks the argument the bulk manager splits into
		// chunks, and this call has no other argument.
		boolean isBulkParam[] = {true};	       // All (only) elements
		BulkManager mgr = new BulkManager(this, method, args, isBulkParam, req, null);

		// execute the bulk operation
		//
		mgr.execute();

		// return completed result.
		//
		CMSObject result[] = null;
		// req must not be null, since it is dereferenced here. An asynchronous request leaves
		// result null, and the caller gets the objects from req later.
		if (!req.getAsynchronous())
		{
			// The cast assumes the array collected in req has the per-chunk method's return type.
			// Any other type throws a ClassCastException here.
			result = (CMSObject[])req.getReturnArray();
		}

		if (logger.isDebugEnabled())
			logger.debug("createObjects returns: " + ArrayUtil.toString(result, 1));
		return result;
	}

	/**
	 * creates a bulk request and delegates the call.
	 */
	public CMSObject[]
		createObjects(
			com.garderen.cms.client.common.CMSObjectBundle[] bundleArray)
		throws com.garderen.cms.client.common.CMSException,
		       java.rmi.RemoteException {

		// A fresh default request is used, so the caller cannot choose asynchronous mode or read
		// the request afterwards.
		com.garderen.cms.client.common.BulkRequest req = new com.garderen.cms.client.common.BulkRequest();
		return createObjects(bundleArray, req);
	}

	/**
	 * Create cms objects in the repository as specified by the bundles passed in.
	 * This is the per-chunk call of the bulk operation.
	 * <br>
	 *
	 * @param bundleArray com.garderen.cms.client.common.CMSObjectBundle[] an array of
	 * bundles of the objects to save
	 * @param suppressWorkflow boolean used to suppress triggering of
	 * 		  workflow operations.
	 * @return CMSObject[] the objects just created
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	protected CMSObject[]
		createObjectsBulk(
			com.garderen.cms.client.common.CMSObjectBundle[] bundleArray,
			boolean suppressWorkflow
		)
		throws
			com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	    {
		if (logger.isDebugEnabled())
			logger.debug("createObjects(bundleArray=" + ArrayUtil.toString(bundleArray, 1) + ", suppressWf=" + suppressWorkflow + ")");
		try  {
			// Called through reflection once per chunk; suppressWorkflow is the same value for
			// every chunk.
			CMSObject[] result = getBean().createObjects(bundleArray, suppressWorkflow);
			if (logger.isDebugEnabled())
				logger.debug("createObjects returns: " + ArrayUtil.toString(result, 1));
			return result;
		} // try
		catch (java.lang.Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof java.rmi.RemoteException)
			{
				_bean = null;   // remove broken bean
				throw (java.rmi.RemoteException) cause;
			} // if
			else if (cause instanceof CMSException)
				throw (CMSException) cause;
			else if (t instanceof java.lang.Error)
				throw (java.lang.Error) t;
			else if (t instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) t;
			else if (cause instanceof java.lang.Error)
				throw (java.lang.Error) cause;
			else if (cause instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) cause;
			else
				throw new java.lang.RuntimeException( cause.getMessage() );
		} // catch
	}

	/**
	 * Create cms objects in the repository as specified by the bundles passed in.
	 * This method is implemented as a bulk method.
	 * <br>
	 *
	 * @param bundleArray com.garderen.cms.client.common.CMSObjectBundle[] an array of
	 * bundles of the objects to save
	 * @param suppressWorkflow boolean used to suppress triggering of
	 * 		  workflow operations.
	 * @param req com.garderen.cms.client.common.BulkRequest the bulk request
	 * @return CMSObject[] the objects just created, or null for an asynchronous request
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public CMSObject[]
		createObjects(
			com.garderen.cms.client.common.CMSObjectBundle[] bundleArray,
			boolean suppressWorkflow,
			com.garderen.cms.client.common.BulkRequest req
		)
		throws
			com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("createObjects(bundleArray=" + ArrayUtil.toString(bundleArray, 1) + ", suppressWf=" + suppressWorkflow + ")");
		if (logger.isDebugEnabled())
			logger.debug("   req=" + req);

		// check parameter
		//
		if (bundleArray == null) {
			// Same check as the single-argument bulk create; an empty array is not rejected.
			MsgObject msgObject = CEJBMsg.getMsgObject("1", "bundleArray");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObject);
		}

		// get method for bulk operation
		//
		Method method = null;
		try {
				Class params[] = { CMSObjectBundle[].class, boolean.class };
				// The parameter types must match createObjectsBulk(CMSObjectBundle[], boolean)
				// exactly, including the primitive boolean. They must also be in the same order as
				// args below.
				method = CMSBase.class.getDeclaredMethod("createObjectsBulk", params);
		}
		catch (Exception ex) {
			MsgObject msgObject = CEJBMsg.getMsgObject("2", "createObjectsBulk");
			throw CMSException.getOne(this, msgObject, ex);
		}

		// initialize the bulk manager
		//
		Object args[] = {bundleArray, new Boolean(suppressWorkflow)};
		// The bundle array is split into chunks, while the boxed suppressWorkflow flag is passed
		// unchanged to every chunk call. args, isBulkParam and the parameter types above must keep
		// the same order.
		boolean isBulkParam[] = {true, false};
		BulkManager mgr = new BulkManager(this, method, args, isBulkParam, req, null);

		// execute the bulk operation
		//
		mgr.execute();

		// return completed result.
		//
		CMSObject result[] = null;
		// As in the overload above, only a synchronous request yields a result here; an
		// asynchronous one returns null.
		if (!req.getAsynchronous())
		{
			result = (CMSObject[])req.getReturnArray();
		}

		if (logger.isDebugEnabled())
			logger.debug("createObjects returns: " + ArrayUtil.toString(result, 1));
		return result;
	}


	/**
	 * creates a bulk request and delegates the call.
	 */
	public CMSObject[]
		createObjects(
			com.garderen.cms.client.common.CMSObjectBundle[] bundleArray,
			boolean suppressWorkflow
		)
		throws com.garderen.cms.client.common.CMSException,
		       java.rmi.RemoteException {

		// A fresh default request is used; pass a BulkRequest to the three-argument form to
		// control it.
		com.garderen.cms.client.common.BulkRequest req = new com.garderen.cms.client.common.BulkRequest();
		return createObjects(bundleArray, suppressWorkflow, req);
	}


		/**
	 * Returns true if the specified CMSObject exists.
	 * <br>
	 *
	 * @param id com.garderen.cms.client.common.ObjectId id of the object
	 * @return boolean true if the object exists.
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public boolean
		objectExists(
			com.garderen.cms.client.common.ObjectId id
		)
		throws com.garderen.cms.client.common.CMSException,
		       java.rmi.RemoteException

	    {
		if (logger.isDebugEnabled())
			logger.debug("objectExists(id=" + id + ")");
		try
		{
			// A RemoteException here clears the cached bean, just as in the create calls.
			boolean result = getBean().objectExists(id);
			if (logger.isDebugEnabled())
				logger.debug("objectExists returns: " + result);
			return result;
		} // try
		catch (java.lang.Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof java.rmi.RemoteException)
			{
				_bean = null;	// remove broken bean
				throw (java.rmi.RemoteException) cause;
			} // if
			else if (cause instanceof CMSException)
				throw (CMSException) cause;
			else if (t instanceof java.lang.Error)
				throw (java.lang.Error) t;
			else if (t instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) t;
			else if (cause instanceof java.lang.Error)
				throw (java.lang.Error) cause;
			else if (cause instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) cause;
			else
				throw new java.lang.RuntimeException( cause.getMessage() );
		} // catch
	}

	/**
	 * Checks whether each of the specified objects exists.
	 * This is the per-chunk call of the bulk operation.
	 * <br>
	 *
	 * @param array com.garderen.cms.client.common.ObjectId[] the ids to check.
	 * @return boolean[] indicating if the ids exist.
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	protected boolean[]
		objectsExistBulk(
			com.garderen.cms.client.common.ObjectId []array)
		throws com.garderen.cms.client.common.CMSException,
		       java.rmi.RemoteException
	    {
		if (logger.isDebugEnabled())
			logger.debug("objectsExist(array=" + ArrayUtil.toString(array, 1) + ")");
		try
		{
			// Called through reflection once per chunk. The returned flags are expected to line up
			// with the ids in this chunk.
			boolean result[] = getBean().objectsExist(array);
			if (logger.isDebugEnabled())
				logger.debug("objectsExist returns: " + ArrayUtil.toString(result, 1));
			return result;
		} // try
		catch (java.lang.Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof java.rmi.RemoteException)
			{
				_bean = null;	// remove broken bean
				throw (java.rmi.RemoteException) cause;
			} // if
			else if (cause instanceof CMSException)
				throw (CMSException) cause;
			else if (t instanceof java.lang.Error)
				throw (java.lang.Error) t;
			else if (t instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) t;
			else if (cause instanceof java.lang.Error)
				throw (java.lang.Error) cause;
			else if (cause instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) cause;
			else
				throw new java.lang.RuntimeException( cause.getMessage() );
		} // catch
	}


	/**
	 * Checks whether each of the specified objects exists.
	 * This method is implemented as a bulk method.
	 * <br>
	 * @param array com.garderen.cms.client.common.ObjectId [] the ids to check
	 * @param req com.garderen.cms.client.common.BulkRequest the bulk request
	 *
	 * @return boolean[] true if the objects exist, or null for an asynchronous request.
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public boolean[]
		objectsExist(
			com.garderen.cms.client.common.ObjectId []array,
			com.garderen.cms.client.common.BulkRequest req
		)
		throws
			com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
    {
		if (logger.isDebugEnabled())
			logger.debug("objectsExist(array=" + ArrayUtil.toString(array, 1) + ")");
		if (logger.isDebugEnabled())
			logger.debug("   req=" + req);

		// check parameter
		//
		if (array == null) {
			// Only null is rejected; an empty id array goes on to the bulk manager.
			MsgObject msgObject = CEJBMsg.getMsgObject("1", "array");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObject);
		}

		// get method for bulk operation
		//
		Method method = null;
		try {
				// Found by name at runtime; a renamed or re-typed objectsExistBulk fails here
				// rather than at compile time.
				method = CMSBase.class.getDeclaredMethod("objectsExistBulk", new Class[] {ObjectId[].class});
		}
		catch (Exception ex) {
			MsgObject msgObject = CEJBMsg.getMsgObject("2", "objectsExistBulk");
			throw CMSException.getOne(this, msgObject, ex);
		}

		// initialize the bulk manager
		//
		Object args[] = {array};
		// The id array is the only argument and is the one split into chunks.
		boolean isBulkParam[] = {true};	       // All (only) elements
		BulkManager mgr = new BulkManager(this, method, args, isBulkParam, req, null);

		// execute the bulk operation
		//
		mgr.execute();

		// return completed result.
		//
		boolean result[] = null;
		if (!req.getAsynchronous())
		{
			// The collected result must be a primitive boolean[], matching objectsExistBulk; a
			// Boolean[] would fail this cast.
			result = (boolean[])req.getReturnArray();
		}

		if (logger.isDebugEnabled())
			logger.debug("objectsExist returns: " + ArrayUtil.toString(result, 1));
		return result;
    }


	/**
	 * Checks whether each of the specified objects exists.
	 * <br>
	 * @param array com.garderen.cms.client.common.ObjectId [] the ids to check
	 *
	 * @return boolean[] true if the objects exist.
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public boolean[]
		objectsExist(
			com.garderen.cms.client.common.ObjectId []array
		)
		throws
			com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		// A fresh default request is used; use objectsExist(array, req) to control the bulk
		// behaviour.
		BulkRequest req = new BulkRequest();
		return objectsExist(array, req);
    }

	/**
	 * Returns the default file source.
	 * @return FileSource
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public FileSource
			getDefaultFileSource()
		throws com.garderen.cms.client.common.CMSException,
		       java.rmi.RemoteException
	    {
		if (logger.isDebugEnabled())
			logger.debug("getDefaultFileSource()");
		try
		{
			// Same rethrow rules as the other single calls; a RemoteException clears the cached
			// bean.
			FileSource result = getBean().getDefaultFileSource();
			if (logger.isDebugEnabled())
				logger.debug("getDefaultFileSource returns: " + result);
			return result;
		} // try
		catch (java.lang.Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof java.rmi.RemoteException)
			{
				_bean = null;	// remove broken bean
				throw (java.rmi.RemoteException) cause;
			} // if
			else if (cause instanceof CMSException)
				throw (CMSException) cause;
			else if (t instanceof java.lang.Error)
				throw (java.lang.Error) t;
			else if (t instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) t;
			else if (cause instanceof java.lang.Error)
				throw (java.lang.Error) cause;
			else if (cause instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) cause;
			else
				throw new java.lang.RuntimeException( cause.getMessage() );
		} // catch
	}

	/**
	 * Returns the default file source id.
	 * @return com.garderen.cms.client.common.ObjectId
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public com.garderen.cms.client.common.ObjectId
			getDefaultFileSourceId()
		throws com.garderen.cms.client.common.CMSException,
		       java.rmi.RemoteException

	    {
		if (logger.isDebugEnabled())
			logger.debug("getDefaultFileSourceId()");
		try
		{
			com.garderen.cms.client.common.ObjectId result = getBean().getDefaultFileSourceId();
			if (logger.isDebugEnabled())
				logger.debug("getDefaultFileSourceId returns: " + result);
			return result;
		} // try
		catch (java.lang.Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof java.rmi.RemoteException)
			{
				_bean = null;	// remove broken bean
				throw (java.rmi.RemoteException) cause;
			} // if
			else if (cause instanceof CMSException)
				throw (CMSException) cause;
			else if (t instanceof java.lang.Error)
				throw (java.lang.Error) t;
			else if (t instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) t;
			else if (cause instanceof java.lang.Error)
				throw (java.lang.Error) cause;
			else if (cause instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) cause;
			else
				throw new java.lang.RuntimeException( cause.getMessage() );
		} // catch
	}


	/**
	 * Deletes the given objects; the per-chunk call of the bulk deletion.
	 * <br>
	 *
	 */
	protected void
		deleteObjectBulk(
			com.garderen.cms.client.common.ObjectId[] idArray
		)
		throws com.garderen.cms.client.common.CMSException,
		       java.rmi.RemoteException

	{
			// Unlike the other per-chunk calls, this one has no catch block. Exceptions leave
			// unwrapped, and _bean is not cleared on a RemoteException.
			getBean().deleteObjects(idArray);
	}

	/**
	 * Deletes the object specified by the Object id from the repository
	 * as a bulk deletion driven by the given request.
	 *
	 * <br>
	 *
	 */
	public void
		deleteObject(
			com.garderen.cms.client.common.ObjectId id,
			com.garderen.cms.client.common.BulkRequest req)
		throws com.garderen.cms.client.common.CMSException,
		       java.rmi.RemoteException
	{
		// Unlike the bulk create and exists calls, there is no null check on id before the bulk
		// manager is built.
		if (logger.isDebugEnabled())
			logger.debug("deleteObject(id=" + id + ")");
		if (logger.isDebugEnabled())
			logger.debug("   req=" + req);

		// get method for bulk operation
		//
		Method method = null;
		try {
				// Found by name at runtime; a renamed or re-typed deleteObjectBulk(ObjectId[])
				// fails here rather than at compile time.
				method = CMSBase.class.getDeclaredMethod("deleteObjectBulk", new Class[] {ObjectId[].class});
		}
		catch (Exception ex) {
			MsgObject msgObject = CEJBMsg.getMsgObject("2", "deleteObjectBulk");
			throw CMSException.getOne(this, msgObject, ex);
		}

		// initialize the bulk manager
		//
		Object args[] = {id};
		// The single argument is marked as the bulk parameter, and "deletion" is handed to the
		// bulk manager along with the request.
		boolean isBulkParam[] = {true};	       // All (only) elements
		BulkManager mgr = new BulkManager(this, method, args, isBulkParam, req, "deletion");

		// execute the bulk operation
		//
		mgr.execute();

		if (logger.isDebugEnabled())
			logger.debug("deleteObject returns: void");
	}


	/**
	 * Deletes the object specified by the Object id from the repository.
	 * Also deletes the oject's dependents and its dependent's dependents...
	 * <br>
	 * This method sets the bulk request with recursive set
	 * and delegates the call.
	 *
	 * @param id com.garderen.cms.client.common.ObjectId id of the
	 *						object to delete.
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public void
		deleteObject(
			com.garderen.cms.client.common.ObjectId id)
		throws com.garderen.cms.client.common.CMSException,
		       java.rmi.RemoteException
	    {

		com.garderen.cms.client.common.BulkRequest req = new com.garderen.cms.client.common.BulkRequest();
		// Only this overload turns recursion on. deleteObject(id, req) deletes dependents only if
		// the caller's request asks for it.
		req.setRecurse(true);
		deleteObject(id, req);
	}



	/**
	 * Deletes the given objects, optionally as a logical delete;
	 * the per-chunk call of the bulk deletion.
	 * <br>
	 *
	 */
	protected void
		deleteObjectBulk(
			com.garderen.cms.client.common.ObjectId[] idArray, boolean logicalDelete
		)
		throws com.garderen.cms.client.common.CMSException,
		       java.rmi.RemoteException
	{
		// Same as above: exceptions propagate unwrapped and the cached bean is kept.
		getBean().deleteObjects(idArray, logicalDelete);
	}
	
}
