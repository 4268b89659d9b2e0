/*
 * Exposes the local business interface of a stateless session bean by wrapping every call to a
 * bean instance in the container's pre-invoke, retry and cleanup steps. Each public method follows
 * one pattern. It picks its MethodDescriptor and passes it, with the call's arguments, to
 * __WL_preInvoke to get an InvocationWrapper. It then loops: fetch the bean from that wrapper, set
 * its method state, bind businessInterfaceClass to its session context, and call the method of the
 * same name on it. After each pass __WL_postInvokeTxRetry decides whether to repeat;
 * __WL_postInvokeCleanup then receives the last Throwable, and any Exception it throws is rethrown
 * as a declared type or wrapped in EJBException.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.ejb.IStaticFileOpsLocal;
import com.garderen.authz.client.Capability;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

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
 * The class holds no instance fields, so the only state it shares across calls is the static
 * descriptors and businessInterfaceClass below, plus whatever the superclass keeps. Serializable
 * is declared, but writeObject and readObject at the end throw on every call, so no instance can
 * be written to or read from an object stream. PlatformConstants supplies the EOL used when
 * unexpected exceptions are wrapped.
 */
public final class StaticFileOps_pu9ayq_IStaticFileOpsLocalImpl extends StatelessLocalObject implements IStaticFileOpsLocal, PlatformConstants, Serializable {
  /**
   * Given to the bean's session context for exactly the span of each bean call and set back to
   * null right after. It is the same interface this class implements.
   */
  private static final Class businessInterfaceClass = com.garderen.as.client.ejb.IStaticFileOpsLocal.class;
  /**
   * There is one descriptor per public method, overloads included, and each wrapper reads its own
   * descriptor at call time. These fields are public, static and not final, and nothing in this
   * class assigns them, so by the language each one is null until it is set from elsewhere. The
   * value read is passed both to __WL_preInvoke and to the EJBContextHandler built for that call.
   */
  public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readerjava_io_InputStreamcom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findByPlacementPath_AScom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_getAllCapabilities;
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
  public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_getNewCapabilities;
  public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  
  /**
   * Returns the StreamOps the bean's exportXML builds for the given object and control. The result
   * is whatever the last pass that completed the bean call assigned, so if the bean throws and
   * cleanup returns normally, null (or an earlier pass's value) comes back. Exceptions from
   * cleanup come out as ApplicationException, AuthorizationException or ValidationException when
   * they are of those types; any other Exception except EJBException is wrapped.
   */
  public com.garderen.as.client.javabean.StreamOps exportXML(com.garderen.as.client.javabean.ManagedObject paramManagedObject, com.garderen.as.client.javabean.IExportXMLControl paramIExportXMLControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    // Holds the latest pass's failure, first from the bean call and then from the retry check if
    // that fails too. It starts null, so a run where nothing throws hands null to
    // __WL_postInvokeCleanup.
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    // The descriptor is read once before the loop, so every retry within this call uses the same
    // descriptor even if the static field were reassigned meanwhile.
    MethodDescriptor methodDescriptor = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    // Pre-invoke runs once per call, outside the retry loop. The arguments travel as an Object[]
    // in parameter order, paired with the descriptor, and a retry reuses this wrapper and these
    // arguments. If this line throws, nothing below runs, cleanup included.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObject, paramIExportXMLControl }));
    // Declared outside the loop so that the final pass's value survives to the return. A pass that
    // throws before its assignment leaves the previous value in place.
    com.garderen.as.client.javabean.StreamOps streamOps = null;
    // Each pass is one attempt at the bean call. The loop exits only through the break below, when
    // the retry check returns false or throws.
    do {
      boolean bool = false;
      // The bean is fetched from the wrapper anew on each pass instead of once before the loop, so
      // a retry calls whatever instance the wrapper yields at that moment.
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      // The current method state is saved first so the finally block can put back exactly this
      // value, whether the bean call returns or throws.
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        // This pushBean is matched by the popBean in the finally block, which keeps the helper's
        // stack balanced on both the normal and the failing path.
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        // The fixed state 128 is in force only while the business method runs; the saved value i
        // replaces it in the finally block.
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        // The context receives this class's business interface only for the call. If
        // __WL_getEJBContext throws, wLSessionEJBContext stays null and the finally block skips
        // the reset.
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The work is delegated to the bean with the caller's arguments unchanged, and its result
        // is stored for the return below.
        streamOps = staticFileOps_pu9ayq_Intf.exportXML(paramManagedObject, paramIExportXMLControl);
      } catch (Throwable throwable1) {
        // Every Throwable from the bean, Errors included, is recorded here instead of propagating.
        // This ensures the finally block and the retry check always run and the failure reaches
        // cleanup.
        throwable = throwable1;
      } finally {
        // The null check covers a failure before the context was obtained, when there is nothing
        // to reset.
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        // The state is restored before popBean, which undoes the setup steps in the reverse of the
        // order they were taken.
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        // The retry check receives this pass's Throwable, or null on success. A true result sends
        // control back to the top of the loop for another full bean call with the same arguments.
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        // A failure inside the retry check replaces the bean's failure and ends the loop. Cleanup
        // then sees the retry check's Throwable instead of the bean's.
        throwable = throwable1;
        bool = false;
      } 
      // Only a false answer from the retry check, or a throw from it that has set bool to false,
      // stops the loop.
      if (!bool)
        break; 
    } while (true);
    try {
      // Cleanup runs exactly once per call, after the last pass, with the last recorded Throwable.
      // Only Exceptions it throws are translated below; an Error thrown from it propagates as is.
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      // EJBException is tested first so it is passed through untouched instead of being wrapped a
      // second time by the last line of this block.
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      // Each checked exception that exportXML declares is rethrown as its own type so the caller
      // can catch it directly.
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      // Any other Exception, such as an undeclared checked type or a RuntimeException other than
      // EJBException, is wrapped. The new EJBException's message names the logic method, then the
      // platform line separator, then the cause's stack trace as text, and the cause is also
      // attached.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.exportXML():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    // Reached only when cleanup returns without throwing; the value is the one assigned by the
    // last pass that completed the bean call, possibly null.
    return streamOps;
  }
  
