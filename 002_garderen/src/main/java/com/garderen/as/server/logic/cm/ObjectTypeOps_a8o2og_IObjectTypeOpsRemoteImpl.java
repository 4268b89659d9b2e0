/*
 * Exposes each business operation of a stateless session bean to remote callers by running it
 * inside one fixed container call sequence. Every method packs its arguments into an array, calls
 * __WL_preInvoke once to get an InvocationWrapper, and then loops: it takes the bean from the
 * wrapper, marks it active, calls the matching bean method, restores the bean's state, and asks
 * __WL_postInvokeTxRetry whether to run again. After the loop, __WL_postInvokeCleanup receives the
 * last failure. Any exception it raises is rethrown as one of the method's declared types or
 * wrapped in UnexpectedException. The static descriptor fields and bIClass are the only state the
 * methods share.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IObjectTypeOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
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
 * Remote business-interface wrapper: every call is delegated to the ObjectTypeOps bean
 * inside the container's pre-invoke, transaction-retry and cleanup protocol.
 */
public final class ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteImpl extends StatelessRemoteObject implements ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Business interface class that each method sets on the bean's context for the length of the
   * bean call and clears afterwards. Its name is also what getImplementedBusinessInterfaceName
   * returns, so changing this field changes both the per-call context value and the reported
   * interface name.
   */
  private static final Class bIClass = IObjectTypeOpsRemote.class;
  /**
   * One descriptor per business method overload, named after the method and its parameter list, so
   * overloads with the same name get separate fields. They are public and static, and no line in
   * this class assigns them. Each wrapper method reads its own field when it is called and passes
   * that value to both __WL_preInvoke and the EJBContextHandler, so the two always see the same
   * descriptor.
   */
  public static MethodDescriptor md_eo_projectNameChanged_SS;
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findObjectTypeByJavaClassName_S;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_hasInstances_com_garderen_as_client_common_ref_ObjectTypeRef;
  /**
   * Descriptor for the findById overload that also takes RequestParameters. Each findById wrapper
   * must keep using its own field, or the container would be told the other overload ran.
   */
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findObjectTypeRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_getNewCapabilities;
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * Descriptor for the two-argument findByIds overload. It is separate from the one-argument field
   * further down, even though both wrappers forward to bean methods named findByIds.
   */
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByName_S;
  public static MethodDescriptor md_eo_findObjectCount_com_garderen_as_client_common_ref_ObjectTypeRef;
  public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo_findAll;
  public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_getRecordSourceXML_com_garderen_as_client_common_ref_ManagedObjectRef;
  /**
   * Descriptor for the five-argument query overload. The four-argument form uses the field that
   * ends without the RequestParameters part.
   */
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_clearCache;
  public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_flushObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
  public static MethodDescriptor md_eo_getAllCapabilities;
  public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_getRecordSourceXML_com_garderen_as_client_common_ObjectTypeData;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findAll_com_garderen_as_client_common_RequestParameters;
  /**
   * Descriptor for the importXML overload that takes a String and a boolean. The three-argument
   * overload that takes StreamOps and a control object has its own field above.
   */
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
  public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
  /**
   * Read only by _WL_getBusinessObjectHandle, which passes it straight to the superclass and does
   * not use the retry loop the business methods share.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  /**
   * Forwards the two name strings to the bean's projectNameChanged and returns nothing. The steps
   * below are the template that every other business method here repeats; only the argument array,
   * the delegated call, the result variable and the set of rethrown exception types change from
   * one method to the next.
   */
  public void projectNameChanged(String oldName, String newName)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    // Holds the failure to hand to the container: the bean call's error, or an error from the
    // retry decision, which overwrites it. It starts as null, so a run with no errors passes null
    // to cleanup.
    Throwable throwable = null;
    // Read into a local once, so the same descriptor object goes to pre-invoke and to the context
    // handler even if the static field changes while the call runs.
    MethodDescriptor descriptor = md_eo_projectNameChanged_SS;
    // Pre-invoke runs once, before the loop, with the arguments in declaration order (old name,
    // then new name). The wrapper it returns is reused for every attempt and for the final
    // cleanup, so it is never reassigned.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { oldName, newName }));
    // Declared outside the loop because the while condition reads it. Each pass sets it either
    // from __WL_postInvokeTxRetry or to false in the catch below.
    boolean retry;
    do
    {
      // The bean is fetched from the wrapper on every pass, not once before the loop, so a retried
      // attempt works with whatever bean the wrapper holds at that moment.
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      // Saved so that the finally block can put the bean back into the state it had before this
      // attempt, whether the bean method returns or throws.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      // Everything that touches the bean sits in one try, so the finally block always runs the
      // restore steps for this attempt before the retry decision is made.
      try
      {
        // Pushed before the state change and popped in the finally block, so each attempt leaves
        // the helper's bean stack as it found it, even when the bean method throws.
        AllowedMethodsHelper.pushBean(bean);
        // Sets the fixed method state 128 for the length of the business call. The value saved
        // just above is written back in the finally block.
        bean.__WL_setMethodState(128);
        // context is assigned only after the push and the state change succeed. If anything before
        // this line throws, context stays null and the finally block skips the interface reset.
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // Records which business interface this call came through. The finally block clears it to
        // null so the value does not carry over to later calls on the same bean.
        context.setBusinessInterfaceClass(bIClass);
        // The actual delegation. The two strings reach the bean unchanged, and null values are not
        // checked here.
        bean.projectNameChanged(oldName, newName);
      }
      catch (Throwable invokeError)
      {
        // Catching Throwable rather than Exception means that Errors from the bean are also kept
        // and given to the container, instead of escaping before the retry decision and cleanup.
        throwable = invokeError;
      }
      finally
      {
        // Protects against the case where the context was never fetched because an earlier step in
        // the try threw.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        // Writes back the state saved before this attempt, replacing the 128 set for the call.
        // This runs on success and on failure alike.
        bean.__WL_setMethodState(methodState);
        // Matches the push at the start of the try. The stack is popped once per attempt, so a
        // retried call pushes and pops again.
        AllowedMethodsHelper.popBean();
      }
      // The retry decision gets its own try, so a failure there cannot skip the loop exit or the
      // cleanup that follows.
      try
      {
        // The container decides from the wrapper and the recorded failure whether to run the
        // attempt again. true starts another pass, which fetches the bean again.
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        // An error from the retry decision ends the loop at once and replaces any earlier failure
        // as the one handed to cleanup.
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // Cleanup runs exactly once per call, after the last attempt, and is the point where a
      // recorded failure can turn into an exception for the caller.
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      // Only Exception is caught here, so an Error thrown by cleanup reaches the caller unchanged.
      // The instanceof checks run in this order, and the first match is rethrown with its type
      // intact.
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // Any exception not declared by this method is wrapped. The message names the bean method
      // and adds the stack trace text after EOL, which comes from PlatformConstants, and the
      // original exception is kept as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.projectNameChanged():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }

  /**
   * Forwards one managed object to the bean's delete and returns nothing. Like projectNameChanged,
   * it declares four exception types, and the cleanup handler rethrows those four unchanged.
   */
  public void delete(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
    // A one-element array, so the context handler sees exactly the object the caller passed,
    // including null.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Delegation with the same object reference the caller supplied. This wrapper neither
        // copies nor checks it.
        bean.delete(managedObject);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      // The four rethrow checks mirror this method's throws clause. If a type is added to the
      // clause, a matching check has to be added here, or that exception would arrive wrapped.
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // A runtime exception from the bean that cleanup passes on ends up here, wrapped, because it
      // matches none of the four declared types.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.delete():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }

  /**
   * Forwards a class-name string to the bean and returns the ObjectType it produces. Unlike the
   * void wrappers above, it keeps the bean's return value in a local and returns it after cleanup.
   */
  public ObjectType findObjectTypeByJavaClassName(String className)
    throws ApplicationException, ValidationException, RemoteException
  {
    // Stays null until a bean call returns normally. A retried attempt that returns overwrites the
    // value from an earlier attempt.
    ObjectType objectType = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findObjectTypeByJavaClassName_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { className }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Assigned only if the bean returns. If the bean throws, the previous value, null on the
        // first pass, is left in place.
        objectType = bean.findObjectTypeByJavaClassName(className);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      // This method declares no AuthorizationException, so only three types pass through. An
      // AuthorizationException raised by cleanup would reach the caller wrapped in
      // UnexpectedException.
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findObjectTypeByJavaClassName():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    // Reached only when cleanup finishes without throwing. If cleanup throws, this value is
    // discarded.
    return objectType;
  }

  /**
   * Forwards an array of references and returns the bean's IPagingList. The array is one element
   * of the argument array, so the context handler sees one argument, not one per reference.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, ValidationException, RemoteException
  {
    IPagingList pagingList = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // Passing the typed array inside a new Object array keeps it as a single argument. An empty or
    // null array reaches the bean as given.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRefs }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The paging list returned by the bean goes back to the caller as is. This wrapper does
        // not page through it or copy it.
        pagingList = bean.findByContentManagementIds(vcmRefs);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // The message text matches the one in the two-argument overload further down, so only the
      // stack trace inside the message shows which overload failed.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return pagingList;
  }

  /**
   * One-argument findById wrapper. It has its own descriptor, but its unexpected-exception message
   * reads the same as the two-argument overload's message.
   */
  public ManagedObject findById(ManagedObjectRef managedObjectRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    ManagedObject managedObject = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    // The single reference is the only argument the handler sees, unlike the overload below, which
    // also carries RequestParameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObjectRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Assigned only on a normal return from the bean. Otherwise managedObject keeps its
        // previous value.
        managedObject = bean.findById(managedObjectRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // Wraps every exception type other than the three declared ones, with the original kept as
      // the cause for logging.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findById():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return managedObject;
  }

  /**
   * Forwards one reference object to the bean and returns the ManagedObject it produces. It
   * declares the same three exception types as findById.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    ManagedObject managedObject = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One-element argument array holding the single reference.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean receives the reference unchanged. Whatever the bean returns, including null,
        // passes through.
        managedObject = bean.findByContentManagementId(vcmRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // Same wrapping rule as the other three-exception methods. The method name in the message is
      // the only part that differs.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return managedObject;
  }

  /**
   * Forwards a type reference and returns the bean's boolean answer. result starts as false, so if
   * the bean never returns but cleanup completes without throwing, the caller gets false rather
   * than an error.
   */
  public boolean hasInstances(ObjectTypeRef objectTypeRef)
    throws ApplicationException, RemoteException
  {
    // Default for the case above. A retried attempt that returns sets this again from the new
    // call.
    boolean result = false;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_hasInstances_com_garderen_as_client_common_ref_ObjectTypeRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectTypeRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The primitive boolean is assigned directly. No boxing happens on this path.
        result = bean.hasInstances(objectTypeRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      // Only RemoteException and ApplicationException are declared. A ValidationException or
      // AuthorizationException from cleanup would reach the caller wrapped in UnexpectedException.
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.hasInstances():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return result;
  }

  /**
   * findById overload that also forwards RequestParameters. It has its own descriptor, so the
   * container can tell it apart from the one-argument form.
   */
  public ManagedObject findById(ManagedObjectRef managedObjectRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    ManagedObject managedObject = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // Two-element array in parameter order: the reference, then the request parameters. A null
    // parameters object still takes up its slot.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObjectRef, requestParameters }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Both values reach the bean exactly as the caller gave them.
        managedObject = bean.findById(managedObjectRef, requestParameters);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // The text is identical to the one-argument overload's message, so only the stack trace
      // shows which overload failed.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findById():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return managedObject;
  }

  /**
   * Forwards one reference object and returns the ObjectTypeRef the bean produces, with the same
   * three rethrown exception types as the find methods.
   */
  public ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    ObjectTypeRef objectTypeRef = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findObjectTypeRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The single reference is the only argument recorded for the container.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Assigned only when the bean returns. A retry replaces it.
        objectTypeRef = bean.findObjectTypeRef(vcmRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findObjectTypeRef():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    // Null if the bean returned null. This wrapper adds no check.
    return objectTypeRef;
  }

  /**
   * Takes no arguments and returns the bean's Capability array. RemoteException is the only
   * declared exception.
   */
  public Capability[] getNewCapabilities()
    throws RemoteException
  {
    // Starts null and is replaced only by a returning bean call.
    Capability[] capabilities = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_getNewCapabilities;
    // With no parameters, pre-invoke gets an empty array rather than null, so the handler always
    // has an array to read.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The array reference from the bean is returned as is.
        capabilities = bean.getNewCapabilities();
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      // RemoteException is the only type rethrown unchanged. Any other exception from cleanup,
      // ApplicationException included, is wrapped in UnexpectedException.
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getNewCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return capabilities;
  }

  /**
   * Forwards an array of references and returns nothing. It declares ApplicationException and
   * AuthorizationException but not ValidationException, so the last of these would be wrapped.
   */
  public void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The array is stored as one element, so the handler records a single argument whatever the
    // array's length.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRefs }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // No result to keep, so a successful attempt leaves only the null failure for cleanup.
        bean.expireFromCache(vcmRefs);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      // A ValidationException from cleanup lands here, because this method does not declare it.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.expireFromCache():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }

  /**
   * Two-argument findByIds: the array of references plus RequestParameters, forwarded to the bean,
   * with its IPagingList returned.
   */
  public IPagingList findByIds(ManagedObjectRef[] managedObjectRefs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    IPagingList pagingList = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // The array and the parameters make a two-element argument array, array first.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObjectRefs, requestParameters }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean call that reads both the references and the request parameters.
        pagingList = bean.findByIds(managedObjectRefs, requestParameters);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // Shares its message text with the one-argument overload further down.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return pagingList;
  }

  /**
   * Forwards a name string to the bean and returns the ObjectType it yields.
   */
  public ObjectType findByName(String name)
    throws ApplicationException, ValidationException, RemoteException
  {
    ObjectType objectType = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findByName_S;
    // A one-element array holding the name, null included.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The result is replaced on every attempt that returns.
        objectType = bean.findByName(name);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // Three declared types pass through. Anything else is wrapped with its stack trace in the
      // message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByName():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return objectType;
  }

  /**
   * Forwards a type reference and returns the bean's int. count starts at 0, so for example a run
   * where the bean threw but cleanup returned normally would give the caller 0.
   */
  public int findObjectCount(ObjectTypeRef objectTypeRef)
    throws ApplicationException, RemoteException
  {
    // Default that is returned when no bean call completes and cleanup does not throw.
    int count = 0;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findObjectCount_com_garderen_as_client_common_ref_ObjectTypeRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectTypeRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The int from the bean replaces the default. A later successful retry replaces it again.
        count = bean.findObjectCount(objectTypeRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      // Only RemoteException and ApplicationException are rethrown as themselves.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findObjectCount():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return count;
  }

  /**
   * Forwards a managed object together with TouchRequestParameters and returns nothing. It
   * declares the full set of four exception types.
   */
  public void touch(ManagedObject managedObject, TouchRequestParameters touchRequestParameters)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    // Two-element argument array: the object, then the touch parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject, touchRequestParameters }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Both arguments reach the bean unchanged. The object is not replaced or returned here.
        bean.touch(managedObject, touchRequestParameters);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // Exceptions outside the four declared types are wrapped, with the original kept as the
      // cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.touch():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }

  /**
   * One-argument findByIds: forwards the reference array alone and returns the bean's paging list.
   */
  public IPagingList findByIds(ManagedObjectRef[] managedObjectRefs)
    throws ApplicationException, ValidationException, RemoteException
  {
    IPagingList pagingList = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // The array sits alone in the argument array. There are no request parameters on this
    // overload.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObjectRefs }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Result assignment happens only on a normal return.
        pagingList = bean.findByIds(managedObjectRefs);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    // Returned after cleanup. Any null from the bean passes through.
    return pagingList;
  }

  /**
   * Three-argument importXML: forwards a type reference, a StreamOps and an import control to the
   * bean and returns the ManagedObject it produces.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps streamOps, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    ManagedObject managedObject = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    // Three elements in parameter order: type reference, stream, control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectTypeRef, streamOps, importControl }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // This wrapper does not read from, close or reposition the StreamOps. It hands the stream
        // to the bean as given.
        managedObject = bean.importXML(objectTypeRef, streamOps, importControl);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // The message text is the same as in the two-value importXML overload further down.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return managedObject;
  }

  /**
   * No-argument findAll that returns the bean's paging list. It declares ApplicationException and
   * ValidationException besides RemoteException.
   */
  public IPagingList findAll()
    throws ApplicationException, ValidationException, RemoteException
  {
    IPagingList pagingList = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findAll;
    // Empty argument array, because this overload takes no parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The only call that differs from the findAll overload with RequestParameters.
        pagingList = bean.findAll();
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    // The list reference from the bean goes straight back to the caller.
    return pagingList;
  }

  /**
   * Forwards a managed object, a Writer and an export control to the bean and returns nothing. Any
   * output would have to go through the writer, since there is no return value.
   */
  public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    // The Writer is one of three arguments recorded for the container, in the order object,
    // writer, control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject, writer, exportControl }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The writer is passed as is. This wrapper neither flushes nor closes it, before or after
        // the bean call.
        bean.exportXMLLocal(managedObject, writer, exportControl);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // The four declared types pass through. Others are wrapped.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }

  /**
   * Forwards a managed-object reference and returns the String the bean produces.
   */
  public String getRecordSourceXML(ManagedObjectRef managedObjectRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    String xml = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_getRecordSourceXML_com_garderen_as_client_common_ref_ManagedObjectRef;
    // A single reference in the argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObjectRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The string from the bean is kept and returned after cleanup.
        xml = bean.getRecordSourceXML(managedObjectRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // The same message text is used by the ObjectTypeData overload further down.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getRecordSourceXML():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return xml;
  }

  /**
   * Five-argument query wrapper: forwards the type reference, the query string, the order string,
   * an argument array and RequestParameters, and returns the bean's paging list.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String orderBy, Object[] args, RequestParameters requestParameters)
    throws ApplicationException, RemoteException
  {
    IPagingList pagingList = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    // The caller's args array is one element of the five, so the handler sees five arguments and
    // the query values are not spread out into separate slots.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectTypeRef, query, orderBy, args, requestParameters }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // All five values reach the bean exactly as given. The query text is not checked or
        // changed here.
        pagingList = bean.findManagedObjectsByQuery(objectTypeRef, query, orderBy, args, requestParameters);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      // Only two types are declared, so a ValidationException from cleanup would be wrapped here.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return pagingList;
  }

  /**
   * Takes no arguments and returns nothing. It only forwards the call to the bean's clearCache.
   */
  public void clearCache()
    throws ApplicationException, RemoteException
  {
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_clearCache;
    // Empty argument array, as for the other no-parameter methods.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A void call, so there is nothing to keep from a successful attempt.
        bean.clearCache();
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      // Exceptions other than RemoteException and ApplicationException end up wrapped.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.clearCache():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }

  /**
   * Forwards a managed object and returns the String the bean builds from it.
   */
  public String toXML(ManagedObject managedObject)
    throws ApplicationException, RemoteException
  {
    String xml = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
    // A one-element argument array holding the object.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The string replaces null only when the bean returns.
        xml = bean.toXML(managedObject);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      // Two declared types pass through. Everything else is wrapped.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return xml;
  }

  /**
   * Forwards one reference and returns the array of references the bean gives back. It declares
   * all four exception types.
   */
  public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    ManagedObjectVCMRef[] vcmRefs = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The single input reference is the only recorded argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The returned array is handed back without a copy. An empty or null array passes through
        // as is.
        vcmRefs = bean.getReferringManagedObjects(vcmRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // All four declared types are rethrown. Others are wrapped with their stack trace.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getReferringManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return vcmRefs;
  }

  /**
   * Forwards one reference and returns the bean's boolean. As in hasInstances, the value starts as
   * false and stays false if no bean call returns.
   */
  public boolean isReferenced(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    boolean result = false;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One-element argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Set only by a returning bean call.
        result = bean.isReferenced(vcmRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // Same four-type rule as the other methods that declare AuthorizationException.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.isReferenced():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return result;
  }

  /**
   * Four-argument query overload without RequestParameters. It uses its own descriptor but shares
   * its message text with the five-argument form.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String orderBy, Object[] args)
    throws ApplicationException, RemoteException
  {
    IPagingList pagingList = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    // Four elements, with the args array kept whole in the last slot.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectTypeRef, query, orderBy, args }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Delegation without request parameters.
        pagingList = bean.findManagedObjectsByQuery(objectTypeRef, query, orderBy, args);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      // Only two declared types, as in the five-argument overload.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return pagingList;
  }

  /**
   * findByContentManagementId overload that also forwards RequestParameters. Its message text
   * matches the one-argument overload's.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    ManagedObject managedObject = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // Two elements: the reference, then the parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef, requestParameters }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Both arguments reach the bean unchanged.
        managedObject = bean.findByContentManagementId(vcmRef, requestParameters);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return managedObject;
  }

  /**
   * Forwards a managed object and returns the ManagedObject the bean produces. The result is kept
   * in its own variable, so this wrapper never writes anything back into the argument.
   */
  public ManagedObject loadReferenceData(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    // Separate from the argument, so the caller receives whatever object the bean returned, which
    // may or may not be the one passed in.
    ManagedObject loadedObject = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The returned object replaces null only on a normal return.
        loadedObject = bean.loadReferenceData(managedObject);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      // Four declared types pass through unchanged.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.loadReferenceData():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return loadedObject;
  }

  /**
   * Forwards a type reference and returns nothing. It declares only RemoteException and
   * ApplicationException.
   */
  public void flushObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, RemoteException
  {
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_flushObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
    // One-element argument array holding the type reference.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectTypeRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Nothing is returned, so after a successful attempt only the failure state matters.
        bean.flushObjectType(objectTypeRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      // Anything else from cleanup is wrapped.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.flushObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }

  /**
   * No-argument wrapper returning the bean's Capability array. Like getNewCapabilities, it
   * declares only RemoteException.
   */
  public Capability[] getAllCapabilities()
    throws RemoteException
  {
    Capability[] capabilities = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_getAllCapabilities;
    // Empty argument array for a call with no parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The array reference is kept as returned.
        capabilities = bean.getAllCapabilities();
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      // Every exception other than RemoteException is wrapped here.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getAllCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return capabilities;
  }

  /**
   * Forwards one reference and returns the bean's boolean, declaring all four exception types.
   */
  public boolean hasReferences(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    boolean result = false;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The single reference is the only recorded argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Replaces the false default only when the bean returns.
        result = bean.hasReferences(vcmRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.hasReferences():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return result;
  }

  /**
   * Forwards a reference of one kind and returns the ManagedObjectRef the bean produces for it.
   */
  public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    ManagedObjectRef managedObjectRef = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // A one-element argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's return value, including null, passes through unchanged.
        managedObjectRef = bean.asManagedObjectRef(vcmRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.asManagedObjectRef():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return managedObjectRef;
  }

  /**
   * Forwards an array of references and returns the array the bean gives back, which may hold a
   * different number of entries than the input.
   */
  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] managedObjectRefs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    ManagedObjectRef[] filteredRefs = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // The whole input array is one argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObjectRefs }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The returned array is kept separate from the input, which this wrapper leaves untouched.
        filteredRefs = bean.filterRefsForCurrentStage(managedObjectRefs);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.filterRefsForCurrentStage():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return filteredRefs;
  }

  /**
   * Forwards one reference and returns the bean's reference array. It has the same exception set
   * as getReferringManagedObjects.
   */
  public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    ManagedObjectVCMRef[] vcmRefs = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One-element argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The array from the bean is returned as is.
        vcmRefs = bean.getReferredManagedObjects(vcmRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getReferredManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return vcmRefs;
  }

  /**
   * Forwards a managed object and an export control and returns the StreamOps the bean produces.
   */
  public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    StreamOps streamOps = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    // Two elements: the object, then the control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject, exportControl }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The returned stream is passed back unopened. This wrapper does not read it.
        streamOps = bean.exportXML(managedObject, exportControl);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return streamOps;
  }

  /**
   * getRecordSourceXML overload that takes ObjectTypeData instead of a reference. It has its own
   * descriptor but the same message text as the reference overload.
   */
  public String getRecordSourceXML(ObjectTypeData objectTypeData)
    throws ApplicationException, ValidationException, RemoteException
  {
    String xml = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_getRecordSourceXML_com_garderen_as_client_common_ObjectTypeData;
    // The data object is the single recorded argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectTypeData }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Delegates to the bean overload that takes ObjectTypeData.
        xml = bean.getRecordSourceXML(objectTypeData);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getRecordSourceXML():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return xml;
  }

  /**
   * Two-argument findByContentManagementIds: the reference array plus RequestParameters, returning
   * the bean's paging list.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    IPagingList pagingList = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // The array and the parameters take two slots, array first.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRefs, requestParameters }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Both values reach the bean unchanged.
        pagingList = bean.findByContentManagementIds(vcmRefs, requestParameters);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return pagingList;
  }

  /**
   * Forwards a ManagedObjectRef and returns the ManagedObjectVCMRef the bean produces for it.
   */
  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef managedObjectRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    ManagedObjectVCMRef vcmRef = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    // One-element argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObjectRef }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Set only on a normal return.
        vcmRef = bean.asManagedObjectVCMRef(managedObjectRef);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.asManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return vcmRef;
  }

  /**
   * Forwards a managed object and returns the ManagedObject the bean returns. The caller has to
   * use this return value to see any result of the call, because the argument is not updated here.
   */
  public ManagedObject commit(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    // Held apart from the argument. It stays null if no attempt returns.
    ManagedObject committedObject = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A retried attempt calls commit again with the same argument object.
        committedObject = bean.commit(managedObject);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.commit():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return committedObject;
  }

  /**
   * findAll overload that forwards RequestParameters. Its message text is the same as the
   * no-argument form's.
   */
  public IPagingList findAll(RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    IPagingList pagingList = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_findAll_com_garderen_as_client_common_RequestParameters;
    // One-element argument array holding the request parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { requestParameters }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The parameters reach the bean unchanged.
        pagingList = bean.findAll(requestParameters);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return pagingList;
  }

  /**
   * importXML overload that takes a String and a boolean instead of a stream and a control, and
   * returns the ManagedObject the bean produces.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xml, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    ManagedObject managedObject = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    // The primitive flag is boxed with new Boolean so it can go into the Object array. The bean
    // call below still receives the primitive.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectTypeRef, xml, new Boolean(flag) }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The String and flag reach the bean as given.
        managedObject = bean.importXML(objectTypeRef, xml, flag);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return managedObject;
  }

  /**
   * Forwards a type reference, a Reader and an import control and returns the ManagedObject the
   * bean produces.
   */
  public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader reader, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    ManagedObject managedObject = null;
    Throwable throwable = null;
    MethodDescriptor descriptor = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    // Three elements, in the order reference, reader, control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectTypeRef, reader, importControl }));
    boolean retry;
    do
    {
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The Reader is handed over as is. This wrapper does not read it, reset it or close it.
        managedObject = bean.importXMLLocal(objectTypeRef, reader, importControl);
      }
      catch (Throwable invokeError)
      {
        throwable = invokeError;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable retryError)
      {
        throwable = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception exception)
    {
      if (exception instanceof RemoteException)
        throw ((RemoteException)exception);
      if (exception instanceof ApplicationException)
        throw ((ApplicationException)exception);
      if (exception instanceof AuthorizationException)
        throw ((AuthorizationException)exception);
      if (exception instanceof ValidationException)
        throw ((ValidationException)exception);
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.importXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return managedObject;
  }

  /**
   * Returns the handle by passing its own descriptor to the superclass. It does not use the
   * pre-invoke, retry and cleanup sequence, and RemoteException is its only declared exception.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }

  /**
   * Reports the fully qualified name of the IObjectTypeOpsRemote class held in bIClass.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }

}
