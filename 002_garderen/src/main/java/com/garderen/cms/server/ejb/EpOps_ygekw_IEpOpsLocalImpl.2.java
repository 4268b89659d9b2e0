/*
 * Implements the local endpoint-operations interface by forwarding each call to a bean instance
 * obtained from the container, with container hooks before and after the call. Every method
 * follows the same sequence: preInvoke with the method's descriptor and an argument array, then a
 * loop that fetches the bean, marks it active, sets the business interface on its session context,
 * calls the matching bean method, and undoes those settings. Inside the same loop, the container's
 * transaction-retry hook decides whether to go round again. After the loop, postInvokeCleanup
 * receives the last exception, and anything it throws reaches the caller as an EJBException or a
 * CMSException. Only the target method, its arguments and its return handling differ from one
 * method to the next.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.IEpOpsLocal;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local business-interface wrappers for endpoint operations. Each call runs on the
 * pooled bean, is retried while the container asks for a transaction retry, and
 * rethrows failures as EJB or CMS exceptions.
 */
public final class EpOps_ygekw_IEpOpsLocalImpl extends StatelessLocalObject implements IEpOpsLocal, PlatformConstants, java.io.Serializable
{
   
   
   /**
    * Business interface class placed on the session context only while each bean call runs and
    * cleared afterwards, so the context does not carry it into later calls.
    */
   private static final Class bIClass = com.garderen.cms.client.ejb.IEpOpsLocal.class;
   
 
   /**
    * Descriptor that identifies isEPSuspended to the pre-invocation hook and the context handler;
    * each wrapper method copies its own descriptor field into a local md.
    */
   public static MethodDescriptor md_eo_isEPSuspended_com_garderen_util_GUID;
  
