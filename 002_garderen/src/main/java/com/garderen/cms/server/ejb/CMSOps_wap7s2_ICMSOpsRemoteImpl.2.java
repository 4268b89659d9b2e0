/*
 * Exposes eight CMS operations to remote callers, running each one on a bean instance supplied by
 * the WebLogic container through the same sequence of steps. A call first hands its method
 * descriptor and arguments to __WL_preInvoke, which returns the InvocationWrapper used for the
 * rest of the call. Inside a loop the method takes the bean from that wrapper, pushes it on
 * AllowedMethodsHelper, sets its method state to 128, tags its EJB context with the remote
 * business interface, and calls the bean's same-named method. It then undoes those steps in
 * reverse order. __WL_postInvokeTxRetry decides whether the loop runs again, and
 * __WL_postInvokeCleanup runs once afterwards with the throwable last recorded, whose exceptions
 * are mapped onto the declared throws clause.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.ejb.ICMSOpsRemote;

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

// Remote business object that forwards each call to the bean, repeating it while the container asks for a transaction retry.
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {

  /**
   * Business interface class set on the bean's EJB context for the length of each bean call and
   * cleared again in the finally block; all eight methods use this same class.
   */
  private static final Class bIClass = ICMSOpsRemote.class; 
  
  /**
   * One descriptor per operation; each method copies its own into mthDesc and gives it to both
   * __WL_preInvoke and the EJBContextHandler, so pairing a method with the wrong field would make
   * the container handle the call under another operation's descriptor.
   */
  public static MethodDescriptor md_eo_addSnapshotLabel_Acom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_addDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfDefaultDefinitionBundle;
  public static MethodDescriptor md_eo_findObjectIdsByName_ASAcom_vignette_cms_client_common_CMSObjectType;
  public static MethodDescriptor md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_findObjectIdsByPlacementPath_AS;

  /**
   * Forwards the ids array and label to the bean; since nothing is returned, a failure reaches the
   * caller only if __WL_postInvokeCleanup throws it.
   */
  public void addSnapshotLabel(ObjectId[] ids, String label) throws com.garderen.cms.client.common.CMSException, RemoteException {
    CMSOps_wap7s2_Intf myRef = null;
    Throwable ee = null;
    int methodState = 0;
    int acRetryCount = 0;
    boolean appCallRollback = false;
    Object result = null;
    MethodDescriptor mthDesc = md_eo_addSnapshotLabel_Acom_vignette_cms_client_common_ObjectIdS;
    // The arguments are packed into an Object array for the EJBContextHandler; the wrapper
    // returned here is carried through every retry pass and into cleanup, so both steps work on
    // the same invocation.
    InvocationWrapper wrapper = super.__WL_preInvoke(mthDesc, new EJBContextHandler(mthDesc, new Object[] {
      ids, label
    }));
    // Runs at least once and repeats only while __WL_postInvokeTxRetry returns true; it stops as
    // soon as that call returns false or throws.
    do {
      // The bean is fetched from the wrapper again on every pass rather than once before the loop,
      // so a retry works on whatever instance the wrapper holds at that point.
      myRef = (CMSOps_wap7s2_Intf)wrapper.getBean();
      // Saved before anything changes so the finally block can put back exactly this value,
      // whatever the bean call did.
      methodState = myRef.__WL_getMethodState();
      // Declared inside the loop and left null until the context is obtained, so the finally block
      // can tell whether there is an interface class to clear.
      WLSessionEJBContext ejbContext = null; 
      try {
        // Balanced by popBean in the finally block, so the helper's record of the current bean is
        // unwound even when the bean call throws.
        AllowedMethodsHelper.pushBean(myRef);
        // State 128 holds only while the bean code runs; the saved value is restored in the
        // finally block.
        myRef.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)myRef.__WL_getEJBContext();
        // Reset to null after the call, so the context does not keep this class into later calls
        // that reuse it.
        ejbContext.setBusinessInterfaceClass(bIClass);
        myRef.addSnapshotLabel(ids, label);
      } catch (Throwable t) {
        // Every throwable, checked or not, is stored rather than rethrown, so the retry check and
        // cleanup below still run and decide what the caller sees.
        ee = t;
      } finally {
        // ejbContext stays null when any step before its assignment threw; then the interface
        // class is left alone and only the state restore and pop run.
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        myRef.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        // A true result repeats the whole bean call; the throwable from the passes so far is
        // handed in so the container can base its decision on it.
        appCallRollback = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable t) {
        // A failure in the retry check replaces the bean's own throwable and ends the loop, so
        // cleanup receives the newer one.
        ee = t;
        appCallRollback = false;
      } 
    } while (appCallRollback);
    try {
      // Runs once after the loop with the last recorded throwable, which is still null only if
      // neither a bean call nor a retry check threw.
      super.__WL_postInvokeCleanup(wrapper, ee);
    } catch (Exception e) {
      // RemoteException and CMSException are the two types this method declares, so they pass
      // through as they are.
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)e; 
      // Anything else is wrapped in UnexpectedException, whose message names the bean method and
      // appends the full stack trace after the line separator EOL, keeping the original as the
      // cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }

  /**
   * Same sequence as addSnapshotLabel, but the bean's ObjectId is kept in result and returned only
   * after cleanup has returned without throwing.
   */
  public ObjectId addChildCategory(ObjectId parentCatId, ObjectId child, String snapshotLabel) throws com.garderen.cms.client.common.CMSException, RemoteException {
    CMSOps_wap7s2_Intf myRef = null;
    Throwable ee = null;
    int methodState = 0;
    int acRetryCount = 0;
    boolean appCallRollback = false;
    Object result = null;
    MethodDescriptor mthDesc = md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
    InvocationWrapper wrapper = super.__WL_preInvoke(mthDesc, new EJBContextHandler(mthDesc, new Object[] {
      parentCatId, child, snapshotLabel
    }));
    do {
      myRef = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = myRef.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null; 
      try {
        AllowedMethodsHelper.pushBean(myRef);
        myRef.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)myRef.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // Overwritten on each pass, so after retries result holds the value of the last pass whose
        // bean call returned normally.
        result = myRef.addChildCategory(parentCatId, child, snapshotLabel);
      } catch (Throwable t) {
        ee = t;
      } finally {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        myRef.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        appCallRollback = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable t) {
        ee = t;
        appCallRollback = false;
      } 
    } while (appCallRollback);
    try {
      super.__WL_postInvokeCleanup(wrapper, ee);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addChildCategory():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    // result is still null here if no bean call returned normally and cleanup let the method
    // continue.
    return (ObjectId)result;
  }

  /**
   * Forwards one id with its BulkRequest; as a void call, the caller learns the outcome only from
   * whether an exception comes out of cleanup.
   */
  public void deleteObject(ObjectId objectId, BulkRequest request) throws com.garderen.cms.client.common.CMSException, RemoteException {
    CMSOps_wap7s2_Intf myRef = null;
    Throwable ee = null;
    int methodState = 0;
    int acRetryCount = 0;
    boolean appCallRollback = false;
    Object result = null;
    MethodDescriptor mthDesc = md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
    // Both arguments go into the handler array in the same order as the bean method's parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(mthDesc, new EJBContextHandler(mthDesc, new Object[] {
      objectId, request
    }));
    do {
      myRef = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = myRef.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null; 
      try {
        AllowedMethodsHelper.pushBean(myRef);
        myRef.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)myRef.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        myRef.deleteObject(objectId, request);
      } catch (Throwable t) {
        ee = t;
      } finally {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        myRef.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        appCallRollback = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable t) {
        ee = t;
        appCallRollback = false;
      } 
    } while (appCallRollback);
    try {
      super.__WL_postInvokeCleanup(wrapper, ee);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)e; 
      // The message names deleteObject, so a wrapped failure can be traced to this operation.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }

  /**
   * Sends the whole id array to the bean in one call per pass, passing dolock through unchanged.
   */
  public void deleteObjects(ObjectId[] objectId, boolean dolock) throws com.garderen.cms.client.common.CMSException, RemoteException {
    CMSOps_wap7s2_Intf myRef = null;
    Throwable ee = null;
    int methodState = 0;
    int acRetryCount = 0;
    boolean appCallRollback = false;
    Object result = null;
    MethodDescriptor mthDesc = md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdb;
    // The primitive dolock is boxed so it fits the Object array given to EJBContextHandler; the
    // bean itself still receives the primitive value.
    InvocationWrapper wrapper = super.__WL_preInvoke(mthDesc, new EJBContextHandler(mthDesc, new Object[] {
      objectId, new Boolean(dolock)
    }));
    do {
      myRef = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = myRef.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null; 
      try {
        AllowedMethodsHelper.pushBean(myRef);
        myRef.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)myRef.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        myRef.deleteObjects(objectId, dolock);
      } catch (Throwable t) {
        ee = t;
      } finally {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        myRef.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        appCallRollback = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable t) {
        ee = t;
        appCallRollback = false;
      } 
    } while (appCallRollback);
    try {
      super.__WL_postInvokeCleanup(wrapper, ee);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObjects():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }

  /**
   * Returns the bean's ObjectId result for objectId and wfDefinition, following the same retry,
   * cleanup and exception mapping as addChildCategory.
   */
  public ObjectId addDefaultWorkflow(ObjectId objectId, WfDefaultDefinitionBundle wfDefinition) throws com.garderen.cms.client.common.CMSException, RemoteException {
    CMSOps_wap7s2_Intf myRef = null;
    Throwable ee = null;
    int methodState = 0;
    int acRetryCount = 0;
    boolean appCallRollback = false;
    Object result = null;
    MethodDescriptor mthDesc = md_eo_addDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfDefaultDefinitionBundle;
    InvocationWrapper wrapper = super.__WL_preInvoke(mthDesc, new EJBContextHandler(mthDesc, new Object[] {
      objectId, wfDefinition
    }));
    do {
      myRef = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = myRef.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null; 
      try {
        AllowedMethodsHelper.pushBean(myRef);
        myRef.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)myRef.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // Held in result because the bean call sits inside try; the value is returned only after
        // the loop and cleanup finish.
        result = myRef.addDefaultWorkflow(objectId, wfDefinition);
      } catch (Throwable t) {
        ee = t;
      } finally {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        myRef.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        appCallRollback = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable t) {
        ee = t;
        appCallRollback = false;
      } 
    } while (appCallRollback);
    try {
      super.__WL_postInvokeCleanup(wrapper, ee);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addDefaultWorkflow():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return (ObjectId)result;
  }

  /**
   * Passes the names and type arrays to the bean as they are and returns its ObjectId array; no
   * null or length check of either array is made here.
   */
  public ObjectId[] findObjectIdsByName(String[] names, CMSObjectType cmsObjectType[]) throws com.garderen.cms.client.common.CMSException, RemoteException {
    CMSOps_wap7s2_Intf myRef = null;
    Throwable ee = null;
    int methodState = 0;
    int acRetryCount = 0;
    boolean appCallRollback = false;
    Object result = null;
    MethodDescriptor mthDesc = md_eo_findObjectIdsByName_ASAcom_vignette_cms_client_common_CMSObjectType;
    // Each array travels as one element of the handler's argument array, so the handler sees two
    // arguments rather than the arrays' entries.
    InvocationWrapper wrapper = super.__WL_preInvoke(mthDesc, new EJBContextHandler(mthDesc, new Object[] {
      names, cmsObjectType
    }));
    do {
      myRef = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = myRef.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null; 
      try {
        AllowedMethodsHelper.pushBean(myRef);
        myRef.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)myRef.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        result = myRef.findObjectIdsByName(names, cmsObjectType);
      } catch (Throwable t) {
        ee = t;
      } finally {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        myRef.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        appCallRollback = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable t) {
        ee = t;
        appCallRollback = false;
      } 
    } while (appCallRollback);
    try {
      super.__WL_postInvokeCleanup(wrapper, ee);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdsByName():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    // The array is returned as the same reference the bean produced, without copying.
    return (ObjectId[])result;
  }

  /**
   * Returns the bean's child count for objectId, forwarding includeDeleted unchanged.
   */
  public int getCategoryChildCount(ObjectId objectId, boolean includeDeleted) throws com.garderen.cms.client.common.CMSException, RemoteException {
    CMSOps_wap7s2_Intf myRef = null;
    Throwable ee = null;
    int methodState = 0;
    int acRetryCount = 0;
    boolean appCallRollback = false;
    // An int starting at 0 replaces the Object holder used elsewhere, so no cast is needed on
    // return and a call with no normal bean return yields 0 if cleanup lets it continue.
    int result = 0;
    MethodDescriptor mthDesc = md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdb;
    // includeDeleted is boxed for the handler array just as dolock is in deleteObjects.
    InvocationWrapper wrapper = super.__WL_preInvoke(mthDesc, new EJBContextHandler(mthDesc, new Object[] {
      objectId, new Boolean(includeDeleted)
    }));
    do {
      myRef = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = myRef.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null; 
      try {
        AllowedMethodsHelper.pushBean(myRef);
        myRef.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)myRef.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        result = myRef.getCategoryChildCount(objectId, includeDeleted);
      } catch (Throwable t) {
        ee = t;
      } finally {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        myRef.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        appCallRollback = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable t) {
        ee = t;
        appCallRollback = false;
      } 
    } while (appCallRollback);
    try {
      super.__WL_postInvokeCleanup(wrapper, ee);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryChildCount():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return result;
  }

  /**
   * Takes only the paths array; otherwise it follows the same loop, cleanup and exception mapping
   * as findObjectIdsByName.
   */
  public ObjectId[] findObjectIdsByPlacementPath(String[] paths) throws com.garderen.cms.client.common.CMSException, RemoteException {
    CMSOps_wap7s2_Intf myRef = null;
    Throwable ee = null;
    int methodState = 0;
    int acRetryCount = 0;
    boolean appCallRollback = false;
    Object result = null;
    MethodDescriptor mthDesc = md_eo_findObjectIdsByPlacementPath_AS;
    // paths is wrapped as a single element; since a String[] is also an Object[], passing it
    // directly would make the array itself the argument list.
    InvocationWrapper wrapper = super.__WL_preInvoke(mthDesc, new EJBContextHandler(mthDesc, new Object[] {
      paths
    }));
    do {
      myRef = (CMSOps_wap7s2_Intf)wrapper.getBean();
      methodState = myRef.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null; 
      try {
        AllowedMethodsHelper.pushBean(myRef);
        myRef.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)myRef.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        result = myRef.findObjectIdsByPlacementPath(paths);
      } catch (Throwable t) {
        ee = t;
      } finally {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        myRef.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      } 
      try {
        // The retry check runs after every pass, successful or not, with ee passed as it stands.
        appCallRollback = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable t) {
        ee = t;
        appCallRollback = false;
      } 
    } while (appCallRollback);
    try {
      super.__WL_postInvokeCleanup(wrapper, ee);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof com.garderen.cms.client.common.CMSException)
        throw (com.garderen.cms.client.common.CMSException)e; 
      // The wrapped message names findObjectIdsByPlacementPath and carries the cleanup failure's
      // full stack trace.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdsByPlacementPath():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return (ObjectId[])result;
  }
}
