/*
 * Exposes the IWfGatewayOpsRemote workflow-gateway operations as a stateless remote object and
 * forwards each call to a WfGatewayOps_ce9av0_Intf bean obtained from the WebLogic container.
 * Every business method follows the same sequence. First __WL_preInvoke runs with the method's
 * static MethodDescriptor and its arguments. A loop then fetches the bean, marks it in use, calls
 * the bean method of the same name and asks __WL_postInvokeTxRetry whether to run again. Last
 * comes __WL_postInvokeCleanup. A failure is held in a Throwable rather than thrown, so cleanup
 * always runs before any exception reaches the caller; declared exceptions pass through, and any
 * other Exception becomes an UnexpectedException.
 */
package com.garderen.as.server.logic.wfGateway;

import com.garderen.as.client.ejb.IWfGatewayOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;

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
 * Extends StatelessRemoteObject for the container hooks that every method here calls, and
 * implements BusinessObject so that _WL_getBusinessObjectHandle can hand out a handle. EOL, used
 * in the UnexpectedException messages, is not declared in this class and comes from a supertype.
 */
public final class WfGatewayOps_ce9av0_IWfGatewayOpsRemoteImpl extends StatelessRemoteObject implements WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf, PlatformConstants, BusinessObject {
  /**
   * Set on the bean's context before each business call and cleared afterwards; its name is also
   * what getImplementedBusinessInterfaceName reports.
   */
  private static final Class bIClass = IWfGatewayOpsRemote.class;
  /**
   * One descriptor per remote method, each read by exactly one method below. None is assigned in
   * this class, so each must hold a value before its method is first called, or preInvoke receives
   * null.
   */
  public static MethodDescriptor md_eo_completeDeploymentJob_SS;
  public static MethodDescriptor md_eo_getXPath_SSb;
  public static MethodDescriptor md_eo_undoDeploymentJob_SSS;
  public static MethodDescriptor md_eo_setStateApprovedForPayloadContents_S;
  public static MethodDescriptor md_eo_releaseDeploymentJob_SS;
  public static MethodDescriptor md_eo_enlist_SSSjava_util_DateSS;
  public static MethodDescriptor md_eo_exportPackage_S;
  public static MethodDescriptor md_eo_autoDeploymentJob_SSS;
  public static MethodDescriptor md_eo_executeDeploymentJob_SSS;
  public static MethodDescriptor md_eo_getUniqueSiteAssociation_S;
  /**
   * Kept separate from md_eo_autoDeploymentJob_SSS because the six-argument overload is a distinct
   * remote method with its own descriptor.
   */
  public static MethodDescriptor md_eo_autoDeploymentJob_SSSSSS;
  public static MethodDescriptor md_eo_releaseSiteDeploymentJobs_Si;
  public static MethodDescriptor md_eo_setStateForPayloadContents_SS;
  public static MethodDescriptor md_eo_encodeInputs_SSSS;
  public static MethodDescriptor md_eo_cancelDeploymentJob_SS;
  /**
   * Used only by _WL_getBusinessObjectHandle, never by a business call.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Returns whatever String the bean's completeDeploymentJob produces. This body is the pattern
   * that every other business method repeats with its own descriptor, argument array and exception
   * list.
   */
  public String completeDeploymentJob(String deploymentJobUuid, String deploymentJobPath) throws ApplicationException, RemoteException {
    // Holds the most recent failure from either the bean call or the retry check; null means no
    // failure has been recorded.
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_completeDeploymentJob_SS;
    // preInvoke receives the descriptor plus an EJBContextHandler holding the arguments in
    // parameter order. The wrapper it returns is the one passed to both post-invoke hooks.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { deploymentJobUuid, deploymentJobPath }));
    // Stays null unless the bean call returns. If cleanup then completes without throwing, null is
    // what the caller receives.
    String callResult = null;
    boolean retry = false;
    do {
      // Cleared at the top of each pass. If __WL_postInvokeTxRetry throws, its assignment never
      // happens, so the loop exits with retry still false.
      retry = false;
      // The bean is fetched from the wrapper on every pass rather than once, so a retried pass
      // works on whatever instance the wrapper holds at that moment.
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      // Saved so the finally block can return the bean to the state it had before this call,
      // however the call ends.
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        // pushBean and popBean are paired across try and finally, which keeps the helper's bean
        // stack balanced even when the bean throws.
        AllowedMethodsHelper.pushBean(beanRef);
        // The bean holds method state 128 only while the business method runs; the saved value is
        // put back in finally.
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        // Makes the invoking business interface visible through the bean's context for the length
        // of this one call.
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        callResult = beanRef.completeDeploymentJob(deploymentJobUuid, deploymentJobPath);
      } catch (Throwable t) {
        // The failure is recorded instead of rethrown, so that the finally block and the
        // transaction retry check still run. It can surface later only through cleanup.
        throwable = t;
      } finally {
        // Null when getEJBContext or an earlier step threw. In that case no interface was set and
        // none needs clearing.
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        // Restored before popBean, so the bean leaves in the state it entered with before the
        // helper stack is unwound.
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        // Decides from the recorded throwable whether to run the bean call again. For example, a
        // false result after a successful call ends the loop after one pass.
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        // An exception from the retry check replaces the bean's throwable, so cleanup sees the
        // later failure.
        throwable = t;
      } 
    } while (retry);
    try {
      // Cleanup receives the final throwable and is where a stored failure can come out as an
      // exception. Reaching the return means cleanup completed normally.
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return callResult;
    } catch (Exception _e) {
      // Each instanceof branch rethrows the same object with its runtime type intact, so the
      // caller sees a declared exception exactly as it was thrown.
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      // Any other Exception, such as a RuntimeException, is wrapped in an UnexpectedException. Its
      // message names the logic method and carries the full stack trace text, and the original
      // becomes the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.completeDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Forwards the XML text, node name and absolute flag to the bean and returns the bean's String.
   * Only ApplicationException and RemoteException pass through unwrapped.
   */
  public String getXPath(String xmlContent, String nodeName, boolean absolute) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_getXPath_SSb;
    // The primitive flag is boxed into a Boolean because the context handler takes an Object
    // array; the bean call below still receives the primitive.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { xmlContent, nodeName, new Boolean(absolute) }));
    String callResult = null;
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        callResult = beanRef.getXPath(xmlContent, nodeName, absolute);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return callResult;
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.getXPath():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * The three String arguments reach the bean unchanged and in the same order, both in the context
   * handler array and in the bean call.
   */
  public String undoDeploymentJob(String deploymentJobUuid, String deploymentJobPath, String siteName) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_undoDeploymentJob_SSS;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { deploymentJobUuid, deploymentJobPath, siteName }));
    String callResult = null;
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        callResult = beanRef.undoDeploymentJob(deploymentJobUuid, deploymentJobPath, siteName);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return callResult;
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.undoDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Void variant of the pattern. There is no result variable, so success simply means cleanup
   * returns without an exception.
   */
  public void setStateApprovedForPayloadContents(String workPackageUuid) throws AuthorizationException, ValidationException, ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_setStateApprovedForPayloadContents_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { workPackageUuid }));
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        beanRef.setStateApprovedForPayloadContents(workPackageUuid);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      // No return follows cleanup; when nothing is thrown, the method ends after this try block.
      super.__WL_postInvokeCleanup(wrapper, throwable);
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      // AuthorizationException and ValidationException are checked before ApplicationException.
      // Because each branch rethrows the same object, the order changes only which declared type
      // the cast uses.
      if (_e instanceof AuthorizationException)
        throw (AuthorizationException)_e; 
      if (_e instanceof ValidationException)
        throw (ValidationException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.setStateApprovedForPayloadContents():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Takes the site name first and the job reference second, matching the order in which they are
   * packed for preInvoke and passed to the bean.
   */
  public String releaseDeploymentJob(String siteName, String deploymentJobReference) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_releaseDeploymentJob_SS;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { siteName, deploymentJobReference }));
    String callResult = null;
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        callResult = beanRef.releaseDeploymentJob(siteName, deploymentJobReference);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return callResult;
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.releaseDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Void call that carries six values through to the bean, one of them a Date. This method places
   * the same Date reference in the argument array and in the bean call, without making a copy.
   */
  public void enlist(String sState, String sCategory, String sCallbackParamStr, Date dJobNotBefore, String sTaskGroup, String sDeploymentNodeId) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_enlist_SSSjava_util_DateSS;
    // Arguments go into the handler array in declaration order, so its fourth entry is
    // dJobNotBefore.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { sState, sCategory, sCallbackParamStr, dJobNotBefore, sTaskGroup, sDeploymentNodeId }));
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        beanRef.enlist(sState, sCategory, sCallbackParamStr, dJobNotBefore, sTaskGroup, sDeploymentNodeId);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.enlist():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Declares ValidationException besides ApplicationException, so its cleanup handler has a third
   * pass-through branch.
   */
  public void exportPackage(String workPackageUuid) throws ApplicationException, ValidationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_exportPackage_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { workPackageUuid }));
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        beanRef.exportPackage(workPackageUuid);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      // Checked after ApplicationException. Since each branch rethrows the same object unchanged,
      // a ValidationException reaches the caller as itself whichever branch matches.
      if (_e instanceof ValidationException)
        throw (ValidationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.exportPackage():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Three-argument overload with its own descriptor. It calls the bean's three-argument
   * autoDeploymentJob, not the six-argument one.
   */
  public String autoDeploymentJob(String deploymentJobFile, String destinationPath, String fontIndexTaskReferences) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_autoDeploymentJob_SSS;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { deploymentJobFile, destinationPath, fontIndexTaskReferences }));
    String callResult = null;
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        callResult = beanRef.autoDeploymentJob(deploymentJobFile, destinationPath, fontIndexTaskReferences);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return callResult;
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.autoDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Returns the bean's String for the given site, job reference and startableDeploymentJob value,
   * after the same pre-invoke, retry and cleanup steps as the other methods.
   */
  public String executeDeploymentJob(String siteName, String deploymentJobReference, String startableDeploymentJob) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_executeDeploymentJob_SSS;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { siteName, deploymentJobReference, startableDeploymentJob }));
    String callResult = null;
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        callResult = beanRef.executeDeploymentJob(siteName, deploymentJobReference, startableDeploymentJob);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        // When this returns true, the loop repeats and the bean's executeDeploymentJob runs again
        // in full. A single client call can therefore reach the bean more than once.
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return callResult;
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.executeDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Single-argument lookup. siteName is wrapped alone in the argument array, and the bean's String
   * is returned once cleanup succeeds.
   */
  public String getUniqueSiteAssociation(String siteName) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_getUniqueSiteAssociation_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { siteName }));
    String callResult = null;
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        callResult = beanRef.getUniqueSiteAssociation(siteName);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return callResult;
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.getUniqueSiteAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Six-argument overload. All six Strings, including the one named unused, are passed both to the
   * context handler and to the bean, so the bean decides what each one means.
   */
  public String autoDeploymentJob(String deploymentJobFile, String destinationPath, String fontIndexTaskReferences, String wpUuid, String unused, String useSafeMode) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_autoDeploymentJob_SSSSSS;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { deploymentJobFile, destinationPath, fontIndexTaskReferences, wpUuid, unused, useSafeMode }));
    String callResult = null;
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        callResult = beanRef.autoDeploymentJob(deploymentJobFile, destinationPath, fontIndexTaskReferences, wpUuid, unused, useSafeMode);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return callResult;
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.autoDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * numberOfJobs gets no range check here, so zero or negative values reach the bean unchanged.
   */
  public String releaseSiteDeploymentJobs(String siteName, int numberOfJobs) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_releaseSiteDeploymentJobs_Si;
    // The int is boxed as an Integer only for the context handler array; the bean call uses the
    // original int.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { siteName, new Integer(numberOfJobs) }));
    String callResult = null;
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        callResult = beanRef.releaseSiteDeploymentJobs(siteName, numberOfJobs);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return callResult;
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.releaseSiteDeploymentJobs():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Same exception contract as setStateApprovedForPayloadContents, with an added summary argument;
   * like that method, it returns nothing.
   */
  public void setStateForPayloadContents(String workPackageUuid, String summary) throws AuthorizationException, ValidationException, ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_setStateForPayloadContents_SS;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { workPackageUuid, summary }));
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        beanRef.setStateForPayloadContents(workPackageUuid, summary);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      // Authorization and validation failures reach the caller as their own type instead of being
      // wrapped in UnexpectedException.
      if (_e instanceof AuthorizationException)
        throw (AuthorizationException)_e; 
      if (_e instanceof ValidationException)
        throw (ValidationException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.setStateForPayloadContents():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * The four String inputs are forwarded as given and the bean's String is returned. This method
   * does no encoding of its own.
   */
  public String encodeInputs(String bundleFileUrl, String deploymentId, String safeModule, String clicAgentVersion) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_encodeInputs_SSSS;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { bundleFileUrl, deploymentId, safeModule, clicAgentVersion }));
    String callResult = null;
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        callResult = beanRef.encodeInputs(bundleFileUrl, deploymentId, safeModule, clicAgentVersion);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return callResult;
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      // The message names encodeInputs, so a wrapped failure can be traced back to this operation.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.encodeInputs():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Identifies the site by siteId, whereas the release and execute methods pass siteName. Either
   * way the value is forwarded to the bean as it is.
   */
  public String cancelDeploymentJob(String siteId, String deploymentJobReference) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    WfGatewayOps_ce9av0_Intf beanRef = null;
    MethodDescriptor md = md_eo_cancelDeploymentJob_SS;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { siteId, deploymentJobReference }));
    String callResult = null;
    boolean retry = false;
    do {
      retry = false;
      beanRef = (WfGatewayOps_ce9av0_Intf)wrapper.getBean();
      int oldMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext wlsEjbCtx = null;
      try {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        wlsEjbCtx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        wlsEjbCtx.setBusinessInterfaceClass(bIClass);
        callResult = beanRef.cancelDeploymentJob(siteId, deploymentJobReference);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (wlsEjbCtx != null)
          wlsEjbCtx.setBusinessInterfaceClass(null); 
        beanRef.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
      } 
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return callResult;
    } catch (Exception _e) {
      if (_e instanceof RemoteException)
        throw (RemoteException)_e; 
      if (_e instanceof ApplicationException)
        throw (ApplicationException)_e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.cancelDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    } 
  }
  
  /**
   * Delegates to the superclass with its own descriptor. No bean is fetched or invoked here, and
   * there is no retry loop.
   */
  public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Reports the fully qualified name of IWfGatewayOpsRemote, taken from bIClass so that it matches
   * the interface set on each call's context.
   */
  protected String getImplementedBusinessInterfaceName() {
    return bIClass.getName();
  }
}
