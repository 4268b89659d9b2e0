/*
 * Client-side facade that forwards CMS system operations (marking file sources for delete,
 * creating and removing object types, looking up deployment types, purging scheduled operations,
 * reading file contents) to a system-operations bean. getBean resolves that bean lazily: it uses
 * the injected local bean if the container supplied one, otherwise it looks up the remote bean
 * through a home factory, which is itself built once from the login manager's JNDI context unless
 * running in the server. Every public operation follows the same pattern: debug-log the arguments,
 * call the bean, debug-log the result, and on failure unwrap the cause and rethrow it in a fixed
 * order. A RemoteException clears the cached bean so the next call looks it up again.
 */
package com.garderen.cms.client.ejb;

import com.garderen.authn.LoginMgr;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJB;

public class CMSSystem implements IHomeFactoryUser, Serializable
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSSystem.class);

	/**
	 * Cached target of every call; null until the first getBean and reset to null whenever a call
	 * fails with a RemoteException. Being transient, it is also null after deserialization and is
	 * resolved again on demand.
	 */
	protected transient ICMSSystemOps _bean;
	/**
	 * Built once by getHomeFactory unless supplied through setHomeFactory; only used for the
	 * remote lookup path.
	 */
	protected transient IHomeFactory _homeFactory;
	protected transient LoginMgr _loginMgr;
	/**
	 * Transient, so a deserialized instance reads this as false and treats itself as running
	 * outside the server.
	 */
	protected transient boolean _inEJB;

	/**
	 * When the container injects this, getBean uses it directly and never touches JNDI.
	 */
	@EJB
	private ICMSSystemOpsLocal cmsSystemOpsLocal;

	/**
	 * Assumes client-side use, so the home factory gets a JNDI context from the login manager
	 * rather than running in-server.
	 */
	public CMSSystem()
	{
		this(false);
	}
	/**
	 * Bean and factory start null so both are resolved only on first use.
	 */
	public CMSSystem(boolean inEJB) {
		if (logger.isDebugEnabled()) {
			logger.debug("CMSSystem(inEJB="+inEJB+")"+":"+this);
		}
		_bean = null;
		_homeFactory = null;
		_inEJB = inEJB;
	}

	/**
	 * Creates a LoginMgr on first call and returns the same instance afterwards.
	 */
	public LoginMgr getLoginMgr() { 
		if (_loginMgr == null) {
			_loginMgr = new LoginMgr();
		}
		return _loginMgr; 
	}

	/**
	 * Takes effect on the JNDI context only if called before the first getHomeFactory, because the
	 * factory copies the context once when it is built.
	 */
	public void setLoginMgr(LoginMgr loginMgr)
	{ _loginMgr = loginMgr; }

	public synchronized void setHomeFactory(IHomeFactory h)
	{ _homeFactory = h; }

	/**
	 * Synchronized with setHomeFactory and getBean so only one factory is built and later calls
	 * all get that same instance.
	 */
	public synchronized IHomeFactory getHomeFactory()
	{
		if (_homeFactory == null) {
			HomeFactory hf = new HomeFactory();
			hf.setInServer(_inEJB);
			if (!_inEJB) {
				// Reads the field instead of calling getLoginMgr, so no LoginMgr is created here;
				// with none set, the static current context is used.
				if (_loginMgr != null) {
					hf.setJNDIContext(_loginMgr.getContext());
				} else {
					hf.setJNDIContext(LoginMgr.getCurrentContext());
				}
			}
			_homeFactory = hf;
		}
		return _homeFactory;
	}

	/**
	 * Synchronized so concurrent first calls perform a single lookup and share the cached result.
	 */
	protected synchronized ICMSSystemOps getBean()
		throws CMSException
	{
		try {
			// prefer the injected local bean, otherwise look up the remote one
			if (_bean == null) {
				// The JNDI result is cast to ICMSSystemOpsRemote; a lookup or cast failure lands
				// in the catch below.
				_bean = cmsSystemOpsLocal!=null?cmsSystemOpsLocal:(ICMSSystemOpsRemote)getHomeFactory().getJNDIContext().lookup(ICMSSystemOpsRemote.JNDI);
			}
			return _bean;
		} catch (Exception ex) { 
			// Every lookup failure is wrapped as a CMSException, and _bean stays null so the next
			// call retries the lookup.
			throw CMSException.getOne(this,ex);
		}
	}

	/**
	 * Marks the file source with the given id for deletion.
	 */
	public void markFileSourceForDelete(ObjectId id)
		throws CMSException, RemoteException
	{
		if (logger.isDebugEnabled()) {
			logger.debug("markFileSourceForDelete(id="+id+")");
		}
		try {
			// No local validation of id; it is passed to the bean as given.
			getBean().markFileSourceForDelete( id );
			if (logger.isDebugEnabled()) {
				logger.debug("markFileSourceForDelete"+" returns: "+"void");
			}
		} catch (Throwable ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(this,ex);
			}
			// The unwrapped cause is checked before the caught exception itself. For example, if a
			// RuntimeException wraps a CMSException, the CMSException is thrown. A checked cause
			// that is neither RemoteException nor CMSException becomes a new RuntimeException
			// carrying only its message.
			Throwable ce = VgnException.getCause(ex);
			// Dropping the cached bean forces getBean to perform a fresh lookup on the next call,
			// after a remote failure.
			if (ce instanceof RemoteException) { _bean = null; throw (RemoteException)ce; }
			if (ce instanceof CMSException) { throw (CMSException)ce; }
			if (ex instanceof Error) { throw (Error)ex; }
			if (ex instanceof RuntimeException) { throw (RuntimeException)ex; }
			if (ce instanceof Error) { throw (Error)ce; }
			if (ce instanceof RuntimeException) { throw (RuntimeException)ce; }
			throw new RuntimeException(ce.getMessage());
		}
	}

	/**
	 * This method creates a new CMS object type.
	 *
	 * @param typeCode The code that is used for the new type.
	 * @param jndiName a JNDI name of the bean that implements the type interface
	 * @param baseJndiName The JNDI name of the type from which the new type is derived.
	 * @return The object of the created type.
	 */
	public CMSObjectType createType(String typeCode, String jndiName, String baseJndiName,
	 String typeInfoName )
		throws CMSException, RemoteException
	{
		if (logger.isDebugEnabled()) {
			logger.debug("createType(typeCode="+typeCode+", jndiName="+jndiName+", baseJndiName="+baseJndiName+", typeInfoName="+typeInfoName+")");
		}
		try {
			CMSObjectType _retval_ = 
				getBean().createType( typeCode, jndiName, baseJndiName, typeInfoName );
			if (logger.isDebugEnabled()) {
				logger.debug("createType"+" returns: "+String.valueOf(_retval_));
			}
			// Registers the new type only after the bean call succeeds; an exception from
			// registration goes through the same unwrapping as a bean failure.
			CMSObjectType.registerInstance(_retval_);
			return( _retval_ );
		} catch (Throwable ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(this,ex);
			}
			Throwable ce = VgnException.getCause(ex);
			if (ce instanceof RemoteException) { _bean = null; throw (RemoteException)ce; }
			if (ce instanceof CMSException) { throw (CMSException)ce; }
			if (ex instanceof Error) { throw (Error)ex; }
			if (ex instanceof RuntimeException) { throw (RuntimeException)ex; }
			if (ce instanceof Error) { throw (Error)ce; }
			if (ce instanceof RuntimeException) { throw (RuntimeException)ce; }
			throw new RuntimeException(ce.getMessage());
		}
	}

	/**
	 * Removes a type. Removing a type will set all objects of that type to the base type.
	 *
	 * @param type The CMSObjectType to be removed.
	 */
	public void removeType(CMSObjectType type)
		throws CMSException, RemoteException
	{
		if (logger.isDebugEnabled()) {
			logger.debug("removeType(type="+type+")");
		}
		try {
			// Delegates unchanged; reassigning objects to the base type is left to the bean.
			getBean().removeType( type );
			if (logger.isDebugEnabled()) {
				logger.debug("removeType"+" returns: "+"void");
			}
		} catch (Throwable ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(this,ex);
			}
			Throwable ce = VgnException.getCause(ex);
			if (ce instanceof RemoteException) { _bean = null; throw (RemoteException)ce; }
			if (ce instanceof CMSException) { throw (CMSException)ce; }
			if (ex instanceof Error) { throw (Error)ex; }
			if (ex instanceof RuntimeException) { throw (RuntimeException)ex; }
			if (ce instanceof Error) { throw (Error)ce; }
			if (ce instanceof RuntimeException) { throw (RuntimeException)ce; }
			throw new RuntimeException(ce.getMessage());
		}
	}

	/**
	 * Get an array of DeploymentTypeInfo structures that represent all of the
	 * deployment types associated with a particular CMSObject type code.
	 *
	 * @param contentType The CMSObjectType which is used to determine the deployment types.
	 */
	public DeploymentTypeInfo[] getDeploymentTypeInfo(CMSObjectType contentType)
		throws CMSException, RemoteException
	{
		if (logger.isDebugEnabled()) {
			logger.debug("getDeploymentTypeInfo(contentType="+contentType+")");
		}
		try {
			// The array is returned exactly as the bean produced it; the debug line formats it
			// with ArrayUtil rather than String.valueOf.
			DeploymentTypeInfo[] _retval_ = 
				getBean().getDeploymentTypeInfo( contentType );
			if (logger.isDebugEnabled()) {
				logger.debug("getDeploymentTypeInfo"+" returns: "+ArrayUtil.toString(_retval_,1));
			}
			return( _retval_ );
		} catch (Throwable ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(this,ex);
			}
			Throwable ce = VgnException.getCause(ex);
			if (ce instanceof RemoteException) { _bean = null; throw (RemoteException)ce; }
			if (ce instanceof CMSException) { throw (CMSException)ce; }
			if (ex instanceof Error) { throw (Error)ex; }
			if (ex instanceof RuntimeException) { throw (RuntimeException)ex; }
			if (ce instanceof Error) { throw (Error)ce; }
			if (ce instanceof RuntimeException) { throw (RuntimeException)ce; }
			throw new RuntimeException(ce.getMessage());
		}
	}

	/**
	 * Find the deployment type of the given name in the
	 * given content type.
	 *
	 * @param contentType The CMSObjectType which is used to determine the deployment type.
	 * @param depTypeName The deployment type name
	 */
	public DeploymentTypeInfo getDeploymentTypeInfoByName(CMSObjectType contentType, String depTypeName)
		throws CMSException, RemoteException
	{
		if (logger.isDebugEnabled()) {
			logger.debug("getDeploymentTypeInfoByName(contentType="+contentType+", depTypeName="+depTypeName+")");
		}
		try {
			DeploymentTypeInfo _retval_ = 
				getBean().getDeploymentTypeInfoByName( contentType, depTypeName );
			if (logger.isDebugEnabled()) {
				logger.debug("getDeploymentTypeInfoByName"+" returns: "+String.valueOf(_retval_));
			}
			return( _retval_ );
		} catch (Throwable ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(this,ex);
			}
			Throwable ce = VgnException.getCause(ex);
			if (ce instanceof RemoteException) { _bean = null; throw (RemoteException)ce; }
			if (ce instanceof CMSException) { throw (CMSException)ce; }
			if (ex instanceof Error) { throw (Error)ex; }
			if (ex instanceof RuntimeException) { throw (RuntimeException)ex; }
			if (ce instanceof Error) { throw (Error)ce; }
			if (ce instanceof RuntimeException) { throw (RuntimeException)ce; }
			throw new RuntimeException(ce.getMessage());
		}
	}

	/**
	 * Determine if a deployment type exists on the specified object type.
	 *
	 * @param targetType The CMSObjectType which is checked.
	 * @param depTypeInfo DeploymentTypeInfo structure to be validated.
	 */
	public boolean deploymentTypeExists(CMSObjectType targetType, DeploymentTypeInfo depTypeInfo)
		throws CMSException, RemoteException
	{
		if (logger.isDebugEnabled()) {
			logger.debug("deploymentTypeExists(type="+targetType+", info="+depTypeInfo+")");
		}
		try {
			boolean _retval_ = 
				getBean().deploymentTypeExists( targetType, depTypeInfo );
			if (logger.isDebugEnabled()) {
				logger.debug("deploymentTypeExists"+" returns: "+String.valueOf(_retval_));
			}
			return( _retval_ );
		} catch (Throwable ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(this,ex);
			}
			Throwable ce = VgnException.getCause(ex);
			if (ce instanceof RemoteException) { _bean = null; throw (RemoteException)ce; }
			if (ce instanceof CMSException) { throw (CMSException)ce; }
			if (ex instanceof Error) { throw (Error)ex; }
			if (ex instanceof RuntimeException) { throw (RuntimeException)ex; }
			if (ce instanceof Error) { throw (Error)ce; }
			if (ce instanceof RuntimeException) { throw (RuntimeException)ce; }
			throw new RuntimeException(ce.getMessage());
		}
	}

	/**
	 * Passes interval and intervalType straight to the bean; their meaning and valid ranges are
	 * not checked here.
	 */
	public void purgeSchedOp( int interval, int intervalType )
        throws CMSException, RemoteException
	{
		if (logger.isDebugEnabled()) {
			logger.debug("purgeSchedOp(interval="+interval+", intervalType="+intervalType+")");
		}
		try {
			getBean().purgeSchedOp( interval, intervalType );
			if (logger.isDebugEnabled()) {
				logger.debug("purgeSchedOp"+" returns: "+"void");
			}
		} catch (Throwable ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(this,ex);
			}
			Throwable ce = VgnException.getCause(ex);
			if (ce instanceof RemoteException) { _bean = null; throw (RemoteException)ce; }
			if (ce instanceof CMSException) { throw (CMSException)ce; }
			if (ex instanceof Error) { throw (Error)ex; }
			if (ex instanceof RuntimeException) { throw (RuntimeException)ex; }
			if (ce instanceof Error) { throw (Error)ce; }
			if (ce instanceof RuntimeException) { throw (RuntimeException)ce; }
			throw new RuntimeException(ce.getMessage());
		}
	}

	/**
	 * Returns the whole file content as one String; with debug logging on, the full content is
	 * written to the log.
	 */
	public String getFileContents( ObjectId fileSOID )
		throws CMSException, RemoteException
	{
		if (logger.isDebugEnabled()) {
			logger.debug("getFileContents(id="+fileSOID+")");
		}
		try {
			String _retval_ = 
				getBean().getFileContents( fileSOID );
			if (logger.isDebugEnabled()) {
				logger.debug("getFileContents"+" returns: "+String.valueOf(_retval_));
			}
			return( _retval_ );
		} catch (Throwable ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(this,ex);
			}
			Throwable ce = VgnException.getCause(ex);
			if (ce instanceof RemoteException) { _bean = null; throw (RemoteException)ce; }
			if (ce instanceof CMSException) { throw (CMSException)ce; }
			if (ex instanceof Error) { throw (Error)ex; }
			if (ex instanceof RuntimeException) { throw (RuntimeException)ex; }
			if (ce instanceof Error) { throw (Error)ce; }
			if (ce instanceof RuntimeException) { throw (RuntimeException)ce; }
			throw new RuntimeException(ce.getMessage());
		}
	}
}
