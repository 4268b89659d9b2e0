package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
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
 * Client-side wrapper that passes each lookup to the ICMSOps returned by getBean() and normalises
 * failures into RemoteException, CMSException or an unchecked throwable. The bean field is
 * transient, so a deserialized instance starts with _bean null.
 */
public class CMSBase implements IHomeFactoryUser, Serializable, ICMSObjectTypeListProvider
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);

  /**
   * This is a cached reference to the operations object. It is set to null after any
   * RemoteException and is not serialized.
   */
  protected transient ICMSOps _bean;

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
      _retval_ = (ObjectId[])(ObjectId[]) req.getReturnArray();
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
      _retval_ = (FileItem[])(FileItem[]) req.getReturnArray();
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
      _retval_ = (ObjectId[])(ObjectId[]) req.getReturnArray();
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
      _retval_ = (CMSObject[])(CMSObject[]) req.getReturnArray();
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

}
