/*
 * Serves as the local home for the object-group entity bean. It resolves the
 * ejbCreate/ejbPostCreate reflection handles once, when the class initializes. Each home call
 * forwards a method descriptor, those handles and the boxed arguments to EntityEJBLocalHome, then
 * casts the result to CMSObjectGroupLocal. Creates and finders rethrow EJBException, their
 * declared checked type and CMSException unchanged, and wrap anything else in a CreateException or
 * FinderException that carries the original's toString(). Only the two CMSObjectGroupBundle create
 * overloads and the two finders are exposed, although the bean interface declares more.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObjectGroupLocal;
import com.garderen.cms.client.ejb.CMSObjectGroupLocalHome;

import java.lang.reflect.Method;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class CMSObjectGroup_9bqte2_LocalHomeImpl
  extends EntityEJBLocalHome
  implements CMSObjectGroupLocalHome, PlatformConstants
{
  /**
   * Nothing in this class assigns these public descriptors; each home method passes its own
   * descriptor to the base class. A name ending in b belongs to the overload with the extra
   * boolean.
   */
  public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundle;
  public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundleb;
  public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
  public MethodDescriptor md_ejbFindByName_S;
  private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundle;
  private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundle;
  private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundleb;
  private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundleb;
  public MethodDescriptor md_ejbRemove_O;
  public MethodDescriptor md_getLocalHomeHandle;
  
  static
  {
    // These lookups run once per class initialization. getMethod needs the exact parameter list,
    // so Boolean.TYPE matches the primitive boolean in the bean signature, not java.lang.Boolean.
    try
    {
      mth_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundle = CMSObjectGroup_9bqte2_Intf.class.getMethod("ejbCreate", new Class[] { CMSObjectGroupBundle.class });
      mth_postejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundle = CMSObjectGroup_9bqte2_Intf.class.getMethod("ejbPostCreate", new Class[] { CMSObjectGroupBundle.class });
      mth_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundleb = CMSObjectGroup_9bqte2_Intf.class.getMethod("ejbCreate", new Class[] { CMSObjectGroupBundle.class, Boolean.TYPE });
      mth_postejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundleb = CMSObjectGroup_9bqte2_Intf.class.getMethod("ejbPostCreate", new Class[] { CMSObjectGroupBundle.class, Boolean.TYPE });
    }
    catch (Exception e)
    {
      // Any lookup failure becomes an AssertionError during static initialization. Initialization
      // of the class then fails and the home cannot be used at all, instead of breaking on the
      // first create.
      throw new AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\nIf this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: '" + e.getMessage() + "'");
    }
  }
  
  public CMSObjectGroup_9bqte2_LocalHomeImpl()
  {
    super(CMSObjectGroup_9bqte2_ELOImpl.class);
  }
  
  public CMSObjectGroupLocal create(CMSObjectGroupBundle bundle)
    throws CreateException, CMSException
  {
    try
    {
      // The create and post-create handles travel together with a single argument array whose
      // order matches both signatures.
      return (CMSObjectGroupLocal)super.create(md_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundle, mth_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundle, mth_postejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundle, new Object[] { bundle });
    }
    catch (Exception ex)
    {
      // EJBException is unchecked, so it is tested before the fallback; otherwise the final line
      // would wrap it.
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CreateException)) {
        throw ((CreateException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // If an IllegalArgumentException("x") reached this point, it would leave as CreateException
      // "Error while creating bean: java.lang.IllegalArgumentException: x". Only that text is
      // carried over.
      throw new CreateException("Error while creating bean: " + ex.toString());
    }
  }
  
  public CMSObjectGroupLocal create(CMSObjectGroupBundle bundle, boolean ignoreDefaultModels)
    throws CreateException, CMSException
  {
    try
    {
      // ignoreDefaultModels is boxed because the arguments travel as Object[]. For example,
      // create(bundle, true) sends {bundle, Boolean true} with the two-parameter handles.
      return (CMSObjectGroupLocal)super.create(md_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundleb, mth_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundleb, mth_postejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundleb, new Object[] { bundle, new Boolean(ignoreDefaultModels) });
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CreateException)) {
        throw ((CreateException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new CreateException("Error while creating bean: " + ex.toString());
    }
  }
  
  public CMSObjectGroupLocal findByPrimaryKey(ObjectId key)
    throws FinderException, CMSException
  {
    try
    {
      // Primary-key lookup uses the base class's dedicated findByPrimaryKey, not the generic
      // finder that findByName uses.
      return (CMSObjectGroupLocal)super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, key);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof FinderException)) {
        throw ((FinderException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new FinderException("Error while finding bean: " + ex.toString());
    }
  }
  
  public CMSObjectGroupLocal findByName(String name)
    throws FinderException, CMSException
  {
    try
    {
      // The name is the only argument, and the result is cast to a single CMSObjectGroupLocal, so
      // this finder yields one bean, not a collection.
      return (CMSObjectGroupLocal)super.finder(md_ejbFindByName_S, new Object[] { name }, 1);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof FinderException)) {
        throw ((FinderException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // Uses the same translation as create, except that unmatched exceptions become a
      // FinderException.
      throw new FinderException("Error while finding bean: " + ex.toString());
    }
  }
  
  public LocalHomeHandle getLocalHomeHandle()
    throws EJBException
  {
    return super.getLocalHomeHandle(md_getLocalHomeHandle);
  }
  
  public void remove(Object key)
    throws RemoveException
  {
    // Removes by primary key. RemoveException and unchecked exceptions from the base class pass
    // through with no translation here.
    super.remove(md_ejbRemove_O, key);
  }
}
