/*
 * Gives clients a remote object for a file source entity bean and puts every business call through
 * the container's invocation cycle before it reaches the bean instance. Each business method packs
 * its arguments with its static descriptor into an EJBContextHandler and gets an InvocationWrapper
 * from __WL_preInvoke. It then loops: fetch the bean, push it on AllowedMethodsHelper, set its
 * method state, call it, restore the state, pop it, and ask __WL_postInvokeTxRetry whether to go
 * again. After the loop, __WL_postInvokeCleanup settles the outcome once, and the catch block
 * narrows any exception to the declared types. The standard EJBObject methods go straight to the
 * superclass, and the static descriptor fields are the only state the class declares.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.ejb.FileSource;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBObject_Activatable;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Implements the client FileSource interface by forwarding each call to a FileSource_va0imi_Intf
 * bean taken from the invocation wrapper, and implements the EJBObject operations through the
 * activatable entity superclass. EOL, used in every failure message, is not declared in this class
 * and is reached through its supertypes.
 */
public final class FileSource_va0imi_EOImpl extends EntityEJBObject_Activatable implements FileSource, PlatformConstants, EJBObject
{
  // Descriptors of the remote methods, one per overload
  public static MethodDescriptor md_eo_createScan_iiiilSbiASS;
  /**
   * Read only by the eight-argument createScan; the ten-argument overload reads the descriptor
   * above, so each overload is announced to __WL_preInvoke separately.
   */
  public static MethodDescriptor md_eo_createScan_iilSbiASS;
  public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
  /**
   * Used by the objectUpdated overload that takes two booleans and an ObjectId; four other
   * objectUpdated overloads each read a descriptor of their own.
   */
  public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
  /**
   * Serves deleteSnapshot by ObjectId; deleteSnapshot by String label has its own descriptor
   * further down.
   */
  public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_objectUpdated_bb;
  public static MethodDescriptor md_eo_objectUpdated;
  public static MethodDescriptor md_eo_lock_b;
  /**
   * Serves the one-argument setBundle; the overload with an extra boolean uses a different
   * descriptor.
   */
  public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
  public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
  public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
  public static MethodDescriptor md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS;
  public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_deleteSnapshot_S;
  public static MethodDescriptor md_eo_removeScan;
  public static MethodDescriptor md_eo_addNote_S;
  public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
  /**
   * Belongs to the business method remove(boolean), which runs through the retry loop, not to the
   * no-argument EJBObject remove, which uses md_eo_remove.
   */
  public static MethodDescriptor md_eo_remove_b;
  public static MethodDescriptor md_eo_replaceNote_iS;
  public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
  /**
   * One of four restoreSnapshot descriptors, one for each overload: by label, by label with a
   * flag, by ObjectId, and by ObjectId with a flag. This one is for label with a flag.
   */
  public static MethodDescriptor md_eo_restoreSnapshot_Sb;
  public static MethodDescriptor md_eo_createSnapshot_S;
  public static MethodDescriptor md_eo_restoreSnapshot_S;
  public static MethodDescriptor md_eo_removeSnapshotLabel_S;
  public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_removeAllTaxonomyAssociations;
  public static MethodDescriptor md_eo_createLabelledSnapshot_SS;
  public static MethodDescriptor md_eo_canModifyTaxonomyAssociations;
  public static MethodDescriptor md_eo_synchronize_bb;
  public static MethodDescriptor md_eo_objectUpdated_b;
  public static MethodDescriptor md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
  public static MethodDescriptor md_eo_removeNote_i;
  /**
   * Serves createLabelledSnapshot with only a label; the label-and-comment overload uses its own
   * descriptor.
   */
  public static MethodDescriptor md_eo_createLabelledSnapshot_S;
  public static MethodDescriptor md_eo_unlock_b;
  public static MethodDescriptor md_eo_getScanBundle;
  public static MethodDescriptor md_eo_createSnapshot;
  public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_getId;
  public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
  /**
   * Handed to the superclass by the no-argument remove, which does not go through the bean-call
   * loop in this class.
   */
  public static MethodDescriptor md_eo_remove;
  /**
   * These last four descriptors are used only by the EJBObject accessors at the end of the class,
   * each passed straight to the matching superclass method.
   */
  public static MethodDescriptor md_eo_getEJBHome;
  public static MethodDescriptor md_eo_getHandle;
  public static MethodDescriptor md_eo_getPrimaryKey;
  public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;

