/*
 * Exposes content operations to remote callers by forwarding each call to a session bean obtained
 * from the container, with the container's invocation lifecycle wrapped around it. Every public
 * method runs the same sequence. It boxes the arguments and calls __WL_preInvoke, then loops: it
 * fetches the bean, marks it busy, binds the business interface class, calls the bean method of
 * the same name, and undoes those settings in a finally block. Any throwable is handed to
 * __WL_postInvokeTxRetry, which decides whether to loop again, and __WL_postInvokeCleanup closes
 * the invocation. The class declares no instance fields; the descriptors and interface constant
 * are static and shared by all calls.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.TaxonomyCategory;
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

/**
 * Remote-facing wrappers that forward calls to the session bean, with retry and cleanup
 * handling around each call.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl
  extends StatelessRemoteObject
  implements CMSOps_wap7s2_ICMSOpsRemoteIntf,
  PlatformConstants,
  BusinessObject
{
  /**
   * Bound on the bean's context for exactly the span of each bean call and reset to null
   * afterwards, so the context reports this business interface only while a call made through this
   * object is running.
   */
  private static final Class bIClass = ICMSOpsRemote.class;
  
  /**
   * Each descriptor is read once per call and passed both to __WL_preInvoke and to the
   * EJBContextHandler. The name encodes the parameter types, which is how the two
   * getCategoryChildren overloads get separate descriptors: this one takes two ids and a flag, the
   * one below takes one id and a flag.
   */
  public static MethodDescriptor md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb;
  
  public static MethodDescriptor md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdb;
  
  public static MethodDescriptor md_eo_unlockObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
  
  public static MethodDescriptor md_eo_versionNameExists_S;
  
  /**
   * These are public and static, so every instance and thread shares them; reassigning one changes
   * the descriptor used by all later calls to that method.
   */
  public static MethodDescriptor md_eo_purgeDeletedObjects_Acom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_addCategories_com_garderen_cms_client_common_ObjectIdASAS;
  public static MethodDescriptor md_eo_deleteSnapshots_java_util_Datecom_vignette_cms_client_common_SnapshotTypei;
  public static MethodDescriptor md_eo_findObjectIdsByName_ASAcom_vignette_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_findObjectIdByPlacementPath_S;
  
  /**
   * Returns nothing, so it has no result variable. Its lifecycle steps match every other method
   * here, and they are commented once in this method.
   */
  public void unlockObjects(ObjectId[] ids, boolean b, BulkRequest request)
    throws CMSException, RemoteException
  {
    // Stays false unless __WL_postInvokeTxRetry returns true; the do-while always makes at least
    // one attempt.
    boolean retry = false;
    // Holds the bean's throwable, or one thrown by the retry check, and is passed to both
    // post-invoke steps; null means the attempt completed normally.
    Throwable th = null;
    WLSessionEJBContext ctx = null;
    CMSOps_wap7s2_Intf beanRef = null;
    // Copied into a local so the same descriptor goes to preInvoke and to the context handler.
    MethodDescriptor __WL_md = md_eo_unlockObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
    
    // The flag is boxed into a Boolean so the handler receives the arguments as objects, in
    // parameter order. preInvoke runs once before the loop, so a retry reuses the same wrapper
    // instead of starting a new invocation.
    InvocationWrapper __WL_invWrap = 
      super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { ids, new Boolean(b), request }));
    do
    {
      // The bean is fetched from the wrapper again on every pass, not kept from the previous
      // attempt.
      beanRef = (CMSOps_wap7s2_Intf)__WL_invWrap.getBean();
      // Saved so the finally block can restore the bean's prior method state even if the call
      // fails.
      int __WL_oldMethodState = beanRef.__WL_getMethodState();
      // Reset on each pass so the finally block only clears the interface class when this attempt
      // actually obtained the context. If pushBean, the state change or the cast throws first, ctx
      // stays null and the clear is skipped.
      ctx = null;
      try
      {
        // Paired with popBean in the finally block. The push happens inside the try, so the pop
        // runs even when a later step throws.
        AllowedMethodsHelper.pushBean(beanRef);
        // 128 is the method state the bean carries while the business method runs; the saved value
        // replaces it in the finally block.
        beanRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        
        // Any throwable from the bean, checked or not, is caught below rather than propagated
        // here, so the restore steps and the retry decision always run.
        beanRef.unlockObjects(ids, b, request);
      }
      catch (Throwable __WL_t)
      {
        // Only recorded; whether it reaches the caller depends on the retry and cleanup steps that
        // follow.
        th = __WL_t;
      }
      finally
      {
        // Cleared before the method state is restored and the bean is popped, the reverse of the
        // setup order.
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        beanRef.__WL_setMethodState(__WL_oldMethodState);
        // Without this pop, the entry pushed for this attempt would stay in place after the call
        // returns.
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Receives the throwable, or null, from this attempt; returning true sends control back to
        // fetch the bean and call it again.
        retry = super.__WL_postInvokeTxRetry(__WL_invWrap, th);
      }
      catch (Throwable __WL_t)
      {
        // A failure inside the retry check replaces the bean's throwable and ends the loop, so
        // cleanup sees only the later error.
        th = __WL_t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // Runs once after the loop ends, with the final throwable, and closes what __WL_preInvoke
      // opened.
      super.__WL_postInvokeCleanup(__WL_invWrap, th);
    }
    catch (Exception __WL_t) {
      // Only Exception is caught here, so an Error raised by cleanup propagates to the caller
      // unwrapped. The two declared types are rethrown unchanged; anything else is wrapped below.
      if ((__WL_t instanceof RemoteException))
        throw ((RemoteException)__WL_t);
      if ((__WL_t instanceof CMSException)) {
        throw ((CMSException)__WL_t);
      }
      // The message names the bean class and method, then a line break from EOL, then the full
      // stack trace. For example: "Unexpected exception in
      // com.garderen.cms.server.ejb.CMSOpsBean.unlockObjects():" followed by the trace. The
      // original exception is kept as the cause.
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "unlockObjects" + "():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  
  /**
   * Same lifecycle as unlockObjects, forwarding a single id array with no result.
   */
  public void purgeDeletedObjects(ObjectId[] ids)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    Throwable th = null;
    WLSessionEJBContext ctx = null;
    CMSOps_wap7s2_Intf beanRef = null;
    MethodDescriptor __WL_md = md_eo_purgeDeletedObjects_Acom_vignette_cms_client_common_ObjectId;
    
    InvocationWrapper __WL_invWrap = 
      super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { ids }));
    do
    {
      beanRef = (CMSOps_wap7s2_Intf)__WL_invWrap.getBean();
      int __WL_oldMethodState = beanRef.__WL_getMethodState();
      ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        
        beanRef.purgeDeletedObjects(ids);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        beanRef.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(__WL_invWrap, th);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_invWrap, th);
    }
    catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException))
        throw ((RemoteException)__WL_t);
      if ((__WL_t instanceof CMSException)) {
        throw ((CMSException)__WL_t);
      }
      // Same wrapping as the other methods; only the method name in the message differs.
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "purgeDeletedObjects" + "():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  
  /**
   * Returns the bean's result only if cleanup completes without throwing.
   */
  public ObjectId findObjectIdByPlacementPath(String s)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    Throwable th = null;
    WLSessionEJBContext ctx = null;
    CMSOps_wap7s2_Intf beanRef = null;
    MethodDescriptor __WL_md = md_eo_findObjectIdByPlacementPath_S;
    // Assigned only when the bean call returns normally. If the bean throws, it keeps null and is
    // returned only if cleanup then completes without throwing.
    ObjectId result = null;
    
    InvocationWrapper __WL_invWrap = 
      super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { s }));
    do
    {
      beanRef = (CMSOps_wap7s2_Intf)__WL_invWrap.getBean();
      int __WL_oldMethodState = beanRef.__WL_getMethodState();
      ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        
        result = beanRef.findObjectIdByPlacementPath(s);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        beanRef.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(__WL_invWrap, th);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_invWrap, th);
      // Inside the try, so a failing cleanup skips the return and goes to the exception mapping.
      return result;
    }
    catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException))
        throw ((RemoteException)__WL_t);
      if ((__WL_t instanceof CMSException)) {
        throw ((CMSException)__WL_t);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "findObjectIdByPlacementPath" + "():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  
  /**
   * Same lifecycle, returning a primitive result.
   */
  public boolean versionNameExists(String s)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    Throwable th = null;
    WLSessionEJBContext ctx = null;
    CMSOps_wap7s2_Intf beanRef = null;
    MethodDescriptor __WL_md = md_eo_versionNameExists_S;
    // Starts false; a failed attempt leaves the value from the last successful assignment, if any.
    boolean result = false;
    
    InvocationWrapper __WL_invWrap = 
      super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { s }));
    do
    {
      beanRef = (CMSOps_wap7s2_Intf)__WL_invWrap.getBean();
      int __WL_oldMethodState = beanRef.__WL_getMethodState();
      ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        
        result = beanRef.versionNameExists(s);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        beanRef.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(__WL_invWrap, th);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_invWrap, th);
      return result;
    }
    catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException))
        throw ((RemoteException)__WL_t);
      if ((__WL_t instanceof CMSException)) {
        throw ((CMSException)__WL_t);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "versionNameExists" + "():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  
  /**
   * Same lifecycle, with an int parameter boxed for the context handler.
   */
  public int deleteSnapshots(Date date, SnapshotType type, int i)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    Throwable th = null;
    WLSessionEJBContext ctx = null;
    CMSOps_wap7s2_Intf beanRef = null;
    MethodDescriptor __WL_md = md_eo_deleteSnapshots_java_util_Datecom_vignette_cms_client_common_SnapshotTypei;
    // Starts at 0 and changes only when a bean call returns normally.
    int result = 0;
    
    // The int is boxed into an Integer, so the handler receives date, type and the count in
    // parameter order.
    InvocationWrapper __WL_invWrap = 
      super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { date, type, new Integer(i) }));
    do
    {
      beanRef = (CMSOps_wap7s2_Intf)__WL_invWrap.getBean();
      int __WL_oldMethodState = beanRef.__WL_getMethodState();
      ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        
        result = beanRef.deleteSnapshots(date, type, i);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        beanRef.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(__WL_invWrap, th);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_invWrap, th);
      return result;
    }
    catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException))
        throw ((RemoteException)__WL_t);
      if ((__WL_t instanceof CMSException)) {
        throw ((CMSException)__WL_t);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "deleteSnapshots" + "():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  
  /**
   * Two-id overload; it uses its own descriptor, not the single-id one below.
   */
  public TaxonomyCategory[] getCategoryChildren(ObjectId id, ObjectId otherId, boolean b)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    Throwable th = null;
    WLSessionEJBContext ctx = null;
    CMSOps_wap7s2_Intf beanRef = null;
    // Picks the two-id descriptor; using the single-id one here would describe the wrong overload
    // to the container.
    MethodDescriptor __WL_md = md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb;
    TaxonomyCategory[] result = null;
    
    InvocationWrapper __WL_invWrap = 
      super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { id, otherId, new Boolean(b) }));
    do
    {
      beanRef = (CMSOps_wap7s2_Intf)__WL_invWrap.getBean();
      int __WL_oldMethodState = beanRef.__WL_getMethodState();
      ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        
        result = beanRef.getCategoryChildren(id, otherId, b);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        beanRef.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(__WL_invWrap, th);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_invWrap, th);
      return result;
    }
    catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException))
        throw ((RemoteException)__WL_t);
      if ((__WL_t instanceof CMSException)) {
        throw ((CMSException)__WL_t);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "getCategoryChildren" + "():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  
  /**
   * Passes both string arrays through unchanged, in the same order, to the handler and to the
   * bean.
   */
  public ObjectId[] addCategories(ObjectId id, String[] strings, String[] otherStrings)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    Throwable th = null;
    WLSessionEJBContext ctx = null;
    CMSOps_wap7s2_Intf beanRef = null;
    MethodDescriptor __WL_md = md_eo_addCategories_com_garderen_cms_client_common_ObjectIdASAS;
    ObjectId[] result = null;
    
    InvocationWrapper __WL_invWrap = 
      super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { id, strings, otherStrings }));
    do
    {
      beanRef = (CMSOps_wap7s2_Intf)__WL_invWrap.getBean();
      int __WL_oldMethodState = beanRef.__WL_getMethodState();
      ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        
        result = beanRef.addCategories(id, strings, otherStrings);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        beanRef.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(__WL_invWrap, th);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_invWrap, th);
      return result;
    }
    catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException))
        throw ((RemoteException)__WL_t);
      if ((__WL_t instanceof CMSException)) {
        throw ((CMSException)__WL_t);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "addCategories" + "():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  
  /**
   * Single-id overload. The message below names the same bean method as the two-id version, so the
   * message alone does not tell the two overloads apart.
   */
  public TaxonomyCategory[] getCategoryChildren(ObjectId id, boolean b)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    Throwable th = null;
    WLSessionEJBContext ctx = null;
    CMSOps_wap7s2_Intf beanRef = null;
    // Picks the single-id descriptor, keeping this overload's invocations distinct from the two-id
    // version.
    MethodDescriptor __WL_md = md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdb;
    TaxonomyCategory[] result = null;
    
    InvocationWrapper __WL_invWrap = 
      super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { id, new Boolean(b) }));
    do
    {
      beanRef = (CMSOps_wap7s2_Intf)__WL_invWrap.getBean();
      int __WL_oldMethodState = beanRef.__WL_getMethodState();
      ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        
        result = beanRef.getCategoryChildren(id, b);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        beanRef.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(__WL_invWrap, th);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_invWrap, th);
      return result;
    }
    catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException))
        throw ((RemoteException)__WL_t);
      if ((__WL_t instanceof CMSException)) {
        throw ((CMSException)__WL_t);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "getCategoryChildren" + "():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  
  /**
   * Forwards the names, types and bulk request unchanged and returns the bean's id array.
   */
  public ObjectId[] findObjectIdsByName(String[] names, CMSObjectType[] types, BulkRequest request)
    throws CMSException, RemoteException
  {
    boolean retry = false;
    Throwable th = null;
    WLSessionEJBContext ctx = null;
    CMSOps_wap7s2_Intf beanRef = null;
    MethodDescriptor __WL_md = md_eo_findObjectIdsByName_ASAcom_vignette_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_BulkRequest;
    ObjectId[] result = null;
    
    InvocationWrapper __WL_invWrap = 
      super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { names, types, request }));
    do
    {
      beanRef = (CMSOps_wap7s2_Intf)__WL_invWrap.getBean();
      int __WL_oldMethodState = beanRef.__WL_getMethodState();
      ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);
        beanRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        
        // The arrays are passed to the bean as the caller gave them, and the same references sit
        // in the handler's argument array.
        result = beanRef.findObjectIdsByName(names, types, request);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        beanRef.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(__WL_invWrap, th);
      }
      catch (Throwable __WL_t)
      {
        th = __WL_t;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_invWrap, th);
      return result;
    }
    catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException))
        throw ((RemoteException)__WL_t);
      if ((__WL_t instanceof CMSException)) {
        throw ((CMSException)__WL_t);
      }
      // Wraps any other checked or runtime exception from cleanup, so callers only ever see the
      // declared CMSException or a RemoteException subtype from this method.
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "findObjectIdsByName" + "():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
}
