/*
 * Forwards each call on the local CMS operations interface to a bean instance handed out by the
 * WebLogic EJB container, wrapping the call in the container's invocation protocol. Every method
 * follows one path: __WL_preInvoke builds an InvocationWrapper from the method's static descriptor
 * and an array of the call's arguments. A do-while loop then takes the bean from that wrapper,
 * saves and changes its method state, registers it with AllowedMethodsHelper and marks the
 * business interface on its context, calls the bean, records any throwable, and undoes those steps
 * in reverse. __WL_postInvokeTxRetry decides whether to repeat the loop, and
 * __WL_postInvokeCleanup receives the final failure and is where it turns into an exception for
 * the caller.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.Taxonomy;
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

// Stateless local proxy for the CMS operations bean. Each proxy method forwards the call to the
// bean through the container's pre-invoke, retry and post-invoke handling.
public final class CMSOps_wap7s2_ICMSOpsLocalImpl
  extends StatelessLocalObject
  implements ICMSOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set on the bean's session context just before each bean call and cleared right after, so the
   * bean can see which business interface the call arrived through only while that call is
   * running.
   */
  private static final Class bIClass = ICMSOpsLocal.class;
  /**
   * Every proxy method reads its descriptor from one of these public static fields on each call.
   * No code in this class assigns them, so they must hold the right descriptor before the first
   * call arrives.
   */
  public static MethodDescriptor md_eo_getEmailForUser_S;
  public static MethodDescriptor md_eo_objectNameValid_Scom_vignette_cms_client_common_CMSObjectType;
  public static MethodDescriptor md_eo_findTaxonomyByCategory_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_createSnapshots_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_deleteObject_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_lockObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_getObjectIds_Acom_vignette_cms_client_ejb_CMSObjectcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_findObjectById_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_createScheduledWorkflow_com_garderen_cms_client_common_ObjectIdSjava_util_DateASAO;

  public String[] getEmailForUser(String userName)
    throws CMSException
  {
    // The single throwable that both post-invoke steps are given. Null tells the container the
    // call completed normally.
    Throwable failure = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_getEmailForUser_S;
    // The handler gets the descriptor and the arguments in parameter order. The wrapper it returns
    // supplies the bean on each pass and is handed back to both post-invoke calls, so the three
    // container calls share one invocation.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { userName }));
    // Stays null unless a bean call returns. If cleanup returns without throwing after a failed
    // call, null is what the caller gets.
    String[] emails = null;
    boolean retry = false;
    // A do-while, so the bean is called at least once. Further passes happen only while
    // __WL_postInvokeTxRetry returns true.
    do
    {
      // Fetched from the wrapper on every pass, so a retry uses whatever bean the wrapper holds at
      // that point rather than the one from the earlier attempt.
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      // Read before the try so the finally block can put back the bean's own state even when the
      // call throws.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        // Must stay paired with popBean in the finally block. Otherwise the helper's stack of
        // current beans would grow by one on every call.
        AllowedMethodsHelper.pushBean(bean);
        // The fixed value 128 is only in force while the business method runs. The saved state
        // replaces it in the finally block.
        bean.__WL_setMethodState(128);
        // If this lookup or its cast throws, context stays null, the finally block skips clearing
        // the interface, and the throwable is kept as the failure.
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        emails = bean.getEmailForUser(userName);
      }
      catch (Throwable thrown)
      {
        // The throwable is stored rather than rethrown so the finally block and the retry decision
        // still run. The caller only sees it through the cleanup step.
        failure = thrown;
      }
      finally
      {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        // Done after clearing the interface class and before popBean, reversing the setup order.
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The container sees the failure from this pass and decides whether to run the bean call
        // again.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable thrown)
      {
        // An exception from the retry decision replaces the earlier failure and ends the loop, so
        // cleanup sees the newer throwable.
        failure = thrown;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // Cleanup runs exactly once after the loop, however many passes there were.
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      // EJBException and the interface's checked CMSException reach the caller unchanged.
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // Any other Exception is wrapped with the bean method's name and its full stack trace,
      // separated by the platform line separator EOL. An Error thrown by cleanup is not an
      // Exception, so it passes this catch and propagates as it is.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getEmailForUser():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return emails;
  }

  public boolean objectNameValid(String name, CMSObjectType type)
    throws CMSException
  {
    Throwable failure = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_objectNameValid_Scom_vignette_cms_client_common_CMSObjectType;
    // The argument array holds name first and type second, the same order the bean receives them
    // in.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name, type }));
    // Starts false. A successful bean call overwrites it, and otherwise false is returned if
    // cleanup does not throw.
    boolean valid = false;
    boolean retry = false;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        // The bean runs under state 128 only between this line and the restore in the finally
        // block.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Any throwable from the name check, checked or not, is caught below instead of leaving
        // the loop.
        valid = bean.objectNameValid(name, type);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
        // A true result sends control back to fetch the bean again and repeat the check with the
        // same name and type.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // The message names CMSOpsBean.objectNameValid so a wrapped failure can be traced to the
      // bean method.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectNameValid():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return valid;
  }

  public Taxonomy findTaxonomyByCategory(ObjectId categoryId)
    throws CMSException
  {
    Throwable failure = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_findTaxonomyByCategory_com_garderen_cms_client_common_ObjectId;
    // The one-element argument array carries only categoryId, which is the same reference the bean
    // later receives.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { categoryId }));
    Taxonomy taxonomy = null;
    boolean retry = false;
    do
    {
      // The cast relies on the wrapper's bean also implementing CMSOps_wap7s2_Intf. A mismatch
      // would throw here, outside the try block, before any bean setup.
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The taxonomy reference from the bean is returned as-is, and a later successful pass
        // overwrites it.
        taxonomy = bean.findTaxonomyByCategory(categoryId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        // The null check covers a failed context lookup. In that case the interface class was
        // never set, so nothing needs clearing.
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findTaxonomyByCategory():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return taxonomy;
  }

  public ObjectId[] createSnapshots(ObjectId[] ids, BulkRequest request)
    throws CMSException
  {
    Throwable failure = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_createSnapshots_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
    // Both the id array and the bulk request go into the handler array exactly as the caller
    // passed them.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ids, request }));
    ObjectId[] snapshotIds = null;
    boolean retry = false;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean gets the whole id array in one call. This proxy does not split it up or check
        // it for null or duplicates.
        snapshotIds = bean.createSnapshots(ids, request);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
        // If the container asks for a retry, createSnapshots is called again with the same array
        // and request.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createSnapshots():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // The id array from the last pass that returned normally goes back to the caller.
    return snapshotIds;
  }

  public void deleteObject(ObjectId id)
    throws CMSException
  {
    Throwable failure = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_deleteObject_com_garderen_cms_client_common_ObjectId;
    // deleteObject has no result variable. A caller can tell success only by the absence of an
    // exception from cleanup.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    boolean retry = false;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The id goes to the bean unchanged. What happens for an unknown or null id depends on the
        // bean's own code.
        bean.deleteObject(id);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // Wrapping keeps the original exception as the cause, so the stack trace appears in the
      // message and in the cause chain.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  public void lockObjects(ObjectId[] ids, boolean lock, BulkRequest request)
    throws CMSException
  {
    Throwable failure = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_lockObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
    // The primitive lock flag is boxed because the handler's argument array only holds objects.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ids, new Boolean(lock), request }));
    boolean retry = false;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean still receives the primitive flag, not the boxed copy held in the handler
        // array.
        bean.lockObjects(ids, lock, request);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
        // The same ids, flag and request are reused on every pass that the retry decision allows.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.lockObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  public ObjectId[] getObjectIds(CMSObject[] objects, BulkRequest request)
    throws CMSException
  {
    Throwable failure = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_getObjectIds_Acom_vignette_cms_client_ejb_CMSObjectcom_vignette_cms_client_common_BulkRequest;
    // The CMSObject array and bulk request are handed over as one two-element argument array.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objects, request }));
    ObjectId[] ids = null;
    boolean retry = false;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean maps the objects to ids. Its result replaces any ids left over from an earlier
        // pass.
        ids = bean.getObjectIds(objects, request);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
        // Ending the loop here means the bean is not called again, even if the failed attempt was
        // itself retryable.
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getObjectIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return ids;
  }

  public CMSObject findObjectById(ObjectId id)
    throws CMSException
  {
    Throwable failure = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_findObjectById_com_garderen_cms_client_common_ObjectId;
    // findObjectById passes only the id, like deleteObject, but keeps the bean's result.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    CMSObject object = null;
    boolean retry = false;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A null from the bean is returned as-is. This proxy does not turn a missing object into
        // an exception.
        object = bean.findObjectById(id);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return object;
  }

  public ObjectId createScheduledWorkflow(ObjectId id, String name, Date date, String[] names, Object[] values)
    throws CMSException
  {
    Throwable failure = null;
    InvocationWrapper wrapper = null;
    MethodDescriptor descriptor = md_eo_createScheduledWorkflow_com_garderen_cms_client_common_ObjectIdSjava_util_DateASAO;
    // The five arguments keep their parameter order: id, name, date, names and values. The names
    // and values arrays are passed through side by side.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, name, date, names, values }));
    ObjectId workflowId = null;
    boolean retry = false;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The date and both arrays reach the bean unchanged. Any check that names and values have
        // matching lengths is left to the bean.
        workflowId = bean.createScheduledWorkflow(id, name, date, names, values);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // As in the other methods, only EJBException and CMSException keep their own type.
      // Everything else reaches the caller as EJBException.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createScheduledWorkflow():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return workflowId;
  }
}
