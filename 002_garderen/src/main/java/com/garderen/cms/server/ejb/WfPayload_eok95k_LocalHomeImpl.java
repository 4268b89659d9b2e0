/*
 * Serves as the local home for the payload bean. It turns create and find requests into calls on
 * EntityEJBLocalHome, passing a MethodDescriptor for each operation. The two create methods also
 * pass the reflected ejbCreate and ejbPostCreate Methods from WfPayload_eok95k_Intf, which the
 * static initialiser resolves once at class load. Each public method forwards any EJBException,
 * any CMSException and its own checked type unchanged. Any other exception becomes a
 * CreateException or FinderException, whose message carries only the original exception's toString
 * text.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.ejb.WfPayloadLocal;
import com.garderen.cms.client.ejb.WfPayloadLocalHome;

import java.lang.reflect.Method;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

/**
 * The class is handed to the superclass in the constructor. Its instances are what WfPayloadLocal
 * casts in the methods below apply to.
 */
public final class WfPayload_eok95k_LocalHomeImpl extends EntityEJBLocalHome
  implements WfPayloadLocalHome, PlatformConstants
{
  /**
   * These descriptors are public and not assigned in this class. Each one is passed as is to the
   * matching superclass call.
   */
  public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_WfPayloadBundle;
  public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_WfPayloadBundleb;
  public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
  public MethodDescriptor md_ejbFindByProcessId_com_garderen_cms_client_common_WfId;
  /**
   * These four Methods are final and set only in the static block, so they are shared by every
   * instance of this home.
   */
  private static final Method mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundle;
  private static final Method mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundle;
  private static final Method mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundleb;
  private static final Method mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundleb;
  public MethodDescriptor md_ejbRemove_O;
  public MethodDescriptor md_getLocalHomeHandle;

  /**
   * WfPayload_eok95k_ELOImpl.class is the type the superclass is built with, and create and find
   * cast their results to WfPayloadLocal.
   */
  public WfPayload_eok95k_LocalHomeImpl()
  {
    super(WfPayload_eok95k_ELOImpl.class);
  }

  /**
   * The create Method and post-create Method are passed as a pair, and the single-element argument
   * array must match both parameter lists.
   */
  public WfPayloadLocal create(WfPayloadBundle bundle)
    throws CreateException, CMSException
  {
    try
    {
      return (WfPayloadLocal)super.create(this.md_ejbCreate_com_garderen_cms_client_common_WfPayloadBundle, mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundle, mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundle, new Object[] { bundle });
    }
    catch (Exception e) {
      // The checks run in order, and the first matching type is rethrown unchanged.
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof CreateException)) {
        throw ((CreateException)e);
      }
      if ((e instanceof CMSException))
        throw ((CMSException)e);
      // Only the message text of an unexpected exception survives. For example, a runtime error
      // surfaces as a CreateException whose message starts with "Error while creating bean: ".
      throw new CreateException("Error while creating bean: " + e.toString());
    }
  }

  public WfPayloadLocal create(WfPayloadBundle bundle, boolean flag)
    throws CreateException, CMSException
  {
    try
    {
      // The primitive flag is boxed with new Boolean so it fits in the Object[] argument array.
      // The reflected methods were resolved with Boolean.TYPE for this slot.
      return (WfPayloadLocal)super.create(this.md_ejbCreate_com_garderen_cms_client_common_WfPayloadBundleb, mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundleb, mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundleb, new Object[] { bundle, new Boolean(flag) });
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof CreateException)) {
        throw ((CreateException)e);
      }
      if ((e instanceof CMSException))
        throw ((CMSException)e);
      throw new CreateException("Error while creating bean: " + e.toString());
    }
  }

  /**
   * This calls the superclass's dedicated primary-key lookup with the id itself, not an argument
   * array.
   */
  public WfPayloadLocal findByPrimaryKey(ObjectId id)
    throws FinderException, CMSException
  {
    try
    {
      return (WfPayloadLocal)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, id);
    }
    catch (Exception e) {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof FinderException)) {
        throw ((FinderException)e);
      }
      if ((e instanceof CMSException))
        throw ((CMSException)e);
      // FinderException plays the wrapping role here that CreateException plays in the create
      // methods.
      throw new FinderException("Error while finding bean: " + e.toString());
    }
  }

  public WfPayloadLocal findByProcessId(WfId processId)
    throws FinderException, CMSException
  {
    try
    {
      // Unlike findByPrimaryKey, this goes through the generic finder with an argument array and
      // the literal 1. The result is cast to a single WfPayloadLocal.
      return (WfPayloadLocal)super.finder(this.md_ejbFindByProcessId_com_garderen_cms_client_common_WfId, new Object[] { processId }, 1);
    }
    catch (Exception e) {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof FinderException)) {
        throw ((FinderException)e);
      }
      if ((e instanceof CMSException))
        throw ((CMSException)e);
      throw new FinderException("Error while finding bean: " + e.toString());
    }
  }

  /**
   * Any failure here propagates unchanged, with no wrapping.
   */
  public LocalHomeHandle getLocalHomeHandle()
    throws EJBException
  {
    return super.getLocalHomeHandle(this.md_getLocalHomeHandle);
  }

  /**
   * The key is passed through without checks, and RemoveException reaches the caller directly.
   */
  public void remove(Object primaryKey)
    throws RemoveException
  {
    super.remove(this.md_ejbRemove_O, primaryKey);
  }

  // Resolves the bean's create and post-create methods that the container invokes reflectively
  static
  {
    try
    {
      // getMethod looks up public methods by exact parameter types. A missing or changed signature
      // throws NoSuchMethodException, which the catch below handles.
      mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundle = WfPayload_eok95k_Intf.class.getMethod("ejbCreate", new Class[] { WfPayloadBundle.class });
      mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundle = WfPayload_eok95k_Intf.class.getMethod("ejbPostCreate", new Class[] { WfPayloadBundle.class });
      // Boolean.TYPE selects the primitive boolean parameter, so the create(bundle, flag) path
      // needs ejbCreate(WfPayloadBundle, boolean) declared with a primitive.
      mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundleb = WfPayload_eok95k_Intf.class.getMethod("ejbCreate", new Class[] { WfPayloadBundle.class, Boolean.TYPE });
      mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundleb = WfPayload_eok95k_Intf.class.getMethod("ejbPostCreate", new Class[] { WfPayloadBundle.class, Boolean.TYPE });
    }
    catch (Exception e)
    {
      // AssertionError is an Error, so it is thrown directly from class initialisation. Any later
      // use of this class then fails with NoClassDefFoundError.
      throw new AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\nIf this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: '" + e.getMessage() + "'");
    }
  }
}
