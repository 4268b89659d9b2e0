/*
 * Exposes the local business interface's CMS operations by routing every call through the EJB
 * container. Each method packs its arguments with its own static descriptor into a context
 * handler, gets an invocation wrapper from pre-invoke, and calls the bean that wrapper supplies.
 * Around that call it saves and restores the bean's method state, pushes and pops the bean on the
 * allowed-methods helper, and sets the business interface class on the bean's context. The
 * container's transaction-retry check decides whether the attempt repeats. Only exceptions thrown
 * by the final cleanup step reach the caller.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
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
 * Local business-interface object that forwards each call to the bean through the
 * container's invocation wrapper, repeating the call while the container asks for a
 * transaction retry and rethrowing EJB and CMS exceptions unchanged.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject
  implements ICMSOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set on the bean's session context just before each bean call and reset to null in the finally
   * block, so the context carries this interface only while a call through this object is running.
   */
  private static final Class bIClass = ICMSOpsLocal.class;
  /**
   * One descriptor per forwarded method; each method passes only its own to pre-invoke and to the
   * context handler. None of these fields is assigned within this class.
   */
  public static MethodDescriptor md_eo_addSnapshotLabel_Acom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_addDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfDefaultDefinitionBundle;
  public static MethodDescriptor md_eo_findObjectIdsByName_ASAcom_vignette_cms_client_common_CMSObjectType;
  public static MethodDescriptor md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_findObjectIdsByPlacementPath_AS;
  public static MethodDescriptor md_eo_unlockObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;

  /**
   * The other methods below repeat this exact sequence: pre-invoke, a retry loop around the bean
   * call, then cleanup with exception mapping.
   */
  public void addSnapshotLabel(ObjectId[] ids, String label)
    throws CMSException
  {
    // Holds the throwable from the bean call or from the retry check; it is handed to both
    // post-invoke steps, which decide what the caller finally sees.
    Throwable failure = null;
    boolean retry = false;
    Object ignored = null;

    MethodDescriptor descriptor = md_eo_addSnapshotLabel_Acom_vignette_cms_client_common_ObjectIdS;

    // The arguments travel in an Object array next to the descriptor so the container sees the
    // call before the bean runs. The returned wrapper supplies the bean on each attempt and is
    // needed by both post-invoke steps.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ids, label }));

    int i = 0;
    CMSOps_wap7s2_Intf bean;
    int methodState;
    WLSessionEJBContext context;
    do
    {
      // Fetched from the wrapper on every pass, so a retried attempt uses whatever bean the
      // wrapper holds at that point.
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      // The saved state is written back in finally, so the value 128 set below lasts only for the
      // bean call, even when that call throws.
      methodState = bean.__WL_getMethodState();
      // Reset on each attempt so finally clears only a context obtained in this attempt; if
      // pushBean or the state change throws, context stays null and the clear is skipped.
      context = null;
      try
      {
        // Pushed before the call and popped in finally, which keeps the helper's stack balanced
        // whatever the bean does.
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.addSnapshotLabel(ids, label);
      }
      catch (Throwable thrown)
      {
        // Every Throwable, errors included, is kept rather than thrown, so the restore, the pop
        // and both post-invoke steps always run.
        failure = thrown;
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
        // True repeats the whole attempt with the same arguments. For example, a first attempt
        // that fails and gets true, followed by a second that succeeds and gets false, leaves the
        // loop after two bean calls.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        // If the retry check itself throws, its throwable replaces the bean's failure and the loop
        // stops, so cleanup sees the retry error instead.
        failure = retryFailure;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // Receives the last recorded failure, or null when none was recorded; only exceptions that
      // cleanup throws reach the catch below.
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      // Only Exception is caught, so an Error from cleanup passes straight through. EJBException
      // and the declared CMSException are rethrown unchanged.
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // Any other exception is wrapped in an EJBException whose message names the bean method and
      // appends the full stack trace after the platform line separator EOL; the original stays
      // attached as the cause.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Same forwarding sequence as addSnapshotLabel, except that the bean's return value is captured
   * inside the loop.
   */
  public ObjectId addChildCategory(ObjectId parentId, ObjectId otherId, String name)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    Object ignored = null;

    MethodDescriptor descriptor = md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { parentId, otherId, name }));

    // Keeps the value from the last attempt whose bean call returned. If no attempt returned and
    // cleanup does not throw, null is returned.
    ObjectId result = null;
    int i = 0;
    CMSOps_wap7s2_Intf bean;
    int methodState;
    WLSessionEJBContext context;
    do
    {
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.addChildCategory(parentId, otherId, name);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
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
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addChildCategory():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    // Reached only when cleanup returned normally.
    return result;
  }

  /**
   * Passes the id and request to the bean as they are. There is no return value, so success shows
   * only as cleanup not throwing.
   */
  public void deleteObject(ObjectId id, BulkRequest request)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    Object ignored = null;

    MethodDescriptor descriptor = md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;

    // Argument order here matches the bean call below, so the handler and the bean see the same
    // values in the same positions.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, request }));

    int i = 0;
    CMSOps_wap7s2_Intf bean;
    int methodState;
    WLSessionEJBContext context;
    do
    {
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.deleteObject(id, request);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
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
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Same sequence as addSnapshotLabel, with a primitive flag that needs boxing for the handler.
   */
  public void deleteObjects(ObjectId[] ids, boolean flag)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    Object ignored = null;

    MethodDescriptor descriptor = md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdb;

    // The flag is boxed to a Boolean because the handler takes its arguments as Objects; the bean
    // call below still receives the primitive.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ids, new Boolean(flag) }));

    int i = 0;
    CMSOps_wap7s2_Intf bean;
    int methodState;
    WLSessionEJBContext context;
    do
    {
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Runs inside the retry loop, so one client call can reach the bean more than once if the
        // retry check keeps returning true.
        bean.deleteObjects(ids, flag);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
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
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the ObjectId produced by the bean, using the same capture-then-cleanup pattern as
   * addChildCategory.
   */
  public ObjectId addDefaultWorkflow(ObjectId id, WfDefaultDefinitionBundle bundle)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    Object ignored = null;

    MethodDescriptor descriptor = md_eo_addDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfDefaultDefinitionBundle;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, bundle }));

    // Null until an attempt's bean call returns; a later failed attempt leaves the earlier value
    // in place.
    ObjectId result = null;
    int i = 0;
    CMSOps_wap7s2_Intf bean;
    int methodState;
    WLSessionEJBContext context;
    do
    {
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Assigned only when the bean returns normally; a throw leaves result as it was and
        // records the failure instead.
        result = bean.addDefaultWorkflow(id, bundle);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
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
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addDefaultWorkflow():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * The array the bean returns is passed back directly; nothing here copies or checks it.
   */
  public ObjectId[] findObjectIdsByName(String[] names, CMSObjectType[] types)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    Object ignored = null;

    MethodDescriptor descriptor = md_eo_findObjectIdsByName_ASAcom_vignette_cms_client_common_CMSObjectType;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { names, types }));

    // Null unless an attempt's bean call returned; if none did and cleanup does not throw, the
    // caller receives null rather than an empty array.
    ObjectId[] result = null;
    int i = 0;
    CMSOps_wap7s2_Intf bean;
    int methodState;
    WLSessionEJBContext context;
    do
    {
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Both arrays go to the bean exactly as the caller passed them.
        result = bean.findObjectIdsByName(names, types);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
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
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdsByName():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Same sequence as the other methods, with an int result and a boxed boolean argument.
   */
  public int getCategoryChildCount(ObjectId id, boolean flag)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    Object ignored = null;

    MethodDescriptor descriptor = md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdb;

    // The primitive flag is boxed for the handler's Object array, as in deleteObjects.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, new Boolean(flag) }));

    // Starts at 0. If no attempt's bean call returns and cleanup does not throw, the caller gets
    // 0, which cannot be told apart from a real count of zero.
    int count = 0;
    int i = 0;
    CMSOps_wap7s2_Intf bean;
    int methodState;
    WLSessionEJBContext context;
    do
    {
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        count = bean.getCategoryChildCount(id, flag);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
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
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryChildCount():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    // Returned only after cleanup completes without throwing.
    return count;
  }

  /**
   * Takes one array of paths and returns the ObjectId array built by the bean.
   */
  public ObjectId[] findObjectIdsByPlacementPath(String[] paths)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    Object ignored = null;

    MethodDescriptor descriptor = md_eo_findObjectIdsByPlacementPath_AS;

    // Even a single array argument goes into a one-element Object array, so the handler sees the
    // path array as one argument, not as one argument per path.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { paths }));

    // Null unless an attempt's bean call returned, as in findObjectIdsByName.
    ObjectId[] result = null;
    int i = 0;
    CMSOps_wap7s2_Intf bean;
    int methodState;
    WLSessionEJBContext context;
    do
    {
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.findObjectIdsByPlacementPath(paths);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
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
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdsByPlacementPath():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Last of the forwarded methods. It follows the addSnapshotLabel sequence with three arguments,
   * one of them a boxed flag.
   */
  public void unlockObject(ObjectId id, boolean flag, BulkRequest request)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    Object ignored = null;

    MethodDescriptor descriptor = md_eo_unlockObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;

    // The middle flag is boxed and all three values keep the bean method's parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, new Boolean(flag), request }));

    int i = 0;
    CMSOps_wap7s2_Intf bean;
    int methodState;
    WLSessionEJBContext context;
    do
    {
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Both post-invoke steps below still run if this call throws, because the failure is only
        // recorded.
        bean.unlockObject(id, flag, request);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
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
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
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
      if ((ex instanceof EJBException)) {
        throw ((EJBException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // The message names unlockObject, so a wrapped failure can be traced to this entry point.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.unlockObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
}