  /**
   * Forwards the ten-argument scan creation to the bean's createScan of the same shape, with the
   * arguments in the same order. Nothing is returned, so success only means that the cleanup step
   * threw nothing.
   */
  public void createScan(int value1, int value2, int value3, int value4, long time, String name, boolean flag, int count, String[] values, String text)
    throws CMSException, RemoteException
  {
    // Holds the latest failure, from the bean call or from the retry decision. It stays null on a
    // clean run and is what __WL_postInvokeCleanup is given at the end.
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_createScan_iiiilSbiASS;
    // The argument array mirrors the parameter list in order, with primitives boxed. For value1=7,
    // time=5000L and flag=true, slot 0 holds Integer 7, slot 4 Long 5000 and slot 6 a Boolean
    // true. The String[] sits in one slot, not spread out, so the array has exactly ten slots. The
    // wrapper returned here serves every pass and the cleanup.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Integer(value1), new Integer(value2), new Integer(value3), new Integer(value4), new Long(time), name, new Boolean(flag), new Integer(count), values, text }));
    boolean retry;
    // A do-while, so the bean is called at least once. It repeats with the same arguments while
    // __WL_postInvokeTxRetry answers true.
    do
    {
      // Fetched inside the loop, so each pass uses whatever bean the wrapper holds at that moment
      // instead of one kept from an earlier pass.
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      // Saved before the call so the finally block can put the bean back into exactly this state
      // after the business method, whether it returned or threw.
      int methodState = bean.__WL_getMethodState();
      try
      {
        // Every pushBean here is matched by the popBean in the finally block. The helper's stack
        // is unwound even when the bean call throws.
        AllowedMethodsHelper.pushBean(bean);
        // The fixed state value is in force only for the length of the business call. The finally
        // block overwrites it with the saved value.
        bean.__WL_setMethodState(128);
        bean.createScan(value1, value2, value3, value4, time, name, flag, count, values, text);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The superclass looks at the wrapper and the outcome of this pass, null on success, and
        // decides whether the whole call should run again. True starts a new pass with a freshly
        // fetched bean.
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        // A throwable from the retry decision replaces whatever the bean threw and stops the loop,
        // so cleanup sees this failure instead.
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // Runs once after the loop with the final error, or null. The exceptions that reach the
      // caller are the ones this call throws, narrowed by the catch below.
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      // RemoteException and CMSException are the checked types the signature declares, so they are
      // rethrown unchanged and the caller can catch them by type.
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // Any other Exception, such as a runtime exception, is wrapped in UnexpectedException with
      // the original as its cause. The message is a fixed text naming the operation, then EOL,
      // then the full stack trace as text. Errors are not Exceptions, so this clause does not
      // catch them and they propagate unchanged.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createScan():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * The eight-argument form of scan creation: two ints where the other overload takes four, then
   * the same long, String, boolean, int, String[] and String. It follows the same pre-invoke,
   * retry and cleanup sequence.
   */
  public void createScan(int value1, int value2, long time, String name, boolean flag, int count, String[] values, String text)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_createScan_iilSbiASS;
    // Eight slots in parameter order. For value1=1, value2=2 and time=1000L, slots 0 to 2 hold
    // Integer 1, Integer 2 and Long 1000, and slot 3 holds name as given, null included.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Integer(value1), new Integer(value2), new Long(time), name, new Boolean(flag), new Integer(count), values, text }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The call goes to the bean's eight-argument createScan, so which bean overload runs is
        // fixed by the overload the client chose.
        bean.createScan(value1, value2, time, name, flag, count, values, text);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // The text is the same as in the ten-argument overload. The stack trace appended after EOL
      // is what shows which of the two was running.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createScan():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Passes the ObjectId array and the text to the bean's addTaxonomyAssociations unchanged, and
   * returns once cleanup has settled the call.
   */
  public void addTaxonomyAssociations(ObjectId[] ids, String text)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    // The array reference fills one slot. A null ids gives a two-slot array with null in slot 0
    // rather than failing at this point; null handling is left to the bean.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { ids, text }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.addTaxonomyAssociations(ids, text);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // The message names addTaxonomyAssociations, so an unexpected failure here can be told apart
      // in logs from the matching remove operation.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.addTaxonomyAssociations():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * The overload of objectUpdated that also carries an ObjectId. Both flags and the id are passed
   * to the bean in the same order.
   */
  public void objectUpdated(boolean flag1, boolean flag2, ObjectId id)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
    // For a call (true, false, id) the array is [Boolean true, Boolean false, id]; the id is not
    // copied or checked here.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Boolean(flag1), new Boolean(flag2), id }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.objectUpdated(flag1, flag2, id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // All five objectUpdated overloads share this message text, so the stack trace after EOL is
      // what tells them apart.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.objectUpdated():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Returns the capability array the bean computes for the given user name. The array is handed
   * back as the bean produced it, with no filtering here.
   */
  public Capability[] getCapabilitiesForUser(String userName)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_getCapabilitiesForUser_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { userName }));
    // Starts null so it has a value even if the bean throws. Each pass that returns normally
    // overwrites it, so after a retry it holds the latest completed result.
    Capability[] result = null;
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Assigned only when the bean returns. If the bean throws, result keeps its earlier value
        // and the throwable goes into error.
        result = bean.getCapabilitiesForUser(userName);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.getCapabilitiesForUser():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
    // Reached only when cleanup threw nothing. The value is the last one a pass assigned, or null
    // if none did.
    return result;
  }

