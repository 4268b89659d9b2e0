/*
 * Exposes seven channel operations as local business methods, each forwarding its call to a bean
 * obtained from an InvocationWrapper. Every method follows the same path: __WL_preInvoke builds
 * the wrapper from the method's static descriptor and an EJBContextHandler holding the arguments.
 * A do-while loop then calls the bean while its EJB context carries bIClass, and
 * __WL_postInvokeTxRetry decides whether to run another pass. After the loop,
 * __WL_postInvokeCleanup receives the recorded Throwable, if any. Exceptions that escape cleanup
 * are rethrown when the method declares them, or else wrapped in EJBException with the stack trace
 * in the message.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IChannelOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.authz.client.Capability;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

// Local business interface wrappers for the content association, subchannel and cache
// operations. Each call runs through the container's invocation and transaction retry handling.
public final class ChannelOps_tvqp5s_IChannelOpsLocalImpl extends StatelessLocalObject
    implements IChannelOpsLocal, PlatformConstants, Serializable
{
  /**
   * Cached business interface class
   */
  private static final Class bIClass = IChannelOpsLocal.class;

  /**
   * Method Descriptors
   */
  public static MethodDescriptor md_eo_removeContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * Each descriptor is passed both to __WL_preInvoke and to the EJBContextHandler of the method it
   * is named after, so the descriptor and the argument array always describe the same call.
   */
  public static MethodDescriptor md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_moveContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
  public static MethodDescriptor md_eo_getSubchannelMaxOrderAsSibling_com_garderen_as_client_common_ref_ChannelRef;
  /**
   * Used by the only method here that takes no arguments; its context handler receives an empty
   * argument array.
   */
  public static MethodDescriptor md_eo_getNewCapabilities;
  public static MethodDescriptor md_eo_getSubchannelCount_com_garderen_as_client_common_ref_ChannelRef;
  /**
   * Serves the only method that takes no ChannelRef; its handler receives just the array of object
   * references.
   */
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;

  /**
   * Bean implementation method for "removeContentAssociation".
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.AuthorizationException
   * @exception com.garderen.as.client.exception.ValidationException
   */
  public void removeContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef objectRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Holds the Throwable from the bean call or from the retry check. It stays null on success and
    // is what cleanup is given after the last pass.
    Throwable __WL_returnException = null;

    // One wrapper spans every pass of this call: it supplies the bean on each pass and is handed
    // to both post-invoke steps.
    InvocationWrapper __WL_invWrap = super.__WL_preInvoke(
      md_eo_removeContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef,
      new EJBContextHandler(md_eo_removeContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef,
        new Object[]{channelRef, objectRef}));
    // Its starting value does not affect the first pass, because the do-while runs the body once
    // before testing the condition.
    boolean __WL_isTxRetry = false;
    int __WL_methodState = 0;
    do
    {
      // The bean is fetched from the wrapper again on each pass, so a retried pass works on
      // whatever instance the wrapper returns at that moment.
      ChannelOps_tvqp5s_Intf __WL_beanRef = (ChannelOps_tvqp5s_Intf) __WL_invWrap.getBean();
      // Saved before it is overwritten with 128, so finally can put back exactly this value
      // whether the bean call returns or throws.
      __WL_methodState = __WL_beanRef.__WL_getMethodState();
      // Stays null until the context is obtained, which lets finally tell whether the business
      // interface class was ever set.
      WLSessionEJBContext __WL_wSessionCtx = null;
      try
      {
        // Pushed before any step that can throw and popped in finally, so the helper's bean stack
        // stays balanced on both success and failure.
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        // The value 128 holds only for the length of the bean call; finally restores the saved
        // state.
        __WL_beanRef.__WL_setMethodState(128);
        __WL_wSessionCtx = (WLSessionEJBContext) __WL_beanRef.__WL_getEJBContext();
        // Set just before delegation and cleared in finally, so the context carries bIClass only
        // while the bean method runs.
        __WL_wSessionCtx.setBusinessInterfaceClass(bIClass);
        // Any Throwable from here, including an Error, is caught rather than propagated, so the
        // retry check and cleanup still run.
        __WL_beanRef.removeContentAssociation(channelRef, objectRef);
      }
      catch (Throwable t)
      {
        // Recorded rather than thrown, so the container steps below decide whether to retry and
        // how the failure surfaces.
        __WL_returnException = t;
      }
      finally
      {
        // The null check covers a failure in getEJBContext or in the cast, where no interface
        // class was ever set.
        if (__WL_wSessionCtx != null) __WL_wSessionCtx.setBusinessInterfaceClass(null);
        // Restoring the state before popBean undoes the setup steps in reverse order.
        __WL_beanRef.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result repeats the whole pass with the same wrapper and arguments.
        __WL_isTxRetry = super.__WL_postInvokeTxRetry(__WL_invWrap, __WL_returnException);
      }
      catch (Throwable th)
      {
        // A failure in the retry check ends the loop and replaces any exception from the bean, so
        // only the retry failure reaches cleanup.
        __WL_isTxRetry = false;
        __WL_returnException = th;
      }
    }
    while (__WL_isTxRetry);
    try
    {
      // Runs once, after the final pass. Only exceptions it throws leave this method, and because
      // the catch takes Exception, an Error from it passes up unwrapped.
      super.__WL_postInvokeCleanup(__WL_invWrap, __WL_returnException);
    }
    catch (Exception e)
    {
      // Rethrow declared exceptions; wrap anything else.
      if (e instanceof EJBException) throw (EJBException) e;
      // The three checked types in the throws clause are rethrown unchanged, so callers see the
      // bean's own exception object.
      if (e instanceof ApplicationException) throw (ApplicationException) e;
      if (e instanceof AuthorizationException) throw (AuthorizationException) e;
      if (e instanceof ValidationException) throw (ValidationException) e;

      // The new exception's message holds the bean method's name, a platform line separator and
      // the full stack trace text of e, and it keeps e as its cause.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.removeContentAssociation():" +
        PlatformConstants.EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Bean implementation method for "setContentAssociations".
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.AuthorizationException
   * @exception com.garderen.as.client.exception.ValidationException
   */
  public void setContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] objectRefs)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable __WL_returnException = null;

    // The whole objectRefs array is one element of the argument array, so the handler sees two
    // arguments rather than one per reference.
    InvocationWrapper __WL_invWrap = super.__WL_preInvoke(
      md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef,
      new EJBContextHandler(md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef,
        new Object[]{channelRef, objectRefs}));
    boolean __WL_isTxRetry = false;
    int __WL_methodState = 0;
    do
    {
      // Fetched again on every pass, exactly as in removeContentAssociation.
      ChannelOps_tvqp5s_Intf __WL_beanRef = (ChannelOps_tvqp5s_Intf) __WL_invWrap.getBean();
      __WL_methodState = __WL_beanRef.__WL_getMethodState();
      WLSessionEJBContext __WL_wSessionCtx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        // Same temporary state value as the other methods, restored from __WL_methodState in
        // finally.
        __WL_beanRef.__WL_setMethodState(128);
        __WL_wSessionCtx = (WLSessionEJBContext) __WL_beanRef.__WL_getEJBContext();
        __WL_wSessionCtx.setBusinessInterfaceClass(bIClass);
        // The same array reference is passed on every pass, so any change the bean makes to its
        // elements is still there when a retry runs.
        __WL_beanRef.setContentAssociations(channelRef, objectRefs);
      }
      catch (Throwable t)
      {
        __WL_returnException = t;
      }
      finally
      {
        // Cleared whether or not the bean threw, so a later call on this context starts without a
        // business interface class.
        if (__WL_wSessionCtx != null) __WL_wSessionCtx.setBusinessInterfaceClass(null);
        __WL_beanRef.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result reruns setContentAssociations with the original channelRef and array.
        __WL_isTxRetry = super.__WL_postInvokeTxRetry(__WL_invWrap, __WL_returnException);
      }
      catch (Throwable th)
      {
        __WL_isTxRetry = false;
        __WL_returnException = th;
      }
    }
    while (__WL_isTxRetry);
    try
    {
      // Receives null after a successful final pass, or the last recorded Throwable.
      super.__WL_postInvokeCleanup(__WL_invWrap, __WL_returnException);
    }
    catch (Exception e)
    {
      // Rethrow declared exceptions; wrap anything else.
      if (e instanceof EJBException) throw (EJBException) e;
      // Each matching type is rethrown as is, and only the first instanceof test that matches
      // applies.
      if (e instanceof ApplicationException) throw (ApplicationException) e;
      if (e instanceof AuthorizationException) throw (AuthorizationException) e;
      if (e instanceof ValidationException) throw (ValidationException) e;

      // Reached for any Exception that is neither EJBException nor one of the three declared
      // types.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.setContentAssociations():" +
        PlatformConstants.EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Bean implementation method for "moveContentAssociations".
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.ValidationException
   * @exception com.garderen.as.client.exception.AuthorizationException
   */
  public void moveContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] objectRefs, ChannelRef targetChannelRef)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    Throwable __WL_returnException = null;

    // The handler receives three arguments in parameter order: source channel, object references,
    // target channel.
    InvocationWrapper __WL_invWrap = super.__WL_preInvoke(
      md_eo_moveContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef,
      new EJBContextHandler(md_eo_moveContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef,
        new Object[]{channelRef, objectRefs, targetChannelRef}));
    boolean __WL_isTxRetry = false;
    int __WL_methodState = 0;
    do
    {
      ChannelOps_tvqp5s_Intf __WL_beanRef = (ChannelOps_tvqp5s_Intf) __WL_invWrap.getBean();
      __WL_methodState = __WL_beanRef.__WL_getMethodState();
      WLSessionEJBContext __WL_wSessionCtx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        __WL_wSessionCtx = (WLSessionEJBContext) __WL_beanRef.__WL_getEJBContext();
        __WL_wSessionCtx.setBusinessInterfaceClass(bIClass);
        // Both channel references and the array are passed on unchanged, and this layer does not
        // compare source and target.
        __WL_beanRef.moveContentAssociations(channelRef, objectRefs, targetChannelRef);
      }
      catch (Throwable t)
      {
        __WL_returnException = t;
      }
      finally
      {
        if (__WL_wSessionCtx != null) __WL_wSessionCtx.setBusinessInterfaceClass(null);
        __WL_beanRef.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Retry decision for the move. A repeat runs the whole move again with the same three
        // arguments.
        __WL_isTxRetry = super.__WL_postInvokeTxRetry(__WL_invWrap, __WL_returnException);
      }
      catch (Throwable th)
      {
        __WL_isTxRetry = false;
        __WL_returnException = th;
      }
    }
    while (__WL_isTxRetry);
    try
    {
      // Cleanup follows the loop here as in the other methods, after the last retry decision.
      super.__WL_postInvokeCleanup(__WL_invWrap, __WL_returnException);
    }
    catch (Exception e)
    {
      // Rethrow declared exceptions; wrap anything else.
      if (e instanceof EJBException) throw (EJBException) e;
      // The checks follow the method's declared order: ApplicationException, then
      // ValidationException, then AuthorizationException.
      if (e instanceof ApplicationException) throw (ApplicationException) e;
      if (e instanceof ValidationException) throw (ValidationException) e;
      if (e instanceof AuthorizationException) throw (AuthorizationException) e;

      // Everything not matched above, runtime exceptions included, becomes an EJBException naming
      // moveContentAssociations.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.moveContentAssociations():" +
        PlatformConstants.EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Bean implementation method for "getSubchannelMaxOrderAsSibling".
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.ValidationException
   */
  public int getSubchannelMaxOrderAsSibling(ChannelRef channelRef)
    throws ApplicationException, ValidationException
  {
    Throwable __WL_returnException = null;

    // The handler receives a single-element argument array holding channelRef.
    InvocationWrapper __WL_invWrap = super.__WL_preInvoke(
      md_eo_getSubchannelMaxOrderAsSibling_com_garderen_as_client_common_ref_ChannelRef,
      new EJBContextHandler(md_eo_getSubchannelMaxOrderAsSibling_com_garderen_as_client_common_ref_ChannelRef,
        new Object[]{channelRef}));
    // Defaults to 0. If no pass completes the bean call, 0 is what is returned, provided cleanup
    // completes without throwing.
    int __WL_retVal = 0;
    boolean __WL_isTxRetry = false;
    int __WL_methodState = 0;
    do {
      ChannelOps_tvqp5s_Intf __WL_beanRef = (ChannelOps_tvqp5s_Intf) __WL_invWrap.getBean();
      __WL_methodState = __WL_beanRef.__WL_getMethodState();
      WLSessionEJBContext __WL_wSessionCtx = null;
      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        __WL_wSessionCtx = (WLSessionEJBContext) __WL_beanRef.__WL_getEJBContext();
        __WL_wSessionCtx.setBusinessInterfaceClass(bIClass);
        // Each completed bean call overwrites the value. If a first pass returns 5 and a retried
        // pass throws, 5 is still held.
        __WL_retVal = __WL_beanRef.getSubchannelMaxOrderAsSibling(channelRef);
      }
      catch (Throwable t) {
        __WL_returnException = t;
      }
      finally {
        if (__WL_wSessionCtx != null) __WL_wSessionCtx.setBusinessInterfaceClass(null);
        __WL_beanRef.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // Passing the recorded exception lets the container decide on a retry even after a failed
        // read.
        __WL_isTxRetry = super.__WL_postInvokeTxRetry(__WL_invWrap,
          __WL_returnException);
      }
      catch (Throwable th) {
        __WL_isTxRetry = false;
        __WL_returnException = th;
      }
    } while (__WL_isTxRetry);
    try {
      // The return below is reached only if this call completes without throwing.
      super.__WL_postInvokeCleanup(__WL_invWrap, __WL_returnException);
    }
    catch (Exception e) {
      // Rethrow declared exceptions; wrap anything else.
      if (e instanceof EJBException) throw (EJBException) e;
      // Only ApplicationException and ValidationException are declared, so any other type except
      // EJBException is wrapped below.
      if (e instanceof ApplicationException) throw (ApplicationException) e;
      if (e instanceof ValidationException) throw (ValidationException) e;

      // The wrapper names getSubchannelMaxOrderAsSibling so the failing operation shows in the
      // message.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getSubchannelMaxOrderAsSibling():" +
        PlatformConstants.EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Returns the value from the last completed bean call, or 0 when none completed.
    return __WL_retVal;

  }

  /**
   * Bean implementation method for "getNewCapabilities".
   */
  public Capability[] getNewCapabilities()
  {
    Throwable __WL_returnException = null;

    // No arguments, so the context handler gets an empty Object array rather than null.
    InvocationWrapper __WL_invWrap = super.__WL_preInvoke(
      md_eo_getNewCapabilities,
      new EJBContextHandler(md_eo_getNewCapabilities, new Object[0]));
    // Starts null. A call whose bean never completes leaves null, and a completed call returns the
    // bean's array object itself.
    Capability[] __WL_retVal = null;
    boolean __WL_isTxRetry = false;
    int __WL_methodState = 0;
    do {
      ChannelOps_tvqp5s_Intf __WL_beanRef = (ChannelOps_tvqp5s_Intf) __WL_invWrap.getBean();
      __WL_methodState = __WL_beanRef.__WL_getMethodState();
      WLSessionEJBContext __WL_wSessionCtx = null;
      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        __WL_wSessionCtx = (WLSessionEJBContext) __WL_beanRef.__WL_getEJBContext();
        __WL_wSessionCtx.setBusinessInterfaceClass(bIClass);
        // This layer returns the bean's array as is, without checking it for null or empty.
        __WL_retVal = __WL_beanRef.getNewCapabilities();
      }
      catch (Throwable t) {
        __WL_returnException = t;
      }
      finally {
        if (__WL_wSessionCtx != null) __WL_wSessionCtx.setBusinessInterfaceClass(null);
        __WL_beanRef.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // Same retry decision as the other methods; a repeat calls getNewCapabilities again.
        __WL_isTxRetry = super.__WL_postInvokeTxRetry(__WL_invWrap,
          __WL_returnException);
      }
      catch (Throwable th) {
        __WL_isTxRetry = false;
        __WL_returnException = th;
      }
    } while (__WL_isTxRetry);
    try {
      // With no checked exceptions declared, every Exception from cleanup surfaces as an
      // EJBException, rethrown or newly wrapped.
      super.__WL_postInvokeCleanup(__WL_invWrap, __WL_returnException);
    }
    catch (Exception e) {
      // Rethrow EJB exceptions; wrap anything else.
      if (e instanceof EJBException) throw (EJBException) e;

      // Wraps even RuntimeExceptions, since only EJBException is let through unchanged.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getNewCapabilities():" +
        PlatformConstants.EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Returns null or the array from the last completed bean call.
    return __WL_retVal;

  }

  /**
   * Bean implementation method for "getSubchannelCount".
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.ValidationException
   */
  public int getSubchannelCount(ChannelRef channelRef)
    throws ApplicationException, ValidationException
  {
    Throwable __WL_returnException = null;

    // The handler receives channelRef as its only argument.
    InvocationWrapper __WL_invWrap = super.__WL_preInvoke(
      md_eo_getSubchannelCount_com_garderen_as_client_common_ref_ChannelRef,
      new EJBContextHandler(md_eo_getSubchannelCount_com_garderen_as_client_common_ref_ChannelRef,
        new Object[]{channelRef}));
    // Defaults to 0, like the other int result, so 0 is returned if no bean call completed and
    // cleanup does not throw.
    int __WL_retVal = 0;
    boolean __WL_isTxRetry = false;
    int __WL_methodState = 0;
    do {
      ChannelOps_tvqp5s_Intf __WL_beanRef = (ChannelOps_tvqp5s_Intf) __WL_invWrap.getBean();
      __WL_methodState = __WL_beanRef.__WL_getMethodState();
      WLSessionEJBContext __WL_wSessionCtx = null;
      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        __WL_wSessionCtx = (WLSessionEJBContext) __WL_beanRef.__WL_getEJBContext();
        __WL_wSessionCtx.setBusinessInterfaceClass(bIClass);
        // A retried pass replaces the count from any earlier completed pass.
        __WL_retVal = __WL_beanRef.getSubchannelCount(channelRef);
      }
      catch (Throwable t) {
        __WL_returnException = t;
      }
      finally {
        if (__WL_wSessionCtx != null) __WL_wSessionCtx.setBusinessInterfaceClass(null);
        __WL_beanRef.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // A retry decision here reruns the count with the same channelRef.
        __WL_isTxRetry = super.__WL_postInvokeTxRetry(__WL_invWrap,
          __WL_returnException);
      }
      catch (Throwable th) {
        __WL_isTxRetry = false;
        __WL_returnException = th;
      }
    } while (__WL_isTxRetry);
    try {
      // Cleanup runs once, whatever number of passes the loop took.
      super.__WL_postInvokeCleanup(__WL_invWrap, __WL_returnException);
    }
    catch (Exception e) {
      // Rethrow declared exceptions; wrap anything else.
      if (e instanceof EJBException) throw (EJBException) e;
      // The two declared types are rethrown unchanged.
      if (e instanceof ApplicationException) throw (ApplicationException) e;
      if (e instanceof ValidationException) throw (ValidationException) e;

      // Any other Exception is wrapped, with its stack trace text embedded in the message.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getSubchannelCount():" +
        PlatformConstants.EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Returns the count from the last completed bean call.
    return __WL_retVal;

  }

  /**
   * Bean implementation method for "expireFromCache".
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.AuthorizationException
   */
  public void expireFromCache(ManagedObjectVCMRef[] objectRefs)
    throws ApplicationException, AuthorizationException
  {
    Throwable __WL_returnException = null;

    // Unlike the other methods, the argument array holds only the reference array, with no
    // channel.
    InvocationWrapper __WL_invWrap = super.__WL_preInvoke(
      md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef,
      new EJBContextHandler(md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef,
        new Object[]{objectRefs}));
    boolean __WL_isTxRetry = false;
    int __WL_methodState = 0;
    do
    {
      ChannelOps_tvqp5s_Intf __WL_beanRef = (ChannelOps_tvqp5s_Intf) __WL_invWrap.getBean();
      __WL_methodState = __WL_beanRef.__WL_getMethodState();
      WLSessionEJBContext __WL_wSessionCtx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        __WL_wSessionCtx = (WLSessionEJBContext) __WL_beanRef.__WL_getEJBContext();
        __WL_wSessionCtx.setBusinessInterfaceClass(bIClass);
        // The array reference is passed unchanged on each pass; this layer does not check it for
        // null or empty.
        __WL_beanRef.expireFromCache(objectRefs);
      }
      catch (Throwable t)
      {
        __WL_returnException = t;
      }
      finally
      {
        if (__WL_wSessionCtx != null) __WL_wSessionCtx.setBusinessInterfaceClass(null);
        __WL_beanRef.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result expires the same references again on the next pass.
        __WL_isTxRetry = super.__WL_postInvokeTxRetry(__WL_invWrap, __WL_returnException);
      }
      catch (Throwable th)
      {
        __WL_isTxRetry = false;
        __WL_returnException = th;
      }
    }
    while (__WL_isTxRetry);
    try
    {
      // Receives the bean's or the retry check's Throwable, or null on success.
      super.__WL_postInvokeCleanup(__WL_invWrap, __WL_returnException);
    }
    catch (Exception e)
    {
      // Rethrow declared exceptions; wrap anything else.
      if (e instanceof EJBException) throw (EJBException) e;
      // ApplicationException and AuthorizationException are the declared types, so they are
      // rethrown unchanged.
      if (e instanceof ApplicationException) throw (ApplicationException) e;
      if (e instanceof AuthorizationException) throw (AuthorizationException) e;

      // Any other Exception, ValidationException included, is wrapped in EJBException naming
      // expireFromCache.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.expireFromCache():" +
        PlatformConstants.EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
}
