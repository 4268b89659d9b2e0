/*
 * Wraps each call on the local alarm-operations interface in the WebLogic EJB container's
 * invocation protocol before handing it to a container-managed bean instance. Each business method
 * follows the same path. It opens the call with __WL_preInvoke, passing the method's descriptor
 * and argument array. It then calls the bean inside a loop that __WL_postInvokeTxRetry may repeat,
 * and finishes with __WL_postInvokeCleanup, whose exceptions it maps for the caller. The methods
 * share only the static descriptors and businessInterfaceClass; all per-call state lives in
 * locals, so one instance holds no data between calls.
 */
package com.garderen.as.server.logic.alarm;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.ejb.IAlarmOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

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
 * Local object for a stateless session bean, reached only by callers in the same application. It
 * implements PlatformConstants so that EOL can be used unqualified in the exception messages.
 */
public final class AlarmOps_geu0ho_IAlarmOpsLocalImpl extends StatelessLocalObject
  implements IAlarmOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set once in the static initializer to IAlarmOpsLocal.class. Each method installs it on the
   * bean's context for the length of the bean call.
   */
  private static final Class businessInterfaceClass;
  /**
   * One static descriptor per business method, named after the method and its parameter types.
   * Each method reads only its own descriptor and hands it to both __WL_preInvoke and the
   * EJBContextHandler.
   */
  public static MethodDescriptor md_eo_getLevel_S;
  public static MethodDescriptor md_eo_removeByObject_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_remove_com_garderen_as_client_common_Alarm;
  public static MethodDescriptor md_eo_issue_com_garderen_as_client_common_Alarm;
  public static MethodDescriptor md_eo_exists_com_garderen_as_client_common_Alarm;
  public static MethodDescriptor md_eo_removeAll;
  public static MethodDescriptor md_eo_removeBySource_com_garderen_as_client_common_AlarmSource;
  public static MethodDescriptor md_eo_findAll;
  public static MethodDescriptor md_eo_removeByLevel_com_garderen_as_client_common_AlarmLevel;
  public static MethodDescriptor md_eo_expire_com_garderen_cms_client_common_ObjectIdjava_util_Date;
  public static MethodDescriptor md_eo_expire_com_garderen_as_client_common_AlarmSourcejava_util_Date;

  /**
   * Returns whatever the bean's getLevel gives for alarmType. The pattern here is repeated by
   * every business method below.
   */
  public AlarmLevel getLevel(String alarmType)
    throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    AlarmOps_geu0ho_Intf bean = null;
    Throwable failed = null;
    // The descriptor is read once per call, so preInvoke and the context handler always see the
    // same one.
    MethodDescriptor md = md_eo_getLevel_S;
    // Begins the container invocation. The returned wrapper supplies the bean instance and is
    // passed to both post-invoke calls. The handler gets the arguments packed in declaration
    // order.
    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { alarmType }));
    // Null until a pass of the bean call returns. If every pass fails, null is what the caller
    // receives, unless cleanup throws first.
    AlarmLevel level = null;
    boolean retry = false;
    // Each pass runs the bean call once. The loop repeats only while __WL_postInvokeTxRetry
    // returns true for the current failure.
    do
    {
      // The bean is fetched again on every pass, so a retry runs on whatever instance the wrapper
      // holds at that moment.
      bean = (AlarmOps_geu0ho_Intf)wrapper.getBean();
      // The bean's current method state is saved so the finally block can put it back. This keeps
      // a nested call on the same instance from leaving the state changed.
      int mstate = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        // Pushed before the state change and popped in the finally block. The helper's stack
        // therefore stays balanced whether the bean call returns or throws.
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        // Declared outside the try and assigned here, so the finally block can tell whether the
        // context was obtained. If this cast or lookup fails, ejbContext stays null and the
        // clearing step is skipped.
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        // Lets code running inside the bean see which business interface the call came through. It
        // is reset to null in the finally block so the value does not outlive this call.
        ejbContext.setBusinessInterfaceClass(businessInterfaceClass);

        level = bean.getLevel(alarmType);
      }
      catch (Throwable beanFailure)
      {
        // Any Throwable, Errors included, is captured rather than thrown. It is handed to the
        // retry check and then to cleanup, and is never rethrown directly by this method.
        failed = beanFailure;
      } finally {
        // Restores the context, the method state and the helper stack in reverse order of setup,
        // even when the bean call fails.
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(mstate);
        AllowedMethodsHelper.popBean();
      }
      // The failure of the current pass decides whether the loop runs again. If the check itself
      // throws, that throwable replaces the bean's failure and the loop stops. For example, a bean
      // exception followed by a throwing check leaves only the check's throwable for cleanup.
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failed);
      } catch (Throwable retryFailure) {
        failed = retryFailure; retry = false;
      }
    }while (retry);
    try {
      // Receives the final failure, or null after a successful pass. Whatever reaches the caller
      // as an exception comes from this call.
      super.__WL_postInvokeCleanup(wrapper, failed);
    } catch (Exception cleanupFailure) {
      // EJBException and ApplicationException pass through unchanged, so callers see the declared
      // checked exception and container errors in their own types. Only Exception is caught here,
      // so an Error from cleanup propagates unwrapped.
      if ((cleanupFailure instanceof EJBException)) {
        throw ((EJBException)cleanupFailure);
      }
      if ((cleanupFailure instanceof ApplicationException)) {
        throw ((ApplicationException)cleanupFailure);
      }

      // Any other checked or runtime exception is wrapped in an EJBException. The message puts the
      // full stack trace after a platform line separator, and the original is kept as the cause.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.alarm.AlarmOpsLogic.getLevel():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }

    // Reached only when cleanup returned normally.
    return level;
  }

  /**
   * Same invocation pattern as getLevel, passing oid as the only argument. There is no result to
   * carry out of the loop.
   */
  public void removeByObject(ObjectId oid)
    throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    AlarmOps_geu0ho_Intf bean = null;
    Throwable failed = null;
    MethodDescriptor md = md_eo_removeByObject_com_garderen_cms_client_common_ObjectId;
    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { oid }));
    boolean retry = false;
    do
    {
      bean = (AlarmOps_geu0ho_Intf)wrapper.getBean();
      int mstate = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        ejbContext.setBusinessInterfaceClass(businessInterfaceClass);

        // Runs on the instance fetched for this pass; a retried pass calls removeByObject again
        // with the same oid.
        bean.removeByObject(oid);
      }
      catch (Throwable beanFailure)
      {
        failed = beanFailure;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(mstate);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failed);
      } catch (Throwable retryFailure) {
        failed = retryFailure; retry = false;
      }
    }while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failed);
    } catch (Exception cleanupFailure) {
      if ((cleanupFailure instanceof EJBException)) {
        throw ((EJBException)cleanupFailure);
      }
      if ((cleanupFailure instanceof ApplicationException)) {
        throw ((ApplicationException)cleanupFailure);
      }

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.alarm.AlarmOpsLogic.removeByObject():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }

  /**
   * Same pattern, forwarding one Alarm to the bean's remove; the method returns nothing.
   */
  public void remove(Alarm alarm)
    throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    AlarmOps_geu0ho_Intf bean = null;
    Throwable failed = null;
    MethodDescriptor md = md_eo_remove_com_garderen_as_client_common_Alarm;
    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { alarm }));
    boolean retry = false;
    do
    {
      bean = (AlarmOps_geu0ho_Intf)wrapper.getBean();
      int mstate = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        ejbContext.setBusinessInterfaceClass(businessInterfaceClass);

        // A retry repeats the removal with the same alarm object.
        bean.remove(alarm);
      }
      catch (Throwable beanFailure)
      {
        failed = beanFailure;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(mstate);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failed);
      } catch (Throwable retryFailure) {
        failed = retryFailure; retry = false;
      }
    }while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failed);
    } catch (Exception cleanupFailure) {
      if ((cleanupFailure instanceof EJBException)) {
        throw ((EJBException)cleanupFailure);
      }
      if ((cleanupFailure instanceof ApplicationException)) {
        throw ((ApplicationException)cleanupFailure);
      }

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.alarm.AlarmOpsLogic.remove():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }

  /**
   * Same pattern, forwarding the alarm to the bean's issue. A retried pass issues the same object
   * again, so the bean receives one issue call per pass.
   */
  public void issue(Alarm alarm)
    throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    AlarmOps_geu0ho_Intf bean = null;
    Throwable failed = null;
    MethodDescriptor md = md_eo_issue_com_garderen_as_client_common_Alarm;
    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { alarm }));
    boolean retry = false;
    do
    {
      bean = (AlarmOps_geu0ho_Intf)wrapper.getBean();
      int mstate = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        ejbContext.setBusinessInterfaceClass(businessInterfaceClass);

        // Called once per pass; no result is kept.
        bean.issue(alarm);
      }
      catch (Throwable beanFailure)
      {
        failed = beanFailure;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(mstate);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failed);
      } catch (Throwable retryFailure) {
        failed = retryFailure; retry = false;
      }
    }while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failed);
    } catch (Exception cleanupFailure) {
      if ((cleanupFailure instanceof EJBException)) {
        throw ((EJBException)cleanupFailure);
      }
      if ((cleanupFailure instanceof ApplicationException)) {
        throw ((ApplicationException)cleanupFailure);
      }

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.alarm.AlarmOpsLogic.issue():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }

  /**
   * Same pattern as getLevel, but the result is a boolean from the bean's exists.
   */
  public boolean exists(Alarm alarm)
    throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    AlarmOps_geu0ho_Intf bean = null;
    Throwable failed = null;
    MethodDescriptor md = md_eo_exists_com_garderen_as_client_common_Alarm;
    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { alarm }));
    // Starts false, so a call in which no pass returns normally yields false, unless cleanup
    // throws.
    boolean found = false;
    boolean retry = false;
    do
    {
      bean = (AlarmOps_geu0ho_Intf)wrapper.getBean();
      int mstate = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        ejbContext.setBusinessInterfaceClass(businessInterfaceClass);

        // Overwritten on each pass that returns; the value from the last such pass is returned.
        found = bean.exists(alarm);
      }
      catch (Throwable beanFailure)
      {
        failed = beanFailure;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(mstate);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failed);
      } catch (Throwable retryFailure) {
        failed = retryFailure; retry = false;
      }
    }while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failed);
    } catch (Exception cleanupFailure) {
      if ((cleanupFailure instanceof EJBException)) {
        throw ((EJBException)cleanupFailure);
      }
      if ((cleanupFailure instanceof ApplicationException)) {
        throw ((ApplicationException)cleanupFailure);
      }

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.alarm.AlarmOpsLogic.exists():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }

    return found;
  }

  /**
   * Same pattern with no arguments. The context handler gets an empty array rather than null.
   */
  public void removeAll()
    throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    AlarmOps_geu0ho_Intf bean = null;
    Throwable failed = null;
    MethodDescriptor md = md_eo_removeAll;
    // Object[0] keeps the handler's argument list non-null for a call with no parameters.
    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    boolean retry = false;
    do
    {
      bean = (AlarmOps_geu0ho_Intf)wrapper.getBean();
      int mstate = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        ejbContext.setBusinessInterfaceClass(businessInterfaceClass);

        // The bean's removeAll runs once per pass.
        bean.removeAll();
      }
      catch (Throwable beanFailure)
      {
        failed = beanFailure;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(mstate);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failed);
      } catch (Throwable retryFailure) {
        failed = retryFailure; retry = false;
      }
    }while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failed);
    } catch (Exception cleanupFailure) {
      if ((cleanupFailure instanceof EJBException)) {
        throw ((EJBException)cleanupFailure);
      }
      if ((cleanupFailure instanceof ApplicationException)) {
        throw ((ApplicationException)cleanupFailure);
      }

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.alarm.AlarmOpsLogic.removeAll():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }

  /**
   * Same pattern, forwarding one AlarmSource to the bean's removeBySource.
   */
  public void removeBySource(AlarmSource source)
    throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    AlarmOps_geu0ho_Intf bean = null;
    Throwable failed = null;
    MethodDescriptor md = md_eo_removeBySource_com_garderen_as_client_common_AlarmSource;
    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { source }));
    boolean retry = false;
    do
    {
      bean = (AlarmOps_geu0ho_Intf)wrapper.getBean();
      int mstate = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        ejbContext.setBusinessInterfaceClass(businessInterfaceClass);

        // A retried pass calls removeBySource again with the same source.
        bean.removeBySource(source);
      }
      catch (Throwable beanFailure)
      {
        failed = beanFailure;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(mstate);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failed);
      } catch (Throwable retryFailure) {
        failed = retryFailure; retry = false;
      }
    }while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failed);
    } catch (Exception cleanupFailure) {
      if ((cleanupFailure instanceof EJBException)) {
        throw ((EJBException)cleanupFailure);
      }
      if ((cleanupFailure instanceof ApplicationException)) {
        throw ((ApplicationException)cleanupFailure);
      }

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.alarm.AlarmOpsLogic.removeBySource():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }

  /**
   * Same pattern with no arguments, returning the array produced by the bean's findAll.
   */
  public Alarm[] findAll()
    throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    AlarmOps_geu0ho_Intf bean = null;
    Throwable failed = null;
    MethodDescriptor md = md_eo_findAll;
    // The argument array is empty because findAll takes no parameters.
    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    // Null until a pass returns. The caller receives exactly the reference the bean returned,
    // since no copy is made here.
    Alarm[] alarms = null;
    boolean retry = false;
    do
    {
      bean = (AlarmOps_geu0ho_Intf)wrapper.getBean();
      int mstate = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        ejbContext.setBusinessInterfaceClass(businessInterfaceClass);

        // An empty or null array from the bean is passed through unchanged.
        alarms = bean.findAll();
      }
      catch (Throwable beanFailure)
      {
        failed = beanFailure;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(mstate);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failed);
      } catch (Throwable retryFailure) {
        failed = retryFailure; retry = false;
      }
    }while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failed);
    } catch (Exception cleanupFailure) {
      if ((cleanupFailure instanceof EJBException)) {
        throw ((EJBException)cleanupFailure);
      }
      if ((cleanupFailure instanceof ApplicationException)) {
        throw ((ApplicationException)cleanupFailure);
      }

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.alarm.AlarmOpsLogic.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }

    return alarms;
  }

  /**
   * Same pattern, forwarding one AlarmLevel to the bean's removeByLevel.
   */
  public void removeByLevel(AlarmLevel level)
    throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    AlarmOps_geu0ho_Intf bean = null;
    Throwable failed = null;
    MethodDescriptor md = md_eo_removeByLevel_com_garderen_as_client_common_AlarmLevel;
    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { level }));
    boolean retry = false;
    do
    {
      bean = (AlarmOps_geu0ho_Intf)wrapper.getBean();
      int mstate = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        ejbContext.setBusinessInterfaceClass(businessInterfaceClass);

        // A retried pass calls removeByLevel again with the same level.
        bean.removeByLevel(level);
      }
      catch (Throwable beanFailure)
      {
        failed = beanFailure;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(mstate);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failed);
      } catch (Throwable retryFailure) {
        failed = retryFailure; retry = false;
      }
    }while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failed);
    } catch (Exception cleanupFailure) {
      if ((cleanupFailure instanceof EJBException)) {
        throw ((EJBException)cleanupFailure);
      }
      if ((cleanupFailure instanceof ApplicationException)) {
        throw ((ApplicationException)cleanupFailure);
      }

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.alarm.AlarmOpsLogic.removeByLevel():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }

  /**
   * One of two expire overloads, this one keyed by ObjectId. It has its own descriptor, so the
   * container can tell the two apart.
   */
  public void expire(ObjectId id, Date expirationTime)
    throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    AlarmOps_geu0ho_Intf bean = null;
    Throwable failed = null;
    // This descriptor name ends in the ObjectId and Date parameter types. This is what separates
    // it from the AlarmSource overload's descriptor.
    MethodDescriptor md = md_eo_expire_com_garderen_cms_client_common_ObjectIdjava_util_Date;
    // Both arguments go to the handler in parameter order, id first and then expirationTime.
    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, expirationTime }));
    boolean retry = false;
    do
    {
      bean = (AlarmOps_geu0ho_Intf)wrapper.getBean();
      int mstate = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        ejbContext.setBusinessInterfaceClass(businessInterfaceClass);

        bean.expire(id, expirationTime);
      }
      catch (Throwable beanFailure)
      {
        failed = beanFailure;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(mstate);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failed);
      } catch (Throwable retryFailure) {
        failed = retryFailure; retry = false;
      }
    }while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failed);
    } catch (Exception cleanupFailure) {
      if ((cleanupFailure instanceof EJBException)) {
        throw ((EJBException)cleanupFailure);
      }
      if ((cleanupFailure instanceof ApplicationException)) {
        throw ((ApplicationException)cleanupFailure);
      }

      // The message text is the same for both expire overloads. Only the stack trace and cause
      // show which overload failed.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.alarm.AlarmOpsLogic.expire():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }

  /**
   * The AlarmSource overload of expire. It matches the ObjectId version except for its descriptor
   * and its first argument.
   */
  public void expire(AlarmSource source, Date expirationTime)
    throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    AlarmOps_geu0ho_Intf bean = null;
    Throwable failed = null;
    MethodDescriptor md = md_eo_expire_com_garderen_as_client_common_AlarmSourcejava_util_Date;
    // The arguments are packed as source then expirationTime, matching the declared parameter
    // order.
    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { source, expirationTime }));
    boolean retry = false;
    do
    {
      bean = (AlarmOps_geu0ho_Intf)wrapper.getBean();
      int mstate = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        ejbContext.setBusinessInterfaceClass(businessInterfaceClass);

        // Java overload resolution picks the bean's expire(AlarmSource, Date) from the static type
        // of source.
        bean.expire(source, expirationTime);
      }
      catch (Throwable beanFailure)
      {
        failed = beanFailure;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(mstate);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failed);
      } catch (Throwable retryFailure) {
        failed = retryFailure; retry = false;
      }
    }while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failed);
    } catch (Exception cleanupFailure) {
      if ((cleanupFailure instanceof EJBException)) {
        throw ((EJBException)cleanupFailure);
      }
      if ((cleanupFailure instanceof ApplicationException)) {
        throw ((ApplicationException)cleanupFailure);
      }

      // Uses the same message text as the other expire overload.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.alarm.AlarmOpsLogic.expire():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }

  /**
   * Despite implementing Serializable, writing this object to any ObjectOutputStream fails with an
   * EJBException. This stops a local reference from being sent outside the application.
   */
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * Reading an instance from a stream fails the same way, so no copy can be rebuilt through Java
   * deserialization.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * Runs once when the class is initialized, before any business method can use
   * businessInterfaceClass.
   */
  static
  {
    businessInterfaceClass = IAlarmOpsLocal.class;
  }
}
