/*
 * Exposes a local business interface of workflow operations by relaying each call to a bean
 * instance taken from the container's invocation wrapper. Every public business method follows the
 * same sequence. __WL_preInvoke builds a wrapper from the method's static MethodDescriptor and its
 * boxed arguments. A loop then fetches the bean, sets its method state to 128 and its context's
 * business interface to bIClass, calls the same-named bean method, and restores the prior state,
 * while __WL_postInvokeTxRetry decides whether to repeat the pass. Afterwards
 * __WL_postInvokeCleanup runs once, and any exception it raises is rethrown or wrapped in
 * EJBException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IWfOpsLocal;
import com.garderen.cms.client.ejb.IWfPWSHelper;
import com.garderen.cms.client.ejb.ProgramInfo;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local business-interface object that forwards each call to a pooled WfOps bean,
 * repeating the call while the container asks for a transaction retry.
 */
public final class WfOps_5tc574_IWfOpsLocalImpl extends StatelessLocalObject implements IWfOpsLocal, PlatformConstants, Serializable
{
  /**
   * Given to the bean's context just before each delegated call and set back to null in the
   * finally block, so the context holds IWfOpsLocal only while a call through this object is
   * running.
   */
  private static final Class bIClass = IWfOpsLocal.class;
  /**
   * One descriptor per business method, with separate fields for overloads. This class only reads
   * these fields and assigns none of them. Each method passes its descriptor both to
   * __WL_preInvoke and to the EJBContextHandler it builds.
   */
  public static MethodDescriptor md_eo_getProcessMgr_com_garderen_cms_client_common_WfId;
  /**
   * Read by lock; unlock has its own field, md_eo_unlock_SS, even though both methods take the
   * same two String parameters.
   */
  public static MethodDescriptor md_eo_lock_SS;
  public static MethodDescriptor md_eo_getUsersWithAttributes_java_util_Hashtable;
  public static MethodDescriptor md_eo_getProcess_com_garderen_cms_client_common_WfId;
  public static MethodDescriptor md_eo_getActivityIds_com_garderen_cms_client_ejb_WfUser;
  /**
   * Belongs to the seven-argument email overload; the six-argument overload reads
   * md_eo_email_SSSSSS instead, so the container can tell the two calls apart.
   */
  public static MethodDescriptor md_eo_email_SSSSSSS;
  public static MethodDescriptor md_eo_getCurrentUser;
  public static MethodDescriptor md_eo_getPayload_S;
  /**
   * Used by getProcessMgrIds, whose primitive boolean argument is boxed before it is stored with
   * this descriptor in the context handler.
   */
  public static MethodDescriptor md_eo_getProcessMgrIds_b;
  public static MethodDescriptor md_eo_getUser_S;
  /**
   * Paired with the String-taking getGroups; the no-argument getGroups reads md_eo_getGroups
   * further down.
   */
  public static MethodDescriptor md_eo_getGroups_S;
  public static MethodDescriptor md_eo_updateSystemCredentials;
  /**
   * Serves the getAssignment overload that takes a WfId; the overload taking an activity and a
   * user reads
   * md_eo_getAssignment_com_garderen_cms_client_ejb_WfActivitycom_vignette_cms_client_ejb_WfUser.
   */
  public static MethodDescriptor md_eo_getAssignment_com_garderen_cms_client_common_WfId;
  public static MethodDescriptor md_eo_getRole_S;
  public static MethodDescriptor md_eo_getGroupsWithAttributes_java_util_Hashtable;
  public static MethodDescriptor md_eo_getGroup_S;
  public static MethodDescriptor md_eo_unlock_SS;
  public static MethodDescriptor md_eo_getActivityBundlesInState_com_garderen_cms_client_common_WfIdcom_vignette_cms_client_common_WfState;
  /**
   * Serves getActivityBundles(WfUser); getActivityBundles(WfId) uses
   * md_eo_getActivityBundles_com_garderen_cms_client_common_WfId.
   */
  public static MethodDescriptor md_eo_getActivityBundles_com_garderen_cms_client_ejb_WfUser;
  /**
   * Descriptor for the six-parameter getDefault, the only method here that boxes a boolean in the
   * last position of its argument array.
   */
  public static MethodDescriptor md_eo_getDefault_com_garderen_cms_client_common_WfDefaultCodecom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeScom_vignette_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_getAssignment_com_garderen_cms_client_ejb_WfActivitycom_vignette_cms_client_ejb_WfUser;
  /**
   * Descriptor for the two-parameter getDefault overload, which passes only the code and the id.
   */
  public static MethodDescriptor md_eo_getDefault_com_garderen_cms_client_common_WfDefaultCodecom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_email_SSSSSS;
  public static MethodDescriptor md_eo_getPWSHelper;
  /**
   * Used by the no-argument purge; purge(Date) reads md_eo_purge_java_util_Date.
   */
  public static MethodDescriptor md_eo_purge;
  public static MethodDescriptor md_eo_getEscalationHandler_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getLastProcessBundle_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_createRequester_S;
  public static MethodDescriptor md_eo_getProgramInfo_S;
  public static MethodDescriptor md_eo_getUsers_S;
  public static MethodDescriptor md_eo_getRoles;
  public static MethodDescriptor md_eo_importProgram_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getLastActivityBundle_com_garderen_cms_client_ejb_WfUsercom_vignette_cms_client_common_WfId;
  public static MethodDescriptor md_eo_getActivityBundles_com_garderen_cms_client_common_WfId;
  public static MethodDescriptor md_eo_unimportProgram_com_garderen_cms_client_common_ObjectId;
  /**
   * Read by receiveEvent. That method, like escalate, declares no CMSException, so its cleanup
   * error handling differs from the rest.
   */
  public static MethodDescriptor md_eo_receiveEvent_com_garderen_cms_client_common_WfEventAuditBundle;
  public static MethodDescriptor md_eo_getProcessBundlesInState_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfStatecom_vignette_cms_client_common_WfProcessBundleFlags;
  public static MethodDescriptor md_eo_getGroups;
  public static MethodDescriptor md_eo_getDefaultEscalationHandler_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_purge_java_util_Date;
  public static MethodDescriptor md_eo_getProgramNames_b;
  public static MethodDescriptor md_eo_getTopLevelGroups;
  /**
   * Read by escalate, the second method whose signature has no CMSException.
   */
  public static MethodDescriptor md_eo_escalate_com_garderen_cms_client_common_WfEscalationEventAuditBundle;
  public static MethodDescriptor md_eo_getActivity_com_garderen_cms_client_common_WfId;
  public static MethodDescriptor md_eo_updateCredentials_SS;
  public static MethodDescriptor md_eo_initializeSchedules;
  /**
   * Read by marshallValue, the only method here whose result is a single String.
   */
  public static MethodDescriptor md_eo_marshallValue_S;
  public static MethodDescriptor md_eo_getProcessData;

