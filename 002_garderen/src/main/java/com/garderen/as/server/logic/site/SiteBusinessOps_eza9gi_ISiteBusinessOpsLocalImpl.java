/*
 * Sends each call on a local business interface through the WebLogic EJB container to a bean
 * instance. Every public business method follows the same path. It picks its own static
 * MethodDescriptor and calls __WL_preInvoke once with that descriptor and the boxed arguments,
 * then loops: take the bean from the InvocationWrapper, set the bean's method state and context,
 * delegate, restore the bean, and ask __WL_postInvokeTxRetry whether to run again. After the loop,
 * __WL_postInvokeCleanup gets the last recorded failure; any Exception it throws is rethrown under
 * one of the method's declared types or wrapped in a new EJBException. Java serialization of the
 * object is refused both when writing and when reading.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteBusinessOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Collection;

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
 * Local business-interface object that runs each call on a pooled bean inside the
 * container's invoke, transaction-retry and cleanup lifecycle.
 */
public final class SiteBusinessOps_eza9gi_ISiteBusinessOpsLocalImpl extends StatelessLocalObject
  implements ISiteBusinessOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set on the bean's session context only while a delegated call runs, and reset to null in each
   * finally block, so the context does not keep the interface class between calls on a shared
   * bean.
   */
  private static final Class bIClass = ISiteBusinessOpsLocal.class;

  /**
   * One descriptor per business method, with a separate one for each overload; each method hands
   * its own descriptor to __WL_preInvoke and to the EJBContextHandler. This class never assigns
   * these fields, so a method whose field is still null at call time passes that null on.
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
  public static MethodDescriptor md_eo_findBySiteAndObjectType_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_ref_ObjectTypeRef;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_findByAssociatedManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * Descriptor for the no-argument getAllCapabilities, whose context handler gets an empty
   * argument array.
   */
  public static MethodDescriptor md_eo_getAllCapabilities;
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * The two findById overloads use distinct descriptors: this one for the (ref, params) form, the
   * next one for the single-ref form.
   */
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
  /**
   * Descriptor for the (ObjectTypeRef, String, boolean) importXML overload, kept apart from the
   * StreamOps overload's descriptor declared earlier.
   */
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
  public static MethodDescriptor md_eo_getBusinessObjectRefs_com_garderen_as_client_javabean_SiteBusiness;
  public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_getBusinessObjectRefsBySite_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * Descriptor for the no-argument getNewCapabilities; like getAllCapabilities it has no checked
   * exceptions to rethrow.
   */
  public static MethodDescriptor md_eo_getNewCapabilities;
  public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

  /**
   * Returns the StreamOps that the bean's exportXML builds for the object and control. The value
   * comes from the last bean call that returned normally. If no pass returned normally, null is
   * returned, but only if cleanup does not throw. The commented steps here are the pattern the
   * other business methods repeat with their own descriptor, arguments and exception list.
   */
  public StreamOps exportXML(ManagedObject object, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Holds the latest Throwable from the bean call or from the retry check, and is handed to
    // cleanup after the loop; it stays null when nothing has failed.
    Throwable failure = null;

    Object unused = null;

    // The same descriptor object keys both the pre-invoke call and the context handler built from
    // it.
    MethodDescriptor descriptor = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;

    // Pre-invoke runs once, before the loop, so every retry reuses this InvocationWrapper. The
    // arguments are boxed in declaration order (object, control) for the EJBContextHandler.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object, control }));

    // Starts at null, so if the bean never returns normally the value handed back after cleanup is
    // null.
    StreamOps result = null;
    // Each pass makes one bean call; the loop leaves only by the break when the retry check
    // returns false, or by the break after the retry check throws.
    while (true) {
      // The bean is read from the wrapper on every pass rather than once before the loop, so a
      // retried call uses whatever instance the wrapper holds at that point.
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      // The current method state is saved so the finally block can put the same value back
      // whatever the call's outcome.
      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        // Registers the bean with AllowedMethodsHelper for this call; the popBean in the finally
        // block undoes it, so the two calls must stay paired on every path.
        AllowedMethodsHelper.pushBean(bean);
        // The bean runs business code with method state 128; the value saved above is restored
        // afterwards.
        bean.__WL_setMethodState(128);
        // context is assigned only here. If pushing the bean or setting its state throws first,
        // context stays null and the finally block skips the reset.
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // Gives the bean's context the business interface the call came through, for as long as
        // the call runs.
        context.setBusinessInterfaceClass(bIClass);

        // Delegates to the bean's exportXML with the caller's arguments unchanged; a normal return
        // overwrites any value from an earlier pass.
        result = bean.exportXML(object, control);
      } catch (Throwable t) {
        // Every Throwable is caught and kept instead of propagated, so the retry check and cleanup
        // still see it. This includes Errors and runtime exceptions.
        failure = t;
      } finally {
        // Guards the case where the call failed before the context was obtained, since resetting a
        // null context would throw inside finally.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        // Puts back the method state saved at the start of this pass, so a retried pass again
        // starts from the bean's prior state.
        bean.__WL_setMethodState(methodState);
        // Matches the pushBean at the top of the try, so helper registrations do not pile up
        // across retries.
        AllowedMethodsHelper.popBean();
      }
      try {
        // Gives the container this pass's failure; a true answer repeats the whole get-bean, call
        // and reset sequence with the same argument objects.
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        // If the retry check itself throws, that Throwable replaces the bean's failure and the
        // loop ends, so cleanup sees the retry error and not the bean's.
        failure = t;
        break;
      }
    }

    try
    {
      // Cleanup runs once per method call, after the last pass, with the final failure; the result
      // is returned only if cleanup completes without throwing.
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      // Exceptions from cleanup are tested in order: an EJBException goes out as is, then
      // ApplicationException, AuthorizationException and ValidationException are each rethrown
      // under their own type, and the first match wins.
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      // Any other Exception, such as a RuntimeException that is not an EJBException, is wrapped in
      // a new EJBException. Its message is the prefix naming SiteBusinessOpsLogic.exportXML(),
      // then EOL, then the exception's stack trace text, and the exception is kept as the cause. A
      // Throwable that is not an Exception, such as an Error, is not caught here and leaves
      // cleanup unwrapped.
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.exportXML():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Runs the bean's delete on the given object and returns nothing, so it has no result variable
   * and success shows only as a normal return after cleanup. Its catch rethrows EJBException,
   * ApplicationException, AuthorizationException and ValidationException; any other Exception is
   * wrapped.
   */
  public void delete(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    MethodDescriptor descriptor = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;

    // The single argument is boxed into a one-element Object array for the context handler.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object }));

    while (true)
    {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Nothing to keep from the call; only a thrown Throwable is recorded, in failure.
        bean.delete(object);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Reached only when cleanup does not throw; an exception from cleanup is sorted by the catch
      // below instead.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      // The wrapped message starts with the prefix naming SiteBusinessOpsLogic.delete(), followed
      // by EOL and the stack trace of the caught exception.
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.delete():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Imports from a StreamOps source for the given object type and returns the ManagedObject built
   * by the bean's three-argument importXML. The (ObjectTypeRef, String, boolean) overload further
   * down takes the same route under its own descriptor.
   */
  public ManagedObject importXML(ObjectTypeRef typeRef, StreamOps stream, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;

    // Arguments are boxed in declaration order: typeRef, stream, control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef, stream, control }));

    ManagedObject result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // If a retried pass throws after an earlier pass returned, result keeps the earlier pass's
        // value, because result is never reset inside the loop.
        result = bean.importXML(typeRef, stream, control);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      // The prefix names importXML() without parameter types, so this text is the same as the
      // String overload's; only the stack trace tells the two apart.
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.importXML():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Passes the refs array to the bean and returns whatever array the bean returns; this method
   * neither copies nor filters the array.
   */
  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;

    // The whole array is one argument: with a three-element refs, the boxed argument array has
    // length one and its only element is refs.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs }));

    ManagedObjectRef[] result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The returned array reference goes straight into result; it is not checked against the
        // input or for null.
        result = bean.filterRefsForCurrentStage(refs);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      // The wrapped message names filterRefsForCurrentStage(); the catch list above holds all four
      // exception types, the same as exportXML's.
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.filterRefsForCurrentStage():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Single-ref lookup that returns the bean's ManagedObject for vcmRef. Its catch list holds
   * EJBException, ApplicationException and ValidationException only, so any other Exception from
   * cleanup becomes a new EJBException.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    // One boxed argument, vcmRef; the (vcmRef, params) overload further down boxes two.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));

    ManagedObject result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // A null vcmRef is passed on unchanged; this method makes no checks of its own.
        result = bean.findByContentManagementId(vcmRef);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns null when no pass returned normally, provided cleanup returned without throwing.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByContentManagementId():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Import from a Reader, otherwise the same as the StreamOps import. This method neither reads
   * nor closes the Reader. A retried pass gives the bean the same Reader object again, not a fresh
   * one.
   */
  public ManagedObject importXMLLocal(ObjectTypeRef typeRef, Reader reader, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;

    // Boxed in order typeRef, reader, control; the Reader goes to the context handler as a plain
    // object reference.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef, reader, control }));

    ManagedObject result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Whatever the bean reads from the Reader on a failed pass is not rewound here before any
        // retry.
        result = bean.importXMLLocal(typeRef, reader, control);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.importXMLLocal():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Batch lookup by an array of VCM refs plus RequestParameters; returns the IPagingList the bean
   * builds. It rethrows EJBException, ApplicationException and ValidationException and wraps other
   * Exceptions.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters params)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;

    // Two entries in the argument array: the whole vcmRefs array as the first element and params
    // as the second.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRefs, params }));

    IPagingList result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The same vcmRefs and params objects are passed on every pass, so changes the bean makes
        // to them on one pass are visible on a retry.
        result = bean.findByContentManagementIds(vcmRefs, params);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByContentManagementIds():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Single-argument form of the batch id lookup; returns the bean's IPagingList for refs. The
   * (refs, params) overload further down uses its own descriptor.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;

    // refs is boxed as a single element, so an empty refs array still gives a one-element argument
    // array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs }));

    IPagingList result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        result = bean.findByIds(refs);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      // The message prefix names findByIds(), the same text used by the two-argument overload.
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByIds():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Converts a VCM reference into a ManagedObjectRef by delegating to the bean. The reverse
   * conversion is asManagedObjectVCMRef further down, which has its own descriptor. It rethrows
   * all four exception types from cleanup.
   */
  public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));

    ManagedObjectRef result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The bean's result is returned as is, whether or not it is null.
        result = bean.asManagedObjectRef(vcmRef);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.asManagedObjectRef():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Hands the object to the bean and returns the ManagedObject reference the bean gives back; this
   * method copies neither object.
   */
  public ManagedObject loadReferenceData(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object }));

    ManagedObject result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // On a retry, the same object instance is passed again, carrying any changes an earlier
        // pass made to it.
        result = bean.loadReferenceData(object);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.loadReferenceData():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Looks up one SiteBusiness for a site and object type pair; the arguments are boxed as siteRef,
   * then typeRef.
   */
  public SiteBusiness findBySiteAndObjectType(SiteRef siteRef, ObjectTypeRef typeRef)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findBySiteAndObjectType_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_ref_ObjectTypeRef;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { siteRef, typeRef }));

    // Typed as SiteBusiness, unlike the many lookups here that return ManagedObject or
    // IPagingList.
    SiteBusiness result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        result = bean.findBySiteAndObjectType(siteRef, typeRef);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      // AuthorizationException is not in this catch list, so one coming out of cleanup would be
      // wrapped like any other unlisted Exception.
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findBySiteAndObjectType():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Delegates commit for the object and returns the bean's ManagedObject. It rethrows
   * EJBException, ApplicationException, AuthorizationException and ValidationException.
   */
  public ManagedObject commit(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object }));

    ManagedObject result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // When the retry check returns true, bean.commit runs again with the same object instance,
        // so any changes the first pass made to that object are seen by the second.
        result = bean.commit(object);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // The committed object comes from the last pass that returned normally, not necessarily from
      // the first pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.commit():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Returns the array of VCM refs that the bean's getReferredManagedObjects gives for vcmRef.
   * getReferringManagedObjects, at the end of the class, takes the same parameter type but
   * delegates to a different bean method under its own descriptor.
   */
  public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));

    ManagedObjectVCMRef[] result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The array is returned without copying, so the caller holds the bean's own array
        // reference.
        result = bean.getReferredManagedObjects(vcmRef);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getReferredManagedObjects():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Forwards object and touchParams to the bean's touch. Like delete, it has no result variable
   * and success means a normal return after cleanup.
   */
  public void touch(ManagedObject object, TouchRequestParameters touchParams)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    MethodDescriptor descriptor = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;

    // Two boxed arguments, object then touchParams.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object, touchParams }));

    while (true)
    {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        bean.touch(object, touchParams);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns normally only if cleanup does not throw; a failure from cleanup goes through the
      // catch below.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.touch():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Five-argument query form; typeRef, query, orderBy, queryArgs and params are boxed in that
   * order. Only ApplicationException is declared, so the catch rethrows EJBException and
   * ApplicationException and wraps every other Exception.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String query, String orderBy, Object[] queryArgs, RequestParameters params)
    throws ApplicationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;

    // queryArgs stays one element: with two query args the boxed array has five entries, not six.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef, query, orderBy, queryArgs, params }));

    IPagingList result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The query text, ordering and arguments go to the bean unchanged; this method does not
        // parse or check them.
        result = bean.findManagedObjectsByQuery(typeRef, query, orderBy, queryArgs, params);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }

      // A ValidationException from cleanup is not listed here, so it would arrive wrapped in
      // EJBException with this findManagedObjectsByQuery() prefix.
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findManagedObjectsByQuery():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Asks the bean whether vcmRef is referenced and returns its boolean; all four exception types
   * are rethrown from cleanup.
   */
  public boolean isReferenced(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));

    // Starts as false, so if every pass throws and cleanup still returns normally, the caller sees
    // false and not an error.
    boolean result = false;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        result = bean.isReferenced(vcmRef);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // The primitive is returned directly; no boxing happens on the way out.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.isReferenced():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Returns the bean's IPagingList for a site ref, rethrowing EJBException, ApplicationException
   * and ValidationException.
   */
  public IPagingList findBySite(SiteRef siteRef)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef;

    // The site ref is the only boxed argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { siteRef }));

    IPagingList result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        result = bean.findBySite(siteRef);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findBySite():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Delegates the associated-object lookup for vcmRef and returns the list the bean builds; its
   * exception handling matches findBySite's.
   */
  public IPagingList findByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findByAssociatedManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));

    IPagingList result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The list reference from the bean is passed back without wrapping or copying.
        result = bean.findByAssociatedManagedObjectVCMRef(vcmRef);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByAssociatedManagedObjectVCMRef():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * No-argument call that declares no checked exceptions. Its catch rethrows EJBException only and
   * wraps every other Exception from cleanup, checked or not, so callers see only unchecked
   * exceptions.
   */
  public Capability[] getAllCapabilities()
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_getAllCapabilities;

    // new Object[0] gives the handler a zero-length argument list rather than null.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));

    Capability[] result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        result = bean.getAllCapabilities();
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      // Without declared checked types, this wrap is the only path for an ApplicationException or
      // ValidationException that cleanup might throw.
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getAllCapabilities():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Void batch call that hands the vcmRefs array to the bean's expireFromCache. It declares
   * ApplicationException and AuthorizationException but not ValidationException, and its catch
   * list matches that.
   */
  public void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, AuthorizationException
  {
    Throwable failure = null;

    MethodDescriptor descriptor = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;

    // The vcmRefs array is one element of the argument list, whatever its length.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRefs }));

    while (true)
    {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The array reference is passed as is; this method neither copies it nor checks whether it
        // is empty.
        bean.expireFromCache(vcmRefs);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }

      // A ValidationException from cleanup would be wrapped here, since this method does not
      // declare it.
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.expireFromCache():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Lookup by ref with RequestParameters; returns the bean's ManagedObject and rethrows
   * EJBException, ApplicationException and ValidationException.
   */
  public ManagedObject findById(ManagedObjectRef ref, RequestParameters params)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;

    // Two boxed arguments, ref then params, under the descriptor for this overload.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref, params }));

    ManagedObject result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Calls the bean's two-argument findById, so the overloads stay separate on the bean as
        // well.
        result = bean.findById(ref, params);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findById():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Single-ref form of findById; it differs from the form above only in its descriptor and its
   * one-element argument array.
   */
  public ManagedObject findById(ManagedObjectRef ref)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;

    // One boxed argument, ref, under the single-ref descriptor.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));

    ManagedObject result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        result = bean.findById(ref);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      // Same prefix as the two-argument overload; the overloads are told apart by descriptor, not
      // by this message.
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findById():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Imports from an XML String with a boolean flag. The flag is boxed for the context handler's
   * argument array, while the bean receives the primitive flag directly. It rethrows all four
   * exception types.
   */
  public ManagedObject importXML(ObjectTypeRef typeRef, String xml, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;

    // An Object array cannot hold a primitive, so new Boolean(flag) wraps it; with flag true, the
    // third element is a Boolean whose booleanValue() is true.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef, xml, new Boolean(flag) }));

    ManagedObject result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The bean gets the unboxed flag, not the Boolean built for the handler.
        result = bean.importXML(typeRef, xml, flag);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.importXML():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Returns the raw Collection the bean produces for a SiteBusiness; this method neither copies it
   * nor checks its element types.
   */
  public Collection getBusinessObjectRefs(SiteBusiness business)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_getBusinessObjectRefs_com_garderen_as_client_javabean_SiteBusiness;

    // The SiteBusiness is the only boxed argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { business }));

    Collection result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The Collection reference comes back from the bean as is and may be changed by whoever
        // holds it.
        result = bean.getBusinessObjectRefs(business);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getBusinessObjectRefs():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Export to a Writer: returns nothing and passes the Writer straight to the bean. This method
   * neither flushes nor closes it. A retried pass gets the same Writer again, and output from a
   * failed pass is not undone here.
   */
  public void exportXMLLocal(ManagedObject object, Writer writer, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;

    // Boxed in order object, writer, control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object, writer, control }));

    while (true)
    {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Output goes through the caller's Writer only; no StreamOps is built here, unlike
        // exportXML.
        bean.exportXMLLocal(object, writer, control);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.exportXMLLocal():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Lookup by VCM ref with RequestParameters; the same flow as the single-argument form, with
   * params added to the boxed arguments and to the bean call.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters params)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;

    // Two boxed arguments, vcmRef then params.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef, params }));

    ManagedObject result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        result = bean.findByContentManagementId(vcmRef, params);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      // The message prefix names findByContentManagementId(), shared with the single-argument
      // overload.
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByContentManagementId():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Returns the bean's hasReferences answer for vcmRef. It differs from isReferenced only in the
   * bean method and descriptor used. Like isReferenced it starts with a false result and rethrows
   * all four exception types.
   */
  public boolean hasReferences(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));

    // false is what a caller gets if no pass returns normally and cleanup does not throw.
    boolean result = false;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        result = bean.hasReferences(vcmRef);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.hasReferences():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Returns the String the bean builds for the object; it is null if no pass returned normally and
   * cleanup did not throw. Only ApplicationException is declared, so the catch rethrows
   * EJBException and ApplicationException and wraps the rest.
   */
  public String toXML(ManagedObject object)
    throws ApplicationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object }));

    String result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The String from the last pass that returned normally is the one returned.
        result = bean.toXML(object);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.toXML():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Four-argument query form without RequestParameters, with its own descriptor. queryArgs is
   * boxed as a single element, so the argument array always has four entries.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String query, String orderBy, Object[] queryArgs)
    throws ApplicationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef, query, orderBy, queryArgs }));

    IPagingList result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Calls the bean's four-argument findManagedObjectsByQuery, not the five-argument one with
        // a null params.
        result = bean.findManagedObjectsByQuery(typeRef, query, orderBy, queryArgs);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findManagedObjectsByQuery():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Converts a ManagedObjectRef into a VCM reference through the bean, reversing
   * asManagedObjectRef. It rethrows all four exception types from cleanup.
   */
  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));

    ManagedObjectVCMRef result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The bean's result is returned unchanged, including null.
        result = bean.asManagedObjectVCMRef(ref);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.asManagedObjectVCMRef():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Batch id lookup with RequestParameters; the refs array and params make up a two-element
   * argument array under this overload's descriptor.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters params)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs, params }));

    IPagingList result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Calls the bean's two-argument findByIds; the single-argument form above calls the
        // one-argument bean method.
        result = bean.findByIds(refs, params);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByIds():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Returns the raw Collection the bean gives for a site ref; it rethrows EJBException,
   * ApplicationException and ValidationException.
   */
  public Collection getBusinessObjectRefsBySite(SiteRef siteRef)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_getBusinessObjectRefsBySite_com_garderen_as_client_common_ref_SiteRef;

    // The site ref is the only boxed argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { siteRef }));

    Collection result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        result = bean.getBusinessObjectRefsBySite(siteRef);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getBusinessObjectRefsBySite():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Batch lookup by VCM refs without RequestParameters; the vcmRefs array is the single boxed
   * argument, and the bean's one-argument method is called.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRefs }));

    IPagingList result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The same array reference goes to the bean on every pass.
        result = bean.findByContentManagementIds(vcmRefs);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByContentManagementIds():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * No-argument call with no checked exceptions, following getAllCapabilities. Only EJBException
   * is rethrown as is; every other Exception from cleanup is wrapped.
   */
  public Capability[] getNewCapabilities()
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_getNewCapabilities;

    // Empty argument array, as in getAllCapabilities.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));

    Capability[] result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        result = bean.getNewCapabilities();
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getNewCapabilities():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  /**
   * Returns the array of VCM refs that the bean's getReferringManagedObjects gives for vcmRef, and
   * rethrows all four exception types from cleanup.
   */
  public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = null;

    Object unused = null;

    MethodDescriptor descriptor = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { vcmRef }));

    ManagedObjectVCMRef[] result = null;
    while (true) {
      SiteBusinessOps_eza9gi_Intf bean = (SiteBusinessOps_eza9gi_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();

      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The array from the bean is returned without copying.
        result = bean.getReferringManagedObjects(vcmRef);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        boolean retry = super.__WL_postInvokeTxRetry(wrapper, failure);
        if (!retry)
          break;
      } catch (Throwable t) {
        failure = t;
        break;
      }
    }

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }

      throw new EJBException(new StringBuffer().append("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getReferringManagedObjects():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
    }
  }

  // Local EJB references must never be serialized to remote clients.
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    // Java serialization calls this private hook, so writing this object fails with the unchecked
    // EJBException instead of an IOException.
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * The matching read hook fails the same way, so a serialized copy cannot be rebuilt into a
   * working object.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
