/*
 * Serves remote calls for the paging-list dispatcher by wrapping each business call to a bean
 * instance in container bookkeeping. All three business methods take the same path. __WL_preInvoke
 * yields an InvocationWrapper, and the bean is fetched from it. The bean's method state and the
 * context's business interface are set for the call and restored in a finally block.
 * __WL_postInvokeTxRetry then decides whether to repeat the whole call, and __WL_postInvokeCleanup
 * ends it, with exceptions from cleanup passed on as declared types or wrapped in
 * UnexpectedException.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IRemotablePagingListDispatcherOpsRemote;
import com.garderen.as.client.exception.ApplicationException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;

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

public final class RemotablePagingListDispatcherOpsLogic_irwj8u_IRemotablePagingListDispatcherOpsRemoteImpl extends StatelessRemoteObject implements RemotablePagingListDispatcherOpsLogic_irwj8u_IRemotablePagingListDispatcherOpsRemoteIntf, PlatformConstants, BusinessObject {
  /**
   * Business interface that is set on the bean's session context only while a call runs, and whose
   * name getImplementedBusinessInterfaceName reports.
   */
  private static final Class bIClass = IRemotablePagingListDispatcherOpsRemote.class;
  
  /**
   * Descriptors read at the start of the matching method and handed to __WL_preInvoke and the
   * context handler; none is assigned in this class, so they must be set before the first call.
   */
  public static MethodDescriptor md_eo_invokeAsList_SSAOAS;
  
  public static MethodDescriptor md_eo_invokeSize_SSAOAS;
  
  public static MethodDescriptor md_eo_invokeSubList_SSAOAScom_vignette_as_client_common_RequestParameters;
  
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  public List invokeAsList(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    MethodDescriptor methodDescriptor = md_eo_invokeAsList_SSAOAS;
    // The context handler carries the descriptor and the call's arguments in declaration order,
    // here four of them.
    InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, (EJBContextHandler)new EJBContextHandler(methodDescriptor, new Object[] { pListClassName, pWhereClause, pVariableList, pSortByList }));
    List list = null;
    // Receives the bean's method state as found, so the finally block can put it back after the
    // call.
    int i = 0;
    boolean retry;
    // The whole bean call repeats while __WL_postInvokeTxRetry returns true; each pass fetches the
    // bean from the wrapper again and saves its state afresh.
    do {
      RemotablePagingListDispatcherOpsLogic_irwj8u_Intf remotablePagingListDispatcherOpsLogic_irwj8u_Intf = (RemotablePagingListDispatcherOpsLogic_irwj8u_Intf)invocationWrapper.getBean();
      i = remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        // Pushed before any state change and popped last in finally, so the helper's stack stays
        // balanced even when the bean throws.
        AllowedMethodsHelper.pushBean(remotablePagingListDispatcherOpsLogic_irwj8u_Intf);
        // The value 128 is in force only while the bean method runs; the saved value replaces it
        // in finally.
        remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Any Throwable from here is caught and kept rather than rethrown; list stays null if the
        // bean failed.
        list = remotablePagingListDispatcherOpsLogic_irwj8u_Intf.invokeAsList(pListClassName, pWhereClause, pVariableList, pSortByList);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        // The null check covers a failure before the context was fetched, for example in pushBean,
        // in setMethodState or in the cast above.
        if (wLSessionEJBContext != null)
          wLSessionEJBContext.setBusinessInterfaceClass(null); 
        remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        // Receives the stored throwable, or null on success; if this check itself throws, that
        // throwable replaces the stored one and the loop stops.
        retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        retry = false;
      } 
    } while (retry);
    try {
      // Cleanup receives the final throwable; the list is returned only if cleanup completes
      // normally, which yields null if the bean failed and cleanup did not throw.
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
      return list;
    } catch (Exception exception) {
      // Only Exception is caught, so an Error from cleanup propagates unchanged; the two declared
      // types pass through as they are, and anything else, a RuntimeException included, becomes an
      // UnexpectedException whose message names the method and carries the stack trace text.
      if (exception instanceof RemoteException)
        throw (RemoteException)exception; 
      if (exception instanceof ApplicationException)
        throw (ApplicationException)exception; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogic.invokeAsList():" + EOL + 
          StackTraceUtils.throwable2StackTrace(exception), exception);
    } 
  }
  
  /**
   * Same call path as invokeAsList, returning the bean's count; here i holds the result and j the
   * saved method state, the reverse of how the other two methods use i.
   */
  public int invokeSize(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    MethodDescriptor methodDescriptor = md_eo_invokeSize_SSAOAS;
    InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, (EJBContextHandler)new EJBContextHandler(methodDescriptor, new Object[] { pListClassName, pWhereClause, pVariableList, pSortByList }));
    int i = 0;
    int j = 0;
    boolean retry;
    do {
      RemotablePagingListDispatcherOpsLogic_irwj8u_Intf remotablePagingListDispatcherOpsLogic_irwj8u_Intf = (RemotablePagingListDispatcherOpsLogic_irwj8u_Intf)invocationWrapper.getBean();
      j = remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(remotablePagingListDispatcherOpsLogic_irwj8u_Intf);
        remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        i = remotablePagingListDispatcherOpsLogic_irwj8u_Intf.invokeSize(pListClassName, pWhereClause, pVariableList, pSortByList);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null)
          wLSessionEJBContext.setBusinessInterfaceClass(null); 
        remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        retry = false;
      } 
    } while (retry);
    // Returns 0 if the bean failed and cleanup completed without throwing, since i keeps its
    // initial value.
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
      return i;
    } catch (Exception exception) {
      if (exception instanceof RemoteException)
        throw (RemoteException)exception; 
      if (exception instanceof ApplicationException)
        throw (ApplicationException)exception; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogic.invokeSize():" + EOL + 
          StackTraceUtils.throwable2StackTrace(exception), exception);
    } 
  }
  
  /**
   * Same call path as invokeAsList, with a fifth argument, the RequestParameters, placed in the
   * context handler and passed to the bean.
   */
  public List invokeSubList(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList, RequestParameters pRequestParams) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    MethodDescriptor methodDescriptor = md_eo_invokeSubList_SSAOAScom_vignette_as_client_common_RequestParameters;
    InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, (EJBContextHandler)new EJBContextHandler(methodDescriptor, new Object[] { pListClassName, pWhereClause, pVariableList, pSortByList, pRequestParams }));
    List list = null;
    int i = 0;
    boolean retry;
    do {
      RemotablePagingListDispatcherOpsLogic_irwj8u_Intf remotablePagingListDispatcherOpsLogic_irwj8u_Intf = (RemotablePagingListDispatcherOpsLogic_irwj8u_Intf)invocationWrapper.getBean();
      i = remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(remotablePagingListDispatcherOpsLogic_irwj8u_Intf);
        remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        list = remotablePagingListDispatcherOpsLogic_irwj8u_Intf.invokeSubList(pListClassName, pWhereClause, pVariableList, pSortByList, pRequestParams);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null)
          wLSessionEJBContext.setBusinessInterfaceClass(null); 
        remotablePagingListDispatcherOpsLogic_irwj8u_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        retry = false;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
      return list;
    } catch (Exception exception) {
      if (exception instanceof RemoteException)
        throw (RemoteException)exception; 
      if (exception instanceof ApplicationException)
        throw (ApplicationException)exception; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogic.invokeSubList():" + EOL + 
          StackTraceUtils.throwable2StackTrace(exception), exception);
    } 
  }
  
  /**
   * Delegates to the superclass with the handle descriptor; no bean call, retry loop or state
   * change happens here.
   */
  public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Returns the fully qualified name of the class held in bIClass.
   */
  protected String getImplementedBusinessInterfaceName() {
    return bIClass.getName();
  }
}
