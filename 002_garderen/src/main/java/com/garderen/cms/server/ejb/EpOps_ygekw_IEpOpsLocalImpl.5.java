package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EpOverview;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobProgressInfo;
import com.garderen.cms.client.ejb.IEpOpsLocal;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.util.GUID;
import java.io.Serializable;
import java.util.Map;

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
 * Local object for IEpOpsLocal. Every business method runs the same sequence: preinvoke with the
 * method's descriptor and arguments, then a loop that calls the bean and asks whether to retry,
 * then postinvoke cleanup, which is the only place a failure turns into a thrown exception.
 * Changes to one method's sequence should be made to all of them.
 */
public final class EpOps_ygekw_IEpOpsLocalImpl extends StatelessLocalObject
  implements IEpOpsLocal, PlatformConstants, Serializable {
  /**
   * Set as the business interface class on the bean context for the length of each call.
   */
  private static final Class bIClass = com.garderen.cms.client.ejb.IEpOpsLocal.class;

  /**
   * These descriptors are public and assigned outside this class. Each method reads its own field
   * at call time.
   */
  public static MethodDescriptor md_eo_registerStage_SS;
  public static MethodDescriptor md_eo_getSubJobProgressInfo;
  public static MethodDescriptor md_eo_getCDSIdFromStageId_com_garderen_util_GUIDS;
  public static MethodDescriptor md_eo_setEPInitParams_com_garderen_util_GUIDjava_util_Map;
  public static MethodDescriptor md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getCDSMsgParam_com_garderen_util_GUIDS;
  public static MethodDescriptor md_eo_executeCommand_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_msg_command_IEndpointCmdDef;
  public static MethodDescriptor md_eo_getCDSSyncDetailInfo;
  public static MethodDescriptor md_eo_getEpOverview_com_garderen_util_GUID;

  /**
   * Template for the other methods. Returns null whenever the bean call fails and cleanup does not
   * throw.
   */
  public GUID registerStage(String stageName, String stageInfo)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    GUID result = null;
    MethodDescriptor descriptor = null;

    descriptor = md_eo_registerStage_SS;

    // The argument array is built once here and reused unchanged by every retry pass.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { stageName, stageInfo }));
    do
    {
      // Reset on every pass so that only the postinvoke retry check can repeat the loop.
      retry = false;

      // The bean is fetched from the wrapper on every pass, so a retried pass works on whatever
      // bean the wrapper holds at that point.
      com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)wrapper.getBean();

      // Saved before the state is replaced below so the finally block can put it back.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;

      try {
        // pushBean is matched by popBean in the finally block on every path. Any early exit added
        // between them must keep that pairing.
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // The business interface class is set only while the bean method runs and is cleared again
        // in the finally block.
        context.setBusinessInterfaceClass(bIClass);
        result = bean.registerStage(stageName, stageInfo);
      } catch (Throwable t) {
        // Every Throwable, errors included, is kept for the postinvoke steps instead of
        // propagating from here.
        failure = t;
        retry = false;
      } finally {
        // Context is still null if anything before its assignment threw, and then there is nothing
        // to clear.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        // Restoring the saved state in finally leaves the bean as it was before the call, whether
        // the business method returned or threw.
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean(); }
      try
      {
        // The superclass decides whether to retry, given this pass's failure or null. Any
        // exception it throws replaces that failure and ends the loop.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t) {
        failure = t;
        retry = false;
      }
    }while (retry);

    try
    {
      // Failures caught above are never thrown directly. They reach the caller only if this
      // cleanup call throws. If cleanup returns normally, the method returns result, which is
      // still null when the bean call failed.
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex) {
      // EJBException and CMSException pass through unchanged. Anything else is wrapped in an
      // EJBException whose message names the bean method and holds the stack trace text, with the
      // original as cause.
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      // EOL comes from PlatformConstants, which this class implements.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.registerStage():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Takes no arguments, so the context handler gets an empty array. Returns null if the bean call
   * fails and cleanup does not throw.
   */
  public SubJobProgressInfo[] getSubJobProgressInfo()
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    SubJobProgressInfo[] result = null;
    MethodDescriptor descriptor = null;

    descriptor = md_eo_getSubJobProgressInfo;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    do
    {
      retry = false;

      com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;

      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getSubJobProgressInfo();
      } catch (Throwable t) {
        failure = t;
        retry = false;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean(); }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t) {
        failure = t;
        retry = false;
      }
    }while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobProgressInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Same sequence as registerStage. stageId and param go to the bean as given, and null comes back
   * if the call fails without cleanup throwing.
   */
  public GUID getCDSIdFromStageId(GUID stageId, String param)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    GUID result = null;
    MethodDescriptor descriptor = null;

    descriptor = md_eo_getCDSIdFromStageId_com_garderen_util_GUIDS;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { stageId, param }));
    do
    {
      retry = false;

      com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;

      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getCDSIdFromStageId(stageId, param);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean(); }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t) {
        failure = t;
        retry = false;
      }
    }while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSIdFromStageId():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Returns nothing, so a failed bean call is only visible to the caller if cleanup throws.
   */
  public void setEPInitParams(GUID endpointId, Map params)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = null;

    descriptor = md_eo_setEPInitParams_com_garderen_util_GUIDjava_util_Map;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { endpointId, params }));
    do
    {
      retry = false;

      com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;

      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.setEPInitParams(endpointId, params);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean(); }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t) {
        failure = t;
        retry = false;
      }
    }while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setEPInitParams():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns nothing, so a failed bean call is only visible to the caller if cleanup throws.
   */
  public void removeEndpointCmd(ObjectId endpointId, ObjectId commandId)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = null;

    descriptor = md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { endpointId, commandId }));
    do
    {
      retry = false;

      com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;

      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.removeEndpointCmd(endpointId, commandId);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean(); }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t) {
        failure = t;
        retry = false;
      }
    }while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeEndpointCmd():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Same sequence as registerStage. cdsId and paramName go to the bean as given, and null comes
   * back if the call fails without cleanup throwing.
   */
  public String getCDSMsgParam(GUID cdsId, String paramName)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    String result = null;
    MethodDescriptor descriptor = null;

    descriptor = md_eo_getCDSMsgParam_com_garderen_util_GUIDS;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { cdsId, paramName }));
    do
    {
      retry = false;

      com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;

      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getCDSMsgParam(cdsId, paramName);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean(); }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t) {
        failure = t;
        retry = false;
      }
    }while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSMsgParam():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Same sequence as registerStage. endpointId and commandDef go to the bean as given. On a retry
   * the same commandDef object is passed again.
   */
  public ObjectId executeCommand(ObjectId endpointId, IEndpointCmdDef commandDef)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    ObjectId result = null;
    MethodDescriptor descriptor = null;

    descriptor = md_eo_executeCommand_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_msg_command_IEndpointCmdDef;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { endpointId, commandDef }));
    do
    {
      retry = false;

      com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;

      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.executeCommand(endpointId, commandDef);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean(); }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t) {
        failure = t;
        retry = false;
      }
    }while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException))
        throw ((CMSException)ex);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.executeCommand():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Takes no arguments, so the context handler gets an empty array. Returns null if the bean call
   * fails and cleanup does not throw.
   */
  public CDSSyncDetailInfo[] getCDSSyncDetailInfo()
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    CDSSyncDetailInfo[] result = null;
    MethodDescriptor descriptor = null;

    descriptor = md_eo_getCDSSyncDetailInfo;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    do
    {
      retry = false;

      com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;

      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getCDSSyncDetailInfo();
      } catch (Throwable t) {
        failure = t;
        retry = false;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean(); }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t) {
        failure = t;
        retry = false;
      }
    }while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSSyncDetailInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Same sequence as registerStage. Returns null if the bean call fails and cleanup does not
   * throw.
   */
  public EpOverview getEpOverview(GUID endpointId)
    throws CMSException
  {
    Throwable failure = null;
    boolean retry = false;
    EpOverview result = null;
    MethodDescriptor descriptor = null;

    descriptor = md_eo_getEpOverview_com_garderen_util_GUID;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { endpointId }));
    do
    {
      retry = false;

      com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;

      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getEpOverview(endpointId);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean(); }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t) {
        failure = t;
        retry = false;
      }
    }while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpOverview():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }
}
