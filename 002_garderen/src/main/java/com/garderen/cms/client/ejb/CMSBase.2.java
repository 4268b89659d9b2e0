package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * Client-side wrapper around the ICMSOps bean. Single-object methods call getBean() directly and
 * translate failures. Array methods look up a protected ...Bulk helper by reflection and run it
 * through BulkManager with the caller's BulkRequest.
 */
public class CMSBase
    implements IHomeFactoryUser, Serializable, ICMSObjectTypeListProvider
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);

  /**
   * Not serialized, so a deserialized instance starts with _bean null.
   */
  protected transient ICMSOps _bean;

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

}
