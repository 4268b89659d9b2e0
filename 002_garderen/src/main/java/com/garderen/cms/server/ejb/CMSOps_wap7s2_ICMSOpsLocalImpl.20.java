/*
 * Exposes the local business interface of a stateless session bean by wrapping each interface
 * method in the same container call sequence. Each method takes its static method descriptor and
 * hands it, with the arguments boxed into an Object array, to __WL_preInvoke. It then loops: take
 * the bean from the returned InvocationWrapper, set the bean's method state and business
 * interface, call the bean, and undo both settings. __WL_postInvokeTxRetry decides after each pass
 * whether the loop runs again. __WL_postInvokeCleanup runs once at the end with the last failure,
 * and its exceptions reach the caller as EJBException or CMSException, with any other exception
 * wrapped in a new EJBException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.IJobOps;
import com.garderen.cms.client.ejb.ITaxonomyOps;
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
 * Extends StatelessLocalObject, so the pre-invoke, retry and cleanup steps come from the
 * superclass. EOL, used in the error messages, is not declared here but inherited.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements com.garderen.cms.client.ejb.ICMSOpsLocal,PlatformConstants,Serializable {
private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsLocal.class;
  /**
   * Each wrapper method reads exactly one of these descriptors, and the two createScan overloads
   * have separate ones. The fields start null, and a wrapper passes whatever its field holds at
   * call time on to __WL_preInvoke.
   */
  public static MethodDescriptor md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdS = null;
  public static MethodDescriptor md_eo_createScan_com_garderen_cms_client_common_ObjectIdiiiilSbiASS = null;
  public static MethodDescriptor md_eo_createScan_com_garderen_cms_client_common_ObjectIdiilSbiASS = null;
  public static MethodDescriptor md_eo_deleteSnapshotVersion_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId = null;
  public static MethodDescriptor md_eo_findObjectByName_Scom_vignette_cms_client_common_CMSObjectType = null;
  public static MethodDescriptor md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb = null;
  public static MethodDescriptor md_eo_getJobOps = null;
  public static MethodDescriptor md_eo_getObjectIds_Acom_vignette_cms_client_ejb_CMSObject = null;
  public static MethodDescriptor md_eo_getTaxonomyOps = null;

  /**
   * Forwards the eleven-argument createScan to the bean. Because it returns void, only exceptions
   * reach the caller.
   */
  public void createScan( com.garderen.cms.client.common.ObjectId arg0,  int arg1,  int arg2,  int arg3,  int arg4,  long arg5,  String arg6,  boolean arg7,  int arg8,  String[] arg9,  String arg10) throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    InvocationWrapper invWrapper = null;
    MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_createScan_com_garderen_cms_client_common_ObjectIdiiiilSbiASS;
    boolean invokeTxRetry = false;
    
    // Primitives are boxed so all arguments fit one Object array for the EJBContextHandler, in
    // parameter order 0 to 10. For example, arg5 = 42L becomes new Long(42) at index 5, and arg7 =
    // true becomes new Boolean(true) at index 7. The handler is built once before the loop, so
    // retries reuse the same arguments and the same InvocationWrapper.
    invWrapper = super.__WL_preInvoke(md,  new EJBContextHandler(md, new Object[] {arg0,new Integer(arg1),new Integer(arg2),new Integer(arg3),new Integer(arg4),new Long(arg5),arg6,new Boolean(arg7),new Integer(arg8),arg9,arg10}));
    do {
      // Reset at the top of each pass, so another pass happens only when the latest
      // __WL_postInvokeTxRetry call returns true. If that call throws, the flag stays false and
      // the loop ends.
      invokeTxRetry = false;
    // Fetched inside the loop, so each retry asks the wrapper for the bean again instead of
    // reusing the previous pass's reference.
    CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
    // Saved so the finally block can put back the bean's method state after this call forces it to
    // 128.
    int __WL_currentMethodState = bean.__WL_getMethodState(); 
    WLSessionEJBContext __WL_context = null;
    try {
      // Pushed before the call and popped in finally, which keeps the AllowedMethodsHelper stack
      // balanced even when the bean throws.
      AllowedMethodsHelper.pushBean(bean);
      
      bean.__WL_setMethodState(128);
      __WL_context = (WLSessionEJBContext) bean.__WL_getEJBContext();
      
      // Records the business interface for the length of the bean call. Finally clears it back to
      // null, so the context does not carry it into later calls.
      __WL_context.setBusinessInterfaceClass( ICMSOpsLocal.class);
      bean.createScan(arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8,arg9,arg10);
      
    } catch (Throwable t) {
      // Any Throwable, Errors included, is held rather than thrown. This lets the finally restore
      // and the container's retry and cleanup steps still run, so cleanup decides what the caller
      // finally sees.
      throwable = t;
    } finally {
    // The context is still null if getting or casting it failed, and this guard keeps a
    // NullPointerException from hiding that first failure.
    if (__WL_context != null) {
      __WL_context.setBusinessInterfaceClass(null);
    }
    // Restored in finally, so the bean is back at its saved method state before
    // __WL_postInvokeTxRetry runs.
    bean.__WL_setMethodState(__WL_currentMethodState);
    AllowedMethodsHelper.popBean();
    }
      try {
         // Called on every pass, with that pass's failure or with null on success. A throw here
         // replaces the saved throwable and ends the loop.
         invokeTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
         throwable = t;
      }
    } while (invokeTxRetry);
    try {
    // Runs once, after the last pass, with the final throwable.
    super.__WL_postInvokeCleanup(invWrapper, throwable);
    
    } catch (Exception e) {
      if (e instanceof EJBException) {
        // An EJBException is rethrown as it is, so it is never wrapped twice.
        throw (EJBException) e;
      }
      // CMSException is declared by this method and passes through with its own type.
      if (e instanceof com.garderen.cms.client.common.CMSException) {
        throw (com.garderen.cms.client.common.CMSException) e;
      }
      // Any other exception is wrapped in an EJBException. The message appends its stack trace
      // text after EOL, and the exception is kept as the cause.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createScan():" +
                                           EOL + StackTraceUtils.throwable2StackTrace(e),e);
    } 
    

  }
  
  /**
   * Same sequence as the eleven-argument overload, with nine parameters and its own descriptor.
   * Here arg3 is the long and arg5 the boolean.
   */
  public void createScan( com.garderen.cms.client.common.ObjectId arg0,  int arg1,  int arg2,  long arg3,  String arg4,  boolean arg5,  int arg6,  String[] arg7,  String arg8) throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    InvocationWrapper invWrapper = null;
    MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_createScan_com_garderen_cms_client_common_ObjectIdiilSbiASS;
    boolean invokeTxRetry = false;
    
    // The Object array holds nine entries in parameter order. For example, arg1 = 3 and arg2 = 7
    // become Integer 3 and Integer 7 at indexes 1 and 2, and arg3 is boxed as a Long at index 3.
    invWrapper = super.__WL_preInvoke(md,  new EJBContextHandler(md, new Object[] {arg0,new Integer(arg1),new Integer(arg2),new Long(arg3),arg4,new Boolean(arg5),new Integer(arg6),arg7,arg8}));
    do {
      invokeTxRetry = false;
    CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
    int __WL_currentMethodState = bean.__WL_getMethodState(); 
    WLSessionEJBContext __WL_context = null;
    try {
      AllowedMethodsHelper.pushBean(bean);
      
      bean.__WL_setMethodState(128);
      __WL_context = (WLSessionEJBContext) bean.__WL_getEJBContext();
      
      __WL_context.setBusinessInterfaceClass( ICMSOpsLocal.class);
      // Java selects this bean overload by its nine-argument signature, which matches the
      // descriptor read above.
      bean.createScan(arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8);
      
    } catch (Throwable t) {
      throwable = t;
    } finally {
    if (__WL_context != null) {
      __WL_context.setBusinessInterfaceClass(null);
    }
    bean.__WL_setMethodState(__WL_currentMethodState);
    AllowedMethodsHelper.popBean();
    }
      try {
         invokeTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
         throwable = t;
      }
    } while (invokeTxRetry);
    try {
    super.__WL_postInvokeCleanup(invWrapper, throwable);
    
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException) e;
      }
      if (e instanceof com.garderen.cms.client.common.CMSException) {
        throw (com.garderen.cms.client.common.CMSException) e;
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createScan():" +
                                           EOL + StackTraceUtils.throwable2StackTrace(e),e);
    } 
    

  }
  
  /**
   * Returns the bean's int result after the container steps. returnVal starts at 0 and is assigned
   * only when the bean call returns normally.
   */
  public int deleteSnapshotVersion( com.garderen.cms.client.common.ObjectId arg0,  com.garderen.cms.client.common.ObjectId arg1) throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    InvocationWrapper invWrapper = null;
    MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_deleteSnapshotVersion_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    boolean invokeTxRetry = false;
    
    int returnVal = 0;
    // Both ObjectId arguments are already objects, so they go into the array without boxing.
    invWrapper = super.__WL_preInvoke(md,  new EJBContextHandler(md, new Object[] {arg0,arg1}));
    do {
      invokeTxRetry = false;
    CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
    int __WL_currentMethodState = bean.__WL_getMethodState(); 
    WLSessionEJBContext __WL_context = null;
    try {
      AllowedMethodsHelper.pushBean(bean);
      
      bean.__WL_setMethodState(128);
      __WL_context = (WLSessionEJBContext) bean.__WL_getEJBContext();
      
      __WL_context.setBusinessInterfaceClass( ICMSOpsLocal.class);
      // On a retried pass this assignment overwrites the value from the earlier pass.
      returnVal = bean.deleteSnapshotVersion(arg0,arg1);
      
    } catch (Throwable t) {
      throwable = t;
    } finally {
    if (__WL_context != null) {
      __WL_context.setBusinessInterfaceClass(null);
    }
    bean.__WL_setMethodState(__WL_currentMethodState);
    AllowedMethodsHelper.popBean();
    }
      try {
         invokeTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
         throwable = t;
      }
    } while (invokeTxRetry);
    try {
    super.__WL_postInvokeCleanup(invWrapper, throwable);
    
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException) e;
      }
      if (e instanceof com.garderen.cms.client.common.CMSException) {
        throw (com.garderen.cms.client.common.CMSException) e;
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteSnapshotVersion():" +
                                           EOL + StackTraceUtils.throwable2StackTrace(e),e);
    } 
    
    // Reached only when cleanup did not throw. The value is whatever the last completed bean call
    // assigned, or 0 if none did.
    return returnVal;
  }
  
  /**
   * Forwards a lookup by name and object type to the bean and returns the CMSObject it gives.
   * returnVal starts null.
   */
  public com.garderen.cms.client.ejb.CMSObject findObjectByName( String arg0,  com.garderen.cms.client.common.CMSObjectType arg1) throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    InvocationWrapper invWrapper = null;
    MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_findObjectByName_Scom_vignette_cms_client_common_CMSObjectType;
    boolean invokeTxRetry = false;
    
    com.garderen.cms.client.ejb.CMSObject returnVal = null;
    invWrapper = super.__WL_preInvoke(md,  new EJBContextHandler(md, new Object[] {arg0,arg1}));
    do {
      invokeTxRetry = false;
    CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
    int __WL_currentMethodState = bean.__WL_getMethodState(); 
    WLSessionEJBContext __WL_context = null;
    try {
      AllowedMethodsHelper.pushBean(bean);
      
      bean.__WL_setMethodState(128);
      __WL_context = (WLSessionEJBContext) bean.__WL_getEJBContext();
      
      __WL_context.setBusinessInterfaceClass( ICMSOpsLocal.class);
      returnVal = bean.findObjectByName(arg0,arg1);
      
    } catch (Throwable t) {
      throwable = t;
    } finally {
    if (__WL_context != null) {
      __WL_context.setBusinessInterfaceClass(null);
    }
    bean.__WL_setMethodState(__WL_currentMethodState);
    AllowedMethodsHelper.popBean();
    }
      try {
         invokeTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
         throwable = t;
      }
    } while (invokeTxRetry);
    try {
    super.__WL_postInvokeCleanup(invWrapper, throwable);
    
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException) e;
      }
      if (e instanceof com.garderen.cms.client.common.CMSException) {
        throw (com.garderen.cms.client.common.CMSException) e;
      }
      // The message names the bean method, so the wrapped EJBException shows which call failed.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectByName():" +
                                           EOL + StackTraceUtils.throwable2StackTrace(e),e);
    } 
    
    return returnVal;
  }
  
  /**
   * The boolean third argument is boxed as new Boolean(arg2) at index 2. The int count comes back
   * from the bean through returnVal, which starts at 0.
   */
  public int getCategoryChildCount( com.garderen.cms.client.common.ObjectId arg0,  com.garderen.cms.client.common.ObjectId arg1,  boolean arg2) throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    InvocationWrapper invWrapper = null;
    MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb;
    boolean invokeTxRetry = false;
    
    int returnVal = 0;
    invWrapper = super.__WL_preInvoke(md,  new EJBContextHandler(md, new Object[] {arg0,arg1,new Boolean(arg2)}));
    do {
      invokeTxRetry = false;
    CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
    int __WL_currentMethodState = bean.__WL_getMethodState(); 
    WLSessionEJBContext __WL_context = null;
    try {
      AllowedMethodsHelper.pushBean(bean);
      
      bean.__WL_setMethodState(128);
      __WL_context = (WLSessionEJBContext) bean.__WL_getEJBContext();
      
      __WL_context.setBusinessInterfaceClass( ICMSOpsLocal.class);
      returnVal = bean.getCategoryChildCount(arg0,arg1,arg2);
      
    } catch (Throwable t) {
      throwable = t;
    } finally {
    if (__WL_context != null) {
      __WL_context.setBusinessInterfaceClass(null);
    }
    bean.__WL_setMethodState(__WL_currentMethodState);
    AllowedMethodsHelper.popBean();
    }
      try {
         invokeTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
         throwable = t;
      }
    } while (invokeTxRetry);
    try {
    super.__WL_postInvokeCleanup(invWrapper, throwable);
    
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException) e;
      }
      if (e instanceof com.garderen.cms.client.common.CMSException) {
        throw (com.garderen.cms.client.common.CMSException) e;
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryChildCount():" +
                                           EOL + StackTraceUtils.throwable2StackTrace(e),e);
    } 
    
    return returnVal;
  }
  
  /**
   * Takes no parameters, so the context handler below receives an empty Object array. The IJobOps
   * the bean returns is passed to the caller as it is.
   */
  public com.garderen.cms.client.ejb.IJobOps getJobOps() throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    InvocationWrapper invWrapper = null;
    MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_getJobOps;
    boolean invokeTxRetry = false;
    
    IJobOps returnVal = null ;
    invWrapper = super.__WL_preInvoke(md,  new EJBContextHandler(md, new Object[] {}));
    do {
      invokeTxRetry = false;
    CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
    int __WL_currentMethodState = bean.__WL_getMethodState(); 
    WLSessionEJBContext __WL_context = null;
    try {
      AllowedMethodsHelper.pushBean(bean);
      
      bean.__WL_setMethodState(128);
      __WL_context = (WLSessionEJBContext) bean.__WL_getEJBContext();
      
      __WL_context.setBusinessInterfaceClass( ICMSOpsLocal.class);
      // If the bean throws, returnVal keeps its earlier value, null on the first pass.
      returnVal = bean.getJobOps();
      
    } catch (Throwable t) {
      throwable = t;
    } finally {
    if (__WL_context != null) {
      __WL_context.setBusinessInterfaceClass(null);
    }
    bean.__WL_setMethodState(__WL_currentMethodState);
    AllowedMethodsHelper.popBean();
    }
      try {
         invokeTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
         throwable = t;
      }
    } while (invokeTxRetry);
    try {
    super.__WL_postInvokeCleanup(invWrapper, throwable);
    
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException) e;
      }
      if (e instanceof com.garderen.cms.client.common.CMSException) {
        throw (com.garderen.cms.client.common.CMSException) e;
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getJobOps():" +
                                           EOL + StackTraceUtils.throwable2StackTrace(e),e);
    } 
    
    return returnVal;
  }
  
  /**
   * The CMSObject array goes into the handler's array as a single element and is not spread out.
   * The handler therefore sees one argument, and the ObjectId array the bean returns is handed
   * back as it is.
   */
  public com.garderen.cms.client.common.ObjectId[] getObjectIds( com.garderen.cms.client.ejb.CMSObject[] arg0) throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    InvocationWrapper invWrapper = null;
    MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_getObjectIds_Acom_vignette_cms_client_ejb_CMSObject;
    boolean invokeTxRetry = false;
    
    com.garderen.cms.client.common.ObjectId[] returnVal = null;
    invWrapper = super.__WL_preInvoke(md,  new EJBContextHandler(md, new Object[] {arg0}));
    do {
      invokeTxRetry = false;
    CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
    int __WL_currentMethodState = bean.__WL_getMethodState(); 
    WLSessionEJBContext __WL_context = null;
    try {
      AllowedMethodsHelper.pushBean(bean);
      
      bean.__WL_setMethodState(128);
      __WL_context = (WLSessionEJBContext) bean.__WL_getEJBContext();
      
      __WL_context.setBusinessInterfaceClass( ICMSOpsLocal.class);
      returnVal = bean.getObjectIds(arg0);
      
    } catch (Throwable t) {
      throwable = t;
    } finally {
    if (__WL_context != null) {
      __WL_context.setBusinessInterfaceClass(null);
    }
    bean.__WL_setMethodState(__WL_currentMethodState);
    AllowedMethodsHelper.popBean();
    }
      try {
         invokeTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
         throwable = t;
      }
    } while (invokeTxRetry);
    try {
    super.__WL_postInvokeCleanup(invWrapper, throwable);
    
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException) e;
      }
      if (e instanceof com.garderen.cms.client.common.CMSException) {
        throw (com.garderen.cms.client.common.CMSException) e;
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getObjectIds():" +
                                           EOL + StackTraceUtils.throwable2StackTrace(e),e);
    } 
    
    return returnVal;
  }
  
  /**
   * Takes no parameters, like getJobOps, and returns the ITaxonomyOps produced by the bean. The
   * ITaxonomyOps import lets returnVal use the short type name.
   */
  public com.garderen.cms.client.ejb.ITaxonomyOps getTaxonomyOps() throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    InvocationWrapper invWrapper = null;
    MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_getTaxonomyOps;
    boolean invokeTxRetry = false;
    
    ITaxonomyOps returnVal = null ;
    invWrapper = super.__WL_preInvoke(md,  new EJBContextHandler(md, new Object[] {}));
    do {
      invokeTxRetry = false;
    CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
    int __WL_currentMethodState = bean.__WL_getMethodState(); 
    WLSessionEJBContext __WL_context = null;
    try {
      AllowedMethodsHelper.pushBean(bean);
      
      bean.__WL_setMethodState(128);
      __WL_context = (WLSessionEJBContext) bean.__WL_getEJBContext();
      
      __WL_context.setBusinessInterfaceClass( ICMSOpsLocal.class);
      returnVal = bean.getTaxonomyOps();
      
    } catch (Throwable t) {
      throwable = t;
    } finally {
    if (__WL_context != null) {
      __WL_context.setBusinessInterfaceClass(null);
    }
    bean.__WL_setMethodState(__WL_currentMethodState);
    AllowedMethodsHelper.popBean();
    }
      try {
         invokeTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
         throwable = t;
      }
    } while (invokeTxRetry);
    try {
    super.__WL_postInvokeCleanup(invWrapper, throwable);
    
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException) e;
      }
      if (e instanceof com.garderen.cms.client.common.CMSException) {
        throw (com.garderen.cms.client.common.CMSException) e;
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getTaxonomyOps():" +
                                           EOL + StackTraceUtils.throwable2StackTrace(e),e);
    } 
    
    return returnVal;
  }
  
    /**
     * Follows the same sequence as the other wrappers. Its cleanup handler tests for CMSException
     * through the imported short name, which is the same class as the fully qualified name used
     * elsewhere.
     */
    public com.garderen.cms.client.common.ObjectId createLabelledSnapshot( com.garderen.cms.client.common.ObjectId arg0,  java.lang.String arg1) throws com.garderen.cms.client.common.CMSException  {
    Throwable throwable = null;
    InvocationWrapper invWrapper = null;
    MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdS;
    boolean invokeTxRetry = false;
    
    com.garderen.cms.client.common.ObjectId returnVal = null;
    // Both arguments are already objects, so the array just holds arg0 and arg1 in order.
    invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md,new Object [] { arg0 , arg1 }));
    int i=0;
    do {
      invokeTxRetry = false;
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
      int __WL_currentMethodState = bean.__WL_getMethodState(); 
      WLSessionEJBContext __WL_context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        __WL_context = (WLSessionEJBContext) bean.__WL_getEJBContext();
        

        __WL_context.setBusinessInterfaceClass( ICMSOpsLocal.class);
        // The ObjectId the bean returns reaches the caller only if cleanup afterwards does not
        // throw.
        returnVal = bean.createLabelledSnapshot(arg0 ,arg1 );
        
      }
      catch ( Throwable t ) {
        throwable = t;
      }
      finally {
        if (__WL_context != null) {
          __WL_context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(__WL_currentMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
         invokeTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
         throwable = t;
      }
    } while (invokeTxRetry);

    try {
      super.__WL_postInvokeCleanup(invWrapper, throwable);
      
    }
    catch (Exception e) {
      if ( e instanceof EJBException ) {
        throw (EJBException) e;
      }
      if ( e instanceof CMSException )
        throw (CMSException) e; 
      // As in the other wrappers, any remaining Exception is wrapped with its stack trace text and
      // kept as the cause.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
    } 
    return returnVal ;
  }
  
  
} // End CMSOps_wap7s2_ICMSOpsLocalImpl