   /**
    * Returns whatever the bean's isEPSuspended returns for endpointId, and false if no bean call
    * completes but cleanup returns without throwing, since result then keeps its initial value.
    */
   public boolean isEPSuspended(com.garderen.util.GUID endpointId) 
      throws com.garderen.cms.client.common.CMSException
   {
   // Holds the latest failure from either the bean call or the retry check; it stays null on
   // success, and that null is what the cleanup hook receives on a clean run.
   Throwable exception = null;
          boolean result = false;
   StringBuffer tmpsb = null;
   MethodDescriptor md = md_eo_isEPSuspended_com_garderen_util_GUID;
   // Starts the container invocation before any bean is touched; the argument array lets the
   // context handler see the call's parameters, and the returned wrapper carries the bean and
   // invocation state through every later hook.
   InvocationWrapper info =
      super.__WL_preInvoke(md, new EJBContextHandler(md,new Object[]{ endpointId }));  
   com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean;
   boolean retry;
    // The do-while runs the bean call at least once and repeats only while the transaction-retry
    // hook returns true.
    do {
   // The bean is read from the invocation wrapper again on every pass, so a retry calls whatever
   // instance the wrapper holds at that point.
   bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)info.getBean();
     // Saved before the try so the finally block can restore the bean's earlier method state
     // whether or not the business method throws.
     int oldState = bean.__WL_getMethodState(); 
   WLSessionEJBContext ctx = null;
   try {                    
   // Pushing here and popping in finally keeps the helper's bean stack balanced when the business
   // method throws.
   AllowedMethodsHelper.pushBean(bean);                   
   // The fixed state value 128 stays in place only while the business method runs and is swapped
   // back to oldState afterwards.
   bean.__WL_setMethodState(128);      
   ctx = 
     (WLSessionEJBContext)bean.__WL_getEJBContext();
   ctx.setBusinessInterfaceClass(bIClass);                   
   // Any Throwable from the bean, checked or unchecked, is caught below rather than propagated, so
   // the container's post-invoke hooks always see it.
   result = bean.isEPSuspended(endpointId);      
   } catch (Throwable thrownException) {
     exception = thrownException;
   } finally {                    
   // ctx stays null if a step before its assignment threw; the null check keeps the finally block
   // from raising a NullPointerException that would hide the first exception.
   if (ctx != null)
    ctx.setBusinessInterfaceClass(null);
   bean.__WL_setMethodState(oldState);      
   AllowedMethodsHelper.popBean();      
   }
   try {
     // The container decides from the invocation and the caught exception whether to run the bean
     // call again; after a clean call exception is null.
     retry = super.__WL_postInvokeTxRetry(info, exception);
   } catch (Throwable th) {
     exception = th;
     retry = false;
   }
    } while(retry);
    try {
      // Runs once after the final attempt and passes the last exception so the container can
      // finish the invocation; only an exception thrown from here makes this method fail.
      super.__WL_postInvokeCleanup(info, exception);           
    } catch (Exception e1) {
       // Only Exception is caught, so an Error from cleanup propagates unchanged. EJBException and
       // CMSException are rethrown as they are. Any other exception is wrapped in an EJBException
       // with the original as cause; its message is the bean method name, the EOL separator
       // inherited from PlatformConstants, then the stack trace text.
       if (e1 instanceof javax.ejb.EJBException) 
     throw (javax.ejb.EJBException) e1;
       else if (e1 instanceof com.garderen.cms.client.common.CMSException) 
     throw (com.garderen.cms.client.common.CMSException) e1;
       else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.isEPSuspended():" + EOL + StackTraceUtils.throwable2StackTrace(e1),e1);
    }
   // Reached only when cleanup returned normally; result is the value from the last bean call that
   // completed, or false if none did.
   return result;
   
   }
   
 
  /**
   * Descriptor that identifies getCDSIdsOfStage to the container hooks.
   */
  public static MethodDescriptor md_eo_getCDSIdsOfStage_com_garderen_util_GUID;
   
  /**
   * Same invocation sequence as isEPSuspended, returning the bean's GUID array for stageEPId;
   * result stays null when no bean call completes and cleanup returns normally.
   */
  public com.garderen.util.GUID[] getCDSIdsOfStage(com.garderen.util.GUID stageEPId) 
   throws com.garderen.cms.client.common.CMSException
   {
   Throwable exception = null;
          com.garderen.util.GUID [] result = null;
   StringBuffer tmpsb = null;
   com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean;
   MethodDescriptor md = md_eo_getCDSIdsOfStage_com_garderen_util_GUID;
   InvocationWrapper info =
      super.__WL_preInvoke(md, new EJBContextHandler(md,new Object[]{ stageEPId }));  
   boolean retry;
    do {
   bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)info.getBean();
     int oldState = bean.__WL_getMethodState(); 
   WLSessionEJBContext ctx = null;
   try {                    
   AllowedMethodsHelper.pushBean(bean);                   
   bean.__WL_setMethodState(128);      
   ctx = 
     (WLSessionEJBContext)bean.__WL_getEJBContext();
   ctx.setBusinessInterfaceClass(bIClass);                   
   // The array is returned exactly as the bean hands it back; whether it can be empty or null
   // depends on the bean.
   result = bean.getCDSIdsOfStage(stageEPId);      
   } catch (Throwable thrownException) {
     exception = thrownException;
   } finally {                    
   if (ctx != null)
    ctx.setBusinessInterfaceClass(null);
   bean.__WL_setMethodState(oldState);      
   AllowedMethodsHelper.popBean();      
   }
   try {
     retry = super.__WL_postInvokeTxRetry(info, exception);
   } catch (Throwable th) {
     exception = th;
     retry = false;
   }
    } while(retry);
    try {
      super.__WL_postInvokeCleanup(info, exception);           
    } catch (Exception e1) {
       if (e1 instanceof javax.ejb.EJBException) 
     throw (javax.ejb.EJBException) e1;
       else if (e1 instanceof com.garderen.cms.client.common.CMSException) 
     throw (com.garderen.cms.client.common.CMSException) e1;
       else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSIdsOfStage():" + EOL + StackTraceUtils.throwable2StackTrace(e1),e1);
    }
   return result;
   
   }
   
 
  /**
   * Descriptor that identifies getEpSubscriptions to the container hooks.
   */
  public static MethodDescriptor md_eo_getEpSubscriptions_com_garderen_util_GUID;
   
  /**
   * Forwards epId to the bean's getEpSubscriptions and returns its subscription array, or null
   * when no bean call completes and cleanup returns normally.
   */
  public com.garderen.cms.client.common.EpSubscription[] getEpSubscriptions(com.garderen.util.GUID epId) 
   throws com.garderen.cms.client.common.CMSException
   {
   Throwable exception = null;
          com.garderen.cms.client.common.EpSubscription [] result = null;
   StringBuffer tmpsb = null;
   com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean;
   MethodDescriptor md = md_eo_getEpSubscriptions_com_garderen_util_GUID;
   InvocationWrapper info =
      super.__WL_preInvoke(md, new EJBContextHandler(md,new Object[]{ epId }));  
   boolean retry;
    do {
   bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)info.getBean();
     int oldState = bean.__WL_getMethodState(); 
   WLSessionEJBContext ctx = null;
   try {                    
   AllowedMethodsHelper.pushBean(bean);                   
   bean.__WL_setMethodState(128);      
   ctx = 
     (WLSessionEJBContext)bean.__WL_getEJBContext();
   ctx.setBusinessInterfaceClass(bIClass);                   
   // On a retried transaction this call runs again, and result is overwritten by each attempt that
   // completes.
   result = bean.getEpSubscriptions(epId);      
   } catch (Throwable thrownException) {
     exception = thrownException;
   } finally {                    
   if (ctx != null)
    ctx.setBusinessInterfaceClass(null);
   bean.__WL_setMethodState(oldState);      
   AllowedMethodsHelper.popBean();      
   }
   try {
     retry = super.__WL_postInvokeTxRetry(info, exception);
   } catch (Throwable th) {
     exception = th;
     retry = false;
   }
    } while(retry);
    try {
      super.__WL_postInvokeCleanup(info, exception);           
    } catch (Exception e1) {
       if (e1 instanceof javax.ejb.EJBException) 
     throw (javax.ejb.EJBException) e1;
       else if (e1 instanceof com.garderen.cms.client.common.CMSException) 
     throw (com.garderen.cms.client.common.CMSException) e1;
       else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpSubscriptions():" + EOL + StackTraceUtils.throwable2StackTrace(e1),e1);
    }
   return result;
   
   }
   
 
  /**
   * Descriptor that identifies isEPOffline to the container hooks.
   */
  public static MethodDescriptor md_eo_isEPOffline_com_garderen_util_GUID;
   
  /**
   * Same shape as isEPSuspended but calls the bean's isEPOffline; a caller also gets false if the
   * bean call failed and cleanup returned without throwing.
   */
  public boolean isEPOffline(com.garderen.util.GUID endpointId) 
   throws com.garderen.cms.client.common.CMSException
   {
   Throwable exception = null;
          boolean result = false;
   StringBuffer tmpsb = null;
   com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean;
   MethodDescriptor md = md_eo_isEPOffline_com_garderen_util_GUID;
   InvocationWrapper info =
      super.__WL_preInvoke(md, new EJBContextHandler(md,new Object[]{ endpointId }));  
   boolean retry;
    do {
   bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)info.getBean();
     int oldState = bean.__WL_getMethodState(); 
   WLSessionEJBContext ctx = null;
   try {                    
   AllowedMethodsHelper.pushBean(bean);                   
   bean.__WL_setMethodState(128);      
   ctx = 
     (WLSessionEJBContext)bean.__WL_getEJBContext();
   ctx.setBusinessInterfaceClass(bIClass);                   
   // The boolean comes straight from the bean; this wrapper adds no logic of its own to the
   // offline check.
   result = bean.isEPOffline(endpointId);      
   } catch (Throwable thrownException) {
     exception = thrownException;
   } finally {                    
   if (ctx != null)
    ctx.setBusinessInterfaceClass(null);
   bean.__WL_setMethodState(oldState);      
   AllowedMethodsHelper.popBean();      
   }
   try {
     retry = super.__WL_postInvokeTxRetry(info, exception);
   } catch (Throwable th) {
     exception = th;
     retry = false;
   }
    } while(retry);
    try {
      super.__WL_postInvokeCleanup(info, exception);           
    } catch (Exception e1) {
       if (e1 instanceof javax.ejb.EJBException) 
     throw (javax.ejb.EJBException) e1;
       else if (e1 instanceof com.garderen.cms.client.common.CMSException) 
     throw (com.garderen.cms.client.common.CMSException) e1;
       else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.isEPOffline():" + EOL + StackTraceUtils.throwable2StackTrace(e1),e1);
    }
   return result;
   
   }
   
 
  /**
   * Descriptor that identifies resyncEP to the container hooks.
   */
  public static MethodDescriptor md_eo_resyncEP_com_garderen_util_GUID;
   
  /**
   * Has no result variable: success shows only as a normal return, and a bean failure reaches the
   * caller solely through the cleanup hook's exception.
   */
  public void resyncEP(com.garderen.util.GUID endpointId) 
   throws com.garderen.cms.client.common.CMSException
   {
   Throwable exception = null;
   StringBuffer tmpsb = null;
   com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean;
   MethodDescriptor md = md_eo_resyncEP_com_garderen_util_GUID;
   InvocationWrapper info =
      super.__WL_preInvoke(md, new EJBContextHandler(md,new Object[]{ endpointId }));  
   boolean retry;
    do {
   bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)info.getBean();
     int oldState = bean.__WL_getMethodState(); 
   WLSessionEJBContext ctx = null;
   try {                    
   AllowedMethodsHelper.pushBean(bean);                   
   bean.__WL_setMethodState(128);      
   ctx = 
     (WLSessionEJBContext)bean.__WL_getEJBContext();
   ctx.setBusinessInterfaceClass(bIClass);                   
   // Because the loop repeats when the retry hook asks, the bean's resyncEP can run more than once
   // for one client call.
   bean.resyncEP(endpointId);      
   } catch (Throwable thrownException) {
     exception = thrownException;
   } finally {                    
   if (ctx != null)
    ctx.setBusinessInterfaceClass(null);
   bean.__WL_setMethodState(oldState);      
   AllowedMethodsHelper.popBean();      
   }
   try {
     retry = super.__WL_postInvokeTxRetry(info, exception);
   } catch (Throwable th) {
     exception = th;
     retry = false;
   }
    } while(retry);
    try {
      super.__WL_postInvokeCleanup(info, exception);           
    } catch (Exception e1) {
       if (e1 instanceof javax.ejb.EJBException) 
     throw (javax.ejb.EJBException) e1;
       else if (e1 instanceof com.garderen.cms.client.common.CMSException) 
     throw (com.garderen.cms.client.common.CMSException) e1;
       else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resyncEP():" + EOL + StackTraceUtils.throwable2StackTrace(e1),e1);
    }
   
   }
   
 
  /**
   * Descriptor that identifies pingEP to the container hooks.
   */
  public static MethodDescriptor md_eo_pingEP_com_garderen_util_GUID;
   
  /**
   * Returns the bean's pingEP result for endpointId; false is returned both when the bean reports
   * false and when no call completes but cleanup returns normally.
   */
  public boolean pingEP(com.garderen.util.GUID endpointId) 
   throws com.garderen.cms.client.common.CMSException
   {
   Throwable exception = null;
          boolean result = false;
   StringBuffer tmpsb = null;
   com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean;
   MethodDescriptor md = md_eo_pingEP_com_garderen_util_GUID;
   InvocationWrapper info =
      super.__WL_preInvoke(md, new EJBContextHandler(md,new Object[]{ endpointId }));  
   boolean retry;
    do {
   bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)info.getBean();
     int oldState = bean.__WL_getMethodState(); 
   WLSessionEJBContext ctx = null;
   try {                    
   AllowedMethodsHelper.pushBean(bean);                   
   bean.__WL_setMethodState(128);      
   ctx = 
     (WLSessionEJBContext)bean.__WL_getEJBContext();
   ctx.setBusinessInterfaceClass(bIClass);                   
   // A bean exception here is not turned into false directly; it goes to the retry and cleanup
   // hooks like any other failure.
   result = bean.pingEP(endpointId);      
   } catch (Throwable thrownException) {
     exception = thrownException;
   } finally {                    
   if (ctx != null)
    ctx.setBusinessInterfaceClass(null);
   bean.__WL_setMethodState(oldState);      
   AllowedMethodsHelper.popBean();      
   }
   try {
     retry = super.__WL_postInvokeTxRetry(info, exception);
   } catch (Throwable th) {
     exception = th;
     retry = false;
   }
    } while(retry);
    try {
      super.__WL_postInvokeCleanup(info, exception);           
    } catch (Exception e1) {
       if (e1 instanceof javax.ejb.EJBException) 
     throw (javax.ejb.EJBException) e1;
       else if (e1 instanceof com.garderen.cms.client.common.CMSException) 
     throw (com.garderen.cms.client.common.CMSException) e1;
       else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.pingEP():" + EOL + StackTraceUtils.throwable2StackTrace(e1),e1);
    }
   return result;
   
   }
   
 
  /**
   * Descriptor for the two-argument getEndpointCmdInfo; the field name is used as it stands.
   */
  public static MethodDescriptor md_eo_getEndpointCmdInfo_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
   
  /**
   * Forwards both object ids to the bean and returns its command-info object, or null when no bean
   * call completes and cleanup returns normally.
   */
  public com.garderen.cms.client.common.EndpointCmdInfo getEndpointCmdInfo(com.garderen.cms.client.common.ObjectId epId,com.garderen.cms.client.common.ObjectId parentId) 
   throws com.garderen.cms.client.common.CMSException
   {
   Throwable exception = null;
          com.garderen.cms.client.common.EndpointCmdInfo result = null;
   StringBuffer tmpsb = null;
   com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean;
   MethodDescriptor md = md_eo_getEndpointCmdInfo_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
   InvocationWrapper info =
      super.__WL_preInvoke(md, new EJBContextHandler(md,new Object[]{ epId, parentId }));  
   boolean retry;
    do {
   bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)info.getBean();
     int oldState = bean.__WL_getMethodState(); 
   WLSessionEJBContext ctx = null;
   try {                    
   AllowedMethodsHelper.pushBean(bean);                   
   bean.__WL_setMethodState(128);      
   ctx = 
     (WLSessionEJBContext)bean.__WL_getEJBContext();
   ctx.setBusinessInterfaceClass(bIClass);                   
   result = bean.getEndpointCmdInfo(epId,parentId);      
   } catch (Throwable thrownException) {
     exception = thrownException;
   } finally {                    
   if (ctx != null)
    ctx.setBusinessInterfaceClass(null);
   bean.__WL_setMethodState(oldState);      
   AllowedMethodsHelper.popBean();      
   }
   try {
     retry = super.__WL_postInvokeTxRetry(info, exception);
   } catch (Throwable th) {
     exception = th;
     retry = false;
   }
    } while(retry);
    try {
      super.__WL_postInvokeCleanup(info, exception);           
    } catch (Exception e1) {
       if (e1 instanceof javax.ejb.EJBException) 
     throw (javax.ejb.EJBException) e1;
       else if (e1 instanceof com.garderen.cms.client.common.CMSException) 
     throw (com.garderen.cms.client.common.CMSException) e1;
       else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEndpointCmdInfo():" + EOL + StackTraceUtils.throwable2StackTrace(e1),e1);
    }
   return result;
   
   }
   
 
  /**
   * Descriptor for resumeEP, which takes an endpoint id and a boolean.
   */
  public static MethodDescriptor md_eo_resumeEP_com_garderen_util_GUIDb;
   
  /**
   * Void wrapper like resyncEP; the flush flag is passed unchanged to the bean on every attempt.
   */
  public void resumeEP(com.garderen.util.GUID endpointId,boolean flush) 
   throws com.garderen.cms.client.common.CMSException
   {
   Throwable exception = null;
   StringBuffer tmpsb = null;
   com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean;
   MethodDescriptor md = md_eo_resumeEP_com_garderen_util_GUIDb;
   InvocationWrapper info =
      super.__WL_preInvoke(md, new EJBContextHandler(md,new Object[]{ endpointId, new Boolean(flush) }));  
   boolean retry;
    do {
   bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)info.getBean();
     int oldState = bean.__WL_getMethodState(); 
   WLSessionEJBContext ctx = null;
   try {                    
   AllowedMethodsHelper.pushBean(bean);                   
   bean.__WL_setMethodState(128);      
   ctx = 
     (WLSessionEJBContext)bean.__WL_getEJBContext();
   ctx.setBusinessInterfaceClass(bIClass);                   
   // A retry resumes the endpoint again with the same flush value, since neither argument is
   // changed inside the loop.
   bean.resumeEP(endpointId,flush);      
   } catch (Throwable thrownException) {
     exception = thrownException;
   } finally {                    
   if (ctx != null)
    ctx.setBusinessInterfaceClass(null);
   bean.__WL_setMethodState(oldState);      
   AllowedMethodsHelper.popBean();      
   }
   try {
     retry = super.__WL_postInvokeTxRetry(info, exception);
   } catch (Throwable th) {
     exception = th;
     retry = false;
   }
    } while(retry);
    try {
      super.__WL_postInvokeCleanup(info, exception);           
    } catch (Exception e1) {
       if (e1 instanceof javax.ejb.EJBException) 
     throw (javax.ejb.EJBException) e1;
       else if (e1 instanceof com.garderen.cms.client.common.CMSException) 
     throw (com.garderen.cms.client.common.CMSException) e1;
       else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resumeEP():" + EOL + StackTraceUtils.throwable2StackTrace(e1),e1);
    }
   
   }
   
 
  /**
   * Descriptor for getCDSIdFromConfigId, whose single parameter is a String.
   */
  public static MethodDescriptor md_eo_getCDSIdFromConfigId_S;
   
  /**
   * Returns the GUID the bean maps from epConfigType, or null when no bean call completes and
   * cleanup returns normally.
   */
  public com.garderen.util.GUID getCDSIdFromConfigId(String epConfigType) 
   throws com.garderen.cms.client.common.CMSException
   {
   Throwable exception = null;
          com.garderen.util.GUID result = null;
   StringBuffer tmpsb = null;
   com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean;
   MethodDescriptor md = md_eo_getCDSIdFromConfigId_S;
   InvocationWrapper info =
      super.__WL_preInvoke(md, new EJBContextHandler(md,new Object[]{ epConfigType }));  
   boolean retry;
    do {
   bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)info.getBean();
     int oldState = bean.__WL_getMethodState(); 
   WLSessionEJBContext ctx = null;
   try {                    
   AllowedMethodsHelper.pushBean(bean);                   
   bean.__WL_setMethodState(128);      
   ctx = 
     (WLSessionEJBContext)bean.__WL_getEJBContext();
   ctx.setBusinessInterfaceClass(bIClass);                   
   result = bean.getCDSIdFromConfigId(epConfigType);      
   } catch (Throwable thrownException) {
     exception = thrownException;
   } finally {                    
   if (ctx != null)
    ctx.setBusinessInterfaceClass(null);
   bean.__WL_setMethodState(oldState);      
   AllowedMethodsHelper.popBean();      
   }
   try {
     retry = super.__WL_postInvokeTxRetry(info, exception);
   } catch (Throwable th) {
     exception = th;
     retry = false;
   }
    } while(retry);
    try {
      super.__WL_postInvokeCleanup(info, exception);           
    } catch (Exception e1) {
       if (e1 instanceof javax.ejb.EJBException) 
     throw (javax.ejb.EJBException) e1;
       else if (e1 instanceof com.garderen.cms.client.common.CMSException) 
     throw (com.garderen.cms.client.common.CMSException) e1;
       else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSIdFromConfigId():" + EOL + StackTraceUtils.throwable2StackTrace(e1),e1);
    }
   return result;
   
   }
   
 
  /**
   * Descriptor that identifies forceUnregisterEP to the container hooks.
   */
  public static MethodDescriptor md_eo_forceUnregisterEP_com_garderen_util_GUID;
   
  /**
   * Void wrapper that forwards epID to the bean's forceUnregisterEP, reporting failure only
   * through the cleanup hook's exception.
   */
  public void forceUnregisterEP(com.garderen.util.GUID epID) 
   throws com.garderen.cms.client.common.CMSException
   {
   Throwable exception = null;
   StringBuffer tmpsb = null;
   com.garderen.cms.server.ejb.EpOps_ygekw_Intf bean;
   MethodDescriptor md = md_eo_forceUnregisterEP_com_garderen_util_GUID;
   InvocationWrapper info =
      super.__WL_preInvoke(md, new EJBContextHandler(md,new Object[]{ epID }));  
   boolean retry;
    do {
   bean = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf)info.getBean();
     int oldState = bean.__WL_getMethodState(); 
   WLSessionEJBContext ctx = null;
   try {                    
   AllowedMethodsHelper.pushBean(bean);                   
   bean.__WL_setMethodState(128);      
   ctx = 
     (WLSessionEJBContext)bean.__WL_getEJBContext();
   ctx.setBusinessInterfaceClass(bIClass);                   
   // As with resyncEP, a retried transaction runs forceUnregisterEP again for the same epID.
   bean.forceUnregisterEP(epID);      
   } catch (Throwable thrownException) {
     exception = thrownException;
   } finally {                    
   if (ctx != null)
    ctx.setBusinessInterfaceClass(null);
   bean.__WL_setMethodState(oldState);      
   AllowedMethodsHelper.popBean();      
   }
   try {
     retry = super.__WL_postInvokeTxRetry(info, exception);
   } catch (Throwable th) {
     exception = th;
     retry = false;
   }
    } while(retry);
    try {
      // As in every wrapper, cleanup runs exactly once, after the retry loop, whether the final
      // attempt succeeded or not.
      super.__WL_postInvokeCleanup(info, exception);           
    } catch (Exception e1) {
       if (e1 instanceof javax.ejb.EJBException) 
     throw (javax.ejb.EJBException) e1;
       else if (e1 instanceof com.garderen.cms.client.common.CMSException) 
     throw (com.garderen.cms.client.common.CMSException) e1;
       else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.forceUnregisterEP():" + EOL + StackTraceUtils.throwable2StackTrace(e1),e1);
    }
   
   }
   
}