  /**
   * Void wrapper around the bean's delete. It follows the same pre-invoke, retry and cleanup
   * sequence, but has no result variable, so a normal return means only that cleanup threw
   * nothing.
   */
  public void delete(com.garderen.as.client.javabean.ManagedObject paramManagedObject) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
    // A one-element argument array is built from the object to delete. Because __WL_preInvoke runs
    // once, every pass deletes with this same reference.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObject }));
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's delete receives the caller's object directly; nothing is copied or checked
        // here first.
        staticFileOps_pu9ayq_Intf.delete(paramManagedObject);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        // If the retry check returns true after a completed delete, delete runs on the bean a
        // second time within this one call.
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      // The wrapped message names delete, so a log entry shows which wrapper method the unexpected
      // exception came through.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.delete():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
  }
  
  /**
   * Imports from one StreamOps into an object of the given type and returns the ManagedObject the
   * bean builds. This is one of three importXML overloads here. It differs from the four-argument
   * StreamOps form, which returns StaticFile, by arity and by its own descriptor.
   */
  public com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef, com.garderen.as.client.javabean.StreamOps paramStreamOps, com.garderen.as.client.javabean.IImportXMLControl paramIImportXMLControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    // Three arguments go to the context handler in declared order: type reference, stream and
    // control.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramObjectTypeRef, paramStreamOps, paramIImportXMLControl }));
    com.garderen.as.client.javabean.ManagedObject managedObject = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A retried pass is handed the same StreamOps object as the pass before it; this wrapper
        // keeps no copy of its contents.
        managedObject = staticFileOps_pu9ayq_Intf.importXML(paramObjectTypeRef, paramStreamOps, paramIImportXMLControl);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        // The retry decision for an import sees only the Throwable, not the ManagedObject built so
        // far.
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      // All importXML overloads share this message text, so the attached stack trace is what tells
      // them apart in a log.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.importXML():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return managedObject;
  }
  
  /**
   * Passes an array of ManagedObjectRef to the bean and returns the array the bean produces. The
   * caller's array is placed as one element of the argument list, not spread into it.
   */
  public com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(com.garderen.as.client.common.ref.ManagedObjectRef[] paramArrayOfManagedObjectRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // Wrapping the array in new Object[] { ... } makes it a single argument. By array covariance,
    // the bare ManagedObjectRef[] would otherwise be taken as the whole argument list.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramArrayOfManagedObjectRef }));
    com.garderen.as.client.common.ref.ManagedObjectRef[] arrayOfManagedObjectRef = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Whatever array the bean returns, null included, is passed straight back; no empty array
        // is put in its place.
        arrayOfManagedObjectRef = staticFileOps_pu9ayq_Intf.filterRefsForCurrentStage(paramArrayOfManagedObjectRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      // Same wrapping rule as the other three-exception methods, with the message naming
      // filterRefsForCurrentStage.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.filterRefsForCurrentStage():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return arrayOfManagedObjectRef;
  }
  
  /**
   * Looks up one ManagedObject from a ManagedObjectVCMRef without RequestParameters; the
   * two-argument overload further down takes parameters and has its own descriptor. Only
   * ApplicationException and ValidationException are declared, so cleanup exceptions of any other
   * type except EJBException are wrapped.
   */
  public com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The single reference is the only element of the argument array.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    com.garderen.as.client.javabean.ManagedObject managedObject = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The lookup result goes into managedObject, which stays null if the bean throws on every
        // pass.
        managedObject = staticFileOps_pu9ayq_Intf.findByContentManagementId(paramManagedObjectVCMRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      // With two checked types to pass through, this chain is one test shorter than in the methods
      // that also declare AuthorizationException.
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByContentManagementId():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return managedObject;
  }
  
  /**
   * Imports from a character Reader instead of a StreamOps and returns a ManagedObject. The Reader
   * is handed to the bean as is, so a retried pass reads from wherever the earlier pass left it.
   */
  public com.garderen.as.client.javabean.ManagedObject importXMLLocal(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef, Reader paramReader, com.garderen.as.client.javabean.IImportXMLControl paramIImportXMLControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    // The Reader sits between the type reference and the control in the argument array, in the
    // same order as the parameters.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramObjectTypeRef, paramReader, paramIImportXMLControl }));
    com.garderen.as.client.javabean.ManagedObject managedObject = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // This three-argument importXMLLocal resolves to the bean's Reader-only overload; the
        // four-argument form below adds an InputStream.
        managedObject = staticFileOps_pu9ayq_Intf.importXMLLocal(paramObjectTypeRef, paramReader, paramIImportXMLControl);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      // Shares its message text with the four-argument importXMLLocal, so the stack trace tells
      // the two apart.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.importXMLLocal():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return managedObject;
  }
  
  /**
   * Returns an IPagingList for a batch of ManagedObjectVCMRef lookups shaped by RequestParameters.
   * A one-argument overload near the end omits the parameters and uses its own descriptor.
   */
  public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef, com.garderen.as.client.common.RequestParameters paramRequestParameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // The array and the parameters object become two elements of the argument array; the array's
    // contents are not spread out.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramArrayOfManagedObjectVCMRef, paramRequestParameters }));
    com.garderen.as.client.javabean.IPagingList iPagingList = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The paging list is returned exactly as the bean built it, with no wrapping or copying
        // here.
        iPagingList = staticFileOps_pu9ayq_Intf.findByContentManagementIds(paramArrayOfManagedObjectVCMRef, paramRequestParameters);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        // The same retry rule applies to read-only lookups as to updates: any true answer repeats
        // the bean call.
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByContentManagementIds():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return iPagingList;
  }
  
  /**
   * Takes both a Reader and an InputStream and returns a StaticFile instead of a ManagedObject,
   * which sets it apart from the three-argument importXMLLocal. Both streams reach the bean
   * unchanged on every pass.
   */
  public com.garderen.as.client.javabean.StaticFile importXMLLocal(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef, Reader paramReader, InputStream paramInputStream, com.garderen.as.client.javabean.IImportXMLControl paramIImportXMLControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readerjava_io_InputStreamcom_vignette_as_client_javabean_IImportXMLControl;
    // The context handler gets four arguments in declared order: type reference, Reader,
    // InputStream and control.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramObjectTypeRef, paramReader, paramInputStream, paramIImportXMLControl }));
    com.garderen.as.client.javabean.StaticFile staticFile = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A retried pass reuses both streams as the previous pass left them, since this wrapper
        // keeps neither copy nor mark.
        staticFile = staticFileOps_pu9ayq_Intf.importXMLLocal(paramObjectTypeRef, paramReader, paramInputStream, paramIImportXMLControl);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.importXMLLocal():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    // A StaticFile is returned here, null if no pass completed the bean call.
    return staticFile;
  }
  
  /**
   * Fetches objects for an array of ManagedObjectRef and returns them as an IPagingList; the
   * overload further down adds RequestParameters. Only ApplicationException and
   * ValidationException are declared.
   */
  public com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] paramArrayOfManagedObjectRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // As in the other array-taking methods, the array is one element of the argument list.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramArrayOfManagedObjectRef }));
    com.garderen.as.client.javabean.IPagingList iPagingList = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The one-argument bean overload is called, matching the descriptor chosen above.
        iPagingList = staticFileOps_pu9ayq_Intf.findByIds(paramArrayOfManagedObjectRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByIds():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return iPagingList;
  }
  
  /**
   * Converts a ManagedObjectVCMRef into a ManagedObjectRef through the bean; asManagedObjectVCMRef
   * further down goes the other way. All three checked application exceptions are passed through.
   */
  public com.garderen.as.client.common.ref.ManagedObjectRef asManagedObjectRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The single source reference is the whole argument list.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    com.garderen.as.client.common.ref.ManagedObjectRef managedObjectRef = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The conversion runs inside the bean with the method state and business interface set,
        // like every other bean call in this class.
        managedObjectRef = staticFileOps_pu9ayq_Intf.asManagedObjectRef(paramManagedObjectVCMRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.asManagedObjectRef():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return managedObjectRef;
  }
  
  /**
   * Hands a ManagedObject to the bean and returns the bean's ManagedObject result, not the
   * argument, so a caller holding only the argument does not see what the bean returned.
   */
  public com.garderen.as.client.javabean.ManagedObject loadReferenceData(com.garderen.as.client.javabean.ManagedObject paramManagedObject) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObject }));
    com.garderen.as.client.javabean.ManagedObject managedObject = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's return value, whatever instance it is, replaces managedObject on each
        // completed pass.
        managedObject = staticFileOps_pu9ayq_Intf.loadReferenceData(paramManagedObject);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      // Unexpected exceptions from cleanup are reported under loadReferenceData.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.loadReferenceData():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return managedObject;
  }
  
  /**
   * Commits the given ManagedObject through the bean and returns the bean's result. If the retry
   * check asks for another pass after a commit has completed, commit runs on the bean again with
   * the same argument object.
   */
  public com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject paramManagedObject) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    // Only the object to commit is recorded in the argument array.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObject }));
    com.garderen.as.client.javabean.ManagedObject managedObject = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        managedObject = staticFileOps_pu9ayq_Intf.commit(paramManagedObject);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        // The commit's success or failure is judged by the Throwable recorded in this pass, which
        // is null after a normal return from the bean.
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.commit():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return managedObject;
  }
  
  /**
   * Returns an array of ManagedObjectVCMRef that the bean gives for the given reference.
   * getReferringManagedObjects at the end takes the same argument type but has a separate
   * descriptor.
   */
  public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    com.garderen.as.client.common.ref.ManagedObjectVCMRef[] arrayOfManagedObjectVCMRef = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The returned array is stored as is and may be null if the bean returns null.
        arrayOfManagedObjectVCMRef = staticFileOps_pu9ayq_Intf.getReferredManagedObjects(paramManagedObjectVCMRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.getReferredManagedObjects():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return arrayOfManagedObjectVCMRef;
  }
  
  /**
   * Void call taking a ManagedObject and TouchRequestParameters. Like delete, expireFromCache and
   * exportXMLLocal it returns nothing, so success only means cleanup threw nothing.
   */
  public void touch(com.garderen.as.client.javabean.ManagedObject paramManagedObject, com.garderen.as.client.common.TouchRequestParameters paramTouchRequestParameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    // The object and its touch parameters are the two elements of the argument array, in that
    // order.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObject, paramTouchRequestParameters }));
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's touch runs with the caller's parameters; a retried pass passes the same two
        // objects again.
        staticFileOps_pu9ayq_Intf.touch(paramManagedObject, paramTouchRequestParameters);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.touch():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
  }
  
  /**
   * Runs a query for a type given two strings, an Object[] and RequestParameters, returning an
   * IPagingList. Only ApplicationException is declared, so every other Exception from cleanup
   * apart from EJBException is wrapped.
   */
  public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef, String paramString1, String paramString2, Object[] paramArrayOfObject, com.garderen.as.client.common.RequestParameters paramRequestParameters) throws com.garderen.as.client.exception.ApplicationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    // The Object[] parameter is nested as the fourth element of the argument array, so its own
    // elements are not merged into the argument list.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramObjectTypeRef, paramString1, paramString2, paramArrayOfObject, paramRequestParameters }));
    com.garderen.as.client.javabean.IPagingList iPagingList = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The five-argument bean overload is called, in step with the five-argument descriptor
        // above.
        iPagingList = staticFileOps_pu9ayq_Intf.findManagedObjectsByQuery(paramObjectTypeRef, paramString1, paramString2, paramArrayOfObject, paramRequestParameters);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      // Any exception besides EJBException and ApplicationException ends up here, wrapped with
      // findManagedObjectsByQuery in its message.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findManagedObjectsByQuery():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return iPagingList;
  }
  
  /**
   * Returns the bean's boolean answer for the given reference. The result starts as false, so if
   * no pass completes the bean call and cleanup returns normally, the method returns false.
   */
  public boolean isReferenced(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    // bool1 holds the answer, while the bool declared inside the loop is the retry flag; mixing
    // them up would return the retry decision instead of the bean's answer.
    boolean bool1 = false;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A later pass that throws leaves bool1 with the value an earlier pass set, because the
        // assignment is skipped.
        bool1 = staticFileOps_pu9ayq_Intf.isReferenced(paramManagedObjectVCMRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.isReferenced():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return bool1;
  }
  
  /**
   * Looks up objects by a String[] path with RequestParameters and returns an IPagingList. Only
   * ApplicationException is declared.
   */
  public com.garderen.as.client.javabean.IPagingList findByPlacementPath(String[] paramArrayOfString, com.garderen.as.client.common.RequestParameters paramRequestParameters) throws com.garderen.as.client.exception.ApplicationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_findByPlacementPath_AScom_vignette_as_client_common_RequestParameters;
    // The path array is wrapped as one argument next to the parameters, so an empty or null array
    // is still a single element here.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramArrayOfString, paramRequestParameters }));
    com.garderen.as.client.javabean.IPagingList iPagingList = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The path and parameters go to the bean untouched, and its paging list becomes the
        // result.
        iPagingList = staticFileOps_pu9ayq_Intf.findByPlacementPath(paramArrayOfString, paramRequestParameters);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByPlacementPath():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return iPagingList;
  }
  
  /**
   * Returns the bean's Capability array. With no checked exceptions declared, the catch below
   * passes through only EJBException and wraps every other Exception from cleanup.
   */
  public Capability[] getAllCapabilities() {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_getAllCapabilities;
    // There are no arguments, so the context handler gets an empty array, not null.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    Capability[] arrayOfCapability = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The capability array is returned as the bean supplies it, null included.
        arrayOfCapability = staticFileOps_pu9ayq_Intf.getAllCapabilities();
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      // Even an application exception reaching this point is wrapped, since getAllCapabilities
      // declares none.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.getAllCapabilities():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return arrayOfCapability;
  }
  
  /**
   * Void call for an array of ManagedObjectVCMRef. The catch tests for ApplicationException and
   * AuthorizationException only; other Exceptions apart from EJBException are wrapped.
   */
  public void expireFromCache(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The reference array is the single element of the argument list, as with the other array
    // parameters.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramArrayOfManagedObjectVCMRef }));
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean acts on the whole array in one call; this wrapper does not iterate over it.
        staticFileOps_pu9ayq_Intf.expireFromCache(paramArrayOfManagedObjectVCMRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.expireFromCache():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
  }
  
  /**
   * Takes two StreamOps and returns a StaticFile. The first and second streams keep their
   * positions in both the argument array and the bean call, so swapping them here would swap them
   * for the bean.
   */
  public com.garderen.as.client.javabean.StaticFile importXML(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef, com.garderen.as.client.javabean.StreamOps paramStreamOps1, com.garderen.as.client.javabean.StreamOps paramStreamOps2, com.garderen.as.client.javabean.IImportXMLControl paramIImportXMLControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    // The four arguments are type reference, first stream, second stream and control, in the order
    // the bean receives them.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramObjectTypeRef, paramStreamOps1, paramStreamOps2, paramIImportXMLControl }));
    com.garderen.as.client.javabean.StaticFile staticFile = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Both StreamOps are reused unchanged by any retried pass.
        staticFile = staticFileOps_pu9ayq_Intf.importXML(paramObjectTypeRef, paramStreamOps1, paramStreamOps2, paramIImportXMLControl);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.importXML():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return staticFile;
  }
  
  /**
   * Finds one ManagedObject by ManagedObjectRef with RequestParameters. The one-argument overload
   * directly below has its own descriptor and argument array, but the same message text.
   */
  public com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef paramManagedObjectRef, com.garderen.as.client.common.RequestParameters paramRequestParameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // The reference and the parameters are recorded together for the context handler.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObjectRef, paramRequestParameters }));
    com.garderen.as.client.javabean.ManagedObject managedObject = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The two-argument bean overload is called; a null RequestParameters is passed on as null.
        managedObject = staticFileOps_pu9ayq_Intf.findById(paramManagedObjectRef, paramRequestParameters);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findById():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return managedObject;
  }
  
  /**
   * One-argument findById, which has no RequestParameters. It passes through ApplicationException
   * and ValidationException like its two-argument sibling.
   */
  public com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef paramManagedObjectRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObjectRef }));
    com.garderen.as.client.javabean.ManagedObject managedObject = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Resolves to the bean's one-argument findById, consistent with the descriptor chosen
        // above.
        managedObject = staticFileOps_pu9ayq_Intf.findById(paramManagedObjectRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findById():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return managedObject;
  }
  
  /**
   * Imports from a String with a boolean flag and returns a ManagedObject. This is the only method
   * here with a primitive parameter.
   */
  public com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef, String paramString, boolean paramBoolean) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    // The boolean is boxed with new Boolean so it can sit in the Object[] for the context handler.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramObjectTypeRef, paramString, new Boolean(paramBoolean) }));
    com.garderen.as.client.javabean.ManagedObject managedObject = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean receives the original primitive boolean, not the boxed copy made for the
        // context handler.
        managedObject = staticFileOps_pu9ayq_Intf.importXML(paramObjectTypeRef, paramString, paramBoolean);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.importXML():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return managedObject;
  }
  
  /**
   * Writes the export to a caller-supplied Writer instead of returning StreamOps, so the method is
   * void. Output already written by a failing pass stays in the Writer if a retry runs.
   */
  public void exportXMLLocal(com.garderen.as.client.javabean.ManagedObject paramManagedObject, Writer paramWriter, com.garderen.as.client.javabean.IExportXMLControl paramIExportXMLControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    // The Writer is recorded between the object and the control in the argument array.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObject, paramWriter, paramIExportXMLControl }));
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean writes into the caller's Writer directly; this wrapper neither buffers nor
        // flushes it.
        staticFileOps_pu9ayq_Intf.exportXMLLocal(paramManagedObject, paramWriter, paramIExportXMLControl);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.exportXMLLocal():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
  }
  
  /**
   * Two-argument lookup by ManagedObjectVCMRef with RequestParameters. It pairs with the
   * one-argument form earlier and passes through the same two checked types.
   */
  public com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef, com.garderen.as.client.common.RequestParameters paramRequestParameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // Reference and parameters are recorded as two arguments for the context handler.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObjectVCMRef, paramRequestParameters }));
    com.garderen.as.client.javabean.ManagedObject managedObject = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The result of the parameterised bean lookup is stored for the return.
        managedObject = staticFileOps_pu9ayq_Intf.findByContentManagementId(paramManagedObjectVCMRef, paramRequestParameters);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByContentManagementId():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return managedObject;
  }
  
  /**
   * Boolean query like isReferenced, with the same default of false when no pass sets the result.
   * It passes through all three checked application exceptions.
   */
  public boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    // This result variable is kept separate from the retry flag bool, as in isReferenced.
    boolean bool1 = false;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Each completed pass overwrites bool1 with the bean's latest answer.
        bool1 = staticFileOps_pu9ayq_Intf.hasReferences(paramManagedObjectVCMRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.hasReferences():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return bool1;
  }
  
  /**
   * Returns the bean's String form of a ManagedObject. The result starts as null, which is what
   * comes back if the bean throws and cleanup does not. Only ApplicationException is declared.
   */
  public String toXML(com.garderen.as.client.javabean.ManagedObject paramManagedObject) throws com.garderen.as.client.exception.ApplicationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
    // The object to render is the sole argument.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObject }));
    String string = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        string = staticFileOps_pu9ayq_Intf.toXML(paramManagedObject);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      // Unexpected exceptions are reported under toXML, with the cause's stack trace appended.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.toXML():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return string;
  }
  
  /**
   * Same query as the five-argument overload but without RequestParameters, under a separate
   * descriptor. Only ApplicationException is declared.
   */
  public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef paramObjectTypeRef, String paramString1, String paramString2, Object[] paramArrayOfObject) throws com.garderen.as.client.exception.ApplicationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    // The Object[] argument is again nested as one element, here the last of four.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramObjectTypeRef, paramString1, paramString2, paramArrayOfObject }));
    com.garderen.as.client.javabean.IPagingList iPagingList = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The four-argument bean overload is called, so no RequestParameters reach the bean.
        iPagingList = staticFileOps_pu9ayq_Intf.findManagedObjectsByQuery(paramObjectTypeRef, paramString1, paramString2, paramArrayOfObject);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findManagedObjectsByQuery():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return iPagingList;
  }
  
  /**
   * Converts a ManagedObjectRef into a ManagedObjectVCMRef, the reverse of asManagedObjectRef
   * above, and passes through all three checked application exceptions.
   */
  public com.garderen.as.client.common.ref.ManagedObjectVCMRef asManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectRef paramManagedObjectRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObjectRef }));
    com.garderen.as.client.common.ref.ManagedObjectVCMRef managedObjectVCMRef = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The converted reference from the bean is stored; a later failing pass leaves the earlier
        // value in place.
        managedObjectVCMRef = staticFileOps_pu9ayq_Intf.asManagedObjectVCMRef(paramManagedObjectRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.asManagedObjectVCMRef():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return managedObjectVCMRef;
  }
  
  /**
   * Two-argument findByIds with RequestParameters, returning an IPagingList. It pairs with the
   * one-argument form earlier.
   */
  public com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] paramArrayOfManagedObjectRef, com.garderen.as.client.common.RequestParameters paramRequestParameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // The reference array and the parameters are two separate elements of the argument array.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramArrayOfManagedObjectRef, paramRequestParameters }));
    com.garderen.as.client.javabean.IPagingList iPagingList = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The parameterised bean overload is called with the caller's array unchanged.
        iPagingList = staticFileOps_pu9ayq_Intf.findByIds(paramArrayOfManagedObjectRef, paramRequestParameters);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByIds():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return iPagingList;
  }
  
  /**
   * One-argument findByContentManagementIds without RequestParameters; otherwise it behaves like
   * the two-argument form earlier.
   */
  public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The reference array is nested as a single argument.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramArrayOfManagedObjectVCMRef }));
    com.garderen.as.client.javabean.IPagingList iPagingList = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The single-argument bean overload is called, matching the descriptor above.
        iPagingList = staticFileOps_pu9ayq_Intf.findByContentManagementIds(paramArrayOfManagedObjectVCMRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByContentManagementIds():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return iPagingList;
  }
  
  /**
   * Sibling of getAllCapabilities: it takes no arguments, declares no checked exceptions and
   * returns the bean's Capability array.
   */
  public Capability[] getNewCapabilities() {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_getNewCapabilities;
    // An empty argument array stands for the absent parameters.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    Capability[] arrayOfCapability = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's array is returned as given, possibly null.
        arrayOfCapability = staticFileOps_pu9ayq_Intf.getNewCapabilities();
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      // Every Exception from cleanup other than EJBException is wrapped here, since nothing
      // checked is declared.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.getNewCapabilities():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return arrayOfCapability;
  }
  
  /**
   * Returns the ManagedObjectVCMRef array the bean gives for references to the given object. It is
   * the companion to getReferredManagedObjects and has its own descriptor.
   */
  public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef paramManagedObjectVCMRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
    Throwable throwable = null;
    InvocationWrapper invocationWrapper = null;
    MethodDescriptor methodDescriptor = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The reference being asked about is the only argument recorded.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    com.garderen.as.client.common.ref.ManagedObjectVCMRef[] arrayOfManagedObjectVCMRef = null;
    do {
      boolean bool = false;
      StaticFileOps_pu9ayq_Intf staticFileOps_pu9ayq_Intf = (StaticFileOps_pu9ayq_Intf)invocationWrapper.getBean();
      int i = staticFileOps_pu9ayq_Intf.__WL_getMethodState();
      WLSessionEJBContext wLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(staticFileOps_pu9ayq_Intf);
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(128);
        wLSessionEJBContext = (WLSessionEJBContext)staticFileOps_pu9ayq_Intf.__WL_getEJBContext();
        wLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's array is kept as the result; if no pass completes, null is returned after a
        // normal cleanup.
        arrayOfManagedObjectVCMRef = staticFileOps_pu9ayq_Intf.getReferringManagedObjects(paramManagedObjectVCMRef);
      } catch (Throwable throwable1) {
        throwable = throwable1;
      } finally {
        if (wLSessionEJBContext != null) {
          wLSessionEJBContext.setBusinessInterfaceClass(null);
        } 
        staticFileOps_pu9ayq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        bool = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable throwable1) {
        throwable = throwable1;
        bool = false;
      } 
      if (!bool)
        break; 
    } while (true);
    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception throwable1) {
      if (throwable1 instanceof javax.ejb.EJBException)
        throw (javax.ejb.EJBException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ApplicationException)
        throw (com.garderen.as.client.exception.ApplicationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.AuthorizationException)
        throw (com.garderen.as.client.exception.AuthorizationException)throwable1; 
      if (throwable1 instanceof com.garderen.as.client.exception.ValidationException)
        throw (com.garderen.as.client.exception.ValidationException)throwable1; 
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.getReferringManagedObjects():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)throwable1), (Throwable)throwable1);
    } 
    return arrayOfManagedObjectVCMRef;
  }
  
  /**
   * Java serialization calls this private method when an instance is written. It throws
   * EJBException every time, so any attempt to serialize this local object fails with a message
   * that local references are only for co-located clients.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream) throws IOException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  /**
   * Deserialization counterpart, which also throws on every call, so no instance can be rebuilt
   * from an object stream.
   */
  private void readObject(ObjectInputStream paramObjectInputStream) throws IOException, ClassNotFoundException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
