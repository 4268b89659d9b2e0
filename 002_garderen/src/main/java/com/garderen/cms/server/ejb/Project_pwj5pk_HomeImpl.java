/*
 * Serves as the home for Project entity beans by handing each client call to the EntityEJBHome
 * base together with a per-method MethodDescriptor. Both create overloads also pass the reflected
 * ejbCreate and ejbPostCreate methods, which the static initializer looks up once, plus an Object
 * array of arguments. The create and find methods narrow failures: RemoteException, the method's
 * checked EJB exception and CMSException are rethrown unchanged, and anything else becomes a
 * CreateException or FinderException. Nothing in this class assigns the public md_ descriptor
 * fields, so they hold null until set from outside.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.ejb.Project;
import com.garderen.cms.client.ejb.ProjectHome;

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

public final class Project_pwj5pk_HomeImpl
  extends EntityEJBHome
  implements ProjectHome, PlatformConstants
{
  /**
   * One descriptor per home method; the fields ending in b serve the two-argument create.
   */
  public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_ProjectBundle;
  public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_ProjectBundleb;
  public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
  public MethodDescriptor md_ejbFindByProjectPath_S;
  /**
   * Set exactly once in the static block below, so every instance shares the same reflected
   * methods.
   */
  private static final Method mth_ejbCreate_com_garderen_cms_client_common_ProjectBundle;
  private static final Method mth_postejbCreate_com_garderen_cms_client_common_ProjectBundle;
  private static final Method mth_ejbCreate_com_garderen_cms_client_common_ProjectBundleb;
  private static final Method mth_postejbCreate_com_garderen_cms_client_common_ProjectBundleb;
  public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
  public MethodDescriptor md_ejbRemove_O;
  public MethodDescriptor md_getEJBMetaData;
  public MethodDescriptor md_getHomeHandle;
  
  public Project_pwj5pk_HomeImpl()
  {
    // The class literal goes to the base constructor unchanged.
    super(Project_pwj5pk_EOImpl.class);
  }
  
  public Project create(ProjectBundle bundle)
    throws CreateException, CMSException, RemoteException
  {
    try
    {
      // The base result is cast to Project, so it must be an instance of that interface.
      return (Project)super.create(this.md_ejbCreate_com_garderen_cms_client_common_ProjectBundle, mth_ejbCreate_com_garderen_cms_client_common_ProjectBundle, mth_postejbCreate_com_garderen_cms_client_common_ProjectBundle, new Object[] { bundle });
    }
    catch (Exception e)
    {
      // Specific types are tested before the catch-all wrap. For example, an IllegalStateException
      // from the base surfaces as a CreateException whose message is "Error while creating bean:
      // java.lang.IllegalStateException: ...". Only the toString text survives, not the cause or
      // its stack trace.
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CreateException)) {
        throw ((CreateException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new CreateException("Error while creating bean: " + e.toString());
    }
  }
  
  public Project create(ProjectBundle bundle, boolean flag)
    throws CreateException, CMSException, RemoteException
  {
    try
    {
      // The flag is boxed because the arguments travel in an Object array, while the looked-up
      // ejbCreate takes a primitive boolean (Boolean.TYPE).
      return (Project)super.create(this.md_ejbCreate_com_garderen_cms_client_common_ProjectBundleb, mth_ejbCreate_com_garderen_cms_client_common_ProjectBundleb, mth_postejbCreate_com_garderen_cms_client_common_ProjectBundleb, new Object[] { bundle, new Boolean(flag) });
    }
    catch (Exception e)
    {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CreateException)) {
        throw ((CreateException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new CreateException("Error while creating bean: " + e.toString());
    }
  }
  
  public Project findByPrimaryKey(ObjectId id)
    throws FinderException, CMSException, RemoteException
  {
    try
    {
      // The key is passed directly rather than wrapped in an array.
      return (Project)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, id);
    }
    catch (Exception e)
    {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof FinderException)) {
        throw ((FinderException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new FinderException("Error while finding bean: " + e.toString());
    }
  }
  
  public Project findByProjectPath(String path)
    throws FinderException, CMSException, RemoteException
  {
    try
    {
      // The path travels in a one-element argument array, and the single result is cast to
      // Project.
      return (Project)super.finder(this.md_ejbFindByProjectPath_S, new Object[] { path }, 1);
    }
    catch (Exception e)
    {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof FinderException)) {
        throw ((FinderException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new FinderException("Error while finding bean: " + e.toString());
    }
  }
  
  public EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    // No exception translation here; a RemoteException from the base propagates directly.
    return super.getEJBMetaData(this.md_getEJBMetaData);
  }
  
  public HomeHandle getHomeHandle()
    throws RemoteException
  {
    return super.getHomeHandle(this.md_getHomeHandle);
  }
  
  public void remove(Object primaryKey)
    throws RemoteException, RemoveException
  {
    // Each remove overload uses its own descriptor, so removal by key and removal by handle are
    // described separately to the base.
    super.remove(this.md_ejbRemove_O, primaryKey);
  }
  
  public void remove(Handle handle)
    throws RemoteException, RemoveException
  {
    super.remove(this.md_ejbRemove_javax_ejb_Handle, handle);
  }
  
  static
  {
    try
    {
      // Any lookup failure lands in the catch below, whether the class is not found, no method
      // matches, or a SecurityException is thrown.
      mth_ejbCreate_com_garderen_cms_client_common_ProjectBundle = Project_pwj5pk_Intf.class.getMethod("ejbCreate", new Class[] { Class.forName("com.garderen.cms.client.common.ProjectBundle") });
      mth_postejbCreate_com_garderen_cms_client_common_ProjectBundle = Project_pwj5pk_Intf.class.getMethod("ejbPostCreate", new Class[] { Class.forName("com.garderen.cms.client.common.ProjectBundle") });
      // Boolean.TYPE makes the lookup match only a primitive boolean parameter, not
      // java.lang.Boolean.
      mth_ejbCreate_com_garderen_cms_client_common_ProjectBundleb = Project_pwj5pk_Intf.class.getMethod("ejbCreate", new Class[] { Class.forName("com.garderen.cms.client.common.ProjectBundle"), Boolean.TYPE });
      mth_postejbCreate_com_garderen_cms_client_common_ProjectBundleb = Project_pwj5pk_Intf.class.getMethod("ejbPostCreate", new Class[] { Class.forName("com.garderen.cms.client.common.ProjectBundle"), Boolean.TYPE });
    }
    catch (Exception e)
    {
      // AssertionError is an Error, so it escapes class initialization unwrapped. Later attempts
      // to use the class then fail with NoClassDefFoundError.
      throw new AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\nIf this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: '" + e.getMessage() + "'");
    }
  }
}
