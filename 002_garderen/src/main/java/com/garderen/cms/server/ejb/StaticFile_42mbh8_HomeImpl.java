/*
 * Serves as the home for StaticFile entity beans: each create, finder, remove and metadata call is
 * handed to the EntityEJBHome base class with its own MethodDescriptor field. Create calls also
 * pass the matching ejbCreate/ejbPostCreate pair, which the static initializer looks up once by
 * reflection. The create and finder wrappers rethrow RemoteException, CMSException and their
 * matching EJB exception unchanged. Any other exception is wrapped as a CreateException or
 * FinderException that carries the original's toString text.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.ejb.StaticFile;
import com.garderen.cms.client.ejb.StaticFileHome;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class StaticFile_42mbh8_HomeImpl
  extends EntityEJBHome
  implements StaticFileHome, PlatformConstants
{
  public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_StaticFileBundle;
  public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_StaticFileBundleb;
  public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
  public MethodDescriptor md_ejbFindByProjectPath_S;
  public MethodDescriptor md_ejbFindByPlacementPath_S;
  /**
   * Reflected lifecycle methods on StaticFile_42mbh8_Intf, shared by all instances. The plain pair
   * serves create(bundle) and the flag pair serves create(bundle, flag).
   */
  private static final Method createMethod;
  private static final Method postCreateMethod;
  private static final Method createWithFlagMethod;
  private static final Method postCreateWithFlagMethod;
  public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
  public MethodDescriptor md_ejbRemove_O;
  public MethodDescriptor md_getEJBMetaData;
  public MethodDescriptor md_getHomeHandle;
  
  static {
      
      // If any lookup fails, for example because an ejbCreate overload is absent, the
      // AssertionError aborts class initialization. The class then cannot be used at all, and the
      // message keeps the cause's message text.
      try {
          
          createMethod = StaticFile_42mbh8_Intf.class.getMethod("ejbCreate",new Class[]{com.garderen.cms.client.common.StaticFileBundle.class});
          postCreateMethod = StaticFile_42mbh8_Intf.class.getMethod("ejbPostCreate",new Class[]{com.garderen.cms.client.common.StaticFileBundle.class});
          
          // Boolean.TYPE selects the overload with a primitive boolean parameter, matching the
          // flag argument of the second create.
          createWithFlagMethod = StaticFile_42mbh8_Intf.class.getMethod("ejbCreate",new Class[]{com.garderen.cms.client.common.StaticFileBundle.class,Boolean.TYPE});
          postCreateWithFlagMethod = StaticFile_42mbh8_Intf.class.getMethod("ejbPostCreate",new Class[]{com.garderen.cms.client.common.StaticFileBundle.class,Boolean.TYPE});
      } catch (Exception e) {
          throw new java.lang.AssertionError("Unable to find expected methods."+
            "  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc."+
            "\nIf this is a java.io.FilePermission exception and you are running under JACC security, then check your " +
            "security policy file."+
            "\n  Exception: '" + e.getMessage()+ "'");
      }
      
  }
  public StaticFile_42mbh8_HomeImpl() {
    super(StaticFile_42mbh8_EOImpl.class);
  }
  
  public StaticFile create(final StaticFileBundle bundle)
    throws CreateException, CMSException, RemoteException
  {
    try{
        
      // The argument array must line up with the parameter list of createMethod and
      // postCreateMethod, which here is the single bundle.
      return (StaticFile) super.create(md_ejbCreate_com_garderen_cms_client_common_StaticFileBundle,createMethod,postCreateMethod,
                new Object[] { bundle});
      
    } catch (Exception e) {
        // Declared exceptions are checked and rethrown first. An IllegalStateException, say, would
        // instead become a CreateException reading "Error while creating bean:
        // java.lang.IllegalStateException..." followed by its message.
        if (e instanceof RemoteException)
          throw (RemoteException) e;
        if (e instanceof CreateException)
          throw  (CreateException) e;
        if (e instanceof CMSException)
          throw  (CMSException) e;

      throw new CreateException("Error while creating bean: " + e.toString());
    }
  }
  
  public StaticFile create(final StaticFileBundle bundle,final boolean flag)
    throws CreateException, CMSException, RemoteException
  {
    try{
        
      // The primitive flag is boxed to Boolean.TRUE or Boolean.FALSE so it fits the Object[] and
      // matches the boolean parameter of createWithFlagMethod.
      return (StaticFile) super.create(md_ejbCreate_com_garderen_cms_client_common_StaticFileBundleb,createWithFlagMethod,postCreateWithFlagMethod, new Object[] { bundle,(flag ? Boolean.TRUE : Boolean.FALSE)});
      
    } catch (Exception e) {
        if (e instanceof RemoteException)
          throw (RemoteException) e;
        if (e instanceof CreateException)
          throw  (CreateException) e;
        if (e instanceof CMSException)
          throw  (CMSException) e;

      throw new CreateException("Error while creating bean: " + e.toString());
    }
  }
  
  public StaticFile findByPrimaryKey(final ObjectId id)
    throws FinderException, CMSException, RemoteException
  {
    try {
      // Primary-key lookup uses the base's dedicated method rather than the generic finder, and
      // the result is cast to the remote StaticFile type.
      return (StaticFile) super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, id);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException) e;
      if (e instanceof FinderException)
        throw (FinderException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;

      throw new FinderException("Error while finding bean: " + e.toString());
    }
  }
  
  public StaticFile findByProjectPath(final java.lang.String path)
    throws FinderException, CMSException, RemoteException
  {
    try {
      // The single path argument is passed to the base finder together with the trailing 1. The
      // result is cast to StaticFile, so this finder returns one bean rather than a collection.
      return (StaticFile) super.finder(md_ejbFindByProjectPath_S, 
                new Object[] { path}, 1);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException) e;
      if (e instanceof FinderException)
        throw (FinderException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;

      throw new FinderException("Error while finding bean: " + e.toString());
    }
  }
  
  public StaticFile findByPlacementPath(final java.lang.String path)
    throws FinderException, CMSException, RemoteException
  {
    try {
      // Same shape as findByProjectPath; only the descriptor differs, so the base finder relies on
      // it to tell the two queries apart.
      return (StaticFile) super.finder(md_ejbFindByPlacementPath_S, 
                new Object[] { path}, 1);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException) e;
      if (e instanceof FinderException)
        throw (FinderException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;

      throw new FinderException("Error while finding bean: " + e.toString());
    }
  }
  
  /**
   * The metadata and home-handle calls have no try block, so a RemoteException from the base
   * passes straight through unwrapped.
   */
  public EJBMetaData getEJBMetaData() throws RemoteException {
    return super.getEJBMetaData(md_getEJBMetaData);
  }
  
  public HomeHandle getHomeHandle() throws RemoteException {
    return super.getHomeHandle(md_getHomeHandle);
  }
  
  /**
   * Removal by primary key. The parameter is typed Object, but findByPrimaryKey shows the keys
   * here are ObjectId values.
   */
  public void remove(final Object key) throws RemoteException, RemoveException {
    super.remove(md_ejbRemove_O, key);
  }
  
  /**
   * Removal by a bean handle. As with removal by key, only RemoteException and RemoveException are
   * declared, and nothing is caught or wrapped.
   */
  public void remove(final Handle handle) throws RemoteException, RemoveException {
    super.remove(md_ejbRemove_javax_ejb_Handle,handle);
  }
  
}
