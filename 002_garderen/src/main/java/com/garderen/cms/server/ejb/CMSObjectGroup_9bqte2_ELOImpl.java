/*
 * Forwards each business call on an object group's local interface to the entity bean instance
 * supplied by the container's invocation wrapper, and wraps each call in the container's
 * pre-invoke, transaction-retry and cleanup steps. Each business method first puts its arguments
 * into an EJBContextHandler and gets an InvocationWrapper from __WL_preInvoke. It then loops:
 * fetch the bean, push it on AllowedMethodsHelper, set its method state, call the bean method of
 * the same name, restore the state and pop, and ask __WL_postInvokeTxRetry whether to run again.
 * After the loop, __WL_postInvokeCleanup settles the outcome, and any exception it raises reaches
 * the caller as an EJBException or a CMSException. The static MethodDescriptor fields are the only
 * shared state, and Java serialization of this object is refused.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObjectGroupLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHandle;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local object of the object group entity bean. Each business call runs on the bean
 * inside the container's invocation and is repeated while the container asks for a
 * transaction retry.
 */
public final class CMSObjectGroup_9bqte2_ELOImpl
  extends EntityEJBLocalObject
  implements CMSObjectGroupLocal, PlatformConstants, Serializable, EJBLocalObject
{
  /**
   * There is one descriptor per exposed method or overload, and each starts as null; this class
   * only reads them. Each business method passes its own field to both __WL_preInvoke and the
   * EJBContextHandler, and the EJBLocalObject methods at the end pass theirs to the matching
   * superclass call. Overloads such as the five objectUpdated variants are therefore told apart on
   * the container side only by the field they read.
   */
  public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS = null;
  /**
   * Read by objectUpdated(boolean, boolean, ObjectId). The fields at 45, 46, 60 and 70 serve the
   * other four objectUpdated overloads, so changing an overload's signature means checking which
   * of these it reads.
   */
  public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId = null;
  public static MethodDescriptor md_eo_removeObject_com_garderen_cms_client_common_ObjectId = null;
  /**
   * Read by getCapabilitiesForUser(String). getCapabilitiesForCurrentUser reads the separate
   * md_eo_getCapabilitiesForCurrentUser field further down.
   */
  public static MethodDescriptor md_eo_getCapabilitiesForUser_S = null;
  public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId = null;
  public static MethodDescriptor md_eo_objectUpdated_bb = null;
  public static MethodDescriptor md_eo_objectUpdated = null;
  /**
   * Read by lock(boolean). unlock(boolean) has its own field, md_eo_unlock_b, even though both
   * methods take the same single boolean.
   */
  public static MethodDescriptor md_eo_lock_b = null;
  public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle = null;
  public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS = null;
  public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb = null;
  public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags = null;
  public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS = null;
  public static MethodDescriptor md_eo_deleteSnapshot_S = null;
  public static MethodDescriptor md_eo_addNote_S = null;
  public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId = null;
  public static MethodDescriptor md_eo_removeObjects_Acom_vignette_cms_client_common_ObjectId = null;
  public static MethodDescriptor md_eo_hasObject_com_garderen_cms_client_common_ObjectId = null;
  /**
   * Read by the remove(boolean) business method, which goes through the full retry loop. The
   * no-argument remove() uses md_eo_remove instead.
   */
  public static MethodDescriptor md_eo_remove_b = null;
  public static MethodDescriptor md_eo_replaceNote_iS = null;
  public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor = null;
  public static MethodDescriptor md_eo_restoreSnapshot_Sb = null;
  public static MethodDescriptor md_eo_createSnapshot_S = null;
  public static MethodDescriptor md_eo_restoreSnapshot_S = null;
  public static MethodDescriptor md_eo_removeSnapshotLabel_S = null;
  public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS = null;
  public static MethodDescriptor md_eo_removeAllTaxonomyAssociations = null;
  public static MethodDescriptor md_eo_createLabelledSnapshot_SS = null;
  public static MethodDescriptor md_eo_canModifyTaxonomyAssociations = null;
  public static MethodDescriptor md_eo_synchronize_bb = null;
  public static MethodDescriptor md_eo_objectUpdated_b = null;
  public static MethodDescriptor md_eo_removeNote_i = null;
  public static MethodDescriptor md_eo_createLabelledSnapshot_S = null;
  public static MethodDescriptor md_eo_unlock_b = null;
  public static MethodDescriptor md_eo_addObject_com_garderen_cms_client_common_ObjectId = null;
  public static MethodDescriptor md_eo_createSnapshot = null;
  public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb = null;
  public static MethodDescriptor md_eo_addObjects_Acom_vignette_cms_client_common_ObjectId = null;
  public static MethodDescriptor md_eo_getId = null;
  public static MethodDescriptor md_eo_removeAllObjects = null;
  public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser = null;
  /**
   * Used by the no-argument remove(), which hands this descriptor to super.remove and skips the
   * pre-invoke, retry and cleanup sequence that the business methods use.
   */
  public static MethodDescriptor md_eo_remove = null;
  /**
   * This field and the three after it serve the remaining EJBLocalObject methods. Each of those
   * methods passes its descriptor straight to the superclass method of the same name.
   */
  public static MethodDescriptor md_eo_getEJBLocalHome = null;
  public static MethodDescriptor md_eo_getLocalHandle = null;
  public static MethodDescriptor md_eo_getPrimaryKey = null;
  public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject = null;
  
  public final void addTaxonomyAssociations(ObjectId[] ids, String name)
    throws CMSException
  {
    // Holds the last failure seen. It is set when the bean call throws or when the retry check
    // itself throws. It is then given to both __WL_postInvokeTxRetry and __WL_postInvokeCleanup,
    // so the container sees it when deciding on a retry and when settling the final outcome.
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    // The EJBContextHandler carries the descriptor and the caller's arguments in declaration
    // order, here the ids array and then the name. The returned wrapper supplies the bean on every
    // pass of the loop below.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ids, name }));
    int retryCount = 0;
    boolean retry;
    do
    {
      // The bean is fetched from the wrapper inside the loop rather than once before it, so each
      // retried pass calls whatever bean the wrapper returns at that moment.
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      // The bean's current method state is saved here so that the finally block can put it back,
      // whatever happens during the call.
      int methodState = bean.__WL_getMethodState();
      try
      {
        // pushBean is paired with the popBean in the finally block. The helper's stack therefore
        // has the same depth after this pass whether the bean call returns or throws.
        AllowedMethodsHelper.pushBean(bean);
        // 128 is the state value that every business method in this class sets for the length of
        // the bean call. It is undone before the retry check runs.
        bean.__WL_setMethodState(128);
        // Calls the bean's own addTaxonomyAssociations with the unchanged arguments. Any Throwable
        // it raises, checked or not, is captured below instead of leaving this method.
        bean.addTaxonomyAssociations(ids, name);
      }
      catch (Throwable t)
      {
        // Capturing the Throwable instead of rethrowing it lets the finally block and the retry
        // check run before the caller sees anything.
        thrown = t;
      }
      finally
      {
        // The state is restored before popping, the reverse of the push-then-set order above, so
        // the bean is left as it was before this pass.
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result repeats the whole pass with the same arguments. False ends the loop and
        // leaves thrown as the outcome that cleanup receives.
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        // If the retry check itself fails, its Throwable replaces the one from the bean and no
        // further pass is attempted.
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      // Cleanup runs once, after the final pass, and is where a captured failure gets reported. If
      // it returns normally, the call counts as completed and this void method simply returns.
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      // EJBException and CMSException are rethrown unchanged, so callers see the exception types
      // that the interface and the EJB contract declare.
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // Any other Exception is wrapped in an EJBException, with its stack trace after the platform
      // line separator EOL, and is kept as the cause. A Throwable that is not an Exception is not
      // caught here and propagates as it is.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.addTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void objectUpdated(boolean flag1, boolean flag2, ObjectId objectId)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
    // The two booleans are boxed into Boolean objects because the context handler takes an Object
    // array. The bean call below still receives the primitives, so the boxed copies serve only the
    // container side.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Boolean(flag1), new Boolean(flag2), objectId }));
    int retryCount = 0;
    boolean retry;
    do
    {
      // Each overload casts to the same bean interface, so every objectUpdated variant on this
      // object reaches the same bean type, and only the argument list picks the bean method.
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // flag1 and flag2 have the same type, so swapping them here or in the array above would
        // still compile but would hand the bean different values than the caller gave.
        bean.objectUpdated(flag1, flag2, objectId);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      // For this three-argument overload, a failure from the bean or from the retry check arrives
      // here in thrown and is settled by cleanup.
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // The message names only the method, not the overload. The wrapped cause and its stack
      // trace, which are kept, show which objectUpdated variant failed.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void removeObject(ObjectId objectId)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_removeObject_com_garderen_cms_client_common_ObjectId;
    // A single-element argument array. A null objectId is stored in it as is, because nothing in
    // this method checks arguments before the bean sees them.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Whether an id the group does not hold counts as an error is decided by the bean. If
        // cleanup rethrows its failure as a CMSException, the caller gets that exception
        // unchanged.
        bean.removeObject(objectId);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // Reached only for an Exception from cleanup that is neither an EJBException nor a
      // CMSException, such as an unchecked exception that cleanup passes on.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.removeObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final Capability[] getCapabilitiesForUser(String userName)
    throws CMSException
  {
    Throwable thrown = null;
    // Starts as null and is overwritten by each pass that completes the bean call. After retries,
    // the value returned is the one from the last such pass; if no pass completed and cleanup
    // returns normally, the caller gets null.
    Capability[] capabilities = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_getCapabilitiesForUser_S;
    // The user name is the only argument recorded for the container. It is passed on unchecked, so
    // an empty or null name is left for the bean to handle.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { userName }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The assignment happens only when the bean returns, so a pass that throws keeps the
        // previous value, which is null on the first pass.
        capabilities = bean.getCapabilitiesForUser(userName);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.getCapabilitiesForUser():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Returned only after cleanup has run, so a caller never receives capabilities from a call
    // that cleanup turned into an exception.
    return capabilities;
  }
  
  public final void deleteSnapshot(ObjectId snapshotId)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    // This overload takes a snapshot id. deleteSnapshot(String) further down takes a String and
    // reads md_eo_deleteSnapshot_S, so the two overloads reach the container with different
    // descriptors.
    MethodDescriptor descriptor = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { snapshotId }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The id goes to the bean exactly as the caller passed it, and the same reference is
        // reused on every retry.
        bean.deleteSnapshot(snapshotId);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // The message text is the same for both deleteSnapshot overloads. The id-based and
      // String-based variants can be told apart only by the cause's stack trace.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void objectUpdated(boolean flag1, boolean flag2)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_objectUpdated_bb;
    // Carries the same two boxed flags as the three-argument overload but no ObjectId, and uses
    // its own descriptor, md_eo_objectUpdated_bb.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Boolean(flag1), new Boolean(flag2) }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The bean's two-boolean overload is chosen at compile time from the argument types,
        // matching this method's own signature.
        bean.objectUpdated(flag1, flag2);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void objectUpdated()
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_objectUpdated;
    // With no parameters, the context handler gets an empty Object array rather than null. Every
    // method in this class passes an array whose length equals its parameter count, here zero.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // With no arguments, a retried pass repeats exactly the same call, so anything the bean
        // changed before failing on an earlier pass is what the next pass starts from.
        bean.objectUpdated();
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void lock(boolean flag)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_lock_b;
    // lock and unlock each take one boolean, which is boxed for the context handler. The locking
    // itself is done entirely by the bean; this method adds only the container steps around it.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Boolean(flag) }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // A CMSException from the bean is not handled here. It waits in thrown until the retry
        // check and cleanup have seen it.
        bean.lock(flag);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      // A lock failure that cleanup passes on as a CMSException reaches the caller unchanged.
      // Anything else is wrapped as shown below.
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.lock():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void setBundle(CMSObjectBundle bundle)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
    // No copy of bundle is made here. The argument array and the bean call hold the same reference
    // the caller passed.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { bundle }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // On a retry, the same bundle object is passed again, so any change the bean made to it on
        // a failed pass is still present for the next pass.
        bean.setBundle(bundle);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void removeTaxonomyAssociations(ObjectId[] ids, String name)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    // Mirrors addTaxonomyAssociations: the same ids-and-name argument array, a separate
    // descriptor, and the bean's own method doing the removal.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ids, name }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The same ids array is reused on every pass; no copy is taken between attempts.
        bean.removeTaxonomyAssociations(ids, name);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.removeTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void setBundle(CMSObjectBundle bundle, boolean flag)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
    // The two-argument overload adds a boxed flag after the bundle and reads the descriptor ending
    // in CMSObjectBundleb, so the two setBundle overloads reach the container with different
    // descriptors.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { bundle, new Boolean(flag) }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The flag goes to the bean as the primitive. Only the context handler sees the Boolean
        // copy.
        bean.setBundle(bundle, flag);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final CMSObjectBundle getBundle(CMSObjectBundleFlags flags)
    throws CMSException
  {
    Throwable thrown = null;
    // Null until a pass completes the bean call. The flags object is passed through untouched, and
    // only the bean interprets it.
    CMSObjectBundle bundle = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { flags }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // If the retry check asks for another pass after a successful one, the bean is asked again
        // and the later bundle replaces the earlier one.
        bundle = bean.getBundle(flags);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // The bundle is returned as the bean produced it; nothing in this method copies or checks it.
    return bundle;
  }
  
  public final void addSnapshotLabel(ObjectId snapshotId, String label)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
    // Argument order in the array matches the parameter list, snapshot id first and then label, so
    // the container sees them in the caller's order.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { snapshotId, label }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Checking the label, for example for duplicates or emptiness, is left to the bean. This
        // method only forwards it.
        bean.addSnapshotLabel(snapshotId, label);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.addSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void deleteSnapshot(String label)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_deleteSnapshot_S;
    // This single-String overload puts only the String in the array. It reads
    // md_eo_deleteSnapshot_S rather than the descriptor of the ObjectId overload above.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { label }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Overload resolution picks the bean's String version because label is declared as a
        // String. Passing null through a differently typed variable could select the other
        // overload.
        bean.deleteSnapshot(label);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final int addNote(String note)
    throws CMSException
  {
    Throwable thrown = null;
    // The primitive result starts at 0. That is what the caller gets if no pass assigned it and
    // cleanup returned normally, so a 0 from this method does not by itself show that the bean
    // produced it.
    int noteIndex = 0;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_addNote_S;
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { note }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Example: if the first pass throws, the retry check asks for another pass, and that pass
        // returns 3, then noteIndex ends as 3 and is returned after cleanup.
        noteIndex = bean.addNote(note);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.addNote():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // The int is returned as a primitive. The boxing in this class applies only to arguments sent
    // to the context handler, never to results.
    return noteIndex;
  }
  
  public final void restoreSnapshot(ObjectId snapshotId)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    // This is one of four restoreSnapshot overloads, taking an ObjectId or a String, each with or
    // without a boolean. Each overload reads its own descriptor and calls the bean method with the
    // same signature.
    MethodDescriptor descriptor = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { snapshotId }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The restore itself happens in the bean. A failure there is held in thrown until the
        // retry check has seen it.
        bean.restoreSnapshot(snapshotId);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void removeObjects(ObjectId[] objectIds)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_removeObjects_Acom_vignette_cms_client_common_ObjectId;
    // The array is wrapped as the single element of a new Object array. Because an ObjectId[] is
    // itself an Object[], passing objectIds directly would make each id a separate argument for
    // the context handler.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectIds }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The bean receives the original typed array, not the Object array built for the context
        // handler.
        bean.removeObjects(objectIds);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.removeObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final boolean hasObject(ObjectId objectId)
    throws CMSException
  {
    Throwable thrown = null;
    // Defaults to false. A pass that throws does not assign it, so false reaches the caller
    // without a bean answer only when cleanup completes normally after no pass assigned it.
    boolean result = false;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_hasObject_com_garderen_cms_client_common_ObjectId;
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Even this query goes through the retry loop, so a pass that failed may be followed by
        // another call to hasObject on the bean.
        result = bean.hasObject(objectId);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.hasObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  public final void remove(boolean flag)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_remove_b;
    // Unlike the no-argument remove() near the end, this overload runs through the full
    // pre-invoke, retry and cleanup sequence and declares CMSException rather than
    // RemoveException.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Boolean(flag) }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The bean's remove(boolean) receives the primitive flag; what the flag changes is up to
        // the bean.
        bean.remove(flag);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.remove():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void replaceNote(int index, String note)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_replaceNote_iS;
    // The int index is boxed into an Integer for the context handler, while the bean receives the
    // primitive. Nothing here checks the index against the notes the bean holds.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Integer(index), note }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The index and the new note are passed in the same order they arrived.
        bean.replaceNote(index, note);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.replaceNote():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void objectUpdated(ObjectChangeDescriptor change)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
    // The change descriptor is the only argument and goes to the bean as given, including null.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { change }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Calls the bean's ObjectChangeDescriptor overload; the declared parameter type keeps this
        // call distinct from the boolean and ObjectId variants.
        bean.objectUpdated(change);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void restoreSnapshot(String label, boolean flag)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_restoreSnapshot_Sb;
    // Array order is the label first and then the boxed flag, matching the parameter list.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { label, new Boolean(flag) }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The String-plus-boolean bean overload is chosen from the declared types, so this call
        // cannot reach restoreSnapshot(ObjectId, boolean).
        bean.restoreSnapshot(label, flag);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final ObjectId createSnapshot(String text)
    throws CMSException
  {
    Throwable thrown = null;
    // Holds the ObjectId that the bean returns. It stays null if no pass completes the bean call.
    ObjectId result = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_createSnapshot_S;
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { text }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // If a pass completes and the retry check still asks for another, the bean method runs
        // again, and the id from the later pass is the one returned.
        result = bean.createSnapshot(text);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  public final void restoreSnapshot(String label)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_restoreSnapshot_S;
    // The single-String overload without a flag. It has its own descriptor, separate from the
    // two-argument String version at 1229.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { label }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The label is forwarded unchanged, and matching it to a snapshot happens only in the
        // bean.
        bean.restoreSnapshot(label);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void removeSnapshotLabel(String label)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_removeSnapshotLabel_S;
    // The label is the only argument. It is recorded in the context handler and then forwarded to
    // the bean on each pass.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { label }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Removal of the label is done by the bean; if it throws, the rest of this pass still
        // restores the bean state and pops the helper.
        bean.removeSnapshotLabel(label);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.removeSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void addSnapshotComment(ObjectId snapshotId, String comment)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
    // Argument order in the array is snapshot id first, then comment.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { snapshotId, comment }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The comment string goes to the bean untouched; any limits on its content are enforced
        // there.
        bean.addSnapshotComment(snapshotId, comment);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.addSnapshotComment():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void removeAllTaxonomyAssociations()
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_removeAllTaxonomyAssociations;
    // No arguments, so the array is empty. The bean decides what is cleared.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // A retry repeats the whole clearing call, so a partial effect from a failed pass is what
        // the next pass sees.
        bean.removeAllTaxonomyAssociations();
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.removeAllTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final ObjectId createLabelledSnapshot(String label, String text)
    throws CMSException
  {
    Throwable thrown = null;
    ObjectId result = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_createLabelledSnapshot_SS;
    // The two-String overload. Label and text are both placed in the array in parameter order, and
    // the descriptor is md_eo_createLabelledSnapshot_SS.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { label, text }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Both arguments are Strings, so swapping them would still compile but would pass the text
        // as the label.
        result = bean.createLabelledSnapshot(label, text);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // The id is returned only after cleanup has run, as with the other methods that return an id.
    return result;
  }
  
  public final boolean canModifyTaxonomyAssociations()
    throws CMSException
  {
    Throwable thrown = null;
    // Defaults to false, so an answer that cleanup lets through without any completed pass reads
    // as "no".
    boolean result = false;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_canModifyTaxonomyAssociations;
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The answer comes wholly from the bean. This method adds no check of its own to the
        // result.
        result = bean.canModifyTaxonomyAssociations();
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.canModifyTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  public final void synchronize(boolean flag1, boolean flag2)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_synchronize_bb;
    // Both booleans are boxed into the array in parameter order, flag1 then flag2.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Boolean(flag1), new Boolean(flag2) }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // synchronize receives the primitives. Its effect depends only on the bean, and on a retry
        // it is invoked again with the same two values.
        bean.synchronize(flag1, flag2);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.synchronize():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void objectUpdated(boolean flag)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_objectUpdated_b;
    // The single-boolean objectUpdated overload, with one boxed flag and the descriptor
    // md_eo_objectUpdated_b.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Boolean(flag) }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.objectUpdated(flag);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void removeNote(int index)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_removeNote_i;
    // The index is boxed for the context handler only. The bean's removeNote gets the int, and
    // checking its range is left to the bean.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Integer(index) }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeNote(index);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.removeNote():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final ObjectId createLabelledSnapshot(String label)
    throws CMSException
  {
    Throwable thrown = null;
    ObjectId result = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_createLabelledSnapshot_S;
    // The single-String overload. It reads md_eo_createLabelledSnapshot_S rather than the
    // two-String descriptor.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { label }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The result follows the same last-completed-pass rule as the two-argument version.
        result = bean.createLabelledSnapshot(label);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  public final void unlock(boolean flag)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_unlock_b;
    // The counterpart of lock, with its own descriptor md_eo_unlock_b and one boxed boolean.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Boolean(flag) }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Any bean failure during unlocking still leaves the method state restored and the helper
        // popped before the retry check.
        bean.unlock(flag);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.unlock():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void addObject(ObjectId objectId)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_addObject_com_garderen_cms_client_common_ObjectId;
    // The single-id add. The array form at 2103 passes a whole ObjectId array instead.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Adding an id the group may already hold is handled by the bean, not here.
        bean.addObject(objectId);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.addObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final ObjectId createSnapshot()
    throws CMSException
  {
    Throwable thrown = null;
    ObjectId result = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_createSnapshot;
    // The no-argument createSnapshot has an empty argument array and its own descriptor, apart
    // from createSnapshot(String).
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        result = bean.createSnapshot();
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Null is returned only when no pass assigned a result and cleanup returned normally.
    return result;
  }
  
  public final void restoreSnapshot(ObjectId snapshotId, boolean flag)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
    // The ObjectId-plus-boolean restore. The array holds the id and then the boxed flag.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { snapshotId, new Boolean(flag) }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.restoreSnapshot(snapshotId, flag);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final void addObjects(ObjectId[] objectIds)
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_addObjects_Acom_vignette_cms_client_common_ObjectId;
    // As with removeObjects, the ObjectId array is wrapped as a single element so the context
    // handler sees one argument.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectIds }));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The same array instance is handed to the bean on every pass.
        bean.addObjects(objectIds);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.addObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final ObjectId getId()
    throws CMSException
  {
    Throwable thrown = null;
    ObjectId result = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_getId;
    // Even this read-only accessor goes through pre-invoke, the retry loop and cleanup, so it gets
    // the same exception translation as the methods that change data.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The id comes from the bean; this object does not store one itself.
        result = bean.getId();
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  public final void removeAllObjects()
    throws CMSException
  {
    Throwable thrown = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_removeAllObjects;
    // No arguments. Whatever the group holds is cleared by the bean in one call per pass.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeAllObjects();
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.removeAllObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public final Capability[] getCapabilitiesForCurrentUser()
    throws CMSException
  {
    Throwable thrown = null;
    Capability[] capabilities = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_getCapabilitiesForCurrentUser;
    // Differs from getCapabilitiesForUser only in taking no user name. Which user counts as
    // current is settled by the bean, not here.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    int retryCount = 0;
    boolean retry;
    do
    {
      CMSObjectGroup_9bqte2_Intf bean = (CMSObjectGroup_9bqte2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // As in the other array-returning methods, the array is returned as the bean built it.
        capabilities = bean.getCapabilitiesForCurrentUser();
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSObjectGroupAuth.getCapabilitiesForCurrentUser():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return capabilities;
  }
  
  public final void remove()
    throws RemoveException
  {
    // Removal is handed to the superclass together with this method's descriptor. There is no
    // retry loop here, and any RemoveException comes from the superclass call.
    super.remove(md_eo_remove);
  }
  
  public final EJBLocalHome getEJBLocalHome()
    throws EJBException
  {
    // Returns whatever the superclass gives for this descriptor. There is no exception translation
    // here beyond the EJBException the method declares.
    return super.getEJBLocalHome(md_eo_getEJBLocalHome);
  }
  
  public final LocalHandle getLocalHandle()
    throws EJBException
  {
    // The local handle comes straight from the superclass, keyed by md_eo_getLocalHandle.
    return super.getLocalHandle(md_eo_getLocalHandle);
  }
  
  public final Object getPrimaryKey()
    throws EJBException
  {
    // The primary key is supplied by the superclass rather than by the bean's getId method, and
    // does not go through the retry loop.
    return super.getPrimaryKey(md_eo_getPrimaryKey);
  }
  
  public final boolean isIdentical(javax.ejb.EJBLocalObject other)
    throws EJBException
  {
    // Identity comparison is left entirely to the superclass, which receives the other local
    // object and this method's descriptor.
    return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, other);
  }
  
  private final void writeObject(ObjectOutputStream out)
    throws IOException
  {
    // Java serialization calls this private hook when the object is written, so any attempt to
    // serialize this local reference fails. EJBException is unchecked, so it escapes even though
    // only IOException is declared.
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  private final void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    // The read side refuses as well, so a stream that already contains this object cannot be
    // turned back into a live reference.
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  @Override
  public void operationsComplete()
  {
    // Overrides only to call the superclass version; it adds no behaviour of its own.
    super.operationsComplete();
  }
}
