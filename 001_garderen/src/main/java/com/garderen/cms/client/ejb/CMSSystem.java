package com.garderen.cms.client.ejb;

import com.garderen.as.client.javabean.OpsFactory;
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
import com.garderen.util.VgnSystemProps;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Client-side facade that forwards each call to an ICMSSystemOps instance obtained through a home
 * factory. All instance fields are transient, so after deserialization the bean, factory and login
 * manager are rebuilt lazily, and _inEJB reads false.
 */
public class CMSSystem implements IHomeFactoryUser, Serializable
{
  static private final ContextLogger logger = LoggingManager.getContextLogger(CMSSystem.class);

  //Bean instance
  protected transient ICMSSystemOps _bean;

  protected transient IHomeFactory _homeFactory;

  protected transient LoginMgr _loginMgr;

  protected transient boolean _inEJB;

  public CMSSystem() 
  {
    // Takes the in-server flag from VgnSystemProps.isInsideVCMEAR(), so the same no-argument
    // construction works inside and outside the server.
    this(VgnSystemProps.isInsideVCMEAR());
  }

  public CMSSystem(boolean inEJB) 
  {
    if (logger.isDebugEnabled())
      logger.debug("CMSSystem(inEJB=" + inEJB + "):" + this);

    // Bean and factory start unset and are created on first use by getBean and getHomeFactory.
    _bean = null;
    _homeFactory = null;
    _inEJB = inEJB;
  }

  /**
   * Creates a LoginMgr on the first call and keeps it, so later calls and a later factory build
   * share the same manager.
   */
  public LoginMgr getLoginMgr() {
    if (_loginMgr == null)
      _loginMgr = new LoginMgr();
    return _loginMgr;
  }

  public void setLoginMgr(LoginMgr loginMgr) {
    _loginMgr = loginMgr;
  }

  /**
   * Replacing the factory does not clear _bean, so a bean that already exists keeps the old
   * factory until a RemoteException resets it.
   */
  public synchronized void setHomeFactory(IHomeFactory factory) {
    _homeFactory = factory;
  }

  /**
   * Builds the HomeFactory only once. Inside the server no JNDI context is set. Outside, the
   * context comes from a login manager that was set or already created; if there is none, it comes
   * from LoginMgr.getCurrentContext().
   */
  public synchronized IHomeFactory getHomeFactory() {
    if (_homeFactory == null) {
      HomeFactory hf = new HomeFactory();
      hf.setInServer(_inEJB);
      if (!_inEJB) {
        // The field is read directly rather than through getLoginMgr, so no LoginMgr is created
        // here just to obtain a context.
        if (_loginMgr != null)
          hf.setJNDIContext(_loginMgr.getContext());
        else
          hf.setJNDIContext(LoginMgr.getCurrentContext());
      }
      _homeFactory = hf;
    }
    return _homeFactory;
  }

  /**
   * Creates the ops proxy on first use. Any failure, including building the factory, is wrapped in
   * a CMSException. A null _bean makes the next call rebuild it, and the RemoteException handlers
   * below rely on this.
   */
  protected synchronized ICMSSystemOps getBean() throws CMSException {
    if (_bean == null) {
      try {
        IHomeFactory factory = getHomeFactory();
        _bean = (ICMSSystemOps)OpsFactory.create(ICMSSystemOps.class, factory);
      } catch (Exception e) {
        throw CMSException.getOne(this, e);
      }
    }
    return _bean;
  }

