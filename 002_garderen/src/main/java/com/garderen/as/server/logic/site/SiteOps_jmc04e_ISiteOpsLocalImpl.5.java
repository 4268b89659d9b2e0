/*
 * Gives callers of the local site operations interface a front for a bean that the container
 * supplies through an invocation wrapper. Every business method takes the same path: it hands its
 * method descriptor and arguments to the container's pre-invoke step and runs a loop that marks
 * the bean as inside a business method and calls it. The loop then restores the bean's state and
 * asks the container whether to retry. The final failure, if any, goes to the container's cleanup
 * step, and exceptions that step raises are rethrown as declared or wrapped. The static
 * descriptors and the business interface class are shared by all calls, and each call undoes its
 * per-call changes to the bean before it returns.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import java.io.Serializable;
import java.io.Writer;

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
 * EOL, used in the wrapped exception messages, comes from PlatformConstants. Every public method
 * here delegates to the bean of the same name and signature through SiteOps_jmc04e_Intf.
 */
public final class SiteOps_jmc04e_ISiteOpsLocalImpl extends StatelessLocalObject implements ISiteOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set on the bean's context for the length of each bean call and cleared again in the finally
   * blocks, so it never stays set once a call has ended.
   */
  private static final Class bIClass = ISiteOpsLocal.class;
  /**
   * One descriptor per business method, with the two findAllTemplates overloads kept apart by
   * their parameter-list suffixes. Nothing in this class assigns these fields, so they must be set
   * before any business method runs, since each method reads its descriptor at call time.
   */
  public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_clearCache;
  public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findAllTemplates;
  public static MethodDescriptor md_eo_findAllTemplates_com_garderen_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_hasCustomEligibleContentTypes_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

  /**
   * Streams the managed object's XML to the caller's writer. ApplicationException,
   * AuthorizationException and ValidationException keep their types on the way out.
   */
  public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;
    boolean retry = false;
    Object unused = null;
    MethodDescriptor md = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;

    // The argument array keeps parameter order, so whatever reads the handler sees managedObject,
    // writer and control at positions 0, 1 and 2.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { managedObject, writer, control }));
    int count = 0;
    // Invoke the bean again as long as the container requests a transaction retry.
    do { SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      WLSessionEJBContext context = null;
      // Saved so the finally block can put back whatever state the bean was in before this call,
      // even if the call fails.
      int methodState = bean.__WL_getMethodState();
      try {
        // Pushed before the state change and popped in finally, so the helper's stack stays
        // balanced on every path, including a retry pass.
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // The context is fetched on each pass because the wrapper may hand back a different bean
        // instance when the loop runs again.
        context.setBusinessInterfaceClass(bIClass);

        // A retry calls this again with the same writer, so anything an earlier failed pass wrote
        // is still in it.
        bean.exportXMLLocal(managedObject, writer, control);
      } catch (Throwable t) {
        // Catching every Throwable keeps the finally block and the retry decision running no
        // matter how the bean fails. The failure is kept, not thrown.
        failure = t;
      } finally {
        // context stays null if pushBean, the state change, the context lookup or its cast threw
        // first, so there is nothing to clear.
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      // The container is handed the wrapper and this pass's failure (null on success); a true
      // result sends control back to fetch the bean and call it again.
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        // A failure in the retry decision replaces the bean's failure and ends the loop, so
        // cleanup sees only the later problem.
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      // The bean's throwable is never thrown directly here. After the loop, exceptions leave this
      // method only through this cleanup call.
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      // Exceptions are matched in this order and rethrown under their declared types. An Error
      // from cleanup is not caught by this handler and passes through unchanged.
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // For example, an IllegalStateException from cleanup becomes an EJBException whose message
      // names the method, adds a line break and the full stack trace text, and keeps the original
      // as its cause.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Runs a query for managed objects of the given type, with the two strings and the values array
   * passed to the bean unchanged. Only ApplicationException is declared, so any other checked
   * exception from cleanup is wrapped.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String string1, String string2, Object[] values, RequestParameters requestParameters)
    throws ApplicationException
  {
    Throwable failure = null;
    boolean retry = false;
    Object unused = null;
    MethodDescriptor md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;

    // All five arguments, values included, go into the handler's array in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectTypeRef, string1, string2, values, requestParameters }));
    int count = 0;
    // Stays null if no pass ever finished the bean call.
    IPagingList pagingList = null;
    // Invoke the bean again as long as the container requests a transaction retry.
    do { SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      WLSessionEJBContext context = null;
      int methodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Assigned afresh on each pass, so after a retry the result comes from the last pass that
        // finished.
        pagingList = bean.findManagedObjectsByQuery(objectTypeRef, string1, string2, values, requestParameters);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      // Any exception that is neither an EJBException nor an ApplicationException ends up here,
      // wrapped with the method name and stack trace.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Reached only when cleanup returns normally.
    return pagingList;
  }

  /**
   * Asks the bean to clear its cache. ApplicationException and ValidationException keep their
   * types if cleanup raises them.
   */
  public void clearCache()
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;
    boolean retry = false;
    Object unused = null;
    MethodDescriptor md = md_eo_clearCache;

    // The method takes no arguments, so the handler gets an empty array rather than null.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    int count = 0;
    // Invoke the bean again as long as the container requests a transaction retry.
    do { SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      WLSessionEJBContext context = null;
      int methodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // No result is kept, so a retry only repeats the bean's side effects.
        bean.clearCache();
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      // ValidationException is tested after the first two, so an exception that is also one of
      // those types leaves through the earlier branch.
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.clearCache():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the bean's XML text for one managed object. Only ApplicationException is declared.
   */
  public String toXML(ManagedObject managedObject)
    throws ApplicationException
  {
    Throwable failure = null;
    boolean retry = false;
    Object unused = null;
    MethodDescriptor md = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;

    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { managedObject }));
    int count = 0;
    // Holds the text from the last pass that finished the bean call, or null if none did.
    String xml = null;
    // Invoke the bean again as long as the container requests a transaction retry.
    do { SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      WLSessionEJBContext context = null;
      int methodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // managedObject is passed as received on every pass, so a retry sees the same instance.
        xml = bean.toXML(managedObject);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      // Only exceptions raised by this step decide what the caller of toXML sees.
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return xml;
  }

  /**
   * The no-argument form, using its own descriptor and an empty argument array.
   */
  public IPagingList findAllTemplates()
    throws ApplicationException
  {
    Throwable failure = null;
    boolean retry = false;
    Object unused = null;
    MethodDescriptor md = md_eo_findAllTemplates;

    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    int count = 0;
    // Starts as null and is returned as is if the bean call never finishes.
    IPagingList pagingList = null;
    // Invoke the bean again as long as the container requests a transaction retry.
    do { SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      WLSessionEJBContext context = null;
      int methodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The value from the last finished pass is what the method returns.
        pagingList = bean.findAllTemplates();
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAllTemplates():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return pagingList;
  }

  /**
   * Same flow as the no-argument overload, but with its own descriptor and the request parameters
   * forwarded.
   */
  public IPagingList findAllTemplates(RequestParameters requestParameters)
    throws ApplicationException
  {
    Throwable failure = null;
    boolean retry = false;
    Object unused = null;
    MethodDescriptor md = md_eo_findAllTemplates_com_garderen_as_client_common_RequestParameters;

    // The handler's array holds the single argument at position 0.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { requestParameters }));
    int count = 0;
    IPagingList pagingList = null;
    // Invoke the bean again as long as the container requests a transaction retry.
    do { SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      WLSessionEJBContext context = null;
      int methodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // requestParameters is forwarded as received on every pass.
        pagingList = bean.findAllTemplates(requestParameters);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      // The message text matches the no-argument overload's, so the wrapped stack trace tells the
      // two apart.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAllTemplates():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return pagingList;
  }

  /**
   * Reports whether the given site has custom eligible content types. ApplicationException,
   * AuthorizationException and ValidationException keep their types.
   */
  public boolean hasCustomEligibleContentTypes(SiteRef siteRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;
    boolean retry = false;
    Object unused = null;
    MethodDescriptor md = md_eo_hasCustomEligibleContentTypes_com_garderen_as_client_common_ref_SiteRef;

    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { siteRef }));
    int count = 0;
    // Defaults to false, which is the return value if no pass ever finishes the bean call.
    boolean hasCustom = false;
    // Invoke the bean again as long as the container requests a transaction retry.
    do { SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      WLSessionEJBContext context = null;
      int methodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Assigned on each pass, so only the last finished answer counts.
        hasCustom = bean.hasCustomEligibleContentTypes(siteRef);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      // Cleanup runs once, after the loop ends, whether the last pass succeeded or not.
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.hasCustomEligibleContentTypes():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return hasCustom;
  }

  /**
   * Returns the references to managed objects the bean reports as referring to ref, with the same
   * three checked exceptions preserved.
   */
  public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;
    boolean retry = false;
    Object unused = null;
    MethodDescriptor md = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    int count = 0;
    // Stays null unless a pass finishes the bean call. The array is handed on as the bean returned
    // it.
    ManagedObjectVCMRef[] referringRefs = null;
    // Invoke the bean again as long as the container requests a transaction retry.
    do { SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      WLSessionEJBContext context = null;
      int methodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Each retry replaces the array from an earlier pass.
        referringRefs = bean.getReferringManagedObjects(ref);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Any other exception is wrapped with this method's name and its stack trace text.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getReferringManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Reached only when cleanup returns without throwing.
    return referringRefs;
  }
}
