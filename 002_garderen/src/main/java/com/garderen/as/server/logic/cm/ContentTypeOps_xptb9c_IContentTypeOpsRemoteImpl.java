/*
 * Exposes each operation of the IContentTypeOpsRemote business interface to remote callers by
 * running it through the WebLogic EJB container against a bean of type ContentTypeOps_xptb9c_Intf.
 * Every public business method follows one fixed sequence. It builds an EJBContextHandler from its
 * MethodDescriptor and arguments, then calls __WL_preInvoke to get an InvocationWrapper. It runs
 * the bean method inside a loop that __WL_postInvokeTxRetry can repeat, then calls
 * __WL_postInvokeCleanup and turns whatever that throws into the exceptions the method declares.
 * During each bean call the bean's method state and the context's business interface class are
 * changed, and finally blocks reset both. Only _WL_getBusinessObjectHandle and
 * getImplementedBusinessInterfaceName skip that sequence.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IContentTypeOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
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
 * Extends StatelessRemoteObject, whose __WL_preInvoke, __WL_postInvokeTxRetry and
 * __WL_postInvokeCleanup drive every business method below. The EOL constant used in every
 * UnexpectedException message is reached unqualified through the implemented PlatformConstants
 * interface.
 */
public final class ContentTypeOps_xptb9c_IContentTypeOpsRemoteImpl extends StatelessRemoteObject
    implements ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Business interface class set on the bean's context for the span of each bean call and cleared
   * right after it. It is also the value getImplementedBusinessInterfaceName reports by name.
   */
  private static final Class bIClass = IContentTypeOpsRemote.class;

  /**
   * One descriptor per remote operation, overloads included. The text after the method name spells
   * the parameter types: S for String, A for an array, b for boolean, so SS here means two String
   * parameters. Each business method hands its own field both to EJBContextHandler and to
   * __WL_preInvoke, so every field must stay matched to the method that uses it.
   */
  public static MethodDescriptor md_eo_projectNameChanged_SS;
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findObjectTypeByJavaClassName_S;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_hasInstances_com_garderen_as_client_common_ref_ObjectTypeRef;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findObjectTypeRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * No suffix after the method name, because getNewCapabilities takes no parameters.
   */
  public static MethodDescriptor md_eo_getNewCapabilities;
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findAllReferencedTypes_com_garderen_as_client_javabean_ContentType;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByName_S;
  public static MethodDescriptor md_eo_findObjectCount_com_garderen_as_client_common_ref_ObjectTypeRef;
  public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo_flushAllContentTypes;
  public static MethodDescriptor md_eo_findAll;
  public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_getRecordSourceXML_com_garderen_as_client_common_ref_ManagedObjectRef;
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
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_getRecordSourceXML_com_garderen_as_client_common_ObjectTypeData;
  public static MethodDescriptor md_eo_findAllWhoReferToMe_com_garderen_as_client_javabean_ContentType;
  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findAll_com_garderen_as_client_common_RequestParameters;
  /**
   * The Sb suffix marks the String-plus-boolean overload of importXML, whose boolean is boxed
   * before it enters the argument array.
   */
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
  public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
  /**
   * Used only by _WL_getBusinessObjectHandle, which passes it to the superclass without the bean
   * invocation loop.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  /**
   * Forwards a rename from oldName to newName to the bean and returns nothing. If
   * __WL_postInvokeCleanup raises one of the four declared exception types, it reaches the caller
   * unchanged. Any other Exception arrives wrapped in UnexpectedException.
   */
  public void projectNameChanged(String oldName, String newName)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    // Holds the latest recorded throwable, from the bean or from the retry check. It is declared
    // outside the loop so that it survives every pass and can be handed to __WL_postInvokeCleanup
    // at the end.
    Throwable __WL_ex = null;
    Object __WL_res = null;

    // The same descriptor goes to both the context handler and __WL_preInvoke, tying the call's
    // arguments and its container setup to one operation.
    MethodDescriptor __WL_md = md_eo_projectNameChanged_SS;
    // The arguments are packed into an Object array in declaration order, oldName first and
    // newName second.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_projectNameChanged_SS, new Object[] { oldName, newName });
    // __WL_preInvoke runs before any bean work and returns the wrapper that supplies the bean on
    // each pass and is given back to both post-invoke calls. It sits outside every try block, so
    // anything it throws leaves this method directly.
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    // Holds the bean's method state as read at the top of each pass, so the finally block can
    // write it back and the temporary value 128 never outlives the call.
    int __WL_methodState = 0;
    // Loop flag. It is true only when __WL_postInvokeTxRetry returns true, and it is forced to
    // false when that call throws.
    boolean __WL_currentTxStat = false;
    // The do-while form guarantees at least one bean call. A further pass happens only while the
    // retry check keeps returning true.
    do
    {
      // The bean is fetched from the wrapper on each pass rather than once, so a repeated pass
      // uses whatever instance the wrapper returns at that moment.
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      // Declared null inside the loop so the finally block can tell whether this pass got as far
      // as obtaining the context.
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        // pushBean here and popBean in finally bracket the bean call, so the helper's record of
        // the active bean is unwound even when the call fails.
        AllowedMethodsHelper.pushBean(__WL_bean);
        // The bean runs its business call under state 128. The value saved above goes back in
        // finally.
        __WL_bean.__WL_setMethodState(128);
        // The cast to WLSessionEJBContext gives access to setBusinessInterfaceClass. If the
        // context were of another type, the ClassCastException would be caught below like any bean
        // failure.
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        // The context reports IContentTypeOpsRemote while the bean runs. Finally resets it to
        // null, so the setting does not leak into later work on this context.
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // Both names reach the bean unchanged. The caller learns the outcome only through what the
        // post-invoke steps do with a thrown failure.
        __WL_bean.projectNameChanged(oldName, newName);
      }
      catch (Throwable __WL_ex1)
      {
        // Every Throwable, Errors included, is caught and stored instead of thrown. This lets the
        // finally block and the post-invoke step always run, and the container decides later what
        // the caller sees.
        __WL_ex = __WL_ex1;
      }
      finally
      {
        // Guards passes that failed before the context was obtained. Without it the finally block
        // would throw NullPointerException, and that exception would replace the recorded failure.
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        // Restores the state saved at the top of this pass, whether or not the call succeeded.
        __WL_bean.__WL_setMethodState(__WL_methodState);
        // Matches the pushBean at the start of the try block, keeping the helper's stack balanced
        // on every path that reaches finally.
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Hands the wrapper and the recorded throwable, null on success, to the container. A true
        // result sends control back to the top of the loop for another bean call with the same
        // arguments.
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        // If the retry check itself fails, its throwable replaces the bean's one and the flag is
        // cleared. A failing check therefore ends the loop instead of repeating it.
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      // Runs exactly once, after the last pass, with the last recorded throwable. A normal return
      // lets the method finish normally.
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return;
    }
    catch (Exception __WL_ex1)
    {
      // Exceptions from cleanup are sorted by type, and each declared checked type is rethrown as
      // itself, with RemoteException tested first. Errors are not caught by this catch block and
      // propagate as they are.
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Anything not matched above, such as a RuntimeException, is wrapped in
      // java.rmi.UnexpectedException, a RemoteException subclass the throws clause allows. The
      // message joins a fixed header naming the logic method, the EOL separator and the full stack
      // trace text, and the original is kept as the cause.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.projectNameChanged():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Deletes one ManagedObject through the same container sequence traced in projectNameChanged. It
   * declares the same four exception types, so its rethrow block has the same shape.
   */
  public void delete(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    Object __WL_res = null;

    MethodDescriptor __WL_md = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
    // The single argument becomes a one-element array. A null object is passed along as a null
    // element and is not rejected here.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_delete_com_garderen_as_client_javabean_ManagedObject, new Object[] { object });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // On a repeated pass the same ManagedObject instance is handed over again, carrying any
        // changes an earlier attempt made to it.
        __WL_bean.delete(object);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result repeats the delete with the same object, so the bean call must tolerate
        // being run more than once per remote call.
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      // The delete's outcome reaches the caller only as what this call throws or lets through.
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // The header names delete() without parameter types, which is enough to identify it because
      // delete has no overload in this class.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.delete():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Looks up an ObjectType by a Java class name string. Its throws clause has no
   * AuthorizationException, so the rethrow block tests only RemoteException, ApplicationException
   * and ValidationException.
   */
  public ObjectType findObjectTypeByJavaClassName(String javaClassName)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    // Starts as null. The value returned after cleanup is whatever the last bean pass stored, or
    // null if no pass stored one.
    ObjectType __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findObjectTypeByJavaClassName_S;
    // The class name string is the only element of the argument array. An empty or null name is
    // passed on as given.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findObjectTypeByJavaClassName_S, new Object[] { javaClassName });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The result is stored instead of returned, so the finally block, the retry check and
        // cleanup all run before the caller sees it. Each pass that completes overwrites the
        // previous value.
        __WL_res = __WL_bean.findObjectTypeByJavaClassName(javaClassName);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // The stored result is returned only when cleanup returns normally.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Any cleanup exception that is not one of the three types tested above, a RuntimeException
      // for example, is wrapped here.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findObjectTypeByJavaClassName():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Returns a paging list for an array of content management references. This is the one-argument
   * form; the overload further down also takes RequestParameters and uses its own descriptor.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    IPagingList __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The refs array as a whole becomes the single element of the argument array, so the handler
    // sees one argument, not one per reference.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef, new Object[] { refs });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // A null or empty refs array is passed through as given, so any check on it is up to the
        // bean.
        __WL_res = __WL_bean.findByContentManagementIds(refs);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // The list is returned exactly as the last completed pass stored it.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Both findByContentManagementIds overloads use the same message header, so the stack trace
      // text in the message is what tells them apart.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByContentManagementIds():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Loads one ManagedObject by its ManagedObjectRef without request parameters. The overload that
   * adds RequestParameters runs under a separate descriptor.
   */
  public ManagedObject findById(ManagedObjectRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    // Null unless a bean pass completes and stores a result.
    ManagedObject __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef, new Object[] { ref });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The ref goes to the bean untouched. If the bean throws, nothing is stored and the
        // failure is left to the post-invoke steps.
        __WL_res = __WL_bean.findById(ref);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      // Cleanup sees the throwable from the last pass that recorded one, and its decision
      // determines whether the stored object is returned.
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // This header text is shared with the two-argument findById.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findById():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObject __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        __WL_res = __WL_bean.findByContentManagementId(ref);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByContentManagementId():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Asks the bean whether the given object type has any instances. Only ApplicationException and
   * RemoteException are declared, so the rethrow block tests just those two.
   */
  public boolean hasInstances(ObjectTypeRef typeRef)
    throws ApplicationException, RemoteException
  {
    Throwable __WL_ex = null;
    // Primitive default false. The method returns false unless a completed bean pass stored true.
    boolean __WL_res = false;

    MethodDescriptor __WL_md = md_eo_hasInstances_com_garderen_as_client_common_ref_ObjectTypeRef;
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_hasInstances_com_garderen_as_client_common_ref_ObjectTypeRef, new Object[] { typeRef });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // Stored rather than returned, so a later pass requested by the retry check can replace
        // it.
        __WL_res = __WL_bean.hasInstances(typeRef);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // Returns the stored boolean once cleanup has accepted the call.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      // Any RemoteException from cleanup passes through as itself. The only other type let through
      // unwrapped is ApplicationException.
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }

      // Everything else, including any checked exception this method does not declare, ends up
      // inside UnexpectedException.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.hasInstances():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Overload of findById that also passes RequestParameters. It runs under its own descriptor,
   * distinct from the one-argument form, so container setup for the two can be configured apart.
   */
  public ManagedObject findById(ManagedObjectRef ref, RequestParameters params)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObject __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // Both arguments go into the array in order, ref first. A null params value is passed on
    // without a check here.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters, new Object[] { ref, params });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // Both arguments reach the bean exactly as the caller supplied them, on every pass.
        __WL_res = __WL_bean.findById(ref, params);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // The header reads the same as the one-argument findById, so the overload is not visible
      // from the message text alone.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findById():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Resolves the ObjectTypeRef for a content management reference. The declared types are
   * ApplicationException and ValidationException besides RemoteException.
   */
  public ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ObjectTypeRef __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findObjectTypeRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The single reference is wrapped as a one-element argument array for the context handler.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findObjectTypeRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The bean's answer replaces the null default only when the call completes without
        // throwing.
        __WL_res = __WL_bean.findObjectTypeRef(ref);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      // The type reference is returned only after this cleanup call finishes without an exception.
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Wraps any exception outside the three tested types, with the original kept as the cause.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findObjectTypeRef():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Returns a Capability array from the bean. Its throws clause lists only RemoteException, so
   * every other exception from cleanup, checked or not, is wrapped in UnexpectedException.
   */
  public Capability[] getNewCapabilities()
    throws RemoteException
  {
    Throwable __WL_ex = null;
    Capability[] __WL_res = null;

    MethodDescriptor __WL_md = md_eo_getNewCapabilities;
    // With no parameters, an empty array is passed to the handler instead of null.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_getNewCapabilities, new Object[0]);
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The array from the bean is kept as the result. A null array from the bean is returned as
        // null.
        __WL_res = __WL_bean.getNewCapabilities();
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      // RemoteException is the only type tested, because it is the only one this method declares.
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }

      // Everything that is not a RemoteException arrives here, including ApplicationException if
      // cleanup raises one.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getNewCapabilities():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Expires the referenced objects from a cache through the bean. The rethrow block tests
   * RemoteException, ApplicationException and AuthorizationException, matching its throws clause,
   * which has no ValidationException.
   */
  public void expireFromCache(ManagedObjectVCMRef[] refs)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Throwable __WL_ex = null;
    Object __WL_res = null;

    MethodDescriptor __WL_md = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The whole reference array is the single argument, and a zero-length array is passed on
    // unchanged.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef, new Object[] { refs });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // Void call, so a repeated pass simply runs the expiry again for the same references.
        __WL_bean.expireFromCache(refs);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return;
    }
    catch (Exception __WL_ex1)
    {
      // AuthorizationException is tested after ApplicationException, so an exception of both types
      // would leave through the ApplicationException branch.
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }

      // Exceptions outside the three tested types are wrapped here.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.expireFromCache():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Returns the ContentType array the bean reports as referenced by the given ContentType.
   */
  public ContentType[] findAllReferencedTypes(ContentType type)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ContentType[] __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findAllReferencedTypes_com_garderen_as_client_javabean_ContentType;
    // The ContentType is passed as a single argument, and a null type is not filtered here.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findAllReferencedTypes_com_garderen_as_client_javabean_ContentType, new Object[] { type });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The array the bean returns is held until cleanup completes, then handed back.
        __WL_res = __WL_bean.findAllReferencedTypes(type);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // Null is returned when no completed pass stored an array.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Message header for the referenced-types lookup. The cause keeps the original exception.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findAllReferencedTypes():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Paging lookup for an array of ManagedObjectRef with RequestParameters. It is the two-argument
   * partner of findByIds(refs) and uses a separate descriptor.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters params)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    IPagingList __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // Two elements: the refs array itself, then params.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters, new Object[] { refs, params });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The same refs array and params are given to the bean on each pass the retry check
        // requests.
        __WL_res = __WL_bean.findByIds(refs, params);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Both findByIds overloads share this header text.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByIds():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Looks up an ObjectType by name, with the same three declared exception types as
   * findObjectTypeByJavaClassName.
   */
  public ObjectType findByName(String name)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ObjectType __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findByName_S;
    // The name string is the only element of the argument array.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findByName_S, new Object[] { name });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // Each completed pass overwrites the stored ObjectType, so the returned value comes from
        // the last pass that finished.
        __WL_res = __WL_bean.findByName(name);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // Returned after cleanup, which sees the last recorded throwable, returns normally.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByName():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Returns the number of objects of a type as a primitive int. Only ApplicationException and
   * RemoteException are declared.
   */
  public int findObjectCount(ObjectTypeRef typeRef)
    throws ApplicationException, RemoteException
  {
    Throwable __WL_ex = null;
    // Default 0, used when no pass stores a count. For example, if a first pass stored 5 and a
    // retried pass then threw before assigning, 5 is still what is returned when cleanup returns
    // normally.
    int __WL_res = 0;

    MethodDescriptor __WL_md = md_eo_findObjectCount_com_garderen_as_client_common_ref_ObjectTypeRef;
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findObjectCount_com_garderen_as_client_common_ref_ObjectTypeRef, new Object[] { typeRef });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The int goes straight into the local with no boxing, and a later pass replaces it.
        __WL_res = __WL_bean.findObjectCount(typeRef);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // The count is returned only after cleanup returns normally.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }

      // Any exception other than RemoteException or ApplicationException is wrapped, with its
      // stack trace copied into the message.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findObjectCount():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Passes a ManagedObject and TouchRequestParameters to the bean's touch operation. It returns
   * nothing and declares all four exception types.
   */
  public void touch(ManagedObject object, TouchRequestParameters params)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    Object __WL_res = null;

    MethodDescriptor __WL_md = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    // The argument array holds the object first and the touch parameters second.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters, new Object[] { object, params });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // A repeated pass sends the same object and parameters again.
        __WL_bean.touch(object, params);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // The void call ends here once cleanup accepts it.
      return;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Wrapped failures keep the original as the cause, so callers can still inspect it.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.touch():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * One-argument findByIds. It has no RequestParameters and its own descriptor.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    IPagingList __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // The refs array is the sole element of the argument array.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef, new Object[] { refs });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The paging list from the bean is kept until the post-invoke steps finish.
        __WL_res = __WL_bean.findByIds(refs);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // The header is identical to the two-argument findByIds.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByIds():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Imports XML from a StreamOps source into a new ManagedObject of the given type, under the
   * control settings. It declares all four exception types.
   */
  public ManagedObject importXML(ObjectTypeRef typeRef, StreamOps stream, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObject __WL_res = null;

    MethodDescriptor __WL_md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    // Three arguments in order: type reference, stream, control.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl, new Object[] { typeRef, stream, control });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // A repeated pass hands the bean the same StreamOps instance, not a fresh one, in whatever
        // state the earlier attempt left it.
        __WL_res = __WL_bean.importXML(typeRef, stream, control);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // The imported object is returned only after cleanup returns normally.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // This importXML header is shared with the String-and-boolean overload.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.importXML():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Asks the bean to flush all content types. It has no arguments and no result, and only
   * ApplicationException and RemoteException are declared.
   */
  public void flushAllContentTypes()
    throws ApplicationException, RemoteException
  {
    Throwable __WL_ex = null;
    Object __WL_res = null;

    MethodDescriptor __WL_md = md_eo_flushAllContentTypes;
    // Empty argument array, since the operation takes no parameters.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_flushAllContentTypes, new Object[0]);
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // Nothing is stored. Only a thrown failure records anything for the post-invoke steps.
        __WL_bean.flushAllContentTypes();
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // Returns once cleanup accepts the flush.
      return;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }

      // Exceptions that are neither RemoteException nor ApplicationException are wrapped here.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.flushAllContentTypes():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Parameterless findAll returning a paging list. The overload taking RequestParameters has its
   * own descriptor.
   */
  public IPagingList findAll()
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    IPagingList __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findAll;
    // Empty argument array for a call with no parameters.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findAll, new Object[0]);
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The list stays null here if the bean throws on this pass.
        __WL_res = __WL_bean.findAll();
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Both findAll overloads share this header.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findAll():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Exports a ManagedObject as XML into the caller's Writer under the given control. It returns
   * nothing and declares all four exception types.
   */
  public void exportXMLLocal(ManagedObject object, Writer writer, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    Object __WL_res = null;

    MethodDescriptor __WL_md = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    // The argument array holds object, writer and control, in that order.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl, new Object[] { object, writer, control });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // A repeated pass gives the bean the same Writer instance, so output from an earlier
        // attempt stays in it.
        __WL_bean.exportXMLLocal(object, writer, control);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // The method returns once cleanup accepts the export.
      return;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.exportXMLLocal():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Returns an XML string for a ManagedObjectRef. The overload taking ObjectTypeData uses a
   * separate descriptor.
   */
  public String getRecordSourceXML(ManagedObjectRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    String __WL_res = null;

    MethodDescriptor __WL_md = md_eo_getRecordSourceXML_com_garderen_as_client_common_ref_ManagedObjectRef;
    // A single-element argument array holding the reference.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_getRecordSourceXML_com_garderen_as_client_common_ref_ManagedObjectRef, new Object[] { ref });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The string from the bean replaces the null default only when the call completes.
        __WL_res = __WL_bean.getRecordSourceXML(ref);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // The header is shared with the ObjectTypeData overload.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getRecordSourceXML():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Runs a query over objects of a type, with an order string, positional query arguments and
   * RequestParameters, and returns a paging list. Only ApplicationException and RemoteException
   * are declared.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String query, String order, Object[] queryArgs, RequestParameters params)
    throws ApplicationException, RemoteException
  {
    Throwable __WL_ex = null;
    IPagingList __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    // Five elements, in declaration order. The queryArgs array is nested as one element, so the
    // handler sees five arguments however many query arguments there are.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters, new Object[] { typeRef, query, order, queryArgs, params });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The query text and arguments reach the bean exactly as given. Nothing here inspects or
        // checks them.
        __WL_res = __WL_bean.findManagedObjectsByQuery(typeRef, query, order, queryArgs, params);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      // Only two types are rethrown as themselves, because this overload declares only
      // ApplicationException besides RemoteException.
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }

      // This header is shared with the four-argument overload.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findManagedObjectsByQuery():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Asks the bean to clear its cache. It has no arguments and no result, and declares only
   * ApplicationException and RemoteException.
   */
  public void clearCache()
    throws ApplicationException, RemoteException
  {
    Throwable __WL_ex = null;
    Object __WL_res = null;

    MethodDescriptor __WL_md = md_eo_clearCache;
    // Empty argument array.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_clearCache, new Object[0]);
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // A repeated pass runs the clear again, with nothing carried between passes.
        __WL_bean.clearCache();
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }

      // Exceptions outside the two tested types are wrapped.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.clearCache():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Returns an XML string for the given ManagedObject. Only ApplicationException and
   * RemoteException are declared.
   */
  public String toXML(ManagedObject object)
    throws ApplicationException, RemoteException
  {
    Throwable __WL_ex = null;
    String __WL_res = null;

    MethodDescriptor __WL_md = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
    // The object is the sole element of the argument array.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_toXML_com_garderen_as_client_javabean_ManagedObject, new Object[] { object });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The string is stored for return after the post-invoke steps.
        __WL_res = __WL_bean.toXML(object);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // A null string is returned if no pass stored a value.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.toXML():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Returns the references to objects that refer to the given object. All four exception types are
   * declared and rethrown as themselves.
   */
  public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObjectVCMRef[] __WL_res = null;

    MethodDescriptor __WL_md = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // A single reference in a one-element argument array.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The returned array comes from the last completed pass.
        __WL_res = __WL_bean.getReferringManagedObjects(ref);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      // The four declared types are tested in the order RemoteException, ApplicationException,
      // AuthorizationException, ValidationException, and the first match wins.
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getReferringManagedObjects():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Reports whether the given object is referenced, as a primitive boolean. All four exception
   * types are declared.
   */
  public boolean isReferenced(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    // Default false, kept unless a completed pass stores true.
    boolean __WL_res = false;

    MethodDescriptor __WL_md = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The boolean from the bean overwrites the default on each completed pass.
        __WL_res = __WL_bean.isReferenced(ref);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // The stored boolean is returned after cleanup returns normally.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.isReferenced():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Four-argument form of the query lookup, without RequestParameters, under its own descriptor.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String query, String order, Object[] queryArgs)
    throws ApplicationException, RemoteException
  {
    Throwable __WL_ex = null;
    IPagingList __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    // Four elements, with queryArgs nested as one of them.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO, new Object[] { typeRef, query, order, queryArgs });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // Arguments reach the bean in the same order they were declared.
        __WL_res = __WL_bean.findManagedObjectsByQuery(typeRef, query, order, queryArgs);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }

      // The header is the same as the five-argument overload.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findManagedObjectsByQuery():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Two-argument findByContentManagementId that adds RequestParameters, with its own descriptor
   * distinct from the one-argument form.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref, RequestParameters params)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObject __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // The reference first, then params.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new Object[] { ref, params });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The same reference and parameters are used on every pass.
        __WL_res = __WL_bean.findByContentManagementId(ref, params);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // The header is shared with the one-argument findByContentManagementId.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByContentManagementId():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Hands a ManagedObject to the bean's loadReferenceData and returns the ManagedObject the bean
   * gives back. All four exception types are declared.
   */
  public ManagedObject loadReferenceData(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObject __WL_res = null;

    MethodDescriptor __WL_md = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    // The input object is the single argument.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject, new Object[] { object });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The returned object is whatever the bean produced, and it may or may not be the same
        // instance that was passed in.
        __WL_res = __WL_bean.loadReferenceData(object);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // Returned after cleanup, or null if no pass completed.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.loadReferenceData():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Flushes one object type through the bean. It returns nothing and declares ApplicationException
   * and RemoteException only.
   */
  public void flushObjectType(ObjectTypeRef typeRef)
    throws ApplicationException, RemoteException
  {
    Throwable __WL_ex = null;
    Object __WL_res = null;

    MethodDescriptor __WL_md = md_eo_flushObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
    // The type reference is the only argument.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_flushObjectType_com_garderen_as_client_common_ref_ObjectTypeRef, new Object[] { typeRef });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // No result is stored. Only a thrown failure is recorded.
        __WL_bean.flushObjectType(typeRef);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }

      // Exceptions outside the two tested types are wrapped.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.flushObjectType():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Returns a Capability array. Like getNewCapabilities, it declares only RemoteException, so
   * every other exception from cleanup is wrapped.
   */
  public Capability[] getAllCapabilities()
    throws RemoteException
  {
    Throwable __WL_ex = null;
    Capability[] __WL_res = null;

    MethodDescriptor __WL_md = md_eo_getAllCapabilities;
    // Empty argument array for a parameterless call.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_getAllCapabilities, new Object[0]);
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The bean's array replaces the null default when the call completes.
        __WL_res = __WL_bean.getAllCapabilities();
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      // The only type passed through unwrapped.
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getAllCapabilities():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Reports whether the given object has references, as a primitive boolean. All four exception
   * types are declared.
   */
  public boolean hasReferences(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    // False unless a completed pass stores true.
    boolean __WL_res = false;

    MethodDescriptor __WL_md = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // Each completed pass overwrites the stored answer.
        __WL_res = __WL_bean.hasReferences(ref);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // The answer reaches the caller only after cleanup returns normally.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.hasReferences():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Converts a content management reference into a ManagedObjectRef through the bean. All four
   * exception types are declared.
   */
  public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObjectRef __WL_res = null;

    MethodDescriptor __WL_md = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The reference to convert is the single argument.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The converted reference is stored for return after the post-invoke steps.
        __WL_res = __WL_bean.asManagedObjectRef(ref);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Message header for the conversion. The original exception is the cause.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.asManagedObjectRef():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Passes an array of ManagedObjectRef to the bean and returns the array it gives back. All four
   * exception types are declared.
   */
  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObjectRef[] __WL_res = null;

    MethodDescriptor __WL_md = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // The input array as a whole is one element of the argument array.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef, new Object[] { refs });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The result array is whatever the bean returns, so its length and order are set there,
        // not here.
        __WL_res = __WL_bean.filterRefsForCurrentStage(refs);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // Null is returned only if no pass stored an array.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.filterRefsForCurrentStage():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Returns the references to objects the given object refers to. It is the counterpart of
   * getReferringManagedObjects and declares the same four exception types.
   */
  public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObjectVCMRef[] __WL_res = null;

    MethodDescriptor __WL_md = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One reference in a one-element argument array.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { ref });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The bean's array is stored and replaced on each completed pass.
        __WL_res = __WL_bean.getReferredManagedObjects(ref);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Exceptions outside the four declared types are wrapped here.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getReferredManagedObjects():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Exports a ManagedObject as XML and returns a StreamOps instead of writing to a caller's Writer
   * as exportXMLLocal does. All four exception types are declared.
   */
  public StreamOps exportXML(ManagedObject object, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    StreamOps __WL_res = null;

    MethodDescriptor __WL_md = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    // Two arguments: the object, then the control.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl, new Object[] { object, control });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The StreamOps from the last completed pass is what the caller receives.
        __WL_res = __WL_bean.exportXML(object, control);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // Returned after cleanup returns normally.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.exportXML():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Two-argument findByContentManagementIds that adds RequestParameters, under its own descriptor.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs, RequestParameters params)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    IPagingList __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // The refs array and params are the two elements, in that order.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new Object[] { refs, params });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // Both arguments are passed unchanged on every pass.
        __WL_res = __WL_bean.findByContentManagementIds(refs, params);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // The header is the same as the one-argument overload.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByContentManagementIds():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Overload of getRecordSourceXML that takes ObjectTypeData instead of a reference. It has its
   * own descriptor and declares the same exception types.
   */
  public String getRecordSourceXML(ObjectTypeData data)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    String __WL_res = null;

    MethodDescriptor __WL_md = md_eo_getRecordSourceXML_com_garderen_as_client_common_ObjectTypeData;
    // The data object is the single argument.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_getRecordSourceXML_com_garderen_as_client_common_ObjectTypeData, new Object[] { data });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The XML string replaces the null default when the bean completes.
        __WL_res = __WL_bean.getRecordSourceXML(data);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // The header text matches the reference-based overload.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getRecordSourceXML():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Returns the ContentType array the bean reports as referring to the given ContentType. It is
   * the reverse lookup of findAllReferencedTypes.
   */
  public ContentType[] findAllWhoReferToMe(ContentType type)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ContentType[] __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findAllWhoReferToMe_com_garderen_as_client_javabean_ContentType;
    // The ContentType is the only argument.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findAllWhoReferToMe_com_garderen_as_client_javabean_ContentType, new Object[] { type });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The bean's array is stored until cleanup returns.
        __WL_res = __WL_bean.findAllWhoReferToMe(type);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // Returned only after cleanup accepts the call.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findAllWhoReferToMe():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Converts a ManagedObjectRef into a content management reference. It is the reverse of
   * asManagedObjectRef and declares the same four exception types.
   */
  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObjectVCMRef __WL_res = null;

    MethodDescriptor __WL_md = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    // The reference to convert is the single argument.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef, new Object[] { ref });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The converted reference from the last completed pass is kept.
        __WL_res = __WL_bean.asManagedObjectVCMRef(ref);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Message header for the reverse conversion.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.asManagedObjectVCMRef():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Hands a ManagedObject to the bean's commit and returns the ManagedObject the bean gives back.
   * All four exception types are declared.
   */
  public ManagedObject commit(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObject __WL_res = null;

    MethodDescriptor __WL_md = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    // The object to commit is the single argument.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_commit_com_garderen_as_client_javabean_ManagedObject, new Object[] { object });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // When the retry check requests another pass, commit runs again with the same object
        // instance, including any changes the earlier attempt made to it.
        __WL_res = __WL_bean.commit(object);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // The committed object is returned only after cleanup returns normally.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Exceptions outside the four declared types are wrapped with the original as the cause.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.commit():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * findAll with RequestParameters. It uses a separate descriptor from the parameterless findAll.
   */
  public IPagingList findAll(RequestParameters params)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    IPagingList __WL_res = null;

    MethodDescriptor __WL_md = md_eo_findAll_com_garderen_as_client_common_RequestParameters;
    // A one-element array holding params, which may be null as far as this method checks.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_findAll_com_garderen_as_client_common_RequestParameters, new Object[] { params });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The paging list from the last completed pass is returned.
        __WL_res = __WL_bean.findAll(params);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // Shares its header with the parameterless findAll.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findAll():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Imports XML given as a String, with a boolean flag, into a ManagedObject of the given type.
   * All four exception types are declared.
   */
  public ManagedObject importXML(ObjectTypeRef typeRef, String xml, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObject __WL_res = null;

    MethodDescriptor __WL_md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    // The primitive flag is boxed into a Boolean so it can sit in the Object argument array after
    // typeRef and xml.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb, new Object[] { typeRef, xml, new Boolean(flag) });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // The bean receives the primitive flag directly. The boxed copy is only for the context
        // handler.
        __WL_res = __WL_bean.importXML(typeRef, xml, flag);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      // The same importXML header is used by the StreamOps overload.
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.importXML():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Imports XML read from a caller's Reader into a ManagedObject of the given type, under the
   * control settings. All four exception types are declared.
   */
  public ManagedObject importXMLLocal(ObjectTypeRef typeRef, Reader reader, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable __WL_ex = null;
    ManagedObject __WL_res = null;

    MethodDescriptor __WL_md = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    // The arguments are typeRef, reader and control, in that order.
    EJBContextHandler __WL_ctxHan = new EJBContextHandler(md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl, new Object[] { typeRef, reader, control });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctxHan);

    int __WL_methodState = 0;
    boolean __WL_currentTxStat = false;
    do
    {
      ContentTypeOps_xptb9c_Intf __WL_bean = (ContentTypeOps_xptb9c_Intf) __WL_wrap.getBean();
      __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(bIClass);
        // A repeated pass gives the bean the same Reader instance, positioned wherever the earlier
        // attempt left it.
        __WL_res = __WL_bean.importXMLLocal(typeRef, reader, control);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
      }
      finally
      {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        __WL_currentTxStat = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ex);
      }
      catch (Throwable __WL_ex1)
      {
        __WL_ex = __WL_ex1;
        __WL_currentTxStat = false;
      }
    }
    while (__WL_currentTxStat);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_ex);
      // The imported object is returned after cleanup returns normally.
      return __WL_res;
    }
    catch (Exception __WL_ex1)
    {
      if ((__WL_ex1 instanceof RemoteException)) {
        throw ((RemoteException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ApplicationException)) {
        throw ((ApplicationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)__WL_ex1);
      }
      if ((__WL_ex1 instanceof ValidationException)) {
        throw ((ValidationException)__WL_ex1);
      }

      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.importXMLLocal():").append(EOL).append(StackTraceUtils.throwable2StackTrace(__WL_ex1)).toString(), __WL_ex1);
    }
  }

  /**
   * Returns a BusinessHandle by delegating straight to the superclass. It builds no context
   * handler, runs no bean loop and has no exception mapping.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    // Passes the handle descriptor to the superclass method of the same name, so any
    // RemoteException it throws reaches the caller unchanged.
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }

  /**
   * Reports the business interface by class name, for example
   * com.garderen.as.client.ejb.IContentTypeOpsRemote, taken from the same constant that is set on
   * the context during each call.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }
}