  /**
   * Marks the file sources of the given object for deletion.
   */
  public void markFileSourceForDelete(ObjectId id)
    throws CMSException, RemoteException
  {
    if (logger.isTraceEnabled())
      logger.trace("markFileSourceForDelete(id=" + id + ")");
    try {
      getBean().markFileSourceForDelete(id);
      return;
    } catch (Throwable _t) {
    //Rethrow unexpected exceptions;
      if (logger.isDebugEnabled())
        logger.debug(this, _t);
      // Rethrow order: a RemoteException or CMSException cause keeps its declared type. Otherwise
      // the caught throwable is rethrown if it is unchecked, then the cause if that is unchecked.
      // Any remaining checked exception becomes a RuntimeException carrying only the cause's
      // message.
      Throwable _cause = VgnException.getCause(_t);
      //Rethrow system level exceptions
      if (_cause instanceof RemoteException) {
        //for RemoteException, clean up the _bean automatically,
        //and force the ejb call to reinit with remote server for stateless SBs
        _bean = null;
        throw (RemoteException)_cause;
      }
      // Tested before the Error and RuntimeException checks on _t, so a CMSException wrapped in an
      // unchecked exception reaches the caller as the CMSException.
      if (_cause instanceof CMSException)
        throw (CMSException)_cause;
      if (_t instanceof Error)
        throw (Error)_t;
      if (_t instanceof RuntimeException)
        throw (RuntimeException)_t;
      if (_cause instanceof Error)
        throw (Error)_cause;
      if (_cause instanceof RuntimeException)
        throw (RuntimeException)_cause;
      throw new RuntimeException(_cause.getMessage());
    }
  }

  /**
   * Creates and returns a new <i>CMSObjectType</i>.
   */
  public CMSObjectType createType(String typeCode, String jndiName, String baseJndiName, String typeInfoName)
  throws CMSException, RemoteException
  {
    if (logger.isTraceEnabled())
      logger.trace("createType(typeCode=" + typeCode + ", jndiName=" + jndiName + ", baseJndiName=" + baseJndiName + ", typeInfoName=" + typeInfoName + ")");
    try {
      CMSObjectType _result = getBean().createType(typeCode, jndiName, baseJndiName, typeInfoName);
      if (logger.isTraceEnabled())
        logger.trace("createType returns: " + _result);
      // Each created type is registered before it is returned. If registration throws, that
      // failure goes through the handler below and the new type is not returned.
      CMSObjectType.registerInstance(_result);
      return _result;
    } catch (Throwable _t) {
    //Rethrow unexpected exceptions;
      if (logger.isDebugEnabled())
        logger.debug(this, _t);
      // Same unwrap-and-rethrow order as in markFileSourceForDelete.
      Throwable _cause = VgnException.getCause(_t);
      //Rethrow system level exceptions
      if (_cause instanceof RemoteException) {
        //for RemoteException, clean up the _bean automatically,
        //and force the ejb call to reinit with remote server for stateless SBs
        _bean = null;
        throw (RemoteException)_cause;
      }
      if (_cause instanceof CMSException)
        throw (CMSException)_cause;
      if (_t instanceof Error)
        throw (Error)_t;
      if (_t instanceof RuntimeException)
        throw (RuntimeException)_t;
      if (_cause instanceof Error)
        throw (Error)_cause;
      if (_cause instanceof RuntimeException)
        throw (RuntimeException)_cause;
      throw new RuntimeException(_cause.getMessage());
    }
  }

  /**
   * Deletes the specified content type.
   */
  public void removeType(CMSObjectType type)
  throws CMSException, RemoteException
  {
    if (logger.isTraceEnabled())
      logger.trace("removeType(type=" + type + ")");
    try {
      getBean().removeType(type);
      return;
    } catch (Throwable _t) {
    //Rethrow unexpected exceptions;
      if (logger.isDebugEnabled())
        logger.debug(this, _t);
      // Same unwrap-and-rethrow order as in markFileSourceForDelete.
      Throwable _cause = VgnException.getCause(_t);
      //Rethrow system level exceptions
      if (_cause instanceof RemoteException) {
        //for RemoteException, clean up the _bean automatically,
        //and force the ejb call to reinit with remote server for stateless SBs
        _bean = null;
        throw (RemoteException)_cause;
      }
      if (_cause instanceof CMSException)
        throw (CMSException)_cause;
      if (_t instanceof Error)
        throw (Error)_t;
      if (_t instanceof RuntimeException)
        throw (RuntimeException)_t;
      if (_cause instanceof Error)
        throw (Error)_cause;
      if (_cause instanceof RuntimeException)
        throw (RuntimeException)_cause;
      throw new RuntimeException(_cause.getMessage());
    }
  }

