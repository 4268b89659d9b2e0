/*
 * Forwards every ICMSOpsLocal call to a stateless bean instance managed by the WebLogic EJB
 * container, and wraps each call in the container's pre-invoke, retry and cleanup steps. Each
 * method packs its arguments and its own static MethodDescriptor into an EJBContextHandler and
 * gets an InvocationWrapper from __WL_preInvoke. It then loops: fetch the bean, set its method
 * state and business interface, call the bean method of the same name, and restore the bean
 * afterward. __WL_postInvokeTxRetry decides after each attempt whether to run again, and
 * __WL_postInvokeCleanup then ends the invocation. Exceptions that escape cleanup reach the caller
 * as EJBException or CMSException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.ISchedOps;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.util.IVersionInfo;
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
 * Final and Serializable. It inherits the hooks __WL_preInvoke, __WL_postInvokeTxRetry and
 * __WL_postInvokeCleanup from StatelessLocalObject, and takes the EOL separator used in its
 * wrapping messages from PlatformConstants.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl
  extends StatelessLocalObject
  implements ICMSOpsLocal, PlatformConstants, Serializable
{
  /**
   * Business interface set on the bean's session context just before each bean call and reset to
   * null in the finally block, so it is only in place while a business method runs.
   */
  private static final Class bIClass = ICMSOpsLocal.class;
 /**
  * There is one static descriptor per business method, and each method passes only its own
  * descriptor to both the context handler and __WL_preInvoke. When methods are added or renamed,
  * each one must keep its own field.
  */
 public static MethodDescriptor md_eo_restoreSnapshots_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundlebcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_findObjectIdByProjectPath_S;
  public static MethodDescriptor md_eo_findObjectsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_getVersionInfo;
  public static MethodDescriptor md_eo_findObjectsByProjectPath_AS;
  public static MethodDescriptor md_eo_getSchedOps;
  public static MethodDescriptor md_eo_findObjectIdsByProjectPath_AScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
  /**
   * Forwards the three arguments to the bean's restoreSnapshots and returns nothing. The steps
   * below are repeated in every method of the class; only the descriptor, the arguments, the
   * result and the method name in the final message differ.
   */
  public void restoreSnapshots(ObjectId[] ids, ObjectId[] otherIds, boolean flag)
    throws CMSException
  {
    InvocationWrapper wrapper = null;
    Object unused = null;
    Object failure = null;
    MethodDescriptor descriptor = md_eo_restoreSnapshots_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;
    // The primitive flag is boxed so that all three arguments fit the Object array the context
    // handler receives along with the descriptor.
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[] { ids, otherIds, new Boolean(flag) });
    
    // Pre-invoke happens once, before the loop, so every retry reuses this same wrapper instead of
    // opening a new invocation.
    wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    
    boolean retry = false;
    CMSOps_wap7s2_Intf bean;
    WLSessionEJBContext context;
    // Each pass re-reads the bean from the wrapper, so a retry runs against whatever instance the
    // wrapper holds at that moment.
    do
    {
      retry = false;
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      // Saved before the try so that the finally block can put the bean's state back whether the
      // business call returns or throws.
      int methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        // Paired with popBean in the finally block, which runs last after the context and method
        // state have been restored.
        AllowedMethodsHelper.pushBean(bean);
        
        // The state is 128 only while the business method executes. The saved value is restored
        // afterward.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.restoreSnapshots(ids, otherIds, flag);
      }
      catch (Throwable thrown)
      {
        // Any Throwable, Errors included, is held instead of thrown, so that the retry check and
        // the cleanup see it before the caller does.
        failure = thrown;
      }
      finally
      {
        // The context is still null if getting or casting the EJB context failed, and then there
        // is nothing to reset.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result repeats the whole attempt with a freshly fetched bean. The captured
        // failure is passed in so the container can decide from it.
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable retryError)
      {
        // If the retry check itself throws, that error replaces the bean's failure. Because retry
        // was reset to false at the top of this pass and was never assigned, the loop ends.
        failure = retryError;
      }
    } while (retry);
    try
    {
      // Runs once after the loop, with the last failure that was captured, and ends the invocation
      // opened by __WL_preInvoke.
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception cleanupError)
    {
       // Only Exception is caught, so an Error raised during cleanup propagates unchanged.
       // EJBException is rethrown as it is.
       if ((cleanupError instanceof EJBException)) {
        throw ((EJBException)cleanupError);
      }
      // CMSException is the checked exception this method declares, so it can reach the caller
      // without being wrapped.
      if ((cleanupError instanceof CMSException)) {
        throw ((CMSException)cleanupError);
      }
      // Any other exception becomes an EJBException whose message holds the bean method name, the
      // platform line separator and the full stack trace text, and which keeps the original
      // exception as its cause.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshots():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
    }
  }
  
  /**
   * Forwards four arguments to the bean's setBundles and follows the same invocation sequence as
   * restoreSnapshots.
   */
  public void setBundles(ObjectId[] ids, CMSObjectBundle bundle, boolean flag, BulkRequest request)
    throws CMSException
  {
    InvocationWrapper wrapper = null;
    Object unused = null;
    Object failure = null;
    MethodDescriptor descriptor = md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundlebcom_vignette_cms_client_common_BulkRequest;
    // The argument order in this array matches the parameter order, with the boolean boxed in
    // third place.
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[] { ids, bundle, new Boolean(flag), request });
    
    // The wrapper obtained here is kept for every retry and for the final cleanup.
    wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    
    boolean retry = false;
    CMSOps_wap7s2_Intf bean;
    WLSessionEJBContext context;
    do
    {
      retry = false;
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // On a retry, the same ids, bundle, flag and request objects are passed again.
        bean.setBundles(ids, bundle, flag, request);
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
        // Decides from the captured failure whether the bundle update runs once more.
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception cleanupError)
    {
       if ((cleanupError instanceof EJBException)) {
        throw ((EJBException)cleanupError);
      }
      if ((cleanupError instanceof CMSException)) {
        throw ((CMSException)cleanupError);
      }
      // The method name in this message is the only text that differs from the other wrapping
      // messages.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setBundles():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
    }
  }
  
  /**
   * Returns the single ObjectId produced by the bean for one project path.
   */
  public ObjectId findObjectIdByProjectPath(String path)
    throws CMSException
  {
    InvocationWrapper wrapper = null;
    Object unused = null;
    Object failure = null;
    MethodDescriptor descriptor = md_eo_findObjectIdByProjectPath_S;
    // A single String argument, so the handler's array holds one element.
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[] { path });
    
    wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    
    // Declared outside the loop so the value survives to the return statement. It stays null until
    // a bean call returns.
    ObjectId objectId = null;
    boolean retry = false;
    CMSOps_wap7s2_Intf bean;
    WLSessionEJBContext context;
    do
    {
      retry = false;
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // On a retry this assignment overwrites the earlier result. If the call throws, the
        // previous value is left as it was.
        objectId = bean.findObjectIdByProjectPath(path);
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
      }
    } while (retry);
    try
    {
      // Cleanup finishes before the result is returned, so the return happens only if cleanup
      // completes without throwing.
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception cleanupError)
    {
       if ((cleanupError instanceof EJBException)) {
        throw ((EJBException)cleanupError);
      }
      if ((cleanupError instanceof CMSException)) {
        throw ((CMSException)cleanupError);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdByProjectPath():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
    }
    // Holds whatever the last completed bean call returned, or null if none returned.
    return objectId;
  }
  
  /**
   * Looks up FileItems for several placement paths in one bean call, passing the BulkRequest along
   * unchanged.
   */
  public FileItem[] findObjectsByPlacementPath(String[] paths, BulkRequest request)
    throws CMSException
  {
    InvocationWrapper wrapper = null;
    Object unused = null;
    Object failure = null;
    MethodDescriptor descriptor = md_eo_findObjectsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;
    // The paths array goes in as one element rather than being spread, so the handler sees exactly
    // two arguments.
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[] { paths, request });
    
    wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    
    // Starts as null and is replaced only when the bean call returns.
    FileItem[] fileItems = null;
    boolean retry = false;
    CMSOps_wap7s2_Intf bean;
    WLSessionEJBContext context;
    do
    {
      retry = false;
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's returned array is handed back to the caller as is.
        fileItems = bean.findObjectsByPlacementPath(paths, request);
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception cleanupError)
    {
       if ((cleanupError instanceof EJBException)) {
        throw ((EJBException)cleanupError);
      }
      if ((cleanupError instanceof CMSException)) {
        throw ((CMSException)cleanupError);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByPlacementPath():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
    }
    // Returned only after cleanup returns normally.
    return fileItems;
  }

  /**
   * Takes no arguments and returns the bean's version information.
   */
  public com.garderen.util.IVersionInfo getVersionInfo()
    throws CMSException
  {
    InvocationWrapper wrapper = null;
    Object unused = null;
    Object failure = null;
    MethodDescriptor descriptor = md_eo_getVersionInfo;
    // A zero-length array stands for the empty argument list.
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[0]);
    
    wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    
    // Remains null unless the bean call completes.
    com.garderen.util.IVersionInfo versionInfo = null;
    boolean retry = false;
    CMSOps_wap7s2_Intf bean;
    WLSessionEJBContext context;
    do
    {
      retry = false;
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // On a retry, the version information is fetched again from whichever bean the wrapper now
        // holds.
        versionInfo = bean.getVersionInfo();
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception cleanupError)
    {
       if ((cleanupError instanceof EJBException)) {
        throw ((EJBException)cleanupError);
      }
      if ((cleanupError instanceof CMSException)) {
        throw ((CMSException)cleanupError);
      }
      // The message names getVersionInfo so that wrapped failures can be traced to this call.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getVersionInfo():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
    }
    // Returned after cleanup, carrying the last value the bean returned.
    return versionInfo;
  }
  
  /**
   * Resolves several project paths to ProjectItems in one bean call.
   */
  public ProjectItem[] findObjectsByProjectPath(String[] paths)
    throws CMSException
  {
    InvocationWrapper wrapper = null;
    Object unused = null;
    Object failure = null;
    MethodDescriptor descriptor = md_eo_findObjectsByProjectPath_AS;
    // Only the paths array is passed; unlike the placement lookup, this method takes no
    // BulkRequest.
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[] { paths });
    
    wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    
    ProjectItem[] projectItems = null;
    boolean retry = false;
    CMSOps_wap7s2_Intf bean;
    WLSessionEJBContext context;
    do
    {
      retry = false;
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's array replaces any value left by an earlier attempt.
        projectItems = bean.findObjectsByProjectPath(paths);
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception cleanupError)
    {
       if ((cleanupError instanceof EJBException)) {
        throw ((EJBException)cleanupError);
      }
      if ((cleanupError instanceof CMSException)) {
        throw ((CMSException)cleanupError);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByProjectPath():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
    }
    // Returns null if no bean call returned before cleanup completed normally.
    return projectItems;
  }
  
  /**
   * Returns the ISchedOps object the bean provides, with no arguments.
   */
  public ISchedOps getSchedOps()
    throws CMSException
  {
    InvocationWrapper wrapper = null;
    Object unused = null;
    Object failure = null;
    MethodDescriptor descriptor = md_eo_getSchedOps;
    // An empty argument array, as in getVersionInfo.
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[0]);
    
    wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    
    ISchedOps schedOps = null;
    boolean retry = false;
    CMSOps_wap7s2_Intf bean;
    WLSessionEJBContext context;
    do
    {
      retry = false;
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The returned ISchedOps is passed back to the caller as is.
        schedOps = bean.getSchedOps();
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception cleanupError)
    {
       if ((cleanupError instanceof EJBException)) {
        throw ((EJBException)cleanupError);
      }
      if ((cleanupError instanceof CMSException)) {
        throw ((CMSException)cleanupError);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getSchedOps():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
    }
    // Returned after cleanup, like every result in this class.
    return schedOps;
  }
  
  /**
   * Resolves several project paths to ObjectIds, passing the BulkRequest along unchanged.
   */
  public ObjectId[] findObjectIdsByProjectPath(String[] paths, BulkRequest request)
    throws CMSException
  {
    InvocationWrapper wrapper = null;
    Object unused = null;
    Object failure = null;
    MethodDescriptor descriptor = md_eo_findObjectIdsByProjectPath_AScom_vignette_cms_client_common_BulkRequest;
    // Two arguments in parameter order: the paths array, then the request.
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[] { paths, request });
    
    wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    
    ObjectId[] objectIds = null;
    boolean retry = false;
    CMSOps_wap7s2_Intf bean;
    WLSessionEJBContext context;
    do
    {
      retry = false;
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // On a retry, both arguments are passed again unchanged.
        objectIds = bean.findObjectIdsByProjectPath(paths, request);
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception cleanupError)
    {
       if ((cleanupError instanceof EJBException)) {
        throw ((EJBException)cleanupError);
      }
      if ((cleanupError instanceof CMSException)) {
        throw ((CMSException)cleanupError);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdsByProjectPath():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
    }
    // Holds the array from the last completed bean call, or null if none completed.
    return objectIds;
  }
  
  /**
   * Forwards two ObjectIds and a description string to the bean's setCategoryDescription and
   * returns nothing.
   */
  public void setCategoryDescription(ObjectId id, ObjectId otherId, String description)
    throws CMSException
  {
    InvocationWrapper wrapper = null;
    Object unused = null;
    Object failure = null;
    MethodDescriptor descriptor = md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
    // The three object arguments need no boxing, unlike the boolean in restoreSnapshots and
    // setBundles.
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[] { id, otherId, description });
    
    wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    
    boolean retry = false;
    CMSOps_wap7s2_Intf bean;
    WLSessionEJBContext context;
    do
    {
      retry = false;
      bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A null description is passed through to the bean as is.
        bean.setCategoryDescription(id, otherId, description);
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
        // The same retry decision as in the other methods, driven by the failure captured from
        // this update.
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception cleanupError)
    {
       if ((cleanupError instanceof EJBException)) {
        throw ((EJBException)cleanupError);
      }
      if ((cleanupError instanceof CMSException)) {
        throw ((CMSException)cleanupError);
      }
      // Wraps any exception that is neither an EJBException nor a CMSException, naming
      // setCategoryDescription in the message.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setCategoryDescription():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
    }
  }
}
