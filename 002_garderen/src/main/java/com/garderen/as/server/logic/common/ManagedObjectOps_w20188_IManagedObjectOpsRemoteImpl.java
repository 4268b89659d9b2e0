/*
 * Exposes the remote IManagedObjectOpsRemote operations by forwarding each call to a bean held by
 * the WebLogic EJB container, wrapped in the container's invoke protocol. Each business method
 * looks up its static MethodDescriptor and passes it, with an Object[] of the call's arguments, to
 * __WL_preInvoke. It then runs the bean call in a do-while loop that sets method state 128 and the
 * business interface class, restores both afterwards, and asks __WL_postInvokeTxRetry whether to
 * run again. After the loop, __WL_postInvokeCleanup settles the outcome, and the method narrows
 * any exception to its declared types or wraps it in UnexpectedException.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IManagedObjectOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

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
 * Remote-facing object for a stateless bean: StatelessRemoteObject supplies the invoke, retry,
 * cleanup and handle steps, and PlatformConstants supplies the EOL constant used in the error
 * messages. Methods keep no per-call state in instance fields. The shared state is bIClass and the
 * static descriptors, each of which must hold its MethodDescriptor before its method is first
 * called.
 */
public final class ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl 
  extends StatelessRemoteObject
  implements ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * The business interface this object serves. It is set on the bean's context for the length of
   * each call and reported by getImplementedBusinessInterfaceName.
   */
  private static final Class bIClass = IManagedObjectOpsRemote.class;
  
  /**
   * The static descriptors below each identify one business method or overload; the method of the
   * same name passes its descriptor to __WL_preInvoke and EJBContextHandler. None of them is
   * assigned in this class, so each must already hold its descriptor when its method runs.
   * Overloads such as the two findById methods have separate descriptors, told apart by the
   * argument-type suffix of the field name.
   */
  public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * Descriptor for the no-argument getAllCapabilities call, which passes an empty argument array.
   */
  public static MethodDescriptor md_eo_getAllCapabilities;
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
  public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * Descriptor for the no-argument getNewCapabilities call, which also passes an empty argument
   * array.
   */
  public static MethodDescriptor md_eo_getNewCapabilities;
  public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * Not used by a business method; _WL_getBusinessObjectHandle hands it to the superclass when a
   * business handle is requested.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Returns the StreamOps produced by the bean's exportXML. The steps traced here recur in the
   * methods below, which differ only in descriptor, argument list, result type and the exception
   * types the last catch rethrows. A change to the protocol therefore has to be made in every one
   * of them to keep them consistent.
   */
  public StreamOps exportXML(ManagedObject object, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    // Arguments are copied into Object locals only to build the Object[] for EJBContextHandler;
    // the bean itself receives the original typed parameters.
    Object object_wrapped = object;
    
    Object control_wrapped = control;
    // Stays null if the bean throws. If __WL_postInvokeCleanup then returns without throwing, this
    // null is what the caller receives.
    StreamOps result = null;
    // Holds the failure of the bean call, or of the retry check, so the container can inspect it
    // after the loop instead of letting it propagate at once.
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    // __WL_preInvoke runs once, before the loop, and returns the InvocationWrapper that supplies
    // the bean and is passed to both post-invoke steps. The argument array follows parameter
    // order: slot 0 is object, slot 1 is control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object_wrapped, control_wrapped }));
    boolean repeat;
    // A do-while, so the bean is called at least once; further passes happen only when
    // __WL_postInvokeTxRetry returns true.
    do
    {
      // The bean is read from the wrapper inside the loop, not once above it, so each pass uses
      // whatever bean the wrapper holds at that moment.
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      // Saved so the finally block can restore the bean's method state to exactly this value,
      // whether the call succeeds or throws.
      int oldState = bean.__WL_getMethodState();
      // Left null until the context is fetched. The finally block tests it because an exception
      // from __WL_getEJBContext, or from the cast, leaves it unset.
      WLSessionEJBContext context = null;
      try
      {
        // pushBean here pairs with popBean in the finally block, so the helper's stack returns to
        // its earlier depth even when the business call throws.
        AllowedMethodsHelper.pushBean(bean);
        
        // Method state 128 holds only around the business call. For example, a bean found at state
        // 0 reads 128 during exportXML and reads 0 again once the finally block runs.
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // The interface class is attached to the context only for this call; the finally block
        // resets it to null so it does not carry over to later use of the same context.
        context.setBusinessInterfaceClass(bIClass);
        
        result = bean.exportXML(object, control);
      }
      catch (Throwable t)
      {
        // Because Throwable, Errors included, is caught, no failure of the bean leaves this try
        // directly. It is recorded and handed to the retry and cleanup steps instead.
        throwable = t;
      }
      finally
      {
        // Clears the interface class only if the context was obtained, which avoids a
        // NullPointerException inside finally that would hide the original failure.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        // Teardown runs in the reverse order of setup: the interface class is cleared first, then
        // the method state is restored, then the bean is popped.
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The container decides from the recorded throwable whether to run the bean call again.
        // True repeats the whole try/finally, including a fresh getBean and a fresh save of the
        // method state.
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        // If the retry check itself throws, the loop stops and that failure replaces the bean's
        // throwable as what cleanup sees.
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      // Cleanup runs once, after the last pass, and receives the final throwable. Whether the
      // caller gets result or an exception is decided by whether this call throws.
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      // Only Exception is caught, so an Error thrown by cleanup reaches the caller unchanged. The
      // declared checked types are rethrown as they are, tested in the order written.
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Any other Exception, unchecked ones included, becomes java.rmi.UnexpectedException, which
      // is a RemoteException subclass and so fits the throws clause. It carries the method name,
      // EOL, the stack trace text and the exception itself as cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Void form of the pattern. With no result variable, a normal return from cleanup is the only
   * sign of success.
   */
  public void delete(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object object_wrapped = object;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
    // A one-slot argument array holding the ManagedObject to pass on.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The bean's delete is the only step that differs from the other void wrappers; it still
        // runs under method state 128 with the interface class set.
        bean.delete(object);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      // Same four rethrown types as exportXML. Any other Exception from cleanup is wrapped below.
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // The message names delete(), so a wrapped failure can be traced to this entry point.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.delete():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Import from a StreamOps. The overload taking a String and a boolean has its own descriptor but
   * the same failure message text, so the message alone does not show which overload failed.
   */
  public ManagedObject importXML(ObjectTypeRef typeRef, StreamOps stream, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object typeRef_wrapped = typeRef;
    
    Object stream_wrapped = stream;
    
    Object control_wrapped = control;
    ManagedObject result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    // Three slots in parameter order: typeRef, stream, control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef_wrapped, stream_wrapped, control_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The ManagedObject returned by the bean becomes result. It is returned only if cleanup
        // does not throw.
        result = bean.importXML(typeRef, stream, control);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Same message text as the String overload below; the cause attached to the exception is
      // what tells them apart.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns the bean's filtered ManagedObjectRef array, or null if the bean threw and cleanup
   * returned normally.
   */
  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    // Held as a plain Object, the array fills one slot: new Object[] { refs_wrapped } has length 1
    // whatever refs contains, and a null array is one null slot.
    Object refs_wrapped = refs;
    ManagedObjectRef[] result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The bean receives the same array reference that was placed in the argument array.
        result = bean.filterRefsForCurrentStage(refs);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // All four declared checked types have branches above; anything else is wrapped with the
      // filterRefsForCurrentStage() name.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.filterRefsForCurrentStage():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Declares no AuthorizationException, and its last catch has no branch for one. An
   * AuthorizationException from cleanup therefore escapes unchanged only if it is also one of the
   * types tested; otherwise it is wrapped.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref) throws ApplicationException, ValidationException, RemoteException
  {
    Object ref_wrapped = ref;
    ManagedObject result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One slot holding the ManagedObjectVCMRef. The overload taking RequestParameters uses a
    // different descriptor.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Result is the bean's ManagedObject for ref, or null when the bean threw and cleanup
        // returned normally.
        result = bean.findByContentManagementId(ref);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      // The last declared checked type tested here; after it, every other Exception becomes
      // UnexpectedException.
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Import from a java.io.Reader instead of a StreamOps or String. The Reader object is passed
   * through to the bean, not read by this wrapper.
   */
  public ManagedObject importXMLLocal(ObjectTypeRef typeRef, Reader reader, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object typeRef_wrapped = typeRef;
    
    Object reader_wrapped = reader;
    
    Object control_wrapped = control;
    ManagedObject result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    // Slots in parameter order: typeRef, reader, control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef_wrapped, reader_wrapped, control_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Any failure while the bean reads the Reader is caught as Throwable above and goes
        // through the retry check like any other failure.
        result = bean.importXMLLocal(typeRef, reader, control);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Message names importXMLLocal(), distinct from both importXML overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.importXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Batch lookup taking an array of ManagedObjectVCMRef plus RequestParameters. Its
   * single-argument overload near the end of the class shares the same message text.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs, RequestParameters parameters) throws ApplicationException, ValidationException, RemoteException
  {
    Object refs_wrapped = refs;
    
    Object parameters_wrapped = parameters;
    IPagingList result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // Two slots: the whole refs array as one entry, then parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs_wrapped, parameters_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The IPagingList comes straight from the bean; this wrapper does not page, count or copy
        // it.
        result = bean.findByContentManagementIds(refs, parameters);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      // No AuthorizationException branch; like the other lookup methods, only ApplicationException
      // and ValidationException pass through besides RemoteException.
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Single-argument findByIds. The overload with RequestParameters has its own descriptor, and
   * both use the same failure message.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs) throws ApplicationException, ValidationException, RemoteException
  {
    Object refs_wrapped = refs;
    IPagingList result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // One slot holding the ManagedObjectRef array as a single element.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // A null result reaches the caller either because the bean returned null or because the
        // bean failed and cleanup did not throw.
        result = bean.findByIds(refs);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Same findByIds() message as the two-argument overload.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Maps a ManagedObjectVCMRef to a ManagedObjectRef through the bean. This wrapper checks neither
   * the input nor the output for null.
   */
  public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object ref_wrapped = ref;
    ManagedObjectRef result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One slot holding the ref.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Runs under the same method state and interface-class setting as every other business
        // call.
        result = bean.asManagedObjectRef(ref);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Wrapped failures name asManagedObjectRef(), the reverse of asManagedObjectVCMRef further
      // down.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.asManagedObjectRef():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns the ManagedObject the bean produces for object; the caller gets the bean's return
   * value, not the argument.
   */
  public ManagedObject loadReferenceData(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object object_wrapped = object;
    ManagedObject result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    // One slot holding the ManagedObject argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // If a retry happens, the bean is called again with the same object reference.
        result = bean.loadReferenceData(object);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Four declared checked types pass through; everything else is wrapped with the
      // loadReferenceData() name.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.loadReferenceData():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns whatever bean.commit returns. This wrapper does not compare it with the object passed
   * in.
   */
  public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object object_wrapped = object;
    ManagedObject result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    // One slot holding the ManagedObject to commit.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // On a repeat pass, commit is invoked again with the same argument, so any effect of the
        // first attempt depends on how the container handled that attempt.
        result = bean.commit(object);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Failures not of the four declared checked types are wrapped with the commit() name.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.commit():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns a ManagedObjectVCMRef array from the bean for one ref. The sibling
   * getReferringManagedObjects has the same shape but its own descriptor.
   */
  public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object ref_wrapped = ref;
    ManagedObjectVCMRef[] result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One slot holding ref.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The array reference from the bean is returned as it is.
        result = bean.getReferredManagedObjects(ref);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Message names getReferredManagedObjects(), which keeps it apart from
      // getReferringManagedObjects() in logs.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.getReferredManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Void call with two arguments. As with delete, success shows only as cleanup returning without
   * throwing.
   */
  public void touch(ManagedObject object, TouchRequestParameters parameters) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object object_wrapped = object;
    
    Object parameters_wrapped = parameters;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    // Two slots in parameter order: object, then the TouchRequestParameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object_wrapped, parameters_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // No return value is captured; only a throwable recorded from this call reaches the retry
        // and cleanup steps.
        bean.touch(object, parameters);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // The four declared checked types pass through; anything else is wrapped with the touch()
      // name.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.touch():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Query form with RequestParameters. It declares only ApplicationException besides
   * RemoteException, so those are the only checked types rethrown as they are.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String query, String order, Object[] queryArgs, RequestParameters parameters) throws ApplicationException, RemoteException
  {
    Object typeRef_wrapped = typeRef;
    
    Object query_wrapped = query;
    
    Object order_wrapped = order;
    
    Object queryArgs_wrapped = queryArgs;
    
    Object parameters_wrapped = parameters;
    IPagingList result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    // Five slots in parameter order. For example, a call with typeRef T, query Q, order O,
    // queryArgs A and parameters P gives { T, Q, O, A, P }, with A one slot however many values it
    // holds.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef_wrapped, query_wrapped, order_wrapped, queryArgs_wrapped, parameters_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // query, order and queryArgs reach the bean unchanged; this wrapper neither parses nor
        // validates them.
        result = bean.findManagedObjectsByQuery(typeRef, query, order, queryArgs, parameters);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      // Only ApplicationException is tested after RemoteException, so a ValidationException or
      // AuthorizationException from cleanup is wrapped unless it also belongs to one of these two
      // types.
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Boolean check through the bean. result starts false, so when the bean throws and cleanup
   * returns normally, the caller sees false.
   */
  public boolean isReferenced(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object ref_wrapped = ref;
    boolean result = false;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One slot holding ref.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The primitive boolean from the bean is stored directly; no boxing is needed because the
        // return path does not go through the argument array.
        result = bean.isReferenced(ref);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Wrapped failures name isReferenced(); hasReferences further down has the same shape under
      // its own descriptor.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.isReferenced():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * No parameters and only RemoteException declared, so every checked exception from cleanup other
   * than a RemoteException is wrapped.
   */
  public Capability[] getAllCapabilities() throws RemoteException
  {
    Capability[] result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_getAllCapabilities;
    // new Object[0] gives EJBContextHandler an empty array rather than null for a call with no
    // arguments.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The Capability array from the bean is returned as it is, or null if the bean threw and
        // cleanup returned normally.
        result = bean.getAllCapabilities();
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      // The only rethrow branch; the UnexpectedException built below is itself a RemoteException,
      // so the throws clause still holds.
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.getAllCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Void call on an array of refs. It declares ApplicationException and AuthorizationException but
   * not ValidationException, and the last catch tests exactly those declared types.
   */
  public void expireFromCache(ManagedObjectVCMRef[] refs) throws ApplicationException, AuthorizationException, RemoteException
  {
    Object refs_wrapped = refs;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // One slot holding the whole refs array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Like the other void wrappers, only a throwable from this call reaches the retry check.
        bean.expireFromCache(refs);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      // A ValidationException from cleanup falls through to here and is wrapped unless it also
      // belongs to a type tested above.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.expireFromCache():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * findById with RequestParameters. The one-argument overload below has a separate descriptor and
   * the same message text.
   */
  public ManagedObject findById(ManagedObjectRef ref, RequestParameters parameters) throws ApplicationException, ValidationException, RemoteException
  {
    Object ref_wrapped = ref;
    
    Object parameters_wrapped = parameters;
    ManagedObject result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // Two slots: ref, then parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref_wrapped, parameters_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Returns the bean's ManagedObject; null if the bean failed and cleanup returned normally.
        result = bean.findById(ref, parameters);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // The findById() message is shared with the one-argument overload.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * One-argument findById; otherwise identical in steps to the overload above.
   */
  public ManagedObject findById(ManagedObjectRef ref) throws ApplicationException, ValidationException, RemoteException
  {
    Object ref_wrapped = ref;
    ManagedObject result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    // One slot holding ref.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Calls the bean's one-argument findById, so parameter defaults, if any, are decided by
        // the bean.
        result = bean.findById(ref);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Same message text as the two-argument findById.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Import from a String with a boolean. Its declared exceptions match the StreamOps overload.
   */
  public ManagedObject importXML(ObjectTypeRef typeRef, String xml, boolean flag) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object typeRef_wrapped = typeRef;
    
    Object xml_wrapped = xml;
    
    // The primitive flag is boxed so it can sit in the Object[] argument array. For example, flag
    // true puts a Boolean holding true in slot 2, while the bean still receives the primitive
    // flag.
    Object flag_wrapped = new Boolean(flag);
    
    ManagedObject result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    // Three slots in parameter order: typeRef, xml, and the boxed flag.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef_wrapped, xml_wrapped, flag_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The bean receives the original String and primitive boolean, not the wrapped copies.
        result = bean.importXML(typeRef, xml, flag);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Message text matches the StreamOps importXML overload.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Void export into a caller-supplied java.io.Writer. Output reaches the caller only through that
   * Writer, and this wrapper neither flushes nor closes it.
   */
  public void exportXMLLocal(ManagedObject object, Writer writer, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object object_wrapped = object;
    
    Object writer_wrapped = writer;
    
    Object control_wrapped = control;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    // Three slots in parameter order: object, writer, control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object_wrapped, writer_wrapped, control_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // If the container repeats the call, the bean writes to the same Writer again, after
        // whatever the failed pass already wrote.
        bean.exportXMLLocal(object, writer, control);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Message names exportXMLLocal(), separate from exportXML().
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * findByContentManagementId with RequestParameters; it shares the exception set and message text
   * of the one-argument overload.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref, RequestParameters parameters) throws ApplicationException, ValidationException, RemoteException
  {
    Object ref_wrapped = ref;
    
    Object parameters_wrapped = parameters;
    ManagedObject result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // Two slots: ref, then parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref_wrapped, parameters_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Returns the bean's ManagedObject, or null on a failed call whose cleanup returned
        // normally.
        result = bean.findByContentManagementId(ref, parameters);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Same message text as the one-argument findByContentManagementId.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Boolean check through the bean; result starts false, as in isReferenced.
   */
  public boolean hasReferences(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object ref_wrapped = ref;
    boolean result = false;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One slot holding ref.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The primitive result is stored directly; on a repeat pass it is overwritten by the later
        // call.
        result = bean.hasReferences(ref);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Message names hasReferences(), distinct from isReferenced().
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.hasReferences():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns the bean's String for object. Only ApplicationException is declared besides
   * RemoteException.
   */
  public String toXML(ManagedObject object) throws ApplicationException, RemoteException
  {
    Object object_wrapped = object;
    String result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
    // One slot holding the ManagedObject.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The String from the bean is returned unchanged; this wrapper does not check its content.
        result = bean.toXML(object);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      // After ApplicationException, any other checked or unchecked Exception is wrapped with the
      // toXML() name.
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Four-argument query form with no RequestParameters. Its steps and exception handling match the
   * five-argument overload.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String query, String order, Object[] queryArgs) throws ApplicationException, RemoteException
  {
    Object typeRef_wrapped = typeRef;
    
    Object query_wrapped = query;
    
    Object order_wrapped = order;
    
    Object queryArgs_wrapped = queryArgs;
    IPagingList result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    // Four slots in parameter order: typeRef, query, order, queryArgs.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef_wrapped, query_wrapped, order_wrapped, queryArgs_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Calls the bean's four-argument findManagedObjectsByQuery, not the five-argument one.
        result = bean.findManagedObjectsByQuery(typeRef, query, order, queryArgs);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      // Same findManagedObjectsByQuery() message text as the five-argument overload.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Two-argument findByIds; its descriptor differs from the one-argument form.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters parameters) throws ApplicationException, ValidationException, RemoteException
  {
    Object refs_wrapped = refs;
    
    Object parameters_wrapped = parameters;
    IPagingList result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // Two slots: the refs array as one entry, then parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs_wrapped, parameters_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Returns the bean's IPagingList, or null on a failed call whose cleanup returned
        // normally.
        result = bean.findByIds(refs, parameters);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Same findByIds() message text as the one-argument overload.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Maps a ManagedObjectRef to a ManagedObjectVCMRef through the bean, the reverse direction of
   * asManagedObjectRef.
   */
  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object ref_wrapped = ref;
    ManagedObjectVCMRef result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    // One slot holding ref.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The bean's result is returned as it is.
        result = bean.asManagedObjectVCMRef(ref);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // All four declared checked types pass through; the message names asManagedObjectVCMRef().
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.asManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * One-argument findByContentManagementIds; the two-argument form near the top uses a different
   * descriptor.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs) throws ApplicationException, ValidationException, RemoteException
  {
    Object refs_wrapped = refs;
    IPagingList result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // One slot holding the whole refs array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Calls the bean's one-argument overload.
        result = bean.findByContentManagementIds(refs);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Same message text as the two-argument findByContentManagementIds.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Second no-argument call. Like getAllCapabilities, it declares only RemoteException.
   */
  public Capability[] getNewCapabilities() throws RemoteException
  {
    Capability[] result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_getNewCapabilities;
    // An empty argument array, as in getAllCapabilities.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Returns the bean's Capability array, or null on a failed call whose cleanup returned
        // normally.
        result = bean.getNewCapabilities();
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      // With RemoteException the only rethrow, every other Exception from cleanup arrives as
      // UnexpectedException naming getNewCapabilities().
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.getNewCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns a ManagedObjectVCMRef array for one ref; same shape as getReferredManagedObjects under
   * a separate descriptor.
   */
  public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object ref_wrapped = ref;
    ManagedObjectVCMRef[] result = null;
    Throwable throwable = null;
    Object unused = null;
    
    MethodDescriptor descriptor = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One slot holding ref.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref_wrapped }));
    boolean repeat;
    do
    {
      ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The array from the bean is returned as it is.
        result = bean.getReferringManagedObjects(ref);
      }
      catch (Throwable t)
      {
        throwable = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        repeat = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable e)
      {
        repeat = false;
        throwable = e;
      }
    } while (repeat == true);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) { throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) { throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) { throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) { throw ((ValidationException)ex);
      }
      // Message names getReferringManagedObjects().
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.getReferringManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Skips the invoke, retry and cleanup steps entirely and delegates to the superclass with the
   * handle descriptor.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    // If the descriptor has not been set, null is what reaches the superclass.
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Reports the fully qualified name of IManagedObjectOpsRemote, taken from bIClass, so it matches
   * the interface class set on the context during calls.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }
}
