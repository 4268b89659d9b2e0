/*
 * Provides the local home through which callers create and find WfDefinitionLocal objects. Each
 * create or find call hands the base EntityEJBLocalHome a MethodDescriptor field and the arguments
 * boxed into an Object array. Creates also pass the reflected ejbCreate and ejbPostCreate methods
 * resolved once in the static block. Failures are narrowed to what each method declares, so
 * callers see EJBException, the declared checked types, or a wrapping CreateException or
 * FinderException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.ejb.WfDefinitionLocal;
import com.garderen.cms.client.ejb.WfDefinitionLocalHome;

import java.lang.reflect.Method;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class WfDefinition_o130uk_LocalHomeImpl extends EntityEJBLocalHome
  implements WfDefinitionLocalHome, PlatformConstants
{
  /**
   * The checks run in the order EJBException, CreateException, CMSException, and any other
   * exception, including other runtime exceptions, is wrapped. For example, an
   * IllegalStateException with message x becomes a CreateException whose message is "Error while
   * creating bean: java.lang.IllegalStateException: x".
   */
  public WfDefinitionLocal create(WfDefinitionBundle bundle)
    throws CreateException, CMSException
  {
    try
    {
      return (WfDefinitionLocal)super.create(this.md_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundle, 
        mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundle, mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundle, 
        new Object[] { 
        bundle } );
    } catch (Exception e) {
      if (e instanceof EJBException)
        throw ((EJBException)e);
      if (e instanceof CreateException)
        throw ((CreateException)e);
      if (e instanceof CMSException) {
        throw ((CMSException)e);
      }
      throw new CreateException("Error while creating bean: " + e.toString());
    }
  }

  public WfDefinitionLocal create(WfDefinitionBundle bundle, boolean allowAnyChild)
    throws CreateException, CMSException
  {
    try
    {
      // The boolean is boxed with new Boolean so it fits in the Object array; the reflected
      // methods take a primitive boolean, matched by Boolean.TYPE in the static block.
      return (WfDefinitionLocal)super.create(this.md_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb, 
        mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb, mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb, 
        new Object[] { 
        bundle, new Boolean(allowAnyChild) } );
    } catch (Exception e) {
      if (e instanceof EJBException)
        throw ((EJBException)e);
      if (e instanceof CreateException)
        throw ((CreateException)e);
      if (e instanceof CMSException) {
        throw ((CMSException)e);
      }
      throw new CreateException("Error while creating bean: " + e.toString());
    }
  }

  /**
   * Same exception narrowing as create, except that unexpected exceptions become a
   * FinderException.
   */
  public WfDefinitionLocal findByPrimaryKey(ObjectId key)
    throws FinderException, CMSException
  {
    try
    {
      return (WfDefinitionLocal)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, key);
    } catch (Exception e) {
      if (e instanceof EJBException)
        throw ((EJBException)e);
      if (e instanceof FinderException)
        throw ((FinderException)e);
      if (e instanceof CMSException) {
        throw ((CMSException)e);
      }
      throw new FinderException("Error while finding bean: " + e.toString());
    }
  }

  public WfDefinitionLocal findByProjectPath(String pPath)
    throws FinderException, CMSException
  {
    try
    {
      // Goes through the generic finder with the argument array and the literal 1, unlike the
      // dedicated findByPrimaryKey call above.
      return (WfDefinitionLocal)super.finder(this.md_ejbFindByProjectPath_S, new Object[] {
        pPath }, 1);
    } catch (Exception e) {
      if (e instanceof EJBException)
        throw ((EJBException)e);
      if (e instanceof FinderException)
        throw ((FinderException)e);
      if (e instanceof CMSException) {
        throw ((CMSException)e);
      }
      throw new FinderException("Error while finding bean: " + e.toString());
    }
  }

  public LocalHomeHandle getLocalHomeHandle()
    throws EJBException
  {
    return super.getLocalHomeHandle(this.md_getLocalHomeHandle);
  }

  /**
   * Removes by key alone; a RemoveException from the base class passes straight through, since no
   * narrowing is done here.
   */
  public void remove(java.lang.Object k)
    throws RemoveException
  {
    super.remove(this.md_ejbRemove_O, k);
  }

  public WfDefinition_o130uk_LocalHomeImpl()
  {
    super(WfDefinition_o130uk_ELOImpl.class);
  }
  /**
   * The MethodDescriptor fields are public and never assigned in this class, so they hold null
   * until set from outside; each method passes its field to the base class as it stands.
   */
  public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundle;
  public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb;
  public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
  public MethodDescriptor md_ejbFindByProjectPath_S;
  /**
   * Resolved once when the class is initialized and shared by all instances; the pair ending in b
   * is for the overload that also takes a boolean.
   */
  private static final Method mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundle;
  private static final Method mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundle;
  private static final Method mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb;
  private static final Method mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb;
  public MethodDescriptor md_ejbRemove_O;
  public MethodDescriptor md_getLocalHomeHandle;

  static
  {
    try
    {
      mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundle = WfDefinition_o130uk_Intf.class.getMethod("ejbCreate", new Class[] { WfDefinitionBundle.class });
      mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundle = WfDefinition_o130uk_Intf.class.getMethod("ejbPostCreate", new Class[] {
        WfDefinitionBundle.class });
      mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb = WfDefinition_o130uk_Intf.class.getMethod("ejbCreate", new Class[] { WfDefinitionBundle.class, 
        Boolean.TYPE });

      mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb = WfDefinition_o130uk_Intf.class.getMethod("ejbPostCreate", new Class[] { WfDefinitionBundle.class, 
        Boolean.TYPE });
    }
    catch (Exception e)
    {
      // A lookup failure becomes an AssertionError thrown from the static initializer, so the
      // class fails to initialize and no local home of this type can be made.
      throw new AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\nIf this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: '" + 
        e.getMessage() + "'");
    }
  }
}