  /**
   * Returns the process manager the bean resolves for id. The value returned is whatever the last
   * loop pass assigned, or null if no pass completed the bean call, and it is returned only if
   * cleanup finishes without throwing.
   */
  public WfProcessMgr getProcessMgr(WfId id) throws CMSException
  {
    // Holds the failure from the latest bean call or retry check, and is what the postInvoke
    // methods receive. It starts as null, so a first pass that completes reports no failure.
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getProcessMgr_com_garderen_cms_client_common_WfId;
    // Runs once per call, before any attempt. The argument array carries id, so the context
    // handler holds the call's parameters. The returned wrapper is reused by every retry pass and
    // by the final cleanup.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    WfProcessMgr result = null;
    boolean retry;
    do
    {
      // The bean is read from the wrapper at the start of each pass rather than once before the
      // loop, so a retried pass works on whatever instance the wrapper holds at that moment.
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      // Saved so the finally block can put the bean back into the state it had before this call,
      // whether the delegated method returns or throws.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        // The bean is pushed here and popped as the last step of the finally block, so each pass
        // that reaches the bean call leaves the helper's stack as it found it.
        AllowedMethodsHelper.pushBean(bean);
        // The value 128 holds only while the bean method runs; the finally block replaces it with
        // methodState.
        bean.__WL_setMethodState(128);
        // context stays null until this cast succeeds. The finally block tests it, so a failure
        // while fetching the context does not lead to a null dereference when the interface class
        // is cleared.
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Any Throwable thrown from here, checked or unchecked, is caught below and kept in error
        // rather than rethrown. The container then sees it in __WL_postInvokeTxRetry and
        // __WL_postInvokeCleanup.
        result = bean.getProcessMgr(id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        // Clearing the interface class undoes the setting made before the call, so the bean's
        // context keeps IWfOpsLocal only for the length of this call.
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The container decides from the wrapper and the captured error whether to run the whole
        // pass again. A true result repeats the bean lookup, the state change and the call with
        // the same id. The loop sets no limit of its own on the number of passes.
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        // If the retry check itself throws, that Throwable replaces the bean's error and the loop
        // ends, so cleanup receives the later failure.
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // Cleanup runs once, after the final pass, with the last error. The result is returned only
      // when cleanup completes without throwing.
      super.__WL_postInvokeCleanup(wrapper, error);
      return result;
    }
    catch (Exception ex)
    {
      // Exceptions from cleanup are sorted by type. EJBException and CMSException pass through
      // unchanged, which matches the throws clause, and any other Exception is wrapped below. An
      // Error is not caught by this clause and propagates as it is.
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // The message names the bean method and appends ex's full stack trace after the platform
      // line separator EOL, and ex is kept as the cause.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProcessMgr():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Relays lock with both strings in their given order. The int result starts at 0, so 0 is
   * returned if cleanup completes but no pass assigned a value.
   */
  public int lock(String arg1, String arg2)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_lock_SS;
    // arg1 and arg2 go into the handler's array in parameter order, the same order the bean call
    // receives them.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { arg1, arg2 }));
    int result = 0;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Each retried pass calls the bean's lock again with the same two strings, so a retry can
        // run the lock operation more than once within one call through this object.
        result = bean.lock(arg1, arg2);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.lock():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Forwards the attributes table to the bean's getUsersWithAttributes. The same reference placed
   * in the handler's array is the one passed to the bean on every pass.
   */
  public WfUser[] getUsersWithAttributes(Hashtable attributes) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getUsersWithAttributes_java_util_Hashtable;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { attributes }));
    // Stays null unless some pass assigns it. An empty array from the bean is returned as it is,
    // so callers must tell null apart from a result with no users.
    WfUser[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // On a retried pass the bean receives the same Hashtable object, including any entries the
        // previous pass changed in it.
        result = bean.getUsersWithAttributes(attributes);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // An unexpected cleanup exception gets a message naming getUsersWithAttributes, which helps
      // place the failure, since every method shares the same wrapping code.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getUsersWithAttributes():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Looks up a process by id through the bean. The call path is identical to getProcessMgr; only
   * the descriptor, the return type and the bean method differ.
   */
  public WfProcess getProcess(WfId id) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getProcess_com_garderen_cms_client_common_WfId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    WfProcess result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The assignment happens only if the bean method returns normally, so a pass that throws
        // leaves result holding whatever an earlier pass produced.
        result = bean.getProcess(id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProcess():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the activity ids the bean finds for user, as an array, or null if no pass assigned
   * one.
   */
  public WfId[] getActivityIds(WfUser user) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getActivityIds_com_garderen_cms_client_ejb_WfUser;
    // user is the only element in the argument array handed to the context handler together with
    // this method's descriptor.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { user }));
    WfId[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getActivityIds(user);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getActivityIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Seven-string email variant. It reads md_eo_email_SSSSSSS and has no result variable, so after
   * a clean cleanup it simply returns.
   */
  public void email(String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_email_SSSSSSS;
    // All seven strings are stored in declaration order, arg1 through arg7, in the handler's
    // array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6, arg7 }));
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // There is no return value, so a retried pass has no result to keep and only repeats the
        // bean's email call with the same arguments.
        bean.email(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      // A void method still runs cleanup before returning; any exception cleanup raises goes
      // through the catch below, not back to this return.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.email():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Asks the bean for the current user. It takes no arguments, yet it still goes through the full
   * preInvoke, retry and cleanup sequence.
   */
  public WfUser getCurrentUser() throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getCurrentUser;
    // With no parameters, the handler gets a new zero-length Object array rather than null.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    WfUser result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getCurrentUser();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getCurrentUser():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Fetches the payload the bean associates with name. The String is passed unchanged to both the
   * handler and the bean.
   */
  public WfPayload getPayload(String name) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getPayload_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    WfPayload result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A null name is passed along unchanged. This method does no checking of its own, so any
        // handling of null rests with the bean.
        result = bean.getPayload(name);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getPayload():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the process manager ids the bean lists for flag.
   */
  public WfId[] getProcessMgrIds(boolean flag) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getProcessMgrIds_b;
    // A primitive boolean cannot sit in an Object array, so flag is boxed as new Boolean(flag).
    // For flag true the handler holds a Boolean equal to Boolean.TRUE, while the bean call below
    // still receives the primitive.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Boolean(flag) }));
    WfId[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean receives the original primitive flag, not the boxed copy held by the handler.
        result = bean.getProcessMgrIds(flag);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProcessMgrIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Resolves one user by name through the bean, using the same single-String argument packing as
   * getPayload and getRole.
   */
  public WfUser getUser(String name) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getUser_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    WfUser result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getUser(name);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getUser():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * One of two getGroups overloads. This one passes name and reads md_eo_getGroups_S, while the
   * no-argument form reads md_eo_getGroups.
   */
  public WfGroup[] getGroups(String name) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getGroups_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    WfGroup[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Which overload runs on the bean is fixed at compile time by the String argument,
        // matching the descriptor chosen above.
        result = bean.getGroups(name);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getGroups():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Asks the bean to refresh system credentials. The method takes no arguments and returns
   * nothing, so its only visible outcome is normal return or an exception.
   */
  public void updateSystemCredentials()
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_updateSystemCredentials;
    // An empty argument array is used here, as in the other parameterless methods.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // If the bean throws and the retry check returns true, the credentials update is attempted
        // again from the top of the loop.
        bean.updateSystemCredentials();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.updateSystemCredentials():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * getAssignment overload keyed by a single WfId; the two-argument overload further down selects
   * by activity and user instead.
   */
  public WfAssignment getAssignment(WfId id) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getAssignment_com_garderen_cms_client_common_WfId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    WfAssignment result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The call resolves to the bean's single-WfId getAssignment, matching the descriptor read
        // above.
        result = bean.getAssignment(id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getAssignment():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Resolves a role by name. The returned WfRole is whatever the last completed pass produced.
   */
  public WfRole getRole(String name) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getRole_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    WfRole result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getRole(name);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getRole():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Group counterpart of getUsersWithAttributes. It passes the same Hashtable reference to the
   * handler and to the bean, and returns an array of groups.
   */
  public WfGroup[] getGroupsWithAttributes(Hashtable attributes) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getGroupsWithAttributes_java_util_Hashtable;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { attributes }));
    WfGroup[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // As with the user query, a retried pass hands the bean the same table object again.
        result = bean.getGroupsWithAttributes(attributes);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getGroupsWithAttributes():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns a single group for name, unlike the two getGroups overloads, which return arrays.
   */
  public WfGroup getGroup(String name) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getGroup_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    WfGroup result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getGroup(name);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getGroup():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Counterpart of lock with its own descriptor. The int result defaults to 0 and is overwritten
   * only when a pass returns normally.
   */
  public int unlock(String arg1, String arg2)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_unlock_SS;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { arg1, arg2 }));
    int result = 0;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A retry repeats the unlock call with the same arg1 and arg2, so the bean's unlock can
        // run more than once in one invocation.
        result = bean.unlock(arg1, arg2);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.unlock():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns activity bundles for id filtered by state. Both values go to the handler in the order
   * id, state.
   */
  public WfActivityBundle[] getActivityBundlesInState(WfId id, WfState state) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getActivityBundlesInState_com_garderen_cms_client_common_WfIdcom_vignette_cms_client_common_WfState;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, state }));
    WfActivityBundle[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Parameter order matters: the bean receives id first and state second, the same order
        // stored with the descriptor.
        result = bean.getActivityBundlesInState(id, state);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getActivityBundlesInState():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Lists activity bundles for a user; the WfId overload further down lists them for an id
   * instead, each with its own descriptor.
   */
  public WfActivityBundle[] getActivityBundles(WfUser user) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getActivityBundles_com_garderen_cms_client_ejb_WfUser;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { user }));
    WfActivityBundle[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getActivityBundles(user);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getActivityBundles():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * The widest signature here, with six parameters. The boolean flag is the sixth argument and the
   * only one that needs boxing before it goes into the handler's array.
   */
  public WfDefaultDefinitionBundle getDefault(WfDefaultCode code, ObjectId id, CMSObjectType type, String name, ObjectId otherId, boolean flag)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getDefault_com_garderen_cms_client_common_WfDefaultCodecom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeScom_vignette_cms_client_common_ObjectIdb;
    // Array order mirrors the parameters: code, id, type, name, otherId, then Boolean flag. For
    // example, with flag false the last element is a Boolean equal to Boolean.FALSE.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { code, id, type, name, otherId, new Boolean(flag) }));
    WfDefaultDefinitionBundle result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean gets the unboxed flag together with the other five arguments, unchanged across
        // every pass.
        result = bean.getDefault(code, id, type, name, otherId, flag);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getDefault():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Second getAssignment overload, selecting by activity and user. It has its own descriptor, so
   * the container tells it apart from the WfId form.
   */
  public WfAssignment getAssignment(WfActivity activity, WfUser user) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getAssignment_com_garderen_cms_client_ejb_WfActivitycom_vignette_cms_client_ejb_WfUser;
    // activity comes first and user second, both in the handler's array and in the bean call.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { activity, user }));
    WfAssignment result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getAssignment(activity, user);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getAssignment():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Two-argument getDefault, passing only code and id. The returned bundle comes from the bean's
   * matching overload.
   */
  public WfDefaultDefinitionBundle getDefault(WfDefaultCode code, ObjectId id)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getDefault_com_garderen_cms_client_common_WfDefaultCodecom_vignette_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { code, id }));
    WfDefaultDefinitionBundle result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The overload resolves to the bean's two-parameter getDefault; the six-parameter one is
        // reached only through the method above.
        result = bean.getDefault(code, id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getDefault():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Six-string email overload. Apart from the descriptor and the missing seventh argument, its
   * flow matches the seven-argument version.
   */
  public void email(String arg1, String arg2, String arg3, String arg4, String arg5, String arg6)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_email_SSSSSS;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6 }));
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's six-argument email is called, chosen at compile time by the argument count.
        bean.email(arg1, arg2, arg3, arg4, arg5, arg6);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.email():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Obtains an IWfPWSHelper from the bean. The object returned is the bean's own return value,
   * with no wrapping applied here.
   */
  public IWfPWSHelper getPWSHelper() throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getPWSHelper;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    IWfPWSHelper result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // If every pass fails but cleanup still returns normally, result stays null and null is
        // returned.
        result = bean.getPWSHelper();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getPWSHelper():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Parameterless purge. It returns nothing, and failures reach the caller only through the
   * cleanup exception handling below.
   */
  public void purge() throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_purge;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A retried pass calls purge on the bean again, so the purge can run more than once within
        // one invocation.
        bean.purge();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.purge():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the escalation handler bundle the bean finds for id. Its default-handler counterpart
   * is getDefaultEscalationHandler.
   */
  public WfDefaultDefinitionBundle getEscalationHandler(ObjectId id) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getEscalationHandler_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    WfDefaultDefinitionBundle result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getEscalationHandler(id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getEscalationHandler():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Fetches the most recent process bundle the bean reports for id, as a single WfProcessBundle
   * rather than an array.
   */
  public WfProcessBundle getLastProcessBundle(ObjectId id) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getLastProcessBundle_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    WfProcessBundle result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getLastProcessBundle(id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getLastProcessBundle():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Creates a requester through the bean. Because the loop can retry, the bean's createRequester
   * may be called more than once per invocation, and only the last pass's result is returned.
   */
  public WfRequester createRequester(String name)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_createRequester_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    WfRequester result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Each completed pass overwrites result, so a requester returned by an earlier pass that
        // was later retried is not what the caller receives.
        result = bean.createRequester(name);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.createRequester():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Looks up program information by name; the ProgramInfo returned is taken unchanged from the
   * bean.
   */
  public ProgramInfo getProgramInfo(String name)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getProgramInfo_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    ProgramInfo result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getProgramInfo(name);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProgramInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns every user the bean matches for name, as an array, in contrast to getUser, which
   * returns one.
   */
  public WfUser[] getUsers(String name)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getUsers_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    WfUser[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getUsers(name);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getUsers():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Lists all roles with no arguments, returning the bean's array or null if no pass produced one.
   */
  public WfRole[] getRoles()
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getRoles;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    WfRole[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getRoles();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getRoles():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Imports a program identified by id. It returns nothing, so the caller learns of failure only
   * through an exception from cleanup.
   */
  public void importProgram(ObjectId id)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_importProgram_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // On retry the import is requested again with the same id.
        bean.importProgram(id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.importProgram():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the last activity bundle for a user and id. The argument order is user then id, which
   * is the reverse of several other methods that put the id first.
   */
  public WfActivityBundle getLastActivityBundle(WfUser user, WfId id) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getLastActivityBundle_com_garderen_cms_client_ejb_WfUsercom_vignette_cms_client_common_WfId;
    // The handler stores user before id, matching the parameter order rather than any id-first
    // convention.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { user, id }));
    WfActivityBundle result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getLastActivityBundle(user, id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getLastActivityBundle():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * WfId overload of getActivityBundles. It differs from the WfUser form only in its parameter
   * type and descriptor.
   */
  public WfActivityBundle[] getActivityBundles(WfId id)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getActivityBundles_com_garderen_cms_client_common_WfId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    WfActivityBundle[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getActivityBundles(id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getActivityBundles():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Reverses importProgram for id, using its own descriptor and the same void flow.
   */
  public void unimportProgram(ObjectId id)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_unimportProgram_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A retry repeats the unimport request with the same id.
        bean.unimportProgram(id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.unimportProgram():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Delivers an event bundle to the bean. The signature declares no checked exceptions, so
   * failures reach the caller only as unchecked ones.
   */
  public void receiveEvent(WfEventAuditBundle bundle)
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_receiveEvent_com_garderen_cms_client_common_WfEventAuditBundle;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { bundle }));
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's receiveEvent cannot throw CMSException to this call site; any Throwable it
        // raises is still captured in error for the container.
        bean.receiveEvent(bundle);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return;
    }
    catch (Exception ex)
    {
      // There is no CMSException branch here. A CMSException raised by cleanup falls through to
      // the next line and reaches the caller wrapped in EJBException, with its stack trace in the
      // message.
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.receiveEvent():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns process bundles for id in the given state, shaped by flags. All three arguments go to
   * the handler in parameter order.
   */
  public WfProcessBundle[] getProcessBundlesInState(ObjectId id, WfState state, WfProcessBundleFlags flags)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getProcessBundlesInState_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfStatecom_vignette_cms_client_common_WfProcessBundleFlags;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, state, flags }));
    WfProcessBundle[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean receives id, state and flags unchanged on every pass.
        result = bean.getProcessBundlesInState(id, state, flags);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProcessBundlesInState():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * No-argument getGroups. It uses md_eo_getGroups and an empty argument array, and calls the
   * bean's parameterless getGroups.
   */
  public WfGroup[] getGroups()
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getGroups;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    WfGroup[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getGroups();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getGroups():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the default escalation handler bundle for id, via its own descriptor, separate from
   * getEscalationHandler.
   */
  public WfDefaultDefinitionBundle getDefaultEscalationHandler(ObjectId id)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getDefaultEscalationHandler_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    WfDefaultDefinitionBundle result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getDefaultEscalationHandler(id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getDefaultEscalationHandler():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Date-bounded purge overload. The same Date reference is stored in the handler's array and
   * passed to the bean on every pass.
   */
  public void purge(Date date) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_purge_java_util_Date;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { date }));
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // If a pass throws and is retried, the bean's purge runs again with the identical date.
        bean.purge(date);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.purge():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Lists program names for flag. As in getProcessMgrIds, the boolean is boxed for the handler but
   * passed as a primitive to the bean.
   */
  public String[] getProgramNames(boolean flag)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getProgramNames_b;
    // new Boolean(flag) makes a fresh wrapper object on each invocation, which the handler keeps
    // together with the descriptor.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Boolean(flag) }));
    String[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getProgramNames(flag);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProgramNames():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the top-level groups, with no arguments, as the bean's array.
   */
  public WfGroup[] getTopLevelGroups()
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getTopLevelGroups;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    WfGroup[] result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getTopLevelGroups();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getTopLevelGroups():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Passes an escalation bundle to the bean. Like receiveEvent, it declares no checked exceptions
   * and returns nothing.
   */
  public void escalate(WfEscalationEventAuditBundle bundle)
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_escalate_com_garderen_cms_client_common_WfEscalationEventAuditBundle;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { bundle }));
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.escalate(bundle);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      // Any cleanup exception that is not an EJBException, a CMSException included, is wrapped
      // here, because the signature has no CMSException to rethrow.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.escalate():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the activity for id. This is the single-item lookup alongside the bundle queries
   * above.
   */
  public WfActivity getActivity(WfId id)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getActivity_com_garderen_cms_client_common_WfId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    WfActivity result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getActivity(id);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getActivity():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Updates credentials with two strings, passed in order. It returns nothing, and a retry resends
   * both values to the bean.
   */
  public void updateCredentials(String arg1, String arg2) throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_updateCredentials_SS;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { arg1, arg2 }));
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // arg1 and arg2 reach the bean in the same order they were stored with the descriptor, so
        // swapping them here would change what the bean receives.
        bean.updateCredentials(arg1, arg2);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.updateCredentials():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Asks the bean to set up its schedules. The method takes no arguments and returns nothing, and
   * a retried pass calls initializeSchedules again.
   */
  public void initializeSchedules()
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_initializeSchedules;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.initializeSchedules();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.initializeSchedules():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Passes value through the bean's marshallValue and returns its String result, or null if no
   * pass completed.
   */
  public String marshallValue(String value)
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_marshallValue_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { value }));
    String result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The string returned by the bean is kept as it is; this method does not change it.
        result = bean.marshallValue(value);
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.marshallValue():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the bean's IProcessData. It is the last business method and follows the same
   * invocation sequence as the rest.
   */
  public IProcessData getProcessData()
    throws CMSException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getProcessData;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    IProcessData result = null;
    boolean retry;
    do
    {
      WfOps_5tc574_Intf bean = (WfOps_5tc574_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // result keeps the object from the final completed pass; earlier pass results are
        // overwritten.
        result = bean.getProcessData();
      }
      catch (Throwable t)
      {
        error = t;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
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
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProcessData():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Runs when Java serialization writes this object and always throws EJBException, so no stream
   * can ever hold a serialized reference to this local object.
   */
  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * Runs when Java serialization reads an instance of this class and always throws, so
   * deserializing one fails in the same way as serializing it.
   */
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
