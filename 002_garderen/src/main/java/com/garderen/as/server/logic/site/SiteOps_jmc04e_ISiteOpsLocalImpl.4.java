/*
 * Forwards each site operation from a local caller to a pooled bean instance, wrapping the call in
 * container bookkeeping. Every method follows the same path: it looks up its method descriptor,
 * opens the invocation with its arguments, and runs the bean call inside a loop that the
 * transaction-retry check may repeat. Each pass marks the bean with a method state and business
 * interface, calls it, and then puts both back. After the loop, the cleanup step alone decides
 * whether a failure reaches the caller. Any exception that cleanup throws is rethrown if the
 * method declares it, and otherwise wrapped in an EJBException.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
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

/**
 * Local business-interface proxy for the site operations bean.
 * Each method runs the container's pre-invoke, transaction retry and cleanup steps around the bean call.
 */
public final class SiteOps_jmc04e_ISiteOpsLocalImpl extends StatelessLocalObject implements ISiteOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set on the bean's context just before each business call and cleared to null right after it,
   * so the interface is recorded only while a call is running.
   */
  private static final Class bIClass = ISiteOpsLocal.class;
  /**
   * Each business method has its own descriptor field, which it reads on entry and passes to
   * pre-invoke and to the context handler; the remaining fields below follow the same pattern.
   */
  public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo_isDateSensitive_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_getSiteName_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_getJobIds_com_garderen_as_client_common_ref_SiteRefAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
  public static MethodDescriptor md_eo_findAll;

  /**
   * Returns nothing, so no result is carried out of the retry loop; the three declared exceptions
   * match the rethrow chain in the cleanup handler.
   */
  public void touch(ManagedObject object, TouchRequestParameters parameters)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    // The context handler receives the descriptor and the call's arguments in declaration order,
    // and the returned wrapper is the handle used both to get the bean and for both post-invoke
    // steps.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object, parameters }));
    boolean retry = false;
    // The body runs at least once and repeats only while the transaction-retry check returns true.
    do
    {
      // The bean is fetched from the wrapper again on every pass instead of being cached before
      // the loop, so a retried pass uses whatever instance the wrapper holds at that point.
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      // The state saved here is written back in the finally block, so the bean leaves each pass in
      // the state it entered with, even when the call throws.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        // The value 128 holds only for the duration of the business call.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.touch(object, parameters);
      }
      catch (Throwable t)
      {
        // Every Throwable, Errors included, is caught and stored rather than thrown, so the
        // finally block and the retry check always run and receive the failure.
        error = t;
      }
      finally
      {
        // The context stays null when anything before its assignment throws, and this guard keeps
        // the cleanup from failing a second time in that case.
        if (context != null)
          context.setBusinessInterfaceClass(null);
        // The bean is restored and popped before the retry check, so a retried pass starts from
        // the same saved state.
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // On success the error is null. The return value alone controls whether the bean call runs
        // again.
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      }
      catch (Throwable t)
      {
        // If the retry check itself throws, that throwable replaces the call's error and the loop
        // ends, so cleanup sees only the later failure.
        error = t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // The stored error is never thrown directly. If this call returns normally, the method
      // completes without an exception even after a failed bean call.
      super.__WL_postInvokeCleanup(wrapper, error);
    }
    catch (Exception ex)
    {
      // Each declared exception type is rethrown unchanged, with EJBException checked first.
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Any other exception is wrapped with its stack trace text in the message and the exception
      // itself as the cause.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.touch():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * The declared exceptions omit AuthorizationException. If cleanup throws one here, it falls past
   * the checks and is wrapped in an EJBException.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs)
    throws ApplicationException, ValidationException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs }));
    boolean retry = false;
    // Declared outside the loop so that the value assigned by the bean call survives past it. It
    // stays null when the call fails before assigning and cleanup throws nothing.
    IPagingList result = null;
    do
    {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The assignment happens only if the bean call returns. A throw leaves the result at its
        // value from before this pass.
        result = bean.findByIds(refs);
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
    }
    catch (Exception ex)
    {
      // The order is EJBException, ApplicationException, then ValidationException. Only these
      // three pass through without wrapping.
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }

  /**
   * Three arguments are forwarded in their declared order, both in the context handler array and
   * in the bean call.
   */
  public ManagedObject importXML(ObjectTypeRef ref, StreamOps ops, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref, ops, control }));
    boolean retry = false;
    // Starts as null. When cleanup absorbs a failure, the caller receives null rather than a
    // ManagedObject.
    ManagedObject result = null;
    do
    {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The control object goes straight to the bean, and the proxy does not read or change the
        // stream or control.
        result = bean.importXML(ref, ops, control);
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
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // This rethrow exists here and in touch, the two methods that declare
      // AuthorizationException.
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }

  /**
   * The result is a primitive, so it cannot be null.
   */
  public boolean isDateSensitive(SiteRef ref)
    throws ApplicationException, ValidationException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_isDateSensitive_com_garderen_as_client_common_ref_SiteRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    boolean retry = false;
    // Starts as false. If the bean call fails and cleanup throws nothing, the method returns false
    // exactly as it would for a real false answer.
    boolean result = false;
    do
    {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Only a completed call overwrites the default.
        result = bean.isDateSensitive(ref);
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
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // For example, a runtime exception from cleanup lands here, and the caller sees it as the
      // cause of a new EJBException.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.isDateSensitive():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }

  /**
   * Works like isDateSensitive, but the result is a String that stays null if no bean call
   * completes.
   */
  public String getSiteName(SiteRef ref)
    throws ApplicationException, ValidationException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getSiteName_com_garderen_as_client_common_ref_SiteRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    boolean retry = false;
    String name = null;
    do
    {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The name is taken from the bean as returned, with no check or conversion in this proxy.
        name = bean.getSiteName(ref);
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
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getSiteName():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return name;
  }

  /**
   * Both arrays are put into the context handler array and passed to the bean as the same
   * references the caller supplied.
   */
  public IPagingList getJobIds(SiteRef ref, JobType[] types, JobState[] states)
    throws ApplicationException, ValidationException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_getJobIds_com_garderen_as_client_common_ref_SiteRefAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
    // The three arguments keep their declared order in the argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref, types, states }));
    boolean retry = false;
    IPagingList result = null;
    do
    {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The paging list comes back from the bean and is returned unchanged after cleanup.
        result = bean.getJobIds(ref, types, states);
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
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getJobIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }

  /**
   * The only declared exception is ApplicationException. A ValidationException or
   * AuthorizationException thrown by cleanup would therefore be wrapped.
   */
  public IPagingList findAll()
    throws ApplicationException
  {
    Throwable error = null;
    MethodDescriptor descriptor = md_eo_findAll;
    // An empty argument array is passed because the method takes no parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean retry = false;
    IPagingList result = null;
    do
    {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The result stays null unless this call returns normally.
        result = bean.findAll();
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
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // This is the last stop for anything other than EJBException or ApplicationException, such
      // as a ValidationException raised during cleanup.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }

}
