package com.garderen.cms.client.javabean;

import com.garderen.authn.AuthnBundle;
import com.garderen.authn.LoginMgr;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSRuntimeException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.UpgradeStatus;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.naming.Context;

/**
 * This is the client side decorator for the ejb.  Contains references to each.
 *
 * Use this class instead of you reference the ejb directly.  It provides useful functionality to wrap
 * both the cms ejb and the new objects.
 *
 * @igwhide true
 */
public class CMS extends CMSBase
{
  /**
   * Not read anywhere in the code shown.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger(CMS.class);

  /**
   * Builds the EJB-side CMS with default settings and wraps it. The session is then set to this
   * decorator itself.
   */
  public CMS() throws CMSException, java.rmi.RemoteException {
    super();
    com.garderen.cms.client.ejb.CMS ejb = new com.garderen.cms.client.ejb.CMS();
    setWrappedObject(ejb);
    // Wrapped objects reach the server through getSession(), and CMSObject and its subclasses cast
    // it to CMS. So the session must be this decorator, not the EJB it wraps.
    setSession(this);
  }

  /**
   * Same as the no-argument constructor, but the EJB-side CMS is built from the given
   * authentication bundle.
   */
  public  CMS(AuthnBundle auth) throws CMSException, java.rmi.RemoteException {
    super();
    com.garderen.cms.client.ejb.CMS ejb = new com.garderen.cms.client.ejb.CMS(auth);
    setWrappedObject(ejb);
    setSession(this);
  }

  /**
   * Same as the no-argument constructor, but the EJB-side CMS is built from the given naming
   * context.
   */
  public  CMS(Context ic) throws CMSException, java.rmi.RemoteException {
    super();
    com.garderen.cms.client.ejb.CMS ejb = new com.garderen.cms.client.ejb.CMS(ic);
    setWrappedObject(ejb);
    setSession(this);
  }

  /**
   * Every constructor installs an EJB CMS, so this cast holds unless setWrappedObject is later
   * called with some other type.
   */
  protected com.garderen.cms.client.ejb.CMS getWrappedCMS() throws java.rmi.RemoteException {
    return (com.garderen.cms.client.ejb.CMS)getWrappedObject();
  }

  /**
   * Submit a file as the input to functionality that must access files on the local machine
   * When the local and remote machines are not the same a file path as a string will not suffice
   * Users should have access to Files on the local machine to transport to the "server" in the same VM.
   * This method submits a file with the default block size.
   */
  public void submitFile(com.garderen.cms.client.common.ObjectId containerId, java.io.File file) throws CMSException, java.rmi.RemoteException {
    getWrappedCMS().submitFile(containerId, file);
  }

  public void submitFileRec(com.garderen.cms.client.common.ObjectId containerId, java.io.File file) throws CMSException, java.rmi.RemoteException {
    getWrappedCMS().submitFileRec(containerId, file);
  }

  public void submitFile(com.garderen.cms.client.common.ObjectId containerId, java.io.File file, int maxBytes) throws CMSException, java.rmi.RemoteException {
    getWrappedCMS().submitFile(containerId, file, maxBytes);
  }

  public void submitFileRec(com.garderen.cms.client.common.ObjectId containerId, java.io.File file, int maxBytes) throws CMSException, java.rmi.RemoteException {
    getWrappedCMS().submitFileRec(containerId, file, maxBytes);
  }

