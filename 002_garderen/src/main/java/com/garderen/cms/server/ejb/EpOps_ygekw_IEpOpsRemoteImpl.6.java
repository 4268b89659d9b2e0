/*
 * Exposes ten remote operations, each of which forwards its arguments to an EpOps_ygekw_Intf bean
 * taken from the WebLogic stateless container. Every method follows the same path. It looks up its
 * static MethodDescriptor and opens the call with __WL_preInvoke. It then runs the bean method
 * with the method state and business interface set, and asks __WL_postInvokeTxRetry whether to run
 * again. It finishes with a single __WL_postInvokeCleanup. The only state shared across methods is
 * the static descriptors and the bIClass constant; everything per call lives in locals. Exceptions
 * raised by cleanup reach the caller unchanged when they are RemoteException or CMSException, and
 * wrapped in UnexpectedException otherwise.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobDetailInfo;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Relies on StatelessRemoteObject for the pre-invoke, retry and cleanup hooks, and on
 * PlatformConstants for the EOL separator used in the UnexpectedException messages.
 */
public final class EpOps_ygekw_IEpOpsRemoteImpl
extends StatelessRemoteObject
implements EpOps_ygekw_IEpOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Business interface class installed on the bean's context for the length of each bean call and
   * reset to null afterwards.
   */
  private static final Class bIClass = IEpOpsRemote.class;
  /**
   * Descriptor that standbyEndpoint hands to both __WL_preInvoke and EJBContextHandler; each
   * descriptor field below pairs with exactly one method of this class in the same way.
   */
  public static MethodDescriptor md_eo_standbyEndpoint_com_garderen_util_GUID;
  public static MethodDescriptor md_eo_restartCDS_com_garderen_util_GUID;
  public static MethodDescriptor md_eo_getEndpointBundle_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_takeStageOffline_com_garderen_util_GUID;
  public static MethodDescriptor md_eo_resyncEP_com_garderen_util_GUIDcom_vignette_util_GUID;
  public static MethodDescriptor md_eo_restartStage_com_garderen_util_GUID;
  public static MethodDescriptor md_eo_removeStageMsgParam_com_garderen_util_GUIDS;
  public static MethodDescriptor md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getSubJobDetailInfo;
  public static MethodDescriptor md_eo_unregisterEP_com_garderen_util_GUID;
  /**
   * Forwards guid to the bean's standbyEndpoint inside the container's invocation sequence; every
   * later method repeats this sequence and differs only in descriptor, argument array, target call
   * and message text.
   */
  public void standbyEndpoint(GUID guid)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_standbyEndpoint_com_garderen_util_GUID;

    // Arguments are packed into an Object array next to the descriptor for the context handler,
    // and the returned wrapper is the source of the bean on every pass of the loop below.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { guid }));
    boolean retry = false;
    do
    {
      // The bean is re-read from the wrapper on each pass rather than captured once before the
      // loop.
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      // The prior method state is saved so the finally block can put it back whatever the bean
      // call does.
      int methodState = bean.__WL_getMethodState();

      // Stays null until getEJBContext and the cast succeed, so the finally block skips the
      // interface reset when pushBean, the state change or the cast threw first.
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        // State 128 holds only while the bean method runs; the saved value is restored in finally.
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.standbyEndpoint(guid);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        // popBean comes last and undoes pushBean, which keeps the helper's stack balanced even
        // when the bean call fails.
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The container decides from thrown whether to repeat the call; true sends control back
        // through the whole push, call and restore sequence.
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t) {
        // A failure inside the retry check replaces the bean's throwable and ends the loop, so
        // cleanup receives the newer failure.
        thrown = t; retry = false;
      }
    }
    while (retry);
    // Cleanup runs once, after the final pass, with the last recorded throwable; only Exceptions
    // it raises are mapped here, while Errors propagate unchanged.
    try { super.__WL_postInvokeCleanup(wrapper, thrown); } catch (Exception ex) {
      // RemoteException and CMSException match the declared throws clause and pass through
      // untouched.
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // Any other Exception becomes an UnexpectedException that keeps the cause and appends its
      // stack trace as text after the platform EOL.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.standbyEndpoint():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Same invocation sequence as standbyEndpoint, forwarding guid to the bean's restartCDS.
   */
  public void restartCDS(GUID guid)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_restartCDS_com_garderen_util_GUID;

    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { guid }));
    boolean retry = false;
    do
    {
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.restartCDS(guid);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A retry here re-runs restartCDS on the bean from the wrapper, so the bean operation can
        // execute more than once for a single remote call.
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t) {
        thrown = t; retry = false;
      }
    }
    while (retry);
    try { super.__WL_postInvokeCleanup(wrapper, thrown); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.restartCDS():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the bean's EndpointBundle through the same sequence, keeping the result in a local
   * declared outside the loop so it survives the retry decision.
   */
  public EndpointBundle getEndpointBundle(ObjectId id)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_getEndpointBundle_com_garderen_cms_client_common_ObjectId;

    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    // Stays null if no pass assigns it, for example when every bean call throws and cleanup then
    // returns normally; a later pass overwrites an earlier value.
    EndpointBundle bundle = null;
    boolean retry = false;
    do {
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bundle = bean.getEndpointBundle(id);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t) {
        thrown = t; retry = false;
      }
    }
    while (retry);
    try { super.__WL_postInvokeCleanup(wrapper, thrown); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEndpointBundle():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    // Reached only when cleanup did not throw, and yields the value from the last pass that
    // assigned it.
    return bundle;
  }

  /**
   * Same sequence as standbyEndpoint, forwarding guid to the bean's takeStageOffline.
   */
  public void takeStageOffline(GUID guid)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_takeStageOffline_com_garderen_util_GUID;

    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { guid }));
    boolean retry = false;
    do
    {
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.takeStageOffline(guid);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t) {
        thrown = t; retry = false;
      }
    }
    while (retry);
    try { super.__WL_postInvokeCleanup(wrapper, thrown); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // The message names the bean class and takeStageOffline, which lets a wrapped failure be
      // traced to this operation.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.takeStageOffline():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Forwards two GUIDs to the bean's resyncEP; they are stored in one argument array in
   * declaration order and passed to the bean in that same order.
   */
  public void resyncEP(GUID firstGuid, GUID secondGuid)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_resyncEP_com_garderen_util_GUIDcom_vignette_util_GUID;

    // Both values go into the handler's array even when either is null, since no check precedes
    // the packing.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { firstGuid, secondGuid }));
    boolean retry = false;
    do
    {
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.resyncEP(firstGuid, secondGuid);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t) {
        thrown = t; retry = false;
      }
    }
    while (retry);
    try { super.__WL_postInvokeCleanup(wrapper, thrown); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resyncEP():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Same sequence as standbyEndpoint, forwarding guid to the bean's restartStage.
   */
  public void restartStage(GUID guid)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_restartStage_com_garderen_util_GUID;

    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { guid }));
    boolean retry = false;
    do
    {
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.restartStage(guid);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        // The saved state is restored before popBean, which mirrors the entry order where pushBean
        // comes first and the state change second.
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t) {
        thrown = t; retry = false;
      }
    }
    while (retry);
    try { super.__WL_postInvokeCleanup(wrapper, thrown); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.restartStage():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Forwards guid and param to the bean's removeStageMsgParam, passing param unchanged with no
   * check on its value.
   */
  public void removeStageMsgParam(GUID guid, String param)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_removeStageMsgParam_com_garderen_util_GUIDS;

    // The string is carried in the argument array alongside the GUID, so the context handler sees
    // both values in call order.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { guid, param }));
    boolean retry = false;
    do
    {
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.removeStageMsgParam(guid, param);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t) {
        thrown = t; retry = false;
      }
    }
    while (retry);
    try { super.__WL_postInvokeCleanup(wrapper, thrown); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeStageMsgParam():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Same sequence as standbyEndpoint, forwarding the ObjectId to the bean's removeEndpointCmd.
   */
  public void removeEndpointCmd(ObjectId id)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectId;

    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    boolean retry = false;
    do
    {
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Any CMSException thrown here is only recorded; whether it reaches the caller depends on
        // what cleanup rethrows.
        bean.removeEndpointCmd(id);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t) {
        thrown = t; retry = false;
      }
    }
    while (retry);
    try { super.__WL_postInvokeCleanup(wrapper, thrown); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeEndpointCmd():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the bean's SubJobDetailInfo array through the same sequence; it takes no arguments,
   * and its result follows the same null and retry rules as getEndpointBundle.
   */
  public SubJobDetailInfo[] getSubJobDetailInfo()
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_getSubJobDetailInfo;

    // A zero-length array stands for the absence of arguments when building the context handler.
    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    SubJobDetailInfo[] infos = null;
    boolean retry = false;
    do {
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The array reference from the bean is passed back as-is, with no copying or filtering in
        // this method.
        infos = bean.getSubJobDetailInfo();
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t) {
        thrown = t; retry = false;
      }
    }
    while (retry);
    try { super.__WL_postInvokeCleanup(wrapper, thrown); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobDetailInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    // Null is possible here under the same conditions as the getEndpointBundle result, so callers
    // must handle it.
    return infos;
  }

  /**
   * Same sequence as standbyEndpoint, forwarding guid to the bean's unregisterEP.
   */
  public void unregisterEP(GUID guid)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_unregisterEP_com_garderen_util_GUID;

    wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { guid }));
    boolean retry = false;
    do
    {
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.unregisterEP(guid);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t) {
        // Setting retry to false guarantees the loop exits after a failed retry check even though
        // the bean call already ran.
        thrown = t; retry = false;
      }
    }
    while (retry);
    try { super.__WL_postInvokeCleanup(wrapper, thrown); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // Non-remote, non-CMS failures from cleanup surface as UnexpectedException, whose message
      // text identifies unregisterEP.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.unregisterEP():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
}
