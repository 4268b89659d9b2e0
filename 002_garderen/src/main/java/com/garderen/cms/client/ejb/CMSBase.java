package com.garderen.cms.client.ejb;

import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.authn.LoginMgr;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ILabelledObjectSet;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.IVersionInfo;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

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
	 * @return ObjectId the id of the object just created
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public ObjectId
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
			ObjectId result = getBean().createObject(bundle);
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
	 * @return ObjectId the id of the object just created
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public ObjectId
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
			ObjectId result = getBean().createObject(bundle, flags, suppressWorkflow);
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
	 * @return ObjectId the id of the object just created
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public ObjectId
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
			ObjectId result = getBean().createObject(bundle, suppressWorkflow);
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
	 * @return ObjectId[] the ids of the objects just created
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	protected ObjectId[]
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
			ObjectId[] result = getBean().createObjects(bundleArray);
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
	 * @return ObjectId[] the ids of the objects just created, or null for an asynchronous request
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public ObjectId[]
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
		ObjectId result[] = null;
		// req must not be null, since it is dereferenced here. An asynchronous request leaves
		// result null, and the caller gets the objects from req later.
		if (!req.getAsynchronous())
		{
			// The cast assumes the array collected in req has the per-chunk method's return type.
			// Any other type throws a ClassCastException here.
			result = (ObjectId[])req.getReturnArray();
		}

		if (logger.isDebugEnabled())
			logger.debug("createObjects returns: " + ArrayUtil.toString(result, 1));
		return result;
	}

	/**
	 * creates a bulk request and delegates the call.
	 */
	public ObjectId[]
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
	 * @return ObjectId[] the ids of the objects just created
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	protected ObjectId[]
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
			ObjectId[] result = getBean().createObjects(bundleArray, suppressWorkflow);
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
	 * @return ObjectId[] the ids of the objects just created, or null for an asynchronous request
	 * @exception com.garderen.cms.client.common.CMSException
	 * @exception java.rmi.RemoteException
	 */
	public ObjectId[]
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
		ObjectId result[] = null;
		// As in the overload above, only a synchronous request yields a result here; an
		// asynchronous one returns null.
		if (!req.getAsynchronous())
		{
			result = (ObjectId[])req.getReturnArray();
		}

		if (logger.isDebugEnabled())
			logger.debug("createObjects returns: " + ArrayUtil.toString(result, 1));
		return result;
	}


	/**
	 * creates a bulk request and delegates the call.
	 */
	public ObjectId[]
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


  public void deleteObject(ObjectId id, boolean logicalDelete, BulkRequest req)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled())
      logger.debug("deleteObject(id=" + id + ", logicalDelete=" + logicalDelete + ")");
    if (logger.isDebugEnabled()) {
      logger.debug("   req=" + req);
    }
    Method method = null;
    try {
      Class[] classArray = { ObjectId[].class, boolean.class };
      method = CMSBase.class.getDeclaredMethod("deleteObjectBulk", classArray);
    } catch (Exception ex) {
      MsgObject mo = CEJBMsg.getMsgObject("2", "deleteObjectBulk");
      throw CMSException.getOne(this, mo, ex);
    }
    Object[] argArray = { id, new Boolean(logicalDelete) };
    boolean[] chunkArgArray = { true, false };
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, "deletion");
    mgr.execute();

    if (logger.isDebugEnabled())
      logger.debug("deleteObject returns: void");
  }

  public void deleteObject(ObjectId id, boolean logicalDelete)
      throws CMSException, RemoteException
  {
    // This overload always turns recurse on before delegating.
    BulkRequest req = new BulkRequest();
    req.setRecurse(true);
    deleteObject(id, logicalDelete, req);
  }

  /**
   * Target of the reflective lookup in deleteObjects(ObjectId[], BulkRequest). It forwards the
   * array to the bean and applies the exception translation below.
   */
  protected void deleteObjectsBulk(com.garderen.cms.client.common.ObjectId[] array)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("deleteObjects(array=" + ArrayUtil.toString(array, 1) + ")");
    }
    try
    {
      getBean().deleteObjects(array);
      if (logger.isDebugEnabled()) {
        logger.debug("deleteObjects returns: void");
      }
      return;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled()) {
        logger.debug(this, t);
      }
      // t2 is what VgnException.getCause reports for t. The RemoteException and CMSException tests
      // below look at t2, not at t.
      Throwable t2 = VgnException.getCause(t);
      if ((t2 instanceof RemoteException)) {
        // A remote failure clears the cached bean, so the next getBean() call starts with _bean
        // null instead of reusing the reference that just failed.
        this._bean = null;
        throw ((RemoteException)t2);
      }if ((t2 instanceof CMSException)) {
        throw ((CMSException)t2);
      }if ((t instanceof Error)) {
        throw ((Error)t);
      }if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }if ((t2 instanceof Error)) {
        throw ((Error)t2);
      }if ((t2 instanceof RuntimeException)) {
        throw ((RuntimeException)t2);
      }
      // Any other checked cause is not declared by this method, so it is rewrapped as a
      // RuntimeException that carries only the cause's message; its type and stack trace are not
      // kept.
      throw new RuntimeException(t2.getMessage());
    }
  }

  public void deleteObjects(com.garderen.cms.client.common.ObjectId[] array, BulkRequest req)
      throws CMSException, RemoteException
  {
    // The isDebugEnabled guards keep the string concatenation and ArrayUtil formatting from
    // running when debug logging is off.
    if (logger.isDebugEnabled())
      logger.debug("deleteObjects(array=" + ArrayUtil.toString(array, 1) + ")");
    if (logger.isDebugEnabled()) {
      logger.debug("   req=" + req);
    }
    // A null array is refused up front with INVALID_PARAMETER instead of being handed to
    // BulkManager.
    if (array == null) {
      MsgObject mo = CEJBMsg.getMsgObject("1", "array");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    Method method = null;
    try {
      Class[] classArray = { ObjectId[].class };
      // getDeclaredMethod finds this protected helper because it is declared on CMSBase itself.
      // The name string and parameter types must match the helper exactly; a mismatch only shows
      // at run time, as a CMSException wrapping the lookup failure.
      method = CMSBase.class.getDeclaredMethod("deleteObjectsBulk", classArray);
    } catch (Exception ex) {
      MsgObject mo = CEJBMsg.getMsgObject("2", "deleteObjectsBulk");
      throw CMSException.getOne(this, mo, ex);
    }
    Object[] argArray = { array };
    // One flag per entry of argArray; the single id array is flagged.
    boolean[] chunkArgArray = { true };
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, "deletion");
    mgr.execute();

    if (logger.isDebugEnabled())
      logger.debug("deleteObjects returns: void");
  }

  public void deleteObjects(com.garderen.cms.client.common.ObjectId[] array)
      throws CMSException, RemoteException
  {
    BulkRequest req = new BulkRequest();
    req.setRecurse(true);
    deleteObjects(array, req);
  }

  /**
   * Target of the reflective lookup in deleteObjects(ObjectId[], boolean, BulkRequest); failures
   * are translated as in deleteObjectsBulk(ObjectId[]).
   */
  protected void deleteObjectsBulk(com.garderen.cms.client.common.ObjectId[] array, boolean logicalDelete)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("deleteObjects(array=" + ArrayUtil.toString(array, 1) + ", logicalDelete=" + logicalDelete + ")");
    }
    try
    {
      getBean().deleteObjects(array, logicalDelete);
      if (logger.isDebugEnabled()) {
        logger.debug("deleteObjects returns: void");
      }
      return;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled()) {
        logger.debug(this, t);
      }
      Throwable t2 = VgnException.getCause(t);
      if ((t2 instanceof RemoteException)) {
        this._bean = null;
        throw ((RemoteException)t2);
      }if ((t2 instanceof CMSException)) {
        throw ((CMSException)t2);
      }if ((t instanceof Error)) {
        throw ((Error)t);
      }if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }if ((t2 instanceof Error)) {
        throw ((Error)t2);
      }if ((t2 instanceof RuntimeException)) {
        throw ((RuntimeException)t2);
      }
      throw new RuntimeException(t2.getMessage());
    }
  }

  public void deleteObjects(com.garderen.cms.client.common.ObjectId[] array, boolean logicalDelete, BulkRequest req)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled())
      logger.debug("deleteObjects(array=" + ArrayUtil.toString(array, 1) + ", logicalDelete=" + logicalDelete + ")");
    if (logger.isDebugEnabled()) {
      logger.debug("   req=" + req);
    }
    if (array == null) {
      MsgObject mo = CEJBMsg.getMsgObject("1", "array");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    Method method = null;
    try {
      Class[] classArray = { ObjectId[].class, boolean.class };
      method = CMSBase.class.getDeclaredMethod("deleteObjectsBulk", classArray);
    } catch (Exception ex) {
      MsgObject mo = CEJBMsg.getMsgObject("2", "deleteObjectsBulk");
      throw CMSException.getOne(this, mo, ex);
    }
    // argArray must line up with classArray entry for entry: the id array first, then the flag
    // boxed for the reflected call.
    Object[] argArray = { array, new Boolean(logicalDelete) };
    // One flag per entry of argArray, in the same order; only the id array is flagged, the
    // logicalDelete entry is not.
    boolean[] chunkArgArray = { true, false };
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, "deletion");
    mgr.execute();

    if (logger.isDebugEnabled())
      logger.debug("deleteObjects returns: void");
  }

  public void deleteObjects(com.garderen.cms.client.common.ObjectId[] array, boolean logicalDelete)
      throws CMSException, RemoteException
  {
    // This overload always turns recurse on; pass a BulkRequest to control it.
    BulkRequest req = new BulkRequest();
    req.setRecurse(true);
    deleteObjects(array, logicalDelete, req);
  }

  /**
   * Bulk helper method for purgeDeletedObject
   */
  protected void purgeDeletedObjectBulk(ObjectId[] idArray)
      throws CMSException, RemoteException
  {
    getBean().purgeDeletedObjects(idArray);
  }

  public void purgeDeletedObject(ObjectId id, BulkRequest req)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled())
      logger.debug("purgeDeletedObject(id=" + id + ")");
    if (logger.isDebugEnabled()) {
      logger.debug("   req=" + req);
    }
    Method method = null;
    try {
      Class[] classArray = { ObjectId[].class };
      method = CMSBase.class.getDeclaredMethod("purgeDeletedObjectBulk", classArray);
    } catch (Exception ex) {
      MsgObject mo = CEJBMsg.getMsgObject("2", "purgeDeletedObjectBulk");
      throw CMSException.getOne(this, mo, ex);
    }
    Object[] argArray = { id };
    // One flag per entry of argArray; the only entry is flagged.
    boolean[] chunkArgArray = { true };
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, "deletion");
    mgr.execute();

    if (logger.isDebugEnabled())
      logger.debug("purgeDeletedObject returns: void");
  }

  public void purgeDeletedObject(ObjectId id)
      throws CMSException, RemoteException
  {
    BulkRequest req = new BulkRequest();
    // Recurse is always on for this overload; pass a BulkRequest to choose otherwise.
    req.setRecurse(true);
    purgeDeletedObject(id, req);
  }

  /**
   * Target of the reflective lookup in purgeDeletedObjects(ObjectId[], BulkRequest); failures are
   * translated as in deleteObjectsBulk(ObjectId[]).
   */
  protected void purgeDeletedObjectsBulk(com.garderen.cms.client.common.ObjectId[] array)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("purgeDeletedObjects(array=" + ArrayUtil.toString(array, 1) + ")");
    }
    try
    {
      getBean().purgeDeletedObjects(array);
      if (logger.isDebugEnabled()) {
        logger.debug("purgeDeletedObjects returns: void");
      }
      return;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled()) {
        logger.debug(this, t);
      }
      Throwable t2 = VgnException.getCause(t);
      if ((t2 instanceof RemoteException)) {
        this._bean = null;
        throw ((RemoteException)t2);
      }if ((t2 instanceof CMSException)) {
        throw ((CMSException)t2);
      }if ((t instanceof Error)) {
        throw ((Error)t);
      }if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }if ((t2 instanceof Error)) {
        throw ((Error)t2);
      }if ((t2 instanceof RuntimeException)) {
        throw ((RuntimeException)t2);
      }
      throw new RuntimeException(t2.getMessage());
    }
  }

  public void purgeDeletedObjects(com.garderen.cms.client.common.ObjectId[] array, BulkRequest req)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled())
      logger.debug("purgeDeletedObjects(array=" + ArrayUtil.toString(array, 1) + ")");
    if (logger.isDebugEnabled()) {
      logger.debug("   req=" + req);
    }
    if (array == null) {
      MsgObject mo = CEJBMsg.getMsgObject("1", "array");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    Method method = null;
    try {
      Class[] classArray = { ObjectId[].class };
      method = CMSBase.class.getDeclaredMethod("purgeDeletedObjectsBulk", classArray);
    } catch (Exception ex) {
      MsgObject mo = CEJBMsg.getMsgObject("2", "purgeDeletedObjectsBulk");
      throw CMSException.getOne(this, mo, ex);
    }
    Object[] argArray = { array };
    boolean[] chunkArgArray = { true };
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, "deletion");
    mgr.execute();

    if (logger.isDebugEnabled())
      logger.debug("purgeDeletedObjects returns: void");
  }

  public void purgeDeletedObjects(com.garderen.cms.client.common.ObjectId[] array)
      throws CMSException, RemoteException
  {
    BulkRequest req = new BulkRequest();
    // Recurse is always on for this overload; pass a BulkRequest to choose otherwise.
    req.setRecurse(true);
    purgeDeletedObjects(array, req);
  }

  /**
   * Single lookup straight through the bean, without BulkManager; failures are translated as in
   * deleteObjectsBulk(ObjectId[]).
   */
  public ObjectId findObjectIdById(ObjectId id)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("findObjectIdById(id=" + id + ")");
    }
    try
    {
      ObjectId _retval_ = getBean().findObjectIdById(id);
      if (logger.isDebugEnabled()) {
        logger.debug("findObjectIdById returns: " + _retval_);
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled()) {
        logger.debug(this, t);
      }
      Throwable t2 = VgnException.getCause(t);
      if ((t2 instanceof RemoteException)) {
        this._bean = null;
        throw ((RemoteException)t2);
      }if ((t2 instanceof CMSException)) {
        throw ((CMSException)t2);
      }if ((t instanceof Error)) {
        throw ((Error)t);
      }if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }if ((t2 instanceof Error)) {
        throw ((Error)t2);
      }if ((t2 instanceof RuntimeException)) {
        throw ((RuntimeException)t2);
      }
      throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Bulk helper method for findObjectIdsById
   */
  protected ObjectId[] findObjectIdsByIdBulk(ObjectId[] idArray)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("findObjectIdsById(idArray=" + ArrayUtil.toString(idArray, 1) + ")");
    }
    try
    {
      ObjectId[] _retval_ = getBean().findObjectIdsById(idArray);
      if (logger.isDebugEnabled()) {
        logger.debug("findObjectIdsById returns: " + ArrayUtil.toString(_retval_, 1));
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled()) {
        logger.debug(this, t);
      }
      Throwable t2 = VgnException.getCause(t);
      if ((t2 instanceof RemoteException)) {
        this._bean = null;
        throw ((RemoteException)t2);
      }if ((t2 instanceof CMSException)) {
        throw ((CMSException)t2);
      }if ((t instanceof Error)) {
        throw ((Error)t);
      }if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }if ((t2 instanceof Error)) {
        throw ((Error)t2);
      }if ((t2 instanceof RuntimeException)) {
        throw ((RuntimeException)t2);
      }
      throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Bulk lookup of ids. A null idArray is rejected with INVALID_PARAMETER, and the result comes
   * back through req.
   */
  public ObjectId[] findObjectIdsById(ObjectId[] idArray, BulkRequest req)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled())
      logger.debug("findObjectIdsById(idArray=" + ArrayUtil.toString(idArray, 1) + ")");
    if (logger.isDebugEnabled()) {
      logger.debug("   req=" + req);
    }
    if (idArray == null) {
      MsgObject mo = CEJBMsg.getMsgObject("1", "idArray");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    Method method = null;
    try {
      Class[] classArray = { ObjectId[].class };
      method = CMSBase.class.getDeclaredMethod("findObjectIdsByIdBulk", classArray);
    } catch (Exception ex) {
      MsgObject mo = CEJBMsg.getMsgObject("2", "findObjectIdsByIdBulk");
      throw CMSException.getOne(this, mo, ex);
    }
    Object[] argArray = { idArray };
    boolean[] chunkArgArray = { true };
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
    mgr.execute();

    ObjectId[] _retval_ = null;
    // The result is read back from req after execute, not returned by it, and only for a
    // synchronous request; an asynchronous request makes this method return null.
    if (!req.getAsynchronous())
      _retval_ = (ObjectId[])req.getReturnArray();
    if (logger.isDebugEnabled())
      logger.debug("findObjectIdsById returns: " + ArrayUtil.toString(_retval_, 1));
    return _retval_;
  }

  public ObjectId[] findObjectIdsById(ObjectId[] idArray)
      throws CMSException, RemoteException
  {
    // Unlike the delete and purge convenience overloads, this one leaves recurse at the
    // BulkRequest default.
    BulkRequest req = new BulkRequest();
    return findObjectIdsById(idArray, req);
  }


  /**
   * Single lookup straight through the bean, without BulkManager; failures are translated as in
   * deleteObjectsBulk(ObjectId[]).
   */
  public CMSObject findObjectById(ObjectId id)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("findObjectById(id=" + id + ")");
    }
    try
    {
      CMSObject _retval_ = getBean().findObjectById(id);
      if (logger.isDebugEnabled()) {
        logger.debug("findObjectById returns: " + _retval_);
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled()) {
        logger.debug(this, t);
      }
      Throwable t2 = VgnException.getCause(t);
      if ((t2 instanceof RemoteException)) {
        this._bean = null;
        throw ((RemoteException)t2);
      }if ((t2 instanceof CMSException)) {
        throw ((CMSException)t2);
      }if ((t instanceof Error)) {
        throw ((Error)t);
      }if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }if ((t2 instanceof Error)) {
        throw ((Error)t2);
      }if ((t2 instanceof RuntimeException)) {
        throw ((RuntimeException)t2);
      }
      throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Bulk helper method for findObjectsById
   */
  protected CMSObject[] findObjectsByIdBulk(ObjectId[] idArray)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("findObjectsById(idArray=" + ArrayUtil.toString(idArray, 1) + ")");
    }
    try
    {
      CMSObject[] _retval_ = getBean().findObjectsById(idArray);
      if (logger.isDebugEnabled()) {
        logger.debug("findObjectsById returns: " + ArrayUtil.toString(_retval_, 1));
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled()) {
        logger.debug(this, t);
      }
      Throwable t2 = VgnException.getCause(t);
      if ((t2 instanceof RemoteException)) {
        this._bean = null;
        throw ((RemoteException)t2);
      }if ((t2 instanceof CMSException)) {
        throw ((CMSException)t2);
      }if ((t instanceof Error)) {
        throw ((Error)t);
      }if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }if ((t2 instanceof Error)) {
        throw ((Error)t2);
      }if ((t2 instanceof RuntimeException)) {
        throw ((RuntimeException)t2);
      }
      throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Bulk lookup of ids. A null idArray is rejected with INVALID_PARAMETER, and the result comes
   * back through req.
   */
  public CMSObject[] findObjectsById(ObjectId[] idArray, BulkRequest req)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled())
      logger.debug("findObjectsById(idArray=" + ArrayUtil.toString(idArray, 1) + ")");
    if (logger.isDebugEnabled()) {
      logger.debug("   req=" + req);
    }
    if (idArray == null) {
      MsgObject mo = CEJBMsg.getMsgObject("1", "idArray");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    Method method = null;
    try {
      Class[] classArray = { ObjectId[].class };
      method = CMSBase.class.getDeclaredMethod("findObjectsByIdBulk", classArray);
    } catch (Exception ex) {
      MsgObject mo = CEJBMsg.getMsgObject("2", "findObjectsByIdBulk");
      throw CMSException.getOne(this, mo, ex);
    }
    Object[] argArray = { idArray };
    boolean[] chunkArgArray = { true };
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
    mgr.execute();

    CMSObject[] _retval_ = null;
    // The result is read back from req after execute, not returned by it, and only for a
    // synchronous request; an asynchronous request makes this method return null.
    if (!req.getAsynchronous())
      _retval_ = (CMSObject[])req.getReturnArray();
    if (logger.isDebugEnabled())
      logger.debug("findObjectsById returns: " + ArrayUtil.toString(_retval_, 1));
    return _retval_;
  }

  public CMSObject[] findObjectsById(ObjectId[] idArray)
      throws CMSException, RemoteException
  {
    // Unlike the delete and purge convenience overloads, this one leaves recurse at the
    // BulkRequest default.
    BulkRequest req = new BulkRequest();
    return findObjectsById(idArray, req);
  }

  /**
   * Single path lookup straight through the bean; a RemoteException also clears _bean here.
   */
  public ProjectItem findObjectByProjectPath(String path)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("findObjectByProjectPath(path=" + path + ")");
    }
    try
    {
      ProjectItem _retval_ = getBean().findObjectByProjectPath(path);
      if (logger.isDebugEnabled()) {
        logger.debug("findObjectByProjectPath returns: " + _retval_);
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled()) {
        logger.debug(this, t);
      }
      Throwable t2 = VgnException.getCause(t);
      if ((t2 instanceof RemoteException)) {
        this._bean = null;
        throw ((RemoteException)t2);
      }if ((t2 instanceof CMSException)) {
        throw ((CMSException)t2);
      }if ((t instanceof Error)) {
        throw ((Error)t);
      }if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }if ((t2 instanceof Error)) {
        throw ((Error)t2);
      }if ((t2 instanceof RuntimeException)) {
        throw ((RuntimeException)t2);
      }
      throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Bulk helper method for findObjectsByProjectPath
   */
  protected ProjectItem[] findObjectsByProjectPathBulk(String[] pathArray)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("findObjectsByProjectPath(pathArray=" + ArrayUtil.toString(pathArray, 1) + ")");
    }
    try
    {
      ProjectItem[] _retval_ = getBean().findObjectsByProjectPath(pathArray);
      if (logger.isDebugEnabled()) {
        logger.debug("findObjectsByProjectPath returns: " + ArrayUtil.toString(_retval_, 1));
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled()) {
        logger.debug(this, t);
      }
      Throwable t2 = VgnException.getCause(t);
      if ((t2 instanceof RemoteException)) {
        this._bean = null;
        throw ((RemoteException)t2);
      }if ((t2 instanceof CMSException)) {
        throw ((CMSException)t2);
      }if ((t instanceof Error)) {
        throw ((Error)t);
      }if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }if ((t2 instanceof Error)) {
        throw ((Error)t2);
      }if ((t2 instanceof RuntimeException)) {
        throw ((RuntimeException)t2);
      }
      throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Bulk lookup by project path. It is shaped like findObjectsById: null pathArray is rejected,
   * and the result is read from req only when the request is synchronous.
   */
  public ProjectItem[] findObjectsByProjectPath(String[] pathArray, BulkRequest req)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled())
      logger.debug("findObjectsByProjectPath(pathArray=" + ArrayUtil.toString(pathArray, 1) + ")");
    if (logger.isDebugEnabled()) {
      logger.debug("   req=" + req);
    }
    if (pathArray == null) {
      MsgObject mo = CEJBMsg.getMsgObject("1", "pathArray");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    Method method = null;
    try {
      Class[] classArray = { String[].class };
      method = CMSBase.class.getDeclaredMethod("findObjectsByProjectPathBulk", classArray);
    } catch (Exception ex) {
      MsgObject mo = CEJBMsg.getMsgObject("2", "findObjectsByProjectPathBulk");
      throw CMSException.getOne(this, mo, ex);
    }
    Object[] argArray = { pathArray };
    boolean[] chunkArgArray = { true };
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
    mgr.execute();

    ProjectItem[] _retval_ = null;
    if (!req.getAsynchronous())
      _retval_ = (ProjectItem[])req.getReturnArray();
    if (logger.isDebugEnabled())
      logger.debug("findObjectsByProjectPath returns: " + ArrayUtil.toString(_retval_, 1));
    return _retval_;
  }

  public ProjectItem[] findObjectsByProjectPath(String[] pathArray)
      throws CMSException, RemoteException
  {
    BulkRequest req = new BulkRequest();
    return findObjectsByProjectPath(pathArray, req);
  }

  public ObjectId findObjectIdByProjectPath(String path) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // The isDebugEnabled guard keeps the string concatenation from running when debug output is
    // off.
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectIdByProjectPath(path="+path+")");
    }
    try
    {
      ObjectId _retval_ = getBean().findObjectIdByProjectPath(path);
      if (logger.isDebugEnabled())
      {
        logger.debug("findObjectIdByProjectPath returns: "+_retval_);
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(this,t);
      }
      // The cause reported by VgnException.getCause decides the RemoteException and CMSException
      // branches, so a wrapped remote or CMS failure reaches the caller as its own declared type
      // rather than as the wrapper.
      Throwable t2 = VgnException.getCause(t); 
      if (t2 instanceof java.rmi.RemoteException)
      {
        // Only a RemoteException clears the cached _bean. A CMSException or an unchecked failure
        // leaves the reference in place for the next call.
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else
      {
        if (t2 instanceof com.garderen.cms.client.common.CMSException)
        {
          throw (com.garderen.cms.client.common.CMSException)t2;
        }
        else
        {
          // For unchecked throwables the outer t is rethrown before its cause t2, so an Error or
          // RuntimeException that wraps something is passed on unchanged. Its cause is used only
          // when the outer throwable is checked.
          if (t instanceof Error) { throw (Error)t; }
          if (t instanceof RuntimeException) { throw (RuntimeException)t; }
          if (t2 instanceof Error) { throw (Error)t2; }
          if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
          // Any other checked throwable ends up here. Only its message is kept; the type, stack
          // trace and cause are not carried into the new RuntimeException.
          throw new RuntimeException(t2.getMessage());
        }
      }
    }
  }

  /**
   * This worker is not called directly by the public API. BulkManager invokes it by reflection
   * through the Method found in the public bulk method. It logs under the public name, so entries
   * from the worker and from its caller read alike.
   */
  protected ObjectId[] findObjectIdsByProjectPathBulk(String[] _pathArray) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectIdsByProjectPath(pathArray="+ArrayUtil.toString(_pathArray, 1)+")");
    }
    try
    {
      ObjectId[] _retval_ = getBean().findObjectIdsByProjectPath(_pathArray);
      if (logger.isDebugEnabled())
      {
        logger.debug("findObjectIdsByProjectPath returns: "+ArrayUtil.toString(_retval_, 1));
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(this,t);
      }
      Throwable t2 = VgnException.getCause(t); 
      // Same translation as in findObjectIdByProjectPath. It runs once for each invocation of the
      // worker, so a remote failure in any single invocation clears _bean.
      if (t2 instanceof java.rmi.RemoteException)
      {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else
      {
        if (t2 instanceof com.garderen.cms.client.common.CMSException)
        {
          throw (com.garderen.cms.client.common.CMSException)t2;
        }
        else
        {
          if (t instanceof Error) { throw (Error)t; }
          if (t instanceof RuntimeException) { throw (RuntimeException)t; }
          if (t2 instanceof Error) { throw (Error)t2; }
          if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
          throw new RuntimeException(t2.getMessage());
        }
      }
    }
  }

  public ObjectId[] findObjectIdsByProjectPath(String[] pathArray, BulkRequest req) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectIdsByProjectPath(pathArray="+ArrayUtil.toString(pathArray, 1)+")");
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("   req="+req);
    }
    // Only the array reference is checked. Null elements are passed through to the bulk machinery
    // unchanged.
    if(pathArray == null)
    {
      MsgObject mo = CEJBMsg.getMsgObject("1", "pathArray");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
    }
    Method method = null;
    try
    {
      // The bulk worker is looked up by name and exact parameter types (String[]). Renaming it or
      // changing its signature still compiles but fails here at run time, and the failure is
      // reported as a CMSException that wraps the reflection error.
      method = CMSBase.class.getDeclaredMethod(
         "findObjectIdsByProjectPathBulk", new Class [] { (new String[0]).getClass() });
    }
    catch(Exception ex)
    {
      MsgObject mo = CEJBMsg.getMsgObject("2", "findObjectIdsByProjectPathBulk");
      throw CMSException.getOne(this,mo,ex);
    }
    // The array is passed whole. Splitting it into per-call pieces is left to BulkManager, driven
    // by chunkArgArray.
    Object[] argArray = new Object[] { pathArray };
     // There is one flag per entry of argArray, in the same order. Adding or reordering worker
     // parameters means updating argArray, this array and the getDeclaredMethod types together.
     boolean[] chunkArgArray = new boolean[]{true};
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
    mgr.execute();
    ObjectId[] _retval_ = null;
    // When the request is asynchronous, nothing is read back and this method returns null. req is
    // dereferenced here after execute, so a null req fails at this point, not before the work is
    // submitted.
    if(!req.getAsynchronous())
    {
      // A synchronous request holds the combined result of all the worker calls, which is cast to
      // the array type the worker returns.
      _retval_ = (ObjectId[]) req.getReturnArray();
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectIdsByProjectPath returns: "+ArrayUtil.toString(_retval_, 1));
    }
    return _retval_;
  }

  /**
   * This convenience overload uses a BulkRequest with its default settings. Whether a result array
   * or null comes back depends on whether that default request is asynchronous.
   */
  public ObjectId[] findObjectIdsByProjectPath(String[] pathArray) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    BulkRequest req = new BulkRequest();
    return findObjectIdsByProjectPath(pathArray, req);
  }

  public FileItem findObjectByPlacementPath(String path) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectByPlacementPath(path="+path+")");
    }
    try
    {
      FileItem _retval_ = getBean().findObjectByPlacementPath(path);
      if (logger.isDebugEnabled())
      {
        logger.debug("findObjectByPlacementPath returns: "+_retval_);
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(this,t);
      }
      Throwable t2 = VgnException.getCause(t); 
      if (t2 instanceof java.rmi.RemoteException)
      {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else
      {
        if (t2 instanceof com.garderen.cms.client.common.CMSException)
        {
          throw (com.garderen.cms.client.common.CMSException)t2;
        }
        else
        {
          if (t instanceof Error) { throw (Error)t; }
          if (t instanceof RuntimeException) { throw (RuntimeException)t; }
          if (t2 instanceof Error) { throw (Error)t2; }
          if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
          throw new RuntimeException(t2.getMessage());
        }
      }
    }
  }

  protected FileItem[] findObjectsByPlacementPathBulk(String[] _pathArray) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectsByPlacementPath(pathArray="+ArrayUtil.toString(_pathArray, 1)+")");
    }
    try
    {
      FileItem[] _retval_ = getBean().findObjectsByPlacementPath(_pathArray);
      if (logger.isDebugEnabled())
      {
        logger.debug("findObjectsByPlacementPath returns: "+ArrayUtil.toString(_retval_, 1));
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(this,t);
      }
      Throwable t2 = VgnException.getCause(t); 
      if (t2 instanceof java.rmi.RemoteException)
      {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else
      {
        if (t2 instanceof com.garderen.cms.client.common.CMSException)
        {
          throw (com.garderen.cms.client.common.CMSException)t2;
        }
        else
        {
          if (t instanceof Error) { throw (Error)t; }
          if (t instanceof RuntimeException) { throw (RuntimeException)t; }
          if (t2 instanceof Error) { throw (Error)t2; }
          if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
          throw new RuntimeException(t2.getMessage());
        }
      }
    }
  }

  public FileItem[] findObjectsByPlacementPath(String[] pathArray, BulkRequest req) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectsByPlacementPath(pathArray="+ArrayUtil.toString(pathArray, 1)+")");
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("   req="+req);
    }
    if(pathArray == null)
    {
      MsgObject mo = CEJBMsg.getMsgObject("1", "pathArray");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
    }
    Method method = null;
    try
    {
      // As above, the name and String[] parameter type must match findObjectsByPlacementPathBulk
      // exactly.
      method = CMSBase.class.getDeclaredMethod(
         "findObjectsByPlacementPathBulk", new Class [] { (new String[0]).getClass() });
    }
    catch(Exception ex)
    {
      MsgObject mo = CEJBMsg.getMsgObject("2", "findObjectsByPlacementPathBulk");
      throw CMSException.getOne(this,mo,ex);
    }
    Object[] argArray = new Object[] { pathArray };
     boolean[] chunkArgArray = new boolean[]{true};
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
    mgr.execute();
    FileItem[] _retval_ = null;
    // An asynchronous request makes this return null.
    if(!req.getAsynchronous())
    {
      _retval_ = (FileItem[]) req.getReturnArray();
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectsByPlacementPath returns: "+ArrayUtil.toString(_retval_, 1));
    }
    return _retval_;
  }

  public FileItem[] findObjectsByPlacementPath(String[] pathArray) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    BulkRequest req = new BulkRequest();
    return findObjectsByPlacementPath(pathArray, req);
  }

  public ObjectId findObjectIdByPlacementPath(String path) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectIdByPlacementPath(path="+path+")");
    }
    try
    {
      ObjectId _retval_ = getBean().findObjectIdByPlacementPath(path);
      if (logger.isDebugEnabled())
      {
        logger.debug("findObjectIdByPlacementPath returns: "+_retval_);
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(this,t);
      }
      Throwable t2 = VgnException.getCause(t); 
      if (t2 instanceof java.rmi.RemoteException)
      {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else
      {
        if (t2 instanceof com.garderen.cms.client.common.CMSException)
        {
          throw (com.garderen.cms.client.common.CMSException)t2;
        }
        else
        {
          if (t instanceof Error) { throw (Error)t; }
          if (t instanceof RuntimeException) { throw (RuntimeException)t; }
          if (t2 instanceof Error) { throw (Error)t2; }
          if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
          throw new RuntimeException(t2.getMessage());
        }
      }
    }
  }

  protected ObjectId[] findObjectIdsByPlacementPathBulk(String[] _pathArray) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectIdsByPlacementPath(pathArray="+ArrayUtil.toString(_pathArray, 1)+")");
    }
    try
    {
      ObjectId[] _retval_ = getBean().findObjectIdsByPlacementPath(_pathArray);
      if (logger.isDebugEnabled())
      {
        logger.debug("findObjectIdsByPlacementPath returns: "+ArrayUtil.toString(_retval_, 1));
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(this,t);
      }
      Throwable t2 = VgnException.getCause(t); 
      if (t2 instanceof java.rmi.RemoteException)
      {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else
      {
        if (t2 instanceof com.garderen.cms.client.common.CMSException)
        {
          throw (com.garderen.cms.client.common.CMSException)t2;
        }
        else
        {
          if (t instanceof Error) { throw (Error)t; }
          if (t instanceof RuntimeException) { throw (RuntimeException)t; }
          if (t2 instanceof Error) { throw (Error)t2; }
          if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
          throw new RuntimeException(t2.getMessage());
        }
      }
    }
  }

  public ObjectId[] findObjectIdsByPlacementPath(String[] pathArray, BulkRequest req) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectIdsByPlacementPath(pathArray="+ArrayUtil.toString(pathArray, 1)+")");
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("   req="+req);
    }
    if(pathArray == null)
    {
      MsgObject mo = CEJBMsg.getMsgObject("1", "pathArray");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
    }
    Method method = null;
    try
    {
      // As above, the name and String[] parameter type must match findObjectIdsByPlacementPathBulk
      // exactly.
      method = CMSBase.class.getDeclaredMethod(
         "findObjectIdsByPlacementPathBulk", new Class [] { (new String[0]).getClass() });
    }
    catch(Exception ex)
    {
      MsgObject mo = CEJBMsg.getMsgObject("2", "findObjectIdsByPlacementPathBulk");
      throw CMSException.getOne(this,mo,ex);
    }
    Object[] argArray = new Object[] { pathArray };
     boolean[] chunkArgArray = new boolean[]{true};
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
    mgr.execute();
    ObjectId[] _retval_ = null;
    // An asynchronous request makes this return null.
    if(!req.getAsynchronous())
    {
      _retval_ = (ObjectId[]) req.getReturnArray();
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectIdsByPlacementPath returns: "+ArrayUtil.toString(_retval_, 1));
    }
    return _retval_;
  }

  public ObjectId[] findObjectIdsByPlacementPath(String[] pathArray) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    BulkRequest req = new BulkRequest();
    return findObjectIdsByPlacementPath(pathArray, req);
  }

  public CMSObject findObjectByName(String name, CMSObjectType type) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectByName(name="+name+", type="+type+")");
    }
    try
    {
      CMSObject _retval_ = getBean().findObjectByName(name, type);
      if (logger.isDebugEnabled())
      {
        logger.debug("findObjectByName returns: "+_retval_);
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(this,t);
      }
      Throwable t2 = VgnException.getCause(t); 
      if (t2 instanceof java.rmi.RemoteException)
      {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else
      {
        if (t2 instanceof com.garderen.cms.client.common.CMSException)
        {
          throw (com.garderen.cms.client.common.CMSException)t2;
        }
        else
        {
          if (t instanceof Error) { throw (Error)t; }
          if (t instanceof RuntimeException) { throw (RuntimeException)t; }
          if (t2 instanceof Error) { throw (Error)t2; }
          if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
          throw new RuntimeException(t2.getMessage());
        }
      }
    }
  }

  protected CMSObject[] findObjectsByNameBulk(String[] _nameArray, CMSObjectType[] _typeArray) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectsByName(nameArray="+ArrayUtil.toString(_nameArray, 1)+", typeArray="+ArrayUtil.toString(_typeArray, 1)+")");
    }
    try
    {
      CMSObject[] _retval_ = getBean().findObjectsByName(_nameArray, _typeArray);
      if (logger.isDebugEnabled())
      {
        logger.debug("findObjectsByName returns: "+ArrayUtil.toString(_retval_, 1));
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(this,t);
      }
      Throwable t2 = VgnException.getCause(t); 
      if (t2 instanceof java.rmi.RemoteException)
      {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else
      {
        if (t2 instanceof com.garderen.cms.client.common.CMSException)
        {
          throw (com.garderen.cms.client.common.CMSException)t2;
        }
        else
        {
          if (t instanceof Error) { throw (Error)t; }
          if (t instanceof RuntimeException) { throw (RuntimeException)t; }
          if (t2 instanceof Error) { throw (Error)t2; }
          if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
          throw new RuntimeException(t2.getMessage());
        }
      }
    }
  }

  public CMSObject[] findObjectsByName(String[] nameArray, CMSObjectType[] typeArray, BulkRequest req) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectsByName(nameArray="+ArrayUtil.toString(nameArray, 1)+", typeArray="+ArrayUtil.toString(typeArray, 1)+")");
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("   req="+req);
    }
    // Each array is checked separately, and nameArray is checked first. If both are null, the
    // reported parameter is nameArray.
    if(nameArray == null)
    {
      MsgObject mo = CEJBMsg.getMsgObject("1", "nameArray");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
    }
    if(typeArray == null)
    {
      MsgObject mo = CEJBMsg.getMsgObject("1", "typeArray");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
    }
    Method method = null;
    try
    {
      // The parameter types are listed in the order String[], CMSObjectType[], which must match
      // findObjectsByNameBulk.
      method = CMSBase.class.getDeclaredMethod(
         "findObjectsByNameBulk", new Class [] { (new String[0]).getClass(),(new CMSObjectType[0]).getClass() });
    }
    catch(Exception ex)
    {
      MsgObject mo = CEJBMsg.getMsgObject("2", "findObjectsByNameBulk");
      throw CMSException.getOne(this,mo,ex);
    }
    Object[] argArray = new Object[] { nameArray,typeArray };
     // Both arguments are flagged alike, so nameArray and typeArray are handed to the worker on
     // equal terms. The worker passes both to the bean together, which expects entries with the
     // same index to belong together.
     boolean[] chunkArgArray = new boolean[]{true,true};
    BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
    mgr.execute();
    CMSObject[] _retval_ = null;
    // An asynchronous request makes this return null.
    if(!req.getAsynchronous())
    {
      _retval_ = (CMSObject[]) req.getReturnArray();
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectsByName returns: "+ArrayUtil.toString(_retval_, 1));
    }
    return _retval_;
  }

  public CMSObject[] findObjectsByName(String[] nameArray, CMSObjectType[] typeArray) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    BulkRequest req = new BulkRequest();
    return findObjectsByName(nameArray, typeArray, req);
  }

  public ObjectId findObjectIdByName(String name, CMSObjectType type) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectIdByName(name="+name+", type="+type+")");
    }
    try
    {
      ObjectId _retval_ = getBean().findObjectIdByName(name, type);
      if (logger.isDebugEnabled())
      {
        logger.debug("findObjectIdByName returns: "+_retval_);
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(this,t);
      }
      Throwable t2 = VgnException.getCause(t); 
      if (t2 instanceof java.rmi.RemoteException)
      {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else
      {
        if (t2 instanceof com.garderen.cms.client.common.CMSException)
        {
          throw (com.garderen.cms.client.common.CMSException)t2;
        }
        else
        {
          if (t instanceof Error) { throw (Error)t; }
          if (t instanceof RuntimeException) { throw (RuntimeException)t; }
          if (t2 instanceof Error) { throw (Error)t2; }
          if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
          throw new RuntimeException(t2.getMessage());
        }
      }
    }
  }

  /**
   * This worker has no public bulk counterpart in this class. The only call path to it shown here
   * is direct.
   */
  protected ObjectId[] findObjectIdsByNameBulk(String[] _nameArray, CMSObjectType[] _typeArray) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("findObjectIdsByName(nameArray="+ArrayUtil.toString(_nameArray, 1)+", typeArray="+ArrayUtil.toString(_typeArray, 1)+")");
    }
    try
    {
      ObjectId[] _retval_ = getBean().findObjectIdsByName(_nameArray, _typeArray);
      if (logger.isDebugEnabled())
      {
        logger.debug("findObjectIdsByName returns: "+ArrayUtil.toString(_retval_, 1));
      }
      return _retval_;
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(this,t);
      }
      Throwable t2 = VgnException.getCause(t); 
      if (t2 instanceof java.rmi.RemoteException)
      {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else
      {
        if (t2 instanceof com.garderen.cms.client.common.CMSException)
        {
          throw (com.garderen.cms.client.common.CMSException)t2;
        }
        else
        {
          if (t instanceof Error) { throw (Error)t; }
          if (t instanceof RuntimeException) { throw (RuntimeException)t; }
          if (t2 instanceof Error) { throw (Error)t2; }
          if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
          throw new RuntimeException(t2.getMessage());
        }
      }
    }
  }


  public ObjectId[] findObjectIdsByName(String[] nameArray, CMSObjectType[] typeArray, BulkRequest req)
          throws CMSException, RemoteException {
      // Every debug message is built only when debug logging is on, so arrays are not turned into
      // strings otherwise.
      if (logger.isDebugEnabled()) {
          logger.debug("findObjectIdsByName(nameArray=" + ArrayUtil.toString(nameArray, 1) + ", typeArray=" + ArrayUtil.toString(typeArray, 1) + ")");
      }
      if (logger.isDebugEnabled()) {
          logger.debug("   req=" + req);
      }
      // Null arrays are rejected before the reflective lookup with INVALID_PARAMETER, which names
      // the argument. Empty arrays are not rejected here.
      if (nameArray == null) {
          MsgObject mo = CEJBMsg.getMsgObject("1", "nameArray");
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
      if (typeArray == null) {
          MsgObject mo = CEJBMsg.getMsgObject("1", "typeArray");
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
      Method method = null;
      try {
          Class[] classArray = new Class[2];
          classArray[0] = String[].class;
          classArray[1] = CMSObjectType[].class;
          // getDeclaredMethod looks only at methods declared in CMSBase itself, matching this
          // exact name and these parameter types. Renaming the target or changing its parameter
          // types makes this lookup throw at runtime. That failure is reported as a CMSException,
          // not caught at compile time.
          method = CMSBase.class.getDeclaredMethod("findObjectIdsByNameBulk", classArray);
      } catch (Exception ex) {
          MsgObject mo = CEJBMsg.getMsgObject("2", "findObjectIdsByNameBulk");
          throw CMSException.getOne(this, mo, ex);
      }
      Object[] argArray = new Object[2];
      argArray[0] = nameArray;
      argArray[1] = typeArray;
      // Each flag pairs with the argument at the same index in argArray. Both arrays are marked
      // true and handed to BulkManager together.
      boolean[] chunkArgArray = new boolean[2];
      chunkArgArray[0] = true;
      chunkArgArray[1] = true;
      // No separate call to findObjectIdsByNameBulk is made here. This method receives its result
      // only through the request, after execute() returns.
      BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
      mgr.execute();
      ObjectId[] _retval_ = null;
      // In asynchronous mode the result stays null, so callers using an asynchronous request get
      // null here rather than the found ids.
      if (!req.getAsynchronous()) {
          // The return array is cast to ObjectId[]. If the request holds an array of another type,
          // this throws ClassCastException.
          _retval_ = (ObjectId[]) req.getReturnArray();
      }
      if (logger.isDebugEnabled()) {
          logger.debug("findObjectIdsByName returns: " + ArrayUtil.toString(_retval_, 1));
      }
      return _retval_;
  }

  /**
   * Convenience overload. Each call creates a new BulkRequest with its default settings, so the
   * return value depends on whether that default is asynchronous.
   */
  public ObjectId[] findObjectIdsByName(String[] nameArray, CMSObjectType[] typeArray)
          throws CMSException, RemoteException {
      BulkRequest req = new BulkRequest();
      return findObjectIdsByName(nameArray, typeArray, req);
  }

  /**
   * Single lookup with no bulk handling. recordSourceId and keyValues are passed to the bean
   * unchecked, so null handling is whatever the bean does.
   */
  public ObjectId findObjectIdByRecordKeys(ObjectId recordSourceId, Object[] keyValues)
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("findObjectIdByRecordKeys(recordSourceId=" + recordSourceId + ", keyValues=" + ArrayUtil.toString(keyValues, 1) + ")");
      }
      try {
          ObjectId _retval_ = getBean().findObjectIdByRecordKeys(recordSourceId, keyValues);
          if (logger.isDebugEnabled()) {
              logger.debug("findObjectIdByRecordKeys returns: " + _retval_);
          }
          return _retval_;
      } catch (Throwable t) {
          if (logger.isDebugEnabled()) {
              logger.debug(this, t);
          }
          // The checks below are ordered on purpose. RemoteException and CMSException are tested
          // on the unwrapped cause t2 first. Error and RuntimeException are tested on t only after
          // that. So a RuntimeException that wraps a CMSException reaches the caller as the
          // CMSException.
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException) {
              // Drop the cached bean before rethrowing, so the failed reference is not kept for
              // the next call.
              _bean = null;
              throw ((RemoteException)t2);
          }
          if (t2 instanceof CMSException) {
              throw ((CMSException)t2);
          }
          if ((t instanceof Error)) {
              throw ((Error)t);
          }
          if ((t instanceof RuntimeException)) {
              throw ((RuntimeException)t);
          }
          if ((t2 instanceof Error)) {
              throw ((Error)t2);
          }
          if ((t2 instanceof RuntimeException)) {
              throw ((RuntimeException)t2);
          }
          // Reached only when t2 is some other checked exception. Only its message is kept; its
          // type and stack trace are lost.
          throw new RuntimeException(t2.getMessage());
      }
  }

  /**
   * Single-path form of placementPathsExist. It goes straight to the bean without BulkManager.
   */
  public boolean placementPathExists(String path)
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("placementPathExists(path=" + path + ")");
      }
      try {
          boolean _retval_ = getBean().placementPathExists(path);
          if (logger.isDebugEnabled()) {
              logger.debug("placementPathExists returns: " + _retval_);
          }
          return _retval_;
      } catch (Throwable t) {
          if (logger.isDebugEnabled()) {
              logger.debug(this, t);
          }
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException) {
              _bean = null;
              throw ((RemoteException)t2);
          }
          if (t2 instanceof CMSException) {
              throw ((CMSException)t2);
          }
          if ((t instanceof Error)) {
              throw ((Error)t);
          }
          if ((t instanceof RuntimeException)) {
              throw ((RuntimeException)t);
          }
          if ((t2 instanceof Error)) {
              throw ((Error)t2);
          }
          if ((t2 instanceof RuntimeException)) {
              throw ((RuntimeException)t2);
          }
          throw new RuntimeException(t2.getMessage());
      }
  }

  /**
   * Protected and looked up by name through reflection from placementPathsExist. Its name and its
   * single String[] parameter must stay exactly as they are, or that lookup fails.
   */
  protected boolean[] placementPathsExistBulk(String[] array)
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("placementPathsExist(array=" + ArrayUtil.toString(array, 1) + ")");
      }
      try {
          boolean[] _retval_ = getBean().placementPathsExist(array);
          if (logger.isDebugEnabled()) {
              logger.debug("placementPathsExist returns: " + ArrayUtil.toString(_retval_, 1));
          }
          return _retval_;
      } catch (Throwable t) {
          if (logger.isDebugEnabled()) {
              logger.debug(this, t);
          }
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException) {
              _bean = null;
              throw ((RemoteException)t2);
          }
          if (t2 instanceof CMSException) {
              throw ((CMSException)t2);
          }
          if ((t instanceof Error)) {
              throw ((Error)t);
          }
          if ((t instanceof RuntimeException)) {
              throw ((RuntimeException)t);
          }
          if ((t2 instanceof Error)) {
              throw ((Error)t2);
          }
          if ((t2 instanceof RuntimeException)) {
              throw ((RuntimeException)t2);
          }
          throw new RuntimeException(t2.getMessage());
      }
  }

  public boolean[] placementPathsExist(String[] array, BulkRequest req)
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("placementPathsExist(array=" + ArrayUtil.toString(array, 1) + ")");
      }
      if (logger.isDebugEnabled()) {
          logger.debug("   req=" + req);
      }
      // A null array fails with INVALID_PARAMETER naming "array". An empty array is passed on to
      // BulkManager.
      if (array == null) {
          MsgObject mo = CEJBMsg.getMsgObject("1", "array");
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
      Method method = null;
      try {
          Class[] classArray = new Class[1];
          classArray[0] = String[].class;
          // Must name placementPathsExistBulk with exactly one String[] parameter, matching the
          // method declared above.
          method = CMSBase.class.getDeclaredMethod("placementPathsExistBulk", classArray);
      } catch (Exception ex) {
          MsgObject mo = CEJBMsg.getMsgObject("2", "placementPathsExistBulk");
          throw CMSException.getOne(this, mo, ex);
      }
      Object[] argArray = new Object[1];
      argArray[0] = array;
      boolean[] chunkArgArray = new boolean[1];
      chunkArgArray[0] = true;
      BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
      mgr.execute();
      boolean[] _retval_ = null;
      // As with findObjectIdsByName, an asynchronous request makes this method return null.
      if (!req.getAsynchronous()) {
          _retval_ = (boolean[]) req.getReturnArray();
      }
      if (logger.isDebugEnabled()) {
          logger.debug("placementPathsExist returns: " + ArrayUtil.toString(_retval_, 1));
      }
      return _retval_;
  }

  /**
   * Convenience overload that uses a new BulkRequest with default settings for each call.
   */
  public boolean[] placementPathsExist(String[] array)
          throws CMSException, RemoteException {
      BulkRequest req = new BulkRequest();
      return placementPathsExist(array, req);
  }

  /**
   * Returns the bean's array as is. No null or empty check is made on it.
   */
  public ObjectId[] getRootProjectIds()
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("getRootProjectIds()");
      }
      try {
          ObjectId[] _retval_ = getBean().getRootProjectIds();
          if (logger.isDebugEnabled()) {
              logger.debug("getRootProjectIds returns: " + ArrayUtil.toString(_retval_, 1));
          }
          return _retval_;
      } catch (Throwable t) {
          if (logger.isDebugEnabled()) {
              logger.debug(this, t);
          }
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException) {
              _bean = null;
              throw ((RemoteException)t2);
          }
          if (t2 instanceof CMSException) {
              throw ((CMSException)t2);
          }
          if ((t instanceof Error)) {
              throw ((Error)t);
          }
          if ((t instanceof RuntimeException)) {
              throw ((RuntimeException)t);
          }
          if ((t2 instanceof Error)) {
              throw ((Error)t2);
          }
          if ((t2 instanceof RuntimeException)) {
              throw ((RuntimeException)t2);
          }
          throw new RuntimeException(t2.getMessage());
      }
  }

  /**
   * flags is passed through unchecked. The returned array comes straight from the bean.
   */
  public ProjectBundle[] getRootProjectBundles(ProjectBundleFlags flags)
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("getRootProjectBundles(flags=" + flags + ")");
      }
      try {
          ProjectBundle[] _retval_ = getBean().getRootProjectBundles(flags);
          if (logger.isDebugEnabled()) {
              logger.debug("getRootProjectBundles returns: " + ArrayUtil.toString(_retval_, 1));
          }
          return _retval_;
      } catch (Throwable t) {
          if (logger.isDebugEnabled()) {
              logger.debug(this, t);
          }
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException) {
              _bean = null;
              throw ((RemoteException)t2);
          }
          if (t2 instanceof CMSException) {
              throw ((CMSException)t2);
          }
          if ((t instanceof Error)) {
              throw ((Error)t);
          }
          if ((t instanceof RuntimeException)) {
              throw ((RuntimeException)t);
          }
          if ((t2 instanceof Error)) {
              throw ((Error)t2);
          }
          if ((t2 instanceof RuntimeException)) {
              throw ((RuntimeException)t2);
          }
          throw new RuntimeException(t2.getMessage());
      }
  }

  /**
   * All three arguments go to the bean without null checks.
   */
  public boolean projectHasNamedObject(ObjectId projId, CMSObjectType type, String name)
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("projectHasNamedObject(projId=" + projId + ", type=" + type + ", name=" + name + ")");
      }
      try {
          boolean _retval_ = getBean().projectHasNamedObject(projId, type, name);
          if (logger.isDebugEnabled()) {
              logger.debug("projectHasNamedObject returns: " + _retval_);
          }
          return _retval_;
      } catch (Throwable t) {
          if (logger.isDebugEnabled()) {
              logger.debug(this, t);
          }
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException) {
              _bean = null;
              throw ((RemoteException)t2);
          }
          if (t2 instanceof CMSException) {
              throw ((CMSException)t2);
          }
          if ((t instanceof Error)) {
              throw ((Error)t);
          }
          if ((t instanceof RuntimeException)) {
              throw ((RuntimeException)t);
          }
          if ((t2 instanceof Error)) {
              throw ((Error)t2);
          }
          if ((t2 instanceof RuntimeException)) {
              throw ((RuntimeException)t2);
          }
          throw new RuntimeException(t2.getMessage());
      }
  }

  public boolean projectIsRoot(ObjectId projId)
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("projectIsRoot(projId=" + projId + ")");
      }
      try {
          boolean _retval_ = getBean().projectIsRoot(projId);
          if (logger.isDebugEnabled()) {
              logger.debug("projectIsRoot returns: " + _retval_);
          }
          return _retval_;
      } catch (Throwable t) {
          if (logger.isDebugEnabled()) {
              logger.debug(this, t);
          }
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException) {
              _bean = null;
              throw ((RemoteException)t2);
          }
          if (t2 instanceof CMSException) {
              throw ((CMSException)t2);
          }
          if ((t instanceof Error)) {
              throw ((Error)t);
          }
          if ((t instanceof RuntimeException)) {
              throw ((RuntimeException)t);
          }
          if ((t2 instanceof Error)) {
              throw ((Error)t2);
          }
          if ((t2 instanceof RuntimeException)) {
              throw ((RuntimeException)t2);
          }
          throw new RuntimeException(t2.getMessage());
      }
  }

  /**
   * The count comes from the bean. No range check is made on it.
   */
  public int getProjectChildCount(ObjectId projId, ProjectQuery query)
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("getProjectChildCount(projId=" + projId + ", query=" + query + ")");
      }
      try {
          int _retval_ = getBean().getProjectChildCount(projId, query);
          if (logger.isDebugEnabled()) {
              logger.debug("getProjectChildCount returns: " + _retval_);
          }
          return _retval_;
      } catch (Throwable t) {
          if (logger.isDebugEnabled()) {
              logger.debug(this, t);
          }
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException) {
              _bean = null;
              throw ((RemoteException)t2);
          }
          if (t2 instanceof CMSException) {
              throw ((CMSException)t2);
          }
          if ((t instanceof Error)) {
              throw ((Error)t);
          }
          if ((t instanceof RuntimeException)) {
              throw ((RuntimeException)t);
          }
          if ((t2 instanceof Error)) {
              throw ((Error)t2);
          }
          if ((t2 instanceof RuntimeException)) {
              throw ((RuntimeException)t2);
          }
          throw new RuntimeException(t2.getMessage());
      }
  }

  public IVersionInfo getVersionInfo()
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("getVersionInfo()");
      }
      try {
          IVersionInfo _retval_ = getBean().getVersionInfo();
          if (logger.isDebugEnabled()) {
              logger.debug("getVersionInfo returns: " + _retval_);
          }
          return _retval_;
      } catch (Throwable t) {
          if (logger.isDebugEnabled()) {
              logger.debug(this, t);
          }
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException) {
              _bean = null;
              throw ((RemoteException)t2);
          }
          if (t2 instanceof CMSException) {
              throw ((CMSException)t2);
          }
          if ((t instanceof Error)) {
              throw ((Error)t);
          }
          if ((t instanceof RuntimeException)) {
              throw ((RuntimeException)t);
          }
          if ((t2 instanceof Error)) {
              throw ((Error)t2);
          }
          if ((t2 instanceof RuntimeException)) {
              throw ((RuntimeException)t2);
          }
          throw new RuntimeException(t2.getMessage());
      }
  }

  /**
   * Useful as a connectivity check. A RemoteException here also clears the cached bean, like any
   * other call.
   */
  public void ping()
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("ping()");
      }
      try {
          getBean().ping();
          if (logger.isDebugEnabled()) {
              logger.debug("ping returns: void");
          }
      } catch (Throwable t) {
          if (logger.isDebugEnabled()) {
              logger.debug(this, t);
          }
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException) {
              _bean = null;
              throw ((RemoteException)t2);
          }
          if (t2 instanceof CMSException) {
              throw ((CMSException)t2);
          }
          if ((t instanceof Error)) {
              throw ((Error)t);
          }
          if ((t instanceof RuntimeException)) {
              throw ((RuntimeException)t);
          }
          if ((t2 instanceof Error)) {
              throw ((Error)t2);
          }
          if ((t2 instanceof RuntimeException)) {
              throw ((RuntimeException)t2);
          }
          throw new RuntimeException(t2.getMessage());
      }
  }

  /**
   * Two-argument form. It calls the bean's two-argument setBundle, not the three-argument form
   * with a default flag.
   */
  public void setBundle(ObjectId id, CMSObjectBundle bundle)
          throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
          logger.debug("setBundle(id=" + id + ", bundle=" + bundle + ")");
      }
      try {
          getBean().setBundle(id, bundle);
          if (logger.isDebugEnabled()) {
              logger.debug("setBundle returns: void");
          }
      } catch (Throwable t) {
          if (logger.isDebugEnabled()) {
              logger.debug(this, t);
          }
          Throwable t2 = VgnException.getCause(t);
          if (t2 instanceof RemoteException) {
              _bean = null;
              throw ((RemoteException)t2);
          }
          if (t2 instanceof CMSException) {
              throw ((CMSException)t2);
          }
          if ((t instanceof Error)) {
              throw ((Error)t);
          }
          if ((t instanceof RuntimeException)) {
              throw ((RuntimeException)t);
          }
          if ((t2 instanceof Error)) {
              throw ((Error)t2);
          }
          if ((t2 instanceof RuntimeException)) {
              throw ((RuntimeException)t2);
          }
          throw new RuntimeException(t2.getMessage());
      }
  }

    /**
     * suppressWf is forwarded to the bean as given. Its effect is decided there.
     */
    public void setBundle(ObjectId id, CMSObjectBundle bundle, boolean suppressWf)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("setBundle(id=" + id + ", bundle=" + bundle + ", suppressWf=" + suppressWf + ")");
    }

    try
    {
      getBean().setBundle(id, bundle, suppressWf);
      if (logger.isDebugEnabled()) {
        logger.debug("setBundle returns: void");
      }
      // Explicit return. Behaviour matches the two-argument form, where the method simply ends.
      return;
    }
    catch (Throwable t) {
      if (logger.isDebugEnabled()) {
        logger.debug(this, t);
      }
      Throwable t2 = VgnException.getCause(t);

      if ((t2 instanceof RemoteException)) {
        _bean = null;
        throw ((RemoteException)t2);
      }

      if ((t2 instanceof CMSException)) {
        throw ((CMSException)t2);
      }

      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }

      if ((t2 instanceof Error)) {
        throw ((Error)t2);
      }
      if ((t2 instanceof RuntimeException)) {
        throw ((RuntimeException)t2);
      }

      throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Protected. One bundle is sent with the whole idArray in a single bean call. idArray is not
   * checked for null or emptiness here.
   */
  protected void setBundlesBulk(ObjectId[] idArray, CMSObjectBundle bundle)
      throws CMSException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("setBundles(idArray=" + ArrayUtil.toString(idArray, 1) + ", bundle=" + bundle + ")");
    }

    try
    {
      // Any failure in this one call fails the whole array. This wrapper does no per-id handling.
      getBean().setBundles(idArray, bundle);
      if (logger.isDebugEnabled()) {
        logger.debug("setBundles returns: void");
      }

    }
    catch (Throwable t) {
      if (logger.isDebugEnabled()) {
        logger.debug(this, t);
      }
      Throwable t2 = VgnException.getCause(t);

      if ((t2 instanceof RemoteException)) {
        _bean = null;
        throw ((RemoteException)t2);
      }
      if ((t2 instanceof CMSException)) {
        throw ((CMSException)t2);
      }
      if ((t instanceof Error)) {
        throw ((Error)t);
      }
      if ((t instanceof RuntimeException)) {
        throw ((RuntimeException)t);
      }
      if ((t2 instanceof Error)) {
        throw ((Error)t2);
      }
      if ((t2 instanceof RuntimeException)) {
        throw ((RuntimeException)t2);
      }
      throw new RuntimeException(t2.getMessage());
    }
  }


   //////////////////////////////////////////////////////////////////////////////////
   // BUNDLE METHODS
   //////////////////////////////////////////////////////////////////////////////////

   /**
    * This method sets the fields of each CMS object in the input array from the supplied bundle.
    * The bulk manager splits the id array into chunks and calls setBundlesBulk for each.
    * @param idArray the array of CMS IDs
    * @param bundle the bundle containing the data to write.
    * @param req the request object containing batch parameters.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle, BulkRequest req)
         throws CMSException, RemoteException {
      // Logging is guarded so the array is not turned into a string when debug output is off.
      if (logger.isDebugEnabled()) {
         logger.debug("setBundles(idArray=" + ArrayUtil.toString(idArray, 1)
               + ", bundle=" + bundle + ")");
      }

      if (logger.isDebugEnabled()) {
         logger.debug("   req=" + req);
      }

      // check required args
      if (idArray == null) {
         // Only the id array is checked. A null bundle is passed on as is, and an empty id array
         // is not rejected here but goes on to BulkManager.
         MsgObject mo = CEJBMsg.getMsgObject("1",
               "idArray");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      // initialize caller of bulkmanager
      Method method = null;
      try {
         // The entries must match the declared parameter types of the target method in count and
         // order.
         Class[] classArray = new Class[2];
         classArray[0] = ObjectId[].class;
         classArray[1] = CMSObjectBundle.class;

         // The lookup is by method name and exact parameter types, and getDeclaredMethod only sees
         // methods declared on CMSBase itself. Renaming setBundlesBulk or changing its parameter
         // list is not caught at compile time; it shows up here as a CMSException built from
         // message "2".
         method = CMSBase.class.getDeclaredMethod("setBundlesBulk", classArray);
      } catch (Exception ex) {
         MsgObject mo = CEJBMsg.getMsgObject("2",
               "setBundlesBulk");
         throw CMSException.getOne(this, mo, ex);
      }

      // initialize model args array of caller
      Object[] argArray = new Object[2];
      argArray[0] = idArray;
      argArray[1] = bundle;

      // These flags line up with argArray entry by entry. Only idArray is marked true, so it is
      // split into chunks, while the same bundle goes unchanged to every chunk call. All three
      // arrays must have the same length as the target method's parameter list.
      boolean[] chunkArgArray = new boolean[2];
      chunkArgArray[0] = true;
      chunkArgArray[1] = false;

      // initialize bulkmanager
      BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray,
            req, null);
      // Every chunk call goes through BulkManager. Exceptions raised by setBundlesBulk reach the
      // caller from here, already converted to CMSException, RemoteException or an unchecked type.
      mgr.execute();

      // bulkmanager returns nothing
      if (logger.isDebugEnabled()) {
         logger.debug("setBundles returns: void");
      }
      return;
   }

   /**
    * This method sets the fields of each CMS object in the input array from the supplied bundle,
    * using a default bulk request.
    * @param idArray the array of CMS IDs
    * @param bundle the bundle containing the data to write.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle)
         throws CMSException, RemoteException {
      // Each call gets a new BulkRequest, so a returned array or batch setting is never shared
      // between calls.
      BulkRequest req = new BulkRequest();
      this.setBundles(idArray, bundle, req);
   }

   /**
    * This method writes the input bundle to the database
    * @param idArray an array of object ids, one per object to write to.
    * @param bundle the bundle containing the data to write.
    * @param suppresWf a Flag that if true suppresses performing the workflow operation.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   protected void setBundlesBulk(ObjectId[] idArray, CMSObjectBundle bundle,
         boolean suppresWf) throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("setBundles(idArray=" + ArrayUtil.toString(idArray, 1)
               + ", bundle=" + bundle + ", suppresWf=" + suppresWf + ")");
      }

      // model returns to facade
      try {
         // This runs once per chunk, so a failure aborts only from the failing chunk on; chunks
         // already written are not undone here.
         getBean().setBundles(idArray, bundle, suppresWf);

         // model returns nothing
         if (logger.isDebugEnabled()) {
            logger.debug("setBundles returns: void");
         }
         return;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         // The cause is unwrapped before any test so that a RemoteException or CMSException
         // wrapped by the bean reaches the caller as its own type. The order matters: the cause is
         // checked first for those two checked types, then the thrown object itself if it is an
         // Error or RuntimeException, and only then the cause as Error or RuntimeException.
         // Reordering these tests changes which exception a caller sees.
         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            // Only a RemoteException clears _bean; a CMSException, Error or RuntimeException
            // leaves the cached reference in place.
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            // Any other checked cause leaves as a plain RuntimeException that carries only the
            // cause's message, not the cause itself.
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method writes the input bundle to the database
    * @param idArray an array of object ids, one per object to write to.
    * @param bundle the bundle containing the data to write.
    * @param suppresWf a Flag that if true suppresses performing the workflow operation.
    * @param req the request object containing batch parameters.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle,
         boolean suppresWf, BulkRequest req) throws CMSException,
         RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("setBundles(idArray=" + ArrayUtil.toString(idArray, 1)
               + ", bundle=" + bundle + ", suppresWf=" + suppresWf + ")");
      }

      if (logger.isDebugEnabled()) {
         logger.debug("   req=" + req);
      }

      // check required args
      if (idArray == null) {
         MsgObject mo = CEJBMsg.getMsgObject("1",
               "idArray");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      // initialize caller of bulkmanager
      Method method = null;
      try {
         Class[] classArray = new Class[3];
         classArray[0] = ObjectId[].class;
         classArray[1] = CMSObjectBundle.class;
         // The primitive type is needed here, because boolean.class and Boolean.class are
         // different parameter types to getDeclaredMethod.
         classArray[2] = boolean.class;

         method = CMSBase.class.getDeclaredMethod("setBundlesBulk", classArray);
      } catch (Exception ex) {
         MsgObject mo = CEJBMsg.getMsgObject("2",
               "setBundlesBulk");
         throw CMSException.getOne(this, mo, ex);
      }

      // initialize model args array of caller
      Object[] argArray = new Object[3];
      argArray[0] = idArray;
      argArray[1] = bundle;
      // The argument array holds objects, so the primitive flag is boxed; the lookup above still
      // names the primitive boolean type.
      argArray[2] = new Boolean(suppresWf);

      boolean[] chunkArgArray = new boolean[3];
      // Only the id array is chunked; the bundle and the workflow flag are passed whole to each
      // chunk call.
      chunkArgArray[0] = true;
      chunkArgArray[1] = false;
      chunkArgArray[2] = false;

      // initialize bulkmanager
      BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray,
            req, null);
      mgr.execute();

      // bulkmanager returns nothing
      if (logger.isDebugEnabled()) {
         logger.debug("setBundles returns: void");
      }
      return;
   }

   /**
    * This method writes the input bundle to the database, using a default bulk request.
    * @param idArray an array of object ids, one per object to write to.
    * @param bundle the bundle containing the data to write.
    * @param suppresWf a Flag that if true suppresses performing the workflow operation.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle,
         boolean suppresWf) throws CMSException, RemoteException {
      // A new default request per call, as in the two-argument overload.
      BulkRequest req = new BulkRequest();
      this.setBundles(idArray, bundle, suppresWf, req);
   }

   /**
    * This method retrieves a bundle for a given object ID.
    * @param id the object ID for which to retrieve the bundle.
    * @param flags indicates which parts of the bundle to return.
    * @return the bundle for the given object.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public CMSObjectBundle getBundle(ObjectId id, CMSObjectBundleFlags flags)
         throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getBundle(id=" + id + ", flags=" + flags + ")");
      }

      // model returns to facade
      try {
         // id and flags are passed on without a null check; any rejection comes from the bean as a
         // CMSException.
         CMSObjectBundle result = getBean().getBundle(id, flags);

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("getBundle returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         // Same order of checks as in setBundlesBulk; keep all these catch blocks in step.
         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method retrieves a project bundle for a given object ID.
    * @param id the object ID for which to retrieve the bundle.
    * @param flags indicates which parts of the bundle to return.
    * @param lockRow true to lock the row of the specified object, false if no lock is needed.
    * @return the project bundle for the given object.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public ProjectBundle getProjectBundle(ObjectId id, ProjectBundleFlags flags,
         boolean lockRow) throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getProjectBundle(id=" + id + ", flags=" + flags
               + ", lockRow=" + lockRow + ")");
      }

      // model returns to facade
      try {
         // lockRow is passed unchanged; this facade takes no lock of its own.
         ProjectBundle result = getBean().getProjectBundle(id, flags, lockRow);

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("getProjectBundle returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         // Same translation as in the other methods; a RemoteException here also clears _bean.
         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns a bundle for each object ID passed in.
    * @param idArray the array of object IDs for which to obtain bundles.
    * @param flags indicates which parts of the bundles to return.
    * @return the method returns an array of bundles, one bundle per object ID passed in the input array.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   protected CMSObjectBundle[] getBundlesBulk(ObjectId[] idArray,
         CMSObjectBundleFlags flags) throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getBundles(idArray=" + ArrayUtil.toString(idArray, 1)
               + ", flags=" + flags + ")");
      }

      // model returns to facade
      try {
         // This is called once per chunk of ids; the returned array is for that chunk only.
         CMSObjectBundle[] result = getBean().getBundles(idArray, flags);

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("getBundles returns: "
                  + ArrayUtil.toString(result, 1));
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         // Logged before translation, so the debug log shows the exception as the bean threw it,
         // wrapper and all.
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns a bundle for each object ID passed in.
    * @param idArray the array of object IDs for which to obtain bundles.
    * @param flags indicates which parts of the bundles to return.
    * @param req the request object containing batch parameters.
    * @return the method returns an array of bundles, one bundle per object ID passed in the input array,
    * or null if the request is asynchronous.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public CMSObjectBundle[] getBundles(ObjectId[] idArray,
         CMSObjectBundleFlags flags, BulkRequest req) throws CMSException,
         RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getBundles(idArray=" + ArrayUtil.toString(idArray, 1)
               + ", flags=" + flags + ")");
      }

      if (logger.isDebugEnabled()) {
         logger.debug("   req=" + req);
      }

      // check required args
      if (idArray == null) {
         MsgObject mo = CEJBMsg.getMsgObject("1",
               "idArray");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      // initialize caller of bulkmanager
      Method method = null;
      try {
         Class[] classArray = new Class[2];
         classArray[0] = ObjectId[].class;
         classArray[1] = CMSObjectBundleFlags.class;

         // The name and types must match getBundlesBulk below, since a mismatch only fails at run
         // time.
         method = CMSBase.class.getDeclaredMethod("getBundlesBulk", classArray);
      } catch (Exception ex) {
         MsgObject mo = CEJBMsg.getMsgObject("2",
               "getBundlesBulk");
         throw CMSException.getOne(this, mo, ex);
      }

      // initialize model args array of caller
      Object[] argArray = new Object[2];
      argArray[0] = idArray;
      argArray[1] = flags;

      // The id array is chunked and flags are shared, so each chunk's bundles follow the chunk's
      // ids in order.
      boolean[] chunkArgArray = new boolean[2];
      chunkArgArray[0] = true;
      chunkArgArray[1] = false;

      // initialize bulkmanager
      BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray,
            req, null);
      mgr.execute();

      // bulkmanager returns array for return value
      CMSObjectBundle[] result = null;
      // An asynchronous request yields null here, so callers must allow for a null result. req is
      // dereferenced after execute, so a null req is not usable even if BulkManager accepts it.
      if (req.getAsynchronous() == false)
         result = (CMSObjectBundle[]) req.getReturnArray();

      if (logger.isDebugEnabled()) {
         logger.debug("getBundles returns: " + ArrayUtil.toString(result, 1));
      }
      return result;
   }

   /**
    * This method returns a bundle for each object ID passed in, using a default bulk request.
    * @param idArray the array of object IDs for which to obtain bundles.
    * @param flags indicates which parts of the bundles to return.
    * @return the method returns an array of bundles, one bundle per object ID passed in the input array.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public CMSObjectBundle[] getBundles(ObjectId[] idArray,
         CMSObjectBundleFlags flags) throws CMSException, RemoteException {
      // A new request per call keeps the return array from one call out of the next; the default
      // is read as synchronous, so an array is returned.
      BulkRequest req = new BulkRequest();
      return this.getBundles(idArray, flags, req);
   }

   /**
    * This method gets the object IDs of the objects in an array.
    * @param objArray an array of CMS objects.
    * @return the resulting array of object IDs, one for each object.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   protected ObjectId[] getObjectIdsBulk(CMSObject[] objArray)
         throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getObjectIds(objArray="
               + ArrayUtil.toString(objArray, 1) + ")");
      }

      // model returns to facade
      try {
         // This is called once per chunk of objects; its result covers only the objects in that
         // chunk.
         ObjectId[] result = getBean().getObjectIds(objArray);

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("getObjectIds returns: "
                  + ArrayUtil.toString(result, 1));
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method gets the object IDs of the objects in an array.
    * @param objArray an array of CMS objects.
    * @param req the request object containing batch parameters.
    * @return the resulting array of object IDs, one for each object, or null if the request is asynchronous.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public ObjectId[] getObjectIds(CMSObject[] objArray, BulkRequest req)
         throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getObjectIds(objArray="
               + ArrayUtil.toString(objArray, 1) + ")");
      }

      if (logger.isDebugEnabled()) {
         logger.debug("   req=" + req);
      }

      // check required args
      if (objArray == null) {
         MsgObject mo = CEJBMsg.getMsgObject("1",
               "objArray");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      // initialize caller of bulkmanager
      Method method = null;
      try {
         Class[] classArray = new Class[1];
         classArray[0] = CMSObject[].class;

         // This must match the parameter type of getObjectIdsBulk, which is CMSObject[].
         method = CMSBase.class
               .getDeclaredMethod("getObjectIdsBulk", classArray);
      } catch (Exception ex) {
         MsgObject mo = CEJBMsg.getMsgObject("2",
               "getObjectIdsBulk");
         throw CMSException.getOne(this, mo, ex);
      }

      // initialize model args array of caller
      Object[] argArray = new Object[1];
      argArray[0] = objArray;

      boolean[] chunkArgArray = new boolean[1];
      // The single argument, the object array, is the one that is split into chunks.
      chunkArgArray[0] = true;

      // initialize bulkmanager
      BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray,
            req, null);
      mgr.execute();

      // bulkmanager returns array for return value
      ObjectId[] result = null;
      // Same rule as in getBundles: the array comes back only for a synchronous request, otherwise
      // the result is null.
      if (req.getAsynchronous() == false)
         result = (ObjectId[]) req.getReturnArray();

      if (logger.isDebugEnabled()) {
         logger.debug("getObjectIds returns: "
               + ArrayUtil.toString(result, 1));
      }
      return result;
   }

   /**
    * This method gets the object IDs of the objects in an array, using a default bulk request.
    * @param objArray an array of CMS objects.
    * @return the resulting array of object IDs, one for each object.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public ObjectId[] getObjectIds(CMSObject[] objArray) throws CMSException,
         RemoteException {
      // A new request per call, as in the other default overloads.
      BulkRequest req = new BulkRequest();
      return this.getObjectIds(objArray, req);
   }

   //////////////////////////////////////////////////////////////////////////////////
   // MISCELLANEOUS METHODS
   //////////////////////////////////////////////////////////////////////////////////

   /**
    * This method returns True if the license has expired, False if not.
    * @return boolean indicating if the license has expired
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean licenseHasExpired() throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("licenseHasExpired()");
      }

      // model returns to facade
      try {
         // The answer is not cached; every call asks the bean again.
         boolean result = getBean().licenseHasExpired();

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("licenseHasExpired returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         // Same exception translation as the bundle methods.
         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns True if the Product Name in the license is valid, False if not.
    * @return boolean indicating if the Product Name is valid
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean licenseProductNameValid() throws CMSException,
         RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("licenseProductNameValid()");
      }

      // model returns to facade
      try {
         boolean result = getBean().licenseProductNameValid();

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("licenseProductNameValid returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns True if the Serial Number in the license is valid, False if not.
    * @return boolean indicating if the Serial Number is valid
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean licenseSerialNumberValid() throws CMSException,
         RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("licenseSerialNumberValid()");
      }

      // model returns to facade
      try {
         boolean result = getBean().licenseSerialNumberValid();

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("licenseSerialNumberValid returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns True if the Duration of the license is valid, False if not.
    * @return boolean indicating if the duration is valid
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean licenseDurationValid() throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("licenseDurationValid()");
      }

      // model returns to facade
      try {
         boolean result = getBean().licenseDurationValid();

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("licenseDurationValid returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns True if the license is valid, False if not.
    * @return boolean indicating if the license is valid
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean licenseValid() throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("licenseValid()");
      }

      // model returns to facade
      try {
         boolean result = getBean().licenseValid();

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("licenseValid returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method checks for the existence of a version name.
    * @param name the name to check for a current definition.
    * @return true if the version name exists
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean versionNameExists(String name) throws CMSException,
         RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("versionNameExists(name=" + name + ")");
      }

      // model returns to facade
      try {
         // name is passed on without a check, so null or empty values are left to the bean.
         boolean result = getBean().versionNameExists(name);

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("versionNameExists returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         // Same translation; only a RemoteException clears _bean.
         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }


    /**
     * Tests for the existence of objects for a list of version names.
     @param	names		An array of version names.
     @return	An array of boolean values, one per version name in the same order.
     @throws	CMSException		if the bean reports a CMS failure.
     @throws	RemoteException		if the remote bean encounters a system failure.
     */
    public boolean[] versionNamesExist(String[] names)
        throws CMSException, RemoteException
    {
        // The argument array is only formatted into a string when debug output is on, so normal
        // calls pay no formatting cost for large name arrays.
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("versionNamesExist(array=" +
                ArrayUtil.toString(names, 1) + ")");
        }

        // The try covers the getBean() call as well as the bean method, so a failure while
        // obtaining the bean is mapped by the same rules as a failure inside it.
        try
        {
            boolean[] _retval_ = this.getBean().versionNamesExist(names);
            // This log call sits inside the try, so an exception raised while formatting the
            // result would also pass through the mapping below instead of escaping directly.
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("versionNamesExist returns: " +
                    ArrayUtil.toString(_retval_, 1));
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                // The raw throwable is logged before any unwrapping, so the wrapper stays visible
                // in debug output even when only its cause is rethrown.
                this.logger.debug(this, _t_);
            }

            // The checked types are matched on the value returned by VgnException.getCause, not on
            // the caught throwable. A RemoteException or CMSException that arrives wrapped is
            // still rethrown as its declared checked type.
            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // The failed reference is dropped before the rethrow, so a later call reaches
                // getBean() with the field cleared. Only a RemoteException cause clears it; CMS
                // and unchecked failures keep the current bean.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                // A CMS failure leaves _bean in place, because the bean answered and only the
                // operation was rejected.
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                // Once neither checked type matches, an unchecked throwable is rethrown exactly as
                // caught, wrapper included. Its cause is only examined further down, when the
                // caught throwable is itself checked.
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                // This is reached only when the caught throwable is a checked exception other than
                // the two mapped types. An Error or RuntimeException found as its cause is
                // rethrown unwrapped.
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                // Any other checked cause becomes a plain RuntimeException that carries only the
                // cause's message. The original type and stack trace are not attached, so callers
                // cannot catch it by its original type.
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Tests if an object name is valid for an object of a specified type.
     @param	name	the name of the object
     @param	type	the type of the object
     @throws	CMSException	if the bean reports a CMS failure
     @throws	RemoteException if the remote bean fails
     @see CMSObjectType
     */
    public boolean objectNameValid(String name, CMSObjectType type)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            // The name and type are logged and forwarded exactly as given. No null or format check
            // happens on this side.
            this.logger.debug(
            "objectNameValid(name=" + name + ", type=" + type + ")");
        }

        try
        {
            // Whether the name is valid for the type is decided entirely by the bean. The
            // exception mapping below is the same as in versionNamesExist.
            boolean _retval_ = this.getBean().objectNameValid(name, type);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("objectNameValid returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // As in every method of this class, only a RemoteException cause clears the bean.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                // The message-only conversion loses the cause's type here as well.
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns true if the path points to a valid project.
     */
    public boolean projectPathValid(String path)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("projectPathValid(path=" + path + ")");
        }

        try
        {
            // The path is forwarded unchanged, and the result is the bean's answer alone.
            boolean _retval_ = this.getBean().projectPathValid(path);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("projectPathValid returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // Clearing happens before the throw, so the field is already null when the caller
                // handles the exception.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns true if the version name pointed to by the path is valid.
     */
    public boolean versionNameValid(String path)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("versionNameValid(path=" + path + ")");
        }

        try
        {
            // The parameter is named path, and it is passed to the bean's versionNameValid as is.
            boolean _retval_ = this.getBean().versionNameValid(path);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("versionNameValid returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // A remote failure here also discards the bean used by every other method of this
                // delegate, since all of them share one field.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IFileOps from the bean.
     */
    public IFileOps getFileOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getFileOps()");
        }

        try
        {
            // The returned ops object goes to the caller without being stored. A later
            // RemoteException clears only _bean, not ops objects already handed out.
            IFileOps _retval_ = this.getBean().getFileOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getFileOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // Dropping the bean does not affect an IFileOps returned by an earlier call.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IFileRecOps from the bean.
     */
    public IFileRecOps getFileRecOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getFileRecOps()");
        }

        try
        {
            // Not cached: every call asks the bean again and may return a different object.
            IFileRecOps _retval_ = this.getBean().getFileRecOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getFileRecOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IQueryOps from the bean.
     */
    public IQueryOps getQueryOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getQueryOps()");
        }

        try
        {
            // Not cached, like the other ops getters. The debug log prints the object's string
            // form.
            IQueryOps _retval_ = this.getBean().getQueryOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getQueryOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IReferenceQueryOps from the bean.
     */
    public IReferenceQueryOps getReferenceQueryOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getReferenceQueryOps()");
        }

        try
        {
            // The same forwarding and mapping as the other ops getters, with no caching and no
            // null check on the result.
            IReferenceQueryOps _retval_ = this.getBean().getReferenceQueryOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getReferenceQueryOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IWfOps from the bean.
     */
    public IWfOps getWfOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getWfOps()");
        }

        try
        {
            // A null from the bean is returned to the caller unchanged.
            IWfOps _retval_ = this.getBean().getWfOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getWfOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an ISchedOps from the bean.
     */
    public ISchedOps getSchedOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getSchedOps()");
        }

        try
        {
            // A failure obtaining the bean inside the try is also mapped here, and can surface as
            // a RemoteException.
            ISchedOps _retval_ = this.getBean().getSchedOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getSchedOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an ITaxonomyOps from the bean.
     */
    public ITaxonomyOps getTaxonomyOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getTaxonomyOps()");
        }

        try
        {
            // Same pattern: forward, log the result in debug mode, and map failures by cause.
            ITaxonomyOps _retval_ = this.getBean().getTaxonomyOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getTaxonomyOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IInstallOps from the bean.
     */
    public IInstallOps getInstallOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getInstallOps()");
        }

        try
        {
            // The result is passed through as is; this delegate keeps no reference to it.
            IInstallOps _retval_ = this.getBean().getInstallOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getInstallOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IJobOps from the bean.
     */
    public IJobOps getJobOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getJobOps()");
        }

        try
        {
            // The result is passed through as is; this delegate keeps no reference to it.
            IJobOps _retval_ = this.getBean().getJobOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getJobOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IEpOps from the bean.
     */
    public IEpOps getEpOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getEpOps()");
        }

        try
        {
            // The result is passed through as is; this delegate keeps no reference to it.
            IEpOps _retval_ = this.getBean().getEpOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getEpOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Creates a deployment type.
     * @param	contentType			A content type
     * @param	depTypeName			Name of the deployment type to create.
     * @throws	CMSException			If the bean reports a CMS failure.
     * @exception	RemoteException		if the remote bean encounters a system failure.
     * @see		CMSObjectType
     */
    public void createDeploymentType(CMSObjectType contentType, String depTypeName)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            // The second argument is labelled deploymentTypeName in the log, so search debug
            // output by that label rather than by the parameter name.
            this.logger.debug("createDeploymentType(contentType=" + contentType +
                ", deploymentTypeName=" + depTypeName + ")");
        }

        try
        {
            // The bean performs the creation. If it fails, nothing here undoes any partial effect;
            // the caller only sees the mapped exception.
            this.getBean().createDeploymentType(contentType, depTypeName);
            if(this.logger.isDebugEnabled())
            {
                // "void" is logged as a literal, so traces of methods without a result keep the
                // same "returns:" form as the others.
                this.logger.debug("createDeploymentType returns: " + "void");
            }
            return;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // A remote failure during a create leaves it unknown whether the type was created.
                // The bean is cleared either way.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Removes a deployment type.
     * @param	contentType			A content type
     * @param	depTypeName			Name of the deployment type to remove.
     * @throws	CMSException			If the bean reports a CMS failure.
     * @exception	RemoteException		if the remote bean encounters a system failure.
     * @see		CMSObjectType
     */
    public void removeDeploymentType(CMSObjectType contentType, String depTypeName)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("removeDeploymentType(contentType=" + contentType +
                ", deploymentTypeName=" + depTypeName + ")");
        }

        try
        {
            // The removal is forwarded unchanged. Whether removing a missing type fails is decided
            // by the bean.
            this.getBean().removeDeploymentType(contentType, depTypeName);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("removeDeploymentType returns: " + "void");
            }
            return;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // As with create, a remote failure gives no indication of whether the removal took
                // place.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns true if the deployment type exists.
     * @param	contentType			A content type
     * @param	depTypeName			Name of the deployment type to check.
     * @throws	CMSException			If the bean reports a CMS failure.
     * @exception	RemoteException		if the remote bean encounters a system failure.
     * @see		CMSObjectType
     */
    public boolean deploymentTypeExists(CMSObjectType contentType, String depTypeName)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("deploymentTypeExists(contentType=" + contentType +
                ", deploymentTypeName=" + depTypeName + ")");
        }

        try
        {
            // The existence check goes to the bean on every call. No result is remembered between
            // calls, so a create or remove is seen by the next check.
            boolean _retval_ = this.getBean().deploymentTypeExists(contentType, depTypeName);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("deploymentTypeExists returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns true if the type exists.
     * @param	type				A content type
     * @throws	CMSException			If the bean reports a CMS failure.
     * @exception	RemoteException		if the remote bean encounters a system failure.
     * @see		CMSObjectType
     */
    public boolean typeExists(CMSObjectType type)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("typeExists(type=" + type + ")");
        }

        try
        {
            // Only the type is checked, unlike deploymentTypeExists, which also takes a deployment
            // type name.
            boolean _retval_ = this.getBean().typeExists(type);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("typeExists returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                // The last fallback, as in every method: a checked cause of any other type
                // surfaces as an unchecked exception carrying its message.
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }


	//
    // Returns an array of content types in the context in which this method is invoked.
	//
	//
    // @param entityBeansOnly Set to true to limit the response to EntityBean object types.
	//
    // @return An array of CMSObjectType objects.
	//
    public CMSObjectType[] getObjectTypes(boolean entityBeansOnly)
            throws CMSException, RemoteException
    {
        // The isDebugEnabled guard keeps the argument string from being built when debug logging
        // is off. The same applies to the result string after the call.
        if (logger.isDebugEnabled()) logger.debug("getObjectTypes(entityBeansOnly="+entityBeansOnly+")");
        try
        {
            // Exceptions from getBean() itself are caught and translated the same way as those
            // from the remote call.
            CMSObjectType result[]  = getBean().getObjectTypes(entityBeansOnly);
            if (logger.isDebugEnabled()) logger.debug("getObjectTypes returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The cause is tested before the thrown object itself. A RuntimeException or other
            // wrapper around a RemoteException or CMSException therefore reaches the caller as
            // that checked exception, not as the wrapper. Reordering these branches would change
            // which type callers see.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                // Only a remote failure drops the cached handle. A CMSException counts as an
                // application error and leaves the handle in place for the next call.
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                // Reached only when the cause is neither remote nor a CMSException. The thrown
                // Error or RuntimeException is rethrown whole, keeping its own type and stack
                // trace.
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                // Reached only for a checked wrapper whose cause is unchecked. The cause is
                // rethrown so the wrapper does not hide it.
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                // This is the last resort for a checked cause this method does not declare. Only
                // the message survives: neither the cause's type nor its stack trace is attached
                // to the new exception.
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getObjectTypes

	//
    // Returns an array of the names of the deployment types available for the specified content type.
	//
    // @param contentType The content type for which to get deployment types.
	//
    // @return The names of the deployment types available for the specified content type.
	//
    public String [] getDeploymentTypes(CMSObjectType contentType)
            throws CMSException, RemoteException
    {
        // This follows the same pattern as getObjectTypes: log, delegate to the bean, and on
        // failure unwrap, clearing _bean only for a RemoteException.
        if (logger.isDebugEnabled()) logger.debug("getDeploymentTypes(contentType="+contentType+")");
        try
        {
            String result[]  = getBean().getDeploymentTypes(contentType);
            if (logger.isDebugEnabled()) logger.debug("getDeploymentTypes returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getDeploymentTypes

	//
    // Returns the IAuthzOps instance corresponding to the authorization implementation in the environment in which this method is invoked.
	//
	//
    // @return An instance of IAuthzOps. This object can be used to perform authorization functions like checking permissions on a resource.
	//
    public IAuthzOps getAuthzOps()
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("getAuthzOps()");
        try
        {
            IAuthzOps result  = getBean().getAuthzOps();
            if (logger.isDebugEnabled()) logger.debug("getAuthzOps returns: "+result);
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getAuthzOps

	//
    // Return an array of email addresses for the specified user.
	//
    // @param username The user for whom to retrieve email addresses.
	//
    // @return An array of email addresses for the user.
	//
    public String[] getEmailForUser(String username)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("getEmailForUser(username="+username+")");
        try
        {
            String result[]  = getBean().getEmailForUser(username);
            if (logger.isDebugEnabled()) logger.debug("getEmailForUser returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getEmailForUser

	//
    // Sets the email address for the given user
	//
    // @param username The user for whom to set the email address.
    // @param email The newly set email address for the user.
	//
	//
    public void setEmailForUser(String username, String email)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("setEmailForUser(username="+username+", email="+email+")");
        try
        {
            getBean().setEmailForUser(username, email);
            if (logger.isDebugEnabled()) logger.debug("setEmailForUser returns: void");
            return;
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes. A failed update is reported,
            // never swallowed.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // setEmailForUser

	//
    // Restores a previously deleted asset.
	//
    // @param id the ID of the deleted asset to restore.
	//
    // @return The restored asset.
	//
    public ObjectId restoreDeletedObject(ObjectId id)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("restoreDeletedObject(id="+id+")");
        try
        {
            ObjectId result  = getBean().restoreDeletedObject(id);
            if (logger.isDebugEnabled()) logger.debug("restoreDeletedObject returns: "+result);
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // restoreDeletedObject

	//
    // Returns the capabilities that are applied via ACLs to the assets.
	//
	//
    // @return An array of capabilities.
	//
    public Capability[] getCapabilitiesForAcl()
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForAcl()");
        try
        {
            Capability result[]  = getBean().getCapabilitiesForAcl();
            if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForAcl returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getCapabilitiesForAcl

	//
    // Returns the capabilities that apply to the current user for a given asset.
	//
    // @param id The asset on which to check the current user's capabilities.
	//
    // @return An array of capabilities.
	//
    public Capability[] getCapabilitiesForCurrentUser(ObjectId id) throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForCurrentUser(id="+id+")");
        try
        {
            Capability result[]  = getBean().getCapabilitiesForCurrentUser(id);
            if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForCurrentUser returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getCapabilitiesForCurrentUser

	//
    // Returns the capabilities that apply to a given user for a given asset.
	//
    // @param id The asset for which to check the user's capabilities
    // @param username The user for which to check capabilities.
	//
    // @return An array of capabilities.
	//
    public Capability[] getCapabilitiesForUser(ObjectId id, String username)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForUser(id="+id+", username="+username+")");
        try
        {
            Capability result[]  = getBean().getCapabilitiesForUser(id, username);
            if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForUser returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getCapabilitiesForUser

    //
    // Bulk worker for lockObject: locks the given assets.
    //
    // @param idArray The IDs of the assets to lock.
    // @param force If true, steals the given assets' locks.
    //
    protected void lockObjectBulk(ObjectId [] idArray, boolean force) throws CMSException,RemoteException
    {
        // This method does no logging or exception unwrapping, unlike lockObjectsBulk. A
        // RemoteException raised here does not clear _bean in this method.
        getBean().lockObjects(idArray, force);
    } // lockObjectBulk

    //
    // Locks a single asset.
    //
    // @param id The ID of the asset to lock.
    // @param force If true, steals the given asset's lock.
    //
    public void lockObject(ObjectId id, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("lockObject(id="+id+", force="+force+")");
        if (logger.isDebugEnabled()) logger.debug("   req="+req);
        // Get reference to bulk method...
        Method method = null;

        try
        {
            // getDeclaredMethod is needed because the target is protected, and getMethod finds
            // only public members. The name and the exact parameter types must match
            // lockObjectBulk. A rename or signature change fails only at run time and comes back
            // as a CMSException. Reflection still dispatches to a subclass override when the
            // method is invoked on this instance.
            method = CMSBase.class.getDeclaredMethod("lockObjectBulk",
                        new Class[] {ObjectId[].class, boolean.class});
        }
        catch (Exception ex)
        {
            // Any lookup failure, including a SecurityException from reflection, is wrapped with
            // the method name so the cause is kept.
            MsgObject mo = CEJBMsg.getMsgObject("2","lockObjectBulk");
            CMSException ce = CMSException.getOne(this,mo,ex);
            throw ce;
        }

        // A single ObjectId goes into the slot whose reflected parameter is ObjectId[]. argArray,
        // chunkArgArray and the parameter list line up by position. force is boxed because
        // reflective arguments must be objects. The deprecated Boolean constructor is covered by
        // the class-level warning suppression.
        Object argArray[] =  new Object[] {id,new Boolean(force)};
        // Only the first argument, the ids, is flagged; force is not.
        boolean chunkArgArray[] = new boolean[] {true,false};
        // Create manager
        BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req,null);
        // Lookup failures have already become CMSExceptions above. What is thrown from here comes
        // from the bulk manager and the reflected bulk method.
        mgr.execute();
        if (logger.isDebugEnabled()) logger.debug("lockObject returns: void");
        return;
    } // lockObject

    //
    // Locks a single asset.
    //
    // @param id The ID of the asset to lock.
    // @param force If true, steals the given asset's lock.
    //
    public void lockObject(ObjectId id, boolean force)
            throws CMSException, RemoteException
    {
        BulkRequest req = new BulkRequest();
        // The single-asset overload turns recursion on by default. lockObjects(ids, force) leaves
        // its BulkRequest as constructed, so the two entry points can differ in scope.
        req.setRecurse(true);
        lockObject(id, force, req);
    } // lockObject

    //
    // Locks a set of assets.
    //
    // @param ids The IDs of the assets to lock.
    // @param force If true, steals the specified assets' locks.
    //
    protected void lockObjectsBulk(ObjectId [] ids, boolean force)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("lockObjects(ids="+com.garderen.util.ArrayUtil.toString(ids,1)+", force="+force+")");
        try
        {
            // This is the method the bulk manager invokes by reflection, so each invocation gets
            // the unwrapping and handle reset below.
            getBean().lockObjects(ids, force);
            if (logger.isDebugEnabled()) logger.debug("lockObjects returns: void");
            return;
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // lockObjects

    //
    // Locks a set of assets.
    //
    // @param ids The IDs of the assets to lock.
    // @param force If true, steals the specified assets' locks.
    //
    public void lockObjects(ObjectId [] ids, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("lockObjects(ids="+com.garderen.util.ArrayUtil.toString(ids,1)+", force="+force+")");
        if (logger.isDebugEnabled()) logger.debug("   req="+req);
        // Null ids are rejected before the reflective lookup. The single-asset methods do no such
        // check on id. An empty array is not rejected and goes on to the bulk manager.
        if (ids==null)
        {
            MsgObject mo = CEJBMsg.getMsgObject("1","ids");
            CMSException ce = CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
            throw ce;
        }
        // Get reference to bulk method...
        Method method = null;

        try
        {
            // The name and parameter types must match lockObjectsBulk exactly. It is protected,
            // hence getDeclaredMethod, and a mismatch surfaces only at run time.
            method = CMSBase.class.getDeclaredMethod("lockObjectsBulk",
                        new Class[] {ObjectId[].class, boolean.class});
        }
        catch (Exception ex)
        {
            MsgObject mo = CEJBMsg.getMsgObject("2","lockObjectsBulk");
            CMSException ce = CMSException.getOne(this,mo,ex);
            throw ce;
        }

        // Here ids is already an array, matching the reflected ObjectId[] parameter.
        Object argArray[] =  new Object[] {ids,new Boolean(force)};
        boolean chunkArgArray[] = new boolean[] {true,false};
        // Create manager
        BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req,null);
        mgr.execute();
        if (logger.isDebugEnabled()) logger.debug("lockObjects returns: void");
        return;
    } // lockObjects

    //
    // Locks a set of assets.
    //
    // @param ids The IDs of the assets to lock.
    // @param force If true, steals the specified assets' locks.
    //
    public void lockObjects(ObjectId [] ids, boolean force)
            throws CMSException, RemoteException
    {
        // Recursion is not set here, unlike the single-asset lockObject overload.
        BulkRequest req = new BulkRequest();
        lockObjects(ids, force, req);
    } // lockObjects

    //
    // Bulk worker for unlockObject: unlocks the given assets.
    //
    // @param idArray The IDs of the assets to unlock.
    // @param force If true, steals the given assets' locks.
    //
    protected void unlockObjectBulk(ObjectId [] idArray, boolean force) throws CMSException,RemoteException
    {
        // Like lockObjectBulk, this passes exceptions through untranslated and leaves _bean
        // untouched on a remote failure.
        getBean().unlockObjects(idArray, force);
    } // unlockObjectBulk

    //
    // Unlocks a single asset.
    //
    // @param id The ID of the asset to unlock.
    // @param force If true, steals the given asset's lock.
    //
    public void unlockObject(ObjectId id, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("unlockObject(id="+id+", force="+force+")");
        if (logger.isDebugEnabled()) logger.debug("   req="+req);
        // Get reference to bulk method...
        Method method = null;

        try
        {
            // The name and parameter types must match unlockObjectBulk exactly. A mismatch is
            // reported as a CMSException at run time.
            method = CMSBase.class.getDeclaredMethod("unlockObjectBulk",
                        new Class[] {ObjectId[].class, boolean.class});
        }
        catch (Exception ex)
        {
            MsgObject mo = CEJBMsg.getMsgObject("2","unlockObjectBulk");
            CMSException ce = CMSException.getOne(this,mo,ex);
            throw ce;
        }

        // As in lockObject, a single id fills the ObjectId[] slot, and only that slot is flagged
        // as the one to split.
        Object argArray[] =  new Object[] {id,new Boolean(force)};
        boolean chunkArgArray[] = new boolean[] {true,false};
        // Create manager
        BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req,null);
        mgr.execute();
        if (logger.isDebugEnabled()) logger.debug("unlockObject returns: void");
        return;
    } // unlockObject

    //
    // Unlocks a single asset.
    //
    // @param id The ID of the asset to unlock.
    // @param force If true, steals the given asset's lock.
    //
    public void unlockObject(ObjectId id, boolean force)
            throws CMSException, RemoteException
    {
        BulkRequest req = new BulkRequest();
        // Recursion is on by default here, matching lockObject(id, force). unlockObjects(ids,
        // force) does not set it.
        req.setRecurse(true);
        unlockObject(id, force, req);
    } // unlockObject

    //
    // Unlocks a set of assets.
    //
    // @param ids The IDs of the assets to unlock.
    // @param force If true, steals the specified assets' locks.
    //
    protected void unlockObjectsBulk(ObjectId [] ids, boolean force)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("unlockObjects(ids="+com.garderen.util.ArrayUtil.toString(ids,1)+", force="+force+")");
        try
        {
            // This is invoked by reflection from unlockObjects, so each invocation gets the
            // unwrapping and handle reset below.
            getBean().unlockObjects(ids, force);
            if (logger.isDebugEnabled()) logger.debug("unlockObjects returns: void");
            return;
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // unlockObjects

    //
    // Unlocks a set of assets.
    //
    // @param ids The IDs of the assets to unlock.
    // @param force If true, steals the specified assets' locks.
    //
    public void unlockObjects(ObjectId [] ids, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("unlockObjects(ids="+com.garderen.util.ArrayUtil.toString(ids,1)+", force="+force+")");
        if (logger.isDebugEnabled()) logger.debug("   req="+req);
        // Same null rule as lockObjects. An empty array is not rejected here either.
        if (ids==null)
        {
            MsgObject mo = CEJBMsg.getMsgObject("1","ids");
            CMSException ce = CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
            throw ce;
        }

        // Get reference to bulk method...
        Method method = null;

        try
        {
            // The name and parameter types must match unlockObjectsBulk exactly. A mismatch is
            // reported as a CMSException at run time.
            method = CMSBase.class.getDeclaredMethod("unlockObjectsBulk",
                        new Class[] {ObjectId[].class, boolean.class});
        }
        catch (Exception ex)
        {
            MsgObject mo = CEJBMsg.getMsgObject("2","unlockObjectsBulk");
            CMSException ce = CMSException.getOne(this,mo,ex);
            throw ce;
        }

        // ids is already an array, matching the reflected ObjectId[] parameter.
        Object argArray[] =  new Object[] {ids,new Boolean(force)};
        boolean chunkArgArray[] = new boolean[] {true,false};
        // Create manager
        BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req,null);
        mgr.execute();
        if (logger.isDebugEnabled()) logger.debug("unlockObjects returns: void");
        return;
    } // unlockObjects

    //
    // Unlocks a set of assets.
    //
    // @param ids The IDs of the assets to unlock.
    // @param force If true, steals the specified assets' locks.
    //
    public void unlockObjects(ObjectId [] ids, boolean force)
            throws CMSException, RemoteException
    {
        // Recursion is not set here, unlike the single-asset unlockObject overload.
        BulkRequest req = new BulkRequest();
        unlockObjects(ids, force, req);
    } // unlockObjects

	//
    // Notification that an asset has been updated.
	//
    // @param id The ID of the asset that was updated.
	//
	//
    public void objectUpdated(ObjectId id)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("objectUpdated(id="+id+")");
        try
        {
            getBean().objectUpdated(id);
            if (logger.isDebugEnabled()) logger.debug("objectUpdated returns: void");
            return;
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes. A failed notification reaches
            // the caller as an exception.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // objectUpdated


	/**
	 * This method handles bean invalidation and remote exception wrapping.
	 * 
	 */
	public void objectUpdated(ObjectId id, boolean suppressWf) throws CMSException, RemoteException {
		// The guard keeps the string concatenation from running when debug logging is off.
		if (logger.isDebugEnabled()) logger.debug("objectUpdated(id=" + id + ", suppressWf=" + suppressWf + ")");
		try {
			getBean().objectUpdated(id, suppressWf);
			if (logger.isDebugEnabled()) logger.debug("objectUpdated returns: " + "void");
		} catch (Throwable t) {
			// Every failure is logged here before it is classified, including the ones rethrown
			// unchanged.
			if (logger.isDebugEnabled()) logger.debug(this, t);
			// Order matters here. RemoteException and CMSException are matched on what
			// VgnException.getCause returns, so they surface in their declared types. Error and
			// RuntimeException are matched on t itself before its cause, so an unchecked throwable
			// is rethrown with its own stack.
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				// Only this branch drops the cached bean. A CMSException or an unchecked failure
				// leaves the same bean in use for the next call.
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				// Any other checked cause reaches the last branch. It becomes a RuntimeException
				// carrying only the cause's message; the original type and stack trace are not
				// attached.
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * This method handles bean invalidation and remote exception wrapping.
	 * 
	 */
	public void objectUpdated(ObjectId id, boolean checkRefsFrom, boolean checkRefsTo)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectUpdated(id=" + id + ", checkRefsFrom=" + checkRefsFrom + ", checkRefsTo=" + checkRefsTo + ")");
		try {
			getBean().objectUpdated(id, checkRefsFrom, checkRefsTo);
			if (logger.isDebugEnabled()) logger.debug("objectUpdated returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * This method handles bean invalidation and remote exception wrapping.
	 * 
	 */
	public void objectUpdated(ObjectId id, boolean checkRefsFrom, boolean checkRefsTo, ObjectId xmlFileId)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectUpdated(id=" + id + ", checkRefsFrom=" + checkRefsFrom + ", checkRefsTo=" + checkRefsTo + ", xmlFileId=" + xmlFileId
							+ ")");
		try {
			getBean().objectUpdated(id, checkRefsFrom, checkRefsTo, xmlFileId);
			if (logger.isDebugEnabled()) logger.debug("objectUpdated returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * This method handles bean invalidation and remote exception wrapping.
	 * 
	 */
	public void objectUpdated(ObjectId id, ObjectChangeDescriptor changeDescriptor) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectUpdated(id=" + id + ", changeDescriptor=" + changeDescriptor + ")");
		try {
			getBean().objectUpdated(id, changeDescriptor);
			if (logger.isDebugEnabled()) logger.debug("objectUpdated returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Reached only by reflection from objectsUpdated(ObjectId[], BulkRequest). It does no null
	 * check of its own and relies on the caller's.
	 */
	protected void objectsUpdatedBulk(ObjectId[] idArray) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated(idArray=" + ArrayUtil.toString(idArray,1)+ ")");
		try {
			getBean().objectsUpdated(idArray);
			if (logger.isDebugEnabled()) logger.debug("objectsUpdated returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Bulk form of objectsUpdated. It validates the array, looks up objectsUpdatedBulk
	 * reflectively and lets BulkManager execute it with the given request.
	 */
	public void objectsUpdated(ObjectId[] idArray, BulkRequest req) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated(idArray=" + ArrayUtil.toString(idArray,1)+ ")");
		if (logger.isDebugEnabled()) logger.debug("   req=" + req);
		// A null array is rejected before any reflection or bulk work. An empty array is not
		// rejected here and goes on to BulkManager.
		if (idArray == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "idArray");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		Method method = null;
		try {
			Class[] classArray = new Class[1];
			classArray[0] = ObjectId[].class;
			// The lookup needs the exact parameter types of objectsUpdatedBulk(ObjectId[]). If
			// that signature is renamed or changed, this fails at run time and is reported as a
			// CMSException rather than a compile error.
			method = CMSBase.class.getDeclaredMethod("objectsUpdatedBulk", classArray);
		} catch (Exception ex) {
			MsgObject mo = CEJBMsg.getMsgObject("2", "objectsUpdatedBulk");
			throw CMSException.getOne(this, mo, ex);
		}
		Object[] argArray = new Object[1];
		argArray[0] = idArray;
		// One flag per entry of argArray, in the same order. Only the id array is flagged.
		boolean[] chunkArgArray = new boolean[1];
		chunkArgArray[0] = true;
		BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
		mgr.execute();
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated returns: " + "void");
		return;
	}

	/**
	 * Convenience overload that runs the bulk path with a default BulkRequest.
	 */
	public void objectsUpdated(ObjectId[] idArray) throws CMSException, RemoteException {
		BulkRequest req = new BulkRequest();
		objectsUpdated(idArray, req);
	}

	/**
	 * Reached only by reflection from the four-argument objectsUpdated. The two flags are passed
	 * through unchanged.
	 */
	protected void objectsUpdatedBulk(ObjectId[] idArray, boolean checkRefsFrom, boolean checkRefsTo)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated(idArray=" + ArrayUtil.toString(idArray,1)+ ", checkRefsFrom=" + checkRefsFrom + ", checkRefsTo=" + checkRefsTo + ")");
		try {
			getBean().objectsUpdated(idArray, checkRefsFrom, checkRefsTo);
			if (logger.isDebugEnabled()) logger.debug("objectsUpdated returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Same bulk flow as the two-argument form, with checkRefsFrom and checkRefsTo carried as
	 * unflagged arguments.
	 */
	public void objectsUpdated(ObjectId[] idArray, boolean checkRefsFrom, boolean checkRefsTo, BulkRequest req) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated(idArray=" + ArrayUtil.toString(idArray,1)+ ", checkRefsFrom=" + checkRefsFrom + ", checkRefsTo=" + checkRefsTo + ")");
		if (logger.isDebugEnabled()) logger.debug("   req=" + req);
		if (idArray == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "idArray");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		Method method = null;
		try {
			// These must match objectsUpdatedBulk(ObjectId[], boolean, boolean) exactly, using the
			// primitive boolean.class, or getDeclaredMethod finds the one-argument overload's
			// sibling never and throws.
			Class[] classArray = new Class[3];
			classArray[0] = ObjectId[].class;
			classArray[1] = boolean.class;
			classArray[2] = boolean.class;
			method = CMSBase.class.getDeclaredMethod("objectsUpdatedBulk", classArray);
		} catch (Exception ex) {
			MsgObject mo = CEJBMsg.getMsgObject("2", "objectsUpdatedBulk");
			throw CMSException.getOne(this, mo, ex);
		}
		Object[] argArray = new Object[3];
		argArray[0] = idArray;
		// Reflection takes an Object[], so the primitive flags are boxed here. Their positions
		// must match classArray.
		argArray[1] = new Boolean(checkRefsFrom);
		argArray[2] = new Boolean(checkRefsTo);
		// Three flags for three arguments. Only index 0, the id array, is flagged; the two
		// booleans are not.
		boolean[] chunkArgArray = new boolean[3];
		chunkArgArray[0] = true;
		chunkArgArray[1] = false;
		chunkArgArray[2] = false;
		BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
		mgr.execute();
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated returns: " + "void");
		return;
	}

	/**
	 * Uses a default BulkRequest.
	 */
	public void objectsUpdated(ObjectId[] idArray, boolean checkRefsFrom, boolean checkRefsTo) throws CMSException, RemoteException {
		BulkRequest req = new BulkRequest();
		objectsUpdated(idArray, checkRefsFrom, checkRefsTo, req);
	}

	// Taxonomy API methods =====================

	/*
	 * This method handles bean invalidation and remote exception wrapping.
	 */
	public Taxonomy findTaxonomyByCategory(ObjectId categoryId)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("findTaxonomyByCategory(categoryId=" + categoryId + ")");
		try {
			// The bean's result is returned as is, including null.
			Taxonomy result = getBean().findTaxonomyByCategory(categoryId);
			if (logger.isDebugEnabled()) logger.debug("findTaxonomyByCategory returns: " + result);
			return result;
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/*
	 * Returns the ObjectId of the taxonomy that contains the category
	 * with the specified ObjectId.
	 *
	 * This method handles bean invalidation and remote exception wrapping.
	 */
	public ObjectId findTaxonomyIdByCategory(ObjectId categoryId) throws CMSException, RemoteException {
		// Unlike findTaxonomyByCategory, this returns only the ObjectId.
		if (logger.isDebugEnabled()) logger.debug("findTaxonomyIdByCategory(categoryId=" + categoryId + ")");
		try {
			ObjectId result = getBean().findTaxonomyIdByCategory(categoryId);
			if (logger.isDebugEnabled()) logger.debug("findTaxonomyIdByCategory returns: " + result);
			return result;
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Reached only by reflection from addTaxonomyAssociations(..., BulkRequest).
	 */
	protected void addTaxonomyAssociationsBulk(ObjectId[] objIds, ObjectId[] catIds, String label)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("addTaxonomyAssociations(objIds=" + ArrayUtil.toString(objIds,1)+ ", catIds=" + ArrayUtil.toString(catIds,1)+ ", label=" + label + ")");
		try {
			getBean().addTaxonomyAssociations(objIds, catIds, label);
			if (logger.isDebugEnabled()) logger.debug("addTaxonomyAssociations returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Both arrays are required: either one being null fails with INVALID_PARAMETER before anything
	 * is sent. label is not checked, so null passes through to the bean.
	 */
	public void addTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label, BulkRequest req) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("addTaxonomyAssociations(objIds=" + ArrayUtil.toString(objIds,1)+ ", catIds=" + ArrayUtil.toString(catIds,1)+ ", label=" + label + ")");
		if (logger.isDebugEnabled()) logger.debug("   req=" + req);
		if (objIds == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "objIds");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		if (catIds == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "catIds");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		Method method = null;
		try {
			Class[] classArray = new Class[3];
			classArray[0] = ObjectId[].class;
			classArray[1] = ObjectId[].class;
			classArray[2] = String.class;
			// The parameter list (ObjectId[], ObjectId[], String) must stay in step with
			// addTaxonomyAssociationsBulk and with argArray below.
			method = CMSBase.class.getDeclaredMethod("addTaxonomyAssociationsBulk", classArray);
		} catch (Exception ex) {
			MsgObject mo = CEJBMsg.getMsgObject("2", "addTaxonomyAssociationsBulk");
			throw CMSException.getOne(this, mo, ex);
		}
		Object[] argArray = new Object[3];
		argArray[0] = objIds;
		argArray[1] = catIds;
		argArray[2] = label;
		// Only objIds is flagged. catIds and label are passed in their flagged-off positions, so
		// they are not split like objIds.
		boolean[] chunkArgArray = new boolean[3];
		chunkArgArray[0] = true;
		chunkArgArray[1] = false;
		chunkArgArray[2] = false;
		BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
		mgr.execute();
		if (logger.isDebugEnabled()) logger.debug("addTaxonomyAssociations returns: " + "void");
		return;
	}

	/**
	 * Uses a default BulkRequest.
	 */
	public void addTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label) throws CMSException, RemoteException {
		BulkRequest req = new BulkRequest();
		addTaxonomyAssociations(objIds, catIds, label, req);
	}

	/**
	 * Reached only by reflection from removeTaxonomyAssociations(..., BulkRequest).
	 */
	protected void removeTaxonomyAssociationsBulk(ObjectId[] objIds, ObjectId[] catIds, String label)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("removeTaxonomyAssociations(objIds=" + ArrayUtil.toString(objIds,1)+ ", catIds=" + ArrayUtil.toString(catIds,1)+ ", label=" + label + ")");
		try {
			getBean().removeTaxonomyAssociations(objIds, catIds, label);
			if (logger.isDebugEnabled()) logger.debug("removeTaxonomyAssociations returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Mirrors addTaxonomyAssociations: null objIds or catIds fail fast, and only objIds is flagged
	 * in chunkArgArray.
	 */
	public void removeTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label, BulkRequest req) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("removeTaxonomyAssociations(objIds=" + ArrayUtil.toString(objIds,1)+ ", catIds=" + ArrayUtil.toString(catIds,1)+ ", label=" + label + ")");
		if (logger.isDebugEnabled()) logger.debug("   req=" + req);
		if (objIds == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "objIds");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		if (catIds == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "catIds");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		Method method = null;
		try {
			Class[] classArray = new Class[3];
			classArray[0] = ObjectId[].class;
			classArray[1] = ObjectId[].class;
			classArray[2] = String.class;
			// Must name the Bulk method and its exact parameter types, or the call fails here as a
			// CMSException.
			method = CMSBase.class.getDeclaredMethod("removeTaxonomyAssociationsBulk", classArray);
		} catch (Exception ex) {
			MsgObject mo = CEJBMsg.getMsgObject("2", "removeTaxonomyAssociationsBulk");
			throw CMSException.getOne(this, mo, ex);
		}
		Object[] argArray = new Object[3];
		argArray[0] = objIds;
		argArray[1] = catIds;
		argArray[2] = label;
		boolean[] chunkArgArray = new boolean[3];
		chunkArgArray[0] = true;
		chunkArgArray[1] = false;
		chunkArgArray[2] = false;
		BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
		mgr.execute();
		if (logger.isDebugEnabled()) logger.debug("removeTaxonomyAssociations returns: " + "void");
		return;
	}

	/**
	 * Uses a default BulkRequest.
	 */
	public void removeTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label) throws CMSException, RemoteException {
		BulkRequest req = new BulkRequest();
		removeTaxonomyAssociations(objIds, catIds, label, req);
	}


    // ============================================================
    // canModifyTaxonomyAssociations
    // ============================================================
    /**
     * Returns whether the taxonomy associations of the object can be modified.
     */
    public boolean canModifyTaxonomyAssociations(ObjectId objId)
            throws CMSException, RemoteException {
        // The isDebugEnabled guard avoids building the message string when debug logging is off.
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger
                    .debug("canModifyTaxonomyAssociations(objId=" + objId + ")");
        }
        try {
            // A single call with no chunking; objId goes to the bean unchecked, even when null.
            boolean result = this.getBean().canModifyTaxonomyAssociations(objId);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(
                        "canModifyTaxonomyAssociations returns: " + result);
            }
            return result;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            // The unwrapped cause is tested before t itself. A RemoteException or CMSException
            // wrapped inside another throwable therefore still reaches the caller as the checked
            // type this method declares.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                // The bean reference is dropped on a remote failure so this object does not keep
                // the reference whose call just failed. Every catch block in this class does the
                // same.
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            // Reached only after the two checked types are ruled out. An Error or RuntimeException
            // thrown directly is rethrown as it is, ahead of its cause, so its own type and stack
            // trace are kept.
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                // Reached when the cause is a checked exception other than RemoteException or
                // CMSException. Only its message goes into the new RuntimeException; the original
                // type and stack trace are not attached.
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    // ============================================================
    // addTaxonomyAssociationsBulk
    // ============================================================
    /**
     * Called by BulkManager through reflection; forwards one chunk to the bean.
     */
    protected void addTaxonomyAssociationsBulk(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label) throws CMSException, RemoteException {
        // Logs under the public name addTaxonomyAssociations, so each chunk call shows up in debug
        // output with the same name as the outer call.
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("addTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ", paths="
                    + ArrayUtil.toString(paths, 1) + ", taxId=" + taxId
                    + ", label=" + label + ")");
        }
        try {
            // objIds here holds one chunk from BulkManager, not necessarily the caller's whole
            // array.
            this.getBean().addTaxonomyAssociations(objIds, paths, taxId, label);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("addTaxonomyAssociations returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    // Long-form addTaxonomyAssociations method
    public void addTaxonomyAssociations(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label,
            BulkRequest req) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("addTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ", paths="
                    + ArrayUtil.toString(paths, 1) + ", taxId=" + taxId
                    + ", label=" + label + ")");
        }
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("   req=" + req);
        }
        // Check for illegal null parameters for non-primitive types
        if (objIds == null) {
            // Only null is rejected. An empty objIds array passes this check and goes to
            // BulkManager as it is. taxId and label are never checked and may be null.
            MsgObject mo = CEJBMsg.getMsgObject(
                    "1",
                    "objIds");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (paths == null) {
            MsgObject mo = CEJBMsg.getMsgObject(
                    "1",
                    "paths");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        // Look up the bulk method by reflection for BulkManager
        Method method = null;
        try {
            Class[] classArray = new Class[4];
            classArray[0] = ObjectId[].class;
            classArray[1] = String[].class;
            classArray[2] = ObjectId.class;
            classArray[3] = String.class;
            // The bulk method is looked up by name and exact parameter list. Renaming
            // addTaxonomyAssociationsBulk or changing its parameter types still compiles, but then
            // fails here at run time with a CMSException. The lookup is on CMSBase.class, so the
            // method must stay declared in this class. getDeclaredMethod finds it even though it
            // is protected.
            method = CMSBase.class.getDeclaredMethod(
                    "addTaxonomyAssociationsBulk", classArray);
        } catch (Exception ex) {
            // A failed lookup is reported as a CMSException carrying the method name, with the
            // reflection exception attached.
            MsgObject mo = CEJBMsg.getMsgObject(
                    "2",
                    "addTaxonomyAssociationsBulk");
            throw CMSException.getOne(this, mo, ex);
        }
        Object[] argArray = new Object[4];
        argArray[0] = objIds;
        argArray[1] = paths;
        argArray[2] = taxId;
        argArray[3] = label;
        // Each flag lines up with the argument at the same index in argArray. Only objIds is
        // marked, so it is the array that gets split into chunks. paths, taxId and label go
        // unchanged into every call of addTaxonomyAssociationsBulk. For example, ten object ids
        // split into two chunks give two calls of five ids each, and both calls get the full paths
        // array.
        boolean[] chunkArgArray = new boolean[4];
        chunkArgArray[0] = true;
        chunkArgArray[1] = false;
        chunkArgArray[2] = false;
        chunkArgArray[3] = false;
        // argArray, chunkArgArray and the looked-up method must agree in length and order, or the
        // reflective call cannot match addTaxonomyAssociationsBulk.
        BulkManager mgr = new BulkManager(
                this,
                method,
                argArray,
                chunkArgArray,
                req,
                null);
        mgr.execute();
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("addTaxonomyAssociations returns: void");
        }
    }

    // Short-form addTaxonomyAssociations method
    public void addTaxonomyAssociations(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label) throws CMSException, RemoteException {
        // A new default BulkRequest is used, so these callers get whatever chunking its defaults
        // give.
        BulkRequest req = new BulkRequest();
        this.addTaxonomyAssociations(objIds, paths, taxId, label, req);
    }

    // ============================================================
    // removeTaxonomyAssociationsBulk
    // ============================================================
    /**
     * Called by BulkManager through reflection; forwards one chunk to the bean.
     */
    protected void removeTaxonomyAssociationsBulk(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            // Logs under the public name removeTaxonomyAssociations, the same as the outer call.
            CMSBase.logger.debug("removeTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ", paths="
                    + ArrayUtil.toString(paths, 1) + ", taxId=" + taxId
                    + ", label=" + label + ")");
        }
        try {
            this.getBean().removeTaxonomyAssociations(objIds, paths, taxId,
                    label);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("removeTaxonomyAssociations returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            // Same unwrapping order as in canModifyTaxonomyAssociations: the checked causes first,
            // then t, then its cause.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    // Long-form removeTaxonomyAssociations method
    public void removeTaxonomyAssociations(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label,
            BulkRequest req) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("removeTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ", paths="
                    + ArrayUtil.toString(paths, 1) + ", taxId=" + taxId
                    + ", label=" + label + ")");
        }
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("   req=" + req);
        }
        // Check for illegal null parameters for non-primitive types
        if (objIds == null) {
            // Only null is rejected; empty arrays and null taxId or label pass through.
            MsgObject mo = CEJBMsg.getMsgObject(
                    "1",
                    "objIds");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (paths == null) {
            MsgObject mo = CEJBMsg.getMsgObject(
                    "1",
                    "paths");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        // Look up the bulk method by reflection for BulkManager
        Method method = null;
        try {
            Class[] classArray = new Class[4];
            classArray[0] = ObjectId[].class;
            classArray[1] = String[].class;
            classArray[2] = ObjectId.class;
            classArray[3] = String.class;
            // The name and parameter types must match removeTaxonomyAssociationsBulk exactly, or
            // this fails at run time rather than at compile time.
            method = CMSBase.class.getDeclaredMethod(
                    "removeTaxonomyAssociationsBulk", classArray);
        } catch (Exception ex) {
            MsgObject mo = CEJBMsg.getMsgObject(
                    "2",
                    "removeTaxonomyAssociationsBulk");
            throw CMSException.getOne(this, mo, ex);
        }
        Object[] argArray = new Object[4];
        argArray[0] = objIds;
        argArray[1] = paths;
        argArray[2] = taxId;
        argArray[3] = label;
        // Same flag layout as in addTaxonomyAssociations. Only objIds at index 0 is split; the
        // other three arguments are passed whole to each chunk call.
        boolean[] chunkArgArray = new boolean[4];
        chunkArgArray[0] = true;
        chunkArgArray[1] = false;
        chunkArgArray[2] = false;
        chunkArgArray[3] = false;
        BulkManager mgr = new BulkManager(
                this,
                method,
                argArray,
                chunkArgArray,
                req,
                null);
        mgr.execute();
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("removeTaxonomyAssociations returns: void");
        }
    }

    // Short-form removeTaxonomyAssociations method
    public void removeTaxonomyAssociations(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label) throws CMSException, RemoteException {
        // A new default BulkRequest is used for the short form.
        BulkRequest req = new BulkRequest();
        this.removeTaxonomyAssociations(objIds, paths, taxId, label, req);
    }
    
    // ============================================================
    // removeAllTaxonomyAssociationsBulk
    // ============================================================
    /**
     * Called by BulkManager through reflection; forwards one chunk to the bean.
     */
    protected void removeAllTaxonomyAssociationsBulk(ObjectId[] objIds)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            // Logs under the public name, so chunk calls and the outer call read alike in debug
            // output.
            CMSBase.logger.debug("removeAllTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ")");
        }
        try {
            this.getBean().removeAllTaxonomyAssociations(objIds);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("removeAllTaxonomyAssociations returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    // Long-form removeAllTaxonomyAssociations method
    public void removeAllTaxonomyAssociations(ObjectId[] objIds,
            BulkRequest req) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("removeAllTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ")");
        }
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("   req=" + req);
        }
        // Check for illegal null parameters for non-primitive types
        if (objIds == null) {
            // Only null is rejected; an empty objIds array is passed on.
            MsgObject mo = CEJBMsg.getMsgObject(
                    "1",
                    "objIds");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        // Look up the bulk method by reflection for BulkManager
        Method method = null;
        try {
            Class[] classArray = new Class[1];
            classArray[0] = ObjectId[].class;
            // The one-element parameter list must match removeAllTaxonomyAssociationsBulk's
            // signature exactly.
            method = CMSBase.class.getDeclaredMethod(
                    "removeAllTaxonomyAssociationsBulk", classArray);
        } catch (Exception ex) {
            MsgObject mo = CEJBMsg.getMsgObject(
                    "2",
                    "removeAllTaxonomyAssociationsBulk");
            throw CMSException.getOne(this, mo, ex);
        }
        Object[] argArray = new Object[1];
        argArray[0] = objIds;
        // The only argument is also the one that is chunked, so each
        // removeAllTaxonomyAssociationsBulk call sees only part of objIds.
        boolean[] chunkArgArray = new boolean[1];
        chunkArgArray[0] = true;
        BulkManager mgr = new BulkManager(
                this,
                method,
                argArray,
                chunkArgArray,
                req,
                null);
        mgr.execute();
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("removeAllTaxonomyAssociations returns: void");
        }
    }

    // Short-form removeAllTaxonomyAssociations method
    public void removeAllTaxonomyAssociations(ObjectId[] objIds)
            throws CMSException, RemoteException {
        // A new default BulkRequest is used for the short form.
        BulkRequest req = new BulkRequest();
        this.removeAllTaxonomyAssociations(objIds, req);
    }
    

    /**
     * Returns the parent category of a category
     * @param taxId - Id of the taxonomy
     * @param categoryId - Id of the category
     * @return - the id of the parent category
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public ObjectId getParentCategory(ObjectId taxId, ObjectId categoryId)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("getParentCategory(taxId=" + taxId
                    + ", categoryId=" + categoryId + ")");
        }
        try {
            // The taxonomy is given explicitly here. The one-argument overload below leaves it out
            // and calls the bean's one-argument form.
            ObjectId result =
                    this.getBean().getParentCategory(taxId, categoryId);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("getParentCategory returns: " + result);
            }
            return result;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            // Same unwrapping order as the other delegating methods: the checked causes first,
            // then t, then its cause.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Get the parent category of a category
     * @param categoryId - Id of the category
     * @return - the id of the parent category
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public ObjectId getParentCategory(ObjectId categoryId)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("getParentCategory(" + "categoryId="
                    + categoryId + ")");
        }
        try {
            // No taxonomy id is passed; the choice is left to the bean's one-argument
            // getParentCategory.
            ObjectId result = this.getBean().getParentCategory(categoryId);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("getParentCategory returns: " + result);
            }
            return result;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Sets the parent category of a category
     * @param taxId - Id of the taxonomy
     * @param categoryId - Id of the category
     * @param parentId - Id of parent
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public void setParentCategory(ObjectId taxId,
            ObjectId categoryId,
            ObjectId parentId) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("setParentCategory(taxId=" + taxId
                    + ", categoryId=" + categoryId + ", parentId=" + parentId
                    + ")");
        }
        try {
            // taxId, categoryId and parentId go to the bean unchecked, even when null.
            this.getBean().setParentCategory(taxId, categoryId, parentId);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("setParentCategory returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Sets the parent category of a category
     * @param categoryId - Id of the category
     * @param parentId - Id of the parent
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public void setParentCategory(ObjectId categoryId, ObjectId parentId)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("setParentCategory(" + "categoryId="
                    + categoryId + ", parentId=" + parentId + ")");
        }
        try {
            // No taxonomy id is passed; the bean's two-argument setParentCategory is used.
            this.getBean().setParentCategory(categoryId, parentId);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("setParentCategory returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Sets the name of the category
     * @param taxId - Id of the taxonomy
     * @param categoryId - Id of the category
     * @param name - name of the category
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public void setCategoryName(ObjectId taxId, ObjectId categoryId, String name)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("setCategoryName(taxId=" + taxId
                    + ", categoryId=" + categoryId + ", name=" + name + ")");
        }
        try {
            // name is passed unchecked, so null or empty names reach the bean as they are.
            this.getBean().setCategoryName(taxId, categoryId, name);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("setCategoryName returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Sets the name of the category
     * @param categoryId - Id of the category
     * @param name - Name of the category
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public void setCategoryName(ObjectId categoryId, String name)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("setCategoryName(categoryId=" + categoryId
                    + ", name=" + name + ")");
        }
        try {
            // No taxonomy id is passed; the bean's two-argument setCategoryName is used.
            this.getBean().setCategoryName(categoryId, name);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("setCategoryName returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Sets the description for the category
     * @param taxId - Id of the taxonomy
     * @param categoryId - Id of the category
     * @param desc - description of the category
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public void setCategoryDescription(ObjectId taxId,
            ObjectId categoryId,
            String desc) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("setCategoryDescription(taxId=" + taxId
                    + ", categoryId=" + categoryId + ", desc=" + desc + ")");
        }
        try {
            // desc is passed unchecked, so null or empty descriptions reach the bean as they are.
            this.getBean().setCategoryDescription(taxId, categoryId, desc);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("setCategoryDescription returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }


   /**
     * Set the description for a category
     * @param categoryId  The Id of the category
     * @param desc        The description
     * @exception CMSException CMS error
     */
   public void setCategoryDescription(ObjectId categoryId, String desc) throws CMSException, RemoteException {
       // The isDebugEnabled guard skips building the argument string when debug output is off. It
       // also means toString is called on categoryId and desc only while debug logging is enabled.
       if (logger.isDebugEnabled()) { logger.debug("setCategoryDescription(categoryId=" + categoryId + ", desc=" + desc + ")"); }
       try {
           // Only the delegated call can fail here, since the debug calls cannot throw checked
           // exceptions. The catch below therefore handles failures from getBean() and from the
           // bean method alike.
           getBean().setCategoryDescription(categoryId, desc);
           if (logger.isDebugEnabled()) { logger.debug("setCategoryDescription returns: void"); }
           return;
       } catch (Throwable t) {
           // Logs the raw throwable with this wrapper as context before any unwrapping, so the
           // debug log keeps the outer exception that may be replaced below.
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           // Every later check tests t2, or t where it says so. Whatever VgnException.getCause
           // returns for t decides which declared exception the caller sees.
           Throwable t2 = VgnException.getCause(t);
           // The unwrapped exception t2 is checked first, so a RemoteException nested inside some
           // other throwable still reaches the caller as the declared checked RemoteException. It
           // is the only branch that clears _bean. Every other failure leaves the held reference
           // for the next call.
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           // This runs before the Error and RuntimeException checks on t. A CMSException carried
           // inside an unchecked wrapper therefore surfaces as the declared CMSException and not
           // as the wrapper.
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           // When t is itself unchecked and t2 was neither remote nor CMS, t is rethrown
           // unchanged. The outer throwable and its stack trace are kept in preference to t2.
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           // These checks are reached only when t was checked, for example an exception wrapping
           // an unchecked one, so the inner Error or RuntimeException is rethrown as is.
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           // Anything left is a checked exception that is neither RemoteException nor
           // CMSException, which this method may not declare. It becomes a plain RuntimeException
           // carrying only t2's message, so its type, stack trace and cause are lost, and the
           // message may be null.
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the number of categories in the taxonomy specified by the given
     * taxonomy ID.
     */
    public int getCategoryCount(ObjectId taxId) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryCount(taxId=" + taxId + ")"); }
       try {
           // The count comes back as an int straight from the bean, with no range check in this
           // wrapper.
           int _retval_ = getBean().getCategoryCount(taxId);
           if (logger.isDebugEnabled()) { logger.debug("getCategoryCount returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           // Same exception unwrapping as setCategoryDescription. RemoteException clears _bean,
           // CMSException passes through, unchecked throwables are rethrown, and other checked
           // ones become RuntimeException.
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets a count of the number of child categories under an existing category
     * specified by the given ID. If <code>recursive</code> is
     * <code>true</code>, all hierarchical
     * subcategories under the specified category will be included in the count (if
     * <code>false</code>, only the immediate subcategories
     * will be included in the count).
     */
    public int getCategoryChildCount(ObjectId taxId, ObjectId categoryId, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount(taxId=" + taxId + ", categoryId=" + categoryId + ", recursive=" + recursive + ")"); }
       try {
           int _retval_ = getBean().getCategoryChildCount(taxId, categoryId, recursive);
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets a count of the number of child categories under an existing category
     * specified by the given ID. If <code>recursive</code> is
     * <code>true</code>, all hierarchical
     * subcategories under the specified category will be included in the count (if
     * <code>false</code>, only the immediate subcategories
     * will be included in the count). This is a convenience method which uses the
     * existing user context to determine which taxonomy to use (i.e., the taxonomy
     * associated with the object type the existing caller is a member of).
     */
    public int getCategoryChildCount(ObjectId categoryId, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount(categoryId=" + categoryId + ", recursive=" + recursive + ")"); }
       try {
           int _retval_ = getBean().getCategoryChildCount(categoryId, recursive);
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets a count of the number of child categories under an existing category
     * specified by the given path. The path is a "/" separated string which is the
     * path of the parent. For example, if there is a category named "WebSite"
     * under the location "SidePanel" under the top level location in the taxonomy,
     * the path name would be "SidePanel/WebSite". If <code>recursive</code> is
     * <code>true</code>, all hierarchical
     * subcategories under the specified category will be included in the count (if
     * <code>false</code>, only
     * the immediate subcategories will be included in the count).
     */
    public int getCategoryChildCount(ObjectId taxId, String path, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount(taxId=" + taxId + ", path=" + path + ", recursive=" + recursive + ")"); }
       try {
           int _retval_ = getBean().getCategoryChildCount(taxId, path, recursive);
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildCount returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the category given the specified category ID from the specified
     * taxonomy.
     */
    public TaxonomyCategory getCategory(ObjectId taxId, ObjectId categoryId) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategory(taxId=" + taxId + ", categoryId=" + categoryId + ")"); }
       try {
           TaxonomyCategory _retval_ = getBean().getCategory(taxId, categoryId);
           if (logger.isDebugEnabled()) { logger.debug("getCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the category given the specified category ID.  This is a convenience
     * method which uses the existing user context to determine which taxonomy to
     * use (i.e., the taxonomy associated with the object type the existing
     * caller is a member of).
     */
    public TaxonomyCategory getCategory(ObjectId categoryId) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategory(categoryId=" + categoryId + ")"); }
       try {
           TaxonomyCategory _retval_ = getBean().getCategory(categoryId);
           if (logger.isDebugEnabled()) { logger.debug("getCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the category given the specified path including the category name from
     * the specified taxonomy.
     */
    public TaxonomyCategory getCategory(ObjectId taxId, String path) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategory(taxId=" + taxId + ", path=" + path + ")"); }
       try {
           TaxonomyCategory _retval_ = getBean().getCategory(taxId, path);
           if (logger.isDebugEnabled()) { logger.debug("getCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the child categories of an existing category with the given ID. Any
     * subcategories of these children will also be returned if the
     * <code>recursive</code> flag is set to <code>true</code>.
     */
    public TaxonomyCategory[] getCategoryChildren(ObjectId taxId, ObjectId parentId, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren(taxId=" + taxId + ", parentId=" + parentId + ", recursive=" + recursive + ")"); }
       try {
           TaxonomyCategory[] _retval_ = getBean().getCategoryChildren(taxId, parentId, recursive);
           // The array goes through ArrayUtil.toString because concatenating a Java array directly
           // would log only its type and identity hash, not its elements.
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren returns: " + ArrayUtil.toString(_retval_,1)); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the child categories of an existing category with the given ID.  Any
     * subcategories of these children will also be returned if the <code>recursive</code>
     * flag is set to <code>true</code>.  This is a convenience
     * method which uses the existing user context to determine which taxonomy to
     * use (i.e., the taxonomy associated with the object type the existing
     * caller is a member of).
     */
    public TaxonomyCategory[] getCategoryChildren(ObjectId parentId, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren(parentId=" + parentId + ", recursive=" + recursive + ")"); }
       try {
           TaxonomyCategory[] _retval_ = getBean().getCategoryChildren(parentId, recursive);
           // Same array logging as the three-argument overload. The array is returned exactly as
           // the bean gave it.
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren returns: " + ArrayUtil.toString(_retval_,1)); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Gets the child categories of an existing category with the given path. The
     * path is a "/" separated string which is the path of the parent. For example,
     * if there is a category named "WebSite" under the location "SidePanel" under
     * the taxonomy, the path name would be "SidePanel/WebSite". Any subcategories
     * of these children will also be returned if the
     * <code>recursive</code> flag is set to
     * <code>true</code>.
     */
    public TaxonomyCategory[] getCategoryChildren(ObjectId taxId, String parentPath, boolean recursive) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren(taxId=" + taxId + ", parentPath=" + parentPath + ", recursive=" + recursive + ")"); }
       try {
           TaxonomyCategory[] _retval_ = getBean().getCategoryChildren(taxId, parentPath, recursive);
           // Same array logging as the other getCategoryChildren overloads.
           if (logger.isDebugEnabled()) { logger.debug("getCategoryChildren returns: " + ArrayUtil.toString(_retval_,1)); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Adds a child category to a given category and returns the new category ID.
     */
    public ObjectId addChildCategory(ObjectId taxId, ObjectId parentId, String name) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("addChildCategory(taxId=" + taxId + ", parentId=" + parentId + ", name=" + name + ")"); }
       try {
           ObjectId _retval_ = getBean().addChildCategory(taxId, parentId, name);
           if (logger.isDebugEnabled()) { logger.debug("addChildCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Adds a child category to a given category and returns the new category ID.  This
     * is a convenience method which uses the existing user context to
     * determine which taxonomy to use (i.e., the taxonomy associated with the
     * object type the existing caller is a member of).
     */
    public ObjectId addChildCategory(ObjectId parentId, String name) throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("addChildCategory(parentId=" + parentId + ", name=" + name + ")"); }
       try {
           ObjectId _retval_ = getBean().addChildCategory(parentId, name);
           if (logger.isDebugEnabled()) { logger.debug("addChildCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Adds a child category to a given category and returns the new category ID.
     */
    public ObjectId addChildCategory(ObjectId taxId, ObjectId parentId, String name, String desc) throws CMSException,
	                                                                                                 RemoteException
    {
        if (logger.isDebugEnabled()) {logger.debug("addChildCategory(taxId=" + taxId + ", parentId=" + parentId +
					                           ", name=" + name + ", desc="+ desc + ")");}
       try {
           ObjectId _retval_ = getBean().addChildCategory(taxId, parentId, name, desc);
           if (logger.isDebugEnabled()) { logger.debug("addChildCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
    /**
     * Adds a child category to a given category and returns the new category ID.  This
     * is a convenience method which uses the existing user context to
     * determine which taxonomy to use (i.e., the taxonomy associated with the
     * object type the existing caller is a member of).
     */
    public ObjectId addChildCategory(ObjectId parentId, String name, String desc) throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) {logger.debug("addChildCategory(parentId=" + parentId + ", name=" + name +
					                           ", desc="+ desc + ")");}
       try {
           ObjectId _retval_ = getBean().addChildCategory(parentId, name, desc);
           if (logger.isDebugEnabled()) { logger.debug("addChildCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }
	
  /**
   * Adds a category identified by <code>categoryPath</code> to a given taxonomy
   * and returns the new category ID.
   * The category path name needs to be provided by the user, the path is a "/"
   * separated string which is the
   * name of the category. If the adding category is "WebSite" under the category
   * SidePanel,
   * the category path name would be "SidePanel/WebSite".
   */
    public ObjectId addCategory(ObjectId taxId, String categoryPath)  throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("addCategory(taxId=" + taxId + ", categoryPath=" + categoryPath + ")"); }
       try {
           ObjectId _retval_ = getBean().addCategory(taxId, categoryPath);
           if (logger.isDebugEnabled()) { logger.debug("addCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }

  /**
   * Adds a category identified by <code>categoryPath</code> with description <code>desc</code>
   * to a given taxonomy and returns the new category ID.
   * The category path name needs to be provided by the user, the path is a "/"
   * separated string which is the
   * name of the category. If the adding category is "WebSite" under the category
   * SidePanel,
   * the category path name would be "SidePanel/WebSite".
   */
    public ObjectId addCategory(ObjectId taxId, String categoryPath, String desc)  throws CMSException, RemoteException {
        if (logger.isDebugEnabled()) { logger.debug("addCategory(taxId=" + taxId + ", categoryPath=" + categoryPath + ", desc="+ desc + ")"); }
       try {
           ObjectId _retval_ = getBean().addCategory(taxId, categoryPath, desc);
           if (logger.isDebugEnabled()) { logger.debug("addCategory returns: " + _retval_); }
           return _retval_;
       } catch (Throwable t) {
           if (logger.isDebugEnabled()) { logger.debug(this, t); }
           Throwable t2 = VgnException.getCause(t);
           if (t2 instanceof java.rmi.RemoteException){ _bean=null; throw (java.rmi.RemoteException)t2; }
           if (t2 instanceof CMSException) { throw (CMSException)t2; }
           if (t instanceof Error) { throw (Error)t; }
           if (t instanceof RuntimeException) { throw (RuntimeException)t; }
           if (t2 instanceof Error) { throw (Error)t2; }
           if (t2 instanceof RuntimeException) { throw (RuntimeException)t2; }
           throw new RuntimeException(t2.getMessage());
       }
   }


			
	//.........................................................................
	//                      methods
	//.........................................................................
	public com.garderen.cms.client.common.ObjectId[] addCategories(com.garderen.cms.client.common.ObjectId taxId, java.lang.String[] paths, java.lang.String[] descs)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    { 
        // Every delegating method here has the same shape: a guarded debug log of the arguments,
        // one call on getBean(), the shared exception mapping, then a guarded log of the result.
        // The isDebugEnabled guards keep string building and ArrayUtil.toString off the path when
        // debug logging is off.
        if (logger.isDebugEnabled()) logger.debug( "addCategories(taxId=" + taxId + ", paths=" + com.garderen.util.ArrayUtil.toString(paths,1) + ", descs=" + com.garderen.util.ArrayUtil.toString(descs,1) + ")");

        com.garderen.cms.client.common.ObjectId[] returnValue = null;
        try
        {
            // Calls go through getBean() and never read _bean directly. _bean is transient, so
            // besides being cleared after a remote failure, it is also null after deserialization.
            returnValue = getBean().addCategories(taxId, paths, descs);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            // thisException is what VgnException.getCause returns for t. RemoteException and
            // CMSException are tested on it rather than on t, so a RemoteException or CMSException
            // nested inside t reaches the caller under its own declared type.
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            // Order of the branches matters. If the cause is neither remote nor a CMSException, t
            // itself is rethrown when it is an Error or RuntimeException, ahead of its cause, so
            // an unchecked throwable keeps its own type and stack. Only a cause of some other
            // checked type reaches the last branch. That branch turns it into a RuntimeException
            // carrying just the message, because these methods declare no checked exceptions
            // beyond CMSException and RemoteException.
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        // Reached only when the bean call returned normally. A null result from the bean is logged
        // and returned unchanged.
        if (logger.isDebugEnabled()) logger.debug( "addCategories returns: " + com.garderen.util.ArrayUtil.toString(returnValue,1));

        return returnValue;
    }
    
	/**
	 * This takes the same inputs as addCategories with the taxonomy id moved last. The arguments
	 * reach the bean in this order, untouched.
	 */
	public com.garderen.cms.client.common.ObjectId[] addTaxonomyCategories(java.lang.String[] paths, java.lang.String[] descs, com.garderen.cms.client.common.ObjectId taxId)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    { 
        if (logger.isDebugEnabled()) logger.debug( "addTaxonomyCategories(paths=" + com.garderen.util.ArrayUtil.toString(paths,1) + ", descs=" + com.garderen.util.ArrayUtil.toString(descs,1) + ", taxId=" + taxId + ")");

        com.garderen.cms.client.common.ObjectId[] returnValue = null;
        try
        {
            returnValue = getBean().addTaxonomyCategories(paths, descs, taxId);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "addTaxonomyCategories returns: " + com.garderen.util.ArrayUtil.toString(returnValue,1));

        return returnValue;
    }
    
	/**
	 * Deletes by taxonomy id and category id. It is one of three deleteCategory overloads, each
	 * forwarded as-is to the matching bean overload.
	 */
	public void deleteCategory( com.garderen.cms.client.common.ObjectId taxId, com.garderen.cms.client.common.ObjectId categoryId )
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    {
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory(taxId=" + taxId + ", categoryId=" + categoryId + ")");

        try
        {
            getBean().deleteCategory(taxId, categoryId);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory returns: void");

    }

	/**
	 * Deletes by category id alone, with no taxonomy id given.
	 */
	public void deleteCategory(com.garderen.cms.client.common.ObjectId categoryId)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    {
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory(categoryId=" + categoryId + ")");

        try
        {
            getBean().deleteCategory(categoryId);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory returns: void");

    }
    
    /**
     * Deletes by id and path. The first argument is logged under the label taxId.
     */
    public void deleteCategory( com.garderen.cms.client.common.ObjectId pId, java.lang.String pPath )
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    {
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory(taxId=" + pId + ", categoryPath=" + pPath + ")");
        
        try
        {
            getBean().deleteCategory(pId, pPath);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "deleteCategory returns: void");

    }

    
	/**
	 * All paths are resolved in a single bean call. The returned array comes straight from the
	 * bean, with no check of its length against the paths.
	 */
	public com.garderen.cms.client.common.ObjectId[] getCategoryIds(com.garderen.cms.client.common.ObjectId pTaxonomyId, java.lang.String[] pCatPathArray)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    {
        if (logger.isDebugEnabled()) logger.debug( "getCategoryIds(taxId=" + pTaxonomyId + ", paths=" + com.garderen.util.ArrayUtil.toString(pCatPathArray,1) + ")");

        com.garderen.cms.client.common.ObjectId[] returnValue = null;
        try
        {
            returnValue = getBean().getCategoryIds(pTaxonomyId, pCatPathArray);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "getCategoryIds returns: " + com.garderen.util.ArrayUtil.toString(returnValue,1));

        return returnValue;
    }
    
    /**
     * This protected method is the target that addSnapshotLabel(ObjectId[], String, BulkRequest)
     * finds by reflection. Its name and its parameter list (ObjectId[], String) must stay in step
     * with that getDeclaredMethod call. A mismatch is not caught at compile time; it only shows up
     * as a CMSException when the lookup runs. It logs under the public name addSnapshotLabel.
     */
    protected void addSnapshotLabelBulk( com.garderen.cms.client.common.ObjectId[] pIdArray, java.lang.String pLabelName )
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel(snapshotIds=" + com.garderen.util.ArrayUtil.toString(pIdArray,1) + ", labelName=" + pLabelName + ")");
        try {
			getBean().addSnapshotLabel(pIdArray, pLabelName);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel returns: void");

    }

    /**
     * A null id array is refused with INVALID_PARAMETER before the lookup; an empty array passes
     * the check. pRequest and the trailing null are handed to BulkManager as given, and nothing is
     * returned to the caller.
     */
    public void addSnapshotLabel(com.garderen.cms.client.common.ObjectId[] pIdArray, java.lang.String pLabelName, com.garderen.cms.client.common.BulkRequest pRequest)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
    	if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel(snapshotIds=" + com.garderen.util.ArrayUtil.toString(pIdArray,1) + ", labelName=" + pLabelName + ")");
    	if (logger.isDebugEnabled()) logger.debug(  "   req=" + pRequest );
    	if (pIdArray == null) {
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, CEJBMsg.getMsgObject("1", "snapshotIds"));
		}
		// hand the array to the bulk manager, which runs the bulk method on it
		java.lang.reflect.Method method1=null;								
		try {
			// The lookup is on CMSBase.class, so the target must be declared in this class itself,
			// not only inherited. A failed lookup is reported as a CMSException with the
			// reflective exception attached.
			method1 = CMSBase.class.getDeclaredMethod(
				"addSnapshotLabelBulk",
				new Class[] { 
					com.garderen.cms.client.common.ObjectId[].class,
					java.lang.String.class
				});
		} catch (Exception ex) {
			throw CMSException.getOne(this, CEJBMsg.getMsgObject("2", "addSnapshotLabelBulk"), ex);
		}					
		// Arguments and flags are positional. Each argument has one flag at the same index, and
		// both arrays must follow the parameter order of the target. Only pIdArray is flagged
		// true.
		BulkManager manager1 = new BulkManager(
			this, method1, 
			new Object[] { 
				pIdArray,
				pLabelName
			},
			new boolean[] {
				true,		// pIdArray
				false		// pLabelName
			},
			pRequest,
			null);
		manager1.execute();
			
		if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel returns: void");
	}
	
	
    /**
     * Builds a fresh BulkRequest with its defaults and uses the bulk path. recurse is not set
     * here.
     */
    public void addSnapshotLabel( com.garderen.cms.client.common.ObjectId[] pIdArray, java.lang.String pLabelName )
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
    	com.garderen.cms.client.common.BulkRequest req = new com.garderen.cms.client.common.BulkRequest();
        addSnapshotLabel( pIdArray, pLabelName, req );
    }    
	
    /**
     * The single-snapshot form goes straight to the bean, bypassing BulkManager and its null
     * check.
     */
    public void addSnapshotLabel( com.garderen.cms.client.common.ObjectId pObjectId, com.garderen.cms.client.common.ObjectId pSnapshotId, java.lang.String pLabelName)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel(objectId=" + pObjectId + ", snapshotId=" + pSnapshotId + ", labelName=" + pLabelName + ")");

        try
        {
            getBean().addSnapshotLabel(pObjectId, pSnapshotId, pLabelName);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotLabel returns: void");

    }
    
    /**
     * The comment is forwarded unchanged for the given object and snapshot.
     */
    public void addSnapshotComment( com.garderen.cms.client.common.ObjectId pObjectId, com.garderen.cms.client.common.ObjectId pSnapshotId, java.lang.String pComment)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotComment(objectId=" + pObjectId + ", snapshotId=" + pSnapshotId + ", comment=" + pComment + ")");

        try
        {
            getBean().addSnapshotComment(pObjectId, pSnapshotId, pComment);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "addSnapshotComment returns: void");

    }
    
    /**
     * Creates a snapshot with a label and a comment in one bean call, and returns the id the bean
     * gives back.
     */
    public com.garderen.cms.client.common.ObjectId createLabelledSnapshot( com.garderen.cms.client.common.ObjectId pObjectId, java.lang.String pLabelName, java.lang.String pComment)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "createLabelledSnapshot(id=" + pObjectId + ", labelName=" + pLabelName + ", comment=" + pComment + ")");

        com.garderen.cms.client.common.ObjectId returnValue = null;
        try
        {
            returnValue = getBean().createLabelledSnapshot(pObjectId, pLabelName, pComment);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "createLabelledSnapshot returns: " + returnValue);

        return returnValue;
    }
    
	/**
	 * Same as the three-argument form, without a comment.
	 */
	public com.garderen.cms.client.common.ObjectId createLabelledSnapshot( com.garderen.cms.client.common.ObjectId pObjectId, java.lang.String pLabelName)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "createLabelledSnapshot(id=" + pObjectId + ", labelName=" + pLabelName + ")");

        com.garderen.cms.client.common.ObjectId returnValue = null;
        try
        {
            returnValue = getBean().createLabelledSnapshot(pObjectId, pLabelName);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "createLabelledSnapshot returns: " + returnValue);

        return returnValue;
    }
    
	/**
	 * Creates a snapshot with a comment and returns the id the bean gives back.
	 */
	public com.garderen.cms.client.common.ObjectId createSnapshot( com.garderen.cms.client.common.ObjectId pId, java.lang.String pComment)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "createSnapshot(id=" + pId + ", comment=" + pComment + ")");

        com.garderen.cms.client.common.ObjectId returnValue = null;
        try
        {
            returnValue = getBean().createSnapshot(pId, pComment);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "createSnapshot returns: " + returnValue);

        return returnValue;
    }
    
	/**
	 * Creates a snapshot of a single id. Unlike createSnapshots, it makes no BulkManager pass.
	 */
	public com.garderen.cms.client.common.ObjectId createSnapshot( com.garderen.cms.client.common.ObjectId pId)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
    {
        if (logger.isDebugEnabled()) logger.debug( "createSnapshot(id=" + pId + ")");

        com.garderen.cms.client.common.ObjectId returnValue = null;
        try
        {
            returnValue = getBean().createSnapshot(pId);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "createSnapshot returns: " + returnValue);

        return returnValue;
    }
    
    /**
     * This is the reflective target for createSnapshots(ObjectId[], BulkRequest). Its name and its
     * single ObjectId[] parameter must match the lookup there. The public method does not return
     * this value directly; it reads results from the request.
     */
    protected com.garderen.cms.client.common.ObjectId[] createSnapshotsBulk( com.garderen.cms.client.common.ObjectId[] pIdArray )
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException 
	{
        if (logger.isDebugEnabled()) logger.debug( "createSnapshots(ids=" + com.garderen.util.ArrayUtil.toString(pIdArray,1) + ")");
		com.garderen.cms.client.common.ObjectId[] returnValue = null;        
        try {
			returnValue = getBean().createSnapshots(pIdArray);
        }
        catch (java.lang.Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this, t);
            java.lang.Throwable thisException = com.garderen.util.VgnException.getCause(t);
            if (thisException instanceof java.rmi.RemoteException){
                // discard the cached bean after a remote failure
                _bean = null;
                throw (java.rmi.RemoteException) thisException;
            }
            else if (thisException instanceof CMSException) throw (CMSException)thisException; 
            else if (t instanceof Error) throw (Error)t;
            else if (t instanceof RuntimeException) throw (RuntimeException)t;
            else if (thisException instanceof Error) throw (Error)thisException;
            else if (thisException instanceof RuntimeException) throw (RuntimeException)thisException;
            else throw new RuntimeException(thisException.getMessage());
        }
        if (logger.isDebugEnabled()) logger.debug( "createSnapshots returns: " + com.garderen.util.ArrayUtil.toString(returnValue,1));

        return returnValue;
    }
	
    /**
     * A null id array is refused with INVALID_PARAMETER before any work; an empty array passes the
     * check. pRequest must not be null, because getAsynchronous is called on it after execute.
     */
    public com.garderen.cms.client.common.ObjectId[] createSnapshots( com.garderen.cms.client.common.ObjectId[] pIdArray, com.garderen.cms.client.common.BulkRequest pRequest)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
    	if (logger.isDebugEnabled()) logger.debug( "createSnapshots(ids=" + com.garderen.util.ArrayUtil.toString(pIdArray,1) + ")");
    	if (logger.isDebugEnabled()) logger.debug(  "   req=" + pRequest );
    	if (pIdArray == null) {
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, CEJBMsg.getMsgObject("1", "ids"));
		}
		// hand the array to the bulk manager, which runs the bulk method on it
		java.lang.reflect.Method method1=null;								
		try {
			method1 = CMSBase.class.getDeclaredMethod(
				"createSnapshotsBulk",
				new Class[] { 
					com.garderen.cms.client.common.ObjectId[].class
				});
		} catch (Exception ex) {
			throw CMSException.getOne(this, CEJBMsg.getMsgObject("2", "createSnapshotsBulk"), ex);
		}					
		BulkManager manager1 = new BulkManager(
			this, method1, 
			new Object[] { 
				pIdArray
			},
			new boolean[] {
				true		// pIdArray
			},
			pRequest,
			"snapshot");
		manager1.execute();
			
		com.garderen.cms.client.common.ObjectId[] returnValue = null;
		// Results are read only for a synchronous request; an asynchronous request makes this
		// method return null. The cast needs the request's return array to be an ObjectId[], or it
		// throws ClassCastException.
		if (pRequest.getAsynchronous() == false)
			returnValue = (com.garderen.cms.client.common.ObjectId[])pRequest.getReturnArray();
		if (logger.isDebugEnabled()) logger.debug( "createSnapshots returns: " + com.garderen.util.ArrayUtil.toString(returnValue,1));
		return returnValue;
	}

 	/**
 	 * Convenience form that builds its own BulkRequest. No asynchronous setting is made here, so
 	 * the result is read back from that request.
 	 */
 	public com.garderen.cms.client.common.ObjectId[] createSnapshots
 	(
        com.garderen.cms.client.common.ObjectId[] pIdArray
 	)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
    	com.garderen.cms.client.common.BulkRequest req = new com.garderen.cms.client.common.BulkRequest();
    	// Only this convenience form switches recurse on. addSnapshotLabel(ObjectId[], String)
    	// passes a BulkRequest left at its defaults.
    	req.setRecurse(true);
    	return createSnapshots( pIdArray, req );
	}


	/**
	 * Deletes a snapshot of an object.
	 *
	 * @param  id           the object.
	 * @param  snapshotId   the snapshot to delete.
	 * @exception CMSException if there is an error deleting the snapshot.
	 */
	public void deleteSnapshot( ObjectId id, ObjectId snapshotId )
		throws CMSException, java.rmi.RemoteException
	{
		// The guard keeps the argument strings from being built when debug logging is off.
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshot(objectId=" + id + ", snapshotId=" + snapshotId + ")");
		try 
		{
			getBean().deleteSnapshot(id, snapshotId);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			// The checks below test the unwrapped cause for RemoteException and CMSException, but
			// test the thrown object itself first for Error and RuntimeException. An unchecked
			// wrapper is therefore rethrown as it is, not replaced by its cause.
			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				// A remote failure drops the cached bean reference before the cause is rethrown,
				// so this instance does not keep the reference that just failed.
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			// Because this check comes before the Error and RuntimeException checks on ex, a
			// CMSException cause is thrown even when ex itself is an unchecked wrapper around it.
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			// These two checks are reached only when ex is neither an Error nor a
			// RuntimeException, so they cover an unchecked cause inside a checked wrapper.
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			// This is reached only for a checked cause other than RemoteException or CMSException.
			// Only its message is carried over, not its type or stack trace.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes a snapshot with the given label.
	 *
	 * @param  id           the object.
	 * @param  labelName        the label.
	 * @exception CMSException if there is an error deleting the snapshot.
	 */
	public void deleteSnapshot( ObjectId id, String labelName )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshot(id=" + id + ", labelName=" + labelName + ")");
		try 
		{
			// This uses the same exception mapping as deleteSnapshot(ObjectId, ObjectId).
			getBean().deleteSnapshot(id, labelName);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes snapshots of an object.
	 *
	 * @param  id           the object to modify.
	 * @param  date         the ending date.
	 * @param  snapshotType the type of snapshots to delete.
	 * @param  maxDeletes   the maximum number of snapshots to delete.
	 * @return the number of snapshots deleted.
	 * @exception CMSException if there is an error deleting snapshots.
	 */
	public int deleteSnapshots( ObjectId id, java.util.Date date, SnapshotType snapshotType, int maxDeletes )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshots(objectId=" + id + ", date=" + date + ", type=" + snapshotType + ", maxDeletes=" + maxDeletes + ")");
		try 
		{
			// No range or null check is made here. maxDeletes and date go to the bean unchanged,
			// and its count is returned as given.
			int ret = getBean().deleteSnapshots(id, date, snapshotType, maxDeletes);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshots returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes snapshots.
	 *
	 * @param  date         the ending date.
	 * @param  snapshotType the type of snapshots to delete.
	 * @param  maxDeletes   the maximum number of snapshots to delete.
	 * @return the number of snapshots deleted.
	 * @exception CMSException if there is an error deleting snapshots.
	 */
	public int deleteSnapshots( java.util.Date date, SnapshotType snapshotType, int maxDeletes )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshots(date=" + date + ", type=" + snapshotType + ", maxDeletes=" + maxDeletes + ")");
		try 
		{
			// This has the same pass-through as the per-object overload, with no object id sent to
			// the bean.
			int ret = getBean().deleteSnapshots(date, snapshotType, maxDeletes);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshots returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes snapshot versions of an object by version number.
	 *
	 * @param  objectId     the object to modify.
	 * @param  versionNum   the version number.
	 * @param  snapshotType the type of snapshots to delete.
	 * @return the number of snapshot versions deleted.
	 * @exception CMSException if there is an error deleting snapshots.
	 */
	public int deleteSnapshotVersion( ObjectId objectId, int versionNum, SnapshotType snapshotType )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshotVersion(objectId=" + objectId + ", versionNumber=" + versionNum + ", type=" + snapshotType + ")");
		try 
		{
			// versionNum is passed on without any range check.
			int ret = getBean().deleteSnapshotVersion(objectId, versionNum, snapshotType);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshotVersion returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes snapshot versions of an object by snapshot.
	 *
	 * @param  objectId     the object to modify.
	 * @param  snapshotId   the snapshot.
	 * @return the number of snapshot versions deleted.
	 * @exception CMSException if there is an error deleting snapshots.
	 */
	public int deleteSnapshotVersion( ObjectId objectId, ObjectId snapshotId )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshotVersion(objectId=" + objectId + ", snapshotId=" + snapshotId + ")");
		try 
		{
			int ret = getBean().deleteSnapshotVersion(objectId, snapshotId);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshotVersion returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes the given snapshots of an object.
	 */
	public void deleteSnapshots( ObjectId objectId, ObjectId... snapshotIds )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshots(objectId=" + objectId + ", snapshotIds=" + java.util.Arrays.toString(snapshotIds) + ")");
		try 
		{
			getBean().deleteSnapshots(objectId, snapshotIds);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshots returns: void");
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes snapshots of the given object type.
	 *
	 * @param  objectTypeId the object type.
	 * @param  date         the ending date.
	 * @param  snapshotType the type of snapshots to delete.
	 * @param  maxDeletes   the maximum number of snapshots to delete.
	 * @return the number of snapshots deleted.
	 * @exception CMSException if there is an error deleting snapshots.
	 */
	public int deleteSnapshotsByObjectType( ObjectId objectTypeId, java.util.Date date, SnapshotType snapshotType, int maxDeletes )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshotsByObjectType(objectTypeId=" + objectTypeId + ", date=" + date + ", type=" + snapshotType + ", maxDeletes=" + maxDeletes + ")");
		try 
		{
			// objectTypeId, date and maxDeletes go to the bean unchanged, and the exception
			// mapping is the same as above.
			int ret = getBean().deleteSnapshotsByObjectType(objectTypeId, date, snapshotType, maxDeletes);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshotsByObjectType returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Restores a snapshot.
	 */
	public void restoreSnapshot( ObjectId objId, ObjectId snapshotId )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshot(objId=" + objId + ", snapshotId=" + snapshotId + ")");
		try 
		{
			// This uses the same exception mapping as deleteSnapshot(ObjectId, ObjectId).
			getBean().restoreSnapshot(objId, snapshotId);
			if (logger.isDebugEnabled())
				logger.debug("restoreSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Restores a snapshot.
	 */
	public void restoreSnapshot( ObjectId objId, String label )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshot(objId=" + objId + ", label=" + label + ")");
		try 
		{
			getBean().restoreSnapshot(objId, label);
			if (logger.isDebugEnabled())
				logger.debug("restoreSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Restores a snapshot.
	 */
	public void restoreSnapshot( ObjectId objId, ObjectId snapshotId, boolean suppressWf )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshot(objId=" + objId + ", snapshotId=" + snapshotId + ", suppressWf=" + suppressWf + ")");
		try 
		{
			// suppressWf is passed straight through; this class does not interpret it.
			getBean().restoreSnapshot(objId, snapshotId, suppressWf);
			if (logger.isDebugEnabled())
				logger.debug("restoreSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Restores a snapshot.
	 */
	public void restoreSnapshot( ObjectId objId, String label, boolean suppressWf )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshot(objId=" + objId + ", label=" + label + ", suppressWf=" + suppressWf + ")");
		try 
		{
			getBean().restoreSnapshot(objId, label, suppressWf);
			if (logger.isDebugEnabled())
				logger.debug("restoreSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Invoked through reflection in bulk methods.
	 */
	protected void restoreSnapshotsBulk( ObjectId[] objId, ObjectId[] snapshotId, boolean suppressWf )
		throws CMSException, java.rmi.RemoteException
	{
		// BulkManager calls this through reflection. Its name and parameter list must stay exactly
		// as restoreSnapshots looks them up with getDeclaredMethod. Changing either makes that
		// lookup fail at runtime, not at compile time.
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshots(objId=" + ArrayUtil.toString(objId, 1) + ", snapshotId=" + ArrayUtil.toString(snapshotId, 1) + ", suppressWf=" + suppressWf + ")");
		try 
		{
			getBean().restoreSnapshots(objId, snapshotId, suppressWf);
			if (logger.isDebugEnabled())
				logger.debug("restoreSnapshots returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Restores many snapshots, split into chunks by a BulkManager.
	 *
     * @param  objId          the object ids.
     * @param  snapshotId     the snapshot ids for the corresponding objects.
	 * @param  suppressWf     passed on to each restore.
	 * @param  req            the bulk request.
	 *
	 * @exception CMSException if there is an error restoring the snapshots.
	 */
	public void restoreSnapshots( ObjectId[] objId, ObjectId[] snapshotId, boolean suppressWf, com.garderen.cms.client.common.BulkRequest req )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshots(objId=" + ArrayUtil.toString(objId, 1) + ", snapshotId=" + ArrayUtil.toString(snapshotId, 1) + ", suppressWf=" + suppressWf + ")");

		if (logger.isDebugEnabled())
			logger.debug("   req=" + req);

		// Only null arrays are rejected here. This method does not compare the lengths of the two
		// arrays.
		if (objId == null)
		{
			MsgObject m = CEJBMsg.getMsgObject("1", "objId");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, m);
		}
		if (snapshotId == null)
		{
			MsgObject m = CEJBMsg.getMsgObject("1", "snapshotId");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, m);
		}

		java.lang.reflect.Method method = null;
		try
		{
			// getDeclaredMethod finds this protected method because CMSBase itself declares it.
			// The Class array must match its parameter types exactly.
			method =
				CMSBase.class.getDeclaredMethod(
					"restoreSnapshotsBulk",
					new Class[] {
						com.garderen.cms.client.common.ObjectId[].class,
						com.garderen.cms.client.common.ObjectId[].class,
						boolean.class } );
		}
		catch (Exception e)
		{
			// Any lookup failure becomes a CMSException that carries the original exception.
			MsgObject m = CEJBMsg.getMsgObject("2", "restoreSnapshotsBulk");
			throw CMSException.getOne(this, m, e);
		}

		// The argument positions must match the parameter order of restoreSnapshotsBulk and the
		// shards flags below.
		Object[] args = new Object[3];
		args[0] = objId;
		args[1] = snapshotId;
		// Reflective calls take their arguments as objects, so the flag is boxed.
		args[2] = new Boolean(suppressWf);
		// the two id arrays are chunked, the flag is passed whole
		boolean[] shards = new boolean[]{true, true, false};
		// Exceptions from the bulk run propagate as execute() throws them. This method neither
		// unwraps causes nor clears _bean itself.
		BulkManager mgr = new BulkManager(this, method, args, shards, req, null);
		mgr.execute();
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshots returns: void");
	}

	/**
	 * Restores many snapshots with a default bulk request.
	 *
     * @param  objId          the object ids.
     * @param  snapshotId     the snapshot ids for the corresponding objects.
	 * @param  suppressWf     passed on to each restore.
	 *
	 * @exception CMSException if there is an error restoring the snapshots.
	 */
	public void restoreSnapshots( ObjectId[] objId, ObjectId[] snapshotId, boolean suppressWf )
		throws CMSException, java.rmi.RemoteException
	{
		// Each call builds a fresh default BulkRequest. Callers needing other settings use the
		// four-argument overload.
		com.garderen.cms.client.common.BulkRequest req = new com.garderen.cms.client.common.BulkRequest();
		restoreSnapshots(objId, snapshotId, suppressWf, req);
	}

	/**
	 * Removes a snapshot label.
	 *
	 * @param  id           the object.
	 * @param  labelName        the label.
	 * @exception CMSException if there is an error removing the label.
	 */
	public void removeSnapshotLabel( ObjectId id, String labelName )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("removeSnapshotLabel(id=" + id + ", labelName=" + labelName + ")");
		try 
		{
			// This uses the same exception mapping as deleteSnapshot(ObjectId, ObjectId).
			getBean().removeSnapshotLabel(id, labelName);
			if (logger.isDebugEnabled())
				logger.debug("removeSnapshotLabel returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Removes a snapshot label.
	 *
	 * @param  label        the label.
	 * @exception CMSException if there is an error removing the label.
	 */
	public void removeSnapshotLabel( String label )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("removeSnapshotLabel(label=" + label + ")");
		try 
		{
			getBean().removeSnapshotLabel(label);
			if (logger.isDebugEnabled())
				logger.debug("removeSnapshotLabel returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Gets objects with the given snapshot label.
	 *
	 * @param  label        the label.
	 * @return the set of objects with the given snapshot label.
	 * @exception CMSException if there is an error retrieving the objects with that label.
	 */
	public ILabelledObjectSet getLabelledObjectSet( String label )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("getLabelledObjectSet(label=" + label + ")");
		try 
		{
			// The bean's result is returned as it is, with no wrapping or copying in this method.
			ILabelledObjectSet ret = getBean().getLabelledObjectSet(label);
			if (logger.isDebugEnabled())
				logger.debug("getLabelledObjectSet returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}


	
	/**
	 * Forwards to the bean and returns its int result unchanged. The failure handling below is
	 * repeated in every method of this class. Keep the branches in the same order in each copy,
	 * since the order decides which throwable the caller receives.
	 */
	public int addNote(ObjectId id, String note) throws 
                CMSException,
                RemoteException
	{
		// Guarded so the message string is built only when debug logging is on.
		if (logger.isDebugEnabled())	
			logger.debug("addNote(id=" + id + ", note=" + note + ")");

		// This is left unassigned here. Every catch branch ends in a throw, so the return below is
		// reached only after the bean call succeeded.
		int result;
		try
		{
			result=getBean().addNote(id,note);

			if (logger.isDebugEnabled())	
				logger.debug("addNote returns: " + result);
		}
		catch(Throwable t)
		{
			// The failure is logged with this delegate as context before it is classified, so
			// rethrown exceptions also appear in the debug log.
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			// The checks below test the unwrapped cause for the two declared exceptions. A
			// RemoteException or CMSException that arrives wrapped is therefore still thrown with
			// its own type.
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				// Only this branch clears the cached bean. A CMSException or an unchecked failure
				// leaves it in place for the next call.
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			// An Error or RuntimeException thrown directly is rethrown as the same object before
			// its cause is looked at, so the caller sees its own type and stack trace.
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			// This is reached only when t is a checked throwable other than the two declared ones.
			// An unchecked cause inside it is thrown in place of the wrapper.
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			// Any other checked cause becomes a plain RuntimeException that holds only its
			// message. The original type and stack trace are not attached.
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	/**
	 * Forwards the removal and returns nothing. Failures are handled as in addNote.
	 */
	public void removeNote(ObjectId id, int num) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("removeNote(id=" + id + ", num=" + num + ")");

		try
		{
			getBean().removeNote(id,num);

			if (logger.isDebugEnabled())	
				logger.debug("removeNote returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Forwards id, num and the new text unchanged. Failures are handled as in addNote.
	 */
	public void replaceNote(ObjectId id, int num, String text) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("replaceNote(id=" + id + ", num=" + num + ", text=" + text + ")");

		try
		{
			getBean().replaceNote(id,num,text);

			if (logger.isDebugEnabled())	
				logger.debug("replaceNote returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * This two-argument form passes no referents. The overload below also forwards the old and new
	 * referent ids.
	 */
	public void referenceUpdated(ObjectId recordId, String referenceName) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("referenceUpdated(recordId=" + recordId + ", referenceName=" + referenceName + ")");

		try
		{
			getBean().referenceUpdated(recordId,referenceName);

			if (logger.isDebugEnabled())	
				logger.debug("referenceUpdated returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Both referent ids are passed exactly as given. Nothing here checks them for null or compares
	 * them.
	 */
	public void referenceUpdated(ObjectId recordId, String referenceName, ObjectId oldReferent, ObjectId newReferent) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("referenceUpdated(recordId=" + recordId + ", referenceName=" + referenceName + ", oldReferent=" + oldReferent + ", newReferent=" + newReferent + ")");

		try
		{
			getBean().referenceUpdated(recordId,referenceName,oldReferent,newReferent);

			if (logger.isDebugEnabled())	
				logger.debug("referenceUpdated returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * All four arguments reach the bean unchecked. Failures are handled as in addNote.
	 */
	public void addDefaultDeploymentType(ObjectId contentSourceId, CMSObjectType objectType, String deploymentType, String mappingKey) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("addDefaultDeploymentType(contentSourceId=" + contentSourceId + ", objectType=" + objectType + ", deploymentType=" + deploymentType + ", mappingKey=" + mappingKey + ")");

		try
		{
			getBean().addDefaultDeploymentType(contentSourceId,objectType,deploymentType,mappingKey);

			if (logger.isDebugEnabled())	
				logger.debug("addDefaultDeploymentType returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Takes a mapping key but no deployment type, unlike addDefaultDeploymentType.
	 */
	public void removeDefaultDeploymentType(ObjectId contentSourceId, CMSObjectType objectType, String mappingKey) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("removeDefaultDeploymentType(contentSourceId=" + contentSourceId + ", objectType=" + objectType + ", mappingKey=" + mappingKey + ")");

		try
		{
			getBean().removeDefaultDeploymentType(contentSourceId,objectType,mappingKey);

			if (logger.isDebugEnabled())	
				logger.debug("removeDefaultDeploymentType returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Returns the bean's answer as it is. A failure always throws, so false is never returned in
	 * place of an error.
	 */
	public boolean hasAncestor(ObjectId projectItemId, ObjectId projId) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("hasAncestor(projectItemId=" + projectItemId + ", projId=" + projId + ")");

		boolean result;
		try
		{
			result=getBean().hasAncestor(projectItemId,projId);

			if (logger.isDebugEnabled())	
				logger.debug("hasAncestor returns: " + result);
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	/**
	 * The returned manager comes straight from the bean. The debug line prints it through its
	 * toString.
	 */
	public WfProcessMgrId getWorkflowProcessMgr(ObjectId wfDefId) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("getWorkflowProcessMgr(wfDefId=" + wfDefId + ")");

		WfProcessMgrId result;
		try
		{
			result=getBean().getWorkflowProcessMgr(wfDefId);

			if (logger.isDebugEnabled())	
				logger.debug("getWorkflowProcessMgr returns: " + result);
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	/**
	 * Returns the ObjectId produced by the bean. The bundle is logged through its toString before
	 * the call.
	 */
	public ObjectId addDefaultWorkflow(ObjectId wfDefId, WfDefaultDefinitionBundle defBundle) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("addDefaultWorkflow(wfDefId=" + wfDefId + ", defBundle=" + defBundle + ")");

		ObjectId result;
		try
		{
			result=getBean().addDefaultWorkflow(wfDefId,defBundle);

			if (logger.isDebugEnabled())	
				logger.debug("addDefaultWorkflow returns: " + result);
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	/**
	 * Forwards both ids and returns nothing. Failures are handled as in addNote.
	 */
	public void clearDefaultWorkflow(ObjectId wfDefId, ObjectId assocId) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("clearDefaultWorkflow(wfDefId=" + wfDefId + ", assocId=" + assocId + ")");

		try
		{
			getBean().clearDefaultWorkflow(wfDefId,assocId);

			if (logger.isDebugEnabled())	
				logger.debug("clearDefaultWorkflow returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Returns the bean's array as given. The flags object is passed through without inspection.
	 */
	public WfDefaultDefinitionBundle[] getAllDefaults(ObjectId wfDefId, WfDefaultDefinitionBundleFlags flags) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("getAllDefaults(wfDefId=" + wfDefId + ", flags=" + flags + ")");

		WfDefaultDefinitionBundle[] result;
		try
		{
			result=getBean().getAllDefaults(wfDefId,flags);

			// Array results go through ArrayUtil here rather than string concatenation.
			if (logger.isDebugEnabled())	
				logger.debug("getAllDefaults returns: " + ArrayUtil.toString(result, 1));
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	public WfProcessId startDefaultWorkflow(ObjectId wfDefId, ObjectId assocId, ObjectId[] seedObjects, boolean startProcess) throws 
                CMSException,
                RemoteException
	{
		// The guard matters more here, because formatting the seed array is skipped entirely when
		// debug is off.
		if (logger.isDebugEnabled())	
			logger.debug("startDefaultWorkflow(wfDefId=" + wfDefId + ", assocId=" + assocId + ", seedObjects=" + ArrayUtil.toString(seedObjects, 1) + ", startProcess=" + startProcess + ")");

		WfProcessId result;
		try
		{
			result=getBean().startDefaultWorkflow(wfDefId,assocId,seedObjects,startProcess);

			if (logger.isDebugEnabled())	
				logger.debug("startDefaultWorkflow returns: " + result);
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	/**
	 * Returns nothing. The requester is passed through and is only logged by its toString.
	 */
	public void startScheduledWorkflow(ObjectId wfDefId, ObjectId schedId, WfRequesterId requester) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("startScheduledWorkflow(wfDefId=" + wfDefId + ", schedId=" + schedId + ", requester=" + requester + ")");

		try
		{
			getBean().startScheduledWorkflow(wfDefId,schedId,requester);

			if (logger.isDebugEnabled())	
				logger.debug("startScheduledWorkflow returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * All nine arguments are passed through in order. None is checked here, so null dates or
	 * arrays and any interval value reach the bean unchanged.
	 */
	public ObjectId createScheduledWorkflow(ObjectId wfDefId, String userName, Date startTime, Date endTime, int interval, int intervalType, String[] dataNames, Object[] dataValues, ObjectId[] objIds) throws 
                CMSException,
                RemoteException
	{
		// Three arrays are formatted for this message, so the guard keeps that work out of calls
		// made with debug logging off.
		if (logger.isDebugEnabled())	
			logger.debug("createScheduledWorkflow(wfDefId=" + wfDefId + ", userName=" + userName + ", startTime=" + startTime + ", endTime=" + endTime + ", interval=" + interval + ", intervalType=" + intervalType + ", dataNames=" + ArrayUtil.toString(dataNames, 1) + ", dataValues=" + ArrayUtil.toString(dataValues, 1) + ", objIds=" + ArrayUtil.toString(objIds, 1) + ")");

		ObjectId result;
		try
		{
			result=getBean().createScheduledWorkflow(wfDefId,userName,startTime,endTime,interval,intervalType,dataNames,dataValues,objIds);

			if (logger.isDebugEnabled())	
				logger.debug("createScheduledWorkflow returns: " + result);
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}


	
	/**
	*  createScheduledWorkflow
	*
	* @mmg.parameter	name="wfDefId"
	* @mmg.parameter	name="userName"
	* @mmg.parameter	name="startTime"
	* @mmg.parameter	name="dataNames"
	* @mmg.parameter	name="dataValues"
	*
	* @mmg.return-type	name="ObjectId"
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public ObjectId createScheduledWorkflow( ObjectId wfDefId, java.lang.String userName, java.util.Date startTime, java.lang.String[] dataNames, java.lang.Object[] dataValues  )
		throws CMSException, RemoteException
	{
		// The guard skips string building and ArrayUtil.toString on every call when debug is off.
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "createScheduledWorkflow" + "(wfDefId="+wfDefId+", userName="+userName+", startTime="+startTime+", dataNames="+ArrayUtil.toString(dataNames, 1)+", dataValues="+ArrayUtil.toString(dataValues, 1)+")" );
		}
		// The result is logged inside the try, so an exception thrown while rendering a return
		// value is mapped the same way as a failure of the forwarded call.
		try
		{
			ObjectId _result = getBean().createScheduledWorkflow( wfDefId, userName, startTime, dataNames, dataValues );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "createScheduledWorkflow" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Checked types are matched on the extracted cause first, so a declared exception
			// wrapped inside another throwable still reaches the caller as that declared type.
			Throwable cause = VgnException.getCause(t);
			// A remote failure clears _bean before rethrowing. No other branch touches it, so
			// CMSException and unchecked failures leave the reference as it was.
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			// Application-level failures are rethrown as they are, without touching _bean.
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			// t itself is tested before cause. An Error or RuntimeException that wraps something
			// other than a remote or CMS exception therefore propagates unchanged, with its own
			// stack trace.
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			// This is reached only when t is checked but not a declared type. In that case an
			// unchecked cause is rethrown directly.
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			// Last resort for a checked cause of an undeclared type. Only the message text is
			// carried over, so the original exception type and stack trace are lost here.
			throw new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  removeScheduledWorkflow
	*
	* @mmg.parameter	name="wfDefId"
	* @mmg.parameter	name="opId"
	*
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public void removeScheduledWorkflow( ObjectId wfDefId, ObjectId opId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "removeScheduledWorkflow" + "(wfDefId="+wfDefId+", opId="+opId+")" );
		}
		try
		{
			getBean().removeScheduledWorkflow( wfDefId, opId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "removeScheduledWorkflow" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same mapping as createScheduledWorkflow: remote causes clear _bean, CMS causes pass
			// through, and unchecked throwables are preferred as thrown.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  getScheduledWorkflows
	*
	* @mmg.parameter	name="wfDefId"
	*
	* @mmg.return-type	name="SchedOpBundle[]"
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public SchedOpBundle[] getScheduledWorkflows( ObjectId wfDefId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "getScheduledWorkflows" + "(wfDefId="+wfDefId+")" );
		}
		try
		{
			// The returned array is handed back as received; the debug line renders it with
			// ArrayUtil.toString.
			SchedOpBundle[] _result = getBean().getScheduledWorkflows( wfDefId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "getScheduledWorkflows" + " returns: " + ArrayUtil.toString(_result, 1) );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping as the other methods, so a wrapped RemoteException still resets
			// _bean here.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	*  getScheduledWorkflowCount
	*
	* @mmg.parameter	name="wfDefId"
	*
	* @mmg.return-type	name="int"
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public int getScheduledWorkflowCount( ObjectId wfDefId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "getScheduledWorkflowCount" + "(wfDefId="+wfDefId+")" );
		}
		try
		{
			// A primitive result, so a missing count cannot surface as null; failures arrive only
			// as exceptions.
			int _result = getBean().getScheduledWorkflowCount( wfDefId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "getScheduledWorkflowCount" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; a remote failure clears _bean before the count call is
			// rethrown.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	*  importWorkflowDefinition
	*
	* @mmg.parameter	name="wfDefId"
	*
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public void importWorkflowDefinition( ObjectId wfDefId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "importWorkflowDefinition" + "(wfDefId="+wfDefId+")" );
		}
		try
		{
			// This overload has no force argument and forwards to the single-argument bean method,
			// not to the two-argument one with a default.
			getBean().importWorkflowDefinition( wfDefId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "importWorkflowDefinition" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping as the other forwarding methods.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  importWorkflowDefinition
	*
	* @mmg.parameter	name="wfDefId"
	* @mmg.parameter	name="force"
	*
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public void importWorkflowDefinition( ObjectId wfDefId, boolean force  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "importWorkflowDefinition" + "(wfDefId="+wfDefId+", force="+force+")" );
		}
		try
		{
			// force is passed through as given; this class adds no interpretation of it.
			getBean().importWorkflowDefinition( wfDefId, force );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "importWorkflowDefinition" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  unimportWorkflowDefinition
	*
	* @mmg.parameter	name="wfDefId"
	*
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public void unimportWorkflowDefinition( ObjectId wfDefId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "unimportWorkflowDefinition" + "(wfDefId="+wfDefId+")" );
		}
		try
		{
			getBean().unimportWorkflowDefinition( wfDefId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "unimportWorkflowDefinition" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping as importWorkflowDefinition.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  isImported
	*
	* @mmg.parameter	name="wfDefId"
	*
	* @mmg.return-type	name="boolean"
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public boolean isImported( ObjectId wfDefId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "isImported" + "(wfDefId="+wfDefId+")" );
		}
		try
		{
			// A primitive boolean result; a failed lookup reaches the caller only as an exception,
			// never as false.
			boolean _result = getBean().isImported( wfDefId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "isImported" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  hasActiveProcesses
	*
	* @mmg.parameter	name="wfDefId"
	* @mmg.parameter	name="assetId"
	*
	* @mmg.return-type	name="boolean"
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public boolean hasActiveProcesses( ObjectId wfDefId, ObjectId assetId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "hasActiveProcesses" + "(wfDefId="+wfDefId+", assetId="+assetId+")" );
		}
		try
		{
			// Both ids are forwarded as given, including null.
			boolean _result = getBean().hasActiveProcesses( wfDefId, assetId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "hasActiveProcesses" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Attaches the content referenced by id to the container payload referenced by payloadId.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="id"
	 *
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public void addPayloadContent( ObjectId payloadId, ObjectId id  )
													 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "addPayloadContent" + "(payloadId="+payloadId+", id="+id+")" );
		}
		try
		{
			// Two-argument form with no path; the three-argument overload below also takes a path.
			getBean().addPayloadContent( payloadId, id );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "addPayloadContent" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Returns a map of the content attached to the payload at the designated path.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="path"
	 *
	 * @mmg.return-type	name="Map"
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public Map getPayloadContent( ObjectId payloadId, java.lang.String path  )
													 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "getPayloadContent" + "(payloadId="+payloadId+", path="+path+")" );
		}
		try
		{
			// The map is returned as received from the bean, without a copy made here.
			Map _result = getBean().getPayloadContent( payloadId,
																				 path );
			if ( logger.isDebugEnabled() )
			{
				// At debug level the whole map is concatenated into the message through its
				// toString.
				logger.debug( "getPayloadContent" + " returns: " + _result );
			}
			return _result;
		} catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause( t );
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException) cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException) cause;
			}
			if ( t instanceof Error )
			{
				throw (Error) t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException) t;
			}
			if ( cause instanceof Error )
			{
				throw (Error) cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException) cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Returns a map of the payload path parameters found at the designated path.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="path"
	 *
	 * @mmg.return-type	name="Map"
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public Map getPayloadReferenceData( ObjectId payloadId, java.lang.String path  )
															 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "getPayloadReferenceData" + "(payloadId="+payloadId+", path="+path+")" );
		}
		try
		{
			// Like getPayloadContent, the map is passed back without a copy made here.
			Map _result = getBean().getPayloadReferenceData( payloadId,
																											 path );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "getPayloadReferenceData" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Attaches a path parameter value to the payload at the designated path.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="path"
	 * @mmg.parameter	name="value"
	 *
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public void addPayloadReferenceData( ObjectId payloadId, java.lang.String path, java.lang.String value  )
													 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			// value is written to the debug log in full along with path.
			logger.debug( "addPayloadReferenceData" + "(payloadId="+payloadId+", path="+path+", value="+value+")" );
		}
		try
		{
			getBean().addPayloadReferenceData( payloadId,
																				 path,
																				 value );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "addPayloadReferenceData" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Attaches the content referenced by id to the container payload referenced by payloadId
	 * at the given path.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="path"
	 * @mmg.parameter	name="id"
	 *
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public void addPayloadContent( ObjectId payloadId, java.lang.String path, ObjectId id  )
													 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "addPayloadContent" + "(payloadId="+payloadId+", path="+path+", id="+id+")" );
		}
		try
		{
			// Argument order differs from the two-argument overload: path sits between payloadId
			// and id.
			getBean().addPayloadContent( payloadId,
																	 path,
																	 id );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "addPayloadContent" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Removes the reference to the content id from the container payload referenced by payloadId.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="id"
	 *
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public void removePayloadContent( ObjectId payloadId, ObjectId id  )
													 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "removePayloadContent" + "(payloadId="+payloadId+", id="+id+")" );
		}
		try
		{
			// Removal takes only the content id, with no path, unlike the three-argument add.
			getBean().removePayloadContent( payloadId,
																		id );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "removePayloadContent" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Removes the path parameter reference (key) from the container payload referenced by payloadId.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="key"
	 *
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public void removePayloadReferenceData( ObjectId payloadId, java.lang.String key  )
																	 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "removePayloadReferenceData" + "(payloadId="+payloadId+", key="+key+")" );
		}
		try
		{
			// The key is forwarded as given; this layer does not check it against any path passed
			// to addPayloadReferenceData.
			getBean().removePayloadReferenceData( payloadId,
																					  key );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "removePayloadReferenceData" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}

	/**
	 * Returns the name of the workflow parameter that corresponds to the workflow payload represented by the given id.
	 * 
	 * @mmg.parameter	name="payloadId"
	 *
	 * @mmg.return-type	name="String"
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public String getPayloadParameterName( ObjectId payloadId  )
	 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "getPayloadParameterName" + "(payloadId="+payloadId+")" );
		}
		try
		{
			// The name is returned as received, including null.
			String _result = getBean().getPayloadParameterName( payloadId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "getPayloadParameterName" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}

	/**
	 * Returns the named iterator of the workflow payload of the given process.
	 */
	public WfIterator getPayloadIterator( ObjectId payloadId, java.lang.String name  )
	 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "getPayloadIterator" + "(payloadId="+payloadId+", name="+name+")" );
		}
		try
		{
			WfIterator _result = getBean().getPayloadIterator( payloadId, name );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "getPayloadIterator" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}

	/**
	 * Stores the iterator in the workflow payload of the given process.
	 */
	public void setPayloadIterator( ObjectId payloadId, WfIterator iterator  )
	 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "setPayloadIterator" + "(payloadId="+payloadId+", iterator="+iterator+")" );
		}
		try
		{
			getBean().setPayloadIterator( payloadId, iterator );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "setPayloadIterator" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}

	/**
	 * Removes the named iterator from the workflow payload of the given process.
	 */
	public void removePayloadIterator( ObjectId payloadId, java.lang.String name  )
	 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "removePayloadIterator" + "(payloadId="+payloadId+", name="+name+")" );
		}
		try
		{
			getBean().removePayloadIterator( payloadId, name );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "removePayloadIterator" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw new RuntimeException( cause.getMessage() );
		}
	}


  /**
   * Every method in this class follows the same steps: log the arguments, forward to getBean(),
   * log the result, and translate any Throwable. The comments in this method apply to the others
   * too.
   */
  public void addObjectToGroup(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    // The guard skips building the message, including any ArrayUtil.toString work, when debug is
    // off. This logging sits outside the try, so an exception from an argument's toString
    // propagates unchanged and leaves _bean as it is.
    if (logger.isDebugEnabled())
      logger.debug("addObjectToGroup(groupId=" + groupId + ", id=" + id + ")");
    // getBean() is called inside the try, so a failure while obtaining the bean goes through the
    // same translation as a failure of the forwarded call.
    try {
      getBean().addObjectToGroup(groupId, id);
      // The result logging is inside the try. If it throws, the completed call is reported as a
      // failure and goes through the translation below.
      if (logger.isDebugEnabled())
        logger.debug("addObjectToGroup returns: void");
    } catch (Throwable t) {
      // The raw Throwable is logged before any unwrapping, and only at debug level. With debug
      // off, the trace of a wrapper that is replaced below is not recorded here.
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      // Only t2 is tested for RemoteException and CMSException. Those two are therefore rethrown
      // as the unwrapped type, not as the wrapper that was caught.
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      // The order of checks matters. RemoteException and CMSException on t2 are tested first.
      // Next, t itself is rethrown with its wrapper if it is an Error or RuntimeException. After
      // that, t2 is rethrown if it is an Error or RuntimeException. Anything else becomes a new
      // RuntimeException that carries only t2's message, not its type or stack trace.
      if (t2 instanceof java.rmi.RemoteException) {
        // Cleared before rethrowing. The CMSException branch and every other branch keep the
        // cached bean.
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Forwards the array as given. ArrayUtil.toString runs only for the debug message, so the
   * non-debug path does no extra work on ids.
   */
  public void addObjectsToGroup(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId[] ids) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("addObjectsToGroup(groupId=" + groupId + ", ids=" + com.garderen.util.ArrayUtil.toString(ids, 1) + ")");
    try {
      getBean().addObjectsToGroup(groupId, ids);
      if (logger.isDebugEnabled())
        logger.debug("addObjectsToGroup returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Single-object form, with the same forwarding and failure translation as addObjectToGroup.
   */
  public void removeObjectFromGroup(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("removeObjectFromGroup(groupId=" + groupId + ", id=" + id + ")");
    try {
      getBean().removeObjectFromGroup(groupId, id);
      if (logger.isDebugEnabled())
        logger.debug("removeObjectFromGroup returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Array form of removeObjectFromGroup. ids is passed through unchanged, and failures are
   * translated as in addObjectToGroup.
   */
  public void removeObjectsFromGroup(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId[] ids) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("removeObjectsFromGroup(groupId=" + groupId + ", ids=" + com.garderen.util.ArrayUtil.toString(ids, 1) + ")");
    try {
      getBean().removeObjectsFromGroup(groupId, ids);
      if (logger.isDebugEnabled())
        logger.debug("removeObjectsFromGroup returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * The bean's answer is logged and returned from inside the try. Only a failure of the call or of
   * its logging reaches the translation.
   */
  public boolean groupHasObject(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("groupHasObject(groupId=" + groupId + ", id=" + id + ")");
    try {
      boolean _retval_ = getBean().groupHasObject(groupId, id);
      if (logger.isDebugEnabled())
        logger.debug("groupHasObject returns: " + _retval_);
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Takes only the group id. Failures are translated as in addObjectToGroup, and a RemoteException
   * cause clears _bean.
   */
  public void removeAllObjectsFromGroup(com.garderen.cms.client.common.ObjectId groupId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("removeAllObjectsFromGroup(groupId=" + groupId + ")");
    try {
      getBean().removeAllObjectsFromGroup(groupId);
      if (logger.isDebugEnabled())
        logger.debug("removeAllObjectsFromGroup returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * The returned array is handed back as received. ArrayUtil.toString is used only to log it.
   */
  public Object[] getRecordKey(com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("getRecordKey(id=" + id + ")");
    try {
      Object[] _retval_ = getBean().getRecordKey(id);
      if (logger.isDebugEnabled())
        logger.debug("getRecordKey returns: " + com.garderen.util.ArrayUtil.toString(_retval_, 1));
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Full overload including startOffset and startOffsetType. All eleven arguments go to the bean
   * in the same order, with no checks or defaults applied here.
   */
  public void createScan(com.garderen.cms.client.common.ObjectId fsId, int period, int periodType, int startOffset, int startOffsetType, long delay, java.lang.String projPath, boolean isActive, int filesPerTask, java.lang.String[] excludePaths, java.lang.String excludeExts) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("createScan(fsId=" + fsId + ", period=" + period + ", periodType=" + periodType + ", startOffset=" + startOffset + ", startOffsetType=" + startOffsetType + ", delay=" + delay + ", projPath=" + projPath + ", isActive=" + isActive + ", filesPerTask=" + filesPerTask + ", excludePaths=" + com.garderen.util.ArrayUtil.toString(excludePaths, 1) + ", excludeExts=" + excludeExts + ")");
    try {
      getBean().createScan(fsId, period, periodType, startOffset, startOffsetType, delay, projPath, isActive, filesPerTask, excludePaths, excludeExts);
      if (logger.isDebugEnabled())
        logger.debug("createScan returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Overload without startOffset and startOffsetType. It calls the bean's nine-argument createScan
   * rather than filling in those two values here.
   */
  public void createScan(com.garderen.cms.client.common.ObjectId fsId, int period, int periodType, long delay, java.lang.String projPath, boolean isActive, int filesPerTask, java.lang.String[] excludePaths, java.lang.String excludeExts) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("createScan(fsId=" + fsId + ", period=" + period + ", periodType=" + periodType + ", delay=" + delay + ", projPath=" + projPath + ", isActive=" + isActive + ", filesPerTask=" + filesPerTask + ", excludePaths=" + com.garderen.util.ArrayUtil.toString(excludePaths, 1) + ", excludeExts=" + excludeExts + ")");
    try {
      getBean().createScan(fsId, period, periodType, delay, projPath, isActive, filesPerTask, excludePaths, excludeExts);
      if (logger.isDebugEnabled())
        logger.debug("createScan returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Forwards fsId unchanged. Failures follow the same translation as addObjectToGroup.
   */
  public void removeScan(com.garderen.cms.client.common.ObjectId fsId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("removeScan(fsId=" + fsId + ")");
    try {
      getBean().removeScan(fsId);
      if (logger.isDebugEnabled())
        logger.debug("removeScan returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * The SchedOpBundle comes straight from the bean. Its toString is called only when debug is on,
   * and a failure there is translated like a failed call.
   */
  public com.garderen.cms.client.common.SchedOpBundle getScanBundle(com.garderen.cms.client.common.ObjectId fsId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("getScanBundle(fsId=" + fsId + ")");
    try {
      com.garderen.cms.client.common.SchedOpBundle _retval_ = getBean().getScanBundle(fsId);
      if (logger.isDebugEnabled())
        logger.debug("getScanBundle returns: " + _retval_);
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Both contentIds and strategy go to the bean unchanged. strategy is logged through its own
   * toString.
   */
  public com.garderen.cms.client.common.ObjectId[] getReferencedObjectIds(com.garderen.cms.client.common.ObjectId[] contentIds, com.garderen.cms.client.common.ITraversalStrategy strategy) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("getReferencedObjectIds(contentIds=" + com.garderen.util.ArrayUtil.toString(contentIds, 1) + ", strategy=" + strategy + ")");
    try {
      com.garderen.cms.client.common.ObjectId[] _retval_ = getBean().getReferencedObjectIds(contentIds, strategy);
      if (logger.isDebugEnabled())
        logger.debug("getReferencedObjectIds returns: " + com.garderen.util.ArrayUtil.toString(_retval_, 1));
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * The returned key names are passed back as received and logged through ArrayUtil.toString only
   * at debug level.
   */
  public String[] getRecordSourcePrimaryKeys(com.garderen.cms.client.common.ObjectId rsId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("getRecordSourcePrimaryKeys(rsId=" + rsId + ")");
    try {
      String[] _retval_ = getBean().getRecordSourcePrimaryKeys(rsId);
      if (logger.isDebugEnabled())
        logger.debug("getRecordSourcePrimaryKeys returns: " + com.garderen.util.ArrayUtil.toString(_retval_, 1));
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Forwards rsId unchanged. A RemoteException cause clears _bean before it is rethrown.
   */
  public void refreshRecordSource(com.garderen.cms.client.common.ObjectId rsId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("refreshRecordSource(rsId=" + rsId + ")");
    try {
      getBean().refreshRecordSource(rsId);
      if (logger.isDebugEnabled())
        logger.debug("refreshRecordSource returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * The returned IRecordOps comes straight from the bean. This class does not wrap it, so calls
   * made on it get none of the logging or translation done here.
   */
  public com.garderen.cms.client.ejb.IRecordOps getRecordOps() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("getRecordOps()");
    try {
      com.garderen.cms.client.ejb.IRecordOps _retval_ = getBean().getRecordOps();
      if (logger.isDebugEnabled())
        logger.debug("getRecordOps returns: " + _retval_);
      return _retval_;
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Forwards recId unchanged, with the same translation as addObjectToGroup.
   */
  public void detachRecord(com.garderen.cms.client.common.ObjectId recId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("detachRecord(recId=" + recId + ")");
    try {
      getBean().detachRecord(recId);
      if (logger.isDebugEnabled())
        logger.debug("detachRecord returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }

  /**
   * Both flags pass through to the bean unchanged. This class does not act on referencesDirty or
   * deploymentDirty itself.
   */
  public void synchronize(com.garderen.cms.client.common.ObjectId id, boolean referencesDirty, boolean deploymentDirty) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    if (logger.isDebugEnabled())
      logger.debug("synchronize(id=" + id + ", referencesDirty=" + referencesDirty + ", deploymentDirty=" + deploymentDirty + ")");
    try {
      getBean().synchronize(id, referencesDirty, deploymentDirty);
      if (logger.isDebugEnabled())
        logger.debug("synchronize returns: void");
    } catch (Throwable t) {
      if (logger.isDebugEnabled())
        logger.debug((Object)this, t);
      Throwable t2 = com.garderen.util.VgnException.getCause(t);
      if (t2 instanceof java.rmi.RemoteException) {
        _bean = null;
        throw (java.rmi.RemoteException)t2;
      }
      else if (t2 instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)t2;
      else if (t instanceof Error)
        throw (Error)t;
      else if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      else if (t2 instanceof Error)
        throw (Error)t2;
      else if (t2 instanceof RuntimeException)
        throw (RuntimeException)t2;
      else
        throw new RuntimeException(t2.getMessage());
    }
  }
}
