/*
 * Forwards every method of the ISiteContentTypeOpsLocal local business interface to a bean
 * instance that the WebLogic EJB container supplies, and wraps each call in one fixed invocation
 * protocol. A public method gives its static MethodDescriptor and an argument array to
 * __WL_preInvoke, which returns the InvocationWrapper that supplies the bean. It then loops: each
 * pass marks the bean and its session context for the call, invokes the bean's method with the
 * same signature, undoes the marks and asks __WL_postInvokeTxRetry whether to run again. After the
 * loop, __WL_postInvokeCleanup receives the last captured Throwable. Any Exception it throws is
 * rethrown when it is an EJBException or a checked type the method declares, and is otherwise
 * wrapped in a new EJBException. The class holds no instance fields, and its serialization hooks
 * throw instead of writing or reading state.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteContentTypeOpsLocal;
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
 * Every business method here has the same body; only the descriptor, the argument array, the
 * result variable and the list of rethrown checked exceptions differ, so a change to the protocol
 * has to be made in every method alike. StatelessLocalObject supplies the __WL_ hooks,
 * PlatformConstants supplies the EOL used in wrapped-exception messages, and Serializable is
 * declared although writeObject and readObject both throw.
 */
public final class SiteContentTypeOps_l12iuq_ISiteContentTypeOpsLocalImpl
  extends StatelessLocalObject
  implements ISiteContentTypeOpsLocal, PlatformConstants, Serializable
{
  /**
   * Handed to the bean's session context at the start of every pass and reset to null in each
   * finally block, so the context names this interface only while one of its methods is running on
   * the bean.
   */
  private static final Class businessInterfaceClass = ISiteContentTypeOpsLocal.class;
  /**
   * One descriptor per business method, with a separate one for each overload; each method reads
   * only its own and passes it both to __WL_preInvoke and to the EJBContextHandler. This class
   * never writes these public static fields, so their values come from outside it. A method handed
   * another method's descriptor would be run under that other method's settings.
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
  public static MethodDescriptor md_eo_getContentTypes_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef;
  /**
   * This descriptor and md_eo_getNewCapabilities carry no parameter suffix; their two methods take
   * no arguments and pass an empty argument array.
   */
  public static MethodDescriptor md_eo_getAllCapabilities;
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * The two findById overloads keep separate descriptors, as do the paired overloads of findByIds,
   * findByContentManagementId, findByContentManagementIds, getContentTypes, importXML and
   * findManagedObjectsByQuery; the suffix after the method name is what tells each pair apart.
   */
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
  public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_getContentTypes_com_garderen_as_client_javabean_SiteContentType;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_getNewCapabilities;
  public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  
  /**
   * Returns the StreamOps that the bean's exportXML produces for the given object and control.
   * This method shows the full protocol; the methods after it follow the same steps, and their
   * comments cover only what differs.
   */
  public StreamOps exportXML(ManagedObject paramManagedObject, IExportXMLControl paramIExportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Holds the failure that the container judges after the bean call: it stays null on a clean
    // pass, is set by the catch around the bean call, and is overwritten when the retry check
    // itself throws.
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    // Runs once, before the loop, so every retry pass reuses this InvocationWrapper. The argument
    // array lists the parameters in declaration order, { object, control }, and the same
    // descriptor goes both to the hook and to the handler.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObject, paramIExportXMLControl }));
    // Stays null unless the bean call returns. If the bean throws and cleanup then returns without
    // throwing, null is what the caller receives.
    StreamOps localStreamOps = null;
    int i = 0;
    // The retry flag starts false, so the do-while body runs exactly once unless
    // __WL_postInvokeTxRetry returns true.
    boolean bool = false;
    do
    {
      // The bean is fetched from the wrapper again on every pass instead of once before the loop,
      // so a retry calls whatever bean the wrapper holds at that moment.
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      // Saved so the finally block can put the bean's method state back exactly as it was found,
      // whatever happens during the call.
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        // Pushed before the state change and popped in the finally block, so the helper's stack
        // has the same depth after the pass as before it, even when the bean throws.
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        // The fixed value 128 is set only for the length of the business call; the saved value j
        // replaces it in the finally block.
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        // Fetched inside the try, so a failure here is captured in localThrowable just like a
        // failure of the business call itself.
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's own exportXML receives the caller's arguments unchanged; nothing is copied or
        // checked on the way.
        localStreamOps = localISiteContentTypeOps_l12iuq_Intf.exportXML(paramManagedObject, paramIExportXMLControl);
      }
      catch (Throwable localThrowable1)
      {
        // Catches every Throwable, Errors included, and does not rethrow it, so the finally block
        // and the retry check always run. The failure reaches the caller only through what
        // __WL_postInvokeCleanup throws later.
        localThrowable = localThrowable1;
      }
      finally
      {
        // The context is still null when pushBean, the state change or __WL_getEJBContext failed
        // first; this guard keeps the finally block from throwing a NullPointerException that
        // would replace the original failure.
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        // Restores the saved state before the helper's stack is popped, undoing the setup steps in
        // reverse order.
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Receives the captured Throwable, or null on success; a true result sends the whole pass
        // round again with the same wrapper and arguments.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        // A failure in the retry check replaces the bean's failure and ends the loop, so cleanup
        // sees this newer Throwable.
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      // Called once, after the last pass, with the last captured Throwable. Only an Exception it
      // throws is mapped below; an Error it throws leaves the method unchanged, because the catch
      // names Exception.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      // EJBException is tested first, so container failures pass through without an extra wrapper.
      // The casts change only the static type: the same exception object reaches the caller.
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      // Next come the checked types this method declares, in its throws order; each is rethrown as
      // it is, so callers can still catch it by type.
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Any other Exception, such as a NullPointerException from cleanup, becomes an EJBException.
      // Its message is the fixed prefix naming SiteContentTypeOpsLogic.exportXML(), then EOL and
      // the original stack trace as text, and the original is kept as the cause.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Reached only when cleanup returned normally; the value is whatever the last completed bean
    // call stored.
    return localStreamOps;
  }
  
  /**
   * Runs the bean's delete on the given object. Being void, it has no result variable, and it
   * returns normally only when __WL_postInvokeCleanup returns normally.
   */
  public void delete(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
    // The one-element argument array holds the object to delete; a null object is still passed on
    // as a null element.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObject }));
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // No result is kept, so a retry pass simply repeats the bean's delete on the same object.
        localISiteContentTypeOps_l12iuq_Intf.delete(paramManagedObject);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      // For example, if cleanup throws a ValidationException, the first three instanceof tests
      // fail and the fourth matches, so the caller gets that same object. An IllegalStateException
      // matches none of them and is wrapped under the delete() message.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Wrapped failures name SiteContentTypeOpsLogic.delete() in their message rather than this
      // class, so a message found in a log points to the bean's method name.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
  }
  
  /**
   * Builds a ManagedObject of the given type from a StreamOps through the bean's importXML; the
   * three-argument overload taking a String and a boolean has its own descriptor.
   */
  public ManagedObject importXML(ObjectTypeRef paramObjectTypeRef, StreamOps paramStreamOps, IImportXMLControl paramIImportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    // Three elements go into the argument array, in parameter order: type reference, stream,
    // control.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectTypeRef, paramStreamOps, paramIImportXMLControl }));
    ManagedObject localManagedObject = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The same StreamOps object is handed to the bean again on every retry pass; the wrapper
        // does nothing to it between passes.
        localManagedObject = localISiteContentTypeOps_l12iuq_Intf.importXML(paramObjectTypeRef, paramStreamOps, paramIImportXMLControl);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // The message says importXML() with no parameter list, the same text the String overload
      // uses, so the message alone does not tell the two importXML methods apart.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    return localManagedObject;
  }
  
  /**
   * Passes an array of references to the bean's filterRefsForCurrentStage and returns the array
   * the bean gives back.
   */
  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] paramArrayOfManagedObjectRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // The array becomes the single element of a new Object[] and is not spread into it, so the
    // handler sees one argument whatever the array's length, and a null array is one null element.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfManagedObjectRef }));
    // A null default means a caller gets null, not an empty array, when the bean call fails and
    // cleanup throws nothing.
    ManagedObjectRef[] arrayOfManagedObjectRef = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's returned array goes to the caller as it is, with no copy made here.
        arrayOfManagedObjectRef = localISiteContentTypeOps_l12iuq_Intf.filterRefsForCurrentStage(paramArrayOfManagedObjectRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // As in every method, the message carries the bean-side method name,
      // filterRefsForCurrentStage, and the full trace of the unexpected exception.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.filterRefsForCurrentStage():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    return arrayOfManagedObjectRef;
  }
  
  /**
   * Fetches one object for a ManagedObjectVCMRef through the bean. Unlike the methods above, it
   * declares only ApplicationException and ValidationException, so its mapping has one branch
   * fewer.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One-element array holding the reference; the overload taking RequestParameters builds a
    // two-element array under its own descriptor.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    ManagedObject localManagedObject = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The reference is forwarded unchanged, and the object the bean finds is kept for the
        // return.
        localManagedObject = localISiteContentTypeOps_l12iuq_Intf.findByContentManagementId(paramManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      // With no AuthorizationException branch here, any exception from cleanup that is not an
      // EJBException, ApplicationException or ValidationException ends in the wrapping branch
      // below.
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null unless the bean returned an object and cleanup threw nothing.
    return localManagedObject;
  }
  
  /**
   * Same path as the stream-based importXML, but the source is a java.io.Reader handed to the
   * bean's importXMLLocal. The wrapper neither reads from nor closes the Reader.
   */
  public ManagedObject importXMLLocal(ObjectTypeRef paramObjectTypeRef, Reader paramReader, IImportXMLControl paramIImportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    // The Reader goes into the argument array as the second of three elements, between the type
    // reference and the control.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectTypeRef, paramReader, paramIImportXMLControl }));
    ManagedObject localManagedObject = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // On a retry pass the bean receives the same Reader object; the wrapper does not
        // reposition it.
        localManagedObject = localISiteContentTypeOps_l12iuq_Intf.importXMLLocal(paramObjectTypeRef, paramReader, paramIImportXMLControl);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // The wrapped message names importXMLLocal(), which separates it from the two importXML
      // messages.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.importXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    return localManagedObject;
  }
  
  /**
   * Returns the IPagingList the bean builds for several references under the given request
   * parameters; it declares ApplicationException and ValidationException only.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // Two elements: the whole reference array as the first and the parameters as the second.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfManagedObjectVCMRef, paramRequestParameters }));
    IPagingList localIPagingList = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Both arguments are forwarded unchanged; the paging list is whatever object the bean
        // returns.
        localIPagingList = localISiteContentTypeOps_l12iuq_Intf.findByContentManagementIds(paramArrayOfManagedObjectVCMRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // This overload and the one-argument findByContentManagementIds share this message text.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    return localIPagingList;
  }
  
  /**
   * Looks up objects for an array of ManagedObjectRef without request parameters; the two-argument
   * overload further down uses its own descriptor.
   */
  public IPagingList findByIds(ManagedObjectRef[] paramArrayOfManagedObjectRef)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // The array is wrapped as one element, so a zero-length array still gives a one-element
    // argument array.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfManagedObjectRef }));
    IPagingList localIPagingList = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean receives the original array object, not a copy.
        localIPagingList = localISiteContentTypeOps_l12iuq_Intf.findByIds(paramArrayOfManagedObjectRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Both findByIds overloads produce this same message text when wrapping.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    return localIPagingList;
  }
  
  /**
   * Passes a ManagedObjectVCMRef to the bean's asManagedObjectRef and returns the ManagedObjectRef
   * it gives; asManagedObjectVCMRef further down takes the two reference types the other way
   * round.
   */
  public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One-element array holding the VCM reference.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    ManagedObjectRef localManagedObjectRef = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The result of type ManagedObjectRef is stored only when the bean returns normally.
        localManagedObjectRef = localISiteContentTypeOps_l12iuq_Intf.asManagedObjectRef(paramManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // All three checked types this method declares are handled above; only other exceptions are
      // wrapped here.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.asManagedObjectRef():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null when the bean call failed and cleanup returned normally.
    return localManagedObjectRef;
  }
  
  /**
   * Hands a ManagedObject to the bean's loadReferenceData and returns the ManagedObject the bean
   * returns, which this wrapper does not compare with the argument.
   */
  public ManagedObject loadReferenceData(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    // One-element array with the object whose reference data is requested.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObject }));
    ManagedObject localManagedObject = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // On a retry the same argument object is handed over again, including any changes the bean
        // made to it on the failed pass.
        localManagedObject = localISiteContentTypeOps_l12iuq_Intf.loadReferenceData(paramManagedObject);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Wrapped failures name loadReferenceData() in their message.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.loadReferenceData():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    return localManagedObject;
  }
  
  /**
   * Returns the raw Collection the bean yields for a SiteRef; the collection is untyped, so only
   * the bean decides what its elements are.
   */
  public Collection getContentTypes(SiteRef paramSiteRef)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_getContentTypes_com_garderen_as_client_common_ref_SiteRef;
    // One-element array with the site reference.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramSiteRef }));
    Collection localCollection = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The collection is kept as returned; nothing here copies it or makes it read-only.
        localCollection = localISiteContentTypeOps_l12iuq_Intf.getContentTypes(paramSiteRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Shares its message text with the getContentTypes overload that takes a SiteContentType.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getContentTypes():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null when no bean call completed and cleanup returned normally.
    return localCollection;
  }
  
  /**
   * Passes an object to the bean's commit and returns the ManagedObject the bean gives back, which
   * may be a different instance from the argument.
   */
  public ManagedObject commit(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    // One-element array holding the object to commit.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObject }));
    ManagedObject localManagedObject = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // If __WL_postInvokeTxRetry asks for another pass, commit runs on the bean again with the
        // same argument object.
        localManagedObject = localISiteContentTypeOps_l12iuq_Intf.commit(paramManagedObject);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // The message names commit() so a wrapped failure can be matched to this operation.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    return localManagedObject;
  }
  
  /**
   * Returns the array of ManagedObjectVCMRef that the bean's getReferredManagedObjects gives for
   * one reference; getReferringManagedObjects at the end of the class has the same signature and a
   * separate descriptor.
   */
  public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One-element array holding the single reference.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    ManagedObjectVCMRef[] arrayOfManagedObjectVCMRef = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The returned array is handed back as it is.
        arrayOfManagedObjectVCMRef = localISiteContentTypeOps_l12iuq_Intf.getReferredManagedObjects(paramManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Wrapped failures name getReferredManagedObjects(), which keeps them distinct from
      // getReferringManagedObjects().
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getReferredManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    return arrayOfManagedObjectVCMRef;
  }
  
  /**
   * Void call of the bean's touch with an object and TouchRequestParameters; nothing is returned.
   */
  public void touch(ManagedObject paramManagedObject, TouchRequestParameters paramTouchRequestParameters)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    // Two elements in parameter order: the object, then the touch parameters.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObject, paramTouchRequestParameters }));
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The touch parameters reach the bean unchanged.
        localISiteContentTypeOps_l12iuq_Intf.touch(paramManagedObject, paramTouchRequestParameters);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // The message names touch(); the three checked types above are handled before it.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.touch():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
  }
  
  /**
   * Runs a query through the bean's findManagedObjectsByQuery and returns its IPagingList. Only
   * ApplicationException is declared, so the mapping has just two pass-through branches.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef paramObjectTypeRef, String paramString1, String paramString2, Object[] paramArrayOfObject, RequestParameters paramRequestParameters)
    throws ApplicationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    // Five elements: type reference, the two Strings, the Object[] as one element (not spread),
    // and the request parameters.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectTypeRef, paramString1, paramString2, paramArrayOfObject, paramRequestParameters }));
    IPagingList localIPagingList = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The two Strings and the Object[] go to the bean as given, with no checks or escaping
        // here.
        localIPagingList = localISiteContentTypeOps_l12iuq_Intf.findManagedObjectsByQuery(paramObjectTypeRef, paramString1, paramString2, paramArrayOfObject, paramRequestParameters);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      // ApplicationException is the only checked type passed through; any other non-EJBException
      // is wrapped below.
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null when the bean call failed and cleanup returned without throwing.
    return localIPagingList;
  }
  
  /**
   * Returns the bean's isReferenced answer for one reference. The result is a primitive boolean,
   * so a failed call that cleanup does not rethrow yields false, not null.
   */
  public boolean isReferenced(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    // Here bool holds the business result, and the retry flag is named bool1, the reverse of the
    // String-returning methods; swapping the two would return the retry decision.
    boolean bool = false;
    int i = 0;
    boolean bool1 = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The business answer is stored in bool; the retry decision goes to bool1 below.
        bool = localISiteContentTypeOps_l12iuq_Intf.isReferenced(paramManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The retry decision uses bool1, so a retry cannot overwrite the business answer.
        bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool1 = false;
      }
    } while (bool1);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.isReferenced():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Returns the answer from the last completed bean call, or false if none completed.
    return bool;
  }
  
  /**
   * Returns the SiteContentType the bean's findBySite gives for a SiteRef; it declares
   * ApplicationException and ValidationException.
   */
  public SiteContentType findBySite(SiteRef paramSiteRef)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef;
    // One-element array with the site reference.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramSiteRef }));
    SiteContentType localSiteContentType = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The found SiteContentType is kept as returned.
        localSiteContentType = localISiteContentTypeOps_l12iuq_Intf.findBySite(paramSiteRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Wrapped failures name findBySite() in their message.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findBySite():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null unless the bean returned and cleanup threw nothing.
    return localSiteContentType;
  }
  
  /**
   * Returns the bean's array of Capability objects; the method takes no arguments and declares no
   * checked exceptions.
   */
  public Capability[] getAllCapabilities()
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_getAllCapabilities;
    // An empty Object[] is passed because there are no arguments; the handler still receives the
    // descriptor.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    Capability[] arrayOfCapability = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The Capability array comes straight from the bean without a copy.
        arrayOfCapability = localISiteContentTypeOps_l12iuq_Intf.getAllCapabilities();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      // Only EJBException passes through as it is; because no checked type is declared, every
      // other Exception from cleanup is wrapped.
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getAllCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null when the bean call did not complete and cleanup returned normally.
    return arrayOfCapability;
  }
  
  /**
   * Void call passing an array of ManagedObjectVCMRef to the bean's expireFromCache; it declares
   * ApplicationException and AuthorizationException but not ValidationException.
   */
  public void expireFromCache(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The array goes in as a single element of the argument array.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfManagedObjectVCMRef }));
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The array reaches the bean unchanged, and a retry passes the same array again.
        localISiteContentTypeOps_l12iuq_Intf.expireFromCache(paramArrayOfManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      // A ValidationException thrown by cleanup here would not match a branch of its own, since
      // this method does not declare that type.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.expireFromCache():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
  }
  
  /**
   * Fetches one object for a ManagedObjectRef with request parameters; this overload has its own
   * descriptor, separate from the one-argument findById below.
   */
  public ManagedObject findById(ManagedObjectRef paramManagedObjectRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // Two elements: the reference, then the request parameters.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObjectRef, paramRequestParameters }));
    ManagedObject localManagedObject = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The two-argument bean method is called, matching this overload's descriptor.
        localManagedObject = localISiteContentTypeOps_l12iuq_Intf.findById(paramManagedObjectRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Both findById overloads use this same message text.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null unless a bean call completed and cleanup returned normally.
    return localManagedObject;
  }
  
  /**
   * The one-argument findById, with no request parameters; its descriptor is
   * md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef.
   */
  public ManagedObject findById(ManagedObjectRef paramManagedObjectRef)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    // One-element array holding just the reference.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObjectRef }));
    ManagedObject localManagedObject = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Calls the bean's one-argument findById, so the bean applies its own handling when no
        // request parameters are given.
        localManagedObject = localISiteContentTypeOps_l12iuq_Intf.findById(paramManagedObjectRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null unless the bean found and returned an object.
    return localManagedObject;
  }
  
  /**
   * Builds a ManagedObject of the given type from a String and a boolean through the bean's
   * importXML; this overload is separate from the StreamOps one above.
   */
  public ManagedObject importXML(ObjectTypeRef paramObjectTypeRef, String paramString, boolean paramBoolean)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    // The primitive boolean is boxed with new Boolean so it can sit in the Object[]; for example,
    // true becomes a Boolean holding true as the third element.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectTypeRef, paramString, new Boolean(paramBoolean) }));
    ManagedObject localManagedObject = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean itself receives the primitive boolean, not the boxed copy made for the handler.
        localManagedObject = localISiteContentTypeOps_l12iuq_Intf.importXML(paramObjectTypeRef, paramString, paramBoolean);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // The message is the same importXML() text as the StreamOps overload.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null when no bean call completed and cleanup threw nothing.
    return localManagedObject;
  }
  
  /**
   * Void call that has the bean's exportXMLLocal write an object to a java.io.Writer under the
   * given control; the wrapper neither flushes nor closes the Writer.
   */
  public void exportXMLLocal(ManagedObject paramManagedObject, Writer paramWriter, IExportXMLControl paramIExportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    // Three elements in parameter order: object, Writer, control.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObject, paramWriter, paramIExportXMLControl }));
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // On a retry the bean writes to the same Writer again, after whatever the failed pass
        // already wrote.
        localISiteContentTypeOps_l12iuq_Intf.exportXMLLocal(paramManagedObject, paramWriter, paramIExportXMLControl);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Wrapped failures name exportXMLLocal(), which separates them from exportXML().
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
  }
  
  /**
   * The findByContentManagementId overload that also takes RequestParameters; it declares the same
   * two checked types as the one-argument form.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef paramManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // Two elements: the reference, then the request parameters.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObjectVCMRef, paramRequestParameters }));
    ManagedObject localManagedObject = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's two-argument method receives both arguments unchanged.
        localManagedObject = localISiteContentTypeOps_l12iuq_Intf.findByContentManagementId(paramManagedObjectVCMRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Shares its message text with the one-argument findByContentManagementId.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null unless the bean returned an object and cleanup returned normally.
    return localManagedObject;
  }
  
  /**
   * Returns the bean's hasReferences answer for one reference. As with isReferenced, bool is the
   * result and bool1 is the retry flag, and a failed call that cleanup does not rethrow yields
   * false.
   */
  public boolean hasReferences(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One-element array with the reference being asked about.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    boolean bool = false;
    int i = 0;
    boolean bool1 = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The business answer goes to bool, kept apart from the retry flag bool1.
        bool = localISiteContentTypeOps_l12iuq_Intf.hasReferences(paramManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The retry decision uses bool1, so the answer in bool stays as the bean gave it.
        bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool1 = false;
      }
    } while (bool1);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.hasReferences():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Returns the answer from the last completed bean call.
    return bool;
  }
  
  /**
   * Returns the String that the bean's toXML produces for an object; only ApplicationException is
   * declared.
   */
  public String toXML(ManagedObject paramManagedObject)
    throws ApplicationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
    // One-element array with the object to render.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObject }));
    String str = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The String is kept exactly as the bean returns it.
        str = localISiteContentTypeOps_l12iuq_Intf.toXML(paramManagedObject);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      // Any non-EJBException other than ApplicationException is wrapped under the toXML() message.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null when no bean call completed and cleanup returned normally.
    return str;
  }
  
  /**
   * The getContentTypes overload taking a SiteContentType instead of a SiteRef; it has its own
   * descriptor and returns the bean's untyped Collection.
   */
  public Collection getContentTypes(SiteContentType paramSiteContentType)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_getContentTypes_com_garderen_as_client_javabean_SiteContentType;
    // One-element array holding the SiteContentType.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramSiteContentType }));
    Collection localCollection = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The SiteContentType overload of the bean method is called, matching this method's
        // descriptor.
        localCollection = localISiteContentTypeOps_l12iuq_Intf.getContentTypes(paramSiteContentType);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getContentTypes():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null unless the bean returned a collection.
    return localCollection;
  }
  
  /**
   * Four-argument findManagedObjectsByQuery without RequestParameters; like the five-argument
   * form, it declares only ApplicationException.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef paramObjectTypeRef, String paramString1, String paramString2, Object[] paramArrayOfObject)
    throws ApplicationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    // Four elements: type reference, two Strings and the Object[] as one element.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectTypeRef, paramString1, paramString2, paramArrayOfObject }));
    IPagingList localIPagingList = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Arguments are forwarded in the same order to the bean's four-argument method.
        localIPagingList = localISiteContentTypeOps_l12iuq_Intf.findManagedObjectsByQuery(paramObjectTypeRef, paramString1, paramString2, paramArrayOfObject);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      // Both findManagedObjectsByQuery overloads share this message text.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null when the bean call failed and cleanup returned normally.
    return localIPagingList;
  }
  
  /**
   * Passes a ManagedObjectRef to the bean's asManagedObjectVCMRef and returns the
   * ManagedObjectVCMRef it gives, the reverse of the reference types in asManagedObjectRef.
   */
  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef paramManagedObjectRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    // One-element array with the ManagedObjectRef.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObjectRef }));
    ManagedObjectVCMRef localManagedObjectVCMRef = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The returned reference is stored only when the bean returns normally.
        localManagedObjectVCMRef = localISiteContentTypeOps_l12iuq_Intf.asManagedObjectVCMRef(paramManagedObjectRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Wrapped failures name asManagedObjectVCMRef().
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.asManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null unless a bean call completed.
    return localManagedObjectVCMRef;
  }
  
  /**
   * The findByIds overload that also takes RequestParameters; the reference array and the
   * parameters go to the bean's two-argument method.
   */
  public IPagingList findByIds(ManagedObjectRef[] paramArrayOfManagedObjectRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // Two elements: the reference array as one element, then the parameters.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfManagedObjectRef, paramRequestParameters }));
    IPagingList localIPagingList = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Both arguments are forwarded unchanged, and the paging list is the bean's own object.
        localIPagingList = localISiteContentTypeOps_l12iuq_Intf.findByIds(paramArrayOfManagedObjectRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null when no bean call completed and cleanup returned normally.
    return localIPagingList;
  }
  
  /**
   * The findByContentManagementIds overload without RequestParameters; it uses its own descriptor
   * and declares ApplicationException and ValidationException.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The reference array is the single element of the argument array.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfManagedObjectVCMRef }));
    IPagingList localIPagingList = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's one-argument method is called, matching this overload's descriptor.
        localIPagingList = localISiteContentTypeOps_l12iuq_Intf.findByContentManagementIds(paramArrayOfManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null unless the bean returned a paging list.
    return localIPagingList;
  }
  
  /**
   * Returns the bean's getNewCapabilities array; like getAllCapabilities, it has no arguments and
   * declares no checked exceptions.
   */
  public Capability[] getNewCapabilities()
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_getNewCapabilities;
    // Empty argument array, since the method takes no parameters.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    Capability[] arrayOfCapability = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The Capability array comes straight from the bean.
        arrayOfCapability = localISiteContentTypeOps_l12iuq_Intf.getNewCapabilities();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      // Only EJBException passes through as it is; every other Exception from cleanup is wrapped
      // under the getNewCapabilities() message.
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getNewCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null when no bean call completed and cleanup returned normally.
    return arrayOfCapability;
  }
  
  /**
   * Returns the array of ManagedObjectVCMRef that the bean's getReferringManagedObjects gives for
   * one reference; it has the same signature as getReferredManagedObjects above but its own
   * descriptor and bean method.
   */
  public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One-element array holding the reference.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    ManagedObjectVCMRef[] arrayOfManagedObjectVCMRef = null;
    int i = 0;
    boolean bool = false;
    do
    {
      SiteContentTypeOps_l12iuq_Intf localISiteContentTypeOps_l12iuq_Intf = (SiteContentTypeOps_l12iuq_Intf)localInvocationWrapper.getBean();
      int j = localISiteContentTypeOps_l12iuq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localISiteContentTypeOps_l12iuq_Intf);
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localISiteContentTypeOps_l12iuq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's getReferringManagedObjects is called here, not getReferredManagedObjects, so
        // a copy of the other method's body needs this call and its descriptor changed together.
        arrayOfManagedObjectVCMRef = localISiteContentTypeOps_l12iuq_Intf.getReferringManagedObjects(paramManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localISiteContentTypeOps_l12iuq_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException1)
    {
      if ((localException1 instanceof EJBException)) {
        throw ((EJBException)localException1);
      }
      if ((localException1 instanceof ApplicationException)) {
        throw ((ApplicationException)localException1);
      }
      if ((localException1 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException1);
      }
      if ((localException1 instanceof ValidationException)) {
        throw ((ValidationException)localException1);
      }
      // Wrapped failures name getReferringManagedObjects().
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.getReferringManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(localException1), localException1);
    }
    // Null unless the bean returned an array and cleanup threw nothing.
    return arrayOfManagedObjectVCMRef;
  }
  
  /**
   * Java serialization calls this hook when an instance is written, and it throws at once, so no
   * state of this local object is ever written. EJBException is unchecked, so it can be thrown
   * even though only IOException is declared.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  /**
   * The matching read hook also throws at once, so a stream holding an instance of this class
   * cannot be turned back into an object.
   */
  private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