  /**
   * Submit a file as the input to functionality that must access files on the local machine
   * When the local and remote machines are not the same a file path as a string will not suffice
   * Users should have access to Files on the local machine to transport to the "server" in the same VM.
   */
  public FileItem submitFile(FileItemBundle bundle, java.io.File file) throws CMSException, java.rmi.RemoteException {
    // The EJB returns only the new item's id. Wrapping binds that id to this session so the
    // returned FileItem can make its own calls.
    com.garderen.cms.client.common.ObjectId fileItemId = getWrappedCMS().submitFile(bundle, file);
    FileItem fi = (FileItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(fileItemId, getSession(), FileItem.class);
    return fi;
  }

  public FileRecItem submitFileRec(FileRecItemBundle bundle, java.io.File file) throws CMSException, java.rmi.RemoteException {
    com.garderen.cms.client.common.ObjectId fileItemId = getWrappedCMS().submitFileRec(bundle, file);
    FileRecItem fi = (FileRecItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(fileItemId, getSession(), FileRecItem.class);
    return fi;
  }

  public FileItem submitFile(FileItemBundle bundle, java.io.File file, int maxBytes) throws CMSException, java.rmi.RemoteException {
    com.garderen.cms.client.common.ObjectId fileItemId = getWrappedCMS().submitFile(bundle, file, maxBytes);
    FileItem fi = (FileItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(fileItemId, getSession(), FileItem.class);
    return fi;
  }

  public FileRecItem submitFileRec(FileRecItemBundle bundle, java.io.File file, int maxBytes) throws CMSException, java.rmi.RemoteException {
    com.garderen.cms.client.common.ObjectId fileItemId = getWrappedCMS().submitFileRec(bundle, file, maxBytes);
    FileRecItem fi = (FileRecItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(fileItemId, getSession(), FileRecItem.class);
    return fi;
  }

  /**
   * Same as the File overload, but the content comes from a byte array in memory instead of a
   * local file.
   */
  public FileItem submitFile (FileItemBundle bundle, byte[] data) throws CMSException, java.rmi.RemoteException
  {
      com.garderen.cms.client.common.ObjectId fileItemId = getWrappedCMS().submitFile(bundle, data);
      FileItem fi = (FileItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(fileItemId, getSession(), FileItem.class);
      return fi;
  }

  public FileRecItem submitFileRec(FileRecItemBundle bundle, byte[] data) throws CMSException, java.rmi.RemoteException
  {
      com.garderen.cms.client.common.ObjectId fileItemId = getWrappedCMS().submitFileRec(bundle, data);
      FileRecItem fi = (FileRecItem)com.garderen.cms.client.javabean.ObjectWrapper.wrapObject(fileItemId, getSession(), FileRecItem.class);
      return fi;
  }

  /**
   * Runs the given method as a bulk operation through the wrapped session bean.
   *
   * @param arrayParam the object the method is invoked on
   * @param meth the method to run
   * @param otherParams the arguments of the method
   * @param transformable flags marking the arguments that may be split into chunks
   */
  public void performBulkOperation(Object arrayParam, Method meth, Object[] otherParams, boolean[] transformable) throws CMSException, java.rmi.RemoteException
  {
    getWrappedCMS().performBulkOperation (arrayParam, meth, otherParams, transformable );
  }

  public void performBulkOperation(Object arrayParam, Method meth, Object[] otherParams, boolean[] transformable, BulkRequest req) throws CMSException, java.rmi.RemoteException
  {
    getWrappedCMS().performBulkOperation (arrayParam, meth, otherParams, transformable, req );
  }

  /**
   * This method declares no checked exceptions, so a RemoteException is rethrown as the unchecked
   * CMSRuntimeException.
   */
  public void setLoginMgr (LoginMgr mgr)
  {
    try
    {
        getWrappedCMS().setLoginMgr(mgr);
    }
    catch (RemoteException rex)
    {
        throw CMSRuntimeException.getOne(this, rex);
    }
  }

  public LoginMgr getLoginMgr ()
  {
    try
    {
        return getWrappedCMS().getLoginMgr();
    }
    catch (RemoteException rex)
    {
        throw CMSRuntimeException.getOne(this, rex);
    }
  }

  /**
   * Utility for convenient retrieval of ids from wrapper array.
   */
  public com.garderen.cms.client.common.ObjectId[] getObjectIds(CMSObject[] objects) throws CMSException, java.rmi.RemoteException
  {
    // A null array gives null and an empty array gives an empty array. A null element throws
    // NullPointerException.
    if(objects == null) return null;
    com.garderen.cms.client.common.ObjectId [] ids = new com.garderen.cms.client.common.ObjectId[objects.length];
    for(int i = 0; i < objects.length; i++)
    {
      ids[i] = objects[i].getId();
    }
    return ids;
  }

  /**
   * Utility for convenient retrieval of ids from wrapper array, suitable for use with bulk calls
   */
  public com.garderen.cms.client.common.ObjectId[] getObjectIds(CMSObject[] objects, BulkRequest req) throws CMSException, java.rmi.RemoteException
  {
    // The request is not used. The ids are read from the local wrappers, so there is nothing to
    // batch.
    return getObjectIds(objects);
  }

  /**
   * Builds a list that includes the set of objects passed in, and the objects referenced by them,
   * as driven by the given traversal strategy.
   *
   * @param ids the set of objects to start from
   * @param str the strategy that drives the traversal
   */
  @Override
  public com.garderen.cms.client.common.ObjectId[] getReferencedObjectIds(com.garderen.cms.client.common.ObjectId[] ids, com.garderen.cms.client.common.ITraversalStrategy str) throws CMSException, java.rmi.RemoteException
  {
    return getWrappedCMS().getReferencedObjectIds(ids, str);
  }

  public com.garderen.cms.client.common.ObjectId[] getReferencedObjectIds(com.garderen.cms.client.common.ObjectId[] ids, com.garderen.cms.client.common.ITraversalStrategy str, BulkRequest req) throws CMSException, java.rmi.RemoteException
  {
    return getWrappedCMS().getReferencedObjectIds(ids, str, req);
  }

  /**
   * Imports nodes for a taxonomy
   */
  public void importTaxonomyCategories(ObjectId taxId, String strCategoryXML, BulkRequest req) throws CMSException, java.rmi.RemoteException
  {
    getWrappedCMS().importTaxonomyCategories(taxId, strCategoryXML, req);
  }

  /**
   * Get home factory.
   */
  public com.garderen.util.IHomeFactory getHomeFactory() throws CMSException, java.rmi.RemoteException
  {
    return getWrappedCMS().getHomeFactory();
  }


  /**
  * checks if this is an upgrade mode
  * @return true if this is an upgrade mode and false otherwise.
  * @exception CMSException if any internal exception happens
  */
  public static boolean isUpgrade() throws CMSException {
    try {
      // Any status other than NO_UPGRADE, compared without regard to case, counts as upgrade mode.
      // A null status also counts, because equalsIgnoreCase(null) is false.
      return !(UpgradeStatus.NO_UPGRADE.toString().equalsIgnoreCase(CMSLocalData.getCMSComp().getUpgradeStatus()));
    } catch (ConfigException e) {
      // A configuration failure becomes a CMSException that keeps the original message object and
      // cause.
      throw com.garderen.cms.client.common.CMSException.getOne(CMS.class, e.getMsgObject(), e);
    }
  }
}
