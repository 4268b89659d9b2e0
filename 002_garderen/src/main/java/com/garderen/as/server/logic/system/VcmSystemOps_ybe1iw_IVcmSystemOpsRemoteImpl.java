/*
 * Exposes a set of remote operations (omnibus operations, switches, serialized objects and
 * change-pending information) by forwarding each call to a bean instance held by the WebLogic
 * invocation machinery and returning that bean's result unchanged. Every business method runs the
 * same sequence: __WL_preInvoke with its static MethodDescriptor and an argument array, then a
 * loop that pushes the bean, sets its method state, binds businessInterfaceClass on its context,
 * calls the bean and undoes those steps in finally. After each attempt __WL_postInvokeTxRetry
 * decides whether to repeat the attempt, and __WL_postInvokeCleanup then receives the last
 * recorded failure. Exceptions the method declares are rethrown with their own type, and any other
 * Exception is wrapped in a java.rmi.UnexpectedException. The only shared state is static: the
 * descriptors and the business interface class, and the class declares no instance fields.
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.common.CTChangePendingInfo;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpInfo;
import com.garderen.as.client.common.SerializedObject;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.ejb.IVcmSystemOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Collection;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Final, so the forwarding sequence cannot be overridden; it implements PlatformConstants to get
 * the EOL separator used in wrapped exception messages, and BusinessObject for the handle method
 * near the end.
 */
