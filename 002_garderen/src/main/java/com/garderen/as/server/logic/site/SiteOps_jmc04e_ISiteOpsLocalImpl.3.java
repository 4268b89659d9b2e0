/*
 * Exposes the site operations of ISiteOpsLocal to local callers by passing each call through the
 * WebLogic EJB container to a bean instance. Every business method follows the same order.
 * __WL_preInvoke builds an InvocationWrapper from the method's descriptor and an argument array.
 * The bean taken from that wrapper runs the real call inside a pushed bean context.
 * __WL_postInvokeTxRetry then decides whether to repeat the attempt, and __WL_postInvokeCleanup
 * ends the invocation, where a recorded failure surfaces. The static descriptors and bIClass are
 * shared across calls; the bean's method state and business-interface class are set for each call
 * and restored afterwards.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;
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
 * The superclass StatelessLocalObject supplies the __WL_ invocation steps. The bean is reached
 * only through the wrapper, cast to SiteOps_jmc04e_Intf, and is never held in a field, so each
 * attempt works on whatever instance the wrapper hands out.
 */
public final class SiteOps_jmc04e_ISiteOpsLocalImpl extends StatelessLocalObject
  implements ISiteOpsLocal, PlatformConstants, Serializable
{
  /**
   * Given to the bean's context while the business call runs, so the context reports ISiteOpsLocal
   * as the interface in use; it is cleared to null again in each finally block.
   */
  private static final Class bIClass = ISiteOpsLocal.class;
  /**
   * Each descriptor identifies one business method to __WL_preInvoke and to its EJBContextHandler;
   * this class reads these fields but never assigns them.
   */
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_addDeployableObject_com_garderen_as_client_javabean_Sitecom_vignette_util_GUID;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_sortStageAssocs_com_garderen_as_client_javabean_Site;
  public static MethodDescriptor md_eo_findByName_S;
  public static MethodDescriptor md_eo_getJobData_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_validateJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;

  /**
   * Runs the bean's expireFromCache inside a container invocation. Any Throwable from the bean is
   * caught and held in error rather than thrown, so the finally block and both post-invoke steps
   * still run. The loop body repeats only while __WL_postInvokeTxRetry returns true, fetching the
   * bean from the wrapper again on each pass.
   */
  public void expireFromCache(ManagedObjectVCMRef[] refs)
    throws ApplicationException, AuthorizationException {
    Throwable error = null;
    SiteOps_jmc04e_Intf bean = null;
    MethodDescriptor descriptor = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The context handler receives the arguments in declaration order, here only the refs array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs }));
    int i = 0;
    while (true)
    {
      bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      // Saved so that the finally block can return the bean to its earlier state after it is
      // switched to 128 for the delegated call.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        // pushBean and the popBean in the finally block must stay paired, so the helper's stack is
        // back where it started once the call ends, whether or not the bean threw.
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        bean.expireFromCache(refs);
      } catch (Throwable t) {
        error = t;
      }
      finally
      {
        // Only setBusinessInterfaceClass depends on the null check. Restoring the method state and
        // popping the bean are separate statements, so they run even when the cast or
        // __WL_getEJBContext failed before context was set.
        if (context != null) context.setBusinessInterfaceClass(null); bean.__WL_setMethodState(methodState); AllowedMethodsHelper.popBean();
      }

      boolean retry = false;
      try
      {
        // If the retry decision itself throws, that exception replaces the bean's error, so the
        // earlier failure is no longer the one reported.
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable t) {
        error = t;
      }
      if (!retry)
        break;
    }
    try
    {
      // Cleanup receives error, which is null on success. The catch below sees only what cleanup
      // throws, so a normal return here means no failure was raised.
      super.__WL_postInvokeCleanup(wrapper, error);
      return;
    } catch (Exception ex) {
      // EJBException and the checked types declared by expireFromCache, including their
      // subclasses, are rethrown unwrapped. Any other Exception is wrapped in an EJBException
      // whose message names the SiteOpsLogic method and includes the full stack trace, with EOL
      // from PlatformConstants as the separator. An Error thrown by cleanup is not an Exception,
      // so it escapes this catch unchanged.
      if ((ex instanceof EJBException)) throw ((EJBException)ex);
      if ((ex instanceof ApplicationException)) throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException)) throw ((AuthorizationException)ex);

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.expireFromCache():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Delegates addDeployableObject through the same invocation and retry sequence. Its throws
   * clause lists ApplicationException and ValidationException, and these, besides EJBException,
   * are the exceptions that leave the final catch unwrapped.
   */
  public void addDeployableObject(Site site, GUID guid) throws ApplicationException, ValidationException {
    Throwable error = null;
    SiteOps_jmc04e_Intf bean = null;
    MethodDescriptor descriptor = md_eo_addDeployableObject_com_garderen_as_client_javabean_Sitecom_vignette_util_GUID;
    // site and guid go into the argument array in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { site, guid }));
    int i = 0;
    while (true)
    {
      bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        bean.addDeployableObject(site, guid);
      } catch (Throwable t) {
        error = t;
      }
      finally
      {
        if (context != null) context.setBusinessInterfaceClass(null); bean.__WL_setMethodState(methodState); AllowedMethodsHelper.popBean();
      }

      boolean retry = false;
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable t) {
        error = t;
      }
      if (!retry)
        break;
    }
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
      return;
    } catch (Exception ex) {
      if ((ex instanceof EJBException)) throw ((EJBException)ex);
      if ((ex instanceof ApplicationException)) throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) throw ((ValidationException)ex);

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.addDeployableObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * The result is declared before the loop, so the value from the last attempt survives to the
   * return after cleanup. A retry overwrites it, and if cleanup throws, the list is discarded.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters parameters) throws ApplicationException, ValidationException {
    Throwable error = null;
    SiteOps_jmc04e_Intf bean = null;
    MethodDescriptor descriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs, parameters }));
    IPagingList list = null;
    int i = 0;
    while (true)
    {
      bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Assigned only when the bean returns normally. If the bean throws, list keeps null or the
        // value from an earlier attempt.
        list = bean.findByIds(refs, parameters);
      } catch (Throwable t) {
        error = t;
      }
      finally
      {
        if (context != null) context.setBusinessInterfaceClass(null); bean.__WL_setMethodState(methodState); AllowedMethodsHelper.popBean();
      }

      boolean retry = false;
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable t) {
        error = t;
      }
      if (!retry)
        break;
    }
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
      // Reached only after cleanup completes without throwing.
      return list;
    } catch (Exception ex) {
      if ((ex instanceof EJBException)) throw ((EJBException)ex);
      if ((ex instanceof ApplicationException)) throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) throw ((ValidationException)ex);

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Declares three checked exceptions, and the final catch tests them after EJBException in the
   * same order as the throws clause.
   */
  public void sortStageAssocs(Site site) throws AuthorizationException, ApplicationException, ValidationException {
    Throwable error = null;
    SiteOps_jmc04e_Intf bean = null;
    MethodDescriptor descriptor = md_eo_sortStageAssocs_com_garderen_as_client_javabean_Site;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { site }));
    int i = 0;
    while (true)
    {
      bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        bean.sortStageAssocs(site);
      } catch (Throwable t) {
        error = t;
      }
      finally
      {
        if (context != null) context.setBusinessInterfaceClass(null); bean.__WL_setMethodState(methodState); AllowedMethodsHelper.popBean();
      }

      boolean retry = false;
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable t) {
        error = t;
      }
      if (!retry)
        break;
    }
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
      return;
    } catch (Exception ex) {
      if ((ex instanceof EJBException)) throw ((EJBException)ex);
      // Because instanceof also matches subclasses, an exception that fits more than one test is
      // caught by the first matching check. The order only chooses which cast applies; the same
      // object is thrown either way.
      if ((ex instanceof AuthorizationException)) throw ((AuthorizationException)ex);
      if ((ex instanceof ApplicationException)) throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) throw ((ValidationException)ex);

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.sortStageAssocs():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Delegates a lookup by name. The string goes to the bean untouched, and whatever Site the bean
   * returns, including null, is passed back after cleanup.
   */
  public Site findByName(String name) throws ApplicationException, ValidationException {
    Throwable error = null;
    SiteOps_jmc04e_Intf bean = null;
    MethodDescriptor descriptor = md_eo_findByName_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    // Stays null unless an attempt returns normally from the bean.
    Site site = null;
    int i = 0;
    while (true)
    {
      bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        site = bean.findByName(name);
      } catch (Throwable t) {
        error = t;
      }
      finally
      {
        if (context != null) context.setBusinessInterfaceClass(null); bean.__WL_setMethodState(methodState); AllowedMethodsHelper.popBean();
      }

      boolean retry = false;
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable t) {
        error = t;
      }
      if (!retry)
        break;
    }
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
      return site;
    } catch (Exception ex) {
      if ((ex instanceof EJBException)) throw ((EJBException)ex);
      if ((ex instanceof ApplicationException)) throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) throw ((ValidationException)ex);

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByName():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Sends a SiteRef and an ObjectId array to the bean as a two-element argument array and returns
   * the bean's IPagingList once cleanup succeeds.
   */
  public IPagingList getJobData(SiteRef ref, ObjectId[] ids) throws ApplicationException, ValidationException {
    Throwable error = null;
    SiteOps_jmc04e_Intf bean = null;
    MethodDescriptor descriptor = md_eo_getJobData_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref, ids }));
    IPagingList list = null;
    int i = 0;
    while (true)
    {
      bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        list = bean.getJobData(ref, ids);
      } catch (Throwable t) {
        error = t;
      }
      finally
      {
        if (context != null) context.setBusinessInterfaceClass(null); bean.__WL_setMethodState(methodState); AllowedMethodsHelper.popBean();
      }

      boolean retry = false;
      try
      {
        // For example, if the first attempt fails and this returns true, the loop fetches the bean
        // from the wrapper again and reruns getJobData. When it returns false, the loop exits
        // carrying whatever error is held.
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable t) {
        error = t;
      }
      if (!retry)
        break;
    }
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
      return list;
    } catch (Exception ex) {
      if ((ex instanceof EJBException)) throw ((EJBException)ex);
      if ((ex instanceof ApplicationException)) throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) throw ((ValidationException)ex);

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getJobData():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the IJobDetail that the bean produces for the given site reference and job definition,
   * using the same retry and cleanup sequence as the other methods.
   */
  public IJobDetail validateJob(SiteRef ref, IJobDefinition definition) throws ApplicationException, ValidationException {
    Throwable error = null;
    SiteOps_jmc04e_Intf bean = null;
    MethodDescriptor descriptor = md_eo_validateJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref, definition }));
    IJobDetail detail = null;
    int i = 0;
    while (true)
    {
      bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        // Set to 128 only around the delegated call. The value saved above is put back in the
        // finally block even when validateJob throws.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        detail = bean.validateJob(ref, definition);
      } catch (Throwable t) {
        error = t;
      }
      finally
      {
        if (context != null) context.setBusinessInterfaceClass(null); bean.__WL_setMethodState(methodState); AllowedMethodsHelper.popBean();
      }

      boolean retry = false;
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable t) {
        error = t;
      }
      if (!retry)
        break;
    }
    try
    {
      super.__WL_postInvokeCleanup(wrapper, error);
      return detail;
    } catch (Exception ex) {
      if ((ex instanceof EJBException)) throw ((EJBException)ex);
      if ((ex instanceof ApplicationException)) throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) throw ((ValidationException)ex);

      // The message names SiteOpsLogic.validateJob, and the original exception is kept as the
      // cause of the new EJBException.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.validateJob():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
}
