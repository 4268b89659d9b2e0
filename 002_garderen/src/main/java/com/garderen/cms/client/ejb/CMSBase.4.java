package com.garderen.cms.client.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.IVersionInfo;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * Client-side wrapper that forwards each call to the ICMSOps bean returned by getBean(). Every
 * forwarding method maps failures the same way. A RemoteException drops the cached bean. A
 * CMSException passes through unchanged. Everything else reaches the caller unchecked.
 */
public class CMSBase
    implements IHomeFactoryUser, Serializable, ICMSObjectTypeListProvider
{
  /**
   * Static, so it is not part of the serialized state even though the class is Serializable.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);

  /**
   * Transient, so this field is not serialized with the object. It is also set to null whenever a
   * call fails with a RemoteException, so code using it must not assume it is non-null.
   */
  protected transient ICMSOps _bean;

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
          _retval_ = (ObjectId[])(ObjectId[]) req.getReturnArray();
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
          _retval_ = (boolean[])(boolean[]) req.getReturnArray();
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
}