public final class VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteImpl
  extends StatelessRemoteObject
  implements VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Assigned once in the static initializer to IVcmSystemOpsRemote.class; each forwarded call
   * binds it on the bean's context only for the length of the bean call, and
   * getImplementedBusinessInterfaceName reports its name.
   */
  private static final Class businessInterfaceClass;
  /**
   * One public static descriptor per forwarded method, each read only by the method whose name it
   * carries and passed both to __WL_preInvoke and to the EJBContextHandler; this class reads them
   * but never assigns them, so each must hold a descriptor before its method is called.
   */
  public static MethodDescriptor md_eo_restartOmnibusOp_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_overrideCTChangePending_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_RecordSourceChangeb;
  public static MethodDescriptor md_eo_getCTChangePendingInfo_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_existsSerializedObject_S;
  public static MethodDescriptor md_eo_removeSerializedObject_S;
  public static MethodDescriptor md_eo_registerSwitch_com_garderen_as_client_common_SwitchData;
  public static MethodDescriptor md_eo_setSwitch_SS;
  public static MethodDescriptor md_eo_unregisterSwitch_S;
  public static MethodDescriptor md_eo_getOmnibusOpInfo_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_updateSerializedObject_com_garderen_as_client_common_SerializedObject;
  public static MethodDescriptor md_eo_updateSwitchDescription_SS;
  /**
   * The boolean overload of getCTChangePendingInfo reads this field while the ObjectId overload
   * reads its own, so swapping the two would hand __WL_preInvoke the descriptor of the other
   * overload.
   */
  public static MethodDescriptor md_eo_getCTChangePendingInfo_b;
  public static MethodDescriptor md_eo_loadSerializedObject_S;
  public static MethodDescriptor md_eo_saveSerializedObject_com_garderen_as_client_common_SerializedObject;
  public static MethodDescriptor md_eo_getOmnibusOpFailedItems_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_insertSerializedObject_com_garderen_as_client_common_SerializedObject;
  public static MethodDescriptor md_eo_removeOmnibusOp_com_garderen_cms_client_common_ObjectId;
  /**
   * Descriptor for the no-argument getOmnibusOpInfo overload, kept apart from the ObjectId one
   * above it in the list for the same reason.
   */
  public static MethodDescriptor md_eo_getOmnibusOpInfo;
  public static MethodDescriptor md_eo_findAllSwitches;
  public static MethodDescriptor md_eo_startOmnibusOp_com_garderen_as_client_common_OmnibusOpDef;
  public static MethodDescriptor md_eo_processOmnibusOpFailedItem_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_IOmnibusChunkItem;
  public static MethodDescriptor md_eo_findSwitch_S;
  public static MethodDescriptor md_eo_stopOmnibusOp_com_garderen_cms_client_common_ObjectId;
  /**
   * Read only by _WL_getBusinessObjectHandle, which passes it straight to the superclass instead
   * of going through the invoke loop.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Forwards restartOmnibusOp to the bean and returns nothing; the steps traced in this method are
   * the ones every other business method repeats, differing only in descriptor, argument array,
   * result variable and declared exceptions.
   */
  public void restartOmnibusOp(ObjectId objectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    // Holds the last Throwable seen, whether from the bean call or from the retry decision, and is
    // what __WL_postInvokeCleanup receives; it stays null only if no attempt and no retry decision
    // threw.
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_restartOmnibusOp_com_garderen_cms_client_common_ObjectId;
    // The argument array goes to the context handler in parameter order; the wrapper returned here
    // is reused for every attempt and for the final cleanup.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    boolean retry;
    do
    {
      // The bean is read from the wrapper on every pass of the loop rather than once before it, so
      // a repeated attempt calls whatever bean the wrapper holds at that point.
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      // Read before the try so the finally puts back the state the bean had on entry rather than
      // the 128 set inside the try.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        // pushBean is matched by popBean in the finally, so after each attempt the helper's stack
        // is back where it started even when the bean call throws.
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // Bound just before the bean call and cleared to null in the finally, so the binding never
        // outlives a single attempt.
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The catch below takes any Throwable, Errors and RuntimeExceptions included, so control
        // always reaches the finally and then the retry decision.
        bean.restartOmnibusOp(objectId);
      }
      catch (Throwable t)
      {
        // Recorded instead of rethrown so that the retry check and the cleanup still run for this
        // call.
        failure = t;
      }
      finally
      {
        // context remains null when anything before its assignment threw, such as a failing cast,
        // and then there is no binding to undo.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        // Restored after the context is cleared and before the pop, undoing the setup steps in
        // reverse order.
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Given the wrapper and the failure so far, returns whether the whole attempt runs again;
        // true loops back to fetch the bean afresh and call it once more.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        // If the retry decision itself throws, its Throwable replaces the bean's failure and the
        // loop ends, so cleanup sees this later error instead of the earlier one.
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      // Runs once after the final attempt, however many attempts there were; whatever it throws is
      // sorted by the catch below.
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      // Only Exception is caught, so an Error thrown by cleanup propagates unchanged; the checks
      // follow the throws clause and the first match is rethrown with its own type.
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Any other exception, for example a RuntimeException, becomes a
      // java.rmi.UnexpectedException, which is itself a RemoteException; its message names the
      // method and appends the stack trace text after EOL, and the original is kept as its detail.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.restartOmnibusOp():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Forwards an id, a RecordSourceChange and a flag to the bean's overrideCTChangePending and
   * returns nothing, following the same invoke sequence as restartOmnibusOp.
   */
  public void overrideCTChangePending(ObjectId objectId, RecordSourceChange change, boolean flag)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_overrideCTChangePending_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_RecordSourceChangeb;
    // The boolean is boxed with new Boolean because the context handler takes an Object array; the
    // three entries keep parameter order: objectId, change, flag.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId, change, new Boolean(flag) }));
    boolean retry;
    do
    {
      // A repeated attempt passes the same three arguments again, because they come from this
      // method's parameters and not from the handler.
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // With no return value there is no result variable here; a call counts as successful only
        // when no exception leaves the cleanup step.
        bean.overrideCTChangePending(objectId, change, flag);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        // A throw from the retry check also sets retry to false, so the loop cannot continue after
        // the decision step has failed.
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Anything that is not a RemoteException, ApplicationException or ValidationException ends
      // up here, wrapped with overrideCTChangePending named in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.overrideCTChangePending():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the bean's CTChangePendingInfo for one id; this overload does not declare
   * ValidationException, so its catch chain has one branch fewer than most methods here.
   */
  public CTChangePendingInfo getCTChangePendingInfo(ObjectId objectId)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_getCTChangePendingInfo_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    // Starts null and is assigned only when a bean call returns, so null is returned if cleanup
    // completes normally without any pass having assigned it.
    CTChangePendingInfo pendingInfo = null;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // This is the ObjectId overload; the boolean overload further down returns an array rather
        // than a single CTChangePendingInfo.
        pendingInfo = bean.getCTChangePendingInfo(objectId);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // The result leaves only after cleanup completes without throwing; a throw from cleanup
      // discards it.
      return pendingInfo;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // Unless it is also a RemoteException or ApplicationException, a ValidationException
      // reaching this catch is wrapped here along with every other unlisted exception.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.getCTChangePendingInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Asks the bean whether a serialized object exists under the given name and returns its boolean
   * answer.
   */
  public boolean existsSerializedObject(String name)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_existsSerializedObject_S;
    // The name is placed in a one-element array exactly as received, null included; nothing in
    // this class checks it.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    // Defaults to false; it holds whatever the most recent returning bean call produced, so false
    // comes back if cleanup returns normally and no call ever returned.
    boolean result = false;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The assignment happens inside the try, so a bean call that throws leaves result
        // untouched rather than setting it.
        result = bean.existsSerializedObject(name);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names existsSerializedObject, letting a log entry show which forwarded
      // call failed.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.existsSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Forwards removal of the named serialized object and returns the bean's boolean result.
   */
  public boolean removeSerializedObject(String name)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_removeSerializedObject_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    // Stays false unless a bean call returns a value, which then becomes the method's result once
    // cleanup passes.
    boolean result = false;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The removal runs inside the retry loop: each time __WL_postInvokeTxRetry returns true,
        // the bean's removeSerializedObject is called again with the same name.
        result = bean.removeSerializedObject(name);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Same wrapping as the other methods, with removeSerializedObject named in the message text.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.removeSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Hands a SwitchData to the bean's registerSwitch; nothing is returned, so success shows only as
   * the absence of an exception.
   */
  public void registerSwitch(SwitchData switchData)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_registerSwitch_com_garderen_as_client_common_SwitchData;
    // The SwitchData reference itself goes into the array; this class neither copies nor inspects
    // it before the bean sees it.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { switchData }));
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The same reference reaches the bean on every attempt, so any change the bean makes to it
        // during one attempt is what a repeat receives.
        bean.registerSwitch(switchData);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Unlisted exceptions from cleanup are wrapped here with registerSwitch in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.registerSwitch():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Passes two Strings, a name and a value, to the bean's setSwitch and returns nothing.
   */
  public void setSwitch(String name, String value)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_setSwitch_SS;
    // Order matters: the name goes first and the value second, matching the parameters, and the
    // context handler receives them in that order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name, value }));
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Both Strings are forwarded as received; null or empty values reach the bean without any
        // check here.
        bean.setSwitch(name, value);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping for exceptions outside the declared three, naming setSwitch.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.setSwitch():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Forwards a switch name to the bean's unregisterSwitch; unlike registerSwitch it takes only the
   * name and not a whole SwitchData.
   */
  public void unregisterSwitch(String name)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_unregisterSwitch_S;
    // A single-element array with the name, as in the other name-only calls.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // No result is read back, so the method ends once cleanup returns.
        bean.unregisterSwitch(name);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with unregisterSwitch named in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.unregisterSwitch():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the bean's OmnibusOpInfo for one id; unlike the no-argument overload, it declares
   * ValidationException and so rethrows it with its own type.
   */
  public OmnibusOpInfo getOmnibusOpInfo(ObjectId objectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_getOmnibusOpInfo_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    // Null until a bean call returns; that value, null included, is what the caller receives.
    OmnibusOpInfo opInfo = null;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The ObjectId chooses this overload on the bean as well; the no-argument call further
        // down returns an array of OmnibusOpInfo.
        opInfo = bean.getOmnibusOpInfo(objectId);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return opInfo;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping for unlisted exceptions, naming getOmnibusOpInfo; the message text does not say
      // which of the two overloads failed.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.getOmnibusOpInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Forwards an update of a SerializedObject and returns the bean's boolean, while
   * saveSerializedObject and insertSerializedObject return nothing.
   */
  public boolean updateSerializedObject(SerializedObject serializedObject)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_updateSerializedObject_com_garderen_as_client_common_SerializedObject;
    // The object is placed in the argument array as received, without a copy.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { serializedObject }));
    // False by default; only a returning bean call can change it.
    boolean result = false;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.updateSerializedObject(serializedObject);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with updateSerializedObject named.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.updateSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Passes a switch name and a new description to the bean's updateSwitchDescription; no value is
   * returned.
   */
  public void updateSwitchDescription(String name, String description)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_updateSwitchDescription_SS;
    // Name first, description second, in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name, description }));
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Both Strings reach the bean unchanged on every attempt.
        bean.updateSwitchDescription(name, description);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with updateSwitchDescription named in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.updateSwitchDescription():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Array-returning overload chosen by its boolean argument; it declares only ApplicationException
   * and RemoteException.
   */
  public CTChangePendingInfo[] getCTChangePendingInfo(boolean flag)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_getCTChangePendingInfo_b;
    // The flag is boxed into a Boolean for the Object array, as in overrideCTChangePending.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Boolean(flag) }));
    // Whatever array the bean returns is passed through as is; null comes back if no call assigned
    // it and cleanup returns normally.
    CTChangePendingInfo[] pendingInfos = null;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The boolean argument selects this overload on the bean too, not the ObjectId one.
        pendingInfos = bean.getCTChangePendingInfo(flag);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return pendingInfos;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // As in the ObjectId overload, there is no ValidationException branch before this wrapping.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.getCTChangePendingInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Loads the serialized object stored under a name through the bean and returns it, or null if no
   * bean call assigned a value.
   */
  public SerializedObject loadSerializedObject(String name)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_loadSerializedObject_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    // The loaded object goes straight to the caller; this class does not inspect it.
    SerializedObject serializedObject = null;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // A throwing load leaves serializedObject as it was before this attempt.
        serializedObject = bean.loadSerializedObject(name);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return serializedObject;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with loadSerializedObject named.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.loadSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Forwards a SerializedObject to the bean's saveSerializedObject; returns nothing, unlike
   * updateSerializedObject's boolean.
   */
  public void saveSerializedObject(SerializedObject serializedObject)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_saveSerializedObject_com_garderen_as_client_common_SerializedObject;
    // The object is handed over as received.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { serializedObject }));
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // A repeated attempt saves the same reference again.
        bean.saveSerializedObject(serializedObject);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with saveSerializedObject named.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.saveSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the bean's raw Collection of failed items for one operation id; the element type is
   * not checked here.
   */
  public Collection getOmnibusOpFailedItems(ObjectId objectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_getOmnibusOpFailedItems_com_garderen_cms_client_common_ObjectId;
    // A one-element array holding the id.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    // Null until a bean call returns; the collection is passed on as received, with no copy.
    Collection failedItems = null;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        failedItems = bean.getOmnibusOpFailedItems(objectId);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return failedItems;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with getOmnibusOpFailedItems named.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.getOmnibusOpFailedItems():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Forwards a SerializedObject to the bean's insertSerializedObject and returns nothing.
   */
  public void insertSerializedObject(SerializedObject serializedObject)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_insertSerializedObject_com_garderen_as_client_common_SerializedObject;
    // The object goes into the array unchanged, as in save and update.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { serializedObject }));
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // A repeated attempt inserts the same object again with identical arguments.
        bean.insertSerializedObject(serializedObject);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with insertSerializedObject named.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.insertSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Asks the bean to remove the operation with the given id and returns its boolean result.
   */
  public boolean removeOmnibusOp(ObjectId objectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_removeOmnibusOp_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    // Defaults to false, so false is returned if cleanup returns normally without any bean call
    // having returned.
    boolean result = false;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Each repeat of the loop calls removeOmnibusOp again with the same id.
        result = bean.removeOmnibusOp(objectId);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with removeOmnibusOp named.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.removeOmnibusOp():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * No-argument overload returning every OmnibusOpInfo the bean supplies; it declares no
   * ValidationException.
   */
  public OmnibusOpInfo[] getOmnibusOpInfo()
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_getOmnibusOpInfo;
    // The method takes no parameters, so the context handler gets an empty array rather than null.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    // Null until the bean returns an array; the bean's array is returned without a copy.
    OmnibusOpInfo[] opInfos = null;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        opInfos = bean.getOmnibusOpInfo();
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return opInfos;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // No ValidationException branch here; unlisted exceptions are wrapped, naming
      // getOmnibusOpInfo.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.getOmnibusOpInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the bean's array of SwitchData; the method takes no arguments and declares no
   * ValidationException.
   */
  public SwitchData[] findAllSwitches()
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_findAllSwitches;
    // An empty argument array, as for the no-argument getOmnibusOpInfo.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    SwitchData[] switches = null;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The array reference is stored as returned and handed to the caller after cleanup.
        switches = bean.findAllSwitches();
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return switches;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // Unlisted exceptions are wrapped here, naming findAllSwitches.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.findAllSwitches():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Forwards an OmnibusOpDef to the bean's startOmnibusOp; the caller gets no identifier back from
   * this method.
   */
  public void startOmnibusOp(OmnibusOpDef opDef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_startOmnibusOp_com_garderen_as_client_common_OmnibusOpDef;
    // The definition object goes into the array as received.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { opDef }));
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // A repeat of the loop starts with the same definition again.
        bean.startOmnibusOp(opDef);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with startOmnibusOp named.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.startOmnibusOp():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Passes an operation id and one IOmnibusChunkItem to the bean's processOmnibusOpFailedItem and
   * returns its boolean.
   */
  public boolean processOmnibusOpFailedItem(ObjectId objectId, IOmnibusChunkItem chunkItem)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_processOmnibusOpFailedItem_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_IOmnibusChunkItem;
    // Two entries in parameter order: the id first, then the chunk item.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId, chunkItem }));
    // False unless a bean call returns a value.
    boolean result = false;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.processOmnibusOpFailedItem(objectId, chunkItem);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with processOmnibusOpFailedItem named.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.processOmnibusOpFailedItem():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Looks up one switch by name through the bean and returns its SwitchData, or null if no call
   * assigned one.
   */
  public SwitchData findSwitch(String name)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_findSwitch_S;
    // A one-element array holding the name.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    SwitchData switchData = null;
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Whatever the bean returns, null included, is passed through to the caller.
        switchData = bean.findSwitch(name);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return switchData;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with findSwitch named.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.findSwitch():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Forwards an operation id to the bean's stopOmnibusOp and returns nothing.
   */
  public void stopOmnibusOp(ObjectId objectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_stopOmnibusOp_com_garderen_cms_client_common_ObjectId;
    // The id alone fills the argument array, as in restartOmnibusOp and removeOmnibusOp.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    boolean retry;
    do
    {
      VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // A repeated attempt calls stopOmnibusOp again with the same id.
        bean.stopOmnibusOp(objectId);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping with stopOmnibusOp named.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.stopOmnibusOp():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Skips the invoke loop entirely: it passes its own descriptor to the superclass overload and
   * returns the handle, with RemoteException the only declared failure.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Returns the fully qualified name of IVcmSystemOpsRemote, taken from businessInterfaceClass.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return businessInterfaceClass.getName();
  }
  
  /**
   * Runs once when the class is initialised, before any of its methods can execute, so
   * businessInterfaceClass is never null when it is read.
   */
  static
  {
    businessInterfaceClass = IVcmSystemOpsRemote.class;
  }
}
