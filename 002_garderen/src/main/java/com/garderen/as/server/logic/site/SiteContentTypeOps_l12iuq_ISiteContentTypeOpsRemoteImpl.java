/*
 * Routes remote calls for site content type operations into a stateless session bean held by the
 * WebLogic EJB container, one public method per operation and overload. Each method starts the
 * call through the superclass's __WL_preInvoke with that operation's static MethodDescriptor and
 * an EJBContextHandler holding the arguments. It then makes the bean call in a loop that repeats
 * while __WL_postInvokeTxRetry returns true, and finishes with __WL_postInvokeCleanup. During each
 * pass the bean's method state and its session context's business interface class are set, then
 * restored and cleared in a finally block. Exceptions from cleanup are rethrown if they match the
 * method's throws clause and otherwise wrapped in UnexpectedException.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteContentTypeOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Collection;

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
 * Final class whose instances face remote callers for one business interface. It has no instance
 * fields of its own, so each call's state lives in locals and in the wrapper that __WL_preInvoke
 * returns. Besides its remote interface it implements BusinessObject, which the handle method at
 * the end serves, and PlatformConstants, which supplies the EOL used in wrapped error messages.
 */
public final class SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl
  extends StatelessRemoteObject
  implements SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Put on each bean's WLSessionEJBContext for the span of a business call and cleared in the
   * finally block; getImplementedBusinessInterfaceName reports its name. Being static and final,
   * it is shared by every instance and cannot be reassigned.
   */
  private static final Class businessInterfaceClass = ISiteContentTypeOpsRemote.class;
  /**
   * One descriptor exists per remote operation and per overload. The matching method passes it
   * unchanged to both __WL_preInvoke and its EJBContextHandler, so each must hold that operation's
   * descriptor before a call arrives. This one is read only by exportXML.
   */
  public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
  /**
   * Read only by delete; as a public static field it is shared by every instance of this class.
   */
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
  /**
   * Read by the importXML overload that takes a StreamOps. The String-and-boolean importXML has
   * its own descriptor further down, so the two overloads never pass the same descriptor to the
   * container.
   */
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * Read by importXMLLocal, the Reader-based import, and by neither importXML overload.
   */
  public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
  /**
   * Used by the findByContentManagementIds overload that also takes RequestParameters; the
   * array-only overload reads the separate descriptor declared further down.
   */
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_getContentTypes_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
  /**
   * Read by the five-argument findManagedObjectsByQuery, which adds RequestParameters; the
   * four-argument overload uses the descriptor declared later in this list.
   */
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef;
  /**
   * Read by getAllCapabilities, whose EJBContextHandler receives an empty argument array because
   * the method takes no parameters.
   */
  public static MethodDescriptor md_eo_getAllCapabilities;
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * The two findById descriptors differ only in the RequestParameters argument. Swapping them
   * between the overloads would hand the container the other method's metadata for every call.
   */
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
  /**
   * Read by the importXML overload that takes a String and a boolean; that method's argument array
   * carries the boolean as a Boolean object.
   */
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
  public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
  /**
   * Read by the getContentTypes overload that takes a SiteContentType; the SiteRef overload uses
   * the descriptor declared earlier.
   */
  public static MethodDescriptor md_eo_getContentTypes_com_garderen_as_client_javabean_SiteContentType;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_getNewCapabilities;
  public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * Unlike every other descriptor here, this one goes to the superclass's
   * _WL_getBusinessObjectHandle rather than to __WL_preInvoke, and no retry loop runs for it.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Forwards exportXML to the bean and returns its StreamOps. Every business method below follows
   * the same body, so the comments here cover each step in full and later methods note only how
   * they differ.
   */
  public StreamOps exportXML(ManagedObject object, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    // Holds the last throwable seen from the bean call or from the retry decision. It is passed to
    // both the retry check and the final cleanup, which decide from it how the call ends.
    Throwable _exception = null;
    // Starts the invocation before any bean is touched. The descriptor selects the operation, and
    // the EJBContextHandler gets the same descriptor plus the arguments in declared order, here
    // {object, control}. The returned wrapper is the only link to the bean and must reach both
    // postInvoke steps.
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl, new EJBContextHandler(md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl, new Object[] { object, control }));
    // Java needs a definite value for the return below. The value stays null if no pass returns
    // normally from the bean, and that null reaches the caller only if cleanup itself completes
    // without throwing.
    StreamOps result = null;
    
    // Starts true only because a value is needed before the loop. The do-while body runs at least
    // once regardless, and after each pass the flag is replaced by the retry decision.
    boolean exists = true;
    // Each pass makes one complete attempt at the bean call. The loop repeats while
    // __WL_postInvokeTxRetry returns true and stops at once if that call throws.
    do
    {
      // The bean is fetched from the wrapper again on every pass rather than once before the loop,
      // so a retry uses whichever bean the wrapper supplies at that point.
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      // Saved before the state is overwritten so the finally block can put back exactly this
      // value, whatever the business call does.
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        // Registers the bean with AllowedMethodsHelper for the length of the call. The matching
        // popBean sits in the finally block, so push and pop stay paired even when the bean
        // throws.
        AllowedMethodsHelper.pushBean(bean);
        // Sets the bean's method state to the fixed value 128 while the business method runs; the
        // saved homeMethodState replaces it afterwards.
        bean.__WL_setMethodState(128);
        // Fetched inside the try so that a failure here is captured like any bean failure. If this
        // lookup or the cast throws, sessionEJBContext stays null and the finally block skips the
        // clearing step.
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // Tells the session context which business interface this call came through. It is set
        // just before the bean method and cleared just after, so the value is visible only while
        // the call is in progress.
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The business call itself, with the caller's arguments passed through unchanged. Its
        // return value replaces result only when it completes normally.
        result = bean.exportXML(object, control);
      }
      catch (Throwable __ex)
      {
        // Catching Throwable holds errors as well as checked and unchecked exceptions instead of
        // throwing them here, so the finally block and the retry decision run for every outcome.
        _exception = __ex;
      }
      finally
      {
        // The context is null only when its lookup or cast failed. Checking first keeps a
        // NullPointerException in the finally block from replacing the original failure.
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        // Undoes the setup in reverse order: the context was cleared first, then the state is
        // restored here, then the bean is popped.
        bean.__WL_setMethodState(homeMethodState);
        // Pops the entry pushed at the start of this same pass, so across several retries the
        // helper sees exactly one push and one pop per attempt.
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Hands the wrapper and the current throwable to the superclass, whose return value
        // decides whether another pass runs. Example: the first pass throws and this returns true,
        // so the loop fetches the bean again and calls exportXML a second time; if that pass
        // succeeds, result is overwritten.
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        // If the retry decision itself throws, no further pass is made and that throwable replaces
        // whatever the bean threw, so cleanup sees the later failure.
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      // Final step, run once after the loop with the same wrapper and the last recorded throwable.
      // The return on the next line is reached only if this completes without throwing.
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      // Only Exception is caught here, so an Error from cleanup leaves the method as it is. Each
      // caught exception is matched against the throws clause in this order, with RemoteException
      // first and rethrown unchanged.
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      // ApplicationException, AuthorizationException and ValidationException are each rethrown
      // unchanged, so the caller can catch the same types this method declares.
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      // Anything not matched above, such as a RuntimeException, is wrapped in
      // java.rmi.UnexpectedException, itself a RemoteException, so it still fits the throws
      // clause. The message joins the operation text, EOL and the cause's stack trace text, and
      // the original is kept as the cause. Example: an IllegalStateException from cleanup reaches
      // the caller as an UnexpectedException whose getCause returns it.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.exportXML():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Forwards delete to the bean. Being void, it keeps no result variable, and the handler's
   * argument array holds just the object.
   */
  public void delete(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_delete_com_garderen_as_client_javabean_ManagedObject, new EJBContextHandler(md_eo_delete_com_garderen_as_client_javabean_ManagedObject, new Object[] { object }));
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean method returns nothing. Success is signalled only by the retry loop ending and
        // cleanup completing without throwing.
        bean.delete(object);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      // No return follows. When cleanup completes without throwing the method simply ends, and
      // when it throws, the same four checks as in exportXML apply.
      super.__WL_postInvokeCleanup(wrapper, _exception);
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.delete():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Forwards the StreamOps-based import to the bean and returns the ManagedObject the bean
   * produces; the three arguments reach the handler as {ref, ops, control}.
   */
  public ManagedObject importXML(ObjectTypeRef ref, StreamOps ops, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl, new EJBContextHandler(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl, new Object[] { ref, ops, control }));
    ManagedObject result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean overload is chosen by the static types ObjectTypeRef, StreamOps and
        // IImportXMLControl, so changing a parameter type here could bind this call to a different
        // bean method.
        result = bean.importXML(ref, ops, control);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      // Both importXML overloads use the same operation text in this message, so the stack trace
      // text and the chained cause are what tell the two apart.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.importXML():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Passes an array of ManagedObjectRef to the bean and returns the array the bean gives back. The
   * caller's array becomes a single element of the handler's argument array rather than being
   * spread into it.
   */
  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef, new EJBContextHandler(md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef, new Object[] { refs }));
    // Null until the bean returns. To the caller, a null from a failed pass that cleanup let
    // through looks the same as the bean itself returning null.
    ManagedObjectRef[] result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The caller's array object goes to the bean as is. On a retry pass the bean receives that
        // same array, in whatever state the earlier pass left it.
        result = bean.filterRefsForCurrentStage(refs);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.filterRefsForCurrentStage():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Looks up one ManagedObject by a ManagedObjectVCMRef. Its throws clause omits
   * AuthorizationException, so the matching after cleanup has three checks instead of four.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref }));
    ManagedObject result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Selects the single-argument bean overload; the two-argument form with RequestParameters
        // is forwarded by its own method further down.
        result = bean.findByContentManagementId(ref);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      // Any exception that is not a RemoteException, ApplicationException or ValidationException
      // lands here and is wrapped, since those are the only types this method declares.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByContentManagementId():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Import variant that takes a java.io.Reader instead of StreamOps. The reader goes by reference
   * to the handler and to the bean, and this method itself never reads, resets or closes it.
   */
  public ManagedObject importXMLLocal(ObjectTypeRef ref, Reader reader, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl, new EJBContextHandler(md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl, new Object[] { ref, reader, control }));
    ManagedObject result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean receives the same Reader instance on every pass, so a retry pass starts from
        // whatever position the earlier pass left it at.
        result = bean.importXMLLocal(ref, reader, control);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.importXMLLocal():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Batch lookup by an array of ManagedObjectVCMRef plus RequestParameters, returning an
   * IPagingList. Its throws clause matches that of findByContentManagementId, without
   * AuthorizationException.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    // The handler's argument array has two elements, {refs, parameters}, with refs nested as one
    // element rather than spread.
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new Object[] { refs, parameters }));
    IPagingList result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.findByContentManagementIds(refs, parameters);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByContentManagementIds():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Array-only findByIds. The overload further down adds RequestParameters and has its own
   * descriptor; both return IPagingList and declare the same three exceptions.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef, new EJBContextHandler(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef, new Object[] { refs }));
    IPagingList result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The array reference is captured once, before the loop, so a retry pass calls findByIds
        // again with that same array.
        result = bean.findByIds(refs);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByIds():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Turns a ManagedObjectVCMRef into a ManagedObjectRef through the bean. asManagedObjectVCMRef
   * further down forwards the reverse direction in the same way, and both declare all four checked
   * exceptions.
   */
  public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref }));
    ManagedObjectRef result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The conversion happens entirely in the bean; this method adds no check that the returned
        // reference is non-null.
        result = bean.asManagedObjectRef(ref);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.asManagedObjectRef():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Sends a ManagedObject to the bean and returns whatever ManagedObject the bean returns rather
   * than the argument, so a caller that keeps only its own argument does not see the result.
   */
  public ManagedObject loadReferenceData(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject, new EJBContextHandler(md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject, new Object[] { object }));
    ManagedObject result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.loadReferenceData(object);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.loadReferenceData():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Returns the raw Collection the bean produces for a SiteRef, with no check of its element type
   * here. The overload that takes a SiteContentType is forwarded separately with its own
   * descriptor.
   */
  public Collection getContentTypes(SiteRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_getContentTypes_com_garderen_as_client_common_ref_SiteRef, new EJBContextHandler(md_eo_getContentTypes_com_garderen_as_client_common_ref_SiteRef, new Object[] { ref }));
    Collection result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The static type SiteRef picks the bean overload. Passing a SiteContentType would select
        // the other getContentTypes instead.
        result = bean.getContentTypes(ref);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getContentTypes():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Forwards commit and returns the ManagedObject from the bean. If a retry pass runs, commit is
   * called on the bean again with the same object.
   */
  public ManagedObject commit(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_commit_com_garderen_as_client_javabean_ManagedObject, new EJBContextHandler(md_eo_commit_com_garderen_as_client_javabean_ManagedObject, new Object[] { object }));
    ManagedObject result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The object handed in is the one the caller passed. Anything the bean changes on it
        // during a failed pass is still there when a retry pass calls commit again.
        result = bean.commit(object);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.commit():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Returns the ManagedObjectVCMRef array that the bean reports for the given ref.
   * getReferringManagedObjects at the end takes the same argument type and declares the same four
   * exceptions.
   */
  public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref }));
    ManagedObjectVCMRef[] result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.getReferredManagedObjects(ref);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getReferredManagedObjects():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Void forward of touch with its TouchRequestParameters. Like delete, it signals success only by
   * cleanup completing without throwing.
   */
  public void touch(ManagedObject object, TouchRequestParameters parameters)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    // The handler receives {object, parameters} in declared order, matching the order in which the
    // bean call below passes them.
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters, new EJBContextHandler(md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters, new Object[] { object, parameters }));
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        bean.touch(object, parameters);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.touch():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Passes a where clause, an order-by clause and bind values to the bean together with the
   * ObjectTypeRef and RequestParameters. This method neither inspects nor alters the two strings
   * or the bindValues array.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef ref, String whereClause, String orderByClause, Object[] bindValues, RequestParameters parameters)
    throws ApplicationException, RemoteException
  {
    Throwable _exception = null;
    // The handler's argument array has five elements, {ref, whereClause, orderByClause,
    // bindValues, parameters}, with bindValues nested as one element.
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters, new Object[] { ref, whereClause, orderByClause, bindValues, parameters }));
    IPagingList result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.findManagedObjectsByQuery(ref, whereClause, orderByClause, bindValues, parameters);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      // Only two exception types are declared here. A ValidationException or
      // AuthorizationException from cleanup is wrapped below unless it is also an
      // ApplicationException.
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findManagedObjectsByQuery():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Boolean query forwarded to the bean; it declares all four checked exception types.
   */
  public boolean isReferenced(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref }));
    // Starts as false, and the caller gets that false if no pass returns normally from the bean
    // while cleanup still completes without throwing.
    boolean result = false;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.isReferenced(ref);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.isReferenced():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Fetches the SiteContentType for a SiteRef. The result has the type that the getContentTypes
   * overload further down accepts, so the two calls can be chained.
   */
  public SiteContentType findBySite(SiteRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef, new EJBContextHandler(md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef, new Object[] { ref }));
    SiteContentType result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.findBySite(ref);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findBySite():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Takes no arguments, so the handler receives new Object[0]. The only declared exception is
   * RemoteException, so any other Exception from cleanup comes back wrapped.
   */
  public Capability[] getAllCapabilities()
    throws RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_getAllCapabilities, new EJBContextHandler(md_eo_getAllCapabilities, new Object[0]));
    Capability[] result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // No arguments are forwarded, so the Capability array returned depends only on the bean.
        result = bean.getAllCapabilities();
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      // With a single check above, this branch receives every Exception from cleanup that is not a
      // RemoteException.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getAllCapabilities():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Void batch call over an array of ManagedObjectVCMRef. It declares ApplicationException and
   * AuthorizationException but not ValidationException, so three checks follow cleanup.
   */
  public void expireFromCache(ManagedObjectVCMRef[] refs)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef, new Object[] { refs }));
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The whole array goes to the bean in one call. This method does not split it, so a retry
        // pass resends every element.
        bean.expireFromCache(refs);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.expireFromCache():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * findById with RequestParameters. Its argument array is {ref, parameters}, and it declares
   * ApplicationException and ValidationException but not AuthorizationException.
   */
  public ManagedObject findById(ManagedObjectRef ref, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters, new Object[] { ref, parameters }));
    ManagedObject result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.findById(ref, parameters);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findById():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Single-argument findById, forwarded with its own descriptor. The handler receives a
   * one-element array holding only the ref.
   */
  public ManagedObject findById(ManagedObjectRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef, new EJBContextHandler(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef, new Object[] { ref }));
    ManagedObject result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.findById(ref);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findById():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Import variant that takes the XML as a String plus a boolean. The boolean is boxed for the
   * handler's Object array, while the bean still receives the primitive.
   */
  public ManagedObject importXML(ObjectTypeRef ref, String xml, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    // new Boolean(flag) builds an object only for the handler's argument array, because an
    // Object[] cannot hold a primitive. Example: flag true yields {ref, xml, Boolean.TRUE-equal
    // object}.
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb, new EJBContextHandler(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb, new Object[] { ref, xml, new Boolean(flag) }));
    ManagedObject result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The primitive flag goes to the bean directly, so the boxed copy above never reaches the
        // business method.
        result = bean.importXML(ref, xml, flag);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.importXML():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Void export variant that hands a java.io.Writer to the bean instead of returning a StreamOps.
   * This method neither flushes nor closes the writer, and a retry pass passes the same writer in
   * whatever state the earlier pass left it.
   */
  public void exportXMLLocal(ManagedObject object, Writer writer, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl, new EJBContextHandler(md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl, new Object[] { object, writer, control }));
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        bean.exportXMLLocal(object, writer, control);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.exportXMLLocal():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * findByContentManagementId with RequestParameters. It mirrors the single-argument form except
   * that the argument array is {ref, parameters} and a different descriptor is used.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new Object[] { ref, parameters }));
    ManagedObject result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.findByContentManagementId(ref, parameters);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByContentManagementId():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Same shape as isReferenced, including the false default for result. Both take a
   * ManagedObjectVCMRef and declare the same four exceptions.
   */
  public boolean hasReferences(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref }));
    boolean result = false;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's primitive boolean is copied into result, and the caller sees it only after
        // cleanup completes without throwing.
        result = bean.hasReferences(ref);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.hasReferences():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Returns the String the bean builds from a ManagedObject. Only ApplicationException and
   * RemoteException are declared, and result stays null if no pass completes while cleanup returns
   * normally.
   */
  public String toXML(ManagedObject object)
    throws ApplicationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_toXML_com_garderen_as_client_javabean_ManagedObject, new EJBContextHandler(md_eo_toXML_com_garderen_as_client_javabean_ManagedObject, new Object[] { object }));
    String result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.toXML(object);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      // ValidationException and AuthorizationException are not declared here, so either one from
      // cleanup is wrapped unless it is also an ApplicationException.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.toXML():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * getContentTypes keyed by a SiteContentType, such as one returned by findBySite. Its exceptions
   * match the SiteRef overload, and only its descriptor and argument differ.
   */
  public Collection getContentTypes(SiteContentType type)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_getContentTypes_com_garderen_as_client_javabean_SiteContentType, new EJBContextHandler(md_eo_getContentTypes_com_garderen_as_client_javabean_SiteContentType, new Object[] { type }));
    Collection result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.getContentTypes(type);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getContentTypes():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Four-argument findManagedObjectsByQuery without RequestParameters. It declares the same two
   * exceptions as the five-argument form but passes a four-element argument array.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef ref, String whereClause, String orderByClause, Object[] bindValues)
    throws ApplicationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO, new EJBContextHandler(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO, new Object[] { ref, whereClause, orderByClause, bindValues }));
    IPagingList result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.findManagedObjectsByQuery(ref, whereClause, orderByClause, bindValues);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findManagedObjectsByQuery():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Reverse of asManagedObjectRef: a ManagedObjectRef goes in and the bean's ManagedObjectVCMRef
   * comes back, with the same four declared exceptions.
   */
  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef, new EJBContextHandler(md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef, new Object[] { ref }));
    ManagedObjectVCMRef result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.asManagedObjectVCMRef(ref);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.asManagedObjectVCMRef():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * findByIds with RequestParameters. The handler receives {refs, parameters}, and the exception
   * matching matches the array-only overload.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters, new Object[] { refs, parameters }));
    IPagingList result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.findByIds(refs, parameters);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByIds():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Array-only findByContentManagementIds with its own descriptor. Its argument array holds just
   * the refs array, as one element.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef, new Object[] { refs }));
    IPagingList result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.findByContentManagementIds(refs);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByContentManagementIds():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Has the no-argument, RemoteException-only shape of getAllCapabilities, with its own descriptor
   * and bean method.
   */
  public Capability[] getNewCapabilities()
    throws RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_getNewCapabilities, new EJBContextHandler(md_eo_getNewCapabilities, new Object[0]));
    Capability[] result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.getNewCapabilities();
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getNewCapabilities():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Returns the ManagedObjectVCMRef array the bean gives for a ref. Like
   * getReferredManagedObjects, it declares all four checked exceptions and passes a one-element
   * argument array.
   */
  public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable _exception = null;
    InvocationWrapper wrapper = 
      super.__WL_preInvoke(md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref }));
    ManagedObjectVCMRef[] result = null;
    
    boolean exists = true;
    do
    {
      SiteContentTypeOps_l12iuq_Intf bean = 
        (SiteContentTypeOps_l12iuq_Intf)wrapper.getBean();
      int homeMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext sessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        sessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.getReferringManagedObjects(ref);
      }
      catch (Throwable __ex)
      {
        _exception = __ex;
      }
      finally
      {
        if (sessionEJBContext != null) {
          sessionEJBContext.setBusinessInterfaceClass(
            null);
        }
        bean.__WL_setMethodState(homeMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        exists = super.__WL_postInvokeTxRetry(wrapper, _exception);
      }
      catch (Throwable __ex2)
      {
        exists = false;
        _exception = __ex2;
      }
    } while (exists);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, _exception);
      return result;
    }
    catch (Exception __ejb_except)
    {
      if ((__ejb_except instanceof RemoteException)) {
        throw ((RemoteException)__ejb_except);
      }
      if ((__ejb_except instanceof ApplicationException)) {
        throw ((ApplicationException)__ejb_except);
      }
      if ((__ejb_except instanceof AuthorizationException)) {
        throw ((AuthorizationException)__ejb_except);
      }
      if ((__ejb_except instanceof ValidationException)) {
        throw ((ValidationException)__ejb_except);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getReferringManagedObjects():" + 
        EOL + StackTraceUtils.throwable2StackTrace(__ejb_except), __ejb_except);
    }
  }
  
  /**
   * Skips the preInvoke, retry and cleanup sequence of the business methods and delegates straight
   * to the superclass. No catch surrounds that call, so a RemoteException from it reaches the
   * caller unchanged.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  protected String getImplementedBusinessInterfaceName()
  {
    // Returns the fully qualified name of the business interface held in the static field, not the
    // name of this class.
    return businessInterfaceClass.getName();
  }
}
