/*
 * Exposes a set of remote content operations by forwarding each call to a bean instance supplied
 * by the EJB container, with container bookkeeping around it. Every method follows the same path.
 * It packs its arguments for the container's pre-invoke step and takes a bean from the returned
 * wrapper. It marks the bean as busy and calls the matching bean method, capturing any failure. It
 * restores the bean's state and asks the container whether to retry. A final cleanup step turns
 * any remaining failure into the declared exceptions. The only shared state is the static
 * business-interface class and the per-method descriptors, which must be assigned before the
 * matching method is called.
 */
package com.garderen.cms.server.ejb;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {
  /**
   * Business interface class set on the bean's context during each call and cleared again in the
   * finally block, so the context never keeps it between calls.
   */
  private static final Class bIClass = ICMSOpsRemote.class;
  /**
   * One descriptor per remote method, each overload with its own. It identifies the method to the
   * pre-invoke step and the context handler, so each method must read its own field.
   */
  public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_referenceUpdated_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_referenceUpdated_com_garderen_cms_client_common_ObjectIdScom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_deleteSnapshots_com_garderen_cms_client_common_ObjectIdjava_util_Datecom_vignette_cms_client_common_SnapshotTypei;
  public static MethodDescriptor md_eo_getAuthzOps;
  public static MethodDescriptor md_eo_refreshRecordSource_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_isImported_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_CMSObjectBundleFlagsb;
  
  
  public void addSnapshotLabel(ObjectId paramObjectId1, ObjectId paramObjectId2, String paramString)
    throws CMSException, RemoteException
  {
    // Set by the container's retry check after each pass. While it stays true, the whole bean call
    // is repeated on the wrapper's bean.
    boolean retry = false;
    
    // Holds the failure from the bean call or from the retry check, and is passed to both
    // post-invoke steps. Null means the pass completed normally.
    Throwable ee = null;
    
    MethodDescriptor md = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
    
    // Pre-invoke receives the descriptor and an argument array in declared order, and the returned
    // wrapper is the source of the bean for every pass of the loop below.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramObjectId1, paramObjectId2, paramString }));
    // A do-while loop runs the bean call at least once, then again for as long as the retry check
    // returns true.
    do
    {
      // The bean is fetched inside the loop, so each retry pass uses whatever bean the wrapper
      // holds at that point.
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      // Saves the bean's current method state so the finally block can put it back, even when the
      // call fails.
      int method_index = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      
      try
      {
        // Pushed before any state change and popped in the finally block, which keeps the helper's
        // bean stack balanced on both success and failure.
        AllowedMethodsHelper.pushBean(bean);
        
        // Sets the fixed state value 128 only for the duration of the business call. The saved
        // value is restored afterward.
        bean.__WL_setMethodState(128);
        
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        
        // Forwards the three arguments unchanged to the bean's method of the same signature.
        bean.addSnapshotLabel(paramObjectId1, paramObjectId2, paramString);
      } catch (Throwable e) {
        ee = e;
      }
      finally
      {
        // The context stays null if fetching or casting it threw, so the check avoids a
        // NullPointerException that would mask the original failure.
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(method_index);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The container decides from the wrapper and the captured failure whether to run the call
        // again. If this check itself throws, its exception replaces the earlier one and looping
        // stops.
        retry = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable e) {
        ee = e;
        retry = false;
      }
    }
    while (retry);
    
    try
    {
      // Cleanup receives the final captured failure, or null. Exceptions from it are mapped below,
      // and because only Exception is caught, an Error thrown here reaches the caller unwrapped.
      super.__WL_postInvokeCleanup(wrapper, ee);
    }
    catch (Exception e) {
      // RemoteException and CMSException are the declared types, so they are rethrown as they are.
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // Any other exception, including an unchecked one, is wrapped in UnexpectedException. The
      // message names the bean class and this method and includes the full stack trace, and the
      // original is kept as the cause.
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "addSnapshotLabel" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  
  
  /**
   * Two-argument overload; its wrapping is identical to addSnapshotLabel, apart from the
   * descriptor and arguments.
   */
  public void referenceUpdated(ObjectId paramObjectId, String paramString)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    
    Throwable ee = null;
    
    // Uses the descriptor for the two-argument form, not the one for the four-argument overload
    // below.
    MethodDescriptor md = md_eo_referenceUpdated_com_garderen_cms_client_common_ObjectIdS;
    
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramObjectId, paramString }));
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int method_index = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        
        bean.referenceUpdated(paramObjectId, paramString);
      } catch (Throwable e) {
        ee = e;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(method_index);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable e) {
        ee = e;
        retry = false;
      }
    }
    while (retry);
    
    try
    {
      super.__WL_postInvokeCleanup(wrapper, ee);
    }
    catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // The message gives only the method name, so both overloads produce the same text here and
      // the stack trace is what tells them apart.
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "referenceUpdated" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  
  
  /**
   * Four-argument overload, forwarded with its arguments in the same order to the bean.
   */
  public void referenceUpdated(ObjectId paramObjectId1, String paramString, ObjectId paramObjectId2, ObjectId paramObjectId3)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    
    Throwable ee = null;
    
    // Descriptor for the four-argument form, kept apart from the two-argument one so the container
    // can tell the overloads apart.
    MethodDescriptor md = md_eo_referenceUpdated_com_garderen_cms_client_common_ObjectIdScom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramObjectId1, paramString, paramObjectId2, paramObjectId3 }));
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int method_index = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        
        bean.referenceUpdated(paramObjectId1, paramString, paramObjectId2, paramObjectId3);
      } catch (Throwable e) {
        ee = e;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(method_index);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable e) {
        ee = e;
        retry = false;
      }
    }
    while (retry);
    
    try
    {
      super.__WL_postInvokeCleanup(wrapper, ee);
    }
    catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "referenceUpdated" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  
  
  /**
   * Returns the bean's int result through the same call-and-retry wrapping.
   */
  public int deleteSnapshots(ObjectId paramObjectId, Date paramDate, SnapshotType paramSnapshotType, int paramInt)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    
    Throwable ee = null;
    
    MethodDescriptor md = md_eo_deleteSnapshots_com_garderen_cms_client_common_ObjectIdjava_util_Datecom_vignette_cms_client_common_SnapshotTypei;
    
    // The primitive int is boxed into an Integer because the argument array holds only objects.
    // For example, 5 becomes Integer 5 at index 3.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramObjectId, paramDate, paramSnapshotType, new Integer(paramInt) }));
    
    // Starts at 0 and is overwritten on each pass that completes the bean call. It is returned
    // only if cleanup does not throw.
    int __result = 0;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int method_index = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        
        // A retry pass replaces the value from an earlier pass, so the result always comes from
        // the last successful call.
        __result = bean.deleteSnapshots(paramObjectId, paramDate, paramSnapshotType, paramInt);
      } catch (Throwable e) {
        ee = e;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(method_index);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable e) {
        ee = e;
        retry = false;
      }
    }
    while (retry);
    
    try
    {
      super.__WL_postInvokeCleanup(wrapper, ee);
    }
    catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "deleteSnapshots" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    
    return __result;
  }
  
  
  /**
   * Takes no arguments but still goes through the full pre-invoke, retry and cleanup sequence.
   */
  public IAuthzOps getAuthzOps()
    throws CMSException, RemoteException
  {
    boolean retry = false;
    
    Throwable ee = null;
    
    MethodDescriptor md = md_eo_getAuthzOps;
    
    // An empty array, not null, is passed as the argument list because the method has no
    // parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    
    // Stays null if no pass assigns it, for example when the bean call threw and cleanup did not
    // rethrow.
    IAuthzOps __result = null;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int method_index = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        
        __result = bean.getAuthzOps();
      } catch (Throwable e) {
        ee = e;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(method_index);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable e) {
        ee = e;
        retry = false;
      }
    }
    while (retry);
    
    try
    {
      super.__WL_postInvokeCleanup(wrapper, ee);
    }
    catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "getAuthzOps" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    
    return __result;
  }
  
  
  /**
   * Single-argument void operation with the standard wrapping; nothing is returned after cleanup.
   */
  public void refreshRecordSource(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    
    Throwable ee = null;
    
    MethodDescriptor md = md_eo_refreshRecordSource_com_garderen_cms_client_common_ObjectId;
    
    // The argument array holds just the one object id.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramObjectId }));
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int method_index = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        
        bean.refreshRecordSource(paramObjectId);
      } catch (Throwable e) {
        ee = e;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(method_index);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable e) {
        ee = e;
        retry = false;
      }
    }
    while (retry);
    
    try
    {
      super.__WL_postInvokeCleanup(wrapper, ee);
    }
    catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "refreshRecordSource" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  
  
  /**
   * Returns the bean's boolean answer. The local starts at false, so false is returned if no pass
   * assigned it and cleanup does not throw.
   */
  public boolean isImported(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    
    Throwable ee = null;
    
    MethodDescriptor md = md_eo_isImported_com_garderen_cms_client_common_ObjectId;
    
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramObjectId }));
    
    // Initialised before the loop, so the return statement after cleanup always has a definite
    // value.
    boolean __result = false;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int method_index = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        
        // Each completed pass overwrites the result, so after a retry the last pass's answer is
        // the one returned.
        __result = bean.isImported(paramObjectId);
      } catch (Throwable e) {
        ee = e;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(method_index);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable e) {
        ee = e;
        retry = false;
      }
    }
    while (retry);
    
    try
    {
      super.__WL_postInvokeCleanup(wrapper, ee);
    }
    catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "isImported" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    
    return __result;
  }
  
  
  /**
   * Creates an object from a bundle and flags and returns the bean's result, using the same retry
   * and exception mapping as the other methods.
   */
  public CMSObject createObject(CMSObjectBundle paramCMSObjectBundle, CMSObjectBundleFlags paramCMSObjectBundleFlags, boolean paramBoolean)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    
    Throwable ee = null;
    
    MethodDescriptor md = md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_CMSObjectBundleFlagsb;
    
    // The boolean flag is boxed into a Boolean at index 2 of the argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramCMSObjectBundle, paramCMSObjectBundleFlags, new Boolean(paramBoolean) }));
    
    // Null until a pass returns from the bean call. It is returned after cleanup, or never if
    // cleanup throws.
    CMSObject __result = null;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int method_index = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        
        // All three arguments, the raw boolean included, pass unchanged to the bean.
        __result = bean.createObject(paramCMSObjectBundle, paramCMSObjectBundleFlags, paramBoolean);
      } catch (Throwable e) {
        ee = e;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(method_index);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true answer reruns the create call on the wrapper's bean, so whether creation repeats
        // is decided by the container after each pass.
        retry = super.__WL_postInvokeTxRetry(wrapper, ee);
      } catch (Throwable e) {
        ee = e;
        retry = false;
      }
    }
    while (retry);
    
    try
    {
      super.__WL_postInvokeCleanup(wrapper, ee);
    }
    catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // The message names createObject. The original exception is kept as the cause and also
      // appears in full in the message text.
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "createObject" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    
    return __result;
  }
}