  /**
   * Retrieves the deployment types for the given content type.
   */
  public DeploymentTypeInfo[] getDeploymentTypeInfo(CMSObjectType contentType)
  throws CMSException, RemoteException
  {
    if (logger.isTraceEnabled())
      logger.trace("getDeploymentTypeInfo(contentType=" + contentType + ")");
    try {
      DeploymentTypeInfo[] _result = getBean().getDeploymentTypeInfo(contentType);
      if (logger.isTraceEnabled())
        logger.trace("getDeploymentTypeInfo returns: " + ArrayUtil.toString(_result, 1));
      return _result;
    } catch (Throwable _t) {
    //Rethrow unexpected exceptions;
      if (logger.isDebugEnabled())
        logger.debug(this, _t);
      // Same unwrap-and-rethrow order; a RemoteException also drops the cached bean here.
      Throwable _cause = VgnException.getCause(_t);
      //Rethrow system level exceptions
      if (_cause instanceof RemoteException) {
        //for RemoteException, clean up the _bean automatically,
        //and force the ejb call to reinit with remote server for stateless SBs
        _bean = null;
        throw (RemoteException)_cause;
      }
      if (_cause instanceof CMSException)
        throw (CMSException)_cause;
      if (_t instanceof Error)
        throw (Error)_t;
      if (_t instanceof RuntimeException)
        throw (RuntimeException)_t;
      if (_cause instanceof Error)
        throw (Error)_cause;
      if (_cause instanceof RuntimeException)
        throw (RuntimeException)_cause;
      throw new RuntimeException(_cause.getMessage());
    }
  }

  /**
   * Retrieves a deployment type of the given content type by its name.
   */
  public DeploymentTypeInfo getDeploymentTypeInfoByName(CMSObjectType contentType, String depTypeName)
  throws CMSException, RemoteException
  {
    if (logger.isTraceEnabled())
      logger.trace("getDeploymentTypeInfoByName(contentType=" + contentType + ", depTypeName=" + depTypeName + ")");
    try {
      DeploymentTypeInfo _result = getBean().getDeploymentTypeInfoByName(contentType, depTypeName);
      if (logger.isTraceEnabled())
        logger.trace("getDeploymentTypeInfoByName returns: " + _result);
      return _result;
    } catch (Throwable _t) {
    //Rethrow unexpected exceptions;
      if (logger.isDebugEnabled())
        logger.debug(this, _t);
      // Same unwrap-and-rethrow order as in markFileSourceForDelete.
      Throwable _cause = VgnException.getCause(_t);
      //Rethrow system level exceptions
      if (_cause instanceof RemoteException) {
        //for RemoteException, clean up the _bean automatically,
        //and force the ejb call to reinit with remote server for stateless SBs
        _bean = null;
        throw (RemoteException)_cause;
      }
      if (_cause instanceof CMSException)
        throw (CMSException)_cause;
      if (_t instanceof Error)
        throw (Error)_t;
      if (_t instanceof RuntimeException)
        throw (RuntimeException)_t;
      if (_cause instanceof Error)
        throw (Error)_cause;
      if (_cause instanceof RuntimeException)
        throw (RuntimeException)_cause;
      throw new RuntimeException(_cause.getMessage());
    }
  }