  /**
   * Deletes a snapshot picked by ObjectId; the String overload further down picks it by label
   * instead, each with its own descriptor.
   */
  public void deleteSnapshot(ObjectId snapshotId)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
    // A one-slot array holding the id reference, null included.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { snapshotId }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.deleteSnapshot(snapshotId);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.deleteSnapshot():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * The two-flag objectUpdated. It runs the same loop as the three-argument form but gives the
   * bean no ObjectId.
   */
  public void objectUpdated(boolean flag1, boolean flag2)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_objectUpdated_bb;
    // Boxed in order: (false, true) becomes [Boolean false, Boolean true].
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Boolean(flag1), new Boolean(flag2) }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.objectUpdated(flag1, flag2);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.objectUpdated():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * The no-argument objectUpdated. The whole invocation cycle still runs, so the call is subject
   * to the same retry and exception narrowing.
   */
  public void objectUpdated()
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_objectUpdated;
    // An empty array instead of null gives the context handler a zero-length argument list for
    // this no-argument call.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.objectUpdated();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.objectUpdated():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Forwards lock with its single flag. Like every business method here it returns only after
   * __WL_postInvokeCleanup has run once.
   */
  public void lock(boolean flag)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_lock_b;
    // The flag becomes a one-slot array, so lock(true) records [Boolean true].
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Boolean(flag) }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.lock(flag);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // The message text names lock; unlock, further down, uses its own text, so the two can be
      // told apart.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.lock():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Hands the bundle to the bean's one-argument setBundle. The object reference is forwarded as
   * received.
   */
  public void setBundle(CMSObjectBundle bundle)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
    // The bundle reference is the only slot, so a null bundle reaches the bean as null.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { bundle }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.setBundle(bundle);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.setBundle():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Mirror of addTaxonomyAssociations with the same argument shape: an ObjectId array and a
   * String, forwarded unchanged to the bean's removeTaxonomyAssociations.
   */
  public void removeTaxonomyAssociations(ObjectId[] ids, String text)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    // Two slots, ids then text, in the order the bean method takes them.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { ids, text }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeTaxonomyAssociations(ids, text);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeTaxonomyAssociations():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * setBundle with a trailing boolean. The pair goes to the bean's two-argument setBundle, not to
   * the one-argument form above.
   */
  public void setBundle(CMSObjectBundle bundle, boolean flag)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
    // The array holds the bundle reference and then the boxed flag, e.g. [bundle, Boolean true].
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { bundle, new Boolean(flag) }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.setBundle(bundle, flag);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.setBundle():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Fetches a bundle from the bean, shaped by the given flags object, and returns it after
   * cleanup.
   */
  public CMSObjectBundle getBundle(CMSObjectBundleFlags flags)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { flags }));
    // Null until a pass returns normally, so a failing first pass leaves null here when cleanup
    // throws nothing.
    CMSObjectBundle result = null;
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        result = bean.getBundle(flags);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.getBundle():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
    // Returns the bundle from the last pass that completed, or null if no pass did.
    return result;
  }

  /**
   * Forwards a CMSObjectType and two strings to the bean's addDefaultDeploymentType in the order
   * received.
   */
  public void addDefaultDeploymentType(CMSObjectType type, String text1, String text2)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS;
    // Three slots in parameter order: type, text1, text2. None is boxed because none is primitive.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { type, text1, text2 }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.addDefaultDeploymentType(type, text1, text2);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.addDefaultDeploymentType():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Adds a label to the snapshot with the given ObjectId by forwarding both values to the bean.
   */
  public void addSnapshotLabel(ObjectId snapshotId, String label)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
    // Slot 0 holds the snapshot id and slot 1 the label; both are references and pass through as
    // they are, nulls included.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { snapshotId, label }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.addSnapshotLabel(snapshotId, label);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.addSnapshotLabel():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Deletes by label, not by ObjectId. The descriptor differs from the ObjectId overload even
   * though both bean methods share the name deleteSnapshot.
   */
  public void deleteSnapshot(String label)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_deleteSnapshot_S;
    // One slot holding the label string.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { label }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.deleteSnapshot(label);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.deleteSnapshot():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Forwards removeScan with no arguments and returns nothing.
   */
  public void removeScan()
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_removeScan;
    // A zero-length argument array, as for the other no-argument business methods.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeScan();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeScan():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Adds a note through the bean and returns the int the bean gives back.
   */
  public int addNote(String note)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_addNote_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { note }));
    // Starts at 0, the value returned if a pass throws and cleanup then throws nothing. A normal
    // pass overwrites it.
    int result = 0;
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Assigned only on a normal return. On a retry the later pass's value replaces the earlier
        // one.
        result = bean.addNote(note);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.addNote():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
    // Returns the int from the last pass that completed normally, or 0 if none did.
    return result;
  }

  /**
   * Restores the snapshot with the given ObjectId. The overload that also takes a boolean has a
   * separate descriptor and bean method.
   */
  public void restoreSnapshot(ObjectId snapshotId)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { snapshotId }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.restoreSnapshot(snapshotId);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.restoreSnapshot():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * A business method named remove that takes a flag. Unlike the no-argument remove at the end, it
   * declares CMSException and runs the bean call inside the retry loop.
   */
  public void remove(boolean flag)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_remove_b;
    // The flag is boxed, so remove(false) records [Boolean false].
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Boolean(flag) }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.remove(flag);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // The text names remove without saying which overload; the no-argument remove never builds
      // this message because it goes straight to the superclass.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.remove():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Replaces the note at the given index. Both values go to the bean and any range check is left
   * to the bean.
   */
  public void replaceNote(int index, String note)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_replaceNote_iS;
    // The index is boxed first: replaceNote(2, "x") becomes [Integer 2, "x"].
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Integer(index), note }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.replaceNote(index, note);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.replaceNote():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * The objectUpdated overload that carries a change descriptor object, forwarded as received to
   * the bean.
   */
  public void objectUpdated(ObjectChangeDescriptor changeDescriptor)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
    // One slot holding the change descriptor reference.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { changeDescriptor }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.objectUpdated(changeDescriptor);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.objectUpdated():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Restores by label with a flag and forwards both to the bean's two-argument restoreSnapshot.
   */
  public void restoreSnapshot(String label, boolean flag)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_restoreSnapshot_Sb;
    // Label first, then the boxed flag: restoreSnapshot("v1", true) records ["v1", Boolean true].
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { label, new Boolean(flag) }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.restoreSnapshot(label, flag);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.restoreSnapshot():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Creates a snapshot with a comment and returns the ObjectId the bean assigns.
   */
  public ObjectId createSnapshot(String comment)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_createSnapshot_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { comment }));
    // Null until the bean returns, so a failed pass never leaves a partly built id behind; the
    // variable holds either a bean result or null.
    ObjectId result = null;
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        result = bean.createSnapshot(comment);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createSnapshot():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
    // The id from the last pass that completed normally, or null.
    return result;
  }

  /**
   * The label-only restore; the flag overload above takes an extra boolean and uses its own
   * descriptor.
   */
  public void restoreSnapshot(String label)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_restoreSnapshot_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { label }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.restoreSnapshot(label);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.restoreSnapshot():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Removes a snapshot label by forwarding the label string to the bean.
   */
  public void removeSnapshotLabel(String label)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_removeSnapshotLabel_S;
    // The label is the single argument slot.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { label }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeSnapshotLabel(label);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeSnapshotLabel():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Attaches a comment to the snapshot with the given ObjectId, forwarding both values unchanged.
   */
  public void addSnapshotComment(ObjectId snapshotId, String comment)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
    // Two slots: the snapshot id reference, then the comment.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { snapshotId, comment }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.addSnapshotComment(snapshotId, comment);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.addSnapshotComment():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Clears every taxonomy association through one bean call with no arguments, unlike the remove
   * variant that takes an id array.
   */
  public void removeAllTaxonomyAssociations()
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_removeAllTaxonomyAssociations;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeAllTaxonomyAssociations();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeAllTaxonomyAssociations():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Creates a snapshot with both a label and a comment and returns the new ObjectId from the bean.
   */
  public ObjectId createLabelledSnapshot(String label, String comment)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_createLabelledSnapshot_SS;
    // Two slots in order: label, then comment.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { label, comment }));
    ObjectId result = null;
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        result = bean.createLabelledSnapshot(label, comment);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createLabelledSnapshot():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
    // Returns the id from the last completed pass, or null when none completed and cleanup threw
    // nothing.
    return result;
  }

  /**
   * Asks the bean whether taxonomy associations may be modified. Even this query goes through the
   * full invocation and retry cycle.
   */
  public boolean canModifyTaxonomyAssociations()
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_canModifyTaxonomyAssociations;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    // Starts false, so false is what comes back if the bean throws and cleanup does not. A normal
    // pass replaces it with the bean's answer.
    boolean result = false;
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        result = bean.canModifyTaxonomyAssociations();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.canModifyTaxonomyAssociations():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
    // The answer from the last completed pass, or false.
    return result;
  }

  /**
   * Forwards synchronize with its two flags to the bean in the order given.
   */
  public void synchronize(boolean flag1, boolean flag2)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_synchronize_bb;
    // Boxed in order: synchronize(true, true) records two Boolean true values.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Boolean(flag1), new Boolean(flag2) }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.synchronize(flag1, flag2);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.synchronize():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * The single-flag objectUpdated, the fifth overload, with its own descriptor.
   */
  public void objectUpdated(boolean flag)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_objectUpdated_b;
    // A one-slot array holding the boxed flag.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Boolean(flag) }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.objectUpdated(flag);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.objectUpdated():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Removes a default deployment type by forwarding the CMSObjectType and one string. The add
   * operation above takes two strings.
   */
  public void removeDefaultDeploymentType(CMSObjectType type, String text)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
    // Two slots: type, then text.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { type, text }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeDefaultDeploymentType(type, text);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeDefaultDeploymentType():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Removes the note at the given index. The index reaches the bean unchanged; bounds are the
   * bean's concern.
   */
  public void removeNote(int index)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_removeNote_i;
    // The index is boxed: removeNote(0) records [Integer 0].
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Integer(index) }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeNote(index);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeNote():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * The label-only form of labelled snapshot creation. It returns the ObjectId from the bean's
   * one-argument createLabelledSnapshot.
   */
  public ObjectId createLabelledSnapshot(String label)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_createLabelledSnapshot_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { label }));
    // Null until a pass returns, as in the other ObjectId-returning methods.
    ObjectId result = null;
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        result = bean.createLabelledSnapshot(label);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createLabelledSnapshot():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
    // Returns the last completed pass's id, or null.
    return result;
  }

  /**
   * Forwards unlock with its flag. It has its own descriptor and message, distinct from lock.
   */
  public void unlock(boolean flag)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_unlock_b;
    // The flag is boxed into a one-slot array, e.g. [Boolean false] for unlock(false).
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Boolean(flag) }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.unlock(flag);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.unlock():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Fetches the bean's SchedOpBundle for the scan and returns it once cleanup has passed.
   */
  public SchedOpBundle getScanBundle()
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_getScanBundle;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    // Null until a pass returns normally.
    SchedOpBundle result = null;
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        result = bean.getScanBundle();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.getScanBundle():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
    // The bundle from the last completed pass, or null.
    return result;
  }

  /**
   * The no-argument snapshot creation. It takes no comment and returns the ObjectId from the
   * bean's createSnapshot().
   */
  public ObjectId createSnapshot()
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_createSnapshot;
    // An empty argument array; the String overload above passes the comment in one slot instead.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    ObjectId result = null;
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        result = bean.createSnapshot();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createSnapshot():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
    return result;
  }

  /**
   * Restores by ObjectId with a flag, forwarding both to the bean's two-argument restoreSnapshot.
   */
  public void restoreSnapshot(ObjectId snapshotId, boolean flag)
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
    // Slot 0 holds the id reference and slot 1 the boxed flag, e.g. [id, Boolean true].
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { snapshotId, new Boolean(flag) }));
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.restoreSnapshot(snapshotId, flag);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.restoreSnapshot():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Reads the bean's ObjectId through the full invocation cycle. getPrimaryKey, at the end of the
   * class, is handled by the superclass instead.
   */
  public ObjectId getId()
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_getId;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    // Null until the bean returns; after a retry it holds the id from the latest completed pass.
    ObjectId result = null;
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        result = bean.getId();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.getId():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
    // Returns that id, or null when no pass completed and cleanup threw nothing.
    return result;
  }

  /**
   * Like getCapabilitiesForUser but without a user name, so the bean itself decides whose
   * capabilities to report.
   */
  public Capability[] getCapabilitiesForCurrentUser()
    throws CMSException, RemoteException
  {
    Throwable error = null;
    MethodDescriptor methodDescriptor = md_eo_getCapabilitiesForCurrentUser;
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    // Null until a pass returns normally; each completed pass replaces it.
    Capability[] result = null;
    boolean retry;
    do
    {
      FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        result = bean.getCapabilitiesForCurrentUser();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.getCapabilitiesForCurrentUser():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
    // The array from the last completed pass, or null.
    return result;
  }

  /**
   * The EJBObject removal. It declares RemoveException rather than CMSException, and the
   * superclass handles it entirely with md_eo_remove: no loop, no method-state change and no
   * exception narrowing in this class.
   */
  public void remove()
    throws RemoveException, RemoteException
  {
    super.remove(md_eo_remove);
  }

  /**
   * Returns the home through the superclass, passing this method's descriptor. No bean instance is
   * touched here.
   */
  public EJBHome getEJBHome()
    throws RemoteException
  {
    return super.getEJBHome(md_eo_getEJBHome);
  }

  /**
   * Obtains a handle through the superclass with its own descriptor, again without a bean call in
   * this class.
   */
  public Handle getHandle()
    throws RemoteException
  {
    return super.getHandle(md_eo_getHandle);
  }

  /**
   * The superclass supplies the primary key, given md_eo_getPrimaryKey, with no trip through the
   * bean-call loop.
   */
  public Object getPrimaryKey()
    throws RemoteException
  {
    return super.getPrimaryKey(md_eo_getPrimaryKey);
  }

  /**
   * Passes the other object and the isIdentical descriptor to the superclass, which decides
   * identity. Nothing is compared in this class.
   */
  public boolean isIdentical(javax.ejb.EJBObject other)
    throws RemoteException
  {
    return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, other);
  }

  /**
   * Adds nothing to the superclass behaviour; the override only forwards to
   * super.operationsComplete().
   */
  @Override
  public void operationsComplete()
  {
    super.operationsComplete();
  }
}