  /**
   * Checks for existence of a deployment type in the repository.
   */
  public boolean deploymentTypeExists(CMSObjectType type, DeploymentTypeInfo info)
  throws CMSException, RemoteException
  {
    if (logger.isTraceEnabled())
      logger.trace("deploymentTypeExists(type=" + type + ", info=" + info + ")");
    try {
      boolean _result = getBean().deploymentTypeExists(type, info);
      if (logger.isTraceEnabled())
        logger.trace("deploymentTypeExists returns: " + _result);
      return _result;
    } catch (Throwable _t) {
    //Rethrow unexpected exceptions;
      if (logger.isDebugEnabled())
        logger.debug(this, _t);
      // Same unwrap-and-rethrow order as in markFileSourceForDelete.
      Throwable _cause = VgnException.getCause(_t);
      //Rethrow system level exceptions
      if (_cause instanceof RemoteException) {
        //for RemoteException, clean up the _bean automatically,
        //and force the ejb call to reinit with remote server for stateless SBs
        _bean = null;
        throw (RemoteException)_cause;
      }
      if (_cause instanceof CMSException)
        throw (CMSException)_cause;
      if (_t instanceof Error)
        throw (Error)_t;
      if (_t instanceof RuntimeException)
        throw (RuntimeException)_t;
      if (_cause instanceof Error)
        throw (Error)_cause;
      if (_cause instanceof RuntimeException)
        throw (RuntimeException)_cause;
      throw new RuntimeException(_cause.getMessage());
    }
  }

  /**
   * Purges stored CMSSchedOp objects.
   */
  public void purgeSchedOp(int interval, int intervalType)
  throws CMSException, RemoteException
  {
    if (logger.isTraceEnabled())
      logger.trace("purgeSchedOp(interval=" + interval + ", intervalType=" + intervalType + ")");
    try {
      // interval and intervalType are passed to the bean unchanged, with no range check on this
      // side.
      getBean().purgeSchedOp(interval, intervalType);
      return;
    } catch (Throwable _t) {
    //Rethrow unexpected exceptions;
      if (logger.isDebugEnabled())
        logger.debug(this, _t);
      Throwable _cause = VgnException.getCause(_t);
      //Rethrow system level exceptions
      if (_cause instanceof RemoteException) {
        //for RemoteException, clean up the _bean automatically,
        //and force the ejb call to reinit with remote server for stateless SBs
        _bean = null;
        throw (RemoteException)_cause;
      }
      if (_cause instanceof CMSException)
        throw (CMSException)_cause;
      if (_t instanceof Error)
        throw (Error)_t;
      if (_t instanceof RuntimeException)
        throw (RuntimeException)_t;
      if (_cause instanceof Error)
        throw (Error)_cause;
      if (_cause instanceof RuntimeException)
        throw (RuntimeException)_cause;
      throw new RuntimeException(_cause.getMessage());
    }
  }

  /**
   * Retrieves the contents of a file.
   */
  public String getFileContents(ObjectId id)
  throws CMSException, RemoteException
  {
    if (logger.isTraceEnabled())
      logger.trace("getFileContents(id=" + id + ")");
    try {
      String _result = getBean().getFileContents(id);
      if (logger.isDebugEnabled())
        logger.trace("getFileContents returns: " + _result);
      return _result;
    } catch (Throwable _t) {
    //Rethrow unexpected exceptions;
      if (logger.isDebugEnabled())
        logger.debug(this, _t);
      // Same unwrap-and-rethrow order; a RemoteException also drops the cached bean here.
      Throwable _cause = VgnException.getCause(_t);
      //Rethrow system level exceptions
      if (_cause instanceof RemoteException) {
        //for RemoteException, clean up the _bean automatically,
        //and force the ejb call to reinit with remote server for stateless SBs
        _bean = null;
        throw (RemoteException)_cause;
      }
      if (_cause instanceof CMSException)
        throw (CMSException)_cause;
      if (_t instanceof Error)
        throw (Error)_t;
      if (_t instanceof RuntimeException)
        throw (RuntimeException)_t;
      if (_cause instanceof Error)
        throw (Error)_cause;
      if (_cause instanceof RuntimeException)
        throw (RuntimeException)_cause;
      throw new RuntimeException(_cause.getMessage());
    }
  }
}
